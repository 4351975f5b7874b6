package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import java.util.Map;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * BCompilation performs the compilation of an application into the
 * function block configuration and PVID data of the controller.
 */
public class BCompilation
    extends BComponent
    implements ICompiler
{
    public static final Type TYPE = Sys.loadType(BCompilation.class);

    public int[][] arrPVIDMatrix;       //Function Block config information
    public float[] arrConstants;
    public ISpyderDevice objDevice;
    public IControllerSpecificInfo objModelParser; //a wrapper around the controller specific model node
    IFunctionBlockConfig objBlockConfig; //provides the config values for blocks

    public Context tx;
    public BIApplication objApplication;

    public int nStartFloat;        //start of a float pvid range
    public int nStartByte;          //start of a bool/enum/int pvid range
    public int nStartFlash;         //start of a float constant pvid range
    public int nStartNVRAM;         //start of a long (32) bit storage range
    public int nStartUnitIndex;     //start of the user-defined unit ids
    public ControlNVRAMStore objControlNVRAMStore; //holds the control memory values

    //Current counters used during compilation for various family values

    public int nFloatCounter;  //float data
    public int nByteCounter;   //byte data
    public int nFlashCounter;  //float constant data
    public int nNVRAMCounter;  //32bit NVRAM data

    //compile function block values
    public int nConstantsCount; //index into amount of arrConstants added
    public int nBlockCount;     //index into amount of blocks in arrPVIDMatrix
    public int nNumOfStageDriverAddBlocks; //number of StageDriverAdd blocks compiled for multi-stage drivers

    public int nUnitConfigIndex; //index in the units configuration

    int  nMaxUnits;       //maximum number of user-defined units

    Array arrSensorName;

    public BIApplicationManager objApplicationManager;   //the application manager that has access to the application
    public int invalidPVID;

    public Map mapSourceSlots;

    /**
     * Compiles a stage driver block. When more than five stages are configured,
     * StageDriverAdd blocks are compiled after it for the remaining stages.
     * During link compilation only the linked input PVIDs are resolved.
     */

    private final boolean compileStageDriverBlock(BComponent entity, boolean boolLinkCompilation)
    {
      int   nStartBit;
      int   nStartPointOrFloatPvid = 0;

      int propType = 8;
      BLink[] links = entity.getLinks();
      int nLinkSize = links.length;
      BLink arrActualLinks[] = new BLink[nLinkSize];
      if(objApplicationManager ==null)
      {
          objApplicationManager = getApplicationManager();

      }
      try
      {
        int nIndex = 0;
        if(nLinkSize !=0)
        {
            nLinkSize=0;
            for (int nLink = 0; nLink < links.length; nLink++) {
                //keep only the links with an actual source component
                BComponent targetComp = objApplicationManager.getActualSourceComponent(links[nLink], entity, links[nLink].getTargetSlotName());
                if (targetComp != null) {
                    arrActualLinks[nLinkSize++]=links[nLink];
                }
            }

        }

        if (!boolLinkCompilation)
        {

            String strFBName = trimSpaces(entity.toString());

            //get the function block ID
            arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
                getFBID(strFBName
                        , ((IOnlineNetworkInterfaceHandler) objDevice).
                        getFirmwareVersion()
                        , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                          ,objApplication.getControllerModel()));

            String strFBClassName = objModelParser.
                getFBClassDetails(objApplication.getControllerModel(),
                                  strFBName, "configParameter");

            //load the block config class
            String strModuleName = strFBClassName.substring(0,
                strFBClassName.indexOf("."));
            String strClassName = strFBClassName.substring(strFBClassName.
                indexOf(".") + 1, strFBClassName.length());

            try
            {
                Class clsCurrent = Sys.loadClass(strModuleName,
                                                 strClassName);
                objBlockConfig = (IFunctionBlockConfig) clsCurrent.newInstance();
            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
            }

            BEnumRange rangeLeadLag = (BEnumRange)
                entity.getSlotFacets(entity.getSlot("leadLag")).get("range");

            short config1 = objBlockConfig.getConfig1((BHoneywellComponent)entity);
            short config2 = objBlockConfig.getConfig2((BHoneywellComponent)entity);
            // One byte holds eight stages, so round up, e.g. 10 stages need 2 bytes.
            int numByteConfig2 = (config2 % 8 == 0) ? config2 / 8 :
                                 config2 / 8 + 1;

            //allocate the config2 in byte memory
            if(rangeLeadLag.get(config1).getTag().equalsIgnoreCase("LL_RUNEQ")){
                // In run-equalize mode the start value packs the NVRAM counter above the byte
                // counter, e.g. NVRAM counter 2 and byte counter 10 give 2*256 + 10 = 522.
                nStartBit = nNVRAMCounter*256 + nByteCounter;

                // One NVRAM float is reserved per stage, and each is set to the default value.
                for (int nIndexOfStages = 0; nIndexOfStages <
                     config2; nIndexOfStages++) {

                    objControlNVRAMStore.setValue(nNVRAMCounter++,
                                                  BFloat.DEFAULT);

                }

                //increment the byte counter
                nByteCounter += numByteConfig2;
            }else{
                nStartBit = nByteCounter;
                nByteCounter += numByteConfig2;
            }
            //allocate the start bit in NVRAM
            AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM",
                         "FB Store",
                         entity.getParent().getName() + ':' +
                         entity.getName() + ":Stage1"          //slate display
                         , 0, "");

            // The stage-1 NVRAM slot holds the start bit, and its PVID goes in column 9 so the
            // block can find its stage storage.
            nStartPointOrFloatPvid = nStartNVRAM + nNVRAMCounter;
            objControlNVRAMStore.setValue(nNVRAMCounter++,
                                          BFloat.make(nStartBit));

            //write the start pvid
            arrPVIDMatrix[nBlockCount][9] = nStartPointOrFloatPvid; //PVID of start pvid
            //write config1 and config2 the pvid matrix
            arrPVIDMatrix[nBlockCount][10] = config1;
            arrPVIDMatrix[nBlockCount][11] = config2;

            //add the remaining stages to slate
            for (int nIndexOfStages = 2; nIndexOfStages <= config2;
                 nIndexOfStages++) {
                AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM",
                             "FB Store",
                             entity.getParent().getName() + ':' +
                             entity.getName() + ":Stage" +
                             Integer.toString(nIndexOfStages)          //slate display
                             , 0, "");
                nNVRAMCounter++;

            }

            //assign byte pvids to the byte variables
            final int MAX_STAGED_DRIVER_FB_BYTES  = 8;
            Slot[] props = entity.getSlotsArray();
            // Boolean outputs fill columns 3 to 7; column 8 and above are kept for the add block
            // float and the config values.
            int propID = 3;
            int totalProps = props.length;


            for (int nProperty = 0; nProperty < totalProps &&
                 propID < MAX_STAGED_DRIVER_FB_BYTES; nProperty++)
            {

                if (props[nProperty] != null)
                {
                    Property prop = props[nProperty].asProperty();

                    String propType_str = prop.getFacets().gets("PropType"
                          ,null);
                    if(propType_str!=null){
                         propType = Integer.
                            parseInt(propType_str);
                    }

                    // propType keeps the last parsed value when a slot has no PropType facet, so a
                    // missing facet reuses the previous slot's type.
                    if (propType != 8)
                    {
                        if (propType == 5) // A boolean Property
                        {
                            arrPVIDMatrix[nBlockCount][propID] = invalidPVID;

                            if (mapSourceSlots.containsKey(entity.getSlotPathOrd() + '.' + prop.getName()))
                            {
                                // Byte PVIDs are only spent on booleans that are link sources; all
                                // others get invalidPVID and have their PVID cleared.
                                arrPVIDMatrix[nBlockCount][propID] = nStartByte + nByteCounter++;
                                addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
                                arrPVIDMatrix[nBlockCount][propID]);
                                ((BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][propID], prop, tx);
                            }
                            //clear the PVID when the property is not a link source
                            else if (propType != 8)
                            {
                                ((BHoneywellComponent) entity).clearPVID(prop, tx);
                            }
                            propID++;
                        }
                    }
                }
            }

            /**END STAGES LOGICAL SEGMENT **/

            //assign the input PVIDs from the linked sources
      if (nLinkSize > 0)
    {
          // Loop for finding out the input pvids of the block
          Slot[] inputProps = entity.getSlotsArray();
          int   type = 8;

          for (int i = 0; i < inputProps.length; i++)
          {

            if (inputProps[i] != null)
            {
              Property prop = inputProps[i].asProperty();
              BFacets propFacets = prop.getFacets();

              //Retrieve property Type
              String propType_str = propFacets.gets("PropType",
                      null);
              if (propType_str != null) {
                type = Integer.
                    parseInt(propType_str);
              }
              int blockID = propFacets.geti("ID", 0);

              boolean itLinked = false;

              if (validateLinks(entity.getLinks(prop), entity))
              itLinked = true;


              //default to an invalid PVID
              if (type == 0) {
                  arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
                if (itLinked) //Populate link property values it is in link table
                  arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource
                      (entity,prop);

              }
            }
          }
    }


           // Column 11 holds config2, the number of configured stages.
           int numStages = arrPVIDMatrix[this.nBlockCount][11];
      int MAX_STAGES = 5;

      this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                 entity.getName(), entity.getType().getTypeName());

      if (numStages > MAX_STAGES) {
        // Stages past the fifth go to StageDriverAdd blocks of eight each, e.g. 20 stages leave
        // 15, which need 2 add blocks.
        int remainingStages = numStages - MAX_STAGES;
        int NUM_STAGES_PER_ADD_BLOCK = 8;

        int nNumOfAddBlocks = (remainingStages) / NUM_STAGES_PER_ADD_BLOCK;
        //if integer division truncated result
        nNumOfAddBlocks += (remainingStages) % NUM_STAGES_PER_ADD_BLOCK == 0 ? 0 : 1;

        if (nNumOfAddBlocks > 0) {
          //allocate one float pvid shared by the add blocks
          nStartPointOrFloatPvid = nStartFloat + nFloatCounter++;
          AddSlatePVID(nStartPointOrFloatPvid, "Float","FB Store",
                       entity.getParent().getName() + ':' +
                       entity.getName() + ":Stages" //slate display
                       , 0, "");

          arrPVIDMatrix[nBlockCount][8] = nStartPointOrFloatPvid;
        } //end if
        // The parent block's row must be closed before the add blocks are compiled, since each add
        // block writes into the row at nBlockCount.
        nBlockCount++; //increment the block counter
        for (int nAddBlock = 0; nAddBlock < nNumOfAddBlocks; nAddBlock++) {
          // Each add block is given the first stage it handles: 6, 14, 22 and so on, i.e. 5 + 8 *
          // n + 1.
          compileStageDriverAddBlock(entity, MAX_STAGES +
                                     NUM_STAGES_PER_ADD_BLOCK *
                                     nAddBlock + 1,nStartPointOrFloatPvid);
        } //end for
        nNumOfStageDriverAddBlocks += nNumOfAddBlocks;

        return true;
      } else {
        nBlockCount++; //increment the block counter
      }

      return true;
        }

      if (nLinkSize > 0)
    {
          // Loop for finding out the input pvids of the block
          Slot[] props = entity.getSlotsArray();
          int   type = 8;

          for (int i = 0; i < props.length; i++)
          {

            if (props[i] != null)
            {
              Property prop = props[i].asProperty();
              BFacets propFacets = prop.getFacets();

              //Retrieve property Type
              String propType_str = propFacets.gets("PropType",
                      null);
              if (propType_str != null) {
                type = Integer.
                    parseInt(propType_str);
              }
              int blockID = propFacets.geti("ID", 0);

              boolean itLinked = false;

              if (validateLinks(entity.getLinks(prop), entity))
              itLinked = true;


              //default to an invalid PVID
              if (type == 0) {
                  arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
                if (itLinked) //Populate link property values it is in link table
                  arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource
                      (entity,prop);

              }
            }
          }
    }

      //move past this block and its add blocks
      int numStages = arrPVIDMatrix[this.nBlockCount][11];
      int numAddBlocks = 0;

      if (numStages > 5) {
        int remainingStages = numStages - 5;

        numAddBlocks = (remainingStages) / 8;
        //if integer division truncated result
        numAddBlocks += (remainingStages) % 8 == 0 ? 0 : 1;
      }

      // The row skip must match the rows written in the first pass, or later blocks would get
      // their links written into the wrong rows.
      nBlockCount += numAddBlocks + 1;
      return true;

    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }


    /**
     * Compiles one StageDriverAdd block covering up to eight stages from startIndex. Boolean
     * outputs before startIndex are counted but skipped.
     */
    private final boolean compileStageDriverAddBlock(BComponent entity,int startIndex,int pvidStage)
    {
        try
        {
        int nIndex=0;
        //Set block ID
        String strFBName = "StageDriverAdd";
        //get the function block ID
        arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
            getFBID(strFBName
                    , ((IOnlineNetworkInterfaceHandler) objDevice).
                    getFirmwareVersion()
                    , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                      ,objApplication.getControllerModel()));

        //Set the input property PVIDs
        //Assign byte pvids to the byte variables
        final int MAX_STAGED_DRIVER_FB_BYTES  = 8;

        Slot[] props = entity.getSlotsArray();
        int propID = 1;
        int totalProps = props.length;
        int propType = 8;

        // propID counts boolean slots from 1; those from startIndex to startIndex + 7 map to
        // columns 2 to 9 of the add block's row.
        for (int nProperty = 0; nProperty < totalProps && propID < startIndex +
             MAX_STAGED_DRIVER_FB_BYTES; nProperty++) {
          if (props[nProperty] == null) {
            continue;
          }
          String propType_str = props[nProperty].getFacets().gets("PropType",
                  null);
          if (propType_str != null) {
            propType = Integer.
                parseInt(propType_str);
          }

          if(propType!=8){
            if (propType == 5) // A boolean Property
            {
              if (propID >= startIndex) {
                boolean linked = mapSourceSlots.containsKey(entity.getSlotPathOrd() + '.' + props[nProperty].getName());
                // Column index is the offset from startIndex plus 2, e.g. startIndex 6 and propID
                // 8 give column 4.
                arrPVIDMatrix[nBlockCount][propID - startIndex + 2] = invalidPVID;
                if (linked) {
                  arrPVIDMatrix[nBlockCount][propID - startIndex + 2] = nStartByte + nByteCounter++;
                  addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + props[nProperty].getName(),
                  arrPVIDMatrix[nBlockCount][propID - startIndex + 2]);
                  ((BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][propID - startIndex + 2], props[nProperty], tx);
                } else if (propType == 5) {
                  ((BHoneywellComponent) entity).clearPVID(props[nProperty], tx);
                }

              }
              propID++;
            }
          }

        }

        //set integer param value :
        arrPVIDMatrix[nBlockCount][10] = startIndex;

        //set PVID for float param
        arrPVIDMatrix[nBlockCount][1] = pvidStage;

        //add the block to slate
       this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                  entity.getName()+"_"+"ADD", entity.getType().getTypeName());
       nBlockCount++; //increment the block counter
       return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    }

    /**
     * Compiles an Encode block.
     * @param entity BComponent
     * @param boolLinkCompilation boolean
     * @return boolean
     */

    private final boolean compileEncodeBlock(BComponent entity,
                                                  boolean boolLinkCompilation) {
    try{


      String strFBName = trimSpaces(entity.toString());
      int nIndex = 0;
      int propertyType = 8;
      String NVRAMSlots[] = {
          "OUTPUT", "FIRE"}
      ;

      String linksPropertyArray[] = {
          "inEnum", "Disable"}
      ;

      String out_prts[][] = {
          {
          "in1", "in2", "in3"
          }
          , {
          "in4", "in5", "in6"
          }
          , {
          "in7", "in8", "in9"
          }
          , {
          "out1", "out2", "out3"
          }
          , {
          "out4", "out5", "out6"
      }
      };

      BLink[] links = entity.getLinks();
      int nLinkSize = links.length;
      BLink arrActualLinks[] = new BLink[nLinkSize];
      if(objApplicationManager ==null)
      {
          objApplicationManager = getApplicationManager();

      }
      if (nLinkSize != 0) {
        nLinkSize = 0;
        for (int nLink = 0; nLink < links.length; nLink++) {
          //keep only the links with an actual source component
          BComponent targetComp = objApplicationManager.
              getActualSourceComponent(links[nLink], entity,
                                       links[nLink].getTargetSlotName());
          if (targetComp != null) {
            arrActualLinks[nLinkSize++] = links[nLink];
          }
        }

      }

      if (!boolLinkCompilation) {
          //get the function block ID
        arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
            getFBID(strFBName
                    , ((IOnlineNetworkInterfaceHandler) objDevice).
                    getFirmwareVersion()
                    , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                    , objApplication.getControllerModel()));

        //Set the PVIDs of the stored properties
        propertyType = 8;
        // Columns 8 and 9 take the OUTPUT and FIRE slots, in that order.
        for (int i = 8, j = 0; i <= 9; i++, j++) {

          Property prop = entity.getSlot(NVRAMSlots[j]).asProperty();

          String propType_str = prop.getFacets().gets("PropType",
                  null);
          if (propType_str != null) {
            propertyType = Integer.
                parseInt(propType_str);
          }

          if (propertyType != 8) {
            arrPVIDMatrix[nBlockCount][i] = invalidPVID;

            boolean linked = mapSourceSlots.containsKey(entity.getSlotPathOrd() + '.' + prop.getName());
            boolean userDefined = Flags.isUserDefined2(entity, prop);
            boolean propTypeString = false;
            boolean propTypeMultiState = false;
            boolean propTypeBoolean = false;
            propTypeString = propertyType == 6;
            propTypeMultiState = propertyType == 4;
            propTypeBoolean = propertyType == 5;

            // String properties, and user-defined enum or boolean properties, get NVRAM storage
            // whether or not they are linked; otherwise only link sources get a byte or float
            // PVID.
            if (propTypeString || propTypeMultiState && userDefined || propTypeBoolean && userDefined){

              /* this is for NVRAM variables*/
              AddSlatePVID( nStartNVRAM + nNVRAMCounter,
                    "Float NVRAM", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments
              arrPVIDMatrix[nBlockCount][i] = nStartNVRAM + nNVRAMCounter
                  ;
              objControlNVRAMStore.setValue(nNVRAMCounter++,
                                            BFloat.DEFAULT);

              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            } else if (propertyType == 5 && linked) // boolean
            {
              AddSlatePVID( nStartByte + nByteCounter,
                    "Byte", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments

              arrPVIDMatrix[nBlockCount][i] = nStartByte + nByteCounter++;
              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            } else if (propertyType == 4 && linked){
              AddSlatePVID( nStartFloat + nFloatCounter,
                    "Float", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments
              arrPVIDMatrix[nBlockCount][i] = nStartFloat + nFloatCounter++;

              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            }
            else {
              //clear the PVID when the property is not a link source
              ( (BHoneywellComponent) entity).clearPVID(prop, tx);
            }
          }
        }

      } else {
		   // If link count is nonzero then compile the linked pvids
		   // of the property slots else retain the default pvids.

        if (nLinkSize > 0) {
          int blockID;
          boolean linked = false;
          // Columns for inEnum and Disable come from each slot's ID facet. Unlinked inputs keep
          // invalidPVID.
          for (int i = 0; i < linksPropertyArray.length; i++) {
            Slot prop1 = entity.getSlot(linksPropertyArray[i]);
            BFacets propFacets = prop1.getFacets();
            blockID = propFacets.geti("ID", 0);
            linked = false;
            if (validateLinks(entity.getLinks(prop1), entity))
              linked = true;

            arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
            if (linked)
            arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource(entity,prop1);
          }
        }

        int link_index[] = new int[3];

        //-------Process each group of three parameters of out_prts array
        nIndex = 3;
        for (int i = 0; i < out_prts.length; i++) {
          for (int l = 0; l < out_prts[i].length; l++) {
            entity.getSlotFacets(entity.getSlot(out_prts[i][l])); //get the block property
            //Get the propert value
            link_index[l] = (int) ((BStatusNumeric) entity.get(out_prts[i][l])).
                getValue();

          }

          //-----reuse the PVID of an already stored constant with this value
          //or allocate a new constant PVID
          Float key = new Float(BEncode.getParamValue(link_index[0],
                                                      link_index[1],
                                                      link_index[2]));

          // Constants of equal value share one PVID. A result of -1 means none exists yet, so a
          // new one is added.
          int lIndex = getParamValue(key, nStartFlash + nFlashCounter);

          if (-1 == lIndex) {
            //Not found in already stored list create a key
            AddSlatePVID(  nStartFlash + nFlashCounter,
                    "Float Constant", "Constant",
                    entity.getParent().getName() + ':' +entity.getName(),
                    key, ""); // empty comments
            arrPVIDMatrix[nBlockCount][nIndex] = nStartFlash + nFlashCounter++;
            arrConstants[nConstantsCount++] = key;
          } else {
            arrPVIDMatrix[nBlockCount][nIndex] = lIndex;
          }
          nIndex++;

        }

        //Get the block config class details
        String strFBClassName = entity.toString();
        try {
          int nIndexOfSpaces = 0;
          int spaceIndex = 0;
          // Drops every space from the name before the config class lookup. After each removal the
          // search resumes at that same position.
          while (spaceIndex != -1) {
            StringBuffer sb = new StringBuffer(strFBClassName);
            spaceIndex = strFBClassName.indexOf(' ', nIndexOfSpaces);
            if (spaceIndex != -1)
              strFBClassName = sb.deleteCharAt(spaceIndex).toString();
            nIndexOfSpaces = spaceIndex + 1;
            //the config class lookup uses the block name without spaces
          }

        } catch (Exception ex1) {
          ex1.printStackTrace();
        }
        strFBClassName = objModelParser.
            getFBClassDetails(objApplication.getControllerModel(),
                              strFBClassName, "configParameter");
        // The config entry has the form module.class, split at the first dot.
        String strModuleName = strFBClassName.substring(0, strFBClassName.indexOf("."));
        String strClassName = strFBClassName.substring(strFBClassName.indexOf(".") +
                                                1, strFBClassName.length());

        try {
          Class clsCurrent = Sys.loadClass(strModuleName,
                                           strClassName);
          objBlockConfig = (IFunctionBlockConfig) clsCurrent.newInstance();
        } catch (Exception ex1) {
          ex1.printStackTrace();
        }
        // config1 to config3 are stored in columns 10 to 12.
        Short classPointer = new Short(objBlockConfig.getConfig1((BHoneywellComponent)entity));

        arrPVIDMatrix[nBlockCount][10] = classPointer.intValue();
        classPointer = new Short(objBlockConfig.getConfig2((BHoneywellComponent)entity));
        arrPVIDMatrix[nBlockCount][11] = classPointer.intValue();
        classPointer = new Short(objBlockConfig.getConfig3((BHoneywellComponent)entity));
        arrPVIDMatrix[nBlockCount][12] = classPointer.intValue();
        this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                   entity.getName(),entity.getType().getTypeName());

      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

      // The Encode block takes one row in both passes, so the counter always advances here unless
      // an exception was caught.
      nBlockCount++;
      return true;

  }

    /**
     *
     * @param modulatingInput BModulatingInput
     * @param type String
     * @return int
     * This function returns the unit id index for the limits of the input.
     * Counter and pulse meter inputs return 0.
     */

    public int fillAIRawUnits(
        BModulatingInput modulatingInput,
        String type,String validRange,boolean linkInputToFB
        )
    {

      int unitIndex = 0;
      float [] limit=null;
      if (arrSensorName == null)
        arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
      // Throws once the unit config index goes past the user-defined unit range.
      if (nUnitConfigIndex >
          (nStartUnitIndex + nMaxUnits)) {
        throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                              "UnitsLimitReached");
      }
      if ((!type.equalsIgnoreCase("CustomResistive")) &&(!type.equalsIgnoreCase("CustomVoltage")))
     {
       //to get the raw limits
       if(!BUtilityClass.isCounter(type) && !BUtilityClass.isPulseMeter(type))
      {
        //to get the limit for any blockType other than Counter or PulseMeter
        limit = getLimitsForStandardSensors(modulatingInput,type,validRange);
        unitIndex = getUnitIdIndex(limit[0],limit[1],limit[2],limit[3]);
      }
      }else{
        limit = getLimitsForCustomSensors(modulatingInput,type,validRange);
        unitIndex=getUnitIdIndex(limit[0],limit[1],limit[2],limit[3]);

      }
      return unitIndex;
    }

}

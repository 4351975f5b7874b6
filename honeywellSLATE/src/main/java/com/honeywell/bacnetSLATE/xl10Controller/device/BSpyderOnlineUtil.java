/*
 * Builds the lookup data used while a SPYDER controller is online. It gathers the control
 * program's BACnet objects into nine groups by object type, each sorted by instance number, and
 * numbers them into SV indices. It also fills BBacnetObjReference entries with a data type, an SV
 * index and fail-detect and GPU intervals. One instance wraps one device, passed to the
 * constructor and kept in objDevice, and most other methods cast that device to BBacnetSpyder and
 * hand status, binding and link calls to it. The SV index maps take their object order from the
 * device's own formAllBacnetObjectsInSortedOrder. populateNwObjDetails and handleEditNwObjDetails
 * look names up in a name-to-index map of the shape formObjRefToSvIndexMap returns.
 */
package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * BSpyderOnlineUtil works on the passed IOnlineNetworkInterfaceHandler and implements methods like formAllBacnetObjectsInSortedOrder,
 * formObjRefToSvIndexMap etc which are used during Online sessions of SPYDER devices
 * 
 */
public class BSpyderOnlineUtil extends BObject
{
   /**
    * Niagara type registration for this class; getType returns it so the framework can identify
    * the type of this BObject.
    */
   public static final Type TYPE = Sys.loadType(BSpyderOnlineUtil.class);
   /**
    * @see javax.baja.sys.BObject#getType()
    */
   public Type getType()
   {
      return TYPE;
   }
   
   /**
    * Running count of the objects kept by formAllBacnetObjectsInSortedOrder. Each call adds to it
    * and only initFields sets it back to zero, so a second call on the same instance adds onto the
    * earlier total.
    */
   int nBacnetObjectsCounter;
   /**
    * The wrapped device, set once by the constructor. Methods below cast it to BBacnetDevice,
    * ISpyderBoac or BBacnetSpyder as they need, so each of those methods requires the device to be
    * of that type.
    */
   IOnlineNetworkInterfaceHandler objDevice;
   /**
    * Equals the number of type groups that formAllBacnetObjectsInSortedOrder returns.
    */
   private static final int NUMBER_OF_BACNET_TYPES = 9;


   /**
    * Asks the device handler whether the online device with this device instance is a SPYDER.
    * @return false if the check fails
    */
   public boolean checkIfDeviceIsSpyder()
   {
      // Starts as false, so a failure before the handler answers reports the device as not a
      // SPYDER.
      BBoolean isSpyder = BBoolean.FALSE;
      try
      {
         // The instance number of the BACnet device object identifies the device to the handler;
         // this cast requires objDevice to be a BBacnetDevice as well.
         int deviceId = ((BBacnetDevice)objDevice).getConfig().getDeviceObject().getObjectId().getId();
         isSpyder = objDevice.confirmOnlineDeviceIsSpyder(BInteger.make(deviceId));
      }
      catch(Exception e)
      {
         // Any exception on the way, a failed cast included, is printed and treated as not a
         // SPYDER instead of being passed to the caller.
         e.printStackTrace();
         return false;
      }
      return isSpyder.getBoolean();
   }

   /**
    * Collects the mandatory, fixed and network objects of the control program, groups them
    * by BACnet object type and sorts each group on instance number.
    * @param modelInfo not used, the model info of the control program is taken instead
    * @return one Array of BComponents per object type
    */
   public ArrayList formAllBacnetObjectsInSortedOrder(ModelInfo modelInfo)
   {
      BIApplication                       slateApp          = null;
      BBacnetNIFolder                     nwObjFolder       = null;
      ModelInfo                           spyderInfo        = null;
      BComponent[]                         nwObjectsCustom   = null;
      BComponent[]                         nwObjectsFixed    = null;
      BComponent[]                         nwObjects         = null;
      BComponent[]                         bacnetObjectArray = null;
      ArrayList                          retVal            = new ArrayList();

      // The device must hold a child named ControlProgram that is a BIApplication; its NI folder,
      // found under the BACnet folder name, supplies every object examined below.
      slateApp    = (BIApplication) ((BComponent) objDevice).get("ControlProgram");
      nwObjFolder = (BBacnetNIFolder) slateApp.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
      
      spyderInfo  = slateApp.getModelInfo();
      // The generator is built from the model's mandatory and fixed object XML names.
      // nwObjectsFixed receives the mandatory objects and nwObjectsCustom the fixed ones.
      BBACnetFixedObjectGenerator bFixedObjGen =
         new BBACnetFixedObjectGenerator(
            spyderInfo.getMandatoryObjectXMLName(),
            spyderInfo.getFixedObjectXMLName());
      nwObjectsFixed  = nwObjFolder.getListOfMandatoryObjects(bFixedObjGen);
      nwObjectsCustom = nwObjFolder.getListOfFixedObjects(bFixedObjGen);
      nwObjects       = nwObjFolder.getListOfNetworkObjects(null, 1);
      // The three lists are joined in this order: mandatory, fixed, then network objects. The
      // order only matters for objects of one group that share an instance number, because the
      // later sort is stable and keeps such objects in this order.
      Array tempObjectArray = new Array(BComponent.class);
      tempObjectArray.addAll(nwObjectsFixed);
      tempObjectArray.addAll(nwObjectsCustom);
      tempObjectArray.addAll(nwObjects);
      bacnetObjectArray = (BComponent[]) tempObjectArray.trim();

      
      //--- get bacnet objects found of each type ...
      ArrayList analogValArray = new ArrayList();
      // One list per BACnet object type. The switch below puts objects into them; each list is
      // then sorted and copied into the matching Array.
      ArrayList analogInAray = new ArrayList();
      ArrayList analogOutArray = new ArrayList();
      ArrayList binaryInArray = new ArrayList();
      ArrayList binaryOutArray = new ArrayList();
      ArrayList binaryValArray = new ArrayList();
      ArrayList multistateInputArray = new ArrayList();
      ArrayList multistateOutputArray = new ArrayList();
      ArrayList multistateValueArray = new ArrayList();

      Array analogValueObjesForNwObjectsArray = new Array(BComponent.class);
      Array analogInputObjesForNwObjectsArray = new Array(BComponent.class);
      Array analogOutputObjesForNwObjectsArray = new Array(BComponent.class);
      Array binaryInputObjesForNwObjectsArray = new Array(BComponent.class);
      Array binaryOutputObjesForNwObjectsArray = new Array(BComponent.class);
      Array binaryValueObjesForNwObjectsArray = new Array(BComponent.class);
      Array multistateInputObjesForNwObjectsArray = new Array(BComponent.class);
      Array multistateOutputObjesForNwObjectsArray = new Array(BComponent.class);
      Array multistateValueObjesForNwObjectsArray = new Array(BComponent.class);
      
       //for each of the types of bacnet objects ...
      for(int i = 0; i < bacnetObjectArray.length; i++)
      {
         //must be a network object or at least one that can be bound
         if(bacnetObjectArray[i] instanceof INetworkObject)
         {
            
            //--- find the type ...
            switch(((IBACnetNwObject)(bacnetObjectArray[i])).getObjectType().getOrdinal())
            {
               
               //--- ANALOG VALUE  ...
               case 2 :
                  // Ordinal 2 is analog-value in BACnet. A named BUICalOffsetObject is kept only
                  // when the PresentValue of its corresponding AI network object is valid, so
                  // offsets tied to invalid inputs are left out. Any other analog value is always
                  // kept.
                  if(bacnetObjectArray[i].getName() != null &&
                     bacnetObjectArray[i] instanceof BUICalOffsetObject)
                  {
                     //--- We need to check for an invalid state ...
                     if(!((IBACnetNwObject)((BUICalOffsetObject)bacnetObjectArray[i]).getCorrespondingAINetworkObject()).getField("PresentValue").isPointInvalid())
                     {
                     analogValArray.add(bacnetObjectArray[i]);
                     nBacnetObjectsCounter++;
                     }
                     
                     
                  }
                  else
                  {
                     analogValArray.add(bacnetObjectArray[i]);
                     nBacnetObjectsCounter++;
                  }
                  break;
                  
                  //--- ANALOG INPUT  ...
               case 0 :{
                 // Analog inputs, and in the next three cases analog outputs, binary inputs and
                 // binary outputs, are kept only when their PresentValue field is not marked
                 // invalid.
                 if(!((IBACnetNwObject)bacnetObjectArray[i]).getField("PresentValue").isPointInvalid())
                 {
                    analogInAray.add(bacnetObjectArray[i]);
                    nBacnetObjectsCounter++;
                 }
               }
                  break;
               
               //--- ANALOG OUTPUT  ...
               case 1 :{
                  if(!((IBACnetNwObject)bacnetObjectArray[i]).getField("PresentValue").isPointInvalid())
                  {
                    analogOutArray.add(bacnetObjectArray[i]);
                    nBacnetObjectsCounter++;
                  }
                }
               break;
                  
                  //--- BINARY INPUT  ...
               case 3 :
                  if(!((IBACnetNwObject)(bacnetObjectArray[i])).getField("PresentValue").isPointInvalid())
                  {
                     binaryInArray.add(bacnetObjectArray[i]);
                     nBacnetObjectsCounter++;
                  }
                  break;
                  
                  //--- BINARY OUTPUT  ...
                  case 4 :
                     if(!((IBACnetNwObject)(bacnetObjectArray[i])).getField("PresentValue").isPointInvalid())
                     {
                     binaryOutArray.add(bacnetObjectArray[i]);
                     nBacnetObjectsCounter++;
                  }
                  break;

               //--- BINARY VALUE  ...
                  case 5 :
                  // Binary values and the three multistate types (ordinals 13, 14 and 19) are kept
                  // with no validity check.
                  binaryValArray.add(bacnetObjectArray[i]);
                  nBacnetObjectsCounter++;
                  break;

              //--- MULTISTATE INPUT
                  case 13 :
                  multistateInputArray.add(bacnetObjectArray[i]);
                  nBacnetObjectsCounter++;
                  break;
              
              //--- MULTISTATE OUTPUT
                  case 14 :
                  multistateOutputArray.add(bacnetObjectArray[i]);
                  nBacnetObjectsCounter++;
                  break;

              //--- MULTISTATE VALUE
                case 19 :
                  multistateValueArray.add(bacnetObjectArray[i]);
                  nBacnetObjectsCounter++;
                  break;
              // Objects with any other ordinal, and components that are not INetworkObject, are
              // left out and not counted.
              default :break;
            }
         }         
      }
      
      // Each type list is sorted in place by instance number and appended to its Array. An empty
      // list gives an empty Array, so every group is still present in the result.
      analogValueObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(analogValArray.toArray(new BComponent[0]))));
      analogInputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(analogInAray.toArray(new BComponent[0]))));
      analogOutputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(analogOutArray.toArray(new BComponent[0]))));
      binaryInputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(binaryInArray.toArray(new BComponent[0]))));
      binaryOutputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(binaryOutArray.toArray(new BComponent[0]))));
      binaryValueObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(binaryValArray.toArray(new BComponent[0]))));
      multistateInputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(multistateInputArray.toArray(new BComponent[0]))));
      multistateOutputObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(multistateOutputArray.toArray(new BComponent[0]))));
      multistateValueObjesForNwObjectsArray.addAll(sortObjectsOnInstanceNumber((BComponent[])(multistateValueArray.toArray(new BComponent[0]))));
      
      // The result always holds exactly nine Arrays in this fixed order: analog value, analog
      // input, analog output, binary input, binary output, binary value, then multistate input,
      // output and value. Callers use this position, not the BACnet ordinal; for example, get(2)
      // holds the analog outputs.
      retVal.add(analogValueObjesForNwObjectsArray);
      retVal.add(analogInputObjesForNwObjectsArray);
      retVal.add(analogOutputObjesForNwObjectsArray);
      retVal.add(binaryInputObjesForNwObjectsArray);
      retVal.add(binaryOutputObjesForNwObjectsArray);
      retVal.add(binaryValueObjesForNwObjectsArray);
      retVal.add(multistateInputObjesForNwObjectsArray);
      retVal.add(multistateOutputObjesForNwObjectsArray);
      retVal.add(multistateValueObjesForNwObjectsArray);
      
      return retVal;
   }
   
   
   /**
    * Sort the components on the basis of instance number
    * and return them
    * @param tempArray
    * @return
    */
   private final BComponent[] sortObjectsOnInstanceNumber(BComponent[] tempArray){
     
     // Bubble sort on getObjectId, ascending and in place. Each pass moves the largest remaining
     // id to the end, and equal ids are never swapped, so their order is kept. For ids 5, 2, 9,
     // the first pass swaps 5 and 2 to give 2, 5, 9, and the second pass changes nothing. The
     // array passed in is itself returned; arrays of length 0 or 1 skip the loops. Every element
     // must be an IBACnetNwObject.
     BComponent temp;
     for(int i=0;i<tempArray.length-1;i++){
       for(int j=0;j<tempArray.length-1-i;j++){
         if(((IBACnetNwObject)tempArray[j+1]).getObjectId() < 
           ((IBACnetNwObject)tempArray[j]).getObjectId()){
           temp = tempArray[j];
           tempArray[j] = tempArray[j+1];
           tempArray[j+1] = temp;
         }
       }
     }
     return tempArray;
   }
   
   /**
    * This method just creates an HashMap for 
    * <String> - <nwObjectName> to <BInteger> - <SV Index>
    * @return
    */
   public Map formObjRefToSvIndexMap(){
      // SV indices start at 0 and run without gaps across all groups in the order the device
      // returns them, so an object's index depends on how many indices the objects before it took.
      int baseIndex=0;
      Map objRefToSVIndexMap = new HashMap();
      //--------------------------------------
      // form all nw objects in sorted order
      ArrayList allObjects = null;
      // The object list comes from the device's own formAllBacnetObjectsInSortedOrder, not from
      // the method of this class. This map and formSvIndexToObjRefMap must see the same order for
      // their indices to agree.
      if(objDevice instanceof ISpyderBoac){
         allObjects=((ISpyderBoac)objDevice).formAllBacnetObjectsInSortedOrder();
      }
      int totalBACnetObjTypes = allObjects.size();

      for(int i=0;i<totalBACnetObjTypes;++i)//containers.
      {
         BComponent[] nwObjectsAnalogInput = (BComponent[]) ((Array) allObjects.get(i)).trim();
         for(int j = 0; j < nwObjectsAnalogInput.length; j++)
         {
            //--- analog and binary outputs get an index per priority
            if(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectType().getOrdinal() == 1 || 
               ((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectType().getOrdinal() == 4)
            {
               // Ordinals 1 and 4 are analog-output and binary-output. Each such object takes 18
               // consecutive indices: presentValue, priority1 to priority16, then
               // reliquishDefault. Example: with 3 indices already used, output X maps
               // X_presentValue to 3, X_priority1 to 4, X_priority16 to 19 and X_reliquishDefault
               // to 20, and the next object starts at 21.
               objRefToSVIndexMap.put(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_presentValue", BInteger.make(baseIndex++));
               
               for(int nPriority=1; nPriority<=16;nPriority++)
               {
                  objRefToSVIndexMap.put(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_priority" + nPriority, BInteger.make(baseIndex++));   
               }

               objRefToSVIndexMap.put(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_reliquishDefault", BInteger.make(baseIndex++));
            }
            else
            {
               // Every other object takes one index under its plain object name. A repeated name
               // overwrites the earlier entry, while the index still advances.
               objRefToSVIndexMap.put(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName(), BInteger.make(baseIndex++));   
            }
         }
      }

      return objRefToSVIndexMap;
   }

   /**
    * This method takes in a Map and fills it with SV index to component entries
    * @param svIndexToComponentMap
    * @return map of SV index to nw object name
    */
   public Map formSvIndexToObjRefMap(Map svIndexToComponentMap){
      // Numbers the same objects with the same scheme as formObjRefToSvIndexMap, giving the
      // reverse map from index to name.
      int baseIndex=0;
      Map svIndexToNwObjName = new HashMap();

      //--------------------------------------
      // form all nw objects in sorted order
      ArrayList allObjects = null;
      if(objDevice instanceof ISpyderBoac){
         allObjects=((ISpyderBoac)objDevice).formAllBacnetObjectsInSortedOrder();
      }
      int totalBACnetObjTypes = allObjects.size();
      for(int i=0;i<totalBACnetObjTypes;++i)//containers.
      {
         BComponent[] nwObjectsAnalogInput = (BComponent[]) ((Array) allObjects.get(i)).trim();
         for(int j = 0; j < nwObjectsAnalogInput.length; j++)
         {
            if(((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectType().getOrdinal() == 1 || 
               ((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectType().getOrdinal() == 4)
            {
               svIndexToNwObjName.put(BInteger.make(baseIndex), ((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_presentValue");
               // The caller's map gets the owning component under the same index, so all 18
               // indices of an output point back to one component.
               svIndexToComponentMap.put(BInteger.make(baseIndex++), nwObjectsAnalogInput[j]);   
               
               for(int nPriority=1; nPriority<=16;nPriority++)
               {
                  svIndexToNwObjName.put(BInteger.make(baseIndex), ((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_priority" + nPriority);   
                  svIndexToComponentMap.put(BInteger.make(baseIndex++), nwObjectsAnalogInput[j]);   
               }
            
               svIndexToNwObjName.put(BInteger.make(baseIndex), ((IBACnetNwObject)nwObjectsAnalogInput[j]).getObjectName() + "_reliquishDefault");
               svIndexToComponentMap.put(BInteger.make(baseIndex++), nwObjectsAnalogInput[j]);   
            }
            else{
                  // Non-output entries here use the component's getName, while
                  // formObjRefToSvIndexMap keys them by getObjectName.
                  svIndexToNwObjName.put(BInteger.make(baseIndex), nwObjectsAnalogInput[j].getName());
                  svIndexToComponentMap.put(BInteger.make(baseIndex++), nwObjectsAnalogInput[j]);   
            }
         }//for each object in container.
      }//for each container
      // Only the index-to-name map is returned. The index-to-component entries go into the map the
      // caller passed in, which is added to and never cleared.
      return svIndexToNwObjName;
   }
   
   /**
    * Always reports the device as commissioned.
    */
   public int isDeviceCommissioned()
   {
     return 1;

   }
   /**
    * populates the data type, SV index and the fd and gpu intervals for the nwobject
    */
   
   public void populateNwObjDetails(BBacnetDevice controllerRef, BBacnetObjReference bref,Map svIndexToComponentMap,IBACnetNwObject nwObj){
      BComponent nwObject = null;
      // The lookup name depends on the type: outputs use the name already set on bref, and all
      // others use the object name; see getNwObjNameForSVIndex.
      String nwObjNameForSVIndex = getNwObjNameForSVIndex(bref, (BComponent) nwObj);
      populateDataType(bref, nwObj.getObjectType().getOrdinal());
      // The map is read by name and its value cast to BInteger, so it must have the name-to-index
      // shape built by formObjRefToSvIndexMap. A name missing from it gives null, and getInt then
      // throws NullPointerException.
      bref.setVariableRef(((BInteger)svIndexToComponentMap.get(nwObjNameForSVIndex)).getInt());
      // GPU and fail-detect intervals are set only for objects that support them; otherwise bref
      // keeps whatever it held.
      if(nwObj instanceof IGpuRefresh){
         bref.setGpuInterval(getGPUInterval(nwObj));
      }           
      
      if(nwObj instanceof IFailDetect){
         bref.setFdInterval(getFDInterval(nwObj));           
      }

   }
   
   /**
    * Method to get the NwObjectName used in the SVIndexs map
    * Analog and binary outputs use the name of the object reference.
    * @param bref
    * @param nwObj
    * @return
    */
   private final String getNwObjNameForSVIndex(BBacnetObjReference bref,BComponent nwObj){
      String retVal = null;
      if(
         (((IBACnetNwObject)nwObj).getObjectType().getOrdinal() == 1) ||
         (((IBACnetNwObject)nwObj).getObjectType().getOrdinal() == 4)
         ){
         // For outputs, the reference name already carries the _presentValue or _priorityN suffix
         // set in populateObjectReferences, which matches the per-output keys in
         // formObjRefToSvIndexMap.
         retVal = bref.getObjName();
      }
      else{
         // Non-output objects are keyed by their plain object name in that map.
         retVal = ((IBACnetNwObject)nwObj).getObjectName(); 
      }
      return retVal;
   }
   
   /**
    * Gives the GPU refresh time only when the object supports GPU refresh and has it turned on;
    * otherwise it gives 0.
    */
   int getGPUInterval(IBACnetNwObject nwObj){
      int gpu =  0;
      if(nwObj instanceof IGpuRefresh && ((IGpuRefresh) nwObj).getBGPURefresh())
      {
         gpu = ((IGpuRefresh) nwObj).getGpuRefreshTime();
      }
      return gpu;
   }
   
   /**
    * Setpoints get a fixed 300, tested before IFailDetect, so a setpoint's own fail-detect time is
    * not used here. Other IFailDetect objects give their own time and everything else gives 0.
    */
   int getFDInterval(IBACnetNwObject nwObj){
      int fdTime = 0;
      if(nwObj instanceof  BNetworkSetPoint)
      {
         fdTime =  300;
      }
      else if(nwObj instanceof IFailDetect)
      {
         fdTime = ((IFailDetect) nwObj).getFailDetectTime();
      }
      return fdTime;
   }
   
   
   /**
    * this method handles edit of the FDInterval, GPUInterval 
    * and the variable ref (SVIndex)
    */
   public void handleEditNwObjDetails(BComponent nwObj,BBacnetObjReference bref,Map svIndexToComponentMap){
      // Each value on bref is written only when it differs from the object, so an unchanged object
      // leaves bref untouched.
      int fdTime = 0;
      int gpuTime = 0;

      //-------------------------------------------------------------
      //check for the FD change
      if(nwObj instanceof IFailDetect)
      {
         // Here the fail-detect and GPU times are read directly from the object, without the fixed
         // setpoint value or the refresh-on check that getFDInterval and getGPUInterval apply.
         fdTime = ((IFailDetect) nwObj).getFailDetectTime();
         if (bref.getFdInterval() != fdTime)
         {
            bref.setFdInterval(fdTime);
         }
      }
      if(nwObj instanceof IGpuRefresh)
      {
         gpuTime = ((IGpuRefresh) nwObj).getGpuRefreshTime();
         if (bref.getGpuInterval() != gpuTime)
         {
            bref.setGpuInterval(gpuTime);
         }
      }

      // Same name lookup as in populateNwObjDetails; a name missing from the map leaves sv_int
      // null, and the comparison then throws.
      BInteger sv_int = (BInteger)svIndexToComponentMap.get(getNwObjNameForSVIndex(bref, nwObj));
      if(sv_int.getInt() != bref.getVariableRef())
      {
         bref.setVariableRef(sv_int.getInt());
      }         
       
      // Uses the same ordinal mapping as populateDataType. An unmapped ordinal gives 0, which then
      // replaces bref's type if that type differs.
      int nwobjType = getNWObjType((IBACnetNwObject) nwObj);
      if(nwobjType!= bref.getNwObjType())
      {
         bref.setNwObjType(nwobjType);
      }
      
      
   }
   
   public final void enableDisableAlarms()
   {
      objDevice.enableDisableAlarms();
      
   }
   
   /**
    * Clearing already made bindings ...
    * @return
    */
   public final BInteger clearBindings()
   {
      // Requires objDevice to be a BBacnetSpyder and returns that device's result unchanged, as do
      // the other BBacnetSpyder delegations below.
      return(((BBacnetSpyder)objDevice).clearAllBindings());
   }
   
   /**
    * <p> Sets the deviceStatus of BBacnetSpyder to what passes in ...</p>
    */
   public final void setDeviceStatus(int eDeviceStatus)
   {
      // The cast comes first, so a device of another type throws ClassCastException; the null
      // check only covers a null objDevice.
      BBacnetSpyder spyder = (BBacnetSpyder) objDevice;
      if(spyder != null)
      {
         // A device already in status 4 or 3 keeps it; any other status is replaced by the value
         // passed in.
         if(spyder.getDeviceStatus()!= 4 &&
            spyder.getDeviceStatus()!= 3)
         {
            spyder.setDeviceStatus(eDeviceStatus);
         }
      }
    
   }

   /**
    * <p> Set DeviceStatus based on 
    * checkBindingCount ...
    * </p>
    *
    */
   public final void changeDeviceStatus()
   {
      ((BBacnetSpyder)objDevice).checkAndSetDeviceStatus();
   }
   
   /**
    * <p> Gets the deviceStatus of BBacnetSpyder.</p>
    */
   public final int getDeviceStatus()
   {
      return (((BBacnetSpyder)objDevice).getDeviceStatus());
   }

   /**
    * Invokes learning of all links into the mounted device
    * @return
    */
   public BInteger learnLinks()
   {
      return(((BBacnetSpyder)objDevice).learnAllLinks());
    
   }
   
   /**
    * Checks the device state
    */
   public BBoolean checkDeviceState()
   {
     
      return(((BBacnetSpyder)objDevice).checkDeviceState());
   }
   
   public BBoolean isDeviceOnline()
   {
      return(((BBacnetSpyder)objDevice).isDeviceOnline());
   }

   public final int getNBacnetObjectsCounter()
   {
      return(nBacnetObjectsCounter);
   }

   /**
    * For one network object, adds binding object references to bacnetBindingUtil. Each reference
    * is wrapped in its own BComponent together with the controller's handle ord.
    */
   public void populateObjectReferences(IBACnetNwObject nwObj,BBacnetDevice controllerRef, BBacnetBindingUtil bacnetBindingUtil, Map svIndexToComponentMap)
   {
      //--- MUST NOT deal with SETPOINTS
      if(nwObj instanceof INetworkSetPoint) return;

      try
      {
         //--- the reference objects ...
         //--- AOs and BOs must pass through all 16 priorities ...
         if(nwObj instanceof BNetworkAnalogOutput || nwObj instanceof BNetworkBinaryOutput)
         {
            // Outputs get 16 target references, one per priority, on BACnet property 87
            // (priority-array) with the priority as array index. Their names, X_priority1 to
            // X_priority16, match the SV index keys, so each one gets its own index from the map.
            for(int nPriority = 1; nPriority <= 16; nPriority++)
            {         
               BComponent bcomp = new BComponent();
               BBacnetObjReference bref = new BBacnetObjReference();
               bref.setObjType(0);

               bref.setPropID(87);
               bref.setPriorityIndex(nPriority);
               bref.setObjectID(nwObj.getObjectType(), nwObj.getObjectId());
               bref.setObjName(nwObj.getObjectName() + "_priority" + nPriority);
               populateNwObjDetails(controllerRef, bref, svIndexToComponentMap, nwObj);
   
               bcomp.add("trg_object_ref",bref.newCopy());
               bcomp.add("trg_device",controllerRef.getHandleOrd());
               bacnetBindingUtil.addObjReference(bcomp);
            }
         }

         //--- all objects can be a target or source for other objects ...
         if(nwObj instanceof INetworkInput       || nwObj instanceof BNetworkAnalogOutput || 
            nwObj instanceof BNetworkBinaryOutput|| nwObj instanceof INetworkOutput       ||
            nwObj instanceof BNetworkAnalogInput || nwObj instanceof BNetworkBinaryInput)
         {

            // One source reference on property 85 (present-value), with priority index -1, is
            // added for each listed input or output type. Outputs therefore end up with 17
            // references in all.
            BComponent bcomp = new BComponent();
            BBacnetObjReference bref = new BBacnetObjReference();
            if(nwObj instanceof INetworkInput)
            {
               // INetworkInput is tested first, so an object that is both an INetworkInput and one
               // of the classes below gets type 0.
               bref.setObjType(0);
            }
            else if(nwObj instanceof INetworkOutput ||
                    nwObj instanceof BNetworkAnalogOutput || nwObj instanceof BNetworkBinaryOutput || 
                    nwObj instanceof BNetworkAnalogInput  || nwObj instanceof BNetworkBinaryInput)
            {
               bref.setObjType(1);   
            }

            bref.setPropID(85);
            bref.setPriorityIndex(-1);
            bref.setObjectID(nwObj.getObjectType(), nwObj.getObjectId());
            // For non-outputs this _presentValue name is not the one used in the SV lookup;
            // getNwObjNameForSVIndex takes the plain object name instead.
            bref.setObjName(nwObj.getObjectName() + "_presentValue");
            populateNwObjDetails(controllerRef, bref, svIndexToComponentMap, nwObj);
            bcomp.add("src_object_ref",bref.newCopy());
            bcomp.add("src_device",controllerRef.getHandleOrd());
            bacnetBindingUtil.addObjReference(bcomp);
         }
      }
      catch(RuntimeException re)
      {
         // A RuntimeException, such as a failed SV index lookup, is printed and ends the method.
         // References already added for earlier priorities stay, and the later ones are not made.
         re.printStackTrace();
      }
   }
   
   /**
    * Sets bref's data type from a BACnet object type ordinal: analog types give 4, binary types 17
    * and multistate types 2. Any other ordinal leaves bref's type as it was.
    */
   public static void populateDataType(BBacnetObjReference bref, int bacnetType)
   {
      switch(bacnetType)
      {
         //--- analog input, analog output, analog value
         case 0 :
         case 1 :
         case 2 :
         {
            bref.setNwObjType(4);
         }
            break;
         //--- binary input, binary output, binary value
         case 3 :
         case 4 :
         case 5 :
         {
            bref.setNwObjType(17);
         }
            break;
         //--- multistate input, multistate output, multistate value
         case 13 :
         case 14 :
         case 19 :
         {
            bref.setNwObjType(2);
         }
            break;
         default     : break;
      }
   }
   
   /**
    * Maps the BACnet object type of the nw object to its data type
    * @return
    */
   private final int getNWObjType(IBACnetNwObject bnwObj)
   {
      // Same mapping as populateDataType, but returned instead of set, with 0 for an unmapped
      // ordinal.
      int retVal = 0;
      switch(bnwObj.getObjectType().getOrdinal())
      {
         //--- analog input, analog output, analog value
         case 0 :
         case 1 :
         case 2 :
         {
            retVal = 4;
         }
            break;
         //--- binary input, binary output, binary value
         case 3 :
         case 4 :
         case 5 :
         {
            retVal = 17;
         }
            break;
         //--- multistate input, multistate output, multistate value
         case 13 :
         case 14 :
         case 19 :
         {
            retVal = 2;
         }
            break;
         default     : break;
      }
      return retVal;
   }
   
   /**
    * Method that handles edit of SVIndex
    * @param nwObj
    * @param controllerRef
    * @param svIndex
    * @param bPriority
    * @param priority
    */
   
   public void handleSVIndexEdit(IBACnetNwObject nwObj,BBacnetSpyder controllerRef, int svIndex,boolean bPriority,int priority)
   {
      // Finds the object references on the controller that point at this object; when there are
      // none, nothing is changed.
      BBacnetObjReference bref[] = LinkUtil.isNwObjectFoundAsObjectRef(nwObj, controllerRef);
      if(bref == null){
         return;
      }
      // The name to match is built like those from populateObjectReferences. For object Fan with
      // bPriority set and priority 8 it is Fan_priority8; otherwise it is Fan_presentValue.
      // propertyId stays -1 for the present value.
      String property = "presentValue";
      int propertyId = -1;
      // A priority of 17 or more falls back to the present value. Values below 1 are not checked
      // and pass straight into the name.
      if(
         bPriority &&
         priority<17
      ){
      property = "priority" + priority;
         // When a priority is edited, 86 is passed as the property id to the binding check below.
         propertyId = 86;
         
      }
      property = nwObj.getObjectName() + '_' + property;
      for(int count=0;count<bref.length;count++){
         if(
            bref[count].getObjName().equals(property) &&
            bref[count].getVariableRef()!=svIndex
         ){
            // Only references whose name matches and whose index differs are changed, so repeating
            // the same edit changes nothing.
            bref[count].setVariableRef(svIndex);
            BBACnetObjectManager objMngr = new BBACnetObjectManager();
            //--- first delete any previous bindings with this property ...
            if(objMngr.checkNwObjForBindings(nwObj.getObjectName(),nwObj.getObjectType().getTag(),controllerRef,propertyId,priority))
            {
               // The delete is keyed on the object name and type only, not on the property or
               // priority that was checked.
               objMngr.deleteDeviceBacnetLinksForNwObj(nwObj.getObjectName(),nwObj.getObjectType().getTag(),controllerRef, true);
            }
         }
      }
   }

  //---------------------------------------------------------------------------------
  // CONSTRUCTOR
  //---------------------------------------------------------------------------------
  /**
   * private helper.
   */
  private void initFields()
  {
    // Called only from the constructor, so each new helper starts with no device and a zero object
    // count.
    objDevice         = null;
    nBacnetObjectsCounter = 0;
  }

  /**
   * Constructor.
   */
  public BSpyderOnlineUtil(BBacnetDevice spyderObj)
  {
    initFields();
    // This cast requires the device to implement IOnlineNetworkInterfaceHandler; otherwise the
    // constructor throws ClassCastException.
    objDevice            = (IOnlineNetworkInterfaceHandler)spyderObj;
  }
}

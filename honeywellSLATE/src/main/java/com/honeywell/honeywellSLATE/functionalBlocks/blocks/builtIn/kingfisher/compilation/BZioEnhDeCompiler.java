/*
 * Turns the parsed section stores of a device file into configuration entries held by the
 * inherited KF config. The public entry point first caches the enumeration, enumeration-label and
 * home-screen timeout stores from section four and the alert-label stores from section five. It
 * then hands control to the superclass and finally builds the password configuration from section
 * one's tool config. The overridden home-screen, category and enumeration hooks read the cached
 * stores, so caching is placed before the superclass call. The category hook walks every category
 * and its parameters, classifies each parameter by its PVID range, and fills per-parameter details
 * plus the inherited input, output and in/out slot maps.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPasswordConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategoryStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOut;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOutTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFiveStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFourStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionOneStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlphaNumericAlertLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameterStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BSensorCalibration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BToolConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlphaNumericAlertLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlphaNumericAlertLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPoints;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPointsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BUpload;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.data.BIDataValue;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BZioEnhDeCompiler
  extends BKFDeCompilation
{
  /**
   * Section stores taken from the incoming vector by name; null until the entry point runs, and
   * set back to null by resetFields.
   */
  protected BKFFileSectionFourStore fileSection4;
  protected BKFFileSectionFiveStore fileSection5;
  /**
   * Cached by parseFileFourData; addEnumeration reads both enumeration stores and addHomeScreen
   * reads the timeout table, so they must be parsed before those methods run.
   */
  protected BEnumerationStore objEnumStore;
  protected BEnumerationLabelStore objEnumLabelStore;
  protected BHomeScreenTimeOutTableStore objHomeScreenTimeOutTableStore;
  /**
   * Cached by parseFileFiveData; uploadPasswordConfig takes the password label from row5 of the
   * top store.
   */
  protected BTopAlphaNumericAlertLabelStore objTopAlphaNumericAlertLabelStore;
  protected BMiddleAlphaNumericAlertLabelStore objMiddleAlphaNumericLabelStore;
  /**
   * When true, the category loop runs one row shorter, leaving out the last category row; it
   * starts false and resetFields keeps it false.
   */
  protected boolean bScheduleCategPresent = false;
  
  /**
   * Returns the registered TYPE so the framework can identify instances of this class.
   */
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Order matters: sections four and five are cached before the superclass call so any hook
   * reading those fields finds them set, and the password config is built last from the inherited
   * objFileSection1. The remaining arguments are passed through to the superclass unchanged.
   */
  public void fullDeCompile(BVector fileSectionsVector, BIApplication objBIApplication, Map currAppPVIDMap, Map sendTableMap, Map objInputMap, Map objOutputMap, int noOfVts)
  {
    // The casts require the vector's entries under these names to be of these store types; a
    // differently typed entry throws ClassCastException.
    this.fileSection4 = ((BKFFileSectionFourStore)fileSectionsVector.get("FileSection4"));
    this.fileSection5 = ((BKFFileSectionFiveStore)fileSectionsVector.get("FileSection5"));
    
    parseFileFourData(this.fileSection4);
    
    parseFileFiveData(this.fileSection5);
    
    super.fullDeCompile(fileSectionsVector, objBIApplication, currAppPVIDMap, sendTableMap, objInputMap, objOutputMap, noOfVts);
    
    BToolConfig toolConfig = (BToolConfig)this.objFileSection1.getToolConfig();
    uploadPasswordConfig(toolConfig);
  }
  
  /**
   * After the inherited home-screen setup, sets an update rate on each home-screen entry from the
   * timeout table of section four. Rows are paired by index, so entry HS<n> goes with timeout
   * row<n> for n from 0 up to the option table's length counter minus one. The config must
   * therefore already hold an HS entry for every one of those rows.
   */
  protected void addHomeScreen(BKFFileSectionOneStore fileSection1, BWMConfig objWMConfig)
  {
    super.addHomeScreen(fileSection1, objWMConfig);
    
    BHSOptionsStore objHSOptionsStore = (BHSOptionsStore)fileSection1.getHSOptionsTable();
    int lengthOfHomeScreen = objHSOptionsStore.getLengthCounter();
    for (int rowNo = 0; rowNo < lengthOfHomeScreen; rowNo++)
    {
      BHomeScreenDetailsConfig homeScreenDetailedConfig = (BHomeScreenDetailsConfig)getObjKFConfig().getHomeScreenConfig().get("HS" + rowNo);
      BHomeScreenTimeOut homeScreenTimeOut = (BHomeScreenTimeOut)this.objHomeScreenTimeOutTableStore.get("row" + rowNo);
      // Scales the timeout by 0.094 and rounds to the nearest int; for example a timeout of 100
      // gives 9.4, stored as 9, and 250 gives 23.5, rounded to 24.
      int homeScreenUpdateRate = Math.round(0.094F * homeScreenTimeOut.getTimeOutValue());
      homeScreenDetailedConfig.setHomeScreenUpdateRate(homeScreenUpdateRate);
    }
  }
  
  /**
   * Only keeps references to the three stores, with no validation, so later readers see whatever
   * rows those stores hold.
   */
  protected void parseFileFourData(BKFFileSectionFourStore fileSection4)
  {
    this.objEnumStore = ((BEnumerationStore)fileSection4.getEnumerationStore());
    this.objEnumLabelStore = ((BEnumerationLabelStore)fileSection4.getEnumerationLabelStore());
    this.objHomeScreenTimeOutTableStore = ((BHomeScreenTimeOutTableStore)fileSection4.getHomeScreenTimeOutTableStore());
  }
  
  protected void parseFileFiveData(BKFFileSectionFiveStore fileSection5)
  {
    this.objTopAlphaNumericAlertLabelStore = ((BTopAlphaNumericAlertLabelStore)fileSection5.getTopAlphaNumericAlertLabelStore());
    this.objMiddleAlphaNumericLabelStore = ((BMiddleAlphaNumericAlertLabelStore)fileSection5.getMiddleAlphaNumericAlertLabelStore());
  }
  
  /**
   * Returns the next unused index into wmSetPointsStore. It starts at wmStartIndex and advances
   * once for each parameter in the 12288-16383 PVID range, so a caller can continue reading set
   * points where this method stopped. With an empty category table it returns wmStartIndex
   * unchanged and does not touch the category-parameter config.
   */
  protected int addCategoryAndParameter(BKFFileSectionOneStore fileSection1, BWMSetPointsStore wmSetPointsStore, BSensorCalibration sensorCalibration, BWMConfig objWMConfig, int wmStartIndex)
  {
    BCategoryStore categoryStore = (BCategoryStore)fileSection1.getCategoryTable();
    int noOfCategs = categoryStore.getLengthCounter();
    // Running row index into objWMConfig; every parameter, whatever its branch, consumes one row
    // through setParamViewableEditable, so row n holds the viewable flag of the n-th parameter
    // overall.
    int outputSlotCounter = 0;
    if (0 == noOfCategs) {
      return wmStartIndex;
    }
    BParameterStore parameterStore = (BParameterStore)fileSection1.getParameterTable();
    
    BCategoryDetailsConfig categoryDetailsConfig = null;
    
    BLimits limitStoreObj = null;
    
    BToolConfig toolNameDefault = (BToolConfig)fileSection1.getToolConfig();
    BCategoryParameterConfig categoryParameterConfig = null;
    
    // Flagged schedule and hidden categories are dropped by shortening the loop, which skips the
    // last rows of the category table. For example, 5 rows with both flags set means only rows 0
    // to 2 are processed.
    if (this.bScheduleCategPresent)
    {
      noOfCategs--;
    }
    if (this.bHiddenCategPresent)
    {
      noOfCategs--;
    }
    for (int categoryIndex = 0; categoryIndex < noOfCategs; categoryIndex++)
    {
      // The container is created on the first pass only; if no category remains after the
      // decrements, the loop never runs and null is passed to setCategoryParameterConfig at the
      // end.
      if (categoryIndex == 0) {
        categoryParameterConfig = new BCategoryParameterConfig();
      }
      BCategory category = (BCategory)categoryStore.get("row" + categoryIndex);
      
      // Category and parameter names come from the inherited labelStore, indexed by the row's
      // label index truncated to int.
      BKFLable categoryLabel = (BKFLable)this.labelStore.get("row" + (int)category.getLabelIndex());
      String categoryName = categoryLabel.getLabelName().toString();
      categoryDetailsConfig = new BCategoryDetailsConfig();
      categoryDetailsConfig.setCategoryName(categoryName);
      
      int noOfParameters = (int)category.getNoOfParameters();
      // The escaped name becomes the slot name, while the unescaped name is kept as the display
      // value in the details config.
      categoryParameterConfig.add(SlotPath.escape(categoryName), categoryDetailsConfig);
      // Parameters sit in one flat table, so a category's first row is the value stored in
      // accumulativeNoOfParamInCategory for the previous category. For example, if that value is
      // 7, this category's third parameter is row 9.
      int prevCategorySensors = 0;
      if (categoryIndex > 0) {
        prevCategorySensors = this.accumulativeNoOfParamInCategory[(categoryIndex - 1)];
      }
      for (int parameterIndex = 0; parameterIndex < noOfParameters; parameterIndex++)
      {
        int actualIndex = prevCategorySensors + parameterIndex;
        
        BParameter parameter = (BParameter)parameterStore.get("row" + actualIndex);
        
        BKFLable parameterLabel = (BKFLable)this.labelStore.get("row" + (int)parameter.getLabelIndex());
        String parameterName = parameterLabel.getLabelName().toString();
        BBitSet bitSet = getParameterBitSet(parameter);
        BParamDetailsConfig parameterDetailsConfig = new BParamDetailsConfig();
        int paramComponent = 0;
        categoryDetailsConfig.add(SlotPath.escape(parameterName), parameterDetailsConfig);
        
        parameterDetailsConfig.setParameterName(parameterName);
        parameterDetailsConfig.setParameterBitset(bitSet);
        // timeParameter is inherited state cleared for each parameter; the time-detection branches
        // below set it and later checks in the same iteration read it.
        this.timeParameter = false;
        
        int pvid = (int)parameter.getPVID();
        parameterDetailsConfig.add("paramPVID", BInteger.make(pvid));
        // Parameters are classified by PVID. From 12288 up they take this branch, whose sub-ranges
        // 12288-16383, 16384-24575 and 24576 and up each add their own details. The range
        // 8192-12287 goes to the next branch and anything lower to the last.
        if (pvid >= 12288)
        {
          // A zero enumeration flag means a numeric parameter described by a limits row; otherwise
          // the same limit index is used as an enumeration row index.
          if (parameter.getEnumeration() == 0.0F)
          {
            limitStoreObj = (BLimits)this.limitStore.get("row" + (int)parameter.getLimitIndex());
            
            BIDataValue lowLimitValue = null;
            BIDataValue highLimitValue = null;
            int limitHighPvidIndex = -1;
            int limitLowPvidIndex = -1;
            
            boolean isHighPvidIndex = false;
            boolean isLowPvidIndex = false;
            // Each limit is either a constant, stored as a BFloat, or a reference to another
            // parameter's PVID; references are resolved below into a Category.Parameter name
            // string.
            if (limitStoreObj.isLowLimitPvid())
            {
              limitLowPvidIndex = limitStoreObj.getLowLimitPvidRef();
              isLowPvidIndex = true;
            }
            else
            {
              lowLimitValue = BFloat.make(limitStoreObj.getLowLimit());
            }
            if (limitStoreObj.isHighLimitPvid())
            {
              limitHighPvidIndex = limitStoreObj.getHighLimitPvidRef();
              isHighPvidIndex = true;
            }
            else
            {
              highLimitValue = BFloat.make(limitStoreObj.getHighLimit());
            }
            if ((isHighPvidIndex == true) || (isLowPvidIndex == true))
            {
              BParameterStore compareParameterStore = (BParameterStore)fileSection1.getParameterTable();
              
              int compareNoOfParameters = compareParameterStore.getLengthCounter();
              // Scans all parameter rows for those whose PVID equals a referenced PVID. Each flag
              // is cleared once its limit is resolved, so the scan stops as soon as both are done.
              // A reference that matches no row leaves that limit null. The index -1 marks "no
              // reference" and matches no row whose PVID is non-negative.
              for (int compareParamIndex = 0; compareParamIndex < compareNoOfParameters; compareParamIndex++)
              {
                BParameter compareParameter = (BParameter)compareParameterStore.get("row" + compareParamIndex);
                String catName = null;
                if ((limitHighPvidIndex == (int)compareParameter.getPVID()) || (limitLowPvidIndex == (int)compareParameter.getPVID()))
                {
                  int catAccumParameter = 0;
                  // Finds the owning category by adding up parameter counts until the total covers
                  // this row. For example, with counts 3, 4 and 2 and row 5, the totals are 3,
                  // which is below 6, then 7, which reaches 6, so the second category owns it.
                  for (int paramCategIndex = 0; paramCategIndex < noOfCategs; paramCategIndex++)
                  {
                    BCategory compareCategory = (BCategory)categoryStore.get("row" + paramCategIndex);
                    
                    catAccumParameter += (int)compareCategory.getNoOfParameters();
                    if (catAccumParameter >= compareParamIndex + 1)
                    {
                      int catLabelIdx = (int)compareCategory.getLabelIndex();
                      BKFLable categLabelObj = (BKFLable)((BKFLabelStore)fileSection1.getLabelTable()).get("row" + catLabelIdx);
                      
                      catName = categLabelObj.getLabelName();
                      break;
                    }
                  }
                  // Joins the category label and the parameter label with a dot, both unescaped.
                  String categLabelName = catName + '.';
                  int paramLabelIdx = (int)compareParameter.getLabelIndex();
                  BKFLable paramLabelObj = (BKFLable)((BKFLabelStore)fileSection1.getLabelTable()).get("row" + paramLabelIdx);
                  catName = categLabelName + paramLabelObj.getLabelName();
                }
                // Both checks can match the same row when the high and low limits refer to the
                // same PVID, and both limits then get the same name.
                if (limitHighPvidIndex == (int)compareParameter.getPVID())
                {
                  highLimitValue = BString.make(catName);
                  isHighPvidIndex = false;
                }
                if (limitLowPvidIndex == (int)compareParameter.getPVID())
                {
                  lowLimitValue = BString.make(catName);
                  isLowPvidIndex = false;
                }
                if ((isHighPvidIndex == false) && (isLowPvidIndex == false)) {
                  break;
                }
              }
            }
            int stepSize = (int)limitStoreObj.getStepSize();
            
            // incDec carries the limits row's step size truncated to int.
            parameterDetailsConfig.add("lowLimit", lowLimitValue);
            parameterDetailsConfig.add("highLimit", highLimitValue);
            parameterDetailsConfig.add("incDec", BInteger.make(stepSize));
          }
          else
          {
            // Enumerated parameters get an enumRange string instead of limits; see addEnumeration.
            int enumIndex = (int)parameter.getLimitIndex();
            
            addEnumeration(parameterDetailsConfig, enumIndex);
          }
          // For PVIDs of 24576 and up, the send table decides whether this is a time value. The
          // first row whose local PVID equals this PVID and whose remote PVID is one of the five
          // switch values marks it as a time parameter with the mapped timeComponent code, and the
          // search stops there. A matching row with any other remote PVID leaves the scan running.
          if (pvid >= 24576)
          {
            BPVIDSendTable sendTable = null;
            for (int sendTableIndex = 0; sendTableIndex < this.objSendTableStore.getLengthCounter(); sendTableIndex++)
            {
              sendTable = (BPVIDSendTable)this.objSendTableStore.get("row" + sendTableIndex);
              if (pvid == sendTable.getLocalPVID())
              {
                switch ((int)sendTable.getRemotePVID())
                {
                case 49153: 
                  this.timeParameter = true;
                  parameterDetailsConfig.add("timeComponent", BInteger.make(4));
                  break;
                case 49154: 
                  this.timeParameter = true;
                  parameterDetailsConfig.add("timeComponent", BInteger.make(3));
                  break;
                case 49155: 
                  this.timeParameter = true;
                  parameterDetailsConfig.add("timeComponent", BInteger.make(1));
                  break;
                case 49156: 
                  this.timeParameter = true;
                  parameterDetailsConfig.add("timeComponent", BInteger.make(2));
                  break;
                case 49152: 
                  this.timeParameter = true;
                  parameterDetailsConfig.add("timeComponent", BInteger.make(5));
                }
                if (this.timeParameter == true)
                {
                  parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(7));
                  
                  parameterDetailsConfig.add("autoBind", BBoolean.make(true));
                  break;
                }
              }
            }
            // Non-time parameters here become type-2 entries with an in/out slot. Each remote PVID
            // the send table lists for this local PVID is recorded in the in/out map, and an entry
            // for this PVID in objSendTableMap also links the slot into the input map.
            if (this.timeParameter == false)
            {
              parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(2));
              
              setNoOfDecimals(parameter, parameterDetailsConfig);
              if (1.0F == parameter.getEnableInvalid()) {
                parameterDetailsConfig.add("allowNullChk", BBoolean.make(true));
              } else {
                parameterDetailsConfig.add("allowNullChk", BBoolean.make(false));
              }
              // The generated slot name is the key used in both map updates below, paired with
              // objKFName.
              String inSlotName = this.objKFWallModule.generateKFInOutSlot(parameterDetailsConfig);
              
              List remotePVIDlist = getRemotePVIDFromSendTable(this.objSendTableStore, pvid);
              for (Iterator i = remotePVIDlist.iterator(); i.hasNext();)
              {
                int remotePVID = ((Integer)i.next()).intValue();
                BUpload.updateInOutMap(this.objInOutSlotsMap, remotePVID, BUpload.createInOutMapKey(this.objKFName, inSlotName));
              }
              if (this.objSendTableMap.containsKey(new Integer(pvid)))
              {
                Integer mappedParameterPVID = (Integer)this.objSendTableMap.get(new Integer(pvid));
                BUpload.updateInputMap(this.objInSlotsMap, mappedParameterPVID, BUpload.createInMapValue(this.objKFName, inSlotName));
              }
            }
          }
          // These range checks are separate ifs, but their ranges do not overlap. Every parameter
          // in 16384-24575 becomes type 6, and only the three listed PVIDs also get a calibration
          // default and a Sensor code.
          if ((pvid >= 16384) && (pvid < 24576))
          {
            paramComponent = 6;
            switch (pvid)
            {
            case 16384: 
              parameterDetailsConfig.add("defaultText", BFloat.make(sensorCalibration.getTempCalibration()));
              parameterDetailsConfig.add("Sensor", BInteger.make(0));
              break;
            case 16385: 
              parameterDetailsConfig.add("defaultText", BFloat.make(sensorCalibration.getHumidityCalibration()));
              parameterDetailsConfig.add("Sensor", BInteger.make(1));
              break;
            case 16386: 
              parameterDetailsConfig.add("defaultText", BFloat.make(sensorCalibration.getCo2Calibration()));
              parameterDetailsConfig.add("Sensor", BInteger.make(2));
            }
            parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(paramComponent));
            setNoOfDecimals(parameter, parameterDetailsConfig);
          }
          // Each parameter here becomes type 1, takes the next set-point row as its default and
          // gets an output slot; the remote PVIDs from the send table feed the output map.
          if ((pvid >= 12288) && (pvid < 16384))
          {
            parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(1));
            setNoOfDecimals(parameter, parameterDetailsConfig);
            BWMSetPoints wmSetPoints = (BWMSetPoints)wmSetPointsStore.get("row" + wmStartIndex);
            
            parameterDetailsConfig.add("defaultText", BFloat.make(wmSetPoints.getValue()));
            
            // Advanced only here, so the returned index counts the parameters of this range across
            // all categories.
            wmStartIndex++;
            if (1.0F == parameter.getEnableInvalid()) {
              parameterDetailsConfig.add("allowNullChk", BBoolean.make(true));
            } else {
              parameterDetailsConfig.add("allowNullChk", BBoolean.make(false));
            }
            String outSlotName = this.objKFWallModule.generateKFOutSlot(parameterDetailsConfig);
            List secionFiveRemotePVIDList = getRemotePVIDFromSendTable(this.objSendTableStore, pvid);
            for (Iterator i = secionFiveRemotePVIDList.iterator(); i.hasNext();)
            {
              int remotePVID = ((Integer)i.next()).intValue();
              BUpload.updateOutputMap(this.objOutSlotsMap, remotePVID, BUpload.createOutMapKey(this.objKFName, outSlotName));
            }
          }
        }
        else if ((pvid >= 8192) && (pvid < 12288))
        {
          if (1.0F == parameter.getEnableInvalid()) {
            parameterDetailsConfig.add("allowNullChk", BBoolean.make(true));
          }
          switch (pvid)
          {
          case 8192: 
            paramComponent = 3;
            parameterDetailsConfig.add("defaultSensor", BFloat.make(sensorCalibration.getTempCalibration()));
            // tempUnit is added only for unit values 0 or 1; any other value leaves it absent.
            if (0.0F == toolNameDefault.getTemperatureUnit()) {
              parameterDetailsConfig.add("tempUnit", BInteger.make(0));
            } else if (1.0F == toolNameDefault.getTemperatureUnit()) {
              parameterDetailsConfig.add("tempUnit", BInteger.make(1));
            }
            // modelNumberAccToSensors is inherited state: a temperature parameter only raises
            // negative values to 0, while a humidity parameter sets it to 1, so a humidity
            // parameter gives 1 whichever of the two comes first.
            if (this.modelNumberAccToSensors <= 0) {
              this.modelNumberAccToSensors = 0;
            }
            break;
          case 8193: 
            paramComponent = 5;
            parameterDetailsConfig.add("defaultSensor", BFloat.make(sensorCalibration.getHumidityCalibration()));
            
            this.modelNumberAccToSensors = 1;
            break;
          case 8194: 
            paramComponent = 4;
            parameterDetailsConfig.add("defaultSensor", BFloat.make(sensorCalibration.getCo2Calibration()));
          }
          parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(paramComponent));
          
          setNoOfDecimals(parameter, parameterDetailsConfig);
          String outSlotName = this.objKFWallModule.generateKFOutSlot(parameterDetailsConfig);
          
          List secionFiveRemotePVIDList = getRemotePVIDFromSendTable(this.objSendTableStore, pvid);
          for (Iterator i = secionFiveRemotePVIDList.iterator(); i.hasNext();)
          {
            int remotePVID = ((Integer)i.next()).intValue();
            BUpload.updateOutputMap(this.objOutSlotsMap, remotePVID, BUpload.createOutMapKey(this.objKFName, outSlotName));
          }
        }
        else
        {
          // Below 8192, the colon flag marks a time parameter with timeComponent 0 and no slot.
          // Otherwise the parameter becomes a type-0 input, enumerated when flagged, and is linked
          // into the input map when objSendTableMap has an entry for its PVID.
          int type = 0;
          if (1.0F == parameter.getColon())
          {
            this.timeParameter = true;
            parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(7));
            parameterDetailsConfig.add("autoBind", BBoolean.make(true));
            
            parameterDetailsConfig.add("timeComponent", BInteger.make(0));
          }
          else
          {
            parameterDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.make(type));
            
            setNoOfDecimals(parameter, parameterDetailsConfig);
            if (parameter.getEnumeration() != 0.0F)
            {
              int enumIndex = (int)parameter.getLimitIndex();
              addEnumeration(parameterDetailsConfig, enumIndex);
            }
            String inSlotName = this.objKFWallModule.generateKFInSlot(parameterDetailsConfig);
            if (this.objSendTableMap.containsKey(new Integer(pvid)))
            {
              Integer outSlotIndex = (Integer)this.objSendTableMap.get(new Integer(pvid));
              
              BUpload.updateInputMap(this.objInSlotsMap, outSlotIndex, BUpload.createInMapValue(this.objKFName, inSlotName));
            }
          }
        }
        // Runs for every parameter, whatever its branch. Editable is set only when the parameter
        // is viewable by the tenant and its editable flag is exactly 1.
        outputSlotCounter = setParamViewableEditable(objWMConfig, parameterDetailsConfig, outputSlotCounter);
        if ((true == parameterDetailsConfig.getViewableByTenant()) && (1.0F == parameter.getEditable())) {
          setEditableProperty(parameterDetailsConfig);
        }
      }
    }
    this.objKFConfig.setCategoryParameterConfig(categoryParameterConfig);
    
    return wmStartIndex;
  }
  
  /**
   * Reads row outputSlotCounter of objWMConfig as a BFloat; exactly 1.0 makes the parameter
   * viewable and any other value hides it. Returns the counter plus one so the caller's next
   * parameter reads the next row.
   */
  protected int setParamViewableEditable(BWMConfig objWMConfig, BParamDetailsConfig parameterDetailsConfig, int outputSlotCounter)
  {
    if (1.0F == ((BFloat)objWMConfig.get("row" + outputSlotCounter)).getFloat()) {
      parameterDetailsConfig.setViewableByTenant(true);
    } else {
      parameterDetailsConfig.setViewableByTenant(false);
    }
    outputSlotCounter++;
    return outputSlotCounter;
  }
  
  /**
   * Only parameter types 1, 2, 6 and 7 can become tenant-editable; other types are left as they
   * are, and this method never clears the flag.
   */
  protected void setEditableProperty(BParamDetailsConfig parameterDetails)
  {
    switch (parameterDetails.getParameterType().getOrdinal())
    {
    case 1: 
    case 2: 
    case 6: 
    case 7: 
      parameterDetails.setEditableByTenant(true);
    }
  }
  
  /**
   * Builds a new password config on every call and always stores it; when the tool config's flag
   * differs from PASSWORD_ENABLED, the stored config keeps its defaults. The label read from row5
   * requires section five to have been parsed first.
   */
  private final void uploadPasswordConfig(BToolConfig objToolConfig)
  {
    BPasswordConfig passwordConfig = new BPasswordConfig();
    if (objToolConfig.getPasswordEnabled() == BPasswordConfig.PASSWORD_ENABLED)
    {
      passwordConfig.setEnablePwdProtection(true);
      passwordConfig.setPassword(objToolConfig.getPassword());
      passwordConfig.setPwdLabel(((BTopAlphaNumericAlertLabel)this.objTopAlphaNumericAlertLabelStore
        .get("row5"))
        .getAlertLabel());
    }
    this.objKFConfig.setPasswordConfig(passwordConfig);
  }
  
  /**
   * Builds a string of the form "value=label, value=label|default=label" from a contiguous run of
   * enumeration-label rows. For example, with start 2 and end 3, rows holding 0 "Off" and 1 "On",
   * and default row 3, the result is "0=Off, 1=On|1=On". If end is below start, the range part is
   * empty and the string begins with "|".
   */
  protected void addEnumeration(BParamDetailsConfig objParamDetailsConfig, int enumIndex)
  {
    BEnumeration objEnumeration = (BEnumeration)this.objEnumStore.get("row" + enumIndex);
    
    int endIndex = (int)objEnumeration.getEndEnumIndex();
    int startIndex = (int)objEnumeration.getStartEnumIndex();
    int labelIndexDefaultValue = (int)objEnumeration.getDefaultLabelIndex();
    
    // The default row is looked up on its own, so it need not lie inside the start to end range.
    BEnumerationLabel enumLabelObj = (BEnumerationLabel)this.objEnumLabelStore.get("row" + labelIndexDefaultValue);
    
    int curntEnumVal = (int)enumLabelObj.getValue();
    

    StringBuffer enumRangeValue = new StringBuffer();
    int counter = startIndex;
    for (; counter <= endIndex; counter++)
    {
      BEnumerationLabel enumLabelObj2 = (BEnumerationLabel)this.objEnumLabelStore.get("row" + counter);
      enumRangeValue.append((int)enumLabelObj2.getValue());
      enumRangeValue.append("=");
      enumRangeValue.append(enumLabelObj2.getLabelName());
      if (counter < endIndex) {
        enumRangeValue.append(", ");
      }
    }
    enumRangeValue.append("|");
    enumRangeValue.append(curntEnumVal);
    enumRangeValue.append("=");
    enumRangeValue.append(enumLabelObj.getLabelName());
    
    objParamDetailsConfig.setIsEnumerator(true);
    
    objParamDetailsConfig.add("enumRange", BString.make(enumRangeValue.toString()));
  }
  
  /**
   * Registers this class with the framework's type system; getType returns it.
   */
  public static final Type TYPE = Sys.loadType(BZioEnhDeCompiler.class);
  
  /**
   * Clears the cached section references and the schedule flag; the stores cached from sections
   * four and five are left as they are.
   */
  private final void resetFields()
  {
    this.fileSection4 = null;
    this.fileSection5 = null;
    this.bScheduleCategPresent = false;
  }
  
  /**
   * Starts every instance with cleared sections and the schedule flag false.
   */
  public BZioEnhDeCompiler()
  {
    resetFields();
  }
}

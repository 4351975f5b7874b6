package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.workbench.nav.tree.BNavTree;

/**
 * Configures the categories and their parameters for the wall module. The widgets shown follow the
 * parameter type and the selected model.
 */
public class BCategoriesAndParameterPane extends BKFPaneBase
{
  
  public static final Type TYPE;
  
  /**
   * Icon path suffixes for the parameter type list, one for each enum ordinal and in the same
   * order.
   */
  public static String[] paramTypeStrArr;
 
  /**
   * Icon path suffixes for the sensor list, one for each sensor ordinal and in the same order.
   */
  public static String[] sensorTypeStrArr;

  BCategoryParameterConfig bCategoryParamConfig;
 
  String sessionId;
  
  
  UIFwController cntl;
           
  
  BTreeViewPane treeutility;
  
  BListDropDown parameterTypeDrpDown;
  
  BLabel incrementDecrement;
  
  BLabel incrementDecrementTxt1;
  
  BListDropDown incrementDecrementDrpDown;
  
  BLabel defaultValue;
  
  BFloatTextField defaultValueTxt;
  
  BFloatTextField defaultValueTxtForWM;
  
  BLabel lowLimit1;
  
  BLabel highLimit1;
  
  BFloatTextField lowLimitTxt1;
  
  BFloatTextField highLimitTxt1;
  
  BCheckBox allowNullValueChk;
  
  BLabel lowLimit1DynamicValue;
  
  BLabel highLimit1DynamicValue;
  
  BFloatTextField lowLimitTxt1DynamicValue;
  
  BFloatTextField highLimitTxt1DynamicValue;
  
  BCheckBox allowNullValChkDynValue;
  
  BLabel defaultSensorOffsetValue;
  
  BLabel defaultSensorOffsetValue1;
  
  BFloatTextField defaultSensorOffsetTxt;
  
  BLabel showTemperatureUnits;
  
  BLabel showTemperatureUnits1;
  
  BListDropDown showTemperatureUnitsDrpDown;
  
  BLabel defaultValueDynamic;
  
  BFloatTextField defaultValueTxtDynamic;
  
  BLabel incrementDecrementDynamic;
  
  BListDropDown incDecDrpDwnDyn;
  
  BLabel noOfDecimalsDyn;
  
  BListDropDown noOfDecimalsDrpDwnDyn;
  
  BLabel lowLimit;
  
  BFloatTextField lowLimitTxt;
  
  BLabel highLimit;
  
  BFloatTextField highLimitTxt;
  
  BCheckBox allowNullValueChkDyn;

  BLabel incDec1;
  
  BListDropDown incDecDrpDown1;
  
  BLabel noOfDec1;
  
  BListDropDown noOfDecDrpDown1;
  
  BLabel lowLimitDyn;
  
  BFloatTextField lowLimitTxt1Dynamic;
  
  BLabel highLimit1Dyn;
  
  BFloatTextField highLimitTxt1Dyn;
  
  BCheckBox allowNullValueChk1;
  
  BCheckBox automaticallyBindToContl;
  
  BLabel timeComponent;
  
  BListDropDown timeComponentDrpDown;
  
  BCheckBox autoBindToContlDynamic;
  
  BLabel autoBindToContl1;
  
  BLabel selectSensor;
  
  BListDropDown selSensorDrpDown;
  
  BLabel noOfDecimalsSensor;
  
  BLabel noOfDecimalsTxt1Sensor;
  
  BListDropDown noOfDecimalsDrpDownSensor;
  
  //************* Enumeration range used for Parameter type drop down*****
  
  BEnumRange eParameterType;
  
  //************* Enumeration range used for NoOfDecimals drop down*****
  
  BEnumRange eParameterDecimals;
  
  //************* Enumeration range used for Time component drop down*****
  
  BEnumRange eTimeComponent;
  
  //************* Enumeration range used for Show temperatures in drop down*****
  
  BEnumRange eTempUnits;
  
  //************* Enumeration range used for Increment/Decrement drop down*****
  
  BEnumRange eIncDec;
  
  //************* Enumeration range used for Select Sensor drop down*****
  
  BEnumRange eParamSensors;
  
  BCheckBox cbxParamEnumerator;
  
  BTextEditorPane txtFldParamEnumerator;
  
  BButton btnDefineEnumRange;
  
  BCheckBox cbxParamEnumerator_1;
  
  BTextEditorPane txtFldParamEnumerator_1;
  
  BButton btnDefineEnumRange_1;
  
  BCheckBox cbxParamEnumerator_2;
  
  BTextEditorPane txtFldParamEnumerator_2;
  
  BButton btnDefineEnumRange_2;
  
  BButton btnHighLimitBrowse;
  
  BButton btnLowLimitBrowse;
  
  BButton btnLowLimitBrowse1;
  
  BButton btnHighLimitBrowse1;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTypeDrpDown;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterDecimals;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTempUnits;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumIncrementDecrementValue;
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamSensors;
  
  /**
   * Proposes the first free name of the form ParamN, with N counting from 1, in the category that
   * is selected or that holds the selected parameter. It returns an empty string when there is no
   * selection or the category has no child array.
   */
  public String getPossibleInOutputName(BNavTree tree)
  {
    String possibleName = "";
    int increment = 1;
    boolean flag = true;

    BComponent selectedNode = (BComponent) (tree.getSelectedObject());
    
    // When a parameter rather than a category is selected, its parent category is used, so the
    // suggestion never depends on which parameter was clicked.
    if (!treeutility.isCategory())
    {
      selectedNode = (BComponent) (tree.getSelectionParent());
    }
    
    if (null != selectedNode)
    {
      // The category config is looked up by the tree node's name, so node names and child names of
      // bCategoryParamConfig must stay in step.
      BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig) this.bCategoryParamConfig.get(selectedNode.getName());
      
      // The Class for the parameter config array is resolved once and cached in the static field
      // for later calls.
      BParamDetailsConfig[] paramDetails = (BParamDetailsConfig[]) categoryDetails.getChildren (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig);
      
      if (null != paramDetails)
      {
        int length = paramDetails.length;
        // Keeps trying "Param" + increment until no existing parameter of the category has that
        // name. Each attempt rescans every child, so the cost grows with the square of the
        // parameter count.
        while (flag == true)
        {
          // With no parameters yet, the first name is used directly without a scan.
          if (length == 0)
          {
            possibleName = "Param1";
            return possibleName;
          }
          else
          {
            possibleName = "Param" + increment;
            
            for (int i = 0; i < length; i++)
            {
              String paramName = paramDetails[i].getName();
              // Equality is tested case-insensitively, so an existing "param1" also blocks
              // "Param1". When the inner loop runs to the end without a match, flag is left false
              // and the outer loop stops with the current candidate. A match sets flag true, bumps
              // the counter and restarts the scan. For example, existing names Param1, Param2 and
              // Param4 give Param3.
              flag = paramName.toLowerCase().compareTo(possibleName.toLowerCase()) == 0 ? true : false;
              
              if (flag == false)
              {
                continue;
              }
              else
              {
                increment++;
                break;
              }
            }
          }
        }
      }
    }
    
    
    return possibleName;
    
  }
  
  /**
   * Same search as getPossibleInOutputName but with the upper-case prefix PARAM. Because the
   * comparison ignores case, a parameter named Param1 still makes this return PARAM2.
   */
  public String getPossibleOutputName(BNavTree tree)
  {
    String possibleName = "";
    int increment = 1;
    boolean flag = true;

    BComponent selectedNode = (BComponent) (tree.getSelectedObject());
    
    if (!treeutility.isCategory())
    {
      selectedNode = (BComponent) (tree.getSelectionParent());
    }
    
    if (null != selectedNode)
    {
      BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig) this.bCategoryParamConfig.get(selectedNode.getName());
      
      BParamDetailsConfig[] paramDetails = (BParamDetailsConfig[]) categoryDetails.getChildren (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig);
      
      if (null != paramDetails)
      {
        int length = paramDetails.length;
        while (flag == true)
        {
          if (length == 0)
          {
            possibleName = "PARAM1";
            return possibleName;
          }
          else
          {
            possibleName = "PARAM" + increment;
            
            for (int i = 0; i < length; i++)
            {
              String paramName = paramDetails[i].getName();
              // A case-insensitive match counts as taken, so names that differ only in case are
              // never proposed.
              flag = paramName.toLowerCase().compareTo(possibleName.toLowerCase()) == 0 ? true : false;
              
              if (flag == false)
              {
                continue;
              }
              else
              {
                increment++;
                break;
              }
            }
          }
        }
      }
    }
    
    
    return possibleName;
  }
  
  /**
   * Hides every type-specific widget and clears the secondary enumerator texts, so only the
   * widgets for the chosen parameter type are shown again later. The primary enumerator controls
   * depend only on the wall module model.
   */
  private final void onLoadInVisibleWidgets()
  {
    this.incrementDecrement.setVisible(false);
    this.incrementDecrementTxt1.setVisible(false);
    this.incrementDecrementDrpDown.setVisible(false);
    
    this.defaultValue.setVisible(false);
    this.defaultValueTxt.setVisible(false);
    this.defaultValueTxtForWM.setVisible(false);
    this.lowLimit1.setVisible(false);
    this.highLimit1.setVisible(false);
    this.lowLimitTxt1.setVisible(false);
    this.highLimitTxt1.setVisible(false);
    this.allowNullValueChk.setVisible(false);
    
    this.lowLimit1DynamicValue.setVisible(false);
    this.highLimit1DynamicValue.setVisible(false);
    this.lowLimitTxt1DynamicValue.setVisible(false);
    this.highLimitTxt1DynamicValue.setVisible(false);
    this.allowNullValChkDynValue.setVisible(false);
    
    this.defaultSensorOffsetValue.setVisible(false);
    this.defaultSensorOffsetValue1.setVisible(false);
    this.defaultSensorOffsetTxt.setVisible(false);
    this.showTemperatureUnits.setVisible(false);
    this.showTemperatureUnits1.setVisible(false);
    this.showTemperatureUnitsDrpDown.setVisible(false);
    
    this.defaultValueDynamic.setVisible(false);
    this.defaultValueTxtDynamic.setVisible(false);
    this.incrementDecrementDynamic.setVisible(false);
    this.incDecDrpDwnDyn.setVisible(false);
    this.noOfDecimalsDyn.setVisible(false);
    this.noOfDecimalsDrpDwnDyn.setVisible(false);
    this.lowLimit.setVisible(false);
    this.lowLimitTxt.setVisible(false);
    this.highLimit.setVisible(false);
    this.highLimitTxt.setVisible(false);
    this.allowNullValueChkDyn.setVisible(false);
    
    this.incDec1.setVisible(false);
    this.incDecDrpDown1.setVisible(false);
    this.noOfDec1.setVisible(false);
    this.noOfDecDrpDown1.setVisible(false);
    this.lowLimitDyn.setVisible(false);
    this.lowLimitTxt1Dynamic.setVisible(false);
    this.highLimit1Dyn.setVisible(false);
    this.highLimitTxt1Dyn.setVisible(false);
    this.allowNullValueChk1.setVisible(false);
    
    this.automaticallyBindToContl.setVisible(false);
       
    this.timeComponent.setVisible(false);
    this.timeComponentDrpDown.setVisible(false);
    this.autoBindToContlDynamic.setVisible(false);
    this.autoBindToContl1.setVisible(false);
    
    this.selectSensor.setVisible(false);
    this.selSensorDrpDown.setVisible(false);
    this.noOfDecimalsSensor.setVisible(false);
    this.noOfDecimalsTxt1Sensor.setVisible(false);
    this.noOfDecimalsDrpDownSensor.setVisible(false);
    
    this.cbxParamEnumerator_1.setVisible(false);
    
    this.txtFldParamEnumerator_1.setVisible(false);
    this.txtFldParamEnumerator_1.setText("");
    this.btnDefineEnumRange_1.setVisible(false);
    
    this.cbxParamEnumerator_2.setVisible(false);
    this.txtFldParamEnumerator_2.setVisible(false);
    this.txtFldParamEnumerator_2.setText("");

    this.btnDefineEnumRange_2.setVisible(false);
    
    this.btnLowLimitBrowse.setVisible(false);
    this.btnHighLimitBrowse.setVisible(false);
    
    this.btnLowLimitBrowse1.setVisible(false);
    this.btnHighLimitBrowse1.setVisible(false);    
    
    int selectedWallModule = getSelectedWallModule();
    
    // the parameter enumerator widgets are only shown for wall module models 3 to 6
    if ((3 == selectedWallModule) ||
       (4 == selectedWallModule) ||
        (5 == selectedWallModule) ||
            (6 == selectedWallModule))
    {
      this.cbxParamEnumerator.setVisible(true);
      this.txtFldParamEnumerator.setVisible(true);
      // The enumerator text is cleared each time, so a previous parameter's range is not carried
      // over.
      this.txtFldParamEnumerator.setText("");
      this.btnDefineEnumRange.setVisible(true);   
      
      // Each Define button is enabled only while its checkbox is ticked. The _1 and _2 buttons get
      // their enabled state here even though they stay hidden.
      if(this.cbxParamEnumerator.isSelected() == true){
    	  this.btnDefineEnumRange.setEnabled(true); 
      }else {
    	  this.btnDefineEnumRange.setEnabled(false);
      }
      
      if(this.cbxParamEnumerator_1.isSelected() == true){
    	  this.btnDefineEnumRange_1.setEnabled(true); 
      }else {
    	  this.btnDefineEnumRange_1.setEnabled(false);
      }
      
      if(this.cbxParamEnumerator_2.isSelected() == true){
    	  this.btnDefineEnumRange_2.setEnabled(true); 
      }else {
    	  this.btnDefineEnumRange_2.setEnabled(false);
      }
    }
    else
    {
      this.cbxParamEnumerator.setVisible(false);
      this.txtFldParamEnumerator.setVisible(false);
      this.btnDefineEnumRange.setVisible(false);
    }
  }
  
  /**************************************************************************************
   * The function is used to get the wall module selected                                *
   *                                                                                     *
   * @return Wall module model selected                                                  *
   **************************************************************************************/
  private final int getSelectedWallModule()
  {
    // Reads the wall module bean from this pane's session, so sessionId must be set before any
    // widget is refreshed.
    BSBusWallModule bWallModule = (BSBusWallModule) cntl.getSession(this.sessionId).getBean("sBusWallModule");
    
    // Returns the model's enum ordinal, which the 3 to 6 check above relies on.
    return bWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected().getOrdinal();
  }
  
  /**************************************************************************************
   * The function is used to initialize parameter type drop down                         *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeParameterDrpDown()
  {
    BList paramlist = this.parameterTypeDrpDown.getList();
    // Clearing first lets the method be called again without duplicating entries.
    paramlist.removeAllItems();
    // The enum's Type is loaded once per class, then the range is rebuilt on every call.
    Class paramTypeClass =  class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTypeDrpDown == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTypeDrpDown = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTypeDrpDown;
    
    this.eParameterType = BEnumRange.make(Sys.loadType(paramTypeClass));
    
    // Without a range the list is left empty and no selection is made.
    if ( null != eParameterType )
    {
    // iterate through enum ranges and add them to the drop down list
    {
      int[] currentSensorsrange = eParameterType.getOrdinals();
      
      for (int i = 0; i < currentSensorsrange.length; i++)
      {
        String localModeType = eParameterType.getDisplayTag(currentSensorsrange[i], null);
        // paramTypeStrArr is indexed by list position and must have at least as many entries as
        // the enum has ordinals, or this throws. Each entry is appended directly after the module
        // name, so it has to carry its own path separator.
        BIcon icon =    BIcon.make("module://"+TYPE.getModule().getModuleName()+paramTypeStrArr[i]);
        BImage image = BImage.make(icon);
        // The display tag is treated as a lexicon key, and the leading spaces pad the text away
        // from the icon.
        paramlist.addItem(image,"  "+new BUtilityClass().getTextFromLexicon(localModeType));
      }
      // Resets the selection to the first parameter type after every rebuild.
      this.parameterTypeDrpDown.setSelectedIndex(0);
    }
    
    

    }
    
  }
  
  
  /**************************************************************************************
   * The function is used to initialize decimals drop down                                *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeDecimalsDrpDown(BListDropDown decimalsDrpDown)
  {
    BList paramlist = decimalsDrpDown.getList();
    paramlist.removeAllItems();
   
    Class decimalsClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterDecimals == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterDecimals = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterDecimals;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterDecimals;
    
    // The decimals range only decides how many entries are offered.
    this.eParameterDecimals = BEnumRange.make(Sys.loadType(decimalsClass));
    
    if ( null != eParameterDecimals )
    {
    // iterate through enum ranges and add them to the drop down list
    {
      int[] currentSensorsrange = eParameterDecimals.getOrdinals();
      
      for (int i = 0; i < currentSensorsrange.length; i++)
      {
        // The list holds the values 0 to count-1 by position, not the enum's ordinals or display
        // tags, so the selected item is itself the number of decimals.
        BInteger value = BInteger.make(i);
        paramlist.addItem(value);
      }
      decimalsDrpDown.setSelectedIndex(0);
    }
    
    

    }
    
  }
  
  
  /**************************************************************************************
   * The function is used to initialize temperature units drop down                      *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeTemperatureDrpDown(BListDropDown tempDrpDown)
  {
    BList paramlist = tempDrpDown.getList();
    paramlist.removeAllItems();
    Class tempUnitsClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTempUnits == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTempUnits = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTempUnits;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTempUnits;
    
    this.eTempUnits = BEnumRange.make(Sys.loadType(tempUnitsClass));
    
    if ( null != eTempUnits )
    {
    // iterate through enum ranges and add them to the drop down list
    {
      int[] currentSensorsrange = eTempUnits.getOrdinals();
      
      for (int i = 0; i < currentSensorsrange.length; i++)
      {
        String localModeType = eTempUnits.getDisplayTag(currentSensorsrange[i], null);
       
        // Temperature units appear in ordinal order, so the list position equals the ordinal
        // index.
        paramlist.addItem(new BUtilityClass().getTextFromLexicon(localModeType));
      }
      tempDrpDown.setSelectedIndex(0);
    }
    
    

    }
    
  }
  
  /**************************************************************************************
   * The function is used to initialize time comp drop down                               *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeTimeCompDrpDwn(BListDropDown timeCompDrpDwn)
  {
    BList paramlist = timeCompDrpDwn.getList();
    paramlist.removeAllItems();
    
    
    Class timeCompClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParamTimeComponent;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent;
    
    this.eTimeComponent = BEnumRange.make(Sys.loadType(timeCompClass));
    
    if( null != eTimeComponent )
    {
    // iterate through enum ranges and add them to the drop down list
    {
      int[] currentTimeComp = eTimeComponent.getOrdinals();
      
      for (int i = 0; i < currentTimeComp.length; i++)
      {
        String timeCompStr = eTimeComponent.getDisplayTag(currentTimeComp[i], null);
       
        // Time components are listed in ordinal order from the lexicon, and the first one is
        // selected by default.
        paramlist.addItem(new BUtilityClass().getTextFromLexicon(timeCompStr));
      }
      timeCompDrpDwn.setSelectedIndex(0);
    }
    
   }
    
  }
  
  /**************************************************************************************
   * The function is used to initialize increment/decrement drop down                    *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeIncDecDrpDown(BListDropDown incDecDrpDown ,int paramType)
  {
    BList paramlist = incDecDrpDown.getList();
    paramlist.removeAllItems();
    
    
    Class incDecClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumIncrementDecrementValue == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumIncrementDecrementValue = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumIncrementDecrementValue;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumIncrementDecrementValue;

    this.eIncDec = BEnumRange.make(Sys.loadType(incDecClass));
    
    if ( null != eIncDec )
    {
    // iterate through enum ranges and add them to the drop down list
    {

      // the parameter type decides the first entry offered
      int index = 0;
      
      // Parameter type 0 hides the first three increment/decrement ordinals and type 1 hides the
      // first one; any other type offers all of them. List position 0 therefore maps to ordinal
      // index 3, 1 or 0 depending on the type, and readers of the selection must add the same
      // offset back.
      if ( paramType == 0)
      {
        index = 3;  
      }
      else if ( paramType == 1)
      {
        index = 1;
      }
      
      int[] currentIncDec = eIncDec.getOrdinals();
      
      for (int i = index; i < currentIncDec.length; i++)
      {
        String timeCompStr = eIncDec.getDisplayTag(currentIncDec[i], null);
       
        paramlist.addItem(new BUtilityClass().getTextFromLexicon(timeCompStr));
      }
      // Selects the first offered entry, which is not ordinal 0 when entries were skipped.
      incDecDrpDown.setSelectedIndex(0);
    }
    
   }
    
  }
  
  /**************************************************************************************
   * The function is used to initialize sensor drop down                                 *
   *                                                                                     *
   **************************************************************************************/
  private final void initializeSensorDrpDown( BListDropDown selSensorDrpDownParam)
  {
    BList paramlist = selSensorDrpDownParam.getList();
    paramlist.removeAllItems();
    
    
    Class sensorsClass = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamSensors == null ? (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamSensors = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParamSensors;", false)) : class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamSensors;
    
    this.eParamSensors = BEnumRange.make(Sys.loadType(sensorsClass));
    
    // iterate through enum ranges and add them to the drop down list
    
    
    int[] currentSensorsrange = eParamSensors.getOrdinals();
    
    for (int i = 0; i < currentSensorsrange.length; i++)
    {
      String localModeType = eParamSensors.getDisplayTag(currentSensorsrange[i], null);
      // sensorTypeStrArr must have an entry for every sensor ordinal, in the same order, following
      // the same module path rule as paramTypeStrArr.
      BIcon icon =    BIcon.make("module://"+TYPE.getModule().getModuleName()+sensorTypeStrArr[i]);
      BImage image = BImage.make(icon);
      
      paramlist.addItem(image,localModeType);
    }
    selSensorDrpDownParam.setSelectedIndex(0);
  }

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BLcdUtils;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.BBitSet;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.NavTreeNode;

/**
 * Pane for editing categories and parameters: it holds the UI fields, shows
 * the screen preview and sets which parameter controls are visible for each
 * parameter kind.
 */
public class BCategoriesAndParameterPane extends BKFPaneBase
{
  BCategoryParameterConfig bCategoryParamConfig;

  BNavTree navTree;

  BTreeViewPane treeutility;

  BCheckBox viewableByTenant;

  BCheckBox editableByTenant;

  BLabel noOfDecimals;

  BLabel noOfDecimals1;

  BListDropDown noOfDecimalsDrpDown;

  BBorderPane scrDispPane;

  BDisplaySegments scrDisplaySegments;

  public BButton previewRightButton;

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

  BCheckBox allowNullValChkDynValue;

  BLabel defaultSensorOffsetValue;

  BLabel defaultSensorOffsetValue1;

  BFloatTextField defaultSensorOffsetTxt;

  BLabel showTemperatureUnits;

  BLabel showTemperatureUnits1;

  BListDropDown showTemperatureUnitsDrpDown;

  BLabel lowLimit;

  BFloatTextField lowLimitTxt;


  BLabel highLimit;

  BFloatTextField highLimitTxt;

  BCheckBox allowNullValueChkDyn;

  BLabel timeComponent;

  BListDropDown timeComponentDrpDown;

  BCheckBox autoBindToContlDynamic;

  BLabel autoBindToContl1;

  BLabel selectSensor;

  BListDropDown selSensorDrpDown;

  BLabel noOfDecimalsSensor;

  BLabel noOfDecimalsTxt1Sensor;

  BListDropDown noOfDecimalsDrpDownSensor;

  BLabel previewTopLine;

  boolean isEdit;

  BEnumRange eTimeComponent;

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

  // cached class used to build the time component enum range
  static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent;


  /**
   * Redraws the screen preview for the tree selection: hides the next-key indicator and disables
   * the preview right button when there is nothing further to step to, then draws the selected
   * node's label and a value picture that depends on the parameter type. Any exception is only
   * traced, so a failed preview leaves the display partly drawn instead of breaking the pane.
   */
  public void showScreenPreview()
  {

    try
    {
      // True means "no further screen to step to"; despite the name, it disables the preview right
      // button rather than enabling it.
      boolean enablePrevNavBtn = false;
      if (navTree != null)
      {

        setPreviewLabel();
        NavTreeNode homeScreen = null;
        NavTreeNode parentNode = null;
        if (navTree.getSelection().getNode() != null)
        {
          parentNode = (NavTreeNode) navTree.getSelection().getNode().getParent();
        }
        if (parentNode != null)
        {
          if (!treeutility.isCategory())
          {
            homeScreen = parentNode;
            // For a parameter, a parent with more than one child means there is a sibling
            // parameter to step to.
            int rightTouchCnt = parentNode.getChildCount();
            NavTreeNode parentOfParentNode = (NavTreeNode) parentNode.getParent();
            if (parentOfParentNode != null)
            {
              boolean yesRPresent = false;
              int leftTouchCnt = parentOfParentNode.getChildCount();
              // Any other category under the same grandparent that holds parameters also counts as
              // a next screen.
              for (int i = 0; i < leftTouchCnt; i++)
              {
                NavTreeNode navNode = (NavTreeNode) parentOfParentNode.getChild(i);
                if (!homeScreen.equals(navNode))
                {
                  if (navNode.getChildCount() > 0)
                  {
                    yesRPresent = true;
                    break;
                  }
                }

              }

              // The right button is switched off only when this is the lone parameter and no other
              // category has parameters.
              if ((rightTouchCnt <= 1) && (yesRPresent == false))
              {
                enablePrevNavBtn = true;
              }

            }
          }
          else
          {
            // For a category, the step-to test uses only the number of children of its parent.
            int rightTouchCnt = parentNode.getChildCount();
            if (rightTouchCnt <= 1)
            {
              enablePrevNavBtn = true;
            }
          }
        }

        if (enablePrevNavBtn == true)
        {
          previewRightButton.setEnabled(false);
          scrDisplaySegments.getNextKeyReference().setVisible(false);

        }
        else
        {
          previewRightButton.setEnabled(true);
          scrDisplaySegments.getNextKeyReference().setVisible(true); //by default we need to show the Right Touch
        }
        // A null selection falls through to the else branch, which blanks the value and label and
        // hides the next key.
        BComponent bc = (BComponent) navTree.getSelectedObject();
        if (bc != null)
        {
          // Clears earlier segments first so a value from the previous selection does not stay on
          // the new preview.
          scrDisplaySegments.hideAllSegments();
          if(bc.getNavName() != null)
            scrDisplaySegments.showLabelInAlphaNumSegments(SlotPath.unescape(bc.getNavName()));
          else
            scrDisplaySegments.showLabelInAlphaNumSegments("");
          // Shows the next key again after hideAllSegments, because that call may have hidden it.
          if (enablePrevNavBtn == false)
          {
            scrDisplaySegments.getNextKeyReference().setVisible(true); //by default we need to show the Right Touch
          }

          if (!treeutility.isCategory())
          {
            BComponent parentComponent = (BComponent) navTree.getSelectionParent();
            // Parameters are looked up in the config by the parent category's name, then by the
            // parameter's own name; a missing entry shows only the label.
            BCategoryDetailsConfig bCatDetails = (BCategoryDetailsConfig) bCategoryParamConfig.get(parentComponent.getName());
            if (bCatDetails != null)
            {
              BParamDetailsConfig bParamDetails = null;
              if (bc.getName() != null)
                bParamDetails = (BParamDetailsConfig) bCatDetails.get(bc.getName());

              if (bParamDetails != null)
              {
                BEnumParameterTypeDrpDown eParamType = (BEnumParameterTypeDrpDown) bParamDetails.getParameterType();
                scrDisplaySegments.showLabelSegForParam(bParamDetails.getParameterBitset());
                if (eParamType == BEnumParameterTypeDrpDown.Time)
                {
                  BEnumParamTimeComponent timeParam = null;

                  try
                  {
                    // The stored timeComponent value is read as an ordinal into the time-component
                    // enum range; if the range was never built or the value is missing, the catch
                    // builds the range and looks the entry up by the escaped node name instead.
                    timeParam = (BEnumParamTimeComponent) eTimeComponent.get(BInteger.make(bParamDetails.get("timeComponent").toString()).getInt());
                  }
                  catch (Exception e)
                  {
                    // Loads the class once and caches it in the static field, so later failures
                    // only rebuild the range.
                    if (class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent == null)
                    {
                      class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParamTimeComponent;", false);

                    }
                    eTimeComponent = BEnumRange.make(Sys.loadType(class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent));
                    timeParam = (BEnumParamTimeComponent) eTimeComponent.get(SlotPath.escape(bc.getName()));
                  }
                  // Date and time parts that show one number get four dashes; time of day gets the
                  // hours and minutes form with two dashes each.
                  if (timeParam == BEnumParamTimeComponent.Hours || timeParam == BEnumParamTimeComponent.Minutes || timeParam == BEnumParamTimeComponent.Month || timeParam == BEnumParamTimeComponent.Year || timeParam == BEnumParamTimeComponent.Day)
                    scrDisplaySegments.showValueInMiddlePosition("----");

                  if (timeParam == BEnumParamTimeComponent.TimeofDay)
                    scrDisplaySegments.showTimeInHours("--", "--");
                }
                if (eParamType == BEnumParameterTypeDrpDown.ValueFromWallModule || eParamType == BEnumParameterTypeDrpDown.SensorOffsetValue)
                {
                  if (bParamDetails.get("defaultText") != null && !bParamDetails.getIsEnumerator())
                  {
                    String valStr = null;
                    // A default equal to the valid-null sentinel, compared as text, is shown as
                    // dashes instead of a number.
                    if (((BFloat) bParamDetails.get("defaultText")).toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
                      scrDisplaySegments.showValueInMiddlePosition("----");
                    else
                    {
                      // Rounds the default to the configured number of decimals before display,
                      // for example 12.346 with 2 decimals shown as "12.35".
                      valStr = String.valueOf(BUtilityClass.setPrecisionAndRoundOff((((BFloat) bParamDetails.get("defaultText")).getFloat()), BInteger.make(bParamDetails.get("noOfDecimals").toString()).getInt(), 6));
                      int dec = valStr.indexOf(".");

                      // With zero decimals the text is cut at the point, so "12.0" shows as "12".
                      // This relies on the value text always holding a '.'; if it did not, indexOf
                      // would return -1 and substring would throw, and the outer catch would only
                      // trace it.
                      if (BInteger.make(bParamDetails.get("noOfDecimals").toString()).getInt() == 0)
                      {

                        scrDisplaySegments.showValueInMiddlePosition(valStr.substring(0, dec));
                      }
                      else
                        scrDisplaySegments.showValueInMiddlePosition(valStr);
                    }
                  }
                  else if (bParamDetails.getIsEnumerator() && eParamType == BEnumParameterTypeDrpDown.ValueFromWallModule)
                  {
                    // An enumerated wall-module value is drawn as the tag of its default entry in
                    // the seven-segment area, instead of as a number.
                    BBitSet displayImage = BBitSet.EMPTY;
                    BLcdUtils.clearLCDBuffer(displayImage);
                    StringBuffer lbl = new StringBuffer(SlotPath.unescape(bParamDetails.getDefaultEnum().getTag()));
                    // Pads short tags with spaces so old segments are overwritten. The loop runs
                    // up to and including 4, so a 2-character tag ends as 5 characters.
                    if (lbl.length() < 4)
                    {
                      for (int j = lbl.length(); j <= 4; j++)
                      {
                        lbl.append(" ");
                      }
                    }
                    displayImage = BLcdUtils.dispLabel7(lbl, displayImage);
                    // refresh replaces the whole image, so the label and next-key state are set
                    // again after it.
                    scrDisplaySegments.refresh(displayImage);
                    if(bc.getNavName() != null)
                      scrDisplaySegments.showLabelInAlphaNumSegments(SlotPath.unescape(bc.getNavName()));
                    else
                      scrDisplaySegments.showLabelInAlphaNumSegments("");

                    if (enablePrevNavBtn == true)
                    {
                      previewRightButton.setEnabled(false);
                      scrDisplaySegments.getNextKeyReference().setVisible(false);

                    }
                    else
                    {
                      previewRightButton.setEnabled(true);
                      scrDisplaySegments.getNextKeyReference().setVisible(true); //by default we need to show the Right Touch
                    }
                  }
                  else
                    scrDisplaySegments.showValueInMiddlePosition("----");
                }
                else if (eParamType == BEnumParameterTypeDrpDown.ValueFromController || eParamType == BEnumParameterTypeDrpDown.DynamicValue || eParamType == BEnumParameterTypeDrpDown.TemperatureFromWallModule || eParamType == BEnumParameterTypeDrpDown.HumidityFromWallModule || eParamType == BEnumParameterTypeDrpDown.CO2FromWallModule)
                  scrDisplaySegments.showValueInMiddlePosition("----");
              }
            }
          }

          // The preview is made visible only once a node is selected.
          previewTopLine.setVisible(true);
          scrDispPane.setVisible(true);
        }
        else
        {
          scrDisplaySegments.showValueInMiddlePosition("");
          scrDisplaySegments.showLabelInAlphaNumSegments("");
          scrDisplaySegments.getNextKeyReference().setVisible(false);
        }
      }

    }
    catch (Exception ex)
    {
      BUtilityClass.LOG.trace(ex.getMessage(), ex);
    }
  }

  /**
   * Sets up the controls for a sensor-offset parameter: the offset field starts at 0 and the
   * decimals drop-down is shown and filled, while limits, default value, enumerators, time and
   * sensor selection are hidden. Tenants may view but never edit.
   */
  public void updateUIWidForSensors()
  {

    defaultSensorOffsetValue.setVisible(true);
    defaultSensorOffsetValue1.setVisible(true);
    defaultSensorOffsetTxt.setVisible(true);
    // The precision check is reset to 0 only for a new parameter, so editing keeps the existing
    // precision.
    if (!isEdit)
    {
      defaultSensorOffsetTxt.setPrecisionCheck(0);
    }
    defaultSensorOffsetTxt.setText(BInteger.make(0).toString());
    // The second argument of setTextController is 5 here and in the other setup methods.
    treeutility.setTextController(defaultSensorOffsetTxt, 5);

    viewableByTenant.setEnabled(true);
    editableByTenant.setEnabled(false);

    showTemperatureUnits.setVisible(false);
    showTemperatureUnits1.setVisible(false);
    showTemperatureUnitsDrpDown.setVisible(false);

    defaultValue.setVisible(false);
    defaultValueTxt.setVisible(false);
    defaultValueTxtForWM.setVisible(false);
    treeutility.setTextController(defaultValueTxt, 5);

    noOfDecimals.setVisible(true);
    noOfDecimals1.setVisible(true);
    noOfDecimalsDrpDown.setVisible(true);
    noOfDecimalsDrpDown.setEnabled(true);
    initializeDecimalsDrpDown(noOfDecimalsDrpDown);

    incrementDecrement.setVisible(false);
    incrementDecrementTxt1.setVisible(false);
    incrementDecrementDrpDown.setVisible(false);

    lowLimit1.setVisible(false);
    highLimit1.setVisible(false);
    lowLimitTxt1.setVisible(false);
    highLimitTxt1.setVisible(false);
    allowNullValueChk.setVisible(false);

    lowLimit.setVisible(false);
    lowLimitTxt.setVisible(false);
    highLimit.setVisible(false);
    highLimitTxt.setVisible(false);
    allowNullValChkDynValue.setVisible(false);

    selectSensor.setVisible(false);
    selSensorDrpDown.setVisible(false);

    noOfDecimalsSensor.setVisible(false);
    noOfDecimalsTxt1Sensor.setVisible(false);
    noOfDecimalsDrpDownSensor.setVisible(false);

    timeComponent.setVisible(false);
    timeComponentDrpDown.setVisible(false);
    autoBindToContlDynamic.setVisible(false);
    autoBindToContl1.setVisible(false);

    editableByTenant.setEnabled(false);
    allowNullValueChkDyn.setVisible(false);

    cbxParamEnumerator.setVisible(false);
    txtFldParamEnumerator.setVisible(false);
    btnDefineEnumRange.setVisible(false);

    cbxParamEnumerator_1.setVisible(false);
    txtFldParamEnumerator_1.setVisible(false);
    btnDefineEnumRange_1.setVisible(false);

    cbxParamEnumerator_2.setVisible(false);
    txtFldParamEnumerator_2.setVisible(false);
    btnDefineEnumRange_2.setVisible(false);

    btnLowLimitBrowse.setVisible(false);
    btnHighLimitBrowse.setVisible(false);
    btnLowLimitBrowse1.setVisible(false);
    btnHighLimitBrowse1.setVisible(false);

  }

  /**
   * Sets up the controls for a temperature from the wall module: the temperature units and
   * decimals drop-downs are shown and filled, and the sensor-offset field is shown starting at 0.
   * Default value, limits and enumerators are hidden, and tenant editing is disabled.
   */
  public void updateUIWidForTempFromWM()
  {

    showTemperatureUnits.setVisible(true);
    showTemperatureUnits1.setVisible(true);
    showTemperatureUnitsDrpDown.setVisible(true);
    initializeTemperatureDrpDown(showTemperatureUnitsDrpDown);
    editableByTenant.setEnabled(false);

    noOfDecimals.setVisible(true);
    noOfDecimals1.setVisible(true);
    noOfDecimalsDrpDown.setVisible(true);
    initializeDecimalsDrpDown(noOfDecimalsDrpDown);

    defaultValue.setVisible(false);
    defaultValueTxt.setVisible(false);
    defaultValueTxtForWM.setVisible(false);
    editableByTenant.setEnabled(false);

    incrementDecrement.setVisible(false);
    incrementDecrementTxt1.setVisible(false);
    incrementDecrementDrpDown.setVisible(false);

    lowLimit1.setVisible(false);
    highLimit1.setVisible(false);
    lowLimitTxt1.setVisible(false);
    highLimitTxt1.setVisible(false);
    allowNullValueChk.setVisible(false);

    lowLimit.setVisible(false);
    lowLimitTxt.setVisible(false);
    highLimit.setVisible(false);
    highLimitTxt.setVisible(false);
    allowNullValChkDynValue.setVisible(false);

    selectSensor.setVisible(false);
    selSensorDrpDown.setVisible(false);

    noOfDecimalsSensor.setVisible(false);
    noOfDecimalsTxt1Sensor.setVisible(false);
    noOfDecimalsDrpDownSensor.setVisible(false);

    timeComponent.setVisible(false);
    timeComponentDrpDown.setVisible(false);
    autoBindToContlDynamic.setVisible(false);
    autoBindToContl1.setVisible(false);

    defaultSensorOffsetValue.setVisible(true);
    defaultSensorOffsetValue1.setVisible(true);
    defaultSensorOffsetTxt.setVisible(true);
    allowNullValueChkDyn.setVisible(false);
    defaultSensorOffsetTxt.setText(BInteger.make(0).toString());

    cbxParamEnumerator.setVisible(false);
    txtFldParamEnumerator.setVisible(false);
    btnDefineEnumRange.setVisible(false);

    cbxParamEnumerator_1.setVisible(false);
    txtFldParamEnumerator_1.setVisible(false);
    btnDefineEnumRange_1.setVisible(false);

    cbxParamEnumerator_2.setVisible(false);
    txtFldParamEnumerator_2.setVisible(false);
    btnDefineEnumRange_2.setVisible(false);

    btnLowLimitBrowse.setVisible(false);
    btnHighLimitBrowse.setVisible(false);
    btnLowLimitBrowse1.setVisible(false);
    btnHighLimitBrowse1.setVisible(false);
  }

  /**
   * Sets up the controls for a value from the controller: only the decimals drop-down and the
   * tenant-view option are active. The first enumerator set is offered only for wall module types
   * 3 to 6.
   */
  public void updateUIWidForValFrmCont()
  {

    defaultSensorOffsetValue.setVisible(false);
    defaultSensorOffsetValue1.setVisible(false);
    defaultSensorOffsetTxt.setVisible(false);

    showTemperatureUnits.setVisible(false);
    showTemperatureUnits1.setVisible(false);
    showTemperatureUnitsDrpDown.setVisible(false);

    defaultValue.setVisible(false);
    defaultValueTxt.setVisible(false);
    defaultValueTxtForWM.setVisible(false);
    viewableByTenant.setVisible(true);
    viewableByTenant.setEnabled(true);

    noOfDecimals.setVisible(true);
    noOfDecimals1.setVisible(true);
    noOfDecimalsDrpDown.setVisible(true);
    noOfDecimalsDrpDown.setEnabled(true);
    initializeDecimalsDrpDown(noOfDecimalsDrpDown);
    editableByTenant.setEnabled(false);

    incrementDecrement.setVisible(false);
    incrementDecrementTxt1.setVisible(false);
    incrementDecrementDrpDown.setVisible(false);

    lowLimit1.setVisible(false);
    highLimit1.setVisible(false);
    lowLimitTxt1.setVisible(false);
    highLimitTxt1.setVisible(false);
    allowNullValueChk.setVisible(false);

    lowLimit.setVisible(false);
    lowLimitTxt.setVisible(false);
    highLimit.setVisible(false);
    highLimitTxt.setVisible(false);
    allowNullValueChk.setVisible(false);
    allowNullValChkDynValue.setVisible(false);

    selectSensor.setVisible(false);
    selSensorDrpDown.setVisible(false);

    noOfDecimalsSensor.setVisible(false);
    noOfDecimalsTxt1Sensor.setVisible(false);
    noOfDecimalsDrpDownSensor.setVisible(false);

    timeComponent.setVisible(false);
    timeComponentDrpDown.setVisible(false);
    autoBindToContlDynamic.setVisible(false);
    autoBindToContl1.setVisible(false);
    allowNullValueChkDyn.setVisible(false);

    int selectedWallModule = getSelectedWallModule();

    // For other wall modules the enumerator checkbox is also cleared, so a hidden enumerator
    // choice is not kept.
    if ((3 == selectedWallModule) || (4 == selectedWallModule) || (5 == selectedWallModule) || (6 == selectedWallModule))
    {
      cbxParamEnumerator.setVisible(true);
      txtFldParamEnumerator.setVisible(true);
      btnDefineEnumRange.setVisible(true);
    }
    else
    {
      cbxParamEnumerator.setSelected(false);
      cbxParamEnumerator.setVisible(false);
      txtFldParamEnumerator.setVisible(false);
      btnDefineEnumRange.setVisible(false);
    }

    cbxParamEnumerator_1.setVisible(false);
    txtFldParamEnumerator_1.setVisible(false);
    btnDefineEnumRange_1.setVisible(false);

    cbxParamEnumerator_2.setVisible(false);
    txtFldParamEnumerator_2.setVisible(false);
    btnDefineEnumRange_2.setVisible(false);

    btnLowLimitBrowse.setVisible(false);
    btnHighLimitBrowse.setVisible(false);
    btnLowLimitBrowse1.setVisible(false);
    btnHighLimitBrowse1.setVisible(false);
  }

}

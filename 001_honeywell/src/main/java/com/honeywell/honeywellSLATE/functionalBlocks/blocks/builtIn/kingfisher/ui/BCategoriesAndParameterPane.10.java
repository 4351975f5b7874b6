package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import java.util.HashMap;
import java.util.Map;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.NavTreeNode;

public class BCategoriesAndParameterPane extends BKFPaneBase
{

    BCategoryParameterConfig bCategoryParamConfig;

    /**
     * The session id and controller are read from the dialog's static fields once, when the pane
     * is constructed. Later changes to those fields are not seen by this instance.
     */
    String sessionId = BSBusConfigDialog.sessionId;
    UIFwController cntl = BSBusConfigDialog.c;
    BButton btnMoveUp = new BButton();
    BButton btnMoveDown = new BButton();
    BNavTree navTree;
    boolean isEditSelected = false;
    NavTreeNode unSavedNode = null;
    BTreeViewPane treeutility = new BTreeViewPane();
    BBorderPane catTree = new BBorderPane();
    BBorderPane paramPane = new BBorderPane();
    BStringTextField parameterNameTxt = null;
    BCheckBox viewableByTenant = null;
    BCheckBox editableByTenant = null;
    BTextField parameterDescTxt = null;
    BListDropDown parameterTypeDrpDown = null;
    BListDropDown noOfDecimalsDrpDwn = null;
    BLabel noOfDecimals = null;
    BLabel noOfDecimals1 = null;
    BListDropDown noOfDecimalsDrpDown = null;
    BBorderPane scrDispPane;
    BBorderPane paramDispPane;

    BDisplaySegments scrDisplaySegments = null;

    BDisplaySegments paramDisplaySegments = null;

    BButton previewLeftButton = null;
    BButton previewMiddleButton = null;
    /**
     * This is public so that code outside the pane can reach the right-hand preview button.
     */
    public BButton previewRightButton = null;

    BLabel incrementDecrement = null;
    BLabel incrementDecrementTxt1 = null;
    BListDropDown incrementDecrementDrpDown = null;
    BLabel defaultValue = null;
    BFloatTextField defaultValueTxt = null;
    BFloatTextField defaultValueTxtForWM = null;
    BLabel lowLimit1 = null;
    BLabel highLimit1 = null;
    BFloatTextField lowLimitTxt1 = null;
    BFloatTextField highLimitTxt1 = null;
    BCheckBox allowNullValueChk = null;
    BLabel lowLimit1DynamicValue = null;
    BLabel highLimit1DynamicValue = null;
    BFloatTextField lowLimitTxt1DynamicValue = null;
    BFloatTextField highLimitTxt1DynamicValue = null;
    BCheckBox allowNullValChkDynValue = null;

    BButton paramDetailSaveOnAdd = null;
    BButton paramDetailsCancelOnAdd = null;

    BButton paramDetailSaveOnEdit = null;
    BButton paramDetailsCancelOnEdit = null;

    BLabel defaultSensorOffsetValue = null;
    BLabel defaultSensorOffsetValue1 = null;
    BFloatTextField defaultSensorOffsetTxt = null;
    BLabel showTemperatureUnits = null;
    BLabel showTemperatureUnits1 = null;
    BListDropDown showTemperatureUnitsDrpDown = null;
    BLabel defaultValueDynamic = null;
    BFloatTextField defaultValueTxtDynamic = null;
    BLabel incrementDecrementDynamic = null;
    BListDropDown incDecDrpDwnDyn = null;
    BLabel noOfDecimalsDyn = null;
    BListDropDown noOfDecimalsDrpDwnDyn = null;
    BLabel lowLimit = null;
    BFloatTextField lowLimitTxt = null;
    BLabel highLimit = null;
    BFloatTextField highLimitTxt = null;
    BCheckBox allowNullValueChkDyn = null;
    BLabel incDec1 = null;
    BListDropDown incDecDrpDown1 = null;
    BLabel noOfDec1 = null;
    BListDropDown noOfDecDrpDown1 = null;
    BLabel lowLimitDyn = null;
    BFloatTextField lowLimitTxt1Dynamic = null;
    BLabel highLimit1Dyn = null;
    BFloatTextField highLimitTxt1Dyn = null;
    BCheckBox allowNullValueChk1 = null;

    BCheckBox automaticallyBindToContl = null;
    BLabel timeComponent = null;
    BListDropDown timeComponentDrpDown = null;
    BCheckBox autoBindToContlDynamic = null;
    BLabel autoBindToContl1 = null;
    BLabel preview = null;
    BLabel selectSensor = null;
    BListDropDown selSensorDrpDown = null;
    BLabel noOfDecimalsSensor = null;
    BLabel noOfDecimalsTxt1Sensor = null;
    BListDropDown noOfDecimalsDrpDownSensor = null;
    BLabel upDownLabel = new BLabel();
    BLabel screenLabel = new BLabel();
    BLabel topLine = null;
    BLabel previewTopLine = null;

    boolean isEdit = false;

    boolean isCategoryEdit = false;
    /**
     * Raw maps hold string keys and string values, filled by initializeIncDecMap.
     */
    Map incDecValueToIndexMap = new HashMap<>();
    Map incDecIndexToValueMap = new HashMap<>();
    String lastPossibleParamName = null;
    BFloatTextField tempLimitText = new BFloatTextField();
    BTextEditorPane tempParamEnumTextEditor = new BTextEditorPane();

    BLabel labelOnTopForPrmSeg = null;

    public BCategoriesAndParameterPane()
    {
    }

    private final void callActionReorder(String strParamNameAfterEdit, String strParamNameBeforeEdit, String strCatName)
    {
        UIFwResponse response = null;

        // A category move renames by sending the old and new category names. A parameter move
        // sends the owning category plus a detached parameter bean holding the old and new
        // parameter names.
        if(treeutility.isCategory())
        {
            //Action Category reorder
            IUIFwRequest request = cntl.createRequest(sessionId, "actionCategoryReorder");
            BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig) request
                    .getBean("categoryDetailsConfig");

            categoryDetailsConfig.setCategoryName(strParamNameAfterEdit);
            categoryDetailsConfig.setOriginalCategoryName(strParamNameBeforeEdit);

            response = (UIFwResponse) cntl.submitRequest(request);
        }
        else
        {
            //Action parameter reorder
            IUIFwRequest request = cntl.createRequest(sessionId, "actionParameterReorder");
            BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig) request
                    .getBean("categoryDetailsConfig");

            categoryDetailsConfig.setCategoryName(strCatName);


            BParamDetailsConfig paramDetailsConfig = new BParamDetailsConfig();

            paramDetailsConfig.setParameterName(strParamNameAfterEdit);//new paramName
            paramDetailsConfig.setOriginalParamName(strParamNameBeforeEdit);

            // The parameter bean is attached under the fixed slot name "tempParam" so the reorder
            // action can find it on the category bean.
            categoryDetailsConfig.add("tempParam", paramDetailsConfig);

            response = (UIFwResponse) cntl.submitRequest(request);
        }

        // A null response would throw here. The preview is refreshed and the screen display shown
        // only when the server does not forward to "error". On error the panes keep their current
        // visibility.
        if (! (response.getForwardCfg().getName().equalsIgnoreCase("error"))) {
            showScreenPreview();
            previewTopLine.setVisible(true);
            scrDispPane.setVisible(true);
            labelOnTopForPrmSeg.setVisible(false);
            paramDispPane.setVisible(false);

        }

    }

    /**
     * This maps the decimals dropdown index 0, 1 or 2 to its lexicon message. Any other index
     * returns an empty string.
     */
    private final String strErrorForNoOfDecimalsValidation(int selected)
    {
        String errTxt = "";
        if(selected == 0)
        {
            errTxt = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ZeroDecimal");
        }
        else if(selected == 1)
        {
            errTxt = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.OneDecimal");
        }
        else if(selected == 2)
        {
            errTxt = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TwoDecimal");
        }
        return errTxt;
    }

    /**
     * This restores a precision check of 2 on every numeric field that the decimals selection may
     * have narrowed. The Dynamic and sensor variants not listed here keep their current setting.
     */
    private final void resetPrecisionValues()
    {
        lowLimitTxt1.setPrecisionCheck(2);
        highLimitTxt1.setPrecisionCheck(2);
        defaultValueTxt.setPrecisionCheck(2);
        defaultValueTxtForWM.setPrecisionCheck(2);
        defaultSensorOffsetTxt.setPrecisionCheck(2);
        lowLimitTxt.setPrecisionCheck(2);
        highLimitTxt.setPrecisionCheck(2);
    }

    private final boolean validateTextFieldForDynamicValue()
    {
        boolean retVal = true;
        // This passes only when both limits are non-empty. The default value is not checked here.
        if(lowLimitTxt.getAbsText().equalsIgnoreCase("") || highLimitTxt.getAbsText().equalsIgnoreCase(""))
        {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Selection 6 checks the default value field. Every other selection checks the wall-module
     * default field instead. Both branches also require the first pair of low and high limits.
     */
    private final boolean validateTextFieldForSensOffAndValFrmWM(int selected)
    {
        boolean retVal = true;
        if(selected == 6)
        {
            if(defaultValueTxt.getAbsText().equalsIgnoreCase("") || lowLimitTxt1.getAbsText().equalsIgnoreCase("") || highLimitTxt1.getAbsText().equalsIgnoreCase(""))
            {
                retVal = false;
            }
        }
        else
        {
            if(defaultValueTxtForWM.getAbsText().equalsIgnoreCase("") || lowLimitTxt1.getAbsText().equalsIgnoreCase("") || highLimitTxt1.getAbsText().equalsIgnoreCase(""))
            {
                retVal = false;
            }
        }
        return retVal;
    }

    private final boolean validateTextFieldForSensors()
    {
        boolean retVal = true;
        // Only the offset field is required for sensors.
        if(defaultSensorOffsetTxt.getAbsText().equalsIgnoreCase(""))
        {
            retVal = false;
        }
        return retVal;
    }

    private final void errorWhenTxtFieldIsBlank()
    {
        BDialog.error(null,"Error: Parameter Fields Cannot be Blank",new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.FieldsAreBlank"));
    }

    private final String setParmeterDescriptionText(int selected)
    {
        String paDescriptionStr = "";

        // The branches are tested out of index order, but each index maps to exactly one lexicon
        // key. An index outside 0 to 7 gives an empty description.
        if (selected == 4) //CO2 Sensor
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescCO2Sensor");
        else if (selected == 2) //"Network Setpoints"
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescNetworkSetpoints");
        else if (selected == 5) //Humidity Sensor
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescHumiditySensor");
        else if (selected == 6) //Temperature Offset
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTemperatureOffset");
        else if (selected == 3) //Room Sensor
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescRoomSensor");
        else if (selected == 7) //Time Of Day
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTimeOfDay");
        else if (selected == 0) //Controller Values
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescControllerValues");
        else if (selected == 1) //Values from Wall Module
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescValuesFromWallModule");

        return paDescriptionStr;
    }



    private final String setTimeParmeterDescriptionText(int selected)
    {
        String paDescriptionStr = "";

        // The time component indices run 0 to 5, and anything else gives an empty description.
        // Index 0 reuses the same Time Of Day key as the parameter type description.
        if (selected == 3) //Day
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescDay");
        else if (selected == 1) //"Hours"
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescHours");
        else if (selected == 2) //Minutes
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescMinutes");
        else if (selected == 4) //Month
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescMonth");
        else if (selected == 0) //Time Of Day
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTimeOfDay");
        else if (selected == 5) //Year
        {
            paDescriptionStr = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescYear");
        }

        return paDescriptionStr;
    }

    private final void initializeIncDecMap()
    {
        // The dropdown indices are not in value order: 0.5 sits at index 7 and 5 at index 8, while
        // 4 and 6 are absent. Both maps must be kept as exact inverses, keyed and valued by
        // strings.
        incDecValueToIndexMap.put("0.01","0");
        incDecValueToIndexMap.put("0.1","1");
        incDecValueToIndexMap.put("0.5","7");
        incDecValueToIndexMap.put("1","2");
        incDecValueToIndexMap.put("5","8");
        incDecValueToIndexMap.put("10","3");
        incDecValueToIndexMap.put("100","5");

        // This is the reverse lookup of the map above, for example "7" gives "0.5". Adding an
        // increment means adding it to both maps.
        incDecIndexToValueMap.put("0","0.01");
        incDecIndexToValueMap.put("1","0.1");
        incDecIndexToValueMap.put("7","0.5");
        incDecIndexToValueMap.put("2","1");
        incDecIndexToValueMap.put("8","5");
        incDecIndexToValueMap.put("3","10");
        incDecIndexToValueMap.put("5","100");
    }

    private final String convertInvalidEnumCharacters(String strNameframSystem)
    {
        StringBuffer convertedName = new StringBuffer();
        char[] charA = {'A','b','C','d','E','F','G','H','I','J','K','L','M','n','O','P','Q','r','S','t','U','V','W','X','Y','Z'};

        // A null name yields an empty string rather than an exception.
        if(strNameframSystem != null)
        {
            for(int i=0; i < strNameframSystem.length(); i++)
            {
                char upperChar = Character.toUpperCase(strNameframSystem.charAt(i));
                // only ASCII letters have an entry in the mapping table
                if(Character.isLetter(strNameframSystem.charAt(i)) && upperChar >= 'A' && upperChar <= 'Z')
                {
                    // Each ASCII letter, in either case, is swapped for the table entry at its
                    // position in the alphabet, so 'a' and 'A' both give charA[0] and 'z' gives
                    // charA[25]. Digits, punctuation and non-ASCII letters are copied unchanged.
                    convertedName.append(charA[(upperChar - 'A')]);
                }
                else
                    convertedName.append(strNameframSystem.charAt(i));
            }
        }
        return convertedName.toString();
    }

    /**
     * Typing in a parameter text field marks the form dirty by enabling the edit-mode Save button.
     * The add-mode Save button is left alone.
     */
    private class ParamTextFieldSubscriber extends WidgetSubscriber
    {
        @Override
        public void keyPressed(BKeyEvent event) {
            paramDetailSaveOnEdit.setEnabled(true);
        }
    }

    /**
     * For non-text widgets, a mouse press counts as an edit too, because dropdowns and checkboxes
     * change without keystrokes.
     */
    private class ParamOtherWidgetsSubscriber extends WidgetSubscriber
    {

        @Override
        public void keyPressed(BKeyEvent event) {
            paramDetailSaveOnEdit.setEnabled(true);
        }

        @Override
        public void mousePressed(BMouseEvent event) {
            paramDetailSaveOnEdit.setEnabled(true);
        }
    }

    /**
     * This walks every parameter of every category. It passes each one whose type matches the
     * chosen sensor (0 temperature, 1 humidity, 2 CO2 from the wall module) to the tree helper for
     * its offset and default to be re-edited. Any other radioChk edits nothing. It always returns
     * true.
     */
    public boolean updateSensorDefaultValue(int radioChk)
    {
        BCategoryDetailsConfig[]  categoryDetailsConfigList = (BCategoryDetailsConfig[])bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);

        for (int categoryCntr = 0; categoryCntr < categoryDetailsConfigList.length; categoryCntr++)
        {
            BCategoryDetailsConfig currentCategoryDetail = categoryDetailsConfigList[categoryCntr];
            BParamDetailsConfig[]  paramDetailsConfigList = (BParamDetailsConfig[])currentCategoryDetail.getChildren(BParamDetailsConfig.class);

            for (int paramCntr=0; paramCntr<paramDetailsConfigList.length; paramCntr++)
            {
                BParamDetailsConfig currentParam = paramDetailsConfigList[paramCntr];
                // The type is compared by identity against the enum constants, so only those exact
                // instances match.
                BEnumParameterTypeDrpDown enumParameterTypeDrpDownList = (BEnumParameterTypeDrpDown)currentParam.getParameterType();

                if ((radioChk == 0) &&(enumParameterTypeDrpDownList == BEnumParameterTypeDrpDown.TemperatureFromWallModule))
                {
                    treeutility.editSensorsAndOffsets(navTree,currentParam.getParameterName(),categoryDetailsConfigList[categoryCntr].getCategoryName(),currentParam);
                }
                else if ((radioChk == 1) &&(enumParameterTypeDrpDownList == BEnumParameterTypeDrpDown.HumidityFromWallModule))
                {
                    treeutility.editSensorsAndOffsets(navTree,currentParam.getParameterName(),categoryDetailsConfigList[categoryCntr].getCategoryName(),currentParam);
                }
                else if ((radioChk == 2) &&(enumParameterTypeDrpDownList == BEnumParameterTypeDrpDown.CO2FromWallModule))

                {
                    treeutility.editSensorsAndOffsets(navTree,currentParam.getParameterName(),categoryDetailsConfigList[categoryCntr].getCategoryName(),currentParam);
                }
            }
        }

        return true;
    }
}

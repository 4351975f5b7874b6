package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import java.util.Map;
import java.util.Properties;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.BTable;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.NavTreeNode;

/**
 * Pane for editing categories and their parameters. Holds the event
 * subscribers that enable the save buttons on edit, the UI widget fields
 * and the static type and icon tables.
 */
public class BCategoriesAndParameterPane extends BKFPaneBase {

    /**
     * Any key press in a category widget counts as an edit and enables the category save button.
     * The key itself is never inspected, so navigation keys also enable it.
     */
    private class CategorySubscriber extends WidgetSubscriber
    {
        public void keyPressed(BKeyEvent paramBKeyEvent)
        {
            catSaveOnEdit.setEnabled(true); 
        }
    }
    
    /**
     * This subscriber is meant for text fields, where typing is the only way to edit. Any key
     * press enables the parameter save button.
     */
    private class ParamTextFieldSubscriber extends WidgetSubscriber
    {
        public void keyPressed(BKeyEvent paramBKeyEvent)
        {
            paramDetailSaveOnEdit.setEnabled(true); 
        }
    }
    /**
     * This subscriber is for widgets such as check boxes and drop-downs that can change by mouse
     * or keyboard. Either kind of event enables the parameter save button, even if the value ends
     * up unchanged.
     */
    private class ParamOtherWidgetsSubscriber extends WidgetSubscriber
    {
        public void mousePressed(BMouseEvent paramBMouseEvent)
        {
            paramDetailSaveOnEdit.setEnabled(true); 
        }

        public void keyPressed(BKeyEvent paramBKeyEvent)
        {
            paramDetailSaveOnEdit.setEnabled(true); 
        }
    }

    public static final Type TYPE;
    public static String[] paramTypeStrArr;
    public static String[] sensorTypeStrArr;
    /**
     * This is a compile-time constant, as is MINUS_NINE_NINE_NINE. Any class that reads it copies
     * the value in when compiled, so changing it means recompiling those classes too.
     */
    static final int NINE_NINE_NINE_NINE = 9999;
    static final int MINUS_NINE_NINE_NINE = -999;
    /**
     * This is assigned once in the static initializer, along with the other three float bounds
     * below.
     */
    static final float NINE_NINE_NINE_DOT_NINE;
    static final float MINUS_NINE_NINE_DOT_NINE;
    static final float NINE_NINE_DOT_NINE_NINE;
    static final float MINUS_NINE_DOT_NINE_NINE;
    IUIFwRequest reqOnLoad;
    BCategoryParameterConfig bCategoryParamConfig;
    String sessionId;
    UIFwController cntl; 
    BButton addCategory;
    BButton btnEdit;
    BButton addParameter;
    BButton btnMoveUp;
    BButton btnRemove;
    BButton btnMoveDown;
    BStringTextField catTextField; 
    BTextField catDescription;
    BLabel noOfParametersField;
    BBorderPane catDetailsPane;
    BNavTree navTree;
    /**
     * isEditSelected, isEdit and isCategoryEdit are separate flags. Setting one does not change
     * the others.
     */
    boolean isEditSelected;
    NavTreeNode unSavedNode;
    BTreeViewPane treeutility;
    BBorderPane catTree;
    BBorderPane paramPane;
    BButton catSaveOnAdd;
    BButton catCancelOnAdd;
    BButton catSaveOnEdit;
    BButton catCancelOnEdit;
    BStringTextField parameterNameTxt;  
    BCheckBox viewableByTenant;
    BCheckBox editableByTenant;
    BTextField parameterDescTxt;
    BListDropDown parameterTypeDrpDown;
    BListDropDown noOfDecimalsDrpDwn;
    BLabel noOfDecimals;
    BLabel noOfDecimals1;
    BListDropDown noOfDecimalsDrpDown;
    BBorderPane scrDispPane;
    BBorderPane paramDispPane;
    BDisplaySegments scrDisplaySegments;
    BDisplaySegments paramDisplaySegments;
    BWidget scrPreviewWidget;
    BWidget paramPreviewWidget;
    BButton previewLeftButton;
    BButton previewMiddleButton;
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
    BLabel lowLimit1DynamicValue;
    BLabel highLimit1DynamicValue;
    BFloatTextField lowLimitTxt1DynamicValue;
    BFloatTextField highLimitTxt1DynamicValue;
    BCheckBox allowNullValChkDynValue;
    BButton paramDetailSaveOnAdd;
    BButton paramDetailsCancelOnAdd;
    BButton paramDetailSaveOnEdit;
    BButton paramDetailsCancelOnEdit;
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
    BLabel preview;
    BLabel selectSensor;
    BListDropDown selSensorDrpDown;
    BLabel noOfDecimalsSensor;
    BLabel noOfDecimalsTxt1Sensor;
    BListDropDown noOfDecimalsDrpDownSensor;
    BGeneralSettingsConfig objGenSettingsConfig;
    BLabel upDownLabel; 
    BLabel screenLabel; 
    BLabel topLine; 
    BLabel previewTopLine;
    boolean isEdit;
    boolean isCategoryEdit;
    /**
     * incDecValueToIndexMap and incDecIndexToValueMap are two directions of one lookup. When one
     * is changed, the other has to be kept in step.
     */
    Map incDecValueToIndexMap;
    Map incDecIndexToValueMap;
    
    String lastPossibleParamName;   
    BEnumRange eParameterType;
    BEnumRange eParameterDecimals;
    BEnumRange eTimeComponent;
    BEnumRange eTempUnits;
    BEnumRange eIncDec;
    BEnumRange eParamSensors;   
    
    ParamTextFieldSubscriber objParamTextFieldSubscriber;
    ParamOtherWidgetsSubscriber objParamOtherWidgetsSubscriber;
    CategorySubscriber objCategorySubscriber;
    
    BCheckBox cbxParamEnumerator;
    BTextEditorPane txtFldParamEnumerator;
    BButton btnDefineEnumRange;
    BCheckBox cbxParamEnumerator_1;
    BTextEditorPane txtFldParamEnumerator_1;
    BButton btnDefineEnumRange_1;
    BCheckBox cbxParamEnumerator_2;
    BTextEditorPane txtFldParamEnumerator_2;
    BButton btnDefineEnumRange_2;
    BDialog zioParamEnumLibDia;
    BButton btnZioEnumLibCancel;
    BDialog zioParamLimitTreeDia;
    BButton btnHighLimitBrowse;
    BButton btnLowLimitBrowse;
    BButton btnLowLimitBrowse1;
    BButton btnHighLimitBrowse1;
    BCanvasPane treeCanvas;
    BGridPane gpMain;
    BButton btnParamLimitDilOk;
    BButton btnParamLimitDilCancel;   
    BFloatTextField tempLimitText;  
    BListDropDown zioEnumLibDropDown;
    BTable zioEnumLibTable;
    Properties enumProp;
    BIntegerTextField txtFldOrdinal;
    BStringTextField txtFldEnumTextValue;
    BIntegerTextField txtFldDefaultOrdinal;
    BStringTextField txtFldDefaultEnumTextValue;
    BButton btnZioEnumLibAdd;
    BButton btnZioEnumLibModify;
    BButton btnZioEnumLibRemoveItem;
    BButton btnZioEnumLibSelect;
    BTextEditorPane tempParamEnumTextEditor;
    BButton btnZioEnumLibRemove;
    BButton btnZioEnumLibSave;
    BStringTextField txtFldZioLibEnumName;
    BLabel labelOnTopForPrmSeg;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BCategoriesAndParameterPane;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTypeDrpDown;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterDecimals;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParameterTempUnits;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamTimeComponent;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumIncrementDecrementValue;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BEnumParamSensors;
    static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BCategoryDetailsConfig;
    
    /**
     * This returns the type registered in the static initializer. It is the same object for every
     * instance.
     */
    public Type getType() 
    { 
        return TYPE; 
    }
    
    static
    {
        // loads the type and the icon tables
        Class c = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BCategoriesAndParameterPane;
        if (c == null)
        {
            // The class lookup is cached in the static field, so it runs only on the first pass,
            // while that field is still null.
            c = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BCategoriesAndParameterPane;", false);
            class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$ui$BCategoriesAndParameterPane = c;
        }
        // TYPE has to be assigned after the class is resolved, because Sys.loadType needs that
        // Class object.
        TYPE = Sys.loadType(c);
        // Icons are looked up by position, so reordering or inserting an entry changes which icon
        // each index shows. The array holds eight entries, indexes 0 to 7.
        paramTypeStrArr = new String[]
        {
                "/icons/ValueFromController.png",
                "/icons/ValueFromWallModule.png",
                "/icons/DynamicValue.png",
                "/icons/Temperature.png",
                "/icons/CO2.png",
                "/icons/Humidity.png",
                "/icons/SensorOffset.png",
                "/icons/Time.png",
        };

        // This array is ordered Temperature, Humidity, CO2. That differs from the CO2, Humidity
        // order in paramTypeStrArr, so an index valid in one array does not name the same sensor
        // in the other.
        sensorTypeStrArr = new String[]
        {
                "/icons/Temperature.png",
                "/icons/Humidity.png",
                "/icons/CO2.png"
        };
        // These float bounds are parsed at class load instead of written as literals, so they are
        // not compile-time constants and are not inlined into other classes. Float cannot hold
        // 999.9 exactly, so the stored value is the nearest float. Compare against these constants
        // rather than against new decimal literals.
        NINE_NINE_NINE_DOT_NINE = Float.parseFloat("999.9");
        MINUS_NINE_NINE_DOT_NINE = Float.parseFloat("-99.9");
        NINE_NINE_DOT_NINE_NINE = Float.parseFloat("99.99");
        MINUS_NINE_DOT_NINE_NINE = Float.parseFloat("-9.99");
    }
}

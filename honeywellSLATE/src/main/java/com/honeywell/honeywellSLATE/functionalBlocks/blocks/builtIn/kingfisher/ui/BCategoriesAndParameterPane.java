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
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.BIcon;
import javax.baja.ui.BBorder;
import javax.baja.ui.enums.BHalign;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.ui.BLayout;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.sys.BInteger;
import javax.baja.ui.list.BList;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BLcdUtils;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.util.BBitSet;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import java.util.ArrayList;
import javax.baja.data.BIDataValue;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.text.commands.WordWrap;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.kitpx.BBoundLabel;
import java.util.List;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import java.util.HashMap;
import java.util.Set;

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

	/**
	 * The type of this pane. It is also used to find this block's module name when icon paths are
	 * built.
	 */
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
    // DECLARATION of BUI Components
    BCategoryParameterConfig bCategoryParamConfig;
    /**
     * The session id and controller are read from the dialog's static fields once, when the pane
     * is constructed. Later changes to those fields are not seen by this instance.
     */
    String sessionId = BSBusConfigDialog.sessionId;
    UIFwController cntl = BSBusConfigDialog.c; 
	/**
	 * invoked by the icons of the Category tree to add new Category.
	 */
    BButton addCategory;
	/**
	 * invoked by the icons of the Category tree to edit the selected node.
	 */
    BButton btnEdit;
	/**
	 * invoked by the icons of the Category tree to add new parameters
	 * to selected category.
	 */
    BButton addParameter;
	/**
	 * invoked by the icons of the Category tree to move the selected node 
	 * up.
	 */
    BButton btnMoveUp = new BButton();
	/**
	 * invoked by the icons of the Category tree to remove the selected node.
	 */
    BButton btnRemove;
	/**
	 * invoked by the icons of the Category tree to move the selected node 
	 * down.
	 */
    BButton btnMoveDown = new BButton();
	/**
	 * BStringTextField instance (named "Category_Name_Txt") for
	 * inputting the name of the category
	 * added/edited.
	 */
    BStringTextField catTextField; 
	/**
	 * BTextField instance (named "Category_Description_Txt") for
	 * inputting the description of the category
	 * added/edited.
	 */
    BTextField catDescription;
	/**
	 * Displays the number of parameters category contains.
	 */
    BLabel noOfParametersField;
	/**
	 * this is a container pane (named "Category_Details") that
	 * holds the category details while adding/editing a category.
	 */
    BBorderPane catDetailsPane;
    BNavTree navTree;
    /**
     * isEditSelected, isEdit and isCategoryEdit are separate flags. Setting one does not change
     * the others.
     */
    boolean isEditSelected = false;
    NavTreeNode unSavedNode = null;
	/**
	 * The BTreeViewPane which organises category tree.
	 */
    BTreeViewPane treeutility = new BTreeViewPane();
	/**
	 * The pane (named "tree_pane") in which the category tree is shown.
	 */
    BBorderPane catTree = new BBorderPane();
	/**
	 * The pane (named "Parameter_Details") in which parameter details
	 * pane will be loaded.
	 */
    BBorderPane paramPane = new BBorderPane();
	/**
	 * invoked to Save (Save) the input data 
	 * of a new category while adding category
	 * in category details pane.
	 */
    BButton catSaveOnAdd;
	/**
	 * invoked to cancel (Cancel) the process of adding a new category
	 * from category details pane.
	 */
    BButton catCancelOnAdd;
	/**
	 * invoked to save (Save) the edited category data 
	 * while editing a category
	 * in category details pane.
	 */
    BButton catSaveOnEdit;
	/**
	 * invoked to cancel (Cancel) the process of editing a category
	 * while in category details pane.
	 */
    BButton catCancelOnEdit;
	/**
	 * BStringTextField instance (named "Parameter_Name_Txt")  for
	 * inputting the name of a new PARAMETER
	 * to add/ edit the parameter.
	 */
    BStringTextField parameterNameTxt = null;  
	/**
	 * BCheckBox instance (named "Viewable_By_Tenant") for
	 * inputting the viewability of the parameter to tenant
	 * while adding / editing the parameter.
	 */
    BCheckBox viewableByTenant = null;
	/**
	 * BCheckBox instance (named "Editable_By_Tenant") for
	 * inputting the editability of the parameter to tenant
	 * while adding / editing the parameter.
	 */
    BCheckBox editableByTenant = null;
	/**
	 * BTextField instance (named "Parameter_Description_Txt") for
	 * inputting the description of the new parameter
	 * to be added to the selected category.
	 */
    BTextField parameterDescTxt = null;
	/**
	 * A ListDropDown instance (named "Parameter_Type_DrpDown") for specifying 
	 * the parameter type of new parameter
	 * to be added to the selected category.
	 */
    BListDropDown parameterTypeDrpDown = null;
	/**
	 * A ListDropDown instance (named "Number_Of_Decimals_DrpDown") for specifying 
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
    BListDropDown noOfDecimalsDrpDwn = null;
	/**
	 * This label named(Number_Of_Decimals) displayed on setpoint management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
    BLabel noOfDecimals = null;
	/**
	 * This label named(Number_Of_Decimals_Txt1) displayed on screen management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
    BLabel noOfDecimals1 = null;
	/**
	 * This BListDropDown named(Number_Of_Decimals_DrpDown) displayed on setpoint management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
    BListDropDown noOfDecimalsDrpDown = null;
	/**
	 * pane to add the display screen segment.
	 */
    BBorderPane scrDispPane;
	/**
	 * pane containing the display screen segment
	 * to display from parameters.
	 */
    BBorderPane paramDispPane;
	/**
	 * The BDisplaySegments used to show preview in display screen segment per category.
	 */
    BDisplaySegments scrDisplaySegments = null;
	/**
	 * The BDisplaySegments used to show preview of display from parameters.
	 */
    BDisplaySegments paramDisplaySegments = null;
	/**
	 * The displayed widget by display screen segment added to the
	 * scrDispPane.It is per category.
	 */
    BWidget scrPreviewWidget;
	/**
	 * The displayed widget by display screen segment added to the
	 * paramDispPane.
	 */
    BWidget paramPreviewWidget;
	/**
	 * The LeftButton of the preview segment on which the scroll up 
	 * functionality is added.
	 */
    BButton previewLeftButton = null;
	/**
	 * The MiddleButton of the preview segment on which the scroll down 
	 * functionality is added.
	 */
    BButton previewMiddleButton = null;
	/**
	 * The RightButton of the preview segment on which the decimal shift
	 * functionality is added.
	 */
    public BButton previewRightButton = null;
	/**
	 * This named (Increment_Decrement)Label used to display
	 * increment decrement parameter.
	 */
    BLabel incrementDecrement = null; 
	/**
	 * This label named(Increment_Decrement_Txt1) displayed on screen management
	 * for the increment decrement of a new Parameter
	 * to be added to the selected category.
	 */
    BLabel incrementDecrementTxt1 = null;
	/**
	 * A ListDropDown instance (named "Increment_Decrement_DrpDown") for specifying 
	 * the increment decrement Parameter
	 * to be added to the selected category.
	 */
    BListDropDown incrementDecrementDrpDown = null;
	/**
	 * This label named(Default_Value) displayed for default value in setpoint management.
	 */
    BLabel defaultValue = null;
	/**
	 * A BFloatTextField instance (named "Default_Value_Txt") for specifying 
	 * the default value of the Parameter
	 * to be added to the selected category.
	 */
    BFloatTextField defaultValueTxt = null;
	/**
	 * This BFloatTextField named(Default_Value_Txt_Val_WM) displayed when selected parameter type is IntegerWriteable
	 */
    BFloatTextField defaultValueTxtForWM = null;
	/**
	 * This label named(  Low_Limit_1) displayed for Low limit in setpoint management.
	 */
    BLabel lowLimit1 = null;
	/**
	 * This label named(  High_Limit_1 ) displayed for High limit in setpoint management.
	 */
    BLabel highLimit1 = null;
	/**
	 * This text field named( Low_Limit_Txt_1 ) displayed for Low limit in setpoint management.
	 */
    BFloatTextField lowLimitTxt1 = null;
	/**
	 * This text field named( High_Limit_Txt_1 ) displayed for High limit in setpoint management.
	 */
    BFloatTextField highLimitTxt1 = null;
	/**
	 * This BCheckBox named( Allow_Null_Value_Chk) displayed for provision of Null value.
	 */
    BCheckBox allowNullValueChk = null;
	/**
	 * This label named(Low_Limit_1_Dynamic_Value) displayed on dynamic value screen.
	 */
    BLabel lowLimit1DynamicValue = null;
	/**
	 * This label named(High_Limit_1_Dynamic_Value) displayed on dynamic value screen.
	 */
    BLabel highLimit1DynamicValue = null;
	/**
	 * This text field named(Low_Limit_Txt_1_Dynamic_Value) displayed on dynamic value screen.
	 */
    BFloatTextField lowLimitTxt1DynamicValue = null;
	/**
	 * This text field named(High_Limit_Txt_1_Dynamic_Value) displayed on dynamic value screen.
	 */
    BFloatTextField highLimitTxt1DynamicValue = null;
	/**
	 * This BCheckBox named(Allow_Null_Value_Chk_Dynamic_Value) displayed for provision of Null value.
	 */
    BCheckBox allowNullValChkDynValue = null;
	/**
	 * Save Button of the paramDetailPane (for add operation).
	 */
    BButton paramDetailSaveOnAdd = null;
	/**
	 * Cancel Button of the paramDetailPane (for add operation).
	 */
    BButton paramDetailsCancelOnAdd = null;
	/**
	 * Save Button of the paramDetailPane (for edit operation).
	 */
    BButton paramDetailSaveOnEdit = null;
	/**
	 * Cancel Button of the paramDetailPane (for edit operation).
	 */
    BButton paramDetailsCancelOnEdit = null;
	/**
	 * Label for temperature Offset default value displayed on screen 
	 */
    BLabel defaultSensorOffsetValue = null;
	/**
	 * Second label for the default sensor offset, read from slot Default_Sensor_Offset_Value1.
	 */
    BLabel defaultSensorOffsetValue1 = null;
	/**
	 * Input temperature Offset default value displayed in text field
	 */
    BFloatTextField defaultSensorOffsetTxt = null;
	/**
	 * if temperature type is selected show temperature units
	 */
    BLabel showTemperatureUnits = null;
	/**
	 * Second temperature units label, read from slot Show_Temperature_Units1.
	 */
    BLabel showTemperatureUnits1 = null;
	/**
	 * if temperature type is selected show temperature units drop down
	 */
    BListDropDown showTemperatureUnitsDrpDown = null;
	/**
	 * This named label(Default_Value_Dynamic) displayed for default value in dynamic value management.
	 */
    BLabel defaultValueDynamic = null;
	/**
	 * Text field for the default value in dynamic value management, read from slot
	 * Default_Value_Txt_Dynamic.
	 */
    BFloatTextField defaultValueTxtDynamic = null;
	/**
	 * This named label (Increment_Decrement_Dynamic) displays in dynamic value management
	 */
    BLabel incrementDecrementDynamic = null; 
	/**
	 * Drop-down for increment/decrement in dynamic value management, read from slot
	 * Increment_Decrement_DrpDown_Dynamic.
	 */
    BListDropDown incDecDrpDwnDyn = null;
	/**
	 * This Label(Number_Of_Decimals_Dynamic) displayed for no of decimals.
	 */
    BLabel noOfDecimalsDyn = null;
	/**
	 * Drop-down for the number of decimals in dynamic value management, read from slot
	 * Number_Of_Decimals_DrpDown_Dynamic.
	 */
    BListDropDown noOfDecimalsDrpDwnDyn = null;
	/**
	 * This Label(Low_Limit) displayed for low limit in dynamic value.
	 */
    BLabel lowLimit = null;
	/**
	 * This text field(Low_Limit_Txt) displayed for low limit in dynamic value.
	 */
    BFloatTextField lowLimitTxt = null;
	/**
	 * This Label(High_Limit) displayed for high limit in dynamic value.
	 */
    BLabel highLimit = null;
	/**
	 * Text field for the high limit in dynamic value, read from slot High_Limit_Txt.
	 */
    BFloatTextField highLimitTxt = null;
	/**
	 * This BCheckBox(Allow_Null_Value_Chk_Dynamic) added for allow null value in dynamic value management.
	 */
    BCheckBox allowNullValueChkDyn = null;
	/**
	 * This label(Increment_Decrement_1) displayed for incr decr in dynamic value management.
	 */
    BLabel incDec1 = null;
	/**
	 * Drop-down paired with incDec1, read from slot Increment_Decrement_DrpDown_1.
	 */
    BListDropDown incDecDrpDown1 = null;
	/**
 	 * This label(Number_Of_Decimals_1) displayed for number of decimals in dynamic value management.
	 */
    BLabel noOfDec1 = null;
	/**
	 * Drop-down paired with noOfDec1, read from slot Number_Of_Decimals_DrpDown_1.
	 */
    BListDropDown noOfDecDrpDown1 = null;
	/**
	 * This label(Low_Limit_Dynamic) displayed for low limit in dynamic value management.
	 */
    BLabel lowLimitDyn = null;
	/**
	 * Text field paired with lowLimitDyn, read from slot Low_Limit_Txt_1_Dynamic.
	 */
    BFloatTextField lowLimitTxt1Dynamic = null;
	/**
	 * This label(High_Limit_1_Dynamic) displayed for high limit in dynamic value management.
	 */
    BLabel highLimit1Dyn = null;
	/**
	 * Text field paired with highLimit1Dyn, read from slot High_Limit_Txt_1_Dynamic.
	 */
    BFloatTextField highLimitTxt1Dyn = null;
	/**
	 * This BCheckBox(Allow_Null_Value_Chk_1) displayed for allow null value.
	 */
    BCheckBox allowNullValueChk1 = null;
	/**
	 * This BCheckBox(Automatically_Bind_TO_Contl) added for track changes from setpoint management with control program.
	 */
    BCheckBox automaticallyBindToContl = null;
	/**
	 * This Label(Time_Component) displayed for time components.
	 */
    BLabel timeComponent = null;
	/**
	 * This BListDropDown(Time_Component_DrpDown) displayed/added to select time components.
	 */
    BListDropDown timeComponentDrpDown = null;
	/**
	 * This named BCheckBox(Automatically_Bind_TO_Contl_Dynamic) displayed 
	 * in dynamic value management for automatically bind to contl.
	 */
    BCheckBox autoBindToContlDynamic = null;
	/**
	 * This named BLabel(Automatically_Bind_TO_Contl1) displayed in 
	 * dynamic value management for automatically bind to contl.
	 */
    BLabel autoBindToContl1 = null;
	/**
	 * Label(Preview_Label) added for preview screen of selected parameter.
	 */
    BLabel preview = null;
	/**
	 * This named BLabel(Select_Sensor) displayed when parameter type selected
	 * temperature
	 */
    BLabel selectSensor = null;
	/**
	 * This named BListDropDown(Select_Sensor_DrpDown) displayed in temperature parameter type 
	 */
    BListDropDown selSensorDrpDown = null;
	/**
	 * This named BLabel(Number_Of_Decimals_Sensor) displayed  
	 * when parameter type is temperature
	 */
    BLabel noOfDecimalsSensor = null;
	/**
	 * This named BLabel(Number_Of_Decimals_Txt1_Sensor) displayed 
	 * when parameter type is temperature 
	 * For selecting number of decimals
	 */
    BLabel noOfDecimalsTxt1Sensor = null;
	/**
	 * This named BListDropDown(Number_Of_Decimals_DrpDown_Sensor) displayed/added in temperature parameter type 
	 */
    BListDropDown noOfDecimalsDrpDownSensor = null;
    BGeneralSettingsConfig objGenSettingsConfig;
	/**
	 *  This named BLabel(Up_Down_label) displayed on categorypanel
	 */
    BLabel upDownLabel = new BLabel(); 
	/**
	 *  This named BLabel(Categories_Parameter_Label) displayed on categories and parameter
	 * screen.
	 */
    BLabel screenLabel = new BLabel(); 
	/**
	 * label (named "Categories_Parameter_topLine") displaying as line on the top side on screen
	 */
    BLabel topLine = null; 
	/**
	 * label (named "Category_Preview_Line") displaying as line on the top side of the preview
	 */
    BLabel previewTopLine = null;
    boolean isEdit = false;
    boolean isCategoryEdit = false;
    /**
     * incDecValueToIndexMap and incDecIndexToValueMap are two directions of one lookup. When one
     * is changed, the other has to be kept in step.
     */
    Map incDecValueToIndexMap = new HashMap<>();
    Map incDecIndexToValueMap = new HashMap<>();
    
    String lastPossibleParamName = null;   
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
	/**
	 * Subscriber for the parameter text fields.
	 */
    
    ParamTextFieldSubscriber objParamTextFieldSubscriber;
	/**
	 * Subscriber for the other parameter widgets.
	 */
    ParamOtherWidgetsSubscriber objParamOtherWidgetsSubscriber;
	/**
	 * Subscriber for the category name and description fields.
	 */
    CategorySubscriber objCategorySubscriber;
	/**
	 *  A checkbox for Enum Support
	 */
    
    BCheckBox cbxParamEnumerator;
	/**
	 *  A TextField for Enum Support
	 */
    BTextEditorPane txtFldParamEnumerator;
	/**
	 * This BButton(Param_Enumerator_EnumRange_Button) displayed as button for set enum range
	 */

    BButton btnDefineEnumRange;
	/**
	 * This named BCheckBox(Param_Enumerator_Cbx_1) displayed for Enumerator support
	 */
    BCheckBox cbxParamEnumerator_1;
	/**
	 * This named BTextEditorPane(Param_Enumerator_TextFld_1) Text for Enumerator support
	 */
    BTextEditorPane txtFldParamEnumerator_1;
	/**
	 * This named BButton(Param_Enumerator_EnumRange_Button_1) displayed for Enum Range button
	 */
    BButton btnDefineEnumRange_1;
	/**
	 * This named BCheckBox(Param_Enumerator_Cbx_2) displayed for enumerator support
	 */
    BCheckBox cbxParamEnumerator_2;
	/**
	 * This named BTextEditorPane(Param_Enumerator_TextFld_2) displayed for enumerator support
	 */

    BTextEditorPane txtFldParamEnumerator_2;
	/**
	 * This named(Param_Enumerator_EnumRange_Button_2) BButton displayed Enum range button. 
	 */
    BButton btnDefineEnumRange_2;
    BDialog zioParamEnumLibDia;
    BButton btnZioEnumLibCancel;
    BDialog zioParamLimitTreeDia;
	/**
	 * This named(High_Limit_Browse_Btn) BButton displayed added for browse high limit
	 */
    BButton btnHighLimitBrowse;
	/**
	 * This named(Low_Limit_Browse_Btn) BButton displayed added for browse low limit
	 */
    BButton btnLowLimitBrowse;
	/**
	 * This named(Low_Limit_1_Browse_Btn) BButton displayed for Low limit Browse btn
	 */
    BButton btnLowLimitBrowse1;
	/**
	 * This named(High_Limit_1_Browse_Btn) BButton displayed for High limit Browse btn
	 */
    BButton btnHighLimitBrowse1;
    BCanvasPane treeCanvas;
    BGridPane gpMain;
    BButton btnParamLimitDilOk;
    BButton btnParamLimitDilCancel;   
    BFloatTextField tempLimitText = new BFloatTextField();  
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
    BTextEditorPane tempParamEnumTextEditor = new BTextEditorPane();
    BButton btnZioEnumLibRemove;
    BButton btnZioEnumLibSave;
    BStringTextField txtFldZioLibEnumName;
	/**
	 * This named(Parameter_Display_Seg_Label) Label displayed on top of param display segment
	 */
    BLabel labelOnTopForPrmSeg = null;
    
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
        TYPE = Sys.loadType(BCategoriesAndParameterPane.class);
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
	
	/**
	 * Binds every field to the widget of the same slot name in the loaded layout and sets the
	 * initial look and state of the screen. It must run before any subscriber or handler touches
	 * these fields, since none of them is assigned before this call. The treeutility field must
	 * already be set, because it is dereferenced while the move buttons are bound. Each cast
	 * throws a ClassCastException if the layout holds a widget of another type under that name.
	 */
	public void makeStaticReferences(BWidget widget)
	  {
	    // Slot names must match the layout exactly. A renamed slot breaks the lookup here, not at
	    // compile time.
	    catTree = (BBorderPane) widget.get("tree_pane");

	    addCategory = (BButton) widget.get("Category_Scr_Add_Category");
	    addParameter = (BButton) widget.get("Category_Scr_Add_Parameter");
	    btnEdit = (BButton) widget.get("Category_Scr_Edit_Btn");
	    btnRemove = (BButton) widget.get("Category_Scr_Remove_Btn");

	    btnMoveUp = (BButton) widget.get("Category_Scr_Up_Btn");
	    // The icon path is built from the module that owns TYPE, so the arrow images are resolved
	    // from this block's own module and not from a fixed module name.
	    btnMoveUp.setImage(BImage.make(BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/arrowUp.png")));
	    // The tree pane gets the button only after its image is set. From here on the tree pane
	    // holds the same button instance as this pane.
	    treeutility.setBtMoveUp(btnMoveUp);
	      
	    btnMoveDown = (BButton) widget.get("Category_Scr_Down_Btn");
	    btnMoveDown.setImage(BImage.make(BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/arrowDown.png")));
	    treeutility.setBtMoveDown(btnMoveDown);
	    catTextField = (BStringTextField) widget.get("Category_Name_Txt");
	    
	    // characters not allowed in category and parameter names
	    char[] chars = new char[] { '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '=', '+', '|', ';', ':', '"',
                '<', '>', '?', ',', '.', ']', '[', '}', '{', ' ', '`', '~', '\'', '\\' };

	    // The same array is given to the parameter name field below, so both kinds of name reject
	    // exactly the same characters. The array includes the space, so names can't contain
	    // blanks.
	    catTextField.setUnAllowableCharacters(chars);
	    // The field's existing invalid start characters are kept, and '-' and '/' are added to
	    // them. Calling this a second time on the same field would append "-/" again.
	    String invalidStartingChars=catTextField.getInvalidStartTextChars();
	    catTextField.setInvalidStartTextChars(invalidStartingChars + "-/");
	    // Both name fields turn off enableDefaultCheck, so only the character rules set here apply
	    // to them.
	    catTextField.enableDefaultCheck(false);
	    catDescription = (BTextField) widget.get("Category_Description_Txt");
	    noOfParametersField = (BLabel) widget.get("Category_Number_Of_Parameters_Txt");
	    // The same alignment object is reused for the preview label further down.
	    BHalign leftAlign = BHalign.left;
	    noOfParametersField.setHalign(leftAlign);
	    catDetailsPane = (BBorderPane) widget.get("Category_Details");
	    catSaveOnAdd = (BButton) widget.get("Category_Details_Add_Save");
	    catCancelOnAdd = (BButton) widget.get("Category_Details_Add_Cancel");
	    catSaveOnEdit = (BButton) widget.get("Category_Details_Edit_Save");
	    catCancelOnEdit = (BButton) widget.get("Category_Details_Edit_Cancel");
	    // The category details pane stays hidden until an add or edit begins.
	    catDetailsPane.setVisible(false);

	    upDownLabel =(BLabel) widget.get("Up_Down_label");
	    // The label text comes from the lexicon, so it is not fixed in code.
	    upDownLabel.setText(new BUtilityClass().getTextFromLexicon("upDownLabel"));
	    upDownLabel.setHalign(BHalign.left);
	    
	    screenLabel = (BLabel)widget.get("Categories_Parameter_Label");
	    // The screen title and the parameter segment heading share the same bold 12pt font.
	    screenLabel.setFont(BFont.make("bold 12pt sans-serif"));
	    topLine = (BLabel)widget.get("Categories_Parameter_topLine");
	    // These labels act as horizontal rules, so their only visible part is the black
	    // background.
	    topLine.setBackground(BBrush.makeSolid(BColor.black));
	    previewTopLine = (BLabel) widget.get("Category_Preview_Line");
	    previewTopLine.setBackground(BBrush.makeSolid(BColor.black));
	    
	    
	    scrDispPane = (BBorderPane) widget.get("Category_Scr_Display_Seg");
	    scrDisplaySegments = new BDisplaySegments();
	    scrPreviewWidget = scrDisplaySegments.init();
	    scrDispPane.setContent(scrPreviewWidget);
	    // Borders are removed from both preview panes and from the tree pane so only their content
	    // shows.
	    scrDispPane.setBorder(BBorder.none);
	    
	    // The preview is shown only after the display segment widget has been placed in
	    // scrDispPane, and before its keys are read.
	    showScreenPreview();
	    previewLeftButton = scrDisplaySegments.getLeftKey();
	    previewMiddleButton = scrDisplaySegments.getMiddleKey();
	    // Only the right key stays enabled on the category preview. Scrolling with the left and
	    // middle keys is switched off here.
	    previewMiddleButton.setEnabled(false);
	    previewLeftButton.setEnabled(false);
	    
	    previewRightButton = scrDisplaySegments.getRightKey();
	    paramDispPane = (BBorderPane) widget.get("Parameter_Display_Seg");
	    
	    paramDisplaySegments = new BDisplaySegments();
	    paramPreviewWidget = paramDisplaySegments.init();
	    // The selectable labels are shown before their subscribers are initialized, and both
	    // happen before the widget is made visible.
	    paramDisplaySegments.showLabelsToSelect();
	    
	    paramDisplaySegments.initializeLabelsSubscribers();
	    labelOnTopForPrmSeg=(BLabel)widget.get("Parameter_Display_Seg_Label");
	    labelOnTopForPrmSeg.setFont(BFont.make("bold 12pt sans-serif"));
	    paramDispPane.setContent(paramPreviewWidget);
	    paramDispPane.setBorder(BBorder.none);
	    // The parameter preview and its heading stay hidden until a parameter is shown.
	    labelOnTopForPrmSeg.setVisible(false);
	    paramDispPane.setVisible(false);
	    
	    noOfDecimals=(BLabel)widget.get("Number_Of_Decimals");
	    	    
	    noOfDecimals1= (BLabel) widget.get("Number_Of_Decimals_Txt1");
	   	    
	    // This is the same slot name that is read into noOfDecimalsDrpDwn below. Both fields
	    // therefore refer to one widget, and a change made through either field affects the other.
	    noOfDecimalsDrpDown=(BListDropDown)widget.get("Number_Of_Decimals_DrpDown");
	    
	    cbxParamEnumerator=(BCheckBox)widget.get("Param_Enumerator_Cbx");
	    txtFldParamEnumerator=(BTextEditorPane)widget.get("Param_Enumerator_TextFld");
	    
	    // All three enumerator text panes get the same treatment: a fixed 250x40 size, a read-only
	    // editor and a disabled horizontal scroll bar. Their text can only be changed through
	    // code, for example after an enum range is defined.
	    txtFldParamEnumerator.setSize(250,40);
	    txtFldParamEnumerator.getEditor().setEditable(false);
	    txtFldParamEnumerator.getHscrollBar().setEnabled(false);
	    btnDefineEnumRange=(BButton)widget.get("Param_Enumerator_EnumRange_Button"); 
	    
	    cbxParamEnumerator_1=(BCheckBox)widget.get("Param_Enumerator_Cbx_1");
	    txtFldParamEnumerator_1=(BTextEditorPane)widget.get("Param_Enumerator_TextFld_1");
	    txtFldParamEnumerator_1.setSize(250,40);
	    txtFldParamEnumerator_1.getEditor().setEditable(false);
	    txtFldParamEnumerator_1.getHscrollBar().setEnabled(false);
	    btnDefineEnumRange_1=(BButton)widget.get("Param_Enumerator_EnumRange_Button_1");  
	    
	    
	    cbxParamEnumerator_2=(BCheckBox)widget.get("Param_Enumerator_Cbx_2");
	    txtFldParamEnumerator_2=(BTextEditorPane)widget.get("Param_Enumerator_TextFld_2");
	    txtFldParamEnumerator_2.setSize(250,40);
	    txtFldParamEnumerator_2.getEditor().setEditable(false);
	    txtFldParamEnumerator_2.getHscrollBar().setEnabled(false);
	    btnDefineEnumRange_2=(BButton)widget.get("Param_Enumerator_EnumRange_Button_2");  
	    
	    btnHighLimitBrowse=(BButton)widget.get("High_Limit_Browse_Btn");
	    btnLowLimitBrowse=(BButton)widget.get("Low_Limit_Browse_Btn");
	    btnLowLimitBrowse1=(BButton)widget.get("Low_Limit_1_Browse_Btn");
	    btnHighLimitBrowse1=(BButton)widget.get("High_Limit_1_Browse_Btn");
	    paramPane = (BBorderPane) widget.get("Parameter_Details");
	    // The parameter details stay hidden, like the category details, until an add or edit
	    // starts.
	    paramPane.setVisible(false);
	    parameterNameTxt = (BStringTextField) widget.get("Parameter_Name_Txt");
	    // This reuses the chars array from the category name field, so a parameter name follows
	    // the same rules as a category name.
	    parameterNameTxt.setUnAllowableCharacters(chars);
	      invalidStartingChars=parameterNameTxt.getInvalidStartTextChars();
	      parameterNameTxt.setInvalidStartTextChars(invalidStartingChars + "-/");
	    parameterNameTxt.enableDefaultCheck(false);
	    viewableByTenant = (BCheckBox) widget.get("Viewable_By_Tenant");
	    editableByTenant = (BCheckBox) widget.get("Editable_By_Tenant");
	    // Tenant editing starts disabled, independent of the viewable checkbox's state at load
	    // time.
	    editableByTenant.setEnabled(false);
	   
	    parameterDescTxt = (BTextField) widget.get("Parameter_Description_Txt");
	    parameterTypeDrpDown=(BListDropDown) widget.get("Parameter_Type_DrpDown"); 
	    // This field shares its widget with noOfDecimalsDrpDown, which was read from the same slot
	    // above.
	    noOfDecimalsDrpDwn= (BListDropDown) widget.get("Number_Of_Decimals_DrpDown");
	    
	    incrementDecrement=(BLabel) widget.get("Increment_Decrement");
	    
	    incrementDecrementTxt1 =(BLabel)widget.get("Increment_Decrement_Txt1");
	    incrementDecrementDrpDown=(BListDropDown)widget.get("Increment_Decrement_DrpDown");
	    
	    defaultValue=(BLabel)widget.get("Default_Value");
	    
	    defaultValueTxt= (BFloatTextField)widget.get("Default_Value_Txt");
	    defaultValueTxtForWM=(BFloatTextField)widget.get("Default_Value_Txt_Val_WM");
	    lowLimit1=(BLabel)widget.get("Low_Limit_1");
	    highLimit1=(BLabel)widget.get("High_Limit_1");
	    lowLimitTxt1=(BFloatTextField)widget.get("Low_Limit_Txt_1");
	    highLimitTxt1=(BFloatTextField)widget.get("High_Limit_Txt_1");
	    allowNullValueChk=(BCheckBox)widget.get("Allow_Null_Value_Chk");
	    lowLimit1DynamicValue=(BLabel)widget.get("Low_Limit_1_Dynamic_Value");
	    highLimit1DynamicValue=(BLabel)widget.get("High_Limit_1_Dynamic_Value");
	    lowLimitTxt1DynamicValue=(BFloatTextField)widget.get("Low_Limit_Txt_1_Dynamic_Value");
	    highLimitTxt1DynamicValue=(BFloatTextField)widget.get("High_Limit_Txt_1_Dynamic_Value");
	    allowNullValChkDynValue=(BCheckBox)widget.get("Allow_Null_Value_Chk_Dynamic_Value");
	    paramDetailSaveOnAdd = (BButton) widget.get("Parameter_Details_Save_On_Add");
	    paramDetailsCancelOnAdd = (BButton) widget.get("Parameter_Details_Cancel_On_Add");
	    paramDetailSaveOnEdit = (BButton) widget.get("Parameter_Details_Save_On_Edit");
	    paramDetailsCancelOnEdit = (BButton) widget.get("Parameter_Details_Cancel_On_Edit");	    
	    
	    defaultSensorOffsetValue=(BLabel)widget.get("Default_Sensor_Offset_Value");

	    defaultSensorOffsetValue1=(BLabel)widget.get("Default_Sensor_Offset_Value1");
	    defaultSensorOffsetTxt=(BFloatTextField)widget.get("Default_Sensor_Offset_Txt");
	    
	    
	    showTemperatureUnits=(BLabel)widget.get("Show_Temperature_Units");
	    
	    showTemperatureUnits1=(BLabel)widget.get("Show_Temperature_Units1");
	    showTemperatureUnitsDrpDown=(BListDropDown)widget.get("Show_Temperature_Units_DrpDown");
	    
	    defaultValueDynamic=(BLabel)widget.get("Default_Value_Dynamic");
	     
	    defaultValueTxtDynamic=(BFloatTextField)widget.get("Default_Value_Txt_Dynamic");
	
	    incrementDecrementDynamic=(BLabel)widget.get("Increment_Decrement_Dynamic");
	    incDecDrpDwnDyn=(BListDropDown)widget.get("Increment_Decrement_DrpDown_Dynamic");
	    noOfDecimalsDyn=(BLabel)widget.get("Number_Of_Decimals_Dynamic");     
	    noOfDecimalsDrpDwnDyn=(BListDropDown)widget.get("Number_Of_Decimals_DrpDown_Dynamic");
	    
	    lowLimit=(BLabel)widget.get("Low_Limit");
	    lowLimitTxt=(BFloatTextField)widget.get("Low_Limit_Txt");
	    
	    highLimit=(BLabel)widget.get("High_Limit");
	    highLimitTxt=(BFloatTextField)widget.get("High_Limit_Txt");
	    allowNullValueChkDyn=(BCheckBox)widget.get("Allow_Null_Value_Chk_Dynamic");
	    
	    incDec1=(BLabel)widget.get("Increment_Decrement_1");
	    incDecDrpDown1=(BListDropDown)widget.get("Increment_Decrement_DrpDown_1");
	    
	    noOfDec1=(BLabel)widget.get("Number_Of_Decimals_1");
	    noOfDecDrpDown1=(BListDropDown)widget.get("Number_Of_Decimals_DrpDown_1");
	    
	    lowLimitDyn=(BLabel)widget.get("Low_Limit_Dynamic");
	    lowLimitTxt1Dynamic=(BFloatTextField)widget.get("Low_Limit_Txt_1_Dynamic");
	    
	    highLimit1Dyn=(BLabel)widget.get("High_Limit_1_Dynamic");
	    highLimitTxt1Dyn=(BFloatTextField)widget.get("High_Limit_Txt_1_Dynamic");
	    
	    allowNullValueChk1=(BCheckBox)widget.get("Allow_Null_Value_Chk_1");
	    automaticallyBindToContl=(BCheckBox)widget.get("Automatically_Bind_TO_Contl");
	    // Automatic binding to the control program starts selected for the setpoint view.
	    automaticallyBindToContl.setSelected(true);
	    
	    timeComponent=(BLabel)widget.get("Time_Component");
	    timeComponentDrpDown=(BListDropDown)widget.get("Time_Component_DrpDown");

	    autoBindToContlDynamic=(BCheckBox)widget.get("Automatically_Bind_TO_Contl_Dynamic");
	    autoBindToContl1=(BLabel)widget.get("Automatically_Bind_TO_Contl1");
	    
	    preview=(BLabel)widget.get("Preview_Label");
	    preview.setHalign(leftAlign);
	    
	    selectSensor=(BLabel)widget.get("Select_Sensor");
	    selSensorDrpDown=(BListDropDown)widget.get("Select_Sensor_DrpDown");

	    noOfDecimalsSensor=(BLabel)widget.get("Number_Of_Decimals_Sensor");

	    noOfDecimalsTxt1Sensor=(BLabel)widget.get("Number_Of_Decimals_Txt1_Sensor");
	    noOfDecimalsDrpDownSensor=(BListDropDown)widget.get("Number_Of_Decimals_DrpDown_Sensor"); 
	    
	    // This runs only after every field above has been assigned, so it can change the
	    // visibility of any of them.
	    onLoadInVisibleWidgets();
	    catTree.setBorder(BBorder.none);
	    
	    // The enum dialog and the limit tree view are initialized before any subscriber exists, so
	    // widget events fired during their setup reach no subscriber.
	    initializeZioEnumLibDialogElem();
	    initializeParamLimitTreeView();
	    loadSubscribersForThePane();

	    // Subscribers are created after all widget lookups. A subscriber made earlier would see
	    // unassigned fields.
	    objParamTextFieldSubscriber = new ParamTextFieldSubscriber();
	    objParamOtherWidgetsSubscriber = new ParamOtherWidgetsSubscriber();
	    objCategorySubscriber=new CategorySubscriber();
	    // Only the category name and description are watched here. The category save and cancel
	    // buttons are not subscribed in this method.
	    objCategorySubscriber.subscribe(catTextField);
	    objCategorySubscriber.subscribe(catDescription);
	    
	   // The increment/decrement map is built before the parameter widgets are subscribed. This is
	   // the last step, so the widgets are fully set up when their subscriber attaches.
	   initializeIncDecMap();
	    subscribeParameterWidgets();
	  }
	
	private class TableSelectionController extends TableController {
		public void mouseReleased(BMouseEvent e) {	
			int row = zioEnumLibTable.getSelection().getRow();
			// getRow returns -1 when no row is selected. The click then leaves the text fields as
			// they are.
			if(row != -1) {
				DefaultTableModel tempModel = (DefaultTableModel)zioEnumLibTable.getModel(); 				
				// Both model columns are read as String. Column 0 is the ordinal and column 1 the
				// display text, which fill the two edit fields below the table.
				txtFldOrdinal.setText((String)tempModel.getValueAt(row, 0));				
				txtFldEnumTextValue.setText((String)tempModel.getValueAt(row, 1));				
			}		
		}
	}	
	
	/** This function is used to initialize the Param Limit Tree view 
	 * Dialog **/
	private final void initializeParamLimitTreeView()
	{
		
		btnParamLimitDilOk = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.Button.Ok"));
		// OK starts disabled and is expected to be enabled only once a tree item is chosen.
		btnParamLimitDilOk.setEnabled(false);
		btnParamLimitDilOk.setSize(60, 25);
		
		btnParamLimitDilCancel = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.Button.Cancel"));
		btnParamLimitDilCancel.setSize(60, 25);
		
		BCanvasPane canvasOK = new BCanvasPane();
		canvasOK.add("btnParamLimitDilOk", btnParamLimitDilOk);
		canvasOK.setViewSize(BSize.make(60, 25));
		
		BCanvasPane canvasCancel = new BCanvasPane();
		canvasCancel.add("btnParamLimitDilCancel", btnParamLimitDilCancel);
		canvasCancel.setViewSize(BSize.make(60, 25));
		
		BBorderPane bpButton =new BBorderPane();
		// The 90-pixel side padding centers the two 60-pixel buttons under the 300-pixel tree
		// canvas.
		bpButton.setPadding(BInsets.make(0,90,0,90));

		treeCanvas = new BCanvasPane();
		treeCanvas.setViewSize(BSize.make(300,150));
		gpMain = new BGridPane(1);
		BGridPane gpButton = new BGridPane(2);
		gpButton.add("okButton",canvasOK);
		gpButton.add("cancelButton",canvasCancel);
		bpButton.setContent(gpButton);
		gpMain.add("treeCanvas", treeCanvas);
		gpMain.add("bpButton", bpButton);
		// The limit dialog is modal and owned by this pane's shell.
		zioParamLimitTreeDia = new BDialog(this.getShell(), "", true);
		zioParamLimitTreeDia.setContent(gpMain);
		zioParamLimitTreeDia.setBoundsCenteredOnOwner();
		zioParamLimitTreeDia.setTitle(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.title"));
		
	}
	
	
	/** This function is used to initialize the elements on
	 * ZIO parameter details ENUM Library Dialog **/
	private final void initializeZioEnumLibDialogElem() {
		
		BBorderPane bpainDilog =new BBorderPane();
		BCanvasPane canvas = new BCanvasPane();
		// Children use absolute layouts inside this 375 by 450 canvas. The fixed coordinates
		// assume the canvas size stays as it is.
		canvas.setViewSize(BSize.make(375,450));	
		bpainDilog.setPadding(BInsets.make(0,0,0,0));
		bpainDilog.setContent(canvas);
		
		
		BLabel lblZioEnumLib = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Dialog.title"),BHalign.left);
		lblZioEnumLib.setLayout(BLayout.makeAbs(20,10,150,50));		
		bpainDilog.getContent().add("zioEnumLibLabel",lblZioEnumLib);
				
		// The enum library dialog is owned by the shared function-block shell, not by this pane's
		// shell.
		zioParamEnumLibDia = new BDialog(BXL10NextGenFbMenuCommands.FbShell, "", true);
		zioParamEnumLibDia.setContent(bpainDilog);
		zioParamEnumLibDia.setTitle(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Dialog.title"));
					
		zioEnumLibDropDown = new BListDropDown();
		zioEnumLibDropDown.setLayout(BLayout.makeAbs(20,50,335,25));
		bpainDilog.getContent().add("zioEnumLibDropDown",zioEnumLibDropDown);
		
		zioEnumLibTable = new BTable();
		DefaultTableModel tplZioEnumLibTable = new DefaultTableModel(new String[]{BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column1"),BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column2")});
		zioEnumLibTable.setModel(tplZioEnumLibTable);
		zioEnumLibTable.setLayout(BLayout.makeAbs(20,80,335,200));		
		zioEnumLibTable.setController(new TableSelectionController());
		zioEnumLibTable.setMultipleSelection(false);	
		
		bpainDilog.getContent().add("zioEnumLibTable",zioEnumLibTable);		
		
		txtFldOrdinal = new BIntegerTextField();
		// Three digits with a 0 to 255 limit check keep each ordinal within one byte.
		// setbImplicitCheck makes the range check run without an explicit call.
		txtFldOrdinal.setMaximumLength(3);
		txtFldOrdinal.setLayout(BLayout.makeAbs(20,285,120,30));		
		txtFldOrdinal.setLimitCheck(0,255,BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column1"));
		txtFldOrdinal.setbImplicitCheck(true);			
		bpainDilog.getContent().add("txtFldOrdinal",txtFldOrdinal);
		
		txtFldEnumTextValue = new BStringTextField();
		// '-' and '/' are appended to the field's existing list of invalid first characters.
		txtFldEnumTextValue.setInvalidStartTextChars(txtFldEnumTextValue.getInvalidStartTextChars()+'-'+'/');
		txtFldEnumTextValue.setLayout(BLayout.makeAbs(145,285,210,30));
		// Enum display text is limited to 4 characters.
		txtFldEnumTextValue.setMaximumLength(4);
		// This blocks punctuation, space and the letters K, M, Q, V, W and X in both cases. The
		// same set is reused for the default display text field.
		char unallowedCharacter[] = {'!','@', '#', '$', '%', '^', '&', '*','(', ')', '=', '+', '|', ';', ':', ' ','"', '<', '>', '?', ',', '.', ']', '/','[','}','{', '`', '~', '\'', '\\','K','k','M','m','Q','q','V','v','W','w','X','x'};
		txtFldEnumTextValue.setUnAllowableCharacters(unallowedCharacter);
		// The default check and the start-letter check are off, so short values and values
		// starting with a digit are accepted.
		txtFldEnumTextValue.enableDefaultCheck(false);
		txtFldEnumTextValue.setStartLetterCheck(false);
		bpainDilog.getContent().add("txtFldEnumTextValue",txtFldEnumTextValue);		
		
		btnZioEnumLibAdd =new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Add"));
		btnZioEnumLibAdd.setLayout(BLayout.makeAbs(20,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibAdd",btnZioEnumLibAdd);
		
		btnZioEnumLibModify = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Modify"));
		btnZioEnumLibModify.setLayout(BLayout.makeAbs(145,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibModify",btnZioEnumLibModify);
		
		btnZioEnumLibRemoveItem = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Remove"));
		btnZioEnumLibRemoveItem.setLayout(BLayout.makeAbs(270,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibRemoveItem",btnZioEnumLibRemoveItem);
		
		BLabel lblDefaultValue = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultValue"));
		lblDefaultValue.setLayout(BLayout.makeAbs(20,335,100,25));
		lblDefaultValue.setHalign(BHalign.center);
		bpainDilog.getContent().add("lblDefaultValue",lblDefaultValue);
		
		BLabel lblDefaultDisplay = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultDisplay"));
		lblDefaultDisplay.setLayout(BLayout.makeAbs(125,335,140,25));
		lblDefaultDisplay.setHalign(BHalign.center);
		bpainDilog.getContent().add("lblDefaultDisplay",lblDefaultDisplay);
		
		txtFldDefaultOrdinal = new BIntegerTextField();
		txtFldDefaultOrdinal.setMaximumLength(3);
		txtFldDefaultOrdinal.setLimitCheck(0,255,BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultValue"));
		txtFldDefaultOrdinal.setbImplicitCheck(true);
		txtFldDefaultOrdinal.setLayout(BLayout.makeAbs(20,360,120,30));
		bpainDilog.getContent().add("txtFldDefaultOrdinal",txtFldDefaultOrdinal);
	
		txtFldDefaultEnumTextValue = new BStringTextField();
		txtFldDefaultEnumTextValue.setInvalidStartTextChars(txtFldDefaultEnumTextValue.getInvalidStartTextChars()+'-'+'/');
		txtFldDefaultEnumTextValue.setLayout(BLayout.makeAbs(145,360,210,30));
		txtFldDefaultEnumTextValue.setMaximumLength(4);
		txtFldDefaultEnumTextValue.setUnAllowableCharacters(unallowedCharacter);
		txtFldDefaultEnumTextValue.enableDefaultCheck(false);
		txtFldDefaultEnumTextValue.setStartLetterCheck(false);
		bpainDilog.getContent().add("txtFldDefaultEnumTextValue",txtFldDefaultEnumTextValue);	

		BLabel lblLibEnumName = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.Enumname"));
		lblLibEnumName.setLayout(BLayout.makeAbs(20,390,70,25));		
		lblLibEnumName.setHalign(BHalign.left);
		bpainDilog.getContent().add("lblLibEnumName",lblLibEnumName);
		
		txtFldZioLibEnumName = new BStringTextField();
		txtFldZioLibEnumName.setInvalidStartTextChars(txtFldZioLibEnumName.getInvalidStartTextChars()+'-'+'/');
		txtFldZioLibEnumName.setLayout(BLayout.makeAbs(90,390,265,25));
		// Name characters exclude '-' and space in addition to the punctuation set, but allow all
		// letters. The name is capped at 15 characters.
		char unallowedCharsForName[] = {'!','@', '#', '$', '%', '^', '&', '*','(', ')', '=', '+', '|', ';', ':', '-',' ','"', '<', '>', '?', ',', '.', ']', '/','[','}','{',' ', '`', '~', '\'', '\\'};
		txtFldZioLibEnumName.setUnAllowableCharacters(unallowedCharsForName);
		txtFldZioLibEnumName.setMaximumLength(15);		
		bpainDilog.getContent().add("txtFldZioLibEnumName",txtFldZioLibEnumName);
		
		btnZioEnumLibSelect = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Select"));
		btnZioEnumLibSelect.setLayout(BLayout.makeAbs(20,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibSelect",btnZioEnumLibSelect);
		
		btnZioEnumLibSave = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Save"));
		btnZioEnumLibSave.setLayout(BLayout.makeAbs(105,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibSave",btnZioEnumLibSave);
		
		btnZioEnumLibRemove = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Remove"));
		btnZioEnumLibRemove.setLayout(BLayout.makeAbs(190,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibRemove",btnZioEnumLibRemove);
		
		btnZioEnumLibCancel = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Cancel"));
		btnZioEnumLibCancel.setLayout(BLayout.makeAbs(275,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibCancel",btnZioEnumLibCancel);		
		
		// The dialog is not resizable, because the absolute layout would not adapt to a new size.
		zioParamEnumLibDia.setResizable(false);
	}
	
	
	public void reset() 
	{
	}

	/**
	 * This method is used to initialize the components/widgets on the UI and 
	 * set the default state for them
	 */
	public void initializeWidgets(){	
				
		IUIFwRequest request = cntl.createRequest(sessionId, "onLoadAction");
		
		// Both configs come from the same session bean "sBusWallModule". The onLoadAction request
		// must be created first to reach the session.
		bCategoryParamConfig =( (BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
		objGenSettingsConfig = ( (BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
		BSBusConfigDialog shell = (BSBusConfigDialog)this.getShell();
		
		/** Create new navTree for UI */	
		treeutility.createTree(shell, "foo");
		navTree = treeutility.navTree;	
		
		/** Create Preview Screen images of UI*/
		showScreenPreview();
		
		// If the utility built no tree pane, the empty holder is still shown, with a default
		// border in place of the tree.
		if(treeutility.treePane != null){
			catTree.setContent(treeutility.treePane);
			catTree.setBorder(BBorder.none);
		}
		else
		{
			catTree.setVisible(true);					
			catTree.setBorder(BBorder.DEFAULT);
		}
		
		// All edit buttons and the preview button are disabled when no category exists, since
		// every one of them acts on a selected category.
		if(!treeutility.categoriesExist || navTree.getModel().getRootCount() == 0){
			addParameter.setEnabled(false);
			btnEdit.setEnabled(false);
			btnRemove.setEnabled(false);
			btnMoveUp.setEnabled(false);
			btnMoveDown.setEnabled(false);
			previewRightButton.setEnabled(false);		
		}
		else{
			addParameter.setEnabled(true);
			btnEdit.setEnabled(true);
			btnRemove.setEnabled(true);
			btnMoveUp.setEnabled(true);
			btnMoveDown.setEnabled(true);
			// Right preview is enabled only with more than one category, since there is nothing to
			// step to with one.
			if(navTree.getModel().getRootCount() > 1){
				previewRightButton.setEnabled(true);
			}			
		}		
				
		// The parameter drop-down and the tree subscriber are set up after the tree is built, and
		// button states are refreshed last so they reflect the loaded tree.
		initializeParameterDrpDown();
		loadSubscriberForNavTree();
		treeutility.setButtonStatus();	
	}
	
	/** 
	 * This method returns an unused category name.
	 * 
	 * @param tree  NavTree of which we have to find unused category name
	 * @return possibleCatName Unused category name
	 */
	public String getPossibleCategoryName(BNavTree tree)
	{		
		String possibleCatName = "";	
		BCategoryDetailsConfig catObj = null;
		Property[] props = null;
		int catNum = 1;
		boolean nameExist = true;
		
		// Without categories, or with an empty tree, numbering starts at "Categ1" and no lookup is
		// done.
		if(!treeutility.categoriesExist)
		{
			possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
			return possibleCatName;
		}
		
		if(tree.getModel().getRootCount() == 0){
			possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
			return possibleCatName;
		} 		
		 
		// The categories are read from the subject of the parent of the first root node. The tree
		// roots are the categories, and that parent holds one property per category.
		BCategoryParameterConfig subject = (BCategoryParameterConfig)  ((NavTreeNode)tree.getModel().getRoot(0).getParent()).getSubject();
		if(subject != null)
		{
		  props = subject.getPropertiesArray();
          if(props!=null)
          {
		    int propsLen = subject.getPropertiesArray().length;
		
		    // Each pass tries "Categ" followed by catNum. A match raises catNum and starts the
		    // scan again. The loop ends only after a full scan in which the last non-null entry
		    // did not match. For example, with "Categ1" and "Categ2" present the result is
		    // "Categ3".
		    while(nameExist)
		    {
		    	// With no properties the first candidate, "Categ1", is free.
		    	if(propsLen == 0){
		    		possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
		    	    return possibleCatName;
		    	}
		    	possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
		    
		        for(int index = 0; index < propsLen; index++)
		        {
			       catObj = (BCategoryDetailsConfig)props[index].getDefaultValue();
			       if(catObj!=null){
			           // Category names are compared with case, unlike parameter names below, so
			           // "categ1" does not block "Categ1".
			           if(catObj.getCategoryName().compareTo(possibleCatName) == 0)
			           {
			               nameExist = true;
			               catNum++;
			               break;
			           }
			           else
			        	   nameExist = false;
			       }
		        } //for
		    } //while
         }//if props!=null
        }// if Subject!=null
		
		// The result stays "" if the subject or its properties are null.
		return possibleCatName;
	}
	
	/** 
	 * This method returns an unused parameter name for the selected category.
	 * 
	 * @param tree  navTree of the parameter name is to be found
	 * @return possibleParamName
	 */
	public String getPossibleParameterName(BNavTree tree)
	{		
		String possibleParamName = "";		
		int catParamNum = 1;
		boolean nameExist = true;	
		BParamDetailsConfig[] objParamDetail = null;
		String strCategory = "";
		
		BComponent component = (BComponent)tree.getSelectedObject();
		
		// When a parameter is selected, the name is looked up under its parent category, so both
		// selections give names in the same category.
		if(!treeutility.isCategory())
			{ 
				component = (BComponent)tree.getSelectionParent();
			}
		
		if(component != null)
		{
			// The category is found by the component's name in bCategoryParamConfig. The selected
			// node's name must match a property name there.
			BCategoryDetailsConfig catObj = (BCategoryDetailsConfig)bCategoryParamConfig.get(component.getName());
			objParamDetail = (BParamDetailsConfig[]) catObj.getChildren(BParamDetailsConfig.class);
			if(objParamDetail!=null)
		    {
		      int propsLen = objParamDetail.length;
		
		      while(nameExist)
		      {
		    
		    	  // An empty category always yields "param1".
		    	  if(propsLen == 0){
		    		  possibleParamName= new StringBuffer("param").append(catParamNum).toString(); 
		    		  return possibleParamName;
		    	  }
		    	  possibleParamName= new StringBuffer("param").append(catParamNum).toString();
		        
		    	  for(int index = 0; index < propsLen; index++)
		    	  {
		    		 strCategory=objParamDetail[index].getName();
		    		 // Parameter names are compared without regard to case, so "Param1" already
		    		 // takes "param1". For example, with children "param1" and "PARAM2" the loop
		    		 // moves on twice and returns "param3".
		    		 if(strCategory.toLowerCase().compareTo(possibleParamName.toLowerCase()) == 0)
		                 {
				    	 nameExist = true;
				    	 catParamNum++;
				    	 break;
		                 }
				    	 else
				    	 nameExist = false;
			     
		     	    }//for
		         }//while
		   }//if (objParamDetail!=null)	
		}		
		// The result stays "" if nothing is selected or the children array is null.
		return possibleParamName;
	}
  
  /**
   * Proposes the first free name of the form ParamN, with N counting from 1, in the category that
   * is selected or that holds the selected parameter. It returns an empty string when there is no
   * selection or the category has no child array.
   */
  public String getPossibleInOutputName(BNavTree tree)
  {
    String possibleName = "";
    int increment = 1;
    boolean nameTaken = true;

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
      
      BParamDetailsConfig[] paramDetails = (BParamDetailsConfig[]) categoryDetails.getChildren (BParamDetailsConfig.class);
      
      if (null != paramDetails)
      {
        int length = paramDetails.length;
        // Keeps trying "Param" + increment until no existing parameter of the category has that
        // name. Each attempt rescans every child, so the cost grows with the square of the
        // parameter count.
        while (nameTaken == true)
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
              // "Param1". When the inner loop runs to the end without a match, nameTaken is left false
              // and the outer loop stops with the current candidate. A match sets nameTaken true, bumps
              // the counter and restarts the scan. For example, existing names Param1, Param2 and
              // Param4 give Param3.
              nameTaken = paramName.toLowerCase().compareTo(possibleName.toLowerCase()) == 0 ? true : false;
              
              if (nameTaken == false)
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
    boolean nameTaken = true;

    BComponent selectedNode = (BComponent) (tree.getSelectedObject());
    
    if (!treeutility.isCategory())
    {
      selectedNode = (BComponent) (tree.getSelectionParent());
    }
    
    if (null != selectedNode)
    {
      BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig) this.bCategoryParamConfig.get(selectedNode.getName());
      
      BParamDetailsConfig[] paramDetails = (BParamDetailsConfig[]) categoryDetails.getChildren (BParamDetailsConfig.class);
      
      if (null != paramDetails)
      {
        int length = paramDetails.length;
        while (nameTaken == true)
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
              nameTaken = paramName.toLowerCase().compareTo(possibleName.toLowerCase()) == 0 ? true : false;
              
              if (nameTaken == false)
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
    this.eParameterType = BEnumRange.make(Sys.loadType(BEnumParameterTypeDrpDown.class));
    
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
   
    Class decimalsClass = BEnumParameterDecimals.class;
    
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
    this.eTempUnits = BEnumRange.make(Sys.loadType(BEnumParameterTempUnits.class));
    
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
    
    
    this.eTimeComponent = BEnumRange.make(Sys.loadType(BEnumParamTimeComponent.class));
    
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
    
    
    this.eIncDec = BEnumRange.make(Sys.loadType(BEnumIncrementDecrementValue.class));
    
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
    
    
    this.eParamSensors = BEnumRange.make(Sys.loadType(BEnumParamSensors.class));
    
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
                    eTimeComponent = BEnumRange.make(Sys.loadType(BEnumParamTimeComponent.class));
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
	
    /**
     * Sets up the widgets for a value from the wall module or a sensor offset.
     * @param paramValueType parameter value type
     * @param isLocked when true, the editable value widgets are disabled
     */
    public void updateUIWidForValFrmWMOrSensOff(int paramValueType, boolean isLocked)
    {
        final int valueType = paramValueType;
        
        noOfDecimals.setVisible(true);    
        noOfDecimals1.setVisible(true);
        noOfDecimalsDrpDown.setVisible(true);
       
        
        editableByTenant.setEnabled(false);
        
        initializeDecimalsDrpDown(noOfDecimalsDrpDown);
        
        defaultValue.setVisible(true);

        // Type 6 keeps its default in defaultValueTxt and every other type uses
        // defaultValueTxtForWM; only the field matching the type stays visible, and it is reset to
        // 0 each time this runs.
        if(valueType == 6)
        {
            defaultValueTxt.setVisible(true);
            defaultValueTxt.setText(BInteger.make(0).toString());
            treeutility.setTextController(defaultValueTxt, 5);
            defaultValueTxtForWM.setVisible(false);
        }
        else
        {
            defaultValueTxtForWM.setVisible(true);
            defaultValueTxtForWM.setText(BInteger.make(0).toString());
            treeutility.setTextController(defaultValueTxtForWM, 5);
            defaultValueTxt.setVisible(false);
        }

        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);
        
       
        incrementDecrement.setVisible(true);
        incrementDecrementTxt1.setVisible(true);  
        
        incrementDecrementDrpDown.setVisible(true);
        // Must follow initializeDecimalsDrpDown above, because the increment choices are built
        // from the decimals index just selected; swapping the two calls would build them from a
        // stale index.
        initializeIncDecDrpDown(incrementDecrementDrpDown, noOfDecimalsDrpDown.getSelectedIndex());

        // All four null-value check boxes start hidden; for type 1 on the other wall modules,
        // allowNullValueChkDyn is shown again further down.
        allowNullValueChk1.setVisible(false);
        allowNullValueChk.setVisible(false);
        allowNullValChkDynValue.setVisible(false);
        allowNullValueChkDyn.setVisible(false);

        // The limits reset to 0 and 9999 each time, so switching the value type drops limits typed
        // earlier.
        lowLimit1.setVisible(true);
        highLimit1.setVisible(true);
        lowLimitTxt1.setVisible(true);
        lowLimitTxt1.setText(BInteger.make(0).toString()); 
        treeutility.setTextController(lowLimitTxt1, 5);
        highLimitTxt1.setVisible(true);  
        highLimitTxt1.setText(BInteger.make(9999).toString());
        treeutility.setTextController(highLimitTxt1, 5);
        
        selectSensor.setVisible(false);
        selSensorDrpDown.setVisible(false);
        noOfDecimalsSensor.setVisible(false);
        noOfDecimalsTxt1Sensor.setVisible(false);
        
        noOfDecimalsDrpDownSensor.setVisible(false);

        // When adding, the limits and default start with precision 0; type 6 raises this to 1
        // further down. In edit mode the precision is left as it is so stored values are not
        // rechecked.
        if(!isEdit)
        {
          lowLimitTxt1.setPrecisionCheck(0);
          highLimitTxt1.setPrecisionCheck(0);

          if(paramValueType == 6)
            defaultValueTxt.setPrecisionCheck(0);
          else
            defaultValueTxtForWM.setPrecisionCheck(0);

        }

        // Read once and used by both the type 6 and type 1 branches. Module types 3, 4, 5 and 6
        // get the limit browse buttons, and for type 1 also the enumeration group 1 widgets.
        final int wallModuleType = getSelectedWallModule();

        // type 6: the sensor decimals setting replaces the general one
        if(valueType == 6)
        {
          // The general decimals label and drop-down are hidden here even though they were shown
          // at the top, so this block must stay after that setup.
          noOfDecimals.setVisible(false);
          noOfDecimals1.setVisible(false);
          noOfDecimalsDrpDown.setVisible(false);

          allowNullValueChkDyn.setVisible(false);

          selectSensor.setVisible(true);
          selSensorDrpDown.setVisible(true);
          noOfDecimalsSensor.setVisible(true);
          noOfDecimalsTxt1Sensor.setVisible(true);
          
          noOfDecimalsDrpDownSensor.setVisible(true);
          // Type 6 fills the sensor decimals drop-down as well as the general one filled above,
          // which is now hidden.
          initializeDecimalsDrpDown(noOfDecimalsDrpDownSensor);

          initializeSensorDrpDown(selSensorDrpDown);

          if(!isEdit)
          {
            // Must stay after the precision-0 block above so that 1 wins for type 6.
            defaultValueTxt.setPrecisionCheck(1);
            lowLimitTxt1.setPrecisionCheck(1);
            highLimitTxt1.setPrecisionCheck(1);
          }

        if(3 == wallModuleType || 4 == wallModuleType || 5 == wallModuleType || 6 == wallModuleType)
          {
            btnLowLimitBrowse1.setVisible(true);
            btnHighLimitBrowse1.setVisible(true);
          }
          else
          {
            btnLowLimitBrowse1.setVisible(false);
            btnHighLimitBrowse1.setVisible(false);

          }
          // Type 6 never shows enumeration group 1, whatever the wall module.
          cbxParamEnumerator_1.setVisible(false);
          txtFldParamEnumerator_1.setVisible(false);
          btnDefineEnumRange_1.setVisible(false);
        }

        // Type 6 and type 1 exclude each other, so at most one of these two branches changes the
        // shared browse buttons.
        if(valueType == 1)
        {
          viewableByTenant.setVisible(true);
          viewableByTenant.setEnabled(true);
          editableByTenant.setEnabled(false);

        if(3 == wallModuleType || 4 == wallModuleType || 5 == wallModuleType || 6 == wallModuleType)
          {
            cbxParamEnumerator_1.setVisible(true);
            txtFldParamEnumerator_1.setVisible(true);
            btnDefineEnumRange_1.setVisible(true);
            btnLowLimitBrowse1.setVisible(true);
            // A selected enumerator rules out a null value: the dynamic null check box is cleared
            // and hidden so the two cannot both be on.
            if(cbxParamEnumerator_1.isSelected() == true ){
              allowNullValueChkDyn.setSelected(false);
              allowNullValueChkDyn.setVisible(false);
            }
            btnHighLimitBrowse1.setVisible(true);
          }
          else
          {
            // On other modules the enumerator is cleared as well as hidden, so a selection left
            // from an earlier module cannot carry over unseen.
            cbxParamEnumerator_1.setSelected(false);
            cbxParamEnumerator_1.setVisible(false);
            txtFldParamEnumerator_1.setVisible(false);
            btnDefineEnumRange_1.setVisible(false);
            allowNullValueChkDyn.setVisible(true);
            btnLowLimitBrowse1.setVisible(false);
            btnHighLimitBrowse1.setVisible(false);
          }

          // These two are locked only for type 1; the controls below are locked for every type.
          noOfDecimalsDrpDown.setEnabled(!isLocked);
          defaultValueTxtForWM.setEnabled(!isLocked);
        }

        // The lock is applied after all visibility changes, so widgets hidden above still get
        // their enabled state and show it correctly when made visible later.
        incrementDecrementDrpDown.setEnabled(!isLocked);
        lowLimitTxt1.setEnabled(!isLocked);
        highLimitTxt1.setEnabled(!isLocked);
        btnLowLimitBrowse1.setEnabled(!isLocked);
        btnHighLimitBrowse1.setEnabled(!isLocked);
        // Enumeration group 0 and group 2, the time controls and the dynamic value limits belong
        // to other parameter types and are always hidden here.
        cbxParamEnumerator.setVisible(false);
        txtFldParamEnumerator.setVisible(false);
        btnDefineEnumRange.setVisible(false);

        cbxParamEnumerator_2.setVisible(false);
        txtFldParamEnumerator_2.setVisible(false);
        btnDefineEnumRange_2.setVisible(false);

        timeComponent.setVisible(false);
        timeComponentDrpDown.setVisible(false);

        autoBindToContlDynamic.setVisible(false);
        autoBindToContl1.setVisible(false);
        automaticallyBindToContl.setVisible(false);
        lowLimit.setVisible(false);
        lowLimitTxt.setVisible(false);

        highLimit.setVisible(false);
        highLimitTxt.setVisible(false);

        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);

        defaultSensorOffsetTxt.setVisible(false);

        /** Limits Button for Dynamic value group **/
        btnLowLimitBrowse.setVisible(false);
	btnHighLimitBrowse.setVisible(false);
        
    }
    
    /**
     * Sets up the widgets for a time parameter.
     */
    public void updateUIWidForTime()
    {
        timeComponent.setVisible(true);
        timeComponentDrpDown.setVisible(true);
        // Reloads the time component choices each time this runs.
        initializeTimeCompDrpDwn(timeComponentDrpDown);

        autoBindToContlDynamic.setVisible(true);
        // Auto-bind starts selected for every time parameter, replacing any earlier choice.
        autoBindToContlDynamic.setSelected(true);
        
        autoBindToContl1.setVisible(true);

        // Viewable stays user-controlled while editable is always off for time parameters.
        viewableByTenant.setEnabled(true);
        editableByTenant.setEnabled(false);

        noOfDecimals.setVisible(false);
        noOfDecimals1.setVisible(false);
        
        noOfDecimalsDrpDown.setVisible(false);

        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);
        defaultSensorOffsetTxt.setVisible(false);
        
        defaultValue.setVisible(false);

        // Time parameters have no default, decimals, increment, limits, sensor or enumeration
        // controls, so every one of them is hidden.
        defaultValueTxt.setVisible(false);
        defaultValueTxtForWM.setVisible(false);
        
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
       
        allowNullValueChkDyn.setVisible(false);

        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);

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
     * Sets up the widgets for a dynamic value parameter.
     * @param isLocked when true, the editable value widgets are disabled
     */
    public void updateUIWidForDynamicValue(boolean isLocked)
    {
        // Dynamic values use the lowLimitTxt/highLimitTxt pair, not the group 1 pair used for wall
        // module and sensor offset values; limits reset to 0 and 9999.
        lowLimit.setVisible(true);
        lowLimitTxt.setVisible(true);
        lowLimitTxt.setText(BInteger.make(0).toString());
        treeutility.setTextController(lowLimitTxt, 5);
        highLimit.setVisible(true);
        highLimitTxt.setVisible(true);
        highLimitTxt.setText(BInteger.make(9999).toString());
        // Precision 0 is applied only when adding, so editing keeps the stored precision.
        if(!isEdit)
        {
          lowLimitTxt.setPrecisionCheck(0);
          highLimitTxt.setPrecisionCheck(0);
        }
        treeutility.setTextController(highLimitTxt, 5);
        
        noOfDecimals.setVisible(true);
        noOfDecimals1.setVisible(true);
      
        noOfDecimalsDrpDown.setVisible(true);
        initializeDecimalsDrpDown(noOfDecimalsDrpDown);
        
        incrementDecrement.setVisible(true);
        incrementDecrementTxt1.setVisible(true);
        
        
        incrementDecrementDrpDown.setVisible(true);

        // Must follow initializeDecimalsDrpDown, because the increment choices depend on the
        // decimals index.
        initializeIncDecDrpDown(incrementDecrementDrpDown, noOfDecimalsDrpDown.getSelectedIndex());

        editableByTenant.setEnabled(false);

        // Shown and cleared on every call; the module check below may hide it again.
        allowNullValChkDynValue.setVisible(true);
        allowNullValChkDynValue.setSelected(false);
               
        defaultSensorOffsetValue.setVisible(false);
        defaultSensorOffsetValue1.setVisible(false);
        defaultSensorOffsetTxt.setVisible(false);
        
        defaultValue.setVisible(false);
        defaultValueTxt.setVisible(false);
        defaultValueTxtForWM.setVisible(false);
        
        lowLimit1.setVisible(false);
        highLimit1.setVisible(false);
        
        lowLimitTxt1.setVisible(false);
        highLimitTxt1.setVisible(false);
        
        allowNullValueChk.setVisible(false);
        selectSensor.setVisible(false);
        selSensorDrpDown.setVisible(false);
        noOfDecimalsSensor.setVisible(false);
        noOfDecimalsTxt1Sensor.setVisible(false);
        
        noOfDecimalsDrpDownSensor.setVisible(false);
        
        autoBindToContlDynamic.setVisible(false);
        autoBindToContl1.setVisible(false);
        
        showTemperatureUnits.setVisible(false);
        showTemperatureUnits1.setVisible(false);    
        showTemperatureUnitsDrpDown.setVisible(false);
       
        timeComponent.setVisible(false);
        timeComponentDrpDown.setVisible(false);
        allowNullValueChkDyn.setVisible(false);
        
        // Module types 3, 4, 5 and 6 get enumeration group 2 and the limit browse buttons.
        final int dispType = getSelectedWallModule();
        
        if(3 == dispType || 4 == dispType || 5 == dispType || 6 == dispType)
        {
          cbxParamEnumerator_2.setVisible(true);
          txtFldParamEnumerator_2.setVisible(true);
          btnDefineEnumRange_2.setVisible(true);
          btnLowLimitBrowse.setVisible(true);
          btnHighLimitBrowse.setVisible(true);
          // A selected enumerator excludes a null value, so the null check box is cleared and
          // hidden.
          if(cbxParamEnumerator_2.isSelected() == true ){
            allowNullValChkDynValue.setSelected(false);
            allowNullValChkDynValue.setVisible(false);
          }
        }
        else
        {
          // Clearing the enumerator on other modules keeps a hidden selection from affecting the
          // null option or saved data.
          cbxParamEnumerator_2.setSelected(false);
          cbxParamEnumerator_2.setVisible(false);
          txtFldParamEnumerator_2.setVisible(false);
          btnDefineEnumRange_2.setVisible(false);

          btnLowLimitBrowse.setVisible(false);
          btnHighLimitBrowse.setVisible(false);
          allowNullValChkDynValue.setVisible(true);
        }

        cbxParamEnumerator.setVisible(false);
        txtFldParamEnumerator.setVisible(false);
        btnDefineEnumRange.setVisible(false);

        cbxParamEnumerator_1.setVisible(false);
        txtFldParamEnumerator_1.setVisible(false);
        btnDefineEnumRange_1.setVisible(false);

        btnLowLimitBrowse1.setVisible(false);
        btnHighLimitBrowse1.setVisible(false);
        
        // The lock is applied last so it covers the widgets whatever visibility the branches above
        // gave them.
        lowLimitTxt.setEnabled(!isLocked);
        highLimitTxt.setEnabled(!isLocked);
        noOfDecimalsDrpDown.setEnabled(!isLocked); 
        incrementDecrementDrpDown.setEnabled(!isLocked);
        btnLowLimitBrowse.setEnabled(!isLocked);
        btnHighLimitBrowse.setEnabled(!isLocked);
    }
    
    /**
     *  Shows the parameter panes and edit buttons while Editing Parameter.
     */
    private final void setWidgetsOnParameterEdit() {
        // Only the parameter side is shown in edit mode; category panes and buttons from add or
        // edit are hidden.
        catDetailsPane.setVisible(false);
        catSaveOnEdit.setVisible(false);
        catCancelOnEdit.setVisible(false);

        catDetailsPane.setVisible(false);

        labelOnTopForPrmSeg.setVisible(true);              
        paramDispPane.setVisible(true);                        

        catSaveOnAdd.setVisible(false);
        catCancelOnAdd.setVisible(false);

        paramPane.setVisible(true);

        paramDetailSaveOnAdd.setVisible(false);
        paramDetailsCancelOnAdd.setVisible(false);

        // The edit save button starts disabled on every call; cancel is usable at once.
        paramDetailSaveOnEdit.setVisible(true);  
        paramDetailSaveOnEdit.setEnabled(false);
        paramDetailsCancelOnEdit.setVisible(true);

     }

    /**
     * Enables or disables the buttons and shows or hides the previews while adding or editing Category/Parameter.
     * @param visibleStatus Flag to state visibility status.
     */
    private final void btnStatusOnAddEdit(boolean visibleStatus) {

        // Pass false while an add or edit is open, so the tree, the navigation buttons and the
        // previews cannot change the selection under the open details; pass true to restore them.
        addParameter.setEnabled(visibleStatus);
        addCategory.setEnabled(visibleStatus);
        btnEdit.setEnabled(visibleStatus);
       
        btnRemove.setEnabled(visibleStatus);
        btnMoveDown.setEnabled(visibleStatus);
        btnMoveUp.setEnabled(visibleStatus);

        previewTopLine.setVisible(visibleStatus);
        scrDispPane.setVisible(visibleStatus);

        // The tree is disabled along with the buttons, so a different node cannot be selected
        // mid-edit.
        treeutility.navTree.setEnabled(visibleStatus);
        
        
        
        preview.setVisible(visibleStatus);  

        previewLeftButton.setVisible(visibleStatus);
        previewMiddleButton.setVisible(visibleStatus);
        previewRightButton.setVisible(visibleStatus);
        
        
       
    }
    
    public void loadSubscribersForThePane()
    {
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The suggested name is checked for being empty. An empty or null name means no category node is
  // created.
  String catName = BCategoriesAndParameterPane.this.getPossibleCategoryName(BCategoriesAndParameterPane.this.navTree);
  if ((catName != null) && (catName.length() > 0))
  {
    BCategoriesAndParameterPane.this.treeutility.createCategory(BCategoriesAndParameterPane.this.navTree, catName);
    BCategoriesAndParameterPane.this.catTextField.setText(catName);
    // The name field is limited to 8 characters here, as it is for every name field in this pane.
    BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.catTextField, 8);
    
    BCategoriesAndParameterPane.this.catDescription.setText("");
    BCategoriesAndParameterPane.this.setWidgetsOnAddCategory();
    
    BCategoriesAndParameterPane.this.catDetailsPane.setLabel(new BLabel(catName + " Details"));
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    // The new node is scrolled into view through the tree's current selection, so this relies on
    // createCategory having selected it.
    BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  }
}
}.subscribe(this.addCategory);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selectedNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // A parameter needs a category, or a parameter inside one, to be selected. Without a selection,
  // an error is shown and nothing is created.
  if ((selectedNode == null) || (selectedNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectCategory"));
    return;
  }
  String paramName = BCategoriesAndParameterPane.this.getPossibleParameterName(BCategoriesAndParameterPane.this.navTree);
  // lastPossibleParamName keeps the generated name so that later code can compare it with what the
  // user typed.
  BCategoriesAndParameterPane.this.lastPossibleParamName = paramName;
  BCategoriesAndParameterPane.this.treeutility.createParameter(BCategoriesAndParameterPane.this.navTree, paramName);
  
  BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.parameterNameTxt, 8);
  BCategoriesAndParameterPane.this.parameterNameTxt.setText(paramName);
  BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescControllerValues"));
  
  // Every type-specific field is reset to its first entry or to blank, so values from the last
  // parameter edited do not carry over.
  BCategoriesAndParameterPane.this.parameterTypeDrpDown.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.incDecDrpDown1.setSelectedIndex(0);
  BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
  
  BCategoriesAndParameterPane.this.lowLimitTxt.setText("");
  BCategoriesAndParameterPane.this.lowLimitTxt1.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxt.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("");
  BCategoriesAndParameterPane.this.defaultValueTxtDynamic.setText("");
  BCategoriesAndParameterPane.this.highLimitTxt1.setText("");
  BCategoriesAndParameterPane.this.highLimitTxt.setText("");
  
  BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText("");
  BCategoriesAndParameterPane.this.timeComponentDrpDown.setSelectedIndex(0);
  
  BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(false);
  BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(false);
  BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(false);
  // Label segments start out selectable because a new parameter is not an enumerator.
  BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  
  BCategoriesAndParameterPane.this.initializeDecimalsDrpDown(BCategoriesAndParameterPane.this.noOfDecimalsDrpDwn);
  
  BCategoriesAndParameterPane.this.setWidgetsOnAddParameter();
  BCategoriesAndParameterPane.this.paramPane.setLabel(new BLabel(paramName + " Details"));
  
  BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  try
  {
    // The default segment bitset is shown for a new parameter. A failure here is only logged, so
    // the add continues.
    BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(BBitSet.DEFAULT);
  }
  catch (Exception ex)
  {
    BUtilityClass.LOG.trace(ex.getMessage(), ex);
  }
}
}.subscribe(this.addParameter);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The parent name is read before the move, while the selection still points at the node being
  // moved.
  String parentNodeName = BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getParent().getText();
  // getPreviousNode returns null when there is no node to swap with. Then only the preview is
  // refreshed, and no reorder request is sent.
  String ddata = BCategoriesAndParameterPane.this.treeutility.getPreviousNode();
  BCategoriesAndParameterPane.this.treeutility.moveUp(event.getWidget());
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  if (ddata != null)
  {
    // The reorder call is given the moved node, the node it swapped with, and their parent, so the
    // stored order matches the tree.
    BCategoriesAndParameterPane.this.callActionReorder(BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getText(), ddata, parentNodeName);
  }
  else
  {
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.previewTopLine.setVisible(true);
    BCategoriesAndParameterPane.this.scrDispPane.setVisible(true);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
  }
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // After every move, the schedule-category check runs again on whatever is selected now.
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.btnMoveUp);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  String parentNodeName = BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getParent().getText();
  // This mirrors Move Up, using getNextNode for the node to swap with.
  String ddata = BCategoriesAndParameterPane.this.treeutility.getNextNode();
  BCategoriesAndParameterPane.this.treeutility.moveDown(event.getWidget());
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  if (ddata != null)
  {
    BCategoriesAndParameterPane.this.callActionReorder(BCategoriesAndParameterPane.this.navTree.getSelection().getNode().getText(), ddata, parentNodeName);
  }
  else
  {
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.previewTopLine.setVisible(true);
    BCategoriesAndParameterPane.this.scrDispPane.setVisible(true);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
  }
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.btnMoveDown);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  if ((selNode == null) || (selNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectNodeToEdit"));
    return;
  }
  BCategoriesAndParameterPane.this.preview.setVisible(false);
  // isCategory picks between the category and the parameter form. Both end up with the add/edit
  // buttons turned off.
  if (BCategoriesAndParameterPane.this.treeutility.isCategory())
  {
    BCategoriesAndParameterPane.this.isCategoryEdit = true;
    
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(true);
    BCategoriesAndParameterPane.this.catSaveOnEdit.setVisible(true);
    // Save on edit starts disabled and is enabled only after a change. This is why the cancel
    // handlers ask for confirmation only when it is enabled.
    BCategoriesAndParameterPane.this.catSaveOnEdit.setEnabled(false);
    BCategoriesAndParameterPane.this.catCancelOnEdit.setVisible(true);
    BCategoriesAndParameterPane.this.catSaveOnAdd.setVisible(false);
    BCategoriesAndParameterPane.this.catCancelOnAdd.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    
    // The node is looked up again by its escaped category name, so the form shows the stored model
    // and not just the tree's object.
    BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)selNode;
    if ((bCategoryDetailsCnfg != null) && (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(bCategoryDetailsCnfg.getCategoryName())) != null))
    {
      BCategoryDetailsConfig category_details_config = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(bCategoryDetailsCnfg.getCategoryName()));
      if (category_details_config != null)
      {
        BCategoriesAndParameterPane.this.catTextField.setText(category_details_config.getCategoryName());
        
        BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.catTextField, 8);
        BCategoriesAndParameterPane.this.catDescription.setText(category_details_config.getDescription());
        
        // The count shown is the number of BParamDetailsConfig children only. Other slots on the
        // category are not counted.
        int paramCount = category_details_config.getChildren(BParamDetailsConfig.class).length;
        BCategoriesAndParameterPane.this.noOfParametersField.setText(BInteger.make(paramCount).toString());
        BCategoriesAndParameterPane.this.catDetailsPane.setLabel(new BLabel(bCategoryDetailsCnfg.getCategoryName() + " Details"));
      }
      
    }
    
  } else
  {
    BCategoriesAndParameterPane.this.setWidgetsOnParameterEdit();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(false);
    // For a parameter, the parent category is found first, and the parameter is looked up under it
    // by its escaped slot name.
    BCategoryDetailsConfig cat_details_config_ = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(cat_details_config_.getCategoryName())) != null)
    {
      BCategoryDetailsConfig category_details_config = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(cat_details_config_.getCategoryName()));
      if (category_details_config.get(selNode.getName()) != null)
      {
        // The pane title shows the unescaped name, so characters that were escaped in the slot
        // name appear as typed.
        BCategoriesAndParameterPane.this.paramPane.setLabel(new BLabel(SlotPath.unescape(selNode.getName()) + " Details"));
        
        BParamDetailsConfig param_details_config = (BParamDetailsConfig)category_details_config.get(selNode.getName());
        
        BCategoriesAndParameterPane.this.parameterNameTxt.setText(param_details_config.getParameterName());
        BCategoriesAndParameterPane.this.treeutility.setTextController(BCategoriesAndParameterPane.this.parameterNameTxt, 8);
        BCategoriesAndParameterPane.this.parameterDescTxt.setText(param_details_config.getDescription());
        BCategoriesAndParameterPane.this.viewableByTenant.setSelected(param_details_config.getViewableByTenant());
        BCategoriesAndParameterPane.this.editableByTenant.setSelected(param_details_config.getEditableByTenant());
        BBitSet parameterBitset = param_details_config.getParameterBitset();
        // A parameter saved without a segment bitset falls back to the default segments, so
        // showSelectedLabels always gets a value.
        if (parameterBitset == null) {
          parameterBitset = BBitSet.DEFAULT;
        }
        try
        {
          BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(parameterBitset);
        }
        catch (Exception ex)
        {
          BUtilityClass.LOG.trace(ex.getMessage(), ex);
        }
        // isEdit is set before the drop-down changes, so that the type listener can tell a load
        // from a user change.
        if (param_details_config.getParameterType() != null) {
          BCategoriesAndParameterPane.this.isEdit = true;
        }
        // This reads the type ordinal directly into the drop-down index, so the drop-down order
        // has to match the ordinal order of the parameter-type enum.
        BCategoriesAndParameterPane.this.parameterTypeDrpDown.setSelectedIndex(param_details_config.getParameterType().getOrdinal());
        // Types 3, 4 and 5 share the sensor widgets. Type 3 is handled again below and also gets
        // its temperature unit.
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4))
        {
          BCategoriesAndParameterPane.this.updateUIWidForSensors();
          BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt());
          
          float f1 = ((BFloat)param_details_config.get("defaultSensor")).getFloat();
          int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
          if (index == 0) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
          } else if (index == 1) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
          } else if (index == 2) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
          }
          // With 0 decimals, the fractional part of the float's string form is cut off. For
          // example, 2.0 is shown as "2". The string form has no dot only for values printed in
          // exponent form, and then the field is set to null.
          if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
          {
            String def_sensor_value_string = String.valueOf(f1);
            String value = null;
            int dotIndex = def_sensor_value_string.indexOf(".");
            if (dotIndex != -1) {
              value = def_sensor_value_string.substring(0, dotIndex);
            }
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(value);
          }
          else
          {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(f1));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3)
        {
          BCategoriesAndParameterPane.this.updateUIWidForTempFromWM();
          BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt());
          
          float f1 = ((BFloat)param_details_config.get("defaultSensor")).getFloat();
          int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
          if (index == 0) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
          } else if (index == 1) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
          } else if (index == 2) {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
          }
          if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
          {
            String def_sensor_value_string = String.valueOf(f1);
            String value = null;
            int dotIndex = def_sensor_value_string.indexOf(".");
            if (dotIndex != -1) {
              value = def_sensor_value_string.substring(0, dotIndex);
            }
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(value);
          }
          else
          {
            BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(f1));
          }
          BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("tempUnit").toString()).getInt());
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0)
        {
          BCategoriesAndParameterPane.this.updateUIWidForValFrmCont();
          // When the parameter is an enumerator, the decimals drop-down is turned off because enum
          // values have no precision.
          if (!param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(param_details_config.getIsEnumerator());
            BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText("");
            BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected());
          }
          else
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.setEnabled(false);
            BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(param_details_config.getIsEnumerator());
            
            // The range is wrapped at 30 columns to fit the narrow text editor. A second wrap
            // leaves text that is already wrapped unchanged.
            String wrapedTextDyn = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
            
            BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText(WordWrap.wrap(wrapedTextDyn, 30));
            BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected());
          }
          // The label segments can be chosen only for numeric parameters, so they are greyed out
          // while the enumerator box is ticked.
          BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected(), BColor.oliveDrab);
        }
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
        {
          BCategoriesAndParameterPane.this.updateUIWidForValFrmWMOrSensOff(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex(), param_details_config.getIsEnumerator());
          if (!param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
            if (index == 0)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(0);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
            }
            else if (index == 1)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(1);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(1);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
            }
            else if (index == 2)
            {
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(2);
              } else {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(2);
              }
              BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
              BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
            }
            BFloat defValue = (BFloat)param_details_config.get("defaultText");
            
            float f1 = defValue.getFloat();
            if (BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
            {
              String def_text_value_string = String.valueOf(f1);
              String value = null;
              // The stored null sentinel is checked first so that its float digits are never cut
              // and shown as a number.
              if (!defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                int dotIndex = def_text_value_string.indexOf(".");
                if (dotIndex != -1) {
                  value = def_text_value_string.substring(0, dotIndex);
                }
              }
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) {
                BCategoriesAndParameterPane.this.defaultValueTxt.setText(value);
              } else if (defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("NULL");
              }
              else
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText(value);
              }
            }
            else
            {
              // With 1 or 2 decimals, the value is rounded first. For example, 21.4999 with 1
              // decimal becomes 21.5.
              float tempValue2 = (float)BUtilityClass.setPrecisionAndRoundOff(f1, BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), 6);
              if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
              {
                BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(tempValue2));
              }
              else if (defValue.toString().equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText("NULL");
              }
              else
              {
                BCategoriesAndParameterPane.this.defaultValueTxtForWM.setText(String.valueOf(tempValue2));
              }
            }
            int decimals = BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt();
            BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, decimals);
            
            // incDecIndexToValueMap is the reverse of incDecValueToIndexMap. It turns the stored
            // index back into the text shown in the drop-down. The list must be rebuilt for the
            // saved decimals first (line above), or that text would not be present.
            BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().setSelectedItem(BCategoriesAndParameterPane.this.incDecIndexToValueMap.get(param_details_config.get("incDec").toString()).toString());
            
            BValue low = param_details_config.get("lowLimit");
            BValue high = param_details_config.get("highLimit");
            // String limits are linked parameter references. Alphanumeric mode is turned on only
            // long enough to set the text, then turned off, so that typing is numeric again.
            if ((low instanceof BString))
            {
              BCategoriesAndParameterPane.this.lowLimitTxt1.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.lowLimitTxt1.setText(low.toString());
              BCategoriesAndParameterPane.this.lowLimitTxt1.setAlphaNumeric(false);
            }
            if ((high instanceof BString))
            {
              BCategoriesAndParameterPane.this.highLimitTxt1.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.highLimitTxt1.setText(high.toString());
              BCategoriesAndParameterPane.this.highLimitTxt1.setAlphaNumeric(false);
            }
            // Numeric limits go through getLowHighLimitsValue so that the text matches the chosen
            // precision.
            if ((low instanceof BFloat)) {
              BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(low));
            }
            if ((high instanceof BFloat)) {
              BCategoriesAndParameterPane.this.highLimitTxt1.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(high));
            }
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            BCategoriesAndParameterPane.this.selSensorDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("Sensor").toString()).getInt());
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1)
          {
            BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(param_details_config.getIsEnumerator());
            if (param_details_config.getIsEnumerator())
            {
              String wrapedText = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
              
              BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText(WordWrap.wrap(wrapedText, 30));
            }
            else
            {
              BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText("");
            }
            BCategoriesAndParameterPane.this.btnDefineEnumRange_1.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected());
            // The allow-null option applies only to numeric values, so it is hidden for
            // enumerators.
            BCategoriesAndParameterPane.this.allowNullValueChkDyn.setVisible(!BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected());
            if (param_details_config.get("allowNullChk") != null) {
              BCategoriesAndParameterPane.this.allowNullValueChkDyn.setSelected(((BBoolean)param_details_config.get("allowNullChk")).getBoolean());
            }
            BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected(), BColor.oliveDrab);
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
        {
          BCategoriesAndParameterPane.this.updateUIWidForTime();
          BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().setSelectedIndex(BInteger.make(param_details_config.get("timeComponent").toString()).getInt());
          // Time component 0 is always bound to the controller, so the box is forced on and
          // locked.
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0)
          {
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
            BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
          }
          else
          {
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(true);
            
            BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(BBoolean.make(param_details_config.get("autoBind").toString()).getBoolean());
            
            BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(true);
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2)
        {
          BCategoriesAndParameterPane.this.updateUIWidForDynamicValue(param_details_config.getIsEnumerator());
          if (!param_details_config.getIsEnumerator())
          {
            int decimals = BInteger.make(param_details_config.get("noOfDecimals").toString()).getInt();
            
            BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().setSelectedItem(param_details_config.get("noOfDecimals"));
            int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
            if (index == 0)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(0);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(0);
            }
            else if (index == 1)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(1);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(1);
            }
            else if (index == 2)
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(2);
              BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(2);
            }
            BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, decimals);
            
            BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().setSelectedItem(BCategoriesAndParameterPane.this.incDecIndexToValueMap.get(param_details_config.get("incDec").toString()).toString());
            
            BValue low = param_details_config.get("lowLimit");
            BValue high = param_details_config.get("highLimit");
            if ((low instanceof BString))
            {
              BCategoriesAndParameterPane.this.lowLimitTxt.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.lowLimitTxt.setText(low.toString());
              BCategoriesAndParameterPane.this.lowLimitTxt.setAlphaNumeric(false);
            }
            if ((high instanceof BString))
            {
              BCategoriesAndParameterPane.this.highLimitTxt.setAlphaNumeric(true);
              BCategoriesAndParameterPane.this.highLimitTxt.setText(high.toString());
              BCategoriesAndParameterPane.this.highLimitTxt.setAlphaNumeric(false);
            }
            if ((low instanceof BFloat)) {
              BCategoriesAndParameterPane.this.lowLimitTxt.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(low));
            }
            if ((high instanceof BFloat)) {
              BCategoriesAndParameterPane.this.highLimitTxt.setText(BCategoriesAndParameterPane.this.getLowHighLimitsValue(high));
            }
            BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(param_details_config.getIsEnumerator());
            BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(!BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected());
            if (param_details_config.get("allowNullChk") != null) {
              BCategoriesAndParameterPane.this.allowNullValChkDynValue.setSelected(BBoolean.make(param_details_config.get("allowNullChk").toString()).getBoolean());
            }
          }
          BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(param_details_config.getIsEnumerator());
          if (param_details_config.getIsEnumerator())
          {
            BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(false);
            
            String wrapedTextDyn = WordWrap.wrap(param_details_config.get("enumRange").toString(), 30);
            BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText(WordWrap.wrap(wrapedTextDyn, 30));
          }
          else
          {
            BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText("");
          }
          BCategoriesAndParameterPane.this.btnDefineEnumRange_2.setEnabled(BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected());
          BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), !BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected(), BColor.oliveDrab);
        }
        int timeCompIndex = BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex();
        // editableByTenant can be enabled only when the parameter can be seen by tenants, and only
        // for types 1, 2, 6, or 7 with a time component other than 0.
        if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
        {
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)) {
            BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
          }
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (timeCompIndex != 0)) {
            BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
          }
        }
        try
        {
          // The segments are shown a second time after the type widgets are set up, because
          // changing the type can reset the segment display.
          BCategoriesAndParameterPane.this.paramDisplaySegments.showSelectedLabels(param_details_config.getParameterBitset());
        }
        catch (Exception ex)
        {
          BUtilityClass.LOG.trace(ex.getMessage(), ex);
        }
      }
    }
  }
}
}.subscribe(this.btnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  if ((selNode == null) || (selNode.getName() == null))
  {
    BDialog.error(null, new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.selectNodeToRemove"));
    return;
  }
  BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, false);
  // Once the last category is removed, only adding a category makes sense, so every button that
  // needs a selection is turned off.
  if (!BCategoriesAndParameterPane.this.treeutility.categoriesExist)
  {
    BCategoriesAndParameterPane.this.addParameter.setEnabled(false);
    BCategoriesAndParameterPane.this.btnEdit.setEnabled(false);
    BCategoriesAndParameterPane.this.btnRemove.setEnabled(false);
    BCategoriesAndParameterPane.this.btnMoveUp.setEnabled(false);
    BCategoriesAndParameterPane.this.btnMoveDown.setEnabled(false);
  }
  BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
  BCategoriesAndParameterPane.this.paramPane.setVisible(false);
  
  BCategoriesAndParameterPane.this.showScreenPreview();
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
  // The button state is worked out again from the tree after the removal, because the selection
  // has changed.
  BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
}
}.subscribe(this.btnRemove);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Saving closes category edit mode whatever the result, so isCategoryEdit is cleared first.
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "addCategory");
  BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
  
  bCategoryDetailsCnfg.setCategoryName(BCategoriesAndParameterPane.this.catTextField.getText());
  bCategoryDetailsCnfg.setDescription(BCategoriesAndParameterPane.this.catDescription.getText());
  
  BSBusWallModule wallModule = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
  // This fetches the wall module's configuration before the request is submitted. The returned
  // value itself is not used here.
  wallModule.getKFConfiguration();
  
  UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // Every resource-limit outcome counts as a saved category. The warning is shown and the tree is
  // still updated, so these names mean "added, but over a limit", not "rejected".
  if ((response.getForwardCfg().getName().equalsIgnoreCase("success")) || (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("maxCategoriesLimitExceeded")))
  {
    // The saved category is looked up again under its escaped name, because children of
    // bCategoryParamConfig are keyed by SlotPath-escaped names.
    BCategoryDetailsConfig cDetailsConfig = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText()));
    if (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    else if (response.getForwardCfg().getName().equalsIgnoreCase("maxCategoriesLimitExceeded"))
    {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BCategoriesAndParameterPane.CategoriesLimitExceededWarningTitle"), BUtilityClass.lx.getText("BCategoriesAndParameterPane.CategoriesLimitExceededWarningMessage"));
    }
    // If the lookup finds nothing (for example, an unexpected forward name), the new tree node
    // stays in edit mode, and the user can still save or cancel.
    if (cDetailsConfig != null)
    {
      cDetailsConfig.setCheckNeeded(true);
      BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.catTextField.getText(), cDetailsConfig);
      BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
      BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
      BCategoriesAndParameterPane.this.paramPane.setVisible(false);
      BCategoriesAndParameterPane.this.showScreenPreview();
      BCategoriesAndParameterPane.this.treeutility.categoriesExist = true;
      BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
      BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
    }
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
  {
    String stdTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Time");
    String setTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetTime");
    String setDateLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetDate");
    String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
    // The invalid-name message takes four reserved labels from the lexicon, which the user may not
    // use as category names.
    BDialog.error(null, "Invalid Category Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidCategoryName", new Object[] { scheduleLabel, stdTimeLabel, setTimeLabel, setDateLabel }));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
  {
    BDialog.error(null, "Category Description should be not be less than 1 and more than 255 characters");
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
  {
    BDialog.error(null, "Category Name Already Exists", new BUtilityClass().getTextFromLexicon("categoryNameExists"));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
  {
    BDialog.error(null, "Category could not be added");
  }
}
}.subscribe(this.catSaveOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "editCategory");
  BCategoryDetailsConfig actualBeanCopy = (BCategoryDetailsConfig)(BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  // The framework bean is fetched and then replaced just below by a copy of the selected node.
  // This way the edit starts from the node's current children, and the tree object is not changed
  // until the request succeeds.
  BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
  
  // The edit works on a copy. If validation fails, the category still shown in the tree keeps its
  // old name and description.
  BCategoryDetailsConfig bCopy = (BCategoryDetailsConfig)actualBeanCopy.newCopy();
  request.addBean("categoryDetailsConfig", bCopy);
  
  bCopy.setCategoryName(BCategoriesAndParameterPane.this.catTextField.getText());
  bCopy.setDescription(BCategoriesAndParameterPane.this.catDescription.getText());
  
  // Validation is turned on, and the original name is passed along. This lets the duplicate-name
  // check ignore the category's own current name.
  bCopy.setValidationNeeded(true);
  if (actualBeanCopy.getCategoryName() != null) {
    bCopy.setOriginalCategoryName(actualBeanCopy.getCategoryName());
  }
  UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // Unlike add, "maxCategoriesLimitExceeded" is not accepted here, because editing does not change
  // the number of categories.
  if ((response.getForwardCfg().getName().equalsIgnoreCase("success")) || (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) || (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")))
  {
    if (response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    } else if (response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    } else if (response.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")) {
      BDialog.warning(BCategoriesAndParameterPane.this, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText())) != null)
    {
      BCategoryDetailsConfig cDetialsConfig = (BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(SlotPath.escape(BCategoriesAndParameterPane.this.catTextField.getText()));
      cDetialsConfig.setCheckNeeded(true);
      BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.catTextField.getText(), cDetialsConfig);
    }
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
    BCategoriesAndParameterPane.this.treeutility.setButtonStatus();
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
  {
    String stdTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Time");
    String setTimeLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetTime");
    String setDateLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.SetDate");
    String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
    BDialog.error(null, "Invalid Category Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidCategoryName", new Object[] { scheduleLabel, stdTimeLabel, setTimeLabel, setDateLabel }));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
  {
    BDialog.error(null, "Category Description should be not be less than 1 and more than 255 characters");
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
  {
    BDialog.error(null, "Category Name Already Exists", new BUtilityClass().getTextFromLexicon("categoryNameExists"));
  }
  else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
  {
    BDialog.error(null, "Category could not be added");
  }
}
}.subscribe(this.catSaveOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // 4 is the dialog's yes answer. The temporary node created by Add Category is removed only when
  // the user confirms the cancel.
  if (4 == BCategoriesAndParameterPane.this.messageOnCatCancel())
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    // The true flag is what sets cancel-removal apart from the Remove button, which passes false.
    BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, true);
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.setButtonStatus();
    BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
    BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
    BCategoriesAndParameterPane.this.showScreenPreview();
  }
}
}.subscribe(this.catCancelOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Precision settings are reset before the form is read, so the checks do not use state left over
  // from an earlier type.
  BCategoriesAndParameterPane.this.resetPrecisionValues();
  
  BComponent selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  
  BParamDetailsConfig oTempParamDetailsConfig = new BParamDetailsConfig();
  try
  {
    // When a parameter node is selected, the parameter is added to its parent category.
    if (!BCategoriesAndParameterPane.this.treeutility.isCategory()) {
      selNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    }
    if (selNode != null)
    {
      for (int i = 0; i < BCategoriesAndParameterPane.this.bCategoryParamConfig.getPropertiesArray().length; i++) {}
      // The category is looked up by the raw slot name. This works because selNode's name is
      // already escaped.
      if ((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName()) != null)
      {
        BCategoriesAndParameterPane.this.updateParameterNameOnAddEdit();
        
        oTempParamDetailsConfig.setParameterName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
        oTempParamDetailsConfig.setOriginalParamName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
        oTempParamDetailsConfig.setViewableByTenant(BCategoriesAndParameterPane.this.viewableByTenant.getSelected());
        oTempParamDetailsConfig.setEditableByTenant(BCategoriesAndParameterPane.this.editableByTenant.getSelected());
        
        oTempParamDetailsConfig.setDescription(BCategoriesAndParameterPane.this.parameterDescTxt.getText());
        oTempParamDetailsConfig.setParameterType(BCategoriesAndParameterPane.this.eParameterType.get(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        oTempParamDetailsConfig.setParameterBitset(BCategoriesAndParameterPane.this.paramDisplaySegments.getSelectedLabel());
        // Indices 3, 4 and 5 are the sensor-reading types. They keep only decimals and a default
        // sensor value, plus a temperature unit for 3.
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4)) {
          // Blank required fields stop the save here, before any request is built.
          if (!(BCategoriesAndParameterPane.this.validateTextFieldForSensors()))
          {
            BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
            return;
          }
          oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
          oTempParamDetailsConfig.add("defaultSensor", BFloat.make(BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.getText()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) {
          oTempParamDetailsConfig.add("tempUnit", BInteger.make(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().getSelectedIndex()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0) {
          if (BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected())
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator.getText()));
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
          }
        }
        if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
        {
          if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) && (BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected()))
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText()));
            if (!BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText().trim().equals("")) {
              // An enumerator parameter stores the ordinal of its default enum entry as its
              // default value. This happens only when the range text is not blank.
              oTempParamDetailsConfig.add("defaultText", BFloat.make(oTempParamDetailsConfig.getDefaultEnum().getOrdinal()));
            }
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            if (!BCategoriesAndParameterPane.this.validateTextFieldForSensOffAndValFrmWM(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()))
            {
              BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
              return;
            }
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
            if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
            {
              oTempParamDetailsConfig.add("defaultText", BFloat.make(BCategoriesAndParameterPane.this.defaultValueTxt.getText()));
            }
            else
            {
              String defValue = BCategoriesAndParameterPane.this.defaultValueTxtForWM.getText();
              // "null" in any case is stored as the shared FL_VALID_NULL sentinel. The edit path
              // above turns it back into "NULL".
              if (defValue.equalsIgnoreCase("null"))
              {
                oTempParamDetailsConfig.add("defaultText", BFloat.make((float)BHoneywellUtil.FL_VALID_NULL));
              }
              else
              {
                try
                {
                  // These words are rejected by name, because BFloat.make would accept them as NaN
                  // or infinity rather than throw.
                  if ((defValue.equalsIgnoreCase("nan")) || (defValue.equalsIgnoreCase("+inf")) || (defValue.equalsIgnoreCase("-inf")))
                  {
                    BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                    
                    return;
                  }
                  oTempParamDetailsConfig.add("defaultText", BFloat.make(defValue));
                }
                catch (Exception nfe)
                {
                  BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                  
                  return;
                }
              }
            }
            // The drop-down shows the step as display text, and incDecValueToIndexMap turns it
            // back into the stored index. A value missing from the map would throw, and the outer
            // catch would only log it.
            oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
            BFloat offLow = null;
            BFloat offHigh = null;
            BIDataValue lowLimit = null;
            BIDataValue highLimit = null;
            // A limit that does not parse as a number is kept as a string. Such a limit is a
            // reference to another parameter in the "Category.Parameter" form that the browse
            // dialog writes.
            try
            {
              lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
            }
            catch (NumberFormatException nfe)
            {
              lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
            }
            try
            {
              highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
            }
            catch (NumberFormatException nfe)
            {
              highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
            }
            oTempParamDetailsConfig.add("lowLimit", lowLimit);
            oTempParamDetailsConfig.add("highLimit", highLimit);
            if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
            {
              // Sensor offset uses its own decimals drop-down. So any "noOfDecimals" written above
              // from the shared drop-down is replaced, not added twice.
              if (oTempParamDetailsConfig.get("noOfDecimals") != null) {
                oTempParamDetailsConfig.set("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
              } else {
                oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
              }
              // incDec is removed and added again rather than set, so that the last value written
              // wins and only one slot exists.
              if (oTempParamDetailsConfig.get("incDec") != null) {
                oTempParamDetailsConfig.remove("incDec");
              }
              oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
              
              // The sensor index is stored as a plain integer, and the edit flow reads it back
              // with BInteger.make(...).
              oTempParamDetailsConfig.add("Sensor", BInteger.make(BCategoriesAndParameterPane.this.selSensorDrpDown.getList().getSelectedIndex()));
            }
          }
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) {
            oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValueChkDyn.getSelected()));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
        {
          oTempParamDetailsConfig.add("timeComponent", BInteger.make(BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().getSelectedIndex()));
          oTempParamDetailsConfig.add("autoBind", BBoolean.make(BCategoriesAndParameterPane.this.autoBindToContlDynamic.getSelected()));
          // Time components other than 0 get fixed numeric ranges. For example, index 1 allows 0
          // to 23 and index 2 allows 0 to 59, all with 0 decimals and incDec index 2. Index 0 adds
          // no limits.
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 1)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(23.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 2)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(59.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 3)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(31.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 4)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(12.0F));
          }
          if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 5)
          {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
            oTempParamDetailsConfig.add("incDec", BInteger.make(2));
            // The year range runs from 2008 to 2099 inclusive.
            oTempParamDetailsConfig.add("lowLimit", BFloat.make(2008.0F));
            oTempParamDetailsConfig.add("highLimit", BFloat.make(2099.0F));
          }
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2)
        {
          if (BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected())
          {
            oTempParamDetailsConfig.setIsEnumerator(true);
            oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.getText()));
          }
          else
          {
            oTempParamDetailsConfig.setIsEnumerator(false);
            if (!BCategoriesAndParameterPane.this.validateTextFieldForDynamicValue())
            {
              BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
              return;
            }
            BFloat offLow = null;
            BFloat offHigh = null;
            BIDataValue lowLimit = null;
            BIDataValue highLimit = null;
            try
            {
              lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
            }
            catch (NumberFormatException nfe)
            {
              lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
            }
            try
            {
              highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
            }
            catch (NumberFormatException nfe)
            {
              highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
            }
            oTempParamDetailsConfig.add("lowLimit", lowLimit);
            oTempParamDetailsConfig.add("highLimit", highLimit);
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
            
            oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
          }
          // For dynamic values, allowNullChk is stored in both the enumerator and the numeric
          // case. On edit, the numeric branch reads it back.
          oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValChkDynValue.getSelected()));
        }
      }
      IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "addParameter");
      BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
      // Category names travel in the request unescaped. The framework escapes them again when it
      // looks up the slot.
      bCategoryDetailsCnfg.setCategoryName(SlotPath.unescape(selNode.getName()));
      // For a new parameter, name and description checks on the category are turned off, so that
      // only the parameter is validated.
      bCategoryDetailsCnfg.setValidationNeeded(false);
      bCategoryDetailsCnfg.setCheckNeeded(false);
      bCategoryDetailsCnfg.add("tempParam", oTempParamDetailsConfig);
      
      // Validation runs on a separate request first and gets its own copy of the temporary
      // parameter. The "tempParam" instance stays attached to the addParameter request, and one
      // component cannot be a child of two parents.
      IUIFwRequest vRequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeAddedOrEdited");
      vRequest.addBean("invokedActionName", "addParameter");
      BSBusWallModule model = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
      
      // Resource limits depend on the wall module model that is selected. They are used only to
      // fill the numbers into the limit warnings.
      BEnumWallModuleModel enWallModule = (BEnumWallModuleModel)model.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
      BAbstractResourceLimits rLimit = ResourceLimitsFactory.getResourceLimit(enWallModule);
      
      BCategoryDetailsConfig bCategoryDetailsCnfg11 = (BCategoryDetailsConfig)vRequest.getBean("categoryDetailsConfig");
      bCategoryDetailsCnfg11.setCategoryName(SlotPath.unescape(selNode.getName()));
      bCategoryDetailsCnfg11.setValidationNeeded(false);
      bCategoryDetailsCnfg11.setCheckNeeded(false);
      // newCopy is needed because oTempParamDetailsConfig is already added under "tempParam" of
      // the other request's bean.
      bCategoryDetailsCnfg11.add("tempParam", oTempParamDetailsConfig.newCopy());
      
      // The 3 only marks that no warning dialog has been shown yet. The add goes ahead only if the
      // user answers 1 to a limit warning, or if validation returned "success" outright.
      int i = 3;
      UIFwResponse verifyResp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(vRequest);
      if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
      {
        // The warning reports the input, in-out and output parameter limits of the selected model.
        i = BDialog.warning(null, BUtilityClass.lx.getText("parameterExceededTitle"), BUtilityClass.lx.getText("parameterExceeded", new Object[] { new Integer(rLimit.getInParamaterLimit()), new Integer(rLimit.getInOutParameterLimit()), new Integer(rLimit.getOutParameterLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed.title"), BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalGroupTableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDGroupTableEntriesLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalFailDetectCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getFailDetectLimit()) }));
      }
      else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalSendTableCountExceed"))
      {
        i = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDSendTableGroupIndicesLimit()) }));
      }
      // A limit warning does not stop the add on its own. When the user accepts the warning (the
      // dialog returns 1), the real addParameter request is still sent.
      if ((i == 1) || (verifyResp.getForwardCfg().getName().equalsIgnoreCase("success")))
      {
        UIFwResponse resp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
        if (resp.getForwardCfg().getName().equalsIgnoreCase("success"))
        {
          BParamDetailsConfig paramDetails = null;
          // After success, the saved parameter is read back from the model rather than from the
          // temporary bean, so that the tree node points at the stored component.
          if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName()) != null) {
            paramDetails = (BParamDetailsConfig)((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(selNode.getName())).get(SlotPath.escape(BCategoriesAndParameterPane.this.parameterNameTxt.getText()));
          }
          if (paramDetails != null)
          {
            BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.parameterNameTxt.getText(), paramDetails);
            // Saving a sensor offset or a wall-module reading refreshes the default values that
            // depend on it, so related fields stay in step.
            if (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue)
            {
              int sensorIndex = BInteger.make(paramDetails.get("Sensor").toString()).getInt();
              
              BCategoriesAndParameterPane.this.updateSensorDefaultValue(sensorIndex);
            }
            else if ((paramDetails.getParameterType() == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.CO2FromWallModule) || (paramDetails.getParameterType() == BEnumParameterTypeDrpDown.HumidityFromWallModule))
            {
              BEnumParameterTypeDrpDown key = (BEnumParameterTypeDrpDown)paramDetails.getParameterType();
              
              BCategoriesAndParameterPane.this.updateDefaultValue(key);
            }
          }
          BCategoriesAndParameterPane.this.showScreenPreview();
          
          BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
          BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
          BCategoriesAndParameterPane.this.paramPane.setVisible(false);
          BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
          BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("limitEmpty"))
        {
          BDialog.error(null, "Limit values cannot be less than 0 or Blank");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidLimit"))
        {
          BDialog.error(null, "Invalid Parameter Configuration", new BUtilityClass().getTextFromLexicon("invalidLimit"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
        {
          String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
          BDialog.error(null, "Invalid Parameter Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidParameterName", new Object[] { scheduleLabel }));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
        {
          BDialog.error(null, "Parameter Description should not be less than 1 and more than 255 characters");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
        {
          BDialog.error(null, "Parameter Name Already Exists", new BUtilityClass().getTextFromLexicon("nameExists"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDefaultSensorValue"))
        {
          BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("parametetTypeNotSupported"))
        {
          BDialog.error(null, "Multiple Sensors of the Same Type are Not Supported");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("typeMismatch"))
        {
          BCategoriesAndParameterPane.this.showDialogForParamTypeNotSupported();
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("error"))
        {
          BDialog.error(null, "Parameter could not be added");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidDecimalValues"))
        {
          // The error text has to use the decimals drop-down that was actually used: for sensor
          // offset (6) that is the sensor one.
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex(), 6));
          }
          else if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2))
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
          }
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidForOffset"))
        {
          String key = (String)resp.getBean("offsetParamName");
          BDialog.error(null, "Error:Invalid Default Sensor Offset Value", "The Default Sensor Offset Value is invalid for the parameter " + key + "." + "\nThe value should lie between the Low Limit and High Limit" + "\n" + "of " + key + ' ' + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidDefaultValueForSensor2"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidForSensors"))
        {
          String sensorParamname = (String)resp.getBean("sensorParamName");
          BDialog.error(null, "Error:Invalid Default Value", "The Default Value is invalid for the parameter " + sensorParamname + "." + "\nThe Value should be in sync with No of Decimals of " + sensorParamname + "." + "\n" + "So you can not update this parameter's default value.");
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidValues"))
        {
          BInteger exceptionBean = (BInteger)resp.getBean("noOfDecimals");
          BDialog.error(null, "Invalid Value", BCategoriesAndParameterPane.this.strErrorForNoOfDecimalsValidation(exceptionBean.getInt()));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidRangeForIncDec"))
        {
          BDialog.error(null, "Invalid Increment/Decrement value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidRangeForIncDec"));
        }
        else if (resp.getForwardCfg().getName().equalsIgnoreCase("InvalidNullValue"))
        {
          BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidForValueFromWM"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("emptyEnumKeyValue")) {
          BDialog.error(null, "Empty Enum Text", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Empty"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("associateParamNotExists")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Invalid"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("enumParamAssociation")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Enum"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("exceedParamEnumLimit")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("maxParamCountPerCategory")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
        } else if (resp.getForwardCfg().getName().equalsIgnoreCase("invalidIncDecValue")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.IncDec.Error.Msg"));
        }
      }
    }
  }
  catch (Exception err)
  {
    // Any exception in the save is only logged. The details pane stays open so that the user can
    // correct and save again.
    BUtilityClass.LOG.trace(err.getMessage(), err);
  }
  // Focus goes back to the tree on every path, so that keyboard navigation continues after the
  // save.
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailSaveOnAdd);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Time component 0 forces the auto-bind box on and locks it, whatever type was chosen before.
  if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0)
  {
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
  }
  int index = BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex();
  // Changing the type rebuilds the widgets and clears the enumerator state. Stored values appear
  // again only through the Edit button.
  if ((index == 3) || (index == 5) || (index == 4)) {
    BCategoriesAndParameterPane.this.updateUIWidForSensors();
  }
  if (index == 3)
  {
    BCategoriesAndParameterPane.this.initializeTemperatureDrpDown(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown);
    BCategoriesAndParameterPane.this.updateUIWidForTempFromWM();
  }
  if (index == 0)
  {
    BCategoriesAndParameterPane.this.updateUIWidForValFrmCont();
    BCategoriesAndParameterPane.this.cbxParamEnumerator.setSelected(false);
    BCategoriesAndParameterPane.this.txtFldParamEnumerator.setText("");
    BCategoriesAndParameterPane.this.btnDefineEnumRange.setEnabled(false);
    BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  }
  if ((index == 1) || (index == 6))
  {
    BCategoriesAndParameterPane.this.updateUIWidForValFrmWMOrSensOff(index, false);
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.cbxParamEnumerator_1.setSelected(false);
      BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.setText("");
      BCategoriesAndParameterPane.this.btnDefineEnumRange_1.setEnabled(false);
      BCategoriesAndParameterPane.this.allowNullValueChkDyn.setVisible(true);
      BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
    }
    if (index == 6)
    {
      BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTemperatureOffset"));
      BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(1);
      BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
      BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(2);
      // A new temperature offset starts with a range of -5 to 5 and incDec index 2.
      BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
      BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
      float selectedTempUnit = BCategoriesAndParameterPane.this.getTheDefaultSensorValue(0);
      String defValue = String.valueOf(selectedTempUnit);
      int dotIndex = defValue.indexOf(".");
      // 99999 is treated as "no default available", so the field keeps its current text. Other
      // values are cut at the dot. For example, 72.0 becomes "72".
      if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
        BCategoriesAndParameterPane.this.defaultValueTxt.setText(defValue.substring(0, dotIndex));
      } else if (selectedTempUnit != 99999.0F) {
        BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(selectedTempUnit));
      }
    }
  }
  if (index == 7)
  {
    BCategoriesAndParameterPane.this.updateUIWidForTime();
    if ((BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0) && (BCategoriesAndParameterPane.this.autoBindToContlDynamic.isEnabled()))
    {
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
      BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
    }
  }
  if (index == 2)
  {
    BCategoriesAndParameterPane.this.updateUIWidForDynamicValue(false);
    BCategoriesAndParameterPane.this.cbxParamEnumerator_2.setSelected(false);
    BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.setText("");
    BCategoriesAndParameterPane.this.btnDefineEnumRange_2.setEnabled(false);
    BCategoriesAndParameterPane.this.allowNullValChkDynValue.setVisible(true);
    BCategoriesAndParameterPane.this.changeParamLabelsStatus(BCategoriesAndParameterPane.this.paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
  }
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
  {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    else
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
    // For a time parameter on component 0, tenant editing is always off, even when it can be
    // viewed.
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
  }
  // Sensor types get their default offset from the current model. The same 99999 "no value" rule
  // applies.
  if ((index == 3) || (index == 5) || (index == 4))
  {
    float selectedTempUnit = BCategoriesAndParameterPane.this.getTheOffsetDefaultvalue(index);
    String defValue = String.valueOf(selectedTempUnit);
    int dotIndex = defValue.indexOf(".");
    if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(defValue.substring(0, dotIndex));
    } else if (selectedTempUnit != 99999.0F) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setText(String.valueOf(selectedTempUnit));
    }
  }
}
}.subscribe(this.parameterTypeDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // This is the same confirm rule as category cancel: the placeholder parameter node is removed
  // only when the answer is 4.
  if (4 == BCategoriesAndParameterPane.this.messageOnParamCancel())
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    BCategoriesAndParameterPane.this.treeutility.removeNode(BCategoriesAndParameterPane.this.navTree, true);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailsCancelOnAdd);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // 5 is only a value other than 4. When save is disabled (nothing was changed), the edit closes
  // without asking.
  int dialog = 5;
  if (BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.isEnabled()) {
    dialog = BCategoriesAndParameterPane.this.messageOnParamCancel();
  }
  if ((4 == dialog) || (!BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.isEnabled()))
  {
    BCategoriesAndParameterPane.this.isEdit = false;
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.labelOnTopForPrmSeg.setVisible(false);
    BCategoriesAndParameterPane.this.paramDispPane.setVisible(false);
    BCategoriesAndParameterPane.this.showScreenPreview();
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailsCancelOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  try
  {
    // Precision is reset here for the same reason as in the add save.
    BCategoriesAndParameterPane.this.resetPrecisionValues();
    
    IUIFwRequest vRequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeEdited");
    
    int i = 3;
    
    // The editParameter request is built first, but it is sent only after both validation requests
    // pass.
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "editParameter");
    BComponent parentNode = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectionParent();
    BParamDetailsConfig paramDetails = (BParamDetailsConfig)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
    
    BCategoryDetailsConfig bCategoryDetailsCnfg = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    BCategoryDetailsConfig bCategoryDetailsCnfg11 = (BCategoryDetailsConfig)vRequest.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg11.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    // The parameter name may be changed before it is read from the text field, so this runs before
    // oTempParamDetailsConfig is filled.
    BCategoriesAndParameterPane.this.updateParameterNameOnAddEdit();
    
    BParamDetailsConfig oTempParamDetailsConfig = new BParamDetailsConfig();
    oTempParamDetailsConfig.setParameterName(BCategoriesAndParameterPane.this.parameterNameTxt.getText());
    
    oTempParamDetailsConfig.setViewableByTenant(BCategoriesAndParameterPane.this.viewableByTenant.getSelected());
    oTempParamDetailsConfig.setEditableByTenant(BCategoriesAndParameterPane.this.editableByTenant.getSelected());
    
    oTempParamDetailsConfig.setDescription(BCategoriesAndParameterPane.this.parameterDescTxt.getText());
    oTempParamDetailsConfig.setParameterType(BCategoriesAndParameterPane.this.eParameterType.get(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
    oTempParamDetailsConfig.setParameterBitset(BCategoriesAndParameterPane.this.paramDisplaySegments.getSelectedLabel());
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 5) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 4)) {
      if (BCategoriesAndParameterPane.this.validateTextFieldForSensors())
      {
        oTempParamDetailsConfig.add("defaultSensor", BFloat.make(BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.getText()));
        
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
      }
      else
      {
        BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
        return;
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 3) {
      oTempParamDetailsConfig.add("tempUnit", BInteger.make(BCategoriesAndParameterPane.this.showTemperatureUnitsDrpDown.getList().getSelectedIndex()));
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 0) {
      if (BCategoriesAndParameterPane.this.cbxParamEnumerator.isSelected())
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator.getText()));
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
      }
    }
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6))
    {
      if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) && (BCategoriesAndParameterPane.this.cbxParamEnumerator_1.isSelected()))
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText()));
        if (!BCategoriesAndParameterPane.this.txtFldParamEnumerator_1.getText().trim().equals("")) {
          oTempParamDetailsConfig.add("defaultText", BFloat.make(oTempParamDetailsConfig.getDefaultEnum().getOrdinal()));
        }
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        if (!BCategoriesAndParameterPane.this.validateTextFieldForSensOffAndValFrmWM(BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()))
        {
          BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
          return;
        }
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
        {
          oTempParamDetailsConfig.add("defaultText", BFloat.make(BCategoriesAndParameterPane.this.defaultValueTxt.getText()));
        }
        else
        {
          String defValue = BCategoriesAndParameterPane.this.defaultValueTxtForWM.getText();
          if (defValue.equalsIgnoreCase("null"))
          {
            oTempParamDetailsConfig.add("defaultText", BFloat.make((float)BHoneywellUtil.FL_VALID_NULL));
          }
          else
          {
            try
            {
              if ((defValue.equalsIgnoreCase("nan")) || (defValue.equalsIgnoreCase("+inf")) || (defValue.equalsIgnoreCase("-inf")))
              {
                BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
                
                return;
              }
              oTempParamDetailsConfig.add("defaultText", BFloat.make(defValue));
            }
            catch (Exception nfe)
            {
              BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidNullValue"));
              
              return;
            }
          }
        }
        oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
        BFloat offLow = null;
        BFloat offHigh = null;
        BIDataValue lowLimit = null;
        BIDataValue highLimit = null;
        try
        {
          lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
        }
        catch (NumberFormatException nfe)
        {
          lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
        }
        try
        {
          highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
        }
        catch (NumberFormatException nfe)
        {
          highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
        }
        oTempParamDetailsConfig.add("lowLimit", lowLimit);
        oTempParamDetailsConfig.add("highLimit", highLimit);
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
        {
          if (oTempParamDetailsConfig.get("noOfDecimals") != null) {
            oTempParamDetailsConfig.set("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
          } else {
            oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex()));
          }
          if (oTempParamDetailsConfig.get("incDec") != null) {
            oTempParamDetailsConfig.remove("incDec");
          }
          oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
          
          oTempParamDetailsConfig.add("Sensor", BInteger.make(BCategoriesAndParameterPane.this.selSensorDrpDown.getList().getSelectedIndex()));
        }
        if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) {
          oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValueChkDyn.getSelected()));
        }
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7)
    {
      oTempParamDetailsConfig.add("timeComponent", BInteger.make(BCategoriesAndParameterPane.this.timeComponentDrpDown.getList().getSelectedIndex()));
      oTempParamDetailsConfig.add("autoBind", BBoolean.make(BCategoriesAndParameterPane.this.autoBindToContlDynamic.getSelected()));
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 1)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(23.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 2)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(0.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(59.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 3)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(31.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 4)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(1.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(12.0F));
      }
      if (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 5)
      {
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(0));
        oTempParamDetailsConfig.add("incDec", BInteger.make(2));
        oTempParamDetailsConfig.add("lowLimit", BFloat.make(2008.0F));
        oTempParamDetailsConfig.add("highLimit", BFloat.make(2099.0F));
      }
    }
    if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) {
      if (BCategoriesAndParameterPane.this.cbxParamEnumerator_2.isSelected())
      {
        oTempParamDetailsConfig.setIsEnumerator(true);
        oTempParamDetailsConfig.add("enumRange", BString.make(BCategoriesAndParameterPane.this.txtFldParamEnumerator_2.getText()));
      }
      else
      {
        oTempParamDetailsConfig.setIsEnumerator(false);
        if (!BCategoriesAndParameterPane.this.validateTextFieldForDynamicValue())
        {
          BCategoriesAndParameterPane.this.errorWhenTxtFieldIsBlank();
          return;
        }
        BFloat offLow = null;
        BFloat offHigh = null;
        BIDataValue lowLimit = null;
        BIDataValue highLimit = null;
        try
        {
          lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
        }
        catch (NumberFormatException nfe)
        {
          lowLimit = BString.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
        }
        try
        {
          highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
        }
        catch (NumberFormatException nfe)
        {
          highLimit = BString.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
        }
        oTempParamDetailsConfig.add("lowLimit", lowLimit);
        oTempParamDetailsConfig.add("highLimit", highLimit);
        oTempParamDetailsConfig.add("noOfDecimals", BInteger.make(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex()));
        
        oTempParamDetailsConfig.add("incDec", BInteger.make(BCategoriesAndParameterPane.this.incDecValueToIndexMap.get(BCategoriesAndParameterPane.this.incrementDecrementDrpDown.getList().getSelectedItem()).toString()));
        oTempParamDetailsConfig.add("allowNullChk", BBoolean.make(BCategoriesAndParameterPane.this.allowNullValChkDynValue.getSelected()));
      }
    }
    // The original escaped slot name is turned back into the display name, so the edit can find
    // the existing parameter even when its name was changed in the text field.
    oTempParamDetailsConfig.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    
    bCategoryDetailsCnfg.setValidationNeeded(true);
    bCategoryDetailsCnfg.add("tempParam", oTempParamDetailsConfig);
    
    new BParamDetailsConfig();
    
    // The validation copies need the original name. Without it, a renamed parameter would look
    // like a new one and could be reported as a duplicate of itself.
    bCategoryDetailsCnfg11.setValidationNeeded(true);
    BParamDetailsConfig paramDetailsCopy = (BParamDetailsConfig)oTempParamDetailsConfig.newCopy();
    paramDetailsCopy.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    bCategoryDetailsCnfg11.add("tempParam", paramDetailsCopy);
    
    IUIFwRequest crequest = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionValidateIfParamCanBeAddedOrEdited");
    crequest.addBean("invokedActionName", "editParameter");
    BCategoryDetailsConfig bCategoryDetailsCnfg1 = (BCategoryDetailsConfig)crequest.getBean("categoryDetailsConfig");
    bCategoryDetailsCnfg1.setCategoryName(SlotPath.unescape(parentNode.getName()));
    
    bCategoryDetailsCnfg1.setValidationNeeded(true);
    bCategoryDetailsCnfg1.setCheckNeeded(false);
    new BParamDetailsConfig();
    BParamDetailsConfig paramDetailsCopy1 = (BParamDetailsConfig)oTempParamDetailsConfig.newCopy();
    paramDetailsCopy1.setOriginalParamName(SlotPath.unescape(paramDetails.getName()));
    bCategoryDetailsCnfg1.add("tempParam", paramDetailsCopy1);
    
    // This is the same sentinel as in the add flow: only 1 (the user accepted a limit warning) or
    // a plain "success" lets the edit go on.
    int i1 = 3;
    UIFwResponse verifyResp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(crequest);
    
    BSBusWallModule model = (BSBusWallModule)BCategoriesAndParameterPane.this.cntl.getSession(BCategoriesAndParameterPane.this.sessionId).getBean("sBusWallModule");
    
    BEnumWallModuleModel enWallModule = (BEnumWallModuleModel)model.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
    BAbstractResourceLimits rLimit = ResourceLimitsFactory.getResourceLimit(enWallModule);
    if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("parameterExceededTitle"), BUtilityClass.lx.getText("parameterExceeded", new Object[] { new Integer(rLimit.getInParamaterLimit()), new Integer(rLimit.getInOutParameterLimit()), new Integer(rLimit.getOutParameterLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed.title"), BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalGroupTableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDGroupTableEntriesLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalFailDetectCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getFailDetectLimit()) }));
    }
    else if (verifyResp.getForwardCfg().getName().equalsIgnoreCase("totalSendTableCountExceed"))
    {
      i1 = BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Msg", new Object[] { new Integer(rLimit.getPVIDSendTableGroupIndicesLimit()) }));
    }
    // Edit is a three-step chain. First crequest checks the resource limits. Then vRequest checks
    // home-screen and time-of-day usage. Only then does the editParameter request apply the
    // change.
    if ((i1 == 1) || (verifyResp.getForwardCfg().getName().equalsIgnoreCase("success")))
    {
      // The second check may return "paramExists". The user is then asked to confirm, and that
      // answer is stored in i.
      UIFwResponse resp = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(vRequest);
      if (resp.getForwardCfg().getName().equalsIgnoreCase("timeOfDaySelectedInLeftRight"))
      {
        // "HSContainingTOD" lists the home screens involved, joined with ", ". For example, a list
        // of A and B gives "A, B".
        ArrayList list = (ArrayList)resp.getBean("HSContainingTOD");
        StringBuffer buffer = new StringBuffer("");
        for (int count = 0; count < list.size(); count++)
        {
          buffer.append(list.get(count).toString());
          if (list.size() > count + 1) {
            buffer.append(", ");
          }
        }
        String timeOfDaySelectedInLeftRight = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRight");
        
        String message1 = timeOfDaySelectedInLeftRight + '\n' + buffer + '\n';
        message1 = message1 + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRight1");
        
        String lblTextOnError = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.TimeOfDaySelectedInLeftRightTitle");
        
        BDialog.error(null, lblTextOnError, message1);
      }
      if (resp.getForwardCfg().getName().equalsIgnoreCase("paramExists"))
      {
        ArrayList list = (ArrayList)resp.getBean("HomeScreenNames");
        StringBuffer buffer = new StringBuffer("");
        for (int count = 0; count < list.size(); count++)
        {
          buffer.append(list.get(count).toString());
          if (list.size() > count + 1) {
            buffer.append(", ");
          }
        }
        String message = new BUtilityClass().getTextFromLexicon("paramEditInHomeScreen");
        message = message + '\n' + buffer.toString() + '\n' + new BUtilityClass().getTextFromLexicon("paramEditInHomeScreen1");
        
        String header = "Parameter Change May Affect Home Screen";
        // 12 asks for a yes/no dialog. The edit is applied below only when the answer is 4, the
        // value the other confirmations in this pane also treat as yes.
        i = BDialog.open(null, header, message, 12);
      }
      // i still holds 3 unless the home-screen dialog ran. So "timeOfDaySelectedInLeftRight" shows
      // its error and does not reach the edit request.
      if ((i == 4) || (resp.getForwardCfg().getName().equalsIgnoreCase("success")))
      {
        UIFwResponse response = (UIFwResponse)BCategoriesAndParameterPane.this.cntl.submitRequest(request);
        if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
        {
          // The edited parameter is read back under its new escaped name, so the tree node points
          // at the stored component.
          if (BCategoriesAndParameterPane.this.bCategoryParamConfig.get(parentNode.getName()) != null)
          {
            BParamDetailsConfig paramDetails1 = (BParamDetailsConfig)((BCategoryDetailsConfig)BCategoriesAndParameterPane.this.bCategoryParamConfig.get(parentNode.getName())).get(SlotPath.escape(BCategoriesAndParameterPane.this.parameterNameTxt.getText()));
            BCategoriesAndParameterPane.this.treeutility.editNode(BCategoriesAndParameterPane.this.navTree, BCategoriesAndParameterPane.this.parameterNameTxt.getText(), paramDetails1);
            if (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue)
            {
              int sensorIndex = BInteger.make(paramDetails1.get("Sensor").toString()).getInt();
              
              BCategoriesAndParameterPane.this.updateSensorDefaultValue(sensorIndex);
            }
            else if ((paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.CO2FromWallModule) || (paramDetails1.getParameterType() == BEnumParameterTypeDrpDown.HumidityFromWallModule))
            {
              BEnumParameterTypeDrpDown key = (BEnumParameterTypeDrpDown)paramDetails1.getParameterType();
              
              BCategoriesAndParameterPane.this.updateDefaultValue(key);
            }
            // isEdit is cleared only once the stored parameter has been found and the tree
            // updated.
            BCategoriesAndParameterPane.this.isEdit = false;
          }
          BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
          BCategoriesAndParameterPane.this.paramPane.setVisible(false);
          BCategoriesAndParameterPane.this.showScreenPreview();
          BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
          BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("limitEmpty"))
        {
          BDialog.error(null, "Limit values cannot be less than 0 or Blank");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidLimit"))
        {
          BDialog.error(null, "Invalid Parameter Configuration", new BUtilityClass().getTextFromLexicon("invalidLimit"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
        {
          String scheduleLabel = BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.Txt.Schedule");
          BDialog.error(null, "Invalid Parameter Name", BCategoriesAndParameterPane.this.getLexicon().getText("BCategoriesAndParameterPane.InvalidParameterName", new Object[] { scheduleLabel }));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
        {
          BDialog.error(null, "Parameter Description should not be less than 1 and more than 255 characters");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
        {
          BDialog.error(null, "Parameter Name Already Exists", new BUtilityClass().getTextFromLexicon("nameExists"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDefaultSensorValue"))
        {
          BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex()));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("parametetTypeNotSupported"))
        {
          BDialog.error(null, "Multiple Sensors of the Same Type are Not Supported");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("typeMismatch"))
        {
          BCategoriesAndParameterPane.this.showDialogForParamTypeNotSupported();
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
        {
          BDialog.error(null, "Parameter could not be added");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidDecimalValues"))
        {
          if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
          {
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex(), 6));
          }
          else if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2))
          {
            // The edit path always uses type 1 to word this message, even for type 2. Only the
            // sensor type passes its own index.
            BDialog.error(null, BCategoriesAndParameterPane.this.strErrorForDecimalValidation(BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex(), 1));
          }
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidForOffset"))
        {
          String key = (String)response.getBean("offsetParamName");
          BDialog.error(null, "Error:Invalid Default Sensor Offset Value", "The Default Sensor Offset Value is invalid for the parameter " + key + "." + "\nThe value should lie between the Low Limit and High Limit" + "\n" + "of " + key + ' ' + new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidDefaultValueForSensor2"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidForSensors"))
        {
          String sensorParamname = (String)response.getBean("sensorParamName");
          BDialog.error(null, "Error:Invalid Default Value", "The Default Value is invalid for the parameter " + sensorParamname + "." + "\nThe Value should be in sync with No of Decimals of " + sensorParamname + "." + "\n" + "So you can not update this parameter's default value.");
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidValues"))
        {
          BInteger exceptionBean = (BInteger)response.getBean("noOfDecimals");
          BDialog.error(null, "Invalid Value", BCategoriesAndParameterPane.this.strErrorForNoOfDecimalsValidation(exceptionBean.getInt()));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidRangeForIncDec"))
        {
          BDialog.error(null, "Invalid Increment/Decrement value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidRangeForIncDec"));
        }
        else if (response.getForwardCfg().getName().equalsIgnoreCase("InvalidNullValue"))
        {
          BDialog.error(null, "Invalid Value", new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.InvalidForValueFromWM"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("emptyEnumKeyValue")) {
          BDialog.error(null, "Empty Enum", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Empty"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("associateParamNotExists")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Invalid"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("enumParamAssociation")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Enum"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("exceedParamEnumLimit")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit"));
        } else if (response.getForwardCfg().getName().equalsIgnoreCase("invalidIncDecValue")) {
          BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.IncDec.Error.Msg"));
        }
      }
    }
  }
  catch (Exception err)
  {
    BUtilityClass.LOG.trace(err.getMessage(), err);
  }
  BCategoriesAndParameterPane.this.treeutility.treePane.requestFocus();
}
}.subscribe(this.paramDetailSaveOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The step list depends on the decimals, so it is rebuilt every time the decimals change.
  BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getSelectedIndex());
  
  int SelIndex = BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex();
  if (SelIndex == 1)
  {
    BFloat lowLimit = null;
    BFloat highLimit = null;
    // Linked limits (parameter references) are not parsed and are left alone. Only numeric limits
    // are checked against the new precision.
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.lowLimitTxt1.getText())) {
      lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
    }
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.highLimitTxt1.getText())) {
      highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
    }
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(0);
      // A numeric limit that no longer fits the precision is reset. For example, with 1 decimal an
      // invalid low limit becomes 0.0 and an invalid high limit becomes 9999.
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(0).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(1);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BFloat.make(0.0F).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.defaultValueTxtForWM.setPrecisionCheck(2);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText("0.00");
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
  }
  if (SelIndex == 2)
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    BFloat lowLimit = null;
    BFloat highLimit = null;
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.lowLimitTxt.getText())) {
      lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt.getText());
    }
    if (!BCategoriesAndParameterPane.this.isParameterLinked(BCategoriesAndParameterPane.this.highLimitTxt.getText())) {
      highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt.getText());
    }
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(0);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText(BInteger.make(0).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(1);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText(BFloat.make(0.0F).toString());
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt.setPrecisionCheck(2);
      if ((lowLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index))) {
        BCategoriesAndParameterPane.this.lowLimitTxt.setText("0.00");
      }
      if ((highLimit != null) && (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index))) {
        BCategoriesAndParameterPane.this.highLimitTxt.setText(BInteger.make(9999).toString());
      }
    }
  }
  if ((SelIndex == 3) || (SelIndex == 5) || (SelIndex == 4))
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDown.getList().getSelectedIndex();
    if (index == 0) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(0);
    }
    if (index == 1) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(1);
    }
    if (index == 2) {
      BCategoriesAndParameterPane.this.defaultSensorOffsetTxt.setPrecisionCheck(2);
    }
  }
}
}.subscribe(this.noOfDecimalsDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int selsectedIndex = BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex();
  // Component 0 locks auto-bind on. Any other component turns auto-bind back on but lets the user
  // clear it.
  if (selsectedIndex == 0)
  {
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    if (!BCategoriesAndParameterPane.this.autoBindToContlDynamic.isSelected()) {
      BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    }
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setSelected(true);
    BCategoriesAndParameterPane.this.autoBindToContlDynamic.setEnabled(true);
    BCategoriesAndParameterPane.this.autoBindToContl1.setEnabled(true);
  }
  // For visible types 1, 2 and 7, tenant editing is enabled only when the time component is not 0.
  // Otherwise it is cleared.
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected()) {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      if (selsectedIndex != 0) {
        BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
      } else {
        BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      }
    }
  }
  // The description follows the time component, so any description typed by the user is replaced
  // on every change.
  String paramDesc = BCategoriesAndParameterPane.this.setTimeParmeterDescriptionText(selsectedIndex);
  
  BCategoriesAndParameterPane.this.parameterDescTxt.setText(paramDesc);
}
}.subscribe(this.timeComponentDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int index = BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex();
  // Choosing a sensor also fixes the parameter name and description. Index 2 gives "CO2OFST",
  // index 1 gives "RHOFST", and any other index gives "TEMPOFST".
  if (BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex() == 2)
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("CO2OFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescCO2Offset"));
  }
  else if (BCategoriesAndParameterPane.this.selSensorDrpDown.getSelectedIndex() == 1)
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("RHOFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescHumidityOffset"));
  }
  else
  {
    BCategoriesAndParameterPane.this.parameterNameTxt.setText("TEMPOFST");
    BCategoriesAndParameterPane.this.parameterDescTxt.setText(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.DescTemperatureOffset"));
  }
  if (index == 0)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    // Temperature (index 0) starts with 1 decimal and a range of -5 to 5. Humidity starts with 0
    // decimals and -5 to 5. CO2 starts with 0 decimals and -100 to 100.
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(1);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(1);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
  }
  if (index == 1)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-5).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(5).toString());
  }
  if (index == 2)
  {
    BCategoriesAndParameterPane.this.viewableByTenant.setEnabled(true);
    if (BCategoriesAndParameterPane.this.viewableByTenant.isSelected()) {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setVisible(true);
    BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.defaultValueTxt.setVisible(true);
    
    BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
    
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setVisible(true);
    BCategoriesAndParameterPane.this.incrementDecrementDrpDown.setSelectedIndex(0);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(-100).toString());
    
    BCategoriesAndParameterPane.this.highLimitTxt1.setVisible(true);
    BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(100).toString());
  }
  float selectedTempUnit = BCategoriesAndParameterPane.this.getTheDefaultSensorValue(index);
  String defValue = String.valueOf(selectedTempUnit);
  int dotIndex = defValue.indexOf(".");
  if ((dotIndex != -1) && (selectedTempUnit != 99999.0F)) {
    BCategoriesAndParameterPane.this.defaultValueTxt.setText(defValue.substring(0, dotIndex));
  } else if (selectedTempUnit != 99999.0F) {
    BCategoriesAndParameterPane.this.defaultValueTxt.setText(String.valueOf(selectedTempUnit));
  }
  // After the defaults are filled in, the precision checks are set to 0 for all three fields,
  // whatever decimals were chosen above.
  BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
  BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
  BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
}
}.subscribe(this.selSensorDrpDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.isCategoryEdit = false;
  
  // This is the same pattern as parameter-edit cancel. The confirm dialog appears only when there
  // are unsaved changes, that is, when the save button is enabled.
  int i = 5;
  if (BCategoriesAndParameterPane.this.catSaveOnEdit.isEnabled()) {
    i = BCategoriesAndParameterPane.this.messageOnCatCancel();
  }
  if ((4 == i) || (!BCategoriesAndParameterPane.this.catSaveOnEdit.isEnabled()))
  {
    BCategoriesAndParameterPane.this.catDetailsPane.setVisible(false);
    BCategoriesAndParameterPane.this.paramPane.setVisible(false);
    BCategoriesAndParameterPane.this.btnStatusOnAddEdit(true);
    BCategoriesAndParameterPane.this.showScreenPreview();
  }
}
}.subscribe(this.catCancelOnEdit);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Ticking or clearing viewability always clears the editable box. It stays enabled only for
  // types 1, 2, 6 and 7, and not for time component 0.
  if (BCategoriesAndParameterPane.this.viewableByTenant.getSelected())
  {
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 1) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 2) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6) || (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(true);
    }
    else
    {
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
    }
    if ((BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 7) && (BCategoriesAndParameterPane.this.timeComponentDrpDown.getSelectedIndex() == 0))
    {
      BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
      BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    }
  }
  else
  {
    BCategoriesAndParameterPane.this.editableByTenant.setSelected(false);
    BCategoriesAndParameterPane.this.editableByTenant.setEnabled(false);
  }
}
}.subscribe(this.viewableByTenant);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The step list is rebuilt from the sensor decimals drop-down, which is separate from the shared
  // one.
  BCategoriesAndParameterPane.this.initializeIncDecDrpDown(BCategoriesAndParameterPane.this.incrementDecrementDrpDown, BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getSelectedIndex());
  if (BCategoriesAndParameterPane.this.parameterTypeDrpDown.getSelectedIndex() == 6)
  {
    int index = BCategoriesAndParameterPane.this.noOfDecimalsDrpDownSensor.getList().getSelectedIndex();
    // These limits are parsed without the linked-parameter check that the shared decimals listener
    // uses.
    BFloat lowLimit = BFloat.make(BCategoriesAndParameterPane.this.lowLimitTxt1.getText());
    BFloat highLimit = BFloat.make(BCategoriesAndParameterPane.this.highLimitTxt1.getText());
    if (index == 0)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(0);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(0);
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BInteger.make(0).toString());
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 1)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(1);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(1);
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText(BFloat.make(0.0F).toString());
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
    if (index == 2)
    {
      BCategoriesAndParameterPane.this.lowLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.highLimitTxt1.setPrecisionCheck(2);
      BCategoriesAndParameterPane.this.defaultValueTxt.setPrecisionCheck(2);
      
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(lowLimit, index)) {
        BCategoriesAndParameterPane.this.lowLimitTxt1.setText("0.00");
      }
      if (!BCategoriesAndParameterPane.this.chkIfLimitValueValid(highLimit, index)) {
        BCategoriesAndParameterPane.this.highLimitTxt1.setText(BInteger.make(9999).toString());
      }
    }
  }
}
}.subscribe(this.noOfDecimalsDrpDownSensor.getList());
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Soft-key selection is updated first, then the selected node is scrolled into view and the
  // schedule check runs again.
  BCategoriesAndParameterPane.this.setSoftKeySelection();
  BCategoriesAndParameterPane.this.navTree.scrollNodeToVisible(BCategoriesAndParameterPane.this.navTree.getSelection().getNode());
  BComponent selectedObject = (BComponent)BCategoriesAndParameterPane.this.navTree.getSelectedObject();
  BCategoriesAndParameterPane.this.checkScheduleCategory(selectedObject);
}
}.subscribe(this.previewRightButton);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // When null is allowed, the default field accepts text, so "NULL" can be typed. Otherwise it
  // accepts digits only.
  if (BCategoriesAndParameterPane.this.allowNullValueChkDyn.isSelected())
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(true);
  }
}
}.subscribe(this.allowNullValueChkDyn);
      
      // The same switch runs on key presses. This keeps the field's input mode correct even if the
      // box changed without an action event.
      new WidgetSubscriber()
      {
        public final void keyPressed(BKeyEvent event)

{
  if (BCategoriesAndParameterPane.this.allowNullValueChkDyn.isSelected())
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(true);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(false);
  }
  else
  {
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.defaultValueTxtForWM.setNumeric(true);
  }
}
}.subscribe(this.defaultValueTxtForWM);
      
      // All three enumerator editors share one library-dialog handler type, so each button gets
      // its own instance.
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange);
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange_1);
      new ZioEnumLibrarySubscriber().subscribe(this.btnDefineEnumRange_2);
      
      // Each enumerator check box gets its own instance of the same check-box handler.
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator);
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator_1);
      new EnumeratorCbxSubscriber().subscribe(this.cbxParamEnumerator_2);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Cancel only closes the library dialog. The parameter's range text is left unchanged.
  BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
}
}.subscribe(this.btnZioEnumLibCancel);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // tempLimitText records which limit field the parameter browser will fill. The OK handler writes
  // into whichever field was set last.
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.lowLimitTxt;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  // Choosing a linked limit counts as a change, so Save is enabled even when nothing was typed.
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnLowLimitBrowse);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.highLimitTxt;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnHighLimitBrowse);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.lowLimitTxt1;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnLowLimitBrowse1);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  BCategoriesAndParameterPane.this.tempLimitText = BCategoriesAndParameterPane.this.highLimitTxt1;
  BCategoriesAndParameterPane.this.loadZioParamLimitDialog();
  BCategoriesAndParameterPane.this.paramDetailSaveOnEdit.setEnabled(true);
}
}.subscribe(this.btnHighLimitBrowse1);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // The browser's tree lives in the "treePane" child of the canvas. A category node is not a
  // parameter, so the cast assumes a parameter was selected.
  BParamDetailsConfig param = (BParamDetailsConfig)((BNavTree)((BTreePane)BCategoriesAndParameterPane.this.treeCanvas.get("treePane")).getTree()).getSelectedObject();
  if (param != null)
  {
    BCategoryDetailsConfig cat = (BCategoryDetailsConfig)param.getParent();
    BCategoriesAndParameterPane.this.tempLimitText.setAlphaNumeric(true);
    // A linked limit is stored as "Category.Parameter". The save path keeps it as a string because
    // it will not parse as a float.
    BCategoriesAndParameterPane.this.tempLimitText.setText(cat.getCategoryName() + '.' + param.getParameterName());
    
    BCategoriesAndParameterPane.this.tempLimitText.setAlphaNumeric(false);
    BCategoriesAndParameterPane.this.zioParamLimitTreeDia.close();
  }
}
}.subscribe(this.btnParamLimitDilOk);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Cancel closes the browser without writing into tempLimitText.
  BCategoriesAndParameterPane.this.zioParamLimitTreeDia.close();
}
}.subscribe(this.btnParamLimitDilCancel);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  // Picking a library entry clears the table and the input fields first, so rows from the previous
  // entry never mix in.
  DefaultTableModel tableModel = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  tableModel.removeAllRows();
  
  BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
  BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
  
  BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
  BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  
  String selEnumName = (String)BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem();
  String enumValue = "";
  String defaultEnum = "";
  
  BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
  if (BCategoriesAndParameterPane.this.enumProp != null)
  {
    enumValue = BCategoriesAndParameterPane.this.enumProp.getProperty(selEnumName);
    if ((enumValue != null) && (!"".equals(enumValue)))
    {
      // A library value has the form "ordinal=text, ordinal=text|defaultOrdinal=defaultText".
      // Everything after the last "|" is the default. For example, "0=Off, 1=On|0=Off" gives two
      // rows and the default 0/Off.
      defaultEnum = enumValue.substring(enumValue.lastIndexOf("|") + 1);
      enumValue = enumValue.substring(0, enumValue.lastIndexOf("|"));
    }
  }
  // An empty or missing library value leaves the table empty and the name field blank.
  if ((enumValue == null) || ("".equals(enumValue))) {
    return;
  }
  String[] data = BKFUIUtilityClass.split(enumValue, ",");
  for (int i = 0; i < data.length; i++)
  {
    String[] keyValues = BKFUIUtilityClass.split(data[i], "=");
    
    // Each pair must contain "=", or keyValues[1] does not exist.
    tableModel.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
  }
  if (defaultEnum != null)
  {
    String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
    BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
    BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
  }
  BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(selEnumName);
}
}.subscribe(this.zioEnumLibDropDown.getList());
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  String[][] data = new String[tempTable.getRowCount()][2];
  for (int i = 0; i < data.length; i++)
  {
    data[i][0] = ((String)tempTable.getValueAt(i, 0));
    data[i][1] = ((String)tempTable.getValueAt(i, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionAddParamEnum");
  // A blank ordinal is not sent, and the server reports it as "invalidEnumOrdinal". Otherwise
  // parseInt normalises the text. For example, "007" is sent as "7".
  if (!"".equals(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())) {
    request.addBean("eunmOrdinal", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
  }
  request.addBean("eunmText", BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText());
  // The existing rows are sent so the server can reject a duplicate ordinal ("enumExist") or too
  // many rows.
  request.addBean("existingEnum", data);
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  // The enum dialog handlers compare forward names with equals, so they match case exactly. The
  // parameter handlers use equalsIgnoreCase.
  if (response.getForwardCfg().getName().equals("success"))
  {
    // The row is added locally only after the server accepts it. The text goes through
    // convertInvalidEnumCharacters, so the table holds the same value that gets stored.
    tempTable.addRow(new String[] { String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())), BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText().trim()) });
    
    tempTable.updateTable();
    BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumOrdinal"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumText"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.DisTag.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("enumExist"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.exists"));
  }
  else if (response.getForwardCfg().getName().equals("maximumEnumRows"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Count.Exceed"));
  }
}
}.subscribe(this.btnZioEnumLibAdd);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  TableSelection selection = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection();
  int selectedRow = selection.getRow();
  // getRow returns -1 when no row is selected.
  if (selectedRow == -1)
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Empty.Row.Selected.Modify"));
    
    return;
  }
  DefaultTableModel table = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  // Every row except the one being modified
  String[][] data = new String[table.getRowCount() - 1][2];
  int j = 0;
  for (int i = 0; i < data.length; i++)
  {
    if (i == selectedRow) {
      j++;
    }
    int row = j++;
    data[i][0] = ((String)table.getValueAt(row, 0));
    data[i][1] = ((String)table.getValueAt(row, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionModifyParamEnum");
  if (!"".equals(BCategoriesAndParameterPane.this.txtFldOrdinal.getText().trim())) {
    request.addBean("eunmOrdinal", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
  }
  request.addBean("eunmText", BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText());
  request.addBean("existingEnum", data);
  // The selected row index goes with the request, so the server knows which existing entry is
  // being replaced.
  request.addBean("selectedRow", new Integer(selectedRow));
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  if (response.getForwardCfg().getName().equals("success"))
  {
    if (selectedRow != -1)
    {
      // The ordinal is normalised with parseInt before it is written back. For example, "05"
      // becomes "5".
      table.set(selectedRow, 0, String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldOrdinal.getText())));
      
      table.set(selectedRow, 1, BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldEnumTextValue.getText()));
    }
    // The selection is cleared after a modify, so the next Modify needs a new row to be chosen.
    selection.deselect(selectedRow);
    BCategoriesAndParameterPane.this.zioEnumLibTable.setSelection(selection);
    BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
    table.updateTable();
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumOrdinal"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumText"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.DisTag.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("enumExist"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Ordinal.exists"));
  }
}
}.subscribe(this.btnZioEnumLibModify);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  int selectedRow = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection().getRow();
  BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
  BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
  if (selectedRow != -1)
  {
    DefaultTableModel table = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
    table.removeRow(selectedRow);
    table.updateTable();
    // After a row is removed, the first remaining row is selected, so the next Modify or Remove
    // has a target.
    if (table.getRowCount() > 0)
    {
      TableSelection selection = BCategoriesAndParameterPane.this.zioEnumLibTable.getSelection();
      selection.deselectAll();
      selection.select(0);
      BCategoriesAndParameterPane.this.zioEnumLibTable.setSelection(selection);
    }
  }
  else
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Empty.Row.Selected"));
  }
}
}.subscribe(this.btnZioEnumLibRemoveItem);
      
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  StringBuffer value = new StringBuffer();
  // An empty table closes the dialog and clears the parameter's range text, which makes the
  // enumerator range empty.
  if (tempTable.getRowCount() > 0)
  {
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionSelectParamEnumLib");
    if ((BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText().trim()))) {
      // The default ordinal is normalised before it is sent. A blank value is not sent, and the
      // server answers "emptyDefaultValue".
      request.addBean("defaultValue", String.valueOf(Integer.parseInt(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText())));
    }
    if ((BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText().trim()))) {
      request.addBean("defaultDisplay", BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
    }
    IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
    if (response.getForwardCfg().getName().equals("success"))
    {
      for (int i = 0; i < tempTable.getRowCount(); i++)
      {
        value.append(tempTable.getValueAt(i, 0));
        value.append("=");
        value.append(tempTable.getValueAt(i, 1));
        if (i + 1 != tempTable.getRowCount()) {
          value.append(", ");
        }
      }
      // This builds the same "pairs|default" format that the library uses. For example, rows 0/Off
      // and 1/On with default 0/Off give "0=Off, 1=On|0=Off".
      value.append("|" + Integer.parseInt(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText()) + '=' + BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
      String wrapedText = WordWrap.wrap(value.toString(), 30);
      
      // tempParamEnumTextEditor is whichever of the three enumerator editors opened the dialog, so
      // the result goes back to that parameter type.
      BCategoriesAndParameterPane.this.tempParamEnumTextEditor.setText(WordWrap.wrap(wrapedText, 30));
      BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
    }
    else if (response.getForwardCfg().getName().equals("emptyDefaultValue"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Empty"));
    }
    else if (response.getForwardCfg().getName().equals("emptyDefaultDisplay"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Empty"));
    }
    else if (response.getForwardCfg().getName().equals("invalidDefaultValue"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Value.Invalid"));
    }
    else if (response.getForwardCfg().getName().equals("invalidDefaultDisplay"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Invalid"));
    }
  }
  else
  {
    BCategoriesAndParameterPane.this.tempParamEnumTextEditor.setText("");
    BCategoriesAndParameterPane.this.zioParamEnumLibDia.close();
  }
}
}.subscribe(this.btnZioEnumLibSelect);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  String selEnumName = (String)BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem();
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  // Index 0 is the "select" placeholder, so it can never be removed. The removal also needs a yes
  // (4) in the confirm dialog.
  if ((selEnumName != null) && (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedIndex() > 0) && (BDialog.confirm(null, BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Remove.Confirm.Title"), BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Remove.Confirm.Msg")) == 4))
  {
    IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionRemoveParamEnumLib");
    request.addBean("selectedEnum", selEnumName);
    IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
    if (response.getForwardCfg().getName().equals("success"))
    {
      BCategoriesAndParameterPane.this.txtFldOrdinal.setText("");
      BCategoriesAndParameterPane.this.txtFldEnumTextValue.setText("");
      // The server returns the whole updated library, and the drop-down is rebuilt from it instead
      // of being patched.
      BCategoriesAndParameterPane.this.enumProp = ((Properties)response.getBean("zioEnumLibraryProp"));
      BList comboBox = BCategoriesAndParameterPane.this.zioEnumLibDropDown.getList();
      
      comboBox.removeAllItems();
      comboBox.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));
      tempTable.removeAllRows();
      tempTable.updateTable();
      BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
      BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
      BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
      if (BCategoriesAndParameterPane.this.enumProp != null)
      {
        for (Object key : BCategoriesAndParameterPane.this.enumProp.keySet()) {
          comboBox.addItem(key);
        }
        // After a removal, the placeholder is selected. This makes the check below false, so the
        // table stays empty.
        BCategoriesAndParameterPane.this.zioEnumLibDropDown.setSelectedIndex(0);
        if ((BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem() != null) && (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedIndex() > 0))
        {
          String selectedEnum1 = null;
          String defaultEnum = "";
          if (BCategoriesAndParameterPane.this.enumProp != null)
          {
            String selEnDeflT = BCategoriesAndParameterPane.this.enumProp.getProperty(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
            defaultEnum = selEnDeflT.substring(selEnDeflT.lastIndexOf("|") + 1);
            selectedEnum1 = selEnDeflT.substring(0, selEnDeflT.lastIndexOf("|"));
          }
          if (selectedEnum1 != null)
          {
            String[] data = BKFUIUtilityClass.split(selectedEnum1, ",");
            for (int i = 0; i < data.length; i++)
            {
              String[] keyValues = BKFUIUtilityClass.split(data[i], "=");
              
              tempTable.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
            }
            if (defaultEnum != null)
            {
              String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
              BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
              BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
            }
            BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
          }
        }
      }
      // The success message appears after the drop-down and table have been rebuilt.
      BDialog.message(null, "Msg ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Success.Msg"));
    }
    else if (response.getForwardCfg().getName().equals("error"))
    {
      BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Remove.Msg"));
    }
  }
}
}.subscribe(this.btnZioEnumLibRemove);
      new WidgetSubscriber()
      {
        public final void actionPerformed(BWidgetEvent event)

{
  DefaultTableModel tempTable = (DefaultTableModel)BCategoriesAndParameterPane.this.zioEnumLibTable.getModel();
  String value = "";
  String[][] data = new String[tempTable.getRowCount()][2];
  for (int i = 0; i < data.length; i++)
  {
    data[i][0] = ((String)tempTable.getValueAt(i, 0));
    data[i][1] = ((String)tempTable.getValueAt(i, 1));
  }
  IUIFwRequest request = BCategoriesAndParameterPane.this.cntl.createRequest(BCategoriesAndParameterPane.this.sessionId, "actionSaveParamEnumLib");
  request.addBean("selectedEnumName", BCategoriesAndParameterPane.this.txtFldZioLibEnumName.getText());
  // The rows are sent as a String[n][2] of ordinal and text, taken from the table as it is now.
  request.addBean("enumRange", data);
  if ((BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText().trim()))) {
    // The default ordinal is sent as typed here, not passed through parseInt as in the select
    // handler.
    request.addBean("defaultValue", BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.getText());
  }
  if ((BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText() != null) && (!"".equals(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText().trim()))) {
    request.addBean("defaultDisplay", BCategoriesAndParameterPane.this.convertInvalidEnumCharacters(BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.getText()));
  }
  IUIFwResponse response = BCategoriesAndParameterPane.this.cntl.submitRequest(request);
  if (response.getForwardCfg().getName().equals("success"))
  {
    BCategoriesAndParameterPane.this.enumProp = ((Properties)response.getBean("zioEnumLibraryProp"));
    BList comboBox = BCategoriesAndParameterPane.this.zioEnumLibDropDown.getList();
    comboBox.removeAllItems();
    comboBox.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));
    tempTable.removeAllRows();
    tempTable.updateTable();
    BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText("");
    BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText("");
    BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText("");
    if (BCategoriesAndParameterPane.this.enumProp != null)
    {
      for (Object key : BCategoriesAndParameterPane.this.enumProp.keySet()) {
        comboBox.addItem(key);
      }
      // After a save, the first real entry (index 1, after the placeholder) is selected and loaded
      // into the table. Properties has no key order, so this is not always the entry that was just
      // saved.
      BCategoriesAndParameterPane.this.zioEnumLibDropDown.setSelectedIndex(1);
      if (BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem() != null)
      {
        String selectedEnum = null;
        String defaultEnum = "";
        if (BCategoriesAndParameterPane.this.enumProp != null)
        {
          String selEnDeflT = BCategoriesAndParameterPane.this.enumProp.getProperty(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
          
          // Stored entries always contain "|". Without it, lastIndexOf gives -1, and the whole
          // string would count as the default.
          defaultEnum = selEnDeflT.substring(selEnDeflT.lastIndexOf("|") + 1);
          selectedEnum = selEnDeflT.substring(0, selEnDeflT.lastIndexOf("|"));
        }
        if (selectedEnum != null)
        {
          String[] data1 = BKFUIUtilityClass.split(selectedEnum, ",");
          for (int i = 0; i < data1.length; i++)
          {
            String[] keyValues = BKFUIUtilityClass.split(data1[i], "=");
            
            tempTable.addRow(new String[] { keyValues[0].trim(), keyValues[1].trim() });
          }
          if (defaultEnum != null)
          {
            String[] keyValues = BKFUIUtilityClass.split(defaultEnum, "=");
            BCategoriesAndParameterPane.this.txtFldDefaultOrdinal.setText(keyValues[0].trim());
            BCategoriesAndParameterPane.this.txtFldDefaultEnumTextValue.setText(keyValues[1].trim());
          }
          BCategoriesAndParameterPane.this.txtFldZioLibEnumName.setText(BCategoriesAndParameterPane.this.zioEnumLibDropDown.getSelectedItem().toString());
        }
      }
    }
    // The save confirmation is shown only on "success". Each failure name has its own error
    // message.
    BDialog.message(null, "Msg ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Save.Msg"));
  }
  else if (response.getForwardCfg().getName().equals("invalidEnumName"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.EnumName.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("emptyKeyValuePair"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.keyvalue"));
  }
  else if (response.getForwardCfg().getName().equals("emptyDefaultValue"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("emptyDefaultDisplay"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Empty"));
  }
  else if (response.getForwardCfg().getName().equals("invalidDefaultValue"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Value.Invalid"));
  }
  else if (response.getForwardCfg().getName().equals("invalidDefaultDisplay"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Default.Display.Invalid"));
  }
  else if (response.getForwardCfg().getName().equals("maximumEnumRows"))
  {
    BDialog.error(null, "Error ", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Count.Exceed"));
  }
}
}.subscribe(this.btnZioEnumLibSave);
    }

    // A value that cannot be parsed as a number is taken to be a link
    private final boolean isParameterLinked(String value)
    {
        boolean isLinked = false;
        try
        {
            // Only the parse result matters here. Any text BFloat.make rejects, including an empty
            // string, counts as a link.
            BFloat.make(value);
        }
        catch (NumberFormatException e)
        {
            isLinked = true;
        }
        return isLinked;
    }

    // With zero decimals selected, only the integer part of the limit is returned
    private final String getLowHighLimitsValue(BValue value)
    {
        // The value must be a BFloat; any other BValue makes this cast throw ClassCastException.
        float limit = ((BFloat) value).getFloat();
        String result;
        // Index 0 of the decimals drop-down means zero decimals. The text is cut at the dot rather
        // than rounded, so 12.7 gives "12" and -3.9 gives "-3".
        if (noOfDecimalsDrpDown.getList().getSelectedIndex() == 0)
        {
            String limitText = String.valueOf(limit);
            String integerPart = null;
            int dotIndex = limitText.indexOf(".");
            // String.valueOf of a finite float always contains a dot, even in exponent form. NaN
            // and Infinity have none, and then null is returned.
            if (dotIndex != -1)
            {
                integerPart = limitText.substring(0, dotIndex);
            }
            result = integerPart;
        }
        else
        {
            result = String.valueOf(limit);
        }
        return result;
    }

    private final void loadZioParamLimitDialog()
    {
        BTreeViewPane viewPane = new BTreeViewPane();
        BParamDetailsConfig paramConfig = (BParamDetailsConfig) navTree.getSelectedObject();
        BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig) paramConfig.getParent();
        // The selected parameter is identified to the tree view by the category name joined
        // directly to the parameter name, with no separator. The selection must be a parameter
        // whose parent is a category, or these casts throw.
        viewPane.setSelectedParamName(new StringBuffer().append(catConfig.getCategoryName())
                .append(paramConfig.getParameterName()).toString());
        viewPane.createTree(null, "foo1");
        DefaultNavTreeModel model = new DefaultNavTreeModel(viewPane.root);
        BNavTree tree = new BNavTree(model);
        model.updateTree();
        model.setRootVisible(false);
        tree.relayoutSync();
        tree.setReadonly(true);
        // The closure is subscribed before the tree is wrapped and shown, so it receives events
        // from the first interaction.
        new BCategoriesAndParameterPaneClosure39(this, tree).subscribe(tree);
        BTreePane treePane = new BTreePane(tree);
        // Any tree pane from an earlier opening is removed first, so each opening adds exactly one
        // "treePane" child to the canvas.
        if (treeCanvas.get("treePane") != null)
        {
            treeCanvas.remove("treePane");
        }
        treeCanvas.add("treePane", treePane);
        treePane.setBounds(5, 5, 300.0, 150.0);
        zioParamLimitTreeDia.open(350.0, 300.0, 375.0, 225.0);
    }

    private final void changeParamLabelsStatus(List labels, boolean enabled, BColor color)
    {
        if (labels != null)
        {
            // Entries that are not BBoundLabel are skipped silently. A null list is a no-op.
            for (int i = 0; i < labels.size(); i++)
            {
                if (labels.get(i) instanceof BBoundLabel)
                {
                    BBoundLabel label = (BBoundLabel) labels.get(i);
                    label.setForeground(BBrush.makeSolid(color));
                    label.setEnabled(enabled);
                }
            }
        }
    }

    private final void showDialogForParamTypeNotSupported()
    {
        String sensorName;
        // Index 5 is reported as humidity, 4 as CO2 and 6 as the sensor picked in the sensor
        // drop-down. Any other type gets a generic mismatch error and returns before the wall
        // module is looked up.
        if (parameterTypeDrpDown.getSelectedIndex() == 5)
        {
            sensorName = "HUMIDITY Sensor";
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 4)
        {
            sensorName = "CO2 Sensor";
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 6)
        {
            sensorName = new StringBuffer()
                    .append(BEnumParamSensors.make(selSensorDrpDown.getSelectedIndex()).getTag().toUpperCase())
                    .append(" Sensor").toString();
        }
        else
        {
            BDialog.error(null, "Error:Parameter type not supported",
                    "Parameter type does not match the selected wallmodule type");
            return;
        }
        // The model tag comes from the session's wall module bean. This needs a live session
        // holding "sBusWallModule".
        String modelTag = ((BSBusWallModule) cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration()
                .getGeneralSettingsConfig().getModelSelected().getTag();
        // The message is built from three lexicon pieces, in order: the sensor name after the
        // first, the upper-cased model tag after the second, then the third.
        String message = new StringBuffer()
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM1"))
                .append(' ').append(sensorName).append(".\n").toString();
        message = new StringBuffer().append(message)
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM2"))
                .toString();
        message = new StringBuffer().append(message).append(' ').append(modelTag.toUpperCase()).append(' ').toString();
        BDialog.error(null, "Error:Sensor type not supported",
                new StringBuffer().append(message)
                .append(new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.ParamTypeNotSupportedByWM3"))
                .toString());
    }

    public void load() throws StepContainerException
    {
        ((BKFContainer)getContainer()).setActivePane(this);
        // Widgets are initialized only for LCD models. The pane is made active regardless.
        if(((BKFContainer) getContainer()).isLCDModel())
            initializeWidgets();
    }
    
    private final int messageOnCatCancel()
    {
        // Returns the BDialog result for a YES/NO prompt, so callers compare it with BDialog.YES.
        return BDialog.open(this,"Warning: Changes Will be Lost", new BUtilityClass().getTextFromLexicon("cancelCatChanges"),BDialog.YES_NO);
    }
    private final int messageOnParamCancel()
    {
        return BDialog.open(this,"Warning: Changes Will be Lost ", new BUtilityClass().getTextFromLexicon("cancelParamChanges"),BDialog.YES_NO);
    }
    
    
    private final void setWidgetsOnAddCategory()
    {
        catDetailsPane.setVisible(true);
        catSaveOnEdit.setVisible(false);
        catCancelOnEdit.setVisible(false);
        previewTopLine.setVisible(false);
        scrDispPane.setVisible(false);
        paramPane.setVisible(false);
        labelOnTopForPrmSeg.setVisible(false);
        paramDispPane.setVisible(false);
        catCancelOnAdd.setVisible(true);
        catSaveOnAdd.setVisible(true);
        // A new category starts with a parameter count of zero.
        noOfParametersField.setText(BInteger.make(0).toString());
    }
    
    private final void setWidgetsOnAddParameter()
    {
        catDetailsPane.setVisible(false);
        paramPane.setVisible(true);
        catDetailsPane.setVisible(false);
        // Widgets are hidden first and the mandatory ones then re-shown. Reversing these calls
        // would leave the mandatory fields hidden.
        onLoadInVisibleWidgets();
        setMandatoryWidgetsVisible();
        labelOnTopForPrmSeg.setVisible(true);
        paramDispPane.setVisible(true);
        paramDetailSaveOnEdit.setVisible(false);
        paramDetailsCancelOnEdit.setVisible(false);
        paramDetailSaveOnAdd.setVisible(true);
        paramDetailsCancelOnAdd.setVisible(true);
        allowNullValueChk.setSelected(false);
        allowNullValueChkDyn.setSelected(false);
        allowNullValChkDynValue.setSelected(false);
        // A new parameter defaults to binding to the controller, with all null-value options off.
        automaticallyBindToContl.setSelected(true);
        noOfDecimalsDrpDown.setEnabled(true);
        
    }

    private final void setMandatoryWidgetsVisible()
    {
        parameterNameTxt.setVisible(true);
        viewableByTenant.setVisible(true);
        viewableByTenant.setSelected(false);
        editableByTenant.setVisible(true);
        // Editable-by-tenant starts disabled and unchecked, since viewable is reset to unchecked
        // just above.
        editableByTenant.setEnabled(false);
        editableByTenant.setSelected(false);
        parameterDescTxt.setVisible(true);
        parameterTypeDrpDown.setVisible(true);
        // Resetting the type to index 0 also puts the naming rule back to lower case.
        parameterTypeDrpDown.setSelectedIndex(0);
        noOfDecimalsDrpDown.setVisible(true);
        noOfDecimals.setVisible(true);
        noOfDecimals1.setVisible(true);
    }
    
    /*** Refuses to unload while a category or parameter edit is pending
     * or a category holds more than 253 parameters.
     * @throws StepContainerException
     */
    public void unload() throws StepContainerException
    {
        
        // If Add Category is disabled while neither a category nor a parameter edit is open, an
        // add is still in progress, so the pane refuses to unload.
        if(!isEdit && !isCategoryEdit && !addCategory.getEnabled())
        {
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else if(isEdit && paramDetailSaveOnEdit.getVisible() && paramDetailSaveOnEdit.isEnabled())
        {   
            
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else if(isCategoryEdit && catSaveOnEdit.getVisible() && catSaveOnEdit.isEnabled())
        {   
           
            throw new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
        }
        else
        {
            
            { 
            	BCategoryParameterConfig bp_conf = ((BSBusWallModule)(cntl.getSession(sessionId).getBean("sBusWallModule"))).getKFConfiguration().getCategoryParameterConfig();
            	
            	BCategoryDetailsConfig[] arrayCat =  (BCategoryDetailsConfig[])bp_conf.getChildren(BCategoryDetailsConfig.class);
            	
                if(arrayCat != null && arrayCat.length>0)
            	{
                	for(int i=0;i<arrayCat.length;i++)
                	{
                		BCategoryDetailsConfig bcd_conf = arrayCat[i];
                		BParamDetailsConfig[] arrayParams =  (BParamDetailsConfig[])bcd_conf.getChildren(BParamDetailsConfig.class);
                		// A category may hold at most 253 parameters. Any category over that count
                		// blocks the unload, even after every edit check has passed.
                		if(arrayParams != null && arrayParams.length>253)
                		{
                			throw new StepContainerException(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
                		}
                	}
            	}
               
            };
            
                 
          
            // The edit flags are cleared only after all checks pass. A thrown exception therefore
            // leaves the pane state untouched.
            isCategoryEdit = false;
            isEdit = false;
            catDetailsPane.setVisible(false);
            paramPane.setVisible(false);
            catTree.setEnabled(true);
            
            // The helper tree may not have been built yet, so it is only re-enabled when present.
            if(treeutility.navTree !=null)
            {
                
                treeutility.navTree.setEnabled(true);
            }
            addCategory.setEnabled(true);
            
            
            showScreenPreview();	// Refresh the preview pane on unload 
        }
        
    }

    // Adjusts the case of the parameter name to suit the selected parameter type
    private final void updateParameterNameOnAddEdit()
    {
        String name = parameterNameTxt.getText();
        // Type 0 is all lower case. Types 1, 3, 4, 5 and 6 are all upper case. Type 2 is
        // capitalised, first letter upper and the rest lower, so "rOOM" becomes "Room". Type 7
        // follows the time component: index 0 is lower case, any other is capitalised. Other
        // indexes leave the name unchanged.
        if (parameterTypeDrpDown.getSelectedIndex() == 0)
        {
            parameterNameTxt.setText(name.toLowerCase());
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 1 || parameterTypeDrpDown.getSelectedIndex() == 3
                || parameterTypeDrpDown.getSelectedIndex() == 5 || parameterTypeDrpDown.getSelectedIndex() == 4
                || parameterTypeDrpDown.getSelectedIndex() == 6)
        {
            parameterNameTxt.setText(name.toUpperCase());
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 2)
        {
            // An empty name is skipped because substring(0, 1) would throw on it.
            if (name != null && !name.equalsIgnoreCase(""))
            {
                parameterNameTxt.setText(name.substring(0, 1).toUpperCase().concat(name.substring(1).toLowerCase()));
            }
        }
        else if (parameterTypeDrpDown.getSelectedIndex() == 7)
        {
            if (timeComponentDrpDown.getSelectedIndex() == 0)
            {
                parameterNameTxt.setText(name.toLowerCase());
            }
            else if (name != null && !name.equalsIgnoreCase(""))
            {
                parameterNameTxt.setText(name.substring(0, 1).toUpperCase().concat(name.substring(1).toLowerCase()));
            }
        }
    }
    
    /*************************************************************************
     * Subscriber used to update the preview on tree select
     */
    private final void loadSubscriberForNavTree()
    {
        // Both mouse presses and actions on the tree refresh the same preview and button state.
        new WidgetSubscriber()
        {
        	public final void mousePressed(BMouseEvent event)
        	{
        		setPreviewAndBtnStatus();
        	}
        	
        	public final void actionPerformed(BWidgetEvent event)
        	{
        		setPreviewAndBtnStatus();
        	}
        	
        	private final void setPreviewAndBtnStatus()
        	{
        		
        		// The right preview button is re-enabled on every selection change, before the
        		// selection is checked.
        		previewRightButton.setEnabled(true);
        		if(scrDispPane.getVisible() || paramDispPane.getVisible())
        		{
        			catTree.setEnabled(true);
        			treeutility.navTree.setEnabled(true);
        		}
        		
        		// With nothing selected, the item buttons are disabled and the whole preview is
        		// hidden.
        		BComponent component = (BComponent)navTree.getSelectedObject();
        		
        		if(component == null)
        		{
        			btnEdit.setEnabled(false);
        			btnRemove.setEnabled(false);
        			btnMoveDown.setEnabled(false);
        			btnMoveUp.setEnabled(false);
        			previewTopLine.setVisible(false);
        			scrDispPane.setVisible(false);
        			preview.setVisible(false);
        			previewLeftButton.setVisible(false);
        			previewMiddleButton.setVisible(false);
        			previewRightButton.setVisible(false);
        		}
        		else
        		{
        			btnEdit.setEnabled(true);
        			btnRemove.setEnabled(true);
        			btnMoveDown.setEnabled(true);
        			btnMoveUp.setEnabled(true);
        			previewTopLine.setVisible(true);
        			scrDispPane.setVisible(true);
        			preview.setVisible(true);
        			previewLeftButton.setVisible(true);
        			previewMiddleButton.setVisible(true);
        			previewRightButton.setVisible(true);
        		}
        		// The preview is redrawn before the button status is set. The schedule check runs
        		// last, so its restrictions override the generic enabling above.
        		showScreenPreview();
        		if(component == null)
        			setButtonStatus(false);
        		else
        			
        			setButtonStatus(true);
        		
        		treeutility.setButtonStatus();
        		checkScheduleCategory(component);
        	}
        }.subscribe(navTree);
    }
    
    private final void checkScheduleCategory(BComponent selectedObject)
    {
    	// Categories flagged forSchedule or forTime cannot take new parameters and cannot be
    	// edited or removed. Only schedule categories also lose move up and move down, so time
    	// categories can still be reordered.
    	if(selectedObject != null && selectedObject.getType() == BCategoryDetailsConfig.TYPE)
    	{
    		BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig)selectedObject;
    		boolean isSchedule = catConfig.getCategoryFacets().getb("forSchedule", false);
    		boolean isTime = catConfig.getCategoryFacets().getb("forTime", false);

    		if(isSchedule || isTime)
    		{
    			addParameter.setEnabled(false);
    			btnEdit.setEnabled(false);
    			btnRemove.setEnabled(false);
    			if(isSchedule)
    			{
    				btnMoveDown.setEnabled(false);
    				btnMoveUp.setEnabled(false);
    			}
    		}
    		else
    		{
    			addParameter.setEnabled(true);
    			btnEdit.setEnabled(true);
    			btnRemove.setEnabled(true);
    		}
    	}
    	// A parameter flagged forTime is fully locked: no add, edit, remove or move. Both facet
    	// flags default to false when absent.
    	if(selectedObject != null && selectedObject.getType() == BParamDetailsConfig.TYPE)
    	{
    		BParamDetailsConfig paramConfig = (BParamDetailsConfig)selectedObject;
    		boolean isTime = paramConfig.getParamFacets().getb("forTime", false);

    		if(isTime)
    		{
    			addParameter.setEnabled(false);
    			btnEdit.setEnabled(false);
    			btnRemove.setEnabled(false);
    			btnMoveDown.setEnabled(false);
    			btnMoveUp.setEnabled(false);
    		}
    		else
    		{
    			addParameter.setEnabled(true);
    			btnEdit.setEnabled(true);
    			btnRemove.setEnabled(true);
    			btnMoveDown.setEnabled(true);
    			btnMoveUp.setEnabled(true);
    		}
    	}
    }


    public void setSoftKeySelection() {
        if (navTree != null)
        {
            // Advances the selection to the next node and wraps at the end. A category moves to
            // the next category. A parameter moves to the next parameter, or else to the first
            // parameter of the next category that has any.
            NavTreeNode objInitNode = (NavTreeNode) navTree.getSelection().getNode();

            NavTreeNode selParent = null;
            NavTreeNode siblingNode = null, selGrand = null, siblingNode1 = null;
            // The preview button is enabled before the move, so it stays usable whichever node
            // ends up selected.
            previewRightButton.setEnabled(true);
            if (treeutility.isCategory())
            {
                selParent = (NavTreeNode) navTree.getSelection().getNode().getParent();
                int loc = selParent.getChildIndex(objInitNode);
                if (loc < (selParent.getChildCount() -1)) {
                    siblingNode = (NavTreeNode) selParent.getChild(loc+1);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                } else {
                    // The last category wraps to the first one, so repeated presses cycle through
                    // all categories.
                    siblingNode = (NavTreeNode) selParent.getChild(0);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                }
            } else {
              //get parent & grand parent of selected node
                selParent = (NavTreeNode) navTree.getSelection().getNode().getParent();
                selGrand = (NavTreeNode) navTree.getSelection().getNode().getParent().getParent();
                //get the location of selected node from the sibling list
                int loc = selParent.getChildIndex(objInitNode);
                //select the node adjacent to the selected node if it exist
                if (loc < (selParent.getChildCount() -1)) {
                    siblingNode = (NavTreeNode) selParent.getChild(loc+1);
                    BTreeViewPane.setFocusSelection(selParent, siblingNode.getText(), navTree);
                    showScreenPreview();
                    treeutility.setButtonStatus();
                } else {
                    //update the sibling parent node
                    if (selGrand.getChildIndex(selParent)+1 != selGrand.getChildCount()) {
                        siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(selParent)+1);
                    }
                    if (siblingNode != null) {
                        int count1 = selGrand.getChildIndex(objInitNode) + 1;
                        int count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                        for (int i = count1; i <= count2; i++) {
                            // Categories without parameters are skipped, because only a parameter
                            // node can take the selection here. The search goes on to the next
                            // category.
                            if (siblingNode.getChildCount()>0) {
                                //get identifier name for the default selection
                                BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                showScreenPreview();
                                treeutility.setButtonStatus();
                                return;
                            }
                            //Increment the siblings node
                            if (selGrand.getChildIndex(siblingNode)+1 < (selGrand.getChildCount())) {
                                siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode)+1);
                                if(siblingNode.getChildCount()>0) {
                                    BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                    return;
                                }
                            } else {
                                //go to first node & skip the node selected
                                siblingNode = (NavTreeNode) selGrand.getChild(0);
                                if (siblingNode.getChildCount()>0) {
                                    BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                } else {
                                    //if the above said node contains no leaf node then select next node
                                    count1 = selGrand.getChildIndex(siblingNode) + 1;
                                    count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                                    // the outer loop counter is advanced here as well
                                    for (i = count1; i <= count2; i++) {
                                        if (siblingNode.getChildCount()>0) {
                                            //get identifier name for the default selection
                                            BTreeViewPane.setFocusSelection(siblingNode, siblingNode.getChild(0).getText(), navTree);
                                            showScreenPreview();
                                            treeutility.setButtonStatus();
                                            break;
                                        }
                                        try {
                                            // getChild past the last category throws. The catch
                                            // ends the search and leaves the current selection as
                                            // it was.
                                            siblingNode = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode)+1);
                                        } catch (Exception e1) {
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }else{
                        //get the first sibling node & skip the node selected
                        siblingNode1 = (NavTreeNode) selGrand.getChild(0);
                        if (siblingNode1.getChildCount() > 0) {
                            BTreeViewPane.setFocusSelection(siblingNode1, siblingNode1.getChild(0).getText(), navTree);
                            showScreenPreview();
                            treeutility.setButtonStatus();
                            return;
                        } else {
                            //if the above said node contains no leaf node then select next node
                            int count1 = selGrand.getChildIndex(siblingNode1) + 1;
                            int count2 = selGrand.getChildCount() - (selGrand.getChildIndex(objInitNode) + 1);
                            for (int i = count1; i <= count2; i++) {
                                if (siblingNode1.getChildCount()>0) {
                                    //get identifier name for the default selection
                                    BTreeViewPane.setFocusSelection(siblingNode1, siblingNode1.getChild(0).getText(), navTree);
                                    showScreenPreview();
                                    treeutility.setButtonStatus();
                                    break;
                                }
                                try {
                                    // Running off the end of the category list throws here. The
                                    // exception is logged at trace level and the search stops
                                    // without changing the selection.
                                    siblingNode1 = (NavTreeNode) selGrand.getChild(selGrand.getChildIndex(siblingNode1)+1);
                                } catch (Exception e) {
                                    BUtilityClass.LOG.trace(e.getMessage(), e);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /***
     * This method provides String Message based on input Error code & Input Type Code(type of message)
     * @param errorCode
     * @param typeOfMsg
     * @return String message
     */
    private final String strErrorForDecimalValidation(int errorCode,int typeOfMsg) {
        // Type codes outside 1 to 6 fall through both branches and get an empty message.
        String errorMsgString="";
        // type codes 2, 1 and 6 are limit errors, 4, 3 and 5 are default value errors
        if((typeOfMsg == 2) ||
                (typeOfMsg == 1) || (typeOfMsg == 6)) {
            if (typeOfMsg == 1) {
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidLimitsForValFromWM");
            } else {
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidLimits");
            }
        }else{
            if((typeOfMsg == 4)||(typeOfMsg == 3)||
                    (typeOfMsg == 5)){
                errorMsgString = new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane." + "InvalidDefaultSensorValue");

            }

        }
        return errorMsgString;

    }
    /***
     * This method is to set Label for Category or Parameter in Preview panel
     */
    private final void setPreviewLabel() {
        String strGroupName="", strSlotName="";
        // A null selection clears the preview label instead of showing a stale name.
        BComponent rootNode = (BComponent) navTree.getSelectedObject();
        if(rootNode!=null) {
            // A selection with no name still gets a label, using an empty name in the parentheses.
            if (rootNode.getName() != null) {
                strGroupName = rootNode.getName();
                // The slot name is unescaped so the label shows the readable name rather than the
                // escaped slot form.
                strSlotName = SlotPath.unescape(strGroupName);
            }
            if (treeutility.isCategory()) {
                preview.setText("Category (" + strSlotName + ") Preview:");
            } else {
                preview.setText("Parameter (" + strSlotName + ") Preview:");

            }
        }
        else {
            preview.setText("");
        }
    }
        /***
         * This method provides subscription for the Parameter Widgets
         */
    private final void subscribeParameterWidgets() {
        // Every editable parameter widget is subscribed, so a change in any of them reaches the
        // parameter subscribers. A widget added to the pane must also be added here, or its edits
        // go unnoticed.
        objParamOtherWidgetsSubscriber.subscribe(incrementDecrementDrpDown.getList());
        // Text fields go to the text-field subscriber, while lists, check boxes and labels go to
        // the other-widgets subscriber.
        objParamTextFieldSubscriber.subscribe(defaultValueTxt);
        objParamTextFieldSubscriber.subscribe(defaultValueTxtForWM);
        objParamTextFieldSubscriber.subscribe(lowLimitTxt1);
        objParamTextFieldSubscriber.subscribe(highLimitTxt1);
        objParamOtherWidgetsSubscriber.subscribe(allowNullValueChk);
        objParamOtherWidgetsSubscriber.subscribe(allowNullValChkDynValue);
        objParamTextFieldSubscriber.subscribe(defaultSensorOffsetTxt);
        objParamOtherWidgetsSubscriber.subscribe(showTemperatureUnitsDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(allowNullValueChkDyn);
        objParamOtherWidgetsSubscriber.subscribe(automaticallyBindToContl);
        objParamOtherWidgetsSubscriber.subscribe(timeComponentDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(autoBindToContlDynamic);
        objParamOtherWidgetsSubscriber.subscribe(autoBindToContl1);
        objParamOtherWidgetsSubscriber.subscribe(selSensorDrpDown.getList());
        objParamOtherWidgetsSubscriber.subscribe(viewableByTenant);
        objParamOtherWidgetsSubscriber.subscribe(noOfDecimalsDrpDownSensor.getList());
        objParamOtherWidgetsSubscriber.subscribe(editableByTenant);
        objParamTextFieldSubscriber.subscribe(parameterDescTxt);
        objParamTextFieldSubscriber.subscribe(parameterNameTxt);
        objParamTextFieldSubscriber.subscribe(lowLimitTxt);
        objParamTextFieldSubscriber.subscribe(highLimitTxt);
        objParamOtherWidgetsSubscriber.subscribe( paramDisplaySegments.getLabelSegmentsToSubscribe(),1,null);
        objParamOtherWidgetsSubscriber.subscribe(noOfDecimalsDrpDwn.getList());
        objParamOtherWidgetsSubscriber.subscribe(parameterTypeDrpDown.getList());

    }

    private final float getTheOffsetDefaultvalue(int typeOfOffset) {
        boolean blnIsThere = false;
        // 99999 is returned when no SensorOffsetValue parameter matches the type code. It lies
        // outside the range that chkIfLimitValueValid accepts, which tops out at 9999.
        float offsetValue = 99999.0f;
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] categoryDetails = null;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;
        for (int i = 0; i < paramLength; i++) {
            categoryDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = categoryDetails.length;
            for (int j = 0; j < paramLength1; j++) {
                if ((BEnumParameterTypeDrpDown) categoryDetails[j].getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue) {
                    int sensorVal = BInteger.make(categoryDetails[j].get("Sensor").toString()).getInt();
                    // sensor 0, 1 and 2 match offset type codes 3, 5 and 4
                    if(sensorVal==0 && typeOfOffset==3) {
                        blnIsThere=true;
                    }else if(sensorVal==1 && typeOfOffset==5) {
                        blnIsThere = true;
                    }else if(sensorVal==2 && typeOfOffset==4) {
                        blnIsThere = true;
                    }
                    if (blnIsThere) {
                        // The first matching offset parameter in tree order wins, across all
                        // categories. Any later parameters with the same sensor are ignored.
                        offsetValue=((BFloat) categoryDetails[j].get("defaultText")).getFloat();
                        return offsetValue;
                    }


                }
            }
        }
        return offsetValue;
    }


    private final float getTheDefaultSensorValue(int sensorType) {
        boolean blnIsThere = false;
        // Stays 99999 when no wall-module parameter of the requested type exists, or when
        // sensorType is anything other than 0, 1 or 2.
        float sensorValue = 99999.0f;
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] categoryDetails = null;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;
        for (int i = 0; i < paramLength; i++) {
            categoryDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = categoryDetails.length;
            for (int j = 0; j < paramLength1; j++) {
                BEnumParameterTypeDrpDown paramtype = null;
                paramtype = (BEnumParameterTypeDrpDown) categoryDetails[j].getParameterType();
                // sensor types 0, 1 and 2: temperature, humidity and CO2 from the wall module
                if(sensorType==0)
                {
                    if(paramtype==BEnumParameterTypeDrpDown.TemperatureFromWallModule) {
                        blnIsThere = true;
                    }else{
                        blnIsThere = false;
                    }
                }else if(sensorType==1)
                {
                    if(paramtype==BEnumParameterTypeDrpDown.HumidityFromWallModule){
                        blnIsThere = true;
                    }else {
                        blnIsThere = false;
                    }

                }else if(sensorType==2)
                {
                    if(paramtype == BEnumParameterTypeDrpDown.CO2FromWallModule){
                        blnIsThere = true;
                    }else{
                        blnIsThere = false;
                    }
                }
                if (blnIsThere) {
                    // The first wall-module parameter of the requested type in tree order supplies
                    // the value.
                    sensorValue=((BFloat) categoryDetails[j].get("defaultSensor")).getFloat();
                    return sensorValue;
                }
            }
        }
        return sensorValue;
    }

    private final void setButtonStatus() {
        // Buttons are only disabled here, when the tree has no roots. Nothing in this method
        // enables them again.
        if (navTree.getModel().getRootCount() == 0) {
            setButtonStatus(false);
        }
    }
    private final void setButtonStatus(boolean status) {
        // Every action button and the preview button share one state, so they are always enabled
        // or disabled together.
        addParameter.setEnabled(status);
        btnEdit.setEnabled(status);
        btnRemove.setEnabled(status);
        btnMoveUp.setEnabled(status);
        btnMoveDown.setEnabled(status);
        previewRightButton.setEnabled(status);
    }

    private final boolean chkIfLimitValueValid(BFloat simulationSts,int fromWhichControl)
    {
        boolean chkLimitStatus=true;
        float fVal = simulationSts.getFloat();
        // Accepts -999 to 9999 inclusive. For example, 9999.0 and -999.0 pass, while 9999.5 and
        // -999.1 fail.
        if (!((fVal > 9999.0f) || (fVal < -999.0f))) {
            chkLimitStatus=true;
        }else{
            chkLimitStatus=false;
        }
        return chkLimitStatus;

    }


    public boolean updateDefaultValue(BEnumParameterTypeDrpDown enumType){
        int paramLength = 0, paramLength1 = 0;
        BParamDetailsConfig[] paramDropParameterDetails = null;
        BParamDetailsConfig currentParameter = null;
        int sensorVal=-1;

        BCategoryDetailsConfig[] localdummy = (BCategoryDetailsConfig[]) bCategoryParamConfig.getChildren(BCategoryDetailsConfig.class);
        paramLength = localdummy.length;

        for (int i = 0; i < paramLength; i++) {
            paramDropParameterDetails = (BParamDetailsConfig[]) localdummy[i].getChildren(BParamDetailsConfig.class);
            paramLength1 = paramDropParameterDetails.length;

            for (int j = 0; j < paramLength1; j++) {
                currentParameter = paramDropParameterDetails[j];
                // Every SensorOffsetValue parameter bound to the matching sensor is edited, not
                // just the first one. The result is always true.
                if( (BEnumParameterTypeDrpDown) currentParameter.getParameterType() ==BEnumParameterTypeDrpDown.SensorOffsetValue) {
                    sensorVal = BInteger.make(currentParameter.get("Sensor").toString()).getInt();
                    // Sensor values 0, 1 and 2 pair with temperature, humidity and CO2, the same
                    // mapping used by getTheOffsetDefaultvalue.
                    if(sensorVal==0 && enumType==BEnumParameterTypeDrpDown.TemperatureFromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }else if(sensorVal==1 && enumType==BEnumParameterTypeDrpDown.HumidityFromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }else if(sensorVal==2 && enumType==BEnumParameterTypeDrpDown.CO2FromWallModule) {
                        treeutility.editSensorsAndOffsets(navTree, currentParameter.getParameterName(), localdummy[i].getCategoryName(), currentParameter);
                    }
                }
            }
        }

        return true;
    }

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
	
	
	
        /**
     * Class for handling ZIO Parameter Enum Library Dialog
     *  
     *
     */	    
    private class ZioEnumLibrarySubscriber extends WidgetSubscriber 
    {        
        public void actionPerformed(BWidgetEvent event) 
        {        	
        	// Opening the library dialog counts as an edit, so save is enabled even if the dialog
        	// is later cancelled.
        	paramDetailSaveOnEdit.setEnabled(true);
        	BList list = zioEnumLibDropDown.getList();
        	IUIFwRequest request = cntl.createRequest(sessionId, "actionLoadParameterEnum");
    		IUIFwResponse response = cntl.submitRequest(request);
    		// Fields, stored properties, the drop-down and the table are cleared before the
    		// response is checked, so a failed load still leaves the dialog empty.
    		txtFldOrdinal.setText("");
    		txtFldEnumTextValue.setText("");
    		if(enumProp != null) {
    			enumProp.clear();
    		}
    		list.removeAllItems();
    		// The default prompt is added first, so index 0 selected below is always the prompt
    		// and never a library entry.
    		list.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));    
    		//reset table
    		DefaultTableModel tableModel = (DefaultTableModel) zioEnumLibTable.getModel(); 
            tableModel.removeAllRows();
            
    		if(response.getForwardCfg().getName().equals("success")) {
    			enumProp = (Properties) response.getBean("zioEnumLibraryProp");
    			if(enumProp != null) {    				
    				// Properties is hash based, so library names are listed in no fixed order.
    				Set<Object> keys = enumProp.keySet(); 
            		for(Object key: keys)
            		{
            			list.addItem(key);
            		}
        		}
    			// The button that opened the dialog decides which of the three enumerator editors
    			// is parsed here and is later written back from the dialog.
    			if(event.getWidget().equivalent(btnDefineEnumRange)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator;
    			}
    			else if(event.getWidget().equivalent(btnDefineEnumRange_1)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator_1;
    			}
    			else if(event.getWidget().equivalent(btnDefineEnumRange_2)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator_2;
    			}
    			//setting default selected index to 0
    			zioEnumLibDropDown.setSelectedIndex(0);
     			txtFldZioLibEnumName.setText("");
     			txtFldDefaultOrdinal.setText("");
     			txtFldDefaultEnumTextValue.setText("");     			
    			// tempParamEnumTextEditor keeps its previous value when the source widget matches
    			// none of the three buttons, and it is null if no button has matched yet.
    			if(tempParamEnumTextEditor.getText() != null && !("".equals(tempParamEnumTextEditor.getText().trim()))) {  
    				
    				// The editor text is expected as
    				// "ordinal=text,ordinal=text|defaultOrdinal=defaultText"; e.g.
    				// "0=Off,1=On|1=On" gives rows (0, Off) and (1, On) and default 1 = On.
    				String paramEnumStr = tempParamEnumTextEditor.getText();
    				String defaultEnumstr = paramEnumStr.substring(paramEnumStr.lastIndexOf("|") + 1);
    				// With no "|" in the text, lastIndexOf returns -1, so this substring throws;
    				// the part after the last "|" is always the default pair.
    				paramEnumStr = paramEnumStr.substring(0,paramEnumStr.lastIndexOf("|"));
    				String[] textValues = null;
    				if(paramEnumStr != null) {
    					textValues = BKFUIUtilityClass.split(paramEnumStr, ",");    					    					
    					for(int i=0;i<textValues.length;i++) {
    						 // Each entry must hold an "=", or strParts[1] is out of bounds; only
    						 // the ordinal is trimmed here, and the text keeps its spaces.
    						 String[] strParts = BKFUIUtilityClass.split(textValues[i], "=");    						
    						 tableModel.addRow(new String[]{strParts[0].trim(), strParts[1]});
    					}
    					// The first row is selected and copied into the edit fields so those
    					// fields always show a row when the table has one.
    					if(tableModel.getRowCount() > 0) {
    						//selecting first row
    						TableSelection selection = zioEnumLibTable.getSelection();
    	                    selection.deselectAll();
    	                    selection.select(0);
    	                    zioEnumLibTable.setSelection(selection);    	                    
	    					txtFldOrdinal.setText((String) tableModel.getValueAt(0, 0));
	    					txtFldEnumTextValue.setText((String) tableModel.getValueAt(0, 1));
    					}
    					
    					if(defaultEnumstr != null) {
    						// Unlike the table rows, both default parts are trimmed.
    						String[] defaultValues = BKFUIUtilityClass.split(defaultEnumstr, "=");
    						//setting default ordinal and text value
    						txtFldDefaultOrdinal.setText(defaultValues[0].trim());
    						txtFldDefaultEnumTextValue.setText(defaultValues[1].trim());
    					}
    					txtFldZioLibEnumName.setText("");
    				}
    				
    				
    			}    			
    			
    			// The dialog opens only on a "success" forward; on "error" an error box is shown,
    			// and any other forward name shows nothing.
    			zioParamEnumLibDia.open(300, 200, 375, 475);
    		}    		
    		else if(response.getForwardCfg().getName().equals("error")){
    			BDialog.error(null, "Error", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Library.Failed"));
    		}	        	
        }
    }   
    
    /**
     * Class for handling Enum checkboxes
     *
     */	
	private class EnumeratorCbxSubscriber extends WidgetSubscriber {
		public void actionPerformed(BWidgetEvent event) {			
        	// Any checkbox toggle enables saving, whether or not the final state differs from the
        	// stored one.
        	paramDetailSaveOnEdit.setEnabled(true);
			if (event.getWidget().equivalent(cbxParamEnumerator)) {
				if (cbxParamEnumerator.isSelected()) {
					btnDefineEnumRange.setEnabled(true);					
					noOfDecimalsDrpDown.setEnabled(false);
					// Enumerated values take no decimal places, so the decimal count is disabled
					// and the labels are greyed with the same colour used on every branch.
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange.setEnabled(false);
					// Unchecking clears the stored enumeration text, so unchecking and checking
					// again needs the range to be defined anew.
					txtFldParamEnumerator.setText("");					
					noOfDecimalsDrpDown.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			} else if (event.getWidget().equivalent(cbxParamEnumerator_1)) {
				if (cbxParamEnumerator_1.isSelected()) {
					btnDefineEnumRange_1.setEnabled(true);
					noOfDecimalsDrpDown.setEnabled(false);
					defaultValueTxtForWM.setEnabled(false);
					incrementDecrementDrpDown.setEnabled(false);
					lowLimitTxt1.setEnabled(false);
					highLimitTxt1.setEnabled(false);
					// The allow-null option is cleared before it is hidden, so an enumerated
					// parameter never keeps a hidden null setting.
					allowNullValueChkDyn.setSelected(false);
					allowNullValueChkDyn.setVisible(false);
					btnLowLimitBrowse1.setEnabled(false);
					btnHighLimitBrowse1.setEnabled(false);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange_1.setEnabled(false);
					txtFldParamEnumerator_1.setText("");
					noOfDecimalsDrpDown.setEnabled(true);
					defaultValueTxtForWM.setEnabled(true);
					incrementDecrementDrpDown.setEnabled(true);
					// Only visibility comes back on uncheck; the allow-null box stays cleared and
					// must be set again by hand.
					allowNullValueChkDyn.setVisible(true);
					lowLimitTxt1.setEnabled(true);
					highLimitTxt1.setEnabled(true);
					btnLowLimitBrowse1.setEnabled(true);
					btnHighLimitBrowse1.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			} else if (event.getWidget().equivalent(cbxParamEnumerator_2)) {
				if (cbxParamEnumerator_2.isSelected()) {
					btnDefineEnumRange_2.setEnabled(true);
					lowLimitTxt.setEnabled(false);
					highLimitTxt.setEnabled(false);
					noOfDecimalsDrpDown.setEnabled(false);
					// Same rule as the second enumerator: clear allow-null, then hide it.
					allowNullValChkDynValue.setSelected(false);
					allowNullValChkDynValue.setVisible(false);
					incrementDecrementDrpDown.setEnabled(false);
					btnLowLimitBrowse.setEnabled(false);
					btnHighLimitBrowse.setEnabled(false);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange_2.setEnabled(false);
					txtFldParamEnumerator_2.setText("");
					lowLimitTxt.setEnabled(true);
					highLimitTxt.setEnabled(true);
					noOfDecimalsDrpDown.setEnabled(true);
					allowNullValChkDynValue.setVisible(true);
					incrementDecrementDrpDown.setEnabled(true);
					btnLowLimitBrowse.setEnabled(true);
					btnHighLimitBrowse.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			}
		}
	}
}

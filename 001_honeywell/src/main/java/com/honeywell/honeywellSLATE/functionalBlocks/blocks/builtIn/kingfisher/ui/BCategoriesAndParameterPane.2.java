package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.BIcon;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BTextEditorPane;

/**
 * Screen for managing categories and the parameters inside them. It shows a category tree, detail
 * panes for adding and editing categories and parameters, and two display segment previews: one
 * per category and one for parameter display. All widgets come from the layout by slot name in
 * makeStaticReferences.
 */
public class BCategoriesAndParameterPane extends BKFPaneBase {

	/**
	 * The type of this pane. It is also used to find this block's module name when icon paths are
	 * built.
	 */
	public static final Type TYPE;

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
	BButton btnMoveUp;
	/**
	 * invoked by the icons of the Category tree to remove the selected node.
	 */
	BButton btnRemove;
	
	/**
	 * invoked by the icons of the Category tree to move the selected node 
	 * down.
	 */
	BButton btnMoveDown;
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
	/**
	 * The BTreeViewPane which organises category tree.
	 */
	BTreeViewPane treeutility;
	/**
	 * The pane (named "tree_pane") in which the category tree is shown.
	 */
	BBorderPane catTree;
	
	/**
	 * The pane (named "Parameter_Details") in which parameter details
	 * pane will be loaded.
	 */
	BBorderPane paramPane;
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
	BStringTextField parameterNameTxt;
	/**
	 * BCheckBox instance (named "Viewable_By_Tenant") for
	 * inputting the viewability of the parameter to tenant
	 * while adding / editing the parameter.
	 */
	BCheckBox viewableByTenant;
	/**
	 * BCheckBox instance (named "Editable_By_Tenant") for
	 * inputting the editability of the parameter to tenant
	 * while adding / editing the parameter.
	 */
	BCheckBox editableByTenant;
	/**
	 * BTextField instance (named "Parameter_Description_Txt") for
	 * inputting the description of the new parameter
	 * to be added to the selected category.
	 */
	BTextField parameterDescTxt;
	/**
	 * A ListDropDown instance (named "Parameter_Type_DrpDown") for specifying 
	 * the parameter type of new parameter
	 * to be added to the selected category.
	 */
	BListDropDown parameterTypeDrpDown;
	/**
	 * A ListDropDown instance (named "Number_Of_Decimals_DrpDown") for specifying 
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
	BListDropDown noOfDecimalsDrpDwn;
	/**
	 * This label named(Number_Of_Decimals) displayed on setpoint management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
	BLabel noOfDecimals;
	/**
	 * This label named(Number_Of_Decimals_Txt1) displayed on screen management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
	BLabel noOfDecimals1;
	/**
	 * This BListDropDown named(Number_Of_Decimals_DrpDown) displayed on setpoint management.
	 * the number of decimals of a new Parameter
	 * to be added to the selected category.
	 */
	BListDropDown noOfDecimalsDrpDown;
	
	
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
	BDisplaySegments scrDisplaySegments;
	/**
	 * The BDisplaySegments used to show preview of display from parameters.
	 */
	BDisplaySegments paramDisplaySegments;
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
	BButton previewLeftButton;
	/**
	 * The MiddleButton of the preview segment on which the scroll down 
	 * functionality is added.
	 */
	BButton previewMiddleButton;
	
	/**
	 * The RightButton of the preview segment on which the decimal shift
	 * functionality is added.
	 */
	public BButton previewRightButton;
	/**
	 * This named (Increment_Decrement)Label used to display
	 * increment decrement parameter.
	 */
	BLabel incrementDecrement;
	/**
	 * This label named(Increment_Decrement_Txt1) displayed on screen management
	 * for the increment decrement of a new Parameter
	 * to be added to the selected category.
	 */
	BLabel incrementDecrementTxt1;
	/**
	 * A ListDropDown instance (named "Increment_Decrement_DrpDown") for specifying 
	 * the increment decrement Parameter
	 * to be added to the selected category.
	 */
	BListDropDown incrementDecrementDrpDown;
	/**
	 * This label named(Default_Value) displayed for default value in setpoint management.
	 */
	BLabel defaultValue;
	/**
	 * A BFloatTextField instance (named "Default_Value_Txt") for specifying 
	 * the default value of the Parameter
	 * to be added to the selected category.
	 */
	BFloatTextField defaultValueTxt;
	/**
	 * This BFloatTextField named(Default_Value_Txt_Val_WM) displayed when selected parameter type is IntegerWriteable
	 */
	BFloatTextField defaultValueTxtForWM;

	/**
	 * This label named(  Low_Limit_1) displayed for Low limit in setpoint management.
	 */
	BLabel lowLimit1;
	/**
	 * This label named(  High_Limit_1 ) displayed for High limit in setpoint management.
	 */
	BLabel highLimit1;
	/**
	 * This text field named( Low_Limit_Txt_1 ) displayed for Low limit in setpoint management.
	 */
	BFloatTextField lowLimitTxt1;
	/**
	 * This text field named( High_Limit_Txt_1 ) displayed for High limit in setpoint management.
	 */
	BFloatTextField highLimitTxt1;
	/**
	 * This BCheckBox named( Allow_Null_Value_Chk) displayed for provision of Null value.
	 */
	BCheckBox allowNullValueChk;

	
	/**
	 * This label named(Low_Limit_1_Dynamic_Value) displayed on dynamic value screen.
	 */
	BLabel lowLimit1DynamicValue;
	/**
	 * This label named(High_Limit_1_Dynamic_Value) displayed on dynamic value screen.
	 */
	BLabel highLimit1DynamicValue;
	/**
	 * This text field named(Low_Limit_Txt_1_Dynamic_Value) displayed on dynamic value screen.
	 */
	BFloatTextField lowLimitTxt1DynamicValue;
	/**
	 * This text field named(High_Limit_Txt_1_Dynamic_Value) displayed on dynamic value screen.
	 */
	BFloatTextField highLimitTxt1DynamicValue;
	/**
	 * This BCheckBox named(Allow_Null_Value_Chk_Dynamic_Value) displayed for provision of Null value.
	 */
	BCheckBox allowNullValChkDynValue;
	
	
	/**
	 * Save Button of the paramDetailPane (for add operation).
	 */
	BButton paramDetailSaveOnAdd;
	/**
	 * Cancel Button of the paramDetailPane (for add operation).
	 */
	BButton paramDetailsCancelOnAdd;
	/**
	 * Save Button of the paramDetailPane (for edit operation).
	 */
	BButton paramDetailSaveOnEdit;
	/**
	 * Cancel Button of the paramDetailPane (for edit operation).
	 */
	BButton paramDetailsCancelOnEdit;
	
	/**
	 * Label for temperature Offset default value displayed on screen 
	 */
	BLabel defaultSensorOffsetValue;
	
	/**
	 * Second label for the default sensor offset, read from slot Default_Sensor_Offset_Value1.
	 */
	BLabel defaultSensorOffsetValue1;
	/**
	 * Input temperature Offset default value displayed in text field
	 */
	BFloatTextField defaultSensorOffsetTxt;

	/**
	 * if temperature type is selected show temperature units
	 */
	BLabel showTemperatureUnits;
	/**
	 * Second temperature units label, read from slot Show_Temperature_Units1.
	 */
	BLabel showTemperatureUnits1;
	/**
	 * if temperature type is selected show temperature units drop down
	 */
	BListDropDown showTemperatureUnitsDrpDown;
	/**
	 * This named label(Default_Value_Dynamic) displayed for default value in dynamic value management.
	 */
	BLabel defaultValueDynamic;
	/**
	 * Text field for the default value in dynamic value management, read from slot
	 * Default_Value_Txt_Dynamic.
	 */
	BFloatTextField defaultValueTxtDynamic;
	/**
	 * This named label (Increment_Decrement_Dynamic) displays in dynamic value management
	 */
	BLabel incrementDecrementDynamic;
	/**
	 * Drop-down for increment/decrement in dynamic value management, read from slot
	 * Increment_Decrement_DrpDown_Dynamic.
	 */
	BListDropDown incDecDrpDwnDyn;
	/**
	 * This Label(Number_Of_Decimals_Dynamic) displayed for no of decimals.
	 */
	BLabel noOfDecimalsDyn;
	/**
	 * Drop-down for the number of decimals in dynamic value management, read from slot
	 * Number_Of_Decimals_DrpDown_Dynamic.
	 */
	BListDropDown noOfDecimalsDrpDwnDyn;
	/**
	 * This Label(Low_Limit) displayed for low limit in dynamic value.
	 */
	BLabel lowLimit;
	/**
	 * This text field(Low_Limit_Txt) displayed for low limit in dynamic value.
	 */
	BFloatTextField lowLimitTxt;
	
	/**
	 * This Label(High_Limit) displayed for high limit in dynamic value.
	 */
	BLabel highLimit;
	/**
	 * Text field for the high limit in dynamic value, read from slot High_Limit_Txt.
	 */
	BFloatTextField highLimitTxt;
	/**
	 * This BCheckBox(Allow_Null_Value_Chk_Dynamic) added for allow null value in dynamic value management.
	 */
	BCheckBox allowNullValueChkDyn;

	/**
	 * This label(Increment_Decrement_1) displayed for incr decr in dynamic value management.
	 */
	BLabel incDec1;
	/**
	 * Drop-down paired with incDec1, read from slot Increment_Decrement_DrpDown_1.
	 */
	BListDropDown incDecDrpDown1;
	/**
 	 * This label(Number_Of_Decimals_1) displayed for number of decimals in dynamic value management.
	 */
	BLabel noOfDec1;
	/**
	 * Drop-down paired with noOfDec1, read from slot Number_Of_Decimals_DrpDown_1.
	 */
	BListDropDown noOfDecDrpDown1;
	/**
	 * This label(Low_Limit_Dynamic) displayed for low limit in dynamic value management.
	 */
	BLabel lowLimitDyn;
	/**
	 * Text field paired with lowLimitDyn, read from slot Low_Limit_Txt_1_Dynamic.
	 */
	BFloatTextField lowLimitTxt1Dynamic;
	/**
	 * This label(High_Limit_1_Dynamic) displayed for high limit in dynamic value management.
	 */
	BLabel highLimit1Dyn;
	/**
	 * Text field paired with highLimit1Dyn, read from slot High_Limit_Txt_1_Dynamic.
	 */
	BFloatTextField highLimitTxt1Dyn;
	
	/**
	 * This BCheckBox(Allow_Null_Value_Chk_1) displayed for allow null value.
	 */
	BCheckBox allowNullValueChk1;
	/**
	 * This BCheckBox(Automatically_Bind_TO_Contl) added for track changes from setpoint management with control program.
	 */
	BCheckBox automaticallyBindToContl;
	/**
	 * This Label(Time_Component) displayed for time components.
	 */
	BLabel timeComponent;
	/**
	 * This BListDropDown(Time_Component_DrpDown) displayed/added to select time components.
	 */
	BListDropDown timeComponentDrpDown;
	
	/**
	 * Label(Preview_Label) added for preview screen of selected parameter.
	 */
	BLabel preview;
	
	/**
	 * This named BCheckBox(Automatically_Bind_TO_Contl_Dynamic) displayed 
	 * in dynamic value management for automatically bind to contl.
	 */
	BCheckBox autoBindToContlDynamic;
	
	/**
	 * This named BLabel(Automatically_Bind_TO_Contl1) displayed in 
	 * dynamic value management for automatically bind to contl.
	 */
	BLabel autoBindToContl1;
	
	/**
	 * This named BLabel(Select_Sensor) displayed when parameter type selected
	 * temperature
	 */
	BLabel selectSensor;
	
	/**
	 * This named BListDropDown(Select_Sensor_DrpDown) displayed in temperature parameter type 
	 */
	BListDropDown selSensorDrpDown;
	
	/**
	 * This named BLabel(Number_Of_Decimals_Sensor) displayed  
	 * when parameter type is temperature
	 */
	BLabel noOfDecimalsSensor;
	/**
	 * This named BLabel(Number_Of_Decimals_Txt1_Sensor) displayed 
	 * when parameter type is temperature 
	 * For selecting number of decimals
	 */
	BLabel noOfDecimalsTxt1Sensor;
	/**
	 * This named BListDropDown(Number_Of_Decimals_DrpDown_Sensor) displayed/added in temperature parameter type 
	 */
	BListDropDown noOfDecimalsDrpDownSensor;
	/**
	 *  This named BLabel(Up_Down_label) displayed on categorypanel
	 */
	BLabel upDownLabel;
	/**
	 *  This named BLabel(Categories_Parameter_Label) displayed on categories and parameter
	 * screen.
	 */
	BLabel screenLabel;
	/**
	 * label (named "Categories_Parameter_topLine") displaying as line on the top side on screen
	 */
	BLabel topLine;
	/**
	 * label (named "Category_Preview_Line") displaying as line on the top side of the preview
	 */
	BLabel previewTopLine;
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

	/**
	 * This named(Parameter_Display_Seg_Label) Label displayed on top of param display segment
	 */
	BLabel labelOnTopForPrmSeg;
	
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
}

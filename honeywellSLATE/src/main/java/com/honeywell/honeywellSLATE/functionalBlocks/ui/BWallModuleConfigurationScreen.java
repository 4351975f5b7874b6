/*
 * Builds and drives a modal editor for a wall module function block, covering its name, wall
 * module type, override type and whether bypass time is a fixed value or a variable input. The
 * no-arg constructor creates the widgets, initializeWidgets can swap in caller-owned widgets and
 * sets objResourceManager, initializeClassParametersForKF snapshots the block and loads its slot
 * facets into the widgets, and generateScreen lays them out and opens a second instance of this
 * class as the visible dialog. Button and radio events stay on this object: MyWidgetSubscriber
 * validates the input, runs the engineering-mode checks, then calls setPropertyFacets to write
 * flags, facets, values, constant-point values and the new name. The block is then compared with
 * the snapshot to decide whether the library item and compile status must be marked.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.util.UiLexicon;

/**
 * This Class is Implemented for Generating Wall Module Configuration Windows
 * and Set/Reset Various Properites related to Wall Module Configuration Logic
 * Block
 */

public class BWallModuleConfigurationScreen extends BXL10Dialog
{

    
    
    /**
     * Baja type for this class; getType returns it so the framework can identify instances.
     */
    public static final Type TYPE = Sys.loadType(BWallModuleConfigurationScreen.class);

    public static final BFont appFont = BFont.make("11pt Tahoma");

    public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");

    static final BBrush appRGB = BColor.make(200, 200, 200).toBrush();

    /**
     * Source of the title and message text shown when the block name is a duplicate.
     */
    public static final UiLexicon lexicon = new UiLexicon(BWallModuleConfigurationScreen.class);

    /**
     * Bypass-time source as read from the block: true when the bypassTime slot carries the
     * user-defined-2 flag. isConfigurationModified compares it with the radio button currently
     * selected.
     */
    boolean isFixed;

    /**
     * Wall module type tag taken as the baseline; a different drop-down selection counts as a
     * modification only while this is non-null.
     */
    String selectedWmType;

    /**
     * Override type tag selected when the block was loaded; a different selection at save time
     * counts as a modification.
     */
    String selectedOverrideType;

    /**
     * True when the parent macro has a device; saving a change then also sets the application
     * logic compile status.
     */
    boolean bDeviceExist;

    /**
     * Grandparent of the resource manager, assigned only when bDeviceExist is true, and passed to
     * the engineering-mode and logicModified checks.
     */
    IDeviceMode objDevice;

    /**
     * Set by setPropertyFacets on a duplicate name, or by the handlers when an engineering-mode
     * check fails; the OK handler closes the dialog only while it is false.
     */
    public boolean bDonotCloseDialog;
    
    /**
     * Its parent is cast to BIMacro to get the controller model, and it is asked whether a new
     * block name already exists; initializeWidgets is the only place here that assigns it.
     */
    BIResourceManager objResourceManager;

    /**
     * Supplies the block description in generateScreen and the help file path; the Help handler
     * fetches it when it is still null.
     */
    IControllerSpecificInfo objModelParser;

    /**
     * Lower bypass-time limit from the slot's min facet; it sets the text field's limit check and
     * appears in the range error message.
     */
    double dTimeMin;

    double dTimeMax;

    /**
     * Bypass-time text as loaded; in fixed mode, a text field that differs from it (ignoring case)
     * counts as modified, so "15" against "15.0" is a change.
     */
    String timeValue;    

    /**
     * The handlers pick the action by comparing button text, ignoring case, with "OK", "Apply",
     * "Cancel" and "Help", so changing a caption changes which action runs.
     */
    BButton OK_BTN, APPLY_BTN, CANCEL_BTN, HELP_BTN;

    BList WM_TYPE_List;

    /**
     * The matching list field is rebound to this drop-down's own list, so items added to the list
     * appear in the drop-down.
     */
    BListDropDown WM_TYPE_CMBBox;

    BList OVRDE_TYPE_List;

    BListDropDown OVRDE_TYPE_CMBBox;

    MyWidgetSubscriber subscriber;

    /**
     * The block being edited, plus a snapshot copy; after a save, equivalent() between the two
     * decides whether anything really changed, and Apply refreshes the snapshot.
     */
    BHoneywellComponent objInvokingComponent, objTempInvokingComponent;
    /**
     * Share BYPASS_TIME_GROUP. Fixed enables the time field and Variable disables it.
     */
    BRadioButton FixedParameter ,VariableParameter;

    /**
     * Holds the bypass time in minutes with limit and six-digit precision checks;
     * validateRangeForDouble runs before a fixed-mode save.
     */
    BFloatTextField TIME_TXT;

    BStringTextField FBNameTextBox, FBTypeTextBox, FBDescriptionTextBox;

    ToggleCommandGroup BYPASS_TIME_GROUP;

    BLabel FB_NAME_LBL, FB_TYPE_LBL, FB_DESC_LBL, WM_TYPE_LBL, OVRDE_TYPE_LBL, TIME_LBL;

    /**
     * The window actually shown, created by generateScreen or supplied through setDialogReference;
     * handlers close it and use its owner for message boxes.
     */
    private BDialog dialog;

    @Override
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Must run after objInvokingComponent is set, and objResourceManager must be set when the
     * parent macro has a device, because its parent's parent becomes objDevice.
     */
    private final void initializeDeviceObject ()
    {
        bDeviceExist = BUtilityClass.deviceExists((BIMacro)objInvokingComponent.getParent());
        if(bDeviceExist) {
            objDevice = (IDeviceMode)((BComponent)objResourceManager).getParent().getParent();
        }
    }
    
    /**
     * Loads the block's current settings into the widgets and records baselines (isFixed,
     * timeValue, selectedOverrideType) for isConfigurationModified.
     */
    public void initializeClassParametersForKF(BComponent comp, BWidget component)
    {
        objInvokingComponent = (BHoneywellComponent)comp;
        // newCopy followed by copyFrom leaves the snapshot holding the block's current values,
        // which later equivalent() checks compare against.
        objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
        objTempInvokingComponent.copyFrom(objInvokingComponent);
        
        initializeDeviceObject();

        // Exact slot names; if a slot is missing, the facet reads below throw inside the try, and
        // the rest of the widget setup is skipped.
        Slot bypassTimeSlot = comp.getSlot("bypassTime");
        Slot wmTypeSlot = comp.getSlot("WallModuleType");
        Slot overrideTypeSlot = comp.getSlot("OverrideType");

        BUtilityClass.LOG.trace((new StringBuffer("ConvenWM ByPassTime--:: ")).append(bypassTimeSlot).append("--ConvenWM WMType:: ").append(wmTypeSlot).append(
        "--ConvenWM OVRType:: ").append(overrideTypeSlot).toString());

        //---------- Block Description Stuff
        FBNameTextBox.setText(objInvokingComponent.getName());
        String strFBType = new String(objInvokingComponent.getType().toString());
        // Keeps the part after the first colon: "abc:WallBlock" gives "WallBlock"; with no colon,
        // indexOf returns -1, so substring starts at 0 and the whole string is kept.
        String substFBType = strFBType.substring(strFBType.indexOf(":")+1, strFBType.length());
        FBTypeTextBox.setText(substFBType);
        

        try
        {
            //---------- get Bypass Time facets min, max and value(in minutes)
            BFacets bypassTimeFacets = bypassTimeSlot.getFacets();
            // The min and max facets are parsed from their text; a missing facet throws and is
            // caught below.
            dTimeMin = Double.parseDouble(bypassTimeFacets.get("min").toString());
            dTimeMax = Double.parseDouble(bypassTimeFacets.get("max").toString());
            // The value facet (0 when absent) is formatted with the slot's own facets, then
            // normalized; the result is both the field text and the baseline for change detection.
            timeValue = BDouble.toString(bypassTimeFacets.getd("value", 0), bypassTimeFacets);
            timeValue = BUtilityClass.recreateValueString(timeValue);
            //---------- Set the min, Max values to the Float Text Field
            TIME_TXT.setLimitCheck(dTimeMin, dTimeMax, "bypassTime");
            TIME_TXT.setPrecisionCheck(6);
            //---------- Time In Minutes
            TIME_TXT.setText(timeValue);
            // The code treats the user-defined-2 flag on bypassTime as marking a fixed parameter.
            if(!Flags.isUserDefined2(comp, bypassTimeSlot))
            { // not Fixed Parameter
                isFixed = false;
                FixedParameter.setSelected(false);
                VariableParameter.setSelected(true);
            }
            else
            { // Fixed Parameter
                isFixed = true;
                FixedParameter.setSelected(true);
                VariableParameter.setSelected(false);
            }
            
            if (VariableParameter.isSelected())
            { 
                TIME_TXT.setEnabled(false);
            }
            else
            {
                TIME_TXT.setEnabled(true);
            }
            // Runs after the fixed/variable enabling, so when the bypass time source has multiple
            // knobs the field ends up disabled even in fixed mode.
            String model=((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel();
            BIApplicationManager applicationManager=BUtilityClass.getModelFactoryReference(model).getApplicationManager();
            boolean bmultipleFlag=applicationManager.isSourceHavingMultipleKnobs(bypassTimeSlot, objInvokingComponent);
            if(bmultipleFlag)
            {
            	TIME_TXT.setEnabled(false);
            }
            
            //---------- Get Wall Module Type
            BEnumRange wmTypeEnumRange = (BEnumRange)wmTypeSlot.getFacets().get("range");
            // From the next read on, enumRanges holds the override type ordinals that fill the
            // list.
            int [] enumRanges = wmTypeEnumRange.getOrdinals();
            //---------- Get Override Type
            BFacets ovrdTypeFacets = overrideTypeSlot.getFacets();
            BEnumRange overRideTypeEnumRange = (BEnumRange)ovrdTypeFacets.get("range");
            enumRanges = overRideTypeEnumRange.getOrdinals();
            //---------- Clear List 
            OVRDE_TYPE_List.removeAllItems();
            //---------- Add Items to List
            for(int iCount = 0; iCount < enumRanges.length; iCount++)
            {
                OVRDE_TYPE_List.addItem((overRideTypeEnumRange.getTag(enumRanges[iCount])));
            }
            // The value facet is read as a float and truncated: "2.0" becomes 2, and the tag for
            // ordinal 2 is selected and recorded as the baseline.
            Float objValue = new Float(ovrdTypeFacets.get("value").toString());
            OVRDE_TYPE_CMBBox.setSelectedItem(overRideTypeEnumRange.getTag(objValue.intValue()));
            selectedOverrideType = OVRDE_TYPE_CMBBox.getSelectedItem().toString();
        }
            
        
        catch (Exception e)
        {
            // Any failure above is only printed; widgets not yet set keep their previous contents.
            e.printStackTrace();
        }
    }

    /**
     * Lays out the widgets, subscribes the handlers and opens the dialog. objResourceManager and
     * objModelParser must already be set, since both are dereferenced here.
     */
    private final void generateScreen(BWidget component)
    {
        BWidget [] wdgtLabelControlsArr = new BWidget [] { FB_NAME_LBL, FBNameTextBox, FB_TYPE_LBL, FBTypeTextBox };
        BWidget [] labelDescArr = new BWidget [] { FB_DESC_LBL, FBDescriptionTextBox };
        // Four columns put the name label, name box, type label and type box on one row.
        BGridPane gridLabeTxtPane = new BGridPane(4, wdgtLabelControlsArr);
        gridLabeTxtPane.setHalign(BHalign.left);
        gridLabeTxtPane.setValign(BValign.top);
        gridLabeTxtPane.setColumnGap(10);
        BGridPane gridLabelDescPane = new BGridPane(2, labelDescArr);
        gridLabelDescPane.setHalign(BHalign.left);
        gridLabelDescPane.setValign(BValign.top);
        gridLabelDescPane.setColumnGap(10);
        BWidget [] blockDescGridArr = new BWidget [] { gridLabeTxtPane, gridLabelDescPane };
        BGridPane blockDescPane = new BGridPane(1, blockDescGridArr);
        blockDescPane.setHalign(BHalign.left);
        blockDescPane.setValign(BValign.top);
        blockDescPane.setRowGap(15);
        blockDescPane.setColumnGap(10);
        BBorderPane blockDescBorderPane = new BBorderPane(blockDescPane, "Block Description");
        BWidget [] wallModuleOverrideTypeGridArr = new BWidget [] { WM_TYPE_LBL, WM_TYPE_CMBBox, OVRDE_TYPE_LBL, OVRDE_TYPE_CMBBox };
        BGridPane wallModuleOverrideTypeGridPane = new BGridPane(2, wallModuleOverrideTypeGridArr);
        wallModuleOverrideTypeGridPane.setHalign(BHalign.left);
        wallModuleOverrideTypeGridPane.setValign(BValign.top);
        wallModuleOverrideTypeGridPane.setRowGap(10);
        wallModuleOverrideTypeGridPane.setColumnGap(25);
        BBorderPane wallModuleOverrideTypeBorderPane = new BBorderPane(wallModuleOverrideTypeGridPane, "");
        // The top section stacks block description over the type selectors, with a divider the
        // user cannot move.
        BSplitPane splitVPnl = new BSplitPane(blockDescBorderPane, wallModuleOverrideTypeBorderPane);
        splitVPnl.setOrientation(BOrientation.vertical);
        splitVPnl.setDividerPosition(50);
        splitVPnl.setMoveableDivider(false);
        //--- Bypass time
        BWidget [] bypTmGridArr = new BWidget [] { FixedParameter, TIME_LBL, TIME_TXT };
        BGridPane bypassTimePnl = new BGridPane(3, bypTmGridArr);
        bypassTimePnl.setHalign(BHalign.left);
        bypassTimePnl.setValign(BValign.top);
        bypassTimePnl.setRowGap(10);
        bypassTimePnl.setColumnGap(20);
        BWidget [] bypTmGridArr1 = new BWidget [] { bypassTimePnl, VariableParameter };
        BGridPane bypassTimePnl1 = new BGridPane(1, bypTmGridArr1);
        bypassTimePnl1.setHalign(BHalign.left);
        bypassTimePnl1.setValign(BValign.top);
        bypassTimePnl1.setRowGap(10);
        bypassTimePnl1.setColumnGap(25);
        BBorderPane bypassTimeBorderPane = new BBorderPane(bypassTimePnl1, "Bypass Time Source");
        BSplitPane splitVPnl1 = new BSplitPane(splitVPnl, bypassTimeBorderPane);
        splitVPnl1.setOrientation(BOrientation.vertical);
        splitVPnl1.setDividerPosition(70);
        splitVPnl1.setMoveableDivider(false);
        // Buttons
        BWidget [] bttnsArr = new BWidget [] { OK_BTN, APPLY_BTN, CANCEL_BTN };
        // OK, Apply and Cancel are right-aligned with 15-pixel gaps, and Help sits in a separate
        // left-aligned pane.
        BFlowPane sbmtBttnsFlowPane = new BFlowPane(BHalign.right, 15, 15);
        sbmtBttnsFlowPane.add("Ok", OK_BTN);
        sbmtBttnsFlowPane.add("Apply", APPLY_BTN);
        sbmtBttnsFlowPane.add("Cancel", CANCEL_BTN);
        sbmtBttnsFlowPane.doLayout(bttnsArr);
        BWidget [] helpbuttonArr = new BWidget [] { HELP_BTN };
        BFlowPane helpbuttonFlowPane = new BFlowPane(BHalign.left, 15, 15);
        helpbuttonFlowPane.add("Help", HELP_BTN);
        helpbuttonFlowPane.doLayout(helpbuttonArr);
        BSplitPane splitHPnl = new BSplitPane(helpbuttonFlowPane, sbmtBttnsFlowPane);
        splitHPnl.setMoveableDivider(false);
        BEdgePane edgePane = new BEdgePane();
        edgePane.setCenter(splitVPnl1);
        edgePane.setBottom(splitHPnl);

        // Sets the initial enable state from the radio selection; the multiple-knob check just
        // below can still disable the field.
        if (FixedParameter.isSelected())
        {// Fixed Parameter
            TIME_LBL.setEnabled(true);
            TIME_TXT.setEnabled(true);
        }
        else
        { // not Fixed Parameter
            TIME_LBL.setEnabled(false);
            TIME_TXT.setEnabled(false);
        }

        String model=((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel();
        BIApplicationManager applicationManager=BUtilityClass.getModelFactoryReference(model).getApplicationManager();
        boolean bmultipleFlag=applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot("bypassTime"), objInvokingComponent);
        if(bmultipleFlag)
        {
        	TIME_TXT.setEnabled(false);
        }
        //---------- Set Text to Text Boxes
        FBNameTextBox.setText(objInvokingComponent.getName());
        String strFBType = new String(objInvokingComponent.getType().toString());
        String substFBType = strFBType.substring(strFBType.indexOf(":")+1, strFBType.length());
        FBTypeTextBox.setText(substFBType);
        //---------- Get Function Block Type String
        String substFBTypeInput = objInvokingComponent.toString();
        StringBuffer sb = new StringBuffer(substFBTypeInput);
        try
        {
            substFBTypeInput = sb.deleteCharAt(substFBTypeInput.indexOf(" ")).toString();
        }
        catch(Exception e)
        {
            //---------- No space in the string; keep it as it is
        }
        String widgetOrd = null;
        // The block's display name becomes the dialog title.
        widgetOrd = objInvokingComponent.getDisplayName(null);
        String strDescText = objModelParser.getFBDetails(substFBTypeInput, "description");
        // A missing description is shown as a single space.
        if(strDescText != null)
        {
            FBDescriptionTextBox.setText(strDescText);
        }
        else
        {
            FBDescriptionTextBox.setText(" ");
        }
        BBorderPane blockBorderPane = new BBorderPane(edgePane);
        
        // The subscriber's constructor resolves the controller model through objResourceManager,
        // so that field must be set before this line.
        subscriber = new MyWidgetSubscriber();
        subscriber.subscribe(FixedParameter);
        subscriber.subscribe(VariableParameter);
        subscriber.subscribe(HELP_BTN);
        subscriber.subscribe(OK_BTN);
        subscriber.subscribe(APPLY_BTN);
        subscriber.subscribe(CANCEL_BTN);
        
    

        // Help is usable only when the menu command shell is a workbench frame, because openHelp
        // is given that shell.
        if(BXL10NextGenFbMenuCommands.FbShell instanceof BNiagaraWbFrame)
            HELP_BTN.setEnabled(true);
        else
            HELP_BTN.setEnabled(false);

        // A new instance holds the built content and is shown to the user. Its constructor clears
        // its own fields, so the editing state and handlers stay on this object, which closes it
        // through the dialog field.
        dialog = new BWallModuleConfigurationScreen(objInvokingComponent, component, widgetOrd, true, blockBorderPane);
        
        dialog.setResizable(false);
        //---------- Open Wall Module Configuration Dialog Box
        dialog.open(250, 130, 500, 340);

    }

    /**
     * Method returns true only if any parameter is modified
     * @return true if the configuration has been changed
     */
    private final boolean isConfigurationModified()
    {
        // A toggled source counts as a change: isFixed true with Variable now selected returns
        // true, and so does the reverse.
        if((isFixed && !FixedParameter.isSelected()) || (!isFixed && FixedParameter.isSelected()))
        {
            return true;
        }
        else if(isFixed && FixedParameter.isSelected() && timeValue != null && !timeValue.equalsIgnoreCase(TIME_TXT.getText()))
        {
            return true;
        }
        
        else if(selectedWmType != null && !selectedWmType.equalsIgnoreCase(WM_TYPE_CMBBox.getSelectedItem().toString()))
        {
            return true;
        }
        else if(selectedOverrideType != null && !selectedOverrideType.equalsIgnoreCase(OVRDE_TYPE_CMBBox.getSelectedItem().toString()))
        {
            return true;
        }
        return false;
    }

    /**
     * Writes the dialog values to the block unless the new name is a duplicate, in which case it
     * shows an error and sets bDonotCloseDialog.
     */
    private final void setPropertyFacets()
    {
        boolean bDuplicateName = false;
        bDonotCloseDialog = false;

        //---------- Check for duplicate names
        if(!FBNameTextBox.getText().equalsIgnoreCase(objInvokingComponent.getName()))
        {
            //---------- Check for duplicate names
            if(((BIMacro)objInvokingComponent.getParent()).checkForDuplicateName((BComponent)objInvokingComponent.getParent(), FBNameTextBox.getText()))
                bDuplicateName = true;
            if(objResourceManager.checkIfTheNameExist(FBNameTextBox.getText()))
                bDuplicateName = true;
        }
        if(bDuplicateName == false)
        {
            Slot bypassTimeSlot = objInvokingComponent.getSlot("bypassTime");
            Slot wmTypeSlot = objInvokingComponent.getSlot("WallModuleType");
            Slot overrideTypeSlot = objInvokingComponent.getSlot("OverrideType");

            try
            {
                //---------- get Bypass Time facets
                BFacets bypassTimeFacets = bypassTimeSlot.getFacets();
                Slot linkedSlot = null;
                boolean needtokeepLink = true;
                
                // Every link whose target is bypassTime; with no links, linkedSlot stays null and
                // nothing is removed below.
                BLink[] Links = objInvokingComponent.getLinks(bypassTimeSlot);
                //---------- check if bypass is passed from  a user input not a knob.
                String model=((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel();
                BIApplicationManager applicationManager=BUtilityClass.getModelFactoryReference(model).getApplicationManager();
                for(int j=0;j<Links.length;j++)
                {
                    // Once a link from a constant point is found its slot is kept, so the removals
                    // below act on that slot; otherwise the last link's slot is used.
                    if(needtokeepLink)
                    linkedSlot = objInvokingComponent.getSlot(Links[j].getDisplayName(null));
                    BComponent comp=null;
                    try
                    {
                        // Asks the application manager for the component that actually supplies
                        // the link; a constant point among these receives the typed time text as
                        // its value.
                        comp=applicationManager.getActualSourceComponent(Links[j],
                                (BComponent)objInvokingComponent, Links[j].getTargetSlotName());
                        
                        if(comp instanceof BIOPointInterface)
                        {
                            BIOPointInterface objPointsInterface2 = (BIOPointInterface)comp;
                            if(objPointsInterface2.getInternalTypeOfObject() != null &&
                                    objPointsInterface2.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant  )
                            {
                                needtokeepLink = false;
                                objPointsInterface2.setPointValue(TIME_TXT.getText());                        
                            }
                        }                  
                           
                    }catch (Exception e) {
                        // A failure on one link is logged and the loop continues with the next.
                        BUtilityClass.LOG.error((new StringBuffer("Exception in getting the source component")).append(e).toString());
                        e.printStackTrace();
                    }
                }    
                    // In fixed mode, the linked slot is removed only when no constant source was
                    // found. In variable mode it is removed only when one was, in which case
                    // linkedSlot comes from the iteration that found the constant.
                    if(FixedParameter.isSelected())
                    {
                        // Fixed parameter flags
                        objInvokingComponent.setFlags(bypassTimeSlot, 805306376);
                        if(linkedSlot != null && needtokeepLink)
                        objInvokingComponent.remove(linkedSlot.asProperty());
                    }
                    else if(VariableParameter.isSelected())
                    {
                        // Variable input flags
                        objInvokingComponent.setFlags(bypassTimeSlot, 268435464);
                        if(!needtokeepLink)
                        objInvokingComponent.remove(linkedSlot.asProperty());
                    }
                
                // The new value facet is merged into the existing bypassTime facets so min, max
                // and the other facets are kept; text that does not parse throws into the catch
                // below, leaving the later writes undone while the rename still runs.
                BFacets tempbypassTimeFacets = BFacets.make("value", BDouble.make(this.TIME_TXT.getText()));    
                BFacets newbypassTimeFacets = BFacets.make(bypassTimeFacets, tempbypassTimeFacets);
                objInvokingComponent.setFacets(bypassTimeSlot, newbypassTimeFacets);
                if(FixedParameter.isSelected())
                {
                // Formatting with the new facets and parsing back makes the stored value match the
                // precision the facets display.
                double timeVal = BDouble.make(BDouble.toString(newbypassTimeFacets.getd("value", 0), newbypassTimeFacets)).getDouble();
                BStatusNumeric status=new BStatusNumeric(timeVal);
                objInvokingComponent.set(bypassTimeSlot.asProperty(), status);
                }
                else if(VariableParameter.isSelected())
                {
                // Variable input stores 0 with null status, leaving the value to the linked input.
                BStatusNumeric status= new BStatusNumeric(0.000,BStatus.nullStatus);
                objInvokingComponent.set(bypassTimeSlot.asProperty(), status);
                }
                //---------- Wall Module Type
                //---------- Set WM Type facet value to selected WM Type value
                BFacets tempwmTypeFacets = BFacets.make("value", BDouble.make(WM_TYPE_CMBBox.getSelectedIndex()));    
                BFacets wmTypeFacets = wmTypeSlot.getFacets();
                BFacets newwmTypeFacets = BFacets.make(wmTypeFacets, tempwmTypeFacets);                
                if(WM_TYPE_CMBBox.getSelectedIndex() >= 0)
                objInvokingComponent.setFacets(wmTypeSlot, newwmTypeFacets);
                //---------- Override Type
                tempwmTypeFacets = BFacets.make("value", BDouble.make(OVRDE_TYPE_CMBBox.getSelectedIndex()));    
                wmTypeFacets = overrideTypeSlot.getFacets();
                newwmTypeFacets = BFacets.make(wmTypeFacets, tempwmTypeFacets);
                objInvokingComponent.setFacets(overrideTypeSlot, newwmTypeFacets);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            //rename the functions block
            if(!(this.FBNameTextBox.getText().equals(this.objInvokingComponent.getName())))
            {

                ((BComponent)this.objInvokingComponent.getParent()).rename(this.objInvokingComponent.getParent().getProperty(this.objInvokingComponent.getName()),SlotPath.escape(this.FBNameTextBox.getText()) );

            }
        }
        else if(bDuplicateName != false)
        {
            //---------- Show Message if Duplicate Name
            bDonotCloseDialog = true;
            BDialog.error(dialog.getOwner(), lexicon.get("nameErrorTitle"), "Function block " + lexicon.get("nameError"));
        }
    }

    /**
     * Closing the window closes this object.
     */
    public void windowClosing(BWindowEvent event)
    {
        this.close();
    }
    /**
     * Replaces the dialog that the handlers close and use as owner for message boxes.
     */
    public void setDialogReference(BDialog duplicateNameDialog)
    {
        this.dialog=duplicateNameDialog;
    }

/* ************************************************************
//Utility methods begins here                                 *
************************************************************ */
    public BButton getOkButton()
    {
        return this.OK_BTN;
    }
    /**
     * This method is used to get the component that called this screen
     */
    public BHoneywellComponent getInvokingObject()
    {
        return objInvokingComponent;
    }
    /**
     * This method is used to set the class that has called this screen object
     */

    public void setInvokingObject(BHoneywellComponent comp)
    {
        this.objInvokingComponent = comp;
    }
    /**
     * Adopts caller-supplied widgets in place of the ones from the no-arg constructor, which must
     * already have run because the old override list is cleared and OK_BTN is subscribed and
     * returned here.
     */
    public BButton initializeWidgets(BHoneywellComponent component, BIResourceManager objRes,
    BStringTextField objFBNameTextBox,   BStringTextField objFBTypeTextBox, BListDropDown objOVRDE_TYPE_CMBBox ,
     BRadioButton objFixedParameter, BRadioButton objVariableParameter, BFloatTextField objTIME_TXT){
    
    this.objInvokingComponent = component;
    this.objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
    this.objResourceManager = objRes;
    //---------- Block Name
    this.FBNameTextBox=objFBNameTextBox;
    //---------- Block type
    this.FBTypeTextBox=objFBTypeTextBox;
 
    //---------- Override type List
    this.OVRDE_TYPE_List.removeAllItems();
    //---------- Override Type Drop Down List Box
    this.OVRDE_TYPE_CMBBox=objOVRDE_TYPE_CMBBox;    
    this.OVRDE_TYPE_List=OVRDE_TYPE_CMBBox.getList();
    //---------- Bypass Time Source Selection Radio Buttons
    this.FixedParameter=objFixedParameter;
    this.VariableParameter=objVariableParameter;
    //---------- Bypass time
    this.TIME_TXT=objTIME_TXT;
    
    //---------- Create Widgets
    this.subscriber=new MyWidgetSubscriber();
    
    // Only OK is routed to the button handler on this path; the radio buttons go to
    // MyWidgetSubscriber1, which also considers multiple knobs.
    this.subscriber.subscribe(OK_BTN);
    
    MyWidgetSubscriber1 subscriber2=new MyWidgetSubscriber1();
    
    subscriber2.subscribe(objFixedParameter);
    
    subscriber2.subscribe(objVariableParameter);
        
    // Labels and the wall module drop-down are created new here, while the name, type, override
    // and time widgets come from the caller.
    FB_NAME_LBL=new BLabel("Block Name: ");
    
    //---------- Block Name text box
    objFBNameTextBox.setMaximumLength(30);
    FB_TYPE_LBL=new BLabel("Block Type: ");
    
    objFBTypeTextBox.setEnabled(false);
    objFBTypeTextBox.setMaximumLength(20);
    //---------- Sets the visiblity of text fields to 20 chars
    objFBTypeTextBox.setVisibleColumns(20);
    FB_DESC_LBL=new BLabel("Description: ");
    this.FBDescriptionTextBox=new BStringTextField();
    
    FBDescriptionTextBox.setEnabled(false);
    //---------- Sets the visiblity of text fields to 52 Characters
    FBDescriptionTextBox.setVisibleColumns(52);
    
    //---------- Label for Wall Modules
    WM_TYPE_LBL=new BLabel("Wall Module Type: ");
    this.WM_TYPE_List=new BList();
    //---------- Wall Module Type Drop Down List Box
    WM_TYPE_CMBBox=new BListDropDown();
    this.WM_TYPE_List=WM_TYPE_CMBBox.getList();
    OVRDE_TYPE_LBL=new BLabel("Override Type: ");
    
    //---------- Label for Time in Minutes
    TIME_LBL=new BLabel("Time in Minutes: ");
    objTIME_TXT.setPrecisionCheck(6);
    // Returned so the caller can place or hook the same OK button this object listens to.
    return OK_BTN;

    }
    /**
     * Handles radio mouse releases and all four buttons; creating it needs objResourceManager and
     * objInvokingComponent to be set.
     */
    class  MyWidgetSubscriber extends WidgetSubscriber
    {
        BIApplicationManager objApplicationManager;
        String model;
        boolean  shouldTimeInMinutesBeDisabled;

        /**
         * Resolves the controller model and the multiple-knob state once, when the subscriber is
         * created.
         */
        private void initFields()
        {
            model=                      ((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel();
            objApplicationManager      =   BUtilityClass.getModelFactoryReference(model).getApplicationManager();
            shouldTimeInMinutesBeDisabled   = objApplicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot("bypassTime"), objInvokingComponent);
        }

        MyWidgetSubscriber()
        {
            initFields();

        }
        public void mouseReleased(BMouseEvent event)
        {

            // Only radio buttons matter here: the time label and field follow the Fixed or
            // Variable selection.
            if(event.getWidget() instanceof BRadioButton)
            {
                if(FixedParameter.isSelected())
                {
                    TIME_LBL.setEnabled(true);
                    TIME_TXT.setEnabled(true);
                }
                else if(VariableParameter.isSelected())
                {
                    TIME_LBL.setEnabled(false);
                    TIME_TXT.setEnabled(false);
                }
            }
        }
        /**
         * event-fired by the buttons in the page On click of each button the
         * particular action is taken care of
         *
         * @param event
         */

        public void actionPerformed(BWidgetEvent event)
        {
            // The button checks are separate if statements keyed on caption text, so each click
            // runs at most the branch whose caption matches.
            BWidget source = event.getWidget();
            if(source instanceof BButton)
            {
                if((((BButton)source).getText()).compareToIgnoreCase("OK") == 0)
                {
                	// Blocks edits while a download or upload is in progress and, on a rename,
                	// checks engineering mode; a LocalizableRuntimeException shows an error and
                	// returns before anything is written.
                	try{
                		BComponent controller = (BComponent) ((BComponent)objInvokingComponent).getParent();
                        BUtilityClass.isDownloadOrUploadInProgress(controller );
                    if(!(FBNameTextBox.getText().equals(objInvokingComponent.getName())))
                    ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);                        
                	}catch (LocalizableRuntimeException e) {
               		 BDialog.error(event.getWidget(), "Error", e.getMessage());
               		 return;
               	 }

                    String strName = FBNameTextBox.getText();
                    if(strName.equalsIgnoreCase("") || strName == null)
                    {
                        BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
                        return;
                    }
                    // Fixed mode first validates the time range; if validation returns false,
                    // nothing is saved and the dialog stays open.
                    if(FixedParameter.isSelected())
                    {
                        try
                        {
                            BUtilityClass.LOG.trace("---------- Txt Field Value.." + TIME_TXT.getText());
                            if(TIME_TXT.validateRangeForDouble())
                            {
                                // The engineering-mode and logicModified checks run only when
                                // isConfigurationModified reports a change; a failure keeps the
                                // dialog open and skips the save.
                                if(isConfigurationModified())
                                {
                                	 try
                                 {
                                ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, 
                                objDevice);
                                ((BIMacro)objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                	
                                 }catch (LocalizableRuntimeException e) {
                           		 BDialog.error(event.getWidget(), "Error", e.getMessage());
                           		bDonotCloseDialog = true;
                           		 return;
                           	 }
                                }
                                setPropertyFacets();
                                // Marks the library item and, when a device exists, sets the
                                // compile status only if the save actually changed the block
                                // compared with its snapshot.
                                if(!objTempInvokingComponent.equivalent(objInvokingComponent)){
                                    BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());                       
                                    if(bDeviceExist){
                                BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);     
                                    }
                                }
                                // Stays open when setPropertyFacets reported a duplicate name.
                                if(!bDonotCloseDialog)
                                dialog.close();
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            // Shown when the time text cannot be read as a number; the dialog
                            // stays open.
                            BDialog.message(dialog.getOwner(), "Invalid Range for bypassTime. Valid range is between [" + dTimeMin + ", " + dTimeMax + "]");
                        }
                    }
                    else
                    {
                        // Variable mode skips range validation because the time field is disabled
                        // and bypass time is set to a null-status value.
                        if(isConfigurationModified()){
                    		 try
                        {
                        ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                        ((BIMacro)objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                        	
                        }catch (LocalizableRuntimeException e) {
                   		 BDialog.error(event.getWidget(), "Error", e.getMessage());
                   		 bDonotCloseDialog = true;
                   		 return;
                   	 }

                        }
                        try
                        {
                            // Any exception here keeps the dialog open and skips the modified-flag
                            // updates.
                            setPropertyFacets();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            bDonotCloseDialog = true;
                            return;
                        }
                        if(!objTempInvokingComponent.equivalent(objInvokingComponent)){
                        BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent());
                        
                        if(bDeviceExist){
                        BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
                        }
                        }
                        if(!bDonotCloseDialog)
                        dialog.close();
                    }
                }
                // Apply follows the same checks and save steps as OK but never closes the dialog.
                if((((BButton)source).getText()).compareToIgnoreCase("Apply") == 0)
                {
                	
                	try{
                		BComponent controller = (BComponent) ((BComponent)objInvokingComponent).getParent();
                        BUtilityClass.isDownloadOrUploadInProgress(controller );
                    if(!(FBNameTextBox.getText().equals(objInvokingComponent.getName())))
                    ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);                        
                	}catch (LocalizableRuntimeException e) {
               		 BDialog.error(event.getWidget(), "Error", e.getMessage());
               		 return;
               	 }
                    String strName = FBNameTextBox.getText();
                    if(strName.equalsIgnoreCase("") || strName == null)
                    {
                        BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
                        return;
                    }
                    if(FixedParameter.isSelected())
                    {
                        try
                        {
                            BUtilityClass.LOG.trace("---------- Txt Field Value.." + TIME_TXT.getText());
                                if(TIME_TXT.validateRangeForDouble()){
                                    if(isConfigurationModified()){
                                                	 try
                                 {
                                ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                ((BIMacro)objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                	
                                 }catch (LocalizableRuntimeException e) {
                           		 BDialog.error(event.getWidget(), "Error", e.getMessage());
                           		 bDonotCloseDialog = true;
                           		 return;
                           	 }
                                    }
                                    setPropertyFacets();
                                }
                        }
                        catch (NumberFormatException e)
                        {
                            BDialog.message(dialog.getOwner(), "Invalid Range for bypassTime. Valid range is between [" + dTimeMin + ", " + dTimeMax + "]");
                        }
                    }
                    else
                    {
                        
                        if(isConfigurationModified()){
                    		 try
                        {
                        ((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                        ((BIMacro)objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                        	
                        }catch (LocalizableRuntimeException e) {
                   		 BDialog.error(event.getWidget(), "Error", e.getMessage());
                   		 bDonotCloseDialog = true;
                   		 return;
                   	 }

                        }
                        setPropertyFacets();
                    }
   
                    if(!objTempInvokingComponent.equivalent(objInvokingComponent)){
                BUtilityClass.setLibItemModifiedFlag((BILibItem) objInvokingComponent.getParent()); 
                
                if(bDeviceExist){
                BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
                }
                    }
                    // The snapshot is refreshed so the next Apply or OK compares against what was
                    // just applied.
                    objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
                    objTempInvokingComponent.copyFrom(objInvokingComponent);
                }
                if((((BButton)source).getText()).compareToIgnoreCase("Cancel") == 0)
                {
                    // Cancel closes without writing; anything already applied stays on the block.
                    dialog.close();
                }
                if((((BButton)source).getText()).compareToIgnoreCase("Help") == 0)
                {
                    BIMacro objMacro = (BIMacro)objInvokingComponent.getParent();
                    // The model parser is fetched from the controller model on first use.
                    if(objModelParser == null)
                        objModelParser = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getControllerSpecificInfo();
                    
                    // Help opens only when a help file path is configured for this block type.
                    String strCompName = objModelParser.getFBClassDetails(objMacro.getControllerModel(), objInvokingComponent.getType().getTypeName(), "helpFilePath");
                    if(strCompName != null)
                        WbMain.openHelp(BXL10NextGenFbMenuCommands.FbShell, BOrd.make(strCompName));
                }
            }
        }
    }
     /**
      * Radio handler for the initializeWidgets path; it re-evaluates the multiple-knob state on
      * every event, so the result follows the current links.
      */
     class  MyWidgetSubscriber1 extends WidgetSubscriber
    {
        /**
         * event-fired by the bypass time source radio buttons; enables or
         * disables the time field accordingly
         *
         * @param event
         */

        public void actionPerformed(BWidgetEvent event)
        {
            boolean shouldTimeInMinutesBeDisabled;
            shouldTimeInMinutesBeDisabled = BUtilityClass.getModelFactoryReference(((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel()).getApplicationManager().isSourceHavingMultipleKnobs(objInvokingComponent.getSlot("bypassTime"), objInvokingComponent);
            // Fixed enables the field only without multiple knobs, and Variable always disables
            // it; Fixed with multiple knobs leaves the current state unchanged.
            if(FixedParameter.isSelected() && !shouldTimeInMinutesBeDisabled)
            {
                TIME_TXT.setEnabled(true);
            }
            else if(VariableParameter.isSelected())
            {
                TIME_TXT.setEnabled(false);
            }
        }
    }

	/**
	 * Used by generateScreen to create the shown dialog; resetFields then clears this instance's
	 * editing fields, so it carries no block state of its own.
	 */
	public BWallModuleConfigurationScreen(BIXL10VirtualChild vChild, BWidget component,
		String title, boolean modal, BWidget content) {
		super(vChild, component, title, modal, content);
		resetFields();
		
	}
	/**
	 * Creates the editor widgets and buttons; the block and resource manager stay null until
	 * initializeWidgets or the initialize methods set them.
	 */
	public BWallModuleConfigurationScreen(){
		resetFields();
        //---------- Blocks description
        FB_NAME_LBL = new BLabel("Block Name: ");      
        //---------- Block Name text box
        FBNameTextBox = new BStringTextField();
        FBNameTextBox.setMaximumLength(30);
        
        FB_TYPE_LBL = new BLabel("Block Type: ");        
        //---------- Block type text box
        FBTypeTextBox = new BStringTextField();
        FBTypeTextBox.setEnabled(false);
        FBTypeTextBox.setMaximumLength(20);
        //---------- Sets the visiblity of text fields to 20 chars
        FBTypeTextBox.setVisibleColumns(20);
        
        FB_DESC_LBL = new BLabel("Description: ");      
        //---------- Block description text box
        FBDescriptionTextBox = new BStringTextField();
        //---------- Sets text field disabled to avoid user change
        FBDescriptionTextBox.setEnabled(false);
        //---------- Sets the visiblity of text fields to 52 Characters
        FBDescriptionTextBox.setVisibleColumns(52);
        
        //---------- Label for Wall Modules
        WM_TYPE_LBL = new BLabel("Wall Module Type: ");
        
        //---------- Wall Module Type List
        WM_TYPE_List = new BList();
        
        //---------- Wall Module Type Drop Down List Box
        WM_TYPE_CMBBox = new BListDropDown();
        //---------- Use the drop down's own list
        WM_TYPE_List = WM_TYPE_CMBBox.getList(); 
        
        OVRDE_TYPE_LBL = new BLabel("Override Type: ");        
        
        //---------- Override Type List
        OVRDE_TYPE_List = new BList();
        
        //---------- Override Type Drop Down List Box
        OVRDE_TYPE_CMBBox = new BListDropDown();
        //---------- Use the drop down's own list
        OVRDE_TYPE_List = OVRDE_TYPE_CMBBox.getList(); 
        
        //---------- Create Radio Buttons for Bypass Time Source Selection
        BYPASS_TIME_GROUP = new ToggleCommandGroup();
        
        // Fixed Parameter starts selected until the block's flags are loaded.
        FixedParameter = new BRadioButton(BYPASS_TIME_GROUP, "Fixed Parameter", true);        
        
        VariableParameter = new BRadioButton(BYPASS_TIME_GROUP, "Variable Input", false);
        
        //---------- Label for Time in Minutes
        TIME_LBL = new BLabel("Time in Minutes: ");      
        //---------- Bypass time
        TIME_TXT = new BFloatTextField();
        //---------- Limit the precision of bypass time to 6 digits
        TIME_TXT.setPrecisionCheck(6);
            
        //---------- Buttons
        OK_BTN = new BButton("OK");
        // All four buttons get the same preferred size so the button row lines up.
        OK_BTN.setPreferredSize(50, 10);

        APPLY_BTN = new BButton("Apply");
        APPLY_BTN.setPreferredSize(50, 10);

        CANCEL_BTN = new BButton("Cancel");
        CANCEL_BTN.setPreferredSize(50, 10);

        HELP_BTN = new BButton("Help");
        HELP_BTN.setPreferredSize(50, 10);
	}

	/**
	 * Nulls the editing state and widget references; labels, buttons and bDeviceExist keep their
	 * values.
	 */
	private void resetFields() {		
		isFixed = false;
        selectedWmType = null;
		selectedOverrideType = null;
		objDevice =  null;
		bDonotCloseDialog = false;
		objResourceManager = null;
		objModelParser = null;
		dTimeMin = 0.0d;
		dTimeMax = 0.0d;
		timeValue = null;
		WM_TYPE_List = null;
        WM_TYPE_CMBBox = null;
		OVRDE_TYPE_List = null;
        OVRDE_TYPE_CMBBox = null;
        subscriber = null;
        objInvokingComponent = null;
        objTempInvokingComponent = null;
        FixedParameter = null;
        VariableParameter = null;
		TIME_TXT = null;
		FBNameTextBox = null;
		FBTypeTextBox = null;
		FBDescriptionTextBox = null;
		BYPASS_TIME_GROUP = null;
		dialog = null;
		
	}
   
}

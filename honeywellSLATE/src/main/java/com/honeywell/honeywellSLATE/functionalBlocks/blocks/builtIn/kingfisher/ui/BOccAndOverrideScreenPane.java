/*
 * Drives a configuration pane for the occupancy override of a wall module, along with a simulated
 * display preview of it. Widgets are looked up by name from a supplied layout widget. Most user
 * actions build a controller request by action name, copy widget values into the request's beans
 * and submit it; on success the widgets are redrawn from the session config objects this pane
 * keeps in fields. makeStaticReferences must run before reset, load or unload. The preview keeps
 * its own state in currentScreen, occIndex and three shown flags, which the middle and right keys
 * step through.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;

/**
 * This class creates Occupancy And Override Screen Pane
 */
public class BOccAndOverrideScreenPane extends BKFPaneBase {

	/**
	 * Framework type handle for this class; getType returns it so the framework can identify
	 * instances of this pane at run time.
	 */
	public static final Type TYPE = Sys.loadType(BOccAndOverrideScreenPane.class);

	public Type getType() {
		return (TYPE);
	}

	// for Show/Hide Advance Settings Button
	private static final String SHOW_ADVANCE_SETTINGS = "Show Advanced Settings";
	/**
	 * Button captions swapped by updateAdvanceSettingOptions. The button reads
	 * HIDE_ADVANCE_SETTINGS while the advanced rows are visible and SHOW_ADVANCE_SETTINGS while
	 * they are hidden, so its text names the action the next click will take.
	 */
	private static final String HIDE_ADVANCE_SETTINGS = "Hide Advanced Settings";

	public static UIFwController c;
	/**
	 * Shared by every instance because it is static. makeStaticReferences overwrites it from
	 * BSBusConfigDialog, and every createRequest call in this class passes it to the controller.
	 */
	public static String sessionId;
	/**
	 * Values of currentScreen. The middle preview key flips between these two, and
	 * updatePreviewHomeScreen forces HOME_SCREEN.
	 */
	static final int HOME_SCREEN = 0;
	static final int OVERRIDE_SCREEN = 1;

	BLabel lblOccAndOverride;
	BLabel lblOccAndOverrideTopLine;
	/**
	 * Holds the dialog opened by whichever of the three settings buttons was clicked last. Each
	 * click replaces it with a new modal dialog, and the Ok and Cancel handlers close the one
	 * stored here.
	 */
	BDialog overrideSettingsDialog; // dialog common for occupied, unoccupied and standby settings
	BDialog unOccupiedSettingsDialog;
	BDialog standbySettingsDialog;

	// Enable Occupancy Override Area
	BBorderPane bpEnableOccOverride; // Border Pane for Enable Occupancy
										// Override
	BButton btShowAdvSettings; // Button for Show/Hide Advance Setting
	BCheckBox cbEnableOccOverride;
	BLabel lblSelectValidStateOverride;
	BCheckBox cbOccupied;
	BCheckBox cbUnOccupied;
	BCheckBox cbStandby;
	BLabel lblOccupiedSettingStatus;
	BLabel lblUnOccupiedSettingStatus;
	BLabel lblStandbySettingStatus;
	BButton btOccupiedSettings;
	BButton btUnOccupiedSettings;
	BButton btStandbySettings;
	BRadioButton rbShowEffectiveOccStatus;
	BRadioButton rbShowOccOverrideStatus;
	BRadioButton rbDoNotShowOccOrOverrideStatus;
	ToggleCommandGroup selectOccStatusGroup;	

	BBorderPane bpOccupancyValue;
	BLabel lblOccupiedValue;
	BLabel lblUnOccupiedValue;
	BLabel lblBypassValue;
	BLabel lblStandbyValue;
	BLabel lblNullValue;
	/**
	 * The enabled state of these five fields comes from the session's occupancy value status
	 * array. A disabled field is shown empty, and its value is written as not configured rather
	 * than parsed.
	 */
	BIntegerTextField tfOccupiedValue;
	BIntegerTextField tfUnOccupiedValue;
	BIntegerTextField tfBypassValue;
	BIntegerTextField tfStandbyValue;
	BIntegerTextField tfNullValue;

	BLabel lblPreivewLine;
	BBorderPane bpDisplaySegments; // Border Pane for Preview
	BWidget previewWidget;
	/**
	 * Simulated display built in setAllWidgetReference. It supplies the three preview keys and the
	 * labels beside them, and every preview method in this class draws through it.
	 */
	BDisplaySegments objDisplaySegments; // Preview Screen
	BLabel lblRightKeyNext;
	BLabel lblMiddleKeyCancel;
	BButton btLeftKey;
	BButton btMiddleKey;
	BButton btRightKey;

	// Override Settings Dialog Specifics
	BButton btSettingsOk;
	BButton btSettingsCancel;
	/**
	 * Override dialog widgets. These fields are null until the first settings click; after that
	 * they are rebound to the widgets of a freshly created dialog pane on each click, so they
	 * refer to the most recent dialog.
	 */
	BBorderPane bpTimedOverrideDetails;
	BRadioButton rbContinuousOverride;
	BRadioButton rbTimedOverrideInHours;
	BRadioButton rbTimedOverrideInDays;
	ToggleCommandGroup tcgOverrideTypeGroup;
	BCheckBox cbNetworkBypassTime;	
	public BLabel lblMinTime;	
	public BLabel lblMaxTime;
	public BLabel lblOverrideDlgNote;

	// Override Settings Dialog Specifics
	BHoneywellSpinner spnMinTimeDays;
	/**
	 * Duration spinners of the current dialog. Hour and minute spinners apply to timed-in-hours
	 * overrides and day spinners to timed-in-days; changeOverrideSettingsWidgetStatus enables only
	 * the set matching the chosen type.
	 */
	BHoneywellSpinner spnMinTimeHours;
	BHoneywellSpinner spnMinTimeMinutes;
	BLabel lblMinTimeDays;
	BLabel lblMinTimeHours;
	BLabel lblMinTimeMinutes;
	BHoneywellSpinner spnMaxTimeDays;
	BHoneywellSpinner spnMaxTimeHours;
	BHoneywellSpinner spnMaxTimeMinutes;
	BLabel lblMaxTimeDays;
	BLabel lblMaxTimeHours;
	BLabel lblMaxTimeMinutes;

	/**
	 * Per-state markers for the override preview cycle. displayOverrideScreen shows the first
	 * selected state whose marker is false, in the order occupied, unoccupied, standby, then sets
	 * that marker. Unchecking a state's box sets its marker so the cycle passes over it; most
	 * other actions clear all three.
	 */
	boolean occupiedShown;
	boolean unOccupiedShown;
	boolean standbyShown;
	/**
	 * Written by the preview key handlers. The right key clears both, and returning to the home
	 * screen with the middle key sets isOverrideCancelled.
	 */
	boolean isOverrideCancelled;
	boolean isOverridden;
	/**
	 * Controller copied from BSBusConfigDialog in makeStaticReferences. It is null before that
	 * call, so no request can be built earlier.
	 */
	UIFwController cntl;
	/**
	 * Session occupancy override config, read in initializeWidgets. Handlers submit changes
	 * through request beans but redraw widgets from this object afterwards, so the screen shows
	 * whatever the session holds once the action has run.
	 */
	BOccupancyOverrideConfig sessionObjOccOverrideConfig;
	
	
	// Session object for Occupancy Values Configuration.
	BOccupancyValuesConfig sessionObjOccValueConfig;
	
	/*
	 * Session object for Occupied Override Details Configuration.
	 */
	BOverrideDetailsConfig sessnObjOccOverrideDetailsConfig;
	
	/*
	 * Session object for Unoccupied Override Details Configuration.
	 */
	BOverrideDetailsConfig sessnObjUnOccOverrideDetailsConfig;
	
	/*
	 * Session object for Standby Override Details Configuration.
	 */
	BOverrideDetailsConfig sessnObjStandbyOverrideDetailsConfig;
	
	/* 
	 * Keeps track of currently overridden state whether it is occupied, 
	 * unoccupied and standby.
	 */
	String activeOverrideSetting ;
	
	/**
	 * Either HOME_SCREEN or OVERRIDE_SCREEN; decides what the next middle key press does.
	 */
	int currentScreen;
	
	/**
	 * Number of override states shown since the preview cycle last restarted. The right key
	 * restarts the cycle when this equals getNumberOfOverrideOptions, and updatePreviewHomeScreen
	 * sets it back to zero.
	 */
	private int occIndex;

       
	/**
	 * Binds this pane to the shared controller and session and to its layout. It must run before
	 * reset, load or unload, because the other methods use cntl, sessionId and the widget fields
	 * set here.
	 */
	public void makeStaticReferences(BWidget widget) {
		
		cntl = BSBusConfigDialog.c;
		sessionId = BSBusConfigDialog.sessionId;
		
		// Widget references must be set before subscribers are attached. Each subscriber is
		// registered on one of those fields and would otherwise subscribe to null.
		setAllWidgetReference(widget);
		initializeWidgetSubscriber();
		
	} 

	/**
	 * Non-LCD models skip loading, so their widgets keep whatever they last showed; the container
	 * reports which kind of model is selected.
	 */
	@Override
	public void reset() {
		// Initialize the widgets only for LCD models
		 if (((BKFContainer)getContainer()).isLCDModel()){
			 initializeWidgets();
		 }
		
	} 

	/**
	 * Loads the session's occupancy override config into the fields and widgets. This covers the
	 * three override-details objects, the enable and state check boxes, advanced-row visibility,
	 * the occupancy value fields, the status radio and the home preview.
	 */
	private final void initializeWidgets() {
						
		// This request serves only to reach the session bean holding the wall module; it is never
		// submitted.
		IUIFwRequest request = cntl.createRequest(sessionId, "onLoadAction");
	
		BOccupancyOverrideConfig sessionoccOverrideConfig = ((BSBusWallModule) request
				.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
		
		sessionObjOccOverrideConfig = sessionoccOverrideConfig;
		sessionObjOccValueConfig = sessionObjOccOverrideConfig.getOccupancyValuesConfig();
		
		// The load action is submitted before the override-details objects are read. Its forward
		// name is compared, but the outcome does not change what follows.
		request = cntl.createRequest(sessionId, "occOverrideOnLoadAction");
		cntl.submitRequest(request).getForwardCfg().getName().equalsIgnoreCase("success");
		
		// get Occupied Override Details object
		sessnObjOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionoccOverrideConfig
				.get("OccOverrideDetails");
		// Copies each details object's dynamic slot values into its typed properties, so later
		// getters such as getMinTimeHours return the stored values. A missing details object is
		// skipped by the null check in populateOverrideSettingsMembers.
		populateOverrideSettingsMembers(sessnObjOccOverrideDetailsConfig);

		// get Unoccupied Override Details object
		sessnObjUnOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionoccOverrideConfig
				.get("UnOccOverrideDetails");
		populateOverrideSettingsMembers(sessnObjUnOccOverrideDetailsConfig);

		// get Standby Override Details object
		sessnObjStandbyOverrideDetailsConfig = (BOverrideDetailsConfig) sessionoccOverrideConfig
				.get("StandbyOverrideDetails");
		populateOverrideSettingsMembers(sessnObjStandbyOverrideDetailsConfig);
		
		updateEnableOccupancySettings(sessionoccOverrideConfig);
		updateAdvanceSettingOptions(sessionObjOccOverrideConfig.getShowOccOverrideValuesConfig());
		// Enabled state must be set before populating, because populateOccupancyValueTextFields
		// writes a number only into enabled fields and blanks the rest.
		updateOccValueTextFieldStatus(sessionObjOccOverrideConfig.getOccupancyValueStatusArray());
		populateOccupancyValueTextFields(sessionObjOccValueConfig);
		
		int stateDisplay = sessionObjOccOverrideConfig.getOccupnacyStatusDisplay();
		
		// Status display codes: 0 selects the effective-status radio, 1 the override-status radio,
		// and any other value, for example 2, the do-not-show radio.
		if (stateDisplay == 0){
			rbShowEffectiveOccStatus.setSelected(true);
		}else if (1 == stateDisplay){
			rbShowOccOverrideStatus.setSelected(true);
		}else{
			rbDoNotShowOccOrOverrideStatus.setSelected(true);
		}
		
		// Redraws the preview from scratch, leaving it on the home screen with the next and cancel
		// labels hidden.
		updatePreviewHomeScreen();

	}

	/*
	 * On the unload of the screen this method reads the UI values and
	 * validates and submits the occupancy values.
	 */
	public void unload() throws StepContainerException {
		// The base unload runs first. validateOccupanyValues(true) then throws
		// StepContainerException when the values are rejected, and the exception propagates to the
		// caller so the step change does not go ahead.
		super.unload();
		validateOccupanyValues(true);
	}	

	/**
	 * Copies the five occupancy values from the fields into the request's bean and fills each
	 * disabled entry from BUtilityClass.getUniqueValueArray. It then submits the unload action and
	 * maps the forward name to an error dialog plus a StepContainerException. With isUnload false,
	 * a missing override selection is not reported and a non-unique result uses the shorter
	 * message. An enabled field with empty or non-numeric text makes Integer.parseInt throw
	 * NumberFormatException before anything is submitted.
	 */
	void validateOccupanyValues(boolean isUnload) throws StepContainerException {
		IUIFwRequest request = cntl.createRequest(sessionId, "occOverrideUnLoadAction");
		// The request's bean, not the session config, receives the field values here; the session
		// copy is written only for disabled entries further down.
		BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig) request.getBean("occupancyValuesConfig");
		if (!tfOccupiedValue.getEnabled()){
			sessnOccupancyValuesConfig.setOccupied(BUtilityClass.NOT_CONFIGURED);
		}else{
			sessnOccupancyValuesConfig.setOccupied(Integer.parseInt(tfOccupiedValue.getText()));
		}
		if (!tfUnOccupiedValue.getEnabled()){
			sessnOccupancyValuesConfig.setUnoccupied(BUtilityClass.NOT_CONFIGURED);
		}else{
			sessnOccupancyValuesConfig.setUnoccupied(Integer.parseInt(tfUnOccupiedValue.getText()));
		}
		if (!tfBypassValue.getEnabled()){
			sessnOccupancyValuesConfig.setBypass(BUtilityClass.NOT_CONFIGURED);
		}else{
			sessnOccupancyValuesConfig.setBypass(Integer.parseInt(tfBypassValue.getText()));
		}
		if (!tfStandbyValue.getEnabled()){
			sessnOccupancyValuesConfig.setStandby(BUtilityClass.NOT_CONFIGURED);
		}else{
			sessnOccupancyValuesConfig.setStandby(Integer.parseInt(tfStandbyValue.getText()));
		}
		if (!tfNullValue.getEnabled()){
			sessnOccupancyValuesConfig.setNull(BUtilityClass.NOT_CONFIGURED);
		}else{
			sessnOccupancyValuesConfig.setNull(Integer.parseInt(tfNullValue.getText()));
		}
		
		// unconfigured entries take their value from the unique value array
		int[] occCurrentValues={sessnOccupancyValuesConfig.getOccupied(),
				 sessnOccupancyValuesConfig.getUnoccupied(),
				 sessnOccupancyValuesConfig.getBypass(),
				 sessnOccupancyValuesConfig.getStandby(),
				 sessnOccupancyValuesConfig.getNull()};
		
		// The input array holds the values in the order occupied, unoccupied, bypass, standby,
		// null, and the result is read back by the same indexes.
		int occUniqueValues[]=BUtilityClass.getUniqueValueArray(occCurrentValues);
		
		
		// Only disabled entries take the computed value. It is written to both the session config
		// and the request bean so the two agree before the submit. Example: with bypass disabled,
		// occUniqueValues[2] becomes the bypass value in both objects.
		if (!tfOccupiedValue.getEnabled()){
			sessionObjOccValueConfig.setOccupied(occUniqueValues[0]);
			sessnOccupancyValuesConfig.setOccupied(occUniqueValues[0]);
		}
		if (!tfUnOccupiedValue.getEnabled()){
			sessionObjOccValueConfig.setUnoccupied(occUniqueValues[1]);
			sessnOccupancyValuesConfig.setUnoccupied(occUniqueValues[1]);
		}
		if (!tfBypassValue.getEnabled()){
			sessionObjOccValueConfig.setBypass(occUniqueValues[2]);
			sessnOccupancyValuesConfig.setBypass(occUniqueValues[2]);
		}
		if (!tfStandbyValue.getEnabled()){
			sessionObjOccValueConfig.setStandby(occUniqueValues[3]);
			sessnOccupancyValuesConfig.setStandby(occUniqueValues[3]);
		}
		if (!tfNullValue.getEnabled()){
			sessionObjOccValueConfig.setNull(occUniqueValues[4]);
			sessnOccupancyValuesConfig.setNull(occUniqueValues[4]);
		}
		
		//validate Occupant Values
		IUIFwResponse pr = cntl.submitRequest(request);
		// Forward names are checked in order. A combined failure gets the unload or non-unload
		// wording. overrideNotSelected is reported only on unload, while occValuesNotUnique is
		// reported in both cases. Any other forward, including success, returns normally.
		if (pr.getForwardCfg().getName().equalsIgnoreCase("noSelectionMadeAndOccValuesNotUnique")) {
			
			if(isUnload){
				BDialog.error(this, "Invalid Occupancy Value!", (new BUtilityClass()).getTextFromLexicon("BOccAndOverrideScreenPane.NoSelectionMadeAndOccValuesNotUnique"));
				throw new StepContainerException(null);
			}else{
				BDialog.error(this, "Invalid Occupancy Value!", (new BUtilityClass()).getTextFromLexicon("BOccAndOverrideScreenPane.OccValuesNotUnique"));
				throw new StepContainerException(null);
			}
		}else if (isUnload && pr.getForwardCfg().getName().equalsIgnoreCase("overrideNotSelected")){
			BDialog.error(this, "Invalid Occupancy Value!",	(new BUtilityClass()).getTextFromLexicon("BOccAndOverrideScreenPane.NoSelectionMade"));
			throw new StepContainerException(null);
		}else if (pr.getForwardCfg().getName().equalsIgnoreCase("occValuesNotUnique")) {
			BDialog.error(this, "Invalid Occupancy Value!",	(new BUtilityClass()).getTextFromLexicon("BOccAndOverrideScreenPane.OccValuesNotUnique"));
			throw new StepContainerException(null);
		}
	}

	public void load() throws StepContainerException {
		super.load();
		
		// register this pane as the container's active pane
		BKFContainer container = (BKFContainer)getContainer();
		container.setActivePane(this);
	}

	/**
	 * Update GUI for Override Settings
	 */
	private final void updateOverrideSettings(BOverrideDetailsConfig objOverrideDetailsGui) {

		// Selects the radio for the stored override type and, for the timed types, copies the
		// stored durations into the spinners. With network bypass set, only the check box is
		// selected and the spinners keep what changeOverrideSettingsWidgetStatus put there.
		// Callers run this after that method, so stored values replace its defaults: a stored
		// hours override of 2 h 30 min first shows 3 h 0 min, then 2 and 30. A type other than 0,
		// 1 or 2 changes nothing.
		if (objOverrideDetailsGui.getOverrideType() == 0) {
			// continous override
			rbContinuousOverride.setSelected(true);
			rbTimedOverrideInHours.setSelected(false);
			rbTimedOverrideInDays.setSelected(false);

		} else if (1 == objOverrideDetailsGui.getOverrideType()) {
			// timed override in hours
			rbContinuousOverride.setSelected(false);
			rbTimedOverrideInHours.setSelected(true);
			rbTimedOverrideInDays.setSelected(false);

			if (objOverrideDetailsGui.isNetworkBypass()) {
				cbNetworkBypassTime.setSelected(true);
			} else {
				spnMinTimeHours.setValue(objOverrideDetailsGui.getMinTimeHours());
				spnMinTimeMinutes.setValue(objOverrideDetailsGui.getMinTimeMinutes());
				spnMaxTimeHours.setValue(objOverrideDetailsGui.getMaxTimeHours());
				spnMaxTimeMinutes.setValue(objOverrideDetailsGui.getMaxTimeMinutes());
			}

		} else if (2 == objOverrideDetailsGui.getOverrideType()) {
			// timed override in days
			rbContinuousOverride.setSelected(false);
			rbTimedOverrideInHours.setSelected(false);
			rbTimedOverrideInDays.setSelected(true);

			if (objOverrideDetailsGui.isNetworkBypass()) {
				cbNetworkBypassTime.setSelected(true);
			} else {
				spnMinTimeDays.setValue(objOverrideDetailsGui.getMinTimeDays());
				spnMaxTimeDays.setValue(objOverrideDetailsGui.getMaxTimeDays());
			}
		}

	}

	/**
	 * Update GUI for Enable Occupancy Settings
	 */
	private final void updateEnableOccupancySettings(BOccupancyOverrideConfig objEnableOccOverrideGui) {

		// The enable branch sets starting states; the three per-state blocks below then overwrite
		// selection, button enabling and status text from the config's slots, so the slots decide
		// the final state. Example: with the command enabled but isOccupiedSelected false,
		// cbOccupied is first selected and then cleared, and its settings button ends up disabled.
		if (objEnableOccOverrideGui.getEnableOccupancyCommand()) {
			// enable occupancy is checked
			cbEnableOccOverride.setSelected(true);

			// enable all default settings
			lblSelectValidStateOverride.setEnabled(true);
			cbOccupied.setSelected(true);
			cbOccupied.setEnabled(true);
			cbUnOccupied.setEnabled(true);
			cbStandby.setEnabled(true);
			btOccupiedSettings.setEnabled(true);
			btUnOccupiedSettings.setEnabled(false);
			btStandbySettings.setEnabled(false);
			rbShowOccOverrideStatus.setEnabled(true);
			
		} else {
			// enable occupancy is not checked
			cbEnableOccOverride.setSelected(false);
			cbOccupied.setSelected(false);
			cbOccupied.setEnabled(false);
			cbUnOccupied.setEnabled(false);
			cbStandby.setEnabled(false);
			lblSelectValidStateOverride.setEnabled(false);
			rbShowOccOverrideStatus.setEnabled(false);
			
		}

		// Each state's status label is set from its slot in both branches, so the text is
		// refreshed whether or not the state is selected.
		if ((boolean) ((BBoolean) objEnableOccOverrideGui.get("isOccupiedSelected")).getBoolean()) {
			// occupied is checked
			cbOccupied.setSelected(true);
			btOccupiedSettings.setEnabled(true);
			lblOccupiedSettingStatus.setText(((BString) objEnableOccOverrideGui.get("occupiedStatusLabel")).getString());
		} else {
			// occupied is not checked
			cbOccupied.setSelected(false);
			btOccupiedSettings.setEnabled(false);
			lblOccupiedSettingStatus.setText(((BString) objEnableOccOverrideGui.get("occupiedStatusLabel")).getString());
		}

		if ((boolean) ((BBoolean) objEnableOccOverrideGui.get("isUnOccupiedSelected")).getBoolean()) {
			// unoccupied is checked
			cbUnOccupied.setSelected(true);
			btUnOccupiedSettings.setEnabled(true);
			lblUnOccupiedSettingStatus.setText(((BString) objEnableOccOverrideGui.get("unOccupiedStatusLabel")).getString());
		} else {
			// unoccupied is not checked
			cbUnOccupied.setSelected(false);
			btUnOccupiedSettings.setEnabled(false);
			lblUnOccupiedSettingStatus.setText(((BString) objEnableOccOverrideGui.get("unOccupiedStatusLabel")).getString());
		}

		if ((boolean) ((BBoolean) objEnableOccOverrideGui.get("isStandbySelected")).getBoolean()) {
			// standby is checked
			cbStandby.setSelected(true);
			btStandbySettings.setEnabled(true);
			lblStandbySettingStatus.setText(((BString) objEnableOccOverrideGui.get("standbyStatusLabel")).getString());
		} else {
			// standby is not checked
			cbStandby.setSelected(false);
			btStandbySettings.setEnabled(false);
			lblStandbySettingStatus.setText(((BString) objEnableOccOverrideGui.get("standbyStatusLabel")).getString());
		}

	}

	/**
	 * Update GUI Advance Settings Options
	 */
	private final void updateAdvanceSettingOptions(boolean showAdvSettingOptions) {
		// Only the unoccupied and standby rows and the occupancy value area are toggled; the
		// occupied row stays visible in both modes.
		if (showAdvSettingOptions) {
			// show advance settings options
			btShowAdvSettings.setText(HIDE_ADVANCE_SETTINGS);
			cbUnOccupied.setVisible(true);
			btUnOccupiedSettings.setVisible(true);
			lblUnOccupiedSettingStatus.setVisible(true);
			cbStandby.setVisible(true);
			btStandbySettings.setVisible(true);
			lblStandbySettingStatus.setVisible(true);
			bpOccupancyValue.setVisible(true);
		} else {
			// hide advance settings options
			btShowAdvSettings.setText(SHOW_ADVANCE_SETTINGS);
			cbUnOccupied.setVisible(false);
			btUnOccupiedSettings.setVisible(false);
			lblUnOccupiedSettingStatus.setVisible(false);
			cbStandby.setVisible(false);
			btStandbySettings.setVisible(false);
			lblStandbySettingStatus.setVisible(false);
			bpOccupancyValue.setVisible(false);
		}
	}
	
	/**
	 * Update Occupant Value Text Box Status
	 */
	
	private final void updateOccValueTextFieldStatus(boolean[] occupancyValueStatusArray) {

		// The array is read by fixed index (0 occupied, 1 unoccupied, 2 bypass, 3 standby, 4
		// null), so it needs at least five entries. Each label follows its field's enabled state.
		tfOccupiedValue.setEnabled(occupancyValueStatusArray[0]);
		lblOccupiedValue.setEnabled(occupancyValueStatusArray[0]);
		
		tfUnOccupiedValue.setEnabled(occupancyValueStatusArray[1]);
		lblUnOccupiedValue.setEnabled(occupancyValueStatusArray[1]);
		
		tfBypassValue.setEnabled(occupancyValueStatusArray[2]);
		lblBypassValue.setEnabled(occupancyValueStatusArray[2]);
		
		tfStandbyValue.setEnabled(occupancyValueStatusArray[3]);
		lblStandbyValue.setEnabled(occupancyValueStatusArray[3]);
		
		tfNullValue.setEnabled(occupancyValueStatusArray[4]);
		 lblNullValue.setEnabled(occupancyValueStatusArray[4]);
		 
	}

	/**
	 * Populate Occupancy Text fields
	 */
	private final void populateOccupancyValueTextFields(BOccupancyValuesConfig objOccupancyValuesConfig){
		
		// Reads the enabled state set by updateOccValueTextFieldStatus, so it must run after that
		// method. Disabled fields are cleared to an empty string.
		if (tfOccupiedValue.getEnabled()){
			tfOccupiedValue.setText(String.valueOf(objOccupancyValuesConfig.getOccupied()));
		}else{
			tfOccupiedValue.setText("");
		}
		
		if (tfUnOccupiedValue.getEnabled()){
			tfUnOccupiedValue.setText(String.valueOf(objOccupancyValuesConfig.getUnoccupied()));
		}else{
			tfUnOccupiedValue.setText("");
		}
		
		if(tfBypassValue.getEnabled()){
			tfBypassValue.setText(String.valueOf(objOccupancyValuesConfig.getBypass()));
		}else{
			tfBypassValue.setText("");
		}
		
		if(tfStandbyValue.getEnabled()){
			tfStandbyValue.setText(String.valueOf(objOccupancyValuesConfig.getStandby()));
		}else{
			tfStandbyValue.setText("");
		}
		
		if(tfNullValue.getEnabled()){
			tfNullValue.setText(String.valueOf(objOccupancyValuesConfig.getNull()));
		}else{
			tfNullValue.setText("");
		}
	}
	
	/**
	 * Update Occupancy Value Config From UI
	 */
	private final  BOccupancyValuesConfig updateOccupancyValueConfigFromUI(BOccupancyValuesConfig objOccValueConfig){
		//Occupied Value
		if (!tfOccupiedValue.getEnabled()){
			// Writes the field values into the given object and returns that same object. Disabled
			// fields become BUtilityClass.NOT_CONFIGURED, except the null value, which becomes
			// 255. Enabled fields are parsed with Integer.parseInt, so empty text throws
			// NumberFormatException.
			objOccValueConfig.setOccupied(BUtilityClass.NOT_CONFIGURED);
		}else{
			objOccValueConfig.setOccupied(Integer.parseInt(tfOccupiedValue.getText()));
		}
		
		//Un-occupied Value
		if (!tfUnOccupiedValue.getEnabled()){
			objOccValueConfig.setUnoccupied(BUtilityClass.NOT_CONFIGURED);
		}else{
			objOccValueConfig.setUnoccupied(Integer.parseInt(tfUnOccupiedValue.getText()));
		}
		
		//Bypass Value
		if (!tfBypassValue.getEnabled()){
			objOccValueConfig.setBypass(BUtilityClass.NOT_CONFIGURED);
		}else{
			objOccValueConfig.setBypass(Integer.parseInt(tfBypassValue.getText()));
		}
		
		//Standby Value
		if (!tfStandbyValue.getEnabled()){
			objOccValueConfig.setStandby(BUtilityClass.NOT_CONFIGURED);
		}else{
			objOccValueConfig.setStandby(Integer.parseInt(tfStandbyValue.getText()));
		}
		
		//Null Value
		if(!tfNullValue.getEnabled()){
			objOccValueConfig.setNull(255);
		}else{
			objOccValueConfig.setNull(Integer.parseInt(tfNullValue.getText()));
		}		
		
		return objOccValueConfig;
	 }
	
	/**
	 * Widget subscriber for event handling
	 */
	private final void initializeWidgetSubscriber() {

		// Advanced settings button. When the advanced rows are showing, the values are validated
		// first; a rejection is logged at trace level and ends the handler, so the rows stay open
		// with the error dialog shown. Otherwise the request bean gets the opposite of the
		// session's current flag and the field values are copied in. On success every part of the
		// screen is redrawn from the session config.
		new WidgetSubscriber() {

			public final void actionPerformed(BWidgetEvent event) {			
				
				// check for the validity of the occupancy value only when show advanced setting is checked.
				if (sessionObjOccOverrideConfig.getShowOccOverrideValuesConfig()) {
					try {
						validateOccupanyValues(false);
					} catch (StepContainerException e) {
						BUtilityClass.LOG.trace(e.getMessage(), e);
						return;
					}
				}
				//
				// toggle and track btShowAdvSettings state
				//
				IUIFwRequest request = cntl.createRequest(sessionId, "occShowAdvanceSettingsAction");
				BOccupancyOverrideConfig showOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				// Example: if the session flag is true the bean gets false, which hides the
				// advanced rows once the success branch redraws.
				if (sessionObjOccOverrideConfig.getShowOccOverrideValuesConfig()) {
					showOverrideConfig.setShowOccOverrideValuesConfig(false);				
				} else {
					showOverrideConfig.setShowOccOverrideValuesConfig(true);
				}
				
				//First read the data entered in text fields.
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);
				// Any forward other than success leaves the widgets as they were, so the button
				// caption and row visibility stay unchanged.
				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateEnableOccupancySettings(sessionObjOccOverrideConfig);
					updateAdvanceSettingOptions(sessionObjOccOverrideConfig.getShowOccOverrideValuesConfig());
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					//reset the values of occupied, unoccupied and standby
					occupiedShown = false;
					unOccupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
				}

			}

		}.subscribe(btShowAdvSettings);

		/*
		 * Widget subscriber for enable occupancy command check box
		 */
		new WidgetSubscriber() {

			// Enable check box. Copies the field values and the box state into the request beans
			// and submits. The two size-limit forwards are handled like success after a warning
			// dialog, so the change is still shown; any other forward leaves the screen untouched.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// enable occupancy check box
				//
				IUIFwRequest request = cntl.createRequest(sessionId, "occOverrideEnableChkBoxAction");
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");

				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
				
				occupancyOverrideConfig.setEnableOccupancyCommand(cbEnableOccOverride.getSelected());
				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);
				
				if ((pr.getForwardCfg().getName().equalsIgnoreCase("success"))||
						(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))||
						(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))) {
					if(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}else if(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}
					
					// The status radio is reselected from the session value after the submit, so
					// it matches the display mode the session now holds. It uses the same 0, 1,
					// other mapping as initializeWidgets.
					int effOccStatus = sessionObjOccOverrideConfig.getOccupnacyStatusDisplay();
					
					if (effOccStatus == 0){
						rbShowEffectiveOccStatus.setSelected(true);
					}else if (1 == effOccStatus){
						rbShowOccOverrideStatus.setSelected(true);
					}else{
						rbDoNotShowOccOrOverrideStatus.setSelected(true);
					}
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					updateEnableOccupancySettings(sessionObjOccOverrideConfig);
					updateAdvanceSettingOptions(sessionObjOccOverrideConfig.getShowOccOverrideValuesConfig());
					//reset the values of occupied, unoccupied and standby
					occupiedShown = false;
					unOccupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
					
				}

			}

		}.subscribe(cbEnableOccOverride);

		/*
		 * Widget subscriber for occupied command check box
		 */
		new WidgetSubscriber() {

			// Occupied check box. Stores the box state in the isOccupiedSelected slot of the
			// request bean and submits. On success the value fields, the state rows and the
			// preview are redrawn.
			public final void actionPerformed(BWidgetEvent event) {

					//
					// enable occupied check box
					//
					IUIFwRequest request = cntl.createRequest(sessionId, "occupiedChkBoxAction");
					BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
							.getBean("occupancyOverrideConfig");
					
					// get the occupancy values config object
					BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
					
					//First read the widget values state of occupied value
					updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
	
					occupancyOverrideConfig.add("isOccupiedSelected", BBoolean.make(cbOccupied.getSelected()));

					UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);

					if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
	
						// Get Occ Values Status
						boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
						updateOccValueTextFieldStatus(occValueStatus);
						populateOccupancyValueTextFields(sessionObjOccValueConfig);
						updateEnableOccupancySettings(sessionObjOccOverrideConfig);
						 // An unchecked occupied state is marked as already shown, so
						 // displayOverrideScreen passes over it, and the other two markers are
						 // cleared. Example: with occupied unchecked and standby checked,
						 // occupiedShown is true, so the first override screen shows standby.
						 if (!cbOccupied.isSelected()){
							  occupiedShown = true;
						  }else{
						    occupiedShown = false;
						  }
						//reset the values of occupied, unoccupied and standby
						unOccupiedShown = false;
						standbyShown = false;
						updatePreviewHomeScreen();
					}



			}

		}.subscribe(cbOccupied);

		/*
		 * Widget subscriber for unoccupied command check box
		 * 
		 */
		new WidgetSubscriber() {

			// Unoccupied check box. Same steps as the occupied box, using the isUnOccupiedSelected
			// slot and the unOccupiedShown marker.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// enable unoccupied check box
				//
				// Get the BRequest object
				IUIFwRequest request = cntl.createRequest(sessionId,
						"unOccupiedChkBoxAction");
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");
				
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);

				occupancyOverrideConfig.add("isUnOccupiedSelected",
						BBoolean.make(cbUnOccupied.getSelected()));

				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);

				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					updateEnableOccupancySettings(sessionObjOccOverrideConfig);
					if (!cbUnOccupied.isSelected()){
						  unOccupiedShown = true;
						  }else{
						    unOccupiedShown = false;
						  }
					//reset the values of occupied, unoccupied and standby
					occupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
				}
				

			}

		}.subscribe(cbUnOccupied);

		/*
		 * Widget subscriber for standby command check box
		 */
		new WidgetSubscriber() {

			// Standby check box. Same steps as the occupied box, using the isStandbySelected slot
			// and the standbyShown marker.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// enable standby check box
				//

				// Get the BRequest object
				IUIFwRequest request = cntl.createRequest(sessionId,
						"standbyChkBoxAction");
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);

				occupancyOverrideConfig.add("isStandbySelected", BBoolean
						.make(cbStandby.getSelected()));

				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);

				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
						// Get Occ Values Status
						boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
						updateOccValueTextFieldStatus(occValueStatus);
						populateOccupancyValueTextFields(sessionObjOccValueConfig);
						updateEnableOccupancySettings(sessionObjOccOverrideConfig);
						
						 if (!cbStandby.isSelected()){
							  standbyShown = true;
							  }else{
							    standbyShown = false;
							  }					
					   //reset the values of occupied, unoccupied and standby
					   unOccupiedShown = false;
				       occupiedShown = false;
					   updatePreviewHomeScreen();
					}


			}

		}.subscribe(cbStandby);

		/*
		 * Widget subscriber for occupied settings dialog
		 */
		new WidgetSubscriber() {

			// Occupied settings button. activeOverrideSetting is set first because
			// changeOverrideSettingsWidgetStatus reads it to decide whether the network bypass box
			// is shown. Each click builds a new dialog pane and binds its widgets to this pane's
			// fields with fresh subscribers. The stored details are then loaded, and the widget
			// state for the stored type is set before updateOverrideSettings writes the stored
			// durations.
			public final void actionPerformed(BWidgetEvent event) {

				activeOverrideSetting = "occupied";
				// Create canvas pane with override dialog pane
				BOccAndOverrideDlgScreenPane objOccOverrideDlg = new BOccAndOverrideDlgScreenPane();

				sessnObjOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig
						.get("OccOverrideDetails");

				BBorderPane pane = new BBorderPane();
				BCanvasPane canvasPane = new BCanvasPane();
				// The canvas view is 375 by 275, while the border pane holding it is 365 by 275.
				canvasPane.setViewSize(BSize.make(375D, 275D));
				canvasPane.add("occupiedSettings", objOccOverrideDlg.init());

				pane.setPadding(BInsets.NULL);
				pane.setContent(canvasPane);
				pane.setSize(365D, 275D);

				initOccupiedSettingsWidgets(objOccOverrideDlg);
				populateOverrideSettingsMembers(sessnObjOccOverrideDetailsConfig);

				// Types 0, 1 and 2 pick the matching widget state; any other stored type leaves
				// the new dialog's widgets as the dialog pane created them.
				if (sessnObjOccOverrideDetailsConfig.getOverrideType() == 0) {
					changeOverrideSettingsWidgetStatus(0, sessnObjOccOverrideDetailsConfig);

				} else if (1 == sessnObjOccOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							1,
							sessnObjOccOverrideDetailsConfig);

				} else if (2 == sessnObjOccOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							2,
							sessnObjOccOverrideDetailsConfig);
				}

				lblOccupiedSettingStatus.setText(((BString) sessionObjOccOverrideConfig
						.get("occupiedStatusLabel")).getString());

				// update override settings
				updateOverrideSettings(sessnObjOccOverrideDetailsConfig);

				// open override settings dialog
				overrideSettingsDialog = new BDialog(getShell(),
						"Override to Occupied Settings", true, pane);
				overrideSettingsDialog.setBoundsCenteredOnOwner();
				overrideSettingsDialog.open();
				
				// Clears all three preview markers and redraws the home screen, so the next
				// preview cycle starts from the first selected state.
				occupiedShown = false;
				unOccupiedShown = false;
				standbyShown = false;
				updatePreviewHomeScreen();
			}

		}.subscribe(btOccupiedSettings);

		
		/*
		 * Widget subscriber for unoccupied settings dialog
		 */
		new WidgetSubscriber() {

			// Unoccupied settings button. Same sequence as the occupied one, with the
			// UnOccOverrideDetails object. Because activeOverrideSetting is not occupied,
			// changeOverrideSettingsWidgetStatus hides the network bypass box for types 0, 1 and 2
			// when bypass is not set.
			public final void actionPerformed(BWidgetEvent event) {

				activeOverrideSetting = "unOccupied";
				// Create canvas pane with override dialog pane
				BOccAndOverrideDlgScreenPane objOccOverrideDlg = new BOccAndOverrideDlgScreenPane();

				sessnObjUnOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig
						.get("UnOccOverrideDetails");

				BBorderPane pane = new BBorderPane();
				BCanvasPane canvasPane = new BCanvasPane();
				canvasPane.setViewSize(BSize.make(375D, 275D));
				canvasPane.add("unOccupiedSettings", objOccOverrideDlg.init());

				pane.setPadding(BInsets.NULL);
				pane.setContent(canvasPane);
				pane.setSize(365D, 275D);

				initUnOccupiedSettingsWidgets(objOccOverrideDlg);
				populateOverrideSettingsMembers(sessnObjUnOccOverrideDetailsConfig);

				if (sessnObjUnOccOverrideDetailsConfig.getOverrideType() == 0) {
					changeOverrideSettingsWidgetStatus(0, sessnObjUnOccOverrideDetailsConfig);

				} else if (1 == sessnObjUnOccOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							1,
							sessnObjUnOccOverrideDetailsConfig);

				} else if (2 == sessnObjUnOccOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							2,
							sessnObjUnOccOverrideDetailsConfig);
				}

				lblUnOccupiedSettingStatus.setText(((BString) sessionObjOccOverrideConfig
						.get("unOccupiedStatusLabel")).getString());

				// update override settings
				updateOverrideSettings(sessnObjUnOccOverrideDetailsConfig);



				// open override settings dialog
				overrideSettingsDialog = new BDialog(getShell(),
						"Override to Unoccupied Settings", true, pane);
				overrideSettingsDialog.setBoundsCenteredOnOwner();
				overrideSettingsDialog.open();
				
				occupiedShown = false;
				unOccupiedShown = false;
				standbyShown = false;
				updatePreviewHomeScreen(); 

			}

		}.subscribe(btUnOccupiedSettings);
		
		/*
		 * Widget subscriber for standby settings dialog
		 */
		new WidgetSubscriber() {

			// Standby settings button. Same sequence as the occupied one, with the
			// StandbyOverrideDetails object and the standby status label.
			public final void actionPerformed(BWidgetEvent event) {

				activeOverrideSetting = "standby";
				// Create canvas pane with override dialog pane
				BOccAndOverrideDlgScreenPane objOccOverrideDlg = new BOccAndOverrideDlgScreenPane();

				sessnObjStandbyOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig
						.get("StandbyOverrideDetails");

				BBorderPane pane = new BBorderPane();
				BCanvasPane canvasPane = new BCanvasPane();
				canvasPane.setViewSize(BSize.make(375D, 275D));
				canvasPane.add("standbySettings", objOccOverrideDlg.init());

				pane.setPadding(BInsets.NULL);
				pane.setContent(canvasPane);
				pane.setSize(365D, 275D);

				initStandbySettingsWidgets(objOccOverrideDlg);
				populateOverrideSettingsMembers(sessnObjStandbyOverrideDetailsConfig);

				if (sessnObjStandbyOverrideDetailsConfig.getOverrideType() == 0) {
					changeOverrideSettingsWidgetStatus(0, sessnObjStandbyOverrideDetailsConfig);

				} else if (1 == sessnObjStandbyOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							1,
							sessnObjStandbyOverrideDetailsConfig);

				} else if (2 == sessnObjStandbyOverrideDetailsConfig
						.getOverrideType()) {
					changeOverrideSettingsWidgetStatus(
							2,
							sessnObjStandbyOverrideDetailsConfig);
				}

				lblStandbySettingStatus.setText(((BString) sessionObjOccOverrideConfig
						.get("standbyStatusLabel")).getString());

				// update override settings
				updateOverrideSettings(sessnObjStandbyOverrideDetailsConfig);



				// open override settings dialog
				overrideSettingsDialog = new BDialog(getShell(),
						"Override to Standby Settings", true, pane);
				overrideSettingsDialog.setBoundsCenteredOnOwner();
				overrideSettingsDialog.open();
				
				occupiedShown = false;
				unOccupiedShown = false;
				standbyShown = false;
				updatePreviewHomeScreen();

			}

		}.subscribe(btStandbySettings);

		
		new WidgetSubscriber() {

			// Show-effective-status radio. Returns at once when the session already uses display
			// mode 0, so clicking the already selected radio submits nothing. Otherwise the field
			// values and the radio state go into the request. Success and the two size-limit
			// forwards refresh the value fields and redraw the home preview; the size-limit
			// forwards show a warning first.
			public final void actionPerformed(BWidgetEvent event) {
						
				IUIFwRequest request = cntl.createRequest(sessionId, "showEffOccStatusAction");

				BSBusWallModule sBacnetWallModule = ((BSBusWallModule) request.getSession().getBean("sBusWallModule"));
				if (sBacnetWallModule.getKFConfiguration().getOccupancyOverrideConfig().
														getOccupnacyStatusDisplay() == 0){
					return;
				}
				
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");
				
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
				
				occupancyOverrideConfig.add("isShowEffOccStatus", BBoolean.make(rbShowEffectiveOccStatus.getSelected()));
				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);
				
				if ((pr.getForwardCfg().getName().equalsIgnoreCase("success"))||
						(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))||
						(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))) {
					if(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}else if(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}
					
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					occupiedShown = false;
					unOccupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
					
				}
				
					


			}

		}.subscribe(rbShowEffectiveOccStatus);
		
		
		new WidgetSubscriber() {

			// Show-override-status radio. Skipped when the session already uses display mode 1;
			// only a success forward refreshes the value fields and the preview.
			public final void actionPerformed(BWidgetEvent event) {
						
				IUIFwRequest request = cntl.createRequest(sessionId, "showOccOverrideStatusAction");
				

				BSBusWallModule sBacnetWallModule = ((BSBusWallModule) request.getSession().getBean("sBusWallModule"));
				BKFConfig sessionBKFConfig = sBacnetWallModule.getKFConfiguration();
				
				ResourceLimitsFactory
						.getResourceLimit((BEnumWallModuleModel) sessionBKFConfig.getGeneralSettingsConfig()
								.getModelSelected());
				
				if ((sessionBKFConfig.getOccupancyOverrideConfig().
						getOccupnacyStatusDisplay() == 1)){
					return;
				}
				
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");
				
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
					
				occupancyOverrideConfig.add("isShowOccOverStatus", BBoolean.make(rbShowOccOverrideStatus.getSelected()));
				
				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);
				
				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					occupiedShown = false;
					unOccupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
				}
			}

		}.subscribe(rbShowOccOverrideStatus);
		
		new WidgetSubscriber() {

			// Do-not-show radio. Skipped when the session already uses display mode 2; only a
			// success forward refreshes the value fields and the preview.
			public final void actionPerformed(BWidgetEvent event) {
						
				IUIFwRequest request = cntl.createRequest(sessionId, "doNotShowOccOverStatusAction");
				
				BSBusWallModule sBacnetWallModule = ((BSBusWallModule) request.getSession().getBean("sBusWallModule"));
				if (sBacnetWallModule.getKFConfiguration().getOccupancyOverrideConfig().
														getOccupnacyStatusDisplay() == 2){
					return;
				}
				
				BOccupancyOverrideConfig occupancyOverrideConfig = (BOccupancyOverrideConfig) request
						.getBean("occupancyOverrideConfig");		
				
				// get the occupancy values config object
				BOccupancyValuesConfig sessnOccupancyValuesConfig = (BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
				
				//First read the widget values state of occupied value
				updateOccupancyValueConfigFromUI(sessnOccupancyValuesConfig);
				occupancyOverrideConfig.add("isDoNotShowOccOverStatus", BBoolean.make(rbDoNotShowOccOrOverrideStatus.getSelected()));
				
				UIFwResponse pr = (UIFwResponse) cntl.submitRequest(request);
				
				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")) {
					// Get Occ Values Status
					boolean[] occValueStatus =	sessionObjOccOverrideConfig.getOccupancyValueStatusArray();
					updateOccValueTextFieldStatus(occValueStatus);
					populateOccupancyValueTextFields(sessionObjOccValueConfig);
					occupiedShown = false;
					unOccupiedShown = false;
					standbyShown = false;
					updatePreviewHomeScreen();
				}
			}

		}.subscribe(rbDoNotShowOccOrOverrideStatus);

  new WidgetSubscriber() {

   // Right key on the override screen steps to the next selected state. Once every selected state
   // has been shown, the count and markers are reset so the cycle starts again. Example: with
   // occupied and standby selected, the middle key shows occupied (occIndex 1) and a right press
   // shows standby (2). The next press sees 2 equal to 2, resets and shows occupied again.
   public final void actionPerformed(BWidgetEvent event) {	
    // number of selected override states
    int iState = getNumberOfOverrideOptions();
    
    isOverrideCancelled = false;
    isOverridden = false;
    
    // The reset runs before displayOverrideScreen, so it takes effect on the same press.
    if(occIndex ==iState)
    {
     occIndex = 0;
     occupiedShown = false;
	 unOccupiedShown = false;
	 standbyShown = false;
    }
    
    displayOverrideScreen();

   }

  }.subscribe(btRightKey);
  
  new WidgetSubscriber() {

	   // Middle key toggles between the home and override screens. Going to the override screen
	   // hides segment 6, then acts on the count of selected states: 0 shows nothing and hides the
	   // next key, 1 shows that state without a next key, and 2 or 3 show the first state with the
	   // next key enabled. Going back restores segment 6, redraws the home screen and marks the
	   // override as cancelled.
	   public final void actionPerformed(BWidgetEvent event) {
	
		    objDisplaySegments.hideAllAlphaNumericSegments(); 
	    if(currentScreen == HOME_SCREEN)
	    {
	     currentScreen = OVERRIDE_SCREEN;
	     objDisplaySegments.showOccOverrideSegment(6, false);
	     
	     if(getNumberOfOverrideOptions()==0)
	     {
	    	 lblRightKeyNext.setVisible(false);
	    	 btRightKey.setEnabled(false);
	     
	     }
	     else if(getNumberOfOverrideOptions()==1)
	     {
	    	 lblRightKeyNext.setVisible(false);
	    	 btRightKey.setEnabled(false);
	    	 lblMiddleKeyCancel.setVisible(true);
	    	 displayOverrideScreen();
	     }
	     else
	     {
	    	 lblRightKeyNext.setVisible(true);
	    	 btRightKey.setEnabled(true);
	    	 lblMiddleKeyCancel.setVisible(true);
	    	 displayOverrideScreen();
	     }		    	
	    	   	
	     
	    }
	    else if(currentScreen == OVERRIDE_SCREEN)
	    {
	     currentScreen = HOME_SCREEN;
	     lblMiddleKeyCancel.setVisible(false);
	     lblRightKeyNext.setVisible(false);
	     btRightKey.setEnabled(false);
	     objDisplaySegments.showOccOverrideSegment(6, true);
	     
	     try {
			// updatePreviewHomeScreen also resets currentScreen and occIndex. An exception from
			// the redraw is logged at trace level, and the flag and marker updates after it are
			// skipped.
			updatePreviewHomeScreen();
			
			isOverrideCancelled = true;
			occupiedShown = false;
			unOccupiedShown = false;
			standbyShown = false;
			
	     } catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	     
	    }

	   }

	  }.subscribe(btMiddleKey);
    
	}
 
 
 /**
  * Shows the first selected state not yet shown, checking occupied, then unoccupied, then standby.
  * It draws that state's segments (4 and 5 for occupied, 3 for unoccupied, 2 for standby) and the
  * duration from its details object. It then marks the state shown and increments occIndex. When
  * no state remains, only the alphanumeric segments are cleared.
  */
 void displayOverrideScreen()
 {
	 objDisplaySegments.hideAllAlphaNumericSegments(); 
	    if(!occupiedShown
	      && (boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isOccupiedSelected"))
		.getBoolean())
	    {
	     showOccOverrideSegment(4, true);
	     showOccOverrideSegment(5, true);
	     showOccOverrideSegment(3, false);
	     showOccOverrideSegment(2, false);
	     
	     // The details object is reread from the session config on each press, so a saved dialog
	     // change appears the next time this state is shown.
	     sessnObjOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig.get("OccOverrideDetails");
	     
	     updateOverridePreview(sessnObjOccOverrideDetailsConfig);
	     occupiedShown = true;
	     occIndex += 1;
	     
	    }
	    else if (!unOccupiedShown
	      && (boolean) ((BBoolean) sessionObjOccOverrideConfig
		.get("isUnOccupiedSelected")).getBoolean())
	    {		    	     
	     showOccOverrideSegment(4, false);
	     showOccOverrideSegment(5, false);
	     showOccOverrideSegment(3, true);
	     showOccOverrideSegment(2, false);
	     
	     sessnObjUnOccOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig.get("UnOccOverrideDetails");
	     
	     updateOverridePreview(sessnObjUnOccOverrideDetailsConfig);
	     unOccupiedShown = true;
	     occIndex += 1;
	     
	    }else if ( !standbyShown && (boolean) ((BBoolean)sessionObjOccOverrideConfig.get("isStandbySelected")).getBoolean()) {
	    	
	     showOccOverrideSegment(4, false);
	     showOccOverrideSegment(5, false);
	     showOccOverrideSegment(3, false);
	     showOccOverrideSegment(2, true);
	     
	     sessnObjStandbyOverrideDetailsConfig = (BOverrideDetailsConfig) sessionObjOccOverrideConfig.get("StandbyOverrideDetails");
	     
	     updateOverridePreview(sessnObjStandbyOverrideDetailsConfig);
	     standbyShown = true;
	     occIndex += 1;
	    
	    }
 
 }

/**
 * Counts the selected states from the three slots of the session config, giving 0 to 3. The middle
 * and right keys use it to size the preview cycle.
 */
int getNumberOfOverrideOptions()
 {
	    int iState = 0;
	    if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isOccupiedSelected"))
				.getBoolean()) {
	     iState += 1;
	    }
	    if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isUnOccupiedSelected"))
				.getBoolean()) {
	    iState += 1;
	    }
	    if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isStandbySelected"))
				.getBoolean()) {
	     iState += 1;
	    }		    
	    return iState;
 }
 
	/**
	 * Populate Override Settings Members
	 */
	private final void populateOverrideSettingsMembers(BOverrideDetailsConfig objOverrideDetailsConfig) {

		// A null details object is ignored. Each dynamic slot that exists is copied into the
		// matching typed property; an absent slot leaves that property as it was.
		if (objOverrideDetailsConfig == null) {
			return;
		} else {
			if (objOverrideDetailsConfig.get("isNetworkBypass") != null)
				objOverrideDetailsConfig.setNetworkBypass((boolean) ((BBoolean) objOverrideDetailsConfig
						.get("isNetworkBypass")).getBoolean());

			if (objOverrideDetailsConfig.get("minTimeDays") != null)
				objOverrideDetailsConfig
						.setMinTimeDays((int) ((BInteger) objOverrideDetailsConfig.get("minTimeDays")).getInt());

			if (objOverrideDetailsConfig.get("maxTimeDays") != null)
				objOverrideDetailsConfig
						.setMaxTimeDays((int) ((BInteger) objOverrideDetailsConfig.get("maxTimeDays")).getInt());

			if (objOverrideDetailsConfig.get("minTimeHours") != null)
				objOverrideDetailsConfig
						.setMinTimeHours((int) ((BInteger) objOverrideDetailsConfig.get("minTimeHours")).getInt());

			if (objOverrideDetailsConfig.get("maxTimeHours") != null)
				objOverrideDetailsConfig
						.setMaxTimeHours((int) ((BInteger) objOverrideDetailsConfig.get("maxTimeHours")).getInt());

			if (objOverrideDetailsConfig.get("minTimeMinutes") != null)
				objOverrideDetailsConfig.setMinTimeMinutes(
						(int) ((BInteger) objOverrideDetailsConfig.get("minTimeMinutes")).getInt());

			if (objOverrideDetailsConfig.get("maxTimeMinutes") != null)
				objOverrideDetailsConfig.setMaxTimeMinutes(
						(int) ((BInteger) objOverrideDetailsConfig.get("maxTimeMinutes")).getInt());

		}

	}

	/**
	 * Update Override Screen display for Override Details
	 */
	private final void updateOverridePreview(BOverrideDetailsConfig objOverrideDetailsConfig) {

		// Draws one state's duration. Type 1 shows HOURS with the minimum hours and minutes, type
		// 2 shows DAYS with the minimum days, and any other type shows HOLD with the numeric
		// segments cleared. Network bypass replaces the time with zeros. Example: a type 1
		// override with minimum 2 h 15 min passes "2" and "15"; with bypass set it passes "0" and
		// "0".
		if (1 == objOverrideDetailsConfig.getOverrideType()) {
			// hours override type
			try {
				// A failure drawing the label is logged at trace level, and the rest of the
				// preview is still drawn.
				objDisplaySegments.showLabelInAlphaNumSegments("HOURS");
			} catch (Exception ex) {
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
			}
			// Timed types show segments 1 and 0; the continuous branch shows 1 and hides 0.
			showOccOverrideSegment(1, true);
			showOccOverrideSegment(0, true);
			if (!objOverrideDetailsConfig.isNetworkBypass()) {
				objDisplaySegments.showOverrideRemainingTime(
						(new Integer(objOverrideDetailsConfig.getMinTimeHours())).toString(),
						(new Integer(objOverrideDetailsConfig.getMinTimeMinutes())).toString());
			} else {
				objDisplaySegments.showOverrideRemainingTime("0", "0");
			}
		} else if (2 == objOverrideDetailsConfig.getOverrideType()) {
			// days override type
			try {
				objDisplaySegments.showLabelInAlphaNumSegments("DAYS");
			} catch (Exception ex) {
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
			}
			showOccOverrideSegment(1, true);
			showOccOverrideSegment(0, true);
			if (!objOverrideDetailsConfig.isNetworkBypass()) {
				objDisplaySegments
						.showTimeInDays((new Integer(objOverrideDetailsConfig.getMinTimeDays())).toString());
			} else {
				objDisplaySegments.showTimeInDays("0");
			}
		} else {
			// continuous override type
			try {
				objDisplaySegments.showLabelInAlphaNumSegments("HOLD");
			} catch (Exception ex) {
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
			}
			objDisplaySegments.hideAllNumericSegments();
			showOccOverrideSegment(1, true);
			showOccOverrideSegment(0, false);

		}
		

	}

	/**
	 * Update Preview Home Screen
	 */
	private final void updatePreviewHomeScreen() {
		// Resets the preview to the home screen. Screen state and occIndex return to their start
		// values, the next and cancel labels are hidden, and the alphanumeric, numeric and
		// duration segments are cleared before the mode-specific drawing. The three shown markers
		// are not touched here; callers clear them.
		int iState = 0;
		
		currentScreen = HOME_SCREEN;
		occIndex = 0;
		 lblMiddleKeyCancel.setVisible(false);
	     lblRightKeyNext.setVisible(false);
	     btRightKey.setEnabled(false);
		
		objDisplaySegments.hideAllAlphaNumericSegments();
		objDisplaySegments.hideAllNumericSegments();
		objDisplaySegments.showOccOverrideSegment(1, false);
		objDisplaySegments.showOccOverrideSegment(0,	false);
		
		// Mode 0 draws the occupied segments and ties both segment 6 and the middle key to the
		// enable command. The other modes set segment 6 but leave the middle key's enabled state
		// as it was.
		if (sessionObjOccOverrideConfig.getOccupnacyStatusDisplay() == 0){
			/* Effective Occupancy Mode */
			showOccOverrideSegment(4, true);
			showOccOverrideSegment(5, true);
			showOccOverrideSegment(3, false);
			showOccOverrideSegment(2, false);
			
			if (sessionObjOccOverrideConfig.getEnableOccupancyCommand()) {
				// enable occupancy is checked
				showOccOverrideSegment(6, true);
				btMiddleKey.setEnabled(true);
			} else {
				// enable occupancy is not checked
				showOccOverrideSegment(6, false);
				btMiddleKey.setEnabled(false);
			}
			
		}else if ( 1 == sessionObjOccOverrideConfig.getOccupnacyStatusDisplay()){
			/* Occupancy Override Mode */
			if (sessionObjOccOverrideConfig.getEnableOccupancyCommand()) {
				// enable occupancy is checked
				showOccOverrideSegment(6, true);
			} else {
				// enable occupancy is not checked
				showOccOverrideSegment(6, false);
				showOccOverrideSegment(4, false);
				showOccOverrideSegment(5, false);
				showOccOverrideSegment(3, false);
				showOccOverrideSegment(2, false);
				return;
			}			
			// In mode 1 the first selected state is drawn normally and later ones through the
			// disabled segments; iState records that one has been drawn. Example: with occupied
			// and standby selected, segments 4 and 5 are drawn normally, then standby only as
			// disabled segment 2. With nothing selected, the final check clears segments 2 to 5.
			if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isOccupiedSelected"))
					.getBoolean()) {
				// occupied is checked
				showOccOverrideSegment(4, true);
				showOccOverrideSegment(5, true);
				showOccOverrideSegment(3, false);
				showOccOverrideSegment(2, false);
				iState = 1;
			}
			if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isUnOccupiedSelected"))
					.getBoolean()) {
				// unoccupied is checked
				if (iState == 0) {
					showOccOverrideSegment(3, true);
					showOccOverrideSegment(4, true);
					showOccOverrideSegment(5, false);
					iState = 1;
				} else {
				  showOccOverrideDisabledSegment(3, true);
				  showOccOverrideDisabledSegment(4, true);
				  showOccOverrideSegment(4, true);
				  showOccOverrideSegment(5, true);
				 }
					
				showOccOverrideSegment(2, false);
			}
			if ((boolean) ((BBoolean) sessionObjOccOverrideConfig.get("isStandbySelected"))
					.getBoolean()) {
				// standby is checked
				if (iState == 0) {
					showOccOverrideSegment(2, true);
					showOccOverrideSegment(4, false);
					showOccOverrideSegment(5, false);
					showOccOverrideSegment(3, false);
					iState = 1;
				} else {
					showOccOverrideDisabledSegment(2, true);
				}

			}

			if (iState == 0) {
				showOccOverrideSegment(4, false);
				showOccOverrideSegment(5, false);
				showOccOverrideSegment(3, false);
				showOccOverrideSegment(2, false);
			}
		}else{
			
			/*  Do not Show any Occupancy Status */
			if (sessionObjOccOverrideConfig.getEnableOccupancyCommand()) {
				// enable occupancy is checked
				showOccOverrideSegment(6, true);
			} else {
				// enable occupancy is not checked
				showOccOverrideSegment(6, false);
			}
			// In the do-not-show mode only segment 6 follows the enable command, and all four
			// state segments are cleared.
			showOccOverrideSegment(4, false);
			showOccOverrideSegment(5, false);
			showOccOverrideSegment(3, false);
			showOccOverrideSegment(2, false);
			
			
		}
	}

	/**
	 * Show Override Segment
	 */
	private final void showOccOverrideSegment(int iOverrideSegment, boolean bVisible) {

		// Passes the segment index and visibility straight to the simulated display.
		objDisplaySegments.showOccOverrideSegment(iOverrideSegment, bVisible);

	}

	/**
	 * Show Override Disabled Segment
	 */
	private final void showOccOverrideDisabledSegment(int iOverrideSegment, boolean bVisible) {

		objDisplaySegments.showOccOverrideDisabledSegment(iOverrideSegment, bVisible);

	}
	

	/**
	 * Initialize Occupied Settings Widgets
	 */
	private final void initOccupiedSettingsWidgets(BOccAndOverrideDlgScreenPane objOccAndOverrideDlgScreen) {

		// The occupied dialog keeps the radio captions the dialog pane created. The unoccupied and
		// standby variants replace them with fixed texts before the shared binding runs.
		rbTimedOverrideInHours = objOccAndOverrideDlgScreen.rbTimedOverrideInHours;
		rbTimedOverrideInDays = objOccAndOverrideDlgScreen.rbTimedOverrideInDays;

		initOverrideSettingsWidgets(objOccAndOverrideDlgScreen);

	}

	/**
	 * Initialize Un-Occupied Settings Widgets
	 */
	private final void initUnOccupiedSettingsWidgets(BOccAndOverrideDlgScreenPane objOccAndOverrideDlgScreen) {

		rbTimedOverrideInHours = objOccAndOverrideDlgScreen.rbTimedOverrideInHours;
		rbTimedOverrideInHours.setText("Timed Override In Hours");
		rbTimedOverrideInDays = objOccAndOverrideDlgScreen.rbTimedOverrideInDays;
		rbTimedOverrideInDays.setText("Timed Override In Days");

		initOverrideSettingsWidgets(objOccAndOverrideDlgScreen);

	}

	/**
	 * Initialize Standby Settings Widgets
	 */
	private final void initStandbySettingsWidgets(BOccAndOverrideDlgScreenPane objOccAndOverrideDlgScreen) {

		rbTimedOverrideInHours = objOccAndOverrideDlgScreen.rbTimedOverrideInHours;
		rbTimedOverrideInHours.setText("Timed Override In Hours");
		rbTimedOverrideInDays = objOccAndOverrideDlgScreen.rbTimedOverrideInDays;
		rbTimedOverrideInDays.setText("Timed Override In Days");

		initOverrideSettingsWidgets(objOccAndOverrideDlgScreen);

	}

	/**
	 * Initialize Override Settings Widgets
	 */
	private final void initOverrideSettingsWidgets(BOccAndOverrideDlgScreenPane objOccAndOverrideDlgScreen) {

		// Rebinds the dialog fields to the widgets of the given dialog pane and attaches new
		// subscribers to them. It must run before changeOverrideSettingsWidgetStatus or
		// updateOverrideSettings, which use these fields.
		rbContinuousOverride = objOccAndOverrideDlgScreen.rbContinuousOverride;
		bpTimedOverrideDetails = objOccAndOverrideDlgScreen.bpTimedOverrideDetails;
		tcgOverrideTypeGroup = objOccAndOverrideDlgScreen.tcgOverrideTypeGroup;
		btSettingsCancel = objOccAndOverrideDlgScreen.btCancel;
		btSettingsOk = objOccAndOverrideDlgScreen.btOk;

		spnMinTimeDays = objOccAndOverrideDlgScreen.spnMinTimeDays;
		spnMinTimeHours = objOccAndOverrideDlgScreen.spnMinTimeHours;
		spnMinTimeMinutes = objOccAndOverrideDlgScreen.spnMinTimeMinutes;

		lblMinTimeDays = objOccAndOverrideDlgScreen.lblMinTimeDays;
		lblMinTimeHours = objOccAndOverrideDlgScreen.lblMinTimeHours;
		lblMinTimeMinutes = objOccAndOverrideDlgScreen.lblMinTimeMinutes;

		spnMaxTimeDays = objOccAndOverrideDlgScreen.spnMaxTimeDays;
		spnMaxTimeHours = objOccAndOverrideDlgScreen.spnMaxTimeHours;
		spnMaxTimeMinutes = objOccAndOverrideDlgScreen.spnMaxTimeMinutes;

		lblMaxTimeDays = objOccAndOverrideDlgScreen.lblMaxTimeDays;
		lblMaxTimeHours = objOccAndOverrideDlgScreen.lblMaxTimeHours;
		lblMaxTimeMinutes = objOccAndOverrideDlgScreen.lblMaxTimeMinutes;

		lblMinTime = objOccAndOverrideDlgScreen.lblMinTime;
		lblMaxTime = objOccAndOverrideDlgScreen.lblMaxTime;

		lblOverrideDlgNote = objOccAndOverrideDlgScreen.lblOverrideDlgNote;

		cbNetworkBypassTime = objOccAndOverrideDlgScreen.cbNetworkBypassTime;

		/*
		 * Widget subscriber for continuous override radio button
		 */
		new WidgetSubscriber() {

			// Continuous radio. The bypass box is cleared first, so the temporary config carries
			// false and changeOverrideSettingsWidgetStatus takes the continuous branch; the
			// spinner values are also cleared.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// continuous override radio button
				//
				cbNetworkBypassTime.setSelected(false);

				clearAllOverrideSettingsValues();

				BOverrideDetailsConfig objOverrideDetailsGuiTemp = new BOverrideDetailsConfig();

				objOverrideDetailsGuiTemp.setNetworkBypass(cbNetworkBypassTime.getSelected());

				changeOverrideSettingsWidgetStatus(0, objOverrideDetailsGuiTemp);

			}

		}.subscribe(rbContinuousOverride);

		/*
		 * Widget subscriber for timed override in hours radio button
		 */
		new WidgetSubscriber() {

			// Hours radio. The temporary config carries the current bypass box state. With bypass
			// checked, the bypass branch keeps every spinner disabled; otherwise the hour and
			// minute spinners are enabled with their defaults.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// timed override in hours button
				//
				clearAllOverrideSettingsValues();

				BOverrideDetailsConfig objOverrideDetailsGuiTemp = new BOverrideDetailsConfig();

				objOverrideDetailsGuiTemp.setNetworkBypass(cbNetworkBypassTime.getSelected());

				changeOverrideSettingsWidgetStatus(1,
						objOverrideDetailsGuiTemp);

			}

		}.subscribe(rbTimedOverrideInHours);

		/*
		 * Widget subscriber for timed override in days radio button
		 */
		new WidgetSubscriber() {

			// Days radio. Like the hours radio, but the day spinners are the ones enabled with
			// their defaults when bypass is not checked.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// timed override in days button
				//
				clearAllOverrideSettingsValues();

				BOverrideDetailsConfig objOverrideDetailsGuiTemp = new BOverrideDetailsConfig();

				objOverrideDetailsGuiTemp.setNetworkBypass(cbNetworkBypassTime.getSelected());

				changeOverrideSettingsWidgetStatus(2,
						objOverrideDetailsGuiTemp);

			}

		}.subscribe(rbTimedOverrideInDays);

		/*
		 * Widget subscriber for network bypass time check box
		 */
		new WidgetSubscriber() {

			public final void actionPerformed(BWidgetEvent event) {

				// The selected toggle's label names the override type. A label matching none of
				// the three strings leaves the widgets as they were, apart from the cleared
				// spinners. Unchecking bypass reapplies the chosen type's defaults.
				String overrideType = (String) tcgOverrideTypeGroup.getSelected().getLabel();

				clearAllOverrideSettingsValues();

				BOverrideDetailsConfig objOverrideDetailsGuiTemp = new BOverrideDetailsConfig();

				objOverrideDetailsGuiTemp.setNetworkBypass(cbNetworkBypassTime.getSelected());

				if ("continuousOverride".equals(overrideType)) {
					// CONTINUOUS override type is selected
					changeOverrideSettingsWidgetStatus(0,
							objOverrideDetailsGuiTemp);
				} else if ("timedOverrideHours".equals(overrideType)) {
					// TIMED_OVERRIDE_HOURS override type is selected
					changeOverrideSettingsWidgetStatus(1,
							objOverrideDetailsGuiTemp);
				} else if ("timedOverrideDays".equals(overrideType)) {
					// TIMED_OVERRIDE_DAYS override type is selected
					changeOverrideSettingsWidgetStatus(2,
							objOverrideDetailsGuiTemp);
				}

			}

		}.subscribe(cbNetworkBypassTime);

		/*
		 * Widget subscriber for override settings ok button
		 */
		new WidgetSubscriber() {

			// Ok button. Fills the request bean from the dialog and submits it; the
			// activeOverrideSetting slot tells the action which of the three states is being
			// saved. Success and the two size-limit forwards refresh all three status labels and
			// close the dialog. Any other forward keeps the dialog open and shows the lexicon text
			// for BOccAndOverrideScreenPane plus the forward name.
			public final void actionPerformed(BWidgetEvent event) {

				//
				// override setting button
				//
				// Get the BRequest object
				IUIFwRequest request = cntl.createRequest(sessionId,
						"saveOverrideDetailsConfigAction");
				BOverrideDetailsConfig objOverrideDetailsConfig = (BOverrideDetailsConfig) request
						.getBean("overrideDetailsConfig");

				// If the label matches none of the three strings, the bean keeps whatever override
				// type it already held.
				String overrideType = (String) tcgOverrideTypeGroup.getSelected().getLabel();

				if ("continuousOverride".equals(overrideType)) {
					// CONTINUOUS override type is selected
					objOverrideDetailsConfig.setOverrideType(0);
				} else if ("timedOverrideHours".equals(overrideType)) {
					// TIMED_OVERRIDE_HOURS override type is selected
					objOverrideDetailsConfig.setOverrideType(1);
				} else if ("timedOverrideDays".equals(overrideType)) {
					// TIMED_OVERRIDE_DAYS override type is selected
					objOverrideDetailsConfig.setOverrideType(2);
				}

				objOverrideDetailsConfig.setNetworkBypass(cbNetworkBypassTime.getSelected());

				objOverrideDetailsConfig.add("activeOverrideSetting", BString.make(activeOverrideSetting));

				// Only the duration fields of the chosen type are copied, and the others are
				// zeroed. Example: an hours type with minimum 1 h 30 min and maximum 4 h stores 1,
				// 30, 4, 0, with both day values 0. Continuous or network bypass zeroes all six.
				if ((1 == objOverrideDetailsConfig.getOverrideType())
						&& (!cbNetworkBypassTime.getSelected())) {
					// This is timed override hours case
					objOverrideDetailsConfig.setMinTimeHours(spnMinTimeHours.getValue());
					objOverrideDetailsConfig.setMinTimeMinutes(spnMinTimeMinutes.getValue());
					objOverrideDetailsConfig.setMaxTimeHours(spnMaxTimeHours.getValue());
					objOverrideDetailsConfig.setMaxTimeMinutes(spnMaxTimeMinutes.getValue());
					objOverrideDetailsConfig.setMinTimeDays(0);
					objOverrideDetailsConfig.setMaxTimeDays(0);
				} else if ((2 == objOverrideDetailsConfig
						.getOverrideType()) && (!cbNetworkBypassTime.getSelected())) {
					// This is timed override days case
					objOverrideDetailsConfig.setMinTimeDays(spnMinTimeDays.getValue());
					objOverrideDetailsConfig.setMaxTimeDays(spnMaxTimeDays.getValue());

					objOverrideDetailsConfig.setMinTimeHours(0);
					objOverrideDetailsConfig.setMinTimeMinutes(0);
					objOverrideDetailsConfig.setMaxTimeHours(0);
					objOverrideDetailsConfig.setMaxTimeMinutes(0);
				} else {
					objOverrideDetailsConfig.setMinTimeDays(0);
					objOverrideDetailsConfig.setMinTimeHours(0);
					objOverrideDetailsConfig.setMinTimeMinutes(0);
					objOverrideDetailsConfig.setMaxTimeDays(0);
					objOverrideDetailsConfig.setMaxTimeHours(0);
					objOverrideDetailsConfig.setMaxTimeMinutes(0);
					objOverrideDetailsConfig.setNetworkBypass(cbNetworkBypassTime.getSelected());

				}
				UIFwResponse pr = (UIFwResponse)cntl.submitRequest(request);
				
				if (pr.getForwardCfg().getName().equalsIgnoreCase("success")||
						(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))||
						(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))) {
					if(pr.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}else if(pr.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")){
						BDialog.open(BOccAndOverrideScreenPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
								 BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"), 1, BDialog.WARNING_ICON);
					}
					
					lblOccupiedSettingStatus.setText(((BString) sessionObjOccOverrideConfig
							.get("occupiedStatusLabel")).getString());
					lblUnOccupiedSettingStatus.setText(((BString) sessionObjOccOverrideConfig
							.get("unOccupiedStatusLabel")).getString());
					lblStandbySettingStatus.setText(((BString) sessionObjOccOverrideConfig
							.get("standbyStatusLabel")).getString());

					overrideSettingsDialog.close();
				 
				}else{
					String strErrorCode  = pr.getForwardCfg().getName();
					// A null forward name shows no message, and the dialog stays open.
					if(strErrorCode != null)
						BDialog.error(overrideSettingsDialog, (new BUtilityClass()).getTextFromLexicon("BOccAndOverrideScreenPane." + strErrorCode));
				}

			}

		}.subscribe(btSettingsOk);

		/*
		 * Widget subscriber for override settings cancel button
		 */
		new WidgetSubscriber() {
			// Cancel closes the dialog without sending a request, so nothing from it reaches the
			// session.
			public final void actionPerformed(BWidgetEvent event) {
				overrideSettingsDialog.close();
			}

		}.subscribe(btSettingsCancel);
	}

	/**
	 * Clears all six duration spinners. The radio and bypass handlers call it before setting a new
	 * widget state.
	 */
	private final void clearAllOverrideSettingsValues() {

		spnMinTimeDays.clearValue();
		spnMinTimeHours.clearValue();
		spnMinTimeMinutes.clearValue();
		spnMaxTimeDays.clearValue();
		spnMaxTimeHours.clearValue();
		spnMaxTimeMinutes.clearValue();

	}

	/**
	 * Change Override Settings GUI widgets status
	 */
	private final void changeOverrideSettingsWidgetStatus(int iOverrideType,
			BOverrideDetailsConfig objOverrideDetailsGuiTemp) {

		// Sets the dialog's enabling for an override type, and network bypass takes priority over
		// the type. With bypass set, every spinner and its labels are disabled while the bypass
		// box stays enabled and selected. Without bypass, the box is hidden for unoccupied and
		// standby and shown only for occupied. Types 1 and 2 enable their own spinners and reset
		// them to defaults: 3 h 0 min for both limits in hours, 1 day for both in days.
		boolean isNetworkBypassTime = objOverrideDetailsGuiTemp.isNetworkBypass();

		if (isNetworkBypassTime) {
			// Network Bypass Time is selected
			bpTimedOverrideDetails.setEnabled(true);
			cbNetworkBypassTime.setEnabled(true);
			cbNetworkBypassTime.setSelected(isNetworkBypassTime);

			lblMinTimeHours.setEnabled(false);
			spnMinTimeHours.setEnabled(false);
			lblMaxTimeHours.setEnabled(false);
			spnMaxTimeHours.setEnabled(false);
			lblMinTimeMinutes.setEnabled(false);
			spnMinTimeMinutes.setEnabled(false);
			lblMaxTimeMinutes.setEnabled(false);
			spnMaxTimeMinutes.setEnabled(false);

			lblMinTimeDays.setEnabled(false);
			spnMinTimeDays.setEnabled(false);
			lblMaxTimeDays.setEnabled(false);
			spnMaxTimeDays.setEnabled(false);

			lblMinTime.setEnabled(false);
			lblMaxTime.setEnabled(false);
			lblOverrideDlgNote.setEnabled(false);
		} else if (iOverrideType == 0) {
			// Continuous Override Type is selected
			if(!"occupied".equals(activeOverrideSetting)){
				cbNetworkBypassTime.setVisible(false);
				cbNetworkBypassTime.setSelected(false);
			}else{
				// For occupied, the continuous type shows the bypass box but disables and clears
				// it.
				cbNetworkBypassTime.setEnabled(false);
				cbNetworkBypassTime.setSelected(false);
				cbNetworkBypassTime.setVisible(true);
			}
			         
			bpTimedOverrideDetails.setEnabled(false);

			lblMinTimeHours.setEnabled(false);
			spnMinTimeHours.setEnabled(false);
			lblMaxTimeHours.setEnabled(false);
			spnMaxTimeHours.setEnabled(false);
			lblMinTimeMinutes.setEnabled(false);
			spnMinTimeMinutes.setEnabled(false);
			lblMaxTimeMinutes.setEnabled(false);
			spnMaxTimeMinutes.setEnabled(false);

			lblMinTimeDays.setEnabled(false);
			spnMinTimeDays.setEnabled(false);
			lblMaxTimeDays.setEnabled(false);
			spnMaxTimeDays.setEnabled(false);

			lblMinTime.setEnabled(false);
			lblMaxTime.setEnabled(false);
			lblOverrideDlgNote.setEnabled(false);

		} else if (1 == iOverrideType) {
			// Timed Override In Hours Type is Selected
			if(!"occupied".equals(activeOverrideSetting)){
				cbNetworkBypassTime.setVisible(false);
				cbNetworkBypassTime.setSelected(false);
			}else{
				cbNetworkBypassTime.setEnabled(true);
				cbNetworkBypassTime.setVisible(true);
				cbNetworkBypassTime.setSelected(false);
			}

			lblMinTime.setEnabled(true);
			lblMaxTime.setEnabled(true);
			lblOverrideDlgNote.setEnabled(true);
			bpTimedOverrideDetails.setEnabled(true);

			lblMinTimeDays.setEnabled(false);
			spnMinTimeDays.setEnabled(false);
			lblMaxTimeDays.setEnabled(false);
			spnMaxTimeDays.setEnabled(false);

			lblMinTimeHours.setEnabled(true);
			spnMinTimeHours.setEnabled(true);
			spnMinTimeHours.setValue(3);
			lblMaxTimeHours.setEnabled(true);
			spnMaxTimeHours.setEnabled(true);
			spnMaxTimeHours.setValue(3);
			lblMinTimeMinutes.setEnabled(true);
			spnMinTimeMinutes.setEnabled(true);
			spnMinTimeMinutes.setValue(0);
			lblMaxTimeMinutes.setEnabled(true);
			spnMaxTimeMinutes.setEnabled(true);
			spnMaxTimeMinutes.setValue(0);

		} else if (2 == iOverrideType) {
			// Timed Override In Days Type is Selected
			if(!"occupied".equals(activeOverrideSetting)){
				cbNetworkBypassTime.setVisible(false);
				cbNetworkBypassTime.setSelected(false);
			}else{
				cbNetworkBypassTime.setEnabled(true);
				cbNetworkBypassTime.setVisible(true);
				cbNetworkBypassTime.setSelected(false);
			}

			lblMinTime.setEnabled(true);
			lblMaxTime.setEnabled(true);
			lblOverrideDlgNote.setEnabled(true);
			bpTimedOverrideDetails.setEnabled(true);

			lblMinTimeHours.setEnabled(false);
			spnMinTimeHours.setEnabled(false);
			lblMaxTimeHours.setEnabled(false);
			spnMaxTimeHours.setEnabled(false);
			lblMinTimeMinutes.setEnabled(false);
			spnMinTimeMinutes.setEnabled(false);
			lblMaxTimeMinutes.setEnabled(false);
			spnMaxTimeMinutes.setEnabled(false);

			lblMinTimeDays.setEnabled(true);
			spnMinTimeDays.setEnabled(true);
			spnMinTimeDays.setValue(1);
			lblMaxTimeDays.setEnabled(true);
			spnMaxTimeDays.setEnabled(true);
			spnMaxTimeDays.setValue(1);

		}

	}

	/**
	 * Set GUI Widgets Reference in the Occupancy & Override Screen Pane
	 */
	private final void setAllWidgetReference(BWidget objWidget) {

		// reference for BLabels
		lblOccAndOverride = (BLabel) objWidget.get("Occupancy_and_Override_Label");
		// Each widget is found by its child name in the supplied layout and cast, so the names
		// must match the layout. This method also styles the title and preview lines, groups the
		// three status radios, builds the simulated display and takes its keys.
		lblOccAndOverride.setFont(BFont.make("bold 12pt sans-serif"));
		lblOccAndOverrideTopLine = (BLabel) objWidget.get("Occupancy_and_Override_topLine");
		lblOccAndOverrideTopLine.setBackground(BBrush.makeSolid(BColor.black)); 

		// reference for BButton
		btShowAdvSettings = (BButton) objWidget.get("Hide_Advanced_Settings_For_Occ");

		// reference for Enable Occupancy Override Border Area
		cbEnableOccOverride = (BCheckBox) objWidget.get("Enable_Occupied_Chk");
		cbEnableOccOverride.setText("Enable Occupancy Override");
		bpEnableOccOverride = (BBorderPane) objWidget.get("Enable_Occupancy_Override");
		lblSelectValidStateOverride = (BLabel) objWidget.get("Select_the_valid_State_Override");
		cbOccupied = (BCheckBox) objWidget.get("Occupied_Chk");
		cbUnOccupied = (BCheckBox) objWidget.get("Un_Occupied_Chk");
		cbStandby = (BCheckBox) objWidget.get("StandBy_Chk");

		btOccupiedSettings = (BButton) objWidget.get("Btn_Occupied_Settings");
		btUnOccupiedSettings = (BButton) objWidget.get("Btn_UnOccupied_Settings");
		btStandbySettings = (BButton) objWidget.get("Btn_StandBy_Settings");

		lblOccupiedSettingStatus = (BLabel) objWidget.get("lbl_occupied_setting_status");
		lblOccupiedSettingStatus.setHalign(BHalign.left);

		lblUnOccupiedSettingStatus = (BLabel) objWidget.get("lbl_unoccupied_setting_status");
		lblUnOccupiedSettingStatus.setHalign(BHalign.left);

		lblStandbySettingStatus = (BLabel) objWidget.get("lbl_standby_setting_status");
		lblStandbySettingStatus.setHalign(BHalign.left);
		
		rbShowEffectiveOccStatus = (BRadioButton)objWidget.get("Rdo_Show_Effective_Occupancy_Status");
		// Each status radio gets a ToggleCommand. Adding all three to one ToggleCommandGroup makes
		// their selection mutually exclusive.
		rbShowEffectiveOccStatus.setCommand(new ToggleCommand(rbShowEffectiveOccStatus, "showEffectiveOccStatus"), false, false);
		
		rbShowOccOverrideStatus = (BRadioButton)objWidget.get("Rdo_Show_Occupancy_Override_Status");
		rbShowOccOverrideStatus.setCommand(new ToggleCommand(rbShowOccOverrideStatus, "showOccOverrideStatus"), false, false);
		
		rbDoNotShowOccOrOverrideStatus = (BRadioButton)objWidget.get("Rdo_Do_Not_Show_Occupancy_or_Override_Status");
		rbDoNotShowOccOrOverrideStatus.setCommand(new ToggleCommand(rbDoNotShowOccOrOverrideStatus, "doNotShowOccOrOverrideStatus"), false, false);
		

		selectOccStatusGroup = new ToggleCommandGroup();
		selectOccStatusGroup.add((ToggleCommand)rbShowEffectiveOccStatus.getCommand());
		selectOccStatusGroup.add((ToggleCommand)rbShowOccOverrideStatus.getCommand());
		selectOccStatusGroup.add((ToggleCommand)rbDoNotShowOccOrOverrideStatus.getCommand());
		
		// reference for Occupancy Value Area
		bpOccupancyValue = (BBorderPane) objWidget.get("Occupancy_Values");
		lblOccupiedValue = (BLabel) objWidget.get("lblOccupied");
		lblUnOccupiedValue = (BLabel) objWidget.get("lblUnoccupied");
		lblBypassValue = (BLabel) objWidget.get("lblBypass");
		lblStandbyValue = (BLabel) objWidget.get("lblStandby");
		lblNullValue = (BLabel) objWidget.get("lblNull");
		
		tfOccupiedValue = (BIntegerTextField) objWidget.get("Occupied_Txt");
		tfUnOccupiedValue = (BIntegerTextField) objWidget.get("Unoccupied_Txt");
		tfBypassValue = (BIntegerTextField) objWidget.get("Bypass_Txt");
		tfStandbyValue = (BIntegerTextField) objWidget.get("Standby_Txt");
		tfNullValue = (BIntegerTextField) objWidget.get("Null_Txt");
			
		// Reference for lblPreivewLine
		lblPreivewLine = (BLabel) objWidget.get("lblOcc_PreviewLine"); 
		lblPreivewLine.setBackground(BBrush.makeSolid(BColor.black));		

		// Reference for Preview Segments
		bpDisplaySegments = (BBorderPane) objWidget.get("Occ_display_segments");
		// The simulated display is created here, so every preview method depends on this method
		// having run.
		objDisplaySegments = new BDisplaySegments();
		previewWidget = objDisplaySegments.init();
		bpDisplaySegments.setContent(previewWidget);
	        bpDisplaySegments.setBorder(BBorder.none);
	        
	    btLeftKey = objDisplaySegments.getLeftKey();
	    
		btMiddleKey = objDisplaySegments.getMiddleKey();
		
		btRightKey = objDisplaySegments.getRightKey();
		
		lblRightKeyNext = objDisplaySegments.getNextKeyReference();
		lblMiddleKeyCancel = objDisplaySegments.getMiddleKeyCancelReference();
		
		// disabling up key
		btLeftKey.setEnabled(false);
} 

	/**
	 * Start state for the preview and dialogs: nothing shown, no cancel or override recorded, no
	 * active settings dialog, and the home screen.
	 */
	private final void initializeState() {

		occupiedShown = false;
		unOccupiedShown = false;
		standbyShown = false;
		isOverrideCancelled = false;
		isOverridden = false;
		activeOverrideSetting = null;
		currentScreen = HOME_SCREEN;

	}

	/**
	 * Constructor
	 */
	public BOccAndOverrideScreenPane() {
		// The constructor sets only the preview state; widgets, controller and session arrive
		// later through makeStaticReferences.
		initializeState();
	}	
}

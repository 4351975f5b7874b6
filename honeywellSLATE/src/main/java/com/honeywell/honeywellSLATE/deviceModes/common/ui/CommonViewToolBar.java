/*
 * Builds and drives a controller view's toolbar for switching a device between engineering, online
 * debugging and simulation modes, pausing and resuming simulation, forcing input values, selecting
 * watch points and showing job progress. getViewToolBar adds each button once per toolbar, keyed
 * by slot name, and enableDisableModes and enableDisableSimStates then set each button's enabled
 * and selected state from the device's effective mode and state; handleToolbarEvents runs those
 * refreshes when device events arrive. The inner command classes call back into ChangePiranhaMode
 * and ChangePiranhaState, which check the device and then ask it to change. Point selection fills
 * the shared ords, points and flags arrays, sets user-defined flag bits on slots and rebuilds the
 * watch-window list. updateDebugPointList keeps per-workbench counts of the open wire-sheet tabs
 * for this device.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.util.WatchSideBarUtil;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.BDebugSubscriptionComp;
import com.honeywell.honeywellSLATE.deviceModes.simulation.ui.BSimulationTypeDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BValidationReport;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbComponentView;

/**
 * The CommonViewToolBar class represents the common toolbar buttons for all
 * supported controllers
 * 
 */
public class CommonViewToolBar
{
	/**
	 * Facet key read by getSelectSlotPropType; its value is parsed as an integer that decides how
	 * a slot is treated during point selection.
	 */
	public static String PROPTYPE = "PropType"; 
	/**
	 * Parent network-object name, matched ignoring case, that makes a non-constant input point
	 * selectable without any link check.
	 */
	public static String NCITEMPSETPOINT = "nciTempSetPts";
	
	/**
	 * Device this toolbar serves. The code casts it to IDeviceMode,
	 * IOnlineNetworkInterfaceHandler, ISpyderValidate and BComponent, so the object must implement
	 * all of them, and nearly every method needs it to be non-null.
	 */
	private ISpyderDevice objDevice = null;
	/**
	 * The device's ControlProgram child. getViewToolBar sets it, and the connection checks fetch
	 * it again when it is still null.
	 */
	private BApplicationLogic objApplicationLogic = null;
	
	/**
	 * Declaration of all UI component. These objects are Toolbar buttons
	 */
	private BWbComponentView view = null;

	/**
	 * Button fields are assigned only when getViewToolBar creates the button. disableModeButtons,
	 * enableDisableModes and the command setters therefore need that call to have built the
	 * buttons on this instance first.
	 */
	private BToggleButton objOdButton = null;
	
	private BToggleButton objSimButton = null;
	
	private BButton objSimTypeButton = null;
	
	private BButton objForcePointButton = null;
	
	private BButton objSelectPointButton = null;
	
	private BButton objStopButton = null;
	
	private BButton objResumeButton = null;
	
	private BButton objPauseButton = null;
	
	private BButton objValidateButton = null;
	
	/**
	 * Command fields are exposed through the getters further down, so other code can reach the
	 * toggle and stop commands.
	 */
	private oDCommand objOdCommand = null;
	
	private SimCommand objSimCommand = null;
	
	private StopCommand objStopCommand = null;
	
	private ValidateCommand objValidateCommand = null;
	
	private ForceInputConfigCommand objForceInputConfigCommand = null;
	
	private SelectPtCommand objSelectPtCommand = null;

	
	/* Localization Object */
	public Lexicon lx = null;

	/**
	 * Resource manager cached from the application logic. While it is null, the connection checks
	 * report false.
	 */
	private BIResourceManager objIResourceManager = null;

	/**
	 * Components resolved by the last SelectPtCommand run, one for each linked-component ord.
	 */
	private BComponent[] objLinkedComps = null;
	
	/**
	 * Location of the point-selection dialog XML, set in initFields from this module's name.
	 */
	private String sPointSelectionXmlPath = null;
	
	/**
	 * Keys (ord/slot) of compared points whose selection flag matches the stored one, as filled by
	 * getCommonPoints.
	 */
	private ArrayList commonPointList = null;
	/**
	 * Keys of compared points whose selection flag differs from the stored one.
	 */
	private ArrayList modifiedList = null;
	
	/**
	 * Task progress button. addTaskProgressButton creates it once per toolbar, and
	 * updateTaskProgressButton gives it a new command on each refresh.
	 */
	private BButton objTaskProgressIcon;
	
	/**
	 * Parallel arrays: entry i of ords, points and flags describes one slot of one component. Both
	 * populate methods replace ords and points, but only populateOnlineSelPtArrays fills flags,
	 * with 1 for selected and 0 otherwise. All three are null until the first populate call.
	 */
	Array ords;
	Array points;
	Array flags;
	
	/**
	 * Result of the last retain-point-values decision returned by handleRetainingOfPointValues.
	 */
	int nButtonClicked = 2;

	/**
	 * Mode the device had when ChangePiranhaMode was last entered.
	 */
	BPiranhaModeEnum objPrevModeEnum = null;
	
	/**
	 * Ordinal of the mode passed to the last InvokeUI call, or -1 before any call.
	 */
	int iCurrentMode = -1;
	
	/* Points currently shown in the watch window */ 
	private BComponent watchWindowList = null;

	
	/**
	 * Gets the tool bar buttons to show in view.
	 * 
	 * @param view -
	 *            reference to the Wire Chart View
	 * @param tool -
	 *            list of toolbar button
	 * @return Requested list of toolbar button
	 */
	public BToolBar getViewToolBar(BWbComponentView view, BToolBar tool)
	{
		// Creates a toolbar when none is passed, then adds each button only if no slot of that
		// name exists yet. Calling this again on the same toolbar therefore adds nothing twice and
		// keeps the earlier button objects. Mode, simulation, force and select buttons appear only
		// for a loaded device or one in engineering mode, and only while the application logic
		// exists and is not loaded. The task progress button is added in every case.
		this.view = view;
		if (tool == null){
			tool = new BToolBar();
		}
		// Mode buttons only for loaded devices or devices in engineering mode
		if(objDevice.isLoaded() || SpyderRegistry.isDeviceInEnggMode(objDevice)){
			// The application logic is looked up by the child name ControlProgram. A device
			// without it gets only the first separator and the task button.
			objApplicationLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");	
			
			if (objApplicationLogic != null)
		    {
		    			    	
				objIResourceManager = objApplicationLogic.getResourceManagerObject();
		    }
			
			if (tool.get("Separator1") == null){
				tool.add("Separator1", new BSeparator());
			}
			
			if((objApplicationLogic != null && !objApplicationLogic.isLoaded())){
				
				if (tool.get("OnlineDebuggingModeButton") == null){
				
					// Both mode buttons are toggle buttons; the debug toggle is created disabled
					// here.
					objOdCommand = new oDCommand(view, "Debug");
					objOdButton = new BToggleButton(objOdCommand,
							false, true);
					objOdButton.setFocusTraversable(false);
					tool.add("OnlineDebuggingModeButton", objOdButton);
					objOdButton.setEnabled(false);
				}
				
				if (tool.get("SimulationModeButton") == null){
				
					objSimCommand = new SimCommand(view, "Simulate");
					objSimButton = new BToggleButton(objSimCommand,
							false, true);
					objSimButton.setFocusTraversable(false);
					tool.add("SimulationModeButton", objSimButton);
				}
				
				//Separator2
				
				if (tool.get("Separator2") == null){
					tool.add("Separator2", new BSeparator());
				}
				
				
				if (tool.get("SimulationTypeButton") == null){
					
					SimulationTypeCommand simulationTypeCommand = new SimulationTypeCommand(view, "SimulationSettings");
					objSimTypeButton = new BButton(simulationTypeCommand, false, true);
					objSimTypeButton.setFocusTraversable(false);
					tool.add("SimulationTypeButton", objSimTypeButton);
					
				}
				
				//Separator3
				if (tool.get("Separator3") == null){
					tool.add("Separator3", new BSeparator());
				}
			     
				if (tool.get("ForceInputConfigButton") == null){
				
					objForceInputConfigCommand = new ForceInputConfigCommand(view, BUtilityClass.lx.getText("ForceInputConfig"));
					// Icons are loaded from this module's icons folder through a local module ord
					// built from the mode enum's module name.
					objForcePointButton = new BButton(BImage.make(BOrd.make("local:|module://" +
							BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
							"/icons/force_write_nvs.png")), "");
					objForcePointButton.setFocusTraversable(false);
					objForcePointButton.setCommand(objForceInputConfigCommand, false, true);
					
					// The force button is created disabled in engineering mode and enabled in any
					// other mode; enableDisableModes later applies the same rule for each mode it
					// handles.
					if(BPiranhaModeEnum.EngineeringMode == ((IDeviceMode)objDevice).getEffectiveMode()){
						
						objForcePointButton.setEnabled(false);
					}else{
						objForcePointButton.setEnabled(true);
					}
					
					tool.add("ForceInputConfigButton", objForcePointButton);
				}
				
				if (tool.get("SelectPointButton") == null){
					
					objSelectPtCommand =  new SelectPtCommand(view, "SelectPt");
					objSelectPointButton = new BButton(BImage.make(BOrd.make("local:|module://" +
							BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
					"/icons/select_points.png")), "");
					objSelectPointButton.setFocusTraversable(false);
					objSelectPointButton.setCommand(objSelectPtCommand, false, true);
					tool.add("SelectPointButton", objSelectPointButton);
				}
				
				if (tool.get("Separator4") == null)
				{
					tool.add("Separator4", new BSeparator());
				}
				
				if (tool.get("StopButton") == null){
				
					objStopCommand = new StopCommand(view, "Stop");
					objStopButton = new BButton(BImage.make(BOrd.make("local:|module://" +
							BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
					"/icons/stop.png")));	
					
					objStopButton.setFocusTraversable(false);
					objStopButton.setCommand(objStopCommand, false, true);
					tool.add("StopButton", objStopButton);
				}
				
				if (tool.get("PauseButton") == null){
				
					PauseCommand pauseCommand =  new PauseCommand(view, "Pause");
					objPauseButton = new  BButton(BImage.make(BOrd.make("local:|module://" +
							BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
					"/icons/pause.png")), "");
					objPauseButton.setFocusTraversable(false);
					objPauseButton.setCommand(pauseCommand, false, true);
					tool.add("PauseButton", objPauseButton );
				}
				
				if (tool.get("ResumeButton") == null){
				
					ResumeCommand resumeCommand = new ResumeCommand(view, "Resume");
					objResumeButton = new  BButton(BImage.make(BOrd.make("local:|module://" +
							BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
					"/icons/resume.png")), "");
					objResumeButton.setFocusTraversable(false);
					objResumeButton.setCommand(resumeCommand, false, true);
																			
					tool.add("ResumeButton", objResumeButton );	
				}
				
				if (tool.get("Separator5") == null){
					tool.add("Separator5", new BSeparator());
				}
				
				// Once all buttons exist, this sets their initial enabled and selected state from
				// the device's current mode and simulation state.
				enableDisableModes();
				enableDisableSimStates();
			}			
		}			
		addTaskProgressButton(tool);
		updateTaskProgressButton();

		return tool;
	}
			
	/**
	 * Disables every mode and simulation button and clears both toggles while a mode change runs.
	 * Each button field must be non-null, which holds only after getViewToolBar has built the
	 * buttons on this instance.
	 */
	public void disableModeButtons(){
		
		objOdButton.setEnabled(false);
		objSimButton.setEnabled(false);
		objSimTypeButton.setEnabled(false);
		objSelectPointButton.setEnabled(false);
		objStopButton.setEnabled(false);
		objPauseButton.setEnabled(false);
		objResumeButton.setEnabled(false);
		objForcePointButton.setEnabled(false);
		objOdButton.setSelected(false);
		objSimButton.setSelected(false);
	}
	
	/**
	 * Maps the effective mode ordinal onto the buttons. Ordinal 0 (engineering) enables Simulate,
	 * settings and select and disables Stop, Pause, Resume and Force. Ordinal 1 (online debugging)
	 * selects the debug toggle and enables Stop and Force. Ordinal 3 (simulation) selects the
	 * simulate toggle and enables Stop and Force. Any other ordinal leaves the buttons as they
	 * were, and nothing happens when the application logic is missing or loaded.
	 */
	public void enableDisableModes() {

		if (objApplicationLogic != null && !objApplicationLogic.isLoaded()) {
			int mode = ((IDeviceMode)objDevice).getEffectiveMode().getOrdinal();

			switch (mode) {
			case 0:
				// Engineering mode
				
				objSimButton.setEnabled(true);
				objSimTypeButton.setEnabled(true);
				objSelectPointButton.setEnabled(true);
				objStopButton.setEnabled(false);
				objPauseButton.setEnabled(false);
				objResumeButton.setEnabled(false);
				objOdButton.setSelected(false);
				objSimButton.setSelected(false);
				objForcePointButton.setEnabled(false);				
				break;

			case 1:
				// Online debugging mode
				
				objOdButton.setEnabled(false);
				objSimButton.setEnabled(true);
				objSimTypeButton.setEnabled(true);
				objSelectPointButton.setEnabled(true);
				objStopButton.setEnabled(true);
				objPauseButton.setEnabled(false);
				objResumeButton.setEnabled(false);
				objOdButton.setSelected(true);
				objSimButton.setSelected(false);
				objForcePointButton.setEnabled(true);
												
				break;

			case 3:
				// Simulation mode
				objSimButton.setEnabled(false);
				objStopButton.setEnabled(true);
				// Pause and Resume are switched off for every handled mode.
				// enableDisableSimStates, called after this from getViewToolBar and on state
				// events in simulation, decides which of them to enable.
				objPauseButton.setEnabled(false);
				objResumeButton.setEnabled(false);
				objSimTypeButton.setEnabled(true);
				objSelectPointButton.setEnabled(true);
				objForcePointButton.setEnabled(true);
				objOdButton.setSelected(false);
				objSimButton.setSelected(true);
				break;
			}
		}
	}

	/**
	 * Enables Pause for state ordinals 0 and 3 and Resume for ordinal 2, each time disabling the
	 * other; any other ordinal leaves both unchanged. The mode is not checked here, so
	 * getViewToolBar's call applies this in every mode, while handleToolbarEvents calls it only in
	 * simulation mode.
	 */
	public void enableDisableSimStates() {

		int state = ((IDeviceMode)objDevice).getEffectiveState().getOrdinal();

		// Enable/disable pause and resume button based on current
		// state
		switch (state) {
		case 0:
			
			objPauseButton.setEnabled(true);
			objResumeButton.setEnabled(false);
			
			break;
		case 2:
			
			objPauseButton.setEnabled(false);
			objResumeButton.setEnabled(true);
								
			break;
		case 3:
			
			objPauseButton.setEnabled(true);
			objResumeButton.setEnabled(false);
			break;
		}
	}


	/*
	 * Leaves the current mode, optionally after asking the user for
	 * confirmation.
	 */
	public int modeCleanUp(boolean showDialog, BPiranhaModeEnum modeEnumCtx) {

		// Returns -1 when no dialog is shown, otherwise the dialog's YES, NO or CANCEL value. YES
		// switches to modeEnumCtx and drops the device from the watch sidebar, and CANCEL returns
		// at once. NO skips the mode change but, like YES, still falls through to the debug
		// unsubscription below when the device was debugging. Without a dialog the mode change is
		// requested directly.
		int selectedValue = -1;
		// The mode is read before any change, so the unsubscription below is based on the mode
		// being left, not the new one.
		BPiranhaModeEnum piranhaModeEnum = ((IDeviceMode)objDevice).getEffectiveMode();

		if (showDialog) {

			String sMessage = null;

			BWidget w = null;
			// Any mode other than online debugging, including engineering, gets the
			// simulation-stop message.
			if (piranhaModeEnum.equals(BPiranhaModeEnum.OnlineDebuggingMode)) {
				sMessage = BUtilityClass.lx.getText("ModeCleanUp.DebugStop");
			} else {
				sMessage = BUtilityClass.lx.getText("ModeCleanUp.SimulationStop");
			}
			String sTitle = BUtilityClass.lx.getText("ModeCleanUp.title");

			selectedValue = BDialog.open(w, sTitle, sMessage, BDialog.YES | BDialog.NO | BDialog.CANCEL, BDialog.QUESTION_ICON);

			if (BDialog.YES == selectedValue) {
				((IDeviceMode)objDevice).modeChangeAction(modeEnumCtx);
				WatchSideBarUtil.removeDeviceFromWatchSideBar((BComponent)objDevice);
			} else if (BDialog.CANCEL == selectedValue) {

				// user wishes to cancel selection
				return selectedValue;
			}
		} else {
			((IDeviceMode)objDevice).modeChangeAction(modeEnumCtx);
		}

		// Unsubscribe the debug subscriber
		if (piranhaModeEnum.equals(BPiranhaModeEnum.OnlineDebuggingMode)) {

			// The registry cleanup is keyed by the device's virtual file name and runs only when a
			// debug subscriber was registered.
			Subscriber debugSubscriber = SpyderRegistry.getDebugSubscriber(objDevice);

			if (debugSubscriber != null) {

				debugSubscriber.unsubscribeAll();
				// Remove the device from the debug registry
				SpyderRegistry.cleanUpDebugRegistry(objDevice.getVirtualFileName().toString());
			}
		}

		return selectedValue;
	}

	/**
	 * Fit for select point component
	 * 
	 * @param comp
	 * @param isConnectedCheck
	 * @return true if component belong to select point
	 */
	public boolean isSelectPointComponent(BHoneywellComponent comp, boolean isConnectedCheck) {
		
		// Alarms are judged by their links alone. Any other component qualifies as soon as one of
		// its slots passes isSelectPointSlot, scanned in slot order, so a component whose slot
		// array is empty gives false.
		if (comp instanceof BAlarm) {
			return isSelectPointComponent((BAlarm) comp);
		}else{
		
		Slot slots[] = comp.getSlotsArray();
		if (slots == null)
			return false;
		for (int i = 0; i < slots.length; i++) {
			boolean res = isSelectPointSlot(comp, slots[i], isConnectedCheck);
			if (res)
				return true;
		}
		return false;
		}
	}
	
	/**
	 * An alarm qualifies only when its parent is a BIMacro and at least one of its links resolves,
	 * through that controller model's application manager, to an actual source component. Null
	 * links are skipped.
	 */
	private final boolean isSelectPointComponent(BAlarm alarm) {
		BComplex parent = alarm.getParent();
		if (parent == null)
			return false;
		if (!(parent instanceof BIMacro))
			return false;
		BIMacro spyderParent = (BIMacro) parent;
		
		BLink[] links = alarm.getLinks();
		if(links == null || links.length <=0)
			return false;
		
		BIApplicationManager appManager = BUtilityClass.getModelFactoryReference(spyderParent.getControllerModel()).getApplicationManager();

		for (int i = 0; i < links.length; i++) {
			if (links[i] != null) {
				BComponent tmpComp = appManager.getActualSourceComponent(links[i], alarm, links[i].getTargetSlotName());
				if (tmpComp != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fit for Select point slot
	 * 
	 * @param comp
	 * @param slot
	 * @param isConnectedCheck
	 * @return true if Slot belong to select point
	 */
	public boolean isSelectPointSlot(BHoneywellComponent comp, Slot slot, boolean isConnectedCheck) {
		
		// Alarms use the static variant, which checks only PropType. For other components,
		// PropType -1 (absent or unreadable), 4 and 5 share one rule: a slot flagged
		// user-defined-2 qualifies at once, otherwise it needs IsSlotConnected. PropType 6 always
		// qualifies and every other value never does. Example: PropType 5 on an unflagged slot
		// with isConnectedCheck false qualifies as soon as the slot has a knob and a resource
		// manager exists.
		if (comp instanceof BAlarm) {
			return isSelectPointSlot((BAlarm) comp,slot);
		}
		
		int prop = getSelectSlotPropType(slot);
		switch (prop) {
		case -1:
			// there is no value specified in facet
		case 4:
		case 5:
			if (Flags.isUserDefined2(comp, slot))
				return true;
			return IsSlotConnected(comp, slot, isConnectedCheck);
		case 6:
			return true;
		default:
			return false;
		}
	}
	
	private static final boolean isSelectPointSlot(BAlarm alarm, Slot slot) {
		// For alarms, PropType 4, 5 and 6 qualify without any flag or link check; a missing facet
		// (-1) does not qualify.
		int prop = getSelectSlotPropType(slot);
		switch (prop) {
		case 4:
		case 5:
		case 6:

			return true;
		default:
			return false;
		}
	}

	/**
	 * Fit for input point component and connectivity check with block slot
	 * 
	 * @param comp
	 * @param isConnectedCheck
	 * @return
	 */
	public boolean isSelectPointComponent(BInputPoint comp, boolean isConnectedCheck) {
		// a constant point is never selectable in online debugging or
		// engineering mode

		if (BXL10NextGenPointType.xl10_constant != comp.getPointType() ) {
			
			// Looks for a parent network object named nciTempSetPts, ignoring case. A match makes
			// the point selectable without a link check; null entries or a null array fall through
			// to IsComponentConnected.
			INetworkObject[] parents=FunctionalBlockUIUtil.getParentNwObjects(comp);
			if(parents!=null){
				for(int i=0;i<parents.length;i++){
					if(parents[i]!=null){
						String sParentName=((BComponent) parents[i]).getName();
						if(sParentName.equalsIgnoreCase(NCITEMPSETPOINT))
						{
							return true;
						}
					}
				}
			}
		}else{
			// Constant points are rejected in ordinals 0 and 1; in any other mode they go on to
			// the link check like other points.
			int mode = ((IDeviceMode)objDevice).getEffectiveMode().getOrdinal();
			// 1: online debugging, 0: engineering
			if(mode == 1 || mode == 0)
				return false;
		}
		// This connection check runs over all knobs of the component, not over one slot.
		return IsComponentConnected(comp, isConnectedCheck);
	}

	/**
	 * Return select point facet PropType number, -1 in case of exception
	 * possibility or not define in facet
	 * 
	 * @param slot
	 * @return int
	 */
	public static int getSelectSlotPropType(Slot slot) {

		// Reads the PropType facet as a string. An absent facet gives -1; a non-numeric value is
		// caught, its stack trace printed and -1 returned, so callers treat both as "no value".
		// Example: facet "6" gives 6, and "x" gives -1.
		try {
			String sPropType = slot.getFacets().gets(PROPTYPE, null);
			if (sPropType == null) {
				return -1;
			}
			return Integer.parseInt(sPropType);

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * Check for slot if it is connected or not
	 * 
	 * @param comp
	 * @param slot
	 * @param isConnectedCheck
	 * @return
	 */
	private final boolean IsSlotConnected(BComponent comp, Slot slot, boolean isConnectedCheck) {

		// Returns true at the first knob when no connection check is requested, or when the
		// application manager resolves that knob to an actual target component. A slot without
		// knobs, or a missing resource manager, gives false. The application logic and resource
		// manager are fetched lazily into the shared fields, so the ControlProgram child must
		// exist when the field is still null.
		boolean bReturnVal = false;
		Knob[] kLinks = comp.getKnobs(slot);
		
		if(objApplicationLogic==null){
			objApplicationLogic = (BApplicationLogic) ((BComponent)objDevice).get("ControlProgram");
		}

		if (objIResourceManager == null) {
			objIResourceManager = objApplicationLogic.getResourceManagerObject();
		}

		if (objIResourceManager != null) {
			BIApplicationManager appManager=BUtilityClass.getModelFactoryReference(objApplicationLogic.getControllerModel()).getApplicationManager();
			for (int iLink = 0; iLink < kLinks.length; iLink++) {
				if (!isConnectedCheck) {
					// If connection check is not needed then only we have
					// instance of point then we are good to add select point
					return true;

				} else {
					// Check for connection with block slot
					BComponent tmpInNVIVirtual = appManager.getActualTargetComponent(kLinks[iLink],comp);
					if (tmpInNVIVirtual != null) {
						return true;
					}
				}
			}
		}
		return bReturnVal;
	}

	/**
	 * This will call Select point dialog when user do select point operation,
	 * user will select appropriate slot from this dialog
	 */
	public void InvokeUI(String xmlPath, BComponent[] objPaletteChildren, CommonViewToolBar commonToolbar , BPiranhaModeEnum deviceMode) {

		// Records the mode ordinal, rebuilds ords and points from the user-defined-4 slots of the
		// given components, marks each as selected (flag 1) and opens the point-selection dialog
		// with that selection and a different-points start index of 0. Example: two components
		// with one flagged out slot each give two ords, two slot names and flags {1, 1}. The
		// commonToolbar argument is passed on to the dialog.
		iCurrentMode = deviceMode.getOrdinal();

		String strXMLsource = xmlPath;
		int differentPointsStartIndex = 0;
		int[] flagArray = null;

		BPointSelectionDialog pointSelectionDialog = new BPointSelectionDialog(view);

		// Get the components of the interested type, and their specific [out-type] slots for point-selection
		populateSimSelPtArrays(objPaletteChildren);
		// The Array instances were created with String and BOrd element types, so trim() yields
		// arrays of those types and the casts hold.
		String[] selectedSlotNames = (String[])this.points.trim();
		BOrd[] selectedPoints = (BOrd[])this.ords.trim();

		if (selectedSlotNames != null) {
			
			flagArray = new int[selectedSlotNames.length];
			
			for (int i = 0; i < selectedSlotNames.length; i++) {
				flagArray[i] = 1;
			}
		}
		pointSelectionDialog.InvokeUI(strXMLsource, objPaletteChildren, selectedPoints, selectedSlotNames, flagArray, differentPointsStartIndex, deviceMode, commonToolbar);
	}

	/**
	 * Set the selected points for current device This point will one showing up
	 * with select point UI.
	 * 
	 * @param mode
	 * @param ords
	 * @param points
	 * @param d
	 */
	public void SetPointSelection(int mode, BOrd[] ords,String[] points, int[] d, int differentPointsStartIndex) {

		// Escape the dot character to avoid hierarchy pointer interpretation

		for (int iCnt = 0; iCnt < points.length; iCnt++) {

			// Slot names are escaped in place, so the caller's array is changed. The selection is
			// stored only when the three arrays are all non-empty with equal lengths, or all
			// empty. Any other combination, such as three points, three flags and two ords, stores
			// nothing.
			points[iCnt] = SlotPath.escape(points[iCnt]);
		}

		// If either points/slot name table or the ord table is empty, this
		// means the user has indicated no points to be selected. This will be
		// indicated by empty tables.
		if (points.length != 0 && d.length != 0 && ords.length != 0
				&& points.length == d.length && points.length == ords.length) {

			StoreSimPointsInDeviceAndChangeState(ords, points, d);
		}

		else if ((points == null && d == null && ords == null) || (points.length == 0 && d.length == 0 && ords.length == 0)) {
			// no points selected, store the empty selection
			StoreSimPointsInDeviceAndChangeState(ords, points, d);
		}
	}

	/**
	 * Same rule as IsSlotConnected but over every knob of the component. It returns true at the
	 * first knob when no connection check is needed, or when any knob resolves to an actual target
	 * component, and false with no knobs or no resource manager.
	 */
	private final boolean IsComponentConnected(BComponent comp, boolean isConnectedCheck) {

		boolean bReturnVal = false;
		Knob[] kLinks = comp.getKnobs();

		if(objApplicationLogic==null){
			objApplicationLogic = (BApplicationLogic) ((BComponent)objDevice).get("ControlProgram");
		}

		if (objIResourceManager == null) {
			objIResourceManager = objApplicationLogic.getResourceManagerObject();
		}

		if (objIResourceManager != null) {
			BIApplicationManager appManager=BUtilityClass.getModelFactoryReference(objApplicationLogic.getControllerModel()).getApplicationManager();
			for (int iLink = 0; iLink < kLinks.length; iLink++) {
				if (!isConnectedCheck) {
					// If connection check is not needed then only we have
					// instance of point then we are good to add select point
					return true;

				} else {
					// Check for connection with block slot
					BComponent tmpInNVIVirtual = appManager.getActualTargetComponent(kLinks[iLink], comp);
					if (tmpInNVIVirtual != null) {
						return true;
					}
				}
			}
		}
		return bReturnVal;
	}

	/**
	 * Splits the given points that are already in the selected points array
	 * into unchanged and modified ones.
	 * 
	 * @param ords
	 * @param points
	 * @param d
	 */
	private final void getCommonPoints(BOrd[] ords, String[] points, int[] d) {

		// Compares each stored point with each given point by a key of session-relative ord, '/'
		// and slot name, matched ignoring case. A match whose flag equals the stored flag goes to
		// commonPointList; otherwise it goes to modifiedList. Both lists are recreated on each
		// call. Stored flags are indexed alongside stored ords, so this.flags must have been
		// filled by populateOnlineSelPtArrays for the same entries. Example: stored A/x with flag
		// 1 and given A/x with flag 0 lands in modifiedList.
		commonPointList = new ArrayList();
		modifiedList = new ArrayList();
		int[] oldDirtyFlagTable = null;
		BOrd[] oldOrdTable = (BOrd[]) this.ords.trim();
		String[] oldPointsTable = (String[]) this.points.trim();
		if (this.flags != null){
			oldDirtyFlagTable = new int[this.flags.size()];
			for (int i = 0; i < flags.size(); i++){
				oldDirtyFlagTable[i] = ((Integer)this.flags.get(i)).intValue();
			}
		}

		for (int i = 0; i < oldOrdTable.length; i++) {
			String strOrd1 = oldOrdTable[i].relativizeToSession().toString().trim() + '/' + oldPointsTable[i];

			for (int j = 0; j < ords.length; j++) {
				String strOrd2 = ords[j].relativizeToSession().toString().trim() + '/' + points[j];
				if (strOrd2.equalsIgnoreCase(strOrd1)) {
					if (d[j] == oldDirtyFlagTable[i]){
						commonPointList.add(strOrd2);
					}
					else{
						modifiedList.add(strOrd2);
					}
				}
			}
		}
	}

	/**
	 * Replaces the device's selected points with the given ones. It reads the current ords and
	 * points into arrays, clears the shared arrays, clears the user-defined-4 flag on points no
	 * longer selected, sets it on every new point, rebuilds the watch-window list and fires the
	 * change. The shared arrays stay empty afterwards until a populate method refills them.
	 */
	private final void StoreSimPointsInDeviceAndChangeState(BOrd[] ords, String[] points, int[] d) {

		BPiranhaMode physicalDeviceMode = ((IDeviceMode)objDevice).getObjPiranhaMode();
		BOrd[] removedOrds = (BOrd[]) this.ords.trim();
		String[] removedPoints = (String[]) this.points.trim();

		if (this.ords != null){
			this.ords.clear();
		}
		if (this.points != null){
			this.points.clear();
		}

		// With no earlier points, getRemovedPoints returns the new keys themselves. Any of those
		// already flagged is therefore cleared here and then set again by the loop below.
		Object[] removedComps = getRemovedPoints(removedOrds, removedPoints, ords, points);

		if (removedComps != null) {

			for (int i = 0; i < removedComps.length; i++) {

				// Each key has the form ord/slot. Splitting at the last '/' separates the ord
				// path, resolved relative to the device, from the slot name.
				String pointKey = removedComps[i].toString();
				int index = pointKey.lastIndexOf("/");
				String ordPath = pointKey.substring(0, index);
				String slotName = pointKey.substring(index + 1);

				BComponent comp = (BComponent) BOrd.make(ordPath).relativizeToSession().resolve((BComponent)objDevice).get();

				Slot slot = comp.getSlot(slotName);

				// The XOR runs only when the bit is set, so it always clears the bit.
				if (Flags.isUserDefined4(comp, slot)) {

					// toggle the user-defined-4 flag bit
					comp.setFlags(slot, comp.getFlags(slot) ^ Flags.USER_DEFINED_4);
				}
			}
		}

		// Builds one child component per distinct point component, named by its escaped handle
		// ord, holding a BInteger 0 property for each selected slot. Example: ords A, A, B with
		// points x, y, z give children A {x, y} and B {z}.
		BComponent bwatchpoints = new BComponent();
		BComponent entry = new BComponent();
		BInteger slotValue = BInteger.make(0);
		ArrayList alStoreOrds = new ArrayList();
		for (int iCnt = 0; iCnt < ords.length; iCnt++) {
			BComponent pointComp = null;
			String key = ords[iCnt].relativizeToSession().toString().trim();
			pointComp = (BComponent) BOrd.make(key).resolve((BComponent)objDevice).get();
			// Distinctness is by component equality, so two ords that resolve to the same
			// component share one child.
			if (!alStoreOrds.contains(pointComp)) {
				entry = new BComponent();
				entry.add(points[iCnt], slotValue);
				bwatchpoints.add(SlotPath.escape(pointComp.getHandleOrd().toString()), entry);
				alStoreOrds.add(pointComp);
			} else {
				((BComponent) bwatchpoints.get(SlotPath.escape(pointComp.getHandleOrd().toString()))).add(points[iCnt], slotValue);
			}
			Slot pointSlot= pointComp.getSlot(points[iCnt]);

			// set the user-defined-4 flag bit
			pointComp.setFlags(pointSlot, pointComp.getFlags(pointSlot) | Flags.USER_DEFINED_4);
		}

		// The previous list is emptied before the field is replaced, so any holder of the old
		// component sees no points.
		if (watchWindowList != null){
			watchWindowList.removeAll();
		}

		watchWindowList = bwatchpoints;

		// check whether watch window is open and the same device is selected
		BComponent comp = BWatchWindowSidebar.getSelectedDevice();		

		// The mode object receives the new list only when the watch sidebar is open on this same
		// device; the points-changed event is fired in every case.
		if (BWatchWindowSidebar.isSidebarOpened && comp != null && comp.equals(objDevice)) {

			physicalDeviceMode.setWatchWindowPoints(watchWindowList);
			physicalDeviceMode.setBPointsChanged(true);
		}
		WatchSideBarUtil.firePointsChangedEvent((IOnlineNetworkInterfaceHandler)objDevice);
	}

	/**
	 * Returns the ord/slot keys of the old points that are not in the new
	 * selection; without old points, the keys of the new points.
	 */
	private final Object[] getRemovedPoints(BOrd[] oldOrds, String[] oldPoints, BOrd[] newOrds, String[] newPoints) {
		// Keys are the session-relative ord, '/' and the trimmed slot name. Returns null when both
		// selections are empty. With earlier points, it returns the old keys missing from the new
		// keys, compared by exact string equality; with none, it returns all new keys. Example:
		// old A/x and A/y with new A/y gives [A/x].
		ArrayList newList = new ArrayList();
		ArrayList removedList = new ArrayList();
		ArrayList oldList = new ArrayList();

		if (newOrds.length == 0 && oldOrds.length == 0){
			return null;
		}

		if (oldOrds != null && oldOrds.length != 0) {

			for (int i = 0; i < oldOrds.length; i++) {
				String strOrd = oldOrds[i].relativizeToSession().toString();
				strOrd = strOrd + '/' + oldPoints[i].trim();
				oldList.add(strOrd);
			}

			for (int i = 0; i < newOrds.length; i++) {
				String strOrd = newOrds[i].relativizeToSession().toString();
				strOrd = strOrd + '/' + newPoints[i].trim();
				newList.add(strOrd);
			}

			oldList.removeAll(newList);
			return oldList.toArray();
		}

		for (int i = 0; i < newOrds.length; i++) {
			String strOrd = newOrds[i].relativizeToSession().toString();
			strOrd = strOrd + '/' + newPoints[i].trim();
			removedList.add(strOrd);
		}
		return removedList.toArray();
	}

	/**
	 * 
	 * Call back Method called from command of toolbar in case of user select to
	 * change the mode this will called and change the piranha mode
	 * 
	 * @param objPiranhaModeEnum
	 * @param command
	 */
	private final void ChangePiranhaMode(BPiranhaModeEnum objPiranhaModeEnum, Command command) {

		// Records the current mode as the previous one and does nothing more when the target
		// ordinal equals it. A busy device shows its error status and unticks the toggle.
		// Otherwise every mode button is disabled and the device is marked as changing mode before
		// the checks. Only a failed check or a cancelled retain dialog re-enables the buttons from
		// the unchanged mode and clears that mark.
		boolean bFailure = false;

		String sDetails = null;
		String sNotes = null;

		BWidget widget = command.getOwner();
		BPiranhaModeEnum currentMode = ((IDeviceMode)objDevice).getEffectiveMode();

		objPrevModeEnum = currentMode;
		if (currentMode.getOrdinal() != objPiranhaModeEnum.getOrdinal()) {

			if (objDevice.getBusyFlag()) {

				BDialog.message(widget, ((IDeviceMode)objDevice).getSErrorStatus());

				if (command instanceof ToggleCommand){

					ToggleCommand tc = (ToggleCommand) command;
					tc.setSelected(false);
				}

			} else {

				// Disable the mode buttons for mode change in progress
				disableModeButtons();

				if (objDevice instanceof IDeviceMode)				
					((IDeviceMode)objDevice).setModeChangeInProgress(true);

				// ordinal 1: online debugging mode
				if (1 == objPiranhaModeEnum.getOrdinal()) {
					
					// Debugging is entered only when the commissioning state is 3 and all checks
					// pass. States 2, 0 and 1 each untick the toggle and show their own error.
					int controlProgramCommissioningState = objDevice.isCommissioned().getInt();
					
					if (3 == controlProgramCommissioningState) {

						// Device fault check before subscription
						int iDevfaultBits = objApplicationLogic.getRevisionFlag(null);

						if ((iDevfaultBits & BUtilityClass.NCI_VALUES) == BUtilityClass.NCI_VALUES) {

							bFailure = true;
							sNotes = lx.getText("BXL10NextGen.NciValueError");
							
						} else if ((iDevfaultBits & BUtilityClass.SCHEDULE) == BUtilityClass.SCHEDULE) {

							bFailure = true;
							sNotes = lx.getText("BXL10NextGen.ScheduleError");
	
						} else if ((iDevfaultBits & BUtilityClass.HOLIDAY) == BUtilityClass.HOLIDAY) {
							
							bFailure = true;
							sNotes = lx.getText("BXL10NextGen.HolidayError");
							
						} else if ((iDevfaultBits & BUtilityClass.DAY_LIGHT) == BUtilityClass.DAY_LIGHT) {
							
							bFailure = true;
							sNotes = lx.getText("BXL10NextGen.DayLightError");
							
						} else if ((iDevfaultBits & BUtilityClass.RELINQUISH_DEFAULT) == BUtilityClass.RELINQUISH_DEFAULT) {
							
							bFailure = true;								
							sNotes = lx.getText("BXL10NextGen.RelinquishDefaultValueError");
							
						} else if (objDevice.isDeviceInManualMode(false)) {
							
							bFailure = true;								
							sNotes = lx.getText("BXL10NextGen.ManualModeError");
							sDetails = lx.getText("BXL10NextGen.ManualModeDetails");
									
						} else {
												
							boolean isDeviceInUseSet = false;
					
							try {
								
								// Check for Device in use flag
								isDeviceInUseSet = ((IOnlineNetworkInterfaceHandler)objDevice).isDeviceInUseSet(BUtilityClass.PIRANHA_IN_USE_NUMBER);
								
							} catch (Exception e1) {
								
								// A failure to read the in-use flag is reported as a device fault.
								// The flag stays false, so the in-use message below does not
								// overwrite it.
								bFailure = true;			
								sNotes = lx.getText("DeviceFaultError");
								sDetails = lx.getText("DeviceFaultErrorReason");
							}
							
							if (isDeviceInUseSet) {			
			
								bFailure = true;				
								sNotes = lx.getText("BXL10NextGenMenu.nviInUseError");
								sDetails = lx.getText("BXL10NextGen.DeviceInUseDetails");
							}
						}
						
						if (!bFailure) {	
	
							// The order matters: the retain decision is stored first, then the
							// debug point list is rebuilt from the open wire-sheet tabs, and only
							// then is the mode change requested.
							nButtonClicked = handleRetainingOfPointValues(widget, currentMode, objPiranhaModeEnum);
							populateDebugPointList(widget);
							((IDeviceMode)objDevice).modeChangeAction(objPiranhaModeEnum);
	
						} else {
	
							// Only the manual-mode, device-fault and in-use cases set a details
							// text, and they get the error dialog with details.
							if (sDetails != null) {
	
								BDialog.error(widget, lx.getText("BXL10NextGen.ErrorHeading"), sNotes, sDetails);
	
							} else {
	
								BDialog.error(widget, lx.getText("BXL10NextGen.ErrorHeading"), sNotes);
							}
						}
					} else if (2 == controlProgramCommissioningState) {
						
						if (command instanceof ToggleCommand)
						{
							ToggleCommand tc = (ToggleCommand) command;
							tc.setSelected(false);
						}
						bFailure = true;					
						BDialog.error(widget, lx.getText("BXL10NextGen.ErrorHeading"), lx.getText("BXL10NextGen.LogicError"));
											
					} else if (0 == controlProgramCommissioningState) {
						
						if (command instanceof ToggleCommand){
							ToggleCommand tc = (ToggleCommand) command;
							tc.setSelected(false);
						}
						bFailure = true;					
						BDialog.error(widget, lx.getText("BXL10NextGen.ErrorHeading"), lx.getText("BXL10NextGen.OfflineError"));
					
					} else if (1 == controlProgramCommissioningState) {

						if (command instanceof ToggleCommand){

							ToggleCommand tc = (ToggleCommand) command;
							tc.setSelected(false);
						}
						bFailure = true;
						BDialog.error(widget, lx.getText("BXL10NextGen.ErrorHeading"), lx.getText("BXL10NextGen.FaultError"), lx.getText("BXL10NextGen.FaultDetails"));
					}
				} else // Engineering or simulation mode
				{
					// Action for retaining points here
					nButtonClicked = handleRetainingOfPointValues(widget, currentMode, objPiranhaModeEnum);
					// Any answer but CANCEL proceeds. modeCleanUp without a dialog requests the
					// mode change and, when leaving debugging, releases the debug subscription.
					if (BDialog.CANCEL != nButtonClicked) {

						modeCleanUp(false,objPiranhaModeEnum);
						
					} else {
					
						// Cancel button clicked
						bFailure = true;
					}				
				}

				// On failure enable the mode buttons again
				if (bFailure) {	
					
					// Buttons are restored from the device's mode, which has not changed on this
					// path.
					enableDisableModes();
			
					// Enable the mode buttons after mode change
					if (objDevice instanceof IDeviceMode) {
						
						((IDeviceMode)objDevice).setModeChangeInProgress(false);
					}
				}
			}
		}
	}

		/**
		 * Rebuilds the debug subscription counts for the workbench shell that holds the given
		 * widget.
		 */
		public void populateDebugPointList(BWidget widget){

				updateDebugPointList(null, BWbShell.getWbShell(widget));
		}
		
		public void updateDebugPointList(String propertyName,BWbShell bShell){
			
			// Check for the property name
			BComponent debugList = objDevice.getDebugList();
			// With a null property name, the subscription component for this workbench, keyed by
			// its escaped identifier under the device's debug list, is created and subscribed on
			// first use or emptied otherwise. It is then refilled with one count per open
			// wire-sheet tab showing this device's macros. With a name, the matching count is
			// decreased, and its property is removed when the count is 1. Either way the mode
			// object is told its points changed.
			String ShellOrd = SpyderRegistry.getWbIdentifier();
			if(propertyName == null){
				BUtilityClass.customLease(debugList, 0);
				// Check for the Shell Ord
				BDebugSubscriptionComp debugSubscription = (BDebugSubscriptionComp)debugList.get(SlotPath.escape(ShellOrd.toString())); 
				if(debugSubscription == null){
					debugList.add(SlotPath.escape(ShellOrd), new BDebugSubscriptionComp());
					debugSubscription = (BDebugSubscriptionComp)debugList.get(SlotPath.escape(ShellOrd.toString())); 
					SpyderRegistry.getDebugSubscriber(objDevice).subscribe(debugSubscription);
				}else{
					// Remove all properties
					debugSubscription.removeAll();
					debugList.set(SlotPath.escape(ShellOrd), debugSubscription);
				}
				BUtilityClass.customLease(debugSubscription, 0);
				
				// Count the wire sheet tabs of this device per component
				ArrayList al = getFolderOrdForAllTabbedPane(bShell);

				// Tabs on the same macro add up: two open tabs for one macro leave its property at
				// 2.
				for(int iCnt =0; iCnt < al.size() & al != null; iCnt++){
					BOrd componentOrd = (BOrd)al.get(iCnt);
					if(debugSubscription.get(SlotPath.escape(componentOrd.toString())) == null){
						debugSubscription.add(SlotPath.escape(componentOrd.toString()), BInteger.make(1));
					}else{
						// Find out the component and increase it's value by one and set back to debug subscriber
						BInteger vt = (BInteger)debugSubscription.get(SlotPath.escape(componentOrd.toString()));
						BInteger valueToSet = BInteger.make(vt.getInt() + 1);
						debugSubscription.set(SlotPath.escape(componentOrd.toString()), valueToSet);
					}
				}
			}else if(propertyName != null){
				// Decrease the count of the property, remove it when it reaches zero
				BDebugSubscriptionComp debugSubscription = (BDebugSubscriptionComp)debugList.get(SlotPath.escape(ShellOrd.toString()));
				if(debugSubscription != null){
					Property[] properties = debugSubscription.getPropertiesArray();
					for(int iCnt  =0; iCnt < properties.length; iCnt++){
						// Matching is by the property's default display name, and every matching
						// property is updated.
						if(properties[iCnt].getDefaultDisplayName(null).equals(propertyName)){
							int count = ((BInteger)debugSubscription.get(properties[iCnt])).getInt();
							if(1 == count){
								debugSubscription.remove(properties[iCnt]);
							}else{
								debugSubscription.set(properties[iCnt], BInteger.make(count-1));
							}
						}
						
					}
				}
			}

			((IDeviceMode)objDevice).getObjPiranhaMode().setBPointsChanged(true);
		}
		/**
		 * Climbs from the shell's active view through parent widgets to the first tabbed pane, so
		 * the active view must sit inside one. Each tab whose content is a split wire-sheet view
		 * on a BIMacro of this device adds that macro's handle ord, duplicates included. Those
		 * duplicates let updateDebugPointList count tabs.
		 */
		public ArrayList getFolderOrdForAllTabbedPane(BWbShell bShell){

			ArrayList al = new ArrayList();
			
			// Get active view of shell, Further find out the WbComponent
			// view for all labelpane
			BWidget currBaseView = bShell.getActiveView();
			
			while(true){
				if(currBaseView instanceof BTabbedPane){
					break;
				}else{
					currBaseView = currBaseView.getParentWidget();
				}
			}
			
			((BTabbedPane) currBaseView).getSelectedLabelPane();
			
			BLabelPane[] labelPanes = getTabs((BTabbedPane)currBaseView);
			
			for(int iCnt = 0;iCnt < labelPanes.length; iCnt++){
				
				BWidget label = labelPanes[iCnt].getContent();
				
				if(label instanceof BPiranhaSplitWireSheetView){
					
					BObject currentValue = ((BWbComponentView)label).getCurrentValue();
					
					if(currentValue instanceof BIMacro){
						
						BIMacro objIFPO = (BIMacro)currentValue;
						
						if(objIFPO.getSpyder().equals(objDevice)){
							al.add(((BComponent)objIFPO).getHandleOrd());
						}
					}
				}
			}
			return al;
		 }
		/**
		 * Lists the tabbed pane's child components that are label panes, in slot order.
		 */
		public BLabelPane[] getTabs(BTabbedPane btp) 
        {
                ArrayList labelPaneArray = new ArrayList();
                SlotCursor slotCursor = btp.getProperties();

                while(slotCursor.nextComponent())
                {
                        if((slotCursor.get()) instanceof BLabelPane)
                        {
                                labelPaneArray.add((BLabelPane)slotCursor.get());
                        }
                }
                return(BLabelPane[]) labelPaneArray.toArray(new BLabelPane[labelPaneArray.size()]);
        }

	/**
	 * Asks, where needed, whether point values are retained on the mode
	 * change and persists the answer on the device.
	 */
	private final int handleRetainingOfPointValues(BWidget w, BPiranhaModeEnum fromMode, BPiranhaModeEnum toMode) {

		// From engineering or debugging to simulation, the answer is NO unless some input point is
		// overridden, in which case the user is asked; CANCEL then returns at once without saving.
		// Engineering to debugging gives -1, while debugging to engineering and any change out of
		// simulation give NO. Any other combination leaves -1. The result is stored as the
		// device's RetainPointButton integer, added on first use and set afterwards.
		int retValue = -1;
		switch (fromMode.getOrdinal()) {

		case 0:

			// Engineering mode - Eng->Sim , Eng->Debug
			if (BPiranhaModeEnum.SimulationMode == toMode) {

				retValue = BDialog.NO;

				if (isAnyInputPointOverriden(toMode)) {

					// The dialog text depends on the mode passed: here it is the target simulation
					// mode, while the debugging branch below passes the mode being left.
					retValue = openRetainingPointValuesDialog(w, toMode);

					if (retValue == BDialog.CANCEL) {
						
						return BDialog.CANCEL;
					}
				}
			} else if (BPiranhaModeEnum.OnlineDebuggingMode == toMode) {

				retValue = -1;
			}

			break;

		case 1:

			// Online debugging mode - Debug->Eng , Debug->Sim
			if (BPiranhaModeEnum.EngineeringMode == toMode) {
				
				retValue = BDialog.NO;

			} else if (BPiranhaModeEnum.SimulationMode == toMode) {

				retValue = BDialog.NO;

				if (isAnyInputPointOverriden(toMode)) {

					retValue = openRetainingPointValuesDialog(w, fromMode);

					if (retValue == BDialog.CANCEL) {
						
						return BDialog.CANCEL;
					}
				}
			}
			break;	

		case 3:

			// Simulation mode
			retValue = BDialog.NO;
			break;
		}

		// Persisting of the buttonClick for Retaining On/Off Button click code
		if (((BComponent)objDevice).get("RetainPointButton") == null) {

			((BComponent)objDevice).add("RetainPointButton", BInteger.make(retValue));

		} else {

			((BComponent)objDevice).set("RetainPointButton", BInteger.make(retValue));
		}
		return retValue;
	}

	/**
	 * Return true if any input point slot is overridden
	 * 
	 * @param nMode
	 * @return
	 */
	public boolean isAnyInputPointOverriden(BPiranhaModeEnum nMode) {

		// Gathers the application logic's children of both requested types but inspects only the
		// INPUT ones. It returns true as soon as one has an out_ForcedSlot or lowLimit child, and
		// false otherwise.
		BUtilityClass buc = new BUtilityClass();

		HashMap result = new HashMap();

		String[] typeOfComponent = {BUtilityClass.INPUT,BUtilityClass.HoneywellComponent};
		Array[] arrayOfOrds = buc.initailiseArrayOfChildComponents(typeOfComponent.length);

		Map resultList = buc.getAllChildComponentOfType(objApplicationLogic, typeOfComponent, arrayOfOrds, result);
		
		BComponent[] compFBOArray = (BComponent[])resultList.get(BUtilityClass.INPUT);
		BComponent[] compFBOFArray = (BComponent[])resultList.get(BUtilityClass.HoneywellComponent);

		for(int iCnt = 0; iCnt < compFBOArray.length; iCnt++){
			
			if(compFBOArray[iCnt].get("out_ForcedSlot") != null || compFBOArray[iCnt].get("lowLimit") != null){
				
				return true;
			}
		}
		return false;
	}

	
	/**
	 * This method used to open dialog which prompt user to save current point
	 * values from mode to another mode.
	 * 
	 * @param objView
	 * @param pme
	 * @return
	 */
	private final int openRetainingPointValuesDialog(BWidget objView, BPiranhaModeEnum pme) {

		// Offers YES, NO and CANCEL. The note text is the online/engineering one for ordinals 0
		// and 1 and the simulation one for any other ordinal.
		String strNotes = null;
		int opt = BDialog.YES | BDialog.NO | BDialog.CANCEL;

		// 1: online debugging, 0: engineering
		if (1 == pme.getOrdinal() || 0 == pme.getOrdinal()) {

			strNotes = BUtilityClass.lx.getText("RetainingOfPoint.Notes.Online_Engg");

		} else {
			strNotes = BUtilityClass.lx.getText("RetainingOfPoint.Notes.Sim");
		}

		return BDialog.open(objView, BUtilityClass.lx.getText("RetainingOfPoint.Title"), BUtilityClass.lx.getText("RetainingOfPoint.Content"), opt, BDialog.QUESTION_ICON,
				strNotes);
	}

	/**
	 * Changes the simulation state of the device if it differs.
	 */
	public void ChangePiranhaState(BPiranhaStateEnum objPiranhaState) {

		// Ordinals are compared, so the request is skipped when the device already has that state;
		// a busy device only shows its error status.
		if (((IDeviceMode)objDevice).getEffectiveState().getOrdinal() != objPiranhaState.getOrdinal()) {

			if (objDevice.getBusyFlag()) {

				BDialog.message(view, ((IDeviceMode)objDevice).getSErrorStatus());
			} else {
				((IDeviceMode)objDevice).stateChangeAction(objPiranhaState);
			}
		}
	}

	/**
	 * Replaces the command on the existing force button, which getViewToolBar must already have
	 * built.
	 */
	public void setForceInputCommand(Command command, boolean enabled,boolean newWindow){
		
		objForcePointButton.setCommand(command, enabled, newWindow);
		
	}
	/**
	 * Replaces the command on the existing select-point button, with the same precondition.
	 */
	public void setSelectPointCommand(Command command, boolean enabled,boolean newWindow){
		
		objSelectPointButton.setCommand(command, enabled, newWindow);
		
	}

	public StopCommand getObjStopCommand(){
		
		return objStopCommand;
	}
	
	public oDCommand getObjOdCommand(){
		
		return objOdCommand;
	}
	
	public SimCommand getObjSimCommand(){
		
		return objSimCommand;
	}
	
	/**
	 * Holds whatever the last SelectPtCommand run resolved, or null before any run.
	 */
	public BComponent[] getLinkedComps(){
		
		return objLinkedComps;
	}

	/**
	 * Collects the out slots flagged user-defined-3 of the given components,
	 * with a flag telling whether they are also flagged user-defined-4.
	 */
	private final void populateOnlineSelPtArrays(BComponent[] objPaletteChildren) {

		// Creates fresh ords, points and flags arrays and adds every out slot flagged
		// user-defined-3. Its flag is 1 when the slot is also flagged user-defined-4 and 0
		// otherwise. For a BSBusWallModule each slot must also pass isInoutSlotNotLinked; other
		// components skip that test. A null component array leaves all three arrays empty.
		Integer selected = Integer.valueOf(1);
		Integer notSelected = Integer.valueOf(0);
		BIResourceManager resourceManager = objApplicationLogic.getResourceManagerObject();

		ords = new Array(BOrd.class);
		points = new Array(String.class);
		flags = new Array(Integer.class);

		if (objPaletteChildren != null) {

			for (int iCnt = 0; iCnt < objPaletteChildren.length; iCnt++) {

				boolean bAdd = true;
				Slot[] outSlots = BUtilityClass.getOutSlots(objPaletteChildren[iCnt]);

				if (outSlots != null) {

					for (int iSlot = 0; iSlot < outSlots.length; iSlot++) {

						if (objPaletteChildren[iCnt] instanceof BSBusWallModule) {
							bAdd = BUtilityClass.isInoutSlotNotLinked(objPaletteChildren[iCnt], outSlots[iSlot], resourceManager);
						}
						if (bAdd && Flags.isUserDefined3(objPaletteChildren[iCnt], outSlots[iSlot])) {

							ords.add(objPaletteChildren[iCnt].getNavOrd());
							points.add(outSlots[iSlot].getName());

							if (Flags.isUserDefined4(objPaletteChildren[iCnt], outSlots[iSlot])) {
								flags.add(selected);
							} else {
								flags.add(notSelected);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Collects the out slots flagged user-defined-4 (the selected points) of
	 * the given components.
	 */
	private final void populateSimSelPtArrays(BComponent[] objPaletteChildren) {

		// Creates fresh ords and points arrays, leaves flags as they were, and adds every out slot
		// flagged user-defined-4, with the same BSBusWallModule link test as the online variant.
		ords = new Array(BOrd.class);
		points = new Array(String.class);

		BIResourceManager resourceManager = objApplicationLogic.getResourceManagerObject();

		if (objPaletteChildren != null) {

			for (int iCnt = 0; iCnt < objPaletteChildren.length; iCnt++) {

				boolean bAdd = true;
				Slot[] outSlots = BUtilityClass.getOutSlots(objPaletteChildren[iCnt]);

				if (outSlots != null) {

					for (int iSlot = 0; iSlot < outSlots.length; iSlot++) {

						if (objPaletteChildren[iCnt] instanceof BSBusWallModule) {
							bAdd = BUtilityClass.isInoutSlotNotLinked(objPaletteChildren[iCnt], outSlots[iSlot], resourceManager);
						}
						if (bAdd && Flags.isUserDefined4(objPaletteChildren[iCnt], outSlots[iSlot])) {

							ords.add(objPaletteChildren[iCnt].getNavOrd());
							points.add(outSlots[iSlot].getName());
						}
					}
				}
			}
		}
	}

	/**
	 * Opens the forced-input screen either for one component given through setInvokingObject or
	 * for every component that can be forced in the current mode. Once setInvokingObject has been
	 * called, every later run of this command uses that component.
	 */
	public class ForceInputConfigCommand extends Command {
		BComponent[] objInvokComp = null;
		BWidget owner =null;

		public CommandArtifact doInvoke() throws Exception {
			
			BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
			// Get the components of the interested type
			BComponent[] objPaletteChildren = null;
			boolean isComponentInUseSet = false;

			// Without an invoking component, the application logic is marked in use while the list
			// is built and the screen shown, and the finally block marks it not in use. With one,
			// the component's virtual parent is subscribed for the same span and unsubscribed in
			// the finally block.
			try{
				
				// Use the invoking component if one was set, otherwise all
				// components that can be forced
				if(objInvokComp == null){
					
					isComponentInUseSet = true;
					objApplicationLogic.componentInUse(); 
					objPaletteChildren = getComponentsToBeForced(((IDeviceMode)objDevice).getEffectiveMode());
				}else{
					objPaletteChildren = objInvokComp;
					if(objPaletteChildren[0] instanceof BInputPoint){
						((BInputPoint)objPaletteChildren[0]).subscribeVirtualParent();
					}else if(objPaletteChildren[0] instanceof BHoneywellComponent){
						((BHoneywellComponent)objPaletteChildren[0]).subscribeVirtualParent();
					}
				}
				if(objPaletteChildren != null){
					
					new BForcedInputValueScreen().popUpScreen(objPaletteChildren, (IDeviceMode)objDevice, owner);
				}else{
					
					BDialog.warning(owner, "Force Input Configuration Warning", "No Components available to do force write");
				}
			}finally{
				
				if(isComponentInUseSet){
					
					objApplicationLogic.componentNotInUse();
				}else{
					if(objPaletteChildren[0] instanceof BInputPoint){
						((BInputPoint)objPaletteChildren[0]).unsubscribeVirtualParent();
					}else if(objPaletteChildren[0] instanceof BHoneywellComponent){
						((BHoneywellComponent)objPaletteChildren[0]).unsubscribeVirtualParent();
					}
				}
			}
			return null;
		}
		/**
		 * Stores the component as a one-element array, which doInvoke treats as the whole list.
		 */
		public void setInvokingObject(BComponent objInvokeComp){
			
			objInvokComp = new BComponent[1];
			objInvokComp[0] = objInvokeComp;
		
		}
		/**
		 * This method provide the BComponts array acc to current mode
		 * @param nMode
		 * @return
		 */
		private final BComponent[] getComponentsToBeForced(BPiranhaModeEnum nMode) throws Exception{

			// Selects input points by type and mode. ai and di are taken only in mode ordinal 3
			// and nci in every mode. nvi is taken in modes other than 0 and 1, and there only when
			// not many-to-one and the network interface manager allows force writes. Constants are
			// taken only in ordinal 3, other types never. In ordinal 3 all component-level
			// children from getAllChildComponentOfType are added too. Every entry of the input
			// point list is cast to BInputPoint. Example: in ordinal 1, an ai, an nci and an
			// allowed nvi yield [nci, nvi].
			BComponent[] targetComps = objApplicationLogic.getListOfInputPoints();
			
			BComponent[] componentLevelComponents = null;
			
			int iMode = nMode.getOrdinal();
			
			Array alSelectedComps = new Array(BComponent.class);
			
			// The device's ControlProgram is fetched again here for its controller model, which
			// selects the network interface manager.
			BApplicationLogic appLogic = (BApplicationLogic) ((BComponent)objDevice).get("ControlProgram");
			BINIManager niManager = BUtilityClass.getModelFactoryReference(appLogic.getControllerModel()).getNIManager();
			
			if(targetComps != null){

				if(targetComps.length > 0){
					
					for(int iCount = 0; iCount < targetComps.length; iCount++){					
						
						BInputPoint inputPt = (BInputPoint)targetComps[iCount];
						
						if(BXL10NextGenPointType.xl10_ai == inputPt.getPointType() || BXL10NextGenPointType.xl10_di == inputPt.getPointType() ){
							
							// AI/DI points only in simulation mode (ordinal 3)
							if(3 == iMode){

								alSelectedComps.add(inputPt);
							}
							
						}else if(BXL10NextGenPointType.xl10_nci == inputPt.getPointType()){
							
							//NCI point always add in Force Input
							alSelectedComps.add(inputPt);
							
						}else if(BXL10NextGenPointType.xl10_nvi == inputPt.getPointType()){
							
							// Outside online debugging (1) and engineering (0) always add
							if(1 != iMode && 0 != iMode){
							
								alSelectedComps.add(inputPt);
							}
							
							/*
							 * If nvs is many to one - collector block writes target AI point slots
							 * and hence shouldn't be added into Force Write Screen
							 */
							else if(!BUtilityClass.isManyToOneNVI(inputPt) 
								&& niManager.isForceWriteAllowed(targetComps[iCount])){
							
								// otherwise only if force write is allowed
								alSelectedComps.add((BInputPoint)targetComps[iCount]); 
															
							}
							
						}else if(BXL10NextGenPointType.xl10_constant == inputPt.getPointType()){
							
							if(3 == iMode){
								
								alSelectedComps.add(inputPt);
							}
						}						
					}
				}				
			}
			
			if(3 == iMode){
			
				//Need to add Component level input compoent in case of Simulation
				BUtilityClass buc = new BUtilityClass();
			
				HashMap result = new HashMap();
			
				String[] typeOfComponent = {BUtilityClass.HoneywellComponent};
				Array[] arrayOfOrds = buc.initailiseArrayOfChildComponents(typeOfComponent.length);
			
				Map resultList = buc.getAllChildComponentOfType(appLogic, typeOfComponent, arrayOfOrds, result);
			
				componentLevelComponents = (BComponent[])resultList.get(BUtilityClass.HoneywellComponent);
			
				if(componentLevelComponents != null){
			
					if(componentLevelComponents.length > 0){
			
						for(int iCnt = 0; iCnt < componentLevelComponents.length; iCnt++){
			
							alSelectedComps.add(componentLevelComponents[iCnt]);
						}
					}
				}
			}
			return (BComponent[]) alSelectedComps.trim();
		}
		private final void initFields() {

			objInvokComp = null;
			owner =null;	
		}
		/**
		 * Builds the command with the force icon and tooltip and keeps the owner widget as the
		 * parent for its screen and warning.
		 */
		public ForceInputConfigCommand(BWidget owner, String name) {

			super(owner, name, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/force_write_nvs.png")), null, "Force write value of input point(s) [and functional block(s) in offline simulation]");
			initFields();
			this.owner=owner;
		}		
	}

	/**
	 * Opens the simulation settings dialog for the application logic, with its layout loaded from
	 * this module's SimulationModeDialog.xml.
	 */
	public class SimulationTypeCommand extends Command{

		BWbComponentView owner = null;
		public CommandArtifact doInvoke() throws Exception {
			
			BSimulationTypeDialog simulationTypeDialog = new BSimulationTypeDialog(owner, objApplicationLogic);
			simulationTypeDialog.InvokeUI("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
					"/com/honeywell/honeywellSLATE/deviceModes/simulation/ui/SimulationModeDialog.xml", ((IDeviceMode)objDevice));
			return null;
		}
		public SimulationTypeCommand(BWbComponentView owner, String label) {
			
			super(owner, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/simulation_type_select.png")), null, "Configure Simulation Type");
			this.owner = owner;
		}
	}

	/**
	 * Toggle that asks for online debugging mode when it reports selected; otherwise doInvoke does
	 * nothing. ChangePiranhaMode unticks it again when the device is busy or the commissioning
	 * state blocks debugging.
	 */
	public class oDCommand extends ToggleCommand {

		public CommandArtifact doInvoke() throws Exception {
			if (isSelected()){
				
				super.doInvoke();
				ChangePiranhaMode(BPiranhaModeEnum.OnlineDebuggingMode, this);
			}
			return null;
		}

		/**
		 * The icon is rebuilt on every call from the module's icons folder; it is the same image
		 * the constructor passes.
		 */
		public BImage getIcon() {
			
				return BImage.make(BOrd.make("local:|module://" +
						BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
				"/icons/online_debugging.png"));			
		}

		public void setSelected(boolean selected){
			
			super.setSelected(selected);
		}

		public oDCommand(BWbComponentView view, String label) {
			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/online_debugging.png")), null, "Online Debugging");
		}
	}

	/**
	 * Toggle that asks for simulation mode when it reports selected; ChangePiranhaMode unticks it
	 * when the device is busy.
	 */
	public class SimCommand extends ToggleCommand {

		public CommandArtifact doInvoke() throws Exception {
			if (isSelected()){
				super.doInvoke();
				ChangePiranhaMode(BPiranhaModeEnum.SimulationMode, this);
			}

			return null;
		}

		public void setSelected(boolean selected){
		
			super.setSelected(selected);
		}

		public BImage getIcon() {
			return BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/simulation_view.png"));
		}

		public SimCommand(BWbComponentView view, String label) {
			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/simulation_view.png")), null, "Offline Simulation");
		}
	}
	/**
	 * Resolves the application logic's connected components and opens point selection on them;
	 * when there are none it shows an error instead.
	 */
	public class SelectPtCommand extends Command {

		int mode =0;
		BWbComponentView view = null;
		public CommandArtifact doInvoke() throws Exception {
			BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
			BPiranhaModeEnum bMode = ((IDeviceMode)objDevice).getEffectiveMode();
			BUtilityClass.customLease(objApplicationLogic, 6);
			BApplicationLogic appLogic = (BApplicationLogic) ((BComponent)objDevice).get("ControlProgram");
			
			// Holds one BOrd property per linked component, read here by the names a0, a1 and so
			// on in order, so the holder must use exactly those names. With three properties, a0
			// to a2 are resolved relative to the device.
			BComponent objPaletteChildren = appLogic.getConnetedComponents();
			
			if(objPaletteChildren != null && objPaletteChildren.getPropertiesArray().length > 0){
					
				objLinkedComps = new BComponent[objPaletteChildren.getPropertiesArray().length];
				
				for(int iCnt = 0; iCnt < objPaletteChildren.getPropertiesArray().length; iCnt++){
					
					BOrd ord = (BOrd)objPaletteChildren.get("a" + iCnt);
					objLinkedComps[iCnt] = (BComponent)ord.get((BObject)objDevice);
				}
				// The toolbar object the device reports is passed on as the dialog's toolbar.
				InvokeUI(sPointSelectionXmlPath, objLinkedComps, objDevice.getCommonViewToolBarObject(), bMode);
				
			}else{
				BDialog.error(view, "Application does not contain linked components");
			}
			return null;
		}
		private final void initFields() {

			mode = 0;
			view = null;

		}
		public SelectPtCommand(BWbComponentView view, String label) {

			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/select_points.png")), null, "Select point to debug/show in watch window");
			initFields();
			this.view = view;
		}
	}

	/**
	 * Returns the device to engineering mode through the same checks and retain handling as the
	 * mode toggles.
	 */
	class StopCommand extends Command {

		public CommandArtifact doInvoke() throws Exception {

			ChangePiranhaMode(BPiranhaModeEnum.EngineeringMode, this);
			return null;
		}
		
		public BImage getIcon() {
			return BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/stop.png"));
		}

		public StopCommand(BWbComponentView view, String label) {
			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/stop.png")), null, "Stop Online Debugging/Offline Simulation");

		}
	}


	/**
	 * Requests the Paused simulation state, and Resume below requests Resumed. Both go through
	 * ChangePiranhaState, which skips an unchanged state.
	 */
	class PauseCommand extends Command {

		public CommandArtifact doInvoke() throws Exception {

			ChangePiranhaState(BPiranhaStateEnum.Paused);

			return null;
		}
		public PauseCommand(BWbComponentView view, String label) {
			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/pause.png")), null, "Pause Offline Simulation");
		}
	}

	class ResumeCommand extends Command {

		public CommandArtifact doInvoke() throws Exception {

			ChangePiranhaState(BPiranhaStateEnum.Resumed);

			return null;
		}
		
		public ResumeCommand(BWbComponentView view, String label) {
			super(view, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/resume.png")), null, "Resume Offline Simulation");
		}
	}

	/**
	 * Runs logic validation in a progress dialog unless the device is busy, in which case it shows
	 * the device's error status.
	 */
	class ValidateCommand extends Command {

		BWbComponentView owner = null;

		public CommandArtifact doInvoke() throws Exception {

			if(objDevice.getBusyFlag()){

				// Device is busy doing some other operation 
				BDialog.message(owner, ((IDeviceMode)objDevice).getSErrorStatus());

			}else{

				// The worker gets the device and the command's owner as the parent for its result
				// dialogs; the progress dialog is placed at fixed bounds.
				BSpyderProgressDialog progress = new BSpyderProgressDialog(getOwner(), "Validation", new ValidationWorker(objDevice, getOwner()), null, true);
				progress.setBounds(500, 300, 250, 130);
				progress.startProgress();

			}
			return null;
		}
		private final void initFields() {

			owner = null;
		}
		public ValidateCommand(BWbComponentView owner, String label) {
			super(owner, label, BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/validate.png")), null, "Validate Logic");
			initFields();
			this.owner = owner;
		}
	}

	/**
	 * Runs the validation for the progress dialog: doRun starts the device's validation job, waits
	 * for it and reports the outcome, while doCancel stops a job already obtained. The job and its
	 * ord are kept in fields so the cancel path can reach them.
	 */
	private class ValidationWorker extends BSpyderProgressDialog.Worker {

		BComponent target = null;
		private BWidget owner = null;
		private BValidationJob validateJob = null;
		BOrd ordValidateJob = null;

		/**
		 * Acts only after doRun has resolved the job; it asks the device to cancel by ord and then
		 * waits for the job to finish.
		 */
		public void doCancel() throws Exception{

			if(validateJob != null){
				// Before cleaning up, if user clicks cancel then cancel the job immediately
				updateProgress("Canceling validation...");
				// as job is still running, we need to cancel it
				((ISpyderValidate)objDevice).cancelValidate(ordValidateJob);
				BUtilityClass.waitUntilJobCompletion(validateJob);
			}
		}

		public void doRun() throws Exception{

			// First check whether the resource manager is created or not
			if(objApplicationLogic.getResourceManagerObject() == null){

				// Create a new resource manager information
				BApplicationManager.restoreResourceManager(objApplicationLogic);

				objApplicationLogic.getResourceManagerObject();

			}


			updateProgress("Validation in progress");
			BSpyderValidationParameters params = new BSpyderValidationParameters(true, true);
			objApplicationLogic.getSpyder().getControllerModel();


			try{

				// The validation request returns the job's ord. When there is no station and the
				// device is not loaded, the component space is synced before the ord is resolved,
				// and any sync failure is ignored.
				ordValidateJob = ((ISpyderValidate)objDevice).validate(params);

				try{
					if(Sys.getStation() == null && !objDevice.isLoaded()){
						((BComponent)objDevice).getComponentSpace().sync();
					}
				}catch(Exception e){}

				validateJob = (BValidationJob) ordValidateJob.get((BComponent)objDevice);

				// Waits with this worker passed in; if the worker has been marked done by then,
				// reporting is skipped.
				BUtilityClass.waitUntilJobCompletion(validateJob,this);

				if(done){
					return;
				}

			}catch(Exception e){

				forceClose();

				// An ActionInvokeException is unwrapped, so the dialog shows the message of its
				// cause.
				if(e instanceof ActionInvokeException){
					Exception e1 = (Exception) e.getCause();
					BDialog.error(owner, "Validation Failed", e1.getMessage());
				}
				else{
					BDialog.error(owner, "Validation Failed", e.getMessage());
				}
				return;
			}

			BLonSpyderLogger logger = null;
			try{

				BWidget w = null;
				String message = null;

				// check whether warnings are validated too
				boolean b_validateWarnings = true;

				// Warnings count as validated unless the device is not loaded, in which case the
				// configuration service of its component space decides. The flag only picks which
				// no-errors message is shown.
				if(!objDevice.isLoaded()){
					b_validateWarnings =  BSpyderConfigurationService.getInstance(((BComponent)objDevice).getComponentSpace()).getValidateForWarnings();

				}

				logger = validateJob.getSpyderLogger();

				if(logger != null){
					logger = validateJob.getSpyderLogger();
					updateProgress("Generating validation report ");
					// With a logger, the report widget is built and the progress dialog closed
					// before any message. The outcome branches then show that widget, and on
					// failure also pass it to autoFixErrors.
					w = BValidationReport.createErrorsReportForValidate(logger);
					forceClose();
				}

				// job state ordinals: 4 success, 5 failed, 3 canceled
				if(4 == validateJob.getJobState().getOrdinal()){

					if(logger != null){
						BDialog.message(owner, "Honeywell Spyder - Validation Summary", w);

					}else{
						updateProgress("Validation is complete");
						forceClose();

					
						message = lx.getText("Validation.noErrors");
						if (b_validateWarnings)
							message = lx.getText("Validation.noErrorsWarnings");
						
						BDialog.message(owner, "Honeywell Spyder", message);

					}
				}else if(5 == validateJob.getJobState().getOrdinal()){

					if(logger != null){
						BDialog.message(owner, "Honeywell Spyder - Validation Summary", w);
						BUtilityClass.autoFixErrors(w, objApplicationLogic, logger);

					}else{
						updateProgress("Validation Failed");
						forceClose();
						message = lx.getText("Validation.Error");
						BDialog.message(owner, "Honeywell Spyder", message);
					}
				}else if(3 == validateJob.getJobState().getOrdinal()){

					// in case cancel is selected
					if(logger != null){
						BDialog.message(owner, "Honeywell Spyder - Validation report until cancelation", w);

					}else{
						updateProgress("Validation canceled");
						forceClose();
						message = "Validation canceled - No errors found until cancelation";
						BDialog.message(owner, "Honeywell Spyder", message);                                                                                          
					}
				}

			} finally{
				// Release the logger resources
				if(logger != null){
					// The logger is released and detached from the job whichever outcome branch
					// ran.
					logger.cleanUpMemory();
					logger = null;
				}
				if(validateJob != null){
					validateJob.removeSpyderLogger();
				}

			}
		}

		private final void initFields() {

			target = null;
			owner = null;
			validateJob = null;
			ordValidateJob = null;
		}
		public ValidationWorker(ISpyderDevice spyder, BWidget owner) {
	
			initFields();
			this.target = (BComponent)spyder;
			this.owner = owner;
		}
	}

	/**
	 * Handles device events for the toolbar: job progress, mode and state
	 * changes.
	 * 
	 * @param be
	 */
	public void handleToolbarEvents(BComponentEvent be) {

		// Every non-null event refreshes the task icon first. Only events from a device change the
		// buttons. An EffectiveMode change wakes the thread waiting on the device's wait object,
		// unless the new mode is engineering, and then refreshes the mode buttons. An
		// EffectiveState change refreshes Pause and Resume only in simulation mode. Both refreshes
		// go through the toolbar object the device reports.
		if (be != null) {

			// Update the task icon
			updateTaskProgressToolbar(be);

			if (be.getSourceComponent() != null && be.getSourceComponent() instanceof ISpyderDevice) {

				if ("EffectiveMode".equalsIgnoreCase(be.getSlotName())) {

					if(((IDeviceMode)objDevice).getEffectiveMode() != BPiranhaModeEnum.EngineeringMode){
						// Notify the waiting thread
						objDevice.getWaitObject().setWaitMessage("ThreadStopped");
						objDevice.getWaitObject().notifyWaitObject();
					}
					objDevice.getCommonViewToolBarObject().enableDisableModes();
				} else if ("EffectiveState".equalsIgnoreCase(be.getSlotName())) {

					if(((IDeviceMode)objDevice).getEffectiveMode() == BPiranhaModeEnum.SimulationMode)
						objDevice.getCommonViewToolBarObject().enableDisableSimStates();
				}
			}
		}
	}

	/**
	 * Update UI on device mode change
	 * 
	 * @param oModeLabel
	 * @param oStateLabel
	 * @param oModeIconLabel
	 * @param oModeIcon
	 */
	public void updateUIOnDeviceModeChange(BLabel oModeLabel, BLabel oStateLabel, BLabel oModeIconLabel, BImage oModeIcon) {

		// Check for the label set separate function
		setLabel(oModeLabel, oStateLabel, oModeIconLabel, oModeIcon);
		// Labels are updated before the watch sidebar, so both reflect the same effective mode.
		updateWatchSideBar();
	}

	/**
	 * Update side bar if user has opened the side bar and switch the mode of
	 * controller
	 */
	public void updateWatchSideBar() {

		// Palette copies and loaded devices never touch the sidebar.
		if(BUtilityClass.isPaletteComponentSpace((BComponent)objDevice) || objDevice.isLoaded()){
			return;
		}
		// Check the mode of the controller if it is engineering then remove the
		// reference from the sidebar
		BPiranhaModeEnum bmModeEnum = ((IDeviceMode)objDevice).getEffectiveMode();

		if (bmModeEnum == BPiranhaModeEnum.EngineeringMode) {
			// Remove as user wishes invoke stop
			WatchSideBarUtil.removeDeviceFromWatchSideBar((BComponent)objDevice);

		} else {
			// This happens when mode is simulation or debugging mode
			if (bmModeEnum == BPiranhaModeEnum.SimulationMode || bmModeEnum == BPiranhaModeEnum.OnlineDebuggingMode) {

				BWatchWindowSidebar.addDeviceReference((BComponent)objDevice);
			}
		}
	}

	/**
	 * Picks mode text and icon from the effective mode. Engineering shows Engineering Mode for a
	 * loaded device or one the registry holds in engineering mode, otherwise Normal Mode. Every
	 * branch sets the state label to an empty string. oModeIcon is only a local fallback: the
	 * caller's image is used only when the mode is none of the three, and the caller's variable is
	 * not changed.
	 */
	public void setLabel(BLabel oModeLabel, BLabel oStateLabel, BLabel oModeIconLabel, BImage oModeIcon) {

		// This method will change the icons and the label associated with the
		// current mode and state

		String sMode = "", sState = "";

		if (((IDeviceMode)objDevice).getEffectiveMode() == BPiranhaModeEnum.EngineeringMode) {

			if (objDevice.isLoaded() || SpyderRegistry.isDeviceInEnggMode(objDevice)) {

				sState = "";
				sMode = "Engineering Mode";
				oModeIcon = BImage.make(BOrd.make("local:|module://" +
						BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
				"/icons/Engineering_mode.png"));
			} else {

				sMode = "Normal Mode";
				oModeIcon = BImage.make(BOrd.make("local:|module://" +
						BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
				"/icons/Normal_mode.png"));
			}
		} else if (((IDeviceMode)objDevice).getEffectiveMode() == BPiranhaModeEnum.SimulationMode) {

			sMode = "Simulation Mode";
			// Set icon for simulation mode
			oModeIcon = BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/simulation_view.png"));

		} else if (((IDeviceMode)objDevice).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode) {

			sMode = "OnlineDebugging Mode";
			oModeIcon = BImage.make(BOrd.make("local:|module://" +
					BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
			"/icons/online_debugging.png"));
		} 

		oModeIconLabel.setImage(oModeIcon);

		oStateLabel.setText(sState);

		oModeLabel.setText(sMode);

		// Only the mode label gets the bold 12 point font.
		BFont bFont = BFont.make("bold 12pt");
		oModeLabel.setFont(bFont);
	}
	
	public ISpyderDevice getDeviceObject(){
		
		return objDevice;
	}
	
	/**
	 * Removes every watch-window subscription, then reads the application logic's watch points,
	 * whose property names are escaped ords resolved relative to the device. Each entry is copied
	 * into a new component under the escaped nav ord of its point. The original list is passed to
	 * the mode object and marked changed, and the resolved points are subscribed. Returns null
	 * when there are no watch points or none were copied.
	 */
	public BComponent getWatchPointsForSidebar() {
		
		BComponent wComponent = new BComponent();			
		Subscriber spyderSubscriber = SpyderRegistry.getWatchWindowSubscriber();
		spyderSubscriber.unsubscribeAll();
		BComponent bComponent = objApplicationLogic.getWatchWindowPoints();
		
		if (bComponent != null)
		{	
			Property[] properties = bComponent.getPropertiesArray();
			BComponent[] selectedPoints = new BComponent[properties.length];
			
			for (int j = 0; j < properties.length; j++)
			{	
				BComponent tmpComp = (BComponent) BOrd.make(SlotPath.unescape(properties[j].getName())).resolve((BObject)objDevice).get();
				selectedPoints[j] = tmpComp;
				
				BOrd ord = tmpComp.getNavOrd();				
				BComponent tmpComp2 = (BComponent)bComponent.get(properties[j]);
				// The entry is copied, so the original stays in the application logic's list.
				tmpComp2 = (BComponent) tmpComp2.newCopy();
				wComponent.add(SlotPath.escape(ord.toString()), tmpComp2);
			}
			if (wComponent.getSlotCount() > 0){
				
				((IDeviceMode)objDevice).getObjPiranhaMode().setWatchWindowPoints(bComponent);
				((IDeviceMode)objDevice).getObjPiranhaMode().setBPointsChanged(true);
				spyderSubscriber.subscribe(selectedPoints, 0, null);
				return wComponent;
			}
			else{
				return null;
			}
		}else{
			
			return null;
		}
	}
	
	public BComponent getWatchWindowList() 
	{
		return watchWindowList;
	}
	
	/**
	 * Adds the task progress button once per toolbar; on later calls the field keeps the button
	 * from the earlier call.
	 */
	private final void addTaskProgressButton(BToolBar toolBar){
		
		if(toolBar.get("TaskProgressIcon") == null){
		
			objTaskProgressIcon = new BButton();
			toolBar.add("TaskProgressIcon", objTaskProgressIcon);
		}
	}
	
	/**
	 * Only events on the DownloadUpload slot refresh the job icon.
	 */
	public void updateTaskProgressToolbar(BComponentEvent be){
		
		if("DownloadUpload".equals(be.getSlotName())){
			
			updateTaskProgressButton();
		}
	}
	/**
	 * Each refresh builds a new command and attaches it to the button in place of the previous
	 * one. A running job gives the stop icon and the device's job status; with no job, the button
	 * shows the proceed icon and the No jobs running label.
	 */
	private final void updateTaskProgressButton(){
		
		JobStatusCommand deviceJobStatusCommand = null;
		// Update the command
		if(BDeviceUtil.isAnyJobRunning(objDevice)){
			
			deviceJobStatusCommand = new JobStatusCommand(objTaskProgressIcon, true,objDevice);
			deviceJobStatusCommand.setDevice(objDevice);
		}else{
			
			deviceJobStatusCommand = JobStatusCommand.getNoJobRunningCommand(objTaskProgressIcon, objDevice);
		}
		deviceJobStatusCommand.attachTo(objTaskProgressIcon);
	}
	/**
	 * Command shown on the task button, labelled with the device name followed by either the
	 * running job status or its own label.
	 */
	static class JobStatusCommand extends Command
	{
		boolean isJobRunning = false;
		private ISpyderDevice device = null;
		
		public static JobStatusCommand getNoJobRunningCommand(BWidget owner, ISpyderDevice deviceInJobStatus){

			return new JobStatusCommand(owner, false, "No jobs running", deviceInJobStatus);
		}
		public void setDevice(ISpyderDevice device){
			
			this.device = device;
		}
		/**
		 * Example: a device named Ctrl1 with no job shows "Ctrl1 - No jobs running".
		 */
		public String getLabel(){
			
			StringBuffer buffer = new StringBuffer(((BComponent)device).getDisplayName(null));
			
			buffer.append(" - ");
			
			if(isJobRunning){
				
				buffer.append(device.getJobRunnigStatus());
			}else{
				
				buffer.append(super.getLabel());
			}
			return buffer.toString();
		}
		
		public void attachTo(BButton command){
			
			command.setCommand(this, false, true);
		}

		/**
		 * While a job runs, clicking opens the job service through the shell that owns the button;
		 * the base doInvoke runs in either case.
		 */
		public CommandArtifact doInvoke() throws Exception
		{
			if(isJobRunning){
				
				BWbShell shell = BWbShell.getWbShell(getOwner());
				shell.hyperlink(BOrd.make("slot:/Services/JobService"));
			}
			return super.doInvoke();
		}
		
		private void initFields(){
			
			isJobRunning = false;
			device = null;
			
		}
		/**
		 * The icon field inherited from Command is set from the running flag: user_stop while
		 * running, user_proceed otherwise.
		 */
		private JobStatusCommand(BWidget owner, boolean isJobRunning,String displayName, ISpyderDevice device)
		{
			super(owner,displayName);
			initFields();
			this.isJobRunning = isJobRunning;
			this.device = device;
			if(this.isJobRunning)
			{
				icon = BImage.make (
						BOrd.make("local:|module://" +
								BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
								"/icons/user_stop.png"));

			}
			else
			{
				icon = BImage.make (
						BOrd.make("local:|module://" +
								BPiranhaModeEnum.TYPE.getModule().getModuleName() + 
						"/icons/user_proceed.png"));
			}
		}

		/**
		 * Used for running jobs; the label comes from the device's job status, so no display name
		 * is passed.
		 */
		public JobStatusCommand(BWidget owner, boolean isJobRunning, ISpyderDevice device)
		{
			this(owner, isJobRunning, null, device);			
		}
	}
	/**
	 * inialised on startup
	 */
	private final void initFields() {
		
		// Resets every field and builds the lexicon and the point-selection XML path from this
		// module's name; the constructor calls it before storing the device.
		objDevice = null;
		objApplicationLogic = null;
		/**
		 * Declaration of all UI component. These objects are Toolbar buttons
		 */
		view = null;

		objOdButton = null;
		
		objSimButton = null;
		
		objSimTypeButton = null;
		
		objForcePointButton = null;
		
		objSelectPointButton = null;
		
		objStopButton = null;
		
		objResumeButton = null;
		
		objPauseButton = null;
		
		objValidateButton = null;
		
		objOdCommand = null;
		
		objSimCommand = null;
		
		objStopCommand = null;
		
		objValidateCommand = null;
		
		objForceInputConfigCommand = null;
		
		objSelectPtCommand = null;
		
		/* Localization Object */
		lx = Lexicon.make(BPiranhaModeEnum.TYPE.getModule().getModuleName());

		objIResourceManager = null;

		objLinkedComps = null;
		
		sPointSelectionXmlPath = "local:|module://" +
				BPiranhaModeEnum.TYPE.getModule().getModuleName() +
				"/com/honeywell/honeywellSLATE/deviceModes/common/ui/PointSelectionDialog.xml";
		
		commonPointList = null;
		modifiedList = null;
		objTaskProgressIcon = null;

		ords = null;
		points = null;
		flags = null;
		nButtonClicked = 2;

		objPrevModeEnum = null;

		iCurrentMode = -1;
	}
	/**
	 * The device is the only input; no button exists until getViewToolBar runs.
	 */
	public CommonViewToolBar(ISpyderDevice oDevice) {
		
		initFields();
		objDevice = oDevice;
	}
	
}

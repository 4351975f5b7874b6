/*
 * Drives the fan command page of the wall module configuration dialog. It binds named widgets from
 * a loaded screen, shows the fan settings held in the session's wall module configuration, and
 * sends each user change back through a UI framework controller. Most handlers follow one path:
 * create a request under the shared session id, write widget values into the request's beans,
 * submit it, then read the fan config from the response session and redraw the default-state drop
 * down, the simulated display segments and the six value fields. makeStaticReferences must run
 * before load or any event, because cntl and sessionId stay null until it does. Between calls the
 * pane keeps a key-cycling index and a static advanced-settings flag, and unload validates the
 * entered values after the base unload.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BWallModuleConfigurationScreen;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.shape.BLine;

/**
 * Expects its container to be a BKFContainer, since reset and load cast getContainer() to that
 * type.
 */
public class BFanCommandScreenPane extends BKFPaneBase 
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	/**
	 * Registers the Niagara type so the framework can create and look up this pane.
	 */
	public static final Type TYPE = Sys.loadType(BFanCommandScreenPane.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	
	//BWallModuleConfigurationScreen that is loaded for this Screen.
	BWallModuleConfigurationScreen objwallModuleconf;
	
	BLabel lblFanCommand,lblSelectValidFanState,lblDefaultFanState;
	BCheckBox cbEnableFanCommand,cbEnableNetworkSetPoint;
	BRadioButton rbFan2state,rbFan3state,rbFan5state;
	/**
	 * bLeft, bMiddle and bRight are replaced by the simulated display's keys in
	 * getAllWidgetReference; only bLeft gets a handler, which steps through the valid fan states.
	 */
	BButton bLeft,bMiddle,bRight,bShowFanAdvancedSettings;
	
	//Drop down associated with Select valid fan state and Default Fan State
	BListDropDown lddDefaultFanState;
	
	/**
	 * Holds the three fan-type radio commands together so they act as one choice.
	 */
	ToggleCommandGroup saveItemGroup;
	
	
	BLine bLineForfan;
	
	BLabel lblFanOff,lblFanOn,lblFanAuto,lblFanLow,lblFanMedium,lblFanHigh;
	
	/**
	 * Values sent for each fan state; a field is editable only while its state is valid for the
	 * chosen fan type, and locked fields are shown blank.
	 */
	BIntegerTextField txtFanOff,txtFanOn, txtFanAuto, txtFanLow, txtFanMedium, txtFanHigh;
	
	BLabel lFanPreview,bFanLine2;
	
	/**
	 * Copied from BSBusConfigDialog in makeStaticReferences; every controller request this pane
	 * makes is created under it.
	 */
	String sessionId = null;
	/*
	 * cntl is an controller variable of type UIFwController for the dispatching the fan command action
	 * to the subsequent controller class.
	 */
	UIFwController cntl = null;		
	/*
	 * Container pane of the Fan Command
	 */	
	BBorderPane enFanCmdBorderPane;
	
	/*
	 * Fan status value pane of the Fan Command
	 */
	BBorderPane fanStatusValBorderPane;
	
	/**
	 * Simulated wall module display; it stays null until getAllWidgetReference builds it, which is
	 * why resetAllFanSegments checks for null.
	 */
	private BDisplaySegments objDisplaySegments;
	
	private BWidget initWidget;
	private BBorderPane bpDisplaySegment;

	/**
	 * Position in the config's filteredFanStates array of the state last shown by the left key;
	 * each fan-type handler resets it to 0, so cycling restarts from the first entry.
	 */
	private int currentFanStateSelected = 0;

	/**
	 * Static, so one value is shared by every instance of this pane; it tracks whether the
	 * advanced values pane is open, and the toggle handler validates the values only while it is
	 * true.
	 */
	public static boolean showAdvSettings = false;
	
	/*
	 * Constructor should contains only the initfields(). All the components created will be initialized
	 * in initfields().
	 */
	public BFanCommandScreenPane()
	{
		// initFields only creates placeholder widgets; the real ones come later from
		// getAllWidgetReference.
		initFields();
	}
	
	/*
	 * Fan Command screen pane
	 */	
	public void makeStaticReferences(BWidget w) 
	{
		// Both values are read from static fields of BSBusConfigDialog, so that dialog must have
		// set them before this call; initializeWidgets and every handler use them.
		cntl = BSBusConfigDialog.c;
		sessionId = BSBusConfigDialog.sessionId;
		// Widgets are looked up before subscribing, because the subscribers attach to the
		// looked-up instances and not to the placeholders from initFields.
		getAllWidgetReference(w);
		initializeWidgetSubscriber();		
	}

	

	/*
	 * Get all the widget references during loading of screen
	 */
	public void getAllWidgetReference(BWidget w) 
	{
		//set fan label
		lblFanCommand = (BLabel)w.get("Fan_Command_Label");
		lblFanCommand.setFont(BFont.make("bold 12pt sans-serif"));
		//valid fan states label
		lblSelectValidFanState = (BLabel)w.get("Select_the_valid_fan_type");
		//fan state
		lblDefaultFanState = (BLabel)w.get("Default_Fan_State");

		//add segments to display fan states
		
		bpDisplaySegment = (BBorderPane)w.get("FanDisplaySegments");
		// The display segments widget is built here and placed in the FanDisplaySegments pane, and
		// all of its fan segments start hidden.
		bpDisplaySegment.setBorder(BBorder.none);
		objDisplaySegments = new BDisplaySegments();
		initWidget = objDisplaySegments.init();		
		bpDisplaySegment.setContent(initWidget);
		
		resetAllFanSegments();
		
		//enable fan command	
		enFanCmdBorderPane = (BBorderPane)w.get("enable_fan_command");
		enFanCmdBorderPane.setVisible(true);
		cbEnableFanCommand = (BCheckBox)w.get("enable_fan_command_chk");
		cbEnableFanCommand.setText("Enable Fan Command");
		//enable network set point
		cbEnableNetworkSetPoint = (BCheckBox)w.get("Network_Setpoint_Cbx");
		//Add command to Fan States radio buttons
		rbFan2state = (BRadioButton)w.get("Fan_State_1");
		// Each radio button gets its own ToggleCommand, and these commands are what saveItemGroup
		// joins below.
		rbFan2state.setCommand(new ToggleCommand(rbFan2state,"2state"),false,false);
		
		rbFan3state = (BRadioButton)w.get("Fan_State_2");
		rbFan3state.setCommand(new ToggleCommand(rbFan3state,"3state"),false,false);
		
		rbFan5state = (BRadioButton)w.get("Fan_State_3");
		rbFan5state.setCommand(new ToggleCommand(rbFan5state,"5state"),false,false);
		
		saveItemGroup = new ToggleCommandGroup();
		saveItemGroup.add((ToggleCommand)rbFan2state.getCommand());
		saveItemGroup.add((ToggleCommand)rbFan3state.getCommand());
		saveItemGroup.add((ToggleCommand)rbFan5state.getCommand());
		
		bShowFanAdvancedSettings =  (BButton)w.get("Hide_Advanced_Settings_For_Fan");
		
		//add keys
		bLeft = objDisplaySegments.getLeftKey();
		bMiddle = objDisplaySegments.getMiddleKey();
		bRight = objDisplaySegments.getRightKey();
		
		bLeft.setVisible(true);
		bLeft.setEnabled(false);
		bMiddle.setVisible(true);
		bMiddle.setEnabled(false);
		bRight.setVisible(true);
		bRight.setEnabled(false);
		
		bShowFanAdvancedSettings = (BButton)w.get("Hide_Advanced_Settings_For_Fan");
				
		//drop down list which shows default fan state
		lddDefaultFanState = (BListDropDown)w.get("Fan_On_Drop_Down");
		// Fills the drop down with every display tag of BFanDefaultStateEnum, translated through
		// the lexicon; initializeWidgets and the handlers later replace this list with only the
		// valid states.
		BList l = lddDefaultFanState.getList();
		Type t = BFanDefaultStateEnum.TYPE;
		BEnumRange er = BEnumRange.make(t);
		int[] ordinals = er.getOrdinals();
				
		for (int i = 0; i < ordinals.length; ++i)
		{
		    int ordinal = ordinals[i];
		    String tag = er.getDisplayTag(ordinal, null);
		    l.addItem(new BUtilityClass().getTextFromLexicon(tag));
		}
		
		lblFanOff = (BLabel)w.get("Fan_Off");
		lblFanOn = (BLabel)w.get("Fan_On");
		lblFanAuto = (BLabel)w.get("Fan_Auto");
		lblFanLow = (BLabel)w.get("Fan_Low");
		lblFanMedium = (BLabel)w.get("Fan_Medium");
		lblFanHigh = (BLabel)w.get("Fan_High");
		
		// Set default fan command values
				
		txtFanOff = (BIntegerTextField)w.get("Fan_Off_Txt");
		txtFanOff.setText("0");
		txtFanOn = (BIntegerTextField)w.get("Fan_On_Txt");
		txtFanOn.setText("1");
		txtFanAuto = (BIntegerTextField)w.get("Fan_Auto_Txt");
		txtFanAuto.setText("2");
		txtFanLow = (BIntegerTextField)w.get("Fan_Low_Txt");
		txtFanLow.setText("3");
		txtFanMedium = (BIntegerTextField)w.get("Fan_Medium_Txt");
		txtFanMedium.setText("4");
		txtFanHigh = (BIntegerTextField)w.get("Fan_High_Txt");
		txtFanHigh.setText("5");
		
		fanStatusValBorderPane = (BBorderPane)w.get("Fan_Status_Values");
		
		lFanPreview = (BLabel)w.get("Fan_Preview_Label");
		bLineForfan = (BLine)w.get("BLine_For_Fan");
		bFanLine2 = (BLabel)w.get("Fan_Line2");
		bFanLine2.setBackground(BBrush.makeSolid(BColor.black));
	}	
	
	/*
	 * reset() - reinitializes the widgets when the container uses an LCD model
	 */
	public void reset() 
	{		
		// Only LCD-model containers refresh from the session here; for any other model reset
		// leaves the widgets as they are.
		if(((BKFContainer) getContainer()).isLCDModel())
			initializeWidgets();
	}
	
	/*
	 * initializeWidgets() - This method is invoked to verify whether the Fan command is enabled or not and will
	 * set the respective modules. 
	 */
	public void initializeWidgets() 
	{
		
		//Get session of onLoadAction
		
		IUIFwRequest r = cntl.createRequest(sessionId, "onLoadAction");
		// The onLoadAction request is never submitted; it is used only to reach the session and
		// read the stored wall module configuration.
		BSBusWallModule objWall = (BSBusWallModule) r.getSession().getBean("sBusWallModule");
		BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
		BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();
		BGeneralSettingsConfig objGeneral = objWall.getKFConfiguration().getGeneralSettingsConfig();
		
		cbEnableFanCommand.setSelected(objFanCommandConfig.getEnableFanCommand());
		cbEnableNetworkSetPoint.setSelected(objFanCommandConfig.getEnableNetworkSetpoint());
				
		// Show or hide the network setpoint check box depending on the selected model
		int nWallType = objGeneral.getModelSelected().getOrdinal();

		if (nWallType == 1 || nWallType == 2)
		{
			cbEnableNetworkSetPoint.setVisible(false);
			
		}
		else
		{
			cbEnableNetworkSetPoint.setVisible(true);
		}

		// Syncs the enable check box and the dependent widgets with the config before the branch
		// below, which relies on cbEnableFanCommand matching the stored flag.
		updateEnableFanCommandSettings(objFanCommandConfig);
		int nSelectedState = 0;
		int nDefaultFanState = 0;
		
		//If Enable Fan Command is true 
		if(objFanCommandConfig.getEnableFanCommand())
		{
			bLeft.setEnabled(true);
			
			// FanStatus holds the fan type: 1 for the 2-state, 2 for the 3-state and 3 for the
			// 5-state button, as the switch below shows. It is looked up by name and may be
			// absent, which leaves nSelectedState at 0 and falls to the 2-state default.
			Property p = objFanCommandConfig.getProperty("FanStatus");
			
			if(p != null)
			{
				nSelectedState = objFanCommandConfig.getInt(p); 				
				// filteredFanStates is rebuilt from the fan type and stored on the config object;
				// the drop down, the segment preview, the field locks and the left key all read
				// this array.
				objFanCommandConfig.filteredFanStates = objFanCommandConfig.getFilteredFanStates(nSelectedState);
			}
			
			Property p2 = objWall.getKFConfiguration().getFanCommandConfig().getProperty("DefaultFanState");
			if(p2 != null)
			{
				nDefaultFanState = objWall.getKFConfiguration().getFanCommandConfig().getInt(p2); 				
			}
			
			//call function to update drop down for default fan state.
			BList l = lddDefaultFanState.getList();
			
			Type t = BFanDefaultStateEnum.TYPE;
			BEnumRange er = BEnumRange.make(t);
			
			int[] arrFilteredStates = objFanCommandConfig.filteredFanStates;
			int nIndex = 0;
			l.removeAllItems();
			// The loop stops at the first entry that is zero or less, so only the leading positive
			// states are listed. nIndex records the list position of the stored default; if the
			// default is not among them, position 0 is selected. For example, with states {2, 3,
			// 0} and default 3, the list holds two items and index 1 is selected.
			for (int i = 0; (i < arrFilteredStates.length && arrFilteredStates[i] > 0); ++i)
			{
			    String tag = er.getDisplayTag(arrFilteredStates[i], null);
			    l.addItem(new BUtilityClass().getTextFromLexicon(tag));
			    if(nDefaultFanState==arrFilteredStates[i])
			    	nIndex = i;
			}
			
			l.setSelectedIndex(nIndex);
			
			enFanCmdBorderPane.getContent().setEnabled(true);
			
			//display the segments of the valid fan states
			displayDisabledFanStatusSegment(objFanCommandConfig, true);			
			//display the default fan state
			displayDefaultFanStatusSegment(objFanCommandConfig, true);
			
			// Segments 0 and 1 are the base fan segments shown whenever the fan command is on;
			// each redraw in this class shows them again after resetAllFanSegments.
			objDisplaySegments.showFanSegment(0, true);
			objDisplaySegments.showFanSegment(1, true);			
			
			// Selects the radio button for the stored fan type; any other value, including 0,
			// selects 2-state.
			switch(nSelectedState)
			{
			case 1:
				rbFan2state.setSelected(true);
				rbFan2state.setEnabled(true);				
				break;
			case 2:
				rbFan3state.setSelected(true);
				rbFan3state.setEnabled(true);
				break;
			case 3:
				rbFan5state.setSelected(true);
				rbFan5state.setEnabled(true);
				break;
			default:
				rbFan2state.setSelected(true);
				rbFan2state.setEnabled(true);
				break;
			}
		}
		else
		{	
			// With the fan command off the left key is disabled and the preview is cleared;
			// nDefaultFanState is still 0 here, so the drop down selects its first item.
			bLeft.setEnabled(false);
			enFanCmdBorderPane.getContent().setEnabled(false);
			resetAllFanSegments();		

			lddDefaultFanState.getList().setSelectedIndex(nDefaultFanState);
		}
		// A visible, enabled and selected network setpoint box locks the default state drop down.
		// Otherwise the drop down is enabled only when the fan command is on; if the command is
		// off it stays as updateEnableFanCommandSettings left it.
		if(cbEnableNetworkSetPoint.isVisible()&& cbEnableNetworkSetPoint.isEnabled() && cbEnableNetworkSetPoint.isSelected())
		{
			lddDefaultFanState.setEnabled(false);
		}
		else 	if(cbEnableFanCommand.isSelected())
			lddDefaultFanState.setEnabled(true);
		
		// The field locks must be set before setFanCommandValues, which fills the editable fields
		// from the config and blanks the locked ones.
		setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
			
		setFanCommandValues(objAdavancedConfig);
		
		// The advanced values pane and the shared showAdvSettings flag are restored from the
		// stored config each time the page is initialized.
		if(!objFanCommandConfig.getShowFanCommandValuesConfig())
		{			
			BFanCommandScreenPane.showAdvSettings=false;
			bShowFanAdvancedSettings.setText("Show Advanced Settings");
			fanStatusValBorderPane.setVisible(false);
		}
		else
		{			
			BFanCommandScreenPane.showAdvSettings=true;
			bShowFanAdvancedSettings.setText("Hide Advanced Settings");
			fanStatusValBorderPane.setVisible(true);
		}	
		
	}
	
	/*
	 *	Function which should be executed on fan enable/disable check box action.  
	 */
	private final void callActionFanStatusEnable()
	{
		// Runs when the enable check box changes. It resets the fan type to 2-state and redraws
		// the preview at once from the check box. It then sends both check box states in a
		// fanStateEnableChkBoxAction request and redraws from the config in the response. Any
		// exception is logged at trace level, and the widgets stay as they were at that point.
		try 
		{	
			rbFan2state.setSelected(true);
			
			if(cbEnableFanCommand.isSelected())
			{
				bLeft.setEnabled(true);
				resetAllFanSegments();
				objDisplaySegments.showFanSegment(0, true);
				objDisplaySegments.showFanSegment(1, true);
			}
			else
			{
				bLeft.setEnabled(false);
				resetAllFanSegments();				
			}
			
			// Only the two check box flags are written into the request's fan config bean here.
			IUIFwRequest r = cntl.createRequest(sessionId, "fanStateEnableChkBoxAction");
			BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
			
			fanCfg.setEnableFanCommand(cbEnableFanCommand.isSelected());
			fanCfg.setEnableNetworkSetpoint(cbEnableNetworkSetPoint.isSelected());
			
			UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
			BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
			BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
			BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();
			
			// This branch follows the enable flag in the response's config rather than the check
			// box.
			if(objFanCommandConfig.getEnableFanCommand())
			{			
				enFanCmdBorderPane.getContent().setEnabled(true);
				//display disabled or enabled fan state				
				displayDisabledFanStatusSegment(objFanCommandConfig, true);				
				displayDefaultFanStatusSegment(objFanCommandConfig, true);
										
				objDisplaySegments.showFanSegment(0, true);
				objDisplaySegments.showFanSegment(1, true);
			}
			else
			{			
				enFanCmdBorderPane.getContent().setEnabled(false);	
				
				displayDisabledFanStatusSegment(objFanCommandConfig, false);				
				displayDefaultFanStatusSegment(objFanCommandConfig, false);
				
				
			}	
			
			
			// The two memory-limit outcomes still count as applied: each raises a warning, but
			// only while the fan command is on, and the widgets are refreshed as on success. Any
			// other outcome leaves the changes made above in place and skips the drop down and
			// field refresh.
			if (response.getForwardCfg().getName().equalsIgnoreCase("success") ||
					response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")||
		        response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
			{
				 if(response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")&&objFanCommandConfig.getEnableFanCommand())
		               {
		                   BDialog.warning(this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));

		               }
		               else if(response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")&&objFanCommandConfig.getEnableFanCommand())
		               {
		                   BDialog.warning(this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));

		               }
			
				updateEnableFanCommandSettings(objFanCommandConfig);
				
				//call function to update drop down for default fan state.
				BList l = lddDefaultFanState.getList();
				
				Type t = BFanDefaultStateEnum.TYPE;
				BEnumRange er = BEnumRange.make(t);
				
				int[] arrFilteredStates = objFanCommandConfig.filteredFanStates;
				
				l.removeAllItems();
				for (int i = 0; (i < arrFilteredStates.length && arrFilteredStates[i] > 0); ++i)
				{
				    String tag = er.getDisplayTag(arrFilteredStates[i], null);
				    l.addItem(new BUtilityClass().getTextFromLexicon(tag));
				}
				
				// After the change the drop down shows the first valid state, not the stored
				// default.
				l.setSelectedIndex(0);				
											
				setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
					
				setFanCommandValues(objAdavancedConfig);
				if(cbEnableNetworkSetPoint.isVisible()&& cbEnableNetworkSetPoint.isEnabled()&& cbEnableNetworkSetPoint.isSelected())
				{
					lddDefaultFanState.setEnabled(false);
				}
				else 	if(cbEnableFanCommand.isSelected())
					lddDefaultFanState.setEnabled(true);
			}
			
		} 
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}

	
	
	/*
	 * initializeWidgetSubscriber() - All the widget subscriber events are defined under the
	 * initializeWidgetSubscriber() method
	 */
	public void initializeWidgetSubscriber() 
	{
		//enable fan command check box 
		new WidgetSubscriber()
		{
			// Delegates to callActionFanStatusEnable so that the check box logic lives in one
			// method.
			public final void actionPerformed(BWidgetEvent event) 
			{				
				callActionFanStatusEnable();
			}
		}.subscribe(cbEnableFanCommand);
		
		//enable network set point check box
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// The drop down is locked or unlocked at once from the check boxes. The request
				// then carries both flags, and the response only decides whether a memory-limit
				// warning appears; no other widget is redrawn.
				if(cbEnableNetworkSetPoint.isSelected())
					lddDefaultFanState.setEnabled(false);
				else if(cbEnableFanCommand.isSelected())
					lddDefaultFanState.setEnabled(true);
				
				IUIFwRequest r = cntl.createRequest(sessionId, "fanNetworkStPointEnableChkBoxAction");
				BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
				
				fanCfg.setEnableFanCommand(cbEnableFanCommand.isSelected());
				fanCfg.setEnableNetworkSetpoint(cbEnableNetworkSetPoint.isSelected());
				
				UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
				BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
				BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
				
				if (response.getForwardCfg().getName().equalsIgnoreCase("success") ||
						response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") ||
						response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
				{
					 if(response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded")&&objFanCommandConfig.getEnableFanCommand())
			               {
			                   BDialog.warning(BFanCommandScreenPane.this, 
			                    BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
			               }
			               else if(response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")&&objFanCommandConfig.getEnableFanCommand())
			               {
			                   BDialog.warning(BFanCommandScreenPane.this, 
			                    BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
			               }
				}
			}
		}.subscribe(cbEnableNetworkSetPoint);
		
		//fan status 2 state selection 
		new WidgetSubscriber()
		{
			 public final void actionPerformed(BWidgetEvent event) 
			 {	
                 try 
        		 {
                	 
				 	// Choosing a fan type restarts left-key cycling from the first valid state.
				 	currentFanStateSelected = 0;
					IUIFwRequest r = cntl.createRequest(sessionId, "fanStateSelectionAction");		
					BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
					
					if (fanCfg != null) 
					{
						// FanStatus 1 marks the 2-state type; the value is added only when the
						// request holds a fan config bean.
						fanCfg.add("FanStatus",BInteger.make(1));						
					}
					
					BFanCommandValuesConfig fanCfgValues = (BFanCommandValuesConfig)r.getBean("fanAdvancedSettingsConfig");
					// Editable field values go into the request before it is submitted. A
					// non-numeric field makes Integer.parseInt throw, which lands in the catch
					// below, so nothing is submitted.
					updateFanCommandValues(fanCfgValues);
					
					
					UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
					BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
					BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
					BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();
									
					// Unlike the enable handler, this one redraws only on a success outcome; any
					// other outcome leaves the widgets unchanged.
					if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						//call function to update drop down for default fan state.
						BList l = lddDefaultFanState.getList();
						
						Type t = BFanDefaultStateEnum.TYPE;
						BEnumRange er = BEnumRange.make(t);
						
						int[] arrFilteredStates = objFanCommandConfig.filteredFanStates;
						
						l.removeAllItems();
						for (int i = 0; (i < arrFilteredStates.length && arrFilteredStates[i] > 0); ++i)
						{
							String tag = er.getDisplayTag(arrFilteredStates[i], null);
							l.addItem(new BUtilityClass().getTextFromLexicon(tag));
						}
						
						// The drop down restarts at the first valid state for the new type.
						l.setSelectedIndex(0);						
						
						resetAllFanSegments();
						
						//display disabled or enabled fan state						
						displayDisabledFanStatusSegment(objFanCommandConfig, true);
						
						//display the base fan segments and the segment of this fan type
						objDisplaySegments.showFanSegment(0, true);
						objDisplaySegments.showFanSegment(1, true);
						// Segment 5, which getFanSegmetIndex gives for state 2, is taken out of
						// the disabled set and shown as the active state for this fan type.
						objDisplaySegments.showFanDisabledSegment(5, false);
						objDisplaySegments.showFanSegment(5, true);
																
						setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
							
						setFanCommandValues(objAdavancedConfig);
	    		    }
	    		 	
			   }
               	catch (Exception e) 
               	{
               	 BUtilityClass.LOG.trace(e.getMessage(), e);
               	}
			}
		}.subscribe(rbFan2state);
		
		//fan status 3 state selection 
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				 try 
        		 {
					 currentFanStateSelected = 0;
							
					IUIFwRequest r = cntl.createRequest(sessionId, "fanStateSelectionAction");					
					BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
					
					if (fanCfg != null) 
					{
						// FanStatus 2 marks the 3-state type. Here the values update and the
						// submit sit inside the null check, so without a fan config bean no
						// request is sent, unlike in the 2-state and 5-state handlers.
						fanCfg.add("FanStatus",BInteger.make(2));
						BFanCommandValuesConfig fanCfgValues = (BFanCommandValuesConfig)r.getBean("fanAdvancedSettingsConfig");
						
						updateFanCommandValues(fanCfgValues);
					
						UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
						BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
						BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
						BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();
										
						if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
						{
							//call function to update drop down for default fan state.
							BList l = lddDefaultFanState.getList();
							
							Type t = BFanDefaultStateEnum.TYPE;
							BEnumRange er = BEnumRange.make(t);
							
							int[] arrFilteredStates = objFanCommandConfig.filteredFanStates;
							
							l.removeAllItems();							
							for (int i = 0; (i < arrFilteredStates.length && arrFilteredStates[i] > 0); ++i)
							{
								String tag = er.getDisplayTag(arrFilteredStates[i], null);
								l.addItem(new BUtilityClass().getTextFromLexicon(tag));
							}
							
							l.setSelectedIndex(0);
							resetAllFanSegments(); 
						
							//display disabled or enabled fan state						
							displayDisabledFanStatusSegment(objFanCommandConfig, true);
							
							//display the base fan segments and the segment of this fan type
							objDisplaySegments.showFanSegment(0, true);
							objDisplaySegments.showFanSegment(1, true);
							// Shows the same active segment 5 as the 2-state handler.
							objDisplaySegments.showFanDisabledSegment(5, false);
							objDisplaySegments.showFanSegment(5, true);
							
															
							setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
								
							setFanCommandValues(objAdavancedConfig);
		    			}
				   }
        		 } 
        		catch (Exception e) 
        		{
				 BUtilityClass.LOG.trace(e.getMessage(), e);
        		}
				
			}
		}.subscribe(rbFan3state);
		
		//fan status 5 state selection 
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{				
				 try 
        		 {
					 currentFanStateSelected = 0;
					 
					IUIFwRequest r = cntl.createRequest(sessionId, "fanStateSelectionAction");			
					
					BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
				
					if (fanCfg != null) 
					{
						// FanStatus 3 marks the 5-state type.
						fanCfg.add("FanStatus",BInteger.make(3));
					}
					
					BFanCommandValuesConfig fanCfgValues = (BFanCommandValuesConfig)r.getBean("fanAdvancedSettingsConfig");
					updateFanCommandValues(fanCfgValues);
									
					UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
					BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
					BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
					BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();	
					
					if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						//call function to update drop down for default fan state.
						BList l = lddDefaultFanState.getList();
						
						Type t = BFanDefaultStateEnum.TYPE;
						BEnumRange er = BEnumRange.make(t);
						
						int[] arrFilteredStates = objFanCommandConfig.filteredFanStates;
						
						l.removeAllItems();
						for (int i = 0; (i < arrFilteredStates.length && arrFilteredStates[i] > 0); ++i)
						{
							String tag = er.getDisplayTag(arrFilteredStates[i], null);
							l.addItem(new BUtilityClass().getTextFromLexicon(tag));
						}					
						
						l.setSelectedIndex(0);
						resetAllFanSegments();
			
						//display disabled or enabled fan state						
						displayDisabledFanStatusSegment(objFanCommandConfig, true);
						
						//display the base fan segments and the segment of this fan type
						objDisplaySegments.showFanSegment(0, true);
						objDisplaySegments.showFanSegment(1, true);
						// The 5-state type shows segment 6, which getFanSegmetIndex gives for
						// state 3, as the active state.
						objDisplaySegments.showFanDisabledSegment(6, false);
						objDisplaySegments.showFanSegment(6, true);
															
						setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
							
						setFanCommandValues(objAdavancedConfig);
		    	
					}
        		 } 
        		 catch (Exception e) 
        		 {
				 BUtilityClass.LOG.trace(e.getMessage(), e);
        		 }
			}
		}.subscribe(rbFan5state);
		
		// Show advanced settings for Fan Command		
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{				
				 try 
        		 {
					 boolean showAdvancedSetting = false;
					 
					 // The if has no braces and governs only the try statement below. While the
					 // values pane is open the entered values are checked first, and a
					 // StepContainerException ends the handler without toggling, so the pane stays
					 // open.
					 if(showAdvSettings)
						 
						 /*validateFanValues() : the advanced values shown are validated before the settings are toggled
						 */
						 try {
								
								validateFanValues();
							
						}
						catch (StepContainerException e) {
							    
								BUtilityClass.LOG.trace(e.getMessage(), e);
								return;
						}
									 
					 IUIFwRequest r = cntl.createRequest(sessionId, "fanShowAdavancedSettingsAction");	
					 
					 BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
					 
					 BFanCommandValuesConfig fanCfgValues = (BFanCommandValuesConfig)r.getBean("fanAdvancedSettingsConfig");				
					 
					 BSBusWallModule objWall = (BSBusWallModule) r.getSession().getBean("sBusWallModule");
					 BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
					 
					 // The new visibility is the opposite of what the session config stores, not
					 // of the static flag; the flag is then set to match.
					 if(!objFanCommandConfig.getShowFanCommandValuesConfig()) 
					 {
						 showAdvancedSetting=true;
						 BFanCommandScreenPane.showAdvSettings=true;
					 }	
					 else
					 {
						 showAdvancedSetting=false;
						 BFanCommandScreenPane.showAdvSettings=false;
						 
					 }
					 
					 fanCfg.setShowFanCommandValuesConfig(showAdvancedSetting);
					 // Locked fields are not read from the screen, so they keep their stored values.
					 fanCfgValues = (BFanCommandValuesConfig) objFanCommandConfig.getFanCommandValuesConfig().newCopy();
					 // The copy is registered under the fanAdvancedSettingsConfig name and then
					 // filled from the editable fields, so it is the copy that goes out with the
					 // request.
					 r.addBean("fanAdvancedSettingsConfig", fanCfgValues);
					 updateFanCommandValues(fanCfgValues);
							
					 
					 UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
					  objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
					  objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
					  BFanCommandValuesConfig objAdavancedConfig = objFanCommandConfig.getFanCommandValuesConfig();

					  if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
					  {
						  // The button label and the pane visibility follow the config in the
						  // response, and change only on success.
						  if(objFanCommandConfig.getShowFanCommandValuesConfig())
						  {
							bShowFanAdvancedSettings.setText("Hide Advanced Settings");
							fanStatusValBorderPane.setVisible(true);
						  }							
						  else
						  {
							bShowFanAdvancedSettings.setText("Show Advanced Settings");	
							fanStatusValBorderPane.setVisible(false);
						  }
							
						  setTextFieldsForCurerntFanState(objFanCommandConfig.filteredFanStates);
								
						  setFanCommandValues(objAdavancedConfig);
					  }
		    	
					
					
        		 } 
        		 catch (Exception e) 
        		 {
				 BUtilityClass.LOG.trace(e.getMessage(), e);
        		 }
			}
		}.subscribe(bShowFanAdvancedSettings);
		
		
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{				
				 try 
        		 {
					IUIFwRequest r = cntl.createRequest(sessionId, "defaultStatusSelectionAction");	
					
					BFanCommandConfig fanCfg = (BFanCommandConfig) r.getBean("fanCommandConfig");
				
					// The selected item's text is mapped back to an enum ordinal with tagToOrdinal
					// and stored in the request as DefaultFanState.
					String strFanState = lddDefaultFanState.getList().getSelectedItem().toString();
					
					Type t = BFanDefaultStateEnum.TYPE;
					BEnumRange er = BEnumRange.make(t);
							
					int nVal = er.tagToOrdinal(strFanState);
					
					fanCfg.add("DefaultFanState",BInteger.make(nVal));
									
					UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
					BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
					
					if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						// After a successful change the preview is redrawn with the new default as
						// the highlighted state.
						resetAllFanSegments();						
						
						//display disabled or enabled fan state						
						displayDisabledFanStatusSegment(objWall.getKFConfiguration().getFanCommandConfig(), true);
						
						//display the base fan segments
						objDisplaySegments.showFanSegment(1, true);
						objDisplaySegments.showFanSegment(0, true);			
				    	
						//display the default fan state
						displayDefaultFanStatusSegment(objWall.getKFConfiguration().getFanCommandConfig(), true);
					}
        		 } 
        		 catch (Exception e) 
        		 {
        			 BUtilityClass.LOG.trace(e.getMessage(), e);
        		 }
			}
		}.subscribe(lddDefaultFanState.getList());		
		
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{				
				 try 
        		 {
					  // The key request carries no bean changes; it is submitted only to fetch the
					  // current fan config.
					  IUIFwRequest r = cntl.createRequest(sessionId, "fanKeySelectionAction");				
					  										  
					  UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
					  BSBusWallModule objWall = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
					  BFanCommandConfig objFanCommandConfig = objWall.getKFConfiguration().getFanCommandConfig();
					  
					  if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
					  {
						  int nSelectedState = 0;
						  
						  int[] arrFilteredFanStates = objFanCommandConfig.filteredFanStates;
						  
						  // Moves to the next position, wrapping at the end of filteredFanStates,
						  // then skips zero entries. For example, with {1, 2, 0, 0} and position
						  // 1, it moves to 2, skips 2 and 3, wraps to 0 and shows state 1, which
						  // getFanSegmetIndex turns into segment 7.
						  currentFanStateSelected = currentFanStateSelected+1;
						  
						  if(currentFanStateSelected >= arrFilteredFanStates.length)
						  {
							  currentFanStateSelected = 0;
						  }
						  
						  // skip unused (zero) entries, wrapping around to the start
						  while(arrFilteredFanStates[currentFanStateSelected]==0)
						  {
							  if(currentFanStateSelected+1 < arrFilteredFanStates.length)
								  currentFanStateSelected = currentFanStateSelected+1;
							  else
								  currentFanStateSelected = 0;
						  }						  
						  
						  nSelectedState = arrFilteredFanStates[currentFanStateSelected];
						  
						  int nFanSegIndex = getFanSegmetIndex(nSelectedState);
						  
						  resetAllFanSegments();
						  
						  //display disabled fan states
						  displayDisabledFanStatusSegment(objFanCommandConfig, true);
						  //display the base fan segments
						  objDisplaySegments.showFanSegment(1, true);
						  objDisplaySegments.showFanSegment(0, true);
						  //display current state
						  objDisplaySegments.showFanSegment(nFanSegIndex, true);
						  
						  // Adds the lower bar segments for medium and high, so the preview builds
						  // up from low.
						  setFanSpeedSegments(nFanSegIndex);
						   
					  }
	      		 } 
	      		 catch (Exception e) 
	      		 {
	      			 BUtilityClass.LOG.trace(e.getMessage(), e);
	      		 }
			}
		}.subscribe(bLeft);	
	}
	
	
	// shows the additional speed bar segments for the medium (3) and high (4) segment indexes
	private final void setFanSpeedSegments(int nFanSegIndex)
	{
		// Segment 2 is the low bar, so medium adds it and high adds it together with segment 3.
		// Nothing is turned off here, which is why callers reset the segments first.
		if(nFanSegIndex==3)
		{
			objDisplaySegments.showFanSegment(2, true);
		}
		
		if(nFanSegIndex==4)
		{
			objDisplaySegments.showFanSegment(2, true);
			objDisplaySegments.showFanSegment(3, true);
		}
		
	}
	
	/**
	 * Reads DefaultFanState, maps it to a segment index, takes that segment out of the disabled
	 * set, shows it when bCondition is true, then adds the speed bar segments. A null config or a
	 * missing property changes nothing, and a stored state outside 1 to 6 maps to base segment 0.
	 */
	private final void displayDefaultFanStatusSegment(BFanCommandConfig objFanCommandConfig,boolean bCondition)
	{
		int nFanSegIndex = 0;
		
		if(objFanCommandConfig!=null)
		{
			Property p2 = objFanCommandConfig.getProperty("DefaultFanState");
					
			if(p2 != null)
			{
				nFanSegIndex = objFanCommandConfig.getInt(p2);
			
				nFanSegIndex = getFanSegmetIndex(nFanSegIndex);
				
				//display disabled fan states
				objDisplaySegments.showFanDisabledSegment(nFanSegIndex, false);
				objDisplaySegments.showFanSegment(nFanSegIndex, bCondition);				
				setFanSpeedSegments(nFanSegIndex);
			}
			
		}
	}
	
	/**
	 * Passes bCondition to showFanDisabledSegment for the segment of each valid state. Entries
	 * that map to index 0, such as the zero padding of filteredFanStates, are skipped so the base
	 * segments are not touched.
	 */
	private final void displayDisabledFanStatusSegment(BFanCommandConfig objFanCommandConfig,boolean bCondition)
	{
		int nFanSegIndex = 0;
		
		if(objFanCommandConfig!=null)
		{
				    
			for (int i = 0; i < objFanCommandConfig.filteredFanStates.length; ++i)
			{			
				nFanSegIndex = getFanSegmetIndex(objFanCommandConfig.filteredFanStates[i]);
				
				if(nFanSegIndex!=0 && nFanSegIndex!=1)
					objDisplaySegments.showFanDisabledSegment(nFanSegIndex,bCondition);
			}
		}
	}
	
	
	// maps a fan state (1 off, 2 on, 3 auto, 4 low, 5 medium, 6 high) to its display segment index
	private final int getFanSegmetIndex(int nFanSegIndex)
	{
		// Any other input, including the zero padding of filteredFanStates, returns 0.
		int nIndex = 0;
		
		switch(nFanSegIndex)
		{
		case 1:
			nIndex = 7;
			break;
		case 2:
			nIndex = 5;
			break;
		case 3:
			nIndex = 6;
			break;
		case 4:
			nIndex = 2;
			break;
		case 5:
			nIndex = 3;
			break;
		case 6:
			nIndex = 4;
			break;
		}
		
		return nIndex;
	}

	/**
	 * Integer.parseInt throws on blank text, and setFanCommandValues blanks the fields that are
	 * not editable. Only editable fields are parsed here, so the other values are left as they are.
	 */
	BFanCommandValuesConfig updateFanCommandValues(BFanCommandValuesConfig fanCfgValues)
	{
		
		// Returns the same object it was given, so a null bean passes through unchanged.
		if(fanCfgValues != null)
		{
			
			if(txtFanOn.getEditable())
				fanCfgValues.setFanOn(Integer.parseInt(txtFanOn.getText()));
			if(txtFanOff.getEditable())
				fanCfgValues.setFanOff(Integer.parseInt(txtFanOff.getText()));
			if(txtFanAuto.getEditable())
				fanCfgValues.setFanAuto(Integer.parseInt(txtFanAuto.getText()));
			if(txtFanLow.getEditable())
				fanCfgValues.setFanLow(Integer.parseInt(txtFanLow.getText()));
			if(txtFanMedium.getEditable())
				fanCfgValues.setFanMedium(Integer.parseInt(txtFanMedium.getText()));
			if(txtFanHigh.getEditable())
				fanCfgValues.setFanHigh(Integer.parseInt(txtFanHigh.getText()));
			
			
		}
		
		return fanCfgValues;
	}
	
	//*******************************************************************************************
    //***  Function     : setFanCommandValues
    //***  Arguments    : @BFanCommandValuesConfig - object of Fan Command state Configuration
    //***  Returns      : void
    //*** Description    : This function sets the Fan command state values
    //********************************************************************************************
	void setFanCommandValues(BFanCommandValuesConfig fanCfgValues)
	{
		// A null config leaves every field as it is. This must run after
		// setTextFieldsForCurerntFanState, since it reads the editable flags that method sets.
		if(fanCfgValues != null)
		{
			if(txtFanOff.getEditable())
				txtFanOff.setText(String.valueOf(fanCfgValues.getFanOff()));			
			else
				txtFanOff.setText("");
			
			if(txtFanOn.getEditable())
				txtFanOn.setText(String.valueOf(fanCfgValues.getFanOn()));			
			else
				txtFanOn.setText("");
			
			if(txtFanAuto.getEditable())
				txtFanAuto.setText(String.valueOf(fanCfgValues.getFanAuto()));			
			else
				txtFanAuto.setText("");
			
			if(txtFanLow.getEditable())
				txtFanLow.setText(String.valueOf(fanCfgValues.getFanLow()));			
			else
				txtFanLow.setText("");
			
			if(txtFanMedium.getEditable())
				txtFanMedium.setText(String.valueOf(fanCfgValues.getFanMedium()));
			else
				txtFanMedium.setText("");
			
			if(txtFanHigh.getEditable())
				txtFanHigh.setText(String.valueOf(fanCfgValues.getFanHigh()));			
			else
				txtFanHigh.setText("");
						
			
		}
		
	}
	
	/**
	 * Hides segments 0 to 7 on the simulated display; it does nothing until getAllWidgetReference
	 * has built the display.
	 */
	private final void resetAllFanSegments()
	{
		if(objDisplaySegments!=null)
		{
			objDisplaySegments.showFanSegment(1, false);
			objDisplaySegments.showFanSegment(0, false);
			objDisplaySegments.showFanSegment(5, false);
			objDisplaySegments.showFanSegment(7, false);
			objDisplaySegments.showFanSegment(6, false);
			objDisplaySegments.showFanSegment(2, false);
			objDisplaySegments.showFanSegment(3, false);
			objDisplaySegments.showFanSegment(4, false);
		}
	}
	
	/**
	 * First locks and greys out all six fields and labels, then unlocks each one whose state
	 * appears in nFanStates, but only while the enable check box is selected. A null array or an
	 * unchecked box leaves all of them locked, and values outside 1 to 6, such as padding zeros,
	 * unlock nothing.
	 */
	private final void setTextFieldsForCurerntFanState(int[] nFanStates)
	{
		txtFanOff.setEditable(false);
		txtFanOn.setEditable(false);
		txtFanAuto.setEditable(false);
		txtFanLow.setEditable(false);
		txtFanMedium.setEditable(false);
		txtFanHigh.setEditable(false);
		
		txtFanOff.setEnabled(false);
		txtFanOn.setEnabled(false);
		txtFanAuto.setEnabled(false);
		txtFanLow.setEnabled(false);
		txtFanMedium.setEnabled(false);
		txtFanHigh.setEnabled(false);
		
		lblFanOff.setEnabled(false);
		lblFanOn.setEnabled(false);
		lblFanAuto.setEnabled(false);
		lblFanLow.setEnabled(false);
		lblFanMedium.setEnabled(false);
		lblFanHigh.setEnabled(false);
		
		if(nFanStates!=null && cbEnableFanCommand.isSelected())
		{
			for(int i = 0; i < nFanStates.length; ++i)
			{		
				switch(nFanStates[i])
				{
					case 1:
						txtFanOff.setEditable(true);
						txtFanOff.setEnabled(true);
						lblFanOff.setEnabled(true);
						break;
					case 2:
						txtFanOn.setEditable(true);
						txtFanOn.setEnabled(true);
						lblFanOn.setEnabled(true);
						break;
					case 3:
						txtFanAuto.setEditable(true);
						txtFanAuto.setEnabled(true);
						lblFanAuto.setEnabled(true);
						break;
					case 4:
						txtFanLow.setEditable(true);
						txtFanLow.setEnabled(true);
						lblFanLow.setEnabled(true);
						break;
					case 5:
						txtFanMedium.setEditable(true);
						txtFanMedium.setEnabled(true);
						lblFanMedium.setEnabled(true);
						break;
					case 6:
						txtFanHigh.setEditable(true);
						txtFanHigh.setEnabled(true);
						lblFanHigh.setEnabled(true);
						break;
				}
			}
		}
	}
	
	/**
	 * Copies the config's enable flag onto the check box, then enables or disables the network
	 * setpoint box, the drop down, both labels and the three fan-type buttons to match.
	 */
	private final void updateEnableFanCommandSettings(BFanCommandConfig objFanCommandConfig) 
	{
		boolean bChkStatus = objFanCommandConfig.getEnableFanCommand();
	
		cbEnableFanCommand.setSelected(bChkStatus);
		cbEnableNetworkSetPoint.setEnabled(bChkStatus);
		lddDefaultFanState.setEnabled(bChkStatus);
		lblSelectValidFanState.setEnabled(bChkStatus);
		lblDefaultFanState.setEnabled(bChkStatus);
		rbFan2state.setEnabled(bChkStatus);
		rbFan3state.setEnabled(bChkStatus);
		rbFan5state.setEnabled(bChkStatus);
	}
	
	/**
	 * The container records this pane as active before initializeWidgets reads the session config
	 * into the widgets.
	 */
	public void load() throws StepContainerException {
        super.load();
        ((BKFContainer) getContainer()).setActivePane(this);
        initializeWidgets();
    }
	public void unload() throws StepContainerException
	{
		super.unload();
		
		// Runs after the base unload and passes a StepContainerException on to this method's
		// caller when the controller rejects the values.
		validateFanValues();
		
	}
	/*
	  *@validateFanValues: Function  to validate Fan Valus
	  */ 
	void validateFanValues() throws StepContainerException
	{
		  // Nothing is checked while the fan command is off.
		  if(cbEnableFanCommand.isSelected())
		  {	
			  // This request is built from the current field texts and is submitted only for the
			  // check below.
			  IUIFwRequest r = cntl.createRequest(sessionId, "fanStoreAdvSettingsAction");				
		
			  BFanCommandValuesConfig fanCfgValues = (BFanCommandValuesConfig)r.getBean("fanAdvancedSettingsConfig");
			  BSBusWallModule objWallModule = (BSBusWallModule)r.getSession().getBean("sBusWallModule");
			  BFanCommandValuesConfig fanCfgValuesNotUpdated = objWallModule.getKFConfiguration().getFanCommandConfig().getFanCommandValuesConfig();
			  int[] nValues = new int[6];
			  
			  int nFanStates = 0;					
				
			  // Locked fields are sent as NOT_CONFIGURED, and editable fields are decoded from
			  // their text.
			  if(!txtFanOff.getEditable())
				  fanCfgValues.setFanOff(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanOff(BInteger.decode(txtFanOff.getText()));
			  
			  if(!txtFanOn.getEditable())
				  fanCfgValues.setFanOn(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanOn(BInteger.decode(txtFanOn.getText()));
			  
			  if(!txtFanAuto.getEditable())
				  fanCfgValues.setFanAuto(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanAuto(BInteger.decode(txtFanAuto.getText()));
			  
			  if(!txtFanLow.getEditable())
				  fanCfgValues.setFanLow(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanLow(BInteger.decode(txtFanLow.getText()));
			  
			  if(!txtFanMedium.getEditable())
				  fanCfgValues.setFanMedium(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanMedium(BInteger.decode(txtFanMedium.getText()));
			  
			  if(!txtFanHigh.getEditable())
				  fanCfgValues.setFanHigh(BUtilityClass.NOT_CONFIGURED);
			  else
				  fanCfgValues.setFanHigh(BInteger.decode(txtFanHigh.getText()));

			  /*Array for storing all the fan commands*/
			 
			  nValues[0] = fanCfgValues.getFanOff();
			  // nValues holds off, on, auto, low, medium and high in that order, the same order
			  // the write-back below uses.
			  nValues[1] = fanCfgValues.getFanOn();
			  nValues[2] = fanCfgValues.getFanAuto();
			  nValues[3] = fanCfgValues.getFanLow();
			  nValues[4] = fanCfgValues.getFanMedium();
			  nValues[5] = fanCfgValues.getFanHigh();
			  
			  // For locked fields the computed value is written both to the request bean and
			  // straight into the config stored in the session, so the session changes before the
			  // request is submitted, whatever its outcome.
			  nValues = BUtilityClass.getUniqueValueArray(nValues);
			
			  /*if fan text box is disabled, the fan command value gets the value computed by getUniqueValueArray*/
			 				 	
			  if(!txtFanOff.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanOff(nValues[0]);
				  fanCfgValues.setFanOff(nValues[0]);
			  }
			  
			  if(!txtFanOn.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanOn(nValues[1]);
				  fanCfgValues.setFanOn(nValues[1]);
			  }
			  
			  if(!txtFanAuto.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanAuto(nValues[2]);
				  fanCfgValues.setFanAuto(nValues[2]);
			  }
			  
			  if(!txtFanLow.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanLow(nValues[3]);
				  fanCfgValues.setFanLow(nValues[3]);
			  }
			  
			  if(!txtFanMedium.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanMedium(nValues[4]);
				  fanCfgValues.setFanMedium(nValues[4]);
			  }
			  
			  if(!txtFanHigh.getEditable())
			  {	
				  fanCfgValuesNotUpdated.setFanHigh(nValues[5]);
				  fanCfgValues.setFanHigh(nValues[5]);
			  }
			  
			  UIFwResponse response = (UIFwResponse) cntl.submitRequest(r);
			  
			  // Only an error outcome counts as failure: an error dialog is shown and
			  // StepContainerException is thrown, which in the toggle handler keeps the values
			  // pane open.
			  if (response.getForwardCfg().getName().equalsIgnoreCase("error"))
			  {
				  BDialog.error(this, "Invalid Fan Command Value!",new BUtilityClass().getTextFromLexicon("BFanCommandScreenPane.FanValuesNotUnique"));
				  throw new StepContainerException(null);
			  }
			  
		  } 
	}

   	/**
   	 * Creates placeholder widgets so the fields are not null before makeStaticReferences swaps in
   	 * the screen's real widgets; the display segments and the preview widgets stay null until
   	 * then.
   	 */
   	private final void initFields()
	{

		objwallModuleconf = new BWallModuleConfigurationScreen();
		rbFan2state = new BRadioButton();
		rbFan3state = new BRadioButton();
		rbFan5state = new BRadioButton();
		
		lddDefaultFanState = new BListDropDown();
		lFanPreview = null;
		bLineForfan = null;
		bFanLine2 = null;
		
		txtFanOff  = new BIntegerTextField();
		txtFanOn = new BIntegerTextField();
		txtFanAuto = new BIntegerTextField();
		txtFanLow = new BIntegerTextField();
		txtFanMedium = new BIntegerTextField();
		txtFanHigh = new BIntegerTextField();
		
		enFanCmdBorderPane = new BBorderPane();
		fanStatusValBorderPane = new BBorderPane();
		
		bLeft = new BButton();
		bMiddle = new BButton();
		bRight = new BButton();
		
		objDisplaySegments = null;
		initWidget = null;
		bpDisplaySegment = null;
		currentFanStateSelected = 0;
		

	}

}

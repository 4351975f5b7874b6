/*
 * Runs the general settings step of a wall module configuration wizard and switches between an
 * S-Bus (LCD) wall module and a conventional one. makeStaticReferences binds the fields to named
 * child widgets of the container and subscribes the listeners. reset then reads the device and
 * owner from the container, and initializeWidgets fills the widgets from the session's S-Bus
 * module. Each user change is sent as a named request through the shared UIFwController under one
 * session id, and on a success forward the pane reads the updated values back from the session's
 * general settings config. unload checks the step and can stop the wizard from leaving it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BWallModuleConfigurationScreen;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.kitpx.BBoundLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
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
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.util.BBitSet;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;

/**
 * General settings pane of the wall module configuration wizard.
 */
public class BGeneralSettingsPane extends BKFPaneBase
{
	public static final Type TYPE = Sys.loadType(BGeneralSettingsPane.class);
	public Type getType() { return TYPE; }
	
	/**
	 * Taken from the container in initializeWidgets and used to work out the parent library path
	 * that goes into requests and beans.
	 */
	BWbShell shell;
	/**
	 * Made read-only in makeStaticReferences and filled by updateWallModulwBlockTypeAndBlockName.
	 * unload submits it together with the block name.
	 */
	BStringTextField blockTypeText = new BStringTextField();
	
	/** sessionId is used to obtain the session*/
	String sessionId = BSBusConfigDialog.sessionId;
	
	/** secondaryWidgets holds the widgets in the secondaryBorderPane*/
	BWidget[] secondaryWidgets;
	
	/** xroot is an array of XElem*/
	XElem[] xroot; 

	/** The widget holding the replaceableWidget*/
	BCanvasPane replacableWidget = new BCanvasPane();
	
	/** XSecRoot holds the xml of the element in secondaryWidgets*/
	public XElem XSecRoot = null; 
	
	HashMap valuesMap = new HashMap();
	/**
	 * Replaced by the container's Lcd_Display widget. Its state decides between the S-Bus path and
	 * the conventional path all through the pane.
	 */
	BCheckBox lcdChkBox = new BCheckBox();
	/**
	 * Mirrors the two-wire bit of the model config's wall module type bitset, and is disabled
	 * while that bit is set.
	 */
	BCheckBox twoWireChkBox = new BCheckBox();	
	
	/**
	 * Bound to Replacable_pane. It is shown for S-Bus models and hidden for the conventional
	 * module, always the opposite of secondaryBorderPane.
	 */
	BBorderPane borderPane = new BBorderPane();
	BTextField newApplicationTextField = new BTextField ();
	
	/**
	 * Bound to Replacing_pane. It is visible only while the conventional wall module is being
	 * configured.
	 */
	BBorderPane secondaryBorderPane = new BBorderPane();
	/**The Block Name text*/
	BStringTextField blockNameText = new BStringTextField();
	/**The UIFwController */
	UIFwController cntl = BSBusConfigDialog.c;
	/**The Wall Module Model*/
	BBorderPane wallModuleTypeBdrPane;
	/**The wall Module Type*/
	public BListDropDown wallModuleType = new BListDropDown();
	/**
	 * Holds the lexicon texts of the general settings filtered list in the same order, so a
	 * selected index can be used directly as an index into that list.
	 */
	BListDropDown lddModelSelected = new BListDropDown();
	
	/**
	 * Passed, with the radio buttons and timeInMinutes, to BWallModuleConfigurationScreen when the
	 * conventional module is set up.
	 */
	public BListDropDown overrideType = new BListDropDown();
	/**
	 * Both radio buttons get a ToggleCommand in makeStaticReferences, so that they can be put into
	 * one group.
	 */
	BRadioButton fixedParameter = new BRadioButton();
	BRadioButton variableInput = new BRadioButton();
	/**
	 * Groups the two radio button commands so that only one bypass time source can be on at a
	 * time.
	 */
	ToggleCommandGroup tglBypassTimeSrcGroup;
	/**
	 * Handed to the conventional configuration screen along with the override widgets.
	 */
	BFloatTextField timeInMinutes = new BFloatTextField();
	
	/**The choice list of application Type*/
	BListDropDown applicationType = new BListDropDown();
	/**The combo box to select the application*/
	BListDropDown lddSelectedApplication = new BListDropDown();
	/**
	 * Hidden at start. libBtnDisableEnable shows Browse for application type 1 and Customize for
	 * types 0 and 1.
	 */
	BButton btnBrowse = new BButton();
	BButton btnCustomize = new BButton();
	
	
	/**The List of WallModuleAddress*/
	BListDropDown wallModuleAddress = new BListDropDown();
	
	/**The List of TimeDisplay Format*/
	BListDropDown timeDisplayFormat = new BListDropDown();
	/**
	 * The three labels below are hidden at start and shown by libBtnDisableEnable together with
	 * the application drop-down.
	 */
	BLabel selectApplicationLbl = new BLabel();
	BLabel applHelpLbl1 = new BLabel();
	BLabel applHelpLbl2 = new BLabel();
	BLabel lFeature = new BLabel();
	/**
	 * Has no initializer, so it is null until makeStaticReferences binds the icon widget.
	 * setIconAndModelDesc writes into it.
	 */
	BBoundLabel blblModelIcon;
	BLabel line1 = new BLabel();
	BLabel line2;
	
	/**The text label for Wall Module Address*/
	BLabel wallModuleAddressLbl = new BLabel();
	/**The text label for Time Display format*/
	BLabel timeDisplayFormatLbl = new BLabel();
	/**The selected model label*/
	BLabel lblSelectedModel;
	
	/**
	 * Created anew each time the conventional module is loaded, and registered with the container
	 * as its wall module configuration.
	 */
	BWallModuleConfigurationScreen objwallModuleconf = null;
	BLabel generalSettingLabel = new BLabel();
	BLabel generalSettingTopLine;

	/**
	 * The session's S-Bus module, read in initializeWidgets. Its item name and UUID identify the
	 * current application in warnings and when an application choice is reverted.
	 */
	BSBusWallModule objSBusWallModule;
	/**
	 * Only its frozen properties are used, as input to BUtilityClass.genWMDetailsBitset.
	 */
	BWallModuleDetails objWallModuleDetails = new BWallModuleDetails();
	
	/**Enum of type BEnumWallModuleType*/
	BEnumRange eWallModuleType;
	/**Enum of type BEnumApplicationType*/
	BEnumRange eApplicationType;
	/**Enum of type BEnumWallModuleAddress*/
	BEnumRange eWMAddressRange;
	/**Enum of type BEnumTimeDisplayFormat*/
	BEnumRange eWallModuleTimeFormat;

	/**The object of BGeneralSettingsConfig*/
	BGeneralSettingsConfig objGeneralSettingsConfig;
	/** device is an instance of BComponent*/
	BComponent device;
	/**
	 * Widget owner read from the container in reset and handed to initializeClassParametersForKF.
	 */
	BWidget owner;

	/**
	 * Loads the conventional wall module from its bog file into the pane.
	 */
	private  final void loadConventionalWMFromBogFile()
	{
		// Stays null when the bog file cannot be resolved or read. In that case only the titles
		// change.
		BWallModule sObj = null;
		// The dialog title is set only when the shell is the configuration dialog. The wizard
		// frame title is always set.
		if(null != this.getShell() && this.getShell() instanceof BSBusConfigDialog)
		{
			((BSBusConfigDialog)this.getShell()).setTitle("  Conventional Wall Module");
		}
	
		((BKFContainer)this.getContainer()).getObjDynTabWizardFrame().setTitleText("  Conventional Wall Module");
		
		try
		{
			// Resolving the ord loads the bog file. Its first navigation child is taken as the
			// template wall module.
			BOrd retval = BOrd.make("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/WallModule.bog");
			BBogFile sBogFile = (BBogFile)retval.get();
			sObj = (BWallModule) sBogFile.getNavChildren()[0];
			
			// The name is read from the file's instance first, so that the copy can be added under
			// the same slot name.
			String itemName = sObj.getName();
			// A copy is used, so edits made on the configuration screen do not reach the component
			// held by the bog file.
			sObj = (BWallModule) ((BComponent)sBogFile.getNavChildren()[0]).newCopy();
			
			//Add the copy to a new application so that it has a parent
			BApplication app = new BApplication(true);
			app.add(itemName, sObj);
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace(e.getMessage(),e);
		}	
		
		if(sObj != null)
		{
			// The device's parent must be a macro, because its resource manager goes to the
			// configuration screen. Any other parent throws ClassCastException, which is not
			// caught here.
			BIMacro macro = (BIMacro)device.getParent();
			this.objwallModuleconf = new BWallModuleConfigurationScreen();
			objwallModuleconf.initializeWidgets(sObj, macro.getResourceManagerObject(),
				this.blockNameText, this.blockTypeText, this.overrideType, this.fixedParameter,
				this.variableInput, this.timeInMinutes	);
			objwallModuleconf.initializeClassParametersForKF(sObj,owner);
			((BKFContainer)this.getContainer()).setWallModuleConfig(objwallModuleconf);
			// After the screen is set up, the block name is reset from the general settings
			// config.
			this.blockNameText.setText(objGeneralSettingsConfig.getBlockName());
			// The model list shrinks to the single conventional entry, and the S-Bus-only address
			// and time format widgets are hidden.
			lddModelSelected.getList().removeAllItems();
			lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon("Tr23h"));
			lddModelSelected.getList().setSelectedItem(new BUtilityClass().getTextFromLexicon("Tr23h"));
			this.secondaryBorderPane.setVisible(true);
			this.borderPane.setVisible(false);
			this.wallModuleAddressLbl.setVisible(false);
			this.timeDisplayFormatLbl.setVisible(false); 
			this.wallModuleAddress.setVisible(false);
			this.timeDisplayFormat.setVisible(false);
			updateWallModulwBlockTypeAndBlockName();
		}
	}
	/**
	 * Replaces the session's S-Bus module with the template from the S-Bus bog file. A request
	 * bean receives its own copy of the template's KF configuration and library item data, plus a
	 * fresh copy of the template's resource counter. A success forward resets the whole container,
	 * so every pane reloads from the new configuration. Block name and type are refreshed whether
	 * or not the template could be read.
	 */
	private final void loadSBusWMFromBogFile()
	{
		BILibItem sObj = null;
		if(null != this.getShell() && this.getShell() instanceof BSBusConfigDialog)
		{
			((BSBusConfigDialog)this.getShell()).setTitle("  S-Bus Wall Module Configuration Wizard");
		}
	
		((BKFContainer)this.getContainer()).getObjDynTabWizardFrame().setTitleText("  S-Bus Wall Module Configuration Wizard");
		
		try
		{
			BOrd retval = BOrd.make("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/kingfisher/SBusWallModule.bog");
			BBogFile sBogFile = (BBogFile)retval.get();
			// Records whether the file was already open before this call touched it.
			boolean isBogFileAlreadyOpen = false;
			
			if(sBogFile.isOpen())
			{
				isBogFileAlreadyOpen = true;
			}
			sObj = (BILibItem) sBogFile.getNavChildren()[0];
			// The modified flag is cleared only when this call opened the file. Reading the
			// template alone therefore does not mark it modified, and an item that was already
			// open keeps its flag.
			if(!isBogFileAlreadyOpen)
			{
				sObj.setModifiedFlag(0);
			}
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace(e.getMessage(),e);
		}
		
		if(sObj != null)
		{
			String uuidOfDevice = null;
			IUIFwRequest request2 = cntl.createRequest(sessionId, "loadSbusWallModuleAction");
			BSBusWallModule bWallModule = (BSBusWallModule) request2.getBean("sBusWallModuleInReq");	
			// The bean gets its own copy of the template's KF configuration, so changes made in
			// the wizard stay off the template.
			bWallModule.setKFConfiguration((BKFConfig)((BSBusWallModule)sObj).getKFConfiguration().newCopy());
			//Keep the uuid of a device loaded from the library
			if(device instanceof BSBusWallModule && isLoadedFlagSet() && !(((BSBusWallModule)device).getParent() instanceof BIMacro))
			{
				// The UUID is read before copyFromLibItem and written back after it. A device
				// loaded from the library therefore keeps its own UUID whatever the copy writes,
				// and it is then flagged as modified with 1.
				BSBusWallModule loadedDevice = (BSBusWallModule)device;
				uuidOfDevice = loadedDevice.getUUID();
			}
			bWallModule.copyFromLibItem(sObj);
			
			//Revert back the uuid
			if(device instanceof BSBusWallModule && isLoadedFlagSet() && !(((BSBusWallModule)device).getParent() instanceof BIMacro))
			{
				bWallModule.setUUID(uuidOfDevice);
				bWallModule.setModifiedFlag(1);
			}
			
			bWallModule.getKFConfiguration().getGeneralSettingsConfig().setApplicationChanged(true);
			BKFResourceCounter resourceCounter = (BKFResourceCounter)((BSBusWallModule)sObj).get("kfResourceCounter");
			// The resource counter slot is added when absent and set when present, in both cases
			// with a copy of the template's counter. Calling add on an existing slot name, or set
			// on a missing one, would throw.
			if(bWallModule.get("kfResourceCounter") == null)
			{
				bWallModule.add("kfResourceCounter",resourceCounter.newCopy(), 4, null);
			}
			else
			{
				bWallModule.set("kfResourceCounter", (BKFResourceCounter)resourceCounter.newCopy());
			}
			// The parent library path comes from the shell stored in initializeWidgets.
			bWallModule.getKFConfiguration().getGeneralSettingsConfig().setParentLibPath(BUtilityClass.getParentLibPath(shell));
			UIFwResponse response=(UIFwResponse)cntl.submitRequest(request2);
			// Only a success forward resets the container. Any other forward leaves the panes as
			// they were.
			if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
			{
				this.getContainer().reset();
			}
		}
		
		updateWallModulwBlockTypeAndBlockName();
	}
	private final void loadSBusFromStdAppsJar()
	{
		BSBusWallModule sObj = null;
		if(sObj == null)
		{
			loadSBusWMFromBogFile();
		}
		else
		{
			IUIFwRequest request2 = cntl.createRequest(sessionId, "loadSbusWallModuleAction");
			BSBusWallModule bWallModule = (BSBusWallModule) request2.getBean("sBusWallModuleInReq");	
			bWallModule.setKFConfiguration((BKFConfig)sObj.getKFConfiguration().newCopy());
			bWallModule.copyFromLibItem(sObj);
			
			BKFResourceCounter resourceCounter = (BKFResourceCounter)sObj.get("kfResourceCounter");
			if(bWallModule.get("kfResourceCounter") == null)
			{
				bWallModule.add("kfResourceCounter",resourceCounter.newCopy(), 4, null);
			}
			else
			{
				bWallModule.set("kfResourceCounter", (BKFResourceCounter)resourceCounter.newCopy());
			}
			bWallModule.getKFConfiguration().getGeneralSettingsConfig().setParentLibPath(BUtilityClass.getParentLibPath(shell));
			UIFwResponse response=(UIFwResponse)cntl.submitRequest(request2);
			if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
			{
				this.changeBtnStatusForAppTypeChange(true);
				this.getContainer().reset();
			}
		}
	}
	/**
	 * Dispatches on the LCD choice: true loads the S-Bus template and false loads the conventional
	 * wall module.
	 */
	private final void loadFromBogFile(boolean isLcdModel)
	{
		if(isLcdModel){
			loadSBusWMFromBogFile();
		}else if(!isLcdModel){
			this.loadConventionalWMFromBogFile();
		}
	}
	/**
	 * Looks for a parameter whose type ordinal matches paramType (0 -> 3, 1 -> 5, 2 -> 4).
	 * @return the parameter name and the category name, or nulls if none is found
	 */
	private static final String[] isParameterTypeExist(BKFConfig kfConfig,int paramType)
	{
		// Both entries stay null when nothing matches. Callers treat a pair of non-null names as a
		// hit.
		String[] returnString = new String[2];
		BCategoryParameterConfig catParmConfig = kfConfig.getCategoryParameterConfig();
		Property[] catParmConfigProperty =  catParmConfig.getDynamicPropertiesArray();
		// The break leaves only the inner loop, so the scan continues through later categories.
		// The last category that holds a match overwrites the result, and within a category the
		// first match is kept. Example: matches in categories A and C give C's parameter and C.
		for(int i=0;i < catParmConfigProperty.length;i++)
		{
			BCategoryDetailsConfig objCategoryDetailsConfig = (BCategoryDetailsConfig)catParmConfig.get(catParmConfigProperty[i].getName());
			Property[] categoryDetailsConfigProperty = objCategoryDetailsConfig.getDynamicPropertiesArray(); 
			for(int j=0;j < categoryDetailsConfigProperty.length ; j++)
			{
				BParamDetailsConfig objParamDetailsConfig = (BParamDetailsConfig)objCategoryDetailsConfig.get(categoryDetailsConfigProperty[j].getName());
				// A paramType outside 0 to 2 matches nothing and returns two nulls.
				if(paramType == 0)
				{
					if(3 == objParamDetailsConfig.getParameterType().getOrdinal())
					{
						returnString[0] = categoryDetailsConfigProperty[j].getName();
						returnString[1] = catParmConfigProperty[i].getName();
						break;
					}
				}else if(paramType == 1)
				{
					if(5 == objParamDetailsConfig.getParameterType().getOrdinal())
					{
						returnString[0] = categoryDetailsConfigProperty[j].getName();
						returnString[1] = catParmConfigProperty[i].getName();
						break;
					}
				}else if(paramType == 2)
				{
					if(4 == objParamDetailsConfig.getParameterType().getOrdinal())
					{
						returnString[0] = categoryDetailsConfigProperty[j].getName();
						returnString[1] = catParmConfigProperty[i].getName();
						break;
					}
				}
			}
		}
		
		return returnString;
	}
	/**
	 * Binds the fields to the container's named children, sets their look and visibility, fills
	 * the fixed drop-down lists from enum ranges and subscribes every listener. Each name must
	 * exist with the expected widget class, or the cast throws. The widgets created by field
	 * initializers are replaced here, so the listeners attach to the displayed widgets. Fields
	 * without initializers stay null until this runs.
	 */
	public void makeStaticReferences(BWidget container)
	{
		
		// This is the live general settings object inside the session's S-Bus module. The
		// listeners read filtered lists and selections back from it after each request, not from
		// the response.
		this.objGeneralSettingsConfig = ((BSBusWallModule)cntl.createRequest(sessionId, "onLoadAction").getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
		generalSettingLabel = (BLabel) container.get("General_Settings_Label");
		generalSettingLabel.setFont(BFont.make("bold 12pt sans-serif"));
		generalSettingTopLine = (BLabel)container.get("General_Settings_topLine");
		generalSettingTopLine.setBackground(BBrush.makeSolid(BColor.black));
		selectApplicationLbl = (BLabel)container.get("Select_Application");
		
		this.applHelpLbl1 = (BLabel)container.get("Click_Customize_To_Configure");
		this.applHelpLbl2 = (BLabel)container.get("Click_Customize_To_Configure1");
		this.blockNameText = (BStringTextField)container.get("Block_Name_Txt");
		// Limits the typed block name to 30 characters.
		this.blockNameText.setMaximumLength(30);
		this.blockTypeText = (BStringTextField)container.get("Block_Type_Txt");
		this.blockTypeText.setEnabled(false);
		this.wallModuleTypeBdrPane = (BBorderPane)container.get("Wall_Module_Model");
		this.wallModuleType = (BListDropDown)container.get("Wall_Module_Type_Options");
		this.lcdChkBox = (BCheckBox)container.get("Lcd_Display");
		this.twoWireChkBox = (BCheckBox)container.get("Two_Wire");
		this.lddModelSelected = (BListDropDown)container.get("Model_type");
		this.secondaryBorderPane = (BBorderPane)container.get("Replacing_pane");
		this.overrideType = (BListDropDown)container.get("Override");
		this.fixedParameter = (BRadioButton)container.get("Fixed_Parameter");
		// Each radio button gets a ToggleCommand so that both commands can join one
		// ToggleCommandGroup below.
		fixedParameter.setCommand(new ToggleCommand(fixedParameter,"fixedParameter"), false,false);
		this.variableInput = (BRadioButton)container.get("Variable_Input");
		variableInput.setCommand(new ToggleCommand(variableInput,"variableInput"), false,false);
		this.timeInMinutes = (BFloatTextField)container.get("Time_In_Minutes_Text");
		
		tglBypassTimeSrcGroup = new ToggleCommandGroup();
		tglBypassTimeSrcGroup.add((ToggleCommand)fixedParameter.getCommand());
		tglBypassTimeSrcGroup.add((ToggleCommand)variableInput.getCommand());
		
		this.borderPane = (BBorderPane)container.get("Replacable_pane");
		this.borderPane.setPadding(BInsets.NULL);
		this.borderPane.setBorder(BBorder.none);
		
		((BBorderPane)container.get("Replacable_pane1")).setVisible(false);
		
		this.applicationType = (BListDropDown)container.get("Application_Type_Options");
		
		this.lddSelectedApplication = (BListDropDown)container.get("Select_Application_Options");
		this.btnBrowse = (BButton)container.get("Browse");
		this.btnCustomize = (BButton)container.get("Customize");
		this.wallModuleAddressLbl = (BLabel)container.get("Wall_Module_Address");
		this.timeDisplayFormatLbl = (BLabel)container.get("Time_Display_Format");
		this.timeDisplayFormatLbl.setEnabled(false);
		
		this.timeDisplayFormat = (BListDropDown)container.get("Time_Display_Format_Options");
		this.timeDisplayFormat.setEnabled(false);
		
		this.wallModuleAddress = (BListDropDown)container.get("Wall_Module_Address_Options");
		this.secondaryBorderPane.setPadding(BInsets.NULL);
		line1 = (BLabel)container.get("Line1");
		line1.setBackground(BBrush.makeSolid(BColor.black));
		line2 = (BLabel)container.get("Line2");
		line2.setBackground(BBrush.makeSolid(BColor.black));
		blblModelIcon = (BBoundLabel)container.get("icon");
		blblModelIcon.setHalign(BHalign.left);
		lFeature = (BLabel)container.get("Feature");
		lFeature.setHalign(BHalign.left);
		lblSelectedModel = (BLabel)container.get("Selected_Model");
		lblSelectedModel.setHalign(BHalign.left);
		/**
		 * LCD checkBox Disable SecondaryBorderPane Visible
		 */
		this.lcdChkBox.setSelected(false);
		this.secondaryBorderPane.setVisible(false);
		this.secondaryBorderPane.setBorder(BBorder.none);
		this.secondaryBorderPane.setLabel(new BLabel(""));
		/**
		 * Set visible false for labels not needed 
		 */
		this.btnBrowse.setVisible(false);
		this.btnCustomize.setVisible(false);
		this.lddSelectedApplication.setVisible(false);
		this.selectApplicationLbl.setVisible(false);
		this.applHelpLbl1.setVisible(false);
		this.applHelpLbl2.setVisible(false);
		// device is set in reset. A conventional module shows the secondary pane instead of the
		// S-Bus pane.
		if(this.device instanceof BWallModule)
		{
			this.secondaryBorderPane.setVisible(true);
			this.borderPane.setVisible(false);
		}
				
		BList list1 = this.wallModuleType.getList();
		eWallModuleType = BEnumRange.make(Sys.loadType(BEnumWallModuleType.class));
		int[] arrOrdinal = eWallModuleType.getOrdinals();
		// The display tags Temp and Temp Humidity are mapped to pane-specific lexicon keys, and
		// other tags are used as keys unchanged. The type listener compares the list index with
		// the stored type's ordinal, so items are added in range order.
		for(int i = 0;i < arrOrdinal.length;i++)
		{
			String strList = eWallModuleType.getDisplayTag(arrOrdinal[i], null);
			if (strList.equalsIgnoreCase("Temp") == true) {
				strList = "GeneralSettingsPane.Temp";
			} else if (strList.equalsIgnoreCase("Temp Humidity") == true) {
				strList = "GeneralSettingsPane.TempHumidity";
			}
			list1.addItem(new BUtilityClass().getTextFromLexicon(strList));
		}
		
		
		BList list2 = this.applicationType.getList();
		eApplicationType = BEnumRange.make(Sys.loadType(BEnumApplicationType.class));
		int[] arrApplicationTypeOrdinal = eApplicationType.getOrdinals();
		for(int i = 0;i < arrApplicationTypeOrdinal.length;i++)
		{
			String strList = eApplicationType.getDisplayTag(arrApplicationTypeOrdinal[i], null);
			list2.addItem(new BUtilityClass().getTextFromLexicon(strList));
		}
		
		BList list3= this.wallModuleAddress.getList();
		eWMAddressRange = BEnumRange.make(Sys.loadType(BEnumWallModuleAddress.class));
		int[] arrWallModuleAddress = eWMAddressRange.getOrdinals();
		// Fills addresses 1 to 5. initializeWidgets and addElementsToWMAddress later rebuild this
		// list with 5 or 10 entries, depending on the model.
		for(int i = 0;i < 5;i++)
		{
			list3.addItem(BInteger.make((i + 1)));
		}
		BList list4 = this.timeDisplayFormat.getList();
		eWallModuleTimeFormat = BEnumRange.make(Sys.loadType(BEnumTimeDisplayFormat.class));
		int[] arrTimeFormat = eWallModuleTimeFormat.getOrdinals();
		// Formats are listed in range order, because the format listener passes the list index to
		// the enum range as its index.
		for(int i = 0;i < arrTimeFormat.length;i++)
		{
			String strList = eWallModuleTimeFormat.getDisplayTag(arrTimeFormat[i], null);
			list4.addItem(new BUtilityClass().getTextFromLexicon(strList));
		}
		
		/**
		 * LCD checkbox Subscriber added.
		 * Asks for confirmation and then switches between the S-Bus and the conventional wall module.
		 */
		new WidgetSubscriber()
		{
			// Runs after the checkbox has already toggled, and the container's LCD flag follows
			// the new state at once. A Yes/No warning names the block. On No, the checkbox and the
			// flag are put back. On Yes, the LCD bit goes to the controller, the two-wire box is
			// synchronised, and the pane switches to the conventional template or to the filtered
			// S-Bus models.
			public final void actionPerformed(BWidgetEvent event)
			{
				try
				{
					String strNotLcdWarningText = new BUtilityClass().getTextFromLexicon("lcdCheckBoxWarning1");
					String strLcdWarningText = new BUtilityClass().getTextFromLexicon("lcdCheckBoxWarning2");
					int result;
					String strModel = "";
					String blockName = "";
					
					if(lcdChkBox.isSelected())
					{
						((BKFContainer)getContainer()).setLCDModel(true);
						// The message names the block alone when LCD is turned on, and the block
						// plus the current item name when it is turned off.
						strModel = " "+blockNameText.getText();
					}
					else
					{
						((BKFContainer)getContainer()).setLCDModel(false);
						strModel = " "+blockNameText.getText()+'/'+objSBusWallModule.getItemName();
					}
					
					blockName = strNotLcdWarningText+strModel+'\n'+strLcdWarningText;
					BLabel warnMsg = new BLabel(blockName);
					warnMsg.setHalign(BHalign.left);
					
					//Yes/No dialog; 8 is returned when the user answers No
					result = BDialog.open(BGeneralSettingsPane.this,"Warning: Model Option Change", warnMsg, 12, BDialog.WARNING_ICON);
					if(result == 8)
					{
						// The controller has not been called yet, so restoring the checkbox and
						// the container flag undoes the whole click.
						if(lcdChkBox.isSelected())
						{
							((BKFContainer)getContainer()).setLCDModel(false);
							lcdChkBox.setSelected(false);
						}
						else
						{
							lcdChkBox.setSelected(true);
							((BKFContainer)getContainer()).setLCDModel(true);
						}
						return;
					}
					
					IUIFwRequest request = cntl.createRequest(sessionId, "chkBoxAction");
					BModelConfig objConfig = (BModelConfig) request.getBean("modelConfig");
					// makeBitSet sets or clears the LCD bit in a default bitset according to the
					// checkbox.
					objConfig.setWallModuleType(BUtilityClass.makeBitSet(BBitSet.DEFAULT, BUtilityClass.BITSET_LCD, lcdChkBox.isSelected() ? true : false));
					UIFwResponse response=(UIFwResponse)cntl.submitRequest(request);
					if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						BGeneralSettingsConfig tempGenConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
						BModelConfig tempModelConfig = tempGenConfig.getModelConfig();
						// The two-wire box copies the stored bit after the request and is locked
						// while that bit is set.
						twoWireChkBox.setSelected(BUtilityClass.getBit(tempModelConfig.getWallModuleType(),BUtilityClass.BITSET_2WIRE));
						if(twoWireChkBox.getSelected())
						{
							twoWireChkBox.setEnabled(false);
						}
						else
						{
							twoWireChkBox.setEnabled(true);
						}
					}
					
					BBitSet wallModuleTypeBits = BBitSet.EMPTY;
					//Checking if we shall show the next step or not depending upon the lcd model is selected or not
					boolean isModelSpecificFamilyVisible = lcdChkBox.isSelected(); 
					
					// The conventional path hides the extra wizard steps and asks the controller
					// for a model list holding only tr23h. genWMDetailsBitset is given a fixed
					// type index of 1 here.
					if(!isModelSpecificFamilyVisible)
					{
						BKFContainer.setStepsVisible(false);
						IUIFwRequest req = cntl.createRequest(sessionId, "nonLCDSettingAction");
						BGeneralSettingsConfig objSetting = (BGeneralSettingsConfig) req.getBean("generalSettingConfig");
						BModelConfig modelConfig = (BModelConfig)req.getBean("modelConfig");
						boolean isShowAllTypeOfZioModelList = isModelSpecificFamilyVisible;

						Property []property = objWallModuleDetails.getFrozenPropertiesArray();
						wallModuleTypeBits = BUtilityClass.genWMDetailsBitset(1,property, isShowAllTypeOfZioModelList);
						
						modelConfig.setWallModuleType(wallModuleTypeBits); 
						ArrayList filteredList = new ArrayList();
						filteredList.add(BEnumWallModuleModel.tr23h);
						objSetting.setFilteredList(filteredList);
						objSetting.setModelSelected(BEnumWallModuleModel.tr23h);
						UIFwResponse response1=(UIFwResponse)cntl.submitRequest(req);
						if(response1.getForwardCfg().getName().equalsIgnoreCase("success"))
						{

							filteredList = objGeneralSettingsConfig.getFilteredList();
							lddModelSelected.getList().removeAllItems();

							// Only the first filtered entry is listed, and the type list is set to
							// index 1.
							lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon(filteredList.get(0).toString()));
							lddModelSelected.setSelectedIndex(0);
							wallModuleType.getList().setSelectedIndex(1);
							
							changeModelWidgetSettings(isModelSpecificFamilyVisible);
							setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
							lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString() + ')');
							
						}
						// Loads the conventional module with false. This runs even when the
						// request did not succeed.
						loadFromBogFile(isModelSpecificFamilyVisible);
					}
					else
					{
						// The S-Bus path filters models by the selected type and loads the S-Bus
						// template, which resets the container on success.
						BKFContainer.setStepsVisible(true);
						IUIFwRequest req = cntl.createRequest(sessionId, "modelFilterationAction");
						BModelConfig configModel = (BModelConfig) req.getBean("modelConfig");
						
						Property []property = objWallModuleDetails.getFrozenPropertiesArray();
						boolean isShowAllTypeOfZioModelList = isModelSpecificFamilyVisible;
						wallModuleTypeBits = BUtilityClass.genWMDetailsBitset(wallModuleType.getSelectedIndex(),property, isShowAllTypeOfZioModelList);
						
						configModel.setWallModuleType(wallModuleTypeBits); 
						UIFwResponse response2=(UIFwResponse)cntl.submitRequest(req);
						ArrayList filteredz = new ArrayList();
						if(response2.getForwardCfg().getName().equalsIgnoreCase("success"))
						{
							filteredz = objGeneralSettingsConfig.getFilteredList();
							lddModelSelected.getList().removeAllItems();
							
							// Each added item also reselects index 0, so the first model ends up
							// selected.
							for(int i = 0; i < filteredz.size() ; i++)
							{
								lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon(filteredz.get(i).toString()));
								lddModelSelected.setSelectedIndex(0);
							}
							
							// With an empty filtered list, the widget settings, icon and selected
							// model label stay as they were.
							if(filteredz.size() > 0)
							{
								changeModelWidgetSettings(isModelSpecificFamilyVisible);
								// Icon mapped 
								setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
								lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString() + ')');
							}
						}
						
						loadSBusFromStdAppsJar();
					}
									
					updateWallModulwBlockTypeAndBlockName();
					
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace(e.getMessage(),e);
				}
				
			}
		}.subscribe(this.lcdChkBox);
		
		/**
		 * twoWireChkBox Subscriber added
		 */
		new WidgetSubscriber()
		{
			// Uses the same confirmation flow as the LCD box, but for the two-wire bit, and the
			// container's LCD flag follows this box. After the request, the LCD box copies the
			// stored LCD bit and the two-wire box is locked while LCD is on. Models are then
			// filtered with the selected type and the LCD state, and the template is loaded only
			// on a success forward.
			public final void actionPerformed(BWidgetEvent event)
			{
				try
				{
					String strNotLcdWarningText = new BUtilityClass().getTextFromLexicon("lcdCheckBoxWarning1");
					String strLcdWarningText= new BUtilityClass().getTextFromLexicon("lcdCheckBoxWarning2");
					int result;
					String strModel = "";
					String blockName = "";
					
					if(twoWireChkBox.isSelected())
					{
						((BKFContainer)getContainer()).setLCDModel(true);
						strModel = " "+blockNameText.getText();
					}
					else
					{
						((BKFContainer)getContainer()).setLCDModel(false);
						strModel = " "+blockNameText.getText()+'/'+objSBusWallModule.getItemName();
					}
					
					blockName = strNotLcdWarningText+strModel+'\n'+strLcdWarningText;
					
					BLabel warnMsg = new BLabel(blockName);
					warnMsg.setHalign(BHalign.left);
					
					//Yes/No dialog; 8 is returned when the user answers No
					result = BDialog.open(BGeneralSettingsPane.this,"Warning: Model Option Change", warnMsg, 12, BDialog.WARNING_ICON);
					if(result == 8)
					{
						if(twoWireChkBox.isSelected())
						{
							((BKFContainer)getContainer()).setLCDModel(false);
							twoWireChkBox.setSelected(false);
						}
						else
						{
							((BKFContainer)getContainer()).setLCDModel(true);
							twoWireChkBox.setSelected(true);
						}
						return;
					}
					
					IUIFwRequest request = cntl.createRequest(sessionId, "twoWireChkBoxAction");
					BModelConfig objConfig = (BModelConfig) request.getBean("modelConfig");
					objConfig.setWallModuleType(BUtilityClass.makeBitSet(BBitSet.DEFAULT, BUtilityClass.BITSET_2WIRE, twoWireChkBox.isSelected() ? true : false));
					UIFwResponse response=(UIFwResponse)cntl.submitRequest(request);
					if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						BGeneralSettingsConfig tempGenConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
						BModelConfig tempModelConfig = tempGenConfig.getModelConfig();
						lcdChkBox.setSelected(BUtilityClass.getBit(tempModelConfig.getWallModuleType(),BUtilityClass.BITSET_LCD));
						if(lcdChkBox.getSelected())
						{
							twoWireChkBox.setEnabled(false);
						}
						else
						{
							twoWireChkBox.setEnabled(true);
						}
					}
					
					IUIFwRequest req = cntl.createRequest(sessionId, "modelFilterationAction");
					BModelConfig configModel = (BModelConfig) req.getBean("modelConfig");
					
					
					Property []property = objWallModuleDetails.getFrozenPropertiesArray();
					boolean isModelSpecificFamilyVisible = lcdChkBox.isSelected();
					boolean isShowAllTypeOfZioModelList = isModelSpecificFamilyVisible;
					// Filtering uses the selected type index even when LCD is off. Steps are shown
					// or hidden to match the LCD state only on a success forward.
					BBitSet wallModuleTypeBits = BUtilityClass.genWMDetailsBitset(wallModuleType.getSelectedIndex(),property, isShowAllTypeOfZioModelList);
					configModel.setWallModuleType(wallModuleTypeBits); 
					response=(UIFwResponse)cntl.submitRequest(req);
					ArrayList filteredz = new ArrayList();
					if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						filteredz = objGeneralSettingsConfig.getFilteredList();
						lddModelSelected.getList().removeAllItems();
						
						//Shows steps if isModelSpecificFamilyVisible is true otherwise hide
						BKFContainer.setStepsVisible(isModelSpecificFamilyVisible);
						
						for(int i = 0; i < filteredz.size() ; i++)
						{
							lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon(filteredz.get(i).toString()));
							lddModelSelected.setSelectedIndex(0);
						}
						
						if(filteredz.size() > 0)
						{
							changeModelWidgetSettings(isModelSpecificFamilyVisible);
							// Icon mapped 
							setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
							lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString()+ ')');
						}
						
						if(isModelSpecificFamilyVisible)
							loadSBusFromStdAppsJar();
						else
							loadFromBogFile(isModelSpecificFamilyVisible);
					}
						
					updateWallModulwBlockTypeAndBlockName();
					
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace(e.getMessage(),e);
				}
				
			}
		}.subscribe(this.twoWireChkBox);
		/**
		 * Wall Module Address Action Listener
		 */
		new WidgetSubscriber()
		{
			// Any address selection goes through the same method that addElementsToWMAddress uses
			// after it resets the address to 1.
			public final void actionPerformed(BWidgetEvent event)
			{
				callActionWallModuleAddressChange();
			}
		}.subscribe(this.wallModuleAddress.getList());
		
		/**
		 * Time Display Format Action Listener
		 */
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// The list index is used as the enum index. On success, the list is set back to
				// the stored ordinal, so it shows what the config holds.
				IUIFwRequest request = cntl.createRequest(sessionId, "setTimeDisplayFormatAction");
				BGeneralSettingsConfig objSetting = (BGeneralSettingsConfig) request.getBean("generalSettingConfig");
				objSetting.setTimeFormat(eWallModuleTimeFormat.get(timeDisplayFormat.getSelectedIndex()));
				UIFwResponse response=(UIFwResponse)cntl.submitRequest(request);
				if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
				{
					timeDisplayFormat.setSelectedIndex( objGeneralSettingsConfig.getTimeFormat().getOrdinal());
				}
				
			}
		}.subscribe(this.timeDisplayFormat.getList());
		
		/**
		 * The Wall Module type action is added to it.
		 * On a change of the wall module type, parameters not supported by the new type are removed
		 * after confirmation, the type is sent to the controller and the model list is filtered again.
		 */
		new WidgetSubscriber()
		{
			// Flow on a type change: return if the type is unchanged, then work out whether the
			// new type loses parameter types or model features. Next it confirms, removes what is
			// lost, stores the type and filters models again. It then recomputes schedule, fan and
			// system command defaults, addresses and file usage, and finally warns when the
			// resulting model's resource limits are exceeded.
			public final void actionPerformed(BWidgetEvent event)
			{
				try
				{
					boolean isModelFilterNeeded = false;
					BKFConfig kfConfig = (BKFConfig)objGeneralSettingsConfig.getParent();
					objGeneralSettingsConfig.getModelConfig().getWallModuleType();
					
					Property[] prop=objWallModuleDetails.getFrozenPropertiesArray();
					
					BBitSet wallModuleTypeBits = BBitSet.EMPTY;
					boolean isModelSpecificFamilyVisible = lcdChkBox.isSelected();

					String[] isExist = new String[2];

					// The list index is compared with the stored type's ordinal, so an event for
					// the type already stored does nothing.
					if(wallModuleType.getSelectedIndex() == objGeneralSettingsConfig.getSelectedWallModuleType().getOrdinal() )
					{
						return;
					}
					
					// Captured before any request, because the requests below can change the
					// stored model.
					int previousSelectedModel = objGeneralSettingsConfig.getModelSelected().getOrdinal();
					
					wallModuleTypeBits = BUtilityClass.genWMDetailsBitset(wallModuleType.getSelectedIndex(),prop, isModelSpecificFamilyVisible);
					
					// Bits 0, 1 and 2 of the new type's bitset are checked against parameter type
					// ordinals 3, 5 and 4, through isParameterTypeExist with 0, 1 and 2. Example:
					// bit 0 clear and a parameter of type ordinal 3 present set
					// isModelFilterNeeded, and the later checks are then skipped.
					if(BUtilityClass.getBit(wallModuleTypeBits,0) == false)
					{
						isExist = isParameterTypeExist(kfConfig,0);
						if(isExist[0] != null && isExist[1] != null)
						{
							isModelFilterNeeded = true;
						}
					}
					
					if(BUtilityClass.getBit(wallModuleTypeBits,1) == false 
							&& isModelFilterNeeded != true)
					{
						isExist = isParameterTypeExist(kfConfig,1);
						if(isModelFilterNeeded != true && isExist[0] != null && isExist[1] != null)
						{
							isModelFilterNeeded = true;
						}
					}
					
					if(BUtilityClass.getBit(wallModuleTypeBits,2) == false 
							&& isModelFilterNeeded != true)
					{
						isExist = isParameterTypeExist(kfConfig,2);
						if(isExist[0] != null && isExist[1] != null)
						{
							isModelFilterNeeded = true;
						}
					}
					//Model ordinal the current model maps to for the newly selected wall module type
					int selectedIncluedeType = 1;
					// Models pair up by ordinal as 1-2, 3-4 and 5-6, and the type index picks the
					// member. Index 0 maps an even model down (4 to 3), and index 1 maps an odd
					// model up (3 to 4). Any other combination, including model 0, keeps the
					// default 1.
					if(wallModuleType.getSelectedIndex() == 0)
					{
						int modelSelected = objGeneralSettingsConfig.getModelSelected().getOrdinal();
						if(modelSelected == 2) 
						{
							selectedIncluedeType = 1;
						}
						else if(modelSelected == 4)
						{
							selectedIncluedeType = 3;
						}
						else if(modelSelected == 6)
						{
							selectedIncluedeType = 5;
						}
					}
					else if(wallModuleType.getSelectedIndex() == 1)
					{
						int modelSelected = objGeneralSettingsConfig.getModelSelected().getOrdinal();
						if(modelSelected == 1) 
						{
							selectedIncluedeType = 2;
						}
						else if(modelSelected == 3)
						{
							selectedIncluedeType = 4;
						}
						else if(modelSelected == 5)
						{
							selectedIncluedeType = 6;
						}
					}
					
					// When no parameter type is lost, the model-level check decides, comparing the
					// current model with its mapped counterpart.
					if(!isModelFilterNeeded)
					{
						isModelFilterNeeded = checkParametersApplicableForModel(objGeneralSettingsConfig.getModelSelected().getOrdinal(),selectedIncluedeType);
					}
					
					if(isModelFilterNeeded == true )
					{
						String warnMsg = BUtilityClass.lx.getText("wallModuleTypeChange1");

						BLabel wMChangeMsg = new BLabel(warnMsg);
						wMChangeMsg.setHalign(BHalign.left);
						//Yes/No dialog; 4 is returned when the user answers Yes
						int result = BDialog.open(BGeneralSettingsPane.this,"Warning: Wall Module Type Change", wMChangeMsg, 12, BDialog.WARNING_ICON);
						// Any answer other than Yes restores the stored type in the list and
						// returns before any request is sent.
						if(result != 4)
						{
							wallModuleType.getList().setSelectedIndex(objGeneralSettingsConfig.getSelectedWallModuleType().getOrdinal());
							return;
						}
						// Removal uses the same current and target ordinals as the check above.
						removeParametersNotApplicableForModel(objGeneralSettingsConfig.getModelSelected().getOrdinal(),selectedIncluedeType);
					}

					// The new type is stored through this request before models are filtered again
					// for it.
					IUIFwRequest request = cntl.createRequest(sessionId, "addCategoryForWMType");
					BGeneralSettingsConfig generalConfig = (BGeneralSettingsConfig) request.getBean("generalSettingConfig");
					generalConfig.setSelectedWallModuleType(BEnumWallModuleType.make(wallModuleType.getSelectedIndex()));
					UIFwResponse response=(UIFwResponse)cntl.submitRequest(request);
					
					IUIFwRequest req = cntl.createRequest(sessionId, "modelFilterationAction");
					BModelConfig configModel = (BModelConfig) req.getBean("modelConfig");
					
					
					Property []property = objWallModuleDetails.getFrozenPropertiesArray();
					boolean isShowAllTypeOfZioModelList = isModelSpecificFamilyVisible;

					wallModuleTypeBits = BUtilityClass.genWMDetailsBitset(wallModuleType.getSelectedIndex(),property, isShowAllTypeOfZioModelList);
					
					configModel.setWallModuleType(wallModuleTypeBits); 
					UIFwResponse response1=(UIFwResponse)cntl.submitRequest(req);
					ArrayList filteredz = new ArrayList();

					BKFResourceCounter resourceCounter =(BKFResourceCounter) cntl.getSession(sessionId).getBean("resourceCounter");
					if(response1.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						filteredz = objGeneralSettingsConfig.getFilteredList();
						lddModelSelected.getList().removeAllItems();
						
						for(int i = 0; i < filteredz.size() ; i++)
						{
							lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon(filteredz.get(i).toString()));
						}
						
						
						// The schedule category follows the model now stored, compared with the
						// model captured before the change.
						addOrRemoveScheduleAndTime(objGeneralSettingsConfig.getModelSelected().getOrdinal(),previousSelectedModel);
						
						
						callFanAndSysCmdTypeChangeAction(previousSelectedModel);
						addDefaultFanSate(kfConfig);
						addDefaultSystemState(kfConfig);
						
						// The address list is rebuilt for the new model, which can reset the
						// address to 1.
						addElementsToWMAddress(objGeneralSettingsConfig.getModelSelected().getOrdinal());
						
						BKFConfig bkfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
						// Flags set below go only to this copy, which is handed to the file-four
						// calculation, so the stored schedule config is untouched. For a model
						// other than 5 or 6, the file-four counter is zeroed. The copy records
						// scheduling as previously enabled only when the old model was 5 or 6.
						BScheduleConfig scheduleConfig = (BScheduleConfig)bkfConfig.getScheduleConfig().newCopy();
						int temp = bkfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
						
						if(temp != 5 && temp != 6)
						{
							if(previousSelectedModel != 5 && previousSelectedModel != 6)
							{
								scheduleConfig.setPreviousScheduleEnabled(false);
							}
							else
							{
								scheduleConfig.setPreviousScheduleEnabled(scheduleConfig.getScheduleEditableByZio());
							}
							scheduleConfig.setPreviousDaySchedule(scheduleConfig.getScheduleType());
							scheduleConfig.setScheduleEditableByZio(false);
							resourceCounter.setFile4Used(0);
						}
						else
						{
							scheduleConfig.setPreviousDaySchedule(scheduleConfig.getScheduleType());
						}
						updateFileFourUsage(scheduleConfig);
						updateFileFiveUsage();
						
						if(objGeneralSettingsConfig.getModelSelected() != null)
						{
							// The selection follows the stored model's pair: 1-2 at index 0, 3-4
							// at index 1, 5-6 at index 2, and anything else at 0. This expects one
							// model of each pair in the filtered list, in that order.
							switch (objGeneralSettingsConfig.getModelSelected().getOrdinal())
							{
								case 1: 
									lddModelSelected.setSelectedIndex(0);
									break;
								case 2:
									lddModelSelected.setSelectedIndex(0);
									break;
								case 3:
									lddModelSelected.setSelectedIndex(1);
									break;
								case 4:
									lddModelSelected.setSelectedIndex(1);
									break;
								case 5:
									lddModelSelected.setSelectedIndex(2);
									break;
								case 6:
									lddModelSelected.setSelectedIndex(2);
									break;
								default:
									lddModelSelected.setSelectedIndex(0);
							}
						}
						else
						{
							lddModelSelected.setSelectedIndex(0);
						}
						
						if(filteredz.size() > 0)
						{
							changeModelWidgetSettings(isModelSpecificFamilyVisible);
							BKFContainer.setStepsVisible(isModelSpecificFamilyVisible);
							// Icon mapped 
							setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
							lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString() + ')');
						}
					}
					updateWallModulwBlockTypeAndBlockName();
					
					// Limits come from the stored model after the change, while ZioResourceCounter
					// counts across the whole KF configuration.
					BAbstractResourceLimits objResourceLimits = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)kfConfig.getGeneralSettingsConfig().getModelSelected());
					
					//check for resources limit
					ZioResourceCounter zioCounter = ZioResourceCounter.count(kfConfig);
					// The checks form an else-if chain, so only the first exceeded limit is
					// reported: total file size, then files 1, 2 and 4, then in, out and in-out
					// parameter counts. The warnings do not undo the change.
					if (zioCounter.getTotalFileSize() > objResourceLimits.getTotalFileSize())
					{
						// Show Implementation limit Exceed Warning and return...
						String title = BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title");
						String msg = BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg");
						BDialog.warning(BGeneralSettingsPane.this, title, msg);
					}
					else if (
							(objResourceLimits.getFileSize(1, false, false, false) < zioCounter.getFile1Size()) ||
							(objResourceLimits.getFileSize(2, false, false, false) < zioCounter.getFile2Size()) ||
							(objResourceLimits.getFileSize(4, false, false, false) < zioCounter.getFile4Size()) 
							)
					{
						// Show Implementation limit Exceed Warning and return...
						String title = BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title");
						String msg = BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg");
						BDialog.warning(BGeneralSettingsPane.this, title, msg);
					}
					else if (
							(zioCounter.getInParamCount() > objResourceLimits.getInParamaterLimit())||
							(zioCounter.getOutParamCount() > objResourceLimits.getOutParameterLimit()) ||
							(zioCounter.getInOutParamCount() > objResourceLimits.getInOutParameterLimit())
							){
						String strTitle = BUtilityClass.lx.getText("parameterExceededTitle");
						String strMsg = BUtilityClass.lx.getText("parameterExceeded", new Object[]{
								new Integer(objResourceLimits.getInParamaterLimit()),
								new Integer(objResourceLimits.getInOutParameterLimit()),
								new Integer(objResourceLimits.getOutParameterLimit())
						});
						
						BDialog.warning(null, strTitle, strMsg);
					}
					if((!isModelSpecificFamilyVisible || objGeneralSettingsConfig.get("app_type") != null)
							&& 2 != ((BInteger)objGeneralSettingsConfig.get("app_type")).getInt())
					{
						return;
					}
					
				}
				catch (Exception e)
				{
					BUtilityClass.LOG.trace(e.getMessage(),e);
				}
				
			}
		}.subscribe(this.wallModuleType.getList());
		
		/**
		 * Loads the application selected in the application combo box after confirmation.
		 */
		new WidgetSubscriber()
		{
			// Nothing happens when the chosen name equals the current item's name.
			public final void actionPerformed(BWidgetEvent event)
			{
					IUIFwRequest request = cntl.createRequest(sessionId, "loadLibDialogDetailsAction");
					String selectedApplication = (String)lddSelectedApplication.getSelectedItem();

					if(!objSBusWallModule.getItemName().equals(lddSelectedApplication.getSelectedItem()))
					{
						String warnMsg = new BUtilityClass().getTextFromLexicon("applicationChange1");
						String warnMsg1 = new BUtilityClass().getTextFromLexicon("applicationChange2");
						String strWallModuleName = " "+blockNameText.getText()+'/'+objSBusWallModule.getItemName();
						String blockName = warnMsg+strWallModuleName+'\n'+warnMsg1;
						int result;
						BLabel lblMsg = new BLabel(blockName);
						lblMsg.setHalign(BHalign.left);
						
						//Yes/No dialog; 8 is returned when the user answers No
						result = BDialog.open(BGeneralSettingsPane.this,"Warning: Application Change", lblMsg, 12, BDialog.WARNING_ICON);
						// On No, the selection returns to the application whose UUID matches the
						// current module.
						if(result == 8)
						{
							ArrayList objArrayList = objGeneralSettingsConfig.getFilteredAppList();
							for (int i = 0; i < objArrayList.size(); i++)
							{
								if (objSBusWallModule.getUUID().equals(((BILibItem) objArrayList.get(i)).getUUID()))
								{
									lddSelectedApplication.getList().setSelectedItem(((BILibItem) objArrayList.get(i)).getItemName());
								}
							}
							return;
						}
						BGeneralSettingsConfig objGeneralConfig = (BGeneralSettingsConfig) request.getBean("generalSettingConfig");
						
						//Set the Proper libraryPath,app_type,parentLibPath for the request
						BOrd selectedOrd = (BOrd) objGeneralSettingsConfig.get("libraryPath");
						Property propertyAppType = (Property) objGeneralSettingsConfig.getProperty("app_type");
						BOrd  parentLibPath = (BOrd) objGeneralSettingsConfig.get("parentLibPath");
						
						int applicationType = (int) objGeneralSettingsConfig.getInt(propertyAppType);
						
						ArrayList objArrayList = objGeneralSettingsConfig.getFilteredAppList();
						String selectedAppUUID  = null;
						// Looks up the chosen name in the filtered application list. With
						// duplicate names, the UUID of the last match is used.
						for (int i = 0; i < objArrayList.size(); i++)
						{
							if (selectedApplication.equals(((BILibItem) objArrayList.get(i)).getItemName()))
							{
								selectedAppUUID = ((BILibItem) objArrayList.get(i)).getUUID();
							}
						}
						
						// The chosen application's UUID, and the library path, app type and parent
						// library path copied from the live config, are added as new dynamic slots
						// on the request bean.
						objGeneralConfig.add("selectedAppUUID", BString.make(selectedAppUUID));
						objGeneralConfig.add("libraryPath",selectedOrd);
						objGeneralConfig.add("app_type",BInteger.make(applicationType));
						objGeneralConfig.add("parentLibPath", parentLibPath);
						UIFwResponse response=(UIFwResponse)cntl.submitRequest(request);
						// Success resets the container, so every pane reloads for the new
						// application.
						if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
						{
							getContainer().reset();
						}
					}
			}
		}.subscribe(this.lddSelectedApplication, 2);
		/**
		 * Selecting the Wall Module Model from the Combo Box List.
		 * Parameters not applicable to the new model are removed after confirmation.
		 */
		new WidgetSubscriber() 
		{
			// The selected index picks an entry of the filtered list, which gives the target model
			// ordinal. If the change would lose parameters, schedule editing or network setpoint
			// commands, the user must confirm, and No restores the selection from the stored
			// model. The model is then stored, follow-up values are recomputed and resource limits
			// are checked, as in the type listener.
			public final void actionPerformed(BWidgetEvent event)
			{
				try
				{
					BKFConfig kfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
					BGeneralSettingsConfig tempBGeneralSettingsConfig = kfConfig.getGeneralSettingsConfig();
					// An index of -1 makes the list lookup below throw, and the exception is
					// caught and logged at the end.
					int selectedIndex = lddModelSelected.getSelectedIndex();
					
					int previousSelectedModel = tempBGeneralSettingsConfig.getModelSelected().getOrdinal();
					
					ArrayList objFilteredList = objGeneralSettingsConfig.getFilteredList();
					int modelSelectedIndex = ((BEnum) objFilteredList.get(selectedIndex)).getOrdinal();
					boolean isPotentialLoss  = false;
					
					// The model captured before the change is compared with the target from the
					// filtered list.
					isPotentialLoss = checkParametersApplicableForModel(tempBGeneralSettingsConfig.getModelSelected().getOrdinal(),modelSelectedIndex);
					if(isPotentialLoss == true)
					{
						String warnMsg = BUtilityClass.lx.getText("wallModuleTypeChange1");
						
						BLabel lblMsg = new BLabel(warnMsg);
						lblMsg.setHalign(BHalign.left);
						//Yes/No dialog; 4 is returned when the user answers Yes
						int result = BDialog.open(BGeneralSettingsPane.this,"Warning: Wall Module Type Change", lblMsg, 12, BDialog.WARNING_ICON);
						if(result != 4)
						{
							switch (tempBGeneralSettingsConfig.getModelSelected().getOrdinal())
							{
								case 1: lddModelSelected.setSelectedIndex(0);break;
								case 2 :lddModelSelected.setSelectedIndex(0);break;
								case 3:lddModelSelected.setSelectedIndex(1);break;
								case 4:lddModelSelected.setSelectedIndex(1);break;
								case 5:lddModelSelected.setSelectedIndex(2);break;
								case 6:lddModelSelected.setSelectedIndex(2);break;
								default: lddModelSelected.setSelectedIndex(0);
							}
							return;
						}
						//Remove all the parameters not applicable for new Model
						removeParametersNotApplicableForModel(tempBGeneralSettingsConfig.getModelSelected().getOrdinal(),modelSelectedIndex);
						
						
					}
					
					IUIFwRequest request = cntl.createRequest(sessionId, "selectModelAction");
					BGeneralSettingsConfig objSetting = (BGeneralSettingsConfig) request.getBean("generalSettingConfig");
					
					objSetting.setModelSelected((BEnum) objFilteredList.get(selectedIndex));
					BKFResourceCounter resourceCounter =(BKFResourceCounter) cntl.getSession(sessionId).getBean("resourceCounter");
					UIFwResponse response =(UIFwResponse)cntl.submitRequest(request);
					if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						// Same follow-up as the type listener, using the target ordinal from the
						// filtered list and the model captured before the change.
						addOrRemoveScheduleAndTime(modelSelectedIndex,previousSelectedModel);
						callFanAndSysCmdTypeChangeAction(previousSelectedModel);
						addDefaultFanSate(kfConfig);
						addDefaultSystemState(kfConfig);
						
						int modelSelected = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
						addElementsToWMAddress(modelSelected);
						
						BScheduleConfig scheduleConfig = (BScheduleConfig)kfConfig.getScheduleConfig().newCopy();
						// For models 5 and 6, the live schedule config is passed on. Otherwise a
						// copy is changed, the stored config is left alone and the file-four
						// counter is set to 0.
						if(modelSelected == 5 || modelSelected == 6)
						{
							scheduleConfig = kfConfig.getScheduleConfig();
						}
						else 
						{
							if(previousSelectedModel == 5 || previousSelectedModel == 6)
							{
								scheduleConfig.setPreviousScheduleEnabled(scheduleConfig.getScheduleEditableByZio());
							}
							else
							{
								scheduleConfig.setPreviousScheduleEnabled(false);
							}
							scheduleConfig.setPreviousDaySchedule(scheduleConfig.getScheduleType());
							scheduleConfig.setScheduleEditableByZio(false);
							resourceCounter.setFile4Used(0);
						}
						updateFileFourUsage(scheduleConfig);
						updateFileFiveUsage();
						
						setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
						lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString() + ')');
					}
					updateWallModulwBlockTypeAndBlockName();
					BAbstractResourceLimits objResourceLimits = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)kfConfig.getGeneralSettingsConfig().getModelSelected());
					//check for resources limit
					ZioResourceCounter zioCounter = ZioResourceCounter.count(kfConfig);
					if (zioCounter.getTotalFileSize() > objResourceLimits.getTotalFileSize())
					{
						// Show Implementation limit Exceed Warning and return...
						String title = BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title");
						String msg = BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg");
						BDialog.warning(BGeneralSettingsPane.this, title, msg);
					}
					else if (
							(objResourceLimits.getFileSize(1, false, false, false) < zioCounter.getFile1Size()) ||
							(objResourceLimits.getFileSize(2, false, false, false) < zioCounter.getFile2Size()) ||
							(objResourceLimits.getFileSize(4, false, false, false) < zioCounter.getFile4Size()) 
							)
					{
						// Show Implementation limit Exceed Warning and return...
						String title = BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title");
						String msg = BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg");
						BDialog.warning(BGeneralSettingsPane.this, title, msg);
					}
					else if (
							(zioCounter.getInParamCount() > objResourceLimits.getInParamaterLimit())||
							(zioCounter.getOutParamCount() > objResourceLimits.getOutParameterLimit()) ||
							(zioCounter.getInOutParamCount() > objResourceLimits.getInOutParameterLimit())
							){
						String strTitle = BUtilityClass.lx.getText("parameterExceededTitle");
						String strMsg = BUtilityClass.lx.getText("parameterExceeded", new Object[]{
								new Integer(objResourceLimits.getInParamaterLimit()),
								new Integer(objResourceLimits.getInOutParameterLimit()),
								new Integer(objResourceLimits.getOutParameterLimit())
						});
						
						BDialog.warning(null, strTitle, strMsg);
					}
				}
				catch (Exception e) 
				{
					BUtilityClass.LOG.trace(e.getMessage(),e);
				}
			}
		}.subscribe(this.lddModelSelected.getList());		
		 
	}	
	/**
	 * Adds the default fan state 
	 * @param kfConfig
	 */
	private final void addDefaultFanSate(BKFConfig kfConfig)
	{
		BFanCommandConfig objFanCommandConfig = kfConfig.getFanCommandConfig();
		boolean isDefaultFanState = false;
		// Only the presence of the DefaultFanState slot is checked, and an existing value is never
		// overwritten.
		BValue bValue = (BValue)objFanCommandConfig.get("DefaultFanState");
		if(bValue != null)
		{
			isDefaultFanState = true;  
		}
		
		// A default of 3 is added only when the fan command is enabled without a network setpoint.
		if(!objFanCommandConfig.getEnableNetworkSetpoint() && objFanCommandConfig.getEnableFanCommand())
		{
			if(!isDefaultFanState)
			{
				BInteger dValue = BInteger.make(3);
				objFanCommandConfig.add("DefaultFanState", dValue);
			}
		}
	}
	/**
	 * Adds the default system command
	 * @param kfConfig
	 */
	private final void addDefaultSystemState(BKFConfig kfConfig)
	{
		BSysStatusAndCommandConfig objSystemStatusAndCommandConfig = kfConfig.getSysStatusAndCommandConfig();
		boolean isDefaultSysCommand = false;
		// Only the presence of the DefaultSysCommand slot is checked, and an existing value is
		// kept.
		BValue bValue = (BValue)objSystemStatusAndCommandConfig.get("DefaultSysCommand");
		if(bValue != null)
		{
			isDefaultSysCommand = true;
		}
		// A default of 1 is added only when the system command is enabled without a network
		// setpoint.
		if(!objSystemStatusAndCommandConfig.getEnableNetworkSetpoint() && objSystemStatusAndCommandConfig.getEnableSystemCommand())
		{
			if(!isDefaultSysCommand)
			{
				BInteger dValue = BInteger.make(1);
				objSystemStatusAndCommandConfig.add("DefaultSysCommand", dValue);
			}
		}
	}
	/**
	 * Sends the selected wall module address to the controller.
	 */
	private final void callActionWallModuleAddressChange()
	{
		// List index i stands for enum ordinal i+1, and the readback subtracts one again.
		// Selecting index 2 sends ordinal 3, and a stored ordinal 3 selects index 2. The readback
		// happens only on a success forward.
		IUIFwRequest request = cntl.createRequest(sessionId, "setWallModuleAddressAction");
		BGeneralSettingsConfig objSetting = (BGeneralSettingsConfig) request.getBean("generalSettingConfig");
		objSetting.setWallModuleAdress(eWMAddressRange.get(wallModuleAddress.getSelectedIndex() + 1));
		UIFwResponse response=(UIFwResponse)cntl.submitRequest(request); 
		if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
		{
			wallModuleAddress.setSelectedIndex(objGeneralSettingsConfig.getWallModuleAdress().getOrdinal()-1);
		}
	}
	/**
	 * Remove the parameter which are not applicable to model.
	 * @param model
	 * @param paramType
	 */
	private final void removeParametersNotApplicableForModel(int model,int paramType)
	{
		// Here model is the current ordinal and paramType the target ordinal. The work runs when
		// moving from 3 to 6 down to 1 or 2, or from 2, 4 or 6 to 1, 3 or 5. Inside, whenever the
		// target is 1 or 2, parameters that are enumerators, have string limits or an invalid
		// increment are removed along with their home screen links. Parameters of type ordinal 5
		// lose only their home screen links when the second case holds.
		BKFConfig kfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		if((((paramType == 1) || (paramType == 2)) && ((model == 4)||(model == 3)||(model == 6)||(model == 5)))
				|| (((paramType == 1) || (paramType == 3) || (paramType == 5)) && ((model == 2) || (model == 4) || (model == 6))))
		{
			BCategoryParameterConfig catParamConfig = kfConfig.getCategoryParameterConfig();
			if(catParamConfig != null)
			{
				// checkNeeded is forced true on the parameter config during the removals and
				// restored to its previous value afterwards.
				boolean catHashCheckNeeded = catParamConfig.isCheckNeeded();
				catParamConfig.setCheckNeeded(true);
				BCategoryDetailsConfig []arrCategoryDetailsConfig = (BCategoryDetailsConfig[]) catParamConfig.getChildren(BCategoryDetailsConfig.class);
				for(int i =0;i < arrCategoryDetailsConfig.length ;i ++)
				{
					BCategoryDetailsConfig objCategory = arrCategoryDetailsConfig[i];
					BParamDetailsConfig []arrayParamDetailsConfig =(BParamDetailsConfig[]) objCategory.getChildren(BParamDetailsConfig.class);
					for(int j =0;j < arrayParamDetailsConfig.length;j++)
					{
						if(((paramType == 1) || (paramType == 2)) && ((arrayParamDetailsConfig[j].getIsEnumerator()) || 
								(arrayParamDetailsConfig[j].get("lowLimit")) instanceof BString ||
								(arrayParamDetailsConfig[j].get("highLimit")) instanceof BString || 
								(isIncrementOrDecrementValueInValid(arrayParamDetailsConfig[j])) ))
						{
							// For Removing the Parameter from other tabs
							List list = getAssoicatedHomeScreen(arrayParamDetailsConfig[j],arrCategoryDetailsConfig[i].getCategoryName());
							if(list.size() > 0)
							{
								removeAssociatedHS(list);
							}
									
							boolean isCatHashCNeeded = arrCategoryDetailsConfig[i].isCheckNeeded();
							arrCategoryDetailsConfig[i].setCheckNeeded(true);
							arrCategoryDetailsConfig[i].setParamAssociationCheckNeed(false);
							// Home screen links are removed first. The category is then told not
							// to check associations or home screens during the removal, and its
							// own checkNeeded is restored after.
							arrCategoryDetailsConfig[i].setRemoveChkOnHSNotNeeded(true);
							callRemoveParameterAction(arrCategoryDetailsConfig[i],arrayParamDetailsConfig[j]);
							arrCategoryDetailsConfig[i].setCheckNeeded(isCatHashCNeeded);
						}
						if(((paramType == 1) || (paramType == 3) || (paramType == 5)) && ((model == 2)  || (model == 4) || (model == 6)))
						{
							if( arrayParamDetailsConfig[j].getParameterType().getOrdinal() == 5)
							{
								// For Removing the Parameter from other tabs
								List list = getAssoicatedHomeScreen(arrayParamDetailsConfig[j],arrCategoryDetailsConfig[i].getCategoryName());
								if(list.size() > 0)
								{
									removeAssociatedHS(list);
								}
							}
						}
						
					}
				}
				catParamConfig.setCheckNeeded(catHashCheckNeeded);
			}
		}
	}
	/**
	 * Flags a non-enumerator parameter of type ValueFromWallModule, SensorOffsetValue or
	 * DynamicValue whose incDec slot reads as 7 or 8. A missing slot counts as valid. A slot whose
	 * text does not parse as an int throws NumberFormatException to the caller. Example:
	 * DynamicValue with incDec 8 gives true, and with incDec 2 gives false.
	 */
	private final boolean isIncrementOrDecrementValueInValid(BParamDetailsConfig objParamDetailsConfig)
	{
		boolean isInvalid = false;
		BEnumParameterTypeDrpDown enumParamTypeDrpDown = (BEnumParameterTypeDrpDown) objParamDetailsConfig.getParameterType();
		if(!objParamDetailsConfig.getIsEnumerator())
		{
			if((enumParamTypeDrpDown == BEnumParameterTypeDrpDown.ValueFromWallModule) || (enumParamTypeDrpDown == BEnumParameterTypeDrpDown.SensorOffsetValue)
					||(enumParamTypeDrpDown == BEnumParameterTypeDrpDown.DynamicValue))
					{
				if(objParamDetailsConfig.get("incDec") != null)
				{
					int temp = Integer.parseInt(objParamDetailsConfig.get("incDec").toString());
					if((temp == 7) || (temp == 8))
					{
						isInvalid = true;
					}
				}
			}
		}
		return isInvalid;
	}
	/**
	 * Asks the controller to remove one parameter. The request's category bean gets the category
	 * name and a copy of the parameter under slot temp, with the parameter name as both original
	 * and current name. Its checkNeeded is cleared. The home screen skip flag is set only when the
	 * live category has it, and the association flag mirrors the live one.
	 */
	private final void callRemoveParameterAction(BCategoryDetailsConfig objCategory,BParamDetailsConfig objParamDetailsConfig)
	{
		IUIFwRequest request = cntl.createRequest(sessionId, "removeParameter");
		BCategoryDetailsConfig objCategoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
		BParamDetailsConfig objNewParamDetailsConfig = new BParamDetailsConfig();
		objNewParamDetailsConfig = (BParamDetailsConfig)objParamDetailsConfig.newCopy();
		objNewParamDetailsConfig.setOriginalParamName(objParamDetailsConfig.getParameterName());
		objNewParamDetailsConfig.setParameterName(objParamDetailsConfig.getParameterName());
		objCategoryDetailsConfig.setCategoryName(objCategory.getCategoryName());
		objCategoryDetailsConfig.setCheckNeeded(false);
		if(objCategory.isRemoveChkOnHSNotNeeded())
			objCategoryDetailsConfig.setRemoveChkOnHSNotNeeded(true);
		if(objCategory.isParamAssociationCheckNeed())
			objCategoryDetailsConfig.setParamAssociationCheckNeed(true);
		else
			objCategoryDetailsConfig.setParamAssociationCheckNeed(false);
		objCategoryDetailsConfig.add("temp", objNewParamDetailsConfig);
		cntl.submitRequest(request);
	}
	/**
	 * updateFileFourUsage Calculate the file four memory usage.
	 */
	private final void updateFileFourUsage(BScheduleConfig objScheduleConfig)
	{
		// The file-four calculation sees the schedule config passed in, which can be a copy that
		// differs from the stored one.
		IUIFwRequest request = cntl.createRequest(sessionId, "actionFileFourCalc");
		request.addBean("scheduleConfig", objScheduleConfig);
		cntl.submitRequest(request);
	}
	/**
	 * Asks the controller to recompute file five usage. Nothing from the pane is sent.
	 */
	private final void updateFileFiveUsage()
	{
		IUIFwRequest request = cntl.createRequest(sessionId, "actionFileFiveCalc");
		cntl.submitRequest(request);
	}
	/**
	 * Hands the list of home screen detail configs to the controller for removal.
	 */
	private final void removeAssociatedHS(List list)
	{
		IUIFwRequest request = cntl.createRequest(sessionId, "actionRemoveAssociatedHS");
		request.addBean("hsDetailsConfigList", list);
		cntl.submitRequest(request);
	}
	/**
	 * Rebuilds the address list with 5 entries for models 1 and 2 and 10 for any other model, and
	 * keeps the old index when it still fits. Example: index 7 (address 8) under new model 1 does
	 * not fit in 5 items, so index 0 is selected and address 1 is sent to the controller.
	 */
	private final void addElementsToWMAddress(int selectedModel)
	{
		// Read before the list is cleared, so that the old position can be restored afterwards.
		int selectedIndex = wallModuleAddress.getSelectedIndex();
		this.wallModuleAddress.getList().removeAllItems();
		int iLoop = 10;
		if((selectedModel == 1) ||
				(selectedModel == 2))
		{
			iLoop = 5;
		}
		BList list = this.wallModuleAddress.getList();
		for(int i = 0 ; i<iLoop ; i++)
		{
			list.addItem(BInteger.make((i + 1)));
		}
		if(selectedIndex < list.getItemCount())
		{
			this.wallModuleAddress.setSelectedIndex(selectedIndex);
		}
		else
		{
			this.wallModuleAddress.setSelectedIndex(0);
			callActionWallModuleAddressChange();
		}
	}
	/**
	 * Sends the previous model ordinal to the controller. A setPtMemExceeded forward gives a
	 * warning only while the fan or system command is enabled. The out-parameter limit is quoted
	 * when neither uses a network setpoint, and the in-out limit otherwise.
	 */
	private final void callFanAndSysCmdTypeChangeAction(int previousSelectedModel)
	{
		IUIFwRequest request = cntl.createRequest(sessionId, "actionFanAndSysCmdType");
		BKFConfig kfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		BKFResourceCounter resourceCounter = (BKFResourceCounter)cntl.getSession(sessionId).getBean("resourceCounter");
		BFanCommandConfig objFanCommandConfig = kfConfig.getFanCommandConfig();
		BSysStatusAndCommandConfig objSysStateConfig = kfConfig.getSysStatusAndCommandConfig();
		
		kfConfig.getGeneralSettingsConfig();
		
		request.addBean("previousSelectedModel", new Integer(previousSelectedModel));
		if( cntl.submitRequest(request).getForwardCfg().getName().equalsIgnoreCase("setPtMemExceeded"))
		{
			if(objFanCommandConfig.getEnableFanCommand() || objSysStateConfig.getEnableSystemCommand())
			{
				String title = "";
				String msg = "";
				if(!objFanCommandConfig.getEnableNetworkSetpoint() && !objSysStateConfig.getEnableNetworkSetpoint()) {
					title = BUtilityClass.lx.getText("FinishClick.KFOutParameterCountExceededTitle");
					msg = BUtilityClass.lx.getText("FinishClick.KFOutParameterCountExceeded", new Object[]{new Integer(resourceCounter.getResourceLimits().getOutParameterLimit())});
				}
				else {
					title = BUtilityClass.lx.getText("FinishClick.KFInOutParameterExceededTitle");
					msg = BUtilityClass.lx.getText("FinishClick.KFInOutParameterExceeded", new Object[]{new Integer(resourceCounter.getResourceLimits().getInOutParameterLimit())});
				}
				
				BDialog.warning(this, title, msg);
			}
		}
	}
	/**
	 * @param model
	 * @param paramType
	 * @return true if the current configuration has settings that the new model does not support.
	 */
	private final boolean checkParametersApplicableForModel(int model,int paramType)
	{
		boolean isApplicable = false;
		BKFConfig kfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		// Model is the current ordinal and paramType the target. Moving from 3 to 6 down to 1 or 2
		// is lossy when any parameter is an enumerator, has a string low or high limit or an
		// invalid increment, or when a fan or system command is enabled with a network setpoint.
		// Example: current 4, target 2, with the fan command on a network setpoint, gives true.
		if(((paramType == 1) || (paramType == 2)) && ((model == 4)||(model == 3)||(model == 6)||(model == 5)))
		{
			BCategoryParameterConfig catParamConfig = kfConfig.getCategoryParameterConfig();
			if(catParamConfig != null)
			{
				BCategoryDetailsConfig []arrCategoryDetailsConfig = (BCategoryDetailsConfig[])catParamConfig.getChildren(BCategoryDetailsConfig.class);
				// The outer loop stops once a hit is found, and the inner break ends the current
				// category.
				for(int i =0;i < arrCategoryDetailsConfig.length && !isApplicable;i ++)
				{
					BCategoryDetailsConfig objCategory = arrCategoryDetailsConfig[i];
					BParamDetailsConfig []arrayParamDetailsConfig =(BParamDetailsConfig[]) objCategory.getChildren(BParamDetailsConfig.class);
					for(int j =0;j < arrayParamDetailsConfig.length;j++)
					{
						if(arrayParamDetailsConfig[j].getIsEnumerator())
						{
							isApplicable = true;
							break;
						}
						if((arrayParamDetailsConfig[j].get("lowLimit")) instanceof BString || (arrayParamDetailsConfig[j].get("highLimit")) instanceof BString || (isIncrementOrDecrementValueInValid(arrayParamDetailsConfig[j])) ) 
						{
							isApplicable = true;
							break;
						}
					}
				}
			}
			
			if(!isApplicable)
			{
					BFanCommandConfig objFanCommandConfig = kfConfig.getFanCommandConfig();
					BSysStatusAndCommandConfig objSysStateConfig = kfConfig.getSysStatusAndCommandConfig();
					if ((objFanCommandConfig.getEnableFanCommand()) && (objFanCommandConfig.getEnableNetworkSetpoint()))
					{
						isApplicable = true;
					}
					if ((objSysStateConfig.getEnableSystemCommand()) && (objSysStateConfig.getEnableNetworkSetpoint()))
					{
						isApplicable = true;
					}
			}
		}
		
		// Separately, moving from 5 or 6 to any of 1 to 4 is lossy exactly when the schedule is
		// editable. Example: current 5 and target 3 skip the first block, and the result is
		// getScheduleEditableByZio().
		if (isApplicable == false
			&& (paramType == 1 || paramType == 2 || paramType == 3 || paramType == 4)	&& (model ==  6 || model ==  5))
		{
			BScheduleConfig scheduleConfig = kfConfig.getScheduleConfig();
			isApplicable = scheduleConfig.getScheduleEditableByZio();
		}

		return isApplicable;
	}
	/**
	 * Collects the home screen details whose param1, param2 or param3 holds a parameter of the
	 * same name owned by the same category, as read from that slot's categoryName facet. Home
	 * screens are read as HS0 up to HSn-1 for n dynamic properties, so they must be named without
	 * gaps, or the lookup returns null and throws. Each home screen is added at most once, even
	 * when several slots match.
	 */
	private final List getAssoicatedHomeScreen(BParamDetailsConfig objParamDetailsConfig,String strCategoryName)
	{
		
		List list = new ArrayList();
		BHomeScreenConfig objHomeScreenConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig();
		int iPropertyArrayLength = objHomeScreenConfig.getDynamicPropertiesArray().length;
		for(int i = 0;i < iPropertyArrayLength;i++)
		{
			boolean isParamAssociated = false;
			BHomeScreenDetailsConfig objHomeScreenDetailsConfig = (BHomeScreenDetailsConfig)objHomeScreenConfig.get("HS"+i);
			if(objHomeScreenDetailsConfig.get("param1") != null)
			{
				BParamDetailsConfig objParam = (BParamDetailsConfig)objHomeScreenDetailsConfig.get("param1");
				BFacets homeScreenfacets = objHomeScreenDetailsConfig.getSlotFacets(objHomeScreenDetailsConfig.getSlot("param1"));
				if(homeScreenfacets != null )
				{
					String strOwnerCategory = homeScreenfacets.getFacets().getFacet("categoryName").toString();
					if((objParamDetailsConfig.getParameterName().compareTo(objParam.getParameterName()) == 0) && (strCategoryName.compareTo(strOwnerCategory) == 0 ))
					{
						isParamAssociated = true;
					}
				}
			}
			if(objHomeScreenDetailsConfig.get("param2") != null)
			{
				BParamDetailsConfig objParam = (BParamDetailsConfig)objHomeScreenDetailsConfig.get("param2");
				BFacets homeScreenfacets = objHomeScreenDetailsConfig.getSlotFacets(objHomeScreenDetailsConfig.getSlot("param2"));
				if(homeScreenfacets != null)
				{
					String strOwnerCategory = homeScreenfacets.getFacets().getFacet("categoryName").toString();
					if(objParamDetailsConfig.getParameterName().equals(objParam.getParameterName())  && (strCategoryName.equals(strOwnerCategory)))
					{
						isParamAssociated = true;
					}
				}
			}
			if(objHomeScreenDetailsConfig.get("param3") != null)
			{
				BParamDetailsConfig objParam = (BParamDetailsConfig)objHomeScreenDetailsConfig.get("param3");
				BFacets homeScreenfacets = objHomeScreenDetailsConfig.getSlotFacets(objHomeScreenDetailsConfig.getSlot("param3"));
				if(homeScreenfacets != null )
				{
					String strOwnerCategory = homeScreenfacets.getFacets().getFacet("categoryName").toString();
					if(objParamDetailsConfig.getParameterName().equals(objParam.getParameterName()) && (strCategoryName.equals(strOwnerCategory)))
					{
						isParamAssociated = true;
					}
				}
			}

			if (isParamAssociated == true)
			{
				list.add(objHomeScreenDetailsConfig);
			}
		}
		return list;
	}
	/**
	 * The schedule category name is a lexicon text and must match the name the category was added
	 * under. Models other than 5 and 6 lose schedule editing and that category. Models 5 and 6 get
	 * the category added through the controller only while the schedule is editable. Exceptions
	 * are logged, not thrown.
	 */
	private final void addOrRemoveScheduleAndTime(int selectedModelOrdinal,int previousSelectedModelOrdinal)
	{
		try
		{
			BUtilityClass  buc = new BUtilityClass();//For getting the string from lexicon file.
			BKFConfig kfConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
			BScheduleConfig objScheduleConfig = kfConfig.getScheduleConfig();
			
			String []arrCategoryName =  null;
			
			String strSchedule= buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule");

			if ((selectedModelOrdinal != 5 && selectedModelOrdinal != 6)) //models without schedule
			{
				objScheduleConfig.setScheduleEditableByZio(false);
				BCategoryParameterConfig objCategoryParameterConfig = kfConfig.getCategoryParameterConfig();
				boolean chkCategoryParameterConfig = objCategoryParameterConfig.isCheckNeeded();
				//Remove Schedule Category
				arrCategoryName = new String []{strSchedule};
				for (int i = 0; i < arrCategoryName.length; i++)
				{
					// The category is removed only when present. checkNeeded is forced true for
					// the removal and restored afterwards.
					if (objCategoryParameterConfig.get(arrCategoryName[i]) != null)
					{
						objCategoryParameterConfig.setCheckNeeded(true);
						objCategoryParameterConfig.remove(arrCategoryName[i]);
					}
				}
				objCategoryParameterConfig.setCheckNeeded(chkCategoryParameterConfig);
			}
			else //models with schedule
			{
				if(objScheduleConfig.getScheduleEditableByZio())
				{
					arrCategoryName = new String []{strSchedule};
					IUIFwRequest request = cntl.createRequest(sessionId, "addCategory");
					BCategoryDetailsConfig objSchedule = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
					objSchedule.setCategoryName(arrCategoryName[0]);
					objSchedule.setDescription(buc.getTextFromLexicon("BCategoriesAndParameterPane.schedule.desc"));
					// The category is visible but neither editable nor deletable. Its single
					// parameter of the same name is a hidden DynamicValue with zero decimals.
					objSchedule.setCategoryFacets(BFacets.make("isVisible=b:"+true+"|isEditable=b:"+false+"|canDelete=b:"+false+"|forSchedule=b:"+true+"|forTime=b:"+false));
					BParamDetailsConfig paramDetailsConfig = new BParamDetailsConfig();
					
					paramDetailsConfig.setParameterName(arrCategoryName[0]);
					paramDetailsConfig.setParameterType(BEnumParameterTypeDrpDown.DynamicValue);
					paramDetailsConfig.setParamFacets(BFacets.make("isVisible=b:"+false+"|isEditable=b:"+false+"|canDelete=b:"+false+"|forSchedule=b:"+true+"|forTime=b:"+false));
					paramDetailsConfig.add("noOfDecimals", BInteger.make(0));
					
					objSchedule.add(arrCategoryName[0], paramDetailsConfig);
					cntl.submitRequest(request);
				}
			}
		}
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace(e.getMessage(),e);
		}
	}
	
	public BGeneralSettingsPane ()
	{
		
	}
	
	/**
	 * Loads the pane and makes it the active pane of the container.
	 */
	public void load() throws StepContainerException
	{
		// The container is told that this pane is active only after the base load has finished.
		super.load();
		((BKFContainer)getContainer()).setActivePane(this);
	}
	
	
	
	public void save(Object obj)
	{}
	
	
	/**
	 * Device and owner must be read from the container first, because initializeWidgets branches
	 * on them.
	 */
	public void reset()
	{
		device = ((BKFContainer)getContainer()).getDevice();
		this.owner = ((BKFContainer)getContainer()).widgetOwner;
		initializeWidgets();
	}
	
	public void initializeWidgets()
	{
		// A library-loaded S-Bus module outside a macro keeps its model family, name and
		// application, so those widgets are disabled.
		if(device instanceof BSBusWallModule && isLoadedFlagSet() && !(((BSBusWallModule)device).getParent() instanceof BIMacro))
		{
			lcdChkBox.setEnabled(false);
			twoWireChkBox.setEnabled(false);
			blockNameText.setEnabled(false);
			applicationType.setEnabled(false);
			lddSelectedApplication.setEnabled(false);
			btnBrowse.setEnabled(false);
		}
		else
		{
			lcdChkBox.setEnabled(true);
			twoWireChkBox.setEnabled(true);
			blockNameText.setEnabled(true);
			applicationType.setEnabled(true);
			lddSelectedApplication.setEnabled(true);
			btnBrowse.setEnabled(true);
		}

		// The S-Bus branch is taken with no device, with a device that is not a conventional wall
		// module, or with the LCD box checked. It reloads everything from the session's S-Bus
		// module and filters models again. The else branch sets up the conventional configuration
		// screen for the device.
		if((device == null) ||
				!(device instanceof BWallModule) || (lcdChkBox == null) || lcdChkBox.getSelected())
		{
				BKFContainer.setStepsVisible(true);
				this.timeDisplayFormat.setEnabled(true);
				this.timeDisplayFormatLbl.setEnabled(true);
				
				shell = ((BKFContainer)this.getContainer()).getShell();
	
					IUIFwRequest request = cntl.createRequest(sessionId, "onLoadAction");
					this.objSBusWallModule = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
					this.objGeneralSettingsConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
					setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
					// The stored name is written only when the field is editable or blank, so a
					// locked library item keeps the name it shows.
					if(this.blockNameText.getEnabled() || "".equals(this.blockNameText.getText().trim()))
					{
						this.blockNameText.setText(this.objGeneralSettingsConfig.getBlockName());
					}
					objGeneralSettingsConfig.setParentLibPath(BUtilityClass.getParentLibPath(shell));
					this.wallModuleType.setSelectedIndex(objGeneralSettingsConfig.getSelectedWallModuleType().getOrdinal());
					this.wallModuleType.setEnabled(true);
					lcdChkBox.setSelected(BUtilityClass.getBit(objGeneralSettingsConfig.getModelConfig().getWallModuleType(),BUtilityClass.BITSET_LCD));
					twoWireChkBox.setSelected(BUtilityClass.getBit(objGeneralSettingsConfig.getModelConfig().getWallModuleType(),BUtilityClass.BITSET_2WIRE));
					if(twoWireChkBox.getSelected())
					{
						twoWireChkBox.setEnabled(false);
					}
					else
					{
						twoWireChkBox.setEnabled(true);
					}
					int selectedWallModuleModel = objGeneralSettingsConfig.getModelSelected().getOrdinal();
					// Models 1 and 2 get 5 addresses and others get 10. The selected index is the
					// stored address ordinal minus one.
					int wallModuleAddressIndexBound = 5;
					if((selectedWallModuleModel == 1) ||
							(selectedWallModuleModel == 2))
					{
						wallModuleAddressIndexBound = 5;
					}
					else
					{
						wallModuleAddressIndexBound = 10;
					}
					this.wallModuleAddress.getList().removeAllItems();
					for(int i = 0 ; i < wallModuleAddressIndexBound ; i++)
					{
						this.wallModuleAddress.getList().addItem(BInteger.make((i + 1)));
					}
					this.wallModuleAddress.setSelectedIndex( objGeneralSettingsConfig.getWallModuleAdress().getOrdinal() - 1);
					this.timeDisplayFormat.setSelectedIndex( objGeneralSettingsConfig.getTimeFormat().getOrdinal());
					
					BList objList = this.lddModelSelected.getList();
					// This first fill from the stored filtered list is redone after the filter
					// request below succeeds.
					objList.removeAll();
					int i2 = objGeneralSettingsConfig.getFilteredList().size();
					for(int i = 0; i < i2; i++)
					{
						objList.addItem(new BUtilityClass().getTextFromLexicon(objGeneralSettingsConfig.getFilteredList().get(i).toString()));
					}
					objList.setSelectedIndex(0);
					BEnumRange enumWallModuleModel =BEnumRange.make(Sys.loadType(BEnumWallModuleModel.class));
					// When the first filtered model's display tag is that of ordinal 1 or 2, the
					// application pane is shown and the stored app_type selects the application
					// type.
					if(objGeneralSettingsConfig.getFilteredList().get(0).toString().equals(enumWallModuleModel.getDisplayTag(1,null))
							|| objGeneralSettingsConfig.getFilteredList().get(0).toString().equals(enumWallModuleModel.getDisplayTag(2,null)))
					{
						this.borderPane.setVisible(true);
						Property appTyepProperty = objGeneralSettingsConfig.getProperty("app_type");
						int appType = (int) objGeneralSettingsConfig.getInt(appTyepProperty);
						this.applicationType.getList().setSelectedIndex(appType);
					}
					
					// Models are filtered again with the current type index and LCD state, and
					// lddModelSelected is rebuilt only on a success forward.
					IUIFwRequest req = cntl.createRequest(sessionId, "modelFilterationAction");
					BGeneralSettingsConfig bean = (BGeneralSettingsConfig) req.getBean("generalSettingConfig");
					BModelConfig bean1 = (BModelConfig) req.getBean("modelConfig");
					
					Property []property = objWallModuleDetails.getFrozenPropertiesArray();
					bean.setParentLibPath(BUtilityClass.getParentLibPath(shell));
					boolean isModelSpecificFamilyVisible = lcdChkBox.isSelected();
					BBitSet wallModuleType = BBitSet.EMPTY;
					wallModuleType = BUtilityClass.genWMDetailsBitset(this.wallModuleType.getSelectedIndex(),property, isModelSpecificFamilyVisible);
					
					bean1.setWallModuleType(wallModuleType); 
					UIFwResponse response=(UIFwResponse)cntl.submitRequest(req);
					ArrayList filteredz = new ArrayList();
					if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
					{
						filteredz = objGeneralSettingsConfig.getFilteredList();
						this.lddModelSelected.getList().removeAllItems();
						
						for(int i = 0; i < filteredz.size() ; i++)
						{
							this.lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon(filteredz.get(i).toString()));
						}
						
						if(objGeneralSettingsConfig.getModelSelected() != null)
						{
							switch (objGeneralSettingsConfig.getModelSelected().getOrdinal())
							{
								case 1: 
									this.lddModelSelected.setSelectedIndex(0);
									break;
								case 2:
									this.lddModelSelected.setSelectedIndex(0);
									break;
								case 3:
									this.lddModelSelected.setSelectedIndex(1);
									break;
								case 4:
									this.lddModelSelected.setSelectedIndex(1);
									break;
								case 5:
									this.lddModelSelected.setSelectedIndex(2);
									break;
								case 6:
									this.lddModelSelected.setSelectedIndex(2);
									break;
								default:
									this.lddModelSelected.setSelectedIndex(0);
							}
					
						}
						if(filteredz.size() > 0)
						{
							this.changeModelWidgetSettings(isModelSpecificFamilyVisible);
							// Icon mapped 
							setIconAndModelDesc(objGeneralSettingsConfig.getModelSelected().getOrdinal());
							lblSelectedModel.setText("Selected Model (" + lddModelSelected.getList().getSelectedItem().toString() + ')');
						}
					}
					
					updateWallModulwBlockTypeAndBlockName();
					//Buttons are enabled when no application type is set or its value is 2
					if(objGeneralSettingsConfig.get("app_type") == null
							|| 2 == ((BInteger)objGeneralSettingsConfig.get("app_type")).getInt())
					{
						changeBtnStatusForAppTypeChange(true);
					}
		}
		else
		{

			// The device's parent must be a macro. The type list is fixed at index 1 and locked,
			// the model list holds only the conventional entry, S-Bus widgets and steps are
			// hidden, and model ordinal 0 supplies the icon.
			BIMacro macro = (BIMacro)device.getParent();
			objwallModuleconf = new BWallModuleConfigurationScreen();
			objwallModuleconf.initializeWidgets((BHoneywellComponent) device, macro.getResourceManagerObject(),
				this.blockNameText, this.blockTypeText, this.overrideType, this.fixedParameter,
				this.variableInput, this.timeInMinutes	);
			objwallModuleconf.initializeClassParametersForKF(device,owner);
			((BKFContainer)this.getContainer()).setWallModuleConfig(objwallModuleconf);
				shell = ((BKFContainer)this.getContainer()).getShell();

				wallModuleType.getList().setSelectedIndex(1);
				wallModuleType.setEnabled(false);
				lddModelSelected.getList().removeAllItems();
				lddModelSelected.getList().addItem(new BUtilityClass().getTextFromLexicon("Tr23h"));
				lddModelSelected.getList().setSelectedItem(new BUtilityClass().getTextFromLexicon("Tr23h"));
				this.secondaryBorderPane.setVisible(true);
				this.borderPane.setVisible(false);
				this.wallModuleAddressLbl.setVisible(false);
				this.timeDisplayFormatLbl.setVisible(false); 
				this.wallModuleAddress.setVisible(false);
				this.timeDisplayFormat.setVisible(false);
				
				
				this.setIconAndModelDesc(0);
				BKFContainer.setStepsVisible(false);
				/**
				 * Conventional (non LCD) wall module settings
				 */
				this.changeModelWidgetSettings(false);
				
				updateWallModulwBlockTypeAndBlockName();
		
		}
			
		
	}
	/**
	 * True shows the S-Bus widgets and enables type and model selection. False shows the
	 * conventional pane, locks both and hides Save to Library. The container's UI status is
	 * updated first.
	 */
	private final void changeModelWidgetSettings(boolean isModelSpecificFamilyVisible)
	{
		((BKFContainer)this.getContainer()).updateUIStatus(isModelSpecificFamilyVisible);
		if(isModelSpecificFamilyVisible)
		{
			this.borderPane.setVisible(true);
			this.wallModuleAddress.setVisible(true);
			this.wallModuleAddressLbl.setVisible(true);
			this.timeDisplayFormat.setVisible(true);
			this.timeDisplayFormatLbl.setVisible(true);
			this.secondaryBorderPane.setVisible(false);
			this.wallModuleType.setEnabled(true);
			this.lddModelSelected.setEnabled(true);
			// Save to Library appears only for a device not loaded from a library whose device
			// effective mode ordinal is 0. This path needs the device's parent to be a macro whose
			// root item is application logic with a parent implementing IDeviceMode.
			if(!isLoadedFlagSet())
			{
				BIApplication rootItem = (BIApplication)BUtilityClass.getRootMacroItem((BIMacro)this.device.getParent());
				BApplicationLogic app=(BApplicationLogic)rootItem;
				int effectiveMode = ((IDeviceMode)app.getParent()).getEffectiveMode().getOrdinal();
					
				if(effectiveMode != 0)
				{
					((BKFContainer)this.getContainer()).getSaveToLibButton().setVisible(false);
				}
				else
				{
					((BKFContainer)this.getContainer()).getSaveToLibButton().setVisible(true);
				}
			}
			else
			{
				((BKFContainer)this.getContainer()).getSaveToLibButton().setVisible(false);
			}
		}
		else
		{
			this.secondaryBorderPane.setVisible(true);
			this.borderPane.setVisible(false);
			this.wallModuleAddress.setVisible(false);
			this.wallModuleAddressLbl.setVisible(false);
			this.timeDisplayFormat.setVisible(false);
			this.timeDisplayFormatLbl.setVisible(false);
			this.wallModuleType.setEnabled(false);
			this.lddModelSelected.setEnabled(false);
			((BKFContainer)this.getContainer()).getSaveToLibButton().setVisible(false);
		}
		
		// The button's parent is laid out again so that the visibility change is reflected in the
		// layout.
		if(((BKFContainer)this.getContainer()).getSaveToLibButton().getParent() != null)
		{
			((BWidget)((BKFContainer)this.getContainer()).getSaveToLibButton().getParent()).relayout();
		}
	}
	
	/**
	 * Reads the container's device, not the pane's field. An S-Bus module counts as loaded when
	 * its root library item is loaded. A conventional module counts only when its parent is a
	 * library item whose root is loaded. Any other device gives false.
	 */
	private final boolean isLoadedFlagSet()
	{
		boolean bval = false;
		BObject  libItem = ((BKFContainer)this.getContainer()).device;
		if(libItem instanceof BSBusWallModule )
		{
			if(BUtilityClass.getRootLibItem((BSBusWallModule)libItem).isLoaded())
			{
				bval = true;
			}
		}
		else if(libItem instanceof BWallModule)
		{
			BComplex itemPtr = (((BComponent)libItem).getParent());
			if(itemPtr != null && itemPtr instanceof BILibItem)
			{
				BILibItem libItem1 = (BILibItem)itemPtr;
				if(BUtilityClass.getRootLibItem(libItem1).isLoaded())
				{
					bval = true;
				}	
			}
		}
		return bval;
	}
	/**
	 * Checks the step before leaving it, and each failure throws StepContainerException so the
	 * wizard stays on this step. Block name and type are submitted before the later checks, so
	 * they are stored even when one of those checks fails.
	 */
	public void unload() throws StepContainerException
	{
		BKFConfig kfConfig = null;
		
		BComponent device = ((BComponent)(((BKFContainer)this.getContainer()).device));
		if(device instanceof BSBusWallModule && isLoadedFlagSet() && !(((BSBusWallModule)device).getParent() instanceof BIMacro))
		{
			// A library-loaded S-Bus module outside a macro may not be switched to the
			// conventional model entry.
			if(lddModelSelected.getList().getSelectedItem().equals(new BUtilityClass().getTextFromLexicon("Tr23h")))
			{
				throw new StepContainerException("Not allowed to change the device model to Non-LCD model in Library");	
			}
		}
		IUIFwRequest req = cntl.createRequest(sessionId, "blockNameAction");
		BGeneralSettingsConfig objSetting = (BGeneralSettingsConfig) req.getBean("generalSettingConfig");
		objSetting.setBlockName(blockNameText.getText());
		objSetting.setBlockType(blockTypeText.getText());
		UIFwResponse response = (UIFwResponse)cntl.submitRequest(req);
		if(response.getForwardCfg().getName().equalsIgnoreCase("error"))
		{
			throw new StepContainerException(new BUtilityClass().getTextFromLexicon("BlockNameError"));
		}
		if(objGeneralSettingsConfig.getModelSelected() == null || lddModelSelected.getList().getItemCount() == 0)
		{
			throw new StepContainerException(new BUtilityClass().getTextFromLexicon("wallModuleModelSelection"));
		}
		// Only plain spaces are rejected. The name checked is the stored one, read after the block
		// name request.
		if(objGeneralSettingsConfig.getBlockName().indexOf(" ") >= 0)
		{
			throw new StepContainerException("Block name must not contain space");
		}
		// Application type index 1 needs at least one application in the list.
		if(1 == applicationType.getList().getSelectedIndex() && lddSelectedApplication.getList().getItemCount() == 0)
		{
			throw new StepContainerException(new BUtilityClass().getTextFromLexicon("noApplicationSelected"));
		}
		BSBusWallModule objSBusWallModule = (BSBusWallModule)req.getSession().getBean("sBusWallModule");
		kfConfig = objSBusWallModule.getKFConfiguration();
		int selectedWallModuleModel = kfConfig.getGeneralSettingsConfig().getModelSelected().getOrdinal();
		// Address uniqueness is checked only inside a macro, for a nonzero model with LCD on.
		// Every other S-Bus module found, skipping the device itself by equivalent, must have a
		// different address ordinal.
		if(device.getParent() instanceof BIMacro)
		{
			BIMacro macro = (BIMacro)device.getParent();
			if(selectedWallModuleModel != 0)
			{
				if(lcdChkBox != null && lcdChkBox.getSelected())
				{
					//The wall module address must be unique among the S-Bus wall modules of the macro
					BISylkDevice[] arrBISylkDevice = SylkUtility.getAllSylkDevices(macro);
					if(arrBISylkDevice != null && arrBISylkDevice.length > 0)
					{
						for(int i=0;i < arrBISylkDevice.length ; i ++)
						{
							if(arrBISylkDevice[i] instanceof BSBusWallModule)
							{
								BSBusWallModule tempSBusWallModule = (BSBusWallModule)arrBISylkDevice[i];
								if(!tempSBusWallModule.equivalent(device))
								{
									BEnum eNum1 = tempSBusWallModule.getKFConfiguration().getGeneralSettingsConfig().getWallModuleAdress();
									BEnum eNum2 = kfConfig.getGeneralSettingsConfig().getWallModuleAdress();
									if(eNum1.getOrdinal() == eNum2.getOrdinal())
									{
										throw new StepContainerException(new BUtilityClass().getTextFromLexicon("BGeneralSettingsPane.WallModule.Unique.Address"));
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * it updates the options of blockName and blockType on every
	 * change of wallModule Model
	 */
	public void updateWallModulwBlockTypeAndBlockName()
	{
		// An empty name gets a default and a non-empty name is kept, while the type always follows
		// the LCD box.
		if(lcdChkBox.isSelected())
		{
			if(null == this.blockNameText.getText() || "".equals(this.blockNameText.getText()))
			{
			this.blockNameText.setText("SBusWallModule");
			}
			this.blockTypeText.setText("SBusWallModule");
		}else
		{
			if(null == this.blockNameText.getText() || "".equals(this.blockNameText.getText()))
			{
				this.blockNameText.setText("ConventionalWallModule");
			}
			this.blockTypeText.setText("WallModule");
		}
	}
	/**
	 * Enables or disables the Save to Library and Preview buttons.
	 * @param isEnable
	 */
	public void changeBtnStatusForAppTypeChange(boolean isEnable)
	{
		((BKFContainer)this.getContainer()).getSaveToLibButton().setEnabled(isEnable);
		((BKFContainer)this.getContainer()).getPreview().setEnabled(isEnable);
	}
	/**
	 * Shows or hides the application selection widgets and the library Browse button
	 * for the given application type.
	 * @param i
	 */
	
	public void libBtnDisableEnable(int i)
	{
		// Index 0 and 1 show the application widgets and Customize, lock the time format and hide
		// steps, and index 1 also shows Browse. Index 2 clears and hides them, unlocks the time
		// format and shows steps. Other values change nothing.
		if(i >= 0)
		{
			if(i == 1 || i == 0)
			{
				lddSelectedApplication.setVisible(true); 
				this.selectApplicationLbl.setVisible(true);
				this.btnCustomize.setVisible(true);
				this.applHelpLbl1.setVisible(true);
				this.applHelpLbl2.setVisible(true);
				this.btnCustomize.setEnabled(true);
				this.applHelpLbl1.setEnabled(true);
				this.applHelpLbl2.setEnabled(true);
				this.btnBrowse.setVisible(false);
				this.timeDisplayFormat.setEnabled(false);
				this.timeDisplayFormatLbl.setEnabled(false);
				BKFContainer.setStepsVisible(false);
			}
			if(i == 1)
			{
				this.btnBrowse.setVisible(true);
				BKFContainer.setStepsVisible(false);
			}
			if(i == 2)
			{
				this.lddSelectedApplication.getList().removeAllItems();
				this.lddSelectedApplication.setVisible(false);
				this.selectApplicationLbl.setVisible(false);
				this.btnCustomize.setVisible(false);
				this.applHelpLbl1.setVisible(false);
				this.applHelpLbl2.setVisible(false);
				this.btnBrowse.setVisible(false);
				this.timeDisplayFormat.setEnabled(true);
				this.timeDisplayFormatLbl.setEnabled(true);
				
				BKFContainer.setStepsVisible(true);
			}
		}
	}
	/*
	 * this method is for showing the icon model image and model name. 
	 **/
	   
	 private final void setIconAndModelDesc(int selectedModel)
	 {
		    // Icon and text change only when both an image path and a description exist for the
		    // ordinal. Otherwise the previous ones stay.
		    BGeneralSettingsConfig modelConfig = objGeneralSettingsConfig;
		    String imagePath = modelConfig.getModelImagePath(selectedModel);
		    String description = modelConfig.getModelDescription(selectedModel);
		    if(imagePath != null && description != null)
		    {
		    	this.blblModelIcon.setImage(BImage.make(BOrd.make(imagePath)));
		    	this.lFeature.setText(description);
		    }
	 }

}

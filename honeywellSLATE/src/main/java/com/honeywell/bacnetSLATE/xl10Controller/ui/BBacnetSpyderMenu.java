/*
 * Builds the Workbench right-click menu for a BACnet controller component and supplies the
 * commands that the menu runs. doMakeMenu starts from the default component menu and trims it for
 * palette roots and loaded library items. For other components it adds mode, compile,
 * save-to-library and firmware-check entries, and it wraps several default commands in local ones
 * that add checks or a confirmation before delegating. Compile and download run as
 * BSpyderProgressDialog workers. The diagnostics and calibration commands load a model-specific
 * dialog class by reflection and guard it with the controller's busy flag and device-in-use
 * marker.
 */
package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time.BBacnetTimeDialog;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time.BacnetTimeSet;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BSpyderPaletteRoot;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.ui.BApplicationLogicMenuCommands;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ui.CompileUIUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ui.DownloadUIUtility;
import com.honeywell.honeywellSLATE.xl10Controller.ui.DeviceUIUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.EngineeringMode;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.NormalMode;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.lang.reflect.Method;
import java.util.TimerTask;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.gx.BImage;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Menu agent for BBacnetSpyder components; the inner command classes are non-static so they can
 * read the shared lexicon and log through the enclosing instance.
 */
public class BBacnetSpyderMenu extends BComponentMenuAgent {

	/**
	 * Single shared agent. doMakeMenu assigns no fields, and each command built by it captures its
	 * own owner widget and target.
	 */
	public static final BBacnetSpyderMenu INSTANCE = new BBacnetSpyderMenu();
	
	public static final Type TYPE = Sys.loadType(BBacnetSpyderMenu.class);
	/**
	 * Shares BBacnetSpyder's lexicon, so menu labels and error texts here resolve from the same
	 * keys as the device component.
	 */
	public static final Lexicon lx = BBacnetSpyder.lx;
	/**
	 * Module ord of the sensor calibration XML, passed as the first argument to the calibration
	 * dialog's InvokeUI method. It is a mutable static, so every calibration command reads
	 * whatever value it holds at invoke time.
	 */
	public static String SENSOR_XML_PATH = "local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/xl10Controller/onlineOperation/calibration/SensorCalibration.xml";
	private Log LOG = BUtilityClass.LOG;
	
	
	BIApplication objTempApplicationLogic;
	
	public Type getType() {
		return TYPE;
	}

	/**
	 * The object is cast to BComponent, BILibItem, ISpyderDevice and BBacnetSpyder along the way,
	 * so it must implement all of them. The result is the default menu with entries added,
	 * removed, reordered or having their commands replaced.
	 */
	public BMenu doMakeMenu(BWidget owner, BObject object, Context context) {
		BUtilityClass.showLicenseDetails((BComponent)object);
		BMenu menu = super.doMakeMenu(owner, object, context);

		// Components whose space root has the palette root's display name get neither the actions
		// nor the views submenu, and nothing else is added.
		if(((BComponent)object).getComponentSpace().getRootComponent().toString().equals(BSpyderPaletteRoot.TYPE.getDisplayName(null)))
		{
			menu.removeSubMenu("actions");
			menu.removeSubMenu("views");
			return menu;
		}

		if(((BComponent) object).getComponentSpace()!=null)
		{
			// The actions submenu is taken from the default menu here and is used again after the
			// branch below, for filtering and command wrapping.
			BMenu actions = menu.getSubMenu("actions");

			// Items that are not loaded library items get the full device menu; loaded items only
			// get the compile entry in the else branch.
			if(!((BILibItem) object).isLoaded())
			{
				Property controlProgramProp = ((BComponent) object).getProperty("ControlProgram");
				// flag 2 marks the control program as not saved
				if(controlProgramProp!=null && (((BComponent) object).getFlags(controlProgramProp)&2)!=0)
				{
					BComponentSpace componentSpace=((BComponent) object).getComponentSpace();
					// The enable-save entry is only offered when the component lives in a local
					// space, not a proxy space.
					if(componentSpace!=null && !componentSpace.isProxyComponentSpace())
					{
						menu.add("EnableControlProgramSave",new EnableCPSave(owner, object, controlProgramProp));
					}
				}
				// Looked up by name, so this is a no-op when the entry was not added just above.
				Property prop=menu.getProperty("EnableControlProgramSave");
				if(prop!=null)
				{
					menu.reorderToTop(prop);
				}

				// Palette components keep the default menu minus actions and receive none of the
				// mode or device commands.
				if (BUtilityClass.isPaletteComponentSpace((BComponent)object)){
					menu.removeSubMenu("actions");
					return menu;
				}
				
				// Reusing the subscriber already registered for this device keeps the mode
				// commands and the menu enablement below working on the same subscriber. A new one
				// is created but not registered here when none exists.
				ObjectSubscriber subscriber = (ObjectSubscriber) SpyderRegistry.getSubscriber((ISpyderDevice) object);
				if(subscriber==null)
				{
					subscriber = new ObjectSubscriber();
				}


				// Separator slot names carry numbers because every child of the menu needs a
				// distinct name.
				menu.add("Seperator8", new BSeparator());
				menu.add("EngineeringMode", new EngineeringMode(owner, (ISpyderDevice) object, "Engineering Mode", subscriber));
				menu.add("NormalMode", new NormalMode (owner, (ISpyderDevice) object, "Normal Mode", subscriber, BBacnetControllerSummaryView.TYPE.getTypeSpec().toString()));
				menu.add("Seperator9", new BSeparator());

				menu.add("BuildSystem", new CompileCommand(owner,object));
				
				// Save to Library is offered only when the controller's effective mode has ordinal
				// 0.
				if(((BBacnetSpyder) object).getEffectiveMode().getOrdinal()==0)
				{
					BApplicationLogicMenuCommands objAppLogicMenuCommands = new BApplicationLogicMenuCommands(owner);
					menu.add("SaveToLibrary",objAppLogicMenuCommands.new SaveToLibCommand(owner, object));
				}

				// The firmware-check toggle exists only when the workbench shell runs the XL10
				// profile.
				if((BWbShell.getWbShell(owner).getProfile()) instanceof BWbXL10Profile){
					menu.add("FirmwareCheck", new EnableDisableFirmwareCheck(owner,object));
					
					boolean blnFirmwareCheck = ((ISpyderDownload)object).getFirmwareCheckEnabled(); 	
				}

				boolean deviceOnline = ((BBacnetSpyder) object).isDeviceOnline().getBoolean();
				// Enabling and disabling of the device entries is delegated, using the same
				// subscriber the mode commands were given.
				DeviceUIUtil.enableDisableDeviceMenus((BComponent) object, menu, subscriber);
				// The default delete command is kept inside the wrapper, so the confirmation runs
				// first and then the original delete.
				if(menu.get("delete")!=null){
					BMenuItem deleteItem = (BMenuItem) menu.get("delete");
					deleteItem.setCommand(new DeleteCommand(owner, object, deleteItem.getCommand()));
				}
				((BBacnetSpyder)object).getEffectiveMode().getOrdinal();
				// Each reorderToTop moves its entry to the first position, so after both calls
				// views is first and actions second.
				menu.reorderToTop(menu.getProperty("actions"));
				menu.reorderToTop(menu.getProperty("views"));

			}else{
				// Loaded library items only get the compile command
				menu.add("BuildSystem", new CompileCommand(owner,object));
			}

			// Removal iterates over a snapshot array, so removing entries from the submenu does
			// not disturb the loop. Matching is on the displayed text and ignores case, so a
			// relabelled entry would no longer be found.
			BMenuItem[] items = actions.getMenuItems();
			// Outside engineering mode the online binding commands are hidden
			if(!SpyderRegistry.isDeviceInEnggMode((ISpyderDevice)object))
			{
				for(int i=0;i<(items.length);i++)
				{

					// Generate Network Objects is removed only for items that are not loaded;
					// Learn Links, Clear Bindings and Fetch Object Names are removed in both
					// cases.
					if(items[i].getText().equalsIgnoreCase("Generate Network Objects")&&(!((BILibItem)object).isLoaded()))
					{
						actions.remove(items[i]);
					}
					else if(items[i].getText().equalsIgnoreCase("Learn Links"))
					{
						actions.remove(items[i]);
					}
					else if(items[i].getText().equalsIgnoreCase("Clear Bindings"))
					{
						actions.remove(items[i]);
					}
					else if(items[i].getText().equalsIgnoreCase("Fetch Object Names"))
					{
						actions.remove(items[i]);
					}

				}
			}

			// Re-reading the items after the removals means only the entries still present get
			// their commands replaced. Upload is matched through the lexicon text, the other three
			// through fixed English labels.
			items = actions.getMenuItems();
			for(int i=0;i<(items.length);i++)
			{					
				if(items[i].getCommand().getLabel().equalsIgnoreCase(lx.getText("BacnetSpyder.spyderUpload")))
				{						
					items[i].setCommand(new SpyderUpload(owner,object,items[i].getCommand()));
				}
				else if(items[i].getCommand().getLabel().equalsIgnoreCase("Generate Network Objects"))
				{
					items[i].setCommand(new SpyderGenerateObjects(owner,object,items[i].getCommand()));
				}
				else if(items[i].getCommand().getLabel().equalsIgnoreCase("Learn Links"))
				{
					items[i].setCommand(new SpyderLearnLinks(owner,object,items[i].getCommand()));
				}
				else if(items[i].getCommand().getLabel().equalsIgnoreCase("Clear Bindings"))
				{
					items[i].setCommand(new SpyderClearBindings(owner,object,items[i].getCommand()));
				}
			}
			// Rename is routed through RenameCommand, which checks the engineering-mode state and
			// keeps the item name in step with the slot name.
			if(menu.get("rename")!=null){
				BMenuItem renameItem = (BMenuItem) menu.get("rename");
				renameItem.setCommand(new RenameCommand(owner, object, renameItem.getCommand()));
			}
		}

		// For the root item of a loaded library, every entry that could move, copy, delete, link
		// or rename it is removed; each removal is guarded because the default menu may not
		// contain that entry.
		if(object instanceof BBacnetSpyder && ((BILibItem) object).isLoaded()) {
			if (object==BUtilityClass.getRootLibItem((BILibItem)object)) {
				if(menu.get("cut")!=null)menu.remove("cut");
				if(menu.get("duplicate")!=null)menu.remove("duplicate");
				if(menu.get("delete")!=null)menu.remove("delete");
				if(menu.get("linkMark")!=null)menu.remove("linkMark");
				if(menu.get("linkFrom")!=null)menu.remove("linkFrom");
				if(menu.get("linkTo")!=null)menu.remove("linkTo");
				if(menu.get("rename")!=null)menu.remove("rename");
				if(menu.get("composite")!=null)menu.remove("composite");
			}	
		}

		return menu;
	}

	/**
	 * Runs the same compile as the Compile menu entry, without a menu, by invoking a new
	 * CompileCommand immediately.
	 */
	public void CompileStub(BWidget owner, BObject object)
	{
		Command compiler = new CompileCommand(owner,object);
		compiler.invoke();

	}
	
	/**
	 * Menu command labelled "Compile" that runs the build for the target controller inside a
	 * progress dialog.
	 */
	public class CompileCommand extends Command {
		BComponent target;
		BWidget owner;

		public CommandArtifact doInvoke() {
			BBacnetSpyder objSpyder = (BBacnetSpyder)target;
			BSpyderProgressDialog objProgressDialog= null;
			// The compile itself runs in CompilationWorker.doRun; the dialog opens at a fixed
			// position and size before startProgress.
			objProgressDialog = new BSpyderProgressDialog(getOwner(),"Build System",new CompilationWorker(objSpyder,getOwner()),null,false);
			objProgressDialog.setBounds(500, 300, 250, 130);
			objProgressDialog.startProgress();

			return null;
		}

		public BImage getIcon() {
			return BImage.make("module://honeywellSLATEtool/icons/generate_binary.png");
		}

		public CompileCommand(BWidget owner,BObject target) {
			super(owner, "Compile");
			this.target = (BComponent)target;
			this.owner=owner;
		}
	}
	
	/**
	 * Flips the target's firmware-check flag on each invocation: true becomes false and false
	 * becomes true.
	 */
	class EnableDisableFirmwareCheck extends  Command
	{
		
		BComponent target;
		public EnableDisableFirmwareCheck(BWidget owner, BObject target)
		{
			super(owner,lx,"FirmwareCheck");
			this.target=(BComponent) target;
		}
		public CommandArtifact doInvoke() {
			if(((BBacnetSpyder)target).getFirmwareCheckEnabled())
				((BBacnetSpyder)target).setFirmwareCheckEnabled(false);
			else
				((BBacnetSpyder)target).setFirmwareCheckEnabled(true);
			return null;
		}


	}
	/**
	 * Clears the flags on the control program slot so that it can be saved again.
	 */
	class EnableCPSave extends Command
	{
		BComponent target;
		Slot slot;
		public EnableCPSave(BWidget owner,BObject obj,Slot slot)
		{
			super(owner,lx,"EnableCPSave");
			this.target=(BComponent)obj;
			this.slot=slot;
		}
		public CommandArtifact doInvoke() {
			// All flags on the slot are replaced with 0, which clears bit 2 together with any
			// other flag the slot had. Once bit 2 is gone, doMakeMenu no longer offers this entry.
			target.setFlags(slot, 0);
			return null;
		}
	}


	/**
	 * Wraps the default delete command behind a yes/no confirmation. The label, icon, accelerator
	 * and description are copied from the wrapped command, so the entry looks the same in the
	 * menu.
	 */
	class DeleteCommand extends Command {
		Command deleteCommand;
		BBacnetSpyder target;
		BWidget owner;

		public CommandArtifact doInvoke() 
		{
			// 12 = yes/no buttons, 4 = "yes" pressed
			int value=BDialog.confirm(owner, "Delete", "Are you sure you want to delete the selected device?", 12);
			// Only an explicit "yes" deletes the device; any other return value, such as "no" or
			// closing the dialog, cancels the delete.
			if(value!=4)
			{
				return null;
			}
			// Deletion is left to the original command, so its own behaviour, including any of its
			// own prompts, still applies.
			deleteCommand.invoke();

			return null;
		}

		public BImage getIcon() 
		{
			return BImage.make("module://icons/x16/delete.png");
		}

		public DeleteCommand(BWidget owner, BObject target,Command deleteCommand) 
		{
			super(owner, deleteCommand.getLabel(),deleteCommand.getIcon(),deleteCommand.getAccelerator(),deleteCommand.getDescription());
			this.target = (BBacnetSpyder)target;
			this.owner=owner;
			this.deleteCommand=deleteCommand;
			// The icon is replaced after super() with the standard 16-pixel delete icon, whatever
			// icon the wrapped command had.
			this.icon=BImage.make(BIcon.make(BOrd.make("module://icons/x16/delete.png")));	
		}
	}
	/**
	 * Replaces the default upload entry. Its label comes from the lexicon key that doMakeMenu
	 * matched on.
	 */
	class SpyderUpload extends Command {
		BComponent target;
		Command uploadCmd;
		BWidget owner;

		public CommandArtifact doInvoke()  throws Exception
		{
			BSpyderUploadUtility objSpyderUploadUtility = new BSpyderUploadUtility((ISpyderDevice) target);
			// The upload is carried out by learnLogic on a new upload utility built for the same
			// device, with null as the third argument.
			objSpyderUploadUtility.learnLogic(owner,(ISpyderDevice) target,null);

			return null;
		}

		public SpyderUpload(BWidget owner, BObject target,Command uploadCmd) {
			super(owner, lx.getText("BacnetSpyder.spyderUpload"));
			this.uploadCmd=uploadCmd;
			this.target = (BComponent)target;
			this.owner=owner;
		}
	}

	/**
	 * Pass-through wrapper under the label "Generate Network Objects". Invoking it runs the
	 * wrapped default command unchanged.
	 */
	class SpyderGenerateObjects extends Command 
	{
		BComponent target;
		Command genObjectsCmd;
		BWidget owner;


		public CommandArtifact doInvoke()  throws Exception
		{
			genObjectsCmd.invoke();
			return null;
		}

		public SpyderGenerateObjects(BWidget owner, BObject target,Command genObjectsCmd) {
			super(owner, "Generate Network Objects");
			this.genObjectsCmd=genObjectsCmd;
			this.target = (BComponent)target;
			this.owner=owner;
		}
	}
	/**
	 * Runs the default Learn Links command only after checking the device state, the device type
	 * and the license.
	 */
	class SpyderLearnLinks extends Command 
	{
		BComponent target;
		Command genObjectsCmd;
		BWidget owner;


		public CommandArtifact doInvoke()  throws Exception
		{
			int returnValueCheckDeviceIsSpyder = 0;
			int returnValueConfirmDevType = 0;
			
			BSpyderOnlineUtil objBSpyderOnlineUtil = new BSpyderOnlineUtil((BBacnetSpyder)target);
			
			// Order matters. The state check comes first because the next two checks talk to the
			// device, and each failed check shows the offline or not-Spyder text followed by the
			// Learn Links error text.
			BBoolean objBDeviceStateCheck= ((BBacnetSpyder)target).checkDeviceState();
			
			if(!objBDeviceStateCheck.getBoolean())
			{
				String strPopupMesg= lx.getText("BacnetSpyder.DeviceOffline")
						+lx.getText("BacnetSpyder.LearnLinksErr");
				BDialog.error(null,strPopupMesg);
				return null;
			}
			
			boolean isControlModule = objBSpyderOnlineUtil.checkIfDeviceIsSpyder();
			if(!isControlModule){
				String strPopupMesg= lx.getText("BacnetSpyder.DeviceNotSpyder") 
						+lx.getText("BacnetSpyder.LearnLinksErr");
				BDialog.error(null,strPopupMesg);
				return null;
			}
			
			((ISpyderLicense) target).licenseCheck(BString.make(((BBacnetSpyder)target).readControllerModelFromDevice()));
			genObjectsCmd.invoke();
			return null;
		}


		public SpyderLearnLinks(BWidget owner, BObject target,Command genObjectsCmd) {
			super(owner, "Learn Links");
			this.genObjectsCmd=genObjectsCmd;
			this.target = (BComponent)target;
			this.owner=owner;
		}
	}
	
	/**
	 * Same guarded sequence as SpyderLearnLinks (device state, device type, license), but it
	 * delegates to the default Clear Bindings command and uses the clear-bindings error text.
	 */
	class SpyderClearBindings extends Command 
	{
		BComponent target;
		Command clrBindingCmd;
		BWidget owner;


		public CommandArtifact doInvoke()  throws Exception
		{
			int returnValueCheckDeviceIsSpyder = 0;
			int returnValueConfirmDevType = 0;
			
			BSpyderOnlineUtil objBSpyderOnlineUtil = new BSpyderOnlineUtil((BBacnetSpyder)target);
			
			BBoolean objBDeviceStateCheck= ((BBacnetSpyder)target).checkDeviceState();
			if(!objBDeviceStateCheck.getBoolean())
			{
				String strPopupMesg= lx.getText("BacnetSpyder.DeviceOffline") 
						+lx.getText("BacnetSpyder.ClrBindingsErr");
				BDialog.error(null,strPopupMesg);
				return null;
			}
			
			boolean isControlModule = objBSpyderOnlineUtil.checkIfDeviceIsSpyder();
			if(!isControlModule){
				String strPopupMesg= lx.getText("BacnetSpyder.DeviceNotSpyder") 
						+lx.getText("BacnetSpyder.ClrBindingsErr");
				BDialog.error(null,strPopupMesg);
				return null;
			}
			
			((ISpyderLicense) target).licenseCheck(BString.make(((BBacnetSpyder)target).readControllerModelFromDevice()));
			clrBindingCmd.invoke();
			return null;
		}

		/**
		 * The constructor parameter is named genObjectsCmd, but it is the wrapped Clear Bindings
		 * command and is stored as clrBindingCmd.
		 */
		public SpyderClearBindings(BWidget owner, BObject target,Command genObjectsCmd) {
			super(owner, "Clear Bindings");
			this.clrBindingCmd=genObjectsCmd;
			this.target = (BComponent)target;
			this.owner=owner;
		}
	}

	/**
	 * Replaces default rename with a dialog that edits the device's item name and renames the
	 * parent's slot to match.
	 */
	class RenameCommand extends Command {
		Command renameCommand;
		BBacnetSpyder target;
		BWidget owner;
		BStringTextField txtDeviceName;
		BImage icon;

		public CommandArtifact doInvoke() {
			// 3 = ok/cancel buttons, 1 = "ok" pressed
			int button=BDialog.open(owner, renameCommand.getLabel(), createRenameDialog(), 3, icon); 
			if(1== button)
			{  
				try {			
					// The call is made for its exception. When it throws a
					// LocalizableRuntimeException, the message is shown and the rename is
					// abandoned before anything changes.
					BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, target);
				} catch (LocalizableRuntimeException e) {
					BDialog.error(owner,"Error",e.getMessage());
					return null;
				}				
				String deviceName=txtDeviceName.getText();
				// Rename the slot and keep the item name in step with it
				BComponent targetParent=(BComponent)target.getParent();
				// The slot gets the SlotPath-escaped name, while the item name keeps the raw text.
				// For example, a name containing a space keeps the space in the item name, and the
				// slot name gets its escaped form. The dialog unescapes the item name when it
				// prefills.
				targetParent.rename(targetParent.getProperty(target.getName()),SlotPath.escape(deviceName));
				target.setItemName(deviceName);
			}
			return null;
		}

		/**
		 * Builds the dialog body: a 32-pixel question icon beside a text field prefilled with the
		 * current item name. The field is kept in txtDeviceName so doInvoke can read the entered
		 * text after the dialog closes.
		 */
		private BWidget createRenameDialog() {
			BFlowPane flow = new BFlowPane();
			BImage icon = BImage.make(BIcon.make(BOrd.make("local:|module://icons/x32/question.png")));
			
			txtDeviceName = new BStringTextField(SlotPath.unescape(target.getItemName()));
			// Input is capped at 30 characters, while the field shows 40 columns.
			txtDeviceName.setMaximumLength(30);
			txtDeviceName.setVisibleColumns(40);
	
			flow.add("icon", icon);
			flow.add("textField", txtDeviceName);
			return flow;
		}

		public RenameCommand(BWidget owner, BObject target,Command renameCommand) {
			super(owner, renameCommand.getLabel(),renameCommand.getIcon(),renameCommand.getAccelerator(),renameCommand.getDescription());
			this.target = (BBacnetSpyder)target;
			this.owner=owner;
			this.renameCommand=renameCommand;
			this.icon=BImage.make(BIcon.make(BOrd.make("local:|module://icons/x32/question.png")));	
		}
	}

	/**
	 * Opens the time-setting dialog for a BACnet device that also implements ISpyderDevice.
	 */
	class SetTimeCommand extends Command{

		BBacnetDevice target;
		BWidget owner;
		String nvName;

		public SetTimeCommand(BWidget owner, BObject target)
		{
			super(owner, lx, "SetTime");
			this.target = (BBacnetDevice)target;
			this.owner = owner;

		}
		public CommandArtifact doInvoke()
		{
			try
			{	
				// The device is leased before the time-set object reads from it; the second
				// argument is 1.
				BUtilityClass.customLease(target,1);
				
				BacnetTimeSet timeSet = new BacnetTimeSet((ISpyderDevice)target);				
				BBacnetTimeDialog dialog = new BBacnetTimeDialog(owner,timeSet);
				// The dialog is opened at a fixed position and size only when createDialog reports
				// success.
				if(dialog.createDialog())
				{
					dialog.open(400,150,320,200);
				}
			}
			catch(LocalizableRuntimeException e) {
				// Lexicon-keyed failures are traced, then shown to the user as localized text
				// built from the exception's key and arguments.
				LOG.trace(e.getLexiconKey(), e);
				BDialog.error(owner,"Honeywell Spyder", lx.getText(e.getLexiconKey(),e.getLexiconArguments()));
			}	

			return null;
		}
	}
	/**
	 *Command class for displaying Diagnostics dialog
	 */
	class CreateDiagCommandClass extends Command {
		BComponent target;
		/**
		 * The target is a child of the controller; doInvoke works on its parent component.
		 */
		public CreateDiagCommandClass(BWidget owner, BObject target) {
			super(owner, lx, "Diagnostics");
			this.target = (BComponent) target;
		}
		public BImage getIcon() {
			return BImage.make("module://honeywellSLATEtool/icons/diagnostics.png");
		}
		/**
		 * Runs only in engineering mode. Otherwise it shows the no-diagnostics error and does
		 * nothing more.
		 */
		public CommandArtifact doInvoke() {
			BBacnetSpyder modState = (BBacnetSpyder) target.getParentComponent();
			if(BPiranhaModeEnum.EngineeringMode == modState.getEffectiveMode()){
				
				final String OPERATION_RUNNING = lx.getText("BXL10NextGenMenu.Diagnostics");
				
				try {
					// The busy flag is set here only to find out whether another operation holds
					// it. If the flag cannot be set the command stops, and the user is told when the
					// running operation is something other than diagnostics.
					if (BBoolean.TRUE == modState.setBusyFlagAction(BBoolean.TRUE)) {
						modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.Diagnostics"));
					}
				} catch (Exception e) {
					if (!modState.getSErrorStatus().equalsIgnoreCase(OPERATION_RUNNING)) {
						BDialog.error(getOwner(), modState.getSErrorStatus());
					}
					return null;
				}

				
				// The probe above left the flag set, so it is cleared here. The flag is set again
				// only around the dialog itself.
				modState.setBusyFlagAction(BBoolean.FALSE);

				// Asks the online device whether it is a Spyder, using the instance number from
				// the controller's configured object id.
				BBoolean isSpyDevice = modState.confirmOnlineDeviceIsSpyder(BInteger.make(modState.getConfig().
						getObjectId().getInstanceNumber()));

				if(!isSpyDevice.getBoolean()){
					BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
							lx.getText("BXL10NextGenMenu.DiagnosticsErr") + ' ' +
							lx.getText("DeviceFaultError"), lx.getText("DeviceNotSpyder"));
				}
				// Only status 3 goes on to open the dialog. Statuses 2, 0 and 1 each show their
				// own lexicon error, and any other value shows nothing.
				int commissionDevice = modState.isCommissioned().getInt();

				if (commissionDevice == 3) {
					Property nvName=null;
					Slot catchAllSlot=null;
					// The model factory names the dialog as module and class joined by a dot,
					// split at the first dot. For example, "modA.pkg.Dialog" gives module "modA"
					// and class "pkg.Dialog". A name without a dot makes substring throw here,
					// outside the try block.
					String modalName = BUtilityClass.getModelFactoryReference(modState.getControllerModel()).getDiagnosticsDialog();
				
					int seperatorPosition = modalName.indexOf(".");
					String strModuleId = modalName.substring(0,seperatorPosition);

					String strClassName = modalName.substring( (seperatorPosition + 1 ),modalName.length());

					BUtilityClass objUtility = new BUtilityClass();
					TimerTask diagnostics = null;
					
					try {
						// The class is loaded from the named module. newInstance needs a public
						// no-argument constructor, and the instance must be a BObject.
						Class classInstance = Sys.loadClass(strModuleId,strClassName );
						BObject objInstanceCreation = (BObject) classInstance.newInstance();
						Method metObj [] = classInstance.getMethods();

						//Prepare the parameters for the invoke method
						Object [] arrDiagnosticsProp = {target,getOwner()};
									
						// The first public method whose name matches InvokeUI, ignoring case, is
						// invoked, and the command returns right after. If none matches, the loop
						// ends without opening anything or touching the busy flag.
						for (int methodCounter = 0; methodCounter < metObj.length; methodCounter++){
						//Invoke only the InvokeUI method
							if (metObj[methodCounter].getName().equalsIgnoreCase("InvokeUI")){
								
								// Setting the busy flag again marks diagnostics as the running
								// operation. If it is refused, the current status text is shown
								// instead.
								if (BBoolean.TRUE == modState.setBusyFlagAction(BBoolean.TRUE)) {
									
									modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.Diagnostics"));
									
									// The device is marked in use before the dialog opens; a false
									// result shows the in-use error and skips the dialog.
									boolean blnIsDeviceInUse = ((IOnlineNetworkInterfaceHandler)modState).checkAndSetDeviceInUse
									(BUtilityClass.PIRANHA_IN_USE_NUMBER);

									if(blnIsDeviceInUse){
										try{
											//Start the Task to update the device in use periodically
											diagnostics =  objUtility.checkAndSetDeviceInUsePeriodically(modState);
										} catch (Exception objException){
											BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
													lx.getText("BXL10NextGenMenu.DiagnosticsErr") + ' ' +
													lx.getText("DeviceFaultError"), lx.getText("BacnetDeviceFaultErrorReason"));
											throw objException;								
										}

										//Invoke the UI method
										metObj [methodCounter].invoke(objInstanceCreation,arrDiagnosticsProp);

										// Reset the device-in-use state whether or not the dialog was cancelled
										objUtility.resetDeviceInUse(modState,diagnostics);
									}else{
										BDialog.error(getOwner(),lx.getText("BXL10NextGenMenu.nviInUseError"));
									}
									// The busy flag is cleared whether or not the device could be
									// marked in use.
									modState.setBusyFlagAction(BBoolean.FALSE);
									return null;
								} else {
									BDialog.error(getOwner(), modState.getSErrorStatus());
									return null;
								}
								
							}
						}
						
					} catch (Exception e) {
						// Cleanup depends on how far the run got. If the periodic task was started
						// it is stopped through resetDeviceInUse; otherwise only the device-in-use
						// marker is reset. The status then records the exception and the busy flag
						// is cleared.
						BUtilityClass.LOG.trace("Exception Caught In CreateDiagCommandClass: " + e);
						if(diagnostics != null){
							objUtility.resetDeviceInUse(modState,diagnostics);
						} 
						else {
							((IOnlineNetworkInterfaceHandler) modState).resetDeviceInUse();
						}
						modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.DiagnosticsException"));
						modState.setBusyFlagAction(BBoolean.FALSE);
					}
				} else if(commissionDevice == 2){
					BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
						lx.getText("BXL10NextGenMenu.DiagnosticsErr") + ' ' +
						lx.getText("DeviceApplicationModified"));	
				}
				else if(commissionDevice == 0){
					BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
						lx.getText("BXL10NextGenMenu.DiagnosticsErr") + ' ' +
						lx.getText("DeviceDown"));	
				}
				else if(commissionDevice == 1){
					BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
						lx.getText("BXL10NextGenMenu.DiagnosticsErr") + ' ' +
						lx.getText("DeviceFault"));	
				}
			}

			else{
				BDialog.error(getOwner(), lx.getText("Diagnostics.label"),
						lx.getText("BXL10NextGenMenu.NoDiagnosticsInNonEngg"));			
			}
			return null;
		}
	}
	/**
	 *Command class for displaying Calibration dialog
	 */
	class CreateCalibCommandClass extends Command {
		BComponent target;
		/**
		 * Same structure as CreateDiagCommandClass, but it uses the calibration dialog named by
		 * the model factory, the calibration lexicon texts and a three-element argument list.
		 */
		public CreateCalibCommandClass(BWidget owner, BObject target) {
			super(owner, lx, "Calibrate");
			this.target = (BComponent) target;
		}
		public BImage getIcon() {
			return BImage.make("module://honeywellSLATEtool/icons/sensor_calibration.png");
		}
		/**
		 * Runs only in engineering mode. A refused busy-flag probe shows the running operation's
		 * status with a request to finish it first, unless that operation is calibration itself.
		 */
		public CommandArtifact doInvoke() {
			BBacnetSpyder modState = (BBacnetSpyder) target.getParentComponent();
			if(BPiranhaModeEnum.EngineeringMode == modState.getEffectiveMode()){
				
				final String OPERATION_RUNNING = lx.getText("BXL10NextGenMenu.SensorCalibration");
				try {
					if (BBoolean.TRUE == modState.setBusyFlagAction(BBoolean.TRUE)) {
						modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.SensorCalibration"));
					}
				} catch (Exception e) {
					if (!modState.getSErrorStatus().equalsIgnoreCase(OPERATION_RUNNING)) {
						BDialog.error(getOwner(), modState.getSErrorStatus() 
								+ " .Please complete the operation in progress");
					}
					return null;
				}
				
				
				modState.setBusyFlagAction(BBoolean.FALSE);
				BBoolean isSpyDevice = modState.confirmOnlineDeviceIsSpyder(BInteger.make(modState.getConfig().
						getObjectId().getInstanceNumber()));
				if(!isSpyDevice.getBoolean()){
					BDialog.error(getOwner(), lx.getText("Calibrate.label"),
							lx.getText("BXL10NextGenMenu.SensorCalibrationErr") + ' ' +
							lx.getText("DeviceFaultError"), lx.getText("DeviceNotSpyder"));
				}
				int commissionDevice = modState.isCommissioned().getInt();

				if (commissionDevice == 3) {
					Property nvName=null;
					Slot catchAllSlot=null;
					// Split at the first dot into module and class, as in diagnostics. For
					// example, "modA.Cal" gives module "modA" and class "Cal".
					String modalName = BUtilityClass.getModelFactoryReference(modState.getControllerModel()).getSensorCalibrationDialog();
				
					int seperatorPosition = modalName.indexOf(".");
					String strModuleId = modalName.substring(0,seperatorPosition);

					String strClassName = modalName.substring( (seperatorPosition + 1 ),modalName.length());

					BUtilityClass objUtility = new BUtilityClass();
					TimerTask calibration = null;
					
					try {
						Class classInstance = Sys.loadClass(strModuleId,strClassName );
						BObject objInstanceCreation = (BObject) classInstance.newInstance();
						Method metObj [] = classInstance.getMethods();

						//Prepare the parameters for the invoke method
						Object [] arrCalibrationProp = {SENSOR_XML_PATH,target,getOwner()};
									
						for (int methodCounter = 0; methodCounter < metObj.length; methodCounter++){
						//Invoke only the InvokeUI method
							if (metObj[methodCounter].getName().equalsIgnoreCase("InvokeUI")){
								
								// The busy flag is set around the dialog, and the device-in-use
								// marker with its refresh task is handled as in diagnostics.
								if (BBoolean.TRUE == modState.setBusyFlagAction(BBoolean.TRUE)) {
									
									modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.SensorCalibration"));
									
									boolean blnIsDeviceInUse = ((IOnlineNetworkInterfaceHandler)modState).
									                            checkAndSetDeviceInUse((BUtilityClass.PIRANHA_IN_USE_NUMBER));

									if(blnIsDeviceInUse){
										try{
											//Start the Task to update the device in use periodically
											calibration =  objUtility.checkAndSetDeviceInUsePeriodically(modState);
										} catch (Exception objException){
											BDialog.error(getOwner(), lx.getText("Calibrate.label"),
													lx.getText("BXL10NextGenMenu.SensorCalibrationErr") + ' ' +
													lx.getText("DeviceFaultError"), lx.getText("BacnetDeviceFaultErrorReason"));
											throw objException;								
										}

										//Invoke the UI method
										metObj [methodCounter].invoke(objInstanceCreation,arrCalibrationProp);

										// Reset the device-in-use state whether or not the dialog was cancelled
										objUtility.resetDeviceInUse(modState,calibration);
									}else{
										BDialog.error(getOwner(),lx.getText("BXL10NextGenMenu.nviInUseError"));
									}
									modState.setBusyFlagAction(BBoolean.FALSE);
									return null;
								} else {
									BDialog.error(getOwner(), modState.getSErrorStatus());
									return null;
								}
								
							}
						}
						
					} catch (Exception e) {
						// On any failure the stack trace is also printed. In-use cleanup then
						// follows the same rule as diagnostics: the task-aware reset if the
						// refresh task started, the plain reset otherwise.
						BUtilityClass.LOG.trace("Exception Caught In CreateCalibCommandClass: " + e);
						e.printStackTrace();
						if(calibration != null){
							objUtility.resetDeviceInUse(modState,calibration);
						} 
						else {
							((IOnlineNetworkInterfaceHandler) modState).resetDeviceInUse();
						}
						modState.setSErrorStatus(lx.getText("BXL10NextGenMenu.SensorCalibrationException"));
						modState.setBusyFlagAction(BBoolean.FALSE);
					}
				} else if(commissionDevice == 2){
					BDialog.error(getOwner(), lx.getText("Calibrate.label"),
						lx.getText("BXL10NextGenMenu.SensorCalibrationErr") + ' ' +
						lx.getText("DeviceApplicationModified"));	
				}
				else if(commissionDevice == 0){
					BDialog.error(getOwner(), lx.getText("Calibrate.label"),
						lx.getText("BXL10NextGenMenu.SensorCalibrationErr") + ' ' +
						lx.getText("DeviceDown"));	
				}
				else if(commissionDevice == 1){
					BDialog.error(getOwner(), lx.getText("Calibrate.label"),
						lx.getText("BXL10NextGenMenu.SensorCalibrationErr") + ' ' +
						lx.getText("DeviceFault"));	
				}
			}

			else{
				BDialog.error(getOwner(), lx.getText("Calibrate.label"),
						lx.getText("BXL10NextGenMenu.NoSensorCalibrationInNonEngg"));			
			}
			return null;
		}
	}
	/**
	 * Command class for displaying Download dialog
	 * 
	 */
	class DownloadCommand extends Command {
		BComponent target;
		BWidget owner;
		/**
		 * The label comes from the lexicon key Spyder.Download, which also titles the parameter
		 * and progress dialogs.
		 */
		public DownloadCommand(BWidget owner, BObject target) {
			super(owner, lx.getText("Spyder.Download"));
			this.target = (BComponent) target;
			this.owner = owner;
		}
		public BImage getIcon() {
			return BImage.make("module://honeywellSLATEtool/icons/download.png");
		}
		public CommandArtifact doInvoke() {

			BSpyderProgressDialog objProgressDialog= null;
			BSpyderDownloadParameters objDownloadParameterDialog=null;
			BBacnetSpyder modState = (BBacnetSpyder) target;
			try{
				// The download parameters are edited in a field-editor dialog. An exception from
				// the dialog is only traced, and the progress dialog still starts with whatever
				// the variable holds.
				objDownloadParameterDialog = (BSpyderDownloadParameters)BWbFieldEditor.dialog(owner, 
																								lx.getText("Spyder.Download"),
																								new BSpyderDownloadParameters());
			}catch(Exception exception){
				BUtilityClass.LOG.trace("Exception occured while opening download parameter dialog");
			}
			
			// The parameters object is handed to DownloadWorker, which passes it to the download
			// utility together with the controller and owner.
			objProgressDialog = new BSpyderProgressDialog(this.getOwner(),lx.getText("Spyder.Download"),new  DownloadWorker(modState,getOwner(),objDownloadParameterDialog),null,false);
			objProgressDialog.setBounds(500,300,250,130);
			objProgressDialog.startProgress();
			
			return null;
		}
	}

	/**
	 * Progress-dialog worker for download. doCancel is empty, so cancelling from the dialog
	 * triggers no cleanup here.
	 */
	private class DownloadWorker extends BSpyderProgressDialog.Worker {
		BComponent target;
		private BWidget owner;
		private BSpyderDownloadParameters objParamDialog;

		public void doCancel() throws Exception {

		}

		public void doRun() throws Exception {
			// The worker passes itself to the utility along with the controller, the owner and the
			// chosen parameters.
			DownloadUIUtility.downloadWorker(this, (BBacnetSpyder)target, owner,objParamDialog);
		}
		private final void clearFields() {
			target = null;
			owner = null;
		}
		/**
		 * clearFields nulls target and owner, and the assignments that follow overwrite them at
		 * once.
		 */
		public DownloadWorker(ISpyderDevice obj,BWidget owner,BSpyderDownloadParameters param) {
			clearFields();
			this.target=(BComponent)obj;
			this.owner=owner;
			this.objParamDialog=param;
		}
	}
    /**
     * Progress-dialog worker for compilation. It holds the controller and owner until doRun hands
     * them, together with itself, to the compile utility.
     */
    private class CompilationWorker extends BSpyderProgressDialog.Worker
	{
		BComponent target;
		private BWidget owner;

		/**
		 * Empty, so cancelling the progress dialog does nothing here.
		 */
		public void doCancel() throws Exception {

		}

		public void doRun() throws Exception {
			CompileUIUtility.compileWorker(this, (BBacnetSpyder)target, owner);
		}
		private final void clearFields() {
			target = null;
			owner = null;
		}
		public CompilationWorker(ISpyderDevice obj,BWidget owner)
		{
			clearFields();
			this.target=(BComponent)obj;
			this.owner=owner;	
		}
	}

}

/*
 * Builds the right-click menu for application, macro and control-program components, and supplies
 * the commands that menu adds. doMakeMenu starts from the inherited component menu, removes
 * editing items depending on where the target lives and whether it is a loaded library item, adds
 * clear-points and library save/load commands, and replaces each reorder item with a wrapper
 * chosen by component type. Building the menu stores the owner's shell in wShell. The save and
 * load commands later cast wShell to BWbShell to read the profile and to navigate, so they rely on
 * a menu having been built first. Both library commands subscribe the target while their dialog
 * runs, unsubscribe it in a finally block, and then fire a nav event.
 */
package com.honeywell.honeywellSLATE.logicContainers.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BLibFolder;
import com.honeywell.honeywellSLATE.library.BLoadLibItemDialog;
import com.honeywell.honeywellSLATE.library.BSaveLibItemDialog;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BReorderDialog;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BImage;
import javax.baja.io.BogDecoder;
import javax.baja.naming.BOrd;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
* This class comprises all the commands which are added to
* application or macro or control program menu command.
*/
public class BApplicationLogicMenuCommands
    extends  BComponentMenuAgent
{

  /**
   * One shared agent instance. The wShell field on it is overwritten by every doMakeMenu call, so
   * commands read the shell from the most recent menu build.
   */
  public static final BApplicationLogicMenuCommands INSTANCE = new BApplicationLogicMenuCommands();



  BObject thisObject = this;

  public Type getType() {return TYPE;}

  /**
   * The target must be a BComponent that also implements BILibItem, because the code casts it to
   * both without checking. Palette entries return early with only actions and views removed. Every
   * other target goes through item removal, command insertion and reorder replacement, in that
   * order.
   */
  @Override
  public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
	  // Runs before the menu is built, so it happens on every right-click, including clicks on
	  // palette entries.
	  BUtilityClass.showLicenseDetails((BComponent)target);

      BMenu menu = super.doMakeMenu(owner, target, cx);

      // A component whose space prints as "module.palette" is a palette entry, so it gets the
      // inherited menu without its actions and views submenus, and none of the custom commands.
      if(((BComponent)target).getComponentSpace() != null && ((BComponent)target).getComponentSpace().toString().equals("module.palette"))
      {
    	  menu.removeSubMenu("actions");
          menu.removeSubMenu("views");
          return menu;
      }

      
      // True only when the target sits in a non-proxy component space and is not a loaded library
      // item. It decides later whether cut and delete survive on a control program.
      boolean isRunning = false;
      BComponent comp = (BComponent)target;
      BComponentSpace compSpace = comp.getComponentSpace();
      if(compSpace != null && !compSpace.isProxyComponentSpace() && !((BILibItem)comp).isLoaded())
      {
    	  isRunning = true;
      }
      // Removal of editing items applies only to macro-type targets that belong to a component
      // space.
      if(((BComponent)target).getComponentSpace() != null && target instanceof BIMacro)
      {

          BMenuItem[] menuItem = menu.getMenuItems();
          // Walks the items fetched before any removal, so removing an entry does not shift the
          // indices this loop still has to visit.
          for (int i = 0; i < menuItem.length; i++)
          {
              // Actions and new are matched by item name and find by item text, all
              // case-insensitively, and they are always dropped for macros.
              if(menuItem[i].getName().equalsIgnoreCase("Actions") || menuItem[i].getName().equalsIgnoreCase("new") || menuItem[i].getText().equalsIgnoreCase("find"))
              {
                  menuItem[i].setEnabled(false);
                  menu.remove(menuItem[i]);
              }
              else if(menuItem[i].getName().equalsIgnoreCase("cut") || menuItem[i].getName().equalsIgnoreCase("duplicate") || menuItem[i].getName().equalsIgnoreCase("delete") || menuItem[i].getName().equalsIgnoreCase("composite") || menuItem[i].getName().equalsIgnoreCase("linkMark") || menuItem[i].getName().equalsIgnoreCase("Rename") || menuItem[i].getName().equalsIgnoreCase("linkFrom") || menuItem[i].getName().equalsIgnoreCase("linkTo"))
              {
            	    	
                  // Control programs lose every listed editing item. The one exception is cut and
                  // delete, which stay when the tree is running and the control program's parent
                  // is not a device.
                  if(target instanceof BApplicationLogic)
                  {
                      if((isRunning && !(((BComponent)target).getParent() instanceof ISpyderDevice)) && (menuItem[i].getName().equalsIgnoreCase("delete") || menuItem[i].getName().equalsIgnoreCase("cut")))
                      {
                          //dont disable cut/delete command from menu.
                      }
                      else
                      {
                          menuItem[i].setEnabled(false);
                          menu.remove(menuItem[i]);
                      }                      
                  }
                  else if ((menuItem[i].getName().equalsIgnoreCase("cut") || menuItem[i].getName().equalsIgnoreCase("duplicate") || menuItem[i].getName().equalsIgnoreCase("delete")
                		  || menuItem[i].getName().equalsIgnoreCase("linkMark")|| menuItem[i].getName().equalsIgnoreCase("linkFrom")|| menuItem[i].getName().equalsIgnoreCase("linkTo")|| menuItem[i].getName().equalsIgnoreCase("rename") || menuItem[i].getName().equalsIgnoreCase("composite"))
                		  && (target instanceof BILibItem) && (((BILibItem)target).isLoaded()) && (target == BUtilityClass.getRootLibItem((BILibItem) target)))

                  {
                	      // Other macros lose these items only when they are a loaded library item
                	      // that is its own root, so a library item's top node cannot be cut,
                	      // renamed or linked.
                	      menuItem[i].setEnabled(false);
                          menu.remove(menuItem[i]);
                  }

              }
          }

      }
      // The clear and library commands are offered only for components that are not loaded library
      // items.
      if(((BComponent)target).getComponentSpace() != null && !((BILibItem)target).isLoaded())
      {
          // Each reorderToTop moves its item above everything else, so the last call wins. For a
          // macro with save enabled the final top order is views, LoadFromLibrary, SaveToLibrary,
          // ClearForcedPoints, ClearSelectPoints.
          menu.add("ClearSelectPoints", new ClearSelectPoints(owner, target));
          menu.reorderToTop(menu.getProperty("ClearSelectPoints"));
          menu.add("ClearForcedPoints", new ClearForcedPoints(owner, target));
          menu.reorderToTop(menu.getProperty("ClearForcedPoints"));
          
          // Save/load to library only when the root lib item's effective mode is 0.
           boolean enableOptions = true;
           // The root is the topmost library item above the target. The mode check below applies
           // only when that root is a device mode, and any other root leaves the options enabled.
           BILibItem RootItem = BUtilityClass.getRootLibItem((BILibItem)target);
          if(RootItem instanceof IDeviceMode)
          {
        	  // For example, an effective mode with ordinal 1 sets enableOptions to false, so
        	  // neither library command is added and only views is moved to the top.
        	  int status = ((IDeviceMode)RootItem).getEffectiveMode().getOrdinal();
        	  if(status != 0)
        		  enableOptions = false;
          }
          if(enableOptions)
          {
	          menu.add("SaveToLibrary", new SaveToLibCommand(owner, target));
	          menu.reorderToTop(menu.getProperty("SaveToLibrary"));
	          menu.reorderToTop(menu.getProperty("views"));
	          // Load from library is offered for macros only.
	          if(target instanceof BIMacro){
	          menu.add("LoadFromLibrary", new LoadFromLibCommand(owner, target));
	          menu.reorderToTop(menu.getProperty("LoadFromLibrary"));
	          menu.reorderToTop(menu.getProperty("views"));
	          }

          }
          else
          {
        	  menu.reorderToTop(menu.getProperty("views"));
          }           
          
                        
      }
      
      //Replace reorder commands with ones matching the component type.
      BMenuItem[] items = menu.getMenuItems();
            
      // Any item whose command label equals "reorder", ignoring case, keeps its menu slot but gets
      // a wrapper command, so the reorder dialog opens with type-specific setup around it.
      for(int i=0; i < items.length ; i++){
          if(items[i].getCommand() != null && items[i].getCommand().getLabel().equalsIgnoreCase("reorder")){
              Command cmd = items[i].getCommand();
              Command reorderCmd = createReorderCommandObject(owner, target, cmd);
              items[i].setCommand(reorderCmd);
          }
      }
      
     
      

      // Stored on the agent so the inner command classes, which are non-static, can read the shell
      // when they are invoked later.
      wShell = owner.getShell();
      return menu;
  }
  
  
  /**
   * Climbs parent links while the parent is still a macro, and returns the highest such component
   * cast to BIApplication. A ClassCastException results if that top component is not an
   * application.
   */
  public BIApplication getRootApplication(BIMacro m){
      
      BComponent macro = (BComponent) m;
      while(macro.getParent() instanceof BIMacro){
          macro = (BComponent) macro.getParent();
      }
      
      return (BIApplication) macro;
  }
  
  /**
   * The type tests run in order and the first match wins, so a target that passes more than one
   * test gets the earliest wrapper. Targets matching none get the plain ReorderCommand, which
   * still treats the target as a macro when invoked.
   */
  public ReorderCommand createReorderCommandObject(BWidget owner, BObject target, Command cmd){
      //Select the reorder command matching the component type.
      if(target instanceof BApplicationLogic)
      {
          return (new ControlProgramReorder(owner, (BApplicationLogic)target, cmd));
      }        
      else if(target instanceof BApplication)
      {
          return (new ApplicationReorder(owner, (BApplication) target, cmd));
      }
      else if(target instanceof BMacro)
      {
          return (new MacroReorder(owner, (BMacro) target, cmd));
      }
      
      else
      { //Component only ...
          return new ReorderCommand(owner, target, cmd);
      }        
      
  }
  
    
  
  /**
   * Clears the select points of the whole control program that contains the target macro, then
   * marks the owning device's points as changed.
   */
  class ClearSelectPoints extends Command {
	  
	  BWidget w;
	  BObject t;
	  
	  public BImage getIcon(){
		  // Loads the icon from this agent's own module, so the path follows the module name
		  // reported by TYPE.
		  return BImage.make("module://" + TYPE.getModule().getModuleName() + "/icons/clear_select_pts.png");
	  }
	  
      public CommandArtifact doInvoke() {
    	  BApplicationLogic appLogic = null;
    	  if(t != null)
          {
              BUtilityClass.isDownloadOrUploadInProgress((BComponent)t);

              // Resolves the top macro item, which must be a BApplicationLogic. A null target
              // leaves appLogic null, and the command then does nothing.
              appLogic = (BApplicationLogic)BUtilityClass.getRootMacroItem(((BIMacro)t));
          }
    	  if(appLogic == null){
    		  return null;
    	  }
    	  try{
    		  // The in-use count is raised before clearing and lowered in the finally block, so it
    		  // is released even if clearing or the device update throws.
    		  appLogic.componentInUse();
	          BUtilityClass.clearSelPtsInAppLogic(appLogic);
	          IDeviceMode deviceMode = null;                
	          // The control program's parent is treated as the device. It must implement
	          // IDeviceMode, ISpyderDevice and IOnlineNetworkInterfaceHandler, because it is cast
	          // to all three.
	          deviceMode = (IDeviceMode)appLogic.getParent();
	          if(deviceMode!=null)
	          {
		           deviceMode.getObjPiranhaMode();
		           
                 ((ISpyderDevice)deviceMode).getCommonViewToolBarObject().ChangePiranhaState(BPiranhaStateEnum.PointsChanged);                   
	                      
	              // The points-changed string alternates between two fixed values, so each run
	              // writes a value that differs from the current one.
	              if (((IOnlineNetworkInterfaceHandler)deviceMode).getPointsChanged().equalsIgnoreCase("PointsChanged1"))
	              {
	            	  ((IOnlineNetworkInterfaceHandler)deviceMode).setPointsChanged("PointsChanged2");
	              }
	              else
	              {
	            	  ((IOnlineNetworkInterfaceHandler)deviceMode).setPointsChanged("PointsChanged1");
	              }
	          }
    	  }finally{
    		  appLogic.componentNotInUse();
    	  }
    	  
          return null;
      }
      public ClearSelectPoints(BWidget owner, BObject target) {
          super(owner, target.getLexicon(), "ClearSelectPoints");
          this.w = owner;
          this.t = target;
      }
  }

  /**
   * Removes forced values from every matching child component of the control program that contains
   * the target macro.
   */
  class ClearForcedPoints extends Command {
	  
	  BWidget w;
	  BObject t;
	  
	  public BImage getIcon(){
		  return BImage.make("module://" + TYPE.getModule().getModuleName() + "/icons/reset_forced_values.png");
	  }
	  
      public CommandArtifact doInvoke() {
    	  BApplicationLogic appLogic = null;
    	  if(t != null)
          {
              BUtilityClass.isDownloadOrUploadInProgress((BComponent)t);

              appLogic = (BApplicationLogic)BUtilityClass.getRootMacroItem(((BIMacro)t));
          }
    	  if(appLogic != null){
    		  appLogic.componentInUse();
    		  // compType holds the two type keys to collect. compCount gets one array per key, and
    		  // viewIndex is filled by the helper. The helper returns a map from each key to an
    		  // array of the components found.
    		  Array <BComponent> compArray = new Array <BComponent>(BComponent.class);
    		  BUtilityClass buc = new BUtilityClass();
    		  HashMap <BObject,Integer> viewIndex = new HashMap<BObject, Integer>();
    		  String[] compType = {BUtilityClass.INPUT, BUtilityClass.HoneywellComponent};
    		  Array[] compCount = buc.initailiseArrayOfChildComponents(compType.length);
    		  Map compMap = buc.getAllChildComponentOfType(appLogic, compType, compCount, viewIndex);
    		  
    		  // Inputs are added first and the second key's components after them. A null or empty
    		  // result for either key is skipped, so the array may be empty when it is handed on.
    		  BComponent[] components = (BComponent[])compMap.get(BUtilityClass.INPUT);
    		  if(components != null && components.length>0){
    			  for(int i=0;i<components.length; i++){
    				  compArray.add(components[i]);
    				  BUtilityClass.LOG.trace(components[i].getName());
    			  }
    		  }
    		  components = (BComponent[])compMap.get(BUtilityClass.HoneywellComponent);
    		  if(components != null && components.length>0){
    			  for(int i=0;i<components.length; i++){
    				  compArray.add(components[i]);
    				  BUtilityClass.LOG.trace(components[i].getName());
    			  }
    		  }
    		  // trim passes a plain array sized to exactly the collected components.
    		  BForcedInputValueScreen.cleanAllForcedValues(compArray.trim());
    		  // Released only on the normal path. Unlike ClearSelectPoints, there is no finally
    		  // block around the clearing.
    		  appLogic.componentNotInUse();
    	  }          
          return null;
      }
      public ClearForcedPoints(BWidget owner, BObject target) {
          super(owner, target.getLexicon(), "ClearForcedPoints");
          this.w = owner;
          this.t = target;
      }
  }
  
  /**
   * Saves the target, or the whole library tree that contains it, into the application library as
   * a new item, a new version, or an overwrite, as chosen in the save dialog.
   */
  public class SaveToLibCommand
  extends Command
  {
  	 
  	/**
  	 * t is the right-clicked item, and w is the widget that owns the command. appLib starts with a
  	 * fixed library location, but doInvoke replaces it with the library object the dialog returns.
  	 * bAL is the control program whose in-use count is held during the save.
  	 */
  	BILibItem t;
  	BWidget w;
  	BAppLibrary appLib = new BAppLibrary("local:|file:/D:/AXHoneywellDevices/AppLib");
  	BApplicationLogic bAL = null;
  	
  	public BImage getIcon(){
		  return BImage.make("module://" + TYPE.getModule().getModuleName() + "/icons/SaveToLibrary.png");
	 }
  	
    /**
     * Works on a copy in a scratch component space named "foo", never directly on the target. The
     * steps are: pick the source tree, copy it under slot "a1", mark the copy loaded while pulling
     * state from t, show the dialog, export, save through the library, then copy the saved item
     * back into t and reset its flags. Any exception shows the improper-save message. The finally
     * block always unsubscribes and cleans up.
     */
    public CommandArtifact doInvoke() {
    	
    	ObjectSubscriber objSub = null;
    	BUtilityClass.isDownloadOrUploadInProgress((BComponent)t);

        	
    	try{
    		// The control program is held in use for the whole save. It is released on dialog
    		// cancel or at the end of the method.
    		bAL = BUtilityClass.getApplicationLogic((BComponent)t);
    		if(bAL != null){
    			bAL.componentInUse();
    		}
        	if(t != null)
        		BUtilityClass.subscribeComponent((BComponent)t);
        	
        	// baseOrd keeps everything before "fox:". For example,
        	// "local:|fox:|station:|slot:/Dev1" gives "local:|". An ord without "fox:" makes
        	// substring throw, which lands in the improper-save catch.
        	String absOrd = ((BComponent)t).getAbsoluteOrd().toString();
        	String baseOrd = absOrd.substring(0, absOrd.indexOf("fox:"));
        	
        	
            BComponent rootLibItem = (BComponent)BUtilityClass.getRootLibItem(t);
            if(rootLibItem != null && rootLibItem instanceof IDeviceMode)
            {
            	// The device's item name is set to its component name, so the library copy starts
            	// out with the device's name.
            	BUtilityClass.customLease(rootLibItem, 4);//Lease level for device to SAVE TO LIBRARY operation..
            	String devicename = rootLibItem.getName();
            	((BILibItem)rootLibItem).setItemName(devicename);
            	
            }
            
            t.getModifiedFlag();
            
            String compSlot = null;
            boolean isEntireTreeSelected = false;
            BILibItem sourceItem = null;
            
            // Any target that is not a macro is treated as a device and saved as a whole tree.
            if(!(t instanceof BIMacro)){
            	isEntireTreeSelected = true;
	            // Use the loaded control program if present, otherwise the one from the virtual file.
	            if(((ISpyderDevice)t).isLogicLoaded() && ((BComponent)t).get("ControlProgram") != null)
	            {	          	
				            // A "DownloadUpload" child is added to the device for the length of
				            // the save. The finally block removes it again.
				            BComponent downloadCompHolder = new BComponent();
				            ((BComponent)t).add("DownloadUpload", downloadCompHolder, 4);
				            ((IDeviceMode)t).setSErrorStatus(BUtilityClass.lx.getText("saveTolib.start"));
				            // Keeps the loaded control program subscribed while it is copied. The
				            // finally block unsubscribes it through unsubscribeAll.
				            objSub = new ObjectSubscriber();
				            objSub.subscribe((BComponent)((BComponent)t).get("ControlProgram"));
				            sourceItem =  t;
	            }
	            else
	            {
			            // Without a loaded control program, a copy of the device is built and the
			            // control program is decoded from the device's bog file on disk.
			            BComponent temp = (BComponent)((BComponent)t).newCopy();
			            String copyOrd = ((BComponent)t).getNavOrd().toString();
			            // Example: a nav ord of "local:|fox:|station:|slot:/Dev1" with virtual
			            // file name "Dev1" gives "local:|fox:|file:^virtualXL10/Dev1.bog".
			            String localOrd = copyOrd.substring(0,copyOrd.indexOf("station:|"));
			            String file = "file:^virtualXL10/";
			            String fileName = ((ISpyderDevice)t).getVirtualFileName() + ".bog";
			            
			            BOrd ord = BOrd.make(localOrd + file + fileName);
			            BBogFile bogFile = (BBogFile)ord.get();
			
			            byte[] byteArr = bogFile.read();
			            ByteArrayInputStream in = new ByteArrayInputStream(byteArr);
			            BApplicationLogic objAL = (BApplicationLogic)new BogDecoder(in).decodeDocument();
			            temp.add("ControlProgram", objAL);
			            sourceItem = (BILibItem)temp;
	            }
   
            	
            }
            else{

            		// For a macro, the source is its top macro item. compSlot is the target's slot
            		// path with the source's slot path cut off the front. For example,
            		// "slot:/Dev1/App/M1" minus "slot:/Dev1/App" gives "/M1".
            		sourceItem = (BILibItem)BUtilityClass.getRootMacroItem((BIMacro)t);
            		compSlot = ((BComponent)t).getSlotPathOrd().toString().substring(((BComponent)sourceItem).getSlotPathOrd().toString().length());
            		// Selecting the top item itself counts as saving the whole tree, and then
            		// compSlot goes unused.
            		if(sourceItem == t)
            			isEntireTreeSelected = true;
            	
            }
            
            BUnrestrictedFolder localFolder;
            BComponentSpace localSpace;
            BILibItem localApp;
            BILibItem libCompToSave;
            if(!isEntireTreeSelected){
            	// The source's modified flag is read before the copy and written back afterwards,
            	// so copying does not leave the live tree with a changed flag.
            	int sourceModFlag = sourceItem.getModifiedFlag();
            	localFolder = new BUnrestrictedFolder();
            	localSpace = new BComponentSpace("foo", null,BOrd.make("foo:"));
            	localSpace.setRootComponent(localFolder);
            	new Mark((BComponent)sourceItem, "a1").copyTo(localFolder, Context.copying);
            	BComponent localRoot = (BComponent)localFolder.get("a1");
            	// The copy has lost its device parent, so the controller model is taken from the
            	// original parent device and set on the copied application.
            	if(localRoot instanceof BIApplication){
            		BComponent parent = (BComponent)((BComponent)sourceItem).getParent();
            		if(parent instanceof ISpyderDevice){
            			ISpyderDevice device = (ISpyderDevice)parent;
            			((BIApplication)localRoot).setControllerModel(device.getControllerModel());
            		}
            	}
            	// Appending compSlot to the copy's root slot, for example "slot:/a1" plus "/M1",
            	// finds the matching macro inside the scratch copy. That macro becomes the item to
            	// save, while localApp stays the copied root.
            	String localRootSlot = localRoot.getSlotPathOrd().toString();
            	// Locate the selected macro inside the copied tree.
            	BILibItem localApp22 = (BILibItem) BOrd.make(localRootSlot + compSlot).get(localSpace);
            	sourceItem.setModifiedFlag(sourceModFlag);
            	localApp = (BILibItem)localRoot;
            	libCompToSave = localApp22;
            }
            else{
            	// For a whole-tree save, the copied root is both the application and the item to
            	// save.
            	localFolder = new BUnrestrictedFolder();
            	localSpace = new BComponentSpace("foo", null,BOrd.make("foo:"));
            	localSpace.setRootComponent(localFolder);
            	new Mark((BComponent)sourceItem, "a1").copyTo(localFolder, Context.copying);
            	localApp = libCompToSave = (BILibItem)localFolder.get("a1");
            }
            
            // copyFromLibItem may overwrite the modified flag and the validate status. Both are
            // read first and written back afterwards, and the value -1 marks a component that has
            // no validate status.
            int oldModFlag = libCompToSave.getModifiedFlag();
            int index = -1;
            if(libCompToSave instanceof ISpyderValidate){
            	index = ((ISpyderValidate)libCompToSave).getValidateStatus();
            }
            libCompToSave.copyFromLibItem(t);
            if(index != -1){
            	((ISpyderValidate)libCompToSave).setValidateStatus(index);
            }
            libCompToSave.setLoaded(true);
            libCompToSave.setModifiedFlag(oldModFlag);
            
            // Web profiles use the AppLib folder under the profile's nav root. Other profiles use
            // the default library path.
            BWbProfile profile = ((BWbShell)wShell).getProfile();
            String echoPath = null;


        		if (profile instanceof BIWebProfile)
        		{
          		BOrd webBaseOrd_local = profile.getNavRootOrd();
          		echoPath = ( webBaseOrd_local.toString() ) + "|file:^AppLib";
        		}
        		else
              {
                echoPath = BUtilityClass.getDefaultLibraryPath();
              }

            // Backslashes become forward slashes, so "C:\lib" becomes "C:/lib" before the path
            // goes to the dialog.
            echoPath = echoPath.replace('\\', '/');
           
            // The copy is marked loaded only while state is pulled from t, and is marked not
            // loaded again before it is shown in the dialog.
            libCompToSave.setLoaded(false);
            // Only applications report whether their NI folder was modified, and the flag is
            // passed to the dialog.
            boolean modifiedScheduleFlag = false;
            if(libCompToSave instanceof BIApplication)
            {
          	  modifiedScheduleFlag = BUtilityClass.isNIFolderModified((BIApplication)libCompToSave);
            }

            // The dialog collects the name, version, description, category, features, attachments,
            // saving type and library object that the rest of this method reads.
            BSaveLibItemDialog dlg = new BSaveLibItemDialog(w,(BObject)libCompToSave,(BWbShell)wShell,echoPath, this.t, modifiedScheduleFlag);
            dlg.invokeUI();
            
            // Cancelling releases the control program and returns. The finally block still
            // unsubscribes and cleans up.
            if(!dlg.getStatus())
            {
            	if(bAL != null){
            		bAL.componentNotInUse();
            	}
            	return null;
            }

            // A partial application save passes both the copied root and the selected item to the
            // export. A whole-application save passes the same item twice. Devices are exported on
            // their own and get their control program's in-use count reset to 0. Macros are not
            // exported.
            if (!(isEntireTreeSelected) && libCompToSave instanceof BIApplication)
            {
          	  libCompToSave = (BILibItem) BApplicationManager.handleFolderExport((BIApplication)localApp, (BIApplication)libCompToSave);
            }
            else if(libCompToSave instanceof BIApplication)
            {
          	
          	  libCompToSave = (BILibItem) BApplicationManager.handleFolderExport((BIApplication)libCompToSave, (BIApplication)libCompToSave);
            }
            else if (!(libCompToSave instanceof BIMacro)){
            	libCompToSave = BApplicationManager.handleFolderExport(libCompToSave);
            	((BApplicationLogic)((BComponent)libCompToSave).get("ControlProgram")).setInUseCount(0);
            }
  	    	// The exported result becomes the scratch space's root, so it belongs to that space
  	    	// while the library saves it.
  	    	localSpace.setRootComponent((BComponent)libCompToSave);
            String name = dlg.getItemName();
            String version = dlg.getItemVersion();
            String description = dlg.getDescription();
            appLib = dlg.getAppLibObj();
            libCompToSave.setAttachments(dlg.getAttachments());
            // The name check result is used only for choice 1, where 0 means the name is accepted.
            int validate = appLib.validateLogicName(name,libCompToSave.getCustomAttr());
            int choice = dlg.getSavingType();

            // The root's modified flag is kept and restored near the end, unless the root is the
            // target itself.
            int rootModifiedFlag = ((BILibItem)rootLibItem).getModifiedFlag();
            
            // Remember the device status to restore it afterwards.
            int status2 = 4;
            if(rootLibItem != null && rootLibItem instanceof ISpyderDevice){
            	status2 = ((ISpyderDevice)rootLibItem).getDeviceStatus();            	
            }
              
            // Choice 1 saves as a new library item. A rejected name shows the no-unique-name
            // message and saves nothing.
            if(choice == 1)
            {
                if(validate == 0)
                {
            		  libCompToSave.setItemName(name);
            		  libCompToSave.setVersion(version);
            		  libCompToSave.setItemType(2);
            		  libCompToSave.setDescription(description);
            		  if(libCompToSave instanceof BIApplication){
                            ((BIApplication)libCompToSave).setLogicCategory(dlg.getAppCategory());
                            ((BIApplication)libCompToSave).setAppFeatures(dlg.getFeatures());
                        }
            		  // On success, the saved item is copied back into the live target, and both
            		  // the target and the library copy have their modified flags cleared. A
            		  // failure in that copy-back is only logged.
            		  if(appLib.saveAsNewItem(libCompToSave,baseOrd)){

                          try
                          {
                		      t.copyFromLibItem(libCompToSave);
                		      t.setModifiedFlag(0);
                		      if(t instanceof BIApplication)
                		    	  ((BIApplication)t).resetNIModifiedFlag(null);

                		      t.setAttachments(null);
                          }
                    	  catch(Exception ex)
                    	  {
                    		  BUtilityClass.LOG.trace("Source controller/logic not found.");
                    	  }
                    	  
                    	  BUtilityClass.LOG.trace("Setting modified flag to 0");
                    	  libCompToSave.setModifiedFlag(0);
                	  }	
                	  else BDialog.message(getOwner(), 
                       		new BUtilityClass().getTextFromLexicon("Library.saveFailed"));
                    	
                 }	  
                  
                else BDialog.message(getOwner(), new BUtilityClass().getTextFromLexicon("Library.noUniqueName"));
            }
            else if(choice == 2 || choice ==3) //save as a new version or overwrite the existing one
            {
            	// The UUID is read before saving so the old item's bog can be found and closed
            	// afterwards.
            	String uuid = libCompToSave.getUUID();
            	libCompToSave.setItemName(name);
            	libCompToSave.setDescription(description);
      		    libCompToSave.setItemType(2);
      		  if(libCompToSave instanceof BIApplication){
                  ((BIApplication)libCompToSave).setLogicCategory(dlg.getAppCategory());
                  ((BIApplication)libCompToSave).setAppFeatures(dlg.getFeatures());
              }
                	
                    boolean success = false;
                	// Choice 3 overwrites and leaves the version unchanged. Choice 2 sets the
                	// dialog's version and saves it as a new version.
                	if(choice == 3)
              	  //Updating the Version in Lib.
                		success = appLib.overwriteApplication(libCompToSave,baseOrd);
                	else{
                		   libCompToSave.setVersion(version);
                		   success = appLib.saveAsNewVersion(libCompToSave,baseOrd);                        			
                	}
                      
                	  if(success){
                    		  try
                              {
                                	  t.copyFromLibItem(libCompToSave);
                                	  t.setModifiedFlag(0);
                                	  if(t instanceof BIApplication)
                                		  ((BIApplication)t).resetNIModifiedFlag(null);
                                  t.setAttachments(null);
                              }
                            catch(Exception ex)
                            {
                          	  BUtilityClass.LOG.trace("Source controller/logic not found.");
                            }
                        	  
                        	  BUtilityClass.LOG.trace("Setting modified flag to 0");
                        	  libCompToSave.setModifiedFlag(0);
                      	
                      	//Close the old version's bog in the Workbench tree.
                      	BOrd currentBrowserOrd = ((BWbShell)wShell).getActiveOrd();
                      	// If the browser is showing an ord that contains the old UUID, it is sent
                      	// to the new item after the old bog is closed.
                      	int isActive = 0;
                      	if(currentBrowserOrd.toString().indexOf(uuid)!=-1){
                      		isActive = 1;
                      	}
                          appLib.getItemBog(uuid).close();
                          if(isActive==1){
                            	//navigate to new version.                              	
                            	BILibItem dvc = ((BILibItem) appLib.getItemBog(libCompToSave.getUUID()).getNavChildren()[0]);
                            	BOrd ordN = ((BComponent)dvc).getNavOrd();
                              	((BWbShell)wShell).hyperlink(ordN);
                                   
                          }
                  
                	  }	
                	  else 
                	  {
                		  BDialog.message(getOwner(), new BUtilityClass().
	                               getTextFromLexicon("Library.saveFailed"));
                	  }                                  

            }
            //Restore the device status.
            if(rootLibItem != null && rootLibItem instanceof ISpyderDevice){
            	((ISpyderDevice)rootLibItem).setDeviceStatus(status2);
            }   
           // Empties the scratch folder after the save, whether it succeeded or failed.
           localFolder.removeAll();
           if(rootLibItem != t)
           ((BILibItem)rootLibItem).setModifiedFlag(rootModifiedFlag);
           libCompToSave.setAttachments(null);
           
        }
    	catch(Exception ex)
    		{BDialog.message(getOwner(),new BUtilityClass().getTextFromLexicon("Library.improperSave"));}
    	finally
    	{
    		// Runs on success, on cancel and on error, so the subscription, the temporary
    		// DownloadUpload child and the control program subscription are always released.
    		BUtilityClass.unsubscribeComponent((BComponent)t);
        	if(t instanceof ISpyderDevice && ((BComponent)t).get("DownloadUpload") != null)
        	{
        		((BComponent)t).remove("DownloadUpload");
        	}
        	if(objSub != null){
        		objSub.unsubscribeAll();
        	}
    	}
        	
    	
    	// Fires an "added" nav event for a new BLibFolder with one string slot, so nav tree
    	// listeners are notified after the save.
    	BLibFolder tp = new BLibFolder();
    	tp.add("val", BString.make("dfsdf"));
    	BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(tp, "Name1", null));
    	// Reached only when the save does not return early on cancel, which already released bAL.
    	if(bAL != null){
			bAL.componentNotInUse();
		}
    	return null;
      }
      
      public SaveToLibCommand(BWidget owner, BObject target)
      {
          super(owner, BUtilityClass.lx, "SaveToLibrary");
          t = (BILibItem)target;
          w = owner;
      }
      
  }
  
  /**
   * Opens the library load dialog for a macro. The dialog does the loading, and this command only
   * handles subscription, errors and the nav notification.
   */
  class LoadFromLibCommand
  extends Command
  {

  	BILibItem t;
  	BWidget w;
  	BAppLibrary appLib = new BAppLibrary("local:|file:/D:/AXHoneywellDevices/AppLib");
  	  	
  	
  	public BImage getIcon(){
		  return BImage.make("module://" + TYPE.getModule().getModuleName() + "/icons/LoadFromLibrary.png");
	 }
  	
    /**
     * Any exception shows the improper-load message and prints the stack trace. Both normal
     * completion and errors then fire the nav event, while cancel returns early.
     */
    public CommandArtifact doInvoke() {
    	BUtilityClass.isDownloadOrUploadInProgress((BComponent)t);
    	try
    	{
    		if(t != null)
    			BUtilityClass.subscribeComponent((BComponent)t);
    		String absOrd = ((BComponent)t).getAbsoluteOrd().toString();
    		absOrd.substring(0, absOrd.indexOf("fox:"));
            BWbProfile profile = ((BWbShell)wShell).getProfile();
            
            String echoPath = null;

            // The library path is resolved the same way as in SaveToLibCommand, with backslashes
            // turned into forward slashes.
            if (profile instanceof BIWebProfile)
			{
				BOrd webBaseOrd_local = profile.getNavRootOrd();
				echoPath = ( webBaseOrd_local.toString() ) + "|file:^AppLib";
			}
			else
            {
              echoPath = BUtilityClass.getDefaultLibraryPath();
            }

			 echoPath = echoPath.replace('\\', '/');

    		BLoadLibItemDialog dlg = new BLoadLibItemDialog((BObject)t,(BWbShell)wShell,
    				echoPath);

    		dlg.invokeUI();


    		// A cancelled dialog returns before the nav event, and the finally block still
    		// unsubscribes the target.
    		if(!dlg.getStatus())
    			return null;
        	
    	}catch(Exception e){
    		
    		BUtilityClass.LOG.trace(new StringBuffer().append("Exception Caught In LoadFromLibCommand- ").append(e).toString());
    		BDialog.message(getOwner(),new BUtilityClass().getTextFromLexicon("Library.improperLoad"));
    		e.printStackTrace();
    		
    	}finally
    	{
    		BUtilityClass.unsubscribeComponent((BComponent)t);
    	}
    	//Notify the nav tree.
    	BLibFolder tp = new BLibFolder();
    	tp.add("val", BString.make("dfsdf"));
    	BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(tp, "Name1", null));

    	return null;
  }

  
      
      public LoadFromLibCommand(BWidget owner, BObject target)
      {
          super(owner, target.getLexicon(),"LoadFromLibrary");
          t = (BILibItem)target;
          w = owner;
      }
      
  }

// Reorder command for control programs.
  class ControlProgramReorder extends ReorderCommand{
      /**
       * Keeps the typed target so the control program's in-use count can be raised and lowered
       * around the dialog.
       */
      BApplicationLogic target;
      public ControlProgramReorder(BWidget owner, BApplicationLogic target, Command cmd) {
          super(owner, target, cmd);
          this.target = target;
      }
      
      /**
       * Any Throwable from the dialog is swallowed, so the release call after the catch always
       * runs and the artifact stays null on failure.
       */
      public CommandArtifact doInvoke(){
          FunctionalBlockUIUtil.LOG.trace("Control Program is being reordered");
          CommandArtifact artifact = null;
          try{
              target.componentInUse();
              artifact = super.doInvoke();
          }catch(Throwable e){              
          }
          target.componentNotInUse();
          return artifact;
      }
  }
//Reorder command for applications.
  class ApplicationReorder extends ReorderCommand{
      /**
       * Held as BIXL10VirtualChild so the virtual parent can be subscribed while the dialog runs.
       */
      BIXL10VirtualChild target = null;
      public ApplicationReorder(BWidget owner, BApplication target, Command cmd) {
          super(owner, target,cmd);
          this.target = target;
      }
      
      public CommandArtifact doInvoke(){
          FunctionalBlockUIUtil.LOG.trace("Application is being reordered");
          CommandArtifact artifact = null;
          try{
              // The virtual parent is subscribed before the dialog opens. The unsubscribe call
              // after the catch runs even when the dialog throws.
              target.subscribeVirtualParent();
              artifact = super.doInvoke();
          }catch(Throwable e){              
          }
          target.unsubscribeVirtualParent();
          return artifact;
      }
  }
  
//Reorder command for macros.
  class MacroReorder extends ReorderCommand{
      /**
       * Same setup as ApplicationReorder, but built from a BMacro target.
       */
      BIXL10VirtualChild target = null;
      public MacroReorder(BWidget owner, BMacro target, Command cmd) {
          super(owner, target, cmd);
          this.target = target;
      }
      
      public CommandArtifact doInvoke(){
          FunctionalBlockUIUtil.LOG.trace("Macro is being reordered");
          CommandArtifact artifact = null;
          try{
              // Subscribes the virtual parent for the dialog's lifetime. Errors are swallowed, so
              // the unsubscribe that follows always runs.
              target.subscribeVirtualParent();
              artifact = super.doInvoke();
          }catch(Throwable e){
          }
          target.unsubscribeVirtualParent();
          
          return artifact;
      }
  }
  
  /**
   * Base reorder command. It keeps the original menu command only for its label and opens its own
   * reorder dialog instead.
   */
  public class ReorderCommand extends Command{
      BWidget owner;
      BObject target;
      Command reorderCmd;
      
      /**
       * The label is copied from the original command, so the menu text stays the same.
       */
      public ReorderCommand(BWidget owner, BObject target, Command cmd){
          super(owner, cmd.getLabel());
          
          this.owner = owner;
          this.target = target;
          this.reorderCmd = cmd;
      }
      
      /**
       * The target must be a macro. Any other type throws a ClassCastException, which is printed
       * and goes no further. The method always returns null.
       */
      public CommandArtifact doInvoke(){
          try{
              try{
                  BIMacro t = (BIMacro)target;
                  // The dialog title joins the original label and the component name, for example
                  // "Reorder M1".
                  BReorderDialog dlg = new BReorderDialog(owner, t, reorderCmd.getLabel() + " " + ((BComponent)t).getName());
                  dlg.open(353, 200, 320, 345);
                  
              }catch(Exception e){
                  e.printStackTrace();
              }
          }catch(Throwable e){
          }
          return null;
      }
  }
  
  /**
   * Registers this class with the type system. getType and the icon paths depend on TYPE.
   */
  static
  {
  	TYPE = Sys.loadType(BApplicationLogicMenuCommands.class);  	
  }

	/**
	 * Leaves wShell null until doMakeMenu runs.
	 */
	public BApplicationLogicMenuCommands()
{}

	/**
	 * Sets wShell directly, so commands can resolve the shell without a menu being built first.
	 */
	public BApplicationLogicMenuCommands(BWidget owner)
	{
	    wShell = owner.getShell();
	}
	
  /**
   * Shell of the widget that last built a menu. It is cast to BWbShell by the library commands, so
   * it must be a workbench shell when they run.
   */
  BWidgetShell wShell;

  public static final Type TYPE;

}

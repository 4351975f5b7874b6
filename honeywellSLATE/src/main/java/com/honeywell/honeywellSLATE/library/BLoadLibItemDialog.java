/*
 * Lets the user pick a library parent folder, a library inside it and an application, macro or
 * wall-module item from that library, shows the item's details, and on OK either copies the chosen
 * version into the parent component or, for a wall-module filter, records the chosen item's UUID
 * and library path. The constructor and invokeUI build the widgets, makeStaticReferences binds
 * them and subscribes the handlers, and windowOpened then fills them. Filling cascades from
 * initDialog to initDialogAsPerSelectedLib to initDialogAsPerSelectedApp. Hidden lists run
 * parallel to each drop-down so a selected index maps to a path or bog file. After close, callers
 * read getStatus and the getters.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumApplicationType;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.util.Lexicon;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * This class is a UI dialog to load an item from an application library
 *
 */
public class BLoadLibItemDialog extends BDialog implements IStaticReferenceCallback{

	public static final Type TYPE = Sys.loadType(BLoadLibItemDialog.class);
	/**
	 * Shared by every dialog instance; loads enum definitions from a module XML and is used in
	 * initDialogAsPerSelectedApp to fill the type drop-down with application categories.
	 */
	public static BAXUtil objAXUtil = new BAXUtil("local:|module://"+TYPE.getModule().getModuleName()+"/com/honeywell/honeywellSLATE/xl10Controller/ui/ApplicationEnums.xml");

	 public Type getType() { return TYPE; }
	 
	 /**
	  * Panes built from the layout XML; panes[0] is the root, used as content and to size the
	  * dialog.
	  */
	 BWidget[] panes;
	 BButton btOk;
	 BButton btCancel;
	 BButton btHelp;
	 BListDropDown lddApplication;
	 /**
	  * Hidden list parallel to lddApplication: entry i holds the bog file for drop-down entry i,
	  * so both must be filled in the same order.
	  */
	 BList ltAppPaths;
	 BEnumDropDown eddType;
	 BTextField tfName;
	 BListDropDown lddVersion;
	 BTextField tfAttachment;
	 BTextField tfLibraryPath;
	 BList ltAttachments;
	 
	 BButton btBrowse_parentFolder;
	 BListDropDown lddLibraryName;
	 /**
	  * Hidden list parallel to lddLibraryName: entry i holds the library ord whose file name is
	  * shown at drop-down index i.
	  */
	 BList ltLibPaths;	

	 BTextEditorPane taDescription;
	 BBorderPaneEx bpeDetails;
	 BTextField tfParentFolderPath;
	 BCheckBox cb_save_as_default;
	 BLabel lbType;
	 BLabel lbVersion;
	 BLabel lbDescription;
	 BLabel lbAttachment;
	 BLabel lbApplication;
	 BLabel lbName;
	 BOrd[] attachment; 
	 BButton btBrowse;
	 BButton btBrowseLib;
	 /**
	  * Item read from the selected bog; set in initDialogAsPerSelectedApp and read by the OK
	  * handler.
	  */
	 BILibItem selItem;
	 int nType;
	 int appCategory;
	 String itemName;
	 ToggleCommandGroup saveItemGroup;
	 
	 String version;
	 String xmlPath;
	 /**
	  * Becomes true only after a successful OK; cancel, closing the window and a failed load leave
	  * it false.
	  */
	 boolean bStatus;
	 /**
	  * Target component: its kind decides which bogs are listed, its slots seed unique names, and
	  * on OK it receives the copied item.
	  */
	 Object parent;
	 String sStationOrd;
	 BDialog thisDialog;
	 BAppLibrary appLib;
	 public  String sParentPath;
	 String sDefaultLibPath;
	 BWbShell shell;
	 
	 /**
	  * When non-null, the item list is filtered to wall modules and OK records the selection
	  * instead of copying.
	  */
	 BBitSet wallModuleType;
	 
	 /**
	  * Filled only on the wall-module path, for callers to read after close.
	  */
	 String selectedLibraryPath;
	 ArrayList alFilteredAppList;
	 String selectedApplicationUuid;

	 /** 
	  * Calling this method invokes the library item load UI.
	  */
	 public void invokeUI()
	 {
		 // Must run after construction; the data itself is filled later by windowOpened through
		 // initDialog.
		 setTitle("Load Library Item");
		 setModal(true);
		 xmlPath = "local:|module://"+TYPE.getModule().getModuleName()+"/com/honeywell/honeywellSLATE/library/LibItemLoadLayout.xml";
		 BLayoutUtil util = new BLayoutUtil(xmlPath);
		 panes = util.initPanes();
		 util.doParentAssignment(this);
		 setContent(panes[0]);
		 setSize(panes[0].getWidth(), panes[0].getHeight());
		 // Opens the modal dialog at offset 180,50 with the root pane's own size.
		 open(180.0, 50.0, panes[0].getWidth(), panes[0].getHeight());
	 }

	 public String getSelectedLibraryPath()
	 {
		 return selectedLibraryPath;
	 }
	 public String getSelectedAppUUID()
	 {
		 return selectedApplicationUuid;
	 }
	 public ArrayList getFilteredAppList()
	 {
		 return alFilteredAppList;
	 }

	 /**
	  * Empties only the detail widgets; callers that also need an empty item list clear
	  * lddApplication themselves.
	  */
	 private final void clearAllDetails()
	 {
		tfName.setText("");
		taDescription.setText("");
		 lddVersion.getList().removeAllItems();
		 ltAttachments.removeAllItems();
	 }
  
	/**
 	 * Initializes the field defaults.
 	 */
   private final void initFields()
   {
	  // Runs from the constructor before any widget exists; it creates the parallel lists that
	  // initDialog fills, and appLib is later repointed by setLibPathOrd and setLibParentPathOrd.
	  xmlPath = "local:|module://"+TYPE.getModule().getModuleName()+"/com/honeywell/honeywellSLATE/library/LibItemLoadLayout.xml";
	  ltLibPaths = new BList();
	  ltAppPaths = new BList();
	  bStatus = false;
	  version = "1";
	  appLib = new BAppLibrary("local:|file:/C:/Niagara/AppLib");
	  
   }
  
   public BAppLibrary getAppLibObj()
   {
	   return appLib;
   }
   /**
    * p is the component that receives the loaded item; sLibPath is the default library,
    * preselected by initDialog when found.
    */
   public BLoadLibItemDialog(Object p,BWbShell owner, String sLibPath) 
   {
	super(owner,"",true); 
	initFields();
	parent = p;
	thisDialog = this;
	sStationOrd = null;
	shell = owner;
	sDefaultLibPath = sLibPath;
	// Default parent folder is the parent of the library ord, e.g. a library ord ending in
	// AppLib/MyLib gives one ending in AppLib; windowOpened may replace it.
	sParentPath = BOrd.make(sDefaultLibPath).getParent().toString();
	setResizable(false);
   }  
 /**
	 * Resolves the parent library folder and initializes the dialog when it is opened.
	 */
  public void windowOpened(BWindowEvent e) 
  {
    super.windowOpened(e);
    
	if (BXL10NextGenLibSideBar.sSelectedParentPath == null) 
	{
		
		try { 
			String configVal = BUtilityClass.getConfigValue("libraryParentPath", shell);
			BUtilityClass.LOG.trace("configVal = " + configVal);
			
			if (configVal != null) 
			{
				appLib.setLibParentPathOrd(configVal);
				BXL10NextGenLibSideBar.sSelectedParentPath = configVal;
				sParentPath = configVal;
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}		
	}	
	else
	{
		sParentPath = BXL10NextGenLibSideBar.sSelectedParentPath;
	}		   
    	
    // Relies on widgets already bound by makeStaticReferences, since initDialog enables btOk and
    // fills the drop-downs.
    initDialog();
  }
      
/**
 * It sets all static references.
 */
  public void makeStaticReferences(BWidget widget) 
  {
	// Left-aligns plain labels; buttons are BLabel subclasses, so they are excluded and keep their
	// own alignment.
	BWidget[] bwAll = widget.getChildWidgets();
	for(int i=0; i<bwAll.length; i++)
	{
		if(bwAll[i] instanceof BLabel && !(bwAll[i] instanceof BButton))
			((BLabel)bwAll[i]).setHalign(BHalign.left);
		
	}
	// Widget names must match those in the layout XML, otherwise the lookup yields nothing usable
	// and later calls fail.
	tfName = (BTextField)widget.get("tf_name");
	lddVersion= (BListDropDown)widget.get("ldd_version");
	taDescription= (BTextEditorPane)widget.get("ta_description");
	taDescription.getEditor().setEditable(false);
	
	tfAttachment= (BTextField)widget.get("tf_attachment");
	tfAttachment.setEnabled(false);
	
	eddType= (BEnumDropDown)widget.get("edd_type");
	eddType.setEnabled(false);
	
	ltAttachments= (BList)widget.get("lt_attachments");
	btBrowse= (BButton)widget.get("bt_browse");
	btBrowse.setVisible(false);
	btBrowseLib= (BButton)widget.get("bt_browse_lib");
	btBrowseLib.setVisible(false);
	btOk= (BButton)widget.get("bt_ok");
	btCancel= (BButton)widget.get("bt_cancel");
	btHelp= (BButton)widget.get("bt_help");
	bpeDetails  = (BBorderPaneEx)widget.get("bpe_app_details");
	lddLibraryName = (BListDropDown)widget.get("ldd_library_name");
	tfParentFolderPath = (BTextField)widget.get("tf_parent_folder_path");
	tfParentFolderPath.setEditable(false);
	
	lddApplication = (BListDropDown)widget.get("ldd_application");
	btBrowse_parentFolder=(BButton)widget.get("bt_browse_patent_lib");
	cb_save_as_default=(BCheckBox)widget.get("cb_save_as_default");	 
	// Help is enabled only when the shell is a BNiagaraWbFrame.
	if(shell instanceof BNiagaraWbFrame)
		btHelp.setEnabled(true);
	else
		btHelp.setEnabled(false);
	
	lbType= (BLabel)widget.get("lb_type");
	lbVersion= (BLabel)widget.get("lb_version");
	lbDescription= (BLabel)widget.get("lb_description");
	lbAttachment= (BLabel)widget.get("lb_attachment");
	lbApplication= (BLabel)widget.get("lb_application");
	lbName= (BLabel)widget.get("lb_name");
	// Points appLib at the default library and parent folder before any handler or initDialog
	// reads them.
	appLib.setLibPathOrd(sDefaultLibPath);
	appLib.setLibParentPathOrd(sParentPath);
	
	// OK: stores the parent path into the sidebar's static state, persists the shown parent folder
	// when "save as default" is ticked, then rejects blank names. Localizable errors are shown
	// as-is and the dialog stays open; others show a generic message and leave bStatus false.
	WidgetSubscriber ws = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{   
			BXL10NextGenLibSideBar.sSelectedParentPath = sParentPath;
			if(cb_save_as_default.isSelected()){
				try{
					BUtilityClass.setConfigValue("libraryParentPath", tfParentFolderPath.getText(), shell);
				}catch(Exception e1){
					BUtilityClass.LOG.error(e1.getMessage());
				}
			}	
			
			// A name such as "   " trims to empty and is rejected like an empty one.
			if((tfName.getText() != null) && (tfName.getText().trim().compareToIgnoreCase("")!= 0))
			{
		  		try{
					// Wall-module selection: the UUID and library path are handed back to the
					// caller and nothing is copied into parent.
					if(selItem instanceof BSBusWallModule && wallModuleType != null)
					{
		  				selectedApplicationUuid = selItem.getUUID();
						selectedLibraryPath = ltLibPaths.getItem(lddLibraryName.getList().getSelectedIndex()).toString();
						bStatus = true;
						close();
						return;
					}
					// Maps the item's UUID plus the selected version to the UUID of that stored
					// version, whose component is then copied into parent under the typed name.
					String relatedUUID = appLib.getRelatedUUID(selItem.getUUID(), getItemVersion()); 
					Mark mark = new Mark((BObject)appLib.getItem(relatedUUID),tfName.getText());
					mark.copyTo((BObject)parent, null);  
				}
				catch(LocalizableRuntimeException rex){
					BDialog.error(e.getWidget().getParentWidget(),rex.getMessage());					
					return;
				}
				catch(Exception ex){
					BDialog.error(e.getWidget().getParentWidget(),"Loading application failed.");
					ex.printStackTrace();
					bStatus = false;
					return;
				}				
				bStatus = true;
				close();
				return;
			}
			// Reached only for a blank name; the field is reset and the dialog stays open.
			BDialog.message(e.getWidget().getParentWidget(),"Name cannot be empty.");
			tfName.setText("");
		}
	};
	ws.subscribe(btOk);

	
	
	WidgetSubscriber ws1 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{   
			// Cancel leaves the status false so callers ignore the dialog's values.
			bStatus  = false;
			close();
		}
	};
	ws1.subscribe(btCancel);
	
	
	WidgetSubscriber ws2 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{   
		}
	};
	ws2.subscribe(btBrowse);
	
	WidgetSubscriber ws3 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{
  			if(shell != null)
  				WbMain.openHelp(shell,BOrd.make("local:|module://docHoneywellSpyder/doc/Library/LoadLibraryItem.html"));
		}
	};
	ws3.subscribe(btHelp);
	
	// Library change: the library is repointed only when the selected name differs from the
	// current library's file name, so reselecting it keeps the path; then the item list is
	// rebuilt.
	WidgetSubscriber ws5 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{
			BIFile iLibPath = (BIFile)BOrd.make(appLib.getLibPathOrd()).get();
			String slibName = iLibPath.getFileName();
			if(!slibName.equalsIgnoreCase((String)lddLibraryName.getList().getSelectedItem()))
			{
				appLib.setLibPathOrd(ltLibPaths.getItem(lddLibraryName.getList().getSelectedIndex()).toString());
			}
			selectedLibraryPath = appLib.getLibPathOrd();
			initDialogAsPerSelectedLib();
		}
	};
	ws5.subscribe(lddLibraryName.getList());
	
	WidgetSubscriber ws6 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{
			// For a wall-module parent the filtered list was filled in drop-down order, so the
			// same index yields the item whose UUID is recorded.
			if(parent instanceof BSBusWallModule)
			{
				BILibItem item = (BILibItem)alFilteredAppList.get(lddApplication.getList().getSelectedIndex());
				selectedApplicationUuid = item.getUUID();
			}
			initDialogAsPerSelectedApp();
		}
	};
	ws6.subscribe(lddApplication.getList());
	
	
	WidgetSubscriber ws7 = new WidgetSubscriber()
	{
		public final void actionPerformed(BWidgetEvent e)
		{   
			// A null ord means the chooser was dismissed and nothing changes; otherwise the whole
			// dialog is rebuilt for the new parent folder.
			BOrd ord = BAppLibrary.selectLibrary(shell);
			if(ord != null)
			{
				tfParentFolderPath.setText(ord.toString());
				sParentPath = tfParentFolderPath.getText();
				initDialog();
			}
		}
	};
	ws7.subscribe(btBrowse_parentFolder);

	
	
	WidgetSubscriber ws8 = new WidgetSubscriber()
	{				
		public final void selectionModified(BComponentEvent e)
		{
			// Only traces the selection; attachments are not opened or changed here.
			BUtilityClass.LOG.trace("ltAttachments selected item = " + (String)ltAttachments.getSelectedItem());
		}
	};
	ws8.subscribe(ltAttachments);
  
	}
		
	/**
	 * To initialize the dialog
	 * @return true if initialization is successful
	 */
	public boolean initDialog() 
	{  
		try
		{
			BOrd[] uLibrary= appLib.getLibraries(sParentPath);
			if(uLibrary == null || uLibrary.length <= 0 )
			{
				BDialog.message(getOwner(),"No library exists in the selected parent folder. Select another parent library folder to load the item.");
				btOk.setEnabled(false);
				return false;
			}
			btOk.setEnabled(true);
			lddLibraryName.getList().removeAllItems();
			ltLibPaths.removeAllItems();
			int nSelItemIndex = 0;
			if(uLibrary.length == 0)
				nSelItemIndex = -1;
			for(int i= 0; i< uLibrary.length; i++)
			{
				if(uLibrary[i].toString().equalsIgnoreCase(sDefaultLibPath))
					nSelItemIndex = i;
				lddLibraryName.getList().addItem(((BIFile)uLibrary[i].get()).getFileName());
				ltLibPaths.addItem(uLibrary[i]);
			}
			lddLibraryName.getList().setSelectedIndex(nSelItemIndex);
			tfParentFolderPath.setText(sParentPath);
			appLib.setLibParentPathOrd(sParentPath);
			if(lddLibraryName.getList().getItemCount() <= 0)
			{
				BDialog.message(getOwner(),"No library exists in the selected parent folder. Select another parent library folder to load the item.");
				clearAllDetails();
				lddApplication.getList().removeAllItems();
				lddApplication.setEnabled(false);
				lddLibraryName.setEnabled(false);
				btOk.setEnabled(false);
				return true;

			}
			lddApplication.setEnabled(true);
			lddLibraryName.setEnabled(true);
			btOk.setEnabled(true);
			// Must precede initDialogAsPerSelectedLib, because getBogs reads the library appLib
			// currently points at.
			appLib.setLibPathOrd(ltLibPaths.getItem(lddLibraryName.getList().getSelectedIndex()).toString());
			initDialogAsPerSelectedLib();
			return true;		
	  }
		catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  return false;
		
	}

	/**
	 * Chooses bogs by parent kind: an application parent merges categories 0, 2 and 3, a macro
	 * parent takes 2 only, any other parent none. The numbers match getItemCategory: 0
	 * application, 2 macro, 3 wall module.
	 */
	public boolean initDialogAsPerSelectedLib()
	{
		try
		{
			BIFile[] files = null;
			ArrayList libBogList = new ArrayList();
			if(parent instanceof BIApplication)
			{
				
				BBogFile[] stdAPpBogs = appLib.getBogs(0);
				Array alBogList = new Array(stdAPpBogs);
				alBogList.addAll(appLib.getBogs(2));
				alBogList.addAll(appLib.getBogs(3));
				files = (BIFile[])alBogList.trim();
				lbApplication.setText("Application/Macro");
			}
			else if(parent instanceof BIMacro)
			{
				files = appLib.getBogs(2);
				lbApplication.setText("Macro");
			}
			
			// With a filter set, the filtered wall-module items are listed first, followed by any
			// bogs picked above.
			if(wallModuleType != null)//if App List has to be filtered
			{
				ArrayList custom = filterAppications(shell, wallModuleType,appLib.getLibPathOrd(),BEnumApplicationType.Custom);
				alFilteredAppList = custom;
				lddApplication.getList().removeAllItems();
				ltAppPaths.removeAllItems();
				BImage img = BImage.make("module://"+TYPE.getModule().getModuleName() + "/icons/wall_module_interface.png");
				for(int i=0; i<custom.size();i++)
				{
					lddApplication.getList().addItem(img,((BILibItem)custom.get(i)).getItemName());
					ltAppPaths.addItem(appLib.getItemBog(((BILibItem)custom.get(i)).getUUID()));
				}
				lbApplication.setText("SBusWallModule");
				if(custom.size() == 0)
					lddApplication.getList().setSelectedIndex(-1);
				else
					lddApplication.getList().setSelectedIndex(0);
			} 
			else
			{			
				lddApplication.getList().removeAllItems();
				ltAppPaths.removeAllItems();
			}

			if(files != null && files.length > 0)
			{
				BImage img = BImage.make("module://"+TYPE.getModule().getModuleName() + "/icons/wall_module_interface.png");
				for(int i=0; i<files.length;i++)
				{
					String parentDirName = files[i].getFilePath().getParent().getName();
					// The containing directory's custom attribute chooses the icon: 0 application,
					// 2 macro, 3 wall module.
					int nAppType = appLib.getCustomAttr(parentDirName);
					if(nAppType == 0)
					{
						lddApplication.getList().addItem(BImage.make(BApplicationLogic.icon),files[i].getNavDisplayName(null));
					}
					else if(nAppType == 2)
					{
						lddApplication.getList().addItem(BImage.make(BMacro.icon),files[i].getNavDisplayName(null));
					}
					else if(nAppType == 3)
					{
						lddApplication.getList().addItem(img,files[i].getNavDisplayName(null));
					}
					ltAppPaths.addItem(files[i]);
				}
				
				if(files.length == 0)
					lddApplication.getList().setSelectedIndex(-1);
				else
					lddApplication.getList().setSelectedIndex(0);
			}
			// An empty list disables OK and the item drop-down; otherwise the details of the
			// selected entry, index 0, are loaded.
			if(lddApplication.getList().getItemCount() <= 0)
			{
				BDialog.message(getOwner(),"No item exists in the selected library. Select another library to load.");
				clearAllDetails();
				lddApplication.setEnabled(false);
				btOk.setEnabled(false);
			}
			else
			{
				lddApplication.setEnabled(true);
				btOk.setEnabled(true);
				initDialogAsPerSelectedApp();
			}
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Loads the item from the bog at the drop-down's index in ltAppPaths, then fills name,
	 * description, versions, attachments, type and border label.
	 */
	public boolean initDialogAsPerSelectedApp()
	{
		btBrowse.setVisible(false);
		btBrowseLib.setVisible(false);
		tfAttachment.setVisible(false);
		selItem = (BILibItem)BAppLibrary.getItemFromBog((BBogFile)ltAppPaths.getItem(lddApplication.getList().getSelectedIndex()));
		if(selItem instanceof BIApplication)
			lbName.setText("App Name");
		else if(selItem instanceof BSBusWallModule)
			lbName.setText("SBusWM Name");
		else
			lbName.setText("Macro Name");
		String baseName = (String)lddApplication.getList().getSelectedItem();
		// Items other than applications get a name that the generator makes unique against
		// parent's slots; its first result is used.
		if(!(selItem instanceof BIApplication))
		{
			BUniqueNameGenerator bug  = new BUniqueNameGenerator(true);
			Array alUnique = bug.generateUniqueName(((BComponent)parent).getSlotsArray(), baseName);
			baseName = (String) alUnique.get(0);
		}
		tfName.setText(baseName);
		taDescription.setText(selItem.getDescription());
		// The item must have at least one version, since index 0 seeds the search.
		String sAllAvailableVersions[] = appLib.getAllAvailableVersions(selItem.getUUID());
		String latestVersion = sAllAvailableVersions[0];
  		lddVersion.getList().removeAllItems();
		for(int i = 0; i < sAllAvailableVersions.length; i++)
		{
			// Picks the numerically largest version, e.g. "1","3","2": latest starts at "1",
			// becomes "3" at i=1 and stays. Non-numeric versions throw NumberFormatException.
			int currentVer = Integer.parseInt(latestVersion);
			int nextVer = Integer.parseInt(sAllAvailableVersions[i]);
			latestVersion = (currentVer < nextVer)? sAllAvailableVersions[i]:latestVersion;
			lddVersion.getList().addItem(sAllAvailableVersions[i]);
		}
		lddVersion.getList().setSelectedItem(latestVersion);
		
		//Set Attachments
		ltAttachments.removeAllItems();
		// A null result leaves the list empty because the loop checks for null.
		attachment = appLib.getItemAttachments(selItem.getUUID());
 		for(int i= 0; attachment!=null && i<attachment.length; i++)
 		{
 			ltAttachments.addItem(attachment[i].toString());
		}
			
		//Set Type
		if(selItem instanceof BIApplication)
		{
			// Applications fill the drop-down with all categories and select the item's own;
			// appCategory keeps the value for getAppCategory.
			objAXUtil.fillList("app_category", Lexicon.make(TYPE.getModule().getModuleName()), eddType,null);
			appCategory = ((BIApplication) selItem).getLogicCategory();
			eddType.setSelectedOrdinalOfList(((BIApplication) selItem).getLogicCategory());
		}
		else if(selItem instanceof BSBusWallModule)
		{
			eddType.getList().removeAllItems();
			eddType.getList().addItem("SBusWallModule");
			eddType.getList().setSelectedIndex(0);
		}
		else
		{
			eddType.getList().removeAllItems();
			eddType.getList().addItem("Macro");
			eddType.getList().setSelectedIndex(0);

		}

		// The border title follows the same category numbers that getItemCategory returns.
		int customAttr = getItemCategory(selItem);
		if(customAttr == 0)
			bpeDetails.setLabel(new BLabel("Application Detalis"));
		else if(customAttr == 2)
			bpeDetails.setLabel(new BLabel("Macro Detalis"));
		else if(customAttr == 1)
			bpeDetails.setLabel(new BLabel("Device Detalis"));
		else if(customAttr == 3)
			bpeDetails.setLabel(new BLabel("SBusWallModule Detalis"));
		
		return true;
	}
	/**
	 * Checked in this order, so an item that is both an application and a macro gets 0; anything
	 * unmatched gets 1.
	 */
	public int getItemCategory(BILibItem libItem)
	{
		if(libItem instanceof BIApplication){
			return 0;
		}
		else if(libItem instanceof BIMacro){
			return 2;
		}
		else if(libItem instanceof BSBusWallModule){
			return 3;
		}
		else
			return 1;
	}

	public Lexicon getLexicon()
	{
		return Lexicon.make(TYPE.getModule().getModuleName());
	}
	
	public String getItemName() {
		return tfName.getText();
	}
	
	public String getItemVersion()
	{
  		// Returns null when no version is selected.
  		return (String)lddVersion.getList().getSelectedItem();
 	}
	
	public void windowClosing(BWindowEvent event) 
	{
	    // Closing the window frame counts as cancel.
	    bStatus  = false;
	    close();
	}
	public boolean getStatus()
	{
		return bStatus;
	}
	
	public BOrd[] getAttachments()
	{
		// Returns null rather than an empty array when there are no attachments; otherwise the
		// ords are rebuilt from the strings in the list.
		if(ltAttachments.getItemCount()== 0)
  			return null;
 	 	BOrd[] uAttachment= new BOrd[ltAttachments.getItemCount()];
 	 	for(int i= 0; i< ltAttachments.getItemCount(); i++)
 	 	{
 	 		uAttachment[i]= BOrd.make((String)ltAttachments.getItem(i));
		}
  		return uAttachment;
	}
	
	public int getAppCategory()
	{
		return appCategory;
	}
	public String getDescription() {
		return taDescription.getText();
	}
	public  String getLibPath()
	{
		return null;
	}
	
	/**
	 * Uses its own BAppLibrary built from the given path, separate from the dialog's appLib.
	 * Ordinal 1 reads category-3 items from the custom library; ordinal 0 reads the standard
	 * library; other ordinals give an empty list. Any exception returns the items gathered so far.
	 */
	public ArrayList filterAppications(BWbShell shell,BBitSet wallModuleType,String libParentPath,BEnumApplicationType appType)
	{
		BWbProfile wbProfile = null;
		ArrayList filteredList = new ArrayList();
		BAppLibrary appLib = new BAppLibrary(libParentPath);
		try
		{
			if(1 == appType.getOrdinal())
			{
				BILibItem[] combinedItems = appLib.getLibItemFromCustomLibrary(3);
				if(combinedItems == null)
					return filteredList;

				for(int i=0; i<combinedItems.length ; i++)
				{
					// Walks the item's configuration components down to its wallModuleType bit
					// set; a missing component throws, and the outer catch returns the partial
					// list.
					BComponent kfconfig = (BComponent)((BSBusWallModule)combinedItems[i]).get("KFConfiguration");
					BComponent genSet = (BComponent)kfconfig.get("generalSettingsConfig");
					BComponent modelConfig = (BComponent)genSet.get("modelConfig");
					BBitSet bwallModuleType = (BBitSet)modelConfig.get("wallModuleType");
					
					// Keeps the item when it shares any of bits 0 to 2 with the request, or when
					// it sets none of them. E.g. request {1}: item {0,2} dropped, item {1,2} kept,
					// item {} kept.
					if ((BUtilityClass.getBit(wallModuleType, 0) && BUtilityClass.getBit(bwallModuleType, 0))
							|| (BUtilityClass.getBit(wallModuleType, 1) && BUtilityClass.getBit(bwallModuleType, 1))
							|| (BUtilityClass.getBit(wallModuleType, 2) && BUtilityClass.getBit(bwallModuleType, 2))) {
						filteredList.add(combinedItems[i]);
					} 
					// WallModule type is not defined, the application belongs
					// to all
					// wall module.
					else if (!BUtilityClass.getBit(bwallModuleType, 0)
							&& !BUtilityClass.getBit(bwallModuleType, 1)
							&& !BUtilityClass.getBit(bwallModuleType, 2)) {
						filteredList.add(combinedItems[i]);
					}
				}
				return filteredList;
			}
			else if(appType.getOrdinal() == 0)
			{
				try {
					  wbProfile = shell.getProfile();
					} catch (Exception e) {
					  e.printStackTrace();
					}
				if( wbProfile instanceof BIWebProfile )
				{
					BIFile[] modeuls = ((BDirectory)BOrd.make("local:|file:!modules").get()).listFiles();
					try
					{
					for(int i= 0; i< modeuls.length; i++)
					{
						if(modeuls[i].getFileName().indexOf("StandardApps") != -1)
						{
							modeuls[i].delete();
						}
					}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				BILibItem[] stdItems = BAppLibrary.getLibItemFromStdLibrary(libParentPath);
				if(stdItems == null)
					return filteredList;
				for(int i=0; i<stdItems.length ; i++)
				{
					// The standard library also holds items that are not wall modules; those are
					// skipped.
					if(stdItems[i] instanceof BSBusWallModule == false)
						continue;

					BComponent kfconfig = (BComponent)((BSBusWallModule)stdItems[i]).get("KFConfiguration");
					BComponent genSet = (BComponent)kfconfig.get("generalSettingsConfig");
					BComponent modelConfig = (BComponent)genSet.get("modelConfig");
					BBitSet bwallModuleType = (BBitSet)modelConfig.get("wallModuleType");
					
					if((BUtilityClass.getBit(wallModuleType, 0) && BUtilityClass.getBit(bwallModuleType, 0)) 
							|| (BUtilityClass.getBit(wallModuleType, 1) && BUtilityClass.getBit(bwallModuleType, 1)) 
							|| (BUtilityClass.getBit(wallModuleType, 2) && BUtilityClass.getBit(bwallModuleType, 2))) {
						filteredList.add(stdItems[i]);
					} 
					// WallModule type is not defined, the application belongs
					// to all
					// wall module.
					else if (!BUtilityClass.getBit(bwallModuleType, 0)
							&& !BUtilityClass.getBit(bwallModuleType, 1)
							&& !BUtilityClass.getBit(bwallModuleType, 2)) {
						filteredList.add(stdItems[i]);
					}
				}
				return filteredList;
				
			}
		
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return filteredList;
	}
}

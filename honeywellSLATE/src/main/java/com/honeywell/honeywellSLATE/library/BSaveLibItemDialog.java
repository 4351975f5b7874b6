/*
 * A modal dialog that gathers the name, version, description, category, features and attachments
 * needed to save an application, macro, device or SBus wall module into an application library. It
 * also lets the user pick, browse or create that library and its parent folder. The constructor
 * records the item being saved, a related object and a default library path. invokeUI builds the
 * widgets from an XML layout, and makeStaticReferences binds the named widgets and subscribes
 * their handlers. windowOpened then settles the parent folder and runs initDialog, which lists the
 * libraries and calls initDialogAsPerSelectedLib to preset the fields. The parent folder is shared
 * with BXL10NextGenLibSideBar through its static sSelectedParentPath, and callers read getStatus,
 * getSavingType and the getters after the dialog closes.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.LimitTextController;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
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
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListSelection;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.Lexicon;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

public class BSaveLibItemDialog extends BDialog implements IStaticReferenceCallback
{
	public static final Type TYPE = Sys.loadType(BSaveLibItemDialog.class);
	public Type getType() { return TYPE; }
	
	/**
	 * Shared by every instance, this reads ApplicationEnums.xml from this module; it fills the
	 * "app_category" drop-down and supplies each category's feature sub-range.
	 */
	public static BAXUtil objAXUtil = new BAXUtil("local:|module://"+BSaveLibItemDialog.TYPE.getModule().getModuleName() + "/com/honeywell/honeywellSLATE/xl10Controller/ui/ApplicationEnums.xml");
	/**
	 * The layout XML yields an array of panes whose first entry is the root, so the dialog takes
	 * that pane's width and height and opens at screen position 180,50.
	 */
	public void invokeUI()
	{
		setTitle("Save Library Item");
		setModal(true);
		xmlPath = "local:|module://"+TYPE.getModule().getModuleName() + "/com/honeywell/honeywellSLATE/library/LibItemSaveLayout.xml";
		BLayoutUtil layoutUtil = new BLayoutUtil(xmlPath);
		panes = layoutUtil.initPanes();
		layoutUtil.doParentAssignment(this);
		setContent(panes[0]);
		setSize(panes[0].getWidth(), panes[0].getHeight());
		this.open(180,50,panes[0].getWidth(), panes[0].getHeight());
	}
	
	/**
	 * If the sidebar has no parent folder yet, the "libraryParentPath" config value is tried and,
	 * when present, stored in appLib, the sidebar static and sParentPath. Otherwise the sidebar's
	 * folder wins, and the constructor's value is kept only when neither source gives one. A
	 * failing config read is printed and ignored before initDialog runs.
	 */
	public void windowOpened(BWindowEvent e)
	{
		super.windowOpened(e);
		if(BXL10NextGenLibSideBar.sSelectedParentPath == null)
		{
			try
			{
				String configVal = BUtilityClass.getConfigValue("libraryParentPath",shell);
				BUtilityClass.LOG.trace("configVal = "+configVal);
				if(configVal!=null)
				{
					appLib.setLibParentPathOrd(configVal);
					BXL10NextGenLibSideBar.sSelectedParentPath = configVal;
					sParentPath = configVal;
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			sParentPath = BXL10NextGenLibSideBar.sSelectedParentPath;
		}
		initDialog();
	}

	/**
	 * Convenience form that uses the item itself as the related object and leaves the NI-folder
	 * flag false.
	 */
	public BSaveLibItemDialog(BWidget widget, Object parent,BWbShell shell, String libraryPath)
	{
		this(widget, parent,shell,libraryPath, parent, false);
		setResizable(false);
	}
	
	public BSaveLibItemDialog(BWidget widget, Object parent,BWbShell shell, String libraryPath, Object relObject, boolean isNIFolderModified)
	{
		super(shell, "", true);
		// initFields resets isNIFolderModified to false, so it must run before the assignment
		// below or the caller's flag would be lost.
		initFields();
		relObjectRef = relObject;
		this.parent = parent;
		thisDialog = this;
		sStationOrd = null;
		this.shell = shell;
		sDefaultLibPath = libraryPath;
		// The starting parent folder is the parent of the default library ord, so libraryPath must
		// be a string BOrd.make accepts.
		sParentPath  = BOrd.make(sDefaultLibPath).getParent().toString();
		this.isNIFolderModified = isNIFolderModified;
		setResizable(false);
	}

	/**
	 * Sets field defaults and creates appLib with a fixed path; the constructor path and later
	 * setLibPathOrd calls replace that path before any library is read.
	 */
	private  final void initFields()
	{
		xmlPath = "local:|module://"+TYPE.getModule().getModuleName() + "/com/honeywell/honeywellSLATE/library/LibItemSaveLayout.xml";
		ltLibPaths = new BList();
		bStatus = false;
		version = "1";	
		isNIFolderModified = false;
		appLib = new BAppLibrary("local:|file:/C:/Niagara/AppLib");
	}

 
	/**
	 * Binds each named widget from the layout to its field, applies input limits and subscribes
	 * every handler. It reads parent, relObjectRef, sDefaultLibPath and sParentPath, so the
	 * constructor must have run first.
	 */
	public void makeStaticReferences(BWidget widget)
	{
		BWidget[] wTempPanes = widget.getChildWidgets();
		
		for(int nWCnt = 0; nWCnt < wTempPanes.length; nWCnt++)
		{
			if(wTempPanes[nWCnt] instanceof BLabel)
			{
				// Buttons also pass the BLabel test, so this check keeps them out and left-aligns
				// only plain labels.
				if(!(wTempPanes[nWCnt] instanceof BButton))
				{
					((BLabel) wTempPanes[nWCnt]).setHalign(BHalign.left);
				}
			}
		}
		
		rbNewItem  = (BRadioButton)widget.get("rb_new_item");
		rbNewVersion = (BRadioButton)widget.get("rb_new_version");
		// Putting both toggle commands in one group makes the two radio buttons mutually
		// exclusive.
		rbNewItem.setCommand(new ToggleCommand(rbNewItem, "NewItem"), false, false);
		rbNewVersion.setCommand(new ToggleCommand(rbNewVersion, "NewVersion"), false, false);
		saveItemGroup = new ToggleCommandGroup();
		saveItemGroup.add((ToggleCommand)rbNewItem.getCommand());
		saveItemGroup.add((ToggleCommand)rbNewVersion.getCommand());

		tfName = (BTextField)widget.get("tf_name");
		// Names of Spyder devices are capped at the device's own maximum. SBus wall modules get
		// 30, and because that check comes second it overrides the device cap if both apply.
		if(this.parent instanceof ISpyderDevice)
			((BStringTextField)tfName).setMaximumLength(((ISpyderDevice)this.parent).getMaxDeviceNameLength());
		if(relObjectRef instanceof BSBusWallModule)
		((BStringTextField)tfName).setMaximumLength(30);
		tfVersion = (BTextField)widget.get("tf_version");

		taDescription = (BTextEditorPane) widget.get("ta_description");
		tfAttachment = (BTextField) widget.get("tf_attachment");
		tfAttachment.setEditable(false);
		eddType = (BEnumDropDown)widget.get("edd_type");
		featuresList = (BCheckList) widget.get("pane_features");
		// Only applications have a category and features, so both widgets start disabled for other
		// items; initDialogAsPerSelectedLib may later enable eddType again.
		if(!(this.parent instanceof BIApplication)){
			eddType.setEnabled(false);
			featuresList.setEnabled(false);
		}
		ltAttachments = (BList) widget.get("lt_attachments");
		btAdd = (BButton) widget.get("bt_add");
		btRemove = (BButton) widget.get("bt_remove");
		btBrowse = (BButton) widget.get("bt_browse");
		btBrowse.setVisible(false);
		btBrowseLib = (BButton) widget.get("bt_browse_lib");
		btBrowseLib.setVisible(false);
		btOk = (BButton) widget.get("bt_ok");
		btCancel = (BButton) widget.get("bt_cancel");
		btHelp = (BButton) widget.get("bt_help");
		bpeDetails = (BBorderPaneEx) widget.get("bpe_app_details"); 

		lddLibraryName = (BListDropDown)widget.get("ldd_library_name");
		btNewLibrary = (BButton)widget.get("bt_new_library");
		
		btBrowse_parentFolder = (BButton)widget.get("bt_browse_patent_lib");
		cb_save_as_default = (BCheckBox)widget.get("cb_save_as_default");
		tfParentFolderPath = (BTextField)widget.get("tf_parent_folder_path");
		tfParentFolderPath.setEditable(false);
		
		// The help button works only when the shell is a BNiagaraWbFrame.
		if(shell instanceof BNiagaraWbFrame)
			btHelp.setEnabled(true);
		else
			btHelp.setEnabled(false);


		// Restrict the number of characters that can be typed into taDescription.
		final int MAX_DESC_CHARS = 1000;
		LimitTextController cnt = new LimitTextController(MAX_DESC_CHARS);
		cnt.disableDefaultCheck(false);
		// Only the length check stays active, so any character is accepted up to the 1000 limit.
		cnt.disableCharCheck(true);		// allow all character types.
		
		taDescription.getEditor().setController(cnt);

		// appLib starts on the constructor's library and parent folder before any handler or
		// initDialog reads it.
		appLib.setLibPathOrd(sDefaultLibPath);
		
		appLib.setLibParentPathOrd(sParentPath);

		// The list index is shifted by one to form the enum ordinal, e.g. index 0 gives ordinal 1,
		// while no selection (-1) gives 0, which showFeatures ignores.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				int index = eddType.getSelectedIndex();
				showFeatures(index + 1);
			}

		}.subscribe(eddType.getList());
		
		// Choosing "new item" asks appLib for a name that is unique within this category, bounded
		// by the device name length for Spyder devices. It writes that name back only if it
		// differs, unlocks the name and restarts the version at "1".
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				String sItemName = tfName.getText().trim();
				String sTempItemName = sItemName;
			 if(parent instanceof ISpyderDevice)
			 {
					sItemName = appLib.getUniqueItemName(sItemName, getItemCategory(),((ISpyderDevice)parent).getMaxDeviceNameLength());
			 }
			  else 
			   sItemName = appLib.getUniqueItemName(sItemName, getItemCategory());

				if(!sItemName.equals(sTempItemName))
				{
					tfName.setText(sItemName);
				}
				tfName.setEnabled(true);
				tfVersion.setText("1");
			}
		}.subscribe(rbNewItem);

		// Only when nType is 2, meaning the library already holds this UUID, does "new version"
		// lock the stored name and ask appLib for the next version. For applications it also
		// restores the category and feature bits captured earlier; in every other case it acts
		// like a new item without renaming.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				if(nType == 2)
				{
					tfName.setEnabled(false);
					tfName.setText(itemName);
					tfVersion.setText(appLib.getNewVersion(((BILibItem)parent).getUUID()));
					
					if(parent instanceof BIApplication)
					{
						eddType.setSelectedOrdinalOfList(appCategory);
						int index = eddType.getSelectedIndex();
						showFeatures(index + 1);
						setFeatures(appFeatures);
					}
				}
				else
				{
					tfName.setEnabled(true);
					tfVersion.setText("1");
				}
			}
		}.subscribe(rbNewVersion);
		
		// Does nothing on an empty list; otherwise removes the selected rows.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				
				if (ltAttachments.getItemCount() <= 0) return;
				ltAttachments.removeSelectedItems();
			}
		}.subscribe(btRemove);
		
		// A cancelled chooser returns null and changes nothing. The chosen path is trimmed and
		// compared with every listed attachment, and a duplicate raises a message instead of being
		// added.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				BOrd path = BAppLibrary.selectFile(shell, true);
				if (path == null) return;
				tfAttachment.setText(path.toString());
				BUtilityClass.LOG.trace("Attachment path" + path);
				for(int i=0;  i < ltAttachments.getItemCount(); i++)
				{
					if( path.toString().trim().equals((String)ltAttachments.getItem(i)) )
					{
						BDialog.message(event.getWidget().getParentWidget(), getLexicon().getText("Library.attachmentExists"));
						return;
					}
				}
				ltAttachments.addItem(path.toString().trim());
			}
		}.subscribe(btAdd);
		
		// OK runs its checks in order: publish the parent folder, optionally save it as the
		// default, check for a running download or upload, require a name, and for a new item
		// require that name to be unused. Only when every check passes does bStatus become true
		// before close.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{	
				String sItemName = null;
				
				// This runs before any check, so even an OK that is later rejected updates the
				// sidebar's parent folder.
				BXL10NextGenLibSideBar.sSelectedParentPath = sParentPath;
				selectedParentPath = sParentPath;
				 if(cb_save_as_default.isSelected())
				 {
					 try
					 {
						 BUtilityClass.setConfigValue("libraryParentPath", tfParentFolderPath.getText(), shell);
					 }
					 catch(Exception ex)
					 {
						 ex.printStackTrace();
					 }
				 }
				try
				{
					// A thrown exception means the item is busy. The one whose message equals the
					// lexicon text "saveTolib.start" is let through; any other is shown and stops
					// the save.
					BUtilityClass.isDownloadOrUploadInProgress((BComponent)relObjectRef);
				}
				catch(Exception e)
				{
					if(!e.getMessage().equals(BUtilityClass.lx.getText("saveTolib.start")))
					{
						BDialog.error(thisDialog, e.getMessage());
						bStatus = false;
						return;
					}
				}
				
				// Null, empty and whitespace-only names are rejected, and the field is cleared.
				if(!(tfName.getText()!=null && tfName.getText().trim().compareToIgnoreCase("")!=0) )
				{
					BDialog.message(event.getWidget().getParentWidget(), "Name Can not be empty.");
					tfName.setText("");
					return;
				}
				else
				{
					// Validate item name
					if(getSavingType() == 1)
					{
						// If getUniqueItemName returns something other than the typed name, that
						// name is already taken. The suggestion goes into the field and the user
						// must press OK again.
						String sTempItemName = tfName.getText().trim();
						sItemName = null;
						if(parent instanceof ISpyderDevice)
							sItemName = appLib.getUniqueItemName(sTempItemName, getItemCategory(),((ISpyderDevice)parent).getMaxDeviceNameLength());
						else
						 sItemName = appLib.getUniqueItemName(sTempItemName, getItemCategory());

						if(!sItemName.equals(sTempItemName))
						{
							BDialog.message(event.getWidget().getParentWidget(), "Item name '"+sTempItemName+"' already exists in the library.");
							tfName.setText(sItemName);
							return;
						}
					}
				
					// The chosen category and feature bits are kept in fields so getAppCategory
					// and the new-version handler can use them after this point.
					if( parent instanceof BIApplication)
					{
						appCategory = eddType.getSelectedOrdinalFromList();
						appFeatures = getFeatures();
					}
				
					if(relObjectRef instanceof BSBusWallModule)
					{
						BUtilityClass.updateSBusWMSettingsForLib((BSBusWallModule) relObjectRef, tfName.getText(), appLib);
					}
				
					// This is the only place bStatus becomes true; Cancel, window closing and
					// every failed check leave it false.
					bStatus = true;		
					close();
				}
			}
		}.subscribe(btOk);
		
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				bStatus = false;
				close();
			}
		}.subscribe(btCancel);
		
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
			}
		}.subscribe(btBrowse);
		
		// Switches appLib to the chosen library first, so the path stays changed even when the
		// item is refused. Refusal happens when the library already has this UUID and the modified
		// flag is not 1; otherwise the fields are reloaded for that library and OK is enabled.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				BOrd path = BAppLibrary.selectLibrary(shell);
				if (path == null) return;
				appLib.setLibPathOrd(path.toString());
				if(appLib.isUUIDExist(((BILibItem)parent).getUUID()) && (((BILibItem)parent).getModifiedFlag()!=1) )
				{
					BDialog.message(event.getWidget().getParentWidget(), getLexicon().getText("Library.libItemAlreadyExists"));
				}
				else
				{
					initDialogAsPerSelectedLib();
					btOk.setEnabled(true);
					BUtilityClass.LOG.trace("Library path = " + path);
				}}
		}.subscribe(btBrowseLib);
		
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				if (shell != null)
					WbMain.openHelp(shell, BOrd.make("local:|module://docHoneywellSpyder/doc/Library/AddToLibrary.html"));	
			}
		}.subscribe(btHelp);
		
		// The selected name is compared, ignoring case, with the file name of the current library.
		// On a mismatch appLib switches to the ord at the same index in ltLibPaths, which holds
		// ords in the same order as the drop-down's names; the fields are reloaded in either case.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				if( !((BIFile)(BOrd.make(appLib.getLibPathOrd()).get())).getFileName().equalsIgnoreCase((String) lddLibraryName.getList().getSelectedItem()))
				{
					appLib.setLibPathOrd(((BOrd)ltLibPaths.getItem(lddLibraryName.getList().getSelectedIndex())).toString());
					selectedLibPath = ((BOrd)ltLibPaths.getItem(lddLibraryName.getList().getSelectedIndex())).toString();
				}
				initDialogAsPerSelectedLib();
			}
		}.subscribe(lddLibraryName.getList());
		
		// A new parent folder changes the set of libraries, so the full initDialog runs again
		// rather than only the per-library reset.
		new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event)
			{
				BOrd path = BAppLibrary.selectLibrary(shell);
				if (path == null) return;
				
				tfParentFolderPath.setText(path.toString());
				sParentPath = tfParentFolderPath.getText();
				
				initDialog();
			}
		}.subscribe(btBrowse_parentFolder);
  
		new WidgetSubscriber() { 
			public final void actionPerformed(BWidgetEvent event)
			{ 
		   	// The prompt repeats until the name is non-blank and unused; a null from the prompt
		   	// means cancel. When getUniqueLibraryName returns a different name, ignoring case, the
		   	// input is taken and the suggestion becomes the next default.
		   	String inputName = appLib.getUniqueLibraryName("Library"); 
		 		for(;;) 
		 		{
					inputName = BDialog.prompt(event.getWidget().getParentWidget(), "Library name", inputName, 30);
		 		
					if (inputName == null) return;
					if (inputName.trim().equals(""))
					{
						BDialog.message(event.getWidget().getParentWidget(), BUtilityClass.lx.getText("ERR_APP_NULL"));
						continue;
					}
				
					String validName = appLib.getUniqueLibraryName(inputName);
					
					if (!validName.equalsIgnoreCase(inputName))
					{
						BDialog.message(event.getWidget().getParentWidget(), BUtilityClass.lx.getText("Library name already exists."));
						inputName = validName; 
						continue;
					}
					
					break;
				} 
		 		
		 		appLib.createNewLibrary(inputName);
		 		
		 		String newPath = null;
		 		
		 		// The name is joined without a slash only when the first '^' is the ord's last
		 		// character. For example, a parent "x|file:^" gives "x|file:^Lib1", while
		 		// "local:|file:/C:/Libs" gives "local:|file:/C:/Libs/Lib1".
		 		if(appLib.getLibParentPathOrd().indexOf('^')+1 == appLib.getLibParentPathOrd().length())
		 		{
		 			newPath = appLib.getLibParentPathOrd() + inputName;
		 		}		 			
		 		else
		 			newPath = appLib.getLibParentPathOrd() + '/' + inputName;	
		 		
		 		appLib.setLibPathOrd(newPath);
				// The name goes into the drop-down and the ord into ltLibPaths together, so both
				// lists keep matching indexes.
				lddLibraryName.getList().addItem(inputName); 
				lddLibraryName.getList().setSelectedItem(inputName);
				ltLibPaths.addItem(BOrd.make(newPath)); 

				initDialogAsPerSelectedLib();
			} 
		}.subscribe(btNewLibrary); 
	}
	
	/**
	 * Rebuilds the library list for sParentPath and selects a library, then presets the fields
	 * through initDialogAsPerSelectedLib. It returns false only when an exception is caught and
	 * printed; an empty folder still returns true.
	 */
	public boolean initDialog()
	{
		try
		{
			BWbProfile profile = shell.getProfile();
			boolean isWebProfile = profile instanceof BIWebProfile;	
			// With no parent folder chosen yet, a default "AppLib" folder is made. On a web
			// profile it goes under the nav root's file space, otherwise beside the Baja home, and
			// the library is created there if validateLib fails.
			if(BXL10NextGenLibSideBar.sSelectedParentPath == null)
			{
				// Create the default library, depending on whether this is a workbench or web profile
				BXL10NextGenLibSideBar.bDefaultLibCreated = true;
				BOrd ord = null;
				if(isWebProfile)
				{
					((BIFile)BOrd.make(profile.getNavRootOrd() + "|file:^").get()).getFileSpace().makeDir(new FilePath("^AppLib"));
					BOrd navRootOrd = profile.getNavRootOrd();
					ord = BOrd.make(navRootOrd.toString() + "|file:^AppLib");
						
					appLib.setLibPathOrd(ord.toString());
					
					if(!appLib.validateLib(null))
							appLib.createNewLibrary("AppLib");
				}
				else
				{
					// The parent of the Baja home has backslashes turned into slashes for use in
					// an ord, e.g. "D:\Tools\Home" has parent "D:\Tools", giving the library
					// "local:|file:/D:/Tools/AppLib".
					String homePath = Sys.getBajaHome().getParent().replace('\\', '/');
					BUtilityClass.LOG.trace("homePath" + homePath);
					((BIFile)BOrd.make("local:|file:/"+homePath).get()).getFileSpace().makeDir(new FilePath("/"+homePath+"/AppLib"));
					appLib.setLibPathOrd("local:|file:/"+homePath+"/AppLib");
					
					if(!appLib.validateLib(null))
							appLib.createNewLibrary("AppLib");
				}
			}
			
			appLib.setLibParentPathOrd(sParentPath);
			
			BOrd[] libsOrd = appLib.getLibraries(sParentPath);
			
			// Index 0 is the fallback selection when no library matches sDefaultLibPath, and -1
			// means there is nothing to select.
			int defaltLibItemSelectedIndex = 0;
  
			ltLibPaths.removeAllItems();
			lddLibraryName.getList().removeAllItems();
			// Deselect any selection in library name combo-box, since
			// the item list will be cleared and added back.
			lddLibraryName.getList().setSelectedIndex(-1);
			lddLibraryName.setSelectedIndex(-1);
			
			if(libsOrd.length == 0)
				defaltLibItemSelectedIndex = -1;
			for(int i = 0; i<libsOrd.length; i++)
			{
				// A match ignores case; if several libraries match, the last one wins.
				if(libsOrd[i].toString().equalsIgnoreCase(sDefaultLibPath))
				{
					defaltLibItemSelectedIndex = i;
				}
				lddLibraryName.getList().addItem(((BIFile)libsOrd[i].get()).getFileName());	//only file name to be shown to user
				ltLibPaths.addItem(libsOrd[i]);	//store actual ord in list
			}
			
			lddLibraryName.getList().setSelectedIndex(defaltLibItemSelectedIndex);	
			tfParentFolderPath.setText(sParentPath);
			
			// With no library, saving is blocked: OK and both radios are disabled and cleared, and
			// getSavingType then returns 3. The library path is set to null, yet the method still
			// returns true.
			if(lddLibraryName.getList().getItemCount() <= 0)
			{
				BDialog.message(getOwner(), getLexicon().getText("Library.noLibraryExist"));
				btOk.setEnabled(false);
				rbNewVersion.setEnabled(false);
				rbNewItem.setEnabled(false);
				rbNewVersion.setSelected(false);
				rbNewItem.setSelected(false);
				appLib.setLibPathOrd(null);
				return true;
			}
			else
			{
				// The drop-down's selected index picks the matching ord in ltLibPaths.
				appLib.setLibPathOrd(((BOrd)ltLibPaths.getItem((lddLibraryName.getList()).getSelectedIndex())).toString());	
			}
			
			initDialogAsPerSelectedLib();
			
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Presets the fields from the item or from the selected library's entry for the same UUID;
	 * parent must be a BILibItem. It returns false only when validateUUID reports 1, after showing
	 * a message.
	 */
	public boolean initDialogAsPerSelectedLib()
	{	
		int overWriteID = 0;
		String sTempItemName = null;
		String sItemName = null;
		String sVersion = null;
		btBrowse.setVisible(false);
		btBrowseLib.setVisible(false);
		tfAttachment.setVisible(false);
		rbNewVersion.setEnabled(true);
		rbNewVersion.setSelected(true);
		int cat = getItemCategory();
		// When the library already has this UUID and neither the modified flag (1) nor the
		// NI-folder flag is set, a warning matching the item kind is shown. Both radios and the
		// type list are then disabled, so getSavingType returns 3.
		if(appLib.isUUIDExist(((BILibItem)parent).getUUID()) && (((BILibItem)parent).getModifiedFlag()!=1) && !isNIFolderModified)
		{
			
			if(parent instanceof IDeviceMode)
				
				BDialog.warning(getOwner(), "WARNING: Similar device already exists", getLexicon().getText("Library.deviceAlreadyExists"));
			else if(parent instanceof BIApplication)
				BDialog.warning(getOwner(), "WARNING: Similar application already exists", getLexicon().getText("Library.appAlreadyExists"));
			else if(parent instanceof BSBusWallModule)
				BDialog.warning(getOwner(), "WARNING: Similar SBusWallModule already exists", getLexicon().getText("Library.sBusWMAlreadyExists"));			
			else
				BDialog.warning(getOwner(), "WARNING: Similar macro already exists", getLexicon().getText("Library.macroAlreadyExists"));
			rbNewVersion.setSelected(false);
			rbNewItem.setSelected(false);
			rbNewVersion.setEnabled(false);
			rbNewItem.setEnabled(false);
			eddType.setEnabled(false);
		}
		else
		{
			btOk.setEnabled(true);
			rbNewVersion.setEnabled(true);
			rbNewItem.setEnabled(true);
			eddType.setEnabled(true);
		}
		
		String uuid = ((BILibItem)parent).getUUID();
		overWriteID = appLib.validateUUID(uuid);

		// Item type 0 also takes this branch even when the library knows the UUID, so a unique
		// name is built from the item's own name.
		if(overWriteID == 0 || ((BILibItem)parent).getItemType() == 0)	//0 for init, add new item
		{
			
			if(parent instanceof ISpyderDevice)
			{
				sItemName = ((BILibItem)parent).getItemName();
				sTempItemName = appLib.getUniqueItemName(sItemName, cat,((ISpyderDevice)parent).getMaxDeviceNameLength());
			}
			else
				sTempItemName = appLib.getUniqueItemName(((BILibItem)parent).getItemName(), cat);
			
			sItemName = sTempItemName;
			sVersion = ((BILibItem)parent).getVersion();
			attachment = ((BILibItem)parent).getAttachments();
		}
		else if(overWriteID == 1)
		{
			BDialog.message(getOwner(), "Application does not have proper identity assigned.");
			return false;
		}
		else if(overWriteID == 2)
		{
			// An existing entry supplies the name, version and attachments from the library
			// instead of from the item.
			sTempItemName = appLib.getItemName(uuid);
			sItemName = sTempItemName;
			sVersion = appLib.getItemVersion(uuid);
			attachment = appLib.getItemAttachments(uuid);
		}

		// nType is 0 for an item of type 0, otherwise the validateUUID result; 2 is the value the
		// radio handlers and name locking treat as an existing entry.
		if(((BILibItem)parent).getItemType() == 0)
			nType = 0;
		else
			nType = overWriteID;

		itemName = sItemName;
		version = sVersion;
		
		// Library selection is locked for loaded items
		if(((BILibItem)parent).isLoaded())
		{
			lddLibraryName.setEnabled(false);
			btNewLibrary.setVisible(false);
			
			tfParentFolderPath.setEnabled(false);
			btBrowse_parentFolder.setEnabled(false);
			cb_save_as_default.setEnabled(false);
		}
		
		tfVersion.setEnabled(false);
		
		// Applications get the full category list from "app_category" plus their own category and
		// feature bits. Every other item gets one fixed entry so the drop-down still shows its
		// kind.
		if(parent instanceof BIApplication)
		{
			
			String  lexName = getType().getModule().getModuleName();
			Lexicon lx=Lexicon.make(lexName);
			objAXUtil.fillList("app_category",lx,eddType,null);
			appCategory = ((BIApplication)parent).getLogicCategory();
			appFeatures = ((BIApplication) parent).getAppFeatures();
			eddType.setSelectedOrdinalOfList(((BIApplication)parent).getLogicCategory());
			int index = eddType.getSelectedIndex();
			showFeatures(index + 1);
			setFeatures(((BIApplication) parent).getAppFeatures());
		}
		else
		{
			eddType.removeAllItems();
			if(parent instanceof BIMacro)
			{
				eddType.getList() .addItem("Macro");
			}
			else if(parent instanceof BSBusWallModule)
			{
				eddType.getList() .addItem("SBusWallModule");
			}
			else
			{
				eddType.getList() .addItem("Device");
			}
			eddType.getList() .setSelectedIndex(0);
		}
		
		// Category codes come from getItemCategory: 0 application, 1 device, 2 macro, 3 SBus wall
		// module.
		if(cat == 0)
		{
				rbNewItem.setText("Save As New App");
				rbNewVersion.setText("Overwrite App (new version)");
				bpeDetails.setLabel(new BLabel("Application Detalis"));
		}
		else if(cat == 2)
		{
			rbNewItem.setText("Save As New Macro");
			rbNewVersion.setText("Overwrite Macro (new version)");
			bpeDetails.setLabel(new BLabel("Macro Detalis"));
		}
		else if(cat == 1)
		{
			rbNewItem.setText("Save As New Device");
			rbNewVersion.setText("Overwrite Device (new version)");
			bpeDetails.setLabel(new BLabel("Device Detalis"));
		}
		else if(cat == 3)
		{
			rbNewItem.setText("Save As New SBusWallModule");
			rbNewVersion.setText("Overwrite SBusWallModule (new version)");
			bpeDetails.setLabel(new BLabel("SBusWallModule Detalis"));
		}
		
		tfName.setText(itemName);
		
		if(nType == 0)
		{
			tfName.setEnabled(true);
		}
		else
		{
			tfName.setEnabled(false);
		}
		
		// With the radios usable, nType 0 forces "new item" at version 1, and any other value
		// selects "new version" with the next library version. With both radios disabled, the
		// stored version is shown and the name stays locked.
		if(rbNewItem.isEnabled() || rbNewVersion.isEnabled())
		{
			if(nType == 0)
			{
				rbNewVersion.setEnabled(false);
				rbNewItem.setSelected(true);
				tfName.setEnabled(true);
				taDescription.setText(((BILibItem)parent).getDescription());
				tfVersion.setText("1");
			}
			else
			{
				rbNewVersion.setEnabled(true);
				rbNewVersion.setSelected(true);
				tfName.setEnabled(false);
				taDescription.setText(((BILibItem)parent).getDescription());
				tfVersion.setText(appLib.getNewVersion(((BILibItem)parent).getUUID()));
			}
		}
		else
		{
			taDescription.setText(((BILibItem)parent).getDescription());
			tfVersion.setText(sVersion);
			tfName.setEnabled(false);
		}

		// The list is cleared only when there are attachments to show, so an item without
		// attachments keeps the earlier list.
		if(attachment!= null && attachment.length > 0)
		{
			ltAttachments.removeAllItems();
		}
			
		String sPath = null;
		for(int i = 0; attachment!= null && i < attachment.length; i++)
		{
			BOrd ord = attachment[i];
			sPath = ord.toString();
			try
			{
				ord.resolve();
			}
			catch(UnresolvedException ex)
			{
				// If the ord doesn't resolve, point to the file in the library's attachments folder
				String file = sPath.substring(sPath.lastIndexOf("/"));
				sPath = appLib.getLibPathOrd() + "/CommonObjects/Attachments"+file;
			}
			
			ltAttachments.addItem(sPath);
		}
	
		return true; 
	}
	
	/**
	 * The tests run in order, so an object matching several interfaces takes the first code;
	 * anything else counts as a device (1).
	 */
	public int getItemCategory()
	{
		
		if( parent instanceof BIApplication)
		{
			return 0;
		}
		else if(parent instanceof BIMacro)
		{
			return 2;
		}
		else if(parent instanceof BSBusWallModule)
		{
			return 3;
		}
		else
		{
			return 1;
		}
	}
	
	/**
	 * Switches appLib to path before checking, so the path stays changed even when false is
	 * returned for an unmodified item already in that library.
	 */
	public boolean validateLibrary(String path)
	{
		appLib.setLibPathOrd(path);
		if(appLib.isUUIDExist(((BILibItem)parent).getUUID()) && (((BILibItem)parent).getModifiedFlag()!=1) )
		{
			BDialog.message(getOwner(), getLexicon().getText("Library.libItemAlreadyExists"));
			return false;
		}
		
		
		return true;
	}

	public Lexicon getLexicon()
	{
		return Lexicon.make(getType().getModule().getModuleName());
	}
	
	public String getItemName()
	{
		return tfName.getText();
	}
	public String getItemVersion()
	{
		return tfVersion.getText();
	}
	/**
	 * Closing the window counts as Cancel, so getStatus returns false.
	 */
	public void windowClosing(BWindowEvent e)
	{
		bStatus = false;
		close();
	}

	
	public boolean getStatus()
	{
		return bStatus;
	}
	
	/**
	 * Returns null rather than an empty array when there are no attachments; otherwise it converts
	 * each listed string to a BOrd in list order.
	 */
	public BOrd[] getAttachments()
	{
		if(ltAttachments.getItemCount() == 0)
		{
			return null;
		}
		BOrd[] stringAttachments = new BOrd[ltAttachments.getItemCount()];
		for(int i = 0; i < ltAttachments.getItemCount(); i++)
		{
			BOrd attachmentOrd = BOrd.make((String)ltAttachments.getItem(i));
			stringAttachments[i] = attachmentOrd;
		}
		return stringAttachments;
	}
	
	/**
	 * Returns 1 for a new item and 2 for a new version, or 3 when neither radio is enabled. If a
	 * radio is enabled but neither is selected, the result is 2.
	 */
	public int getSavingType()
	{
		if(rbNewItem.isEnabled() || rbNewVersion.isEnabled())
		{	
			if(rbNewItem.isSelected())
				return 1;
			else
				return 2;
		}
		else
			return 3;	
	}
	
	public int getAppCategory()
	{
			return appCategory;
	}
	
	public String getDescription()
	{
		return taDescription.getText();
	}
	public String getLibPath()
	{		
		return null;
	}
	
	public BAppLibrary getAppLibObj()
	{
		return appLib;
	}

	/**
	 * The ordinal picks a sub-range of "app_category" whose tags become the feature list, shown as
	 * lexicon text. The range is kept in featuresEnum for the feature-bit methods.
	 */
	private final void showFeatures(int aEnumOrdinal)
	{
		if (aEnumOrdinal == -1) return;		
		if (aEnumOrdinal == 0) return;

				featuresEnum = objAXUtil.getEnumSubRangeFromXml("app_category",aEnumOrdinal);
				int[] ordinals = featuresEnum.getOrdinals();
				int numFeatures = ordinals.length;
				
				// Add the features of the selected category.
				
				BUtilityClass.LOG.trace("numFeatures: " + numFeatures);
				featuresList.removeAllItems();
				for (int i = 0; i < numFeatures; i++)
					featuresList.addItem(getLexicon().get(featuresEnum.getTag(ordinals[i])));
				
	}
	
	/**
	 * Each of the low eight bits selects the feature with that ordinal and higher bits are
	 * ignored, e.g. features 5 (binary 101) selects features 0 and 2.
	 */
	private final void setFeatures(int features)
	{
		int mask = 1;
		int selected = -1;
		
		for (int i = 0; i < 8; i++)
		{
			BUtilityClass.LOG.trace("mask: " + mask);
			selected = features & mask;
			BUtilityClass.LOG.trace("selected: " + selected);
			if (selected != 0)
			{
				BUtilityClass.LOG.trace("feature selected: " + i);
				selectFeature(i);
			}
			mask <<= 1;
		}
	}
	
	/**
	 * Inverse of setFeatures: features 0 and 2 ticked give 1 | 4 = 5, and only ordinals 0 to 7 are
	 * checked.
	 */
	public int getFeatures()
	{
		int features = 0;
		int mask = 1;
		
		for (int i = 0; i < 8; i++)
		{
			if (isFeatureSelected(i))
				features |= mask;
				
			mask <<= 1;
		}
		
		return features;
	}
	
	private final void selectFeature(int featureNumber)
	{
		// Matching is by lexicon display text, because the check list holds that text rather than
		// tags; featuresEnum must already be set by showFeatures.
		String enumTag = featuresEnum.get(featureNumber).getTag();
		String featureToSelect = getLexicon().get(enumTag);
		
		BUtilityClass.LOG.trace("Selecting feature: " + featureToSelect);
		
		ListSelection selection = featuresList.getSelection();
		for (int i = 0; i < featuresList.getItemCount(); i++)
		{
			if (((String)featuresList.getItem(i)).equals(featureToSelect))
				selection.select(i);
		}
		
		featuresList.setSelection(selection);
	}
	
	private final boolean isFeatureSelected(int featureNumber)
	{
		// The first list entry whose text matches decides; a feature not in the list counts as
		// unselected.
		String enumTag = featuresEnum.get(featureNumber).getTag();
		String featureToSelect = getLexicon().get(enumTag);
		
		BUtilityClass.LOG.trace("featureToSelect: " + featureToSelect);
		
		for (int i = 0; i < featuresList.getItemCount(); i++)
		{
			if (((String)featuresList.getItem(i)).equals(featureToSelect))
				return featuresList.isSelected(i);
		}
		
		return false;
	}
	
	String xmlPath;	
	BWidget[] panes;
	ToggleCommandGroup saveItemGroup;
	BRadioButton rbNewItem;
	BRadioButton rbNewVersion;
	BListDropDown lddLibraryName;
	/**
	 * Holds library ords in the same order as the names in lddLibraryName, so one index serves
	 * both lists.
	 */
	BList ltLibPaths;
	
	BButton btNewLibrary;
	
	BButton btBrowse_parentFolder;
	BCheckBox cb_save_as_default;
	
	BTextField tfParentFolderPath;
	
	BBorderPaneEx bpeDetails;
	
	BTextField tfName;
	BTextField tfVersion;
	BTextField tfAttachment;
	BTextField tfLibraryPath;
	BTextEditorPane taDescription;
	BEnumDropDown eddType;
	private BEnumRange featuresEnum;
	BCheckList featuresList;
	BList ltAttachments;
	BButton btAdd;
	BButton btRemove;
	BButton btBrowse;
	BButton btOk;
	BButton btCancel;
	BButton btBrowseLib;
	/**
	 * Attachments last loaded by initDialogAsPerSelectedLib, from the item or from the library
	 * entry.
	 */
	BOrd[] attachment;
	BButton btHelp;
	
	/**
	 * 0 for a new item, otherwise the validateUUID result; 2 marks an existing library entry.
	 */
	int nType;
	int appCategory;
	/**
	 * Bitmask of application features, one bit per feature ordinal 0 to 7.
	 */
	int appFeatures;
	
	Object parent;
	Object relObjectRef;
	BDialog thisDialog;
	String itemName;
	/**
	 * True only after OK passes every check; read by getStatus.
	 */
	boolean bStatus;
	String version;
	String sStationOrd;
	BWbShell shell;
	String sDefaultLibPath;	
	/**
	 * Folder whose libraries fill the drop-down; OK copies it to the sidebar's static path.
	 */
	String sParentPath;
	private boolean isNIFolderModified;
	String selectedLibPath;
	String selectedParentPath;
	BAppLibrary appLib;
}

/*
 * Shows and edits the details of a library item (name, version, description, application category,
 * feature flags, device-class bytes and attachments) and writes changes back to the item.
 * doLoadValue builds the widgets from an XML layout, and makeStaticReferences then looks them up
 * by name, fills them from the item and subscribes listeners that enable Save and mark the view
 * modified. A Save click calls saveValue, and doSaveValue runs saveApplicationDetails inside a
 * progress dialog worker. That method validates the input, writes only the fields that differ,
 * flags the item as modified and then notifies engineering mode. A separate thread then finishes
 * the progress and resets the view. The fields logic, rootLibItem, worker, deviceType,
 * bAttModified and featuresEnum are shared between loading, the listeners and saving.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.LimitTextController;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BLibBogFile;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.file.types.bog.BBogSpace;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListSelection;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * BApplicationDetails class handles the Application details view objects.
 */
public class BApplicationDetails extends BSpyderComponentView implements IStaticReferenceCallback
{	
	/**
	 * Type declaration
	 */
	public static final Type TYPE = Sys.loadType(BApplicationDetails.class);
	
	/**
	 * Refers to this view itself; set in doLoadValue so that the anonymous and inner listeners can
	 * reach the view's Save button and modified state.
	 */
	BApplicationDetails objView;
	private BLabel lblTitle;
	private BLabel lblDescription;
	private BLabel lblMode;
	private BImage imgMode;	
	BTextField tfName, tfVersion;
	BTextField tfDeviceClass4; //only used when XL10 profile is active
	BTextField tfDeviceClass5; //only used when XL10 profile is active
	BTextEditorPane tfDescription;
	BEnumDropDown eddType;
	/**
	 * Text of the type drop-down's selected item as of the last load or successful save; a failed
	 * engineering-mode check during save puts this value back into the drop-down.
	 */
	private String deviceType;
	/**
	 * Feature sub-range for the category currently shown; it stays null until showFeatures loads
	 * one, and isFeatureSelected treats null as no features.
	 */
	private BEnumRange featuresEnum;
	BButton btSave, btRefresh;
	BCheckList featuresList;
	BLabel lbAttachment, lbNote;
	BTextField tfAttachment;
	BButton btBrowse;
	BButton btAdd;
	BButton btRemove;
	BList ltAttachments;
	BOrd[] attachment;
	/**
	 * Set by Add and Remove; save rewrites the item's attachments only when this is true.
	 */
	boolean bAttModified;
	BWbShell shell;
	BWbProfile profile;
	BILibItem logic;
	Lexicon lx;
	/**
	 * Created anew for each save and set back to null by the clean-up thread once the save
	 * finishes.
	 */
	private BApplicationDetails.SaveDetailsWorker worker;
	/**
	 * Gets type of current object
	 */
	public Type getType(){ return TYPE; }
	/**
	 * Shared by all instances; reads the category and feature enum definitions from
	 * ApplicationEnums.xml inside this module.
	 */
	public static BAXUtil objAXUtil = new BAXUtil("local:|module://" + TYPE.getModule().getModuleName()
			+ "/com/honeywell/honeywellSLATE/xl10Controller/ui/ApplicationEnums.xml");
	String xmlPath;
	/**
	 * Widgets built from the layout XML; panes[0] becomes the bordered main content.
	 */
	BWidget[] panes;
	/**
	 * Top of the item's library tree, resolved on load; component-event handling and save both use
	 * it.
	 */
	BILibItem rootLibItem;

	public BApplicationDetails(){init();}

	/**
	 * Resets the view state to its defaults; the lexicon is the one for this module and supplies
	 * the progress and message texts.
	 */
	private final void init() {
		xmlPath = "local:|module://" + TYPE.getModule().getModuleName()
				+ "/com/honeywell/honeywellSLATE/xl10Controller/ui/AppDetConfigViewLayout.xml";
		objView = null;
		deviceType = null;
		bAttModified = false;
		rootLibItem = null;
		lx = Lexicon.make(TYPE.getModule().getModuleName());
	}
	/**
	 * Runs the real save under the progress dialog; doCancel does nothing, so cancelling does not
	 * stop a save already running.
	 */
	class SaveDetailsWorker extends BSpyderProgressDialog.Worker {
		public void doRun() throws Exception {
	        saveApplicationDetails();
        }

        public void doCancel() throws Exception {}
}

/**
 * For an item inside a Spyder device, but not the device itself, the device's common toolbar
 * object builds the toolbar around the default one; every other item gets the default toolbar. The
 * root is looked up again here rather than read from the field.
 */
public BToolBar getViewToolBar(){
	BILibItem rootLibItem = BUtilityClass.getRootLibItem(logic);
	if (rootLibItem != null && (rootLibItem instanceof ISpyderDevice) && !(logic instanceof ISpyderDevice)) {
		return (((ISpyderDevice)rootLibItem).getCommonViewToolBarObject().getViewToolBar(this,super.getViewToolBar()));
	} else {
		return super.getViewToolBar();
	}
}

/**
 * Events are forwarded only when the root is a Spyder device that is not loaded, together with the
 * header labels and image so the base view can update the header.
 */
public void handleComponentEvent(BComponentEvent event){
	if(rootLibItem!=null && (rootLibItem instanceof ISpyderDevice) && !rootLibItem.getLoaded())
		super.handleComponentEvent(event,(ISpyderDevice)rootLibItem,lblTitle,lblDescription,lblMode,imgMode);
}
/**
 * doLoadValue method loads the Application details
 * @param object BObject
 * @param context Context
 */
protected void doLoadValue(BObject object, Context context) throws Exception
{
		// The base class loads first, before this view replaces its content below.
		super.doLoadValue(object,context);
		logic = (BILibItem) object;
		objView = this;
		lblTitle = new BLabel();
		lblDescription = new BLabel();
	    lblMode = new BLabel();		    
	    imgMode = BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/icons/engineering_view.png"));	 
		rootLibItem = BUtilityClass.getRootLibItem(logic); 
  		// Both the root device and its mode component are watched, with ids 0 and 1, so that mode
  		// changes reach handleComponentEvent.
  		if( (rootLibItem instanceof ISpyderDevice) ) {
  			registerForComponentEvents((BComponent)rootLibItem,0);
  			registerForComponentEvents(((IDeviceMode)rootLibItem).getObjPiranhaMode(),1);
  		}
		// For a device, the item name is taken from the component's slot name before the fields
		// are filled from it.
		if (logic instanceof ISpyderDevice)
		{
			String name = ((BComponent)logic).getName();
			logic.setItemName(name);
		}
		// The shell must be set before layout assignment, because makeStaticReferences reads the
		// profile from it.
		shell = BWbShell.getWbShell(this);
        xmlPath = "local:|module://" + TYPE.getModule().getModuleName()
        		+ "/com/honeywell/honeywellSLATE/xl10Controller/ui/AppDetConfigViewLayout.xml";
	    // eddType is assigned only in makeStaticReferences, so doParentAssignment must have led to
	    // that callback before the drop-down is read on the next lines.
	    BLayoutUtil objLayoutUtil = new BLayoutUtil(xmlPath);
	    panes =objLayoutUtil.initPanes();
	    btSave = new BButton("Save");
	    btRefresh = new BButton("Refresh");
	    objLayoutUtil.doParentAssignment(this);
		deviceType = (eddType.getList().getSelectedItem()).toString();
		BFlowPane footerPane = new BFlowPane (javax.baja.ui.enums.BHalign.right, 15, 15);
		footerPane.add("refresh", btRefresh);
		footerPane.add("save", btSave);
		BBorderPane borderPane = new BBorderPane();
		BEdgePane mainPane = new BEdgePane();
		borderPane.setContent(panes[0]);
		borderPane.setBorder(BBorder.DEFAULT);
		mainPane.setCenter(borderPane);	
		mainPane.setBottom(footerPane);
	    String mode = ""; 
	    String description="";
	    // A loaded root gets a fixed "Engineering Mode" header; otherwise the root is cast to a
	    // Spyder device and its toolbar object sets the header from the current mode.
	    if(rootLibItem.getLoaded()) {
	    	mode = "Engineering Mode";
	    	description = "";
	    	imgMode = BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/icons/engineering_view.png"));			
			lblMode.setImage(imgMode);
	    	lblDescription.setText(description);
	    	lblTitle.setText(mode);
	    	lblTitle.setFont(BFont.make("bold 12pt"));
	    }
	    else {
	    	((ISpyderDevice)rootLibItem).getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle, lblDescription, lblMode, imgMode);
	    }
		// The header grid holds the brand logo, the mode image label, the title and the
		// description.
		BEdgePane border = BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/icons/brand_logo.png"))), lblMode, lblTitle, lblDescription);
		BSplitPane split = new BSplitPane();
		split.setWidget1(border);
		split.setWidget2(mainPane);
		split.setOrientation(BOrientation.vertical);
		// The vertical split keeps the header above the form at a fixed divider that the user
		// cannot move.
		split.setDividerPosition(3);
		split.setMoveableDivider(false);
		setContent(split);

}
/**
 * doSaveValue method saves the application details.
 * @param object BObject
 * @param context Context
 * @return object BObject
 */
protected BObject doSaveValue(BObject object, Context context) throws Exception
{
	// The actual save runs in the worker behind a progress dialog
	worker = new SaveDetailsWorker();
	// Non-modal progress dialog at x 500, y 300, sized 250 by 130.
	BSpyderProgressDialog BSPD = new BSpyderProgressDialog(this, "Save Value", worker, null, false);
	BSPD.setBounds(500, 300, 250, 130);
	BSPD.startProgress();
	
	// Returns at once with the object unchanged; the item is written by the worker, not here.
	return object;
}

private final BObject saveApplicationDetails() {
	
	BObject bobjLogic = (BObject) logic;
	try {
		
		worker.updateProgress(lx.getText("saveProgress.start"));
		
	BUtilityClass.LOG.trace("Save button clicked");
	try {
		// Both the transfer check and the engineering-mode checks can end in
		// LocalizableRuntimeException. The catch closes the progress, shows the message, restores
		// the drop-down to deviceType and disables Save without writing anything.
		BUtilityClass.isDownloadOrUploadInProgress((BComponent)logic);
		BILibItem rootLibItem = BUtilityClass.getRootLibItem((BILibItem)bobjLogic);
		// A macro is checked directly; a device is checked through its "ControlProgram" child, and
		// only when the registry reports the device in engineering mode.
		if (rootLibItem != null && logic instanceof BIMacro)
			((BIMacro) logic).isInEngineeringMode(BLogicModifiedEnum.xl10_ApplicationDetailsChanged,null);
		else if (logic instanceof ISpyderDevice && SpyderRegistry.isDeviceInEnggMode((ISpyderDevice)rootLibItem))
			((BIMacro)((BComponent)logic).get("ControlProgram")).isInEngineeringMode(BLogicModifiedEnum.xl10_ApplicationDetailsChanged,null);

	} catch (LocalizableRuntimeException exp) {
		worker.forceClose();
		BDialog.error(this, "Error" , exp.getMessage());
		eddType.getList().setSelectedItem(deviceType);
		btSave.setEnabled(false);
		return bobjLogic;
	}

	// Progress steps 30, 60, 70, 90 and 100 mark the stages of the save.
	worker.updateProgress(30); 
	
	// For an XL10 application, device classes 4 and 5 must parse as hex and be exactly two
	// characters. For example "0A" passes, "G1" fails the parse, and "A" parses but fails the
	// length check; either failure returns before anything is written.
	if ((profile instanceof BWbXL10Profile) && (logic instanceof BIApplication)) {
		worker.updateProgress(lx.getText("validate.pgmID"));
		String dc4 = tfDeviceClass4.getText();
		String dc5 = tfDeviceClass5.getText();
		try {
			Integer.parseInt(dc4, 16);
			Integer.parseInt(dc5, 16);
		} catch (Exception exp) {
			worker.forceClose();
			BDialog.error(this, "Program ID's Device class values in Program-id must be in hexadecimal format.");
			return bobjLogic;
		}
		if ((dc4.length() != 2) || (dc5.length() != 2)) {
			worker.forceClose();
			BDialog.error(this, "Values entered in P-ID fields should be of two characters each.");
			return bobjLogic;
		}
	}

	// Collects whether any field was written, which decides the closing notification.
	boolean sendEvent=false;
	// Trimmed texts are compared, so changes made only of whitespace are ignored; the name is
	// stored as typed.
	if(logic.getItemName().trim().compareTo(tfName.getText().trim())!=0 )
	{
		worker.updateProgress(lx.getText("rename.start"));
		logic.setModifiedFlag(2); //change the modified flag to "modified"
		logic.setItemName(tfName.getText());
		sendEvent=true;
		worker.updateProgress(lx.getText("rename.complete"));
	}
	// Unlike the name, the description is stored trimmed.
	if (logic.getDescription().trim().compareTo(tfDescription.getText().trim()) != 0) {
		worker.updateProgress(lx.getText("descriptionChange.start"));
		logic.setModifiedFlag(2); //change the modified flag to "modified"
		logic.setDescription((tfDescription.getText()).trim());
		sendEvent = true;
		worker.updateProgress(lx.getText("descriptionChange.end"));
	}
	if (logic instanceof BIApplication) {
		worker.updateProgress(lx.getText("save.appTypeStart "));
		int appFeatures = ((BIApplication)logic).getAppFeatures();
		int features = getFeatures();
		// A change of category or feature mask sets flag 1 on the item and on each ancestor that
		// is a library item, stopping at the first parent that is not one, or at null.
		if ((((BIApplication)logic).getLogicCategory() != eddType.getSelectedOrdinalFromList()) || (appFeatures != features)) {
			logic.setModifiedFlag( 1 );
			BComponent folder = (BComponent) ((BComponent) logic).getParent();
			while ( (folder != null) && (folder instanceof BILibItem) ) {
				((BILibItem)folder).setModifiedFlag( 1 );
				folder = (BComponent) folder.getParent();
			}
			// The chosen ordinal and the feature mask are also pushed to a Spyder root as its
			// device template, and its status is set to 4.
			int changed = eddType.getSelectedOrdinalFromList();
			((BIApplication)logic).setLogicCategory( changed );
			((BIApplication)logic).setAppFeatures( features );
			if (rootLibItem instanceof ISpyderDevice) {
				((ISpyderDevice)rootLibItem).setDeviceTemplate(changed,features);
				((ISpyderDevice)rootLibItem).setDeviceStatus(4);
			}
			sendEvent = true;
			worker.updateProgress(lx.getText("save.appTypeEnd"));
		}

		// Recomputes the stored device class the same way as on load and compares it
		// case-insensitively with the fields. For example, folders "" and "1a:2b" give "1a" and
		// "2b", so a field holding "1A" counts as unchanged. On any difference, "dc4:dc5" is
		// written into every folder.
		if (profile instanceof BWbXL10Profile) {
			BINIFolder[] niFol = ((BIApplication)logic).getNIFolders();
			String str = null;
			for ( int i=0; i<niFol.length; i++) {
				String devclass = niFol[i].getDeviceClass();
				if (!"".equals(devclass))
					str = devclass;		//just get the last non -empty string.
			}
			// With no folders, or only empty classes, the default is "00:00".
			if ( str == null )
				str = "00:00";
			String devclass4 = str.substring(0, str.indexOf(':'));
			String devclass5 = str.substring(str.indexOf(':') + 1);
			if ( !devclass4.equalsIgnoreCase(tfDeviceClass4.getText().trim()) || !devclass5.equalsIgnoreCase(tfDeviceClass5.getText().trim())) {
				logic.setModifiedFlag( 1 );
				for ( int i=0; i<niFol.length; i++) {
					niFol[i].setDeviceClass(tfDeviceClass4.getText() + ':' + tfDeviceClass5.getText());
				}
				sendEvent = true;
			}
		}
	}
	worker.updateProgress(60);
	// Attachments are rewritten only for a loaded item that is its own root and only after Add or
	// Remove. The old list is cleared and then rebuilt from the list widget's strings, in order.
	if(logic.isLoaded() && (BUtilityClass.getRootLibItem(logic)==logic)&& bAttModified)
	{
		worker.updateProgress(lx.getText("save.attachmentStart"));
		logic.setAttachments(null);
		logic.setModifiedFlag(2);
		BOrd[] attFileOrds;
		attFileOrds = new BOrd[ltAttachments.getItemCount()];
		for(int i = 0; i < ltAttachments.getItemCount(); i++)
		{
			attFileOrds[i] = BOrd.make((String)ltAttachments.getItem(i));
			BUtilityClass.LOG.trace("Save Attachment - " + ltAttachments.getItem(i));
		}
		logic.setAttachments(attFileOrds);
		// The library path is the bog file's absolute ord cut just before the last "UserDefined",
		// which also drops the separator in front of it; for example "a/b/UserDefined/c" gives
		// "a/b".
		String libOrd =(((BLibBogFile)(((BBogSpace)((BComponent)logic).getComponentSpace()).getBogFile())).getAbsoluteOrd()).toString();
		libOrd = libOrd.substring(0,libOrd.lastIndexOf("UserDefined")-1);
		BUtilityClass.LOG.trace("libPath == " + libOrd);
		BAppLibrary appLib = new BAppLibrary(libOrd);
		appLib.handleAttachments(logic);
		sendEvent = true;
		worker.updateProgress(lx.getText("save.attachmentEnd"));
		worker.updateProgress(70);
	}
	// After any write, the engineering-mode notification runs with the same rules as the
	// pre-check. deviceType is updated so that a later failed save restores this choice.
	if(sendEvent)
	{
		BILibItem rootLibItem = BUtilityClass.getRootLibItem((BILibItem)bobjLogic);
		if (rootLibItem != null && logic instanceof BIMacro)
			((BIMacro) logic).isInEngineeringMode(BLogicModifiedEnum.xl10_ApplicationDetailsChanged,null);
		else if (logic instanceof ISpyderDevice && SpyderRegistry.isDeviceInEnggMode((ISpyderDevice)rootLibItem))
			((BIMacro)((BComponent)logic).get("ControlProgram")).isInEngineeringMode(BLogicModifiedEnum.xl10_ApplicationDetailsChanged,null);
		deviceType = (eddType.getList().getSelectedItem()).toString();
		worker.updateProgress(lx.getText("save.AppDetails"));
		BUtilityClass.LOG.trace("Application details are saved");
	}
	else{
		worker.updateProgress(lx.getText("save.AppNotModified"));
		BUtilityClass.LOG.trace("None of the Application details are modified");
	}
	
	worker.updateProgress(90);
	// Save stays disabled until the next edit.
	btSave.setEnabled(false);
	return bobjLogic;
	} 
	finally { // clean-up runs on a separate thread once saving ends
		new Thread(){
			public final void run() {
				super.run();
				worker.updateProgress(100);
				if (!(logic instanceof BIApplication)){
					eddType.setEnabled(false);
					featuresList.setEnabled(false);
					lbNote.setVisible(false);
					eddType.removeAllItems();
					if ( logic instanceof BIMacro )
						eddType.getList().addItem("Macro");
					else
						eddType.getList().addItem("Device");
					eddType.getList().setSelectedIndex(0);
				}
				clearModified();
				worker = null;
			}
		}.start();
	}	
}

	/**
	 * Receives the root layout widget from the layout callback; the widgets are found by their
	 * layout names, and only direct children get left-aligned labels.
	 */
	public void makeStaticReferences(BWidget widget) 
	{
		MyWidgetSubscriber subscriber = new MyWidgetSubscriber();
		BWidget[] children = widget.getChildWidgets();
		
		for( int i=0; i<children.length; i++) 
			if (children[i] instanceof BLabel && !(children[i] instanceof BButton)) ((BLabel) children[i]).setHalign(javax.baja.ui.enums.BHalign.left);
		tfName = (BTextField) widget.get("tf_name");
		((BStringTextField)tfName).setMaximumLength(25); //Max size for App Name is limited to 25 Characters
		tfVersion = (BTextField) widget.get("tf_version"); 
		tfDescription = (BTextEditorPane) widget.get("tf_description");
		// Read here and reused by save to decide whether the XL10 device-class rules apply.
		profile = shell.getProfile();
		// For an XL10 application, bytes 1 to 3 and 6 to 8 of the program id are fixed and shown
		// disabled; only bytes 4 and 5 can be edited.
		if (profile instanceof BWbXL10Profile && logic instanceof BIApplication) {
			//DeviceClass1-3: fixed values, not editable
			((BTextField) widget.get("tf_device_class1")).setEnabled(false);
			((BTextField) widget.get("tf_device_class1")).setText("90");
			((BTextField) widget.get("tf_device_class2")).setEnabled(false);
			((BTextField) widget.get("tf_device_class2")).setText("00");
			((BTextField) widget.get("tf_device_class3")).setEnabled(false);
			((BTextField) widget.get("tf_device_class3")).setText("0c");
			
			//DeviceClass-6: fixed value
			((BTextField) widget.get("tf_device_class6")).setEnabled(false);
	    	((BTextField) widget.get("tf_device_class6")).setText("03");
	    	
			//DeviceClass-7: fixed value
			((BTextField) widget.get("tf_device_class7")).setEnabled(false);
	    	((BTextField) widget.get("tf_device_class7")).setText("04");
			
			//DeviceClass-8: fixed value
			((BTextField) widget.get("tf_device_class8")).setEnabled(false);
	    	((BTextField) widget.get("tf_device_class8")).setText("38");
			
	    	//DeviceClass-4 and 5: editable, two hex characters each
	    	tfDeviceClass4 = (BTextField) widget.get("tf_device_class4");
			tfDeviceClass5 = (BTextField) widget.get("tf_device_class5");
			// The controllers limit both fields to two characters; whether they hold hex is
			// checked only at save.
			LimitTextController rc4 = new LimitTextController(2);
			LimitTextController rc5 = new LimitTextController(2);
			rc4.disableDefaultCheck(true);
			rc4.disableCharCheck(true);
			rc5.disableDefaultCheck(true);
			rc5.disableCharCheck(true);
			tfDeviceClass4.setController(rc4);
			tfDeviceClass5.setController(rc5);
			// Only the root macro item of its tree may edit the device classes; a nested
			// application shows them read-only.
			if ( BUtilityClass.getRootMacroItem((BIMacro)logic) != logic ) {
				tfDeviceClass4.setEnabled(false);
				tfDeviceClass5.setEnabled(false);
			}

		} else {
			//Hiding the device class column for non-XL10 profiles
			((BTextField) widget.get("tf_device_class1")).setVisible(false);
			((BTextField) widget.get("tf_device_class2")).setVisible(false);
			((BTextField) widget.get("tf_device_class3")).setVisible(false);
			((BTextField) widget.get("tf_device_class4")).setVisible(false);
			((BTextField) widget.get("tf_device_class5")).setVisible(false);
			((BTextField) widget.get("tf_device_class6")).setVisible(false);
			((BTextField) widget.get("tf_device_class7")).setVisible(false);
			((BTextField) widget.get("tf_device_class8")).setVisible(false);
			((BLabel) widget.get("lb_device_class")).setVisible(false);
		}
		// Name and version are shown here but cannot be edited; the description is limited to 1000
		// characters.
		tfName.setEnabled(false);
		LimitTextController rc = new LimitTextController(1000);
		rc.disableDefaultCheck(false);
		rc.disableCharCheck(true);
		tfDescription.getEditor().setController(rc);
		tfVersion.setEnabled(false); 
		eddType = (BEnumDropDown) widget.get("edd_type");
		featuresList = (BCheckList) widget.get("pane_features");
		BLabel featuresLbl = (BLabel) widget.get("lb_features");
		lbNote = (BLabel) widget.get("lb_note");
		// For an application, the drop-down is filled from "app_category" and set to the stored
		// category. The device classes are split from the folders by the same rule as save. The
		// feature list is then built for the category and checked from the stored mask.
		if ((logic instanceof BIApplication)) 
		{
			if ( BUtilityClass.getRootMacroItem((BIMacro)logic) != logic ) {
				eddType.setEnabled(false);
				featuresList.setEnabled(false);
				lbNote.setVisible(false);
			}
			objAXUtil.fillList("app_category", Lexicon.make(TYPE.getModule().getModuleName()), eddType, null);

			eddType.setSelectedOrdinalOfList(((BIApplication)logic).getLogicCategory());
			
			if (profile instanceof BWbXL10Profile) {
  			        BINIFolder[] niFol = ((BIApplication)logic).getNIFolders();
	  		  	    String str = null;
			          for ( int i=0; i<niFol.length; i++) {
        			          String devclass = niFol[i].getDeviceClass();
			          	  if (!"".equals(devclass))
			          		  str = devclass;		//just get the last non -empty string.
			          }
			          if ( str == null )
			              str = "00:00";
			          String devclass4 = str.substring(0, str.indexOf(':'));
			          String devclass5 = str.substring(str.indexOf(':') + 1);
			          tfDeviceClass4.setText(devclass4);
			          tfDeviceClass5.setText(devclass5);
			}
			featuresList.setMultipleSelection(true);
			showFeatures(((BIApplication)logic).getLogicCategory());
			setFeatures(((BIApplication)logic).getAppFeatures());
		}
		else
		{
			// For any other item, category and features are disabled and hidden, and the drop-down
			// holds a single "Macro" or "Device" entry.
			eddType.setEnabled(false);
			featuresList.setEnabled(false);
			lbNote.setVisible(false);

			featuresList.setVisible(false);
			featuresLbl.setVisible(false);
			eddType.removeAllItems();
			if (logic instanceof BIMacro)
		    	eddType.getList().addItem("Macro");
		    else
		    	eddType.getList().addItem("Device");
		    eddType.getList().setSelectedIndex(0);
		}
		tfName.setText(logic.getItemName());
		tfVersion.setText(logic.getVersion());
		tfDescription.setText(logic.getDescription());
		lbAttachment = (BLabel) widget.get("lb_attachment");
		tfAttachment = (BTextField) widget.get("tf_attachment");
		btBrowse = (BButton) widget.get("bt_browse");
		btAdd = (BButton) widget.get("bt_add");
		ltAttachments = (BList) widget.get("lt_attachments");
		btRemove = (BButton) widget.get("bt_remove");
		tfAttachment.setEditable(false);
		tfAttachment.setVisible(false);
		btBrowse.setVisible(false);
		// Attachments are shown only for a loaded item that is its own root. Otherwise their
		// widgets are hidden and the note moves up 63 pixels to close the gap.
		if(logic.isLoaded() && (BUtilityClass.getRootLibItem(logic)==logic))
		{
			attachment = logic.getAttachments();
			for(int i = 0; (attachment != null) && i < attachment.length; i++)
				ltAttachments.addItem(attachment[i].toString());
		}
		else
		{
			lbAttachment.setVisible(false);
			btAdd.setVisible(false);
			ltAttachments.setVisible(false);
			btRemove.setVisible(false);
			lbNote.setLocation(lbNote.getX(), lbNote.getY() - 63);
		}
		// Refresh reloads the item, which rebuilds the whole view, then clears the modified state
		// and disables Save.
		new WidgetSubscriber(){
			public final void actionPerformed(BWidgetEvent event) {			
				BUtilityClass.LOG.trace("Refresh button clicked");
		        objView.loadValue(((BObject)logic));
		        objView.componentNotInUse();
		        objView.clearModified();
		        btSave.setEnabled(false);	
			}
		}.subscribe(btRefresh);
		
		
    	// Remove does nothing on an empty list or without a selection; otherwise it drops the
    	// selected entries and marks the attachments changed.
    	new WidgetSubscriber()
    	{
    		public final void actionPerformed(BWidgetEvent event)
    		{
    			BUtilityClass.LOG.trace("Remove clicked");
    			if(ltAttachments.getItemCount() <= 0)
    				return;
    			else if(ltAttachments.getSelectedItem() != null)
    			{
    				bAttModified = true;
    				ltAttachments.removeSelectedItems();
    				objView.btSave.setEnabled(true);
    				objView.setModified();
    			}
    		}
    	}.subscribe(btRemove);
    	
    	new WidgetSubscriber()
    	{
    		public final void actionPerformed(BWidgetEvent event)
    		{	
    			
    			BUtilityClass.LOG.trace("Add clicked");
    			BOrd attFileOrd = BAppLibrary.selectFile(getWbShell(),true);
    			String  strInText = null;
                if ( attFileOrd != null )
					strInText = attFileOrd.toString();
    			if((strInText == null) || strInText.trim().compareToIgnoreCase("") == 0)
    				return;
    			else
    			{
    				for(int i = 0;i < ltAttachments.getItemCount(); i++)
    				{
    					String tempAttFileName;
    					tempAttFileName = tfName.getText() + "_" + BOrd.make(strInText.trim()).resolve().getFilePath().getName();
    					if (tempAttFileName.equals(BOrd.make((String)ltAttachments.getItem(i)).resolve().getFilePath().getName()))
    					{
            				BDialog.message(event.getWidget().getParentWidget(), lx.getText("Library.attachmentExists"));
    						return;
    					}
    					if(strInText.trim().equals((String)ltAttachments.getItem(i)))
    					{
	        				BDialog.message(event.getWidget().getParentWidget(), lx.getText("Library.attachmentExists"));
    						return;
    					}
    				}
    				bAttModified = true;
    				ltAttachments.addItem(strInText.trim());
    				objView.btSave.setEnabled(true);
    				objView.setModified();
    				return;
    			}
    		}
    	}.subscribe(btAdd);
	
		// Browse only copies the chosen ord into the hidden attachment field.
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				BUtilityClass.LOG.trace("Browse clickeddddd");
				BOrd attFileOrd = BAppLibrary.selectFile(getWbShell(),true);
				if ( attFileOrd != null ) {
					tfAttachment.setText(attFileOrd.toString());
					BUtilityClass.LOG.trace("Attachment path" + attFileOrd);
				}
			}
		}.subscribe(btBrowse);
			
		
	// The device-class fields exist only in the XL10 application case, hence the null check.
	if ( tfDeviceClass4 != null && tfDeviceClass5 != null ) {
	    subscriber.subscribe(tfDeviceClass4);
	    subscriber.subscribe(tfDeviceClass5);
	}
    // The shared subscriber turns edits in these widgets into an enabled Save and a modified view,
    // and it also handles the Save click.
    subscriber.subscribe(eddType.getList());
    subscriber.subscribe(featuresList);
    subscriber.subscribe(tfDescription.getEditor());
	subscriber.subscribe(tfName);
	subscriber.subscribe(tfVersion);
	subscriber.subscribe(btSave);
    // Save starts disabled, after the fields were filled, so that loading does not count as an
    // edit.
    btSave.setEnabled(false);
}

    /** 
     * This function is for showing features for selected app category
     * @param appCategory 
     */
    private final void showFeatures(int appCategory)
    {
    	// Category -1 or 0 leaves both the list and featuresEnum as they are.
    	if (appCategory == -1 || appCategory == 0) {
    		
    		return;
    	}
    	// Each ordinal in the category's sub-range adds one list entry, its tag looked up in the
    	// lexicon.
    	featuresEnum = objAXUtil.getEnumSubRangeFromXml("app_category",appCategory);
    	int[] i = featuresEnum.getOrdinals();
    	int numFeatures = i.length;
    	BUtilityClass.LOG.trace("numFeatures: " + numFeatures);
    	featuresList.removeAllItems();
    	for (int x = 0; x<numFeatures; x++)
    	{
    		featuresList.addItem(lx.get(featuresEnum.getTag(i[x])));
    	}
    }
    /**
     *  This function is for setting the features based on mask
     * @param mask bit mask of the selected features
     */
    private final void setFeatures(int mask)
    {
    	// Checks bits 0 to 7 of the mask. For example, mask 5 (binary 101) selects features 0 and
    	// 2.
    	int testMask = 1;
    	int selected = -1;
    	for (int i = 0; i<8; i++)
    	{
    		BUtilityClass.LOG.trace("mask: " + testMask);
    		selected = (mask & testMask);
    		BUtilityClass.LOG.trace("selected: " + selected);
    		if (selected != 0)
    		{
    			BUtilityClass.LOG.trace("feature selected: " + i);
    			selectFeature(i);
    		}
    		testMask = testMask << 1;
    	}
    }
    
    /**
     * This function will return features mask by iterating for list of selected features
     * @return features
     */
    private final int getFeatures()
    {
    	// The inverse of setFeatures: with features 0 and 2 checked, the result is 1 | 4 = 5. Only
    	// the low 8 bits are ever set.
    	int features = 0;
    	int mask = 1;
    	for (int i = 0; i<8; i++)
    	{
    		if (isFeatureSelected(i))
    		{
    			features = features | mask;
    		}
    		mask = mask << 1;
    	}
    	return features;
    }

    
    /** 
     * This method is used to select a feature by checking its feature mask index.
     * @param featureMaskIndex
     */
    private final void selectFeature(int featureMaskIndex)
    {
    	// Bit index i is taken as ordinal i of the sub-range. Entries are matched by their
    	// localized text, so every list item with that text is selected.
    	String tag = featuresEnum.get(featureMaskIndex).getTag();
    	String featureToSelect = lx.get(tag);
    	BUtilityClass.LOG.trace("Selecting feature: " + featureToSelect);
    	ListSelection listSel = featuresList.getSelection();
    	for(int i = 0;i < featuresList.getItemCount(); i++)
    	{
    		String currentFeature = (String)featuresList.getItem(i);
    		if(currentFeature.equals(featureToSelect))
    		{
    			listSel.select(i);
    		}
    	}
    	featuresList.setSelection(listSel);
    }
    
    /** 
     * This method is used to check whether a feature is selected by checking its feature mask index.
     * @param featureMaskIndex
     */
    private final boolean isFeatureSelected(int featureMaskIndex)
    {
    	// Without a loaded sub-range, nothing counts as selected, so getFeatures then returns 0.
    	if (featuresEnum == null)
    		return false;
    	String tag = featuresEnum.get(featureMaskIndex).getTag();
    	String featureToSelect = lx.get(tag);
    	BUtilityClass.LOG.trace("featureToSelect: " + featureToSelect);
    	// The first list item with matching text decides the result; if no item matches, the
    	// result is false.
    	for(int i = 0;i < featuresList.getItemCount(); i++)
    	{
    		String currentFeature = (String)featuresList.getItem(i);
    		if(currentFeature.equals(featureToSelect))
    		{
    			BUtilityClass.LOG.trace("Feature selected: " + featuresList.isSelected(i));
    			return featuresList.isSelected(i);
    		}
    	}
    	
    	return false;
    }

	public void validateComplete() {

		
	}
    /**
     * One instance is shared by all subscribed widgets and tells them apart by the event's source
     * widget.
     */
    private class MyWidgetSubscriber extends WidgetSubscriber {
        public void modified(BWidgetEvent event) {
        	BWidget w = event.getWidget();
            // For a macro item, changing the drop-down rebuilds the feature list for category
            // index + 1, so the second entry (index 1) shows category 2.
            if (w == eddType.getList() && (logic instanceof BIMacro)) {
            	int selectedIndex = eddType.getSelectedIndex() ;
            	showFeatures(selectedIndex + 1);
            }
        	if (w == featuresList) {
                objView.btSave.setEnabled(true);
        		
                objView.setModified();
        	}
        }

        /**
         * Any action outside the attachment list enables Save and marks the view modified; a Save
         * click then also calls saveValue with a null context, and errors are printed and shown in
         * a dialog.
         */
        public void actionPerformed(BWidgetEvent event)
        {
        	BWidget w = event.getWidget();
        	if(w != ltAttachments)
            {
        		objView.btSave.setEnabled(true);
            	objView.setModified();
            }
        		
            if(w == objView.btSave) {
            	try {
                	objView.saveValue(((BObject)logic) , null);
                }
                catch(Exception e) {
                	e.printStackTrace();
                    BDialog.error(event.getWidget().getParentWidget(), e.getMessage());
                }
            }
        }
        /**
         * Every keystroke in a subscribed widget counts as an edit.
         */
        public void keyTyped(BKeyEvent ev) {
            super.keyTyped(ev);
            objView.btSave.setEnabled(true);
            objView.setModified();
        }
    }
    
}

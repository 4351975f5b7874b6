/*
 * Builds and drives a modal dialog that creates a data-sharing binding between a source and a
 * destination BACnet device under the network that owns the given BBacnetNetMgmt. The widget tree
 * comes from a layout file. makeStaticReferences then binds the named widgets, sets default
 * visibility, wires the event subscribers and fills the device lists. From there each device,
 * object or type selection cascades through the subscribers to refill the controls that depend on
 * it. Bindable devices are configured by picking an existing object and property, while other
 * devices get a typed object id, a generated name and, for output types, a priority slot. On OK,
 * checkAndAddLink resolves or builds a BBacnetObjReference for each side, passes both to the
 * manager's addNewLinks and reports any error or warning text it returns.
 */
package com.honeywell.bacnetSLATE.dataSharing.ui;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * Implements IStaticReferenceCallback so the built widget tree can be handed back to
 * makeStaticReferences. Every control is kept in a field, and all later handlers read and toggle
 * those fields. Control visibility also serves as state that checkAndAddLink consults.
 */
public class BAddLinksDialog
    extends BDialog
    implements IStaticReferenceCallback
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.honeywell.bacnetSLATE.dataSharing.ui.BAddLinksDialog(504417615)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    public static final Type TYPE = Sys.loadType(BAddLinksDialog.class);
    public Type getType() { return TYPE; }
 /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	public static final Lexicon lx = BBacnetSpyder.lx;
	/**
	 * Widgets created by BLayoutUtil.initPanes. Element 0 is the root pane that createDialog
	 * returns and showAddBindingsDialog wraps in a canvas.
	 */
	private BWidget panes[];
	
	/**
	 * Shell of the parent widget. It decides whether help is enabled and is passed to
	 * WbMain.openHelp.
	 */
	private BWbShell objWbShell=null;
	/**
	 * Modal window built in showAddBindingsDialog. It is closed by Cancel, by a successful OK and
	 * by the no-device error.
	 */
	private BXL10Dialog dialog = null;
	/**
	 * One-column grid created in initFields. It must exist before showAddBindingsDialog adds the
	 * border pane to it, and it is also the owner passed to every error and warning dialog.
	 */
	private BGridPane mainPane;			//Main UI panel
	/**
	 * Border pane around the canvas that holds the layout content; it sits inside mainPane.
	 */
	private BBorderPane MainPane = null;
	
	private BButton btnOK = null;
	private BButton btnCancel = null;
	private BButton btnHelp = null;
	
	/**
	 * The device drop-downs share positions with deviceOrdList: item j of each is the display name
	 * at deviceOrdList index j. The selected index is therefore used directly to look up the
	 * device ORD.
	 */
	private BEnumDropDown eddSrcDeviceInstance = null;
	private BEnumDropDown eddSrcObjectInstance = null;
	private BEnumDropDown eddDesDeviceInstance = null;
	private BEnumDropDown eddDesObjectInstance = null;
	private BEnumDropDown eddDesObjectPriority = null;

	/**
	 * Property lists shown for bindable devices. They use single selection, reject duplicates and
	 * are filled from the object-to-properties maps.
	 */
	private BList blSrcProperty = null;
	private BList blDesProperty = null;

	/**
	 * Object-name text fields shown for non-bindable devices in place of the object drop-downs.
	 * Their text becomes the first half of the reference name.
	 */
	private BStringTextField tfSrcObjectInstance = null;
	private BStringTextField tfDesObjectInstance = null;
	/**
	 * Property drop-downs for non-bindable devices. fillInitialValues loads them with presentValue
	 * only and disables them.
	 */
	private BEnumDropDown eddSrcProperty = null;
	private BEnumDropDown eddDesProperty = null;
	
	private BLabel lblSrcProperty = null;
	private BLabel lblSrcObjectType = null;
	private BLabel lblSrcObjectId = null;
	private BLabel lblSrcPropertyNonBindable = null;
	private BLabel lblSrcObjectNameOptional = null;
	
	private BLabel lblDesProperty = null;
	private BLabel lblDesObjectType = null;
	private BLabel lblDesObjectId = null;
	private BLabel lblDesPropertyNonBindable = null;
	private BLabel lblDesObjectNameOptional = null;

	/**
	 * Object-type drop-downs for non-bindable devices. Their ordinals are BACnet object-type
	 * numbers, and they drive the name prefix and the destination priority choice.
	 */
	private BEnumDropDown eddSrcObjectType = null;
	private BEnumDropDown eddDesObjectType = null;
	/**
	 * Object-id fields whose absolute text is parsed as the object instance number.
	 */
	private BFloatTextField ftfSrcObjectId = null;
	private BFloatTextField ftfDesObjectId = null;

	/**
	 * Supplies the network (its parent), the component space used to resolve device ORDs,
	 * addNewLinks and the value reload.
	 */
	private BBacnetNetMgmt linkManager = null;
	/**
	 * One two-element list per device: index 0 holds the device handle ORD and index 1 the display
	 * name. Rebuilt by fillInitialValues.
	 */
	private ArrayList deviceOrdList = null;
	/**
	 * Maps each object name to an ArrayList of property names for the selected source device, as
	 * built by LinkUtil. changeSrcProperty reads it using the selected object name as key.
	 */
	private Map srcNwObjsNProps = null;
	/**
	 * The same kind of map for the destination device, built with the flag false and read by
	 * changeDesProperty.
	 */
	private Map desNwObjsNProp = null;
	
	/**
	 * Set by any key typed in the name field. It is cleared when focus leaves with only the prefix
	 * left. While it is set, setObjectName stops overwriting the name.
	 */
	private boolean enteredSrcObjName; // this is used to identify if user has given custom name for the src object.
	private boolean enteredDestObjName; // this is used to identify if user has given custom name for the dest object.
	
	public BAddLinksDialog()
	{
		// Only resets fields and creates mainPane; the widgets are bound later, in
		// makeStaticReferences.
		initFields();
	}

	/**
	 * Opens the modal dialog for the given parent widget, layout file and manager. linkManager and
	 * objWbShell are assigned before createDialog builds the widgets, because setup reads both:
	 * filling the device list needs the manager's network, and the help button checks the shell
	 * type.
	 */
	public void showAddBindingsDialog( BWidget parent, String strFile, BBacnetNetMgmt parentMgr)
	{
		objWbShell = (BWbShell) parent.getShell();
		this.linkManager=parentMgr;
		BCanvasPane cp;
		BWidget contentAddBindingsDialog = createDialog(strFile);
		
		cp = new BCanvasPane();
	    // The canvas takes the content's own size, so the border pane and the dialog size to it.
	    cp.setViewSize( BSize.make( contentAddBindingsDialog.getWidth(), contentAddBindingsDialog.getHeight()  ));
	    cp.add("MyContent",contentAddBindingsDialog);
		
		MainPane = new BBorderPane( cp);
		
		mainPane.add("ActualDialog",MainPane);
		mainPane.setHalign(BHalign.center);
		mainPane.setValign(BValign.top);
			
		
		// Modal, non-resizable dialog titled Add Bindings, wrapped around mainPane.
		dialog = new BXL10Dialog( parent, "Add Bindings", true , mainPane);  //modal
		dialog.setResizable( false);
		dialog.setScreenSizeToPreferredSize();

    // Opened at screen position 300,150, with 15 pixels added to the preferred width and 50 to the
    // preferred height.
    dialog.open(300, 150, (dialog.getPreferredWidth()+15), (dialog.getPreferredHeight()+50) );
	}

	/**
	 * Builds the widget tree from the layout file, registers this dialog as the assignment target
	 * and returns the root pane panes[0]. A layout exception is only printed.
	 */
	public BWidget createDialog (String strFile)
	{
			try
			{
  			BLayoutUtil layout = new BLayoutUtil(strFile);
  			panes = layout.initPanes();
  			layout.doParentAssignment(this);
			}catch(Exception e)
			{
        e.printStackTrace();
      }
			
			return panes[0];
	}

	/**
	 * Binds each control by its layout slot name and left-aligns direct label children. It then
	 * runs defaults, subscribers and the initial fill in that order. Subscribers must exist before
	 * fillInitialValues, whose selection events rely on them to cascade into the object and
	 * property controls. A RuntimeException, such as a class cast from a widget of another type,
	 * is only traced, and the steps after it do not run.
	 */
	@Override
	public void makeStaticReferences(BWidget parent)
	{
		
		try
		{	
			BWidget[] children = parent.getChildWidgets();
			
			// Only direct children of the parent are realigned; labels nested deeper keep their
			// alignment.
			for (int i = 0; i < children.length; i++)
			{
				if (children[i] instanceof BLabel)
					((BLabel)children[i]).setHalign(BHalign.left);
			}
			
			// These names must match the slot names used in the layout file.
			eddSrcDeviceInstance = (BEnumDropDown) parent.get("edd_SrcDeviceInstance");
			eddSrcObjectInstance = (BEnumDropDown) parent.get("edd_SrcObjectInstance");
			eddDesDeviceInstance = (BEnumDropDown) parent.get("edd_DesDeviceInstance");
			eddDesObjectInstance = (BEnumDropDown) parent.get("edd_DesObjectInstance");
			lblSrcObjectNameOptional = (BLabel) parent.get("lb_SrcObjectNameOptional");
			lblDesObjectNameOptional = (BLabel) parent.get("lb_DesObjectNameOptional");
			tfSrcObjectInstance = (BStringTextField) parent.get("tf_SrcObjectInstance");
			eddSrcProperty = (BEnumDropDown) parent.get("edd_SrcProperty");
			tfDesObjectInstance = (BStringTextField) parent.get("tf_DesObjectInstance");
			eddDesProperty = (BEnumDropDown) parent.get("edd_DesProperty");
			lblSrcProperty = (BLabel) parent.get("lb_SrcProperty");
			lblDesProperty = (BLabel) parent.get("lb_DesProperty");
			blSrcProperty = (BList) parent.get("bl_SrcProperty");
			blDesProperty = (BList) parent.get("bl_DesProperty");
			lblSrcObjectType = (BLabel) parent.get("lb_SrcObjectType");
			eddSrcObjectType = (BEnumDropDown) parent.get("edd_SrcObjectType");
			lblSrcObjectId = (BLabel) parent.get("lb_SrcObjectId");
			ftfSrcObjectId = (BFloatTextField) parent.get("ftf_SrcObjectId");
			lblSrcPropertyNonBindable = (BLabel) parent.get("lb_SrcPropertyNonBindable");
			lblDesObjectType = (BLabel) parent.get("lb_DesObjectType");
			eddDesObjectType = (BEnumDropDown) parent.get("edd_DesObjectType");
			lblDesObjectId = (BLabel) parent.get("lb_DesObjectId");
			ftfDesObjectId = (BFloatTextField) parent.get("ftf_DesObjectId");
			lblDesPropertyNonBindable = (BLabel) parent.get("lb_DesPropertyNonBindable");
			eddDesObjectPriority = (BEnumDropDown) parent.get("edd_DesObjectPriority");
			btnHelp = (BButton) parent.get("bb_Help");
			btnOK = (BButton) parent.get("bb_Ok");
			btnCancel = (BButton) parent.get("bb_Cancel");
		
			setDefaultProperties();
			
			instantiateSubscribers();

			fillInitialValues();
		}catch(final RuntimeException e)
		{
			BUtilityClass.LOG.trace( "Error : "+ e.getMessage());
		}
				
	}
	
	/**
	 * Starts in bindable mode: object drop-downs and property lists visible, all third-party
	 * controls hidden. changeUIForSourceDevice and changeUIForTargetDevice later flip these per
	 * device.
	 */
	private final void setDefaultProperties()
	{
		/*-------------------------------------------------------------------
		 * by default the controls for a 'bindable' device are visible
		 * (device instance, object instance, property list);
		 * the controls for a 3rd party device are hidden explicitly
		 *-------------------------------------------------------------------*/
		
		eddSrcDeviceInstance.setVisible(true);
		eddSrcObjectInstance.setVisible(true);
		tfSrcObjectInstance.setVisible(false);
		eddDesDeviceInstance.setVisible(true);
		eddDesObjectInstance.setVisible(true);
		tfDesObjectInstance.setVisible(false);
		
		blSrcProperty.setVisible(true);
		eddSrcProperty.setVisible(false);
		
		blDesProperty.setVisible(true);
		eddDesProperty.setVisible(false);
	
		blSrcProperty.setMultipleSelection(false);
		blSrcProperty.setDuplicateEnabled(false);
		
		blDesProperty.setMultipleSelection(false);
		blDesProperty.setDuplicateEnabled(false);
		
		lblSrcObjectNameOptional.setVisible(false);
		lblDesObjectNameOptional.setVisible(false);
		// Smaller font for the optional-name hint labels.
		lblSrcObjectNameOptional.setFont(BFont.make("sans-serif",9));
		lblDesObjectNameOptional.setFont(BFont.make("sans-serif",9));
		
		
		// Numeric input with precision check 0. checkAndAddLink parses the text with
		// Integer.valueOf, so text that is not a plain integer ends in its catch block.
		ftfSrcObjectId.setNumeric(true);
		ftfSrcObjectId.setPrecisionCheck(0);
		ftfDesObjectId.setNumeric(true);
		ftfDesObjectId.setPrecisionCheck(0);
		
		lblSrcObjectType.setVisible(false);
		eddSrcObjectType.setVisible(false);
		lblSrcObjectId.setVisible(false);
		ftfSrcObjectId.setVisible(false);
		lblSrcPropertyNonBindable.setVisible(false);
		eddSrcProperty.setVisible(false);

		lblDesObjectType.setVisible(false);
		eddDesObjectType.setVisible(false);
		lblDesObjectId.setVisible(false);
		ftfDesObjectId.setVisible(false);
		lblDesPropertyNonBindable.setVisible(false);
		eddDesProperty.setVisible(false);
		eddDesObjectPriority.setVisible(false);
		// Help is enabled only when the shell is a BNiagaraWbFrame.
		if (objWbShell instanceof BNiagaraWbFrame)
			btnHelp.setEnabled(true);
		else
			btnHelp.setEnabled(false);
	}
	
	
	
	/**
	 * Populates the device drop-downs from the network and forces a first selection on each so the
	 * cascade fills objects and properties. It then loads the fixed type, property and priority
	 * choices. With no devices, everything is disabled and the method returns before any fixed
	 * choices are added.
	 */
	private final void fillInitialValues()
	{
		deviceOrdList = getListOfDeviceAndOrd();
		int nDeviceCount = deviceOrdList.size();
		eddSrcDeviceInstance.removeAllItems();
		eddDesDeviceInstance.removeAllItems();
		eddSrcObjectInstance.removeAllItems();
		eddDesObjectInstance.removeAllItems();
		blSrcProperty.removeAllItems();
		blDesProperty.removeAllItems();
		
		// Empty network: all device, object and property controls are disabled, and
		// checkAndAddLink later reports NoStationDevice.
		if (nDeviceCount <= 0)
		{
			eddSrcDeviceInstance.setEnabled(false);
			eddDesDeviceInstance.setEnabled(false);
			eddSrcObjectInstance.setEnabled(false);
			eddDesObjectInstance.setEnabled(false);
			blSrcProperty.setEnabled(false);
			blDesProperty.setEnabled(false);
			return;
		}
		// Ordinal j equals the list index, which keeps each drop-down in step with deviceOrdList.
		for (int j = 0; j < nDeviceCount; j++)
		{
			List innerList = (List)deviceOrdList.get(j);
			eddSrcDeviceInstance.addItem(innerList.get(1), j);
			eddDesDeviceInstance.addItem(innerList.get(1), j);
		}
		// force to put a default value
		if (eddSrcDeviceInstance.getSelectedItem() == null)
			if (eddSrcDeviceInstance.getList().getItemCount() > 0)
			{
				eddSrcDeviceInstance.getList().setSelectedIndex(0);
				// Setting the index is followed by an explicit action event so that the device
				// subscriber runs changeSrcObjectInstance for the default device.
				eddSrcDeviceInstance.getList().fireActionPerformed(new BWidgetEvent(2, eddSrcDeviceInstance.getList()));
			}
		if (eddDesDeviceInstance.getSelectedItem() == null)
				if (eddDesDeviceInstance.getList().getItemCount() > 0)
					{
						eddDesDeviceInstance.getList().setSelectedIndex(0);
						// The same for the destination, which runs changeDesObjectInstance.
						eddDesDeviceInstance.getList().fireActionPerformed(new BWidgetEvent(2, eddDesDeviceInstance.getList()));
					}
		 
		// Ordinals are the BACnet object-type numbers for the labels. The source offers input,
		// output and value types.
		eddSrcObjectType.addItem("Analog Input", 0);
		eddSrcObjectType.addItem("Analog Output", 1);
		eddSrcObjectType.addItem("Analog Value", 2);
		eddSrcObjectType.addItem("Binary Input", 3);
		eddSrcObjectType.addItem("Binary Output", 4);
		eddSrcObjectType.addItem("Binary Value", 5);
		eddSrcObjectType.addItem("Multi State Value", 19);
		
		eddSrcObjectType.setSelectedIndex(0);
		
		// The destination omits input types. Ordinals 1 and 4 are the output types, for which
		// updateDesPriority shows the priority drop-down.
		eddDesObjectType.addItem("Analog Output", 1);
		eddDesObjectType.addItem("Analog Value", 2);
		eddDesObjectType.addItem("Binary Output", 4);
		eddDesObjectType.addItem("Binary Value", 5);
		eddDesObjectType.addItem("Multi State Value", 19);
		
		eddDesObjectType.setSelectedIndex(0);
		
		//add properties list
		String strProperty = "presentValue";
		
		// The third-party property choice holds only presentValue and is disabled, so
		// checkAndAddLink reads presentValue as its display tag.
		eddSrcProperty.setEnabled(false);
		eddDesProperty.setEnabled(false);
		
		eddSrcProperty.addItem(strProperty,0);
		eddDesProperty.addItem(strProperty,0);
		
		eddSrcProperty.getList().setSelectedIndex(0);
		eddDesProperty.getList().setSelectedIndex(0);
		
		
		
		String strPriority = "priority";
		// Adds priority1 to priority16 with ordinals 1 to 16, one per slot of the 16-entry BACnet
		// priority array.
		for (int i=1; i<=16;i++)
		{
			eddDesObjectPriority.addItem(strPriority+i, i);
		}
		// Index 11 selects priority12 by default; checkAndAddLink turns this index back into array
		// index 12.
		eddDesObjectPriority.getList().setSelectedIndex(11);
	}
	
	/**
	 * Wires every handler. Device selections refill objects, and object selections refill
	 * properties. Type and id edits regenerate the third-party object name, and name-field edits
	 * mark a custom name.
	 */
	private final void instantiateSubscribers()
	{
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				showHelp();				
			}
		}.subscribe(btnHelp);
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				// Cancel closes the dialog without adding anything.
				dialog.close();
			}
		}.subscribe(btnCancel);
		
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				changeSrcObjectInstance();
			}
		}.subscribe(eddSrcDeviceInstance.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				changeDesObjectInstance();
			}
		}.subscribe(eddDesDeviceInstance.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				changeSrcProperty();
			}
		}.subscribe(eddSrcObjectInstance.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				changeDesProperty();
			}
		}.subscribe(eddDesObjectInstance.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				// Changing the source type regenerates the default name, or only swaps its prefix
				// if the user typed a custom name.
				setObjectName(true);
			}
		}.subscribe(eddSrcObjectType.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void keyTyped(BKeyEvent event)
			{
				// Keystrokes in the id field refresh the generated name from the id text.
				setObjectName(true);
			}
		}.subscribe(ftfSrcObjectId);
		
		new WidgetSubscriber()
		{
			@Override
			public final void focusLost(BFocusEvent event)
			{
				// On leaving the name field the type prefix is enforced first. If only the tag and
				// underscore remain (length at most tag length plus one, e.g. 3 for a two-letter
				// tag), the custom-name flag is cleared and the generated name is restored.
				setPrefixToObjectName(true);
				int prefixLen = BBacnetObjectType.getShortTag(eddSrcObjectType.getSelectedOrdinalFromList()).length();
				prefixLen = prefixLen + 1; // for underscore
				if (enteredSrcObjName && tfSrcObjectInstance.getText().length()<=prefixLen)
				{
					enteredSrcObjName = false;
					setObjectName(true);
				}
			}
			@Override
			public final void keyTyped(BKeyEvent event)
			{
				// Marks the name as user-entered, so setObjectName stops replacing it.
				enteredSrcObjName = true;
			}
		}.subscribe(tfSrcObjectInstance);
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				// A destination type change first chooses between the property drop-down and the
				// priority drop-down, then refreshes the name.
				updateDesPriority();
				setObjectName(false);
				
			}
		}.subscribe(eddDesObjectType.getList());
		
		new WidgetSubscriber()
		{
			@Override
			public final void keyTyped(BKeyEvent event)
			{
				setObjectName(false);
			}
		}.subscribe(ftfDesObjectId);
		
		new WidgetSubscriber()
		{
			@Override
			public final void focusLost(BFocusEvent event)
			{
				// Same prefix enforcement and reset rule as for the source field.
				setPrefixToObjectName(false);
				int prefixLen = BBacnetObjectType.getShortTag(eddDesObjectType.getSelectedOrdinalFromList()).length();
				prefixLen = prefixLen + 1; // for underscore
				if (enteredDestObjName && tfDesObjectInstance.getText().length()<=prefixLen)
				{
					enteredDestObjName = false;
					setObjectName(false);
				}
			}
			@Override
			public final void keyTyped(BKeyEvent event)
			{
				enteredDestObjName = true;
			}
		}.subscribe(tfDesObjectInstance);
		
		new WidgetSubscriber()
		{
			@Override
			public final void actionPerformed(BWidgetEvent event)
			{
				// OK validates and submits. Every validation error and any error text from
				// addNewLinks leaves the dialog open, except the no-device case.
				checkAndAddLink();
			}
		}.subscribe(btnOK);
	}
	
	/**
	 * Shows the priority drop-down instead of the presentValue drop-down for analog output and
	 * binary output (ordinals 1 and 4). Which of the two is visible is the state checkAndAddLink
	 * uses to choose between a priority-array write and a presentValue write.
	 */
	protected void updateDesPriority()
	{
		boolean show = false; 
		
		int objOrd = eddDesObjectType.getSelectedOrdinalFromList();
		
		if (objOrd == 1 || objOrd==4) // for analog output and binary output
		{
			show = true;
		}
		
		eddDesProperty.setVisible(!show);
		eddDesObjectPriority.setVisible(show);
	}
	
	/**
	 * Leases the network's folders through LinkUtil, then builds one entry of handle ORD and
	 * display name per device. The name is the slot-path body after the last occurrence of the
	 * network name and one following character. For example, a body ending in BacnetNetwork/Dev1
	 * under a network named BacnetNetwork yields Dev1.
	 */
	private final ArrayList getListOfDeviceAndOrd()
	{
		final BBacnetNetwork network = (BBacnetNetwork)linkManager.getParent() ;
		
		LinkUtil.leaseAllFolders( network );

		BBacnetDevice[] devices = network.getDeviceList();
		ArrayList deviceList = new ArrayList();
		final String nwName = network.getName();
		// The network name's length plus one skips the name and the separator after it.
		final int skipLength = nwName.length()+1;
		for (int i=0;i<devices.length;i++)
		{
			if (devices[i] instanceof BBacnetDevice)
			{
				List innerList = new ArrayList();
				innerList.add(0, devices[i].getHandleOrd());
				final String slotPath = devices[i].getSlotPath().getBody();
				innerList.add(1,slotPath.substring(slotPath.lastIndexOf(nwName) + skipLength));
				deviceList.add(innerList);
			}
		}
		return deviceList;
	}
	
	/**
	 * Validates the selections and obtains a BBacnetObjReference for the source and the
	 * destination. It bundles both device ORDs and references into a scratch component and hands
	 * it to linkManager.addNewLinks. Each missing selection shows a lexicon error and returns with
	 * the dialog open. Any exception, such as a non-numeric object id, is printed and traced.
	 */
	protected void checkAndAddLink()
	{
		BBacnetDevice src_bacDevice=null;
		BBacnetDevice des_bacDevice=null;
		BBacnetObjReference src_objRef = null;
		BBacnetObjReference des_objRef = null;
		BComponent outputComponent = null;
		Object objDeviceInSourceMap = null;
		Object objDeviceInSourceList = null;
		Object objDeviceInDestMap = null;
		Object objDeviceInDestList = null;
		int devIndex = -1;
		// Cleared only when addNewLinks returns a non-empty ErrorString. It gates the warning, the
		// close and the reload.
		boolean boolLinkAddedSuccessfully = true;
		try
		{
			// No devices at all: the dialog is closed after the error, unlike after the other
			// validation failures.
			if ((eddSrcDeviceInstance.getList().getItemCount() <=0 ) || (eddDesDeviceInstance.getList().getItemCount() <=0 ))
			{
				BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoStationDevice"));
				dialog.close();
				return;
			}
			String srcPropOrigin = "";
			String srcAbsId = "";
			String srcRefName = "";
			String desPropOrigin = "";
			String desAbsId = "";

			int srcTypeOrd = 0;
			String srcDeviceInstStr = new String("");

			int desTypeOrd = 0;
			String desDeviceInstStr = new String("");

			if ( -1 == (devIndex = eddSrcDeviceInstance.getSelectedIndex()))
			{
				BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoSourceDevice"));
				return;
			}
				

			objDeviceInSourceMap = deviceOrdList.get(devIndex) ;
			objDeviceInSourceList = ((List)objDeviceInSourceMap).get(0);

			// The selected index maps straight into deviceOrdList. Element 0 there is the device's
			// handle ORD, which is resolved in the manager's component space.
			src_bacDevice=(BBacnetDevice)((BOrd)objDeviceInSourceList).resolve( linkManager.getComponentSpace() ).get();

			//check bindability
			if (LinkUtil.isBindableDevice(src_bacDevice))
			{
				Object objSrcObject = null;
				Object objSrcProperty = null;
				String srcPropertyStr="";
				
				objSrcObject = eddSrcObjectInstance.getSelectedItem();
				
				if (objSrcObject == null)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoSourceObject"));
					return;
				}
				srcDeviceInstStr = objSrcObject.toString();
					
				objSrcProperty = blSrcProperty.getSelectedItem();
				
				if (objSrcProperty == null)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoSourceProperty"));
					return;
				}
				srcPropertyStr = objSrcProperty.toString();
				// Bindable references are found as a child named object_property on the device.
				// For example, object AV1 with property presentValue looks up AV1_presentValue.
				srcRefName = srcDeviceInstStr+'_'+srcPropertyStr;					
				if ( src_bacDevice.get(srcRefName) != null)
				{
					src_objRef = (BBacnetObjReference) src_bacDevice.get(srcRefName);					
				}
			}
			else  // 3rd party
			{
				//reuse the reference with this name if it exists, otherwise create it
				
				tfSrcObjectInstance.fireFocusEvent(new BFocusEvent(1005, tfSrcObjectInstance, true));
				
				// The focus event fired just before lets the field's focus handling run first, so
				// any prefix it applies is already in the text read here.
				srcDeviceInstStr = tfSrcObjectInstance.getText();
				srcPropOrigin = eddSrcProperty.getSelectedDisplayTag();
				srcAbsId = ftfSrcObjectId.getAbsText();
				srcTypeOrd = eddSrcObjectType.getSelectedOrdinalFromList();
				// The reference name is the object name, then '_', then presentValue. An existing
				// child with that name on the device is reused rather than created again.
				srcRefName = srcDeviceInstStr+'_'+srcPropOrigin;
				if (srcAbsId.length() <= 0)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoSourceObjectId.3rdParty"));
					return;
				}
				if ( src_bacDevice.get(srcRefName) == null)
				{
					//create obj ref
					src_objRef = new BBacnetObjReference();
					// The object id pairs the selected type ordinal with the parsed instance; for
					// example, type 2 and text 12 give Analog Value instance 12. Text that is not
					// an integer throws into the catch block.
					src_objRef.setObjectID(BBacnetObjectType.make(srcTypeOrd), Integer.valueOf(srcAbsId).intValue());
					// Property id 85 is BACnet present-value. Priority index -1 means no array
					// element, and object type flag 1 marks the source side.
					src_objRef.setPropID(85);
				
					src_objRef.setPriorityIndex(-1);
					src_objRef.setObjType(1); // set to 1 for src
					src_objRef.setObjName(srcRefName);
				}
				else
				{
					//get the obj relating to this and work
					src_objRef = (BBacnetObjReference)src_bacDevice.get(srcRefName);
				}
			}
			//Find the destination device
			if ( -1 == (devIndex = eddDesDeviceInstance.getSelectedIndex()))
			{
				BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoTargetDevice"));
				return;
			}
			
			// The destination device is looked up the same way as the source device.
			objDeviceInDestMap = deviceOrdList.get(devIndex) ;
			objDeviceInDestList = ((List)objDeviceInDestMap).get(0);

			des_bacDevice=(BBacnetDevice)((BOrd)objDeviceInDestList).resolve( linkManager.getComponentSpace() ).get();
			
			//check bindability
			if (LinkUtil.isBindableDevice(des_bacDevice))
			{
				Object objDesObject = null;
				Object objDesProperty = null;
				String desPropertyStr="";
				
				objDesObject = eddDesObjectInstance.getSelectedItem();
				
				if (objDesObject == null)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoTargetObject"));
					return;
				}
				desDeviceInstStr = objDesObject.toString();
				
				objDesProperty = blDesProperty.getSelectedItem();
				
				if (objDesProperty == null)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoTargetProperty"));
					return;
				}
				desPropertyStr = objDesProperty.toString();
				
				// For a bindable destination, the selected property entry, which may be a priority
				// slot, forms the name object_property that is looked up on the device.
				desPropOrigin = desDeviceInstStr+'_'+desPropertyStr;
				if ( des_bacDevice.get(desPropOrigin) != null)
					des_objRef = (BBacnetObjReference) des_bacDevice.get(desPropOrigin);
			}
			else // 3rd party
			{
				//reuse the reference with this name if it exists, otherwise create it
				tfDesObjectInstance.fireFocusEvent(new BFocusEvent(1005, tfDesObjectInstance, true));
				
				boolean boolTwoDReq = false; // true when writing to the priority array
				
				desTypeOrd = eddDesObjectType.getSelectedOrdinalFromList();
				desDeviceInstStr = tfDesObjectInstance.getText();
				desAbsId = ftfDesObjectId.getAbsText();
				String strPriority = "";
				String strPropertiesCombo="";
				
				// The visibility that updateDesPriority set decides the write mode. When the
				// property drop-down is hidden, this is a priority-array write, named after the
				// selected priority slot.
				if(eddDesProperty.getVisible())
					strPropertiesCombo = eddDesProperty.getSelectedDisplayTag();
				else
				{
					boolTwoDReq = true;
					strPropertiesCombo = eddDesObjectPriority.getSelectedDisplayTag();
				}
				
				if (desAbsId.length() <= 0)
				{
					BDialog.error(mainPane, "Error", lx.getText("AddBindingsDialog.NoTargetObjectId.3rdParty"));
					return;
				}
				
				desPropOrigin = desDeviceInstStr+'_'+strPropertiesCombo;
				if ((des_bacDevice.get(desPropOrigin)) == null) // case new reference to be created
				{
					int arrIndex = -1;
					
					if (boolTwoDReq)
					{
						// The priority index is the list index plus one, so the default index 11
						// (priority12) becomes 12.
						arrIndex = eddDesObjectPriority.getSelectedIndex() + 1;
					}
					
					des_objRef = new BBacnetObjReference();
					des_objRef.setObjectID(BBacnetObjectType.make(desTypeOrd), Integer.valueOf(desAbsId).intValue());
					
					if (boolTwoDReq)
					{
						// 87 is BACnet priority-array; 85 is present-value.
						des_objRef.setPropID(87);
					}
					else
						des_objRef.setPropID(85);
				
					des_objRef.setPriorityIndex(arrIndex);  // -1 when not writing to the priority array
					// Flag 0 marks the destination side. For a new reference, both intervals and
					// the variable reference start at 0.
					des_objRef.setObjType(0); 	// set to 0 for des
					des_objRef.setObjName(desPropOrigin);
					des_objRef.setFdInterval(0);
					des_objRef.setGpuInterval(0);
					des_objRef.setVariableRef(0); 
				}
				else
				{
					//get the obj relating to this name
					des_objRef = (BBacnetObjReference)des_bacDevice.get(desPropOrigin);
				}
			}
			// Scratch component that carries the request. addNewLinks receives the slots
			// src_device, trg_device, src_object_ref and trg_object_ref.
			outputComponent = new BComponent();
			outputComponent.add("src_device",src_bacDevice.getHandleOrd());
			outputComponent.add("trg_device",des_bacDevice.getHandleOrd());
			
			// A reference already parented under a device is added as a copy, because a Baja
			// component can have only one parent. A new, unparented reference is added directly.
			if(src_objRef.getParent() == null)
			{
				outputComponent.add("src_object_ref",src_objRef);
			}
			else
			{
				outputComponent.add("src_object_ref",src_objRef.newCopy());
			}
			
			if(des_objRef.getParent() == null)
			{
				outputComponent.add("trg_object_ref",des_objRef);
			}
			else
			{
				outputComponent.add("trg_object_ref",des_objRef.newCopy());
			}
			// The returned component may carry ErrorString and WarningString slots; an empty
			// string counts as no message.
			outputComponent = linkManager.addNewLinks(outputComponent);
			if(outputComponent.get("ErrorString") != null)
			{
				if(outputComponent.get("ErrorString").toString().length() > 0)
				{
					BDialog.error(mainPane, "Error", outputComponent.get("ErrorString").toString());
					boolLinkAddedSuccessfully = false;
				}
			}
			
			// Warnings are shown only when no error was reported, and they do not stop the link
			// from being accepted.
			if( boolLinkAddedSuccessfully && outputComponent.get("WarningString")!= null)
			{
					if(outputComponent.get("WarningString").toString().length() > 0)
					{
						BDialog.warning(mainPane, "Warning", outputComponent.get("WarningString").toString());
					}
			}
			
			if (boolLinkAddedSuccessfully)
			{
				// Only a successful add closes the dialog, which happens before the manager's
				// value reload.
				dialog.close();
				//getValue should be executed
				linkManager.getValueForDoLoadValue();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			BUtilityClass.LOG.trace("Error: "+e.getMessage());
		}
	}
	
	/**
	 * Swaps the source controls between the bindable set (object drop-down, property label and
	 * list) and the third-party set (name field, type, id, fixed property, optional hint). Each
	 * group gets the opposite visibility of the other.
	 */
	private final void changeUIForSourceDevice(BComponent one_dev)
	{
		//display as per the bindability
		boolean bindable = false;
		
		if(LinkUtil.isBindableDevice(one_dev))
			bindable = true;
		
		eddSrcObjectInstance.setVisible(bindable);
		tfSrcObjectInstance.setVisible(!bindable);
		lblSrcProperty.setVisible(bindable);
		blSrcProperty.setVisible(bindable);
		lblSrcObjectType.setVisible(!bindable);
		eddSrcObjectType.setVisible(!bindable);
		lblSrcObjectId.setVisible(!bindable);
		ftfSrcObjectId.setVisible(!bindable);
		lblSrcPropertyNonBindable.setVisible(!bindable);
		eddSrcProperty.setVisible(!bindable);
		lblSrcObjectNameOptional.setVisible(!bindable);
	}
	
	/**
	 * The same swap for the destination, plus the priority drop-down. For third-party devices,
	 * updateDesPriority then hides either that drop-down or the property drop-down according to
	 * the selected type, so only one of the two stays visible.
	 */
	private final void changeUIForTargetDevice(BComponent one_dev)
	{
		//display as per the bindability
		boolean bindable = false;
		
		if(LinkUtil.isBindableDevice(one_dev))
			bindable = true;
	
		eddDesObjectInstance.setVisible(bindable);
		tfDesObjectInstance.setVisible(!bindable);
		lblDesProperty.setVisible(bindable);
		blDesProperty.setVisible(bindable);
		lblDesObjectType.setVisible(!bindable);
		eddDesObjectType.setVisible(!bindable);
		lblDesObjectId.setVisible(!bindable);
		ftfDesObjectId.setVisible(!bindable);
		lblDesPropertyNonBindable.setVisible(!bindable);
		eddDesProperty.setVisible(!bindable);
		lblDesObjectNameOptional.setVisible(!bindable);
		eddDesObjectPriority.setVisible(!bindable);
		if (!bindable)
			updateDesPriority();
	}
	/**
	 * Runs on source device selection. It clears objects and properties, resolves the selected
	 * device and switches the UI mode. For bindable devices it fills the object drop-down from the
	 * map's keys in the map's iteration order, then selects the first key, which cascades into
	 * changeSrcProperty.
	 */
	protected void changeSrcObjectInstance()
	{
		Object objDevice = null;
		BComponent one_dev = null;
		Iterator keys = null;
	    int k =0; 
		
		eddSrcObjectInstance.removeAllItems();
		eddSrcObjectInstance.repaint();
		blSrcProperty.removeAllItems();
		blSrcProperty.repaint();
	
		int selectedIndex = eddSrcDeviceInstance.getSelectedIndex();
		if (-1 == selectedIndex)  //due to repeated calls because of repeated selection
			return;
		
		objDevice = deviceOrdList.get(selectedIndex);
		objDevice = ((List)objDevice).get(0);
		one_dev=(BComponent)((BOrd)objDevice).resolve( linkManager.getComponentSpace() ).get();
		
		changeUIForSourceDevice(one_dev);
		
		if(LinkUtil.isBindableDevice(one_dev))
		{
			// The true flag requests the source-side view of the device's references. The map is
			// kept in srcNwObjsNProps for changeSrcProperty.
			srcNwObjsNProps = LinkUtil.getNwObjsAndPropertiesFromObjRefs((BBacnetDevice)one_dev,true);
			
			if(srcNwObjsNProps != null)
			{
				k = 0;
				eddSrcObjectInstance.removeAllItems();
				keys = srcNwObjsNProps.keySet().iterator();
				while (keys.hasNext())
				{
					// Ordinals count up from 0 in iteration order.
					eddSrcObjectInstance.addItem(keys.next(),k);
					k++;
				}
				
				selectDefaultValue(eddSrcObjectInstance, true);
			}
		}
	}
	 
	/**
	 * Destination counterpart of changeSrcObjectInstance. It builds desNwObjsNProp with the flag
	 * false and cascades into changeDesProperty.
	 */
	protected void changeDesObjectInstance()
	{
		Object objDevice = null;
		BComponent one_dev = null;
		Iterator keys = null;
	    int k =0; 
		
		eddDesObjectInstance.removeAllItems();
		eddDesObjectInstance.repaint();
		blDesProperty.removeAllItems();
		blDesProperty.repaint();
	
		int selectedIndex = eddDesDeviceInstance.getSelectedIndex();
		if (-1 == selectedIndex)  //due to repeated calls because of repeated selection
			return;
		
		objDevice = deviceOrdList.get(selectedIndex);
		objDevice = ((List)objDevice).get(0);
		one_dev=(BComponent)((BOrd)objDevice).resolve( linkManager.getComponentSpace() ).get();
		
		changeUIForTargetDevice(one_dev);
		
		if(LinkUtil.isBindableDevice(one_dev))
		{
			desNwObjsNProp = LinkUtil.getNwObjsAndPropertiesFromObjRefs((BBacnetDevice)one_dev,false);
			
			if(desNwObjsNProp != null)
			{
				k = 0;
				eddDesObjectInstance.removeAllItems();
				keys = desNwObjsNProp.keySet().iterator();
				while (keys.hasNext())
				{
					eddDesObjectInstance.addItem(keys.next(),k);
					k++;
				}
				
				selectDefaultValue(eddDesObjectInstance, false);
			}
		}
	}
	/**
	 * Lists the selected source object's properties, leaving out every entry that starts with
	 * priority, so a source binding is never offered a priority slot. It then selects the first
	 * entry.
	 */
	protected void changeSrcProperty()
	{
		ArrayList alTemp = null;
		String strTemp = "";
		
		blSrcProperty.removeAllItems();
		blSrcProperty.repaint();
		String strObjectNPoint = eddSrcObjectInstance.getSelectedItem().toString();
		
		if (strObjectNPoint.equalsIgnoreCase("-1")) //due to repeated calls because of repeated selection
			return;
		
		// The selected object name is the map key, and the value is that object's property list.
		alTemp = (ArrayList)srcNwObjsNProps.get(strObjectNPoint);
		for (int i = 0; i < alTemp.size();i++)
		{
			strTemp = alTemp.get(i).toString();
			if(!strTemp.startsWith("priority"))
				blSrcProperty.addItem(strTemp);
		}
		selectDefaultValue(blSrcProperty);
			
	}
	 
	/**
	 * Lists every property of the selected destination object. When any entry starts with
	 * priority, presentValue is removed, so such objects are offered only their priority slots as
	 * targets. The first remaining entry is then selected.
	 */
	protected void changeDesProperty()
	{
		ArrayList alTemp = null;
		String strTemp = "";
		boolean foundPriorityPropAtIndex = false; 
		
		blDesProperty.removeAllItems();
		blDesProperty.repaint();
		String strObjectNPoint = eddDesObjectInstance.getSelectedItem().toString();
		
		if (strObjectNPoint.equalsIgnoreCase("-1")) //due to repeated calls because of repeated selection
			return;
		
		alTemp = (ArrayList)desNwObjsNProp.get(strObjectNPoint);
		for (int i = 0; i < alTemp.size();i++)
		{
			strTemp = alTemp.get(i).toString();
			blDesProperty.addItem(alTemp.get(i));
			if (foundPriorityPropAtIndex == false)
				if(strTemp.startsWith("priority"))
				{
					foundPriorityPropAtIndex = true;
				}
		}
		if (foundPriorityPropAtIndex)
		{
			blDesProperty.removeItem("presentValue");
		}
		selectDefaultValue(blDesProperty);
			
	}
	/**
	 * Selects the first entry when the list has items. Otherwise it disables the list and clears
	 * the selection, which leads checkAndAddLink to report a missing property.
	 */
	private final void selectDefaultValue(BList listWithProperties)
	{
		if (listWithProperties.getItemCount() > 0)
		{
			listWithProperties.setEnabled(true);
			listWithProperties.setSelectedIndex(0);
		}
		else
		{
			listWithProperties.setEnabled(false);
			listWithProperties.setSelectedIndex(-1);
		}
		listWithProperties.repaint();
	}
	
	/**
	 * Selects the first object and fires the action event so its subscriber refills the property
	 * list, or disables the drop-down if it is empty. The matching property list is then given its
	 * default too, which disables it when the drop-down was empty.
	 */
	private final void selectDefaultValue(BEnumDropDown listWithProperties, boolean boolFlagForSource)
	{
		if (listWithProperties.getList().getItemCount() > 0)
		{
			listWithProperties.setEnabled(true);
			listWithProperties.getList().setSelectedIndex(0);
			listWithProperties.getList().fireActionPerformed(new BWidgetEvent(2, listWithProperties.getList()));
		}
		else
		{
			listWithProperties.setEnabled(false);
		}
		listWithProperties.repaint();
		
		if (boolFlagForSource)
		{
			selectDefaultValue(blSrcProperty);
		}
		else
			selectDefaultValue(blDesProperty);
	}
	
	/**
	 * Opens the bindings help page through the workbench shell. The button is enabled only for
	 * BNiagaraWbFrame shells.
	 */
	protected void showHelp()
	{
		String helpURL = "";
		helpURL = "local:|module://docHoneywellSpyder/doc/BindingsorDatasharing/AddBindings.html";
		if (helpURL != null)
		{
			WbMain.openHelp(objWbShell, BOrd.make(helpURL));
		}
		else
		{
			BDialog.message(btnHelp, "Help not available, please contact Example Corp Technical Support");
		}
	}
	
	/**
	 * Builds the default object name as obj followed by the id text (for example, id 12 gives
	 * obj12), unless the user has typed a custom name for that side. In both cases the selected
	 * type's prefix is applied afterwards.
	 */
	protected void setObjectName(boolean isSource)
	{
	  String strTemp = "obj";
	  
	  if (isSource && !enteredSrcObjName)
	  {
	     strTemp += ftfSrcObjectId.getAbsText();
	     tfSrcObjectInstance.setText(strTemp);
	  }
	  else if(!isSource && !enteredDestObjName)
	  {
	    strTemp += ftfDesObjectId.getAbsText();
	    tfDesObjectInstance.setText(strTemp);
	  }
	  
	  setPrefixToObjectName(isSource);
	}

	  /**
	   * Normalises the name's type prefix. For each type in the drop-down other than the selected
	   * one, a leading tag_ is stripped, checked in list order. Then the selected type's tag_ is
	   * prepended if it is missing. After a type change, a name that began with the old type's tag
	   * and underscore ends up under the new type's tag instead.
	   */
	  protected void setPrefixToObjectName(boolean isSource)
	  {
	    int objTypeOrd;
	    String strPrefix = "";
	    String strObjectString = "";
	    String strTemp = "";
	    if (isSource)
	    {
	      //Remove any other object type prefix, then apply the selected one if missing.
	      objTypeOrd = eddSrcObjectType.getSelectedOrdinalFromList();
	      strPrefix = BBacnetObjectType.getShortTag(objTypeOrd) + '_';
	      strTemp = tfSrcObjectInstance.getText();
	      int dropListItemCount = eddSrcObjectType.getList().getItemCount();
	      // Each other type's prefix is tested once, in list order, so stacked prefixes are
	      // removed only when they appear in that order.
	      for (int i=0;i<dropListItemCount; i++)
	      {
	        strObjectString = BBacnetObjectType.getShortTag(eddSrcObjectType.getOrdinalFromList(i)) + '_';
	        // The selected type's own prefix is never stripped here.
	        if (!strPrefix.equalsIgnoreCase(strObjectString))
	        {
	          if (strTemp.startsWith(strObjectString))
	          {
	            strTemp = strTemp.substring(strObjectString.length());
	          }
	        }
	      }
	      if (!strTemp.startsWith(strPrefix))
	        tfSrcObjectInstance.setText(strPrefix + strTemp);
	    }  
	    else
	    {
	      // The same rule for the destination field.
	      objTypeOrd = eddDesObjectType.getSelectedOrdinalFromList();
	      strPrefix = BBacnetObjectType.getShortTag(objTypeOrd) + '_';
	      strTemp = tfDesObjectInstance.getText();
	      int dropListItemCount = eddDesObjectType.getList().getItemCount();
	      for (int i=0; i<dropListItemCount; i++)
	      {
	        strObjectString = BBacnetObjectType.getShortTag(eddDesObjectType.getOrdinalFromList(i)) + '_';
	        if (!strPrefix.equalsIgnoreCase(strObjectString))
	        {
	          if(strTemp.startsWith(strObjectString))
	          {
	            strTemp = strTemp.substring(strObjectString.length());
	          }
	        }
	      }
	      if (!strTemp.startsWith(strPrefix))
	        tfDesObjectInstance.setText(strPrefix + strTemp);
	    }
	  }
	 
	/**
	 * Resets the state for a fresh dialog. mainPane is created here because showAddBindingsDialog
	 * adds content into it.
	 */
	private final void initFields()
	{		
		objWbShell = null;
		dialog = null;
		mainPane = new BGridPane(1);			//Main UI panel
		MainPane = null;
		
		srcNwObjsNProps = null;
		desNwObjsNProp = null;
		
		// Both names count as generated until the user types in their field.
		enteredSrcObjName = false;
		enteredDestObjName = false;
	}
}

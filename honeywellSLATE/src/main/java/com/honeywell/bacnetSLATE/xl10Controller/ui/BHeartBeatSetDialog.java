/*
 * Shows a modal dialog where the user types one send heartbeat in seconds and, on OK, writes it as
 * the GPU refresh time of each network object in the device's NI folder that implements
 * IGpuRefresh. invokeUI stores the device, builds the input row, warning row and button row into
 * contentPane, attaches the handlers and opens the dialog. The device is cast to BBacnetSpyder and
 * BBacnetDevice, and its ControlProgram child to BIApplication, so it must be all of these. After
 * a change the NI folder is marked modified and its compile status set, and if any changed object
 * is bound, the folder's clear-binding flag is set.
 */
package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;

/**
 * 
 * @description This class will provides the user interface for users to set a global send heart beat
 * that is applied to all network objects of the device that support it.
 * Users can enter a value between 0 and 3600 seconds; the field defaults to 60 seconds.
 * If the value entered is outside that range an error message is shown.
 * 
 */
public class BHeartBeatSetDialog extends BObject{

	public static final Type TYPE = Sys.loadType(BHeartBeatSetDialog.class);
	public static final Lexicon lx = BBacnetSpyder.lx;
	
	BLabel lblGlobalHeartBeat;
	BLabel lblMinMaxDescription;
	BIntegerTextField txtGlobalHeartBeat;
	BLabel lblWarning;
	BButton btnOK;
	BButton btnCancel;
	BGridPane pGlobalFailDetectPane;
	BIcon icnWarning;
	BGridPane pButtonPane;
	BFlowPane pFailDetectPane;
	BFlowPane pWarningPane;
	BImage iconWarning;
	/**
	 * Root pane kept as a field: input row on top, warning in the center, buttons at the bottom.
	 */
	BEdgePane contentPane;
	BWidget widgetOwner;
	
	/**
	 * Device given to invokeUI; the OK handler reads its mode, ControlProgram child and link
	 * manager through it.
	 */
	private BComponent objBacnetDevice = null;
	private boolean bResetValue;
	/**
	 * Heartbeat parsed from the text box by OK; setGlobalHeartBeat shows it only when bResetValue
	 * is true.
	 */
	private int gpuRefresh;
	/**
	 * Opened by invokeUI and closed by either button handler.
	 */
	private BXL10Dialog dialog=null;

	/**
	 * BHeartbeatSetDialog
	 * {@inheritDoc}
	 */
	public Type getType(){ return TYPE; }
	
	
	/**
	 * Builds and opens the modal dialog for the global send heart beat.
	 * 
	 * @param objBacnetDevice
	 * @param owner
	 */
	public void invokeUI(BComponent objBacnetDevice, BWidget owner)	
	{
	
		// Stored first because the handlers attached below read it only on a button press.
		this.objBacnetDevice = objBacnetDevice;
		
		lblGlobalHeartBeat = new BLabel("   Send HeartBeat :");
		lblMinMaxDescription = new BLabel("sec (Min=0 sec Max=3600 sec) ");
		
		
		txtGlobalHeartBeat = new BIntegerTextField();	
		txtGlobalHeartBeat.setVisibleColumns(5);
			
		// Needs txtGlobalHeartBeat created above, since it writes the start value into it.
		setGlobalHeartBeat();
		
		
		BWidget label[] = new BWidget[]
				{ 
					lblGlobalHeartBeat,
					txtGlobalHeartBeat,
					lblMinMaxDescription
				};

		pFailDetectPane = new BFlowPane(BHalign.left, 5, 5);
		pFailDetectPane.add("labelGlobalHeartBeat", lblGlobalHeartBeat);
		pFailDetectPane.add("txtGlobalHeartBeat", txtGlobalHeartBeat);
		pFailDetectPane.add("LabelMinMaxDescription", lblMinMaxDescription);
		
		pFailDetectPane.setLayout(BLayout.FILL);
		pFailDetectPane.doLayout(label);
		pFailDetectPane.setLocation(20, 20);
		
		BWidget[] c = new BWidget[]
				{
					new BLabel(" "),
					pFailDetectPane
				};
				
		// One column: an empty label above the input row gives a blank first line.
		BGridPane p = new BGridPane(1,c);
		p.setHalign(BHalign.left);
		
		lblWarning = new BLabel("Resetting the global send heartbeat will overwrite individual custom object settings  ");
		
	
		//to show warning icon
		iconWarning = BImage.make(BIcon.make(BOrd.make("local:|module://icons/x32/warning.png")));
		//Set image icon
		BLabel lblWarningIcon = new BLabel(iconWarning);
		
		//create warning panel
		pWarningPane = new BFlowPane(BHalign.left,5,5);
		pWarningPane.add("emptyLabel", new BLabel(" "));
		pWarningPane.add("warningIconLabel", lblWarningIcon);
		pWarningPane.add("lblWarning", lblWarning);
		
		
		

		btnOK = new BButton("OK");

		BCanvasPane pOkPane = new BCanvasPane();
		pOkPane.add("btnOK", btnOK);
		pOkPane.setViewSize(BSize.make(50.0, 22.0));
		
		btnCancel = new BButton("Cancel");
		BCanvasPane pCancelPane = new BCanvasPane();
		pCancelPane.add("btnCancel", btnCancel);
		pCancelPane.setViewSize(BSize.make(50.0, 22.0));
		
		
		BWidget widgets[] = new BWidget[]
				{
						pOkPane,
						pCancelPane
				};
		
		BGridPane GridPane =  new BGridPane(2,widgets);
		GridPane.setColumnGap(10.0);
		
		BWidget widgetlabel[] = new BWidget[]
				{
					new BLabel(""),
					GridPane
				};
		 
		// The empty first cell and 290 wide gap place the OK/Cancel pair at the right of the 420
		// wide canvas below.
		pButtonPane =  new BGridPane(2,widgetlabel);
		pButtonPane.setColumnGap(290.0);
		
		BCanvasPane pPane = new BCanvasPane();
		pPane.add("pButtonPane", pButtonPane);
		pPane.setViewSize(BSize.make(420.0, 22.0));
		
		BWidget Newwidget[] = new BWidget[]
				{
					pPane,
					new BLabel(" ")
				};
		
		BGridPane pFinalButtonPane =  new BGridPane(1,Newwidget);
		pFinalButtonPane.setHalign(BHalign.right);
		

		contentPane = new BEdgePane();
		
		contentPane.setTop(p);
		contentPane.setCenter(pWarningPane);
		contentPane.setBottom(pFinalButtonPane);
		
		// The handlers use dialog only when clicked, so it may still be null here.
		instantiateSubscribers();
			
		
		dialog=new BXL10Dialog(owner,"Set Global Send HeartBeat ", true, contentPane);
		
		dialog.setResizable(false);
		dialog.setBoundsCenteredOnOwner();
		dialog.open();
		
	}
/**
 * setGlobalHeartBeat	
 */
	public void setGlobalHeartBeat()
	{
		// bResetValue is false after initFields and nothing in this class sets it true, so the box
		// shows 60; when true, the last parsed heartbeat appears.
		if (bResetValue)
		{
			txtGlobalHeartBeat.setText(Integer.toString(gpuRefresh));
		}
		else
		{
			txtGlobalHeartBeat.setText("60");
		}
	}

/**
 * instantiateSubscribers
 */
	private final void instantiateSubscribers()
	{
	
	(new WidgetSubscriber() {
	
	// Set during the loop below; they are fields of this subscriber object, not locals of
	// actionPerformed.
	boolean niModified = false;
		boolean bindExists = false;
	public final void actionPerformed(BWidgetEvent e)
	{
		// Only a device whose effective mode ordinal is not 1 gets the update; ordinal 1 shows the
		// debug1 lexicon text and keeps the dialog open.
		if (1 != ( ((BBacnetSpyder) objBacnetDevice).getEffectiveMode().getOrdinal()))
		{
			gpuRefresh = Integer.parseInt(txtGlobalHeartBeat.getText());
			
			// Values such as 3601 or -1 show the error over the button's parent widget and return
			// with nothing written; 0 and 3600 are accepted.
			if(gpuRefresh < 0 || gpuRefresh > 3600)
			{
				BDialog.error(e.getWidget().getParentWidget(), " Global Send HeartBeat Error",BUtilityClass.lx.getText("BacnetSpyder.HeartBeatSetError"));
				return;
			}
			
			
			
			BIApplication application = (BIApplication)objBacnetDevice.get("ControlProgram");

			
			gpuRefresh = Integer.parseInt(txtGlobalHeartBeat.getText());
			BComponent arr[] = application.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects(null, 1);
			BBACnetObjectManager objManager = new BBACnetObjectManager();
			 
			// If these objects are bound the user must confirm; a response of 8 returns with no
			// changes and the dialog open.
			if(objManager.isBindingAffects(arr,objBacnetDevice))	
			{
				int response = BDialog.confirm(txtGlobalHeartBeat,"Network Object(s) involved in Binding","Network Object(s) are involved in Binding." +
					" Editing the same will effect bindings. Do you want to proceed?");
				
				if(response == 8)
					return;
			}		
				
			
			int effLen = arr.length;
			// Only IGpuRefresh objects whose refresh time differs from the new value are written;
			// equal values leave the flags untouched.
			for(int i=0; i<effLen ; i++)
			{
					if(arr[i] instanceof IGpuRefresh)
					{
						if(((IGpuRefresh)arr[i]).getGpuRefreshTime() != gpuRefresh)
						{
							niModified = true;
							((IGpuRefresh)arr[i]).setGpuRefreshTime(gpuRefresh);
							
							BBacnetNetMgmt bacnetNetMgmtObj = LinkUtil.getLinkManager((BBacnetDevice)objBacnetDevice);
							// A changed object is cast to IBACnetNwObject too, so it must
							// implement both interfaces; if bound, its link status on the device
							// is updated and bindExists is set.
							if (objManager.checkNwObjForBindings(((IBACnetNwObject)arr[i]).getObjectName(), ((IBACnetNwObject)arr[i]).getObjectType().getTag(), (BBacnetDevice)objBacnetDevice, -1, -1))
							{
								if(!bindExists)
								{
									bindExists = true;
								}
								bacnetNetMgmtObj.changeLinkStatusOnDevice((BBacnetDevice)objBacnetDevice, ((IBACnetNwObject)arr[i]).getObjectName(), true);
							}
							
							 
						}
					}// end of if				
				
			}// end of for
			
			// Done once after the loop, and only when at least one object changed: the NI modified
			// flag, then the compile status with 2 for the NI folder.
			if (niModified)
			{
				BUtilityClass.setNIModifiedFlag(application,IBacnetConstants.NI_FOLDER_STR);
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)application,null, 2, IBacnetConstants.NI_FOLDER_STR);
			}
			
			// Set once when any changed object had bindings.
			if(bindExists)
			{
				BBacnetNIFolder nilocalFolder = (BBacnetNIFolder)application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
				nilocalFolder.setClearBindingFlag(true);
			}
			
			// Closes after the write pass, even when no object needed a change.
			dialog.close();
			
		}
		else
		{
			BDialog.error(e.getWidget().getParentWidget(),"",lx.getText("debug1"));
					
		}
		
}
}).subscribe(btnOK);
	

(new WidgetSubscriber() {
	
	public final void actionPerformed(BWidgetEvent e)
	{
		// Closes without reading the box, leaving every object as it was.
		dialog.close();
}}).subscribe(btnCancel);

}
	

/**
 * this method is default constructor to initialize the "initFields()"
 */
	public BHeartBeatSetDialog()
	{
		// Each new dialog starts with bResetValue false and no warning icon.
		initFields();
	}
	/**
	 * This method is used to reset the initial fields.
	 */
	private final void initFields()
	{
		icnWarning = null;
		bResetValue = false;

	}
}

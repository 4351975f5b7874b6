/*
 * Shows a modal dialog where the user types one update rate in seconds and, on OK, writes it as
 * the fail detect time of each network object in the device's NI folder that implements
 * IFailDetect. invokeUI stores the device, builds the input row, warning row and button row,
 * attaches the button handlers and opens the dialog. The OK handler then does the checking and
 * writing. The device passed in is cast to BBacnetSpyder and BBacnetDevice, and its ControlProgram
 * child to BIApplication, so it must be all of these. After a change the application's NI folder
 * is marked modified, and if any changed object is bound, the folder's clear-binding flag is set.
 */
package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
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
 * @description Provides a dialog for setting a global update rate (fail detect time)
 *              that is applied to all network objects of the device that support fail detection.
 *              Users can enter a value between 0 and 3600 seconds; the field defaults to 60 seconds.
 *              If the value entered is outside that range an error message is shown.
 *               
 * 
 */
public class BGlobalUpdateRateDialog extends BObject{

	public static final Type TYPE = Sys.loadType(BGlobalUpdateRateDialog.class);
	public static final Lexicon lx = BBacnetSpyder.lx;
	/**
	 * Last value the OK handler parsed from the text box; setUpdateRate shows it only when
	 * bResetValue is true.
	 */
	private int nFailDetectTime;
	BLabel lblGlobalFailDetect;
	BLabel lblMinMaxDescription;
	BIntegerTextField txtFailDetect;
	BLabel lblWarning;
	BButton btnOK;
	BButton btnCancel;
	BDialog ObjNewDialog;
	BGridPane pGlobalFailDetectPane;
	BIcon icnWarning;
	BGridPane pButtonPane;
	BFlowPane pFailDetectPane;
	BFlowPane pWarningPane;
	BImage iconWarning;
	
	/**
	 * Device given to invokeUI; the OK handler reads its effective mode, its ControlProgram child
	 * and its link manager through this field.
	 */
	private BComponent objBacnetDevice = null;
	private boolean bResetValue;
	
	/**
	 * Dialog opened by invokeUI; both button handlers close it through this field.
	 */
	private BXL10Dialog dialog=null;
	
	/**
	 * BGlobalUpdateRateDialog
	 * {@inheritDoc}
	 */
	public Type getType(){ return TYPE; }
	
	
	/**
	 * Builds and opens the modal dialog for the global update rate.
	 * 
	 * @param objBacnetDevice
	 * @param owner
	 */
	public void invokeUI(BComponent objBacnetDevice, BWidget owner)
	{
		// Stored first because the handlers attached later in this method read it only when a
		// button is pressed.
		this.objBacnetDevice = objBacnetDevice;
		
		lblGlobalFailDetect = new BLabel("   Update Rate :");
		lblMinMaxDescription = new BLabel("sec (Min=0 sec Max=3600 sec) ");
		
		
		txtFailDetect = new BIntegerTextField();
		
		txtFailDetect.setVisibleColumns(5);
		
		// Fills the text box with its start value, so txtFailDetect must be created before this
		// call.
		setUpdateRate();
		
		
		BWidget label[] = new BWidget[]
				{ 
				 	lblGlobalFailDetect,
					txtFailDetect,
					lblMinMaxDescription
				};

		pFailDetectPane = new BFlowPane(BHalign.left, 5, 5);
		pFailDetectPane.add("LblfailDetect", lblGlobalFailDetect);
		pFailDetectPane.add("TxtFailDetect", txtFailDetect);
		pFailDetectPane.add("LblMinMaxDescription", lblMinMaxDescription);
		
		pFailDetectPane.setLayout(BLayout.FILL);
		pFailDetectPane.doLayout(label);
		pFailDetectPane.setLocation(20, 20);
		
		BWidget[] c = new BWidget[]
				{
					new BLabel(" "),
					pFailDetectPane
				};
				
		// One column: an empty label above the input row leaves a blank line at the top of the
		// dialog.
		BGridPane p = new BGridPane(1,c);
		p.setHalign(BHalign.left);
		
		lblWarning = new BLabel("Resetting the global update rate will overwrite individual custom object settings  ");
		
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
		 
		// An empty label in the first column plus a 290 wide gap pushes the OK/Cancel pair to the
		// right side of the 420 wide canvas below.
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
		
		
		
		BEdgePane contentPane = new BEdgePane();
		
		contentPane.setTop(p);
		contentPane.setCenter(pWarningPane);
		contentPane.setBottom(pFinalButtonPane);
		
		// The handlers read dialog only when clicked, so it can still be null here; they need
		// btnOK and btnCancel, created above.
		instantiateSubscribers();
			
		
		dialog=new BXL10Dialog(owner,"Set Global Update Rate  ", true, contentPane);
		
		dialog.setResizable(false);
		dialog.setBoundsCenteredOnOwner();
		dialog.open();
		
	}
/**
 * This method will set the resettable value or 60 sec by default into the text box.
 */
	public void setUpdateRate()
	{
		// initFields sets bResetValue to false and nothing in this class sets it true, so the box
		// starts at 60; when true, the last parsed value is shown instead.
		if (bResetValue)
		{
			txtFailDetect.setText(Integer.toString(nFailDetectTime));
		}
		else
		{
			txtFailDetect.setText("60");
		}
	}
	
	/**
	 * In this method we subscribes the OK and Cancel buttons in the modal dialog.
	 * OK button performs a task or collects data,CANCEL will exit from dialog without saving changes.
	 */
	private final void instantiateSubscribers()
	{
		(new WidgetSubscriber() {
			
			public final void actionPerformed(BWidgetEvent e)
					{
			
				
    			// The OK action runs only when the device's effective mode ordinal is not 1; with
    			// ordinal 1 the else branch shows the lexicon text for debug1 and leaves the
    			// dialog open.
    			if(1 != (((BBacnetSpyder)objBacnetDevice).getEffectiveMode().getOrdinal()))
    			{
					// Stored in the field before the range check, so a rejected value is kept
					// there as well.
					nFailDetectTime = Integer.parseInt(txtFailDetect.getText());
					
					//it will allow to set the update rate between 0 to 3600
					if(nFailDetectTime < 0 || nFailDetectTime > 3600 )  
					{
						// Out-of-range input such as 3601 or -5 shows this error and returns with
						// the dialog open and no object changed; 0 and 3600 pass.
						BDialog.error(txtFailDetect,"Update Rate Error",lx.getText("BacnetSpyder.UpdateRateError"));
						return;
					}
					
					boolean	bindExists = false;
					boolean niModified = false;
					
					BIApplication apllication = (BIApplication)objBacnetDevice.get("ControlProgram");
					// Collects the network objects of the NI folder found by the BBacnetNIFolder
					// type name.
					BComponent arr[] = apllication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects(null, 1);
					//check for binding
					BBACnetObjectManager objManager = new BBACnetObjectManager();		
					// If these objects are bound, the user is asked first; a response of 8 returns
					// with no changes and the dialog still open.
					if(objManager.isBindingAffects(arr,objBacnetDevice))	
					{
						int Response = BDialog.confirm(txtFailDetect,"Network Object(s) involved in Binding","Network Object(s) are involved in Binding." +
							" Editing the same will effect bindings. Do you want to proceed?");
					
						if(Response == 8)
							return;
					}
					
					
					// Only IFailDetect objects whose current time differs from the new value are
					// written, so OK with an unchanged value writes nothing and sets no flags.
					for(int i = 0; i < arr.length; i++)
					{
						if(arr[i] instanceof IFailDetect)
						{
							if (((IFailDetect)arr[i]).getFailDetectTime() != nFailDetectTime)
							{
								niModified = true;
								((IFailDetect)arr[i]).setFailDetectTime(nFailDetectTime);
								BBacnetNetMgmt bacnetNetMgmtObj = LinkUtil.getLinkManager((BBacnetDevice)objBacnetDevice);
								// A changed object is also cast to IBACnetNwObject, so it must
								// implement both interfaces; if it has bindings, the link status
								// for its name is updated and bindExists is set.
								if (objManager.checkNwObjForBindings(((IBACnetNwObject)arr[i]).getObjectName(), ((IBACnetNwObject)arr[i]).getObjectType().getTag(), (BBacnetDevice)objBacnetDevice, -1, -1))
								{
									if(!bindExists)
									{
										bindExists = true;
									}
									bacnetNetMgmtObj.changeLinkStatusOnDevice((BBacnetDevice)objBacnetDevice, ((IBACnetNwObject)arr[i]).getObjectName(), true);
								}
							}
						}
					}
					
					// The three flags are set once after the loop, and only when at least one
					// object's time changed.
					if (niModified)
					{
						BUtilityClass.setNIChangeFlag((BComponent)apllication,null, 2, IBacnetConstants.NI_FOLDER_STR);
						BUtilityClass.setApplicationLogicCompileStatus((BComponent)apllication,null, 2, IBacnetConstants.NI_FOLDER_STR);
						BUtilityClass.setNIModifiedFlag(apllication,IBacnetConstants.NI_FOLDER_STR);
					}
					
					// Set once if any changed object had bindings.
					if(bindExists)
					{
						BBacnetNIFolder nilocalFolder = (BBacnetNIFolder)apllication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
						nilocalFolder.setClearBindingFlag(true);
					}
					
					// Reached after the write pass, including when no object needed a change.
					dialog.close();
    			}
    			else{
	    				BDialog.error(e.getWidget().getParentWidget(),"",BUtilityClass.lx.getText("debug1"));
    			}
			}
		}).subscribe(btnOK);
		


	(new WidgetSubscriber() {
	
		public final void actionPerformed(BWidgetEvent e)
		{
			// Closes without reading the text box, so no object is changed.
			dialog.close();
	}}).subscribe(btnCancel);
	}
	

/**
 * This method is default constructor to initialize "initFields()"
 */
	public BGlobalUpdateRateDialog()
	{
		// Every new dialog starts with bResetValue false and no warning icon.
		initFields();
	}
	/**
	 * This method is used to reset the initial fields
	 */
	private final void initFields()
	{
		icnWarning = null;
		bResetValue = false;

	}
}

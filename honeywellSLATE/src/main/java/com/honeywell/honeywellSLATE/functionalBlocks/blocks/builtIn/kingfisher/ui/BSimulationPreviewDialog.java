/*
 * Builds and drives a modal preview of the wall-module display. The constructor takes the session
 * id and controller from static fields of BSBusConfigDialog, copies the widget tree of the given
 * preview pane and subscribes handlers to its buttons and radio buttons. It then submits
 * "previewOnLoadAction" and shows a warning chosen by the forward name of the response. Every user
 * action becomes a named request submitted through the shared controller; closing the window and
 * pressing the Close button both submit "previewUnLoadAction" before closing. openDialog must be
 * called afterwards to show the content the constructor built.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;

public class BSimulationPreviewDialog extends BDialog
{

	BWidget previewOwner;
	BPreviewPane previewPane;
	/**
	 * Ends up holding the last BDisplaySegments created in initializeDialogWidgets. loadPreview
	 * attaches this instance to the load request as "displaySegments".
	 */
	BDisplaySegments objDisplaySegments;
	
	/**
	 * The three key buttons come from that same last display-segments instance, because each loop
	 * pass overwrites them.
	 */
	BButton btLeftButton; 
	BButton	btMiddleButton; 
	BButton btRightButton;
	

	BRadioButton radioTenant;
	
	BRadioButton radioContractor;
	
	/**
	 * Holds both radio buttons' toggle commands so that selecting one view deselects the other.
	 */
	ToggleCommandGroup selectViewGroup;
	
	/**
	 * Copied from BSBusConfigDialog in initSession. Every request this dialog submits is created
	 * against this session id through this controller.
	 */
	String sessionId;
	UIFwController cntl;
	
	BPreviewDetailsConfig objPreviewDetailsConfig;
	
	BButton btnClose;
	
	/**
	 * A single-column grid that stacks the copied preview above the button area; openDialog
	 * installs it as the dialog content.
	 */
	BGridPane gpButton;
	
	BSplitPane mainSplitPane;
	
	BLabel lblErrorMsg;
	    
	/**
	 * btErrDetails is shown only after a resourceCountExceeds response and opens the
	 * parameter-limit dialog. btErrDetailsPreview is hidden during initialization.
	 */
	BButton btErrDetails;
	BButton btErrDetailsPreview;
	
	public static final Type TYPE;
	
	static 
	{
		TYPE = Sys.loadType(BSimulationPreviewDialog.class);
	}
	public Type getType() 
	{ 
		return TYPE; 
	}
	
	/**
	 * Submitting "previewUnLoadAction" before close gives the controller the same unload step as
	 * the Close button, whichever way the window is dismissed.
	 */
	public void windowClosing(BWindowEvent ev)
	{
	  IUIFwRequest request;   
	  
	  request = cntl.createRequest(sessionId, "previewUnLoadAction");
	  cntl.submitRequest(request);
	  close();
	}
	
	public void openDialog()
	{
		// Relies on gpButton, which the constructor builds. The title is set here because the
		// constructor passes an empty one to the superclass.
		setContent(gpButton);
		setResizable(true);
		setBoundsCenteredOnOwner();
		setTitle("Preview");
		open(350, 200, 540.0D, 490.0D);
	}
	
	public void initializeDialogWidgets()
	{
        // Each BBorderPane child found in the loop below replaces this instance; it survives
        // uninitialized only if the copied canvas has no BBorderPane child.
        objDisplaySegments = new BDisplaySegments();
        // newCopy works on a copy of the preview pane's first child, so the owner's layout keeps
        // its own widgets. That child must be a BBorderPane holding a BCanvasPane, or the casts
        // fail.
        BBorderPane previewDisplay =  (BBorderPane)((BBorderPane)previewPane.getChildWidgets()[0]).newCopy();
        BBorderPane previewButton =  new BBorderPane();
        // Equal left and right insets of 175 keep the 60 by 25 button canvas in the middle of the
        // area below the preview.
        previewButton.setPadding(BInsets.make(0, 175, 0, 175));
        BCanvasPane buttonCanvasPane = new BCanvasPane();
        buttonCanvasPane.setViewSize(BSize.make(60, 25));
        gpButton = new BGridPane(1);
        	
		// Children are picked by position: index 0 is hidden, 1 and 2 are labels painted black, 4
		// and 5 are the tenant and contractor radio buttons, 7 is the error label, 8 and 9 are the
		// error-detail buttons and 10 is the close button. Reordering the source layout breaks
		// these casts.
		BWidget[] widgets = ((BCanvasPane)previewDisplay.getContent()).getChildWidgets();
		
		previewDisplay.setSize(375,275);
		widgets[0].setVisible(false);
		
		((BLabel)widgets[1]).setBackground(BBrush.makeSolid(BColor.black));
		((BLabel)widgets[2]).setBackground(BBrush.makeSolid(BColor.black));
			
	    previewButton.setContent(buttonCanvasPane);		
	 	
	    gpButton.add("previewBorder", previewDisplay);
		
		gpButton.add("btnCanvasPane", previewButton);
		
 		radioTenant = (BRadioButton) widgets[4];
		// Tenant starts selected, matching the Tenant view type that loadPreview sends with the
		// first request.
		radioTenant.setCommand(new ToggleCommand(radioTenant, "tenant"), false, false);
		radioTenant.setSelected(true);
	   
		radioContractor = (BRadioButton) widgets[5];
		radioContractor.setSelected(false);
		radioContractor.setCommand(new ToggleCommand(radioContractor, "contractor"), false, false);

		// This follows the setCommand calls so that getCommand returns the ToggleCommand instances
		// that the group makes exclusive.
		selectViewGroup = new ToggleCommandGroup();
		selectViewGroup.add((ToggleCommand)radioTenant.getCommand()); 
		selectViewGroup.add((ToggleCommand)radioContractor.getCommand());
		  
		BFont font = BFont.make("Arial", 11.0, 1);
		
        lblErrorMsg = (BLabel) widgets[7];
        lblErrorMsg.setFont(font);
        lblErrorMsg.setVisible(false);
        
        btErrDetails = (BButton) widgets[9];
        btErrDetails.setVisible(false);
 
        btErrDetailsPreview = (BButton) widgets[8];
        btErrDetailsPreview.setVisible(false);
        
        btnClose = (BButton)widgets[10];
        btnClose.setVisible(true);
        
		//adding display segments to the border panes of the preview
		for(int i=0;i<widgets.length;i++)
		{
			// Every BBorderPane child gets its own display segments and key lists. The button
			// fields keep only the last child's keys, so only those keys are subscribed later.
			if(widgets[i] instanceof BBorderPane )
			{
			    objDisplaySegments = new BDisplaySegments();
				((BBorderPane)widgets[i]).setContent(objDisplaySegments.init());
				
				btLeftButton = objDisplaySegments.getLeftKey();
				btMiddleButton = objDisplaySegments.getMiddleKey();
				btRightButton = objDisplaySegments.getRightKey();
				objDisplaySegments.populateLeftKeysList();
				objDisplaySegments.populateMiddleKeysList();
				objDisplaySegments.populateRightKeysList();
			}
		}
	}
	
	private final void loadPreview()
	{
		// The wall-module bean is fetched from the request's session, and its preview settings are
		// stored in objPreviewDetailsConfig. The request's own previewDetailsConfig bean receives
		// the view type and display segments before the request is submitted.
		IUIFwRequest request = cntl.createRequest(sessionId, "previewOnLoadAction");
		
		BSBusWallModule objSBusWallModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
		objPreviewDetailsConfig = objSBusWallModule.getKFConfiguration().getPreviewDetailsConfig();
		
		BPreviewDetailsConfig objPreviewDetail = (BPreviewDetailsConfig)request.getBean("previewDetailsConfig");
		
        //the preview opens in tenant view
        objPreviewDetail.set("simulationViewType", BEnumSimulationViewType.Tenant);
        objPreviewDetail.add("displaySegments", objDisplaySegments);
		
        UIFwResponse response = (UIFwResponse)cntl.submitRequest(request);
		
        
        // The response's forward name, compared ignoring case, selects the message. A name other
        // than the three handled here leaves the label and details button as they were, which
        // after initialization means hidden.
        if(response.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
        {
          // Shows the lexicon warning and enables the details button, which opens the
          // parameter-limit dialog.
          lblErrorMsg.setText(" "+ new BUtilityClass().getTextFromLexicon("previewParamWarningSimulation").toString());
          lblErrorMsg.setVisible(true);
          lblErrorMsg.setHalign(BHalign.make(0));
          lblErrorMsg.setForeground(BBrush.makeSolid(BColor.darkRed));
          btErrDetails.setVisible(true);
          btErrDetails.setEnabled(true);
        }
        else if(response.getForwardCfg().getName().equalsIgnoreCase("memLimitExceeded")) {
            BSBusWallModule busWallModule = (BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule");

            String selectedWallModel = busWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected().getTag();
            // A null model tag falls back to "this"; a tag such as "tr71" appears upper-cased as
            // "TR71" in the message.
            String model = selectedWallModel !=null ? selectedWallModel : "this";
            
            StringBuffer buffer = new StringBuffer();
            buffer.append("Warning: Memory Limit Exceeded!\n");
            buffer.append("The current wall module configuration requires more memory than ")
                  .append(model.toUpperCase())
                  .append(" \nmodel can support.You will need to change the configuration so that \nthe memory usage is 100% or less before pressing the FINISH button.\n");
            
            String msg = buffer.toString();
            lblErrorMsg.setText(msg);
            lblErrorMsg.setVisible(true);
            lblErrorMsg.setHalign(BHalign.make(0));
            lblErrorMsg.setForeground(BBrush.makeSolid(BColor.darkRed));
            // Unlike the resource-count case, this warning hides the details button.
            btErrDetails.setVisible(false);
            
          }

        else if(response.getForwardCfg().getName().equalsIgnoreCase("success")){
          lblErrorMsg.setText("");
          lblErrorMsg.setVisible(false);
          btErrDetails.setVisible(false);
          
        }        
        
	}
	
	/**
	 * Must run after initializeDialogWidgets, because it subscribes to the button and radio fields
	 * that method assigns. Each handler only creates its named request and submits it, ignoring
	 * the response.
	 */
	public void initializeWidgetSubscriber()
	{
		
		   //Subscription for Left Button...
		     
			WidgetSubscriber btLeftHandler = new WidgetSubscriber()
		     	{
		     		
		     		public final void actionPerformed(BWidgetEvent e)
		     		{
		     		   IUIFwRequest request;         
		     		   request = cntl.createRequest(sessionId, "previewLeftButtonAction");
		     		   cntl.submitRequest(request);
		     		}
		     	};
		     	

		     	btLeftHandler.subscribe(btLeftButton);
		        
		  //Subscription for Middle Button...
		     
			WidgetSubscriber btMiddleHandler = new WidgetSubscriber()
		     	{
		     		
		     		public final void actionPerformed(BWidgetEvent e)
		     		{
		     		   IUIFwRequest request;         
		     		   request = cntl.createRequest(sessionId, "previewMiddleButtonAction");
		     		   cntl.submitRequest(request);
		     			
		     		}
		     		
		     	};
		     
		     	btMiddleHandler.subscribe(btMiddleButton);
		     
		  //Subscription for Right Button...
		     
			WidgetSubscriber btRightHandler = new WidgetSubscriber()
		     	{
		     		
		     		public final void actionPerformed(BWidgetEvent e)
		     		{
		     				IUIFwRequest request;         
		            		request = cntl.createRequest(sessionId, "previewRightButtonAction");
		            		cntl.submitRequest(request);
		     				
		     		}
		     		
		     	};

		     	btRightHandler.subscribe(btRightButton);
		     	
		    //Subscription for Tenant View Radio Button...
		         
			 WidgetSubscriber radioTenantHandler = new WidgetSubscriber()
		     	{
		     		
		     		public final void actionPerformed( BWidgetEvent e )
		     		{
		     			IUIFwRequest request;     			
		     			request = cntl.createRequest(sessionId, "previewTenantViewAction");
		     			
		                 	 cntl.submitRequest( request);
		            
		     		}
		     	};
		     	
		     	radioTenantHandler.subscribe(radioTenant);
		     	
		    //Subscription for Contractor View Radio Button...
		         
			 WidgetSubscriber radioContractorHandler = new WidgetSubscriber()
		     	{	
		     		public final void actionPerformed( BWidgetEvent e )
		     		{
		     			IUIFwRequest request;  
		     			request = cntl.createRequest(sessionId, "previewContractorViewAction");
		  		   		cntl.submitRequest(request);		
		     		}
		     	};
		     	radioContractorHandler.subscribe(radioContractor);
		     	
		    //Close..
		     	
		     	WidgetSubscriber closeAction = new WidgetSubscriber()
		     	{
		     		public final void actionPerformed(BWidgetEvent e)
		     		{
		     			IUIFwRequest request;
		     			request = cntl.createRequest(sessionId, "previewUnLoadAction");
		     			cntl.submitRequest(request);
		     			close();
		     		}
		     	};
		     	
		     	closeAction.subscribe(btnClose);		     	
			
			//Error details
			 WidgetSubscriber errDetails = new WidgetSubscriber()
		     	{
		     		public final void actionPerformed(BWidgetEvent e)
		     		{
		     		  // Looks up the limits for the model currently selected in the wall-module
		     		  // configuration. It fills the "parameterLimit" lexicon text with three
		     		  // numbers in this order: input, input-output and output parameter limits.
		     		  BSBusWallModule busWallModule = (BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule");
		     		  BAbstractResourceLimits objResLimit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)busWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected());
                      BDialog.open(BSimulationPreviewDialog.this, "Parameters Limit :", BUtilityClass.lx.getText("parameterLimit", new Object[]{new Integer(objResLimit.getInParamaterLimit()),new Integer(objResLimit.getInOutParameterLimit()),new Integer(objResLimit.getOutParameterLimit())}), 1);
		     		}
		     	};
		     	
		     	errDetails.subscribe(btErrDetails);
	}

	private final void initSession() {
		// Reads static fields of BSBusConfigDialog, so that dialog must have set them before this
		// one is constructed.
		this.sessionId = BSBusConfigDialog.sessionId;
		this.cntl = BSBusConfigDialog.c;
	}
	
	public BSimulationPreviewDialog(BWidget previewOwner,BPreviewPane previewPane)
	{
		super(previewOwner, "", true);
		// Order matters: initSession supplies cntl, initializeDialogWidgets creates the widgets,
		// then the subscribers and loadPreview use them.
		initSession();
		this.previewOwner= previewOwner;
		this.previewPane= previewPane;
		initializeDialogWidgets();
		initializeWidgetSubscriber();
		loadPreview();
	}
	
}

/*
 * Shows a dialog with a warning image and I Accept / I Don't Accept buttons and records the choice
 * in bResult. init loads both images and creates the edge pane before the constructor lays out the
 * buttons, so it has to run first. Accepting fires OKPressed, sets bResult to true and closes the
 * dialog. Rejecting, or closing the window, goes through closeWindow, which clears bResult, fires
 * CancelPressed and closes.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;

/**
 * BWarningDialog is a Dialog requesting user to accept or Reject the warning message 
 *
 */

public class BWarningDialog
    extends BDialog
  {

    public BWarningDialog(BWidget owner, BWidget content, String title, boolean modal, String warningType)
    {
        super(owner, title, modal);
        init();

        BLabel Label1;
        BCanvasPane npvapane;

        // Any warningType other than Wiresheet gets the configuration image, with the buttons 20
        // pixels lower and a canvas 30 pixels taller; a null warningType throws here.
        if (warningType.equals("Wiresheet")) {
            Label1 = new BLabel(imgWireSheetWarning, "");
            Label1.setLayout(BLayout.makeAbs(0, 0, 600, 300));
            Label1.setHalign(BHalign.left);
            Label1.setValign(BValign.top);
            butOK = new BButton("I Accept");
            butOK.setLayout(BLayout.makeAbs(250, 220, 100, 30));
            butCancel =new BButton("I Don't Accept");
            butCancel.setLayout(BLayout.makeAbs(390, 220, 100, 30));
            butCancel.setVisible(true);
            npvapane = new BCanvasPane();
            npvapane.setViewSize(BSize.make(500, 250));
        }
        else {
            Label1 = new BLabel(imgConfigWarning, "");
            Label1.setLayout(BLayout.makeAbs(0, 0, 600, 300));
            Label1.setHalign(BHalign.left);
            Label1.setValign(BValign.top);
            butOK = new BButton("I Accept");
            butOK.setLayout(BLayout.makeAbs(250, 240, 100, 30));
            butCancel =new BButton("I Don't Accept");
            butCancel.setLayout(BLayout.makeAbs(390, 240, 100, 30));
            butCancel.setVisible(true);
            npvapane = new BCanvasPane();
            npvapane.setViewSize(BSize.make(500, 280));
        }
        npvapane.add("Label1", Label1);
        npvapane.add("butOK", butOK);
        npvapane.add("butCancel", butCancel);
        // contentPane becomes the dialog content: the button canvas at its bottom, a non-null
        // content passed in at its center.
        contentPane.setBottom(npvapane);
        super.setContent(contentPane);

        // This call goes to the overridden setContent, which fills the center of contentPane
        // instead of replacing the dialog content installed just above.
        if (content != null) {
            setContent(content);
        }
        new WidgetSubscriber()
        {
      
    	   final BWarningDialog dialog;

 		{
 			dialog = BWarningDialog.this;

 		}
           public final void actionPerformed(BWidgetEvent event)
           {
               // If firing OKPressed throws, the exception is swallowed before bResult is set, so
               // the dialog stays open with bResult false.
               try
               {
                   dialog.fireOKPressed(event);
                   dialog.bResult = true;                  
                   dialog.close();
               }
               catch(Exception e)
               {    
               }

           }
       }.subscribe(butOK);

    new WidgetSubscriber()
        {
    	   final BWarningDialog dialog;

		{
			dialog = BWarningDialog.this;

		}
      
           public final void actionPerformed(BWidgetEvent event)
           {
               dialog.bResult = false;
               dialog. closeWindow(event);
           }
       }.subscribe(butCancel);
     
    }

    public void cancel()
    {
        bResult = false;
    }

    /**
     * Closing the window is treated the same as pressing I Don't Accept.
     */
    public void windowClosing(BWindowEvent event)
    {
    	closeWindow(event);
    }

    public void fireOKPressed(BWidgetEvent event)
    {
        fire(OKPressed, event, null);
    }

    public void fireCancelPressed(BWidgetEvent event)
    {
        fire(CancelPressed, event, null);
    }

    /**
     * Creates both topics before TYPE is loaded, as static initializers run in source order.
     */
    static
    {
        OKPressed = newTopic(0, null);
        CancelPressed = newTopic(0, null);
    }

    /**
     * Places content in the center of contentPane instead of replacing the whole dialog content,
     * so the button canvas stays at the bottom.
     */
    public void setContent(BWidget content)
    {
        contentPane.setCenter(content);
    }

    /**
     * Unlike the OK path, close runs even when clearing the result or firing CancelPressed throws.
     */
    public final void closeWindow(BWidgetEvent event)
    {
        try
        {
            cancel();
            fireCancelPressed(event);
        }
        catch(Exception e) { }
        close();
    }

    ////////////////////////////////////////////////////////////////
    // BInfo
    ////////////////////////////////////////////////////////////////

    public static final Topic OKPressed;
    public static final Topic CancelPressed;
    public static final Type TYPE = Sys.loadType(BWarningDialog.class);
    private BButton butOK,butCancel;
 	/**
 	 * Stays false unless the I Accept handler finishes firing OKPressed.
 	 */
 	public boolean bResult;
    private BImage imgConfigWarning,imgWireSheetWarning;
 	private BEdgePane contentPane;
    public Type getType() { return TYPE; }

	private final void init()
 	{
 		bResult = false; 		
        // Both images are read from the icons folder of the module that holds this type, through a
        // local module ord.
        imgConfigWarning=BImage.make(BOrd.make("local:|module://"+TYPE.getModule().getModuleName()+"/icons/ConfigWarning.png"));  
        imgWireSheetWarning=BImage.make(BOrd.make("local:|module://"+TYPE.getModule().getModuleName()+"/icons/WireSheetWarning.png"));        
        contentPane = new BEdgePane();
 
 	}
}

/*
 * Provides a dialog frame with a central content area and a bottom row holding OK, Cancel and an
 * optional Help button. Subclasses place their widget with setContent and override save, cancel
 * and openHelp; the button handlers call these hooks and then fire the OKPressed or CancelPressed
 * topic so other components can react. OK closes the dialog only when save returns normally, while
 * Cancel and the window close box always close it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;

/**
 * Basic dialog with OK, Cancel and an optional Help button.
 */

public class BSimpleDialog extends     BDialog
{

////////////////////////////////////////////////////////////////
// Topic - OKPressed
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>OKPressed</code> topic.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.ui.BSimpleDialog#fireOKPressed
   */
  public static final Topic OKPressed = newTopic(0, null);
  
  /** 
   * Convenience method to fire a <code>OKPressed</code> event.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.ui.BSimpleDialog
   */
  public void fireOKPressed(BWidgetEvent event) { fire(OKPressed, event, null); }

////////////////////////////////////////////////////////////////
// Topic - CancelPressed
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>CancelPressed</code> topic.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.ui.BSimpleDialog#fireCancelPressed
   */
  public static final Topic CancelPressed = newTopic(0, null);
  
  /** 
   * Convenience method to fire a <code>CancelPressed</code> event.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.ui.BSimpleDialog
   */
  public void fireCancelPressed(BWidgetEvent event) { fire(CancelPressed, event, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimpleDialog.class);

  /**
   * Does nothing by default; only the Help button calls it, and that button is hidden unless
   * showHelp is set.
   */
  public void openHelp()
  {
  
  }
	
  //////////////////////////////////////////////////////////////////
  //Content pane
  //////////////////////////////////////////////////////////////////
  
  BEdgePane contentPane;
  //////////////////////////////////////////////////////////////////
  //Buttons
  //////////////////////////////////////////////////////////////////
  BButton butOK ;
  BButton butCancel ;
  BButton butHelp ;
  

  
  //Called when OK is pressed; an exception keeps the dialog open
  public void save() {
  	
  }
  
  /**
   * Runs before CancelPressed fires on Cancel or window close; any exception it throws is ignored
   * and the dialog still closes.
   */
  public void cancel(){
  	
  }
  
  
  /**
   * Replaces only the centre of contentPane, so the button row set in the constructor stays at the
   * bottom.
   */
  public void setContent(BWidget content) { 
  	contentPane.setCenter(content);
  }
  
  /**
   * Shared by the Cancel button and windowClosing; close sits outside the try so the dialog closes
   * even if cancel or a listener throws.
   */
  public final void closeWindow(BWidgetEvent event)
  {
    try
    {   	
      this.cancel();
      fireCancelPressed(event);
    }
    catch (Exception e) {}
    close();
  }
  
  
  public void showHelp(boolean show)
  {
    butHelp.setVisible(show);
  }
  
  public void windowClosing(BWindowEvent event)
  {
  closeWindow(event);
  }
  
  /**
   * This form hides the Help button.
   */
  public BSimpleDialog(BWidget parent, BWidget content,String title,boolean Ok) {
   this(parent, content, title, Ok, false);
  }
  
  /**
   * The widgets are created after the BDialog constructor returns and must exist before the
   * constructor installs contentPane and adds the buttons.
   */
  private final void initFields(){
  	 contentPane = new BEdgePane();
  	 butOK = new BButton("OK");
     butCancel = new BButton("Cancel");
     butHelp = new BButton("Help");
  }
  
  public BSimpleDialog(BWidget parent, BWidget content,String title,boolean Ok, boolean showHelp)
  {
    super(parent, title, Ok);
    //initialise fields
    this.initFields();    
    // The BDialog method makes the edge pane the dialog's own content, while the overridden
    // setContent puts the caller's widget in its centre.
    super.setContent(contentPane);
    if(content!=null)
    setContent(content);
    BFlowPane buttons = new BFlowPane(BHalign.right);
    buttons.setHgap(5);
    buttons.add(null, butOK);
    buttons.add(null, butCancel);
    BSplitPane helpPane = new BSplitPane(BOrientation.horizontal, 8.0D);
    helpPane.setMoveableDivider(false);
    helpPane.setWidget1(butHelp);
    helpPane.setWidget2(buttons);
    butHelp.setVisible(showHelp);
    contentPane.setBottom(new BBorderPane(helpPane, BInsets.make(5)));
    
    new WidgetSubscriber() {
	    // If save throws, the exception is swallowed and neither OKPressed nor close runs, so a
	    // subclass keeps the dialog open by throwing from save.
	    public final void actionPerformed(BWidgetEvent event){
	    	try
	      {
	      	save();
	        fireOKPressed(event);
	        close();
	      }
	      catch (Exception e) {}
	    }
	  }.subscribe(butOK);
	    new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent widgetEvent)
	      {
	        closeWindow(widgetEvent);
	      }
	    }.subscribe(butCancel);
	    new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent widgetEvent)
	      {
	        BSimpleDialog.this.openHelp();
	      }
	    }.subscribe(butHelp);
  }
}

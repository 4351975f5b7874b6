/*
 * Builds a dialog with a text pane showing the name argument and OK and Cancel buttons on a fixed
 * 500x250 canvas, placed at the bottom of an edge pane whose center can hold a caller widget. OK
 * fires OKPressed, sets bResult true and closes. Cancel and the window's close box both go through
 * closeWindow, which clears bResult, fires CancelPressed and closes. Callers read bResult after
 * the dialog closes to learn which button ended it.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BTextEditorPane;

public class BHelpDialog extends BDialog {
 public static final Topic OKPressed = newTopic(0, null);
 public static final Topic CancelPressed = newTopic(0, null);
 public static final Type TYPE = Sys.loadType(BHelpDialog.class);
 private BButton butOK;
 private BButton butCancel;
 /**
  * Stays false unless OK was pressed; init and every cancel path set it to false.
  */
 public boolean bResult;
 
 private BEdgePane contentPane;
 
 
 
 //////////////////////////////////////////////////////////////////
 // Event
 //////////////////////////////////////////////////////////////////
 
 public void fireOKPressed(BWidgetEvent event)
 {
  fire(BHelpDialog.OKPressed, event, null);
 }
 
 public void fireCancelPressed(BWidgetEvent event)
 {
  fire(BHelpDialog.CancelPressed, event, null);
 }
 
 public Type getType()
 {
  return TYPE;
 }
 
 public void cancel()
 {
  bResult = false;
 }
 
 public void setContent(BWidget bw)
 {
  // contentPane is the dialog's displayed content: the widget goes above the text and buttons.
  contentPane.setCenter(bw);
 }

 /**
  * Exceptions from cancel or from the listeners of CancelPressed are swallowed, so close() still
  * runs.
  */
 public final void closeWindow(BWidgetEvent bwevent)
 {
  try
  {
   cancel();
   fireCancelPressed(bwevent);
  }
  catch(Exception exception) {}
  close();
 }
 
 public void windowClosing(BWindowEvent event)
 {
  closeWindow(event);
 }
 
 
 public BHelpDialog(BWidget parent, BWidget content, String title, boolean modal, String name)
 {
  super(parent, title, modal);
  // Must run before contentPane is used below, because init creates it; it also resets bResult.
  init();
   
  String defaultText = name;
  
  BTextEditorPane txtPane = new BTextEditorPane( defaultText, 20, 75, false );

  // Create OK and Cancel buttons
  butOK = new BButton("OK");
  // The button positions fall inside the 500x250 canvas.
  butOK.setLayout( BLayout.makeAbs( 250, 220, 100, 30 ) );
  
  butCancel = new BButton("Cancel");
  butCancel.setLayout(BLayout.makeAbs(390, 220, 100, 30));
  butCancel.setVisible(true);
  
  BCanvasPane canvasPane = new BCanvasPane();
  canvasPane.setViewSize(BSize.make(500, 250));
  canvasPane.add("text", txtPane);
  canvasPane.add("ok", butOK);
  canvasPane.add("cancel", butCancel);
  contentPane.setBottom(canvasPane);
  super.setContent(contentPane);

  // The edge pane is already installed as the dialog content, so this only fills its center.
  if ( content != null )
    setContent( content );
  
  new WidgetSubscriber()
  {
   final BHelpDialog owner;
   // OKPressed fires before bResult is set to true, so a listener reading bResult then still sees
   // its previous value.
   public final void actionPerformed(BWidgetEvent event)
   {
    try
    {
     owner.fireOKPressed(event);
     owner.bResult = true;
     owner.close();
    }
    catch(Exception exception) {}
   }
   
   
   
   {
    // An instance initializer that captures the enclosing dialog for use in actionPerformed.
    owner = BHelpDialog.this;
   }
  }.subscribe(butOK);
  
  new WidgetSubscriber()
  {
   final BHelpDialog owner;
   
   {
    owner = BHelpDialog.this;
   }
   
   public final void actionPerformed(BWidgetEvent event)
   {
    // closeWindow clears bResult again through cancel(), then fires CancelPressed and closes.
    owner.bResult = false;
    owner.closeWindow(event);
   }
   
  }.subscribe(butCancel);
  
 }
 
 
 
 private final void init()
 {
  bResult = false;
  contentPane = new BEdgePane();
 }
}

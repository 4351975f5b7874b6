/*
 * Shows a modal dialog that lists each given message on its own line above three buttons, and
 * reports the user's choice by appending one BInteger to the caller's Array: 1 for Retain
 * Point(s), 0 for Delete Point(s), and -1 for Cancel or for closing the window. The constructor
 * stores the messages and the array before calling getFrame, which builds the layout, subscribes
 * to the buttons and opens the window. The caller passes in the Array and reads the appended value
 * from it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Array;

/**
 *This class shows the given messages with the buttons Retain Point(s), Delete Point(s) and Cancel
 *and adds the chosen operation (1, 0 or -1) to the operation index array
 *
 */

public class BUserInputDialog extends BDialog 
{
  public static final Type TYPE = Sys.loadType(BUserInputDialog.class);
  public static final UiLexicon lexicon = new UiLexicon(BUserInputDialog.class);
  
  public static final BFont appFont = BFont.make("11pt Tahoma");
  public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");
  static final BBrush appRGB = BColor.make(200,200,200).toBrush();
  
  String[] strMessages = null;
  Array operationIndex = null;
  
  BButton YES_BTN;
  BButton CANCEL_BOX;
  BButton NO_BTN;
  BWidget dialogOwner = null;
  MyWidgetSubscriber subscriber;

  public Type getType() { return TYPE; }
  
  public BUserInputDialog(BWidget owner, String title, String[] messages,Array opIndex)
  {
    // The title starts empty and is replaced only when a non-null title is given.
    super(owner,"",true);
    initFields();
    dialogOwner = owner;
    
    strMessages = messages;
    operationIndex = opIndex;
    
    if(title != null) {
      setTitle(title);
    }
    
    setModal(true);
    // Must run after strMessages and operationIndex are assigned: getFrame reads
    // strMessages.length, so null messages throw a NullPointerException, and the button handlers
    // write into operationIndex.
    getFrame();
  }

  private final void initFields() {
	  strMessages = null;
	  operationIndex = null;
	  dialogOwner = null;
	  subscriber = null;
  }

  public void getFrame()
  {
    // One label per message, stacked in a single-column grid; an empty messages array gives a
    // dialog with only the buttons.
    BLabel[] messageLabels = new BLabel[strMessages.length];
    for(int i=0; i<strMessages.length; i++)
    {
      messageLabels[i] = new BLabel(strMessages[i]);
    }
    
    
    BGridPane grid = new BGridPane(1, messageLabels);
    
    grid.setHalign(BHalign.left);
    grid.setValign(BValign.top);
    grid.setColumnGap(10);
    
    BBorderPane floater = new BBorderPane(grid, "");
   
    // These captions are matched by text in actionPerformed, so a change here needs the same
    // change in the comparisons there.
    YES_BTN = new BButton("Retain Point(s)");
    NO_BTN = new BButton("Delete Point(s)");
    CANCEL_BOX = new BButton("Cancel");
    
    BButton[] cmdButton = new BButton[3];
    cmdButton[0] = YES_BTN;
    cmdButton[1] = NO_BTN;
    cmdButton[2] = CANCEL_BOX;
    
    BFlowPane btnPane = new BFlowPane(BHalign.right, 15, 15);
  
    btnPane.add("yes", YES_BTN);
    btnPane.add("no", NO_BTN);
    btnPane.add("cancel", CANCEL_BOX);

    btnPane.doLayout(cmdButton);

    BEdgePane edgePane = new BEdgePane();
    edgePane.setCenter(floater);
    edgePane.setBottom(btnPane);
    
    // A single subscriber listens to all three buttons and tells them apart by their caption.
    subscriber = new MyWidgetSubscriber(this);
    subscriber.subscribe(YES_BTN);
    subscriber.subscribe(NO_BTN);
    subscriber.subscribe(CANCEL_BOX);
    
    BBorderPane pane = new BBorderPane(edgePane);
    setModal(true);
    setContent(pane);
    // Opens the dialog at x 280, y 170, with a size of 500 by 200.
    this.open(280,170,500,200);
  }
  
 class MyWidgetSubscriber extends WidgetSubscriber
   {
     //--------------------------------------------------------------------------
     //  Class MyWidgetsubscriber
     //--------------------------------------------------------------------------
     BUserInputDialog ownerObj;
     public MyWidgetSubscriber(BUserInputDialog owner) {
       super();
       initFields();
       ownerObj = owner;
     }

     /**
      * Each recognised caption, compared ignoring case, appends exactly one value and then closes
      * the dialog. A widget that is not a button, or a button with any other caption, is ignored.
      */
     public void actionPerformed(BWidgetEvent widgetEvent) {
       Object sourceObject = widgetEvent.getWidget();
       
       if (sourceObject instanceof BButton) {
         
         if (((BButton)sourceObject).getText().compareToIgnoreCase("Retain Point(s)") == 0)
    	  {  
        	   operationIndex.add(BInteger.make(1)); // retain Point
               close();
         }else if (((BButton)sourceObject).getText().compareToIgnoreCase("Delete Point(s)") == 0)
    	  {
        	   operationIndex.add(BInteger.make(0)); // Delete Point
               close();
          }else if (((BButton)sourceObject).getText().compareToIgnoreCase("Cancel") == 0)
    	  {
        	   operationIndex.add(BInteger.make(-1)); // cancel the operation
               close();
          }
          
         
       }
     }
	private final void initFields() {
		ownerObj = null;
	}
   }// END class MyWidgetSubscriber
  
   /**
    * Closing the window is treated the same as Cancel, so the caller receives -1 for it too.
    */
   public void windowClosing(BWindowEvent event)
   //--------------------------------------------------------------------------
   //  windowClosing
   //--------------------------------------------------------------------------
   {
     operationIndex.add(BInteger.make(-1)); // cancel the operation
     close();
   } //END windowClosing() 
}// END class BUserInputDialog

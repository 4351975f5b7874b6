/*
 * Wire sheet view for the contents of an application logic container that ties the sheet to its
 * owning device. doLoadValue finds the enclosing logic and device and subscribes to device and
 * mode events. handleComponentEvent turns those events into toolbar, label and watch side bar
 * updates. getViewToolBar and makeBackgroundPopup add the mode commands Simulate and Stop
 * according to the device's current mode. Most device work goes through the common toolbar object
 * that the device returns.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.util.WatchSideBarUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ui.BApplicationLogicMenuCommands;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.BufferedWriter;
import java.io.FileWriter;

import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.wiresheet.BWireSheet;

/**
 * Wire sheet view for application logic that adds a device mode title bar,
 * the mode toolbar and mode specific background menu entries.
 */

public class BPiranhaSplitWireSheetView extends BWireSheet
{

 /**
  * Set in doLoadValue; null until then, and every device-dependent method checks it first.
  */
 IDeviceMode ObjDeviceComp;
 private BApplicationLogic objLogic;
 
 /**
  * Appends one line per call to a fixed local file, opening and closing it each time; write errors
  * go only to standard error.
  */
 public void DebugOut(String sMessage)
 {
  // create a FileWriter Object
  try
  {
   FileWriter out = new FileWriter("C:\\debug.txt", true);
   BufferedWriter bufWriter = new BufferedWriter(out);
   bufWriter.write(sMessage);
   bufWriter.newLine();
   bufWriter.close();
  }
  catch (Exception exp)
  {
   System.err.println("Error: " + exp.getMessage());
  }
}

 public Type getType() { return TYPE; }

 /**
  * Accepts either a logic container or any component nested inside one.
  */
 public void doLoadValue(BObject value, Context cx)
 {
  BComponent objComp = (BComponent)value;

  // When the view is opened directly on the logic container, the composite menu entry is later
  // removed by makeBackgroundPopup.
  if(objComp instanceof BApplicationLogic)
   bIsCompositeDisabled = true;
  
  // Walks up the parent chain until it reaches the enclosing BApplicationLogic.
  while( !(objComp instanceof BApplicationLogic) )
   objComp = (BComponent)objComp.getParent();
  
  objLogic = (BApplicationLogic)objComp;
  ObjDeviceComp = (IDeviceMode)BUtilityClass.getRootLibItem(objLogic);
  
  // The base load runs only after the device is known, so callbacks it triggers can use
  // ObjDeviceComp.
  super.doLoadValue(value, cx);

  // Subscription is skipped when the logic reports it is loaded; polling is turned off around the
  // two registrations and back on afterwards.
  if((ObjDeviceComp != null) && (!objLogic.isLoaded())) {
   ((ISpyderDevice)ObjDeviceComp).enableDisablePolling(false);
   
   // The device itself is watched at depth 0, its mode component at depth 1 so child slot changes
   // also arrive.
   registerForComponentEvents((BComponent)ObjDeviceComp,0);
   registerForComponentEvents(ObjDeviceComp.getObjPiranhaMode(),1);
   
   ((ISpyderDevice)ObjDeviceComp).enableDisablePolling(true);
   
   // In online debugging the debug point list is refreshed with null when the view loads, and with
   // this view's handle ord when it is deactivated.
   if(ObjDeviceComp.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode) {
    ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().updateDebugPointList(null,getWbShell());
   }
  }
  
 
  
 }
   
 public void deactivated()
 { 
  super.deactivated();

  if(ObjDeviceComp != null && ObjDeviceComp.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode) {
   
   ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().updateDebugPointList(((BComponent)getCurrentValue()).getHandleOrd().toString(),getWbShell());
  }
  
  
 }
/**
 * Sets the titlegrid pane and updates wiresheet widget
 * @throws Exception
 */
 private final void setPaneReferences() throws Exception
 {
  // Refreshes the shared labels through the device toolbar first, then reads back the title to
  // choose the divider position.
  setLabel();
  String Modetitle=lblTitle.getText();
  
  // The current content is captured before it is replaced, because it becomes the lower half of
  // the inner split.
  BWidget content = getContent();
  
  if(objInnerSplitPane == null)  {
   BEdgePane objTitleBorderGrid=BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/brand_logo.png"))),lblMode, lblTitle, lblDescription);
     
   // Clears the view's content before the old content is wrapped in a border pane under the new
   // split.
   setContent(new BNullWidget());
   objInnerSplitPane = new BSplitPane();
   objInnerSplitPane.setWidget1(objTitleBorderGrid);
   objInnerSplitPane.setWidget2(new BBorderPane(content, 
       BBorder.none, BInsets.make(0, 0, 0, 0)));
   objInnerSplitPane.setOrientation(BOrientation.vertical);
   objInnerSplitPane.setDividerPosition(3);
   objInnerSplitPane.setMoveableDivider(false);
   
  }
  // All three known modes set the divider to 3.
  if(Modetitle.equals("Engineering Mode")) {
   if(objInnerSplitPane != null)
   objInnerSplitPane.setDividerPosition(3);
  }else if(Modetitle.equals("OnlineDebugging Mode")) {
   
   if(objInnerSplitPane != null)
   objInnerSplitPane.setDividerPosition(3);
  }else if(Modetitle.equals("Simulation Mode")) {
   if(objInnerSplitPane != null)
   objInnerSplitPane.setDividerPosition(3);
  }
  
  objInnerSplitPane.relayout();
  objInnerSplitPane.repaint();
  
  setContent(objInnerSplitPane);
  // Assumes the captured content is an edge pane whose center is a scroll pane holding the
  // transfer widget; any other shape throws ClassCastException.
  setTransferWidget((BTransferWidget)((BScrollPane)(((BEdgePane)content).getCenter())).getContent());
  
 }
 
 /**
  * Passes the labels and default icon to the device toolbar, which fills in title, description and
  * mode image.
  */
 private final void setLabel() throws Exception
 {
  ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle, lblDescription, lblMode, imgMode);
   
 }

 /**
  * Starts from the base toolbar, or a new empty one, and lets the device toolbar object return the
  * toolbar to use, which may be a different instance.
  */
 public BToolBar getViewToolBar()
 {
  objToolBar=super.getViewToolBar();
  
  if(objToolBar == null)
   objToolBar = new BToolBar();
  
  if(ObjDeviceComp != null) {
   
   objToolBar = ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().getViewToolBar(this,objToolBar);
   
   ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().updateWatchSideBar();
   
   
   return objToolBar;
  }
   
   
  return objToolBar;
 }
 /**
  * Removes the default mode and creation entries by name, then adds back only the mode commands
  * valid for the current state.
  */
 public BMenu makeBackgroundPopup(BMenu menu)
 {
  if(menu.get("new") !=null){ menu.remove("new"); }
  if(menu.get("WatchWindow") != null){ menu.remove("WatchWindow"); }
  if(menu.get("Simulate") !=null){ menu.remove("Simulate"); }
  if(menu.get("Debug") !=null){ menu.remove("Debug"); }
  if(menu.get("Stop") !=null){ menu.remove("Stop"); }
  // The composite entry is removed only when the view was loaded on the logic container itself.
  if(bIsCompositeDisabled)
  {
   if(menu.get("composite") != null){ menu.remove("composite"); }
  }
  
  // No mode entries are added while a mode change is running or before a device is known.
  if((ObjDeviceComp != null) && (!ObjDeviceComp.getModeChangeInProgress())) {
   
   if(BPiranhaModeEnum.OnlineDebuggingMode == ObjDeviceComp.getEffectiveMode()) {
    
    CommonViewToolBar.SimCommand objPiranhaSimCommand = ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().new SimCommand(this,"Simulate");
    BSpyderMenuItem objPiranhaSimCommandItem = new BSpyderMenuItem(objPiranhaSimCommand);

    objPiranhaSimCommandItem.setImage(objPiranhaSimCommand.getIcon());

    menu.add("Simulate", objPiranhaSimCommandItem);
    
    BActionMenuItem stop = new BActionMenuItem();
    CommonViewToolBar.StopCommand objPiranhaStopCommand = ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().new StopCommand(this,"Stop");
    
    stop.setCommand(objPiranhaStopCommand);

    stop.setImage(objPiranhaStopCommand.getIcon());

    menu.add("Stop", stop);
   }
   else
   {
   // Outside online debugging, Simulate appears only when the logic is not loaded; Stop is not
   // offered.
   if(!objLogic.isLoaded())
   {
    
    
    CommonViewToolBar.SimCommand objPiranhaSimCommand = ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject().new SimCommand(this,"Simulate");
    BSpyderMenuItem objPiranhaSimCommandItem = new BSpyderMenuItem(objPiranhaSimCommand);

    objPiranhaSimCommandItem.setImage(objPiranhaSimCommand.getIcon());

    menu.add("Simulate", objPiranhaSimCommandItem);
   }
   }
  }
  // Each entry whose command label is reorder, ignoring case, gets a replacement command built
  // from this view, the current value and the original command.
  BMenuItem[] objComponentMenuItem = menu.getMenuItems();
  
  for(int n=0;n<objComponentMenuItem.length;n++) {
   if((objComponentMenuItem[n].getCommand() != null) && (objComponentMenuItem[n].getCommand().getLabel().equalsIgnoreCase("reorder"))) {
    
    BApplicationLogicMenuCommands objReorderComp = new BApplicationLogicMenuCommands();
    objComponentMenuItem[n].setCommand(objReorderComp.createReorderCommandObject(this,getCurrentValue(),objComponentMenuItem[n].getCommand()));
    
   }
  }
  
 return menu;
  
  
 }

 /**
  * Events are ignored until doLoadValue has set the device; the base class sees every non-null
  * event before the filtering below.
  */
 public void handleComponentEvent(BComponentEvent event)
 {
  if(ObjDeviceComp == null)
   return;
  
  if(event != null) {
  
   super.handleComponentEvent(event);
   
   if(event.getSourceComponent() != null) {
  
    IControllerSpecificInfo objControllerSpecificInfo = (BUtilityClass.getModelFactoryReference(((ISpyderDevice)ObjDeviceComp).getControllerModel()).getControllerSpecificInfo());
    
    // Only events from components of the controller model's device class type go on to the toolbar
    // handling.
    if(event.getSourceComponent().getType().is(objControllerSpecificInfo.getDeviceClassType()))
    {
     if(event.getSlotName() != null) {
    
      CommonViewToolBar toolBar = ((ISpyderDevice)ObjDeviceComp).getCommonViewToolBarObject();
     
      // Every such event with a slot name updates the task progress toolbar, whichever slot
      // changed.
      toolBar.updateTaskProgressToolbar(event);
      
      if(event.getSlotName().equalsIgnoreCase("EffectiveMode")) {
       try {
        
        // On leaving engineering mode, a waiting thread, if one is registered, is sent the
        // ThreadStopped message and woken before labels and mode buttons refresh.
        if((ObjDeviceComp.getEffectiveMode() != BPiranhaModeEnum.EngineeringMode) && (((ISpyderDevice)ObjDeviceComp).getWaitObject() != null)) {
         
         ((ISpyderDevice)ObjDeviceComp).getWaitObject().setWaitMessage("ThreadStopped");
         ((ISpyderDevice)ObjDeviceComp).getWaitObject().notifyWaitObject();
        }
        setLabel();
        toolBar.enableDisableModes();
       } catch (Exception e) {
     
        e.printStackTrace();
      }
      }else if((event.getSlotName().equalsIgnoreCase("EffectiveState")) && (ObjDeviceComp.getEffectiveMode() == BPiranhaModeEnum.SimulationMode)  && (ObjDeviceComp.getRequestedMode() == BPiranhaModeEnum.SimulationMode)) {
       // Handled only when both effective and requested modes are simulation.
       toolBar.enableDisableSimStates();
      }
      else if(event.getSlotName().equalsIgnoreCase("PointsChanged")) {
       
       
       WatchSideBarUtil.addToWatchSideBar((BComponent)ObjDeviceComp, toolBar);
       
      }else if((event.getSlotName().equalsIgnoreCase("modeChangeInProgress"))) {
       
       // Mode buttons are disabled while a change is in progress and recomputed when it ends.
       if(ObjDeviceComp.getModeChangeInProgress()) {
       
        toolBar.disableModeButtons();
       }else {
        toolBar.enableDisableModes();
       }
      }
     }
    }
   }
  }
 }
  

private boolean bIsCompositeDisabled;
/**
 * Holds the toolbar last returned by getViewToolBar.
 */
BToolBar objToolBar;

 BSplitPane objInnerSplitPane;
 /**
  * These labels are shared with the title grid and are filled in by setLabel.
  */
 private BLabel lblTitle;
 private BLabel lblDescription;
 private BLabel lblMode;
 private BImage imgMode;

 
 
 private final void initFields()
 {
  ObjDeviceComp = null;
  objLogic = null;
  objToolBar = null;
  bIsCompositeDisabled = false;
  objInnerSplitPane = null;
  lblTitle = new BLabel();
  lblDescription = new BLabel();
  lblMode = new BLabel();
  // Default icon handed to the device toolbar when the mode labels are refreshed.
  imgMode=BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/Normal_mode.png"));
 }
 
 
 
 // constructor
 public BPiranhaSplitWireSheetView()
 {
  
  initFields();
 }
 

 /**
  * Type.
  */
 public static final Type TYPE = Sys.loadType(BPiranhaSplitWireSheetView.class);
 
}

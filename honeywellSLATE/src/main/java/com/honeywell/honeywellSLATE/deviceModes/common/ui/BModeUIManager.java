/*
 * Builds and switches the editing area for one application logic container according to its
 * device's effective mode. The constructor creates one UI object each for engineering, online
 * debugging and simulation, then calls SetModeUI. SetModeUI picks the UI for the current mode, and
 * SetPaneReferences takes its upper wire sheet and lower widget and fills in the shared title
 * labels. setWidgets then places those panes into the owning view. The previous UI is kept so
 * cleanUpPrevModeUI can release it after a switch.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.engineering.ui.BEngineeringModeUI;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.ui.BOnlineDebuggingModeUI;
import com.honeywell.honeywellSLATE.deviceModes.simulation.ui.BSimulationModeUI;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.tridium.wiresheet.BWireSheetPane;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BSplitPane;

public class BModeUIManager extends BComponent
{

// constructor
 public BModeUIManager()
 {
  initFields();
 }
 
 /**
  * Needs a view and a logic component whose parent implements IDeviceMode; the mode UIs are
  * created here once and reused on every later mode switch.
  */
 public BModeUIManager(BPiranhaSplitWireSheetView objView,BApplicationLogic objLogic)
 {
  initFields();
  ObjView = objView;

  // The cast fails with ClassCastException if the logic's parent is not a device.
  ObjDevice = (IDeviceMode)(objLogic.getParent());
  
  
  ObjLogic = objLogic;
  
  // Outer vertical split: the title and wire sheet area on top, the mode's lower widget below,
  // used only while the watch window is shown.
  objSplitPane = new BSplitPane();
  objSplitPane.setOrientation(BOrientation.vertical);
  ObjEngModeUI = new BEngineeringModeUI(ObjView);
  ObjOdModeUI = new BOnlineDebuggingModeUI(ObjView);
  ObjSimModeUI = new BSimulationModeUI(ObjView);
  
  
  SetModeUI();
 }
 
 /**
  * Maps the mode ordinal to one of the prebuilt UIs: 0 engineering, 1 online debugging, 3
  * simulation; 2 throws, and any other ordinal returns null.
  */
 public BModeUI getModeUI(BPiranhaModeEnum ObjMode) throws Exception
 {
  BModeUI CurrentModeUI = null;
  
  switch(ObjMode.getOrdinal())
  {
      case 0: CurrentModeUI = ObjEngModeUI ;break;     
      case 1: CurrentModeUI = ObjOdModeUI ;break;
      case 2: throw new Exception("Monitoring Mode not supported in this release");
      case 3: CurrentModeUI = ObjSimModeUI ;break;
   }

  return CurrentModeUI;
 }
 
 /**
  * Does nothing until SetModeUI has run twice, since the first call records a null previous UI.
  */
 public void cleanUpPrevModeUI()
 {
  if(ObjPrevModeUI!=null)
   
   ObjPrevModeUI.cleanUpUI();
 }
 
 void SetModeUI()
 {
  // Kept before the lookup so that, if the lookup throws, the previous UI still points at the one
  // in use.
  ObjPrevModeUI = ObjModeUI;
  
  try {
   ObjModeUI = getModeUI(ObjDevice.getEffectiveMode());
   SetPaneReferences();
  } catch (Exception e) {
   
   // Errors are only printed; setWidgets still runs with whatever panes were last set.
   e.printStackTrace();
  }
  
  setWidgets();
  
 }
  
 /**
  * Selects the title, hint text and icon by the UI's type name, compared ignoring case, and
  * updates the shared labels that the title grid displays.
  */
 void SetPaneReferences() throws Exception
 {
   
     String Modetitle="";
    
     String description="" ;
    
 
    // Throws ClassCastException unless the upper pane is a BPiranhaWireSheet.
    objPiranhaWireSheet=(BPiranhaWireSheet)ObjModeUI.getUpperPane();
    objPiranhaWireSheetPane=(BWireSheetPane)objPiranhaWireSheet.getContent();
    objLowerWidget = ObjModeUI.getLowerPane();
    
   if(ObjModeUI.getType().getTypeName().equalsIgnoreCase("EngineeringModeUI")){
     Modetitle = "Engineering Mode";
     description = "";
     imgMode=BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/engineering_view.png"));
   }else if(ObjModeUI.getType().getTypeName().equalsIgnoreCase("SimulationModeUI")){
    Modetitle = "Simulation Mode";
    description = "  [Please click on Stop button in the toolbar to go to Engineering Mode]";
    imgMode=BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/simulation_view.png"));
   }else if(ObjModeUI.getType().getTypeName().equalsIgnoreCase("OnlineDebuggingModeUI")){
    Modetitle = "OnlineDebugging Mode";
    description = "  [Please click on Stop button in the toolbar to go to Engineering Mode]";
    imgMode=BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/online_debugging.png"));
   }else if(ObjModeUI.getType().getTypeName().equalsIgnoreCase("MonitoringModeUI")){
    throw new Exception("Monitoring Mode not supported in this release");
   }
   
   lblMode.setImage(imgMode);
   lblDescription.setText(description);
   lblTitle.setText(Modetitle);
   lblTitle.setFont(BFont.make("bold 12pt"));
   // The inner split is built on the first call only; later calls reuse it and change only the
   // labels and divider.
   if(objInnerSplitPane == null)  {
    BEdgePane objTitleBorderGrid=BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/brand_logo.png"))),lblMode, lblTitle, lblDescription);
      
     objInnerSplitPane = new BSplitPane();
     objInnerSplitPane.setWidget1(objTitleBorderGrid);
     objInnerSplitPane.setWidget2(objPiranhaWireSheet);
     objInnerSplitPane.setOrientation(BOrientation.vertical);
     objInnerSplitPane.setDividerPosition(3);
     objInnerSplitPane.setMoveableDivider(false);
     
    }
   // Engineering mode uses divider position 3; online debugging and simulation use 4.
   if(Modetitle.equals("Engineering Mode")) {
    if(objInnerSplitPane != null)
    objInnerSplitPane.setDividerPosition(3);
   }else if(Modetitle.equals("OnlineDebugging Mode")) {
    
    if(objInnerSplitPane != null)
    objInnerSplitPane.setDividerPosition(4);
   }else if(Modetitle.equals("Simulation Mode")) {
    if(objInnerSplitPane != null)
    objInnerSplitPane.setDividerPosition(4);
   }
   
 }
 
 /**
  * Picks the layout from which panes exist: both panes give the outer split (or the inner split
  * alone if the watch window is hidden), only the wire sheet gives the inner split, only the lower
  * widget shows it alone.
  */
 public void setWidgets()
 {

    if(objPiranhaWireSheet != null && objLowerWidget != null ) {
     if(bShowWatchWindow == true){
         // The view content and the outer split's children are first replaced by empty widgets, so
         // no pane is still held by the old layout when it is placed again.
         BWidget objNullWidget = new BNullWidget();
          
         ObjView.setContent(objNullWidget);

          objNullWidget = new BNullWidget();
          BWidget emptyWidget = new BNullWidget();
          objSplitPane.setWidget1(objNullWidget);
          objSplitPane.setWidget2(emptyWidget);
     
       
          objSplitPane.setWidget1(objInnerSplitPane);
          objSplitPane.setWidget2(objLowerWidget);
          // The lower pane gets the remainder below the divider at 70.0.
          objSplitPane.setDividerPosition(70.0);
          ObjView.setContent(objSplitPane);
      }else{
       // The outer split is emptied even though it is not shown, so the lower widget is not left
       // attached to it.
       BWidget objNullWidget = new BNullWidget();
       BWidget emptyWidget = new BNullWidget();
       objSplitPane.setWidget1(objNullWidget);
       objSplitPane.setWidget2(emptyWidget);
       ObjView.setContent(objInnerSplitPane);
      }
    }else if(objPiranhaWireSheet != null) {
     
     BWidget objNullWidget = new BNullWidget();
     BWidget emptyWidget = new BNullWidget();
     objSplitPane.setWidget1(objNullWidget);
     objSplitPane.setWidget2(emptyWidget);
      
         ObjView.setContent(objInnerSplitPane);
    }else if(objLowerWidget != null ) {
     BWidget objNullWidget = new BNullWidget();
     BWidget emptyWidget = new BNullWidget();
     objSplitPane.setWidget1(objNullWidget);
     objSplitPane.setWidget2(emptyWidget);
      
         ObjView.setContent(objLowerWidget);
        
    }
 
   
 }
 
 
 public static final Type TYPE = Sys.loadType(BModeUIManager.class);
 public Type getType() { return TYPE; }
 
 BPiranhaWireSheet objPiranhaWireSheet;
 BWireSheetPane objPiranhaWireSheetPane;
 BWidget objLowerWidget;
 BSplitPane objSplitPane;
 BPiranhaSplitWireSheetView ObjView;
 IDeviceMode ObjDevice;
 BApplicationLogic ObjLogic;
 BModeUI ObjModeUI;
 BModeUI ObjPrevModeUI;
 public BEngineeringModeUI ObjEngModeUI;
 public BOnlineDebuggingModeUI ObjOdModeUI;
 public BSimulationModeUI ObjSimModeUI;
 BSplitPane objInnerSplitPane;
 
 private BLabel lblTitle;
 private BLabel lblDescription;
 private BLabel lblMode;
 private BImage imgMode;
 /**
  * Starts true in initFields and is not changed in the code shown here, so setWidgets takes the
  * outer split branch when both panes exist.
  */
 boolean bShowWatchWindow;
 
 private final void initFields()
 {
  
  objPiranhaWireSheet = null;
  objPiranhaWireSheetPane = null;
  objLowerWidget = null;
  objSplitPane = null;
  ObjView = null;
  ObjDevice = null;
  ObjLogic = null;
  ObjModeUI = null;
  ObjPrevModeUI = null;
  ObjEngModeUI = null;
  ObjOdModeUI = null;
  ObjSimModeUI = null; 
  objInnerSplitPane = null;
  // The labels are created once and passed into the title grid, so later setText and setImage
  // calls show without rebuilding it.
  lblTitle = new BLabel();
  lblDescription = new BLabel();
  lblMode = new BLabel();
  imgMode=BImage.make(BOrd.make("local:|"+ "module://" + TYPE.getModule().getModuleName() + "/icons/engineering_view.png"));
  bShowWatchWindow = true;
  
 }
 
}

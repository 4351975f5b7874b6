/*
 * Shows a device's summary screen: a canvas of buttons that open module selection, wire sheet
 * editing and compiling, or launch external executables, plus help labels that one button toggles.
 * Loading a value binds the view to the device, upgrades its modules.xml, then builds the screen
 * and attaches a handler to each button. OpenExternalApp checks that modules.xml exists and that a
 * warning was accepted, rewrites an info XML under the Baja home, and runs the executable with the
 * device folder and the device's virtual file name. Warning acceptance is kept in a session XML
 * that the session-variable pair reads and writes. saveDeviceDetails applies a model change, a
 * rename and a daylight-savings change while reporting to the shared worker, and finishes on a
 * separate thread.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.EngineeringMode;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

public class BControllerSummaryView extends BSpyderComponentView
{
  public static final Type TYPE = Sys.loadType(BControllerSummaryView.class);

  /**
   * Device being shown, set by doLoadValue; the path-building methods read its station name and
   * component name, so they must not run before a value is loaded.
   */
  public ISpyderDevice objDevice;

  protected BControllerSummaryView objOwner;
  
  protected BCanvasPane pCanvas;
  /**
   * Created by displaySlateModuleSelectionScreen, which replaces them on each load; each handler
   * from InitalizeSlateWidgetSubscribers is subscribed to the instance that existed when it was
   * attached.
   */
  protected BButton btnSave, btnCancel, btnModuleSelect,btnModuleConfig,btnWireSheet,btnTextConfig,btnNetworkVisibility,btnBuildSystem 
              , btnReports,btnDeviceInfo, btnXCheckSystem,btnWebEditor,btnHelp;
  /**
   * Help text labels, all hidden when created and shown or hidden together by ShowHelp.
   */
  protected BLabel labelModuleSelect1,labelModuleSelect2,labelModuleSelect3 
  				,labelWireSheet1
  				,labelNetworkVisibility1,labelNetworkVisibility2 
  				,labelDeviceInformation1,labelDeviceInformation2 
  				,labelBuildSystem1,labelBuildSystem2 
  				,labelReports1,labelReports2
  				,pLabelbuttongroup;

  /**
   * Current help visibility; initFields sets it to false and each Help press flips it.
   */
  protected boolean bShowHelp;
  /**
   * When false, which initFields sets, DebugOut writes nothing.
   */
  protected boolean DebugTrace;
	
  /**
   * Canvas size; the canvas is given 100 pixels more width than this.
   */
  public static final int VIEW_WIDTH = 700;
  public static final int VIEW_HEIGHT = 530;
  protected BGridPane pCenterPane;
  protected BGridPane pBottomGridPane;
 
  /**
   * Source of the progress and error texts used during a save, taken from BUtilityClass.lx in
   * initFields.
   */
  Lexicon lexicon;

  protected boolean isFreshDevice;
  protected boolean autoRectify;
  /**
   * Name that a save applies to the device; doLoadValue sets it to the current name, and
   * saveDeviceDetails rejects it if it is longer than the device's maximum name length.
   */
  protected String strName;
	
  /**
   * Progress worker that saveDeviceDetails reports to; it must be set before a save starts, and
   * the threads started at the end of a save set it back to null.
   */
  protected SaveWorker worker; 
  /**
   * Set by handleException so that the end of saveDeviceDetails does not start its own completion
   * thread alongside the reload thread.
   */
  private boolean reloadStarted;
	
  /**
   * During a save, the text of its selected item is looked up by display name to get the new
   * model's name.
   */
  protected BListDropDown ddDeviceModel;

/**
 * Appends one line to a fixed debug file when DebugTrace is on; a write failure is only printed to
 * standard error, so callers never receive an exception.
 */
public void DebugOut(String s)
{
	
	if (!DebugTrace)
	{
		return;
	}
	    // The file is opened and closed for each message so every line is written immediately.

		try 
		{
			// Opened in append mode, so lines from earlier calls are kept.
			FileWriter fstream = new FileWriter("C:\\debug.txt",true);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(s);
			out.newLine();
			out.close();
		} 
		catch (Exception e) 
		{      //Catch exception if any
				System.err.println("Error: " + e.getMessage());
		}  
}
	  public Type getType()
	  {
		    return TYPE;   
	  }
	  
  /**
   * Expects an object that is a BComponent and also implements ISpyderDevice, IDeviceMode and
   * BILibItem; any other object fails with a ClassCastException here or in the lines below.
   */
  protected void doLoadValue(BObject obj,Context context) throws Exception 
  {
      super.doLoadValue(obj, context);
      objDevice = (ISpyderDevice)obj;
      
      // The device and its mode component are registered as two event sources, with ids 0 and 1.
      registerForComponentEvents((BComponent) objDevice, 0);
      registerForComponentEvents(((IDeviceMode) objDevice).getObjPiranhaMode(), 1);
     
      String strDeviceName = ((BComponent)objDevice).getName();
      // The name entered for the device starts as its current name, so a save renames it only
      // once another name is entered.
      strName = strDeviceName;
      ((BILibItem)this.objDevice).setItemName(strDeviceName);
      
      // Write the SLATE version info when the view is loaded
      NiagaraVersionHelper.WriteVersionXML();
      // Runs after objDevice is set, because it builds the modules.xml path from the device's
      // station and name, and before the screen is built.
      UpgradeSlateDevice();
      displaySlateModuleSelectionScreen();
  }
  /**
   * Places every widget at an absolute position on a new canvas, makes that canvas the view
   * content, then subscribes the handlers. Buttons form one column at x 225, 150 wide, and help
   * labels form a second column at x 410, each a few pixels above or below its button's row.
   */
  protected void displaySlateModuleSelectionScreen(){
	  
	     String strDeviceName = ((BComponent)objDevice).getName();
	     
	     int iLabel1RowHgt = 30;
	     int iLabel2RowHgt = 30;
	     // Holds the y of the current button row and grows by 40 per row: Module Selection 70,
	     // Module Configuration 110, Wire Sheet 150, Text Configuration 190, Network Visibility
	     // 230, Device Information 270, Build System 310, Reports 350.
	     int iButtonRowHgt = 70;
	     double ButtonColumnWidth = 150;
	     double ButtonStartCol = 225;
	     
	     double LabelStartCol = 410;
	     double LabelColumnWidth = 310;

	     
	     BFont font = BFont.make("12.0pt Tahoma");

	     int labelHeight=20;
	     // The ord is built from the name of the module this class is loaded from, so the image
	     // comes from that module's icons folder.
	     BImage buttongroup = BImage.make(BOrd.make("local:|module://"+TYPE.getModule().getModuleName()+"/icons/buttongroup.png"));
		  pLabelbuttongroup = new BLabel(buttongroup,"");
		  // Placed at x 385, y 110, 20 wide and 200 high, in the gap between the button column,
		  // which ends at x 375 (225 + 150), and the label column at x 410.
		  pLabelbuttongroup.setLayout(BLayout.makeAbs(385, 110, labelHeight, 200));
		  pLabelbuttongroup.setHalign(BHalign.left);
		  pLabelbuttongroup.setValign(BValign.top);
		  pLabelbuttongroup.setVisible(false);
	     
	     // Shows the device name read at load time; a later rename appears only once the screen is
	     // rebuilt.
	     BLabel titleLabel = new BLabel(strDeviceName , BFont.make("20.0pt Tahoma"));
	     titleLabel.setHalign(BHalign.center);
	     btnHelp = new BButton("Help");
	 	BLabel labelVersion= new BLabel("SLATE\u2122 Software Tool Version " + NiagaraVersionHelper.getToolVersion(), BFont.make("16.0pt Tahoma"));
	 	labelVersion.setHalign(BHalign.left);
	 	
	 	
	 	BGridPane labelPane = new BGridPane(2, new BWidget[] {labelVersion,btnHelp});
	 	labelPane.setHalign(BHalign.center);
	 	labelPane.setColumnGap(20.0D);
	 	BGridPane title = new BGridPane(1, new BWidget[] {titleLabel,labelPane});
	 	title.setColumnAlign(BHalign.center);
	 	title.setRowAlign(BValign.center);
	 	title.setRowGap(0);
	 	// The header starts at x 140, is 360 wide (310 + 50) and 60 high (30 + 30), so it ends at
	 	// y 60, above the first button row at y 70.
	 	title.setLayout(BLayout.makeAbs(140, 0, LabelColumnWidth+50, iLabel1RowHgt+iLabel2RowHgt));

		       
	    
	     btnModuleSelect = new BButton("Module Selection");
	     btnModuleSelect.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	     labelModuleSelect1 = new BLabel("Module Selection must be done first.",font);
	     // The three module selection lines sit at y 55, 70 and 85, centred on the button row at
	     // 70.
	     labelModuleSelect1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt-15 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelModuleSelect1.setHalign(BHalign.left);
	     labelModuleSelect1.setVisible(false);

	     labelModuleSelect2 = new BLabel("Other steps typically are needed after",font);
	     labelModuleSelect2.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt ,LabelColumnWidth ,iLabel1RowHgt));
	     labelModuleSelect2.setHalign(BHalign.left);
	     labelModuleSelect2.setVisible(false);
	     
	     labelModuleSelect3 = new BLabel("any module selection changes.",font);
	     labelModuleSelect3.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt+15 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelModuleSelect3.setHalign(BHalign.left);
	     labelModuleSelect3.setVisible(false);

	     iButtonRowHgt += 40;
	     
	     btnModuleConfig = new BButton("Module Configuration");
	     btnModuleConfig.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	     
	     iButtonRowHgt += 40;
	     
	     btnWireSheet = new BButton("Wire Sheet");
	     btnWireSheet.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	    
	     labelWireSheet1 = new BLabel("These depend on Module Selections.",font);
	     // Placed 20 below the Wire Sheet row, at y 170, between that row and the Text
	     // Configuration row at 190.
	     labelWireSheet1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt+20 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelWireSheet1.setHalign(BHalign.left);
	     labelWireSheet1.setVisible(false);
	     		
	     iButtonRowHgt += 40;
	     
	     btnTextConfig = new BButton("Text Configuration");
	     btnTextConfig.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
		      
	     iButtonRowHgt += 40;
	     
	     btnNetworkVisibility = new BButton("Network Visibility");
	     btnNetworkVisibility.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	    
	     labelNetworkVisibility1 = new BLabel("Build System must be done before",font);
	     labelNetworkVisibility1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt-5 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelNetworkVisibility1.setHalign(BHalign.left);
	     labelNetworkVisibility1.setVisible(false);
	     
	     labelNetworkVisibility2 = new BLabel("and after editing Network Visibility.",font);
	     labelNetworkVisibility2.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt+10 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelNetworkVisibility2.setHalign(BHalign.left);
	     labelNetworkVisibility2.setVisible(false);
	     
	     iButtonRowHgt += 40;
	     
	     btnDeviceInfo = new BButton("Device Information");
	     btnDeviceInfo.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	    
	     labelDeviceInformation1 = new BLabel("Device Information can be entered any",font);
	     labelDeviceInformation1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt-5 ,LabelColumnWidth ,iLabel1RowHgt));
	     labelDeviceInformation1.setHalign(BHalign.left);
	     labelDeviceInformation1.setVisible(false);
	     
	     labelDeviceInformation2 = new BLabel("time prior to Build System.",font);
	     labelDeviceInformation2.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt+10 ,LabelColumnWidth ,iLabel1RowHgt));
	    
	     labelDeviceInformation2.setHalign(BHalign.left);
	     labelDeviceInformation2.setVisible(false);

	     iButtonRowHgt += 40;
	     
	     btnBuildSystem = new BButton("Build System");
	     btnBuildSystem.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
		      
	     labelBuildSystem1 = new BLabel("After any of the above, the final step is",font);
	     labelBuildSystem1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt -5,LabelColumnWidth ,iLabel1RowHgt));
	     labelBuildSystem1.setHalign(BHalign.left);
	     labelBuildSystem1.setVisible(false);
	     
	     labelBuildSystem2 = new BLabel("always Build System.",font);
	     labelBuildSystem2.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt +10,LabelColumnWidth ,iLabel1RowHgt));
	     labelBuildSystem2.setHalign(BHalign.left);
	     labelBuildSystem2.setVisible(false);

	     iButtonRowHgt += 40;
	     
	     btnReports = new BButton("Reports");
	     btnReports.setLayout(BLayout.makeAbs(ButtonStartCol,iButtonRowHgt , ButtonColumnWidth , iLabel1RowHgt));
	     
	     labelReports1 = new BLabel("Reports are based on the most recent",font);
	     labelReports1.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt -5,LabelColumnWidth ,iLabel1RowHgt ));
	     labelReports1.setHalign(BHalign.left);
	     labelReports1.setVisible(false);
	     
	     labelReports2 = new BLabel("Build System.",font);
	     labelReports2.setLayout(BLayout.makeAbs(LabelStartCol,iButtonRowHgt +10,LabelColumnWidth ,iLabel1RowHgt));
	     labelReports2.setHalign(BHalign.left);
	     labelReports2.setVisible(false);

	 	pCanvas = new BCanvasPane();
		// 800 wide and 530 high; the last button row ends at y 380 (350 + 30), inside this height.
		pCanvas.setViewSize(BSize.make(VIEW_WIDTH+100,VIEW_HEIGHT));
		
	     
	     // Slot names must be distinct within one canvas; each call builds a new canvas, so a
	     // rebuild starts from an empty one.
	     pCanvas.add("btnModuleSelect", btnModuleSelect);
	     pCanvas.add("labelModuleSelect1",labelModuleSelect1);	
	     pCanvas.add("labelModuleSelect2",labelModuleSelect2);	
	     pCanvas.add("labelModuleSelect3",labelModuleSelect3);	
	     
	     pCanvas.add("btnModuleConfig", btnModuleConfig);
	     pCanvas.add("btnWireSheet", btnWireSheet);
	     pCanvas.add("labelWireSheet1",labelWireSheet1);
	     
	     pCanvas.add("btnTextConfig", btnTextConfig);
	     pCanvas.add("btnNetworkVisibility", btnNetworkVisibility);	 
	     pCanvas.add("labelNetworkVisibility1",labelNetworkVisibility1);
	     pCanvas.add("labelNetworkVisibility2",labelNetworkVisibility2);
	     
	     pCanvas.add("btnDeviceInfo", btnDeviceInfo);	 
	     pCanvas.add("labelDeviceInformation1",labelDeviceInformation1);
	     pCanvas.add("labelDeviceInformation2",labelDeviceInformation2);
	     
	     pCanvas.add("btnBuildSystem", btnBuildSystem);	 
	     pCanvas.add("labelBuildSystem1",labelBuildSystem1);
	     pCanvas.add("labelBuildSystem2",labelBuildSystem2);
	     
	     pCanvas.add("btnReports", btnReports);	 
	     pCanvas.add("labelReports1",labelReports1);
	     pCanvas.add("labelReports2",labelReports2);
	     
	     pCanvas.add("pLabelbuttongroup",pLabelbuttongroup);
	     
	     pCanvas.add("headerPane", title);
	 	    
	 	
	     // Replaces any previous content, so a reload drops the old canvas and its widgets.
	     this.setContent(pCanvas);
	     // Must run after the widgets above are created, since the handlers subscribe to these
	     // exact button instances.
	     InitalizeSlateWidgetSubscribers();
  }
  /**
   * Flips bShowHelp and applies the new value to every help label and to the button-group image,
   * so one press shows all of them and the next press hides all of them.
   */
  public void ShowHelp()
  {
	  if(bShowHelp == true){
		  bShowHelp = false;
	  }else{
		  bShowHelp = true;
	  }
	  labelModuleSelect1.setVisible(bShowHelp);
	  labelModuleSelect2.setVisible(bShowHelp);
	  labelModuleSelect3.setVisible(bShowHelp);
	  labelWireSheet1.setVisible(bShowHelp);
	 
	  labelNetworkVisibility1.setVisible(bShowHelp);
	  labelNetworkVisibility2.setVisible(bShowHelp);	
	  
	  labelDeviceInformation1.setVisible(bShowHelp);
	  labelDeviceInformation2.setVisible(bShowHelp);	
	  
	  labelBuildSystem1.setVisible(bShowHelp);
	  labelBuildSystem2.setVisible(bShowHelp);
	  
	  labelReports1.setVisible(bShowHelp);
	  labelReports2.setVisible(bShowHelp);
	  
	  pLabelbuttongroup.setVisible(bShowHelp);
  }
  /**
   * Attaches one anonymous subscriber per button. Module Configuration, Text Configuration and
   * Network Visibility require modules.xml before launching. Module Configuration and Wire Sheet
   * also require the warning to have been accepted. Reports and Device Information launch with
   * neither check.
   */
  public void InitalizeSlateWidgetSubscribers()
  {
     new WidgetSubscriber()
     {
         public final void actionPerformed(BWidgetEvent bwevent)
         {
             // The dialog is bound to the device and owned by the button; it gets a fixed 250 by
             // 300 size and is centred on its owner.
             final BModuleSelectionDialog moduleSelectionDialog = new BModuleSelectionDialog(btnModuleSelect, null, "SLATE Module Selection", true,objDevice);
             moduleSelectionDialog.setResizable(false);
             moduleSelectionDialog.setSize(250D, 300D);
             moduleSelectionDialog.setBoundsCenteredOnOwner();
             moduleSelectionDialog.open();
           }      
     }.subscribe(btnModuleSelect);
     
     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  // Checks for modules.xml first, then the Config warning, before launching.
	    	  OpenExternalApp("SlateModuleConfig",true,"Config");
	      }
	    }.subscribe(btnModuleConfig);
     
     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  // Shares the Wiresheet_warning session entry; once that entry holds the current
	    	  // label, the dialog is skipped.
	    	  if(ShowWarningMessage("Wiresheet"))
	    	  {
	    		  // Reuses the subscriber already registered for this device if there is one;
	    		  // otherwise the command gets a new one.
	    		  ObjectSubscriber objectSubscriber = (ObjectSubscriber)SpyderRegistry.getSubscriber(objDevice);
	    		  if(objectSubscriber == null)
	    			  objectSubscriber = new ObjectSubscriber();
	    		  
	    		  ((Command)(new EngineeringMode(btnWireSheet, objDevice, "Engineering Mode", objectSubscriber))).invoke();
	    	  }
	    	  
	      }
	    }.subscribe(btnWireSheet);

     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  OpenExternalApp("SlateTextEdit",true,null);
	      }
	    }.subscribe(btnTextConfig);
     
     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  OpenExternalApp("SlateNetworkVisibility",true,null);
	    	  
	      }
	    }.subscribe(btnNetworkVisibility);

	     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	    // Compiling starts only when modules.xml exists; otherwise the check shows its own
	    	    // warning and nothing is compiled.
	    	    if(CheckModulesExists())
	    	    {
	    	    	objDevice.CompileWireSheet(btnBuildSystem,(BObject)objDevice);
	    	    }
	      }
	    }.subscribe(btnBuildSystem);
	     
	     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  // Launched without a module check or a warning.
	    	  OpenExternalApp("SlateReports",false,null);
	      }
	    }.subscribe(btnReports);
	     
	     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  OpenExternalApp("SlateDeviceInfo",false,null);
	      }
	    }.subscribe(btnDeviceInfo);
	     
	     new WidgetSubscriber()
	    {
	      public final void actionPerformed(BWidgetEvent bwevent)
	      {
	    	  ShowHelp();
	      }
	    }.subscribe(btnHelp);
  }
  /**
   * Builds the command line from the executable path, the device folder path ending in a
   * separator, and the device's virtual file name, joined by single spaces; for app X, station S
   * and device D the middle part is <home>/stations/S/D/. The module check runs first, then the
   * warning, and if either returns false the method stops before anything is written or launched.
   */
  public void OpenExternalApp( String App,boolean ModuleCheck, String szWarning)
  {
	  String szExePath = Sys.getBajaHome() +  File.separator + "Slate" + File.separator + "bin" +   File.separator + App;
	  
	  String szStationPath = Sys.getBajaHome() +  File.separator + "stations" + File.separator + objDevice.getStationName().getString() +   File.separator + ((BComponent)objDevice).getName() + File.separator;
	  
	  String szDeviceName = objDevice.getVirtualFileName().toString();
	  
	  String szCommandLine = szExePath + " " + szStationPath + " " + szDeviceName;
	  
	  if(ModuleCheck == true)
	  {
		  if(CheckModulesExists()== false)
		  {
			  return;
		  }
	  }
	  if(szWarning != null)
	  {
		  if(!ShowWarningMessage(szWarning))
		  {
			  return;
		  }
	  }
	  
	  try{
		  // Written just before the launch, so it holds this device's paths when the tool starts;
		  // a failure inside it is only logged, and the launch still happens.
		  WriteExternalToolInfoXML();
	      Runtime.getRuntime().exec(szCommandLine);
	   }catch(Exception e){
	      // Any exception from exec is shown to the user in a message box instead of being thrown.
	      ShowMessageBox("SLATE Tool Error",e.getMessage());
	   }

  }
  
  /**
   * Returns true only when modules.xml exists in the device's station folder; otherwise it shows a
   * warning owned by the Build System button and returns false.
   */
  public boolean CheckModulesExists()
  {
	  String szStationPath = Sys.getBajaHome() +  File.separator + "stations" + File.separator + objDevice.getStationName().getString() +   File.separator + ((BComponent)objDevice).getName() + File.separator;
	  File moduleFile = new File(szStationPath + File.separator + "modules.xml");
	  
	  
	  if( !moduleFile.exists() )
	  {
		  BDialog.message( btnBuildSystem, "SLATE Tool Warning", "No Modules Selected. Press 'Module Selection' button to select modules" );
		  return false;
	  }
	  return true;
  }
  /**
   * Shows a message owned by this view; used here to report launch failures.
   */
  public void ShowMessageBox(String Title,String Message)
  {
	  BDialog.message(this, Title, Message);
  }
  /**
   * Shows the warning dialog for megId unless the session file already stores the current label
   * under megId plus "_warning". The label is the hash code of the Baja module object as a string.
   * A missing file or element reads as "empty", which never equals a number string, so in that
   * case the dialog is shown. Accepting stores the label; declining stores nothing and returns
   * false.
   */
  public boolean ShowWarningMessage(String megId)
  {
	  String szSessionMessage = megId + "_warning";
	  String szSessionLabel = Integer.toString( Sys.getBajaModule().hashCode() );
	  if(getSlateSessionVariable(szSessionMessage).equals(szSessionLabel))
	  {
		  return true;
	  }
	  BWarningDialog warningDialog = new BWarningDialog(pCanvas,null,"SLATE Warning",true,megId);
	  warningDialog.setResizable(true);
	  warningDialog.setSize(500D, 350D);
	  warningDialog.setBoundsCenteredOnOwner();
	  warningDialog.open();
	  
	  if(warningDialog.bResult)
	  {
		  // setSlateSessionVariable keeps only the Wiresheet_warning and Config_warning entries,
		  // so acceptance is stored only for those two ids.
		  setSlateSessionVariable(szSessionMessage , szSessionLabel);
	  }
	  
	  return warningDialog.bResult;
  }
  
  /**
   * The project text joins the station and device names with a colon, so station S and device D
   * give S:D; any failure, such as a missing target folder, is printed and passed to DebugOut
   * instead of being thrown.
   */
  public void WriteSlateToolInfoXML()
  {
	  // <projects><project><niagara_project>station:device</niagara_project></project></projects>
	  
	  String szStationName = objDevice.getStationName().getString();
	  String szDeviceName = ((BComponent)objDevice).getName();
	  
	  try{ 
	      
		  XElem nodeProjects = new XElem();
	      nodeProjects.setName("projects");

		  XElem nodeProject = new XElem();
		  nodeProject.setName("project");

		  XElem nodeNiagaraProject = new XElem();
		  nodeNiagaraProject.setName("niagara_project");
		  nodeNiagaraProject.addText(szStationName+":"+szDeviceName);
		   
		  nodeProject.addContent(nodeNiagaraProject);
		  nodeProjects.addContent(nodeProject);
		  
		  XWriter deviceWriter = new XWriter(new File("C:\\SLATETools\\_SLATEaxdevice.xml"));
		  nodeProjects.write(deviceWriter);
		  deviceWriter.close();
		    
	  }
	  catch(Exception ex){
		    ex.printStackTrace();
		    DebugOut(ex.toString());
	  }
	  
  }
  /**
   * Creates the device folder first; File.mkdir creates only the last level, so the station folder
   * must already exist for that to succeed. The output file is overwritten on each call.
   */
  public void WriteExternalToolInfoXML()
  {
	  // Writes station and device paths to SlateDeviceInfo.xml for the external SLATE tools
	  try{
		  String szStationName = objDevice.getStationName().getString();
		  String szDeviceName = ((BComponent)objDevice).getName();
		  String szDeviceFolderPath  = Sys.getBajaHome() +  File.separator + "stations" + File.separator + szStationName+  File.separator+ szDeviceName+ File.separator;
		  String szStationFolderPath = Sys.getBajaHome() +  File.separator + "stations" + File.separator + szStationName+  File.separator;
		  // This is only the folder for the output file; the file name is appended when the writer
		  // is created.
		  String szXMLFile = Sys.getBajaHome() +  File.separator + "Slate" + File.separator + "bin" +   File.separator;

		  
		  File file = new File(szDeviceFolderPath) ; //create file object
		  if(!file.isDirectory()) { //create the folder if it does not exist yet
		     file.mkdir(); //creating a directory
		  }
		  
		  // Children are added in this order: station name, station path, device name, device
		  // path, database path; each path ends with a separator.
		  XElem doc = new XElem();
		  doc.setName("doc");
		  	  
		  XElem sName = new XElem();
		  sName.setName("station_name");
		  sName.addText(szStationName);
		  
		  XElem sPath = new XElem();
		  sPath.setName("station_path");
		  sPath.addText(szStationFolderPath);
		  
		  XElem dName = new XElem();
		  dName.setName("device_name");
		  dName.addText(szDeviceName);
		  
		  XElem dPath = new XElem();
		  dPath.setName("device_path");
		  dPath.addText(szDeviceFolderPath);
		  
		  String szDBFolder = Sys.getBajaHome() +  File.separator + "Slate" + File.separator + "database" +   File.separator;

		  XElem dbPath = new XElem();
		  dbPath.setName("database_path");
		  dbPath.addText(szDBFolder);
		  
		  doc.addContent(sName);
		  doc.addContent(sPath);
		  doc.addContent(dName);
		  doc.addContent(dPath);
		  doc.addContent(dbPath);

		  XWriter deviceWriter = new XWriter(new File(szXMLFile+"SlateDeviceInfo.xml"));
		  doc.write(deviceWriter);
		  deviceWriter.close();
		    
	  }
	  catch(Exception ex){
		    ex.printStackTrace();
		    DebugOut(ex.toString());
	  }
	  
  }
  
  
  /**
   * Rewrites modules.xml only when the type text of a child starts with KB. For the first such
   * child, the unchanged document is written to modules.xml.bak, the type is replaced with a fixed
   * type string, and modules.xml is rewritten. If the file is missing, nothing happens; any
   * exception while parsing or writing is passed to DebugOut.
   */
  public void UpgradeSlateDevice()
  {
	  XParser slateParser = null;
	  String szStationName = objDevice.getStationName().getString();
	  String szDeviceName = ((BComponent)objDevice).getName();
	  String szDeviceFolderPath  = Sys.getBajaHome() +  File.separator + "stations" + File.separator + szStationName+  File.separator+ szDeviceName+ File.separator;
	  File moduleFile = new File(szDeviceFolderPath + File.separator + "modules.xml");
	  if( moduleFile.exists())
	  {
		  try{
			    slateParser = XParser.make(moduleFile);
			    XElem fileDoc = slateParser.parse();
			    if(fileDoc != null)
			    {
			    	// Replace the first "KB" module type, keeping a backup of the original file
			    	for( int i = 0; i < fileDoc.elems().length; ++i )
			    	{
			    		if( fileDoc.elem(i).elem("type").text().string().startsWith("KB"))
			    		{
			    			// The backup is written before the type text is changed, so it holds
			    			// the file exactly as it was read.
			    			XWriter moduleBakWriter = new XWriter(new File(szDeviceFolderPath + File.separator + "modules.xml.bak"));
			    			  fileDoc.write(moduleBakWriter);
			    			  moduleBakWriter.close();
			    	    	fileDoc.elem(i).elem("type").clearContent();
			    	    	fileDoc.elem(i).elem("type").addText("SBp.0101.01");
			    	    	XWriter moduleWriter = new XWriter(new File(szDeviceFolderPath + File.separator + "modules.xml"));
			    			  fileDoc.write(moduleWriter);
			    			  moduleWriter.close();
			    			  // Only the first KB entry changes per call; each later load changes
			    			  // the next one, one per load.
			    			  break;
			    			
			    		}
			    	}
			    }
			    
		  }
		  catch (Exception e)
		  {
			  DebugOut("UpgradeSlateDevice() Exception: " + e.toString());
		  }
	  }
  }
/**
 * Returns the device folder under its station folder, ending in a separator (for example
 * <home>/stations/S/D/). If the folder is missing, its last level is created first. The separator
 * is appended after the directory check.
 */
public String SlateDeviceWorkingDirectory()
{
	  String szStationName = objDevice.getStationName().getString();
	  String szDeviceName = ((BComponent)objDevice).getName();
	  
	  String szFolderPath  = Sys.getBajaHome() +  File.separator + "stations" + File.separator + szStationName+  File.separator+ szDeviceName;
	  
	  File file = new File(szFolderPath) ; //create file object
	  if(!file.isDirectory()) { //create the folder if it does not exist yet
	     file.mkdir(); //creating a directory
	  }
	  
	  szFolderPath += File.separator;
	  
	  return szFolderPath;

}
/**
 * Returns the text of the named child of the session file's root. When the file is missing, the
 * element is absent or parsing fails, it returns the literal "empty", so callers always get a
 * non-null string to compare.
 */
public String getSlateSessionVariable(String szSessionLabel)
{
  String szSlateSession  = Sys.getBajaHome() + File.separator + "Slate" + File.separator + "bin" +File.separator+ "SLATEsession.xml";
  
  File sslateSession = new File(szSlateSession);
  if(!sslateSession.exists())
  {
	  return "empty"; 
  }
  
  try{ 
	  XParser xmlParser = XParser.make(new File(szSlateSession));
	  XElem xmlDoc = xmlParser.parse();
	  
	  if(xmlDoc.elem(szSessionLabel) == null)
	  {
		  return "empty"; 
	  }	  
	  return xmlDoc.elem(szSessionLabel).text().string();
	    
  }
  catch(Exception ex){
	    ex.printStackTrace();
	    return "empty"; 
  }
}
/**
 * Rewrites the whole session file with exactly the two warning elements, replacing the one named
 * by szSessionLabel with szData. Any other label changes no value but still rewrites the file.
 * Entries that were missing are written as "empty", which reads back as the same value.
 */
public void setSlateSessionVariable(String szSessionLabel, String szData)
{

  String szSlateSession  = Sys.getBajaHome() + File.separator + "Slate" + File.separator + "bin" +File.separator+ "SLATEsession.xml";

  // Both current values are read before the rewrite, because writing replaces the whole file and
  // would otherwise drop the other entry.
  String szWiresheetSS = getSlateSessionVariable("Wiresheet_warning");
  String szConfigSS = getSlateSessionVariable("Config_warning");
  
  
  if(szSessionLabel.equals("Wiresheet_warning"))
  {
	  szWiresheetSS = szData;
  }
  if(szSessionLabel.equals("Config_warning"))
  {
	  szConfigSS = szData;
  }
  
  try{ 
      XElem sessionDoc = new XElem();
      sessionDoc.setName("doc");

	  XElem sWiresheet = new XElem();
	  sWiresheet.setName("Wiresheet_warning");
	  sWiresheet.addText(szWiresheetSS);
	  
	  XElem sConfig = new XElem();
	  sConfig.setName("Config_warning");
	  sConfig.addText(szConfigSS);
	  
	  sessionDoc.addContent(sWiresheet);
	  sessionDoc.addContent(sConfig);

	  XWriter sessionWriter = new XWriter(new File(szSlateSession));
	  sessionDoc.write(sessionWriter);
	  sessionWriter.close();
	    
  }
  catch(Exception ex){
	    ex.printStackTrace();
  }
}
  public void validateComplete(){ }

  /**
   * Delegates to cleanUp, which does nothing in this class and can be overridden.
   */
  public void deactivated()
  {
    cleanUp();
  }
  protected void cleanUp()
  {
  }
  protected void displayDetails()
  {
  }

  public class CompilationWorker extends BSpyderProgressDialog.Worker
  {
    public void doCancel() throws Exception {}
    public void doRun() throws Exception
    {
    }

    BComponent target;
    private BWidget owner;
    
    public CompilationWorker(ISpyderDevice device, BWidget owner)
    {
      target = (BComponent) device;
      this.owner = owner;
    }
  }
  /**
   * Applies the pending edits in a fixed order: name length check, download/upload marker, model
   * change, rename, daylight-savings change, then one logic-modified event. Each early exit closes
   * the worker and returns the device; exits through handleException also reload the view.
   * Progress is reported at 10, 20, 30, 60, 70 and 90, and the closing thread reports 100.
   */
  protected BObject saveDeviceDetails()
  {
    BComponent device = (BComponent) objDevice;
    BComponent download = null;
    ObjectSubscriber dwld = null;
    worker.updateProgress(lexicon.getText("saveProgress.start"));
    // Reset at the start, so a reload started by an earlier save does not suppress this save's
    // completion thread.
    reloadStarted = false;
      try
      {
         
        String newDeviceName = strName;
        // For example, with a maximum of 16, a 17-character name is rejected before anything on
        // the device changes.
        if(newDeviceName.length() > this.objDevice.getMaxDeviceNameLength())
        {
        	worker.forceClose();
        	BDialog.error(this,"Honeywell Spyder", lexicon.getText("InvalidDeviceName",new Object[]{Integer.toString(objDevice.getMaxDeviceNameLength())}));
        	return (BObject) objDevice;
        }
        
        try
        {		
          // An exception from this check, or from adding the hidden DownloadUpload child when one
          // already exists, aborts the save with its message. Otherwise the child marks the device
          // as busy, and the status is set to the in-progress text that the finally block checks.
          BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
          device.add("DownloadUpload", new BComponent(), Flags.HIDDEN);
          ((IDeviceMode)objDevice).setSErrorStatus(lexicon.getText("modelChange.inprogress"));
        }
        catch (Exception e)
        {
          worker.forceClose();
          BDialog.error(this, "Error", e.getMessage());
          handleException();
          return (BObject) objDevice;
        }
        
        worker.updateProgress(10);
        
       
        dwld = new ObjectSubscriber();
        // Subscribes only when a ControlProgram child exists; the finally block unsubscribes it.
        download = (BComponent) device.get("ControlProgram");

        if(download!=null)
          dwld.subscribe(download);
        
        
        // Read before any change, so the later steps know whether the device was already in
        // engineering mode.
        boolean engMode = ((IDeviceMode) objDevice).isCurrentModeEngineering();
        boolean modelChanged=false;
        boolean deviceRenamed=false;
        boolean dlsModified = false;
        
        String oldModel = objDevice.getControllerModel();
        // Maps the display name chosen in the drop-down to the model's internal name before
        // comparing it with the current model.
        String newModel = objDevice.getSpyderModels().getModelInfoByDispName(ddDeviceModel.getSelectedItem().toString()).getName();
          
        
        worker.updateProgress(20);
        if(!newModel.equals(oldModel))
        {
         	worker.updateProgress(lexicon.getText("modelChange.inprogress"));
         	try{
         		// A LocalizableRuntimeException from this check aborts the model change through
         		// handleException, which reloads the view.
         		BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_ModelChanged,(IDeviceMode)objDevice);
         	}catch(LocalizableRuntimeException e)
         	{
         		worker.forceClose();
          		handleException();
         		worker.updateProgress(lexicon.getText("modelChange.Failed"));
         		return (BObject) objDevice;
         	}
          
          BVector args = new BVector();
          args.add("newModel", BString.make(newModel));
          // The model change receives an argument vector with a single newModel string entry.
          objDevice.modelChange(args);
          
          modelChanged=true;
        	worker.updateProgress(lexicon.getText("modelDetail.Saved"));
        }
        
        worker.updateProgress(30);
        // Names that differ only in letter case count as unchanged, so a case-only edit does not
        // rename the device.
        if(newDeviceName.compareToIgnoreCase(((BComponent)objDevice).getName())!=0)
        {
        		worker.updateProgress(lexicon.getText("rename.start"));
        		// The engineering-mode check is skipped when the device was already in engineering
        		// mode or when a model change has just passed that check.
        		if(!engMode && !modelChanged)
        		{
        			
        			try{
        				BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,(IDeviceMode)objDevice);
        			}catch(LocalizableRuntimeException e)
        			{
        				worker.forceClose();
                		handleException();
         				worker.updateProgress(lexicon.getText("rename.fail"));
         				return (BObject) objDevice;
        			}
        		}
        		
        		try{
        			// A DuplicateSlotException, raised when the parent already has a slot with
        			// that name, aborts with an error dialog and no reload.
        			BComponent parentComp = (BComponent) ((BComponent)objDevice).getParent();
        			// The parent slot is renamed to the entered name; the name is slot-escaped
        			// because a raw device name may hold characters not allowed in a slot name.
        			parentComp.rename(parentComp.getProperty(((BComponent)objDevice).getName()),SlotPath.escape(newDeviceName));
        			((BILibItem)objDevice).setItemName(newDeviceName);        			
        			deviceRenamed=true;
        		}catch(DuplicateSlotException e)
      	  		{
		        	worker.forceClose();
		        	BDialog.error(this,"Honeywell Spyder", e.getMessage());
         			worker.updateProgress(lexicon.getText("rename.fail"));
         			return (BObject) objDevice;
      	  		}
        		worker.updateProgress(lexicon.getText("rename.end"));
        }
                 
    	 worker.updateProgress(60);
    	 BDayLightSavings oldDLS = objDevice.getDaylightSavings();

         if(!objDevice.getDaylightSavings().isEqualTo(oldDLS))
         {
        		worker.updateProgress(lexicon.getText("DLS.start"));
        
        		if(!engMode && !modelChanged)
        		{
        			try{
        				BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_ControllerSummaryChanged,(IDeviceMode)objDevice);
        			}catch(LocalizableRuntimeException e)
        			{
        				worker.forceClose();
                		handleException();
         				worker.updateProgress(lexicon.getText("DLS.fail"));
         				return (BObject) objDevice;
        			}        			 
        		}
        		// After the check passes, the revision flag, the stored value and the binaries are
        		// updated in that order.
        		BUtilityClass.setDeviceRevisionFlag(objDevice,BUtilityClass.DAY_LIGHT);
        		objDevice.setDaylightSavings(oldDLS);
        		objDevice.getSpyderDataManager().updateDLSBinaries();
        		dlsModified = true;
        		worker.updateProgress(lexicon.getText("DLS.end"));
         }
        
         
    	 worker.updateProgress(70);
    	 // Only one logic-modified event is raised, chosen by priority: a model change beats a
    	 // rename, and a rename beats a daylight-savings change. For example, a save that both
    	 // renames and changes the model reports only the model change.
    	 if(modelChanged)
		 {
			    worker.updateProgress(lexicon.getText("modifiedFlag.start "));
	  			BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_ModelChanged, (IDeviceMode)objDevice);
	  			worker.updateProgress(lexicon.getText("modifiedFlag.end"));
		 }
		 else if(deviceRenamed)
		 {
			 	worker.updateProgress(lexicon.getText("modifiedFlag.renameStart"));
			 	BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_Renamed, (IDeviceMode)objDevice);
			 	worker.updateProgress(lexicon.getText("modifiedFlag.renameEnd"));
		 }
		 else if(dlsModified)
	     {
		 		worker.updateProgress(lexicon.getText("summaryChange.start"));
	   			BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_ControllerSummaryChanged, (IDeviceMode)objDevice);
	   			worker.updateProgress(lexicon.getText("summaryChange.end"));
	     }
    
         
    	 worker.updateProgress(90);
    	 worker.updateProgress(lexicon.getText("saveProgress.end"));
         return (BObject) objDevice;
      }
      catch (Exception e)
      {
    	  return (BObject) objDevice;
      }
    	    finally
    	    {
    	    	// Runs on every exit, including the early returns, so Cancel is disabled after any
    	    	// save attempt.
    	    	btnCancel.setEnabled(false);
    	    		if(device.get("DownloadUpload")!=null)
    	    		{
    	    			// The marker is removed only while the status still holds the in-progress
    	    			// text set by this save.
    	    			if(((IDeviceMode)objDevice).getSErrorStatus().equals(lexicon.getText("modelChange.inprogress"))){
    	    				device.remove("DownloadUpload");
    	    			}
    	    		}
    	    		if(download != null && dwld != null)
    	    			dwld.unsubscribeAll();
    	    	    // Unless handleException already started a reload, final progress, clearModified
    	    	    // and the worker reset run on a separate thread after this method returns, so
    	    	    // callers must not assume the view is unmodified
    	    	    // or that worker is null when saveDeviceDetails returns.
    	    	    if(!reloadStarted)
    	    	    new Thread()
    	            {
    	            	 public final void run() 
    	            	 {
    	                 super.run();
    	                 worker.updateProgress(100);
    	                 clearModified();
    	                 btnSave.setEnabled(false);
    	                 // Clearing worker means the next save needs a new worker assigned before
    	                 // it starts.
    	                 worker = null;
    	            	 }
    	    		}.start();
    	    }
  }
  /**
   * Marks a reload as started, then on a separate thread sets progress to 100, loads the device
   * into the view again (rebuilding the screen through doLoadValue) and clears worker. Every
   * caller closes the worker before calling this.
   */
  private final void handleException()
  {
	        reloadStarted = true;
	        new Thread()
	        {
	        	 public final void run() 
	        	 {
	             super.run();
	             worker.updateProgress(100);
	             loadValue((BObject) objDevice);
	             worker=null;
	        	 }
			}.start();
  }

	/**
	 * Sets the defaults: help hidden, debug output off, lexicon taken from BUtilityClass.lx, and
	 * isFreshDevice and autoRectify off.
	 */
	private final void initFields()
	{
	  bShowHelp=false;
	  DebugTrace=false;
	  lexicon = BUtilityClass.lx;
	  isFreshDevice=false;
	  autoRectify = false;

	}
  /**
   * Only sets field defaults; the widgets are built when a value is loaded.
   */
  public BControllerSummaryView()
  {
    initFields();
  }
  
}

/*
 * Shows a device summary screen with one button per configuration tool, and applies device detail
 * changes when a save runs. Loading a device subscribes to its events, copies its name into
 * strName, upgrades its saved module list, and then builds an absolutely positioned canvas of
 * buttons and hidden help labels that the Help button toggles. Each button opens a dialog, runs a
 * command or a device build, or launches an executable with the device's shared folder. Before
 * launching, the screen writes an XML file that describes the station and the device. Small XML
 * files under the Niagara home record accepted warnings. saveDeviceDetails applies model, name and
 * daylight-saving changes in order and reports progress through the shared worker, which
 * background threads later clear.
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
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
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
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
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

/**
 *  BControllerSummaryView is the device summary view that
 *  gives access to the SLATE tools of the device.
 */
public class BControllerSummaryView extends BSpyderComponentView 
{
    @Override
    public Type getType() { return TYPE; }
	  
	/**
	 * Loaded through Sys.loadType and returned by getType; displaySlateModuleSelectionScreen also
	 * reads its module name to find the icon image.
	 */
	public static final Type TYPE = Sys.loadType(BControllerSummaryView.class);

	protected BControllerSummaryView objOwner;

	/**
	 * Root content of the view, replaced on every load, and also the owner of the warning dialogs
	 * opened by ShowWarningMessage.
	 */
	protected BCanvasPane pCanvas;
	/**
	 * Disabled by the thread that saveDeviceDetails starts after a save completes without
	 * handleException.
	 */
	protected BButton btnSave;
    /**
     * Disabled in the finally block of saveDeviceDetails, so it ends up disabled on every save
     * path.
     */
    protected BButton btnCancel;

    /**
     * Height of the canvas view size set in displaySlateModuleSelectionScreen.
     */
    public static final int VIEW_HEIGHT = 530;
    public static final int VIEW_WIDTH = 700;

    protected BButton btnModuleSelect;
    protected BButton btnModuleConfig;
    protected BButton btnWireSheet;
    protected BButton btnTextConfig;
    protected BButton btnNetworkVisibility;
    protected BButton btnBuildSystem;
    protected BButton btnReports;
    protected BButton btnDeviceInfo;
    protected BButton btnXCheckSystem;
    protected BButton btnWebEditor;
    protected BButton btnHelp;
    
    /**
     * Every help label, and the image below, is created hidden and is shown or hidden together by
     * ShowHelp.
     */
    protected BLabel labelModuleSelect1;                // help text
    protected BLabel labelModuleSelect2;
    protected BLabel labelModuleSelect3;
    protected BLabel labelWireSheet1;
    protected BLabel labelNetworkVisibility1;
    protected BLabel labelNetworkVisibility2;
    protected BLabel labelDeviceInformation1;
    protected BLabel labelDeviceInformation2;
    protected BLabel labelBuildSystem1;
    protected BLabel labelBuildSystem2;
    protected BLabel labelReports1;
    protected BLabel labelReports2;
    /**
     * Narrow image placed between the button column and the help label column, and toggled with
     * the help labels.
     */
    protected BLabel pLabelbuttongroup;        // image
    /**
     * Current help visibility. It starts false to match the labels, which are created hidden, and
     * ShowHelp flips it before applying it.
     */
    protected boolean bShowHelp = false;           
    
    /**
     * Gates DebugOut; while false, every message is dropped before any file is opened.
     */
    protected boolean DebugTrace = false;
    
	protected BGridPane pCenterPane;

	protected BGridPane pBottomGridPane;
	
    /**
     * Appends one line per call to a fixed file. The file is opened in append mode and closed
     * again on each call, so earlier messages are kept. Write failures go to standard error and
     * are never thrown to the caller.
     */
    public void DebugOut(String sMessage)
    {
    	if (!DebugTrace)
    		return;

    	try
    	{
    		// Create file 
    		FileWriter fstream = new FileWriter("C:\\debug.txt",true);
    		BufferedWriter out = new BufferedWriter(fstream);
    		
    		out.write(sMessage);
    		out.newLine();
    		// Closing the BufferedWriter flushes the buffered text; without it the line could be
    		// lost.
    		out.close();
    	}
    	catch (Exception e){//Catch exception if any
    		System.err.println("Error: " + e.getMessage());
    	}
    }    

    /**
     * Loads the device into the view and builds the SLATE screen.
     */
     protected void doLoadValue(BObject value, Context cx) throws Exception 
     {
      // The base view loads first, before this view casts the value and builds its own widgets.
      super.doLoadValue(value,cx);
    
      // The same object is cast later to BComponent, IDeviceMode and BILibItem, so the loaded
      // value must implement all of these types or a ClassCastException follows.
      objDevice = (ISpyderDevice)value;
    
        // The device component is registered with 0 and its mode object with 1, both before the
        // screen is built.
        registerForComponentEvents((BComponent)objDevice, 0);
    
        registerForComponentEvents(((IDeviceMode)objDevice).getObjPiranhaMode(), 1);
        
		String DeviceName = ((BComponent)objDevice).getName();
		// The name entered for the device starts as its current name.
		strName = DeviceName;
	    ((BILibItem)objDevice).setItemName(DeviceName);
       
        NiagaraVersionHelper.WriteVersionXML();
        
        // The module list is upgraded before the buttons exist, so no tool launched from this
        // screen sees the old module types.
        UpgradeSlateDevice();
        
        // Runs on every load, including the reload that handleException triggers, so each load
        // builds a new canvas and new widgets.
        displaySlateModuleSelectionScreen();
        
     }
    
    /**
     * Builds the buttons and help labels of the SLATE tools.
     */
    protected void displaySlateModuleSelectionScreen() 
    {
    	String DeviceName = ((BComponent)objDevice).getName();

   		// Layout constants: buttons sit at x 225 with width 150, ending at 375, and help labels
   		// start at labelX = 225 + 185 = 410, leaving room for the image at 385.
   		double dWidgetWidth = 310.0;             
		double buttoX = 225.0;
		double buttoY = 70.0;             
		double dWidgetHeight = 30.0;
		double labelX = buttoX + 185.0;          
		
		// One font shared by all twelve help labels.
		BFont tahoma12 = BFont.make ("12.0pt Tahoma");  
		
	    // The image ORD is built from this type's module name, so the icon is read from the icons
	    // folder of the module that holds this class.
	    BImage imgbuttongroup = BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() + "/icons/buttongroup.png"));
	    pLabelbuttongroup= new BLabel(imgbuttongroup, "");
	    // Placed at x 385, y 110 with width 20 and height 200, so it fills the gap between the
	    // buttons, which end at 375, and the labels at 410.
	    pLabelbuttongroup.setLayout(BLayout.makeAbs(385.0, 110.0, 20.0,200.0));
	    pLabelbuttongroup.setHalign(BHalign.left);
	    pLabelbuttongroup.setValign(BValign.top);
	    pLabelbuttongroup.setVisible(false);
        
        BLabel pLabelDevice= new BLabel(DeviceName,  BFont.make ("20.0pt Tahoma"));
        pLabelDevice.setHalign(BHalign.center);
		
		btnHelp = new BButton("Help");

		BLabel pLabelVersion = new BLabel("SLATE™ Software Tool Version " + NiagaraVersionHelper.getToolVersion(), 
                        BFont.make ("16.0pt Tahoma"));
        pLabelVersion.setHalign(BHalign.left);
        
        // Two columns put the version text and the Help button side by side; the one-column header
        // pane below stacks the device name above them.
        BGridPane pVersionPane = new BGridPane(2, new BWidget[] { pLabelVersion, btnHelp });    
        pVersionPane.setHalign(BHalign.center);
        pVersionPane.setColumnGap(20.0);
        
        BGridPane headerPane = new BGridPane(1, new BWidget[] { pLabelDevice, pVersionPane });
        headerPane.setColumnAlign(BHalign.center);
        headerPane.setRowAlign(BValign.center);
        headerPane.setRowGap(0.);
        // The header is 360 wide (310 + 50) and 60 high (30 × 2) at x 140, y 0, so it sits above
        // the first button at y 70.
        headerPane.setLayout( BLayout.makeAbs(140.0, 0.0, dWidgetWidth+50.0, dWidgetHeight*2.0));

		btnModuleSelect = new BButton("Module Selection");
	    btnModuleSelect.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelModuleSelect1 = new BLabel("Module Selection must be done first.",  tahoma12);
	    // First help line at y 55 (70 - 15), so the three Module Selection lines run from just
	    // above the button down past it.
	    labelModuleSelect1.setLayout (BLayout.makeAbs (labelX, buttoY-15.0, dWidgetWidth, dWidgetHeight));
	    labelModuleSelect1.setHalign(BHalign.left);
	    labelModuleSelect1.setVisible(false);        
        
   		labelModuleSelect2 = new BLabel("Other steps typically are needed after",  tahoma12);
	    labelModuleSelect2.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelModuleSelect2.setHalign(BHalign.left);
	    labelModuleSelect2.setVisible(false);        
        
        // The += + form adds with a unary plus, so this just adds 15. The full y sequence is 85,
        // 110, 150, 190, 230, 245, 275, 290, 320, 335, 365 and 380. The last label ends at 410,
        // within the 530 canvas height.
        buttoY += + 15.0;
   		labelModuleSelect3 = new BLabel("any module selection changes.",  tahoma12);
	    labelModuleSelect3.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelModuleSelect3.setHalign(BHalign.left);
	    labelModuleSelect3.setVisible(false);        
        
        buttoY += + 25.0;
		btnModuleConfig = new BButton("Module Configuration");
	    btnModuleConfig.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
		
        buttoY += + 40.0;
		btnWireSheet = new BButton("Wire Sheet");
	    btnWireSheet.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelWireSheet1 = new BLabel("These depend on Module Selections.",  tahoma12);
	    // The Wire Sheet help line is placed 20 below its button (170 for the button at 150), so
	    // it lies between Wire Sheet and Text Configuration.
	    labelWireSheet1.setLayout (BLayout.makeAbs (labelX, buttoY+20.0, dWidgetWidth, dWidgetHeight));
	    labelWireSheet1.setHalign(BHalign.left);
	    labelWireSheet1.setVisible(false);        

        buttoY += + 40.0;
		btnTextConfig = new BButton("Text Configuration");
	    btnTextConfig.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));

        buttoY += + 40.0;
		btnNetworkVisibility = new BButton("Network Visibility");
	    btnNetworkVisibility.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelNetworkVisibility1 = new BLabel("Build System must be done before",  tahoma12);
	    labelNetworkVisibility1.setLayout (BLayout.makeAbs (labelX, buttoY-5.0, dWidgetWidth, dWidgetHeight));
	    labelNetworkVisibility1.setHalign(BHalign.left);
	    labelNetworkVisibility1.setVisible(false);        
        
        buttoY += + 15.0;
   		labelNetworkVisibility2 = new BLabel("and after editing Network Visibility.",  tahoma12);
	    labelNetworkVisibility2.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelNetworkVisibility2.setHalign(BHalign.left);
	    labelNetworkVisibility2.setVisible(false);        
        
        buttoY += + 30.0;
		btnDeviceInfo = new BButton("Device Information");
	    btnDeviceInfo.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelDeviceInformation1 = new BLabel("Device Information can be entered any",  tahoma12);
	    labelDeviceInformation1.setLayout (BLayout.makeAbs (labelX, buttoY-5.0, dWidgetWidth, dWidgetHeight));
	    labelDeviceInformation1.setHalign(BHalign.left);
	    labelDeviceInformation1.setVisible(false);        
        
        buttoY += + 15.0;
   		labelDeviceInformation2 = new BLabel("time prior to Build System.",  tahoma12);
	    labelDeviceInformation2.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelDeviceInformation2.setHalign(BHalign.left);
	    labelDeviceInformation2.setVisible(false);        
        
        buttoY += + 30.0;
		btnBuildSystem = new BButton("Build System");
	    btnBuildSystem.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelBuildSystem1 = new BLabel("After any of the above, the final step is",  tahoma12);
	    labelBuildSystem1.setLayout (BLayout.makeAbs (labelX, buttoY-5.0, dWidgetWidth, dWidgetHeight));
	    labelBuildSystem1.setHalign(BHalign.left);
	    labelBuildSystem1.setVisible(false);        
        
        buttoY += + 15.0;
   		labelBuildSystem2 = new BLabel("always Build System.",  tahoma12);
	    labelBuildSystem2.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelBuildSystem2.setHalign(BHalign.left);
	    labelBuildSystem2.setVisible(false);        
        
        buttoY += + 30.0;
		btnReports = new BButton("Reports");
	    btnReports.setLayout (BLayout.makeAbs (buttoX, buttoY, 150.0, dWidgetHeight));
        
   		labelReports1 = new BLabel("Reports are based on the most recent",  tahoma12);
	    labelReports1.setLayout (BLayout.makeAbs (labelX, buttoY-5.0, dWidgetWidth, dWidgetHeight));
	    labelReports1.setHalign(BHalign.left);
	    labelReports1.setVisible(false);        
        
        buttoY += + 15.0;
   		labelReports2 = new BLabel("Build System.",  tahoma12);
	    labelReports2.setLayout (BLayout.makeAbs (labelX, buttoY, dWidgetWidth, dWidgetHeight));
	    labelReports2.setHalign(BHalign.left);
	    labelReports2.setVisible(false);        
	    
	    pCanvas = new BCanvasPane();
	    // The canvas is 800 wide and VIEW_HEIGHT (530) high, enough for the lowest label, which
	    // ends at y 410.
	    pCanvas.setViewSize(BSize.make(800, VIEW_HEIGHT));
	    
	    // Slot names must be unique within the canvas. Each load creates a fresh canvas, so
	    // repeating these adds never collides.
	    pCanvas.add("btnModuleSelect", btnModuleSelect);
	    pCanvas.add("labelModuleSelect1", labelModuleSelect1);
	    pCanvas.add("labelModuleSelect2", labelModuleSelect2);
	    pCanvas.add("labelModuleSelect3", labelModuleSelect3);
	    pCanvas.add("btnModuleConfig", btnModuleConfig);
	    pCanvas.add("btnWireSheet", btnWireSheet);
	    pCanvas.add("labelWireSheet1", labelWireSheet1);
	    pCanvas.add("btnTextConfig", btnTextConfig);
	    pCanvas.add("btnNetworkVisibility", btnNetworkVisibility);
	    pCanvas.add("labelNetworkVisibility1", labelNetworkVisibility1);
	    pCanvas.add("labelNetworkVisibility2", labelNetworkVisibility2);
	    pCanvas.add("btnDeviceInfo", btnDeviceInfo);
	    pCanvas.add("labelDeviceInformation1", labelDeviceInformation1);
	    pCanvas.add("labelDeviceInformation2", labelDeviceInformation2);
	    pCanvas.add("btnBuildSystem", btnBuildSystem);
	    pCanvas.add("labelBuildSystem1", labelBuildSystem1);
	    pCanvas.add("labelBuildSystem2", labelBuildSystem2);
	    pCanvas.add("btnReports", btnReports);
	    pCanvas.add("labelReports1", labelReports1);
	    pCanvas.add("labelReports2", labelReports2);
	    pCanvas.add("pLabelbuttongroup", pLabelbuttongroup);
	    pCanvas.add("headerPane", headerPane);
	    
	    // The new canvas replaces whatever content an earlier load set.
	    setContent(pCanvas);
	    
		// Subscribers attach to the button fields, so this call must come after every button has
		// been created.
		InitalizeSlateWidgetSubscribers();
	}
    
	/**
	 * Flips the flag and applies it to all thirteen help widgets, the twelve labels plus the
	 * image, so repeated presses alternate between shown and hidden.
	 */
	public void ShowHelp()			// toggles the help labels
	{
		if (bShowHelp) bShowHelp = false;
		else bShowHelp = true;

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
     * Worker type for BSpyderProgressDialog. It keeps the device as a component, and the widget
     * that owns it.
     */
    public class CompilationWorker extends BSpyderProgressDialog.Worker
    {
    	BComponent target = null;
    	public CompilationWorker(ISpyderDevice device, BWidget owner)
    	{
    		// The device must also be a BComponent or the constructor throws ClassCastException.
    		target = (BComponent)device;
    		this.owner = owner;
    	}

		public void doCancel()
				throws Exception {
		}

		public void doRun()
				throws Exception {
		}

		private BWidget owner = null;
    }
	
    /**
     * Creates one anonymous WidgetSubscriber per button and subscribes it, so each button's action
     * event runs its own handler. Calling this again on the same buttons would add a second
     * handler to each.
     */
    public void InitalizeSlateWidgetSubscribers()
    {
    	//In case of ModuleSelectionButton
		WidgetSubscriber wsModuleSelectionButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				// Modal dialog (the true argument) owned by the Module Selection button, fixed at
				// 250 by 300 and centered on the button.
				BModuleSelectionDialog dialog = new BModuleSelectionDialog(btnModuleSelect, null, 
		                "SLATE Module Selection", true, objDevice);
		            dialog.setResizable(false);
		            dialog.setSize(250, 300);
		            dialog.setBoundsCenteredOnOwner();
		            dialog.open();
			}
		};
		wsModuleSelectionButton.subscribe(this.btnModuleSelect);

		//In case of ModuleConfiguration Button
		WidgetSubscriber wsModuleConfigButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				// Module Configuration is launched only when modules.xml exists and the Config
				// warning has been accepted.
				OpenExternalApp("SlateModuleConfig", true, "Config");
			}
        };
        wsModuleConfigButton.subscribe(this.btnModuleConfig);
        
		//In case of Wiresheet Button
		WidgetSubscriber wsWireSheetButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{				
		        // Continues only when the Wiresheet warning is accepted now or was accepted
		        // earlier under the same hash code.
		        if (ShowWarningMessage("Wiresheet"))
		        {
		        	// Reuses the subscriber already registered for this device, if any, so the
		        	// engineering mode command does not always start with a new one.
		        	ObjectSubscriber s = (ObjectSubscriber)SpyderRegistry.getSubscriber(objDevice);
		        	if(null == s)
		        		s = new ObjectSubscriber();
		            Command cmd = new EngineeringMode(btnWireSheet, objDevice, 
		                    "Engineering Mode", s);
		            cmd.invoke();
		        }
			}
		};
		wsWireSheetButton.subscribe(this.btnWireSheet);
        
		//In case of Text Config Button
		WidgetSubscriber wsTextConfigButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				// Text Configuration and Network Visibility require a module list but show no
				// warning.
				OpenExternalApp("SlateTextEdit", true, null);
			}
        };
        wsTextConfigButton.subscribe(this.btnTextConfig);
        
		//In case of Network Visibility Button
		WidgetSubscriber wsNetworkVisbilityButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				OpenExternalApp("SlateNetworkVisibility", true, null);
			}
        };
        wsNetworkVisbilityButton.subscribe(this.btnNetworkVisibility);

		//In case of Build Button
		WidgetSubscriber wsBuildButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				// CheckModulesExists shows its own message when the list is missing, so this
				// handler just skips the build.
				if(CheckModulesExists())      
				{
					objDevice.CompileWireSheet(btnBuildSystem, (BObject)objDevice);
				}
			}
		};
		wsBuildButton.subscribe(this.btnBuildSystem);
        
		//In case of Reports Button
		WidgetSubscriber wsReportsButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				// Reports and Device Information are launched even when no module list exists.
				OpenExternalApp("SlateReports", false, null);
			}
        };
        wsReportsButton.subscribe(this.btnReports);
        
		//In case of Device Information Button
		WidgetSubscriber wsDeviceInfoButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				OpenExternalApp("SlateDeviceInfo", false, null);
			}
        };
        wsDeviceInfoButton.subscribe(this.btnDeviceInfo);
        
        //In case of Help Button
		WidgetSubscriber wsHelpButton = new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent bWidgetEvent) 
			{
				ShowHelp();
			}
        };
        wsHelpButton.subscribe(this.btnHelp);
    }
    
	/**
	 * Builds the device folder <user home>/stations/<station>/shared/<device> and a command line
	 * of the form <Niagara home>/slate/bin/<executable> "<device folder>" "<virtual file name>".
	 * For example, SlateTextEdit for station S1 and device D1 passes the folder ending in
	 * stations/S1/shared/D1 as the first argument.
	 */
	public void OpenExternalApp(String executable, boolean checkModules, String warningType)
	{
		String devicePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + objDevice.getStationName().getString() +
		File.separator + "shared" + File.separator + ((BComponent)objDevice).getName();
		String executablePath = Sys.getNiagaraHome() + File.separator + "slate" + File.separator + "bin" + File.separator + executable +  " \"" + devicePath + 
		"\" \"" + objDevice.getVirtualFileName().toString() + "\"";
		
		// Short-circuit order: the module file is checked only when checkModules is true.
		if (!checkModules || CheckModulesExists())
		{
			// A null warningType skips the warning dialog; any other value must be accepted first.
			if (warningType == null || ShowWarningMessage(warningType))
			{
				try
				{
					// The info XML is rewritten on every launch, before exec starts the process;
					// exec does not wait for the process to finish.
					WriteExternalToolInfoXML();
					Runtime.getRuntime().exec(executablePath);
				}
				catch (Exception ex)
				{
					// Any failure, from writing the XML or starting the process, is shown in a
					// dialog and is not thrown.
					ShowMessageBox("SLATE Tool Error", ex.getMessage());
				}
			}
		}
	}

	/**
	 * Only checks that the file exists; its content is not parsed. The warning is always owned by
	 * the Build System button, whichever button called this.
	 */
	public boolean CheckModulesExists()
	{
		String devicePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + objDevice.getStationName().getString() + File.separator +
		"shared" + File.separator + ((BComponent)objDevice).getName() + File.separator + "modules.xml";

		File xmlDoc = new File(devicePath);		
		if (xmlDoc.exists())
			return true;
		else
		{
			BDialog.message(this.btnBuildSystem, "SLATE Tool Warning", "No Modules Selected. Press 'Module Selection' button to select modules");
			return false;
		}
	}

    public void  ShowMessageBox(String sTitle, String sMessage)
	{
        BDialog.message(this, sTitle, sMessage);
	}

    /**
     * The session key is the warning type plus "_warning" (for example, "Config" gives
     * "Config_warning"), and the stored value is the hash code of the baja module. The dialog is
     * skipped only when the stored value equals the current hash code. The "empty" result for a
     * missing key never matches a numeric hash, so the dialog then shows.
     */
    public boolean ShowWarningMessage(String sWarningType)
    {
    	String sSessionVar = sWarningType + "_warning";
    	int iHashcode = Sys.getBajaModule().hashCode();
    	String sHashcode = Integer.toString(iHashcode);
    	    	
    	if (getSlateSessionVariable(sSessionVar).equals(sHashcode))
    		return true;

		BWarningDialog dialog = new BWarningDialog(this.pCanvas, null, 
                "SLATE Warning", true, sWarningType);
        dialog.setResizable(true);
        dialog.setSize(500, 350);
        dialog.setBoundsCenteredOnOwner();
        // Opened as modal, so bResult is read after the user has closed the dialog.
        dialog.open();
        
        // The hash code is stored only when the user accepts. setSlateSessionVariable persists
        // only the Wiresheet and Config keys, so any other warning type prompts every time.
        if (dialog.bResult == true)
        	setSlateSessionVariable(sSessionVar, sHashcode);

		return dialog.bResult; 
    }

    /**
     * Writes a projects/project/niagara_project element whose text is the station and device names
     * joined by a colon, such as S1:D1. Failures are printed and passed to DebugOut, not thrown.
     */
    public void WriteSlateToolInfoXML()
    {
    	String strStationName = objDevice.getStationName().getString();
		String deviceName = ((BComponent)objDevice).getName();

        try
        {
            XElem xRoot = new XElem();
            xRoot.setName("projects");

            XElem xProject = new XElem();
            xProject.setName("project");

            XElem xStationDevice = new XElem();
            xStationDevice.setName("niagara_project");
            xStationDevice.addText(strStationName + ":" + deviceName);

            xProject.addContent(xStationDevice);
            xRoot.addContent(xProject);
            
            File fileAX = new File("C:\\SLATETools\\_SLATEaxdevice.xml");
            XWriter xw = new XWriter(fileAX);

    		xRoot.write(xw);
            
            xw.close();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            DebugOut(e.toString());
        }
    }
    
    
    /**
     * Writes a doc element with five children, in this order: station_name, station_path,
     * device_name, device_path and database_path. Both path values end with a separator. The
     * output file under the Niagara home is overwritten on each call, and failures are printed and
     * logged rather than thrown.
     */
    public void WriteExternalToolInfoXML()
    {
    	try {
	        String strStationName = objDevice.getStationName().getString();
			String deviceName = ((BComponent)objDevice).getName();
	
			String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + strStationName +
			File.separator + "shared" + File.separator + deviceName + File.separator;
			String strStationPath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + strStationName + File.separator;
	
			String sExternalToolPath = Sys.getNiagaraHome() + File.separator + "Slate" + File.separator + "bin" + File.separator + "SlateDeviceInfo.xml";
			String sSlateDBPath = Sys.getNiagaraHome() + File.separator + "Slate" + File.separator + "database" + File.separator;
			
	
	    	File objDir = new File(strFilePath);
	    	// mkdir creates only the last directory level; the device folder is created when
	    	// missing, before the XML naming it is written.
	    	if (objDir.isDirectory() == false)
	    	{
	    		objDir.mkdir();
	    	}
	
					XElem xRoot = new XElem();
					xRoot.setName("doc");
		
					XElem xStationName = new XElem();
					xStationName.setName("station_name");
					xStationName.addText(strStationName);
		
					XElem xStationPath = new XElem();
					xStationPath.setName("station_path");
					xStationPath.addText(strStationPath);
		
					XElem xDeviceName = new XElem();
					xDeviceName.setName("device_name");
					xDeviceName.addText(deviceName);
			
					XElem xDevicePath = new XElem();
					xDevicePath.setName("device_path");
					xDevicePath.addText(strFilePath);

					XElem xDatabasePath = new XElem();
					xDatabasePath.setName("database_path");
					xDatabasePath.addText(sSlateDBPath);
		
					xRoot.addContent(xStationName);
					xRoot.addContent(xStationPath);		
					xRoot.addContent(xDeviceName);
					xRoot.addContent(xDevicePath);
					xRoot.addContent(xDatabasePath);
					
					File fileAX = new File(sExternalToolPath);
					XWriter xw = new XWriter(fileAX);
		
		    		xRoot.write(xw);
					xw.close();
    	}
    	catch( Exception e )
    	{
    		e.printStackTrace();
    		DebugOut(e.toString());
    	}
    }
    
    /**
     * Looks for a module whose type text starts with "KB". For the first one found, it saves the
     * whole list to modules.xml.bak, replaces that type with a fixed value and rewrites
     * modules.xml, then returns. Any later KB entries are upgraded on later loads. A missing file
     * does nothing.
     */
    public void UpgradeSlateDevice()
    {
    	XElem xmlSlateModuleListDoc = null;
        String strStationName = objDevice.getStationName().getString();
		String deviceName = ((BComponent)objDevice).getName();
		String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + strStationName +
		File.separator + "shared" + File.separator + deviceName + File.separator;

		File f = new File(strFilePath + File.separator + "modules.xml");
    	if (f.exists() )		
   		{
			try          
			{
		   		xmlSlateModuleListDoc = XParser.make(f).parse();
		   		// Guards against a parse that yields no root element, leaving the file untouched.
		   		if (xmlSlateModuleListDoc == null)
		   		{
		   			return;
		   		}
		   		for (int i=0; i<xmlSlateModuleListDoc.elems().length; i++)
		      	   	{	
		   			// Each child element must contain a type element. If one lacks it, the
		   			// resulting exception ends the loop and is only logged.
		   			String sModuleType = xmlSlateModuleListDoc.elem(i).elem("type").text().string();
		   			
     			   	// old module types are replaced, keeping a backup of the module list
     			   	if (sModuleType.startsWith("KB"))
	      			{
     			   		
   						// The backup is written before the edit, so the .bak file holds the list
   						// as it was before this upgrade; each upgrade overwrites any older backup.
   						XWriter xwBAK = new XWriter(new File(strFilePath + File.separator + "modules.xml" + ".bak"));
   						xmlSlateModuleListDoc.write(xwBAK);
   						xwBAK.close();

   						xmlSlateModuleListDoc.elem(i).elem("type").clearContent();
     			   		xmlSlateModuleListDoc.elem(i).elem("type").addText("SBp.0101.01");

     			  	   	XWriter xw = new XWriter(new File(strFilePath + File.separator + "modules.xml"));
   		      	   		xmlSlateModuleListDoc.write(xw);
   		      	   		xw.close();
   		      	   		return;
   		      	    }
   		      	}   		      	    
	      	}
	      	catch (Exception ex)
	      	{
	      		DebugOut("UpgradeSlateDevice() Exception: " + ex.toString());
	      		xmlSlateModuleListDoc = null;
	      	}
    	}
    }

    
    /**
     * Returns the device's shared folder with a trailing separator, creating the last folder level
     * if it is not yet a directory.
     */
    public String SlateDeviceWorkingDirectory()
    {
        String strStationName = objDevice.getStationName().getString();
		String deviceName = ((BComponent)objDevice).getName();
		String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + strStationName +
		File.separator + "shared" + File.separator + deviceName;

    	File objDir = new File(strFilePath);
    	if (objDir.isDirectory() == false)
    	{
    		objDir.mkdir();
    	}

    	return (strFilePath + File.separator);
    }

    
	/**
	 * Reads one element's text from the session XML under the Niagara home. It returns "empty"
	 * when the file is missing, when the element is absent or when parsing fails, so callers
	 * always get a non-null string.
	 */
	public String getSlateSessionVariable(String sSessionVar)
	{
	    String strFilePath = Sys.getNiagaraHome() + File.separator + "Slate" + File.separator + "bin" + File.separator + "SLATEsession.xml";
	    File f = new File(strFilePath);
	    
	    if (!f.exists())
	    	return "empty";
	
		try          
		{
			XElem root = XParser.make(new File(strFilePath)).parse();
    
			if (root.elem(sSessionVar) == null)
				return "empty";

			return root.elem(sSessionVar).text().string();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return "empty";
		}
	}

	/**
	 * Rewrites the whole session file with both known keys. Each key's current value is read
	 * first, so setting one key keeps the other. For example, setting Config_warning to 123 while
	 * Wiresheet_warning holds 456 writes 456 and 123. Any other key name leaves both values
	 * unchanged.
	 */
	public void setSlateSessionVariable(String sSessionVar,String sSessionVarValue)
	 {
	 	String strFilePath = Sys.getNiagaraHome() + File.separator + "Slate" + File.separator + "bin" + File.separator + "SLATEsession.xml";
	    
	 	String sVarWiresheet = getSlateSessionVariable("Wiresheet_warning");
	 	if (sSessionVar.equals("Wiresheet_warning"))
	 		sVarWiresheet = sSessionVarValue;

	 	String sVarConfig = getSlateSessionVariable("Config_warning");
	 	if (sSessionVar.equals("Config_warning"))
	 		sVarConfig = sSessionVarValue;

	 	try 
	     {
	         XElem xRoot = new XElem();
	         xRoot.setName("doc");
	
	         XElem xWireSheetWarning = new XElem();
	         xWireSheetWarning.setName("Wiresheet_warning");
	         xWireSheetWarning.addText(sVarWiresheet);
	         
	         XElem xConfigWarning = new XElem();
	         xConfigWarning.setName("Config_warning");
	         xConfigWarning.addText(sVarConfig);
	
	         xRoot.addContent(xWireSheetWarning);
	         xRoot.addContent(xConfigWarning);
	
	         File fileSession = new File(strFilePath);
	         XWriter xw = new XWriter(fileSession);
	
	         xRoot.write(xw);
	
	         xw.close();
	     }
	     catch( Exception e )
	     {
	         e.printStackTrace();
	     }
	 }

	public void validateComplete()
	{
	}
	
	/**
	 * Runs cleanUp when the view is deactivated.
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
	
	/**
	 * Saves the model, name and daylight saving changes of the device.
	 */
	protected BObject saveDeviceDetails()
	{
		// The same device is kept under three types. bObject is returned on every path, including
		// failures.
		BObject bObject=((BObject)objDevice);
		BComponent deviceComp=((BComponent)objDevice);
		BComponent logic = null;
		ObjectSubscriber subscriber = null;
		// worker must already be set by the caller; it is used here before the try block.
		worker.updateProgress(lexicon.getText("saveProgress.start"));
		
		try
		{
			
			String strNewName = strName;
		    
		    // For example, with a limit of 16, a 17-character name closes the progress dialog,
		    // shows the limit and returns before anything is changed.
		    if( strNewName.length() > objDevice.getMaxDeviceNameLength() )   // device name length is limited by the device
		    {
		    	worker.forceClose();
		        BDialog.error( this,"Honeywell Spyder", lexicon.getText("InvalidDeviceName",new Object[]{ objDevice.getMaxDeviceNameLength() + ""}) );
		        return bObject;
		    }
			
			try
			{
				// If Download/Upload is in progress the save is refused
				BUtilityClass.isDownloadOrUploadInProgress((BComponent)bObject);
				// A DownloadUpload marker slot is added to the device, with flags 4, and the
				// status text is set. The finally block removes the marker only when the status
				// still holds that text. If the slot already exists, the add throws and the save
				// is refused through the catch below.
				BValue downloadUpload = new BComponent();
				deviceComp.add("DownloadUpload",downloadUpload, 4);
				((IDeviceMode)objDevice).setSErrorStatus(lexicon.getText("modelChange.inprogress"));
			}
			catch(Exception e)
			{
				worker.forceClose();
				BDialog.error(this, "Error", e.getMessage());
				// handleException sets exceptionHandled, so the finally block does not start its
				// own completion thread as well.
				handleException();
				return bObject;
			}
			
			worker.updateProgress(10);
									 
			//------ ObjectSubscriber to subscribe to ControlProgram
				subscriber = new ObjectSubscriber();
				// The control program is subscribed for the length of the save and unsubscribed in
				// the finally block.
				logic = (BComponent)deviceComp.get("ControlProgram");
					if(null != logic)
					subscriber.subscribe(logic);								// END -- ObjectSubscriber to subscribe to ControlProgram

			//------------- to check the title mode and set the mode to Engineering Mode (if in title mode Model and Name cannot be changed) 
			
				boolean inEngineeringMode = ((IDeviceMode)objDevice).isCurrentModeEngineering();
				boolean modelChanged = false;
				boolean nameChanged = false;
				boolean summaryChanged = false;
			
				String strCurrentModel = objDevice.getControllerModel();
	      		
				SpyderModels spyderModels = objDevice.getSpyderModels();
				// Maps the selected display name back to the model's internal name, so the
				// comparison below uses the same form as getControllerModel.
				String strSelectedModel = spyderModels.getModelInfoByDispName(((BListDropDown)ddDeviceModel).getSelectedItem().toString()).getName();
      	
				worker.updateProgress(20);
				// If Model is Changed, Execute Model Change
				if( !strSelectedModel.equals(strCurrentModel) )
				{
					worker.updateProgress(lexicon.getText("modelChange.inprogress"));
					try
					{
						// isInEngineeringMode throws LocalizableRuntimeException when the mode
						// does not allow the change. The save then stops, and handleException
						// reloads the view.
						BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_ModelChanged,(IDeviceMode)bObject);
					}
					catch(LocalizableRuntimeException ex)
					{
						worker.forceClose();
						handleException();
						worker.updateProgress(lexicon.getText("modelChange.Failed"));
						return bObject;							
					}
					// The model change receives its new model as a string entry named newModel.
					BVector modelChangeData = new BVector();
					modelChangeData.add("newModel",BString.make(strSelectedModel));      
				
					objDevice.modelChange(modelChangeData);
					
					modelChanged=true;
					
					
					worker.updateProgress(lexicon.getText("modelDetail.Saved"));
				}
			
				worker.updateProgress(30);
				
			//--------- If Name is changed, execute name change 
			// The rename flag is not needed when already in engineering mode or after a model change
				
				if( 0 != strNewName.compareToIgnoreCase(((BComponent)objDevice).getName()) ) // Name Changed
			    {
					worker.updateProgress(lexicon.getText("rename.start"));
					if(!inEngineeringMode && !modelChanged)
					{
						try
						{
							BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,(IDeviceMode)bObject);
						}
						catch(LocalizableRuntimeException ex)
						{
							worker.forceClose();
							handleException();
							worker.updateProgress(lexicon.getText("rename.fail"));
							return bObject;							
						}
					}
		    	
					try      //check if duplicate name exists                                 
					{
						// The device's slot in its parent is renamed to the escaped new name, so
						// characters not allowed in slot names are encoded. DuplicateSlotException
						// is thrown when a sibling already has that name.
						BComponent objNetwork = (BComponent)((BComponent)objDevice).getParent();
						objNetwork.rename(objNetwork.getProperty(((BComponent)objDevice).getName()),SlotPath.escape(strNewName));         
						((BILibItem)objDevice).setItemName(strNewName);
						nameChanged=true;    
					}
					catch(DuplicateSlotException ex)
					{
						worker.forceClose();
						BDialog.error( this,"Honeywell Spyder",ex.getMessage() );
						worker.updateProgress(lexicon.getText("rename.fail"));
						return bObject;
					}
		    	
					worker.updateProgress(lexicon.getText("rename.end"));
			    }
			
				worker.updateProgress(60);
				
				BDayLightSavings objDaylightSavings = objDevice.getDaylightSavings();
				if( ! objDevice.getDaylightSavings().isEqualTo(objDaylightSavings) ) // DLS Settings changed
				{
					worker.updateProgress(lexicon.getText("DLS.start"));
					if(!inEngineeringMode && !modelChanged)
					{
						try
						{
							BDeviceModeActions.isInEngineeringMode(BLogicModifiedEnum.xl10_ControllerSummaryChanged,(IDeviceMode)bObject);
						}
						catch(LocalizableRuntimeException ex)
						{
							worker.forceClose();
							handleException();
							worker.updateProgress(lexicon.getText("DLS.fail"));
							return bObject;							
						}
					}
				
					// The daylight-saving revision flag is set before the settings are stored and
					// the device's daylight-saving binaries are regenerated.
					BUtilityClass.setDeviceRevisionFlag( objDevice, BUtilityClass.DAY_LIGHT );
				      	 
					objDevice.setDaylightSavings(objDaylightSavings);
				    objDevice.getSpyderDataManager().updateDLSBinaries();
				    summaryChanged=true;
				    
				    worker.updateProgress(lexicon.getText("DLS.end"));
				 }
			
				worker.updateProgress(70);
				// Only one change is reported, in the order model, then name, then summary. For
				// example, a rename plus a daylight-saving change reports only xl10_Renamed.
				if(modelChanged)
				{
				   worker.updateProgress(lexicon.getText("modifiedFlag.start "));
				   BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_ModelChanged,(IDeviceMode)bObject);
				   worker.updateProgress(lexicon.getText("modifiedFlag.end"));
				}
				else if(nameChanged)
				{
					worker.updateProgress(lexicon.getText("modifiedFlag.renameStart"));
					BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_Renamed,(IDeviceMode)bObject);
					worker.updateProgress(lexicon.getText("modifiedFlag.renameEnd"));
				}
				else if(summaryChanged)
				{
					worker.updateProgress(lexicon.getText("summaryChange.start"));
					BDeviceModeActions.logicModified(BLogicModifiedEnum.xl10_ControllerSummaryChanged,(IDeviceMode)bObject);
					worker.updateProgress(lexicon.getText("summaryChange.end"));
				}
			
			worker.updateProgress(90);
			
			worker.updateProgress(lexicon.getText("saveProgress.end"));
		}
		catch( Exception ex ) {
		    return bObject;
		}
		finally {
			btnCancel.setEnabled(false);
	    	// The marker is removed only when the status text is still the one set at the start of
	    	// this save.
	    	BValue flag = deviceComp.get("DownloadUpload");
	    	if(flag != null)
	    	{
	    		String s = ((IDeviceMode)objDevice).getSErrorStatus();
		    	if(s.equals(lexicon.getText("modelChange.inprogress")))
		    	{
		    		deviceComp.remove("DownloadUpload");
		    	}
	    	}
	    	// Releases the control program subscription taken at the start of the save.
	    	if(null != logic && subscriber != null)
	    		subscriber.unsubscribeAll();
			
			// Unless handleException already took over, the final progress step, clearModified and
			// button disable run on a new thread after return, and worker is set to null there, so
			// worker must not be used after this method returns.
			if(exceptionHandled)
				exceptionHandled = false;
			else
			new Thread()
	 		{
	     		public void run()
	     		{
	     			super.run();
	     			worker.updateProgress(100);
	     			clearModified();
	     			btnSave.setEnabled(false);
	     			worker=null;
	     		}
	 		}.start();
		}
		return bObject;
	}
	
	/**
	 * Marks the failure as handled and, on a new thread, completes the progress and reloads the
	 * device. The reload runs doLoadValue again, which rebuilds the screen and drops unsaved
	 * edits. worker is then cleared, so it must not be used afterwards.
	 */
	private void handleException()
	{
		exceptionHandled = true;
		
		new Thread()
 		{
     		public void run()
     		{
     			super.run();
     			worker.updateProgress(100);
     			loadValue((BObject)objDevice);
     			worker=null;
     		}
 		}.start();
	}
	
	/**
	 * Shared lexicon from BUtilityClass, used for all progress and error texts in
	 * saveDeviceDetails.
	 */
	Lexicon lexicon = BUtilityClass.lx;
	protected boolean isFreshDevice = false;
    protected boolean autoRectify = false;
	/**
	 * Name to apply on save, first set to the device's current name in doLoadValue.
	 */
	protected String strName;
	/**
	 * Progress worker shared with the background threads, which set it to null when they finish.
	 */
	protected SaveWorker worker;
	/**
	 * Handshake between handleException and the finally block in saveDeviceDetails, reset there
	 * after each save so that only one completion thread starts.
	 */
	private boolean exceptionHandled = false;
	/**
	 * Set in doLoadValue; every path-building method and button handler reads it, so none of them
	 * can run before a device is loaded.
	 */
	public ISpyderDevice objDevice;
	/**
	 * Read in saveDeviceDetails; its selected item must be a model display name known to
	 * SpyderModels.
	 */
	protected BListDropDown ddDeviceModel;
}

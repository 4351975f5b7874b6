/*
 * Builds a resource usage view that shows controller memory and block usage for the application
 * containing a loaded macro. doLoadValue resolves the root application and its parent device and
 * disables the device while loading, re-enabling it in a finally block. It registers for component
 * events on the device and its mode component and creates the subscriber before building the UI.
 * displayDetails then lays out three titled panes at fixed coordinates on a 1000 by 575 canvas,
 * under a title pane that is built once and reused. The memory and block tables and the bar chart
 * are filled from the resource manager's display details.
 */
package com.honeywell.honeywellSLATE.logicContainers.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.DisplayDetails;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BBarChart;

import javax.baja.driver.BDevice;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.gx.RectGeom;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BExpandablePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.util.Lexicon;

/**
 * BResourceUsage object, consists of Displaying resource details for
 * different pages.
 * 
 * 
 */
public class BResourceUsage extends BSpyderComponentView
{
	/**
	 * Type
	 */
	public static final Type TYPE = Sys.loadType(BResourceUsage.class);

	/**
	 * Type
	 */
	@Override
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Width of the ui display.
	 */
	public static final int VIEW_WIDTH = 1000;

	/**
	 * Height of the ui.
	 */
	public static final int VIEW_HEIGHT = 575;

	/**
	 * Button width.
	 */
	public static final int BUTTON_WIDTH = 60;

	/**
	 * Button height.
	 */
	public static final int BUTTON_HEIGHT = 22;

	/**
	 * MAximum count not applicable.
	 */
	private static final int MAX_COUNT_NOT_APPLICABLE = -2;


	/**
	 * Main content pane.
	 */
	BEdgePane contentPane;

	/**
	 * Controller details pane.
	 */
	BGridPane pControllerDetailsPane;

	/**
	 * Top pane.
	 */
	BBorderPane pTopPane;

	/**
	 * Center pane.
	 */
	BBorderPane pCenterPane;

	/**
	 * Left Pane.
	 */
	BGridPane pLeftPane;

	/**
	 * Right pane.
	 */
	BGridPane pRightPane;

	/**
	 * Bottom pane.
	 */
	BBorderPane pBottomPane;

	/**
	 * Memeory usage pane.
	 */
	BGridPane pMemoryUsagePane;

	/**
	 * Day light saving pane.
	 */
	BGridPane pDayLightSavingsPane;

	/**
	 * The fields from here to mainContent hold the widgets built by the display methods and are
	 * replaced on each displayDetails call.
	 */
	BGridPane pGraphPane;

	BFlowPane pButtonPane;

	BGridPane mainPane;

	BExpandablePane pMemoryDetailsPane;

	DefaultTableModel tMemoryTableModel;

	DefaultTableModel tBlocksTableModel;

	BTable tMemoryTable;

	BTable tBlocksTable;

	BScrollPane mainScrollPane;

	BLabel lblDeviceModel;

	BLabel lblDeviceModelValue;
	
	BButton btnDetMemUsage;

	BWidget mainContent;

	private BSplitPane  titlePane;
	
	private BLabel       lblTitle, lblDescription, lblMode;

	private BImage       imgMode;
	
	/**
	 * Parent device of the resolved application, used for the title toolbar, event registration
	 * and the model name.
	 */
	ISpyderDevice objDevice;

	BIResourceManager objResourceManager;

	BIMacro objApplication;

	/**
	 * Parallel arrays, one entry per memory display detail, rebuilt by fillMemoryDetails and read
	 * by the chart and the tabular view.
	 */
	double arrUsedMemory[];

	double arrFreeMemory[];

	double arrTotalMemory[];

	/**
	 * Subscribes the memory details button; it must exist before displayButtons runs.
	 */
	ResourceUsageSubscriber objSubscriber;

	Lexicon lexicon;

	boolean bDevice;

	boolean bApplication;

	boolean bLibrary;

	boolean bDeviceLibrary;

	/**
	 * True when the application's modified flag was -1 at load time.
	 */
	boolean isFreshDevice;

	boolean autoRectify;
		
	/**
	 * Loads the value and constructs the UI.
	 */
	@Override
	protected void doLoadValue(BObject value, Context cx) throws Exception
	{
		try
		{
			super.doLoadValue(value, cx);
			if (value instanceof BIMacro)
			{
				//this can be application or Macro
			FunctionalBlockUIUtil.LOG.trace("Application/Macro");//$NON-NLS-1$
				bApplication = true;
				bDevice = false;
				
				// Whether the loaded value is an application or a nested macro, the view always
				// works on the root application above it.
				objApplication = (BIApplication)
					BUtilityClass.getRootMacroItem((BIMacro) value);
				
				// Marks a device library when the root application sits directly under a device.
				if (((BComponent)objApplication).getParent() instanceof ISpyderDevice){
					bDeviceLibrary = true;
				}
			}
			objDevice = (ISpyderDevice) ((BComponent)objApplication).getParent();
			((BDevice) objDevice).setEnabled(false);
			registerForComponentEvents((BComponent) objDevice, 0);
			// The second registration watches the device's mode component, so mode changes reach
			// handleComponentEvent.
			registerForComponentEvents(((IDeviceMode) objDevice).getObjPiranhaMode(), 1);

			// Created before displayDetails because displayButtons subscribes the new button
			// through this object.
			objSubscriber =
					new ResourceUsageSubscriber(this, objApplication);
			objResourceManager = objApplication.getResourceManagerObject();
			// Without a resource manager only an error dialog is shown; no UI is built and
			// isFreshDevice keeps its previous value.
			if(null == objResourceManager){
				BDialog.error(null, new BUtilityClass().getTextFromLexicon("ResouceManagerNullUserMessage"));
			}
			else{
				// A failure while building the UI is printed and does not stop the freshness check
				// below.
				try{
					 displayDetails();
				 }catch(Exception e)
				 {
					 e.printStackTrace(); 

				 }
	
				boolean isFresh = false;
				int appModifiedFlag = objApplication.getModifiedFlag();
				// A modified flag of -1 marks an application not yet modified, so for example a
				// flag of 0 leaves isFreshDevice false.
				if(-1 == appModifiedFlag)
				{
					isFresh = true;
				}
				isFreshDevice = isFresh;
			}
		}finally{
			((BDevice) objDevice).setEnabled(true);
		}
	}

	/**
	 * Ui display creation takes place here.
	 * 
	 * @throws Exception
	 */
	public void displayDetails() throws Exception
	{
		try
		{
			// refresh the title, description and mode widgets for the current device mode
			objDevice.getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle, lblDescription, lblMode, imgMode);
			
			
			// A new root widget is made on every call, so calling displayDetails again replaces
			// all earlier panes instead of adding to them.
			mainContent = new BWidget();

			// Each display method sets its pane's bounds: top at y 1 with height 50, center at y
			// 55 with height 367, bottom at y 430 with height 115. All are 985 wide from x 10, so
			// they end at x 995 and y 545, inside the 1000 by 575 view.
			displayControllerDetails();
			mainContent.add("ControllerDetails", pTopPane);

			displayResourceGraph();
			mainContent.add("MemoryDetails", pCenterPane);

			displayBlocksUsage();
			mainContent.add("BlocksDetails", pBottomPane);

			// The button is added to mainContent directly rather than inside a pane, so
			// mainContent must already exist here.
			displayButtons();

			BCanvasPane canvasPane = new BCanvasPane();
			canvasPane.setViewSize(BSize.make(VIEW_WIDTH, VIEW_HEIGHT));
			canvasPane.add("pane", mainContent);

			BScrollPane scrollPane =
					new BScrollPane(new BBorderPane(canvasPane));
			scrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
			scrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
			scrollPane.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
			scrollPane.relayout();
			scrollPane.repaint();
			
			// The title pane and logo are built only on the first call after initFields; later
			// calls just swap in the new scroll pane as its second widget.
			if (titlePane == null)
			{
				// The logo image path is made from this type's module name plus the icon path.
				BEdgePane titleGrid = BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make(new StringBuffer().append("local:|module://")
						.append(BResourceUsage.TYPE.getModule().getModuleName()).append("/icons/brand_logo.png").toString()))), lblMode, lblTitle, lblDescription);
				
				titlePane  = new BSplitPane();
				
				titlePane.setWidget1(titleGrid);
				titlePane.setOrientation(BOrientation.vertical);
				titlePane.setDividerPosition(3);
				titlePane.setMoveableDivider(false);
			}
			
			titlePane.setWidget2(scrollPane);
			
			titlePane.relayout();
			titlePane.repaint();
			
			setContent(titlePane);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Displays basic controller details, such as device model.
	 */
	public void displayControllerDetails()
	{
		lblDeviceModel = new BLabel("Device Model");
		lblDeviceModelValue = new BLabel();
		
		//set model details
		lblDeviceModelValue.setText(objDevice.getModelInfo(objApplication.getControllerModel()).getDisplayName());
		
		lblDeviceModelValue.setSize(50, 10);
		lblDeviceModelValue.setFont(BFont.make("sans-serif", 12, 1)); //$NON-NLS-1$

		BWidget[] pGrid = { lblDeviceModel, lblDeviceModelValue };
		// Two columns place the caption and its value side by side on one row.
		BGridPane mbPane = new BGridPane(2, pGrid);
		mbPane.setHalign(BHalign.left);
		mbPane.setValign(BValign.top);
		mbPane.setColumnGap(10);

		pControllerDetailsPane = mbPane;
		pTopPane =
				new BBorderPane(pControllerDetailsPane, "Controller Details"); //$NON-NLS-1$
		pTopPane.setBounds(10, 1, 985, 50);
	}

	/**
	 * Displays resource graph.
	 * 
	 * @throws Exception
	 */
	public void displayResourceGraph() throws Exception
	{
		BColor[] arrcolor = { BColor.black, BColor.grey };

		BLabel[] arrlabel = { new BLabel("Used Memory"), new BLabel("Total Memory") };

		double nX = 1;
		double nY = 30;
		int nChartType = 1;

		double nBarLength = 180;

		boolean b3Dlook = true;

		// Passing true selects the memory entries, whose label names become the chart's x-axis
		// labels and whose tabular names become the table's row titles.
		DisplayDetails[] arrDetails = objResourceManager.getDisplayDetails(true);
		
		BLabel[] arrXlabel = new BLabel[arrDetails.length];
		String[] arrTabularNames = new String[arrDetails.length];

		for (int itr2 = 0; itr2 < arrXlabel.length; itr2++)
		{
			arrXlabel[itr2] = new BLabel(arrDetails[itr2].labelName);
			arrTabularNames[itr2] = arrDetails[itr2].tabularNames;
		}

		// fillMemoryDetails queries the same details again. The loops here assume both calls
		// return the same number of entries in the same order, so that index i matches across the
		// label array and the three memory arrays.
		fillMemoryDetails();

		BBarChart oBarChart =
				new BBarChart(nX, nY, nChartType, nBarLength, arrUsedMemory, arrTotalMemory,
						arrcolor, arrlabel, arrXlabel, b3Dlook);
		oBarChart.draw();

		BWidget pGrid[] = { oBarChart };
		pGraphPane = new BGridPane(1, pGrid);
		pGraphPane.setHalign(BHalign.center);
		pGraphPane.setValign(BValign.top);

		String[] ColumnNames =
				{ "", "Total Memory", "Used Memory", "Free Memory  "  }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		tMemoryTableModel = new DefaultTableModel(ColumnNames);
		tMemoryTable = new BTable();

		tMemoryTable.setModel(tMemoryTableModel);

		Object[] obj = new Object[ColumnNames.length];

		for (int i = 0; i < arrDetails.length; i++)
		{
			// Each row lists total, used and free memory; for example total 100 and used 40 shows
			// free 60.
			Object[] objFEDetails = new Object[ColumnNames.length];

			objFEDetails[0] = arrTabularNames[i];
			objFEDetails[1] = new Double(arrTotalMemory[i]);
			objFEDetails[2] = new Double(arrUsedMemory[i]);
			objFEDetails[3] = new Double(arrFreeMemory[i]);

			tMemoryTableModel.addRow(objFEDetails);
		}
		BLabel label = new BLabel(new StringBuffer().append(" ") //$NON-NLS-1$
				.append(this.getLexicon().getText("UnitDetails")).toString());
		pMemoryDetailsPane = new BExpandablePane(new BLabel(" Tabular view"), tMemoryTable); //$NON-NLS-1$
		pMemoryDetailsPane.setExpanded(false);
		pMemoryDetailsPane.setSummaryBackground(BBrush.makeSolid(BColor.lightGray));
		BWidget content[] = { pGraphPane, pMemoryDetailsPane, label };
		pMemoryUsagePane = new BGridPane(1, content);
		pMemoryUsagePane.setHalign(BHalign.left);
		pMemoryUsagePane.setValign(BValign.bottom);
		pMemoryUsagePane.setLocation(0, 0);

		BScrollPane punitCenterScrollPane = new BScrollPane(pMemoryUsagePane);
		punitCenterScrollPane.setHpolicy(BScrollBarPolicy.asNeeded);
		punitCenterScrollPane.setVpolicy(BScrollBarPolicy.asNeeded);
		punitCenterScrollPane.relayout();
		punitCenterScrollPane.repaint();
		// Scrolls the memory pane so the rectangle from 20,320 to 985,367 is in view.
		punitCenterScrollPane.scrollToVisible(new RectGeom(20, 320, 985, 367));

		pCenterPane =
				new BBorderPane(punitCenterScrollPane, "Control Program Memory Usage"); //$NON-NLS-1$
		pCenterPane.setBounds(10, 55, 985, 367);

		// The chart lays out its child widgets only after it has been placed in its panes.
		oBarChart.doLayout(oBarChart.getChildWidgets());
		oBarChart.repaint();
	}

	/**
	 * Blocks usage display takes place here.
	 */
	private final void displayBlocksUsage()
	{
		String arrSlotNames[] = { "Block Type", "Maximum available", "Used  " };  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$


		// These arrays hold three entries, so getDisplayDetails(false) must return at most three
		// block entries, or the loop below indexes past their end.
		int nTotalUnit[] = new int[3];

		int nUsedUnit[] = new int[3];

		DisplayDetails[] arrObjBlocks = objResourceManager.getDisplayDetails(false);
		String[] arrBlocks = new  String[arrObjBlocks.length];
		for (int i = 0; i < arrBlocks.length; i++)
		{
			arrBlocks[i] = arrObjBlocks[i].labelName;
			// The counts are cast to int, so any fractional part is dropped.
			nTotalUnit[i]    = (int) arrObjBlocks[i].nMAxCount; // Total
			// Units
			nUsedUnit[i] = (int) arrObjBlocks[i].nUsedCount; // Used Units
		}

		tBlocksTableModel = new DefaultTableModel(arrSlotNames);
		tBlocksTable = new BTable();

		tBlocksTable.setModel(tBlocksTableModel);

		Object[] obj = new Object[arrSlotNames.length];

		for (int i = 0; i < arrBlocks.length; i++)
		{
			Object[] objBlocks = new Object[arrSlotNames.length];

			objBlocks[0] = arrBlocks[i];
			// A maximum of -2 (MAX_COUNT_NOT_APPLICABLE) shows NA in the table instead of a
			// number, while the used count is always shown.
			if(nTotalUnit[i] != MAX_COUNT_NOT_APPLICABLE)
			{
				objBlocks[1] = new Integer(nTotalUnit[i]);
			}
			else
			{
				objBlocks[1] = new String("NA");
			}
			objBlocks[2] = new Integer(nUsedUnit[i]);
			tBlocksTableModel.addRow(objBlocks);
		}
		
		BLabel label = new BLabel(this.getLexicon().getText("PinsUsage"));

		BWidget content[] = { tBlocksTable, label };
		BGridPane pContainer = new BGridPane(1, content);
		pContainer.setHalign(BHalign.left);
		pContainer.setValign(BValign.top);

		BWidget panelContent[] = { pContainer };
		// Wraps the container in one more single-column grid, aligned left and top, before it goes
		// into the bordered pane.
		BGridPane ghostContainer = new BGridPane(1, panelContent);
		ghostContainer.setHalign(BHalign.left);
		ghostContainer.setValign(BValign.top);

		pBottomPane = new BBorderPane(ghostContainer, "Blocks Usage"); //$NON-NLS-1$
		pBottomPane.setBounds(10, 430, 985, 115);
	}

	/**
	 * Adds buttons.
	 */
	private final void displayButtons()
	{
		btnDetMemUsage = new BButton("Memory usage details"); //$NON-NLS-1$
		// The bounds place the button at y 496, inside the area covered by the bottom pane, which
		// runs from y 430 to 545.
		btnDetMemUsage.setBounds(330, 496, 150, BUTTON_HEIGHT);

		mainContent.add("detmemusage", btnDetMemUsage); //$NON-NLS-1$

		objSubscriber.subscribe(btnDetMemUsage);
	}

	/**
	 * Fille memory details.
	 */
	private final void fillMemoryDetails()
	{
		BUtilityClass.customLease((BComponent) objResourceManager, 1);

		DisplayDetails[] arrObjDisplayDetails =
				objResourceManager.getDisplayDetails(true);

		// All three arrays are recreated with the current entry count. Free memory is derived as
		// total minus used, for example 512 minus 200 gives 312.
		arrUsedMemory = new double[arrObjDisplayDetails.length];
		arrFreeMemory = new double[arrObjDisplayDetails.length];
		arrTotalMemory = new double[arrObjDisplayDetails.length];

		for (int iCount = 0; iCount < arrObjDisplayDetails.length; iCount++)
		{
			arrUsedMemory[iCount] = arrObjDisplayDetails[iCount].nUsedCount;
			arrTotalMemory[iCount] = arrObjDisplayDetails[iCount].nMAxCount;
			arrFreeMemory[iCount] = arrTotalMemory[iCount] - arrUsedMemory[iCount];
		}
	}

	/**
	 *Method to get the toolbar for the view
	 */
	public BToolBar getViewToolBar()
	{
		ISpyderDevice     oSpyderDevice = null;
		// The current value may be the device itself or a macro below it; for a macro, the device
		// is the parent of the root application.
		Object            cur = getCurrentValue();
		
		if (cur instanceof ISpyderDevice) {
			oSpyderDevice = ((ISpyderDevice)cur);
		} else if (cur instanceof BIMacro) {
			oSpyderDevice = (ISpyderDevice)((BComponent)(BIApplication)BUtilityClass.getRootMacroItem((BIMacro)cur)).getParent();
		}
		
		if (oSpyderDevice == null) {
			return super.getViewToolBar();
		}
		else 
		{
			// The device's common toolbar is used only when its ControlProgram child passes
			// deviceExists; otherwise, and when no device was found, the base toolbar is returned.
			if(BUtilityClass.deviceExists((BIApplication)((BComponent)oSpyderDevice).get("ControlProgram")))
				return oSpyderDevice.getCommonViewToolBarObject().getViewToolBar(this, super.getViewToolBar());
			else
				return super.getViewToolBar();
		}
	}
	
	/**
	 * Method to handle component event.
	 */
	public void handleComponentEvent(BComponentEvent event) {

		// Passes the device and the title widgets to the base handler so it can refresh them on
		// events from either registered component.
		super.handleComponentEvent(event, objDevice, lblTitle, lblDescription, lblMode, imgMode);
	}
	
	@Override
	public void validateComplete() {
		// nothing needs to be done for this view
	}	
	

	/**
	 * Inits the fields.
	 */
	private final void initFields() {
		
		// Resetting titlePane makes the next displayDetails build the title grid and split pane
		// again.
		titlePane      = null;
		
		// The title starts empty in bold; displayDetails fills it, the description and the mode
		// image through the device toolbar's updateUIOnDeviceModeChange.
		lblTitle       = new BLabel("", BFont.make("bold 12pt"));
		lblDescription = new BLabel(); // dummy value will be updated on PiranhaMode change
		lblMode        = new BLabel();
		imgMode        = BImage.make(BOrd.make(new StringBuffer().append("local:|module://")
				.append(BResourceUsage.TYPE.getModule().getModuleName()).append("/icons/engineering_view.png").toString()));
		lexicon = BUtilityClass.lx;
		bDevice         = false;
		bApplication    = false;
		bLibrary        = false;
		bDeviceLibrary  = false;
		isFreshDevice   = false;
		autoRectify     = false;
	}
	
	/**
	 * Constructor.
	 */
	public BResourceUsage()
	{
		// Fields are set up here, so the title widgets exist before doLoadValue calls
		// displayDetails.
		initFields();
	}
	
}

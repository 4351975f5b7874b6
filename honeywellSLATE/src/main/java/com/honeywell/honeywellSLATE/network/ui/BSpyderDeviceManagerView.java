/*
 * Shows a device network as a table of devices with download status and device mode, plus batch
 * command buttons that submit a BSpyderBatchOpJob for the selected rows to the job service.
 * doLoadValue builds the whole widget tree, subscribes to each listed device, and then checks the
 * last batch job the job service lists: one from another network locks the buttons, otherwise its
 * progress is loaded into the job bar. Device slot changes rewrite the status column, and some
 * network events reload the whole view. DeviceMgrViewSubscriber handles all seven batch buttons,
 * follows the submitted job, and refills the table and re-enables the buttons when it completes.
 */
package com.honeywell.honeywellSLATE.network.ui;

import com.honeywell.honeywellSLATE.network.jobs.BBatchJobOpEnum;
import com.honeywell.honeywellSLATE.network.jobs.BSpyderBatchOpJob;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.job.BJobBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Abstract view; subclasses fill the table rows and choose the job type for each batch operation.
 */
public abstract class BSpyderDeviceManagerView extends BWbComponentView
{

	static
	{
		TYPE = Sys.loadType(
				BSpyderDeviceManagerView.class);
	}

	public static final Type TYPE;
	public Type getType()
	{
		return TYPE;
	}

	//////////////////////////////////////////////////////////////////
	// Lifecycle
	//////////////////////////////////////////////////////////////////

	@Override
	protected void doLoadValue(BObject value, Context cx) throws Exception
	{
		super.doLoadValue(value, cx);
		// Stored before the UI is built because getSelectedDevices resolves the driver container
		// from it.
		objNetwork = value;
		constructUI((BComponent) value);
		// Runs after constructUI, so it subscribes to whatever deviceList holds once
		// populateDeviceList has filled the table.
		registerDevices();
		if (null != devMgrSubscriber)
		{
			BSpyderBatchOpJob job = getSpyderBatchOpJob();
			//A job of another network exists, disable ui here
			if (null != job && (!job.getNetwork().equalsIgnoreCase(strNetwork)))
			{
				bar.setEnabled(false);
				if (!job.getJobState().isComplete())
				{
					// While the other network's job is still running, the bar is hidden and every
					// batch button is disabled; a false flag means none of them blinks.
					bar.setVisible(false);
					devMgrSubscriber.disableEnableWidgets(job.getJobOp().getTag(),
							false);
				}
			}
			else
			{
				bar.setVisible(true);
				bar.setEnabled(true);
				// A null ord makes updateBatchJob look up the job itself; with no job it returns
				// at once, and with a job that is not running the null name re-enables all
				// buttons.
				devMgrSubscriber.updateBatchJob(null, null);
			}

			//Need to disbale the select all button if table si empty
			if (((DefaultTableModel)deviceTable.getModel()).getRowCount() == 0)
			{
				btnSelectAll.setEnabled(false);
				// An empty but non-null tag still disables all batch buttons, so nothing can be
				// submitted for an empty table.
				devMgrSubscriber.disableEnableWidgets("", false);

			}
		}
	}

	/**
	 * Needs createButtonsPane to have run first, since btnSetToAutoMode is null until then.
	 */
	protected void setCaptionForSetAutoMode(String sAutoMode){
		btnSetToAutoMode.setText(sAutoMode);
	}

	protected void createDeviceTable(BComponent network)
	{
		// Column order is relied on elsewhere: column 0 holds the device name used for matching
		// and ords, column 1 the download status, and column 2 the mode.
		String[] columns = new String[]{
				lx.getText("BSpyderDeviceManager.Column.Device"),
				lx.getText("BSpyderDeviceManager.Column.DownloadStatus"),
				lx.getText("BSpyderDeviceManager.Column.DeviceMode")
		};
		DefaultTableModel model = new DefaultTableModel(
				columns);
		deviceTable = new BTable(model);
		deviceTable.setController(new SpyderDeviceTableController(this));
		// Rows come from the subclass; columns.length passes 3.
		populateDeviceList(model, network, columns.length);
	}

	private final void registerDevices()
	{
		ArrayList v = getDeviceList();
		if (null != v)
		{
			for (int i = 0; i < v.size(); i++)
			{
				BComponent device = (BComponent) v.get(
						i);
				// Each element must be a BComponent; the subscription is what routes its slot
				// changes to handleComponentEvent.
				registerForComponentEvents(device, 0);
			}
		}
	}

	/**
	 * The list set here is the one registerDevices subscribes to on the next load.
	 */
	public void setDeviceList(ArrayList list)
	{
		deviceList = list;
	}

	public ArrayList getDeviceList()
	{
		return deviceList;
	}

	/**
	 * Rewrites column 1 of the first row whose name equals the device's path name; if no row
	 * matches, the table is unchanged.
	 */
	private final void updateDeviceList(ISpyderDevice device)
	{
		String sDevice = getDeviceName((BComponent) device);
		Object[] deviceList = deviceTable.getModel().getColumnValues(0);
		for (int y = 0; y < deviceList.length; y++)
		{
			if (sDevice.equals(deviceList[y]))
			{
				String objVal = device.getDownloadStatus().getString();
				((DefaultTableModel) deviceTable.getModel()).set(y, 1,
						objVal);
				break;
			}
		}
	}

	public void handleComponentEvent(BComponentEvent e) {
		super.handleComponentEvent(e);
		if (null != e)
		{
			Object sourceObject = e.getSourceComponent();
			if (sourceObject instanceof ISpyderDevice)
			{
				String prop = e.getSlotName();
				// Only changes to these two slots refresh the download status; other device slot
				// changes are ignored.
				if ("CompileStatusFlag".equalsIgnoreCase(prop) || "validateStatus".equalsIgnoreCase(prop))
				{
					updateDeviceList((ISpyderDevice) sourceObject);
				}
			}
			else if (sourceObject instanceof BDeviceNetwork)
			{
				//Whenever a discovery or add/remove device happens ,
				//refresh the table data
				switch (e.getId())
				{
				// Ids 1 to 3 reload the view through loadValue, which rebuilds the UI and
				// re-registers devices; other ids do nothing.
				case 1:
				case 2:
				case 3:
					loadValue(e.getSourceComponent());
					break;
				}
			}
		}
	}

	private final String getDeviceName(BComponent component)
	{
		// Joins every path name after the first with '/' and drops the trailing slash, e.g. names
		// Drivers, Net, Dev1 give "Net/Dev1".
		String[] strPath = component.getSlotPath().getNames();
		String deviceName = "";
		for (int i = 1; (null != strPath) && (i < strPath.length); i++)
		{
			deviceName = deviceName + strPath[i]+'/';
		}
		// The path needs at least two names; with fewer, deviceName stays empty and substring(0,
		// -1) throws.
		return deviceName.substring(0, deviceName.length()-1);
	}
	/**
	 * The constructUI() method is used to layout all of the widgets.
	 * BXxx widget objects are instantiated here and arranged inside of
	 * various BXxxPane widget containers.
	 */
	public void constructUI(BComponent network)
	{

	    // Must come first: getBottomPane hands deviceTable to SelectAllDevSubscriber, and
	    // populateDeviceList inside it runs before the count label text is read.
	    createDeviceTable(network);
	    
	    BCanvasPane tablePane = new BCanvasPane();
	    // 510 wide to line up with the 510-wide job bar canvas above it.
	    tablePane.setViewSize(BSize.make(510, 480));
	    tablePane.add(null, deviceTable);

	    BWidget btnPane = createButtonsPane();
	    BGridPane batchButtonsPane = new BGridPane(1);
	    batchButtonsPane.setRowGap(7);
	    batchButtonsPane.setColumnAlign(BHalign.left);
	    batchButtonsPane.setValign(BValign.top);
	    // Left column from top to bottom: job bar, table, then the device count and Select All
	    // row.
	    batchButtonsPane.add(null, getJobBarPane());
	    batchButtonsPane.add(null, tablePane);
	    batchButtonsPane.add(null, getBottomPane());

	    BGridPane colPane = new BGridPane(2);
	    colPane.setRowGap(7);
	    colPane.setColumnAlign(BHalign.left);
	    colPane.setValign(BValign.top);
	    colPane.add(null, btnPane);

	    lblLogo = new BLabel(BImage.make(BOrd.make("local:|module://honeywellSLATEtool/icons/brand_logo.png")));
	    BGridPane logoPane = new BGridPane(1);
	    logoPane.setColumnAlign(BHalign.right);
	    logoPane.add(null, lblLogo);
	    logoPane.add(null, colPane);
	    logoPane.setRowGap(30);
	    logoPane.setValign(BValign.top);
	    logoPane.setHalign(BHalign.center);
	    BCanvasPane canvas = new BCanvasPane();
	    canvas.setViewSize(BSize.make(240, 280));
	    canvas.setHalign(BHalign.center);
	    canvas.add(null, logoPane);
	    canvas.setValign(BValign.top);
	    BEdgePane edgePane = new BEdgePane();
	    edgePane.setLeft(batchButtonsPane);
	    edgePane.setCenter(canvas);
	    // The edge pane and its helper get the fixed 750 by 550 size, and the scroll pane adds
	    // scroll bars only when the window is smaller.
	    edgePane.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
	    BWidget helper = new BWidget();
	    helper.add(null, edgePane);
	    helper.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
	    BCanvasPane canvasEdgePane = new BCanvasPane();
	    canvasEdgePane.setValign(BValign.top);
	    canvasEdgePane.setHalign(BHalign.left);
	    canvasEdgePane.setViewSize(BSize.make(VIEW_WIDTH, VIEW_HEIGHT));
	    canvasEdgePane.add(null, helper);
	    BScrollPane sp = new BScrollPane(new BBorderPane(
			        		canvasEdgePane));
	    sp.setHpolicy(BScrollBarPolicy.asNeeded);
	    sp.setVpolicy(BScrollBarPolicy.asNeeded);
	    sp.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
	    setContent(sp);

	}

	private final BWidget getBottomPane()
	{
		// The count text is copied once here, so later changes to lblCountValue do not reach this
		// label.
		BLabel lblCount = new BLabel(lx.getText("BSpyderDeviceManager.NumOfDevices")+' '+lblCountValue.getText());
		btnSelectAll = new BButton(lx.getText("BSpyderDeviceManager.SelectAll"));
		// A new button and subscriber are made on every load, bound to the table just created.
		selectionSubscriber = new SelectAllDevSubscriber(this.deviceTable, this);
		selectionSubscriber.subscribe(btnSelectAll);

		BCanvasPane pane = new BCanvasPane();
		pane.setViewSize(BSize.make(120, 25));
		pane.add(null, btnSelectAll);

		BGridPane countBtnPane = new BGridPane(2);
		countBtnPane.setColumnGap(255);
		countBtnPane.add(null, lblCount);
		countBtnPane.add(null,pane );
		return countBtnPane;
	}

	private final BWidget getJobBarPane()
	{
		// Assigns the static bar, so the latest view built replaces the bar reference for every
		// instance.
		bar = new BJobBar();
		attach(bar);
		BBorderPane jobBarPane = new BBorderPane(bar, BBorder.groove, BInsets.DEFAULT);
		jobBarPane.setFill(Theme.widget().getControlBackground());
		BEdgePane pane = new BEdgePane();
		BCanvasPane pane1 = new BCanvasPane();
		pane1.setViewSize(BSize.make(510, 25));
		pane1.add(null, jobBarPane);
		pane.setLeft(pane1);

		return pane;
	}

	private final BWidget createButtonsPane()
	{
		btnDownload = new BButton(lx.getText("BSpyderDeviceManager.Download"));
		btnLearnLogic = new BButton(lx.getText("BSpyderDeviceManager.LearnLogic"));
		btnSyncFieldDevToWS = new BButton(lx.getText("SyncFromFieldDevice.label"));
		btnSyncDBToWS = new BButton(lx.getText("SyncFromDBDevice.label"));
		btnSetToAutoMode = new BButton(lx.getText("BSpyderDeviceManager.AutoMode"));
		btnCompile = new BButton(lx.getText("BSpyderDeviceManager.Compile"));
		btnValidate = new BButton(lx.getText("BSpyderDeviceManager.Validate"));

	    BGridPane pane = new BGridPane(1);
	    pane.setRowGap(5);
	    BLabel lblBatch = new BLabel(lx.getText("BSpyderDeviceManager.BatchCommands"));
	    pane.add(null, lblBatch);

	    // The array index is the operation index: it names the slot "btn<index>", keys batchOp
	    // through BBatchJobOpEnum.make(index), and is parsed back in actionPerformed, e.g.
	    // btnCompile at 5 gets slot "btn5" and maps to compile.
	    BButton buttons[] = new BButton[]{btnDownload, btnLearnLogic, btnSyncFieldDevToWS,btnSyncDBToWS, btnSetToAutoMode, btnCompile, btnValidate};
	    // A TreeMap keyed by tag, so iteration follows tag order, not button order.
	    batchOp = new TreeMap();

	    for (int y = 0; y < buttons.length; y++)
	    {
	    	BCanvasPane canvasPane = new BCanvasPane();
	    	canvasPane.setViewSize(BSize.make(220, 25));

	    	// The slot name "btn<index>" identifies the batch operation on click
	    	canvasPane.add("btn"+y, buttons[y]);
	    	pane.add(null, canvasPane);
			buttons[y].setHalign(BHalign.center);
			batchOp.put(BBatchJobOpEnum.make(y).getTag(), buttons[y]);
	    }

	    pane.setValign(BValign.top);

	    // All seven buttons share one subscriber, created once in initFields and kept across
	    // reloads.
	    devMgrSubscriber.subscribe(btnDownload);
	    devMgrSubscriber.subscribe(btnLearnLogic);
	    devMgrSubscriber.subscribe(btnSyncFieldDevToWS);
	    devMgrSubscriber.subscribe(btnSyncDBToWS);
	    devMgrSubscriber.subscribe(btnSetToAutoMode);
	    devMgrSubscriber.subscribe(btnCompile);
	    devMgrSubscriber.subscribe(btnValidate);

	    return pane;
	}


	public ArrayList getSelectedDevices()
	{
		ArrayList devList = new ArrayList();
		// An empty selection gives an empty list, which actionPerformed rejects with a dialog.
		int[] rows = deviceTable.getSelection().getRows();
		for (int i = 0; i < rows.length; i++)
		{
			int r = rows[i];
			String dev = (String)deviceTable.getModel().getValueAt(r, 0);
			BDriverContainer driver = BUtilityClass.getDriver((BComplex)objNetwork);
			if (null != driver)
			{
				// Builds a station slot ord from the driver container name and the row's name,
				// e.g. driver "Drivers" and row "Net/Dev1" give "station:|slot:/Drivers/Net/Dev1";
				// rows are skipped when no driver is found.
				devList.add(BOrd.make("station:|slot:/"+driver.getName()+'/'+dev));
			}
		}
		return devList;
	}

	public BJobService getJobService(){
		 BOrd ord = BOrd.make("service:baja:JobService");
		 // Resolved relative to the view's current value each call.
		 return ((BJobService)ord.resolve(getCurrentValue()).get());
	}


	class DeviceMgrViewSubscriber extends WidgetSubscriber
	{
		private BSpyderDeviceManagerView objView;
		BComponent base;
		BJob jobRef = null;

		/**
		 * With a non-null tag every button is disabled, and the flag only decides whether the
		 * matching one blinks, e.g. ("compile", true) disables all seven and blinks Compile; with
		 * a null tag blinking stops and all are enabled.
		 */
		public void disableEnableWidgets(String tag , boolean enable){
			//With a tag, disable all buttons (blinking the matching one);
			//without a tag, re-enable all buttons
			Map map = objView.batchOp;
			if (null != map)
			{
			Iterator<String> itr = map.keySet().iterator();
			while (itr.hasNext())
			{
				String str = itr.next();
				if (null != tag)
				{
					if (str.equalsIgnoreCase(tag) && enable)
					{
						((BButton) map.get(str)).setBlink(true);
					}
					((BButton)map.get(str)).setEnabled(false);
				}
				else
				{
					((BButton) map.get(str)).setBlink(false);
					((BButton)map.get(str)).setEnabled(true);
				}
			}
			}
		}

		public void actionPerformed(BWidgetEvent e) {
			try
			{
				ArrayList list = objView.getSelectedDevices();
				//First check if we truly have some devices
				//If not bomb out
				if (0 == list.size())
				{
					BDialog.info(e.getWidget(), "Select device(s)", objView.lx.get("BSpyderDeviceManager.DeviceSelectError"));
					return;
				}

				//Construct the command to send to batch job
				BOrd job = null;
				BBatchJobOpEnum jobOp = null;
				// Widget names are "btn<index>", so substring(3) yields the index that
				// createButtonsPane gave the button.
				switch(Integer.parseInt(e.getWidget().getName().substring(3)))
				{
					case 0:
						jobOp = BBatchJobOpEnum.batchDownload;
						break;
					case 1:
						jobOp = BBatchJobOpEnum.learnLogic;
						break;
					case 2:
						jobOp = BBatchJobOpEnum.syncFromFieldDeviceToWiresheet;
						break;
					case 3:
						jobOp = BBatchJobOpEnum.syncFromDatabaseDeviceToWiresheet;
						break;
					case 4:
						jobOp = BBatchJobOpEnum.setModeToAuto;
						break;
					case 5:
						jobOp = BBatchJobOpEnum.compile;
						break;
					case 6:
						jobOp = BBatchJobOpEnum.validate;
						break;
				}
				if (null != jobOp && (BBatchJobOpEnum.learnLogic == jobOp))
				{
					int option = BDialog.confirm(objView, BDialog.TITLE_CONFIRM, objView.lx.getText("learnLogic.warning"));
					// Any confirm result other than 4 cancels the learn logic operation.
					if (4 != option)
					{
						return;
					}
				}

				// The selection is read again here, and the subclass decides the job type for this
				// operation.
				BSpyderBatchOpJob batchJob = BSpyderBatchOpJob.make(jobOp, objView.getSelectedDevices(),objView.getBatchOpJobType(jobOp),objView.strNetwork);
				job =  objView.getJobService().submitAction(batchJob);
				// Passing the operation tag lets the matching button blink while the job runs.
				updateBatchJob(job,jobOp.getTag());
			}
			catch (Exception exp) {
				BUtilityClass.LOG.error("Error Triggering batch Job", exp);
				BDialog.error(objView, "Error", exp.getMessage(), exp);
				// Failures are logged and shown before being rethrown unchecked.
				throw new RuntimeException(exp);
			}
		}

		public void updateBatchJob(BOrd ord,String batchJobName)throws Exception{
			 base = (BComponent) objView.getCurrentValue();
			 // Synced first so the job resolved from the ord is available in the component space.
			 base.getComponentSpace().sync();
			 // A null ord means looking up the last batch job listed by the job service instead of
			 // resolving a submitted one.
			 objView.batchJob = (null == ord)?objView.getSpyderBatchOpJob():(BJob)ord.resolve(base).get();

			 if (null == objView.batchJob)
			 {
				 return;
			 }

			 if (objView.batchJob.getJobState() == BJobState.running){
					bar.load(objView.batchJob);

					// A running job's own name replaces the passed tag, so the blinking button
					// follows the job actually running.
					batchJobName = ((BSpyderBatchOpJob)objView.batchJob).getBatchJobName();
					//Enable the bar as soon as the batch jobs starts
					if (!bar.isEnabled())
					{
						bar.setEnabled(true);
					}
				}
				//disable all the buttons
				disableEnableWidgets(batchJobName,true);

				bar.load(objView.batchJob);
			    // Its event callback reloads the bar on each job event, and on completion the
			    // table is refilled and all buttons are re-enabled.
			    BatchJobEventSubscriber subscriber = new BatchJobEventSubscriber(objView.batchJob, false)
			    {
					protected final void onComplete()
					{
						BSpyderDeviceManagerView view = (BSpyderDeviceManagerView)this.getMap().get("View");
						view.updateDeviceTable();
						disableEnableWidgets(null,false);

					}

					@Override
					public final void event(BComponentEvent e)
					{
						super.event(e);
						bar.load(objView.batchJob);
					}
			    };
			    // The view is handed over through the map because onComplete reads it back under
			    // the key "View".
			    subscriber.getMap().put("View", objView);
			    subscriber.subscribeToJob();
		}


		public DeviceMgrViewSubscriber(BSpyderDeviceManagerView objView, BJob jobRef)
		{
			this.objView = objView;
			// base is reassigned on every updateBatchJob, so the value read here is replaced
			// before it is used there.
			base = (BComponent) objView.getCurrentValue();
			this.jobRef = jobRef;
		}

	}


	public void updateDeviceTable(){
		DefaultTableModel  model = (DefaultTableModel)deviceTable.getModel();
		// All rows are cleared first so the subclass refill starts from an empty model;
		// updateTable then refreshes the widget.
		model.removeAllRows();
		populateDeviceList(model, (BComponent) getCurrentValue(), model.getColumnCount());
		model.updateTable();
	}

	/**
	 * Column 0 must hold names in the form getDeviceName produces, or status updates and device
	 * ords will not match.
	 */
	protected abstract void populateDeviceList(DefaultTableModel model, BComponent base, int columnCount);
	public abstract Type getBatchOpJobType(BBatchJobOpEnum jobOp);

	public BSpyderBatchOpJob getSpyderBatchOpJob(){
		// Keeps the last BSpyderBatchOpJob in the service's list whatever its state or network;
		// null when there is none.
		BJobService jobService = ((BJobService)BOrd.make("slot:/Services/JobService").resolve(this.getCurrentValue()).get());
		BJob jobs[] = jobService.getJobs();
		BSpyderBatchOpJob batchJob = null;
		for (int index = 0 ; index < jobs.length; index++)
		{
			if (jobs[index] instanceof BSpyderBatchOpJob)
			{
				batchJob = (BSpyderBatchOpJob) jobs[index];
			}
		}
		return batchJob;
	}

	protected void updateModeStatusValue(ArrayList devList)
	{
		// Mode values are read on a separate thread, not the caller's.
		ModeStatusUpdateThread thread = new ModeStatusUpdateThread(devList,this);
		new Thread(thread).start();
	}

	class SpyderDeviceTableController extends TableController
	{

		BSpyderDeviceManagerView objView;
		SpyderDeviceTableController(BSpyderDeviceManagerView objView){
			this.objView = objView;
		}
		public void mousePressed(BMouseEvent event)
		{
			super.mousePressed(event);
			// When getMouseOverColumn reports -1, a Deselect All caption goes back to Select All
			// so the toggle matches the new selection.
			if (getMouseOverColumn() == -1 )
			{
				if (objView.btnSelectAll.getText().equalsIgnoreCase(objView.lx.get("BSpyderDeviceManager.DeselectAll")))
				{
					objView.btnSelectAll.setText(objView.lx.get("BSpyderDeviceManager.SelectAll"));
				}
			}
		}
	}

	class ModeStatusUpdateThread implements Runnable
	{
		private DefaultTableModel model;
		private ArrayList devList;
		private BSpyderDeviceManagerView objView;

		public ModeStatusUpdateThread(ArrayList devList, BSpyderDeviceManagerView objView)
		{
			this.devList = devList;
			this.objView = objView;
			// The model is captured now, so deviceTable must already exist when the thread object
			// is made.
			model = (DefaultTableModel) this.objView.deviceTable.getModel();
		}

		public void run()
		{
			ISpyderDevice device = null;
			int index = 0;
			try
			{
				// Rows are written in list order from row 0, so devList must follow the table's
				// row order.
				for (Iterator<ISpyderDevice> itr = devList.iterator(); itr.hasNext();)
				{
					device = itr.next();
					String status = null;

					// A device that is not OK shows Unknown; otherwise manual mode wins over Auto.
					if (!device.isDeviceOk().getBoolean())
					{
						 status = objView.lx.getText("BSpyderDeviceManager.ModeStatus.Unknown");
					}
					else if (device.isDeviceInManualMode(true))
					{
						 status = objView.lx.getText("BSpyderDeviceManager.ModeStatus.Manual");
					}
					else
					{
						status = objView.lx.getText("BSpyderDeviceManager.ModeStatus.Auto");
					}
					model.set(index++, 2, status);
				}
			}
			catch (Exception e)
			{
				// An exception stops the loop, so later rows keep their old mode text.
				BUtilityClass.LOG.error("Error updating device mode:"+e.getMessage());
			}

		}
	}

	class SelectAllDevSubscriber extends WidgetSubscriber
	{
		private BTable devTable;
		private BSpyderDeviceManagerView objView;
		public SelectAllDevSubscriber(BTable devTable,BSpyderDeviceManagerView objView)
		{
			this.devTable = devTable;
			this.objView = objView;
		}

		public void actionPerformed(BWidgetEvent event) {
			try{
				if (null == objView.btnSelectAll || null == devTable)
				{
					return;
				}

				// The caption is the toggle state, e.g. "Select All" selects every row and
				// switches the caption to "Deselect All"; a caption matching neither does nothing.
				if (objView.btnSelectAll.getText().equalsIgnoreCase(objView.lx.get("BSpyderDeviceManager.SelectAll")))
				{
					devTable.getSelection().selectAll();
					objView.btnSelectAll.setText(objView.lx.get("BSpyderDeviceManager.DeselectAll"));
				}
				else if (objView.btnSelectAll.getText().equalsIgnoreCase(objView.lx.get("BSpyderDeviceManager.DeselectAll")))
				{
					devTable.getSelection().deselectAll();
					objView.btnSelectAll.setText(objView.lx.get("BSpyderDeviceManager.SelectAll"));
				}

			}
			catch(Exception exp)
			{
				throw new RuntimeException(exp);
			}
		}
	}

	/**
	 * Static, so every instance of the view shares one job bar reference.
	 */
	protected static BJobBar bar= null;
	private static final int VIEW_HEIGHT = 550;
	private static final int VIEW_WIDTH = 750;
	/**
	 * Set by updateBatchJob to the job loaded into the bar.
	 */
	public BJob batchJob;
	private BButton btnDownload;
	private BButton btnLearnLogic;
	private BButton btnSyncFieldDevToWS;
	private BButton btnSetToAutoMode;
	private BButton btnCompile;
	private BButton btnValidate;
	private BButton btnSyncDBToWS;

	/**
	 * Operation tag to button, rebuilt by each createButtonsPane.
	 */
	public Map batchOp;
	protected BButton btnSelectAll;

	private DeviceMgrViewSubscriber devMgrSubscriber;
	private SelectAllDevSubscriber selectionSubscriber;

	protected Lexicon lx;
	protected BTable deviceTable ;
	private BLabel lblLogo;
	protected BLabel lblCountValue;
	/**
	 * Compared against a job's network in doLoadValue and passed to new batch jobs.
	 */
	protected String strNetwork;
	protected ArrayList deviceList;
    private BObject objNetwork;


	private final void initFields()
	{
		batchJob = null;
		btnDownload = null;
		btnLearnLogic = null;
		btnSyncFieldDevToWS = null;
		btnSetToAutoMode = null;
		btnCompile = null;
		btnValidate = null;
		btnSyncDBToWS = null ;
		batchOp = null;
		btnSelectAll = null;
		// batchJob is already null here, so the subscriber starts with no job reference.
		devMgrSubscriber = new DeviceMgrViewSubscriber(this, batchJob);
		lx = BUtilityClass.lx;
		deviceTable = null ;
		lblLogo = new BLabel();
		lblCountValue = new BLabel();
		strNetwork = null;
		deviceList = new ArrayList();
		objNetwork = null;
	}

	//////////////////////////////////////////////////////////////////
	// Constructors
	//////////////////////////////////////////////////////////////////

	public BSpyderDeviceManagerView()
	{
		initFields();
	}

}

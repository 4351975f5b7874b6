package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.util.Lexicon;

public abstract class BAlarmsView extends BSpyderComponentView
{
	/**
	 * @return Returns the type.
	 */
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * <p>This method loads the nci component to be taken care by this view.<br>
	 *
	 * @param  object The Spyder Device.
	 * @param  context The context of the view.
	 */
	protected void doLoadValue(BObject object, Context context)
	throws Exception
	{
		//Loading the device
		super.doLoadValue(object, context);
		
		objDevice = (IOnlineNetworkInterfaceHandler) object;
		lexicon = BUtilityClass.lx;
		
		// A failure while building the widgets is only printed, so loading continues; later steps
		// assume the table and check box exist.
		try
		{
			//Creating the view
			createDefaultView();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		//Subscribing the widgets
		objSubscriber = new AlarmsSubscriber(this, objDevice);
		subscribeWidgets();
		
		//Initializing the commision flag with the 
		//initial commision status of the device
		boolean bIsCommissionedFlag = isCommissioned();
		// The application and resource manager are looked up after the subscriber and the
		// commission check; displayDetails and generateAlarmsMap need objApplication to be set.
		objApplication = (BIApplication) ((BComponent) objDevice).get("ControlProgram");
		//Registering for the component events
		registerForComponentEvents((BComponent) objApplication, 10); 
		objResourceManager = objApplication.getResourceManagerObject();
		
		// Without a resource manager the view stays on its empty table and no alarms are loaded.
		if(objResourceManager == null)
		{

			BUtilityClass util = new BUtilityClass();

			BDialog.error(null, util.getTextFromLexicon("ResouceManagerNullUserMessage"));			
			
			return;
		}

		displayDetails(bIsCommissionedFlag, true);
	}
	
	/**
	 * <p>This method sets the details into the view.</p>
	 *
	 * @param  _bCommissionedFlag This indicates whether the device is commissioned or not.
	 * @param  _bRefreshFlag This indicates whether the error information displayed has to be refreshed
	 */
	public void displayDetails(boolean _bCommissionedFlag, boolean _bRefreshFlag)
	{		
		if (_bRefreshFlag)
		{
			// Clearing this flag lets the "not commissioned" dialog show again once after an
			// explicit refresh, rather than staying suppressed from an earlier poll.
			isDevCommissionedFlag = false;

			// With auto refresh on, the work is handed to the timer task, which calls back here
			// with the refresh flag false, so this branch does not loop. Any running task is
			// cancelled first so two tasks never poll at the same time.
			if (((ISpyderDevice) objDevice).getAutoAlarmRefreshFlag())
			{
				cancelTimerTask();
				alarmTimerTask = readAlarmStatus();
				return;
			}
		}

		if (!_bCommissionedFlag)
		{
			chkAlarmRefreshRate.setEnabled(false);
			// Dropping the map forces it to be rebuilt from the current application the next time
			// the device is seen as commissioned.
			mapErrorDetails = null;
			tErrorViewTableModel.removeAllRows();
			
			// Timer polls call this repeatedly while the device stays uncommissioned; the flag
			// limits the error dialog to one showing until the device is commissioned again or a
			// refresh resets it.
			if (!isDevCommissionedFlag)
			{
				BDialog.error(this, "Honeywell Spyder", strError);
				isDevCommissionedFlag = true;
			}
		}
		else
		{
			chkAlarmRefreshRate.setEnabled(true);

			// The map is built lazily and only once per commissioned period, since building it
			// walks the whole application.
			if (mapErrorDetails == null)
			{
				generateAlarmsMap();
			}

			isDevCommissionedFlag = false;
			readAlarmStatusFromDevice();
		}
	}
	
	/**
	 * <p>This method displays the error information by reading 
	 * each nci property.</p>
	 *
	 */
	public void readAlarmStatusFromDevice()
	{
		// Timer polls and refresh requests can run on different threads, so clearing and refilling
		// the table is done under one lock to keep rows from two passes from mixing.
		synchronized(inUseLock)
		{					
			tErrorViewTableModel.removeAllRows();
			displayAlarmStatus();				
		}		
	}
	
	/**
	 * <p> Method is used to stop the automatic alarm refresh.</p> 
	 *
	 */
	public void deactivated() 
	{
		super.deactivated();		
		cancelTimerTask();
		alarmTimerTask = null;
	}
	
	/**
	 * <p> This method is used to generate the map with the Hashkey = errorID and 
	 * the value as errorDetails which contains description, path of the slot and
	 * type of error information</p> 
	 *
	 */	
	public void generateAlarmsMap()
	{
		objAlarmLogic = new AlarmLogic();
		mapErrorDetails = new HashMap();
		// Element 0 is the major version and element 1 the minor one, so subclasses must return an
		// array of at least two entries.
		int [] strVersion = getToolVersion();
		objAlarmLogic.setToolMajorVersion(strVersion[0]);
		objAlarmLogic.setToolMinorVersion(strVersion[1]);
		objAlarmLogic.generateAlarmMap(objApplication, lexicon, mapErrorDetails);	
		generateFDAlarmMap();
	}
	
	/**
	 * <p> Method is used to get the tool version pair.</p> 
	 *
	 * @returns intVersion Compatible Version Pair
	 */
	protected abstract int[] getToolVersion();
	
	/**
	 * <p> This method is used to populate the table row which contains
	 * error number, slot path, details of the error and type of error.</p> 
	 *
	 */
	protected void populateTableRows(int _nErrorID)
	{
		ErrorDetails objErrorDetails = (ErrorDetails)mapErrorDetails.get(new Integer(_nErrorID));
		// The five cells are filled in column order to match the headers set in createDefaultView;
		// a row is added only when the error ID is present in the map, so unknown IDs are skipped
		// quietly.
		Object [] objTableRowContents = new Object[ErrorDetails.columnHeaders];
		
		if (objErrorDetails != null)
		{
			objTableRowContents[0] = objErrorDetails.name;
			objTableRowContents[1] = objErrorDetails.slothOrdPath;
			objTableRowContents[2] = objErrorDetails.errorType;
			objTableRowContents[3] = objErrorDetails.errorDescription;
			objTableRowContents[4] = objErrorDetails.status;	

			tErrorViewTableModel.addRow(objTableRowContents);
		}
	}
	
	/**
	 * <p>This method creates the default view of the spyder component.</p>
	 */
	protected void createDefaultView() throws Exception 
	{
		String [] strColumnHeaders  = {"Error", "Component Container", "Type of Error", "Details", "Status"};
		tErrorViewTableModel = new DefaultTableModel(strColumnHeaders);
		errorViewTable = new BTable(tErrorViewTableModel);
		btnRefresh = new BButton("Refresh");
		chkAlarmRefreshRate = new BCheckBox(lexicon.getText("BAlarmsView.ChkBoxAutoAlarmRefreshLabel"));		
		BFlowPane panelButtons = new BFlowPane(BHalign.right);
		panelButtons.add("chkAlarmRefreshRate", chkAlarmRefreshRate);
		// The check box starts out matching the device's stored auto refresh flag; later changes
		// arrive through handleComponentEvent.
		chkAlarmRefreshRate.setSelected(((ISpyderDevice) objDevice).getAutoAlarmRefreshFlag());
		panelButtons.add("btnRefresh", btnRefresh);
		innerSplitPane = new BSplitPane();
		innerSplitPane.setOrientation(BOrientation.vertical);		
		innerSplitPane.setWidget1(errorViewTable);
		innerSplitPane.setWidget2(panelButtons);
		innerSplitPane.setMoveableDivider(false);
		innerSplitPane.setDividerPosition(90);	
		innerSplitPane.setSize(VIEW_WIDTH, VIEW_HEIGHT);			
		((ISpyderDevice)objDevice).getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle, lblDescription, lblMode, imgMode);
		
		// The title pane is built only once per view instance and reused on reload; only its lower
		// widget is swapped.
		if(titlePane == null)
		{
			BImage biLogo = BImage.make(BOrd.make("local:|" + "module://" + TYPE.getModule().getModuleName() + "/icons/brand_logo.png"));
			BLabel logoPanel = new BLabel(biLogo);
			
			BEdgePane gridPane = BUtilityClass.getTitleGrid(logoPanel, lblMode, lblTitle, lblDescription);

			titlePane = new BSplitPane();
			titlePane.setWidget1(gridPane);
			titlePane.setOrientation(BOrientation.vertical);
			titlePane.setDividerPosition(3);
			titlePane.setMoveableDivider(false);
		}
		
		titlePane.setWidget2(innerSplitPane);
		titlePane.relayout();
		titlePane.repaint();
		this.setContent(titlePane);
	}
	
	/**
	 * <p>This method sets the status of various alarms</p>
	 *
	 */
	protected abstract void displayAlarmStatus();
	
	/**
	 * <p>This method subscribes to various widgets.</p>
	 *
	 */
	protected void subscribeWidgets()
	{	
		objSubscriber.subscribe(btnRefresh);
		objSubscriber.subscribe(chkAlarmRefreshRate);
	}

	/**
	 * <p>This method is used to check whether the device is commissioned 
	 * or not.</p>
	 *
	 * @return Boolean value indicating whether device is commissioned or not.
	 */
	protected boolean isCommissioned()
	{
		boolean bIsCommissionedFlag = true;
		int commisionState = 0;

		try
		{
			// Any exception thrown here is treated as "device busy": its message plus a retry hint
			// becomes the error text, and the device counts as not commissioned.
			BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
		}
		catch(Exception e)
		{
			tErrorViewTableModel.removeAllRows();
			strError = e.getMessage();
			strError += lexicon.getText("BacnetSpyder.RetryError");
			bIsCommissionedFlag = false;
			return bIsCommissionedFlag;
		}

		commisionState = ((ISpyderDevice) objDevice).isCommissioned().getInt();
		
		//3 denotes Commissioned State
		if (3 != commisionState)
		{
			bIsCommissionedFlag = false;//With any other value (most likely Modified), bIsCommissionedFlag should be false;
			
			//fix me - use enum 
			if(commisionState == 2)
			{
				strError = lexicon.getText("DeviceApplicationModified") + "\n";
				strError += lexicon.getText("DeviceAppModifiedCorrectiveAction");
			}
			else if(commisionState == 0)
			{
				strError = lexicon.getText("DeviceDown") + "\n";
				strError += lexicon.getText("DeviceDownCorrectiveAction");
			}
			else if(commisionState == 1)
			{
				strError = lexicon.getText("DeviceFault") + ".\n";
				strError += lexicon.getText("BAlarmsView.CommissionError");
			}
		}

		return bIsCommissionedFlag;
	}

	/**
	 * <p> This method is used to generate the map with the Hashkey = errorID and 
	 * the value as errorDetails which contains description, path of the slot and
	 * type of error information</p> 
	 *
	 */ 
	protected abstract void generateFDAlarmMap();
	
	/**
	 * <p> This method is used to obtain the resource lease</p>
	 */ 
	public void validateComplete()
	{		
		objResourceManager = objApplication.getResourceManagerObject();
		BUtilityClass.customLease((BComponent)objResourceManager,2);
	}	
	
	/**
	 * <p>Method is used to refresh the alarms status in the current view.</p> 
	 *
	 */
	public TimerTask readAlarmStatus()
	{		
		AlarmStatusTask objAlarmStatusTask = new AlarmStatusTask(this);
		Timer timer = new Timer();
		// The first run is immediate (delay 0), then repeats every refresh-rate seconds; a rate of
		// 5 gives a 5000 ms period. A rate of 0 or less makes Timer.schedule throw, so callers
		// rely on validateautoAlarmRefreshRate rejecting values below 1. A new Timer thread is
		// created on every call and is not kept here; only the returned task is kept, so
		// cancelling stops the task but not that thread.
		timer.schedule(objAlarmStatusTask, 0, ((ISpyderDevice) objDevice).getAutoAlarmRefreshRate() * 1000);
		return objAlarmStatusTask;
	}
	
	/**
	 * <p>Method is used to stop the timertask.</p> 
	 *
	 */
	public void cancelTimerTask()
	{
		if (alarmTimerTask != null)
		{
			alarmTimerTask.cancel();
		} 	
	}
	
	/**
	 * <p>Handler for component event. Whenever the device comes online
	 * again, this method is called.</p> 
	 *
	 *@param event
	 */
	public void handleComponentEvent(BComponentEvent event)
	{
		super.handleComponentEvent(event, (ISpyderDevice) objDevice, lblTitle, lblDescription, lblMode, imgMode);
		
		// Changes to the device's auto refresh slot are reflected here: turning it on starts
		// polling through displayDetails, turning it off cancels the running task.
		if (event.getSlotName().equalsIgnoreCase("autoAlarmRefreshFlag"))
		{
			if (((ISpyderDevice) objDevice).getAutoAlarmRefreshFlag())
			{
				chkAlarmRefreshRate.setSelected(true);
				boolean bIsCommissionedFlag = isCommissioned();
				displayDetails(bIsCommissionedFlag, true);
			}
			else
			{
				chkAlarmRefreshRate.setSelected(false);
				cancelTimerTask();
			}
		}
	}

	/**
	 * <p>Method is used to validate autoAlarmRefresh Rate.</p>
	 * 
	*/	
	public boolean validateautoAlarmRefreshRate(int _nAutoAlarmRefrshTime)
	{
		// Rates below one second are rejected; readAlarmStatus multiplies the rate by 1000 and
		// needs a positive period.
		if (_nAutoAlarmRefrshTime < 1)
			return false;

		return true;
	}
	
	/**
	 * com.honeywell.honeywellSLATE.xl10Controller.ui.BAlarmsView
	 * 
	 */
	public static final Type TYPE = Sys.loadType(BAlarmsView.class);
	
	
	protected Object inUseLock = new Object();
	protected AlarmLogic objAlarmLogic;
	protected IOnlineNetworkInterfaceHandler objDevice;
	protected BIApplication objApplication;
	protected BIResourceManager objResourceManager;
	protected Map mapErrorDetails;
	
	/**
	 * nAlarmIDForSensors will hold the starting error number of Sensor type errors in the Xl family
	 */	
	protected int nAlarmIDForSensors = 0;
	/**
	 * nAlarmIDForNVs will hold the starting error number of NV errors in the Xl family
	 */	
	protected int nAlarmIDForNVs = 16;
	/**
	 * nAlarmIDForFBs will hold the starting error number of Function Block errors in the Xl family
	 */
	protected int nAlarmIDForFBs = 48;
	/**
	 * nAlarmIDForInvalidConfig will hold the starting error number of Invalid Configuration errors in the Xl family
	 */
	protected int nAlarmIDForInvalidConfig = 8;	
	/**
	 * nAlarmIDForWMComm will hold the starting error number of Comm Fault errors for
	 * those fault slots connecting to a wireless device(Eg:WRN)
	 */
	protected int nAlarmIDForWMComm = 9;
	/**
	 * nAlarmIDForWMFailDetect will hold the starting error number of Fail Detect errors for
	 * those fault slots connecting to the gateway (Eg:WGW)
	 */
	protected int nAlarmIDForWMFailDetect = 80;

	protected String strError;
	protected BWidget wAlarms;
	protected BLabel [] tfAlarmStatus;
	protected BButton [] lblAlarms;
	protected BBorderPane pSensors;
	protected BBorderPane pInvalidConfig;
	protected BBorderPane pNetworkComm;
	protected BBorderPane pControlLoop;
	protected BBorderPane pWMComm;
	protected BBorderPane pWMFailDetect;
	protected BTable errorViewTable = null;
	protected DefaultTableModel tErrorViewTableModel = null;	
	
	protected BSplitPane titlePane = null;
	protected BSplitPane innerSplitPane = null;
	protected BLabel lblTitle = new BLabel("", BFont.make("bold 12pt"));
	protected BLabel lblDescription = new BLabel();
	protected BLabel lblMode = new BLabel(); 
	protected BImage imgMode = BImage.make(BOrd.make("local:|" + "module://" + TYPE.getModule().getModuleName() + "/icons/engineering_view.png"));
	
	protected BButton btnRefresh;
	protected BCheckBox chkAlarmRefreshRate;
	protected AlarmsSubscriber objSubscriber;
	protected Lexicon lexicon;	
	protected TimerTask alarmTimerTask = null;
	protected boolean isDevCommissionedFlag = false;
	
	public static final int VIEW_HEIGHT = 800;
	public static final int VIEW_WIDTH = 790;
	public static final String NVOERROR = "nvoError";
	public static final String NCIALARMINHIBIT = "nciAlarmInhibit";
	
	protected class AlarmStatusTask extends TimerTask
	{	
		BAlarmsView objParentView;
		/**
		 * <p>Constructor.</p> 
		 *
		 * @param _refreshpointsview - Object reference.
		 */	
		public AlarmStatusTask(BAlarmsView _refreshpointsview)
		{
			objParentView = _refreshpointsview;	
		}
		
		/**
		 * <p>This method implements the auto polling of alarms</p> 
		 *
		 */	
		public void run()
		{	
			// Passes false as the refresh flag so the poll reads alarms directly instead of
			// rescheduling itself.
			objParentView.displayDetails(objParentView.isCommissioned(), false);	
		}	
	}	
}

/*
 * Workbench sidebar that lists devices in a dropdown and shows a live three-column grid of watch
 * points (function block, point name, value) for the chosen device. Static parallel lists pair
 * each device component with its derived display name, and three more parallel lists hold each
 * watch row's ord, value label and slot name. Picking a device sets curDev and starts a rebuild
 * thread that, holding lock, clears the grid, drops the device if it was deleted or is in
 * engineering mode, and calls updateWatchWindow to refill the rows. updateWatchWindow then starts
 * WatchThread, which keeps resolving each ord against the device and writing values into the
 * labels until bRunThread is cleared; bPtListUpdated and objWait let a caller pause it while rows
 * are replaced.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.control.BControlPoint;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BTextDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.sidebar.BWbSideBar;

public class BWatchWindowSidebar extends BWbSideBar
{
	/**
	 * Set true in started and false in stopped; the constructor refuses to build a second sidebar
	 * while it is true.
	 */
	public static boolean isSidebarOpened = false;
	/**
	 * Parallel with alDevNames: index i holds the device component whose getDevSubString name is
	 * at index i of alDevNames.
	 */
	protected static ArrayList alDevRef = new ArrayList();
	protected static ArrayList alDevNames = new ArrayList();
	/**
	 * Static, so the same dropdown and its items outlive each sidebar instance; its list items are
	 * the names from alDevNames.
	 */
	public static BTextDropDown cbWatchDeviceList = new BTextDropDown();
	protected static BGridPane objGridWatchWindowWidget = null;
	private static BScrollPane objScrollWatchWindowWidget = null;
	private BBorderPane bTopBorderPane;
	protected String sSelectedDevice;
	/**
	 * Set in started so the anonymous dropdown subscriber can reach refreshWatchPointTable on this
	 * instance.
	 */
	protected BWatchWindowSidebar _thisObj;
	private WidgetSubscriber deviceListSub;
	/**
	 * At most one watch thread is referenced here; it is nulled after stopping so
	 * createWatchThread builds a fresh Thread, since a Thread can be started only once.
	 */
	private static WatchThread objWatchThread = null;

	/*
	 * sCurDevName and curDev hold the current device name and device ref
	 */
	public static boolean bCreateThread = false;
	private static String sCurDevName = null;
	private static BComponent curDev = null;

	/*
	 * flag to signify that the selected device's watch points are updated
	 */
	private static boolean bPtListUpdated = false;


	/**
	 * Loop condition of WatchThread; the thread sets it true on entry, and clearing it ends the
	 * loop after the current pass.
	 */
	private static boolean bRunThread = false;
	/**
	 * Hand-off between threads: WatchThread posts "EraseWatch" and notifies when it sees
	 * bPtListUpdated, and updateWatchWindow reads the message to tell a paused thread from one
	 * that must be replaced.
	 */
	private static BWaitObject objWait = new BWaitObject();

	/*
	 * ords, value labels and slot names of the watch points, read by the watch thread
	 */
	private static ArrayList ordsList = new ArrayList();
	/**
	 * Same index as ordsList: the label at i shows the value for the ord at i.
	 */
	private static ArrayList valueList = new ArrayList();
	private static ArrayList slotList = new ArrayList();
	/**
	 * Held by the rebuild thread in refreshWatchPointTable and by the removal in
	 * removeDeviceAndUpdateSidebar, so a rebuild and a removal never interleave; WatchThread does
	 * not take it.
	 */
	private static Object lock = new Object();
	public static final Type TYPE = Sys.loadType(BWatchWindowSidebar.class);
	@Override
	public Type getType() { return TYPE; }

	/**
	 * adds the device name to the sidebar list if it is not already listed
	 * @param devRef
	 */
	public static void updateDeviceInSidebar(String devRef)
	{
		// Names compare case-insensitively, so "Dev_A" is not added when "dev_a" is listed; only
		// the dropdown changes, not alDevRef or alDevNames.
		BList list = cbWatchDeviceList.getList();
		int nItems = list.getItemCount();
		for(int i=0; i<nItems; i++)
			if(devRef.equalsIgnoreCase((String)list.getItem(i)))
				return;
		list.addItem(devRef);
	}

	public BWatchWindowSidebar()
	{
		if(isSidebarOpened)
		{
			throw new LocalizableRuntimeException("Watch Side Bar Error",
			"Only one watch window side bar is supported per workbench.");
		}
	}

	public static void addDeviceToSidebar(String sDevName)
	{
		cbWatchDeviceList.getList().addItem(sDevName);
	}
	public static void addDeviceReference(BComponent navComp)
	{
		// A component already listed is ignored. If a different component has the same derived
		// name, it replaces the stored one at that index and the dropdown is left as is; otherwise
		// the component is appended to both lists and the dropdown.
		String navOrd = navComp.getNavOrd().toString();
		if(!alDevRef.contains(navComp))
		{
			int index = alDevNames.indexOf(getDevSubString(navOrd, navComp.getName()));
			if(index == -1)
			{
				alDevRef.add(navComp);
				alDevNames.add(getDevSubString(navOrd, navComp.getName()));
				addDeviceToSidebar(getDevSubString(navOrd, navComp.getName()));
			}
			else
			{
				alDevRef.set(index,navComp);
			}
		}
	}

	/** This method builds the device name from the part of navOrd before the first "|",
	 * the part between "|fox:" and "|station" and the given name
	 * @param navOrd
	 * @param suffix
	 * @return
	 */
	public static String getDevSubString(String navOrd, String suffix)
	{
		if(navOrd == null)
			return null;

		// Expects navOrd to contain "|", "|fox:" and "|station"; without "|" the substring call
		// throws. Example: "ip:host|fox:1911|station:|slot:/a" with suffix "Dev" gives strLocal
		// "ip:host", res "1911" and result "ip:host:1911_Dev"; "local:|fox:|station:|slot:/a"
		// gives "local:_Dev".
		String strLocal = navOrd.substring(0, navOrd.indexOf("|"));
		String res = navOrd.substring(navOrd.indexOf("|fox:")+5, navOrd.indexOf("|station"));
		if(strLocal.startsWith("local"))
			return strLocal + res+'_'+suffix;
		else
			return strLocal + ":" + res+'_'+suffix;
	}

	/**
	 * Returns the device recorded at the last dropdown action, whereas getSelectedDev reads the
	 * dropdown now.
	 */
	public static BComponent getSelectedDevice()
	{
		return curDev;
	}
	public static BComponent getSelectedDev()
	{
		if(-1 == cbWatchDeviceList.getList().getSelectedIndex())
			return null;
		// The editor text must equal an entry in alDevNames, since the matching index is used
		// directly to fetch the component.
		int index = alDevNames.indexOf(cbWatchDeviceList.getEditor().getText());
		return (BComponent)alDevRef.get(index);
	}

	public static void removeDeviceAndUpdateSidebar(String sDevName, BComponent curDevRef)
	{
		if (cbWatchDeviceList != null || cbWatchDeviceList.getList().getItemCount() > 0)
		{
			// When no current name is recorded, the name of the device being removed is taken, so
			// the clearing block below runs for it.
			if(sCurDevName == null )
			{
				int nIndex = alDevRef.indexOf(curDevRef);
				if(nIndex != -1)
					sCurDevName = (String) alDevNames.get(nIndex);
			}

			if(sCurDevName != null && sCurDevName.equalsIgnoreCase(sDevName))
			{
				// Clearing bRunThread ends WatchThread's loop, and the selection and grid are
				// emptied without headers; the lock keeps this from overlapping a rebuild.
				synchronized(lock)
				{
					setBPtListUpdated(false);
					setBRunThread(false);
					cbWatchDeviceList.getList().setSelectedItem(null);
					cbWatchDeviceList.setText("");
					removeWatchWindowpoints(false);
				}
			}
			// The device leaves the lists and dropdown whether or not it was the current one.
			removeDeviceReference(curDevRef, sDevName);
		}
	}

	public static void removeDeviceReference(BComponent devRef, String sDevName)
	{
		// Nothing happens for an unknown component; otherwise its name leaves the dropdown and
		// both parallel lists.
		int index = alDevRef.indexOf(devRef);
		if(index == -1)
			return;
		cbWatchDeviceList.getList().removeItem(sDevName);
		cbWatchDeviceList.getList().repaint();
		alDevRef.remove(devRef);
		alDevNames.remove(sDevName);
	}
	@Override
	public void started() throws Exception
	{
		super.started();
		_thisObj = this;
		isSidebarOpened = true;
		// The editor is read-only, so the text can only come from a list selection.
		cbWatchDeviceList.getList().setDuplicateEnabled(false);
		cbWatchDeviceList.getEditor().setEditable(false);
		cbWatchDeviceList.getEditor().setText("");
		setContent(getSidebarLayout());

		// On each dropdown action, records the chosen component and its name, then rebuilds the
		// grid for it.
		deviceListSub = new WidgetSubscriber(){
			public final void actionPerformed(BWidgetEvent bwe)
			{
				// The rebuild thread reads curDev when it runs, so curDev is set before it starts.
				curDev = getSelectedDev();
				int nIndex =alDevRef.indexOf(curDev);
				sCurDevName = (String)alDevNames.get(nIndex);
				_thisObj.refreshWatchPointTable();
			}
		};
		deviceListSub.subscribe(cbWatchDeviceList.getList());
	}

	@Override
	public void stopped() throws Exception
	{
		super.stopped();
		if(deviceListSub != null)
			deviceListSub.unsubscribeAll();
		deviceListSub = null;
		// Detaches the static dropdown from this instance's pane before the layout is discarded,
		// so the next getSidebarLayout can place it again.
		bTopBorderPane.setContent(new BNullWidget());
		bTopBorderPane = null;
		content.removeAll();
		content = null;
		// The device lists and dropdown items are static and are not cleared here, so they carry
		// over to the next sidebar instance.
		isSidebarOpened = false;

		// stop everything that was running in the background
		setBRunThread(false);
		// With no selection, refreshWatchPointTable returns early until a device is picked again.
		cbWatchDeviceList.getList().setSelectedIndex(-1);
		removeWatchWindowpoints(false);
		objWatchThread = null;

		Subscriber oWatchWindowSub = SpyderRegistry.getWatchWindowSubscriber();
		if(oWatchWindowSub != null)
			oWatchWindowSub.unsubscribeAll();
		SpyderRegistry.cleanWatchWindowSubcriberRegistry();

		// Must run before the grid reference is nulled, since reSetDefaultContent dereferences it.
		reSetDefaultContent();
		objGridWatchWindowWidget = null;
		objScrollWatchWindowWidget = null;
		sSelectedDevice = null;
		sCurDevName = null;
		curDev = null;
	}

	/**
	 * The rebuild runs on its own thread, and everything in it holds lock so it cannot overlap
	 * another rebuild or a device removal.
	 */
	protected void refreshWatchPointTable()
	{
		if(-1 == cbWatchDeviceList.getList().getSelectedIndex())
			return;

		//create a new thread and update the watchwindow
		Thread t = new Thread(){
			public final void run()
			{

				//remove the existing watch window points and rebuild them for the current device
				synchronized(lock)
				{
					// Replaces the grid with a fresh one holding the headers and the "Populating"
					// placeholder.
					removeWatchWindowpoints(true);
					int nIndex = 0;
					Lexicon lx = BUtilityClass.lx;
					nIndex = alDevRef.indexOf(curDev);
					String sDevName = (String) alDevNames.get(nIndex);
					String[] param = {sDevName};
					BPiranhaModeEnum mode=((IDeviceMode)curDev).getEffectiveMode();
					// A device no longer in a component space has been deleted; the user is warned
					// and cleanUp drops it and resets curDev.
					if(curDev.getComponentSpace() == null)
					{
						BDialog.warning(cbWatchDeviceList, lx.getText("WatchSideBar.enggModeError"),
							new BLabel(lx.getText("WatchSideBar.deviceDeleted", param)));
						cleanUp(curDev, sDevName);
						return;
					}
					if(BPiranhaModeEnum.EngineeringMode == mode)
					{
						BDialog.warning(cbWatchDeviceList, lx.getText("WatchSideBar.enggModeError"),
							new BLabel(lx.getText("WatchSideBar.engModeErrMsg", param)));
						cleanUp(curDev, sDevName);
						return;
					}
					BComponent objWatchPointsGv = ((ISpyderDevice) curDev).getCommonViewToolBarObject().getWatchPointsForSidebar();
					// Passing bUpdateReq false with this message makes updateWatchWindow stop any
					// running watch thread and start a new one for curDev.
					objWait.setWaitMessage("Create Thread");
					updateWatchWindow(objWatchPointsGv,curDev, false);
				}

			}
		};
		t.start();
	}

	/**
	 * Removes the device, then clears the current-device fields only if it was the current one or
	 * none was recorded.
	 */
	public static void cleanUp(final BComponent device, String str)
	{
		removeDeviceAndUpdateSidebar(str, device);
		if(curDev == null || device == curDev)
		{
			sCurDevName = null;
			curDev = null;
		}
	}
	BEdgePane content;
	/**
	 * createWatchWindowWidget must run before the scroll pane is placed, because it is what
	 * creates objScrollWatchWindowWidget.
	 */
	private final BWidget getSidebarLayout()
	{
		content = new BEdgePane();
		bTopBorderPane = new BBorderPane(cbWatchDeviceList, 0, 0, 0, 5);
		BEdgePane bDeviceListEdgePane = new BEdgePane();
		bDeviceListEdgePane.setCenter(bTopBorderPane);
		createWatchWindowWidget();
		content.setTop(new BBorderPane(bDeviceListEdgePane, 5, 5, 5, 5));
		content.setCenter(objScrollWatchWindowWidget);
		return content;
	}

	public static boolean isWatchSidebarOpened()
	{
		return isSidebarOpened;
	}


	public void createWatchWindowWidget()
	{
		// Three columns, so children fill rows in add order: the three headers form the first row
		// and each Block/Prop/Val triple from fillWatchWindow forms one row.
		objGridWatchWindowWidget = new BGridPane(3);
		BLabel objLabelFB_Name = new BLabel("FunctionBlock");
		BLabel objLabelProp_Name = new BLabel("PointName");
		BLabel objLabelProp_Val = new BLabel("Value");

		objLabelFB_Name.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelFB_Name.setHalign(BHalign.right);

		objLabelProp_Name.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelProp_Name.setHalign(BHalign.right);

		objLabelProp_Val.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelProp_Val.setHalign(BHalign.right);

		objGridWatchWindowWidget.add("fbLabel", objLabelFB_Name);
		objGridWatchWindowWidget.add("ptLabel", objLabelProp_Name);
		objGridWatchWindowWidget.add("valLabel", objLabelProp_Val);
		objGridWatchWindowWidget.setValign(BValign.top);
		objGridWatchWindowWidget.setHalign(BHalign.left);
		objGridWatchWindowWidget.setColumnGap(20.0);
		objScrollWatchWindowWidget = new BScrollPane();
		objScrollWatchWindowWidget.setContent(objGridWatchWindowWidget);
	}
	public BWidget getWatchWindowWidget()
	{
		return objScrollWatchWindowWidget;
	}

	/**
	 * Row widgets are named by count, and any existing child with the same name is removed first.
	 * The three appends keep ordsList, valueList and slotList index-aligned; the same block ord
	 * repeats for each of its slots.
	 */
	private static final void fillWatchWindow(BOrd curPonit, String sLabel, String slot, int count)
	{
		if(objGridWatchWindowWidget.get("Block"+count) != null)
			objGridWatchWindowWidget.remove("Block"+count);
		objGridWatchWindowWidget.add("Block"+count, new BLabel(sLabel));
		if(objGridWatchWindowWidget.get("Prop"+count) != null)
			objGridWatchWindowWidget.remove("Prop"+count);
		objGridWatchWindowWidget.add("Prop"+count, new BLabel(SlotPath.unescape(slot)));
		BLabel objValue = new BLabel();
		if(objGridWatchWindowWidget.get("Val"+count) != null)
			objGridWatchWindowWidget.remove("Val"+count);
		objGridWatchWindowWidget.add("Val"+count, objValue);

		//store it in separate lists for use by the watchwindow thread
		ordsList.add(curPonit);
		valueList.add(objValue);
		slotList.add(slot);
	}
	/**
	 * Discards the old grid and builds a new one with headers; it is placed into the existing
	 * scroll pane, so createWatchWindowWidget must already have run. With isDefaultRequired the
	 * placeholder takes the first cell of the second row.
	 */
	public static void reconstructWatchWindow(boolean isDefaultRequired)
	{
		objGridWatchWindowWidget = new BGridPane(3);
		BLabel objLabelFB_Name = new BLabel("FunctionBlock");
		BLabel objLabelProp_Name = new BLabel("PointName");
		BLabel objLabelProp_Val = new BLabel("Value");

		objLabelFB_Name.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelFB_Name.setHalign(BHalign.right);

		objLabelProp_Name.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelProp_Name.setHalign(BHalign.right);

		objLabelProp_Val.setFont(BFont.make("bold 12pt Tahoma"));
		objLabelProp_Val.setHalign(BHalign.right);

		objGridWatchWindowWidget.add("fbLabel", objLabelFB_Name);
		objGridWatchWindowWidget.add("ptLabel", objLabelProp_Name);
		objGridWatchWindowWidget.add("valLabel", objLabelProp_Val);
		objGridWatchWindowWidget.setValign(BValign.top);
		objGridWatchWindowWidget.setHalign(BHalign.left);
		objGridWatchWindowWidget.setColumnGap(20.0);

		if(isDefaultRequired)
			setDefaultContent();
		objScrollWatchWindowWidget.setContent(new BBorderPane(objGridWatchWindowWidget, 5, 5, 5, 5));
	}

	/**
	 * With false the grid is left empty without headers; with true it is replaced by a new grid
	 * with headers and the placeholder.
	 */
	public static void removeWatchWindowpoints(boolean isRequired)
	{
		if(objGridWatchWindowWidget != null)
		{
			objGridWatchWindowWidget.removeAll();
			if(isRequired  == true)
			{
				reconstructWatchWindow(isRequired);
			}
		}
	}
	public static boolean isBPtListUpdated() {
		return bPtListUpdated;
	}
	public static void setBPtListUpdated(boolean bPtListUpdated) {
		BWatchWindowSidebar.bPtListUpdated = bPtListUpdated;
	}

	public static boolean isBRunThread() {
		return bRunThread;
	}
	public static void setBRunThread(boolean runThread) {
		bRunThread = runThread;
	}

	/**
	 * thread which will keep on updating the value part of the watchwindow control
	 */
	static class WatchThread extends Thread
	{
		/**
		 * Fixed for the thread's life; values are resolved against this device even if the
		 * dropdown selection changes.
		 */
		BComponent objDevice;
		WatchThread(BComponent device)
		{
			objDevice = device;
		}
		public void run()
		{
			setName("WatchThread - "+(String)(cbWatchDeviceList.getList().getSelectedItem()));
			setBRunThread(true);
			/*
			 * bRunThread is true on startup and is cleared to stop the thread,
			 * after which no more data is collected for the device.
			 */
			while(bRunThread)
			{
				try
				{
					// Pause handshake: while updateWatchWindow rebuilds, the thread posts
					// "EraseWatch", notifies, and sleeps 500 ms per round without touching the row
					// lists until the flag is cleared.
					if(bPtListUpdated)
					{
						objWait.setWaitMessage("EraseWatch");
						objWait.notifyWaitObject();
						try {sleep(500); } catch(InterruptedException ie) {ie.printStackTrace();}
						continue;
					}
					else if(BPiranhaModeEnum.EngineeringMode == ((IDeviceMode)objDevice).getEffectiveMode() || objDevice.getComponentSpace() == null)
					{
						int nIndex = alDevRef.indexOf(objDevice);
						String sDevName = (String) alDevNames.get(nIndex);
						cleanUp(objDevice, sDevName);
						return;
					}

					// Other listed devices in engineering mode or deleted are also dropped from
					// the sidebar on each pass.
					for(int i=0; i<alDevRef.size(); i++)
					{
						IDeviceMode dev = (IDeviceMode)alDevRef.get(i);
						if(dev != objDevice)
							if(BPiranhaModeEnum.EngineeringMode == dev.getEffectiveMode() || ((BComponent)dev).getComponentSpace() == null)
								cleanUp((BComponent)dev, (String)alDevNames.get(i));
					}
					// Control points show their status value; Honeywell components show the
					// numeric value of the recorded slot; other types leave the label unchanged,
					// and any resolve or cast failure shows "null".
					for(int i=0; i<ordsList.size(); i++)
					{
						BOrd ord = (BOrd)ordsList.get(i);
						BLabel comp = (BLabel)valueList.get(i);
						try
						{
						BComponent value = (BComponent)ord.relativizeToSession().resolve(objDevice).get();
						if (value instanceof BControlPoint)
						{
							BControlPoint point = (BControlPoint) value;
							comp.setText(point.getStatusValue().toString());
						}
						else if (value instanceof BHoneywellComponent)
						{
							BHoneywellComponent comp1 = (BHoneywellComponent) value;
							BStatusNumeric staticOut = (BStatusNumeric)comp1.get((String)slotList.get(i));
							if(staticOut != null)
								comp.setText(String.valueOf(staticOut.getValue()));
							else
								comp.setText("null");
						}
						}
						catch(Exception ex)
						{
							comp.setText("null");
						}
					}
					// No sleep between passes, so values are polled back to back.
					Thread.yield();
				}
				catch(Exception ex)
				{
					// Errors are logged and the loop carries on while bRunThread stays true.
					ex.printStackTrace();
				}
			}
		}
	}


	/**
	 * to create and set default data in the watch window grid
	 * later it will be replaced with actual data.
	 */
	public static void setDefaultContent()
	{
		BCanvasPane bCanvasPane = new BCanvasPane();

		// Placeholder shown while rows load; reSetDefaultContent removes it and reSetData replaces
		// its text.
		objGridWatchWindowWidget.add("defaultLabel", new BLabel("Populating the data .Please wait..."));
	}
	public static void reSetDefaultContent()
	{
		if(objGridWatchWindowWidget.get("defaultLabel")!= null)
			objGridWatchWindowWidget.remove("defaultLabel");
	}
	public static void reSetData()
	{
		if(objGridWatchWindowWidget.get("defaultLabel")!= null)
			objGridWatchWindowWidget.set("defaultLabel", new BLabel("No watch points selected"));
	}
	public static void createWatchThread(BComponent objDevice)
	{
		// A non-null reference is reused; callers null objWatchThread after stopping a thread so
		// start is never repeated on the same Thread.
		if(objWatchThread == null)
		{
			objWatchThread = new WatchThread(objDevice);
		}
		objWatchThread.start();
		bCreateThread = false;
	}
	public static void updateWatchWindow(BComponent objWatchPoints, BComponent objDevice, boolean bUpdateReq)
	{
		String selDev = (String) cbWatchDeviceList.getList().getSelectedItem();
		// Only the device whose derived name matches the dropdown selection (case-insensitive) is
		// rebuilt; with no selection nothing happens.
		String devRef = BWatchWindowSidebar.getDevSubString(objDevice.getNavOrd().toString(), objDevice.getName());
		if(selDev == null )
			return;
		BComponent component;
		if( !selDev.equalsIgnoreCase(devRef))
			return;
		// Asks the running thread to pause and waits up to 500 ms for its "EraseWatch" reply.
		if(bUpdateReq)
		{
			//pause the sidebar thread and remove the existing watchwindow points
			setBPtListUpdated(true);
			objWait.waitTillNotified(500);
		}
		// Without that reply the thread is stopped, given 2 s to leave its loop, dropped, and
		// marked for re-creation; a paused thread instead continues on the refilled lists.
		if(!objWait.getWaitMessage().equals("EraseWatch"))
		{
			setBRunThread(false);
			try
			{
				Thread.sleep(2000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			objWatchThread = null;
			bCreateThread = true;
		}
		ordsList.clear();
		valueList.clear();
		slotList.clear();

		Property[] properties = null;
		// With no watch-point component no rows are built and the placeholder reads "No watch
		// points selected".
		if(objWatchPoints != null)
		{
			properties = objWatchPoints.getPropertiesArray();
			BWatchWindowSidebar.reSetDefaultContent();
		}
		else{
			reSetData();
		}
		int count = 0 ;
		for(int i=0; properties != null && i<properties.length;i++)
		{
			// Each property's default display name is parsed as an ord and resolved against the
			// device to get the block named in the first column.
			BOrd ord = BOrd.make(properties[i].getDefaultDisplayName(null));
			ord = ord.relativizeToSession();
			component = (BComponent) ord.resolve(objDevice).get();
			BComponent objController = (BComponent)objWatchPoints.get(properties[i]);
			final Property[] subProp = objController.getPropertiesArray();
			// Each property of the block's watch component becomes one row; count runs across all
			// blocks, so blocks with 2 and 3 properties give rows 1 to 5.
			for(int j=0; j<subProp.length; j++)
			{
				count++;
				BWatchWindowSidebar.fillWatchWindow(ord, (String)component.getName(), (String)subProp[j].getName(), count);
			}
		}
		// Clearing the flag releases a paused WatchThread, which resumes on the new lists.
		setBPtListUpdated(false);
		if(bCreateThread)
			createWatchThread(objDevice);
	}
	public static boolean isSidebarOpened() {
		return isSidebarOpened;
	}
	/**
	 * Changes the flag the constructor checks to refuse a second sidebar.
	 */
	public static void setSidebarOpened(boolean isSidebarOpened) {
		BWatchWindowSidebar.isSidebarOpened = isSidebarOpened;
	}
}

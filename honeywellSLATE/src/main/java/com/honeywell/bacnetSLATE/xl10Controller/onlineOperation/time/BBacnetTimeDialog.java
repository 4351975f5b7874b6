/*
 * Modal dialog that shows a controller's clock as read through BacnetTimeSet and lets the user
 * push a time sync, optionally with a time zone picked from a drop-down. createDialog builds the
 * widgets, fills the zone list, reads and validates the device time, then wires button, checkbox
 * and list subscribers, so it has to run before any of those events can fire. open marks the
 * device in use and may start a periodic timer task, and close releases that mark and drops the
 * task. The Sync handler checks that no download or upload is running, sets the chosen zone on the
 * device, then calls timeSync, which sends the sync and re-reads the clock into the label.
 */
package com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import javax.baja.log.Log;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.timezone.TimeZoneDatabase;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.util.Lexicon;

public class BBacnetTimeDialog extends BDialog
{
	public static final Type TYPE;

	public BBacnetTimeDialog(BWidget widget, BacnetTimeSet timeSet)
	{
		super(widget, "Time Set", true);
		// init nulls timeSet, so it must run before timeSet is assigned; the other order would
		// wipe the reference the rest of the dialog depends on.
		init();
		this.timeSet = timeSet;
		objDevice = (BBacnetSpyder)timeSet.getDevice();
	}

	public Type getType()
	{
		return TYPE;
	}

	public boolean createDialog()
	{
		boolean result = true;
		try
		{
			BLabel lblTimeZone = new BLabel(lx.getText("BacnetControllerSummaryView.lblTimeZone"));
			BLabel lblDateTime = new BLabel("Controller Time:\n[mm-dd-yyyy, hr:min:sec]");
			lblCtrlDateTime = new BLabel();
			lddTimeZone = new BListDropDown();
			lstTimeZone = lddTimeZone.getList();
			timeZoneNameToIdMap = new HashMap();
			ckbSetUTCOffset = new BCheckBox(lx.getText("time.dialog.checkUTCOffset"), true);
			btnUTCSync = new BButton(lx.getText("time.dialog.sync"));
			btnClose = new BButton(lx.getText("time.dialog.close"));
			// The list shows each zone's display string, and the map turns that string back into a
			// zone id when Sync is pressed.
			BacnetTimeSetUtility.fillTimeZoneList(objDevice, lstTimeZone, timeZoneNameToIdMap);
			lblDateTime.setHalign(BHalign.left);
			lblDateTime.setBounds(20D, 10D, 130D, 33D);
			lblCtrlDateTime.setBounds(120D, 10D, 180D, 22D);
			ckbSetUTCOffset.setBounds(20D, 50D, 127D, 22D);
			lblTimeZone.setBounds(20D, 80D, 50D, 22D);
			lddTimeZone.setBounds(90D, 80D, 200D, 22D);
			btnUTCSync.setBounds(20D, 120D, 110D, 22D);
			btnClose.setBounds(140D, 120D, 50D, 22D);
			content = new BWidget();
			content.setBounds(0.0D, 0.0D, 400D, 300D);
			content.add("lblCtrlDateTime", lblCtrlDateTime);
			content.add("ckbSetUTCOffset", ckbSetUTCOffset);
			content.add("lblTimeZone", lblTimeZone);
			content.add("lddTimeZone", lddTimeZone);
			content.add("lblDateTime", lblDateTime);
			content.add("btnUTCSync", btnUTCSync);
			content.add("btnClose", btnClose);
			// Zeroed defaults are replaced either by the device reading or, if that reading is out
			// of range, by the PC clock.
			BAbsTime currentTime = null;
			int deviceTimeArray[] = null;
			int year = 0;
			int month = 0;
			int day = 0;
			int hour = 0;
			int minute = 0;
			int second = 0;
			try
			{
				// The array is ordered year, month, day, hour, minute, second; a read failure
				// shows the localized error and returns false before any content is set.
				deviceTimeArray = timeSet.getDeviceTime();
				year = deviceTimeArray[0];
				month = deviceTimeArray[1];
				day = deviceTimeArray[2];
				hour = deviceTimeArray[3];
				minute = deviceTimeArray[4];
				second = deviceTimeArray[5];
			}
			catch(LocalizableRuntimeException e)
			{
				LOG.trace(e.getLexiconKey(), e);
				Lexicon lx = Lexicon.make(e.getLexiconModule());
				BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(e.getLexiconKey(), e.getLexiconArguments()));
				return false;
			}
			Object objTemp = null;
			// A reading such as hour 24 or month 13 is treated as invalid, so the PC time is shown
			// instead and Sync is enabled so the user can push a correct time.
			if(year < 0 || year > 3000 || month < 1 || month > 12 || day < 1 || day > 31 || hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
			{
				BDialog.error(getOwner(), lx.getText("BacnetSpyder.time.error.dialog.header"), (new StringBuffer()).append(lx.getText("BacnetSpyder.InvalidTimeInDevice")).append(lx.getText("BacnetSpyder.PCTime")).append('\n').append(lx.getText("BacnetSpyder.ClickSet")).toString());
				currentTime = BAbsTime.now();
				year = currentTime.getYear();
				month = currentTime.getMonth().getMonthOfYear();
				day = currentTime.getDay();
				hour = currentTime.getHour();
				minute = currentTime.getMinute();
				second = currentTime.getSecond();
				btnUTCSync.setEnabled(true);
			}
			// Values are zero-padded except the year, so hour 9, minute 5, second 0 shows as
			// "09:05:00" after the date part in month-day-year order.
			String strYear = String.valueOf(year);
			String strMonth = prefixZero(String.valueOf(month));
			String strDay = prefixZero(String.valueOf(day));
			String strHour = prefixZero(String.valueOf(hour));
			String strMinute = prefixZero(String.valueOf(minute));
			String strSecond = prefixZero(String.valueOf(second));
			StringBuffer dateTime = new StringBuffer();
			dateTime.append(strMonth);
			dateTime.append('-');
			dateTime.append(strDay);
			dateTime.append('-');
			dateTime.append(strYear);
			dateTime.append(", ");
			dateTime.append(strHour);
			dateTime.append(':');
			dateTime.append(strMinute);
			dateTime.append(':');
			dateTime.append(strSecond);
			lblCtrlDateTime.setText(dateTime.toString());
			setContent(new BBorderPane(content, BBorder.solid));
			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent event)
				{
					String strSelectedTimezone = null;
					BTimeZone objTimeZone = null;
					try
					{
						// The busy check reports a running download or upload by throwing; its
						// message is shown and nothing is sent to the device.
						BUtilityClass.isDownloadOrUploadInProgress((BComponent)timeSet.getDevice());
					}
					catch(Exception e)
					{
						BDialog.error(event.getWidget(), e.getMessage());
						return;
					}
					strSelectedTimezone = (String)lddTimeZone.getSelectedItem();
					// The selected display string is mapped back to a zone id, and that zone is
					// set on the device before the sync is sent.
					objTimeZone = TimeZoneDatabase.getTimeZone((String)timeZoneNameToIdMap.get(strSelectedTimezone));
					objDevice.setTimeZone(objTimeZone);
					timeSync();
				}
            }).subscribe(btnUTCSync);
			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent event)
				{
					close();
				}
            }).subscribe(btnClose);
			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent event)
				{
					// The drop-down is usable only while the UTC offset option is ticked, and any
					// change re-enables Sync because there is something new to send.
					if(ckbSetUTCOffset.getSelected())
						lddTimeZone.setEnabled(true);
					else
						lddTimeZone.setEnabled(false);
					btnUTCSync.setEnabled(true);
				}
            }).subscribe(ckbSetUTCOffset);
			(new WidgetSubscriber() {
				public final void actionPerformed(BWidgetEvent event)
				{
					// Picking a different zone also re-enables Sync.
					btnUTCSync.setEnabled(true);
				}
            }).subscribe(lddTimeZone.getList(), 1);
			return result;
		}
		catch(Exception exception)
		{
			// Any failure while building the dialog is logged and reported as false.
			exception.printStackTrace();
			LOG.trace("Exception creating the dialog", exception);
		}
		return false;
	}

	private final String prefixZero(String digit)
	{
		// Only one-character strings are padded, so "7" becomes "07" while "12" is left as is.
		if(1 == digit.length())
			digit = new StringBuffer("0").append(digit).toString();
		return digit;
	}

	public void close()
	{
		// Releases the in-use mark and the periodic task set up by open; clearing the field means
		// a later open starts without a stale task.
		IOnlineNetworkInterfaceHandler device = (IOnlineNetworkInterfaceHandler)timeSet.getDevice();
		(new BUtilityClass()).resetDeviceInUse(device, nviInUseTimerTask);
		nviInUseTimerTask = null;
		super.close();
	}

	public void open(double x, double y, double w, double h)
	{
		IOnlineNetworkInterfaceHandler device = (IOnlineNetworkInterfaceHandler)timeSet.getDevice();
		// The periodic task is started only when the device could be marked in use; otherwise the
		// dialog still opens, but without it.
		if(device.checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER))
			nviInUseTimerTask = (new BUtilityClass()).checkAndSetDeviceInUsePeriodically(device);
		super.open(x, y, w, h);
	}

	private final void timeSync()
	{
		try
		{
			// Failures come either as an ActionInvokeException wrapping a
			// LocalizableRuntimeException or as one thrown directly; both disable Sync and show
			// the localized message, while any other cause falls through to the outer catch.
			try
			{
				timeSet.timeSync(ckbSetUTCOffset.getSelected());
			}
			catch(ActionInvokeException actionInvokeException)
			{
				btnUTCSync.setEnabled(false);
				if(actionInvokeException.getCause() instanceof LocalizableRuntimeException)
				{
					handleSetTimeException((LocalizableRuntimeException)actionInvokeException.getCause());
					return;
				}
				throw actionInvokeException;
			}
			catch(LocalizableRuntimeException lre)
			{
				btnUTCSync.setEnabled(false);
				handleSetTimeException(lre);
				return;
			}
			// After a successful sync the button stays disabled until the user changes the
			// checkbox or the zone.
			BDialog.message(getOwner(), "Honeywell Spyder", lx.getText("BacnetSpyder.UtcTimSync"));
			btnUTCSync.setEnabled(false);
			int deviceTimeArray[] = null;
			try
			{
				// The clock is read again so the label shows what the controller now holds; if
				// that read fails, the label keeps its old text.
				deviceTimeArray = timeSet.getDeviceTime();
			}
			catch(LocalizableRuntimeException e)
			{
				LOG.trace(e.getLexiconKey(), e);
				BDialog.error(getOwner(), "Honeywell Spyder", "Problem in reading back time from the controller. \nPlease close the dialog and open again.");
				return;
			}
			// Unlike createDialog, this read-back is displayed without the range check.
			String strYear = String.valueOf(deviceTimeArray[0]);
			String strMonth = prefixZero(String.valueOf(deviceTimeArray[1]));
			String strDay = prefixZero(String.valueOf(deviceTimeArray[2]));
			String strHour = prefixZero(String.valueOf(deviceTimeArray[3]));
			String strMinute = prefixZero(String.valueOf(deviceTimeArray[4]));
			String strSecond = prefixZero(String.valueOf(deviceTimeArray[5]));
			StringBuffer dateTime = new StringBuffer();
			dateTime.append(strMonth);
			dateTime.append('-');
			dateTime.append(strDay);
			dateTime.append('-');
			dateTime.append(strYear);
			dateTime.append(", ");
			dateTime.append(strHour);
			dateTime.append(':');
			dateTime.append(strMinute);
			dateTime.append(':');
			dateTime.append(strSecond);
			lblCtrlDateTime.setText(dateTime.toString());
		}
		catch(Exception e)
		{
			LOG.trace("Exception in setting the time", e);
			BDialog.error(getOwner(), "Honeywell Spyder", lx.getText("InvalidTimeFormat"));
		}
	}

	/**
	 * The lexicon arguments are themselves lexicon keys: two give a message plus details, one
	 * gives a single message, and otherwise the exception's own lexicon text is shown.
	 */
	private final void handleSetTimeException(LocalizableRuntimeException lre)
	{
		LOG.trace(lre.getLexiconKey(), lre);
		Object args[] = lre.getLexiconArguments();
		if(args != null && args.length == 2)
			BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(args[0].toString()), lx.getText(args[1].toString()));
		else
		if(args != null && args.length == 1)
			BDialog.error(getOwner(), "Honeywell Spyder", lx.getText(args[0].toString()));
		else
			BDialog.error(getOwner(), "Honeywell Spyder", Lexicon.make(lre.getLexiconModule()).getText(lre.getLexiconKey(), args));
	}

	public void windowClosing(BWindowEvent we)
	{
		// cleanUp drops only the zone list and map, so close can still use timeSet to release the
		// device.
		cleanUp();
		close();
	}

	private final void cleanUp()
	{
		timeZoneNameToIdMap = null;
		lddTimeZone = null;
		lstTimeZone = null;
	}

	private final void init()
	{
		// The log comes from the shared utility class rather than being created per dialog.
		LOG = BUtilityClass.LOG;
		timeSet = null;
		nviInUseTimerTask = null;
		timeZoneNameToIdMap = null;
	}

	private BCheckBox ckbSetUTCOffset;
	private BWidget content;
	private BButton btnUTCSync;
	private BButton btnClose;
	private BListDropDown lddTimeZone;
	private BLabel lblCtrlDateTime;
	private Log LOG;
	private BacnetTimeSet timeSet;
	public static final Lexicon lx;
	/**
	 * Non-null only between an open that marked the device in use and the next close.
	 */
	private TimerTask nviInUseTimerTask;
	/**
	 * Keys are zone display strings as shown in the list; values are zone ids.
	 */
	private Map timeZoneNameToIdMap;
	private BList lstTimeZone;
	private BBacnetSpyder objDevice;

	static 
	{
		TYPE = Sys.loadType(BBacnetTimeDialog.class);
		lx = BUtilityClass.lx;
	}
}

/*
 * Reads a Spyder controller's current date and time over the network and triggers a time sync,
 * working on an ISpyderDevice that is cast to BBacnetSpyder. getDeviceTime builds one request
 * component, reads a date with it, then changes its property and data-type slots to read a time,
 * and returns both as one six-element array. Both getDeviceTime and timeSync first confirm that
 * the online device is a Spyder. setTime is empty here.
 */
package com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.time.TimeSet;

import javax.baja.bacnet.datatypes.BBacnetDate;
import javax.baja.bacnet.datatypes.BBacnetTime;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;

public class BacnetTimeSet extends TimeSet
{

	public ISpyderDevice getDevice()
	{
		return objDevice;
	}

	public int[] getDeviceTime()
		throws LocalizableRuntimeException
	{
		try
		{
			BBacnetSpyder btcBacnetNetwork = (BBacnetSpyder)objDevice;
			int deviceId = btcBacnetNetwork.getConfig().getDeviceObject().getObjectId().getId();
			// Runs after the device id is read; any failure here, including a non-Spyder device,
			// ends in the catch below.
			checkIfDeviceIsSpyder();
			BInteger bacObjectType = BInteger.make(8);
			BInteger bacObjectId = BInteger.make(deviceId);
			BInteger bacPropertyId = BInteger.make(56);
			BComponent action = new BComponent();
			action.add("objectType", bacObjectType);
			action.add("objectIdentifier", bacObjectId);
			action.add("propertyIdentifer", bacPropertyId);
			action.add("dataType", BInteger.make(2));
			// The network read returns a BBacnetDate for this request; the cast fails if it
			// returns anything else.
			BBacnetDate bacObject = (BBacnetDate)(Object)btcBacnetNetwork.getNetworkObject(action);
			int year = bacObject.getYear();
			int month = bacObject.getMonth();
			int date = bacObject.getDayOfMonth();
			// set overwrites slots added above, so the slot names must match those used in add
			// exactly.
			action.set("propertyIdentifer", BInteger.make(57));
			action.set("dataType", BInteger.make(10));
			BBacnetTime bacTime = (BBacnetTime)(Object)btcBacnetNetwork.getNetworkObject(action);
			int hour = bacTime.getHour();
			int minute = bacTime.getMinute();
			int second = bacTime.getSecond();
			// Order is year, month, day, hour, minute, second, which the dialog relies on by
			// index.
			int curTimeArray[] = new int[6];
			curTimeArray[0] = year;
			curTimeArray[1] = month;
			curTimeArray[2] = date;
			curTimeArray[3] = hour;
			curTimeArray[4] = minute;
			curTimeArray[5] = second;
			return curTimeArray;
		}
		catch(Exception e)
		{
			// Any failure clears the device's busy flag and is reported as a single retrieve
			// failure naming the device, hiding the original cause.
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			String errorParams[] = {
				((BComponent)objDevice).getName()
			};
			throw new LocalizableRuntimeException("honeywellSLATEtool", "device.time.retrieve.failed", errorParams);
		}
	}

	public void timeSync(boolean setUtcOffset)
	{
		checkIfDeviceIsSpyder();
		((BBacnetSpyder)objDevice).timeSync(BBoolean.make(setUtcOffset));
	}

	private final void checkIfDeviceIsSpyder()
		throws LocalizableRuntimeException
	{
		BBacnetSpyder btcBacnetNetwork = (BBacnetSpyder)objDevice;
		int devID = btcBacnetNetwork.getConfig().getDeviceObject().getObjectId().getId();
		// Throws a localized error when the device does not confirm as a Spyder, which stops the
		// caller before any time is read or sent.
		if(!btcBacnetNetwork.confirmOnlineDeviceIsSpyder(BInteger.make(devID)).getBoolean())
			throw new LocalizableRuntimeException("honeywellSLATEdevice", "device.is.not.spyder");
		else
			return;
	}

	public void setTime(BAbsTime networkTime, BAbsTime logTime)
		throws LocalizableRuntimeException
	{
	}

	public BacnetTimeSet(ISpyderDevice objDevice)
	{
		super(objDevice);
		this.objDevice = objDevice;
	}

	private ISpyderDevice objDevice;
}

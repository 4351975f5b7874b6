/*
 * Base for reading and writing a device clock, used by BTimeDialog through getDeviceTime, setTime
 * and getDevice. The constructor pings the device first and refuses to build if the device is down
 * or already in use, so an instance exists only for a device that was reachable and free when it
 * was built.
 */
package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.time;

import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.driver.BDevice;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.LocalizableRuntimeException;

public abstract class TimeSet {

	public abstract void setTime(BAbsTime dDate, BAbsTime dTime)
			throws LocalizableRuntimeException;

	public abstract int[] getDeviceTime() throws LocalizableRuntimeException;

	public abstract ISpyderDevice getDevice();

	/**
	 * iDevice must implement both IOnlineNetworkInterfaceHandler and BDevice, because it is cast
	 * to each.
	 */
	public TimeSet(ISpyderDevice iDevice) throws LocalizableRuntimeException {
		boolean isDeviceInUse;
		IOnlineNetworkInterfaceHandler deviceUtil = (IOnlineNetworkInterfaceHandler) iDevice;
		deviceUtil.pingDevice();
		if (((BDevice) iDevice).isDown()) {
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					"DeviceDown");
		}
		isDeviceInUse = deviceUtil.isDeviceInUseSet(0.0F);
		if (isDeviceInUse) {
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					"BXL10NextGenMenu.nviInUseError");
		}
	}

}

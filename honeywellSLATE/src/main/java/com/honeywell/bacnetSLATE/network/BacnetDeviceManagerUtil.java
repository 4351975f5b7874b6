/*
 * Gathers BBacnetSpyder devices (including subtypes) from a BACnet network or device folder and
 * hands the list to a device manager view through setDeviceList. The network form scans only the
 * network's own devices. The folder form walks nested folders depth-first, so devices appear in
 * child order.
 */
package com.honeywell.bacnetSLATE.network;

import com.honeywell.bacnetSLATE.network.ui.BBacnetSpyderDeviceManagerView;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.driver.BDevice;
import javax.baja.sys.BComponent;

public class BacnetDeviceManagerUtil
{

	public static void getDeviceListUnderNetwork(BBacnetNetwork network, BBacnetSpyderDeviceManagerView deviceManager)
	{
		ArrayList deviceList = new ArrayList();
		BDevice[] devices = network.getDevices();
		for(int i=0; i<devices.length; i++)
		{
			if(devices[i].getType().is(BBacnetSpyder.TYPE))
			{

				deviceList.add(devices[i]);

			}
		}
		deviceManager.setDeviceList(deviceList);
	}

	public static void getDeviceListUnderBacnetFolder(BBacnetDeviceFolder folder, BBacnetSpyderDeviceManagerView deviceManager)
	{
		ArrayList deviceList = new ArrayList();
		getDeviceListUnderBacnetFolder(folder, deviceList);
		deviceManager.setDeviceList(deviceList);
	}

	/**
	 * Appends into the shared list instead of returning one, so each level of recursion adds to
	 * the same result.
	 */
	private final static void getDeviceListUnderBacnetFolder(BBacnetDeviceFolder folder, ArrayList deviceList)
	{
		BComponent[] children = folder.getChildComponents();
		for(int i=0; i<children.length; i++)
		{
			if(children[i].getType().is(BBacnetSpyder.TYPE))
			{
				deviceList.add(children[i]);
			}
			else
			{
				// Uses an exact type match, so a subclass of the folder type is not descended
				// into, unlike the device check above.
				if(children[i].getType().equals(BBacnetDeviceFolder.TYPE))
				{
					getDeviceListUnderBacnetFolder((BBacnetDeviceFolder)children[i], deviceList);
				}
			}
		}
	}
}

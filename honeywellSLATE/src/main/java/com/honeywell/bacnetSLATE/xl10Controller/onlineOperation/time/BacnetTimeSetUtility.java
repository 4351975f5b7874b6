/*
 * Fills a time-zone list and a display-name-to-id map from every supported zone id, then selects
 * the device's zone, or the station's zone when the device still has the default. Also checks
 * whether a zone's id is among the supported ones.
 */
package com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;

import java.util.Map;

import javax.baja.timezone.BTimeZone;
import javax.baja.timezone.TimeZoneDatabase;
import javax.baja.ui.list.BList;

public class BacnetTimeSetUtility
{

	public BacnetTimeSetUtility()
	{
	}

	public static void fillTimeZoneList(BBacnetSpyder bBacnetSpyder, BList lstTimeZone, Map map)
	{
		String zoneIdArray[] = TimeZoneDatabase.getAllSupportedZoneIds();
		for(int index = 0; index < zoneIdArray.length; index++)
		{
			BTimeZone timeZone = TimeZoneDatabase.getTimeZone(zoneIdArray[index]);
			lstTimeZone.addItem(timeZone.toString());
			String zoneId = timeZone.getId();
			// Two zones with the same display string would share one key, and the later id would
			// replace the earlier one.
			map.put(timeZone.toString(), zoneId);
		}

		BTimeZone currentTimeZone = bBacnetSpyder.getTimeZone();
		// A device still on the default zone shows the station's zone as the initial choice.
		if(currentTimeZone.equivalent(BTimeZone.DEFAULT))
			currentTimeZone = bBacnetSpyder.getStationTimeZone();
		lstTimeZone.setSelectedItem(currentTimeZone.toString());
	}

	public static boolean isTimeZoneSupported(BTimeZone bacnetTimezone)
	{
		String zoneIdArray[] = TimeZoneDatabase.getAllSupportedZoneIds();
		// Matches by id only, with a linear scan; no match returns false.
		for(int index = 0; index < zoneIdArray.length; index++)
			if(bacnetTimezone.getId().equals(zoneIdArray[index]))
				return true;

		return false;
	}
}

package com.honeywell.honeywellSLATE.xl10Controller.device;

import java.util.ArrayList;

/**
 * Returns a raw ArrayList, so callers must cast each element.
 */
public interface ISpyderBoac 
{ 
	/*@Comments:
	 * An API to fetch all BACnet objects in sorted order.
	 *@Return: ArrayList*/
	public ArrayList formAllBacnetObjectsInSortedOrder();
	
	
}

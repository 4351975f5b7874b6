/*
 * Display strings for device states; the fields are static but not final, so they can be
 * reassigned.
 */
package com.honeywell.bacnetSLATE.dataSharing.datatypes;

public class LinkStatusInUI 
{	
   static public String DEVICE_OFFLINE = "Offline";
   static public String DEVICE_OUT_OF_SYNC = "To be downloaded";
   static public String DEVICE_IN_SYNC = "Downloaded";
   static public String DEVICE_IN_USE = "already-in-use";
};

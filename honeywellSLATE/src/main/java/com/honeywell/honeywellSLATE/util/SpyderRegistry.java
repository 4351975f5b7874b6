/*
 * Keeps process-wide static registries of Baja subscribers: maps keyed by a device's virtual file
 * name, a watch-window map keyed by one random identifier, and one shared ObjectSubscriber. Each
 * map is created lazily on first use, so callers need no setup call, and entries stay until the
 * clean-up methods remove them. isDeviceInEnggMode returns true only when setDeviceSubscriber
 * registered a subscriber for the device's file name and that subscriber is subscribed to the
 * device's ControlProgram child.
 */
package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.util.BUuid;

/********************************************
 * This class holds the SLATE based 
 * subscriber registries. 
 *******************************************/
public class SpyderRegistry
{
	private static Map deviceMode = null;
	
	public static void setDeviceSubscriber(ISpyderDevice device,Subscriber subscriberTowbuilder)
	{
		if(deviceMode == null)
		{
			deviceMode = new TreeMap();
		}
		String filename = device.getVirtualFileName().toString();
		// Devices with the same virtual file name share one entry, and a later call replaces the
		// earlier subscriber.
		deviceMode.put(filename, subscriberTowbuilder);
	}
	
	public static boolean isDeviceInEnggMode(ISpyderDevice device)
	{
		Subscriber subscriber = getSubscriber(device);
		if(subscriber == null)
			return false;
		
		// The child named "ControlProgram" is read from the device as a component; if the device
		// has no such child, the method returns false.
		BApplicationLogic control = (BApplicationLogic)((BComponent)device).get("ControlProgram");
		if(control == null)
			return false;
		
		return subscriber.isSubscribed(control);
	}
	
	public static Subscriber getSubscriber(ISpyderDevice device)
	{
		String filename = device.getVirtualFileName().toString();
		if(deviceMode == null)
		{
			// The map is also created here, so a lookup made before any setDeviceSubscriber call
			// returns null instead of failing.
			deviceMode = new TreeMap();
		}
		Object in_mode = deviceMode.get(filename);
		if(in_mode == null)
			return null;
		return (Subscriber)in_mode;
	}
	
	private static String wbIdentifier = null;
	public static String getWbIdentifier()
	{
		// The identifier is made once and then reused, so every watch-window lookup in this
		// process uses the same key.
		if(wbIdentifier == null)
			wbIdentifier = (BUuid.make()).toString();
		return wbIdentifier;
	}
	    
	public static void cleanWatchWindowSubcriberRegistry()
	{
		if(watchWindowSubscriber != null)
		{
			watchWindowSubscriber.remove(getWbIdentifier());
			// Dropping the whole map discards all of its entries; the next
			// getWatchWindowSubscriber call builds a new map and a new subscriber.
			watchWindowSubscriber = null;
		}
	}

	private static Map debugSubscriber = null;
	public static Subscriber getDebugSubscriber(ISpyderDevice device)
	{
		if(debugSubscriber == null)
			debugSubscriber = new TreeMap();
		String filename = device.getVirtualFileName().toString();
		Object subscriber = debugSubscriber.get(filename);
		// One DebugSubscriber is created for each file name on first request, and the same one is
		// returned until cleanUpDebugRegistry removes it.
		if(subscriber == null)
		{
			subscriber = new DebugSubscriber();
			debugSubscriber.put(filename ,subscriber);
		}
		return (Subscriber)subscriber;
	}
	
	public static void cleanUpDebugRegistry(String filename)
	{
		if(debugSubscriber != null)
		{
			debugSubscriber.remove(filename);			
		}
	}
	
	// Subscriber that ignores all component events
	public static class DebugSubscriber extends Subscriber 
	{
		public void event(BComponentEvent event){};
	}
	
	public static Subscriber getWatchWindowSubscriber()
	{
		if(watchWindowSubscriber == null)
			watchWindowSubscriber = new TreeMap();
		Object subscriber = watchWindowSubscriber.get(getWbIdentifier());
		if(subscriber == null)
		{
			subscriber = new WatchWindowSubscriber();
			watchWindowSubscriber.put(getWbIdentifier(),subscriber);
		}
		return (Subscriber)subscriber;
	}
	
	// Subscriber that ignores all component events
	public static class WatchWindowSubscriber extends Subscriber 
	{
		public void event(BComponentEvent event){};
	}
	
	private static Map watchWindowSubscriber = null;
	
	/**
	 * This single ObjectSubscriber is shared by all devices and is created on the first
	 * getDeviceSubscriber call.
	 */
	private static ObjectSubscriber subscriber = null;
	public static ObjectSubscriber getDeviceSubscriber()
	{
		if(subscriber == null)
		{
			subscriber = new ObjectSubscriber();
		}
		return subscriber;
	}
	
	public static void subscribeDevice(ISpyderDevice device)
	{
		// Devices that are not in a component space are skipped, and the isSubscribed check keeps
		// a device from being subscribed twice.
		if(device == null ||((BComponent)device).getComponentSpace() == null )
			return;
		 if (!(SpyderRegistry.getDeviceSubscriber().isSubscribed((BComponent)device)))
		  {
		      SpyderRegistry.getDeviceSubscriber().subscribe((BComponent)device);
		  }
	}
}

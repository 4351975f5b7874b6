/*
 * Wraps Java's object monitor so one thread can block until another notifies it, optionally with a
 * timeout, and carries a message string that defaults to "NoMessage".
 */
package com.honeywell.honeywellSLATE.deviceModes.common.station;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWaitObject extends BObject
{
////////////////////////////////////////////////////////////////
//type 
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BWaitObject.class);
  public Type getType() { return TYPE; }

	private String sWaitMessage;
	
	public synchronized void waitTillNotified(int maxTime)
	{
		try{
			// Returns on notify, on timeout or on interrupt. A maxTime of 0 waits with no limit,
			// and a notify sent before this call is not remembered.
			this.wait(maxTime);
		}catch(InterruptedException ie)
		{
			ie.printStackTrace();
		}
	}
	
	public synchronized void notifyWaitObject()
	{
		// Wakes at most one waiting thread.
		this.notify();
	}
	
	public synchronized String getWaitMessage()
	{
		return sWaitMessage;
	}
	
	public synchronized void setWaitMessage(String sWaitMessage)
	{
		this.sWaitMessage = sWaitMessage;
	}
	
	public synchronized void waitThread()
	{
		try{
			super.wait();
		}catch(InterruptedException ie)
		{
			ie.printStackTrace();
		}
	}

	private final void initFields()
	{
		sWaitMessage = new String("NoMessage");
	}
	
	public BWaitObject()
	{
		initFields();
	}
}

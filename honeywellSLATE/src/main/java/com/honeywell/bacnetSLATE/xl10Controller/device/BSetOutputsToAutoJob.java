/*
 * Runs as a background job that asks the device object given at construction to set its outputs to
 * auto, after logging a message looked up by key. Any failure is logged and then rethrown wrapped
 * in a new Exception.
 */
package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSetOutputsToAutoJob extends BSimpleJob
{

	private BBacnetSpyder devObj;

	public void run(Context cx) throws Exception
	{
		// A job built with the no-argument constructor has no device, so run returns without
		// logging or doing anything.
		if (devObj == null)
			return;
		else
		{
			try
			{

				log().message(BUtilityClass.lx.getText("BSpyderDeviceManager.SetOutputsToAuto.Job.msg"));
				devObj.setOutputsToAuto(null);
			}
			catch (Exception e)
			{
				log().failed("Failed:", e);
				throw new Exception(e);
			}

		}
	}

	public boolean isCanceling()
	{
		if (getJobState() == BJobState.canceling)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static final Type TYPE = Sys.loadType(BSetOutputsToAutoJob.class);

	public Type getType()
	{
		return TYPE;
	}

	public BSetOutputsToAutoJob(BBacnetSpyder b)
	{
		devObj = b;
	}

	public BSetOutputsToAutoJob()
	{

	}
}

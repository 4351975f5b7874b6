package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBacnetDataSharingJob  top level job of all data sharing job.
 * 
 */
public abstract class BBacnetDataSharingJob extends BSimpleJob
{
	public static final Type TYPE = Sys.loadType(BBacnetDataSharingJob.class);

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Returns true if the job is in the canceling state.
	 */
	public boolean isCanceling()
	{
		boolean result = false;
		// Only the canceling state counts; a job that is already canceled returns false.
		if(getJobState() == BJobState.canceling)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Moves a running job to the canceling state.
	 */
	public void doCancel(Context cx)
	{
		BUtilityClass.LOG.trace("Job is being cancelled!!!");
		// Only a running job moves to canceling; the bind loop checks this state itself.
		if(getJobState().isRunning() == true)
			setJobState(BJobState.canceling);
	}

}

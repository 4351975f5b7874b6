package com.honeywell.honeywellSLATE.job;

/**
 * Long-running jobs poll this to stop early when the user cancels.
 */
public interface ICancelableJob 
{
	/**
	 * Is the job canceled.
	 * @return true/false
	 */
	public boolean isJobCanceled();
}

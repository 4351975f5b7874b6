package com.honeywell.honeywellSLATE.network.jobs;

import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.job.JobLog;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Base for jobs that run a set of child jobs serially or in parallel and roll up their progress,
 * logging and failure state.
 */
public abstract class BToolBatchJob extends BSimpleJob {

	// ----------------------------------------------
	// Job Execution Mechanism values
	// ----------------------------------------------
	public static final int PARALLEL_EXECUTION = 1;
	public static final int SERIAL_EXECUTION = 2;

	// ----------------------------------------------
	// Batch Job Name
	// ----------------------------------------------

	public String getBatchJobName() {
		return getString(batchJobName);
	}

	public void setBatchJobName(String v) {
		setString(batchJobName, v, null);
	}

	public static final Property batchJobName = newProperty(Flags.READONLY, "WsBatchJob", null);

	// ----------------------------------------------
	// Execution Mechanism
	// ----------------------------------------------

	public int getExecutionMechanism() {
		return getInt(executionMechanism);
	}

	public void setExecutionMechanism(int v) {
		setInt(executionMechanism, v, null);
	}

	public static final Property executionMechanism = newProperty(Flags.READONLY, SERIAL_EXECUTION, null);

	// ----------------------------------------------
	// Single Instance of Job
	// ----------------------------------------------

	public boolean getSingleInstance() {
		return getBoolean(singleInstance);
	}

	public void setSingleInstance(boolean v) {
		setBoolean(singleInstance, v, null);
	}

	public static final Property singleInstance = newProperty(Flags.READONLY, true, null);

	// ----------------------------------------------
	// Abort on Fail
	// ----------------------------------------------

	public boolean getAbortOnFail() {
		return getBoolean(abortOnFail);
	}

	public void setAbortOnFail(boolean v) {
		setBoolean(abortOnFail, v, null);
	}

	public static final Property abortOnFail = newProperty(Flags.READONLY, false, null);

	// ----------------------------------------------
	// Fail on Fail
	// ----------------------------------------------

	public boolean getFailOnFail() {
		return getBoolean(failOnFail);
	}

	public void setFailOnFail(boolean v) {
		setBoolean(failOnFail, v, null);
	}

	public static final Property failOnFail = newProperty(Flags.READONLY, false, null);

	// ----------------------------------------------
	// Dispose Jobs
	// ----------------------------------------------

	public boolean getDisposeJobs() {
		return getBoolean(disposeJobs);
	}

	public void setDisposeJobs(boolean v) {
		setBoolean(disposeJobs, v, null);
	}

	public static final Property disposeJobs = newProperty(Flags.READONLY, true, null);

	// ----------------------------------------------
	// Dispose time for this job
	// ----------------------------------------------

	public BRelTime getThisJobDisposeTime() {
		return (BRelTime) get(thisJobDisposeTime);
	}

	public void setThisJobDisposeTime(BRelTime v) {
		set(thisJobDisposeTime, v, null);
	}

	public static final Property thisJobDisposeTime = newProperty(Flags.READONLY, BRelTime.makeSeconds(60), null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() {
		return TYPE;
	}

	public final static Type TYPE = Sys.loadType(BToolBatchJob.class);

	// ----------------------------------------------
	// Constructor
	// ----------------------------------------------

	public BToolBatchJob() {
		jobs = new Array(BJob.class);
		// A non-null parent makes log() write to the parent's log.
		this.parentJob = null;
		this.thisJobState = null;
	}

	// ----------------------------------------------
	// Private state variables
	// ----------------------------------------------

	private Array jobs;
	private BToolBatchJob parentJob;
	/**
	 * Set to failed by failBatchJob or a failed child when failOnFail is on; run() throws at the
	 * end if it is failed.
	 */
	private BJobState thisJobState;

	// ----------------------------------------------
	// Abstract methods
	// ----------------------------------------------

	/**
	 * Returns number of jobs in this batch job
	 * 
	 * @return
	 */
	protected abstract int getJobCount();

	/**
	 * Returns the child job that needs to be executed based on the instance
	 * index
	 * 
	 * @param instance
	 * @return
	 */
	protected abstract BJob startJob(int instance);

	// ----------------------------------------------
	// Public methods
	// ----------------------------------------------

	/**
	 * Returns true if batch job is single instance
	 * 
	 * @return
	 */
	public boolean isSingleInstance() {
		return getSingleInstance();
	}

	/**
	 * Returns true if batch job needs to abort when a child job fail
	 * 
	 * @return
	 */
	public boolean isAbortOnFail() {
		return getAbortOnFail();
	}

	/**
	 * Returns true if this job would dispose off its child jobs at the end of
	 * its execution
	 * 
	 * @return
	 */
	public boolean isDisposeJobs() {
		return getDisposeJobs();
	}

	/**
	 * Sub-classes to implement logic specific to a completed child job
	 */
	public void jobCompleted(BJob job) {
	}

	/**
	 * Returns the parent of this job
	 * 
	 * @return
	 */
	public BToolBatchJob getParentJob() {
		return this.parentJob;
	}

	/**
	 * Sets the parent of this job
	 * 
	 * @param job
	 */
	public void setParentJob(BToolBatchJob job) {
		this.parentJob = job;
	}

	/**
	 * JobLog of this batch job
	 * 
	 * @return
	 */
	public JobLog log() {
		// Nested batch jobs write to the top-level job's log.
		if (this.getParentJob() != null) {
			return this.getParentJob().log();
		} else {
			return super.log();
		}
	}

	/**
	 * Fail batch job when a child job fails
	 * 
	 * @return
	 */
	public boolean isFailOnFail() {
		return getFailOnFail();
	}
	
	/**
	 * Fail batch job
	 * 
	 */
	public void failBatchJob() {
		// Only records the failure; execution continues and run() throws after all children
		// finish.
		this.thisJobState = BJobState.failed;
	}

	// ----------------------------------------------
	// Job execution
	// ----------------------------------------------

	public void run(Context cx) throws Exception {

		// Reset job state for this job
		this.thisJobState = null;

		//
		// If we are expecting a single instance of batch job, search in the
		// JobService if there is another instance of this job running
		//
		if (isSingleInstance()) {
			// Single-instance check compares batch names, so two different batch subclasses with
			// the same name also block each other.
			BJobService jobService = ((BJobService) Sys.getService(BJobService.TYPE));

			Object[] children = jobService.getChildren(BToolBatchJob.class);
			if (children != null) {
				for (int index = 0; index < children.length; index++) {
					BToolBatchJob currentJob = (BToolBatchJob) children[index];
					if (currentJob.isAlive() && currentJob != this
							&& getBatchJobName().equals(currentJob.getBatchJobName())) {
						throw new Exception("An instance of this job is already running.");
					}
				}
			}
		}

		//
		// Start executing the batch job
		//
		if (getExecutionMechanism() == PARALLEL_EXECUTION) {
			executeParallelly();
		} else {
			executeSerially();
		}

		// Throwing here lets the job framework mark this job failed rather than succeeded.
		if (this.thisJobState != null && this.thisJobState.equals(BJobState.failed)) {
			throw new LocalizableException(TYPE.getModule().getModuleName(), "batchJob.Failed");
		}

		//
		// Schedule for this job to be disposed
		//
		if (getThisJobDisposeTime().getMillis() > 0) {
			Clock.schedule(this, this.getThisJobDisposeTime(), dispose, null);
		}
	}

	// ----------------------------------------------
	// Private methods
	// ----------------------------------------------

	/**
	 * Executes the job in serial mode
	 */
	private final void executeSerially() {
		int jobCount = getJobCount();
		for (int index = 0; index < jobCount; index++) {
			BJob currentJob = startJob(index);
			BJob batchJob = currentJob;

			if (batchJob != null) {
				if (batchJob instanceof BToolBatchJob) {
					((BToolBatchJob) batchJob).setParentJob(this);
				}
				jobs.add(batchJob);
				log().message("Started " + batchJob.getType().getDisplayName(null));
				// Waits for each child before starting the next; a cancel of this job cancels the
				// running child.
				while (batchJob.isAlive()) {
					if (!isAlive()) {
						batchJob.cancel();
						return;
					}
					// Update progress of this job
					updateProgress();

					// Wait for some time
					try {
						Thread.sleep(1000);
					} catch (InterruptedException intExcp) {
						if (!isAlive()) {
							batchJob.cancel();
							return;
						}
					}
				}

				//
				// Job has completed
				//
				jobCompleted(batchJob);
				logJobCompletion(batchJob);

				// If failOnFail set is true and the job fails, then change the state of the batch job to failed when it completes all child jobs
				if(this.isFailOnFail() && batchJob.getJobState().equals(BJobState.failed)){
					this.thisJobState = BJobState.failed;
				}
				
				//
				// If Dispose Jobs is set to true, this job gets disposed.
				//
				if (isDisposeJobs()) {
					try {
						// Dispose failures are ignored so the loop continues.
						batchJob.dispose();
					} catch (Exception exceptionWhilePurgingJob) {

					}

					if (batchJob instanceof BToolBatchJob) {
						((BToolBatchJob) batchJob).setParentJob(null);
					}
				}

				//
				// Check if we need to abort on fail of a child job
				//
				if (isAbortOnFail() && batchJob.getJobState().equals(BJobState.failed)) {
					return;
				}

				//
				// If we need to abort this batch job
				//
				if (!isAlive()) {
					batchJob.canceled();
					return;
				}
			}
		} // End of for loop
	}

	private final void logJobCompletion(BJob batchJob) {
		// Ordinals 3, 4 and 5 are logged as canceled, success and failed; other states are not
		// logged.
		switch (batchJob.getJobState().getOrdinal()) {
		case 3:
			log().message(batchJob.getType().getDisplayName(null) + " Cancelled");
			break;
		case 4:
			log().message(batchJob.getType().getDisplayName(null) + " Success");
			break;
		case 5:
			log().failed(batchJob.getType().getDisplayName(null) + " Failed");
			break;
		}
	}

	/**
	 * Executes the job in parallel mode
	 */
	private final void executeParallelly() {
		int jobCount = getJobCount();
		for (int index = 0; index < jobCount; index++) {
			// All children are started before any is awaited.
			BJob currentJob = startJob(index);
			BJob batchJob = currentJob;

			if (batchJob != null && batchJob instanceof BToolBatchJob) {
				((BToolBatchJob) batchJob).setParentJob(this);
			}

			if (batchJob != null) {
				jobs.add(batchJob);
				log().message("Started " + batchJob.getType().getDisplayName(null));
			}
		}

		//
		// Wait for all jobs to complete..
		//
		while (hasLiveJobs()) {
			//
			// Job has been canceled :)
			//
			if (!isAlive()) {
				cancelAllJobs();
				canceled();
				return;
			}

			// Update progress of this job
			updateProgress();

			// Wait for some time
			try {
				Thread.sleep(1000);
			} catch (InterruptedException intExcp) {
				if (!isAlive()) {
					cancelAllJobs();
					canceled();
					return;
				}
			}

		}

		//
		// Log the results of the jobs
		//
		for (int index = 0; index < jobs.size(); index++) {
			BJob batchJob = (BJob) jobs.get(index);
			if (batchJob == null)
				continue;

			// If failOnFail set is true and the job fails, then change the state of the batch job to failed when it completes all child jobs
			if(this.isFailOnFail() && batchJob.getJobState().equals(BJobState.failed)){
				this.thisJobState = BJobState.failed;
			}
			
			jobCompleted(batchJob);
			logJobCompletion(batchJob);

			//
			// If Dispose Jobs is set to true, this job gets disposed.
			//
			if (isDisposeJobs()) {
				// Unlike serial mode, a dispose exception here aborts logging of the remaining
				// children.
				batchJob.dispose();
			}
		}
	}

	/**
	 * Function that calculates the % progress of all the jobs
	 */
	private final void updateProgress() {
		float progressValue = 0.0f;
		int jobCount = getJobCount();
		// Integer division: with 3 jobs each contributes 33, so progress tops out at 99; a job
		// count of 0 throws ArithmeticException.
		float eachJobProgress = 100 / jobCount; // If there are 5 jobs, then
		// each job contributes a % of
		// 20
		for (int index = 0; index < jobs.size(); index++) {
			// Example with 5 jobs: a child at 50% adds 20 * 50 / 100 = 10.
			progressValue += (eachJobProgress * ((BJob) jobs.get(index)).getProgress()) / 100.0f;
		}
		progress((int) progressValue);
		// Heartbeat keeps the job service from treating this long-running job as stalled.
		heartbeat();
	}

	/**
	 * Function that cancels all alive jobs
	 */
	private final void cancelAllJobs() {
		for (int index = 0; index < jobs.size(); index++) {
			BJob batchJob = (BJob) jobs.get(index);
			if (batchJob != null) {
				if (batchJob.isAlive()) {
					batchJob.cancel();
				}
			}
		}
	}

	/**
	 * Function that returns true of any job is alive
	 * 
	 * @return
	 */
	private final boolean hasLiveJobs() {
		boolean hasLiveJob = false;
		for (int index = 0; index < jobs.size(); index++) {
			BJob batchJob = (BJob) jobs.get(index);
			if (batchJob != null) {
				if (batchJob.isAlive()) {
					hasLiveJob = true;
					break;
				}
			}
		}
		return hasLiveJob;
	}
}

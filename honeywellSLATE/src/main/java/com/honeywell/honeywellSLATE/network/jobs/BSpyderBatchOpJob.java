/*
 * Runs one device action across a list of devices as a batch job and collects the job that each
 * action starts. make sets the operation, the device ords and the child job type, and fixes the
 * base class settings. The base class then calls startJob for each index up to getJobCount.
 * startJob invokes the action named by the operation's tag and polls a JobSubscriber until a job
 * of the child type appears, which the base class waits on; jobCompleted then copies that job's
 * log.
 */
package com.honeywell.honeywellSLATE.network.jobs;

import com.honeywell.honeywellSLATE.network.ui.JobSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.driver.BDevice;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderBatchOpJob extends BToolBatchJob {

	// ----------------------------------------------
	// Operation
	// ----------------------------------------------

	public BBatchJobOpEnum getJobOp() {
		return (BBatchJobOpEnum) get(jobOp);
	}

	public void setJobOp(BBatchJobOpEnum v) {
		set(jobOp, v, null);
	}

	public static final Property jobOp = newProperty(Flags.READONLY, BBatchJobOpEnum.learnLogic, null);

	// ----------------------------------------------
	// Devices
	// ----------------------------------------------

	public BVector getDevList() {
		return (BVector) get(devList);
	}

	public void setDevList(BVector v) {
		set(devList, v, null);
	}

	/**
	 * make adds one entry per device. getJobCount counts only BOrd children, and startJob indexes
	 * the property array with the same number, so the two line up only when every entry is a BOrd.
	 */
	public static final Property devList = newProperty(Flags.READONLY, new BVector(), null);
	
	// ----------------------------------------------
	// Child Job Type
	// ----------------------------------------------

	public String getChildJobType() {
		return getString(childJobType);
	}

	public void setChildJobType(String v) {
		setString(childJobType, v, null);
	}

	/**
	 * Holds the Type's string form; startJob turns it back with Sys.getType, both for the progress
	 * message and for the class the JobSubscriber collects.
	 */
	public static final Property childJobType = newProperty(Flags.READONLY, "", null);
	
	// ----------------------------------------------
	// Batch Job Name
	// ----------------------------------------------

	public String getBatchJobName() {
		return getString(batchJobName);
	}

	public void setBatchJobName(String v) {
		setString(batchJobName, v, null);
	}

	/**
	 * make sets this to the operation tag, and the base class single-instance check compares this
	 * name, so a second batch of the same operation throws in run.
	 */
	public static final Property batchJobName = newProperty(Flags.READONLY, "", null);
	
	// ----------------------------------------------
	// Network
	// ----------------------------------------------

	public String getNetwork() {
		return getString(network);
	}

	public void setNetwork(String v) {
		setString(network, v, null);
	}

	public static final Property network = newProperty(Flags.READONLY, "", null);
	
	// ----------------------------------------------
	// Map
	// ----------------------------------------------
	
	private HashMap job2DevMap;

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() {
		return TYPE;
	}

	public final static Type TYPE = Sys.loadType(BSpyderBatchOpJob.class);
	
	/**
	 * Helper used to create instances of this object
	 * @param operation 
	 * @param devList 
	 * @param childJobType 
	 * @param network 
	 */
	public static BSpyderBatchOpJob make(BBatchJobOpEnum operation, ArrayList devList, Type childJobType, String network){
		BSpyderBatchOpJob batchJob = new BSpyderBatchOpJob();
		batchJob.setJobOp(operation);
		batchJob.setChildJobType(childJobType.toString());
		
		BVector devVector = batchJob.getDevList();
		for(int index = 0; index < devList.size(); index++){
			// A null name lets the vector pick each slot name; each element is cast to BValue here
			// and later to BOrd in startJob.
			devVector.add(null, (BValue)devList.get(index), 1);
		}
		batchJob.setNetwork(network);
		// With abortOnFail false and failOnFail true, a failing device does not stop the batch,
		// but run throws batchJob.Failed once every device has been tried.
		batchJob.setAbortOnFail(false);
		batchJob.setBatchJobName(operation.getTag());
		batchJob.setDisposeJobs(true);
		// 2 is SERIAL_EXECUTION, so each device's child job runs to its end before the next
		// device's action is invoked.
		batchJob.setExecutionMechanism(2);
		batchJob.setFailOnFail(true);
		batchJob.setSingleInstance(true);
		// A zero dispose time makes run skip scheduling its own dispose, since it schedules one
		// only when the millis exceed 0.
		batchJob.setThisJobDisposeTime(BRelTime.make(0L));
		
		return batchJob;
	}
	
	

	// ----------------------------------------------
	// Abstract methods from BToolBatchJob class
	// ----------------------------------------------

	@Override
	protected int getJobCount() {
		int jobCount = 0;
		BVector devices = getDevList();
		Object[] objs = devices.getChildren(BOrd.class);
		if (objs != null) {
			jobCount = objs.length;
		}
		return jobCount;
	}

	@Override
	protected BJob startJob(int instance) {
		// A canceled batch runs the action on no further device.
		if (getJobState() == BJobState.canceling || getJobState() == BJobState.canceled)
			return null;
		Property prop = getDevList().getPropertiesArray()[instance];
		BOrd ord = (BOrd) (getDevList().get(prop));
		BDevice aDevice = (BDevice) ord.resolve().get();

		log().message("--------------------------------------------------------------------");
		log().message(BatchOperationConstants.composeMessage(Sys.getType(getChildJobType()), aDevice));
		JobSubscriber jobSubscriber = new JobSubscriber(Sys.getType(this.getChildJobType()).getTypeClass());
		jobSubscriber.subscribeToJobService();
		
		BJob[] collectedJobs;
		try {
			// A device with no action of this tag yields null, and the serial loop skips null and
			// moves on to the next device.
			Action action = aDevice.getAction(getJobOp().getTag());
			if (action == null) {
				return null;
			}

			try {
				// Only setModeToAuto gets a parameter built here, a component with batch set to
				// true; every other action gets its default parameter.
				if(action.getName().equalsIgnoreCase(BBatchJobOpEnum.setModeToAuto.getTag())) {
					BComponent batchParam = new BComponent();
					batchParam.add("batch",BBoolean.make(true));
					aDevice.invoke(action, batchParam);
				} else {
					aDevice.invoke(action, action.getParameterDefault());
				}
			} catch (Exception ex) {
				// failBatchJob only marks the state, and returning null lets the loop go on with
				// the remaining devices.
				log().failed("Failed on " + aDevice.getDisplayName(null), ex);
				failBatchJob();
				return null;
			}

			// Polls every 100 ms with no timeout until the action posts a job of the child
			// type, the batch is canceled, or the thread is interrupted.
			while (true) {
				collectedJobs = jobSubscriber.getCollectedJobs();
				if (collectedJobs != null && collectedJobs.length > 0)
					break;
				if (getJobState() == BJobState.canceling || getJobState() == BJobState.canceled)
					return null;
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					return null;
				}
			}
		} finally {
			jobSubscriber.unsubscribeAll();
		}

		// Only the first collected job is kept; it is mapped to its device and handed back for the
		// base class to watch.
		job2DevMap.put(collectedJobs[0], aDevice);
		return collectedJobs[0];
	}

	@Override
	public void jobCompleted(BJob job) {
		// The base class calls this before logging Success, Failed or Cancelled, so the child's
		// messages come first in the log.
		JobLogItem[] logItems = job.log().getItems();
		for (int index = 0; index < logItems.length; index++) {
			String logItem = logItems[index].getMessage();
			log().message(logItem);
		}
	}
	
	////////////////////////////////////////////////////////////////
	// Initialization
	////////////////////////////////////////////////////////////////
	
	private final void initFields() {
		job2DevMap = new HashMap();
	}
	
	public BSpyderBatchOpJob() {
		this.initFields();
	}

}

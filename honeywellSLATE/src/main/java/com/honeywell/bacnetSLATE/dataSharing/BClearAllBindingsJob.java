/*
 * Runs a job that clears the data-sharing bindings on each device named in a device list and logs
 * an outcome per device. run calls clearBindings, which resolves each entry of the list from the
 * link manager to a BBacnetDevice and hands it to clearBindigsAndUpdateLinks. That method asks the
 * device's binding utility to clear its bindings and turns the integer result into a lexicon
 * message and a log level. The shared isJobSuccess flag carries the outcome to success(), which
 * completes the job as canceled, failed or succeeded. run needs the manager and the device list
 * set by the two-argument constructor.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.util.Lexicon;

public class BClearAllBindingsJob
extends BBacnetDataSharingJob
{
 public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BClearAllBindingsJob.class);

 public javax.baja.sys.Type getType() { return TYPE; }

 /**
  * Script Job to clear bindings 
  */
 
 private BBacnetNetMgmt bacnetLinkManager;
 private BString bsDeviceList;
 /**
  * Shared outcome flag: initFields resets it to true, clearBindings and clearBindigsAndUpdateLinks
  * update it per device, and success() reads it to pick the final job state.
  */
 boolean isJobSuccess = true;
 
 public static final Lexicon lx = BBacnetSpyder.lx;
 
 /**
  * This method is called when a job is successfully queued. It should contain the code needed to perform the operation.
  */
 @Override
 public void run(Context cx)
 throws Exception
 {

  // Writing our logic directly in the run method of the Job

  try{

   // Progress starts at 10, clearBindings adds at most up to 80, and run then sets 90.
   setProgress(10);

   // Clear the bindings
   clearBindings();
   
   }
  catch(Throwable exception){
   // Failures are only printed and traced, so run still reaches the progress step and the UI
   // refresh below.
   exception.printStackTrace();
   BUtilityClass.LOG.trace("Clear All bindigs command failed");

  }

  setProgress(90);

  // Delay the job for half second (for UI to get the icons right.)
  Thread.sleep(500L);
  
  // The cast requires the link manager's parent to be a BBacnetNetwork.
  bacnetLinkManager.updateUIWithObsoleteLinkAlso(((BBacnetNetwork)bacnetLinkManager.getParent()));

 }

 
 public void clearBindings(){
	 
	ArrayList list   =  bacnetLinkManager.getSelectedDeviceList(bsDeviceList);
	if(list == null || list.isEmpty()){
		return;
	}
	else {
		
		int size = list.size();
		// This is the per-device share of 80, using integer division: 3 devices give 26 each, and
		// more than 80 devices give 0, so progress does not move.
		int progress = 80 / size;
		
		for(int index = 0; index < size; index++){
			
			// The string form of each list entry is used as an ord, resolved against the manager's
			// component space and cast to a device.
			String str =  list.get(index).toString();
			BOrd ord = BOrd.make(str);
			BBacnetDevice device =  (BBacnetDevice) ord.resolve(bacnetLinkManager.getComponentSpace()).get();
			
			BUtilityClass.LOG.trace("Clearing bindings on device:" + device.getName());
			// The &= keeps a false result from an earlier device.
			isJobSuccess &= clearBindigsAndUpdateLinks(device);
			
			// update progress
			if(!isCanceling() && (80 > getProgress() + progress)){
				setProgress(getProgress() + progress);
			}
		}
		
	}
		
 }
 
 /**
  * Sends a clear-bindings request to one device and logs the result; it returns the shared flag
  * after updating it.
  */
 public boolean clearBindigsAndUpdateLinks(BBacnetDevice recipient){
	 BBacnetBindingUtil bacnetBindingUtil;
	 
	 if(recipient == null)
		 return false;
	 
	 // A non-bindable device is skipped, and the flag is returned unchanged.
	 if(!LinkUtil.isBindableDevice(recipient)){
		 return isJobSuccess;
	 }
	 
	 BBoolean bBoolean = BBoolean.FALSE;

	 BInteger clearbindingsresult = BInteger.DEFAULT;
	 bacnetBindingUtil = LinkUtil.getBacnetBindingUtil(recipient);
	 if (bacnetBindingUtil == null)
		 return false;
	 
	 try{
		 // While the job is canceling, no request is sent and the flag stays as it was.
		 if(!isCanceling()){
   		 
		 	clearbindingsresult = bacnetBindingUtil.clearBindings();
		 	String deviceName = LinkUtil.getDeviceName(recipient);
   		 	String message = null;
   		 	
   		 	// Code 0 is logged at level 3, and codes 2 to 7 are logged at level 4, each with its
   		 	// own lexicon text; any other code leaves the flag unchanged.
   		 	switch (clearbindingsresult.getInt())
   		 	{
   		 	case 0:   		 		
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.success")).toString();  		 		
   		 		log().add(new JobLogItem(3,message));
   		 		isJobSuccess = true;
   		 		break;
   		 	case 2:
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.inuse")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	case 3:
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.offline")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	case 4: 
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.notinsync")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	case 5: 
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.nonspyder")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	case 6: 
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.brandcheck")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	case 7: 
   		 		message  = new StringBuffer().append(deviceName).append(' ').append(lx.getText("DataSharing.clearbindingjob.featurecheck")).toString();  		 		
   		 		log().add(new JobLogItem(4,message));
   		 		isJobSuccess = false;
   		 		break;
   		 	default:
   		 		break;
   		 	}
		 }
	 }
	 catch(RuntimeException ex)
	 {		
		 ex.printStackTrace();
	 }	 

	return isJobSuccess;
	 
 }
 
 /**
  * Cancellation takes priority, then a false isJobSuccess marks the job failed, and otherwise the
  * base success runs.
  */
 public void success()
 {
	 if (isCanceling())
	 {		 
		 log().failed("Job Canceled");
		 // if job is canceled, mark it as such
		 complete(BJobState.canceled);
		 
	 }
	 
	 else
		 
	 {
		 if(!isJobSuccess){
			 log().failed("Job Failed");
			 complete(BJobState.failed);
		 }
		 else
			 super.success();
	 }
 }

 private final void initFields()
 {
  isJobSuccess = true;
 }

 public BClearAllBindingsJob()
 {
  initFields();
 }
 /**
  * This is the constructor the job needs for run, since run reads both the manager and the device
  * list.
  */
 public BClearAllBindingsJob(BBacnetNetMgmt parentBacnetLinkManager, BString devices)
 {
  bacnetLinkManager = parentBacnetLinkManager;
  bsDeviceList  =  devices;
  initFields(); 
 }
}

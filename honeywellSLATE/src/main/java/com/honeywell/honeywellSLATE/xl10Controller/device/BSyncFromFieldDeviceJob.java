package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job class for doing Sync from Field Device
 */
public class BSyncFromFieldDeviceJob extends BSimpleJob
{

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BSyncFromFieldDeviceJob.class);

/**
 * @return the Fox type.
 */
public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
//   fields
////////////////////////////////////////////////////////////////

/**
 * Reference to ISpyderDevice interface
 */
private ISpyderDevice objDevice;

/**
 * Will store the job status
 */
private boolean isSyncFailed;

//////////////////////////////////////////////////////////////////
//Constructor
//////////////////////////////////////////////////////////////////

private final void initFields()
{
	objDevice = null;
	this.isSyncFailed=false;
}

public BSyncFromFieldDeviceJob() 
{
	initFields();
	objDevice =null;
}

/**
 * Sets the device to sync
 */
public void setDevice(ISpyderDevice iSpyderDevice)
{
	objDevice=iSpyderDevice;
}

/**
 * This method initiates sync from field device to database.
 */
public void run(Context cx) throws Exception
{

	// Without a device set through setDevice the job ends at once and success() reports it as
	// completed.
	if(null == objDevice)
		return;

	ObjectSubscriber objSubscriber = null;
	boolean bDeviceInUse = false;
	boolean bPropertyAdded = false;
	try
	{
		String sDeviceName = ((BComponent)objDevice).getName();
		setProgress(20);
		log().start("Synchronising parameters from field device '" + sDeviceName + '\'');
		if(!((IDeviceMode)objDevice).isCurrentModeEngineering())
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
		}
				
		// Adding check if download or sync operation is in progress.
		// The property is removed again in the finally block
		BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
		
		// Reserves the device for this tool; if it is already in use the sync aborts with
		// DeviceInUse. resetDeviceInUse in finally runs only when this job holds the
		// reservation.
		bDeviceInUse = ((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
		if(!bDeviceInUse)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "DeviceInUse");
		}
		
		// Make sure the control program is loaded
		try
		{
			// On failure the job returns; finally still resets device-in-use.
			BDeviceModeActions.loadControlProgram(objDevice, false);
		}
		catch(LocalizableRuntimeException ex)
		{
			String strError = ex.getLocalizedMessage();
			isSyncFailed=true;
			log().failed("Sync from field device failed - " + strError);
			return;
		}
		objSubscriber = new ObjectSubscriber();
		objSubscriber.subscribe((BApplicationLogic)((BComponent)objDevice).get("ControlProgram"));
		//adding property for download or sync operation
		BUtilityClass.addDownloadUploadProperty((BComponent)objDevice, "Sync Operation in progress");
		bPropertyAdded = true;
		setProgress(30);
		log().message("Checking License..");
		// Check License
		objDevice.preSpyderUpload();
		((ISpyderUpload)objDevice).setQuickUploadFlag(true);
		setProgress(40);
		// Actual sync process.
		log().message("Syncing parameters from controller..");
		BSpyderUploadUtility objSpyderUploadUtility = new BSpyderUploadUtility(objDevice);
		objSpyderUploadUtility.syncFromFieldDevice();
		objSpyderUploadUtility = null;
		setProgress(60);
		// Update the NCI values of the device
		log().message("Syncing NCI values from controller..");
		// Reads the NCI values and finishes the upload that preSpyderUpload started.
		objDevice.endSpyderUpload();
		setProgress(80);
		isSyncFailed = false;
		log().endSuccess("Sync Parameter success for device '" + sDeviceName + '\'');
	}
	catch(Exception ex)
	{
		isSyncFailed = true;
		log().message(ex.getMessage());
	}
	finally
	{
		if(bDeviceInUse)
			((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
		// Remove the download upload Operation property
		if(bPropertyAdded)
			BUtilityClass.removeDownloadUploadProperty((BComponent)objDevice);
		if(null!=objSubscriber)
			objSubscriber.unsubscribeAll();
	}

}

/* (non-Javadoc)
 * @see javax.baja.job.BSimpleJob#success()
 */
public void success()
{
	// A cancel request overrides the sync result.
	if (isCanceling())
	{
		log().failed("Job Canceled");
		complete(BJobState.canceled);
		return;
	}
	if(isSyncFailed)
	{
		log().failed("Job Failed");
		complete(BJobState.failed);
	}
	else
	    super.success();
}

// *******************************************************************************************************

public boolean isCanceling()
{
	boolean status = false;
	if (BJobState.canceling == getJobState())
		status = true;
	return status;
}

}

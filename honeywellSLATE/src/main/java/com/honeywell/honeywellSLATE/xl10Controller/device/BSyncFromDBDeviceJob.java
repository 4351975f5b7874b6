package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job class for doing Sync from Database Device
 */
public class BSyncFromDBDeviceJob extends BSimpleJob
{  

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BSyncFromDBDeviceJob.class);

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

/////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////

private final void initFields()
{
	this.objDevice=null;
	this.isSyncFailed=false;
}

public BSyncFromDBDeviceJob()
{
	initFields();
}

/**
 * Sets the device to sync
 */
public void setDevice(ISpyderDevice iSpyderDevice)
{
	objDevice=iSpyderDevice;
}

/**
 * This method initiates sync from database to device.
 */
public void run(Context cx) throws Exception
{
	// Without a device set through setDevice the job ends at once and success() reports it as
	// completed.
	if(null==objDevice)
		return;
	ObjectSubscriber objSubscriber = null;
	boolean isPropertyAdded = false;
	try
	{
		setProgress(20);
		log().start("Synchronising parameters from DB device '" + ((BComponent)objDevice).getName() + '\'');
		// Sync is only allowed in engineering mode; the exception is caught below and marks the
		// job failed.
		if(!((IDeviceMode)objDevice).isCurrentModeEngineering())
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
		}
		// Adding check if download or sync operation is in progress.
		// The property is removed again in the finally block
		BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
		//adding property for download or sync operation
		BUtilityClass.addDownloadUploadProperty((BComponent)objDevice, "Sync Operation in progress");
		isPropertyAdded = true;
		// Make sure the control program is loaded
		try
		{
			// If loading fails, the job logs the error and returns; the finally block still
			// removes the in-progress property.
			BDeviceModeActions.loadControlProgram(objDevice, false);
		}
		catch(LocalizableRuntimeException ex)
		{
			String strError = ex.getLocalizedMessage();
			isSyncFailed=true;
			log().failed("Sync from database device failed - " + strError);
			return;
		}
		objSubscriber = new ObjectSubscriber();
		// Keeps the control program subscribed for the rest of the sync; unsubscribeAll in finally
		// releases it.
		objSubscriber.subscribe((BApplicationLogic)((BComponent)objDevice).get("ControlProgram"));
		setProgress(40);
		// Sync the NCI values
		log().message("Synchronizing NCI values..");
		((ISpyderDownload)objDevice).updateNetworkConfigValues(false);
		// Update the device status
		objDevice.checkAndSetDeviceStatus();
		setProgress(90);
		// Reset here so success() sees the result of this run.
		isSyncFailed=false;
	}
	catch(Exception ex)
	{
		isSyncFailed=true;
		log().message(ex.getMessage());
	}
	finally
	{
		// Remove the download upload Operation property
		if(isPropertyAdded)
			BUtilityClass.removeDownloadUploadProperty((BComponent)objDevice);
		// The subscriber is null when the job failed before loading completed.
		if(null!=objSubscriber)
			objSubscriber.unsubscribeAll();
	}   

}

/* (non-Javadoc)
 * @see javax.baja.job.BSimpleJob#success()
 */
public void success()
{
	if (isCanceling())
	{
		log().failed("Job Canceled");
		complete(BJobState.canceled);
		return;
	}
	// A cancel request takes priority over the sync result.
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

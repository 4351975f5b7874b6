/*
 * Runs as a background job that reads a controller's application logic back into its device
 * component. setDevice must be called before the job runs. run checks the heap limit on a JACE and
 * requires engineering mode, then claims the device's in-use marker and drives the check, begin
 * and end upload calls while reporting progress. The outcome is kept in isLearnFailed, and
 * success() turns it into a canceled, failed or normal completion.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLearnLogicJob extends BSimpleJob
{

    public BLearnLogicJob()
    {
        init();
        objDevice = null;
    }

    public Type getType()
    {
        return TYPE;
    }

    public void setDevice(ISpyderDevice spyderdevice)
    {
        objDevice = spyderdevice;
    }

    public void run(Context context)
        throws Exception
    {
        // Without a device, run returns at once with isLearnFailed still false.
        if(objDevice == null)
            return;
		if ( objDevice.checkIfItsJace().getBoolean() && !BSpyderConfigurationService.getInstance(((BComponent) objDevice).getComponentSpace()).isHeapWithinConfiguredLimit().getBoolean())
		{
			isLearnFailed = true;
			log().failed(BUtilityClass.lx.get("HeapLimitReached"));
            return;
		}
        if(!((IDeviceMode)objDevice).isCurrentModeEngineering())
        {
            // Wrong-mode runs log a failure and set isLearnFailed, so success() completes the
            // job as failed.
            isLearnFailed = true;
            log().failed(BUtilityClass.lx.get("NonEngineeringModeError"));
            return;
        }
        // The ControlProgram stays subscribed for the whole upload, which keeps
        // unloadControlProgram, since it skips subscribed logic, from removing it mid-job.
        BApplicationLogic logic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
        ObjectSubscriber subscriber = new ObjectSubscriber();
        if(logic != null)
            subscriber.subscribe(logic);
        // resetInUse starts true, so when an UploadMenu slot exists and the claim block is
        // skipped, finally still clears the marker and the property. Inside the block it stays
        // false until checkAndSetDeviceInUse succeeds.
        boolean resetInUse = true;
        try
        {
            log().start((new StringBuffer()).append("Retrieving downloaded application from '").append(((BComponent)objDevice).getName()).append('\'').toString());
            setProgress(20);
            if(((BComponent)objDevice).get("UploadMenu") == null)
            {
                if(!objDevice.isDeviceOk().getBoolean())
                {
                    // resetInUse is cleared so the finally block does not reset an in-use marker this
                    // job never set.
                    resetInUse = false;
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "learnLogic.deviceState.offline");
                }
                resetInUse = false;
                BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);
                // When the claim is refused, DeviceInUse is thrown while resetInUse is false, so
                // finally leaves the existing marker alone.
                if(!((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER))
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "DeviceInUse");
                resetInUse = true;
                BUtilityClass.addDownloadUploadProperty((BComponent)objDevice, "Learn Logic in progress");
            }
            log().message("Checking license..");
            objDevice.checkSpyderUpload(subscriber);
            setProgress(50);
            log().message("Reading logic from controller..");
            objDevice.beginSpyderUpload(subscriber);
            setProgress(80);
            log().message("Reset device inUse..");
            objDevice.endSpyderUpload();
            setProgress(90);
            isLearnFailed = false;
        }
        catch(Exception exception)
        {
            isLearnFailed = true;
            log().failed(exception.getMessage());
            // The exception is rethrown after logging, so the job framework sees the failure as
            // well.
            throw exception;
        }
        finally
        {
            if(resetInUse)
            {
                BUtilityClass.removeDownloadUploadProperty((BComponent)objDevice);
                ((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
            }
            // The slot is read again, so whatever component it holds after the upload joins the
            // subscriber's set before unsubscribeAll releases every subscription made here.
            BApplicationLogic reloadedLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
            if(reloadedLogic != null)
                subscriber.subscribe(reloadedLogic);
            subscriber.unsubscribeAll();
        }
    }

    public void success()
    {
        // Canceling is tested before the failure flag, so a canceled job ends canceled even if the
        // upload also failed.
        if(isCanceling())
        {
            log().failed("Job Canceled");
            complete(BJobState.canceled);
            return;
        }
        if(isLearnFailed)
        {
            log().failed("Job Failed");
            complete(BJobState.failed);
            return;
        } else
        {
            super.success();
            return;
        }
    }

    public boolean isCanceling()
    {
        boolean canceling = false;
        if(getJobState() == BJobState.canceling)
            canceling = true;
        return canceling;
    }

    public static final Type TYPE;
    private ISpyderDevice objDevice;
    private boolean isLearnFailed;

    static 
    {
        TYPE=Sys.loadType(BLearnLogicJob.class);
    }

    private void init()
    {
        objDevice = null;
        isLearnFailed = false;
    }

}

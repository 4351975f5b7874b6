package com.honeywell.honeywellSLATE.xl10Controller.download;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BSpyderDownloadJob class extends from BSimpleJob class and runs
 * a download on a spyder device. It holds a reference
 * to the device and the download parameters.<p>
 * The logic is validated and compiled when required before it is
 * downloaded, and the download is retried on communication failure
 * as many times as configured.
 */
public class BSpyderDownloadJob
        extends BSimpleJob {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    /*@ $com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob(3860974598)1.0$ @*/

    /**
     * The <code>Type</code> of this class.
     *
     * @see javax.baja.sys.Type
     */
    public static final Type TYPE = Sys.loadType(BSpyderDownloadJob.class);

    /**
     * @return the <code>Type</code> from the type system
     *         using a fast look-up which avoids the Type.find() static method.
     * @see javax.baja.sys.Type#find()
     */
    public Type getType() {
        // Returns the cached TYPE, so no type-system lookup runs on each call.
        return TYPE;
    }

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/*
 * Fields
 */
    //holds the download parameter assigned to the job
    private BSpyderDownloadParameters downloadParameters;
    //holds the reference of the spyder object
    private ISpyderDownload device;
    //flag to indicate whether the job has failed.
    boolean isJobFailed;

    /**
     * @see javax.baja.job.BSimpleJob#run(javax.baja.sys.Context)
     */
    public void run(Context cx) throws Exception {
        // Only the outermost invocation, where the check has not yet been run by a caller, adds
        // the in-progress marker and runs the retry loop. A nested run leaves both to its caller.
        boolean setDownloadFlag = false;
        if(!device.isCheckDownloadInvoked())
            setDownloadFlag = true;

        if(setDownloadFlag) {
            try {
                // Throws when a download or upload marker is already on the device. The job then
                // fails at once and does not touch the marker that the other operation owns.
                BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
            }
            catch(Exception e) {
                isJobFailed = true;
                log().failed(BUtilityClass.lx.get("cannot.invoke.download.as.download.upload.property.is.present"));
                return;
            }
        }
        try {
            if(setDownloadFlag)
                BUtilityClass.addDownloadUploadProperty((BComponent)device, BUtilityClass.lx.get("download.initiated"));
            download();
            // The number of retries comes from the configuration service of this station. When it
            // is 0, only the first attempt runs.
            int noOfRetries = BSpyderConfigurationService.getInstance(((BComponent)device).getComponentSpace()).getDownloadRetries();
            int i = 1;
            while(setDownloadFlag && i <= noOfRetries) {
                // The device sets the retry flag only after a communication failure. Any other
                // result stops the loop.
                if(device.isRetryDownload()) {
                    device.setCheckDownloadInvoked(false);
                    log().message("Download retry - "+i+" started...");
                    download();
                }
                else {
                    break;
                }
                i++;
            }
            // The retry flag is cleared once more after the last attempt, so that the next job
            // does not start out looking like a retry.
            BSpyderDownloadUtility.removeRetryDownloadProp((BComponent)device);
        }
        finally {
            // Runs on every exit from the try, including a thrown exception, so the device is
            // never left marked busy. When the flag was not set, the marker was added by the
            // caller (the device's spyderDownload action), which leaves its removal to this job.
            BUtilityClass.removeDownloadUploadProperty((BComponent)device);
        }
    }

    /**
     * Runs one download attempt: the pre-download check, validation,
     * compilation when required and the download itself.
     */
    private final void download() {

    	
		// Clears any retry flag left by an earlier attempt, so that only a failure in this attempt
		// can request another.
		BSpyderDownloadUtility.removeRetryDownloadProp((BComponent)device);
		//check for firmware mismatch. If mismatch, then compilation is initiated.
		
		
		
    	int hwFWVersion = ((ISpyderDevice)device).getFwModelReadFromDevice();
    	int compileFwVal = ((ISpyderDevice)device).getCompiledFwModel();
    	
        // The logic must be compiled again when the device firmware is older than the firmware the
        // logic was compiled for. For example, a device model of 3 against a compiled model of 4
        // gives a mismatch.
        boolean mismatch =(hwFWVersion < compileFwVal)?true:false; 
        boolean fwVersionMatch = (hwFWVersion == compileFwVal)?true:false;
		

        //check for whether the application has been compiled or not.
        boolean mismatchCompFw = BSpyderCompileUtility.isLogicCompiled((ISpyderDevice)device);
        // Compilation is skipped only when the logic is already compiled and the device firmware
        // is not older.
        boolean compileReq = (mismatchCompFw && !mismatch)?false:true;
    
        // The flag is reset for each attempt, so a retry can succeed even though an earlier
        // attempt failed.
        isJobFailed = false;
        ObjectSubscriber objSubs = null;
        try {
            //checking whether spyder upload or download is already running or not.
            if(!device.isCheckDownloadInvoked())
                device.checkSpyderDownload();
        }
        catch(Exception e) {
            device.setCheckDownloadInvoked(false);
            isJobFailed = true;
            log().failed(e.getMessage());
            return;
        }
        //download starts here
        try {
            log().message("Download started on device - " + ((BComponent)device).getName());
            log().message("Pre-download check in progress");
            // The percentages only go up through the attempt: 20, 45, 55, 60, 80 and 100.
            progress(20);
            device.setUserOptionFullDownloadFlag(downloadParameters.getFullDownload());
/*
 * validation
 */
            try {
                //performing validation
                if (new BSpyderValidateUtility((ISpyderValidate) device).isValidationRequired()) {
                    log().message("Validating the logic");
                    // The last argument picks the validation mode: 3 when compilation is also
                    // needed, 1 when it is not, and 2 for the compile-only path when no validation
                    // is required.
                    if(compileReq)
                       BSpyderValidateUtility.validate((ISpyderValidate) device, false , this , 3);
                
                    else
                       BSpyderValidateUtility.validate((ISpyderValidate) device, false , this , 1);
                } else if(compileReq)
 					BSpyderValidateUtility.validate((ISpyderValidate) device, false , this , 2);
                	
                	
                // update validation result.
        		if (5 == getJobState().getOrdinal())
      			{
            		isJobFailed = true;
            		log().failed("Download failed due to validation error");
            		return;
          		 }
           		log().message("Validation success");
            }
            //if validation fails, then an exception is thrown. This exception is caught here and downlad
       		catch (LocalizableRuntimeException e)
       		{
           		// This branch also completes the job as failed directly, besides setting
           		// isJobFailed as the other failure branches do for success() to act on.
           		isJobFailed = true;
           		complete(BJobState.failed);
           		log().failed(e.getMessage());
           		log().failed("Download failed due to validation error");
           		return;
      		}

            progress(45);
    		//set the firmware mismatch flags
    		if(!fwVersionMatch){
            	((ISpyderDevice)device).setCompileStatusFlag(3);
            	((ISpyderDevice)device).setNiChangeFlag(true);
            	((ISpyderDevice)device).setControlNvRamFlag(true);
            }
    		
    		
/*
 * compilation
 */

			try {
                if (((ISpyderCompile)device).isCompileRequired())
                {
                    try {
                		// The control program has to be loaded before it can be compiled. A load
                		// error ends the attempt as failed.
                		BDeviceModeActions.loadControlProgram((ISpyderDevice)device, false);
                		
                	}
					catch (LocalizableRuntimeException e)
					{
						String msg = e.getLocalizedMessage();
						isJobFailed = true;
						log().failed(msg);
						return;
					}
				    progress(55);	                
                    BApplicationLogic appLogic = (BApplicationLogic)((BComponent)device).get("ControlProgram");
                    
                    // The logic stays subscribed while it compiles; the finally block unsubscribes
                    // it.
                    objSubs = new ObjectSubscriber();
                	objSubs.subscribe(appLogic, 0);
                    log().message("Compiling the logic");
                    ((ISpyderCompile)device).beginCompile(null,hwFWVersion,false);
                    log().message("Compilation success");
               		
                }
            }
			catch (LocalizableRuntimeException e)
			{
				isJobFailed = true;
				log().failed("Download failed due to compilation error");
				return;
			}
            progress(60);
            /*
             * downlaod
             */
            try {
                device.beginSpyderDownload();
                progress(80);
                device.endSpyderDownload();
                progress(100);
            }
            catch(Exception e) {
                log().failed(e.getMessage());
                isJobFailed = true;
                return;
            }
        }
        catch(Exception e) {
            log().failed(e.getMessage());
            isJobFailed = true;
            return;
        }
        finally {
            // This flag is cleared on every path, so the next attempt or job runs the device check
            // again.
            device.setCheckDownloadInvoked(false);
            if(!isJobFailed) {
                log().message("Download ended on device - " + ((BComponent)device).getName());
                }
                else {
                    // The extra communication message is logged only when the device asked for a
                    // retry.
                    if(device.isRetryDownload()) {
                        log().failed(new StringBuffer("Download Failed on device '").append(((BComponent)device).getName()).append("' due to communication failure ").toString());
                    }
                    log().failed(new StringBuffer("Download Failed on device - ").append(((BComponent)device).getName()).toString());
                }
            //Adding and removing Download uploadProgress property is handled in the caller.

            if (objSubs != null)
			    	objSubs.unsubscribeAll();
        }

    }//end of downlaod()

    /**
     * This method completes the job as canceled, failed or successful.
     */
    public void success() {
            // A cancel request takes priority over the failure flag.
            if (getJobState() == BJobState.canceling) {
                log().failed("Job Canceled");
                complete(BJobState.canceled);
                return;
            }
            if(this.isJobFailed)
            {
                complete(BJobState.failed);
            }
            else {
                super.success();
            }
    }//end of success()

    /**
     * Field initializer method
     */
    private final void initFields() {
        this.downloadParameters = null;
        this.device = null;
        this.isJobFailed = false;

    }//end of initFields()

    /**
     * Default constructor
     */
    public BSpyderDownloadJob() {
        initFields();
    }
    /**
     * Constructor with the device and the download parameters
     */
    public BSpyderDownloadJob(ISpyderDownload device, BSpyderDownloadParameters dwParam) {
        initFields();
        this.device = device;
        this.downloadParameters = dwParam;
    }

}//end of class BSpyderDownloadJob

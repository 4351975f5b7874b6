/*
 * Validates a device's control program and reports the outcome in a job log. checkAndValidate
 * marks the device as busy, then the private validate loads the program and swaps in the validator
 * that matches the controller model's factory. It runs validateLogic and optional warnings,
 * refreshes the resource manager, and passes the validator's logger to handleLogger, which writes
 * the report through updatejobLog. Exceptions raised while validating are caught inside validate
 * and, when a job exists, logged to it and mark it failed. The instance side keeps one device for
 * isValidationRequired and submits a BValidationJob from doValidate.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.job.ICancelableJob;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import java.util.Iterator;
import java.util.Map;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

public class BSpyderValidateUtility extends BObject
{

    public boolean isValidationRequired()
    {
        // Returns true only when the device's validate status is 2 or 1: status 1 fails the first
        // test, then matches nTemp and falls through to true; status 0 returns false.
        if (2 != device.getValidateStatus())
        {
            int nTemp = 1;
            if (nTemp != device.getValidateStatus())
                return false;
        }
        return true;
    }

    public static void updateResourceManager(BIMacro logic)
    {
        // Passes the macro's full block list to its validator, so the resource manager is rebuilt
        // from the logic as it is now.
        IValidator validator = logic.getResourceManagerObject().getValidator();
        validator.initializeResourceManager(logic,logic.getListOfBlocksInLogic());
    }

    public static BLonSpyderLogger validate(ISpyderValidate device, boolean generateWarnings,
            BJob job, int isDownload)
    {
        return validate(device, generateWarnings, job, false ,isDownload);
    }

    /**
     * The device is marked with a busy property before validating and unmarked in finally, so
     * other transfers can see validation is running.
     */
    public static BLonSpyderLogger checkAndValidate(ISpyderValidate device, boolean generateWarnings,
            BJob job, boolean updateLogger,int isDownload)
    {
        // Tracks whether this call added the busy property, so finally removes it only when it was
        // really set.
        boolean isDownloadProperySet = false;
        BLonSpyderLogger spyderLogger = null;
        try
        {
            BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
            BUtilityClass.addDownloadUploadProperty((BComponent)device, "Validation in progress");
            isDownloadProperySet = true;
            spyderLogger = validate(device, generateWarnings, job, updateLogger,isDownload);
        }
        catch (LocalizableRuntimeException e)
        {
            // A LocalizableRuntimeException from the busy check, the marking or the validation
            // fails the job with its message; without a job it is silently dropped.
            if (job != null)
            {
                job.log().failed(e.getMessage());
                job.complete(BJobState.failed);
            }
        }
        finally
        {
            // When the caller did not ask to keep the logger, its memory is released and null is
            // returned.
            if (spyderLogger != null && !updateLogger)
            {
                spyderLogger.cleanUpMemory();
                spyderLogger = null;
            }
            if (isDownloadProperySet)
                BUtilityClass.removeDownloadUploadProperty((BComponent)device);
        }
        return spyderLogger;
    }

    public static BLonSpyderLogger checkAndValidate(ISpyderValidate device, boolean generateWarnings,
            BJob job, int isDownload)
    {
        return checkAndValidate(device, generateWarnings, job, false ,isDownload);
    }

    /**
     * Runs one validation pass, and the finally block undoes its side effects on every path,
     * including the early return after a cancel.
     */
    private static final BLonSpyderLogger validate(ISpyderValidate device, boolean generateWarnings,
            BJob job, boolean updateLogger ,int isDownload)
    {
        IValidator validator 				= null;
        BLonSpyderLogger spyderLogger 		= null;
        BApplicationLogic controlLogic 		= null;
        ObjectSubscriber objectSubscriber 	= null;
        boolean	oldManualLogicModifiedFlag 	= false;
        boolean oldglobalLogicModifiedFlag = false;
        try
        {
        	// The device's mode and model are checked and its control program loaded before the
        	// "ControlProgram" child is read, because that child is needed below.
        	BUtilityClass.verifyModeAndModelOfDevice((ISpyderDevice)device);
            BDeviceModeActions.loadControlProgram((ISpyderDevice)device, false);

        	controlLogic = (BApplicationLogic)((BComponent)device).get("ControlProgram");
        	objectSubscriber  =new ObjectSubscriber();
    		// The subscription keeps the program's components subscribed during validation and is
    		// released in finally.
    		objectSubscriber.subscribe(controlLogic);
        	
            // A missing resource manager is restored first, since the validator is read from it.
            if(controlLogic.getResourceManagerObject() == null)
            {
            	BApplicationManager.restoreResourceManager(controlLogic);
            }
            
            // -1 marks a global modification, 1 a manual one
            oldglobalLogicModifiedFlag = true ? controlLogic.getModifiedFlag() == -1 : false;
            
            // Both flags are captured before validation so finally can restore them: -1 sets the
            // global flag and 1 the manual flag; 0 sets neither.
            oldManualLogicModifiedFlag = true ? controlLogic.getModifiedFlag() == 1 : false;
            
            String trioModel = controlLogic.getControllerModel();

            //Set logger and validator
            validator = controlLogic.getResourceManagerObject().getValidator();
            
            IValidator modelFactoryValidator = BUtilityClass.getModelFactoryReference(trioModel).getValidator();
            // Validator types are compared by type name, and the stored validator is replaced by
            // the model factory's one when the names differ.
            if(!validator.getType().getTypeName().equals(modelFactoryValidator.getType().getTypeName()))
            	controlLogic.getResourceManagerObject().setValidator(modelFactoryValidator);
            
            // Re-read after the possible swap so the steps below use the validator now stored on
            // the resource manager.
            validator = controlLogic.getResourceManagerObject().getValidator();
            validator.setOldModel(trioModel);
            
            /*
             *FirmwareModel is obtained from the Device alone
             */
            int firmwareModelVersion = ((ISpyderDevice)device).getFwModelReadFromDevice();
            
            if (job instanceof ICancelableJob)
            {
            	ICancelableJob cancelableJob = (ICancelableJob) job;
            	job.setProgress(30);
            	// The firmware model version read from the device is passed on, and progress moves
            	// from 30 to 70 around the main check.
            	validator.validateLogic(controlLogic, trioModel, cancelableJob, isDownload,firmwareModelVersion);
            	job.setProgress(70);
                // is job canceled?
                if (cancelableJob.isJobCanceled())
                {
                    // After a cancel, the logger is still collected and reported, but warnings,
                    // the resource manager update and endValidate are skipped.
                    job.setProgress(90);
                    spyderLogger = handleLogger(device, validator, job, updateLogger);
                    job.setProgress(95);
                    return spyderLogger;
                }
            }
            else
            {
            	validator.validateLogic(controlLogic, trioModel, null, isDownload,firmwareModelVersion);
            }

            if(generateWarnings)
            	validator.generateWarnings(controlLogic, trioModel);
            // Runs after validation and warnings so the counters reflect the validated logic, and
            // before endValidate.
            updateResourceManager(controlLogic);
            validator.endValidate(controlLogic);
            spyderLogger = handleLogger(device, validator, job, updateLogger);
            // A logger with at least one error fails the job; warnings alone leave the job state
            // as it was.
            if(spyderLogger != null && job != null)
            {
            	if(spyderLogger.getErrorsMap().size()>0)
            	{
            		job.complete(BJobState.failed);
            	}
            }
        }
        catch (ActionInvokeException aex)
        {
            Throwable cause = aex.getCause();
            // The localized message is used only when the cause is a LocalizableRuntimeException
            // and a job exists; otherwise the stack trace is printed and the job, if any, gets the
            // wrapper's message.
            if (cause instanceof LocalizableRuntimeException && job != null)
            {
                LocalizableRuntimeException exception  = (LocalizableRuntimeException) cause;

                job.log().failed(exception.getLocalizedMessage());
                job.complete(BJobState.failed);
            }
            else
            {
                aex.printStackTrace();
                if (job != null)
                {
                    job.log().failed(aex.getMessage());
                    job.complete(BJobState.failed);
                }
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            if (job != null)
            {
                job.log().failed(e.getMessage());
                job.complete(BJobState.failed);
            }
        }
        finally
        {
            if (controlLogic != null)
            {
        		// Validation may change the modified flag, so it is put back: an original 0 ends
        		// as 0, an original -1 is first cleared to 0 and then set to -1, and an original 1
        		// is left untouched.
        		if(!oldManualLogicModifiedFlag)
        			controlLogic.setModifiedFlag(0);
            		
        		if(oldglobalLogicModifiedFlag)
        			controlLogic.setModifiedFlag(-1);
	
            }
            if(null!=objectSubscriber)
				objectSubscriber.unsubscribeAll();
            // Same release rule as in checkAndValidate: without updateLogger the logger's memory
            // is freed.
            if (spyderLogger != null && !updateLogger)
            {
                spyderLogger.cleanUpMemory();
                spyderLogger = null;
            }
            if (validator != null)
            {
            	// The validator is cleaned up after every pass, whether it succeeded, failed or
            	// was canceled.
            	validator.cleanUp();
            }
        }
        return spyderLogger;
    }

    private final static boolean hasErrorsOrWarnings(BLonSpyderLogger spyderLogger)
    {
        // Returns true if any of the six logger maps holds an entry, so a report is written even
        // when it contains only warnings, unused blocks or duplicate names.
        if (spyderLogger.getErrorsMap().size() != 0 || 
        		spyderLogger.getWarningsMap().size() != 0 
        		|| spyderLogger.getInvalidPointsMap().size() != 0
        		||spyderLogger.getInvalidLinksKnobsMap().size() != 0 
        		|| spyderLogger.getUnusedBlocksMap().size() != 0
        		|| spyderLogger.getDuplicateNamesMap().size() != 0)
        {
            //Errors or warnings exist
            return true;
        }
        else
        {
            return false;
        }
    }

    private final static BLonSpyderLogger handleLogger(ISpyderValidate device, IValidator validator, BJob job, boolean updateLogger)
    {
        BLonSpyderLogger spyderLogger = validator.getLogger();
    	BLonSpyderLogger retLogger = null;
        // Returns null when there is nothing to report, so callers get a logger only for a run
        // that has findings.
        if(hasErrorsOrWarnings(spyderLogger))
        {
            // updateLoggers runs only on request, before the job log is written.
            if (updateLogger)
            {
                spyderLogger.updateLoggers();
            }
            retLogger = spyderLogger;
            if (job != null)
            	updatejobLog(spyderLogger, job, (BComponent)device);
        }

        return retLogger;
    }

    private final static void updatejobLog(BLonSpyderLogger logger, BJob job, BComponent device)
    {
        JobLog log = job.log();
        
        // The counts in the summary line cover only the error and warning maps; a null map counts
        // as 0, so 2 errors and no warning map give "There are 2 error(s) and 0 warning(s) in the
        // logic".
        int errCount = 0;
        int warnCount = 0;
        
        Map errorMap = logger.getErrorsMap();
        Map warningMap = logger.getWarningsMap();
        
        if(errorMap != null)
        	errCount = errorMap.size();
        
        if(warningMap != null)
        	warnCount = warningMap.size();
        
        StringBuffer sb = new StringBuffer();
        sb.append("Validation Report for Device '");
        sb.append(device.getName());
        sb.append('\'');
        log.message(sb.toString());
        
        sb = null;
        sb = new StringBuffer();
        sb.append("There are ");
        sb.append(errCount);
        sb.append(" error(s) and ");
        sb.append(warnCount);
        sb.append(" warning(s) in the logic");
        log.message(sb.toString());
        
        // Error entries go under a header logged as failed; the other sections that follow use
        // plain messages.
        if (errorMap != null && errorMap.size() > 0)
        {
            try
            {
                log.failed("Error details:- ");
                // Keys and values are walked in lockstep, which relies on the two views of one
                // unchanged map visiting entries in the same order.
                Iterator it = errorMap.keySet().iterator();
                Iterator vit = errorMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value = (BFormat)vit.next();
                    // A key that is not a String or a value that is not a BFormat throws
                    // ClassCastException, which ends this section quietly but keeps the items
                    // already added.
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }
            catch(Exception ex)
            {
            	//ignore
            }
        }
        
        // The sections follow in a fixed order: invalid points, invalid links and knobs, duplicate
        // network object names, warnings, then unused blocks; empty or null maps are skipped.
        Map invalidPointsErrorMap = logger.getInvalidPointsMap();
        if(invalidPointsErrorMap!=null && invalidPointsErrorMap.size()>0)
        {
            try
            {
                log.message("Invalid Point(s):- ");
                Iterator it = invalidPointsErrorMap.keySet().iterator();
                Iterator vit = invalidPointsErrorMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value = (BFormat)vit.next();
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }
            catch(Exception ex)
            {
            	//ignore
            }
        
        }
        
        Map invalidLinksKnobsErrorMap = logger.getInvalidLinksKnobsMap();
        if(invalidLinksKnobsErrorMap!=null && invalidLinksKnobsErrorMap.size()>0)
        {
            try
            {
                log.message("Invalid link(s) and knob(s):- ");
                Iterator it = invalidLinksKnobsErrorMap.keySet().iterator();
                Iterator vit = invalidLinksKnobsErrorMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value = (BFormat)vit.next();
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }
            catch(Exception ex)
            {
            	//ignore
            }
        
        }
        
        Map duplicateNamesErrorMap = logger.getDuplicateNamesMap();
        if(duplicateNamesErrorMap!=null && duplicateNamesErrorMap.size()>0)
        {
            try
            {
                log.message("Duplicate Network object name(s):- ");
                Iterator it = duplicateNamesErrorMap.keySet().iterator();
                Iterator vit = duplicateNamesErrorMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value = (BFormat)vit.next();
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }
            catch(Exception ex)
            {
            	//ignore
            }
        }
        
        if (warningMap != null && warningMap.size() > 0)
        {
            try
            {
                log.message("Warnings details:- ");
                Iterator it = warningMap.keySet().iterator();
                Iterator vit = warningMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value =(BFormat)vit.next();
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }
            catch(Exception ex)
            {
            	//ignore
            }
        }
        
        Map unusedBlocksMap = logger.getUnusedBlocksMap();
        if (unusedBlocksMap != null && unusedBlocksMap.size() > 0)
        {
            try
            {
                log.message("Unused block(s):- ");
                Iterator it = unusedBlocksMap.keySet().iterator();
                Iterator vit = unusedBlocksMap.values().iterator();
                int cnt = 0;
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    BFormat value =(BFormat)vit.next();
                    log.add(new JobLogItem(0, key, value.toString()));
                    cnt++;
                }
            }

            catch(Exception ex)
            {
                //ignore
            }
        }
        
        // The closing line repeats the device name so each report is framed by a start and an end
        // line.
        sb = null;
        sb = new StringBuffer();
        sb.append("End of Validation Report for Device '");
        sb.append(device.getName());
        sb.append('\'');
        log.message(sb.toString());
    }
    
    public BSpyderValidateUtility(ISpyderValidate validate)
    {
        // Stores the device whose validate status isValidationRequired reads.
        clearDevice();
        device = validate;
    }

    public BOrd doValidate(final ISpyderValidate validate,BSpyderValidationParameters params) {
		BSpyderConfigurationService networkService =null;
		
		// The configuration service is looked up only for a device that is not loaded, and its
		// validate-for-warnings setting then overrides the caller's params.
		if(!((ISpyderDevice)validate).isLoaded())
		{
			networkService = BSpyderConfigurationService.getInstance(((BComponent)validate).getComponentSpace());
		}
		
		if(null!=networkService)
		{
			boolean showWarning=networkService.getValidateForWarnings();
			params.setGenerateWarnings(showWarning);
		}
    	
    	BValidationJob job = new BValidationJob(validate, params);
    	job.submit(null);
    	// A loaded device is answered with the job's navigation ord, any other with its slot path
    	// ord.
    	if (((ISpyderDevice)validate).isLoaded())
    		return job.getNavOrd();
    	else
    		return job.getSlotPathOrd();
    }  	

    private final void clearDevice()
    {
        device = null;
    }

    private ISpyderValidate  device;
    public static final Type TYPE = Sys.loadType(BSpyderValidateUtility.class);
    public Type getType()
    {
        return TYPE;
    }

}

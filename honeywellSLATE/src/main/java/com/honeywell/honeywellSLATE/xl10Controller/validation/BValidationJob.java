package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.job.ICancelableJob;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Job that runs validation on a spyder device.
 *
 */
public class BValidationJob
  extends BSimpleJob
  implements ICancelableJob
{	
	public static final Type TYPE = Sys.loadType(BValidationJob.class);
	
	/**
	 * Set only by the two-argument constructor; run() needs both fields, so a job built with the
	 * default constructor fails there.
	 */
	private ISpyderValidate device;
	private BSpyderValidationParameters spyderValidationParams;

	// ----------- Constructors-----------//

	/*
	 * This is default constructor.
	 */
	public BValidationJob()
	{
	}

	/**
	 * This Constructor shall be used for spyders
	 */
	public BValidationJob(ISpyderValidate device, BSpyderValidationParameters spyderValidationParams)
	{
		this.device = device;
		this.spyderValidationParams = spyderValidationParams;
	}

	/*
	 * Returns type handle for this component.
	 */
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Get the spyder logger stored in the "sLog" slot.
	 */
	public BLonSpyderLogger getSpyderLogger()
	{
		// Returns null when no logger has been added.
		return (BLonSpyderLogger)get("sLog");
	}

	public void addSpyderLogger(BLonSpyderLogger logger)
	{
		// Only the first logger is kept; a second call while "sLog" is filled does nothing.
		if(get("sLog")==null)
			add("sLog", logger);
	}

	public void removeSpyderLogger()
	{
		if(get("sLog")!=null)
			remove("sLog");
	}

	/* Runs the validation on the device and logs its outcome */
	public void run(Context cx)  throws Exception
	{
		log().message("Validation started on device - " + ((BComponent) device).getName());
		try
		{
			log().message("Validation in progress...");
			// The device is cast to ISpyderDevice and BComponent throughout, so any
			// ISpyderValidate passed in must also be both, or this method throws
			// ClassCastException.
			int compiledFwModel = ((ISpyderDevice) device).getCompiledFwModel();
			if(((ISpyderDevice) device).getSpyderModels().hasMultipleFwModels(((ISpyderDevice) device).getControllerModel()))
				log().message(BUtilityClass.lx.getText("ValidatedAgainst.firmwareModel") + compiledFwModel);
			if(spyderValidationParams.getUpdateLogger())
			{
				setProgress(10);
				// The extra true argument selects the overload that returns a logger; it may
				// return null, in which case no logger is stored and progress stays at 10.
				BLonSpyderLogger logger = BSpyderValidateUtility.checkAndValidate(device, spyderValidationParams.getGenerateWarnings(), this, true, IValidator.VALIDATE_ONLY);
				if(logger!=null)
				{
					// A copy is added rather than the returned logger itself, so the job's "sLog"
					// slot holds its own instance.
					addSpyderLogger((BLonSpyderLogger)logger.newCopy());
					setProgress(100);
				}
			}
			else
			{
				BSpyderValidateUtility.checkAndValidate(device, spyderValidationParams.getGenerateWarnings(), this, IValidator.VALIDATE_ONLY);
				setProgress(100);
			}
		}
		finally
		{
			// job state ordinals: 2 = canceling, 5 = failed
			if(5 == getJobState().getOrdinal())
				log().failed("Validation Failed on device - " + ((BComponent) device).getName());
			else if(2 == getJobState().getOrdinal())
				log().message("Validation canceled on device - " + ((BComponent) device).getName());
			else log().message("Validation ended on device - " + ((BComponent) device).getName());
		}
	
	}
	
	/*
	 * Override the success() method so as to return a failed or canceled JobState when applicable.
	 */
	public void success()
	{
		// job state ordinals: 2 = canceling, 3 = canceled, 5 = failed
		if(5 == getJobState().getOrdinal())
			complete(BJobState.failed);
		else if(3 == getJobState().getOrdinal() || 2 == getJobState().getOrdinal())
			complete(BJobState.canceled);
		else super.success();
	}

	public boolean isJobCanceled()
	{
		// Counts both canceling and canceled as canceled, so the validation can stop while
		// cancellation is still in progress.
		boolean isCancelled = false;
		// job state ordinals: 2 = canceling, 3 = canceled
		if(2 == getJobState().getOrdinal() || 3 == getJobState().getOrdinal())
		{
			isCancelled = true;
		}
		return isCancelled;
	}

}

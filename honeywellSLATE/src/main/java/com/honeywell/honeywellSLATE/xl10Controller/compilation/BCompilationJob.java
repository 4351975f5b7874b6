/*
 * Runs device compilation as a job. compile verifies the application, marks the device with a
 * download/upload property, validates if needed, then either stops early when nothing needs
 * compiling or loads the control program and hands over to the device's beginCompile while the
 * program is subscribed. Failures are logged and recorded in isJobFailed, which success later
 * reads to finish the job as failed, canceled or successful; the marker property is removed on
 * every exit once it has been added.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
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
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompilationJob extends BSimpleJob {

    /**
     * Defaults to false and is set true only when validation fails, either through the job state
     * or through a thrown validation exception.
     */
    public static final Property hasErrors = newProperty(0, false, null);

    public boolean getHasErrors() {
        return getBoolean(hasErrors);
    }

    public void setHasErrors(boolean v) {
        setBoolean(hasErrors, v, null);
    }

    /* Baja Defined */
    public static final Type TYPE = Sys.loadType(BCompilationJob.class);

    public Type getType() {
        return TYPE;
    }

    public void run(Context context) throws Exception {
        log().message("Compilation started on device - " + ((BComponent) device).getName());
        compile(-1);
    }

    public void compile() throws Exception {
        // run and this overload both pass -1 as the compile flag.
        compile(-1);
    }

    public void compile(int compileFlag) throws Exception {

        // Verification comes before the marker property is added, so its early return needs no
        // cleanup from the outer finally.
        try {
            BUtilityClass.verifyApplication((ISpyderDevice) device);
        } catch (Exception e) {
            log().failed(e.getMessage());
            isJobFailed = true;
            return;
        }
        try {
            try {
                BUtilityClass.addDownloadUploadProperty((BComponent) device, BUtilityClass.lx.get("compilation.initiated"));
                BSpyderValidateUtility objValidate = new BSpyderValidateUtility((ISpyderValidate) device);
                if (objValidate.isValidationRequired()) {
                    // This job is passed to validation, and its state is what the following check
                    // reads to detect failure.
                    BSpyderValidateUtility.validate((ISpyderValidate) device, false, this, 1);
                }
                // job state ordinal 5 indicates the validation failed
                if (5 == this.getJobState().getOrdinal()) {
                    setHasErrors(true);
                    isJobFailed = true;
                    log().failed(BUtilityClass.lx.get("Compile.validationFailed"));
                    return;

                }
            } catch (LocalizableRuntimeException ex) {
                setHasErrors(true);
                isJobFailed = true;
                log().failed(BUtilityClass.lx.get("Compile.validationFailed"));
                return;

            }

            // Forcing writes status flag 3 before the check below, which also passes on
            // isForceCompile itself.
            if (isForceCompile) {
                ((ISpyderDevice) device).setCompileStatusFlag(3);
            }
            // When the device reports no compile needed and nothing forces one, the job ends
            // without loading the program or moving progress.
            if (!(device.isCompileRequired() || isForceCompile)) {
                log().success("Compilation success");
                return;
            }
            progress(30);

            try {
                BDeviceModeActions.loadControlProgram((ISpyderDevice) device, false);
            } catch (LocalizableRuntimeException e) {

                log().failed(e.getLocalizedMessage());
                isJobFailed = true;
                return;
            }

            BApplicationLogic program = (BApplicationLogic) ((BComponent) device).get("ControlProgram");
            ObjectSubscriber objectSubscriber = new ObjectSubscriber();
            // The program stays subscribed only around beginCompile; the finally releases it
            // whether or not compilation throws.
            objectSubscriber.subscribe(program, 0);
            try {
                device.beginCompile(this, compileFlag, isForceCompile);
            } catch (Exception e) {
                log().failed(e.getMessage());
                isJobFailed = true;
            } finally {
                // An exception from beginCompile is caught above, so the job still reaches
                // progress 100 and reports the failure through isJobFailed.
                if (!isJobFailed) {
                    log().message("Compilation ended on device - " + ((BComponent) device).getName());
                } else {
                    log().failed("Compilation failed on device - " + ((BComponent) device).getName());
                }
                objectSubscriber.unsubscribeAll();
            }
            setProgress(100);
        } finally {
            BUtilityClass.removeDownloadUploadProperty((BComponent) device);
        }
    }

    /**
     * If the job is canceling, completes it with a cancel message. Once you
     * have finished your work logic, call this method to take care of necessary
     * state changes. If canceled, it logs a failure and terminates job as
     * canceled; if the job failed, it completes the job as failed.
     */
    public void success() {

        // isJobFailed is only set by compile, so this must run after compile for a failure to be
        // reported.
        if (getJobState() == BJobState.canceling) {
            log().failed("Job Canceled");
            complete(BJobState.canceled);
        } else if (isJobFailed) {
            complete(BJobState.failed);
        } else {
            super.success();
        }

    }

    private ISpyderCompile device;
    private boolean isForceCompile;

    /**
     * Stays true once set, so a later compile call on the same job still ends as failed.
     */
    boolean isJobFailed;

    /**
     * Leaves device null and isForceCompile false.
     */
    public BCompilationJob() {

    }

    public BCompilationJob(ISpyderCompile device, boolean isForceCompile) {
        this.device = device;
        this.isForceCompile = isForceCompile;
    }
}

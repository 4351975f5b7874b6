/*
 * Runs a build of a device and reports the outcome to the user through the progress worker and
 * dialogs. compileWorker first starts the device's compile job, resolves its ord to a
 * BCompilationJob and blocks until the job finishes. For the BacnetSpyder type only, it then runs
 * a second workbench compile and reads the device's error and warning flags. It checks the job's
 * error flag, then its state. On success it moves SlateDeviceInfo.xml from the station's shared
 * slate bin folder into the Niagara home Slate bin folder. Any exception ends in the same error
 * dialog and a forced close of the worker.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation.ui;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SlateDebug;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.File;

import javax.baja.file.BFileSystem;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

public class CompileUIUtility {
	public static void compileWorker(BSpyderProgressDialog.Worker worker, ISpyderCompile device, BWidget owner) {
		BCompilationJob compileJob	= null;
		// Always false here, so external running is turned off for the duration of the compile and
		// switched back on once the job has completed.
		boolean isOptimized = false;

		try {
			worker.updateProgress("Build System is in progress");
			
			((ISpyderDevice)device).setRunExternal(isOptimized);
			
			// The compile call returns an ord to the job rather than the job itself; it is
			// resolved against the device just below.
			BOrd ordJob = device.compile(BBoolean.make(true));
			
			try {
				// When there is no local station and the device is not loaded, the component space
				// is synced first so the job ord can be resolved; any exception from this step is
				// swallowed and resolution is still attempted.
				if(Sys.getStation() == null && !((ISpyderDevice)device).isLoaded())
					((BComponent) device).getComponentSpace().sync();
			}
			catch(Exception e) {	}	
			
			// If the ord resolves to something other than a BCompilationJob, the cast fails and
			// control goes to the outer catch.
			compileJob	= (BCompilationJob) ordJob.get((BComponent) device);
			// Wait till job completion
			BUtilityClass.waitUntilJobCompletion(compileJob, worker);

			// Set the fact the BajaScripts can run externally.
			((ISpyderDevice)device).setRunExternal(true);

			// Exact string match on the type spec, so subclasses or other device types skip the
			// second compile entirely.
			if(((BComponent) device).getType().getTypeSpec().toString().contentEquals("honeywellSLATEdevice:BacnetSpyder")) {
				((ISpyderDevice)device).setSlateCompilerErrors(false);
				((ISpyderDevice)device).setSlateCompilerWarnings(false);

				device.wbCompile(BBoolean.make(true), worker);

				// The flags were cleared before wbCompile, so only errors or warnings raised by
				// this run are seen; they are cleared again on every path out of this block.
				if (((ISpyderDevice)device).getSlateCompilerErrors()){
					SlateDebug.DebugOut( "Compile Slate Completed with Errors.");
					worker.updateProgress("Compile Slate Completed with Errors.");
					compileJob.setJobState(BJobState.failed);
					((ISpyderDevice)device).setSlateCompilerErrors(false);
					((ISpyderDevice)device).setSlateCompilerWarnings(false);
					// The job is marked failed first, and this exception lands in the outer catch,
					// which shows the generic error dialog and force-closes the worker.
					throw new LocalizableRuntimeException("honeywellSLATEtool", BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
				}
				if (((ISpyderDevice)device).getSlateCompilerWarnings()){
					SlateDebug.DebugOut("Compile Slate Completed with Warnings.");
					worker.updateProgress("Compile Slate Completed with Warnings.");
					// Warnings do not fail the build; the replaced StatusText is what the success
					// branch later shows to the user.
					compileJob.set("StatusText",BString.make("Build System Completed with Warnings"));
				}
				((ISpyderDevice)device).setSlateCompilerErrors(false);
				((ISpyderDevice)device).setSlateCompilerWarnings(false);
			}

			// Reported errors take precedence over a failed job state, so a job with both shows
			// only the error-report dialog.
			if(compileJob.getHasErrors()){
				worker.forceClose();
				worker.updateProgress("Build System Failed");
				BDialog.error(null,"Errors encountered while building system.  View error report by pressing 'Reports' button");
			} else if(BJobState.failed == compileJob.getJobState()){
				worker.updateProgress("Compile Job Failed.");
				BDialog.error(null,"Compile job failed.");
			} else { //Compilation successful.
				BValue bValStatus = compileJob.get("StatusText");
				String sStatus = bValStatus.toString();

			    // Move SlateDeviceInfo.xml file to SLATE\bin directory
				String sExternalToolPath=Sys.getNiagaraUserHome()+File.separator+"stations"
                + File.separator+ ((ISpyderDevice)device).getStationName().getString() + File.separator+"shared" +
                File.separator+"slate"+File.separator+"bin"+File.separator+"SlateDeviceInfo.xml";
				File file=new File(sExternalToolPath);
				String sExternalToolPathTo=Sys.getNiagaraHome()+File.separator+"Slate"+File.separator+"bin"+File.separator+"SlateDeviceInfo.xml";
				File fileTo=new File(sExternalToolPathTo);
                // Delete the existing target file.
                BFileSystem.INSTANCE.delete(BFileSystem.INSTANCE.localFileToPath(fileTo));
				System.out.println("From: "+BFileSystem.INSTANCE.localFileToPath(file).toString()+"|To: "+BFileSystem.INSTANCE.localFileToPath(fileTo).toString());
				BFileSystem.INSTANCE.move(BFileSystem.INSTANCE.localFileToPath(file), BFileSystem.INSTANCE.localFileToPath(fileTo));
				worker.updateProgress(sStatus);
				BDialog.message(null, sStatus);
			}
		}
		catch(Exception e) {
			// Catches failures from every step above, including the thrown compile-failure
			// exception and a failed file move after a successful build.
			e.printStackTrace();
			SlateDebug.DebugOut("Error: Exception encountered: " + e.getMessage());
			worker.updateProgress("Build System Failed");
			BDialog.error(null,"Errors encountered while building system.  View error report by pressing 'Reports' button");
			worker.forceClose();
		}
	}
	
	
	public static final Lexicon lx	= BUtilityClass.lx;
}

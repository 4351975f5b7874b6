/*
 * Runs a system build for a device from a progress-dialog worker and reports the result. The
 * compile returns a job ord, which is resolved against the device, waited on, and then sorted into
 * one of three outcomes. compI is also cast to ISpyderDevice and BComponent, so it must implement
 * both.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation.ui;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

public class CompileUIUtility
{
	public static final Lexicon lx = BUtilityClass.lx;
	public static void compileWorker(BSpyderProgressDialog.Worker worker, ISpyderCompile compI, BWidget w)
	{
		BCompilationJob job = null;
		try
		{
			worker.updateProgress("Build System is in progress");
			
			BOrd jobOrd = compI.compile(BBoolean.make(true));
			
			try
			{
				// With no local station, an unloaded device has its component space synced before
				// the job ord is resolved against it. Exceptions here are ignored, so the build is
				// still awaited.
				if(Sys.getStation() == null)
				{
					if(!((ISpyderDevice)compI).isLoaded())
					{
						((BComponent)compI).getComponentSpace().sync();					
					}
				}
				
			} catch (Exception e) {}
			
			job = (BCompilationJob) jobOrd.get((BComponent) compI);
			
			BUtilityClass.waitUntilJobCompletion(job,worker);
			
			if(job.getHasErrors())
			{
				// Only this branch closes the dialog before the message; a failed job state below
				// leaves it open.
				worker.forceClose();
				worker.updateProgress("Build System Failed");
				BDialog.error(null,"Errors encountered while building system.  View error report by pressing 'Reports' button");
				
			} else if (BJobState.failed==job.getJobState()) 
			{
				worker.updateProgress("Build System Failed");
				BDialog.error(null,"Errors encountered while building system.  View error report by pressing 'Reports' button");
				
			} else {
				// On success the job's StatusText slot is shown both as progress text and in a
				// message dialog.
				String txt = job.get("StatusText").toString();
				worker.updateProgress(txt);
				BDialog.message(null,txt);
			}
		} catch (Exception e)
		{
			// Any exception, including a failed cast or ord lookup, ends here.
			worker.updateProgress("Build System Failed");
			BDialog.error(null,"Errors encountered while building system.  View error report by pressing 'Reports' button");
			worker.forceClose();
		}
	}
}

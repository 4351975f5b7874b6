/*
 * Starts a download on a Spyder target and tracks it through a progress-dialog worker: the target
 * returns an ord to a job, which is resolved against the target and waited on until it is done.
 * Any failure closes the worker and shows an error dialog instead of the completion message.
 */
package com.honeywell.honeywellSLATE.xl10Controller.download.ui;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;

import javax.baja.naming.BOrd;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class DownloadUIUtility
{
	/**
	 * This method invokes an action with progress printing
	 * @param worker progress worker
	 * @param d download target
	 * @param t parent widget for error dialogs
	 * @param bpds downloadParameters
	 */

	public static void downloadWorker(BSpyderProgressDialog.Worker worker, ISpyderDownload d, BWidget t, BSpyderDownloadParameters bpds)
	{
		// Null parameters return before any progress text is shown, leaving the worker untouched.
		if (bpds == null) {
			return;
		}
		worker.updateProgress("Download in progress");

		BOrd job;
		try {
			job = d.spyderDownload(bpds);
			try {
				// Sync only when Sys.getStation() returns null; a failed sync is ignored so the
				// job lookup still runs.
				boolean isStation = Sys.getStation() == null;
				if (isStation)
				{
					((BComponent)d).getComponentSpace().sync();
				}
			} catch (Exception e) {
				// sync failure is ignored
			}

			BSpyderDownloadJob bSJob = (BSpyderDownloadJob) job.get((BComponent)d);
			BUtilityClass.waitUntilJobCompletion(bSJob, worker);//blocking call
		}
		catch (Exception e) {
			worker.forceClose();
			// For ActionInvokeException the dialog shows its cause's message rather than the
			// wrapper's own.
			if (e instanceof ActionInvokeException) {
				BDialog.error(t,"Download Failed",((Exception)e.getCause()).getMessage());
			} else {
				BDialog.error(t,"Download Failed",e.getMessage());
			}
			return;
		}
		worker.updateProgress("Download complete");
	}

}

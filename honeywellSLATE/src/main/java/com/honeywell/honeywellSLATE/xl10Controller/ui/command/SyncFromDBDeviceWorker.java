/*
 * Starts the database-to-wiresheet sync on the device and waits for the job it returns, then
 * reports completion.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;

class SyncFromDBDeviceWorker 
extends BSpyderProgressDialog.Worker
{
	private BComponent device;

	public void doCancel() 
	throws Exception
	{
	}

	public void doRun() throws Exception
	{
		updateProgress(new StringBuffer("Synchronizing parameters from DB '").append(device.getName()).append('\'').toString());
		// This call is outside the try, so its exceptions end the worker; failures while syncing
		// or waiting are only printed.
		BOrd orderOfAction = ((ISpyderDevice) device).syncFromDatabaseDeviceToWiresheet();
		try
		{
			device.getComponentSpace().sync();
			// A null ord means no job was started. The space is still synced.
			if (orderOfAction != null)
			{
				BUtilityClass.waitUntilJobCompletion((BJob)orderOfAction.get(device), this);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Also reached when the sync or the wait threw, because those exceptions are swallowed
		// above.
		updateProgress("Synchronized DB parameters");
	}


	private final void initFields() {this.device = null;}
	
	public SyncFromDBDeviceWorker(final ISpyderDevice device){initFields();this.device = (BComponent)device;}
}

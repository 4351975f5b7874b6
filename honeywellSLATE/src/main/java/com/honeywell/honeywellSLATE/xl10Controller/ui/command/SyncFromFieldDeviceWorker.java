/*
 * Progress-dialog worker that asks a Spyder device to copy its field-device parameters onto the
 * wiresheet and then syncs the device's component space. If the device returns a job ord, it waits
 * for that job before reporting completion. Cancelling does nothing.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;

class SyncFromFieldDeviceWorker extends BSpyderProgressDialog.Worker
{
	private BComponent device;
	
	public void doCancel()
		throws Exception
	{
	}

	public void doRun()
		throws Exception
	{
		updateProgress("Synchronising parameters from '"+ device.getName() +"'");
		BOrd oDevice = ( (ISpyderDevice)device).syncFromFieldDeviceToWiresheet();
		try 
		{
			device.getComponentSpace().sync();
			if( oDevice != null)
			{
			   // The returned ord is resolved against the device itself to reach the job, and the
			   // wait is tied to this worker.
			   BJob job = (BJob)oDevice.get(device);
			   BUtilityClass.waitUntilJobCompletion(job,this);
			}
		}
		catch (Exception e) 
		{
			// A failure during sync or waiting is only printed, so the final progress message is
			// still sent.
			e.printStackTrace();
		}
		updateProgress("Synchronized field parameters");
	}

	private final void initFields()
	{
		device = null;
	}

	public SyncFromFieldDeviceWorker(com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice device)
	{
		initFields();
		this.device = (BComponent)device;
	}
}

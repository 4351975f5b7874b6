/*
 * Uploads the application stored in a device into the station with BSpyderUploadUtility, then
 * refreshes the device's nav tree children.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.DeviceUIUtil;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;

class LearnLogicWorker 
extends BSpyderProgressDialog.Worker
{
	private BComponent device;
	private BWidget owner;


	/**
	 * Cancelling does nothing here, so a learn that has started runs to its end.
	 */
	public void doCancel() throws Exception
	{}	
	
	/**
	 * Learns the logic from the device and refreshes the nav tree.
	 */
	public void doRun() throws Exception
	{
		updateProgress("Retrieving downloaded application from '"+device.getName()+"'");			
		// The worker itself is passed to learnLogic, so that call can report progress into this
		// dialog.
		new BSpyderUploadUtility((ISpyderDevice) device).learnLogic(owner,(ISpyderDevice)device,this);	
		
		// The refresh comes after the learn, so the nav tree shows the components it created.
		DeviceUIUtil.refreshNavChildren(device);
	}


	private final void initFields() {this.device = null;this.owner = null;}

	public LearnLogicWorker(BWidget owner,ISpyderDevice device)
	{
		initFields();
		this.owner = owner;
		this.device = (BComponent)device;
	}	
}

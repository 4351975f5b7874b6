/*
 * Puts a device into auto mode and blocks the calling thread until the resulting job ends; unlike
 * the other commands, no progress dialog is shown.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class SetToAutoMode extends Command 
{
	ISpyderDevice objDevice;

	public CommandArtifact doInvoke() 
	throws Exception 
	{
		super.doInvoke();
		
		// A null ord means setModeToAuto started no job, so there is nothing to wait for.
		BOrd orderOfAction=objDevice.setModeToAuto(null);
		if(orderOfAction !=null)
		{
			((BComponent) objDevice).getComponentSpace().sync();
			// The space is synced first so that the job named by the ord can be resolved. The wait
			// then holds doInvoke until the job finishes.
			BUtilityClass.waitUntilJobCompletion((BJob) orderOfAction.get((BObject) objDevice));
		}
		
		return null;
	}

	public BImage getIcon()
	{
		return BImage.make("module://honeywellSLATEtool/icons/set_to_auto_mode.png");
	}

	private final void initFields() {this.objDevice = null;}

	public SetToAutoMode(BWidget widget, ISpyderDevice objDevice, String name) 
	{
		super(widget, name);
		initFields();
		this.objDevice = objDevice;
	}
}

/*
 * Starts a sync of parameters from the field device, subject to two checks in order: the device
 * must be in engineering mode, and must not be reported in use. Each failed check shows its own
 * error and stops the command. When both checks pass, SyncFromFieldDeviceWorker runs in a progress
 * dialog of fixed size.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BImage;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class SyncFromFieldDevice 
extends Command 
{
	private ISpyderDevice device;

	public CommandArtifact doInvoke() 
	throws Exception
	{
		super.doInvoke();
		if (!((IDeviceMode)device).isCurrentModeEngineering())
		{
			BDialog.error(getOwner(), BUtilityClass.lx.getText("SyncFromFieldDevice.label"), BUtilityClass.lx.getText("BXL10NextGenMenu.NoSyncFromFieldInNonEngg"));
			return null;
		}
		
		// Runs only after the mode check passed. A device that is both not in engineering mode and
		// in use therefore gets only the mode message. The in-use check is called with 0.0.
		if(((IOnlineNetworkInterfaceHandler)device).isDeviceInUseSet((float)0.0))
		{
			BDialog.error(getOwner(), BUtilityClass.lx.getText("SyncFromFieldDevice.label"), BUtilityClass.lx.getText("DeviceInUse"));
		    return null;
		}
		// As with the database sync, the dialog is 300 wide and not resizable.
		SyncFromFieldDeviceWorker worker = new SyncFromFieldDeviceWorker(device);
		BSpyderProgressDialog progressDialog = new BSpyderProgressDialog(getOwner(), BUtilityClass.lx.getText("SyncFromFieldDevice"), worker, null, false);
		progressDialog.setBounds(500, 300, 300, 130);
		progressDialog.setResizable(false);
		progressDialog.startProgress();
		return null;
	}

	public BImage getIcon()
	{
		return BImage.make("module://honeywellSLATEtool/icons/sync_from_field_device.png");
	}

	private final void initFields() {this.device = null;}

	/**
	 * The command label comes from BUtilityClass.lx under the key "SyncFromFieldDevice".
	 */
	public SyncFromFieldDevice(final BWidget widget, final ISpyderDevice device)
	{
		super(widget, BUtilityClass.lx, "SyncFromFieldDevice");
		initFields();
		this.device = device;
	}
}

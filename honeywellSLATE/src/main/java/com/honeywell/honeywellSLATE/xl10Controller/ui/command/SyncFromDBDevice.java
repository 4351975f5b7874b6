/*
 * Copies parameters from the database device into the wiresheet, and only for a device in
 * engineering mode. Any other mode gets an error dialog, and SyncFromDBDeviceWorker does not run.
 * Otherwise the worker runs in a progress dialog of fixed size.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BImage;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class SyncFromDBDevice 
extends Command
{
	private ISpyderDevice device;


	public CommandArtifact doInvoke() 
	throws Exception
	{
		super.doInvoke();		
		// The mode is checked here, before the dialog opens, so the worker can rely on engineering
		// mode being current.
		if (!((IDeviceMode)device).isCurrentModeEngineering())
		{
			BDialog.error(getOwner(), BUtilityClass.lx.getText("SyncFromDBDevice.label"), BUtilityClass.lx.getText("BXL10NextGenMenu.NoSyncFromDBInNonEngg"));
			return null;
		}
		SyncFromDBDeviceWorker worker = new SyncFromDBDeviceWorker(device);
		BSpyderProgressDialog progressDialog = new BSpyderProgressDialog(getOwner(), BUtilityClass.lx.getText("SyncFromDBDevice"), worker, null, false);
		// The dialog is 300 wide, rather than 250 as in the mode commands, and cannot be resized.
		progressDialog.setBounds(500, 300, 300, 130);
		progressDialog.setResizable(false);
		progressDialog.startProgress();
		return null;
	}

	public BImage getIcon()
	{
		return BImage.make("module://honeywellSLATEtool/icons/sync_from_DB_device.png");
	}

	private final void initFields() {this.device = null;}

	public SyncFromDBDevice(final BWidget widget, final ISpyderDevice device)
	{
		// The command label comes from BUtilityClass.lx under the key "SyncFromDBDevice".
		super(widget, BUtilityClass.lx, "SyncFromDBDevice");
		initFields();
		this.device = device;
	}
}

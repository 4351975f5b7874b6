/*
 * Learns the application logic back from a device after the user confirms a warning, running
 * LearnLogicWorker in a progress dialog.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BImage;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class LearnLogic 
extends Command
{

	private ISpyderDevice  device;

	private BWidget owner;
	private BImage imgLearnLogicIcon;
	
	
	public CommandArtifact doInvoke() 
	throws Exception
	{
		super.doInvoke();
		// Any confirm result other than 4 ends the command without starting the worker.
		if(BDialog.confirm(owner, BDialog.TITLE_CONFIRM, BUtilityClass.lx.getText("learnLogic.warning")) != 4)
		{
			return null;
		}

		// The worker gets the owner widget, which learnLogic receives along with the device.
		LearnLogicWorker worker = new LearnLogicWorker(owner,device);		
		BSpyderProgressDialog dialog = new BSpyderProgressDialog(getOwner(), BUtilityClass.lx.getText("LearnLogic"), worker, null, false);
		dialog.setBounds(500, 300, 250, 130);
		dialog.startProgress();

		return null;
	}


	public BImage getIcon()
	{
		return imgLearnLogicIcon;
	}

	private final void initFields() {this.device = null;this.owner = null;this.imgLearnLogicIcon = null;}

	/**
	 * The command name is always "LearnLogic". getIcon returns the given icon as is, null
	 * included.
	 */
	public LearnLogic(BWidget owner, ISpyderDevice device,BImage imgLearnLogicIcon)
	{
		super(owner,"LearnLogic");
		initFields();
		this.owner  = owner;
		this.device = device;
		this.imgLearnLogicIcon = imgLearnLogicIcon;

	}

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 * This class handles the action associated with System Key Combo Box
 */
public class ActionSysKeySelection extends AbstractAction
{

	@Override
	public void execute() throws Exception 
	{
		// The combo box change needs no server-side update, so it always just forwards "success".
		getResponse().setForward("success");
	}

}

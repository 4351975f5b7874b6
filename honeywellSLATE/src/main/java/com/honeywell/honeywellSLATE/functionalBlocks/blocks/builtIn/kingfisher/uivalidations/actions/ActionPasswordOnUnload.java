package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 * This action is to be used on unload of the 'Password' page.
 */
public class ActionPasswordOnUnload extends AbstractAction {

	/**
	 * Performs no cleanup and always forwards to "success".
	 */
	public void execute() throws Exception {
		
		getResponse().setForward("success");

	}

}

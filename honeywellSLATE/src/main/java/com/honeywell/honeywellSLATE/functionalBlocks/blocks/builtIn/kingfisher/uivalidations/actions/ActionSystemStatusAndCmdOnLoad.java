/*
 * Handles the onLoad request without doing any work and always forwards to the "success" outcome.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 *
 * Action for method onLoad.
 */
public class ActionSystemStatusAndCmdOnLoad extends AbstractAction {

	public void execute() throws Exception {
		getResponse().setForward("success");	
	}

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 * Generic onLoad action that simply forwards to "success".
 */
public class ActionOnLoad extends AbstractAction {

	/**
	 * Does no work and always forwards to "success".
	 */
	public void execute() throws Exception {

		getResponse().setForward("success");

	}

}

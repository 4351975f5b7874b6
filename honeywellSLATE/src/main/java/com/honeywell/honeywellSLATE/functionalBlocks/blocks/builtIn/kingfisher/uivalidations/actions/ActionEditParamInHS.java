package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionEditParamInHS extends AbstractAction {

	/**
	 * Constructor
	 */
	public ActionEditParamInHS() {

	}

	/**
	 * This execute method forwards to success without further processing.
	 *
	 */
	public void execute() throws Exception {
		// Always forwards to "success" and reads nothing from the request.
		getResponse().setForward("success");
	}

}

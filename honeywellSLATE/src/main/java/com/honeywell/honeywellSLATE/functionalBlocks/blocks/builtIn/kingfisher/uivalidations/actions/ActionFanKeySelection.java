/*
 * UI action that reads no request data and simply forwards the response to the success outcome.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionFanKeySelection extends AbstractAction{

	@Override
	public void execute() throws Exception {
		getResponse().setForward("success");
	}
}

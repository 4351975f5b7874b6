/*
 * Accepts the parameter-name request without any check and always forwards to the "success"
 * outcome.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionValidateParameterName extends AbstractAction {


	public void execute() throws Exception {
		getResponse().setForward("success");	
	}
}

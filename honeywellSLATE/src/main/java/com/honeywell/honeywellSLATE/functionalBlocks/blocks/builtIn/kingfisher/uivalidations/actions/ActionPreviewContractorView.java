package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;

/**
 * Action method invoked when switch to contractor view link is clicked on Advanced Options/Preview screen.
 * Selected view option index is updated inside stateMachine object to be forwarded to Kingfisher
 * simulator for accessing contractor details.
 *
 */
public class ActionPreviewContractorView extends AbstractAction
{

	/**
	 * Index 1 selects the contractor view in the state machine; the tenant view uses 0. The
	 * preview config lookup has no effect on the result.
	 */
	@Override
	public void execute() throws Exception
	{
		IUIFwRequest request = getRequest();
		BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
		BPreviewDetailsConfig previewCfgSesBean = kfConfig.getPreviewDetailsConfig();
		BIKFStateMachine stateMachine = (BIKFStateMachine) request.getSession().getBean("KFStateMachine");
		// The state machine must already be in the session; if it is missing, this call throws and
		// there is no catch here.
		stateMachine.dispSelectedViewOption(1);
		this.getResponse().setForward("success");
	}
}

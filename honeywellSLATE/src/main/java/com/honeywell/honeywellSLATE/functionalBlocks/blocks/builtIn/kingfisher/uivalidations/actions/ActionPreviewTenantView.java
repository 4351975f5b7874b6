package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Action method invoked when switch to tenant view link is clicked on Advanced Options/Preview screen.
 * Selected view option index is updated inside stateMachine object to be forwarded to Kingfisher
 * simulator for accessing tenant details.
 *
 */
public class ActionPreviewTenantView extends AbstractAction
{

	/**
	 * Index 0 selects the tenant view; the contractor view uses 1. The config and preview lookups
	 * serve only as checks that the beans exist.
	 */
	@Override
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BPreviewDetailsConfig previewCfgSesBean = kfConfig.getPreviewDetailsConfig();
			BIKFStateMachine stateMachine = (BIKFStateMachine) request.getSession().getBean("KFStateMachine");
			stateMachine.dispSelectedViewOption(0);
			this.getResponse().setForward("success");
		}
		catch (RuntimeException ex)
		{

			// A failed lookup or state change is traced and no forward is set.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}

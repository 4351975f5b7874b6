/*
 * Handles a left-button press on the preview page by passing it to the simulation state machine
 * kept in the session as "KFStateMachine", then forwarding to "success". The KF configuration and
 * its preview details are looked up first, but the key press goes only to the state machine.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionPreviewLeftButton extends AbstractAction
{

	@Override
	public void execute() throws Exception
	{
		try
		{
			//Get details from Web Session Bean.
			//
			IUIFwRequest request = getRequest();
			BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BPreviewDetailsConfig previewCfgSesBean = kfConfig.getPreviewDetailsConfig();

			//Get the state machine object from the session
			//
			BIKFStateMachine stateMachine = (BIKFStateMachine) request.getSession().getBean("KFStateMachine");
			
			//Indicate state machine that left button is pressed
			//
			stateMachine.dispLeftKeyPress();
			// Reached only if the state machine call returns normally.
			this.getResponse().setForward("success");
		}

		catch (RuntimeException ex)
		{
			// A RuntimeException, including one from a missing session bean, is logged at trace
			// level and no forward is set.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}

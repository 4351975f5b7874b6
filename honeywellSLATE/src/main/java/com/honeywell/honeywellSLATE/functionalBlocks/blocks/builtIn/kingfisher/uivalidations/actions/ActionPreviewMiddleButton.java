/*
 * Handles a middle-button press on the preview page by passing it to the session's
 * "KFStateMachine" state machine, then forwarding to "success". It follows the same lookup
 * sequence as the left and right button actions.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionPreviewMiddleButton extends AbstractAction
{

	@Override
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BPreviewDetailsConfig previewCfgSesBean = kfConfig.getPreviewDetailsConfig();
			// The state machine must already be in the session; the preview load action configures
			// it and powers up its navigation.
			BIKFStateMachine stateMachine = (BIKFStateMachine) request.getSession().getBean("KFStateMachine");
			
			//Indicate state machine that middle button is pressed
			stateMachine.dispMiddleKeyPress();
			// Set only after the key press returns without throwing.
			this.getResponse().setForward("success");
		}

		catch (Exception ex)
		{
			// Catches any Exception, so checked exceptions from the key press are also logged at
			// trace level and no forward is set.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}

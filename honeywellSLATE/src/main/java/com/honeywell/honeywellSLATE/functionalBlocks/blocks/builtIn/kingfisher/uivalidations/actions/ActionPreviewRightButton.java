/*
 * Handles a right-button press on the preview page by passing it to the session's "KFStateMachine"
 * state machine, then forwarding to "success". The KF configuration and its preview details are
 * looked up as in the other button actions; only the state machine receives the press.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionPreviewRightButton extends AbstractAction
{

	@Override
	public void execute() throws Exception
	{
		try
		{
		   IUIFwRequest request = getRequest();
		   BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
		   BPreviewDetailsConfig previewCfgSesBean = kfConfig.getPreviewDetailsConfig();
		   // Relies on the state machine set up and powered up by the preview load action.
		   BIKFStateMachine stateMachine = (BIKFStateMachine) request.getSession().getBean("KFStateMachine");
		   
		   //Indicate state machine that right button is pressed
		   stateMachine.dispRightKeyPress();
		   // Set only when dispRightKeyPress returns normally.
		   this.getResponse().setForward("success");
		}
		catch (RuntimeException ex)
		{
			// A RuntimeException is logged at trace level and no forward is set.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BKFStateMachine;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Action method invoked when page is unloaded or closed. Used to cancel
 * all the timers related to simulation.
 *  
 */
public class ActionPreviewOnUnload extends AbstractAction
{
	/**
	 * Stops the simulation timers when the preview page closes. A null state machine is skipped,
	 * so success is still forwarded.
	 */
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BKFStateMachine stateMachine = (BKFStateMachine) request.getSession().getBean("KFStateMachine");
			if(stateMachine != null)
			{
				stateMachine.cancelAllTimers();
			}
			this.getResponse().setForward("success");
		}
		catch (RuntimeException ex)
		{
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}

/*
 * Passes the schedule settings submitted in the scheduleConfig request bean, together with the
 * session wall module's configuration, to the resourceOptimization session bean. It forwards to
 * success in every case, and any exception propagates to the caller.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;

public class ActionFileFourCalc extends AbstractAction
{
	public void execute() throws Exception 
	{
		IUIFwRequest request = getRequest();
		BSBusWallModule mSensor = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
		// The schedule bean comes from the request, not the session, so it holds the values just
		// submitted.
		BScheduleConfig scheduleConfig = (BScheduleConfig)request.getBean("scheduleConfig");
		BKFResourceOptimization resourceOptimization=(BKFResourceOptimization)getRequest().getSession().getBean("resourceOptimization");		
		
		    // When the session has no resourceOptimization bean, the update is skipped and the
		    // action still forwards to success.
		    if(resourceOptimization!=null)
		    	resourceOptimization.scheduleCommandUpdated(mSensor.getKFConfiguration(),scheduleConfig);
		
		getResponse().setForward("success");
	}
}

/*
 * Asks the resourceOptimization session bean to recount after the alert labels change, passing the
 * configuration of the session's wall module. It forwards to success in every case, and any
 * exception propagates to the caller.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;

public class ActionFileFiveCalc extends AbstractAction 
{

	
	public void execute() throws Exception 
	{
		
		IUIFwRequest request = getRequest();
		BSBusWallModule mSensor = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
		BKFResourceOptimization resourceOptimization=(BKFResourceOptimization)getRequest().getSession().getBean("resourceOptimization");		
		
		// Without a resourceOptimization bean the update is skipped, but the wall module is still
		// read first and must be present.
		if(resourceOptimization!=null)
			resourceOptimization.alertLabelsUpdated(mSensor.getKFConfiguration());
		getResponse().setForward("success");
	}
	
}

/*
 * Handles schedule-page requests according to the action name. A save puts the request's schedule
 * bean into the session wall module's configuration, flags the schedule as modified and forwards
 * to success. A time-parameter check only forwards to success, and any other action name sets no
 * forward. The constructor fixes the bean keys and forward names through initConstants.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionChangeSchedule extends AbstractAction
{
	private String busWallModuleName;
	private String scheduleConfigName;
	private String successForward;
	private String errorForward;
	
	public void execute() throws Exception 
	{
		if  ("actionSaveSchedule".equals(getRequest().getActionName()))
		{
			try
			{
				IUIFwRequest httpRequest = getRequest();
				
				// A missing session bean or a bean of the wrong type throws here or just below,
				// and the catch turns that into the error forward.
				BScheduleConfig scheduleConfig = (BScheduleConfig)httpRequest.getBean(scheduleConfigName);				
				
				((BSBusWallModule) httpRequest.getSession().getBean(busWallModuleName)).getKFConfiguration().setScheduleConfig(scheduleConfig);
				((BSBusWallModule) httpRequest.getSession().getBean(busWallModuleName)).getKFConfiguration().setKFScheduleModified(true);
				
				getResponse().setForward(successForward);
			}
			catch(Exception exception){				
				BUtilityClass.LOG.trace(exception.getMessage(), exception);
				getResponse().setForward(errorForward);
			}
		}
		else if  ("checkTimeParameterHSAssociation".equals(
				getRequest().getActionName()))
		{	
			// This action checks nothing and always forwards to success.
			getResponse().setForward(successForward);
		}
	}

	private final void initConstants() {
		busWallModuleName = "sBusWallModule";
		scheduleConfigName = "scheduleConfigBean";
		successForward = "success";
		errorForward = "error";
	}

	public ActionChangeSchedule() {
		initConstants();
	}
}

/*
 * Copies the advanced fan settings from the UI into the fan command configuration of the wall
 * module held in the session as sBusWallModule. The request bean fanCommandConfig supplies the
 * show flag, and fanAdvancedSettingsConfig supplies six fan values that overwrite the stored ones
 * one by one. When every step completes, the response forwards to success.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionFanShowAdvancedSettings extends AbstractAction 
{
	public void execute() throws Exception 
	{
		try
		{
			IUIFwRequest request = getRequest();

			BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			mSensor.getKFConfiguration();
			BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();
			BFanCommandValuesConfig advancedCmndConfig = fanCommand.getFanCommandValuesConfig();
			
			
			BFanCommandConfig fanCommandFrmUI = (BFanCommandConfig)request.getBean("fanCommandConfig");
			BFanCommandValuesConfig advancedSettings = (BFanCommandValuesConfig)request.getBean("fanAdvancedSettingsConfig");
			
			fanCommand.setShowFanCommandValuesConfig(fanCommandFrmUI.getShowFanCommandValuesConfig());
			// The six values are copied as given, whatever the filtered fan states are; range and
			// duplicate checks happen only in ActionFanStoreAdvSettings.
			advancedCmndConfig.setFanOn(advancedSettings.getFanOn());
			advancedCmndConfig.setFanOff(advancedSettings.getFanOff());
			advancedCmndConfig.setFanAuto(advancedSettings.getFanAuto());
			advancedCmndConfig.setFanLow(advancedSettings.getFanLow());
			advancedCmndConfig.setFanMedium(advancedSettings.getFanMedium());
			advancedCmndConfig.setFanHigh(advancedSettings.getFanHigh());	
			getResponse().setForward("success");
		}
		catch (RuntimeException p)
		{
			// A RuntimeException is traced and swallowed, and no forward is set on this path;
			// checked exceptions propagate to the caller.
			BUtilityClass.LOG.trace(p.getMessage(), p);
		}
	}
}

/*
 * Copies the general settings for models without an LCD from the UI into the session wall module's
 * general settings configuration. The generalSettingConfig request bean supplies the filtered list
 * and the selected model, and the modelConfig request bean supplies the wall module type. The
 * response then forwards to success.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionGenNonLCDModelSettings extends AbstractAction {
	
	public void execute()throws Exception{
		try
		{
			IUIFwRequest request = getRequest();

			BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			BGeneralSettingsConfig m_GenDeviceConfig = mSensor.getKFConfiguration().getGeneralSettingsConfig();
			
			BGeneralSettingsConfig UIConfig = (BGeneralSettingsConfig)request.getBean("generalSettingConfig");

			BModelConfig modelConfig = (BModelConfig)request.getBean("modelConfig");
			
			
			//basic settings
			m_GenDeviceConfig.setFilteredList(UIConfig.getFilteredList());
			// The selected model stored here is what checkMemoryUsage in ActionFanStateEnable uses
			// to pick resource limits.
			m_GenDeviceConfig.setModelSelected(UIConfig.getModelSelected());
			
			//model settings
			m_GenDeviceConfig.getModelConfig().setWallModuleType(modelConfig.getWallModuleType());
			
			getResponse().setForward("success");
		}
		catch (RuntimeException p)
		{
			// A RuntimeException is traced and swallowed, and no forward is set; fields copied
			// before the failure keep their new values.
			BUtilityClass.LOG.trace(p.getMessage(), p);
		}

	}

}

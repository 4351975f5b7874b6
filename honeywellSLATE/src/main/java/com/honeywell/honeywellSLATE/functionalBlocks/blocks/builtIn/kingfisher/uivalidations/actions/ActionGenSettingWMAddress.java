/*
 * Copies the wall module address from the request's general settings bean into the session's
 * general settings and forwards to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;

public class ActionGenSettingWMAddress extends AbstractAction
{
    public void execute() throws Exception
    {
        IUIFwRequest request = getRequest();
    	((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().setOtherConfigurationModified(true);
        BGeneralSettingsConfig requestGeneralSettingsConfig =
            (BGeneralSettingsConfig)request.getBean("generalSettingConfig");
        ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig().setWallModuleAdress(requestGeneralSettingsConfig.getWallModuleAdress());
        getResponse().setForward("success");
    }
}

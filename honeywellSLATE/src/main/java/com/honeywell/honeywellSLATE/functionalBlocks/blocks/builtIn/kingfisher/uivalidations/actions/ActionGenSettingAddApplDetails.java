/*
 * Fetches the request's "generalSettingConfig" bean and the general settings of the session's
 * "sBusWallModule", then forwards to "success" without writing to either.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;

public class ActionGenSettingAddApplDetails extends AbstractAction{
public void execute() throws Exception
    {
        IUIFwRequest request = getRequest();
        BGeneralSettingsConfig generalSettingConfig =
            (BGeneralSettingsConfig)request.getBean("generalSettingConfig");
        // The casts and the getKFConfiguration chain run before the forward, so a missing session
        // bean, or one of another type, throws out of execute with no forward set.
        BSBusWallModule sbusModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
        BGeneralSettingsConfig generalSettingsConfig = sbusModule.getKFConfiguration().getGeneralSettingsConfig();

        getResponse().setForward("success");
    }
}

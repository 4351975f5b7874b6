/*
 * Copies the time format from the request's general settings bean into the session module's
 * general settings, then marks the session's configuration as modified and forwards to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;

public class ActionGenSettingTimeDisplayFormat extends AbstractAction
{
    public void execute() throws Exception
    {
        IUIFwRequest request = getRequest();

        BGeneralSettingsConfig requestGeneralSettingsConfig =
            (BGeneralSettingsConfig)request.getBean("generalSettingConfig");
        ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig().setTimeFormat(requestGeneralSettingsConfig
                .getTimeFormat());
        // Looks up the same "sBusWallModule" key again. With no try block, a missing or mistyped
        // bean throws out of execute before the flag or the forward is set.
        BSBusWallModule sbusModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
        sbusModule.getKFConfiguration().setOtherConfigurationModified(true);
        getResponse().setForward("success");
    }
}

/*
 * Copies the request's schedule configuration bean into the wall module's configuration held in
 * the session, then forwards to "success", or to "error" if any step throws.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionScheduleOnUnload extends AbstractAction {

    public ActionScheduleOnUnload() {
    }

    @Override
    public void execute() throws Exception {
        try {
            IUIFwRequest request = getRequest();
            // A missing bean or a wrong type makes a later call or this cast throw, which lands in
            // the catch below.
            BScheduleConfig scheduleConfigBean = (BScheduleConfig) request.getBean("scheduleConfigBean");
            ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration().setScheduleConfig(
                scheduleConfigBean);
            getResponse().setForward("success");
        } catch (Exception ex) {
            // Logged only at trace level, so the "error" forward is the main sign of failure.
            BUtilityClass.LOG.trace(ex.getMessage(), ex);
            getResponse().setForward("error");
        }
    }
}

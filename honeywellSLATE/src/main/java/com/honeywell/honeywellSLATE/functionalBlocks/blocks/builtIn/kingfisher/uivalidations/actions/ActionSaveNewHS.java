/*
 * Adds a new home screen, taken from the request bean "hsDetailsConfig", to the session
 * configuration. The session's resource bean must accept it through homeScreenAdded; if it does
 * not, "error" is forwarded and nothing is added. An accepted screen is appended as the next
 * numbered HS slot. When it is set as default, the forward becomes "actionSetAsDefault" and the
 * name is passed in "defaultHSName".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionSaveNewHS extends AbstractAction {

    public void execute()
            throws Exception {
        try {
            BHomeScreenDetailsConfig hsDetails = (BHomeScreenDetailsConfig) getRequest().getBean("hsDetailsConfig");

            BKFConfig kfConfig = ((BSBusWallModule) getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();

            BKFResourceOptimization objBKFResourcOptimizeUtility = (BKFResourceOptimization) getRequest().getSession().getBean(
                    "resourceOptimization");
            boolean added = objBKFResourcOptimizeUtility.homeScreenAdded(kfConfig, hsDetails);

            if (!added) {
                getResponse().setForward("error");
            } else {
                getResponse().setForward("success");

                kfConfig.setOtherConfigurationModified(true);

                BHomeScreenConfig hsConfig = kfConfig.getHomeScreenConfig();
                int count = hsConfig.getDynamicPropertiesArray().length;

                if (hsDetails.getSetAsDefault()) {
                    getRequest().addBean("defaultHSName", hsDetails.getHomescreenName());
                    getResponse().setForward("actionSetAsDefault");
                }

                // Appended at index count: with HS0 to HS2 present, count is 3 and the new screen
                // goes to HS3, which matches the contiguous numbering the removal actions keep by
                // shifting slots.
                hsConfig.add("HS" + count, hsDetails);
            }
        } catch (Exception e) {
             BUtilityClass.LOG.trace(e.getMessage(),e);
             // Any exception, including one from the add after a forward was already set, ends in
             // "error"; a modified flag already set stays set.
             getResponse().setForward("error");
        }
    }
}

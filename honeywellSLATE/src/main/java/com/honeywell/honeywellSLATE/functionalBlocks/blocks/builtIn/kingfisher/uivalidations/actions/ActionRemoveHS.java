/*
 * Removes a single home screen, named by the request bean "hsDetailsConfig", from the session
 * configuration. Its resources are released through the session's resource bean before the slots
 * are searched. The first HS slot whose name matches, ignoring case, is then removed, and the
 * slots after it are shifted down so the numbering stays contiguous. "success" is forwarded only
 * when a match was removed and shifted without error; otherwise "error" is forwarded.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionRemoveHS extends AbstractAction {

    public void execute()
            throws Exception {
        BHomeScreenDetailsConfig hsDetails = (BHomeScreenDetailsConfig) getRequest().getBean("hsDetailsConfig");

        BKFConfig kfConfig = ((BSBusWallModule) getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();
        BKFResourceOptimization objBKFResourcOptimizeUtility = (BKFResourceOptimization) getRequest().getSession().getBean(
                "resourceOptimization");

        // Called before the search, so resources are released even when no slot matches and
        // "error" is forwarded.
        objBKFResourcOptimizeUtility.homeScreenDeleted(kfConfig, hsDetails);

        BHomeScreenConfig hsConfig = kfConfig.getHomeScreenConfig();
        boolean found = false;
        // Number of dynamic properties on the home screen config, used as the number of slots HS0
        // to HS(count-1).
        int count = hsConfig.getDynamicPropertiesArray().length;
        for (int i = 0; i < count; i++) {
            BHomeScreenDetailsConfig existing = (BHomeScreenDetailsConfig) hsConfig.get("HS" + i);
            if ((existing != null) && (hsDetails.getHomescreenName().equalsIgnoreCase(existing.getHomescreenName()))) {
                hsConfig.remove("HS" + i);
                int k = i;
                try {
                    // shift the following home screens down one slot
                    while (k < (count - 1)) {
                        // Example: with count 3 and a match at HS0, HS1 moves to HS0 and HS2 to
                        // HS1; a match at the last slot skips the loop entirely.
                        BHomeScreenDetailsConfig bTemp = (BHomeScreenDetailsConfig) hsConfig.get("HS" + (k + 1));
                        hsConfig.remove("HS" + (k + 1));
                        hsConfig.add("HS" + k, bTemp);
                        k++;
                    }
                    // Reached only when the shift finishes, so an exception during shifting leads
                    // to "error" even though the matched slot is already gone.
                    found = true;
                } catch (Exception  e) {
                     BUtilityClass.LOG.trace(e.getMessage(),e);
                }
                // Stops after the first match, so any later slot with the same name stays.
                break;
            }
        }
        if (found) {
            kfConfig.setOtherConfigurationModified(true);
            getResponse().setForward("success");
        } else {
            getResponse().setForward("error");
        }
    }
}

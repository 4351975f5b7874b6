/*
 * Removes a batch of home screens from the session's wall-module configuration. The request bean
 * "hsDetailsConfigList" supplies the screens. Each one first goes through the session's resource
 * bean via homeScreenDeleted; then each is matched by name against the numbered HS slots, removed,
 * and the later slots are shifted down. Finally the default-screen set is refreshed through the
 * same resource bean, the configuration is flagged modified, and "success" is forwarded however
 * many screens matched.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.List;

public class ActionRemoveAssociatedHS extends AbstractAction {

    public void execute()
            throws Exception {
        List list = (List) getRequest().getBean("hsDetailsConfigList");

        BKFConfig kfConfig = ((BSBusWallModule) getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();
        // Taken from the session rather than created here, so every home-screen action in this
        // package works on the same resource bookkeeping.
        BKFResourceOptimization objBKFResourcOptimizeUtility = (BKFResourceOptimization) getRequest().getSession().getBean("resourceOptimization");
        for (int i = 0; i < list.size(); i++) {
            BHomeScreenDetailsConfig hsDetails = (BHomeScreenDetailsConfig) list.get(i);
            objBKFResourcOptimizeUtility.homeScreenDeleted(kfConfig, hsDetails);
        }

        BHomeScreenConfig hsConfig = kfConfig.getHomeScreenConfig();
        // Read once before any removal, so it stays the original slot count while slots are
        // removed; the null check below guards slot names that hold no entry.
        int count = hsConfig.getDynamicPropertiesArray().length;
        for (int i = 0; i < list.size(); i++) {
            BHomeScreenDetailsConfig hsDetails = (BHomeScreenDetailsConfig) list.get(i);
            for (int j = 0; j < count; j++) {
                BHomeScreenDetailsConfig existing = (BHomeScreenDetailsConfig) hsConfig.get("HS" + j);
                // Names match ignoring case, so "Lobby" and "LOBBY" count as the same screen.
                if ((existing != null) && (hsDetails.getHomescreenName().equalsIgnoreCase(existing.getHomescreenName()))) {
                    hsConfig.remove("HS" + j);
                    int k = j;
                    try {
                        // shift the following home screens down one slot
                        while (k < (count - 1)) {
                            // Example: with count 4 and a match at HS1, HS2 moves to HS1 and then
                            // HS3 to HS2, so the numbering stays contiguous from HS0.
                            BHomeScreenDetailsConfig bTemp = (BHomeScreenDetailsConfig) hsConfig.get("HS" + (k + 1));
                            hsConfig.remove("HS" + (k + 1));
                            hsConfig.add("HS" + k, bTemp);
                            k++;
                        }
                    } catch (Exception  e) {
                        // A failure while shifting is only logged; the scan goes on with the next
                        // slot index and the next listed screen.
                        BUtilityClass.LOG.trace(e.getMessage(),e);
                    }
                }
            }
        }

        // Called only after every removal and shift, so it works on the final slot layout.
        objBKFResourcOptimizeUtility.updateHomeScreenDefaultSet(kfConfig);
        kfConfig.setOtherConfigurationModified(true);

        getResponse().setForward("success");
    }
}

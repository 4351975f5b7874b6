/*
 * Saves changes to an existing home screen. The request carries the edited details as
 * "hsDetailsConfig" and the previous ones as "oldHSDetailsConfig". The session's resource bean
 * decides through homeScreenUpdated whether the change is accepted, and only then is every HS slot
 * whose screen name equals the old name replaced by the new details. When the edited screen is set
 * as default, the forward becomes "actionSetAsDefault" and the new name is passed in the request
 * bean "defaultHSName".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;

public class ActionSaveEditedHS extends AbstractAction {

    public void execute()
            throws Exception {
        BHomeScreenDetailsConfig newHSDet = (BHomeScreenDetailsConfig) getRequest().getBean("hsDetailsConfig");
        BHomeScreenDetailsConfig oldHSDet = (BHomeScreenDetailsConfig) getRequest().getBean("oldHSDetailsConfig");

        BKFConfig kfConfig = ((BSBusWallModule) getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();

        boolean added = false;
        BKFResourceOptimization objBKFResourcOptimizeUtility = (BKFResourceOptimization) getRequest().getSession().getBean(
                "resourceOptimization");
        // Without a resource bean the update counts as failed: "error" is forwarded and the slot
        // is left as it is.
        if (objBKFResourcOptimizeUtility != null) {
            added = objBKFResourcOptimizeUtility.homeScreenUpdated(kfConfig, newHSDet, oldHSDet);
        }

        BKFResourceCounter objBKFResourceCounter = (BKFResourceCounter) getRequest().getSession().getBean("resourceCounter");

        if (added) {
            // The copy carries the new values but the old name and description, and the
            // configuration is flagged modified only when this copy does not equal newHSDet.
            BHomeScreenDetailsConfig cloneObj = (BHomeScreenDetailsConfig) newHSDet.newCopy();
            cloneObj.setHomescreenName(oldHSDet.getHomescreenName());
            cloneObj.setDescription(oldHSDet.getDescription());
            if ((cloneObj != null) && (!cloneObj.equals(newHSDet))) {
                kfConfig.setOtherConfigurationModified(true);
            }
            getResponse().setForward("success");
        } else {
            getResponse().setForward("error");
            return;
        }

        BHomeScreenConfig hsConfig = kfConfig.getHomeScreenConfig();

        // Number of dynamic properties on the home screen config, used as the number of slots HS0
        // to HS(count-1).
        int count = hsConfig.getDynamicPropertiesArray().length;

        // This runs only when the resources were updated, and it may override "success" with
        // "actionSetAsDefault".
        for (int i = 0; i < count; i++) {
            BHomeScreenDetailsConfig obg = (BHomeScreenDetailsConfig) hsConfig.get("HS" + i);
            // Matching here uses case-sensitive equals, unlike the removal actions, and every
            // matching slot is replaced, not only the first.
            if (oldHSDet.getHomescreenName().equals(obg.getHomescreenName())) {
                // Checked once per matching slot; "success" set above stays when no slot matches
                // or the screen is not set as default.
                if (newHSDet.getSetAsDefault()) {
                    getRequest().addBean("defaultHSName", newHSDet.getHomescreenName());
                    getResponse().setForward("actionSetAsDefault");
                }
                // Replaces the value in place, so the screen keeps its HS number and position.
                hsConfig.set("HS" + i, newHSDet);
            }
        }
    }
}

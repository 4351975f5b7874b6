/*
 * Deletes one parameter from a category in the session's category-parameter configuration. The
 * request bean "categoryDetailsConfig" names the category and holds the parameter in its "temp"
 * entry. The category is looked up in the session configuration by escaped name, and the parameter
 * is looked up in that session category by escaped parameter name. When both exist, the session's
 * resource bean releases the parameter's resources, and the parameter slot is removed unless its
 * facets mark it for schedule or time.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;

public class ActionRemoveParameter extends AbstractAction {

    BKFResourceOptimization objBKFResourcOptimizeUtility;

    public ActionRemoveParameter() {
        initialize();
    }

    private final void initialize() {
        objBKFResourcOptimizeUtility = new BKFResourceOptimization();
    }

    public void execute()
            throws Exception {
        try {
            IUIFwRequest request = getRequest();

            BCategoryParameterConfig bCategoryParameterConfig = ((BSBusWallModule) request.getSession().getBean(
                    "sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
            BCategoryDetailsConfig bCategoryConfig = (BCategoryDetailsConfig) request.getBean("categoryDetailsConfig");
            // Without the request bean nothing is changed and no forward is set.
            if (bCategoryConfig != null) {
                BCategoryDetailsConfig bCategoryTemp = (BCategoryDetailsConfig) bCategoryParameterConfig.get(SlotPath.escape(bCategoryConfig
                        .getCategoryName()));
                // When the category is missing from the session configuration, no forward is set
                // either.
                if (bCategoryTemp != null) {
                    // The parameter is read from the request's copy of the category, while the
                    // existence check and the removal below act on the session's copy.
                    BParamDetailsConfig bTempParam = (BParamDetailsConfig) bCategoryConfig.get("temp");
                    String paramName = bTempParam.getParameterName();
                    if (bCategoryTemp.get(SlotPath.escape(paramName)) != null) {

                        BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule"))
                                .getKFConfiguration();
                        BKFResourceOptimization objBKFResourcOptimizeUtility = (BKFResourceOptimization) getRequest().getSession().getBean(
                                "resourceOptimization");
                        // Receives the category name unescaped, as the request gave it.
                        objBKFResourcOptimizeUtility.parameterDeleted(kfConfig, bTempParam, bCategoryConfig
                                .getCategoryName());

                        bCategoryTemp.setCheckNeeded(false);
                        boolean bPFSch = bTempParam.getParamFacets().getb("forSchedule", false);
                        boolean bPFTime = bTempParam.getParamFacets().getb("forTime", false);
                        // Parameters flagged forSchedule or forTime keep their slot although their
                        // resources were released; both facets read as false when absent.
                        if (!bPFSch && !bPFTime) {
                            bCategoryTemp.remove(SlotPath.escape(paramName));
                        }
                        kfConfig.setOtherConfigurationModified(true);
                    }
                    // Forwarded whenever the category exists, even if the parameter was not found
                    // and nothing changed.
                    getResponse().setForward("success");
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures in any step above are logged and leave the response without a
            // forward.
            BUtilityClass.LOG.trace(e.getMessage(),e);
        }
    }
}

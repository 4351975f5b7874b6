/*
 * Deletes one category from the session's category-parameter configuration. The category to delete
 * arrives as the "tempCat" entry of the request's "categoryParameterConfig" bean and is looked up
 * in the session configuration by its escaped name. When it is present, its resources are released
 * through the session's resource bean, and its slot is removed unless the category is flagged for
 * schedule or time. A missing category leaves the response without a forward, and a runtime
 * failure is only logged.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;

public class ActionRemoveCategory extends AbstractAction {

    BKFResourceOptimization objBKFResourcOptimizeUtility;

    public ActionRemoveCategory() {
        initialize();
    }

    private final void initialize() {
        objBKFResourcOptimizeUtility = new BKFResourceOptimization();
    }

    public void execute()
            throws Exception {
        try {
            IUIFwRequest request = getRequest();
            BCategoryParameterConfig bCategoryParameterConfig = ((BSBusWallModule) request.getSession()
                    .getBean("sBusWallModule")).getKFConfiguration()
                    .getCategoryParameterConfig();
            BCategoryDetailsConfig bCategoryTemp = (BCategoryDetailsConfig) ((BCategoryParameterConfig) request
                    .getBean("categoryParameterConfig"))
                    .get("tempCat");
            // Category names serve as slot names, so they are escaped with SlotPath.escape; a name
            // with characters not allowed in a slot name is stored in escaped form and would not
            // match unescaped.
            if (bCategoryParameterConfig.get(SlotPath.escape(bCategoryTemp.getCategoryName())) != null) {
                BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
                try {
                    BKFResourceOptimization objBKFResourcOptimizeUtility = 
                        (BKFResourceOptimization) getRequest().getSession().getBean("resourceOptimization");
                    objBKFResourcOptimizeUtility.categoryDeleted(kfConfig, bCategoryTemp);
                } catch (Exception e) {
                    // A failure while releasing resources is only logged, and the removal below
                    // still proceeds.
                    BUtilityClass.LOG.trace(e.getMessage(),e);
                }
                bCategoryParameterConfig.setCheckNeeded(false);
                boolean bCFSch = bCategoryTemp.getCategoryFacets().getb("forSchedule", false);
                boolean bCFTime = bCategoryTemp.getCategoryFacets().getb("forTime", false);
                // A category whose facets mark it forSchedule or forTime keeps its slot, although
                // its resources were released above and the configuration is still flagged
                // modified; both facets read as false when absent.
                if (!bCFSch && !bCFTime) {
                    bCategoryParameterConfig.remove(SlotPath.escape(bCategoryTemp.getCategoryName()));
                }
                kfConfig.setOtherConfigurationModified(true);
                getResponse().setForward("success");
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught here; checked exceptions from the calls above
            // propagate out of execute.
            BUtilityClass.LOG.trace(e.getMessage(),e);            
        }
    }
}

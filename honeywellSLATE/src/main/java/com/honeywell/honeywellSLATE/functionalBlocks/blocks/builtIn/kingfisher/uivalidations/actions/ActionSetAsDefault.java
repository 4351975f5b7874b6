/*
 * Makes one home screen the default in the wall-module configuration held in the session. execute
 * reads three things: the session's module bean, the session's resource-optimization bean and the
 * home screen name sent in the request. It walks the indexed home screen entries, clearing every
 * default flag and setting it on each entry whose name matches case-insensitively. It then asks
 * the optimizer to recount resource use and forwards to "success". Any exception is logged at
 * trace level and leaves the forward unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Class needed for including the Set as Default functionality
 *
 */
public class ActionSetAsDefault extends AbstractAction
{
    /**
     * @override
     * @see com.honeywell.generic.ui.framework.AbstractAction#<init>()
     */
    public ActionSetAsDefault()
    {}

    /**
     * @override
     * @see com.honeywell.generic.ui.framework.IUIFwAction#execute()
     */
    public void execute() throws Exception
    {
        try
        {
            // Get the bean for default homescreen
            BSBusWallModule sBusWallModule = ((BSBusWallModule)getRequest().getSession().getBean(
                "sBusWallModule"));
            BKFResourceOptimization rOptimization = (BKFResourceOptimization)getRequest().getSession().getBean(
                "resourceOptimization");
            // The name comes from the request, not the session; a null name matches no entry,
            // since equalsIgnoreCase returns false for null.
            String homeScreenConfig = (String)getRequest().getBean("defaultHSName");

            // Clear the default flag and set it on the selected home screen
            BKFConfig kFConfig = sBusWallModule.getKFConfiguration();
            BHomeScreenConfig hsconfig = kFConfig.getHomeScreenConfig();

            // The number of dynamic properties is taken as the number of home screens, and entries
            // are looked up as "HS0", "HS1" and so on; with 3 properties, keys HS0 to HS2 are
            // read.
            int HomeScreenLength = hsconfig.getDynamicPropertiesArray().length;
            for (int i = 0; i < HomeScreenLength; i++)
            {
                BHomeScreenDetailsConfig homeScreenDetConfig = (BHomeScreenDetailsConfig)hsconfig.get("HS" + i);
                boolean bValueForSetAsDefault = homeScreenDetConfig.getSetAsDefault();
                // Clearing comes before the match test, so an entry that was already the default
                // and matches again ends up true.
                if (bValueForSetAsDefault)
                {
                    homeScreenDetConfig.setSetAsDefault(false);

                }
                if (homeScreenDetConfig.getHomescreenName().equalsIgnoreCase(homeScreenConfig))
                {
                    homeScreenDetConfig.setSetAsDefault(true);
                    // Only a match raises the home-screen-modified flag; if no name matches, every
                    // default flag is cleared but this flag is not raised.
                    sBusWallModule.getKFConfiguration().setHomeScreenModified(true);
                }

            }
            //calculate resource usage
            rOptimization.updateHomeScreenDefaultSet(kFConfig);
            // Leads to a forward function
            getResponse().setForward("success");

        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }

}

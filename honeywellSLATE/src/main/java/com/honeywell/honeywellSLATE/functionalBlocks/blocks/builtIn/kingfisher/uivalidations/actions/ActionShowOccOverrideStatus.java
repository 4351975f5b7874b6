/*
 * Handles the show-occupancy-override-status checkbox. execute marks the session configuration as
 * changed and tells the resource optimizer that status display 1 is selected. It sets display 1
 * when the request's isShowOccOverStatus box is on. It then stores the occupancy button states and
 * copies the request's occupancy values into the session through the ActionOccupancyOverrideOnLoad
 * helpers. It forwards to "success" without a resource limit check; any exception is logged at
 * trace level and leaves the forward unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;

/**
 * Descp: This class handles the show occupancy override status checkbox; if it is checked,
 * the occupancy override status is selected for display on the bus wall module.
 * 
 */
public class ActionShowOccOverrideStatus extends AbstractAction
{
    //------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------
    /**
     * @override
     * @see com.honeywell.generic.ui.framework.AbstractAction#<init>()
     */
    public ActionShowOccOverrideStatus()
    {}

    /**
     * @override
     * @see com.honeywell.generic.ui.framework.IUIFwAction#execute()
     */
    public void execute() throws Exception
    {
        // The modified flag is set first, so it remains set even if a later step throws.
        try
        {
            // Getting  Request Object
            final IUIFwRequest request = getRequest();

            ((BSBusWallModule) request.getSession().getBean("sBusWallModule"))
                .getKFConfiguration().setOtherConfigurationModified(true);
            final BKFConfig config = ((BSBusWallModule) request.getSession().getBean(
                "sBusWallModule")).getKFConfiguration();
            // Getting  values from Occupancy & Override config in session bean
            final BOccupancyOverrideConfig sessionBeanOccupancyOverrideConfig = ((BSBusWallModule) request.getSession()
                .getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();

            // Sub requests
            final BOccupancyValuesConfig subRequestOccupancyValuesConfig = (BOccupancyValuesConfig) request
                    .getBean("occupancyValuesConfig");
            // Session-side occupancy values that receive the request's values below.
            final BOccupancyValuesConfig occupancyOverrideConfig = sessionBeanOccupancyOverrideConfig
                    .getOccupancyValuesConfig();
            final BOccupancyOverrideConfig subRequestOccupancyOverrideConfig = (BOccupancyOverrideConfig) request
                    .getBean("occupancyOverrideConfig");

            final BKFResourceOptimization rOptimization = (BKFResourceOptimization) request.getSession().getBean(
                    "resourceOptimization");
            
            // Status 1 is reported to the optimizer whatever the checkbox state, before the
            // display value is changed.
            rOptimization.occupancyStatusSelected(config, 1, true);

            // When the box is unchecked, the display value already in the session is left as it
            // was.
            if (((BBoolean) subRequestOccupancyOverrideConfig.get("isShowOccOverStatus")).getBoolean())
            {
                sessionBeanOccupancyOverrideConfig.setOccupnacyStatusDisplay(1);
            }

            // Get Occupacny buttons status
            // Sync occupancy value defaults and occupancy button status ... if
            // changed.
            final boolean[] occupancyValueChecked = ActionOccupancyOverrideOnLoad
                    .getOccupancyValueStatus(sessionBeanOccupancyOverrideConfig);
            // The same array is then handed to populateOccupancyValueInSessionBean together with
            // the request values.
            sessionBeanOccupancyOverrideConfig.setOccupancyValueStatusArray(occupancyValueChecked);


            // get the default values from req obj
            int[] requestOccupancyValueArray = ActionOccupancyOverrideOnLoad.generateOccupancyValueConfig(subRequestOccupancyValuesConfig);

            // Copies the request values into the session's values config, so later page loads read
            // them from the session.
            ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyOverrideConfig,
                    requestOccupancyValueArray, occupancyValueChecked);

            
            // Leads to a forward function
            getResponse().setForward("success");
        }
        catch (final Exception e)
        {
            // Only logged; values written before the failure stay in the session and no forward is
            // set.
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }
}

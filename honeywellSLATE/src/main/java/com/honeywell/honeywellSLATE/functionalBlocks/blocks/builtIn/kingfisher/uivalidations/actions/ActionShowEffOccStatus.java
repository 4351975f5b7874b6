/*
 * Handles the show-effective-occupancy checkbox on the occupancy and override page. execute first
 * marks the session configuration as changed and tells the resource optimizer that status display
 * 0 is selected. It sets display 0 when the request's checkbox is on. It then stores the occupancy
 * button states and copies the request's occupancy values into the session through helpers of
 * ActionOccupancyOverrideOnLoad. Finally it counts resource use against the limits of the selected
 * model and forwards to "memUsageExceeded", "totalProxyFileSizeExceed" or "success"; any exception
 * is logged at trace level and leaves the forward unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;

public class ActionShowEffOccStatus extends AbstractAction
{
    //------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------
    /**
     * @override
     * @see com.honeywell.generic.ui.framework.AbstractAction#<init>()
     */
    public ActionShowEffOccStatus()
    {}

    /**
     * Main execution logic
     * @override
     * @see com.honeywell.generic.ui.framework.IUIFwAction#execute()
     */
    public void execute() throws Exception
    {
        // The modified flag is raised before any other step, so it stays set even if a later step
        // throws.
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
            // Session-side occupancy values; populateOccupancyValueInSessionBean below writes the
            // request's values into this object.
            final BOccupancyValuesConfig occupancyOverrideConfig = sessionBeanOccupancyOverrideConfig
                    .getOccupancyValuesConfig();
            // Request-side override config; only its isShowEffOccStatus property is read here.
            final BOccupancyOverrideConfig subRequestOccupancyOverrideConfig = (BOccupancyOverrideConfig) request
                    .getBean("occupancyOverrideConfig");

            // The optimizer is told that status 0 is selected before the checkbox is examined, so
            // this happens whether the box is on or off.
            final BKFResourceOptimization rOptimization = (BKFResourceOptimization) request.getSession().getBean(
                    "resourceOptimization");
            // Recalculate the resource
            rOptimization.occupancyStatusSelected(config, 0, true);
            // if show eff occupancy checkbox is set, set the
            // effective occupancy
            if (((BBoolean) subRequestOccupancyOverrideConfig.get("isShowEffOccStatus")).getBoolean())
            {
                // Display code 0 goes with the effective-occupancy checkbox, while the
                // override-status action writes 1; when the box is unchecked, the session keeps
                // its previous display value.
                sessionBeanOccupancyOverrideConfig.setOccupnacyStatusDisplay(0);
            }

            // Get Occupacny buttons status
            // Sync occupancy value defaults and occupancy button status ... if
            // changed.
            final boolean[] occupancyValueChecked = ActionOccupancyOverrideOnLoad
                    .getOccupancyValueStatus(sessionBeanOccupancyOverrideConfig);
            // The same button-state array is passed on to populateOccupancyValueInSessionBean
            // together with the request values.
            sessionBeanOccupancyOverrideConfig.setOccupancyValueStatusArray(occupancyValueChecked);


            // get the default values from req obj
            int[] requestOccupancyValueArray = ActionOccupancyOverrideOnLoad.generateOccupancyValueConfig(subRequestOccupancyValuesConfig);

            // Writes the request's occupancy values into the session's values config, the object
            // the resource counter reads next.
            ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyOverrideConfig,
                    requestOccupancyValueArray, occupancyValueChecked);
            // The counter is taken after the occupancy values are written, so the size check
            // includes this request's changes.
            ZioResourceCounter counter = ZioResourceCounter.count(config);
            // Limits depend on the model selected in general settings; if that selection is not a
            // BEnumWallModuleModel, the cast throws and control goes to the catch.
            BAbstractResourceLimits limit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)config.
            		getGeneralSettingsConfig().getModelSelected());
            // Files 1, 2 and 4 are checked before the total, so a request over both a file limit
            // and the total limit forwards to memUsageExceeded; each test is strict, so a size
            // equal to its limit passes.
            if ((counter.getFile1Size() > limit.getFileSize(1, false, false, false))
                    || (counter.getFile2Size() > limit.getFileSize(2, false, false, false))
                    || (counter.getFile4Size() > limit.getFileSize(4, false, false, false)))
            {
                getResponse().setForward("memUsageExceeded");
            }
            else if (counter.getTotalFileSize() > limit.getTotalFileSize())
            {
                // Reached only when every per-file size is within its limit but their total is
                // over the total limit.
                getResponse().setForward("totalProxyFileSizeExceed");
            }
            else
            {
                // Leads to a forward function
                getResponse().setForward("success");
            }
        }
        catch (final Exception e)
        {
            // Only logged; configuration changes made before the failure remain in the session.
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }
}

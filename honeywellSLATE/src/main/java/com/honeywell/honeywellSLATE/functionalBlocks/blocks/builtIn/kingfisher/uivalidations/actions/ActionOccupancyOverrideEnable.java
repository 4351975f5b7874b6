/*
 * Applies the enable-occupancy-command toggle and keeps the override selections and resource usage
 * in step with it. The submitted flag is copied into the session override config and passed to the
 * resource optimization bean. Enabling makes occupied the selected continuous override and clears
 * unoccupied and standby. Disabling resets the status display and, for each override that was
 * selected, reports its detail child as deleted and removes it. The value status array and session
 * values are then rebuilt as in the other occupancy actions, and a resource count over the whole
 * configuration is checked against the selected model's limits to choose the forward.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BString;

// Enable/disable occupancy override.
public class ActionOccupancyOverrideEnable extends AbstractAction {

    public ActionOccupancyOverrideEnable() {
    }

    @Override
    public void execute() throws Exception {

        try {
            // Get occupancy related configuration object from session
            IUIFwRequest req = getRequest();

            ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().setOtherConfigurationModified(true);
            BOccupancyOverrideConfig occupancyOverrideConfig = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
            BKFConfig config = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration();
            BKFResourceCounter config2 = (BKFResourceCounter) req.getSession().getBean("resourceCounter");
            BOccupancyValuesConfig originalBOccValuesBean = (BOccupancyValuesConfig) req.getBean("occupancyValuesConfig");
            BOccupancyValuesConfig occupancyValuesConfig = occupancyOverrideConfig.getOccupancyValuesConfig();

            BOccupancyOverrideConfig navBOOverrideBean = (BOccupancyOverrideConfig) req.getBean("occupancyOverrideConfig");

            // The flag is copied first, so every later read of getEnableOccupancyCommand on the
            // session config sees the new state.
            occupancyOverrideConfig.setEnableOccupancyCommand(navBOOverrideBean.getEnableOccupancyCommand());

            BKFResourceOptimization resOpt = (BKFResourceOptimization) req.getSession().getBean("resourceOptimization");
            // The resource optimization bean is told about the toggle before the per-override add
            // and delete calls below.
            resOpt.occupancyCommandEnabled(occupancyOverrideConfig.getEnableOccupancyCommand());

            boolean selectedISOcc = false;
            boolean selectedISUnOcc = false;
            boolean selectedISStandby = false;

            int newRecord = 0;

            // This reads the request bean, which holds the same value just copied into the session
            // config.
            if (navBOOverrideBean.getEnableOccupancyCommand()) {
                // Each getProperty check skips an override whose selection slot is not present on
                // the config.
                if (occupancyOverrideConfig.getProperty("isOccupiedSelected") != null) {
                    occupancyOverrideConfig.set("isOccupiedSelected", BBoolean.make(true));

                    // On enable, occupied becomes the default override: a detail child with
                    // override type 0, shown as "(Continuous)".
                    occupancyOverrideConfig.add("OccOverrideDetails", new BOverrideDetailsConfig());
                    ((BOverrideDetailsConfig) occupancyOverrideConfig.get("OccOverrideDetails")).setOverrideType(0);
                    occupancyOverrideConfig.set("occupiedStatusLabel", BString.make("(Continuous)"));

                    // The child is registered only after add and setOverrideType, so resource
                    // optimization sees the stored child with its type set.
                    resOpt.occupancyOverrideAdded(config, (BOverrideDetailsConfig) occupancyOverrideConfig.get("OccOverrideDetails"));
                }
                // For unoccupied and standby only the selection flag and status label are reset,
                // which leaves occupied as the sole selection.
                if (occupancyOverrideConfig.getProperty("isUnOccupiedSelected") != null) {
                    occupancyOverrideConfig.set("isUnOccupiedSelected", BBoolean.make(false));
                    occupancyOverrideConfig.set("unOccupiedStatusLabel", BString.make(""));
                }
                if (occupancyOverrideConfig.getProperty("isStandbySelected") != null) {
                    occupancyOverrideConfig.set("isStandbySelected", BBoolean.make(false));
                    occupancyOverrideConfig.set("standbyStatusLabel", BString.make(""));
                }
            } else {
                // A status display of 1 is reset to 0 when the command is disabled; any other
                // value is kept.
                if (1 == occupancyOverrideConfig.getOccupnacyStatusDisplay()) {

                    occupancyOverrideConfig.setOccupnacyStatusDisplay(0);
                }
                // The flag is read before it is cleared, so deletion and removal happen only for
                // an override that was selected, whose detail child is then expected to exist.
                if (occupancyOverrideConfig.getProperty("isOccupiedSelected") != null) {
                    selectedISOcc = ((BBoolean) occupancyOverrideConfig.get("isOccupiedSelected")).getBoolean();

                    if (selectedISOcc == true) {
                        occupancyOverrideConfig.set("isOccupiedSelected", BBoolean.make(false));
                        // The deletion is reported before remove, because get returns null for the
                        // child once it is removed; the same order holds for unoccupied and
                        // standby below.
                        resOpt.occupancyOverrideDeleted(config, (BOverrideDetailsConfig) occupancyOverrideConfig.get("OccOverrideDetails"));
                        occupancyOverrideConfig.remove("OccOverrideDetails");
                        occupancyOverrideConfig.set("occupiedStatusLabel", BString.make(""));
                    }
                }
                if (occupancyOverrideConfig.getProperty("isUnOccupiedSelected") != null) {
                    selectedISUnOcc = ((BBoolean) occupancyOverrideConfig.get("isUnOccupiedSelected")).getBoolean();

                    if (selectedISUnOcc == true) {
                        occupancyOverrideConfig.set("isUnOccupiedSelected", BBoolean.make(false));
                        resOpt.occupancyOverrideDeleted(config, (BOverrideDetailsConfig) occupancyOverrideConfig.get("UnOccOverrideDetails"));
                        occupancyOverrideConfig.remove("UnOccOverrideDetails");
                        occupancyOverrideConfig.set("unOccupiedStatusLabel", BString.make(""));
                    }
                }
                if (occupancyOverrideConfig.getProperty("isStandbySelected") != null) {
                    selectedISStandby = ((BBoolean) occupancyOverrideConfig.get("isStandbySelected")).getBoolean();

                    if (selectedISStandby == true) {
                        occupancyOverrideConfig.set("isStandbySelected", BBoolean.make(false));
                        resOpt.occupancyOverrideDeleted(config, (BOverrideDetailsConfig) occupancyOverrideConfig.get("StandbyOverrideDetails"));
                        occupancyOverrideConfig.remove("StandbyOverrideDetails");
                        occupancyOverrideConfig.set("standbyStatusLabel", BString.make(""));
                    }
                }
            }

            // The status array is recomputed after the selection changes, so it reflects the flags
            // as they now stand.
            boolean occupancyValueStatusArray[] = ActionOccupancyOverrideOnLoad.getOccupancyValueStatus(occupancyOverrideConfig);
            occupancyOverrideConfig.setOccupancyValueStatusArray(occupancyValueStatusArray);

            // These values come from the request bean rather than the session values, and they are
            // written into the session bean together with the new status array.
            int[] occValueArray = ActionOccupancyOverrideOnLoad.generateOccupancyValueConfig(originalBOccValuesBean);
            ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyValuesConfig, occValueArray, occupancyValueStatusArray);

            // Ultimate resource counter. Inserting whole data into calculation
            ZioResourceCounter resCounter = ZioResourceCounter.count(config);
            // Limits depend on the model selected in the general settings, so the same usage can
            // pass for one model and fail for another.
            BAbstractResourceLimits reslimit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel) config.getGeneralSettingsConfig().getModelSelected());

            // Per-file limits for files 1, 2 and 4 are checked only when the command is being
            // enabled, and they take precedence over the total check. For example, a file 2 count
            // above its limit forwards memUsageExceeded even if the total fits. The total check
            // applies in both states.
            if (navBOOverrideBean.getEnableOccupancyCommand() && ((reslimit.getFileSize(1, false, false, false) < resCounter.getFile1Size()) || (reslimit.getFileSize(2, false, false, false) < resCounter.getFile2Size()) || (reslimit.getFileSize(4, false, false, false) < resCounter.getFile4Size()))) {
                getResponse().setForward("memUsageExceeded");
            } else if (resCounter.getTotalFileSize() > reslimit.getTotalFileSize()) {
                // Proxy file size check
                getResponse().setForward("totalProxyFileSizeExceed");
            } else {
                // The toggle and any override changes are already applied to the session config,
                // whichever forward is chosen.
                getResponse().setForward("success");
            }
        } catch (Exception e) {
            // On failure only a trace log is written; no forward is set, and changes made before
            // the failure stay in place.
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
    }
}

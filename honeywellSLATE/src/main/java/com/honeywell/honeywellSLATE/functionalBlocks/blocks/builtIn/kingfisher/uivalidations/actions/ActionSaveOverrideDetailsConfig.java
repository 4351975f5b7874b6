/*
 * Saves one edited occupancy override (occupied, unoccupied or standby) for a wall module and
 * picks the next view by forward name. execute reads the wall module and the resource optimization
 * beans from the session and the edited override bean from the request, then runs nine checks in a
 * fixed order and forwards to the first failing check's error name. Once every check passes,
 * updateOverrideDetailsConfig copies the request values into the matching stored override and
 * calls setOthersModifiedFlag, which records a timing change in the setFlag field that execute
 * then reads and clears; getOverrideStatusLabel builds the label stored beside the override. Last,
 * file sizes counted from the saved configuration are checked against the selected model's limits.
 * getOverrideStatusLabelOnFrmSesn is public and static, is not called in this class, and rebuilds
 * the same label from the stored dynamic slots.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

/**
 * Saves the occupied, unoccupied or standby override details from the request bean into the wall
 * module's occupancy override config, then checks the result against the model's file size limits.
 */
public class ActionSaveOverrideDetailsConfig extends AbstractAction {

    /**
     * Hour bounds for type 1 overrides; both ends are inclusive in the checks below, so 0 and 24
     * pass and 25 fails.
     */
    public static final int MAX_HOUR = 24;
    public static final int MIN_HOUR = 0;
    /**
     * Minute bounds, inclusive; 59 passes and 60 fails, whatever the hour.
     */
    public static final int MAX_MINUTES = 59;
    public static final int MIN_MINUTES = 0;
    /**
     * Day bounds for type 2 overrides, inclusive; 1 and 99 pass, while 0 and 100 fail.
     */
    public static final int MAX_DAYS = 99;
    public static final int MIN_DAYS = 1;
    /**
     * Set by setOthersModifiedFlag when saved timing values differ from the stored ones; read and
     * cleared in execute, so it never carries over to a later save.
     */
    boolean setFlag;

    /**
     * A normal run sets exactly one forward: the first failing check's error name, or, after
     * saving, one of success, totalProxyFileSizeExceed or memUsageExceeded. The checks read only
     * the request bean, so the stored override is written only after all nine have passed.
     */
    @Override
    public void execute() {

        // Any RuntimeException is only traced, so no forward is set on that path.
        try {
            // The request supplies both the per-request edited bean and the session that holds the
            // wall module being configured.
            IUIFwRequest request = getRequest();
            // If getBean returns null here, the call on it throws NullPointerException, which the
            // catch below only traces, so no forward is set.
            BKFConfig kfConfig = (((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration());
            // Reaches the same configuration as kfConfig; the save writes into a child of this
            // occupancy override config, which is what makes the change visible through kfConfig.
            BOccupancyOverrideConfig occupancyOverrideConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
            // All checks and the status label read this request object, never the stored override.
            BOverrideDetailsConfig overrideDetailsConfig = (BOverrideDetailsConfig) request.getBean("overrideDetailsConfig");
            // Stays null unless activeOverrideSetting matches one of the three names below.
            BOverrideDetailsConfig currentOccupancyOverride = null;
            // The cast needs the activeOverrideSetting slot to hold a BString; if get returns
            // null, getString throws NullPointerException and the save ends in the catch.
            String activeOverrideSetting = ((BString) overrideDetailsConfig.get("activeOverrideSetting")).getString();
            // Used only inside the three save branches, to report the old and new override to the
            // optimizer.
            BKFResourceOptimization bkfResourceOptimization = (BKFResourceOptimization) request.getSession().getBean("resourceOptimization");

            // The range checks run first and each returns on the first failure, so nothing in the
            // stored config is changed when any check fails.
            if (!isMinDaysExceedsLimit(overrideDetailsConfig)) {
                // Example: type 2 with minTimeDays 0 and no bypass stops here with
                // minDaysRangeError, and the maximum days are not looked at.
                getResponse().setForward("minDaysRangeError");
                return;
            }

            if (!isMaxDaysExceedsLimit(overrideDetailsConfig)) {
                getResponse().setForward("maxDaysRangeError");
                return;
            }

            // The four hour and minute checks apply only to type 1 without bypass and pass
            // trivially for type 2, while the day checks pass trivially for type 1.
            if (!isMinHoursExceedsLimit(overrideDetailsConfig)) {
                getResponse().setForward("minHoursRangeError");
                return;
            }

            if (!isMaxHoursExceedsLimit(overrideDetailsConfig)) {
                getResponse().setForward("maxHoursRangeError");
                return;
            }

            if (!isMinMinutesExceedsLimit(overrideDetailsConfig)) {
                getResponse().setForward("minMinutesRangeError");
                return;
            }

            // After this check, every type 1 minute value is known to be in 0..59, which the hour
            // ordering check below relies on when it compares minutes.
            if (!isMaxMinutesExceedsLimit(overrideDetailsConfig)) {
                getResponse().setForward("maxMinutesRangeError");
                return;
            }

            // The min-not-above-max checks run only after each value is known to be in range.
            if (!isDaysMinMaxValueValid(overrideDetailsConfig)) {
                // Example: type 2 with min 5 and max 3 days passes both range checks but stops
                // here.
                getResponse().setForward("daysMinMaxError");
                return;
            }

            // Example: min 3:00 and max 2:59 fail on the hours alone and forward hoursMinMaxError.
            if (!isHoursMinMaxValueValid(overrideDetailsConfig)) {
                getResponse().setForward("hoursMinMaxError");
                return;
            }

            // The all-zero check comes last, so for type 2 it only fires when both day values are
            // zero, which the day range checks have already rejected.
            if (!isValueNotConfigured(overrideDetailsConfig)) {
                // For type 1 this catches min 0:00 with max 0:00, which passes every range and
                // ordering check before it.
                getResponse().setForward("emptyError");
                return;
            }

            // An activeOverrideSetting that matches none of the three names changes nothing and
            // still falls through to the resource checks.
            if ("occupied".equals(activeOverrideSetting)) {
                // The stored child is edited in place through this reference, so no set call on
                // occupancyOverrideConfig is needed for the new values.
                currentOccupancyOverride = (BOverrideDetailsConfig) occupancyOverrideConfig.get("OccOverrideDetails");
                // The copy keeps the values from before the update so the resource optimizer can
                // compare old against new.
                BOverrideDetailsConfig oldOverrideConfig =
                    (BOverrideDetailsConfig) currentOccupancyOverride.newCopy();
                // Runs before occupancyOverrideUpdated, so the optimizer receives the updated
                // object together with the snapshot taken just before.
                updateOverrideDetailsConfig(currentOccupancyOverride, overrideDetailsConfig);
                bkfResourceOptimization.occupancyOverrideUpdated(kfConfig, currentOccupancyOverride,
                    oldOverrideConfig);
                // The label is built from the request bean, which holds the same values just
                // copied into the stored override.
                occupancyOverrideConfig.set("occupiedStatusLabel",
                    BString.make(getOverrideStatusLabel(overrideDetailsConfig)));
            } else if ("unOccupied".equals(activeOverrideSetting)) {
                // Same sequence as the occupied branch, using the unoccupied slot names.
                currentOccupancyOverride =
                    (BOverrideDetailsConfig) occupancyOverrideConfig.get("UnOccOverrideDetails");
                BOverrideDetailsConfig oldOverrideConfig =
                    (BOverrideDetailsConfig) currentOccupancyOverride.newCopy();
                updateOverrideDetailsConfig(currentOccupancyOverride, overrideDetailsConfig);
                bkfResourceOptimization.occupancyOverrideUpdated(kfConfig, currentOccupancyOverride,
                    oldOverrideConfig);
                // Each setting writes its own label slot, so saving one override leaves the other
                // two labels unchanged.
                occupancyOverrideConfig.set("unOccupiedStatusLabel",
                    BString.make(getOverrideStatusLabel(overrideDetailsConfig)));
            } else if ("standby".equals(activeOverrideSetting)) {
                // Same sequence again, using the standby slot names.
                currentOccupancyOverride = (BOverrideDetailsConfig) occupancyOverrideConfig.get("StandbyOverrideDetails");
                BOverrideDetailsConfig oldOverrideConfig =
                    (BOverrideDetailsConfig) currentOccupancyOverride.newCopy();
                updateOverrideDetailsConfig(currentOccupancyOverride, overrideDetailsConfig);
                bkfResourceOptimization.occupancyOverrideUpdated(kfConfig, currentOccupancyOverride,
                    oldOverrideConfig);
                occupancyOverrideConfig.set("standbyStatusLabel",
                    BString.make(getOverrideStatusLabel(overrideDetailsConfig)));
            }
            // Marks the configuration as modified only when a timing value actually changed, and
            // resets the flag for the next call.
            if (setFlag) {
                ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration().
                    setOtherConfigurationModified(true);
                setFlag = false;
            }
            // Resources are counted after the override is written, so the limit checks below see
            // the configuration as saved.
            ZioResourceCounter resourceCount = ZioResourceCounter.count(kfConfig);
            // The cast expects getModelSelected to return a BEnumWallModuleModel; any other type
            // throws ClassCastException, which the catch below traces.
            BAbstractResourceLimits resourceLimit = ResourceLimitsFactory.getResourceLimit(
                (BEnumWallModuleModel) kfConfig.getGeneralSettingsConfig().getModelSelected());
            // Each of files 1, 2 and 4 must fit its own limit before the combined total is
            // compared with the total limit.
            if (resourceLimit.getFileSize(1, false, false, false) >= resourceCount.getFile1Size() &&
                resourceLimit.getFileSize(2, false, false, false) >= resourceCount.getFile2Size() &&
                resourceLimit.getFileSize(4, false, false, false) >= resourceCount.getFile4Size()) {

                // The comparison is strictly greater, so a total equal to the limit passes; e.g.
                // limit 100 and total 100 forward success.
                if (resourceCount.getTotalFileSize() > resourceLimit.getTotalFileSize()) {
                    getResponse().setForward("totalProxyFileSizeExceed");
                } else
                    getResponse().setForward("success");
            } else
                getResponse().setForward("memUsageExceeded");
        } catch (RuntimeException ex) {
            // If the exception comes after a save branch has run, the stored override keeps the
            // new values and no forward is set.
            BUtilityClass.LOG.trace(ex.getMessage(), ex);
        }
    }

    /**
     * Returns false (not configured) when every timing field for the selected type is zero; bypass
     * and type 0 always pass.
     */
    private final boolean isValueNotConfigured(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        // With bypass on, the timing values are not used, so none of them can count as empty.
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            // Example: min 0:00 and max 0:30 returns true, because one of the four fields is
            // nonzero.
            if (0 == overrideDetailsConfigCopy.getMaxTimeHours() &&
                0 == overrideDetailsConfigCopy.getMaxTimeMinutes() &&
                0 == overrideDetailsConfigCopy.getMinTimeHours() &&
                0 == overrideDetailsConfigCopy.getMinTimeMinutes()) {
                return false;
            } else {
                return true;
            }
        } else if (2 == overrideDetailsConfigCopy.getOverrideType()) {
            // Both day values must be zero to fail; min 0 and max 5 returns true here.
            if (0 == overrideDetailsConfigCopy.getMaxTimeDays() &&
                0 == overrideDetailsConfigCopy.getMinTimeDays()) {
                return false;
            } else {
                return true;
            }
        }
        // Type 0, and any type value other than 1 or 2, counts as configured.
        return true;
    }

    /**
     * For type 2 without bypass, the minimum days must lie in 1..99; every other case passes.
     */
    private final boolean isMinDaysExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        // Bypass is tested first in every validator, so a request with bypass on skips all range
        // and ordering checks whatever its type.
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (2 == overrideDetailsConfigCopy.getOverrideType()) {
            // Example: minTimeDays 100 fails the upper bound, 0 fails the lower bound, and 1
            // passes.
            if (MIN_DAYS <= overrideDetailsConfigCopy.getMinTimeDays() &&
                MAX_DAYS >= overrideDetailsConfigCopy.getMinTimeDays()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * Returns true when the value is in range: for type 2 without bypass, the maximum days must
     * lie in 1..99, e.g. 0 or 100 give false and execute forwards maxDaysRangeError; every other
     * case passes.
     */
    private final boolean isMaxDaysExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (2 == overrideDetailsConfigCopy.getOverrideType()) {
            if (MIN_DAYS <= overrideDetailsConfigCopy.getMaxTimeDays() &&
                MAX_DAYS >= overrideDetailsConfigCopy.getMaxTimeDays()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * For type 1 without bypass, the minimum hours must lie in 0..24 inclusive; 24 is accepted.
     */
    private final boolean isMinHoursExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            // Example: -1 fails the lower bound and leads execute to forward minHoursRangeError.
            if (MIN_HOUR <= overrideDetailsConfigCopy.getMinTimeHours() &&
                MAX_HOUR >= overrideDetailsConfigCopy.getMinTimeHours()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * Returns true when in range: for type 1 without bypass, the maximum hours must lie in 0..24
     * inclusive; minutes are checked separately, so a max of 24:30 passes both this and the minute
     * check.
     */
    private final boolean isMaxHoursExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            if (MIN_HOUR <= overrideDetailsConfigCopy.getMaxTimeHours() &&
                MAX_HOUR >= overrideDetailsConfigCopy.getMaxTimeHours()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * For type 1 without bypass, the minimum minutes must lie in 0..59.
     */
    private final boolean isMinMinutesExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            // Minutes are bounded on their own rather than as part of a total time, so 59 passes
            // with any hour, including 24.
            if (MIN_MINUTES <= overrideDetailsConfigCopy.getMinTimeMinutes() &&
                MAX_MINUTES >= overrideDetailsConfigCopy.getMinTimeMinutes()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * Returns true when in range: for type 1 without bypass, the maximum minutes must lie in
     * 0..59, e.g. 60 gives false and execute forwards maxMinutesRangeError.
     */
    private final boolean isMaxMinutesExceedsLimit(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            if (MIN_MINUTES <= overrideDetailsConfigCopy.getMaxTimeMinutes() &&
                MAX_MINUTES >= overrideDetailsConfigCopy.getMaxTimeMinutes()) {
                return true;
            } else {
                return false;
            }
        } else
            return true;
    }

    /**
     * For type 2 without bypass, fails when the minimum days exceed the maximum; equal values
     * pass.
     */
    private final boolean isDaysMinMaxValueValid(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (2 == overrideDetailsConfigCopy.getOverrideType()) {
            // Example: min 5 and max 3 return false here, while min 3 and max 3 reach the final
            // true.
            if (overrideDetailsConfigCopy.getMinTimeDays() > overrideDetailsConfigCopy.getMaxTimeDays()) {
                return false;
            } else if (overrideDetailsConfigCopy.getMaxTimeDays() < overrideDetailsConfigCopy.getMinTimeDays()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Compares hours first and uses minutes only when the hours are equal, e.g. min 2:30 and max
     * 2:15 fail, while 2:30 and 3:00 pass.
     */
    private final boolean isHoursMinMaxValueValid(BOverrideDetailsConfig overrideDetailsConfigCopy) {
        if (overrideDetailsConfigCopy.isNetworkBypass()) {
            return true;
        } else if (1 == overrideDetailsConfigCopy.getOverrideType()) {
            // Example: min 3:00 and max 2:59 return false here without the minutes being compared.
            if (overrideDetailsConfigCopy.getMinTimeHours() > overrideDetailsConfigCopy.getMaxTimeHours()) {
                return false;
            } else if (overrideDetailsConfigCopy.getMaxTimeHours() < overrideDetailsConfigCopy.getMinTimeHours()) {
                return false;
            } else if (overrideDetailsConfigCopy.getMinTimeHours() == overrideDetailsConfigCopy.getMaxTimeHours()) {
                // Equal minutes pass, so min 2:15 with max 2:15 is accepted.
                if (overrideDetailsConfigCopy.getMinTimeMinutes() > overrideDetailsConfigCopy.getMaxTimeMinutes()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Max hours above min hours pass whatever the minutes, e.g. min 1:59 and max 2:00.
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Copies the override type and keeps only the dynamic slots that match it: type 0 has none,
     * bypass keeps only isNetworkBypass, type 1 keeps the four hour and minute slots, type 2 keeps
     * the two day slots.
     */
    private final void updateOverrideDetailsConfig(BOverrideDetailsConfig currentOccupancyOverride,
                                                   BOverrideDetailsConfig overrideDetailsConfig) {
        // The type is written first; the branches below read the type from the request bean, which
        // now holds the same value.
        currentOccupancyOverride.setOverrideType(overrideDetailsConfig.getOverrideType());
        // Each add is guarded by a null get, because adding a slot name that is already present is
        // not done here; set is used instead.
        if (overrideDetailsConfig.getOverrideType() == 0) {
            /*
             * Remove property based on saved override type
             */
            if (currentOccupancyOverride.get("isNetworkBypass") != null) {
                // Type 0 uses no timing or bypass values, so each of the seven dynamic slots that
                // is present is removed.
                currentOccupancyOverride.remove("isNetworkBypass");
            }
            if (currentOccupancyOverride.get("minTimeHours") != null) {
                currentOccupancyOverride.remove("minTimeHours");
            }
            if (currentOccupancyOverride.get("maxTimeHours") != null) {
                currentOccupancyOverride.remove("maxTimeHours");
            }
            if (currentOccupancyOverride.get("minTimeMinutes") != null) {
                currentOccupancyOverride.remove("minTimeMinutes");
            }
            if (currentOccupancyOverride.get("maxTimeMinutes") != null) {
                currentOccupancyOverride.remove("maxTimeMinutes");
            }
            if (currentOccupancyOverride.get("minTimeDays") != null) {
                currentOccupancyOverride.remove("minTimeDays");
            }
            if (currentOccupancyOverride.get("maxTimeDays") != null) {
                currentOccupancyOverride.remove("maxTimeDays");
            }
            // Called before the frozen setters below run, so the stored values still hold the old
            // settings when compared.
            setOthersModifiedFlag(currentOccupancyOverride, overrideDetailsConfig);
        }
        // These are separate ifs, but the type holds one value, so at most one branch runs; a type
        // other than 0, 1 or 2 adds and removes no slots and never sets the flag.
        if (1 == overrideDetailsConfig.getOverrideType()) {
            // Bypass takes precedence over timing: the bypass slot is written and all six timing
            // slots are removed.
            if (overrideDetailsConfig.isNetworkBypass()) {
                if (currentOccupancyOverride.get("isNetworkBypass") == null) {
                    // add creates the slot when it is absent and set replaces its value when
                    // present; either way the bypass slot ends up present, and present means
                    // bypass on.
                    currentOccupancyOverride.add("isNetworkBypass", BBoolean.make(overrideDetailsConfig.isNetworkBypass()));
                } else {
                    currentOccupancyOverride.set("isNetworkBypass", BBoolean.make(overrideDetailsConfig.isNetworkBypass()));
                }
                if (currentOccupancyOverride.get("minTimeHours") != null) {
                    currentOccupancyOverride.remove("minTimeHours");
                }
                if (currentOccupancyOverride.get("maxTimeHours") != null) {
                    currentOccupancyOverride.remove("maxTimeHours");
                }
                if (currentOccupancyOverride.get("minTimeMinutes") != null) {
                    currentOccupancyOverride.remove("minTimeMinutes");
                }
                if (currentOccupancyOverride.get("maxTimeMinutes") != null) {
                    currentOccupancyOverride.remove("maxTimeMinutes");
                }
                if (currentOccupancyOverride.get("minTimeDays") != null) {
                    currentOccupancyOverride.remove("minTimeDays");
                }
                if (currentOccupancyOverride.get("maxTimeDays") != null) {
                    currentOccupancyOverride.remove("maxTimeDays");
                }
            } else {
                // Without bypass, the four hour and minute slots take the request values and the
                // bypass and day slots are removed, so only type 1 slots remain.
                if (currentOccupancyOverride.get("minTimeHours") == null) {
                    currentOccupancyOverride.add("minTimeHours", BInteger.make(overrideDetailsConfig.getMinTimeHours()));
                } else {
                    currentOccupancyOverride.set("minTimeHours", BInteger.make(overrideDetailsConfig.getMinTimeHours()));
                }
                if (currentOccupancyOverride.get("maxTimeHours") == null) {
                    currentOccupancyOverride.add("maxTimeHours", BInteger.make(overrideDetailsConfig.getMaxTimeHours()));
                } else {
                    currentOccupancyOverride.set("maxTimeHours", BInteger.make(overrideDetailsConfig.getMaxTimeHours()));
                }
                if (currentOccupancyOverride.get("minTimeMinutes") == null) {
                    currentOccupancyOverride.add("minTimeMinutes", BInteger.make(overrideDetailsConfig.getMinTimeMinutes()));
                } else {
                    currentOccupancyOverride.set("minTimeMinutes", BInteger.make(overrideDetailsConfig.getMinTimeMinutes()));
                }
                if (currentOccupancyOverride.get("maxTimeMinutes") == null) {
                    currentOccupancyOverride.add("maxTimeMinutes", BInteger.make(overrideDetailsConfig.getMaxTimeMinutes()));
                } else {
                    currentOccupancyOverride.set("maxTimeMinutes", BInteger.make(overrideDetailsConfig.getMaxTimeMinutes()));
                }
                if (currentOccupancyOverride.get("isNetworkBypass") != null) {
                    currentOccupancyOverride.remove("isNetworkBypass");
                }
                if (currentOccupancyOverride.get("minTimeDays") != null) {
                    currentOccupancyOverride.remove("minTimeDays");
                }
                if (currentOccupancyOverride.get("maxTimeDays") != null) {
                    currentOccupancyOverride.remove("maxTimeDays");
                }
            }

            // Reached for both the bypass and the timing case; the bypass case never sets the
            // flag, since setOthersModifiedFlag skips bypass.
            setOthersModifiedFlag(currentOccupancyOverride, overrideDetailsConfig);
        }
        // Mirrors the type 1 branch, with the two day slots taking the place of the four hour and
        // minute slots.
        if (2 == overrideDetailsConfig.getOverrideType()) {
            if (overrideDetailsConfig.isNetworkBypass()) {
                if (currentOccupancyOverride.get("isNetworkBypass") == null) {
                    currentOccupancyOverride.add("isNetworkBypass", BBoolean.make(overrideDetailsConfig.isNetworkBypass()));
                } else {
                    currentOccupancyOverride.set("isNetworkBypass", BBoolean.make(overrideDetailsConfig.isNetworkBypass()));
                }
                if (currentOccupancyOverride.get("minTimeHours") != null) {
                    currentOccupancyOverride.remove("minTimeHours");
                }
                if (currentOccupancyOverride.get("maxTimeHours") != null) {
                    currentOccupancyOverride.remove("maxTimeHours");
                }
                if (currentOccupancyOverride.get("minTimeMinutes") != null) {
                    currentOccupancyOverride.remove("minTimeMinutes");
                }
                if (currentOccupancyOverride.get("maxTimeMinutes") != null) {
                    currentOccupancyOverride.remove("maxTimeMinutes");
                }
                if (currentOccupancyOverride.get("minTimeDays") != null) {
                    currentOccupancyOverride.remove("minTimeDays");
                }
                if (currentOccupancyOverride.get("maxTimeDays") != null) {
                    currentOccupancyOverride.remove("maxTimeDays");
                }
            } else {
                // Example: min 2 and max 5 days leave exactly two timing slots, minTimeDays 2 and
                // maxTimeDays 5.
                if (currentOccupancyOverride.get("minTimeDays") == null) {
                    currentOccupancyOverride.add("minTimeDays", BInteger.make(overrideDetailsConfig.getMinTimeDays()));
                } else {
                    currentOccupancyOverride.set("minTimeDays", BInteger.make(overrideDetailsConfig.getMinTimeDays()));
                }
                if (currentOccupancyOverride.get("maxTimeDays") == null) {
                    currentOccupancyOverride.add("maxTimeDays", BInteger.make(overrideDetailsConfig.getMaxTimeDays()));
                } else {
                    currentOccupancyOverride.set("maxTimeDays", BInteger.make(overrideDetailsConfig.getMaxTimeDays()));
                }
                if (currentOccupancyOverride.get("isNetworkBypass") != null) {
                    currentOccupancyOverride.remove("isNetworkBypass");
                }
                if (currentOccupancyOverride.get("minTimeHours") != null) {
                    currentOccupancyOverride.remove("minTimeHours");
                }
                if (currentOccupancyOverride.get("maxTimeHours") != null) {
                    currentOccupancyOverride.remove("maxTimeHours");
                }
                if (currentOccupancyOverride.get("minTimeMinutes") != null) {
                    currentOccupancyOverride.remove("minTimeMinutes");
                }
                if (currentOccupancyOverride.get("maxTimeMinutes") != null) {
                    currentOccupancyOverride.remove("maxTimeMinutes");
                }
            }
            // Records whether the day values changed, before the setters below overwrite the
            // stored values.
            setOthersModifiedFlag(currentOccupancyOverride, overrideDetailsConfig);
        }
        /* change current occupancy override parameters */
        currentOccupancyOverride.setNetworkBypass(overrideDetailsConfig.isNetworkBypass());
        // All six timing values and the bypass flag are copied for every type, so a type 2 save
        // also stores the request's hour and minute fields.
        currentOccupancyOverride.setMinTimeDays(overrideDetailsConfig.getMinTimeDays());
        currentOccupancyOverride.setMinTimeHours(overrideDetailsConfig.getMinTimeHours());
        currentOccupancyOverride.setMinTimeMinutes(overrideDetailsConfig.getMinTimeMinutes());
        currentOccupancyOverride.setMaxTimeDays(overrideDetailsConfig.getMaxTimeDays());
        currentOccupancyOverride.setMaxTimeHours(overrideDetailsConfig.getMaxTimeHours());
        currentOccupancyOverride.setMaxTimeMinutes(overrideDetailsConfig.getMaxTimeMinutes());
    }

    /**
     * Compares the new timing values with the stored ones; the caller must run this before the
     * stored values are overwritten. Type 0 and bypass never set the flag.
     */
    private final void setOthersModifiedFlag(BOverrideDetailsConfig currentOccupancyOverride,
                                             BOverrideDetailsConfig overrideDetailsConfig) {
        // A null stored override leaves the flag as it was.
        if (currentOccupancyOverride != null) {
            // Only the four hour and minute values count for type 1; e.g. stored min 1:00 and new
            // min 1:30 set the flag, while saving identical values leaves it false.
            if (1 == overrideDetailsConfig.getOverrideType() &&
                !(overrideDetailsConfig.isNetworkBypass())) {
                if (overrideDetailsConfig.getMinTimeHours() != currentOccupancyOverride.getMinTimeHours() ||
                    overrideDetailsConfig.getMinTimeMinutes() != currentOccupancyOverride.getMinTimeMinutes() ||
                    overrideDetailsConfig.getMaxTimeHours() != currentOccupancyOverride.getMaxTimeHours() ||
                    overrideDetailsConfig.getMaxTimeMinutes() != currentOccupancyOverride.getMaxTimeMinutes()) {
                    setFlag = true;
                }
            } else if (2 == overrideDetailsConfig.getOverrideType() &&
                       !(overrideDetailsConfig.isNetworkBypass())) {
                // For type 2 only the days count, so a change in the hour fields alone does not
                // set the flag.
                if (overrideDetailsConfig.getMinTimeDays() != currentOccupancyOverride.getMinTimeDays() ||
                    overrideDetailsConfig.getMaxTimeDays() != currentOccupancyOverride.getMaxTimeDays()) {
                    setFlag = true;
                }
            }
        }
    }

    /**
     * Builds the label from the frozen getters. Hours are not padded but minutes are, e.g. min
     * 1:05 and max 2:30 give "(Min = 1:05 hour(s), Max = 2:30 hour(s))". An unknown type returns
     * null.
     */
    private final String getOverrideStatusLabel(BOverrideDetailsConfig overrideDetailsConfig) {
        // Stays null when the type is not 0, 1 or 2, and execute then stores BString.make of that
        // null.
        String statusLabelString = null;

        // Type 0 gets a fixed label, whatever the bypass flag holds.
        if (overrideDetailsConfig.getOverrideType() == 0) {
            statusLabelString = "(Continuous)";
        } else if (1 == overrideDetailsConfig.getOverrideType()) {
            if (overrideDetailsConfig.isNetworkBypass()) {
                statusLabelString = "(Bypass)";
            } else {
                // Hours use String.valueOf without padding, so 1 gives "1" and 12 gives "12".
                String minTimeHoursStr = String.valueOf(overrideDetailsConfig.getMinTimeHours());
                String maxTimeHoursStr = String.valueOf(overrideDetailsConfig.getMaxTimeHours());
                // Both minutes are padded before the comparison, so the equality test compares the
                // same strings that end up in the label.
                String minTimeMinStr = appendZeroIfSingleDigit(overrideDetailsConfig.getMinTimeMinutes());
                String maxTimeMinStr = appendZeroIfSingleDigit(overrideDetailsConfig.getMaxTimeMinutes());

                // Equal min and max give the short form, e.g. "(2:00 hour(s))".
                if (minTimeHoursStr.equals(maxTimeHoursStr) &&
                    minTimeMinStr.equals(maxTimeMinStr)) {
                    statusLabelString =
                            new StringBuffer("(").append(minTimeHoursStr).append(':').append(minTimeMinStr)
                                                 .append(" hour(s))").toString();
                } else {
                    statusLabelString = new StringBuffer("(Min = ").append(minTimeHoursStr).append(':').append(
                        minTimeMinStr).append(" hour(s)").append(", Max = ").append(maxTimeHoursStr).append(':').append(
                        maxTimeMinStr).append(" hour(s))").toString();
                }

            }
        } else if (2 == overrideDetailsConfig.getOverrideType()) {
            if (overrideDetailsConfig.isNetworkBypass()) {
                statusLabelString = "(Bypass)";
            } else {
                // Days are not padded, e.g. min 3 and max 10 give "(Min = 3 day(s), Max = 10
                // day(s))".
                String minTimeDaysStr = String.valueOf(overrideDetailsConfig.getMinTimeDays());
                String maxTimeDaysStr = String.valueOf(overrideDetailsConfig.getMaxTimeDays());
                // String.valueOf gives one form per int, so comparing these strings gives the same
                // result as comparing the numbers; min 4 and max 4 give "(4 day(s))".
                if (minTimeDaysStr.equals(maxTimeDaysStr)) {
                    statusLabelString =
                            new StringBuffer("(").append(minTimeDaysStr).append(" day(s))").toString();
                } else {
                    statusLabelString = new StringBuffer("(Min = ").append(minTimeDaysStr).append(" day(s)").append(
                        ", Max = ").append(maxTimeDaysStr).append(" day(s))").toString();
                }
            }

        }
        // Called only after every check has passed, so the values read here are in range.
        return statusLabelString;
    }

    /**
     * Builds the same label as getOverrideStatusLabel, but from the dynamic slots written by
     * updateOverrideDetailsConfig. A bypass slot present gives "(Bypass)" whatever its value.
     * Returns null for a null config or an unknown type.
     */
    public static String getOverrideStatusLabelOnFrmSesn(BOverrideDetailsConfig overrideDetailsConfig) {
        String statusLabelString = null;
        if (null != overrideDetailsConfig) {
            // The type comes from the getter, while the timing values come from the dynamic slots,
            // so this label matches the saved override only when those slots were written by
            // updateOverrideDetailsConfig for the same type.
            if (overrideDetailsConfig.getOverrideType() == 0) {
                statusLabelString = "(Continuous)";
            } else if (1 == overrideDetailsConfig.getOverrideType()) {
                // Only the slot's presence is tested; updateOverrideDetailsConfig adds or sets it
                // only in the bypass branches, so after a save through this class a present slot
                // means bypass on.
                if (overrideDetailsConfig.get("isNetworkBypass") != null) {
                    statusLabelString = "(Bypass)";
                } else {
                    String minTimeHoursStr = null;
                    String maxTimeHoursStr = null;
                    String minTimeMinStr = null;
                    String maxTimeMinStr = null;
                    if (overrideDetailsConfig.get("minTimeHours") != null) {
                        // The hour text is the slot value's toString form, unpadded, matching
                        // String.valueOf of the int in getOverrideStatusLabel.
                        minTimeHoursStr = String.valueOf(overrideDetailsConfig.get("minTimeHours"));
                    }
                    if (overrideDetailsConfig.get("maxTimeHours") != null) {
                        maxTimeHoursStr = String.valueOf(overrideDetailsConfig.get("maxTimeHours"));
                    }
                    if (overrideDetailsConfig.get("minTimeMinutes") != null) {
                        // The slot value is turned into text, parsed back into a BInteger and read
                        // as an int, so it can be padded; e.g. a slot holding 5 gives "05".
                        minTimeMinStr =
                                appendZeroIfSingleDigit(BInteger.make(overrideDetailsConfig.get("minTimeMinutes").toString()).getInt());
                    }
                    if (overrideDetailsConfig.get("maxTimeMinutes") != null) {
                        // An absent max slot leaves its string null; the equals test then returns
                        // false and "null" is appended into the long form of the label.
                        maxTimeMinStr =
                                appendZeroIfSingleDigit(BInteger.make(overrideDetailsConfig.get("maxTimeMinutes").toString()).getInt());
                    }
                    // Needs the minTimeHours and minTimeMinutes slots; if either is absent its
                    // string stays null and this call throws.
                    if (minTimeHoursStr.equals(maxTimeHoursStr) && minTimeMinStr.equals(maxTimeMinStr)) {
                        statusLabelString =
                                new StringBuffer("(").append(minTimeHoursStr).append(':').append(minTimeMinStr).append(" hour(s))").toString();
                    } else {
                        statusLabelString = new StringBuffer("(Min = ").append(minTimeHoursStr).append(':').append(
                            minTimeMinStr).append(" hour(s)").append(", Max = ").append(maxTimeHoursStr).append(
                            ':').append(maxTimeMinStr).append(" hour(s))").toString();
                    }
                }
            } else if (2 == overrideDetailsConfig.getOverrideType()) {
                if (overrideDetailsConfig.get("isNetworkBypass") != null) {
                    statusLabelString = "(Bypass)";
                } else {
                    String minTimeDaysStr = null;
                    String maxTimeDaysStr = null;
                    if (overrideDetailsConfig.get("minTimeDays") != null) {
                        // Day text is the slot value's toString form, with no padding, as in
                        // getOverrideStatusLabel.
                        minTimeDaysStr = String.valueOf(overrideDetailsConfig.get("minTimeDays"));
                    }
                    if (overrideDetailsConfig.get("maxTimeDays") != null) {
                        maxTimeDaysStr = String.valueOf(overrideDetailsConfig.get("maxTimeDays"));
                    }
                    // Needs the minTimeDays slot; if it is absent the string stays null and this
                    // call throws.
                    if (minTimeDaysStr.equals(maxTimeDaysStr)) {
                        statusLabelString =
                                new StringBuffer("(").append(minTimeDaysStr).append(" day(s))").toString();
                    } else {
                        statusLabelString = new StringBuffer("(Min = ").append(minTimeDaysStr).append(" day(s)").append(
                            ", Max = ").append(maxTimeDaysStr).append(" day(s))").toString();
                    }
                }

            }
        }
        // Null for a null config, for an unknown type, or when a type was never saved with
        // matching slots in the bypass test.
        return statusLabelString;
    }

    /**
     * Pads only one-character strings, so 5 gives "05" and 12 stays "12". A negative value such as
     * -5 is two characters and is left as it is.
     */
    public static String appendZeroIfSingleDigit(int number) {
        String numberStr = String.valueOf(number);
        // Only the string length is tested, so any single character, meaning 0 through 9, is
        // padded.
        if (1 == numberStr.length()) {
            numberStr = new StringBuffer("0").append(numberStr).toString();
        }
        return numberStr;
    }

    /**
     * Called only from the constructor; it sets the same false value the field already defaults
     * to.
     */
    private final void initFields() {

        setFlag = false;
    }

    /**
     * Each instance starts with setFlag false, and execute clears the field again after reading
     * it, so a completed save does not pass a changed flag on to the next call on the same
     * instance.
     */
    public ActionSaveOverrideDetailsConfig() {
        initFields();
    }
}

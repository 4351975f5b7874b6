/*
 * Decides whether a parameter being added or edited still fits the resources of the selected wall
 * module model, forwarding to a named error view and returning false at the first limit broken.
 * The session's wall module bean and the request's category bean feed a counter built over the
 * whole configuration and a limits object chosen by model. validate compares them in a fixed
 * order: per-type parameter counts, then logic file sizes, then totals for parameters, file size,
 * labels, group table, fail detect and send table entries. The static helper derives a parameter
 * total from a counter and a schedule configuration on its own.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;

/**
 * @Description : This class performs the following UI validations while Adding/Editing parameters,
 *             1. total count of parameters of given type doesn't exceed selected WallModule Resources 2.
 *             total number of parameters shouldn't be greater than 255 3. The total number of labels should not be
 *             greater than 255. 4. total no of group table entries should not exceed permissible limit
 *             according to WallModule Selected 5. total no of sendtable entries should not exceed permissible limit
 *             according to WallModule Selected 6. total no of fail detect entries should not exceed permissible limit
 *             according to WallModule Selected 7. Checks for the limit of logic1, logic2 and logic4 files and the total
 *             proxy file size according to the WallModule selected.
 * 
 */
public class ValidationForParamCount extends AbstractValidator
{
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validate() throws Exception
    {

        // Nothing here is caught, so a missing session or request bean or a failed cast propagates
        // out of validate to the caller.
        IUIFwRequest req = super.getRequest();
        BSBusWallModule tempProxyExt = (BSBusWallModule)req.getSession().getBean("sBusWallModule");

        BKFConfig kfConfiguration = tempProxyExt.getKFConfiguration();

        BCategoryParameterConfig categoryParameterConfig = kfConfiguration.getCategoryParameterConfig();
        BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig)req.getBean(
                "categoryDetailsConfig");
        String categoryName = categoryDetails.getCategoryName();
        // The parameter being validated sits in the category bean's tempParam slot, and its type
        // picks which counter and limit are compared below.
        BParamDetailsConfig paramDetailsConfig = (BParamDetailsConfig)categoryDetails.get("tempParam");
        BEnum parameterType = paramDetailsConfig.getParameterType();
        boolean isThrowError = false;
        // Limits come from the model chosen in general settings, so changing the model shifts
        // every threshold below; the counter is computed once and reused for all checks.
        BAbstractResourceLimits resourceLimits = ResourceLimitsFactory
                .getResourceLimit((BEnumWallModuleModel)kfConfiguration.getGeneralSettingsConfig().getModelSelected());
        ZioResourceCounter resourceCounter = ZioResourceCounter.count(kfConfiguration);
        boolean flagMtchPrm=false;
        // Detects an edit that changes a parameter's type: the category and the original parameter
        // name are both looked up with SlotPath escaping, and the flag is set only if a stored
        // parameter under that name exists and its type differs from the new one.
        if(categoryDetails.isValidationNeeded() && categoryDetails!=null && categoryParameterConfig!=null && categoryParameterConfig.get(SlotPath.escape(categoryName)) != null)
        {
            String origParamName = paramDetailsConfig.getOriginalParamName();
            BCategoryDetailsConfig categoryPrmConfig =  (BCategoryDetailsConfig) categoryParameterConfig.get(SlotPath.escape(categoryName));
            if(categoryPrmConfig!= null && origParamName!=null && categoryPrmConfig.get(SlotPath.escape(origParamName))!=null &&
                    !(((BParamDetailsConfig)categoryPrmConfig.get(SlotPath.escape(origParamName))).getParameterType()).equals(parameterType))
            {
                flagMtchPrm=true;
            }
        }
        // Counts are compared with strict greater-than only when validation is needed and the type
        // is unchanged; in every other case greater-or-equal is used, so a free slot must remain.
        // Example: with an in-parameter limit of 10 and a count of 10, this branch passes while
        // the other forwards resourceCountExceeds.
        if(categoryDetails.isValidationNeeded() && !flagMtchPrm)
        {
            // Value-from-controller uses the in-parameter limit, value-from-wall-module the
            // out-parameter limit and dynamic value the in-out limit; any other type gets no count
            // check in either branch.
            if (parameterType == BEnumParameterTypeDrpDown.ValueFromController)
            {
                if (resourceCounter.getInParamCount() > resourceLimits.getInParamaterLimit())
                {
                    isThrowError = true;
                }
            }
            else if (parameterType == BEnumParameterTypeDrpDown.ValueFromWallModule)
            {
                if (resourceCounter.getOutParamCount() > resourceLimits.getOutParameterLimit())
                {
                    isThrowError = true;
                }
            }
            else if (parameterType == BEnumParameterTypeDrpDown.DynamicValue)
            {
                if (resourceCounter.getInOutParamCount() > resourceLimits.getInOutParameterLimit())
                {
                    isThrowError = true;
                }
            }

            else if ((parameterType == BEnumParameterTypeDrpDown.Time) && (paramDetailsConfig.get(
                    "timeComponent") != null))
            {
                // A time parameter counts against the in-parameter limit when its time component
                // is 0 and against the in-out limit for any other value; with no time component no
                // check is made.
                if (((BInteger)paramDetailsConfig.get("timeComponent")).getInt() == 0)
                {
                    if (resourceCounter.getInParamCount() > resourceLimits.getInParamaterLimit())
                    {
                        isThrowError = true;
                    }
                }
                else
                {
                    if (resourceCounter.getInOutParamCount() > resourceLimits.getInOutParameterLimit())
                    {
                        isThrowError = true;
                    }
                }
            }
        }

        else
        {
            if (parameterType == BEnumParameterTypeDrpDown.ValueFromController)
            {
                if (resourceCounter.getInParamCount() >= resourceLimits.getInParamaterLimit())
                {
                    isThrowError = true;
                }
            }
            else if (parameterType == BEnumParameterTypeDrpDown.ValueFromWallModule)
            {
                if (resourceCounter.getOutParamCount() >= resourceLimits.getOutParameterLimit())
                {
                    isThrowError = true;
                }
            }
            else if (parameterType == BEnumParameterTypeDrpDown.DynamicValue)
            {

                if (resourceCounter.getInOutParamCount() >= resourceLimits.getInOutParameterLimit())
                {
                    isThrowError = true;
                }

            }
            else if (parameterType == BEnumParameterTypeDrpDown.Time)
            {
                if (paramDetailsConfig.get("timeComponent") != null)
                {
                    if (((BInteger)paramDetailsConfig.get("timeComponent")).getInt() == 0)
                    {

                        if (resourceCounter.getInParamCount() >= resourceLimits.getInParamaterLimit())
                        {
                            isThrowError = true;
                        }

                    }
                    else
                    {
                        if (resourceCounter.getInOutParamCount() >= resourceLimits.getInOutParameterLimit())
                        {
                            isThrowError = true;
                        }

                    }

                }
            }
        }
        // isThrowError gathers the outcome of whichever type branch ran, so one forward covers all
        // of them.
        if (isThrowError)
        {
            super.getResponse().setForward("resourceCountExceeds");
            return false;
        }

        // check logic1, logic2, logic4 file size
        boolean isMemorySufficient = resourceLimits.getFileSize(1, false, false, false) >= resourceCounter
                .getFile1Size()
                && resourceLimits.getFileSize(2, false, false, false) >= resourceCounter
                        .getFile2Size()
                && resourceLimits.getFileSize(4, false, false, false) >= resourceCounter
                        .getFile4Size();

        // Memory is sufficient only if each of logic files 1, 2 and 4 stays within the size the
        // limits object reports for it; one oversized file fails the whole check.
        if (!isMemorySufficient)
        {
            super.getResponse().setForward("memUsageExceeded");
            return false;
        }

        // The action name sets the parameter total threshold: adding fails once 255 are already
        // counted, editing only above 255, and any other action skips that test and moves on to
        // the rest of the chain.
        String invokeActionName = (String)super.getRequest().getBean("invokedActionName");

        // The else-if chain stops at the first exceeded total, so only one of these errors is
        // forwarded per call even when several limits are broken.
        if ("addParameter".equals(invokeActionName)
                        && resourceCounter.getTotalParamCount() >= 255)
        {
            super.getResponse().setForward("totalParamCountExceed");
            return false;
        }
        else if ("editParameter".equals(invokeActionName)
                        && resourceCounter.getTotalParamCount() > 255)
        {
            super.getResponse().setForward("totalParamCountExceed");
            return false;
        }
        else if (resourceCounter.getTotalFileSize() > resourceLimits.getTotalFileSize())
        {
            super.getResponse().setForward("totalProxyFileSizeExceed");
            return false;
        }
        else if (resourceCounter.getLabelCount() > 255)
        {
            super.getResponse().setForward("totalLableCountExceed");
            return false;
        }
        else if (resourceCounter.getGroupTableEntryCount() > resourceLimits.getPVIDGroupTableEntriesLimit())
        {
            super.getResponse().setForward("totalGroupTableCountExceed");
            return false;
        }
        else if (resourceCounter.getFailDetectEntryCount() > resourceLimits.getFailDetectLimit())
        {
            super.getResponse().setForward("totalFailDetectCountExceed");
            return false;
        }
        else if (resourceCounter.getSendTableEntryCount() > resourceLimits.getPVIDSendTableGroupIndicesLimit())
        {
            super.getResponse().setForward("totalSendTableCountExceed");
            return false;
        }
        return true;
    }

    /**
     * Sums non-hidden and hidden parameters and subtracts excluded ones, then takes one more off
     * when the schedule is editable by Zio; for example 100 + 20 − 5 gives 115, reported as 114
     * when that flag is set.
     */
    public static int getTotalParamCount(BKFResourceCounter resourceCounter, BScheduleConfig scheduleConfig)
    {
        int totalParamCount = resourceCounter.getNonHiddenParamCount() + resourceCounter.getHiddenParamCount()
                - resourceCounter.getExcludedParamCount();
        if (scheduleConfig.getScheduleEditableByZio())
        {
            totalParamCount--;
        }
        return totalParamCount;
    }

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;

/**
 * @Description    : This class checks the default value for ManualValueFromWallModule*parameters while Adding/Editing
 *                   parameters. Before that it checks if DefaultValue is valid for the No.of Decimals selected from
 *                   Drop-downlist.
 *
 */
public class ValidationForDefaultValue extends AbstractValidator
{

    public ValidationForDefaultValue()
    {

    }

    /**
     *
     * To perform validation for ManualValueFromWallModule scenario when AddParameter/ EditParameter is invoked, in
     * order to verify if Default value is valid according to No of Decimals selected from the drop-down
     *
     *
     */

    public boolean validate() throws Exception
    {
        // Any exception below, including a failed cast or a bad noOfDecimals string, is only
        // traced and the method still returns true, so the parameter passes validation.
        try
        {
            BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig)getRequest().getBean(
                    "categoryDetailsConfig");
            BParamDetailsConfig paramDetailsConfig = (BParamDetailsConfig)categoryDetails.get("tempParam");
            BEnumParameterTypeDrpDown parameterType = (BEnumParameterTypeDrpDown)paramDetailsConfig.getParameterType();
            // Only non-enumerator sensor parameters fed from the wall module are checked here;
            // every other type falls through to return true.
            if (!paramDetailsConfig.getIsEnumerator()
                    && (parameterType == BEnumParameterTypeDrpDown.CO2FromWallModule || parameterType == BEnumParameterTypeDrpDown.TemperatureFromWallModule || parameterType == BEnumParameterTypeDrpDown.HumidityFromWallModule))
            {

                boolean chkDefValRange = false;
                BFloat fsensorValue = (BFloat)paramDetailsConfig.get("defaultSensor");
                // The float is widened to double for the range check only; the decimals check
                // below uses the original float value.
                double defaultValue = fsensorValue.getFloat();
                int noOfDecimals = Integer.parseInt(paramDetailsConfig.get("noOfDecimals").toString());

                // The accepted range is -999..9999 inclusive, the same bounds that
                // ValidationForLowHighLimits applies to limits.
                if(defaultValue > ValidationForLowHighLimits.NINE_NINE_NINE_NINE
                        || defaultValue < ValidationForLowHighLimits.MINUS_NINE_NINE_NINE)
                {
                    chkDefValRange = true;
                }


                if (chkDefValRange)
                {
                    getResponse().setForward("invalidDefaultSensorValue");
                    return false;
                }
                else
                {
                    // chkIfInValidValue takes an array so it can check several values; here it
                    // checks only the default value.
                    Float[] args = new Float[1];
                    args[0] = new Float(fsensorValue.getFloat());

                    if (ValidationForLowHighLimits.chkIfInValidValue(noOfDecimals, args))
                    {
                        // The decimals count is added as a bean before forwarding, so the
                        // "invalidValues" view can show the allowed precision.
                        getResponse().addBean("noOfDecimals", BInteger.make(noOfDecimals));
                        getResponse().setForward("invalidValues");
                        return false;
                    }
                }
            }
            // if parameter type is DynamicValue or Manual Type will automatically
            // take care as lowLimit and HighLimit Validations are done and already checked if No of Decimals validated
            // for LL & HL.

        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
        return true;
    }

}

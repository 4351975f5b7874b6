package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.math.BigDecimal;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

/**
 * @Description : This class performs the following validations while Adding/Editing parameters. 1.Checks for the
 *              association of parameters to Low/High Limit(s). 2.Checks for various ranges of Low and High limit(s) 3.
 *              In case of sensorOffset,checks for the default value validity 4. Checks for the validity of Default
 *              value entered. 5. Also verifies whether incDec value(IncrementDecrement) is valid or not for
 *              corresponding Wall module Model selected e.g If Wall module model ordinal selected is 1 or 2 and the
 *              incDec value(IncrementDecrement) = 7 or 8 then it is invalid
 *
 *
 */

public class ValidationForLowHighLimits extends AbstractValidator
{
    /**
     * These bounds are inclusive, so -999 and 9999 themselves are accepted. Changing them also
     * changes ValidationForDefaultValue.
     */
    static final int NINE_NINE_NINE_NINE = 9999;
    static final int MINUS_NINE_NINE_NINE = -999;

    /**
     * The four constants below are not read anywhere in this class.
     */
    static final float NINE_NINE_NINE_DOT_NINE = Float.parseFloat("999.9");
    static final float MINUS_NINE_NINE_DOT_NINE = Float.parseFloat("-99.9");

    static final float NINE_NINE_DOT_NINE_NINE = Float.parseFloat("99.99");
    static final float MINUS_NINE_DOT_NINE_NINE = Float.parseFloat("-9.99");

    public ValidationForLowHighLimits()
    {
    }

    /**
     * To perform various validations for ValueFromWallModule* when Add/EditParameter is invoked
     *
     *
     */
    @Override
    public boolean validate() throws Exception
    {
        // Any exception in this block, such as a failed cast or a bad number string, is traced and
        // then validation passes.
        try
        {
            IUIFwRequest req = getRequest();
            BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig)req.getBean(
                    "categoryDetailsConfig");
            BParamDetailsConfig paramDetailsConfig = (BParamDetailsConfig)categoryDetails.get("tempParam");
            BSBusWallModule  sBusWallModule = (BSBusWallModule)req.getSession().getBean("sBusWallModule");
            int modelSelected = sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected().getOrdinal();
            // Enumerator parameters skip every check. Because of this early return, the enumerator
            // branches further down can never run.
            if(paramDetailsConfig.getIsEnumerator()){
                return true;
            }
            BEnumParameterTypeDrpDown parameterType = (BEnumParameterTypeDrpDown)paramDetailsConfig.getParameterType();
            BValue bvLowLimit;
            BValue bvHighLimit;
            boolean chkDefValRange = false;
            float defaultSensorValue = 0f;
            int noOfDecimals = 0;
            bvLowLimit = paramDetailsConfig.get("lowLimit");
            // A BString limit names another parameter instead of holding a value. That parameter
            // must exist in the category parameter configuration.
            if (bvLowLimit instanceof BString) {
                if(paramDetailsConfig.getIsEnumerator()){
                    super.getResponse().setForward("enumParamAssociation");
                    return false;
                }else if (this.getAssociatedParam((BString) bvLowLimit) == null) {
                    super.getResponse().setForward("associateParamNotExists");
                    return false;
                }
            }
            bvHighLimit = paramDetailsConfig.get("highLimit");
            if (bvHighLimit instanceof BString) {
                if(paramDetailsConfig.getIsEnumerator()){
                    super.getResponse().setForward("enumParamAssociation");
                    return false;
                }else if (this.getAssociatedParam((BString) bvHighLimit) == null) {
                    super.getResponse().setForward("associateParamNotExists");
                    return false;
                }
            }

            // Only ValueFromWallModule and SensorOffsetValue read a default value. DynamicValue is
            // handled in its own block further down.
            if ((parameterType == BEnumParameterTypeDrpDown.ValueFromWallModule)
                    || (parameterType == BEnumParameterTypeDrpDown.SensorOffsetValue))
            {
                // LOW LIMIT validation(s)
                float lowLimit = 0f;
                // A limit that is a parameter reference stays 0 here. The later comparisons skip
                // such limits by testing instanceof again.
                if (bvLowLimit instanceof BFloat)
                {
                    lowLimit = ((BFloat)bvLowLimit).getFloat();
                }
                // HIGH LIMIT validation(s)
                float highLimit = 0f;
                if (bvHighLimit instanceof BFloat)
                {
                    highLimit = ((BFloat)bvHighLimit).getFloat();
                }

                // DEFAULT VALUE validation .Need to consider both type of parameters' Manual Value from WallModule and
                // SensorOffset
                float nullDefVal = 0;
                if (parameterType == BEnumParameterTypeDrpDown.SensorOffsetValue)
                {
                    defaultSensorValue = ((BFloat)paramDetailsConfig.get("defaultText")).getFloat();
                }
                else
                {
                    // ManualValue from WallMod Included drop down where Default Value can be "AllowNull"
                    boolean isAllowNullChecked = ((BBoolean)paramDetailsConfig.get("allowNullChk")).getBoolean();

                    // A null default is detected by comparing its string form with that of
                    // BHoneywellUtil.FL_VALID_NULL. The default is then accepted only if
                    // allowNullChk is set.
                    if (((BFloat)paramDetailsConfig.get("defaultText")).toString()
                            .equalsIgnoreCase(BDouble.make(BHoneywellUtil.FL_VALID_NULL).toString()))
                    {
                        if (!isAllowNullChecked)
                        {
                            super.getResponse().setForward("InvalidNullValue");
                            return false;
                        }
                        else
                        {
                            // nullDefVal set to 1 marks an allowed null default.
                            // defaultSensorValue then stays 0 and is left out of the limit
                            // comparisons below.
                            nullDefVal = 1;
                        }
                    }
                    else
                    {
                        defaultSensorValue = ((BFloat)paramDetailsConfig.get("defaultText")).getFloat();
                    }
                }

                // IncDec
                int incDec = Integer.parseInt(paramDetailsConfig.get("incDec").toString());
                // For wall module model ordinals 1 and 2, incDec codes 7 and 8 are rejected.
                if (((modelSelected == 1) || (modelSelected == 2)) && (incDec == 7 || incDec == 8))
                {
                    super.getResponse().setForward("invalidIncDecValue");
                    return false;
                }

                // Values entered in invalid range
                noOfDecimals = Integer.parseInt(paramDetailsConfig.get("noOfDecimals").toString());

                // A negative noOfDecimals skips both the range check and the decimals check.
                if (noOfDecimals >= 0)
                {
                    boolean lowAndDefVal = false;
                    // Low/High limit(s) and Default value must lie within -999..9999
                    chkDefValRange = chkIfInvalidLimit(lowLimit, highLimit);
                    if (chkDefValRange)
                    {
                        super.getResponse().setForward("invalidDecimalValues");
                        return false;
                    }
                    else if (defaultSensorValue < MINUS_NINE_NINE_NINE || defaultSensorValue > NINE_NINE_NINE_NINE)
                    {
                        super.getResponse().setForward("invalidDecimalValues");
                        return false;
                    }
                    else
                    {
                        // When the default is null, the 0 placeholder is also checked. It always
                        // passes the decimals test.
                        Float[] args = new Float[3];
                        args[0] = new Float(lowLimit);
                        args[1] = new Float(highLimit);
                        args[2] = new Float(defaultSensorValue);
                        lowAndDefVal = ValidationForLowHighLimits.chkIfInValidValue(noOfDecimals, args);
                        if (lowAndDefVal)
                        {
                            super.getResponse().addBean("noOfDecimals",
                                    BInteger.make(noOfDecimals));
                            super.getResponse().setForward("invalidValues");
                            return false;
                        }
                    }
                }

                // HighLimit should be greater than Default value only when High Limit selected is not a parameter and
                // nullDefval option is not selected
                if (!(paramDetailsConfig.get("highLimit") instanceof BString) && nullDefVal == 0
                        && defaultSensorValue > highLimit)
                {
                    super.getResponse().setForward("invalidLimit");
                    return false;
                }

                // LowLimit should be less than Default value when Low Limit selected is not a parameter and nullDefval
                // option is not selected
                if (!(paramDetailsConfig.get("lowLimit") instanceof BString) && nullDefVal == 0
                        && (defaultSensorValue < lowLimit))
                {
                    super.getResponse().setForward("invalidLimit");
                    return false;
                }

                // LowLimit should be less than Highlimit when both limits are values, not parameters
                if ((paramDetailsConfig.get("highLimit") instanceof BFloat)
                        && (paramDetailsConfig.get("lowLimit") instanceof BFloat) && (nullDefVal == 0)
                        && (lowLimit > highLimit))
                {
                    super.getResponse().setForward("invalidLimit");
                    return false;
                }
                else
                {
                    // The increment range check runs only when both limits are literal values.
                    // When the default is null, the low > high check is repeated here because the
                    // branch above skipped it.
                    chkDefValRange = false;

                    // only when neither LowLimit nor HighLimit is a parameter
                    if (!((paramDetailsConfig.get("highLimit") instanceof BString)
                            || (paramDetailsConfig.get("lowLimit") instanceof BString)))
                    {
                        // Checking for the range between Low and High Limits
                        if ((nullDefVal != 0) && (lowLimit > highLimit))
                        {
                            super.getResponse().setForward("invalidLimit");
                            return false;
                        }
                        else
                        {
                            chkDefValRange = checkIfInvalidRange(lowLimit, highLimit, incDec);
                            if (chkDefValRange)
                            {
                                super.getResponse().setForward("invalidRangeForIncDec");
                                return false;
                            }
                        }
                    }
                }
            }

            // DynamicValue:

            if (parameterType == BEnumParameterTypeDrpDown.DynamicValue)
            {

                boolean lowAndHighLimit = false;

                // LOW LIMIT validation(s)
                float lowLimit = 0f;
                if (paramDetailsConfig.get("lowLimit") instanceof BFloat)
                {
                    lowLimit = ((BFloat)paramDetailsConfig.get("lowLimit")).getFloat();
                }
                // HIGH LIMIT validation(s)
                float highLimit = 0f;
                if (paramDetailsConfig.get("highLimit") instanceof BFloat)
                {
                    highLimit = ((BFloat)paramDetailsConfig.get("highLimit")).getFloat();
                }
                // IncDec Validation
                int incDec = Integer.parseInt(paramDetailsConfig.get("incDec").toString());

                if (((modelSelected == 1) || (modelSelected == 2)) && (incDec == 7 || incDec == 8))
                {
                    super.getResponse().setForward("invalidIncDecValue");
                    return false;
                }
                // Low and High Limit validations
                noOfDecimals = Integer.parseInt(paramDetailsConfig.get("noOfDecimals").toString());
                // In this branch, unlike the branch above, low > high is checked before
                // noOfDecimals. A negative noOfDecimals returns true and skips the range check as
                // well.
                if ((paramDetailsConfig.get("lowLimit") instanceof BFloat)
                        && (paramDetailsConfig.get("highLimit") instanceof BFloat) && (lowLimit > highLimit))
                {
                    super.getResponse().setForward("invalidLimit");
                    return false;

                }
                else if (noOfDecimals < 0)
                {
                    return true;
                }
                else
                {
                    chkDefValRange = chkIfInvalidLimit(lowLimit, highLimit);

                    if (chkDefValRange)
                    {
                        super.getResponse().setForward("invalidDecimalValues");
                        return false;
                    }
                    else
                    {
                        Float[] args = new Float[2];
                        args[0] = new Float(lowLimit);
                        args[1] = new Float(highLimit);
                        lowAndHighLimit = ValidationForLowHighLimits.chkIfInValidValue(noOfDecimals, args);

                        if (lowAndHighLimit)
                        {
                            super.getResponse().addBean("noOfDecimals",
                                    BInteger.make(noOfDecimals));
                            super.getResponse().setForward("invalidValues");
                            return false;
                        }
                    }
                }
                // Checking for the range between Low and High Limits
                if (!((paramDetailsConfig.get("lowLimit") instanceof BString)
                        || (paramDetailsConfig.get("highLimit") instanceof BString)))
                {
                    chkDefValRange = checkIfInvalidRange(lowLimit, highLimit, incDec);
                    if (chkDefValRange)
                    {
                        super.getResponse().setForward("invalidRangeForIncDec");
                        return false;
                    }
                }
            }

            // end of validation logic
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }

        return true;

    }

    /**
     * To get the parameter which is associated to high/Low limit of either of the parameters.
     *
     * @param bLimitName
     *            String of the Low/High Limit associated.
     * @return associated Parameter, or null if none exists.
     */
    private final BParamDetailsConfig getAssociatedParam(BString bLimitName)
    {
        // Returns null if the named parameter is not in the wall module's category parameter
        // configuration. Callers treat null as a missing association.
        IUIFwRequest req = this.getRequest();
        BSBusWallModule tempProxyExt = (BSBusWallModule)req.getSession().getBean("sBusWallModule");
        BKFConfig kfConfiguration = tempProxyExt.getKFConfiguration();
        BCategoryParameterConfig categoryParamConfiguration = kfConfiguration.getCategoryParameterConfig();
        return categoryParamConfiguration.getAssociatedParam(bLimitName);
    }

    /**
     *
     * To Check for the Invalid Low/High Limits .if Invalid, return true else false
     *
     * @param lowLimit
     *            Low Limit
     * @param highLimit
     *            High Limit
     * @return true if low/high limit is invalid. else false
     */
    private final boolean chkIfInvalidLimit(double lowLimit, double highLimit)
    {
        boolean chkDefValRange = false;
        // All bounds are inclusive. For example, a low limit of -999 with a high limit of 9999 is
        // valid.
        if (lowLimit > NINE_NINE_NINE_NINE ||

        highLimit > NINE_NINE_NINE_NINE || lowLimit < MINUS_NINE_NINE_NINE || highLimit < MINUS_NINE_NINE_NINE)
        {
            chkDefValRange = true;
        }
        return chkDefValRange;
    }

    /**
     * To check if the given values are valid/ invalid according to No of Decimals selected from the drop-down
     * 
     * @param val
     *            No of Decimals value.
     * @param floatNum
     *            LowLimit,HighLimit,DefaultValue
     * @return true if any value has more decimals than allowed. else false
     */
    public static boolean chkIfInValidValue(int val, Float[] floatNum)
    {
        BigDecimal decimal;
        boolean hasFractValue = false;
        int index = -1;
        for (int i = 0; i < floatNum.length; i++)
        {
            hasFractValue = false;
            // Float.toString decides the precision. For example, 2.5f gives "2.5", which has scale
            // 1, and 3.0f gives "3.0", which has hasFractValue false and so passes when val is 0.
            index = floatNum[i].toString().indexOf(".");

            if (index != -1)
            {
                for (int j = index; j < floatNum[i].toString().length() - 1; j++)
                {
                    if ((floatNum[i]).toString().charAt(j + 1) != '0')
                    {
                        hasFractValue = true;
                    }
                }
            }
            // Float.toString can produce exponent notation, such as "1.0E-4" for small values.
            // BigDecimal then reports a scale that differs from the count of digits after the
            // point.
            decimal = new BigDecimal((floatNum[i]).toString().trim());
            // Checking for validation of limitValue for no of decimals selected
            // if no of decimals selected is 0 and limit values given has fraction value.
            // if no of decimals selected is 0 and limit values given has fraction value="0" then allow
            if (val == 0)
            {
                if (hasFractValue && decimal.scale() > 0)
                {
                    return true;
                }
            }
            // If No of decimals selected is 0.1 and limit values given has more than 1 digit after decimal point
            else if (val == 1)
            {
                if (decimal.scale() > 1)
                {
                    // This inner test repeats the outer one, so the throw below is never reached.
                    if (decimal.scale() > 1)
                    {
                        return true;
                    }
                    else
                    {
                        throw new StringIndexOutOfBoundsException();
                    }
                }
            }
            // If No of decimals selected is 0.01 and limit values given has more than 2 digit after decimal point
            else if (val == 2)
            {
                if (decimal.scale() > 2)
                {
                    if (decimal.scale() > 2)
                    {
                        return true;
                    }
                    else
                    {
                        throw new StringIndexOutOfBoundsException();
                    }
                }
            }

        }
        return false;
    }

    /**
     *
     * To Check if the difference between Low Limit and Hight Limit is valid when No of Decimals selected from the
     * drop-down and corresponding Increment Value is selected.
     * 
     * @param low
     *            lowLimit
     * @param high
     *            highLimit
     * @param incDec
     *            Increment Value
     * @return true if the difference b/w low limit and high limit is invalid otherwise false
     */
    private final boolean checkIfInvalidRange(double low, double high, int incDec)
    {

        // For example, low 10 and high 10.05 give a range of 0.05. With incDec 1 this fails
        // because 0.05 < 0.1, and with incDec 0 it passes.
        double range = high - low;

        // The incDec codes map to the minimum range as follows: 0 to 0.01, 1 to 0.1, 7 to 0.5, 2
        // to 1, 8 to 5, 3 to 10, and 5 to 100. Any other code has no minimum.
        if (incDec >= 0)
        {
            if (incDec == 0)
            {
                if (range < 0.01)
                {
                    return true;
                }
            }

            if (incDec == 1)
            {
                if (range < 0.1)
                {
                    return true;
                }
            }

            if (incDec == 7)
            {
                if (range < 0.5)
                {
                    return true;
                }
            }
            if (incDec == 2)
            {
                if (range < 1.0)
                {
                    return true;
                }
            }

            if (incDec == 8)
            {
                if (range < 5)
                {
                    return true;
                }
            }
            if (incDec == 3)
            {
                if (range < 10.0)
                {
                    return true;
                }
            }
            if (incDec == 5)
            {
                if (range < 100.0)
                {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Extends the modulating output interface with default values, returned as strings, and minimum
 * and maximum limits, returned as floats, for three settings: period, zero time and full time.
 */
package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPwmMO extends BIModulatingOutput
{
    /**
     * Registers the interface with the Baja type system.
     */
    public static final Type TYPE = Sys.loadType(BIPwmMO.class);
    
    public abstract String getDefaultPeriodValue();
    public abstract String getDefaultZeroTime();
    public abstract String getDefaultFullTime();
    public abstract float getPeriodMinValue();
    public abstract float getPeriodMaxValue();
    public abstract float getZeroTimeMinValue();
    public abstract float getZeroTimeMaxValue();
    public abstract float getFullTimeMinValue();
    public abstract float getFullTimeMaxValue(); 
}

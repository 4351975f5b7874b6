package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Java class for the custom holiday.
 */
public class BCustomHoliday
    extends BHoliday
{
    public static final Type TYPE = Sys.loadType(BCustomHoliday.class);

    private String customName; // custom name 

    /**
     * Get factory for custom Holidays.
     */
    public static BCustomHoliday[] getCustomHoliday(BOrd ord)
    {
        // Placeholder method
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Get factory for custom Holiday.
     */
    public static BCustomHoliday[] getCustomHoliday(String ord)
    {
        // Delegates to the BOrd overload, so it throws UnsupportedOperationException the same way.
        return getCustomHoliday(BOrd.make(ord));
    }

    /**
     * Create a new CustomHoliday
     * @param Day - day
     * @param Month - month
     * @param Duration - duration in days
     * @param customNameStr - name of the Custom Holiday
     */
    public BCustomHoliday(int Day, int Month, int Duration, String customNameStr)
    {
        // Clears the name before setHoliday runs, so a rejected day, month or duration leaves the
        // name null.
        init();
        setHoliday(Day, Month, Duration, customNameStr);

    }

    /**
     * SetHoliday
      */
    public void setHoliday(int Day, int Month, int Duration, String customName)
    {
        // Validation happens here first; if it throws, the custom name below is left unchanged.
        setHoliday(Day, Month, Duration);
        setCustomName(customName);
    }

    /**
     * SetCustomName
      */
    public void setCustomName(String customName)
    {
        this.customName = customName;
    }

    /**
     * Override BObject.toString.
     * In case custom name is not null we print the custom name.
     */
    public String toString(Context cx)
    {
        // A non-null name replaces the date text entirely, even when the holiday is unconfigured.
        if (customName != null)
        {
            return customName;
        }
        else
        {
            return super.toString(cx);
        }
    }

    public Type getType()
    {
        return TYPE;
    }

    public BCustomHoliday()
    {
        init();
    }

    private final void init()
    {
        customName = null;
    }

}

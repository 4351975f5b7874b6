/*
 * Holds the settings an override details view uses: the override type as an int component
 * property, plus a network bypass flag and minimum and maximum bounds for timed selections in
 * days, hours and minutes. Only overrideType goes through the component slot API, so only it is a
 * Niagara property that can be saved and observed. The bypass flag and the six bounds are plain
 * Java fields that exist on this instance alone. The integer constants give the codes that
 * overrideType holds.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
Config component for Override Details view
 */
public class BOverrideDetailsConfig extends BComponent {

    /**
     * Defaults to 0, which is CONTINUOUS_OVERRIDE_TYPE.
     */
    public static final Property overrideType = newProperty(0, 0, null);

    public int getOverrideType() {
        return getInt(overrideType);
    }

    public void setOverrideType(int overrideType) {
        setInt(BOverrideDetailsConfig.overrideType, overrideType, null);
    }

    public static final Type TYPE = Sys.loadType(BOverrideDetailsConfig.class);

    /**
     * Codes stored in overrideType; setOverrideType accepts any int, since the setter does no
     * range check.
     */
    public static final int CONTINUOUS_OVERRIDE_TYPE = 0;
    public static final int TIMIED_HOURS_OVERRIDE_TYPE = 1;
    public static final int TIMIED_DAYS_OVERRIDE_TYPE = 2;

    public Type getType() {
        return TYPE;
    }

    /**
     * A plain field rather than a slot; like the bounds below it, it starts at false or zero on
     * each new instance.
     */
    private boolean isNetworkBypass;

    //Flag to denote network bypass
    public boolean isNetworkBypass() {
        return isNetworkBypass;
    }

    public void setNetworkBypass(boolean networkBypass) {
        isNetworkBypass = networkBypass;
    }

    /*Min, Max time for Timed days selection*/
    private int minTimeDays;
    private int maxTimeDays;

    public int getMinTimeDays() {
        return minTimeDays;
    }

    public void setMinTimeDays(int minTimeDays) {
        this.minTimeDays = minTimeDays;
    }

    public int getMaxTimeDays() {
        return maxTimeDays;
    }

    public void setMaxTimeDays(int maxTimeDays) {
        this.maxTimeDays = maxTimeDays;
    }

    /*Min,Max Time for Timed Hours selection*/
    private int minTimeHours;
    private int maxTimeHours;

    public int getMinTimeHours() {
        return minTimeHours;
    }

    public void setMinTimeHours(int minTimeHours) {
        this.minTimeHours = minTimeHours;
    }

    public int getMaxTimeHours() {
        return maxTimeHours;
    }

    public void setMaxTimeHours(int maxTimeHours) {
        this.maxTimeHours = maxTimeHours;
    }

    /*Min, Max time in minutes*/
    private int minTimeMinutes;
    private int maxTimeMinutes;

    public int getMinTimeMinutes() {
        return minTimeMinutes;
    }

    public void setMinTimeMinutes(int minTimeMinutes) {
        this.minTimeMinutes = minTimeMinutes;
    }

    public int getMaxTimeMinutes() {
        return maxTimeMinutes;
    }

    public void setMaxTimeMinutes(int maxTimeMinutes) {
        this.maxTimeMinutes = maxTimeMinutes;
    }

}

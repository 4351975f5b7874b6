/*
 * Holds schedule settings as component properties: six boolean flags for who may view or edit the
 * schedule and the controller time, and an enum for the schedule type. Two plain fields,
 * previousScheduleEnabled and previousDaySchedule, keep an earlier schedule state on this instance
 * alone; they are not slots, so they are not stored with the component's properties.
 * previousDaySchedule starts at the same EightDaySchedule value that scheduleType defaults to, so
 * before any setter is called the previous and current types agree.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumScheduleType;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
Schedule configuration component
 */
public class BScheduleConfig extends BComponent {

    //Accessors for Properties of Schedule Settings
    /******************************************/
    public static final Property scheduleEditableByZio = newProperty(0, false, null);

    /**
     * Each boolean flag here defaults to false, so nothing is editable by Zio, or viewable or
     * editable by tenants, until it is set.
     */
    public boolean getScheduleEditableByZio() {
        return getBoolean(scheduleEditableByZio);
    }

    public void setScheduleEditableByZio(boolean scheduleEditableByZio) {
        setBoolean(BScheduleConfig.scheduleEditableByZio, scheduleEditableByZio, null);
    }

    /**
     * Controller time has its own Zio edit flag, separate from the schedule's, so the two can be
     * granted independently.
     */
    public static final Property cntlrTimeEditableByZio = newProperty(0, false, null);

    public boolean getCntlrTimeEditableByZio() {
        return getBoolean(cntlrTimeEditableByZio);
    }

    public void setCntlrTimeEditableByZio(boolean cntlrTimeEditableByZio) {
        setBoolean(BScheduleConfig.cntlrTimeEditableByZio, cntlrTimeEditableByZio, null);
    }

    public static final Property scheduleViewableByTenant = newProperty(0, false, null);

    public boolean getScheduleViewableByTenant() {
        return getBoolean(scheduleViewableByTenant);
    }

    public void setScheduleViewableByTenant(boolean scheduleViewableByTenant) {
        setBoolean(BScheduleConfig.scheduleViewableByTenant, scheduleViewableByTenant, null);
    }

    public static final Property scheduleEditableByTenant = newProperty(0, false, null);

    public boolean getScheduleEditableByTenant() {
        return getBoolean(scheduleEditableByTenant);
    }

    public void setScheduleEditableByTenant(boolean scheduleEditableByTenant) {
        setBoolean(BScheduleConfig.scheduleEditableByTenant, scheduleEditableByTenant, null);
    }

    /**
     * The tenant view and edit flags for time are kept apart from the schedule's tenant view and
     * edit flags in the same way.
     */
    public static final Property timeViewableByTenant = newProperty(0, false, null);

    public boolean getTimeViewableByTenant() {
        return getBoolean(timeViewableByTenant);
    }

    public void setTimeViewableByTenant(boolean timeViewableByTenant) {
        setBoolean(BScheduleConfig.timeViewableByTenant, timeViewableByTenant, null);
    }

    public static final Property timeEditableByTenant = newProperty(0, false, null);

    public boolean getTimeEditableByTenant() {
        return getBoolean(timeEditableByTenant);
    }

    public void setTimeEditableByTenant(boolean timeEditableByTenant) {
        setBoolean(BScheduleConfig.timeEditableByTenant, timeEditableByTenant, null);
    }

    /**
     * Defaults to EightDaySchedule; the getter casts the stored value to BEnum.
     */
    public static final Property scheduleType = newProperty(0, BEnumScheduleType.EightDaySchedule, null);

    public BEnum getScheduleType() {
        return (BEnum) get(scheduleType);
    }

    public void setScheduleType(BEnum scheduleType) {
        set(BScheduleConfig.scheduleType, scheduleType, null);
    }

    /******************************************/

    public static final Type TYPE = Sys.loadType(BScheduleConfig.class);

    public Type getType() {
        return TYPE;
    }

    //Previous schedule enabled state
    private boolean previousScheduleEnabled;

    /**
     * A plain field that starts false and is set and read only through these accessors, with no
     * link in this class to the property flags.
     */
    public boolean getPreviousScheduleEnabled() {
        return previousScheduleEnabled;
    }

    public void setPreviousScheduleEnabled(boolean previousScheduleEnabled) {
        this.previousScheduleEnabled = previousScheduleEnabled;
    }

    //Stores previous day schedule
    private BEnum previousDaySchedule = BEnumScheduleType.EightDaySchedule;

    /**
     * Returns whatever BEnum was last set, null included, since the setter stores the reference as
     * given.
     */
    public BEnum getPreviousDaySchedule() {
        return previousDaySchedule;
    }

    public void setPreviousDaySchedule(BEnum previousDaySchedule) {
        this.previousDaySchedule = previousDaySchedule;
    }
}

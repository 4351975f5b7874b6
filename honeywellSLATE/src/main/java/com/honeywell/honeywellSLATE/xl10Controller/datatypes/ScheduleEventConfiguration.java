/*
 * Holds one schedule event as three SpyderDataStructs: state, an e8-tagged BDynamicEnum, and
 * timeHigh and timeLow, u8-tagged BFloat values. The state is read and written as the enum itself,
 * while the two time parts pass through plain floats. getData lists the structs as state,
 * timeHigh, timeLow. clearData nulls them, so later accessors throw NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

public class ScheduleEventConfiguration implements ISpyderDatatype
{
    private SpyderDataStruct state;
    private SpyderDataStruct timeHigh;
    private SpyderDataStruct timeLow;

    public ScheduleEventConfiguration()
    {
        initFields();
    }

    public BDynamicEnum getState()
    {
        return (BDynamicEnum) state.getValue();
    }

    public void setState(BDynamicEnum bdeState)
    {
        state.setValue(bdeState);
    }

    public float getTimeHigh()
    {
        return (((BFloat) timeHigh.getValue()).getFloat());
    }

    public void setTimeHigh(float nVal)
    {
        timeHigh.setValue(BFloat.make(nVal));
    }

    public float getTimeLow()
    {
        return (((BFloat) timeLow.getValue()).getFloat());
    }

    public void setTimeLow(float nVal)
    {
        timeLow.setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        state = null;
        timeHigh = null;
        timeLow = null;
    }

    /**
     * Returns a new list each call that holds the live structs, so edits through it reach this
     * event.
     */
    public ArrayList getData()
    {
        ArrayList objList = new ArrayList();

        objList.add(state);
        objList.add(timeHigh);
        objList.add(timeLow);

        return objList;
    }

    /**
     * Always returns null; the fields are reached through getData or the accessors.
     */
    public Object getDataItem(int nIndex)
    {
        return null;
    }

    /**
     * An event has no CRC or length of its own, so this setter and setLength are empty.
     */
    public void setCrc(float nVal)
    {
    }

    public void setLength(float nVal)
    {
    }

    private final void initFields()
    {
        // state starts as a BDynamicEnum made from another BDynamicEnum of ordinal 0xFF, and both
        // time parts start at 0.
        state = new SpyderDataStruct(0, BDynamicEnum.make(BDynamicEnum.make(0xFF)), CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null), null);
        timeHigh = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
        timeLow = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    }

}

/*
 * Builds the schedule event table: crc at list index 0, length at index 1, then 32
 * ScheduleEventConfiguration entries. Each entry's times are preset from the device's unconfigured
 * schedule event time. addDetails splits that integer into a high part and a low part and writes
 * both into every new entry. The list stays null until addDetails runs, so indexed and header
 * accessors need the two-argument constructor or a direct addDetails call. Event n sits at list
 * index n + 2.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ScheduleEventConfigurationStore implements ISpyderDatatype
{
    private SpyderDataStruct crc;
    private SpyderDataStruct length;
    ArrayList alScheduleEventConfigStore;

    public ScheduleEventConfigurationStore()
    {
        initFields();
    }

    public ScheduleEventConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        initFields();
        addDetails(spyderDevice);
    }

    public void addDetails(ISpyderDevice spyderDevice)
    {
        // The device must also implement ISpyderCompile, otherwise this cast throws
        // ClassCastException.
        int nDefaultSchEventTime = ((ISpyderCompile) spyderDevice).getTimeForUnconfiguredScheduleEvent();
        // Splits the time into base-256 parts: 1000 gives high 3 and low 232, since 3 * 256 + 232
        // = 1000. A negative time gives parts that are zero or negative, following Java's
        // truncating division and remainder.
        int nTimeHigh = nDefaultSchEventTime / 256;
        int nTimeLow = nDefaultSchEventTime % 256;
        alScheduleEventConfigStore = new ArrayList();

        alScheduleEventConfigStore.add(crc);
        alScheduleEventConfigStore.add(length);

        // fixed number of schedule events, each preset to the unconfigured event time
        int nCapacity = 32;
        for (int nIndex = 0; nIndex < nCapacity; nIndex++)
        {
            ScheduleEventConfiguration objScheduleEventConfiguration = new ScheduleEventConfiguration();
            objScheduleEventConfiguration.setTimeHigh(nTimeHigh);
            objScheduleEventConfiguration.setTimeLow(nTimeLow);
            alScheduleEventConfigStore.add(objScheduleEventConfiguration);
        }

        return;
    }

    public void setScheduleEvenConfig(int nIndex, ScheduleEventConfiguration objScheduleEventConfiguration)
    {
        // Slot n maps to list index n + 2. Valid slots are 0..31, and set throws
        // IndexOutOfBoundsException outside them.
        alScheduleEventConfigStore.set(nIndex + 2, objScheduleEventConfiguration);
    }

    public float getCrc()
    {
        return (((BFloat) ((SpyderDataStruct) alScheduleEventConfigStore.get(0)).getValue()).getFloat());
    }

    public void setCrc(float nVal)
    {
        ((SpyderDataStruct) alScheduleEventConfigStore.get(0)).setValue(BFloat.make(nVal));
    }

    public float getLength()
    {
        return (((BFloat) ((SpyderDataStruct) alScheduleEventConfigStore.get(1)).getValue()).getFloat());
    }

    public void setLength(float nVal)
    {
        ((SpyderDataStruct) alScheduleEventConfigStore.get(1)).setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        // Only the list is dropped; crc and length survive and are put back by a later addDetails.
        alScheduleEventConfigStore = null;
    }

    public ArrayList getData()
    {
        return alScheduleEventConfigStore;
    }

    public Object getDataItem(int nIndex)
    {
        // Uses the same n + 2 mapping with no bounds handling.
        return alScheduleEventConfigStore.get(nIndex + 2);
    }

    private final void initFields()
    {
        crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        alScheduleEventConfigStore = null;
    }

}

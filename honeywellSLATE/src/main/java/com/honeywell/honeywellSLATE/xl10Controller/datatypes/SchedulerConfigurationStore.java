/*
 * Holds a fixed record of five u16-tagged SpyderDataStructs carrying BFloat values: crc, length,
 * currState, nextState and tuncos. Unlike the list-based stores, it keeps the structs in fields,
 * and getData builds a new list of them in that order on each call. The two-argument constructor
 * sets currState, nextState and tuncos to the model's DefaultPVID start value. The no-argument
 * constructor leaves all five at 0. clearData nulls every field, after which every accessor throws
 * NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class SchedulerConfigurationStore implements ISpyderDatatype
{
    private SpyderDataStruct crc;
    private SpyderDataStruct length;
    private SpyderDataStruct currState;
    private SpyderDataStruct nextState;
    private SpyderDataStruct tuncos;

    public SchedulerConfigurationStore()
    {
        initFields();
    }

    public SchedulerConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        initFields();
        initializePVID(modelInfo);
    }

    /**
     * The two-argument constructor calls this protected, overridable method, so a subclass
     * override runs before that subclass's own field initializers.
     */
    protected void initializePVID(ModelInfo modelInfo)
    {
        // The int goes through the float setters, so 5 is stored as 5.0f, and values above
        // 16777216 may be rounded.
        int nDefaultPVID = modelInfo.getStartValues("DefaultPVID");
        setCurrState(nDefaultPVID);
        setNextState(nDefaultPVID);
        setTuncos(nDefaultPVID);

        return;
    }

    public float getCrc()
    {
        return (((BFloat) crc.getValue()).getFloat());
    }

    public void setCrc(float nVal)
    {
        crc.setValue(BFloat.make(nVal));
    }

    public float getLength()
    {
        return (((BFloat) length.getValue()).getFloat());
    }

    public void setLength(float nVal)
    {
        length.setValue(BFloat.make(nVal));
    }

    public float getCurrState()
    {
        return (((BFloat) this.currState.getValue()).getFloat());
    }

    public void setCurrState(float nVal)
    {
        currState.setValue(BFloat.make(nVal));
    }

    public float getNextState()
    {
        return (((BFloat) this.nextState.getValue()).getFloat());
    }

    public void setNextState(float nVal)
    {
        this.nextState.setValue(BFloat.make(nVal));
    }

    public float getTuncos()
    {
        return (((BFloat) this.tuncos.getValue()).getFloat());
    }

    public void setTuncos(float nVal)
    {
        this.tuncos.setValue(BFloat.make(nVal));
    }

    /**
     * Nulls every struct, so unlike the list stores nothing is left for a later re-initialisation;
     * a new instance is needed.
     */
    public void clearData()
    {
        crc = null;
        length = null;
        currState = null;
        nextState = null;
        tuncos = null;
    }

    /**
     * The order added here is the order consumers of getData see: crc, length, currState,
     * nextState, tuncos.
     */
    public ArrayList getData()
    {
        ArrayList objList = new ArrayList();

        objList.add(crc);
        objList.add(length);
        objList.add(currState);
        objList.add(nextState);
        objList.add(tuncos);

        return objList;
    }

    /**
     * Always returns null; the fields are reached through getData or the accessors.
     */
    public Object getDataItem(int nIndex)
    {
        return null;
    }

    private final void initFields()
    {
        crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        currState = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        nextState = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        tuncos = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    }

}

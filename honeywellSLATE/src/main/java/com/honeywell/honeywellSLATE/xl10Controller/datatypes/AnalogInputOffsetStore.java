/*
 * Keeps the analog input offsets as a flat list: crc in slot 0, length in slot 1, then one
 * f32-typed SpyderDataStruct per offset, each holding a BFloat that starts at 0. The count comes
 * either from the model's "AnalogInputOffset" capacity or from a direct integer. Offsets are
 * written in place through setValue, with indexes shifted by two.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogInputOffsetStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
    private SpyderDataStruct length;
	private ArrayList alAnalogInputOffsetStore;
	
	public AnalogInputOffsetStore(){
		initFields();
	}
	
	/**
	 * The device argument is not passed on; only modelInfo decides the offset count.
	 */
	public AnalogInputOffsetStore(ISpyderDevice device, ModelInfo modelInfo){
		initFields();
		addDetails(modelInfo);
	}
	
	/**
	 * A capacity of 0 or below leaves just the two header slots. The crc and length objects are
	 * reused across calls, so their values survive a rebuild.
	 */
	public void addDetails(int capacity) {
		// crc and length occupy the first two entries, the offsets follow
		alAnalogInputOffsetStore = new ArrayList();
		 alAnalogInputOffsetStore.add(crc);
         alAnalogInputOffsetStore.add(length);
         int cnt = 0;
	     while( cnt < capacity)
         {
         	alAnalogInputOffsetStore.add(new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null));
             cnt++;
         }
	}
	public void addDetails(ModelInfo info)
	{
		addDetails(info.getFileVariables("AnalogInputOffset").getCapacity());
	}
	/**
	 * Changes the value inside the existing struct instead of replacing the slot, so index 1
	 * updates slot 3.
	 */
	public void setValue(int index, BFloat value)
    {
        ((SpyderDataStruct)(alAnalogInputOffsetStore.get(index + 2))).setValue(value);
    }
	public float getCrc()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogInputOffsetStore.get(0))).getValue()).getFloat();
    }

    public void setCrc(float value)
    {
        ((SpyderDataStruct)(alAnalogInputOffsetStore.get(0))).setValue(BFloat.make(value));
    }

    public float getLength()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogInputOffsetStore.get(1))).getValue()).getFloat();
    }

    public void setLength(float value)
    {
        ((SpyderDataStruct)(alAnalogInputOffsetStore.get(1))).setValue(BFloat.make(value));
    }

    public void clearData()
    {
        alAnalogInputOffsetStore = null;
    }

    public ArrayList getData()
    {
        return alAnalogInputOffsetStore;
    }
	public Object getDataItem(int index) {
		return alAnalogInputOffsetStore.get(index+2);
	}
	
	private final void initFields(){
		crc =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAnalogInputOffsetStore = null;
	}
}

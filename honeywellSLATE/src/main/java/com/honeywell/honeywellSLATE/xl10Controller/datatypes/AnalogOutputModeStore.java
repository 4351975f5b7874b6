/*
 * Keeps the analog output mode table as a flat list: crc in slot 0, length in slot 1, then one
 * AnalogOutputMode per entry of the model's "AnalogOutputMode" capacity. addDetails must run
 * before the accessors. Indexed methods add two to skip the header.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogOutputModeStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
    private SpyderDataStruct length;
	/**
	 * Package-visible, so code in this package can touch the list directly.
	 */
	ArrayList alAnalogOutputMode;
	
	public AnalogOutputModeStore(){
		initFields();
	}

	public AnalogOutputModeStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		initFields();
		addDetails(device, modelInfo);
    }
	/**
	 * The device argument is not read. With capacity 4 the list holds 6 entries. A rerun rebuilds
	 * the list but keeps the crc and length values.
	 */
	public void addDetails(ISpyderDevice device, ModelInfo modelInfo) {
		// crc and length occupy the first two entries, the modes follow
		alAnalogOutputMode = new ArrayList();
        alAnalogOutputMode.add(crc);
        alAnalogOutputMode.add(length);
		short capacity = modelInfo.getFileVariables("AnalogOutputMode").getCapacity();
		for(int cnt=0; cnt < capacity;cnt++)
		{
			alAnalogOutputMode.add(new AnalogOutputMode());
		}
	}
	public void setAnalogOutputMode(int index, AnalogOutputMode objAnlogOutputMode)
	{
		// Overwrites an existing slot, so index 3 writes slot 5, and index 4 with capacity 4
		// throws IndexOutOfBoundsException.
		alAnalogOutputMode.set(index + 2, objAnlogOutputMode);
	}
	public float getCrc()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogOutputMode.get(0))).getValue()).getFloat();
    }

    public void setCrc(float value)
    {
        ((SpyderDataStruct)(alAnalogOutputMode.get(0))).setValue(BFloat.make(value));
    }

    public float getLength()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogOutputMode.get(1))).getValue()).getFloat();
    }

    public void setLength(float value)
    {
        ((SpyderDataStruct)(alAnalogOutputMode.get(1))).setValue(BFloat.make(value));
    }

    public void clearData()
    {
        alAnalogOutputMode = null;
    }

    public ArrayList getData()
    {
        return alAnalogOutputMode;
    }
	public Object getDataItem(int index) {
		return alAnalogOutputMode.get(index+2);
	}
	private final void initFields(){
		crc =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAnalogOutputMode = null;
	}
}

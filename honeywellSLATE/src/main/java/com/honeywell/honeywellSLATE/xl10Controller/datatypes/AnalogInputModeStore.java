/*
 * Keeps the analog input mode table as a flat list: crc in slot 0, length in slot 1, then one
 * AnalogInputMode per entry of the model's "AnalogInputMode" capacity. Accessors need addDetails
 * to have run first. Indexed methods add two to skip the header slots.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogInputModeStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
    private SpyderDataStruct length;
	private ArrayList alAnalogInputMode;

	public AnalogInputModeStore(){
		initFields();
	}
	
	public AnalogInputModeStore(ISpyderDevice device,ModelInfo modelInfo){
		initFields();
		addDetails(device, modelInfo);
	}
	/**
	 * The device argument is not read. With capacity 3 the list ends up with 5 entries. Rerunning
	 * builds a new list around the same crc and length objects.
	 */
	public void addDetails(ISpyderDevice device,ModelInfo modelInfo) {
		// crc and length occupy the first two entries, the modes follow
		alAnalogInputMode = new ArrayList();
		alAnalogInputMode.add(crc);
		alAnalogInputMode.add(length);
		short capacity = modelInfo.getFileVariables("AnalogInputMode").getCapacity();
		for(int cnt=0; cnt < capacity;cnt++)
		{
			alAnalogInputMode.add(new AnalogInputMode());
		}
	}
	public void setAnalogInputMode(int index, AnalogInputMode objAnalogInputMode)
	{
		// Replaces rather than inserts, so index 2 overwrites slot 4 and the list size stays the
		// same.
		alAnalogInputMode.set(index + 2, objAnalogInputMode);
	}
	public float getCrc()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogInputMode.get(0))).getValue()).getFloat();
    }

    public void setCrc(float value)
    {
        ((SpyderDataStruct)(alAnalogInputMode.get(0))).setValue(BFloat.make(value));
    }

    public float getLength()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogInputMode.get(1))).getValue()).getFloat();
    }

    public void setLength(float value)
    {
        ((SpyderDataStruct)(alAnalogInputMode.get(1))).setValue(BFloat.make(value));
    }

    public void clearData()
    {
        // getCrc, getLength and the indexed methods throw NullPointerException until addDetails
        // runs again.
        alAnalogInputMode = null;
    }

    public ArrayList getData()
    {
        return alAnalogInputMode;
    }
	public Object getDataItem(int index) {
		return alAnalogInputMode.get(index+2);
	}
	private final void initFields(){
		crc =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAnalogInputMode = null;
	}

}

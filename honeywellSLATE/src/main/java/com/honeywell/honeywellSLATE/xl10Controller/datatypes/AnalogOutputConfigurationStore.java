/*
 * Keeps the analog output configuration table as a flat list: crc in slot 0, length in slot 1,
 * then one AnalogOutputConfiguration per entry of the model's "AnalogOutput" capacity. Unlike the
 * input stores, each entry is built with the device and model, so its nPVID starts at the model's
 * default. addDetails must run before the accessors, and indexed methods add two.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogOutputConfigurationStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
    private SpyderDataStruct length;
    /**
     * Package-visible and null until addDetails runs. getData returns this same list.
     */
    ArrayList alAnalogOutputConfigStore;
    
    public AnalogOutputConfigurationStore(){
    	initFields();
    }
    
    public AnalogOutputConfigurationStore(ISpyderDevice spyder, ModelInfo info){
    	initFields();
    	addDetails(spyder,info);
    }
    
    /**
     * Each of the capacity entries calls modelInfo.getStartValues once, so a capacity of 8 reads
     * the default 8 times. crc and length keep their values across repeated calls.
     */
    public void addDetails(ISpyderDevice spyder, ModelInfo info){
    	// crc and length occupy the first two entries, the configurations follow
    	alAnalogOutputConfigStore = new ArrayList();
    	alAnalogOutputConfigStore.add(crc);
	    alAnalogOutputConfigStore.add(length);
        short capacity = info.getFileVariables("AnalogOutput").getCapacity();
	    for (int cnt = 0; cnt < capacity; cnt++)
	    {
	      	alAnalogOutputConfigStore.add(new AnalogOutputConfiguration(spyder, info));
	    }
    }
    
    public void setAnalogOutputConfiguration(int index, AnalogOutputConfiguration objAnalogOutputConfig)
    {
    	// Index 0 replaces slot 2, and the list size does not change.
    	alAnalogOutputConfigStore.set(index + 2, objAnalogOutputConfig);
    }
    public float getCrc()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogOutputConfigStore.get(0))).getValue()).getFloat();
    }

    public void setCrc(float value)
    {
        ((SpyderDataStruct)(alAnalogOutputConfigStore.get(0))).setValue(BFloat.make(value));
    }

    public float getLength()
    {
        return ((BFloat)((SpyderDataStruct)(alAnalogOutputConfigStore.get(1))).getValue()).getFloat();
    }

    public void setLength(float value)
    {
    	((SpyderDataStruct)(alAnalogOutputConfigStore.get(1))).setValue(BFloat.make(value));
    }

    public void clearData()
    {
        alAnalogOutputConfigStore = null;
    }

    public ArrayList getData()
    {
        return alAnalogOutputConfigStore;
    }
	public Object getDataItem(int index) {
		return alAnalogOutputConfigStore.get(index+2);
	}
	private final void initFields(){
		crc =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAnalogOutputConfigStore = null;
	}
}

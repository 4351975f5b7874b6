/*
 * Holds the digital input configuration block as one ArrayList. Entry 0 is the crc struct, entry 1
 * is the length struct, and each later entry is a DigitalInputConfiguration built from the same
 * device and model info. The number of configurations is the capacity of the "DigitalInput" file
 * variables in ModelInfo, so a capacity of 3 gives a list of five entries.
 * setDigitalInputConfiguration and getDataItem add two to their index to step past the two header
 * entries. The list exists only after the two-argument constructor; after the default constructor
 * or clearData it is null, and every list accessor except getData throws NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

/*
This is a class for the Digital Input Configuration Store
Array list of crc, length and Digital Input Configurations
*/

public class DigitalInputConfigurationStore implements ISpyderDatatype
{
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	
	/**
	 * The crc and length fields are the same objects stored at positions 0 and 1, so setCrc and
	 * setLength also change those fields.
	 */
	ArrayList alDigitalInputConfigStore;
	
	private final void addDetails(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		alDigitalInputConfigStore = new ArrayList();
		alDigitalInputConfigStore.add(crc);
		alDigitalInputConfigStore.add(length);
		short numOfDigitalInputConfiguration = modelInfo.getFileVariables("DigitalInput").getCapacity();
		for(int i=0;i< numOfDigitalInputConfiguration;i++)
			alDigitalInputConfigStore.add(new DigitalInputConfiguration(iSpyderDevice,modelInfo));
	}
	
	public void setDigitalInputConfiguration(int index,DigitalInputConfiguration iSpyderDatatatype)
	{
		alDigitalInputConfigStore.set(index+2, iSpyderDatatatype);
	}
	
	public float getCrc() 
	{
		return ((BFloat)((SpyderDataStruct)alDigitalInputConfigStore.get(0)).getValue()).getFloat();
	}

	public void setCrc(float crc) 
	{
		((SpyderDataStruct)alDigitalInputConfigStore.get(0)).setValue(BFloat.make(crc));
	}

	
	public float getLength() 
	{
		return ((BFloat)((SpyderDataStruct)alDigitalInputConfigStore.get(1)).getValue()).getFloat();
	}

	public void setLength(float length) 
	{
		((SpyderDataStruct)alDigitalInputConfigStore.get(1)).setValue(BFloat.make(length));
	}
	
	public void clearData()
	{
		alDigitalInputConfigStore = null;
	}
	
	public ArrayList getData()
	{
		return alDigitalInputConfigStore;
	}
	
	public Object getDataItem(int pos)
	{
		return alDigitalInputConfigStore.get(pos+2);
	}

	private final void initializeFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alDigitalInputConfigStore = null;
	}
	public DigitalInputConfigurationStore()
	{
		initializeFields();
	}
	
	public DigitalInputConfigurationStore(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		initializeFields();
		addDetails(iSpyderDevice,modelInfo);
	}
}

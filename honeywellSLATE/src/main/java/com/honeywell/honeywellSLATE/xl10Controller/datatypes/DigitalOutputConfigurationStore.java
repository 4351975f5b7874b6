/*
 * Keeps the digital output configuration block in one ArrayList. The first two entries are the crc
 * and length structs, and the rest are DigitalOutputConfiguration objects, one for each unit of
 * the "DigitalOutput" file-variable capacity from ModelInfo. With a capacity of 2 the list has
 * four entries, and output 1 sits at index 3, because setDigitalOutputConfiguration and
 * getDataItem add two to the caller's index. The default constructor and clearData leave the list
 * null, so getCrc, getLength, their setters and the index accessors then throw
 * NullPointerException, and getData returns null.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

/*
This is a class for the Digital Output Configuration Store
Array list of crc, length and Digital Output Configurations
*/

public class DigitalOutputConfigurationStore implements ISpyderDatatype
{
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	
	ArrayList alDigitalOutputConfigStore;
	
	private final void addDetails(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		alDigitalOutputConfigStore = new ArrayList();
		alDigitalOutputConfigStore.add(crc);
		alDigitalOutputConfigStore.add(length);
		// The capacity is a short. A value of zero or below skips the loop and leaves only the crc
		// and length entries.
		short numOfDigitalOutputConfiguration = modelInfo.getFileVariables("DigitalOutput").getCapacity();
		for(int i=0;i< numOfDigitalOutputConfiguration;i++)
			alDigitalOutputConfigStore.add(new DigitalOutputConfiguration(iSpyderDevice,modelInfo));
	}
	
	public void setDigitalOutputConfiguration(int index,DigitalOutputConfiguration iSpyderDatatatype)
	{
		// ArrayList.set replaces an existing slot, so index must lie between 0 and capacity minus
		// 1, or an IndexOutOfBoundsException is thrown.
		alDigitalOutputConfigStore.set(index+2, iSpyderDatatatype);
	}
	
	public float getCrc() 
	{
		return ((BFloat)((SpyderDataStruct)alDigitalOutputConfigStore.get(0)).getValue()).getFloat();
	}

	public void setCrc(float crc) 
	{
		((SpyderDataStruct)alDigitalOutputConfigStore.get(0)).setValue(BFloat.make(crc));
	}

	
	public float getLength() 
	{
		return ((BFloat)((SpyderDataStruct)alDigitalOutputConfigStore.get(1)).getValue()).getFloat();
	}

	public void setLength(float length) 
	{
		((SpyderDataStruct)alDigitalOutputConfigStore.get(1)).setValue(BFloat.make(length));
	}
	
	public void clearData()
	{
		alDigitalOutputConfigStore = null;
	}
	
	public ArrayList getData()
	{
		return alDigitalOutputConfigStore;
	}
	
	public Object getDataItem(int pos)
	{
		return alDigitalOutputConfigStore.get(pos+2);
	}

	private final void initializeFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alDigitalOutputConfigStore = null;
	}
	public DigitalOutputConfigurationStore()
	{
		initializeFields();
	}
	
	public DigitalOutputConfigurationStore(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		initializeFields();
		addDetails(iSpyderDevice,modelInfo);
	}
}

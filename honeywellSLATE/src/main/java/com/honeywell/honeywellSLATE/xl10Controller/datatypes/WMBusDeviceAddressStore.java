/*
 * Keeps one u8 struct per wall module bus device address, after two u16 header slots for checksum
 * and length. The model's "WallModuleBusDeviceAddress" capacity sets the slot count. Callers
 * number entries from 0, and each index is shifted by 2 past the header. The list is null until
 * addDetails runs, so construct with ModelInfo or call addDetails before any accessor.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class WMBusDeviceAddressStore implements ISpyderDatatype
{
	private SpyderDataStruct checkSum;
	private SpyderDataStruct length;
	/**
	 * This field is package-private, so other classes in this package can reach the list directly.
	 */
	ArrayList alWMBusDeviceAddressStore;
	
	public WMBusDeviceAddressStore()
	{
		initFields();
	}

	public WMBusDeviceAddressStore(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		initFields();
		addDetails(modelInfo);
	}
	
	/**
	 * Method to add details of WM Bus device addresses and 
	 * its dummy initialization. 
	 * @param modelInfo
	 */
	public void addDetails(ModelInfo modelInfo)
	{
		alWMBusDeviceAddressStore = new ArrayList();
		alWMBusDeviceAddressStore.add(checkSum);
		alWMBusDeviceAddressStore.add(length);
		short nCapacity;
		nCapacity = modelInfo.getFileVariables("WallModuleBusDeviceAddress").getCapacity();
		for(int nIndex =  0; nIndex < nCapacity; nIndex++)
			alWMBusDeviceAddressStore.add(new SpyderDataStruct(0, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null));		
	}
	

	/**
	 * Stores the BFloat as given; index 0 writes list slot 2, and an index past the capacity
	 * throws IndexOutOfBoundsException.
	 */
	public void setValue(int index, BFloat value)
	{
		((SpyderDataStruct)alWMBusDeviceAddressStore.get(index+2)).setValue(value);
	}
	
	
	public float getCheckSum()
	{	
			return ((BFloat)((SpyderDataStruct)alWMBusDeviceAddressStore.get(0)).getValue()).getFloat();
	}	

	public void setCheckSum(float checkSum)
	{
		((SpyderDataStruct)alWMBusDeviceAddressStore.get(0)).setValue(BFloat.make(checkSum));
	}	
	
	/**
	 * Writes the same slot 0 as setCheckSum, so either name sets the checksum.
	 */
	public void setCrc(float crc)
	{
		((SpyderDataStruct)alWMBusDeviceAddressStore.get(0)).setValue(BFloat.make(crc));
	}
	
	public float getLength()
	{	
       		return ((BFloat)((SpyderDataStruct)alWMBusDeviceAddressStore.get(1)).getValue()).getFloat(); 
	}	

	public void setLength(float length)
	{
		((SpyderDataStruct)alWMBusDeviceAddressStore.get(1)).setValue(BFloat.make(length));	
	}	
		
	public void clearData()
	{
		alWMBusDeviceAddressStore = null;
	}
	
	public ArrayList getData()
	{
		return alWMBusDeviceAddressStore;
	}

	public Object getDataItem(int dataIndex)
	{
		// Unlike the unit store, there is no start-value offset, and an out-of-range index throws
		// instead of returning null.
		return alWMBusDeviceAddressStore.get(dataIndex + 2);
	}
	
	private final void initFields()
	{
		checkSum = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		alWMBusDeviceAddressStore = null; 
	}
}

/*
 * Keeps WMFailDetectConfigurationDescriptor entries in a list after two u16 header slots for
 * checksum and length. The model's "WallModuleBusFailDetect" capacity sets the size. Entry indexes
 * start at 0 and are shifted by 2 to skip the header when reading or replacing. Accessors need the
 * list that addDetails builds, either through the two-argument constructor or a direct call.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class WMFailDetectConfigurationStore implements ISpyderDatatype
{
	private SpyderDataStruct checkSum;
	private SpyderDataStruct length;
	ArrayList alWallModuleBusFailDetect;
	
	public WMFailDetectConfigurationStore()
	{
		initFields();
	}

	public WMFailDetectConfigurationStore(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		initFields();
		addDetails(modelInfo);
	}
	/**
	 * This method add details of fail detect configuration descriptor for wall module.
	 * 
	 * @param modelInfo
	 */
	public void addDetails(ModelInfo modelInfo)
	{
		// Each call builds a fresh list of new descriptors, so descriptors set earlier are
		// dropped; a capacity of 0 leaves only the two header slots.
		alWallModuleBusFailDetect = new ArrayList();
		alWallModuleBusFailDetect.add(checkSum);
		alWallModuleBusFailDetect.add(length);
		short nCapacity;
		nCapacity = modelInfo.getFileVariables("WallModuleBusFailDetect").getCapacity();
		for(int nIndex =  0; nIndex < nCapacity; nIndex++)
			alWallModuleBusFailDetect.add(new WMFailDetectConfigurationDescriptor());
	}

	public void setWMFailDetectConfiguration(int nIndex,WMFailDetectConfigurationDescriptor wmFailDetectDescData)
	{
		// Example: nIndex 0 replaces slot 2, and the replaced descriptor is no longer reachable
		// from this store.
		alWallModuleBusFailDetect.set(nIndex+2, wmFailDetectDescData);	
	}	
	
	public float getCheckSum()
	{	
			return ((BFloat)((SpyderDataStruct)alWallModuleBusFailDetect.get(0)).getValue()).getFloat();
	}	

	public void setCheckSum(float checkSum)
	{
		((SpyderDataStruct)alWallModuleBusFailDetect.get(0)).setValue(BFloat.make(checkSum));	
	}	
	
	/**
	 * Writes slot 0, the same slot as setCheckSum.
	 */
	public void setCrc(float crc)
	{
		((SpyderDataStruct)alWallModuleBusFailDetect.get(0)).setValue(BFloat.make(crc));
	}
	
	public float getLength()
	{	
        	return ((BFloat)((SpyderDataStruct)alWallModuleBusFailDetect.get(1)).getValue()).getFloat();
	}	

	public void setLength(float length)
	{
		((SpyderDataStruct)alWallModuleBusFailDetect.get(1)).setValue(BFloat.make(length));	
	}	
		
	public void clearData()
	{
		// Only the two fields are cleared. The list still holds these structs in slots 0 and 1, so
		// getData and the slot-based accessors keep working.
		checkSum = null;
		length = null;
	}
	
	public ArrayList getData()
	{
		return alWallModuleBusFailDetect;
	}

	public Object getDataItem(int itemIndex)
	{
		return alWallModuleBusFailDetect.get(itemIndex + 2);
	}

	private final void initFields()
	{
		checkSum = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		alWallModuleBusFailDetect = null; 
	}
}

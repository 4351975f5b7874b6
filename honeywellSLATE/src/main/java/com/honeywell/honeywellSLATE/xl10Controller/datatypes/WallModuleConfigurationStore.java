/*
 * Keeps one WallModuleConfiguration per wall module in a list after two u16 header slots for crc
 * and length, sized by the model's "WallModule" capacity. Each configuration is built with the
 * same ModelInfo, so every slot starts from the model's DefaultPVID value. Indexes start at 0 and
 * are shifted by 2 to skip the header. The list is null until addDetails runs.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class WallModuleConfigurationStore implements ISpyderDatatype
{
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	ArrayList alWallModuleConfigStore;
	
	public WallModuleConfigurationStore()
	{
		initFields();
	}

	public WallModuleConfigurationStore(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		initFields();
		addDetails(spyderDevice, modelInfo);
	}
	/**
	 * This method add details of wall module configuration and
	 * its dummy initialization.
	 * 
	 */
	public void addDetails(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		// Rebuilding the list replaces any configurations set earlier; a capacity of 2 gives four
		// slots, with the modules in slots 2 and 3.
		alWallModuleConfigStore = new ArrayList();
		alWallModuleConfigStore.add(crc);
		alWallModuleConfigStore.add(length);
		short nCapacity;
		nCapacity = modelInfo.getFileVariables("WallModule").getCapacity();
		for(int nIndex =  0; nIndex < nCapacity; nIndex++)
			alWallModuleConfigStore.add(new WallModuleConfiguration(modelInfo));
	}

	public void setWallModuleConfiguration(int nIndex,WallModuleConfiguration wallModuleConfig)
	{
		// Has no range check beyond the list's own: an nIndex past the capacity throws
		// IndexOutOfBoundsException, and -1 or -2 would overwrite a header slot.
		alWallModuleConfigStore.set(nIndex+2, wallModuleConfig);	
	}	
	
	public float getCrc()
	{	
			return ((BFloat)((SpyderDataStruct)alWallModuleConfigStore.get(0)).getValue()).getFloat();
	}	

	public void setCrc(float crc)
	{
		((SpyderDataStruct)alWallModuleConfigStore.get(0)).setValue(BFloat.make(crc));
	}	
	
	public float getLength()
	{	
        	return ((BFloat)((SpyderDataStruct)alWallModuleConfigStore.get(1)).getValue()).getFloat();
	}	

	public void setLength(float length)
	{
		((SpyderDataStruct)alWallModuleConfigStore.get(1)).setValue(BFloat.make(length));	
	}	
		
	public void clearData()
	{
		// Only the list is dropped; the crc and length fields survive, and a later addDetails puts
		// them back in slots 0 and 1.
		alWallModuleConfigStore = null;
	}
	
	public ArrayList getData()
	{
		return alWallModuleConfigStore;	
	}

	public Object getDataItem(int itemIndex)
	{
		return alWallModuleConfigStore.get(itemIndex + 2);
	}

	private final void initFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		alWallModuleConfigStore = null; 
	}
}

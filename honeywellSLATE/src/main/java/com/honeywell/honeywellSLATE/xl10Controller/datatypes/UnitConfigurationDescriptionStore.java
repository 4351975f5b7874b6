/*
 * Keeps a list whose slots 0 and 1 hold u16 crc and length structs and whose remaining slots hold
 * one UnitConfigurationDescription per unit. A unit number becomes a list position by subtracting
 * the model's "Unit" start value and adding 2 for the header slots. The list stays null until
 * addDetails runs, so every accessor needs the two-argument constructor or an addDetails call
 * first.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class UnitConfigurationDescriptionStore implements ISpyderDatatype  
{
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	/**
	 * Unit number of the first record slot, taken from ModelInfo; it stays 0 until addDetails sets
	 * it.
	 */
	private int nStartIndex;
	private ArrayList alUnitConfigDescriptionStore;
	
	public UnitConfigurationDescriptionStore()
	{
		initFields();
	}

	public UnitConfigurationDescriptionStore(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		initFields();
		addDetails(spyderDevice, modelInfo);
	}
	/**
	 * This method add details of units and its dummy initialization.
	 * 
	 */
	public void addDetails(ISpyderDevice spyderDevice,ModelInfo modelInfo)
	{
		// Rebuilds the list from scratch, so a second call drops earlier records but reuses the
		// same crc and length structs. Example: a start value of 1 and a capacity of 3 put units 1
		// to 3 in slots 2 to 4, for five slots in all.
		alUnitConfigDescriptionStore = new ArrayList();
		alUnitConfigDescriptionStore.add(crc);
		alUnitConfigDescriptionStore.add(length);
		short nCapacity;
		nCapacity = modelInfo.getFileVariables("UnitConfig").getCapacity();
		nStartIndex = modelInfo.getStartValues("Unit");
		for(int nIndex =  nStartIndex; nIndex < nStartIndex + nCapacity; nIndex++)
			alUnitConfigDescriptionStore.add(new UnitConfigurationDescription());		
	}

	/**
	 * Appends after the last slot, so with a start value of 1 and a capacity of 3 the appended
	 * record is reached as unit 4.
	 */
	public void addData(UnitConfigurationDescription unitConfigDescData)
	{
		alUnitConfigDescriptionStore.add(unitConfigDescData);	
	}

	public void setUnitConfigurationDesc(int nIndex,UnitConfigurationDescription unitConfigDescData)
	{
		// unit numbers start at nStartIndex; the first two entries hold crc and length
		nIndex = nIndex + 2 - nStartIndex;
		// The mapped index must be at least 2; a lower one overwrites crc or length, and getCrc or
		// getLength then fail their cast.
		alUnitConfigDescriptionStore.set(nIndex, unitConfigDescData);	
	}

	public float getCrc()
	{	
			return ((BFloat)((SpyderDataStruct)alUnitConfigDescriptionStore.get(0)).getValue()).getFloat();
	}	

	public void setCrc(float crc)
	{
		((SpyderDataStruct)alUnitConfigDescriptionStore.get(0)).setValue(BFloat.make(crc));
	}	
	
	public float getLength()
	{	
        	return ((BFloat)((SpyderDataStruct)alUnitConfigDescriptionStore.get(1)).getValue()).getFloat(); 
	}	

	public void setLength(float length)
	{
		((SpyderDataStruct)alUnitConfigDescriptionStore.get(1)).setValue(BFloat.make(length));	
	}	
		
	public void clearData()
	{
		alUnitConfigDescriptionStore = null;
	}
	
	public ArrayList getData()
	{
		return alUnitConfigDescriptionStore;
	}

	public Object getDataItem(int unitNumber)
	{
		// Uses the same mapping as setUnitConfigurationDesc; unit numbers outside the list, below
		// or above it, give null instead of an exception.
		unitNumber = unitNumber + 2 - nStartIndex;
		Object objOut = null;
		try
		{
			objOut = alUnitConfigDescriptionStore.get(unitNumber);
		}
		catch (IndexOutOfBoundsException e) 
		{
			return null;
		}
		
		return objOut;
	}
	
	private final void initFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		nStartIndex = 0;
		alUnitConfigDescriptionStore = null; 
	}
}

/*
 * Holds one wall module fail-detect entry as a pair: localPVID in a u16 struct and alarmID in a u8
 * struct. Both start at 0 and are exchanged as floats through BFloat, and getData returns the two
 * structs in that order.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class WMFailDetectConfigurationDescriptor implements ISpyderDatatype
{
	private SpyderDataStruct localPVID;
	private SpyderDataStruct alarmID;
	
	public WMFailDetectConfigurationDescriptor()
	{
		initFields();
	}

	public float getLocalPVID()
	{	
			return ((BFloat)localPVID.getValue()).getFloat();
	}	

	public void setLocalPVID(float value)
	{
		localPVID.setValue(BFloat.make(value));
	}	
	
	public float getAlarmID()
	{	
        	return ((BFloat)alarmID.getValue()).getFloat(); 
	}	

	public void setAlarmID(float value)
	{
		alarmID.setValue(BFloat.make(value));
	}	
		
	/**
	 * Both setters ignore their value; the checksum and length live in the store's header slots 0
	 * and 1.
	 */
	public void setCrc(float a){}
	
	public void setLength(float a){}
	
	public void clearData()
	{
		localPVID = null;
		alarmID = null;
	}
	
	public ArrayList getData()
	{	
		ArrayList tempList = new ArrayList();
		tempList.add(localPVID);
		tempList.add(alarmID);
		return tempList;	
	}

	/**
	 * Always returns null; use getData.
	 */
	public Object getDataItem(int itemIndex) 
	{
		return null;
	}
	
	private final void initFields()
	{
		localPVID = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		alarmID =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);		
	}
	
}

/*
 * Holds one record of four float values, each kept in its own SpyderDataStruct tagged with f32
 * facets and starting at 0. The getters and setters convert between plain floats and the BFloat
 * stored in each struct, and getData hands out the four structs in the order low, high, lowLimit,
 * highLimit.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class UnitConfigurationDescription implements ISpyderDatatype
{
	private SpyderDataStruct low;
	private SpyderDataStruct high;
	private SpyderDataStruct lowLimit; 
	private SpyderDataStruct highLimit; 
	
	public UnitConfigurationDescription()
	{
		initFields();
	}

	/**
	 * Casts the struct's value back to BFloat; after clearData the field is null and this throws
	 * NullPointerException.
	 */
	public float getLow()
	{	
			return ((BFloat)low.getValue()).getFloat();	
	}	

	public void setLow(float low)
	{
		this.low.setValue(BFloat.make(low));
	}	
	
	public float getHigh()
	{	
			return ((BFloat)high.getValue()).getFloat();
	}	

	public void setHigh(float high)
	{
		this.high.setValue(BFloat.make(high));
	}	
	
	public float getLowLimit()
	{	
			return ((BFloat)lowLimit.getValue()).getFloat();
	}	

	public void setLowLimit(float lowLimit)
	{
		this.lowLimit.setValue(BFloat.make(lowLimit));
	}	
	
	public float getHighLimit()
	{	
	     	return ((BFloat)highLimit.getValue()).getFloat(); 
	}	

	public void setHighLimit(float highLimit)
	{
		this.highLimit.setValue(BFloat.make(highLimit));
	}	
	
	/**
	 * Both setters ignore their value, because a record has no crc or length of its own.
	 */
	public void setCrc(float a){}
	
	public void setLength(float a){}
	
	public void clearData()
	{
		low = null;
		high = null;
		lowLimit = null;
		highLimit = null;		
	}
	
	/**
	 * Builds a new list on each call, but its elements are the field structs themselves, so a
	 * setValue on an element changes this record; after clearData the list holds four nulls.
	 */
	public ArrayList getData()
	{	
		ArrayList tempList = new ArrayList();
		tempList.add(low);
		tempList.add(high);
		
		tempList.add(lowLimit);
		tempList.add(highLimit);
		
		return tempList;	
	}

	/**
	 * Returns null for every index; reach the items through getData instead.
	 */
	public Object getDataItem(int itemIndex) 
	{
		return null;
	}
	
	private final void initFields()
	{
		low = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
		high =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
		lowLimit = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);	
		highLimit = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);	
	}
	
}

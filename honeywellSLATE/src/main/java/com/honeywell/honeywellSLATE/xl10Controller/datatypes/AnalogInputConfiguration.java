package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;
import javax.baja.sys.BString;

/**
 * One analog input setup of four u8 fields and a name, returned in a fixed order by getData.
 */
public class AnalogInputConfiguration implements ISpyderDatatype {

	/**
	 *This Class stores the data of AnalogInputConfiguration Template.
	 *Members:  rawUnits is of type SpyderDataStruct,
	 *          iDatatype is of type SpyerDataStruct,
	 *          linIndex is of type SpyderDataStruct,
	 *          toolUnits is of type SpyderDataStruct
	 *          aiName is of type SpyderDataStruct
	 *Methods: getRawUnits
	 *		   setRawUnits
	 *		   getIDatatype
	 *		   setIDatatype
	 *		   getLinIndex
	 *		   setLinIndex
	 *		   getToolUnits
	 *		   setToolUnits
	 *		   getAiName
	 *		   setAiName
	 *		   clearData
	 *		   getData
	 *		   getDatatItem
	 *		   init
	 */
	private SpyderDataStruct rawUnits;
	private SpyderDataStruct iDatatype;
	private SpyderDataStruct linIndex;
	private SpyderDataStruct toolUnits;
	private SpyderDataStruct aiName;

	/**
	 * this method returns the rawUnits of the SpyderDataStruct
	 * @return rawUnits
	 */
	public float getRawUnits()
	{
		return ((BFloat) this.rawUnits.getValue()).getFloat();
	}

	/**
	 * this method sets the rawUnits of the SpyderDataStruct.
	 * @param value(rawUnits value)
	 */
	public void setRawUnits(float value)
	{
		rawUnits.setValue(BFloat.make(value));
	}
	/**
	 * this method returns the iDatatype value of the SpyderDataStrcut
	 * @return iDatatype
	 */
	public float getIDatatype()
	{
		return ((BFloat) this.iDatatype.getValue()).getFloat();
	}
	/**
	 * this method sets the iDatatype of the SpyderDataStruct.
	 * @param value(iDatatype value)
	 */
	public void setIDatatype(float value)
	{
		iDatatype.setValue(BFloat.make(value));
	}
	/** 
	 * this method returns the linIndex of the SpyderDataStruct
	 * @return linIndex
	 */
	public float getLinIndex()
	{
		return ((BFloat) this.linIndex.getValue()).getFloat();
	}
	/**
	 * this method sets the linindex value of the SpyderDataStruct.
	 * @param value
	 */
	public void setLinIndex(float value)
	{
		linIndex.setValue(BFloat.make(value));
	}
	/**
	 * this method returns the toolUnits of the SpyderDataStruct
	 * @return toolUnits
	 */
	public float getToolUnits()
	{
		return ((BFloat) this.toolUnits.getValue()).getFloat();
	}
	/**
	 * this method sets the toolUnits of the SpyderDataStruct.
	 * @param value(toolUnits value)
	 */
	public void setToolUnits(float value)
	{
		toolUnits.setValue(BFloat.make(value));
	}

	/**
	 * this method returns the aiName of the SpyderDataStruct
	 * @return aiName
	 */
	public String getAiName()
	{
		return ((BString) this.aiName.getValue()).getString();
	}
	/**
	 * this method sets the aiName value of the SpyderDataStruct.
	 * @param value(aiName value)
	 */
	public void setAiName(String value)
	{
		aiName.setValue(BString.make(value));
	}
	/**
	 * this method does nothing, this type has no crc.
	 * @see ISpyderDatatype#setCrc(float)
	 * @param f crc value
	 */
	public void setCrc(float f) {

	}
	/**
	 * this method does nothing, this type has no length.
	 * @see ISpyderDatatype#setLength(float)
	 * @param f length value
	 */
	public void setLength(float f) {	

	}
	/**
	 * this method returns the data of the SpyderDataStruct
	 * @see ISpyderDatatype#getData()
	 * @return ArrayList
	 */
	public ArrayList getData()
	{  
		// A new list is built on each call; its order defines the field layout.
		ArrayList temp = new ArrayList();
		temp.add(rawUnits);
		temp.add(iDatatype);
		temp.add(linIndex);
		temp.add(toolUnits);
		temp.add(aiName);  
		return temp;
	}
	/**
	 * this method has no indexed items.
	 * @see ISpyderDatatype#getDataItem(int)
	 * @return always null 
	 */
	public Object getDataItem(int index)
	{
		return null;
	}
	/**
	 * this method sets the SpyderDataStruct data to null.
	 * @see ISpyderDatatype#clearData()
	 */
	public void clearData()
	{
		// After this, every getter and setter throws a NullPointerException until init runs again.
		rawUnits=null;
		iDatatype=null;
		linIndex=null;
		toolUnits=null;
		aiName=null;
	}
	/**
	 * this method initializes the data of the SpyderDataStruct members with their default values
	 */
	private final void init()
	{
		rawUnits= new SpyderDataStruct(0, BFloat.make(2), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		iDatatype= new SpyderDataStruct(0, BFloat.make(8), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		linIndex = new SpyderDataStruct(0, BFloat.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		toolUnits= new SpyderDataStruct(0, BFloat.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		// The name is a string element limited to 18.
		aiName= new SpyderDataStruct(0, BString.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.st,18, null), null);
	}
	public AnalogInputConfiguration()
	{
		init();
	}
}

/*
 * Value holder for an I/O subtype, with a name, a category text, a short maximum count and a short
 * array. Each starts as null or zero until its setter runs.
 */
package com.honeywell.honeywellSLATE.io;

public class IOSubType 
{

public IOSubType()
{
	initFields();
}

private final void initFields()
{
	sIOCategory = null;
	sMaxCount   = 0;
	sPin        = null;
	subTypeName = null;
}

public String getIOCategory()
{
	return sIOCategory;
}

public short getMaxCount()
{
	return sMaxCount;
}

public short[] getPin()
{
	return sPin;
}

public String getSubTypeName()
{
	return subTypeName;
}

public void setSIOCategory(String sValue)
{
	sIOCategory = sValue;
}

public void setSMaxCount(short nValue)
{
	sMaxCount = nValue;
}

public void setSPin(short[] nArray)
{
	sPin = nArray;
}

public void setSubTypeName( String sValue)
{
	subTypeName = sValue;
}
private String sIOCategory;

private short sMaxCount;

/**
 * The setter stores the caller's array reference and getPin returns that same array, so a change
 * made through either side is seen by the other.
 */
private short[] sPin;

private String subTypeName;

};

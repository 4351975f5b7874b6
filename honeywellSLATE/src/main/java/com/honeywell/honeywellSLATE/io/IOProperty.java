package com.honeywell.honeywellSLATE.io;

/**
 * Plain holder for one IO property definition read from a Properties child: name, default value,
 * slot type name and flags string, with min and max limits (-1 when the XML gives none).
 */
public class IOProperty 
{

	public IOProperty()
	{
		initFields();
	}

	private final void initFields()
	{
		name  = null;
		value = null;
		type  = null;
		flag  = null;
		// -1 stands for an unset limit. The loader also passes -1 when the XML gives none, so a
		// real limit of -1 cannot be told apart from a missing one.
		min   = -1.0F;
		max   = -1.0F;
	}

	public String getName()
	{
		return name;
	}

	public void setStrName( String sName)
	{
		name = sName;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String sValue)
	{
		value = sValue;
	}

	public String getType()
	{
		return type;
	}

	public void setStrType( String sType)
	{
		type = sType;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setFlag( String sFlag)
	{
		flag = sFlag;
	}

	public float getMinValue()
	{
		return min;
	}

	public void setMin( float fMin)
	{
		min = fMin;
	}

	public float getMaxValue()
	{
		return max;
	}

	public void setMax( float fMax)
	{
		max = fMax;
	}

	private String name;
	private String value;
	private String type;
	private String flag;
	private float min;
	private float max;
}

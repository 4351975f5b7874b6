package com.honeywell.honeywellSLATE.io;

/**
 * Plain holder for one entry of an IO enum table: the entry's element name, its ordinal ("v") and
 * its optional symbol ("sym").
 */
public class IOEnum 
{

	/**
	 * A new entry has a null name and symbol and value 0 until its setters are called.
	 */
	public IOEnum()
	{
		initFields();
	}

	private final void initFields()
	{
		name  = null;
		value = 0;
		sym   = null;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String sName)
	{
		name = sName;
	}

	public short getValue()
	{
		return value;
	}

	public void setValue( short shValue)
	{
		value = shValue;
	}

	public String getSym()
	{
		return sym;
	}

	public void setSym( String sSym)
	{
		sym = sSym;
	}

	private String name;
	private short value;
	private String sym;
}

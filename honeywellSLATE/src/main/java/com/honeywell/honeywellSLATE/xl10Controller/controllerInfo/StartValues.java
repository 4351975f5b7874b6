package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

/**
 * Holds a start value and its range.
 * 
 */
public class StartValues
{
	
	/**
	 * Values are shorts; ModelInfo narrows the v and r attributes into them and exposes them as
	 * int.
	 */
	private short value;
	private short range;
	
	/**
	 * This method is used to get the start value.
	 */
	public short getValue()
	{
		return value;
	}
	
	/**
	 * This method is used to get the range.
	 */
	public short getRange()
	{
		return range;
	}
	
	private final void initFields()
	{
		value = 0;
		range = 0;
	}
	
	/**
	 * Creates start values with the given value and range.
	 */
	public StartValues(short value, short range)
	{
		super();
		initFields();
		this.value = value;
		this.range = range;
	}
	
}

/*
 * Plain value holder for one sensor definition, filled by IOModulatingInputInfo.load from XML
 * attributes of the same names and read back through its getters. Numeric fields start at zero and
 * text fields at null until a setter runs.
 */
package com.honeywell.honeywellSLATE.io;

public class IOSensorType 
{

	public IOSensorType()
	{
		initFields();
	}
	
	private final void initFields()
	{
		dataCategory      	  = null;
		dataType          	  = null;
		inputHigh         	  = 0.0F;
		inputLow          	  = 0.0F;
		inputUnit         	  = null;
		inputUnitPrecision	  = 0;
		name              	  = null;
		outputHigh        	  = 0.0F;
		outputLow         	  = 0.0F;
		sensorHigh        	  = 0.0F;
		sensorLow         	  = 0.0F;
		sensorType        	  = 0;
		subType			  	  = null;
		typeName			  = null;
	}

	public String getDataCategory()
	{
		return dataCategory;
	}

	public void setDataCategory( String sDataCategory)
	{
		dataCategory = sDataCategory;
	}

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType( String sType)
	{
		dataType = sType;
	}

	public float getInputHigh()
	{
		return inputHigh;
	}

	public void setInputHigh(float fValue)
	{
		inputHigh = fValue;
	}

	public float getInputLow()
	{
		return inputLow;
	}
    
	public void setInputLow( float fValue)
	{
		inputLow = fValue;
	}

	public String getInputUnit()
	{
		return inputUnit;
	}

	public void setInputUnit( String sInputUnit)
	{
		inputUnit = sInputUnit;
	}

	public short getInputUnitPrecision()
	{
		return inputUnitPrecision;
	}

	public void setInputUnitPrecision(short sValue)
	{
		inputUnitPrecision = sValue;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String sValue)
	{
		name = sValue;
	}

	public float getOutputHigh()
	{
		return outputHigh;
	}

	public void setOutputHigh(float fValue)
	{
		outputHigh = fValue;
	}

	public float getOutputLow()
	{
		return outputLow;
	}

	public void setOutputLow(float fValue)
	{
		outputLow = fValue;
	}

	public float getSensorHigh()
	{
		return sensorHigh;
	}

	public void setSensorHigh(float fValue)
	{
		sensorHigh = fValue;
	}

	public float getSensorLow() {
		return sensorLow;
	}

	public void setSensorLow(float fValue) {
		sensorLow = fValue;
	}

	public short getSensorType() {
		return sensorType;
	}

	public void setSensorType(short sValue) {
		sensorType = sValue;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String sValue) {
		subType = sValue;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String sValue) {
		typeName = sValue;
	}

	private String dataCategory;

	private String dataType;

	/**
	 * Stored exactly as read from the InputHigh attribute.
	 */
	private float inputHigh;

	private float inputLow;

	private String inputUnit;

	/**
	 * Narrowed from an int attribute by load and reported as text by getSensorPropertyValue.
	 */
	private short inputUnitPrecision;

	/**
	 * The lookup methods of IOModulatingInputInfo match this name ignoring case.
	 */
	private String name;

	private float outputHigh;

	private float outputLow;

	/**
	 * getSensorLows and getSensorHighs return this value and sensorLow once for each name match.
	 */
	private float sensorHigh;

	private float sensorLow;

	/**
	 * Numeric sensor code; getSensorNameByType compares it against an int, and the array methods
	 * report it as decimal text.
	 */
	private short sensorType;

	/**
	 * Stays null when the XML element has no subtype attribute.
	 */
	private String subType;

	/**
	 * Read from the "Type" attribute and returned for the "Type" property name.
	 */
	private String typeName;
	
};

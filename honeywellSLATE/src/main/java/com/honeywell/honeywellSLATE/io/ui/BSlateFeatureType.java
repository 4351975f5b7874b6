/*
 * Holds the attributes of one feature type as package-visible fields, all set by the constructor
 * and changed by no method shown.
 */
package com.honeywell.honeywellSLATE.io.ui;

public class BSlateFeatureType
{
	String Name;
	String Code;
	/**
	 * Stored beside the Code string; the constructor keeps both as given and never derives one
	 * from the other.
	 */
	int iCode;
	boolean isPhysical;
	boolean isInput;
	boolean isOutput;
	boolean isBinary;
	boolean isLimited;
	boolean hasSupplyVoltage;
	String InputUnits;
	
	public BSlateFeatureType(String Name,String Code,int iCode,boolean isPhysical,boolean isInput,boolean isOutput,boolean isBinary,boolean isLimited,boolean hasSupplyVoltage,String InputUnits)
	{
		this.Name=Name;
		this.Code=Code;
		this.iCode=iCode;
		this.isPhysical=isPhysical;
		this.isInput=isInput;
		this.isOutput=isOutput;
		this.isBinary=isBinary;
		this.isLimited=isLimited;
		this.hasSupplyVoltage=hasSupplyVoltage;
		this.InputUnits=InputUnits;
	}
}

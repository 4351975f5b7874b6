package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * @Purpose: The class gives an Array of String Names and their respective Values To
 * pass them to the table Constructor. Using the methods getDisplayNames() and
 * getValues() we get the Arrays of Strings for the names and the values.
 *
 */
public abstract class BMemoryDetails extends BObject {

//	Fields
	public final static Type TYPE;
	/**
	 * Plain public fields that subclasses fill in; getDisplayNames and getValues are expected to
	 * turn them into matching arrays for the table.
	 */
	public String type;
	public int floatRAM;
	public int byteRAM;
	public int flash;
	public int NVRAM;
	public boolean invalid;
	/**
	 * getType() returns TYPE
	 */
	public Type getType() { return TYPE; }
	public abstract String[] getDisplayNames();
	public abstract String[] getValues();

	/* (non-Javadoc)
	 * Class initialization
	 */
	static
	{
		TYPE = Sys.loadType(BMemoryDetails.class);
	}

}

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

	static Class<?> typeClass;

	/* (non-Javadoc)
	 * Class initialization
	 */
	static
	{
		Class<?> c = typeClass;
		// The array descriptor together with initialize false gives this class's own Class object,
		// which Sys.loadType needs for TYPE.
		if (c == null)
			c = typeClass = loadClass("[Lcom.honeywell.honeywellSLATE.xl10Controller.resourceManager.BMemoryDetails;", false);
		TYPE = Sys.loadType(c);
	}

	/* (non-Javadoc)
	 * Convert the class descriptor to a Java data type.
	 */
	static Class<?> loadClass(String name, boolean initialize)
	{
		try
		{
			Class<?> c;
			c = Class.forName(name);
			// With initialize false the loaded array class is reduced to its component type; with
			// true the class named is returned as is.
			if (!initialize)
				c = c.getComponentType();
			return c;
		}
		catch (ClassNotFoundException e)
		{
			String msg = e.getMessage();
			throw new NoClassDefFoundError(msg);
		}
	}

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMiddleAlphaNumericAlertLabelStore extends BKFStore
{
	@Override
	public void addRows(int intialRows)
	{
		String rowname = "row";
		for(int i=0; i<intialRows; i++)
		{
			if(this.getProperty(rowname+i) == null)
			{
				this.add(rowname+i, new BMiddleAlphaNumericAlertLabel());
			}

		}
	}

	@Override
	public void changeEndinessAndUpdateTableLength(byte[] ba, int address, int length)
	{
		//Each element is multi-byte.
		m_nLengthCounter = length / 4 ; //each element consist of 4-1byte char
	}


	public static final Type TYPE;
	public Type getType(){return TYPE;}
	/** Cached class of this type. */
	static Class typeClass;

	static
	{
		// Loads the array descriptor and takes its component type.
		TYPE = Sys.loadType((typeClass == null) ? (typeClass = loadClass("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlphaNumericAlertLabelStore;", false)) : typeClass);
	}

	/** Loads a class by name; for an array name, returns its component type unless isClass is set. */
	static Class loadClass(String name, boolean isClass)
	{

		try
		{
			Class c = Class.forName(name);
			if (!isClass) c = c.getComponentType();
			return c;
		}
		catch (ClassNotFoundException e)
		{
			String msg = e.getMessage();
			throw (NoClassDefFoundError) new NoClassDefFoundError(msg);
		}

	}
}

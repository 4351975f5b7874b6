package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Every config getter returns 0 and every setter ignores its value, so this block keeps no config
 * bytes.
 */
public class BVelpConfig extends BObject implements IFunctionBlockConfig {
	@Override
	public Type getType()
	{
		return TYPE;	
	}

	public short getConfig1(BHoneywellComponent blk)
	{ 
		return 0;
	}

	public short getConfig2(BHoneywellComponent blk)
	{
		return 0;
	}

	public void setConfig1(BHoneywellComponent blk, byte value)
	{
	}

	public void setConfig2(BHoneywellComponent blk, byte value)
	{
	}

	public short getConfig3(BHoneywellComponent blk)
	{
		return 0;
	}
	public void setConfig3(BHoneywellComponent blk, byte value)
	{

	}

	static Class velpConfigClass;

	public static final Type TYPE;
	/**
	 * Resolves TYPE from the array class name; loadClass with false returns the component type,
	 * which is this class.
	 */
	static
	{
		TYPE = Sys.loadType((velpConfigClass != null) ? velpConfigClass
				: (velpConfigClass = loadClass(
						"[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BVelpConfig;",
						false)));
	}

	/**
	 * load a Class
	 */
	static Class loadClass(String forName, boolean l)
	{
		try
		{
			Class loadedClass = Class.forName(forName);
			return l ? loadedClass : loadedClass.getComponentType();
		}
		catch (ClassNotFoundException e)
		{
			String message = e.getMessage();
			throw new NoClassDefFoundError(message);
		}
	}

}

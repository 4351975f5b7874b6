/*
 * Looks up a class by name, returning it when flag is true and otherwise its component type, which
 * is null unless it is an array class; ClassNotFoundException is rethrown as NoClassDefFoundError.
 */
package com.honeywell.honeywellSLATE.io;

final class BIPhysicalPointInterfaceTypeLoader
{

	static Class loadClass(String s, boolean flag)
	{
		try
		{
			Class obj = Class.forName(s);
			if(flag)
				return obj;
			else
				return obj.getComponentType();
		}
		catch(ClassNotFoundException ee)
		{
			String s2 = ee.getMessage();
			throw new NoClassDefFoundError(s2);
		}
	}

	static Class bIPhysicalPointInterface;
}

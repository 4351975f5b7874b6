/*
 * Looks up a class by name, returning it when flag is true and otherwise its component type (null
 * for non-arrays); a missing class becomes NoClassDefFoundError.
 */
package com.honeywell.honeywellSLATE.io;

final class BIPwmMOTypeLoader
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

	static Class biPwmMOClass;
}

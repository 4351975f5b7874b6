package com.honeywell.honeywellSLATE.points.ui;

final class BIWidgetStepTypeLoader
{
	// Resolves a class by name; for an array descriptor the component type is returned unless the array class is requested
	static Class loadClass(String className, boolean returnArrayClass)
  	{
		try
		{
		    Class c = Class.forName(className);
		    return returnArrayClass ? c : c.getComponentType();
		}
		catch (ClassNotFoundException e)
		{
		    String msg = e.getMessage();
		    throw new NoClassDefFoundError(msg);
		}
	}

}

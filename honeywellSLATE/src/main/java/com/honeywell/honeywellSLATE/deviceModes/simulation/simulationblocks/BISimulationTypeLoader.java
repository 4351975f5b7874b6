package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

final class BISimulationTypeLoader
{
	static Class typeClass;

	/**
	 * The class is looked up once and cached in typeClass; later calls reuse it and only call
	 * Sys.loadType again.
	 */
	static Type initType()
	{
		Class c = typeClass;
		if(c==null)
		{
			// Resolving the array name and taking its component type yields the BISimulation
			// interface class.
			c = loadClass("[Lcom.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks.BISimulation;",false);
			typeClass = c;
		}
		return Sys.loadType(c);
	}

	// Loads the named class; when flag is false the component type of the array class is returned
	static Class loadClass(String s, boolean flag)
	{
		try
		{
			Class c = Class.forName(s);
	        if (!flag)
	            c = c.getComponentType(); 
	        return c;
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}

/*
 * Loads the framework Type for the BISimulation interface, for its TYPE constant.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

final class BISimulationTypeLoader
{
	static Type initType()
	{
		return Sys.loadType(BISimulation.class);
	}
}

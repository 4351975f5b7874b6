package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/* Interface implemented by all the simulation blocks like
 * BSimulationAia, BSimulationAlarm, BSimulationAdd etc.
 */

public interface BISimulation 
{
	/**
	 * An interface cannot have a static initializer block, so its TYPE is built by a helper class.
	 */
	public static final Type TYPE=BISimulationTypeLoader.initType();

	/** All the simulation blocks consist execute method.
	 * This method imitates the functioning of the regular function blocks:
	 * it reads the inputs and config settings of the block, runs the
	 * simulation logic and writes the output back to the block.
	 * 
	 */
	
void execute(BComponent block,BSimulationStruct simStruct);

}

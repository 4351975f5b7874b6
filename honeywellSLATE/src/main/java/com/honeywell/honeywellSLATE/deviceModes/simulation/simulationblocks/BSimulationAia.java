/*
 * Simulates a loop control block whose output moves in steps: each execute call reads the OUTPUT
 * slot, adds the change that BHoneywellUtil.Non_lin computes from the current and previous error,
 * limits the result with bounds 0 and 100 and writes it back to OUTPUT. The previous error lives
 * in AiaLoopStatic_old_err, so sharing one instance between blocks would mix their errors. Init,
 * disable or an unusable sensor, setpoint or tr resets both output and stored error to 0.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationAia extends BComponent implements BISimulation {
	/**
	 * Error from the previous execute call, fed to Non_lin as the old error; it starts at 0 and is
	 * reset to 0 together with the output.
	 */
	public double AiaLoopStatic_old_err;
    public static final Type TYPE;
    
	public Type getType()
	{
		return TYPE;
	}	
	/*Override for execute(block,simStruct).
	 * Simulation logic for the code is done.
	 */
	public void execute(BComponent block,BSimulationStruct simStruct)
	{
		BStatusNumeric tr = new BStatusNumeric();
		BStatusNumeric output = new BStatusNumeric();
		BStatusNumeric sensor = new BStatusNumeric();
		BStatusNumeric setPt = new BStatusNumeric();
		BStatusNumeric maxAOChange = new BStatusNumeric();
		BStatusNumeric minAOChange = new BStatusNumeric();
		BStatusNumeric deadBand = new BStatusNumeric();
		BStatusNumeric error = new BStatusNumeric();
		BStatusNumeric dervGain = new BStatusNumeric();
		BStatusNumeric disable = new BStatusNumeric();
		
		boolean doReverseAction = false;
		boolean doDisable = false;
		
		try
		{            
			tr.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("tr")));
			output.setValue(BHoneywellUtil.getDVal(block,block.getSlot("OUTPUT")));
			sensor.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("sensor")));
			setPt.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("setPt")));
			maxAOChange.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("maxAOChange")));
			minAOChange.setValue(BHoneywellUtil.getDVal(block,block.getSlot("minAOChange")));
			if  (BHoneywellUtil.isInvalid(minAOChange.getValue()))
			{
				minAOChange.setValue(0.0);			
			}
			
			deadBand.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("deadBand")));
			dervGain.setValue(BHoneywellUtil.getDVal(block,block.getSlot("dervGain")));
			if  (BHoneywellUtil.isInvalid(dervGain.getValue()))
			{
				dervGain.setValue(0.0);			
			}
			
			disable.setValue(BHoneywellUtil.getDVal(block,block.getSlot("disable")));
			if  (BHoneywellUtil.isInvalid(disable.getValue()))
			{
				disable.setValue(0.0);			
			}
			
			doDisable = BHoneywellUtil.getFValAsBoolean(disable, false);
						
            // tr must be valid and above 0, since it also bounds deadBand below.
            if (simStruct.doInit || doDisable || BHoneywellUtil.isInvalid(setPt.getValue()) || BHoneywellUtil.isInvalid(sensor.getValue()) || BHoneywellUtil.isInvalid(tr.getValue()) || (tr.getValue() <= 0.0))
            {
   										
            	output.setValue(0.0);	//nCtrlOut
            	AiaLoopStatic_old_err = 0;
            }
            else
            {   
                // maxAOChange outside the range above 0 up to 100 falls back to 1.1, and
                // minAOChange and deadBand are then checked against the values in use.
                if ((maxAOChange.getValue() <= 0.0) || (maxAOChange.getValue() > 100.0))
                	maxAOChange.setValue(1.1);
            	               	
				if ( (minAOChange.getValue() < 0.0) || (minAOChange.getValue() >= maxAOChange.getValue()) )
					minAOChange.setValue(0.0);
					
				if ( (deadBand.getValue() < 0.0) || (deadBand.getValue() >= tr.getValue()) )
					deadBand.setValue(0.0);
									
				// Example: sensor 72 and setPt 70 give an error of 2, or -2 when revAct is
				// nonzero.
				error.setValue(sensor.getValue() - setPt.getValue());
								
				if(BHoneywellUtil.getDVal(block,block.getSlot("revAct")) != 0.0)
					doReverseAction = true;
								
				if (doReverseAction)
				{   
					error.setValue(0 - error.getValue());
				}
				
																		 				
				// Non_lin returns a change, not a level, so the output accumulates over calls from
				// the value last written to OUTPUT.
				output.setValue(output.getValue() + BHoneywellUtil.Non_lin(AiaLoopStatic_old_err, error.getValue(),
						minAOChange.getValue(), deadBand.getValue(), tr.getValue(), maxAOChange.getValue(),
						dervGain.getValue()));
				// Stored after the step so the next call sees this error as the old one.
				AiaLoopStatic_old_err = error.getValue();
               
                output.setValue( (BHoneywellUtil.limitInput(output,0,100,0)).getValue() );
        	}	
				
		}
		catch (Exception e)
		{
			// On failure the output and stored error keep whatever they held at that point, and
			// OUTPUT is still written below.
			e.printStackTrace();
		}
								
		block.set("OUTPUT", output);
	}
	static {
		TYPE = Sys.loadType(BSimulationAia.class);		
	}
	public BSimulationAia()
	{
		super();
		initFields();
	}
	private final void initFields()
	{
		AiaLoopStatic_old_err = 0.0;
	}
}

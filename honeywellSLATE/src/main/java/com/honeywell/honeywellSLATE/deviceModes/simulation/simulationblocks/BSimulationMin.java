package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simulation of an eight-input minimum block. Reads slots in1..in8 and writes the result to
 * OUTPUT.
 */
public class BSimulationMin extends BComponent implements BISimulation
{
	public void execute(BComponent component, BSimulationStruct simulationstruct)
	{
		BStatusNumeric nInVal = new BStatusNumeric();
		BStatusNumeric nOutVal = new BStatusNumeric();
		int invalidCount = 0;
		String[] inputs ={"in1","in2","in3","in4","in5","in6","in7","in8"};

		nOutVal.setValue(BHoneywellUtil.FL_INVALID); // Start invalid; the loop below seeds the output with the first valid input value.

		for (int i = 0; i != inputs.length; i++) // Loop through each possible input (Eight Inputs).
		{
			// Like the seeding loop in the maximum block, this seed requires isValidInput, so the
			// seed comes from an input that the main loop can count.
			if(BHoneywellUtil.isValidInput(component,component.getSlot(inputs[i])))
			{
				if(BHoneywellUtil.isInvalid(BHoneywellUtil.getDVal(component,component.getSlot(inputs[i]))))
				{
				}else
				{
					nOutVal.setValue(BHoneywellUtil.getDVal(component,component.getSlot(inputs[i])));
					break;
				}
			}
		}

		int ct = 0;
		for (int i = 0; i != inputs.length; i++) // Loop through each possible input (Eight Inputs).
		{
			String name = inputs[i];
			nInVal.setValue(BHoneywellUtil.getDVal(component,component.getSlot(name)));

			if (BHoneywellUtil.isInvalid(nInVal.getValue()))  // Checks for an INVALID input.
			{
				// With invalid detect off, any single invalid input makes the whole output
				// invalid.
				if (BHoneywellUtil.isI3Selected(component) == false)
				{
					// This path is for NO INVALID DETECT. We set the output of the function block to invalid and get out of the loop.
					nOutVal.setValue(BHoneywellUtil.FL_INVALID);
					break;
				}
			}else
			{
				if(BHoneywellUtil.isValidInput(component,component.getSlot(name)))
				{
					// Starting from the seeded input, the output drops only when a smaller
					// accepted input follows.
					double minValue = (nInVal.getValue() < nOutVal.getValue()) ? nInVal.getValue() : nOutVal.getValue();
					nOutVal.setValue(minValue);
					ct++;
				}else
				{
					// Eight inputs all rejected by isValidInput give an invalid output.
					if(++invalidCount >= 8){
						nOutVal.setValue(BHoneywellUtil.FL_INVALID);
						break;
					}
				}
			}
		}

		// If no input was accepted, the output is invalid even if a seed value was set.
		if(ct == 0)
		{
			nOutVal.setValue(BHoneywellUtil.FL_INVALID);
		}
		component.set("OUTPUT", nOutVal);
	}
	
	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationMin.class);

}

package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simulation of an eight-input maximum block. Reads slots in1..in8 and writes the result to
 * OUTPUT.
 */
public class BSimulationMax extends javax.baja.sys.BComponent implements BISimulation
{
	public void execute(BComponent component, BSimulationStruct simulationstruct)
	{
		BStatusNumeric nInVal = new BStatusNumeric();
		BStatusNumeric nOutVal = new BStatusNumeric();
		int invalidCount = 0;
		String[] inputs ={"in1","in2","in3","in4","in5","in6","in7","in8"};

		// Start invalid; the loop below seeds the output with the first non-invalid, accepted input value.
		nOutVal.setValue(BHoneywellUtil.FL_INVALID);

		for (int i = 0; i != inputs.length; i++) // Loop through each possible input (Eight Inputs).
		{
			if(!BHoneywellUtil.isValidInput(component,component.getSlot(inputs[i])) || BHoneywellUtil.isInvalid(BHoneywellUtil.getDVal(component,component.getSlot(inputs[i]))))
			{
			}else
			{
				nOutVal.setValue(BHoneywellUtil.getDVal(component,component.getSlot(inputs[i])));
				break;
			}
		}

		// Counts inputs that reached the maximum; if none did, the output is forced invalid below.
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
					// This path for NO INVALID DETECT. We set the output of the function block to invalid and get out of the loop.
					nOutVal.setValue(BHoneywellUtil.FL_INVALID);
					break;
				}
			}else
			{
				if(BHoneywellUtil.isValidInput(component,component.getSlot(name)))
				{
					// The output was seeded from the first non-invalid, accepted input, so this comparison
					// never starts from the invalid marker.
					double maxValue = (nInVal.getValue() > nOutVal.getValue()) ? nInVal.getValue() : nOutVal.getValue();
					nOutVal.setValue(maxValue);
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

		// Covers the case where every input was skipped or rejected, e.g. all eight invalid with
		// detect on.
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
	public static final Type TYPE = Sys.loadType(BSimulationMax.class);
}

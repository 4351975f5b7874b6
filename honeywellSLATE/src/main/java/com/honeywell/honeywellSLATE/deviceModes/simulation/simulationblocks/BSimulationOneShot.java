/*
 * Produces a pulse on output Y for onTime executions after input x falls from true to false. Edge
 * detection and the pulse count live in two instance fields that carry over between calls. The
 * negate facets of x and Y invert the input and the output.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationOneShot extends BComponent implements BISimulation
{
	public void execute(BComponent component, BSimulationStruct simulationstruct)
	{
		boolean state = false;

		BStatusNumeric x = new BStatusNumeric();
		BStatusNumeric onTime = new BStatusNumeric();

		try
		{
			// Get the input value from the block.
			x.setValue(BHoneywellUtil.getDVal(component,component.getSlot("x")));
			onTime.setValue(BHoneywellUtil.getDVal(component,component.getSlot("onTime")));

		}catch(Exception e)
		{
			e.printStackTrace();
		}
		onTime = BHoneywellUtil.limitInput(onTime,0.0,65535.0,0.0);
		boolean nInVal = false;

		// The negate facets are parsed as integers, so a facet whose text is not numeric makes
		// parseInt throw.
		int in_Slot1 = Integer.parseInt(component.getSlot("Y").getFacets().getFacet("negate").toString());
		int in_Slot2 = Integer.parseInt(component.getSlot("x").getFacets().getFacet("negate").toString());

		boolean valPolVal = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(in_Slot2),false);
		boolean valPolVal1 = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(in_Slot1),false);

		// An invalid input clears the edge memory and leaves state false, so the counter is reset
		// below.
		if(BHoneywellUtil.isInvalid(x.getValue()))
		{
			OneshotLoopStatic_lastInput = false;
		}else
		{
			nInVal = BHoneywellUtil.getFValAsBoolean(x,false);

			if (valPolVal)
			{
				nInVal = !(nInVal);
			}

			// Falling edge of the input starts the pulse counter.
			if (OneshotLoopStatic_lastInput && !nInVal)
			{
				OneshotLoopStatic_counter = 1;
			}

			if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(OneshotLoopStatic_counter),false))
			{
				// The pulse counts calls. With onTime 3, the falling-edge call and the next two
				// see counters 1, 2 and 3 and output true. The fourth call sees 4, which ends the
				// pulse and resets the counter to 0. With onTime 0, no pulse is produced.
				if(OneshotLoopStatic_counter <= onTime.getValue())
				{
					state = true;
					OneshotLoopStatic_counter = OneshotLoopStatic_counter + 1;
				}
			}

			OneshotLoopStatic_lastInput = nInVal;
		}
		if (!state) OneshotLoopStatic_counter = 0;

		// XOR with the output negate flag inverts Y when that flag is set.
		if (state ^ valPolVal1)
			component.set("Y", new BStatusNumeric(1));
		else
			component.set("Y", new BStatusNumeric(0));

	}

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationOneShot.class);

	public boolean OneshotLoopStatic_lastInput;
	public double OneshotLoopStatic_counter;

	private final void initFields()
	{
		OneshotLoopStatic_lastInput = false;
		OneshotLoopStatic_counter = 0.0D;
	}

	public BSimulationOneShot()
	{
		initFields();
	}
}

/*
 * Computes a subtraction block's output Y as x1 minus x2 during simulation. execute reads both
 * inputs from the block's slots and settles invalid inputs according to whether I3 handling is
 * selected. It then hands the result to the block's tail operation and writes it to Y.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMath;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationSub extends BComponent implements BISimulation {
	public static final Type TYPE = Sys.loadType(BSimulationSub.class);

	public Type getType() {
		return TYPE;
	}

	@Override
	public void execute(BComponent bc, BSimulationStruct currentSimulationStruct) {
		double dVal = 0;
		BStatusNumeric x1dVal = new BStatusNumeric(); // DOUBLE

		BStatusNumeric x2dVal = new BStatusNumeric(); // DOUBLE

		BStatusNumeric yN = new BStatusNumeric(); // DOUBLE
		// A failed read is only printed, and the steps below go on with whatever the holders
		// already contain.
		try {
			x1dVal.setValue(BHoneywellUtil.getDVal(bc, bc.getSlot("x1")));
			x2dVal.setValue(BHoneywellUtil.getDVal(bc, bc.getSlot("x2")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With I3 selected, an invalid input counts as 0.0, and the output is invalid only when
		// both inputs are. For example, x1 = 5 with x2 invalid gives 5 - 0 = 5.
		if (BHoneywellUtil.isI3Selected(bc) ) {
			int invalidCount = 0;
			if ((BHoneywellUtil.isInvalid(x1dVal.getValue()))) {
				x1dVal.setValue( 0.0);
				invalidCount++;

			}
			if ((BHoneywellUtil.isInvalid(x2dVal.getValue()))) {
				x2dVal.setValue( 0.0);
				invalidCount++;
			}
			if (invalidCount == 2) {
				yN.setValue( BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = " + yN);
			} else {
				dVal = x1dVal.getValue() - x2dVal.getValue();
				yN.setValue(dVal);
				BUtilityClass.LOG.trace("valid nOutVal = " + yN);
			}

		} else if (   (BHoneywellUtil.isInvalid(x1dVal.getValue())) ||  (BHoneywellUtil.isInvalid(x2dVal.getValue()))) {
			// Without I3 selected, one invalid input is enough to make the result FL_INVALID.
			yN.setValue( BHoneywellUtil.FL_INVALID);

		} else {
			dVal = x1dVal.getValue() - x2dVal.getValue();
			yN.setValue( dVal);
		}
		((BMath) bc).applyTailOperation(yN); // DOUBLE

		// Y is written only after the tail operation has been given yN.
		bc.set("Y", yN); // Pass the result to output

	}
}

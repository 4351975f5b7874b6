/*
 * Simulates a divide block. It reads x1 and x2 from the block's slots and computes x1 / x2, or the
 * remainder x1 % x2 when the divOperation slot is nonzero on the relay model. It then applies the
 * block's tail operation to the result and writes it to slot Y. A zero x2 gives the invalid marker
 * in both modes, while the handling of invalid inputs depends on isI3Selected.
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

public class BSimulationDiv extends BComponent implements BISimulation {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BSimulationDiv.class);

///// PUBLIC DECLARATIONS
public void execute(BComponent blk, BSimulationStruct simulationStruct) {
	BStatusNumeric x1 = new BStatusNumeric();
	BStatusNumeric x2 = new BStatusNumeric();
	BStatusNumeric Y = new BStatusNumeric();
	// Stays 0, meaning plain division, unless the block runs on the relay model and its
	// divOperation slot holds another value.
	int divOperation = 0;

	try {

		x1.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("x1")));
		x2.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("x2")));
		if (((BMath)blk).isRunningOnSpyderRelayModel())
		{
			divOperation = (int) ((BStatusNumeric)blk.get("divOperation")).getValue();
		}
	} catch (Exception E)
	{
		E.printStackTrace();
	}


	try {

		if(BHoneywellUtil.isI3Selected(blk))
		{
			// In this mode an invalid input counts as 1, so x1 invalid with x2 = 4 gives 0.25. The
			// count records how many inputs were replaced, and only when both were does the result
			// become invalid.
			int count = 0;
			//If either input is invalid, it is a deviation
			//from normal math block behaviour. This code block
			//replaces an invalid value by 1.
			if (BHoneywellUtil.isInvalid(x1.getValue()) ) {
				x1.setValue(1.0);
				count++;
			}
			if (BHoneywellUtil.isInvalid(x2.getValue()) ) {
				x2.setValue(1.0);
				count++;
			}
			if( count == 2)
			{
				Y.setValue(BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = " + Y);//invalid nOutVal
				BUtilityClass.LOG.trace("valid nOutVal = " + Y);//valid nOutVal
			}
			else if (x2.getValue() == 0 ) {
				Y.setValue(BHoneywellUtil.FL_INVALID);
			} else 
			{
				if (divOperation == 0)
				{
					Y.setValue(x1.getValue() / x2.getValue()); 
				}
				else
				{
					// Java's % on doubles keeps the sign of x1; for example 7 % 3 gives 1.0 and -7
					// % 3 gives -1.0.
					Y.setValue(x1.getValue() % x2.getValue()); 
				}
				BUtilityClass.LOG.trace("valid nOutVal = " + Y);//valid nOutVal
			} 
		}
		else
		{
			// Outside that mode there is no substitution: any invalid input or a zero x2 makes the
			// output invalid.
			if (BHoneywellUtil.isInvalid(x1.getValue()) || BHoneywellUtil.isInvalid(x2.getValue()) || x2.getValue() == 0 ) {
				Y.setValue(BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = " + Y);//invalid nOutVal
			} else 
			{
				if (divOperation == 0)
				{
					Y.setValue(x1.getValue() / x2.getValue()); 
				}
				else
				{
					Y.setValue(x1.getValue() % x2.getValue()); 
				}
			} 
		}
		((BMath)blk).applyTailOperation(Y);
		// The tail operation has already run on Y at this point, for valid and invalid results
		// alike.
		blk.set("Y", Y);
	} catch (Exception E)
	{
		E.printStackTrace();
	}
}

}

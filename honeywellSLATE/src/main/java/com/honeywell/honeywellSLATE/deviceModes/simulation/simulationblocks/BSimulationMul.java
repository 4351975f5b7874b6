/*
 * Multiplies inputs x1 and x2 into output Y, passes the result through the owning math block's
 * tail operation, then writes Y. How an invalid input is handled depends on isI3Selected for the
 * component.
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

public class BSimulationMul extends javax.baja.sys.BComponent implements BISimulation
{
    public void execute(BComponent component, BSimulationStruct simulationstruct)
    {
		BStatusNumeric x1 = new BStatusNumeric();
		BStatusNumeric x2 = new BStatusNumeric();

		BStatusNumeric nOutVal = new BStatusNumeric();

		try
		{
			// Get the input values from the block.
			x1.setValue(BHoneywellUtil.getDVal(component,component.getSlot("x1")));
			x2.setValue(BHoneywellUtil.getDVal(component,component.getSlot("x2")));
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		// Calculate the output based on the input selected (Detect/Do not Detect).
		if(BHoneywellUtil.isI3Selected(component))
		{
			// Counts the invalid inputs. Each invalid input is replaced by 1 so it drops out of
			// the product; for example, x1 invalid and x2 = 4 gives 1 * 4 = 4.
			int cardinalInvalid = 0;

			if(BHoneywellUtil.isInvalid(x1.getValue()))
			{
				x1.setValue(1);
				cardinalInvalid++;
			}

			if(BHoneywellUtil.isInvalid(x2.getValue()))
			{
				x2.setValue(1);
				cardinalInvalid++;
			}

			// Only when both inputs are invalid is there nothing left to multiply, so the output
			// is marked invalid.
			if(cardinalInvalid == 2)
			{
				nOutVal.setValue(BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = " + nOutVal );
			}else
			{
				nOutVal.setValue(x1.getValue() * x2.getValue());
				BUtilityClass.LOG.trace("valid nOutVal = " + nOutVal);
			}
		}else // path taken when Detect invalid is NOT selected
		{
			// With invalid detection off, a single invalid input is enough to make the output
			// invalid.
			if(!BHoneywellUtil.isInvalid(x1.getValue()) && !BHoneywellUtil.isInvalid(x2.getValue()))
			{
				nOutVal.setValue(x1.getValue() * x2.getValue());
			}else
			{
				nOutVal.setValue(BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = " + nOutVal);
			}
		}
		((BMath)component).applyTailOperation(nOutVal);
		// The value passed through applyTailOperation is what gets stored in Y, and the cast that
		// reaches it needs the component to be a BMath.
		component.set("Y", nOutVal);
    }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationMul.class);

}

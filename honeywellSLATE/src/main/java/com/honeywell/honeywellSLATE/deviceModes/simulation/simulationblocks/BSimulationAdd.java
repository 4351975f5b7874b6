/*
 * Simulates an eight-input add block: execute reads inputs x1 to x8 from the given block, sums
 * them under invalid-value rules that depend on isI3Selected, passes the sum through the block's
 * BMath tail operation and writes it to the block's Y slot. The BSimulationAdd instance holds no
 * state of its own; all data comes from and goes back to the block argument.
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

public class BSimulationAdd extends BComponent implements BISimulation {
    public static final Type TYPE;
    
	public Type getType()
	{
		return TYPE;
	}	
	/*
	 * Override for execute(block,simStruct).
	 * Simulation logic for the code is done.
	 */
	public void execute(BComponent block,BSimulationStruct simStruct)
	{
		// Working copies of the eight inputs; invalid values are zeroed in these copies, and the
		// input slots themselves are never changed.
		BStatusNumeric x1 = new BStatusNumeric();
		BStatusNumeric x2 = new BStatusNumeric();
		BStatusNumeric x3 = new BStatusNumeric();
		BStatusNumeric x4 = new BStatusNumeric();
		BStatusNumeric x5 = new BStatusNumeric();
		BStatusNumeric x6 = new BStatusNumeric();
		BStatusNumeric x7 = new BStatusNumeric();
		BStatusNumeric x8 = new BStatusNumeric();
		BStatusNumeric nOutVal = new BStatusNumeric();
		int nInval = 0;
		int nInput = 0;

		try
		{
			x1.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x1")));
			x2.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x2")));
			x3.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x3")));
			x4.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x4")));
			x5.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x5")));
			x6.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x6")));
			x7.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x7")));
			x8.setValue(BHoneywellUtil.getDVal(block,block.getSlot("x8")));
		}
		catch (Exception e)
		{
			// A failed read is only printed; execution carries on with whatever values the copies
			// already hold, so the checks below still run.
			e.printStackTrace();
		}

		// With isI3Selected, an invalid value counts as 0 and the result only goes invalid when no
		// input is left to contribute; without it, one invalid input makes the whole result
		// invalid.
		if (BHoneywellUtil.isI3Selected(block))
		{
			if (BHoneywellUtil.isInvalid(x1.getValue()))
			{
				// Zeroing the invalid value makes it drop out of the sum below when the other
				// inputs keep the result valid.
				x1.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x1")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x2.getValue()))
			{
				x2.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x2")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x3.getValue()))
			{
				x3.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x3")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x4.getValue()))
			{
				x4.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x4")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x5.getValue()))
			{		
				x5.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x5")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x6.getValue()))
			{
				x6.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x6")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x7.getValue()))
			{ 
				x7.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x7")))
					nInval++;
			}

			if(BHoneywellUtil.isInvalid(x8.getValue()))
			{
				x8.setValue(0.0);
				if (BHoneywellUtil.isValidInput(block,block.getSlot("x8")))
					nInval++;
			}

			// Counts inputs that isValidInput rejects; the invalid-value count only includes
			// inputs that isValidInput accepts, so one input adds to at most one counter.
			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x1")))
			{
				nInput++;
			}

			if(!BHoneywellUtil.isValidInput(block,block.getSlot("x2")))
			{
				nInput++;
			}

			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x3")))
			{
				nInput++;
			}			
			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x4")))
			{		
				nInput++;
			}			
			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x5")))
			{			
				nInput++;
			}			
			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x6")))
			{	
				nInput++;
			}	
			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x7")))
			{		
				nInput++;
			}

			if (!BHoneywellUtil.isValidInput(block,block.getSlot("x8")))
			{			
				nInput++;
			}
			// When isValidInput rejects every input, the output is 0 rather than the invalid
			// marker.
			if (nInput == 8)
			{
				nOutVal.setValue(0.0);
			}

			else
			{
				// Since each input adds to at most one counter, a total of 8 means every input is
				// rejected or invalid; for example nInput 5 plus nInval 3 gives FL_INVALID, while
				// nInput 5 plus nInval 2 leaves one usable input and the zeroed sum is used.
				if((nInval + nInput) >= 8)
				{
					nOutVal.setValue(BHoneywellUtil.FL_INVALID);
					BUtilityClass.LOG.trace("invalid nOutVal = "+nOutVal);
				}
				else
				{
					nOutVal.setValue(x1.getValue() + x2.getValue() + x3.getValue() + x4.getValue() + x5.getValue() + x6.getValue() + x7.getValue() + x8.getValue());
					BUtilityClass.LOG.trace("valid nOutVal = "+nOutVal);
				}
			}
		}
		else
		{
			// Outside I3 mode the sum is taken only when all eight values are valid.
			if(!(BHoneywellUtil.isInvalid(x1.getValue()) || BHoneywellUtil.isInvalid(x2.getValue()) || BHoneywellUtil.isInvalid(x3.getValue()) || BHoneywellUtil.isInvalid(x4.getValue()) || BHoneywellUtil.isInvalid(x5.getValue()) || BHoneywellUtil.isInvalid(x6.getValue()) || BHoneywellUtil.isInvalid(x7.getValue()) || BHoneywellUtil.isInvalid(x8.getValue())))
			{
				nOutVal.setValue(x1.getValue() + x2.getValue() + x3.getValue() + x4.getValue() + x5.getValue() + x6.getValue() + x7.getValue() + x8.getValue());
				BUtilityClass.LOG.trace("valid nOutVal = "+nOutVal);
			}
			else
			{
				nOutVal.setValue(BHoneywellUtil.FL_INVALID);
				BUtilityClass.LOG.trace("invalid nOutVal = "+nOutVal);
			}
		}
		
		
		//calling the tail operation of Math
		BMath math=(BMath) block;
		// The cast above requires the block to be a BMath; the tail operation receives nOutVal
		// before it is written to Y, in the invalid case as well.
		math.applyTailOperation(nOutVal);
		
		// Y receives the result on every call, whichever branch set it.
		block.set("Y", nOutVal);
	}
	static {
		TYPE = Sys.loadType(BSimulationAdd.class);		
	}
}

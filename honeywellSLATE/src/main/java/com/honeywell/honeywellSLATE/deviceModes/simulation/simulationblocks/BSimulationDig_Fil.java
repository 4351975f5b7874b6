/*
 * Runs a first-order digital low-pass filter as a simulation step. Each call reads input x and the
 * previous output Y from the block's slots, moves Y toward x by a fixed fraction, and writes the
 * result back to slot Y. The fraction lives in an instance field and is recomputed only on an init
 * pass.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationDig_Fil extends BComponent implements BISimulation {

  /**
   * Fraction of the gap between x and Y closed per call; it stays 0 until an init pass sets it,
   * and until then out equals the previous Y.
   */
  public double DigFilterLoopStatic_tau_mult;

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimulationDig_Fil.class);

///// PUBLIC DECLARATIONS
public void execute(BComponent blk, BSimulationStruct simulationStruct) {
	BStatusNumeric LocalTemp = new BStatusNumeric();

	BStatusNumeric x = new BStatusNumeric();
	BStatusNumeric zeroInit = new BStatusNumeric();
	BStatusNumeric tau = new BStatusNumeric();
	BStatusNumeric Y = new BStatusNumeric();
	BStatusNumeric out = new BStatusNumeric();

	try {

		x.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("x")));
		zeroInit.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("zeroInit")));
		tau.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("tau")));
		Y.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("Y")));
	} catch (Exception E)
	{
		E.printStackTrace();
	}

	//init tau mult
	if (simulationStruct.doInit) {
		LocalTemp.setValue(BHoneywellUtil.limitInput(tau, /*low*/1, /*hi*/65535, 0.05).getValue());
		// Example: tau 10, inside the bounds 1 to 65535, gives exponent -0.1 and multiplier 1 -
		// 2.7183^-0.1, about 0.095, so a larger tau makes a slower filter.
		LocalTemp.setValue(-(1 / LocalTemp.getValue()));
		DigFilterLoopStatic_tau_mult = 1 - Math.pow(2.7183, LocalTemp.getValue());
		// Marking Y invalid makes the seeding branch below restart the filter on this same pass.
		Y.setValue(BHoneywellUtil.FL_INVALID);
	}

	if (BHoneywellUtil.isInvalid(x.getValue())) {
		out.setValue(BHoneywellUtil.FL_INVALID);
	} else {
		//Process: Y_new = Y_old + FilterTauMult*(x - Y_old)
		//If there is no previous output, start from zero or from the input

		if (BHoneywellUtil.isInvalid(Y.getValue())) {
			if (zeroInit.getValue() != 0) {
				Y.setValue(0); 
			} else {
				// Seeding from x makes the first output equal x, because x - Y is then 0.
				Y.setValue(x.getValue());
			}

		}
		out.setValue(Y.getValue() + (DigFilterLoopStatic_tau_mult * (x.getValue() - Y.getValue())));
	}

	blk.set("Y", out);
}
private void initDefaults()
{
	DigFilterLoopStatic_tau_mult = 0;

}

public BSimulationDig_Fil() {
	initDefaults();

}

}

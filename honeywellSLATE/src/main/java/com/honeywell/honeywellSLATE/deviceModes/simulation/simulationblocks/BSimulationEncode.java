/*
 * Simulates an encode lookup block. It reads a selector inEnum, a Disable flag, nine match values
 * in1..in9 and nine paired results out1..out9 from the block's slots, then writes the chosen
 * result to OUTPUT and a 0 or 1 flag to FIRE. While the block is enabled, the first inN equal to
 * inEnum selects outN and sets FIRE to 1. With no match, inEnum passes through unchanged and FIRE
 * is 0. When Disable is nonzero the table is skipped, inEnum passes through, and FIRE is 1.
 * Nothing is kept between calls, so every result comes from the current slot values.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationEncode extends BComponent implements BISimulation {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BSimulationEncode.class);

///// PUBLIC DECLARATIONS
public void execute(BComponent blk, BSimulationStruct simulationStruct) {
	BStatusNumeric inEnum = new BStatusNumeric();
	BStatusNumeric Disable = new BStatusNumeric();
	BStatusNumeric in1 = new BStatusNumeric();
	BStatusNumeric in2 = new BStatusNumeric();
	BStatusNumeric in3 = new BStatusNumeric();
	BStatusNumeric in4 = new BStatusNumeric();
	BStatusNumeric in5 = new BStatusNumeric();
	BStatusNumeric in6 = new BStatusNumeric();
	BStatusNumeric in7 = new BStatusNumeric();
	BStatusNumeric in8 = new BStatusNumeric();
	BStatusNumeric in9 = new BStatusNumeric();

	BStatusNumeric out1 = new BStatusNumeric();
	BStatusNumeric out2 = new BStatusNumeric();
	BStatusNumeric out3 = new BStatusNumeric();
	BStatusNumeric out4 = new BStatusNumeric();
	BStatusNumeric out5 = new BStatusNumeric();
	BStatusNumeric out6 = new BStatusNumeric();
	BStatusNumeric out7 = new BStatusNumeric();
	BStatusNumeric out8 = new BStatusNumeric();
	BStatusNumeric out9 = new BStatusNumeric();

	BStatusNumeric OUTPUT = new BStatusNumeric();
	BStatusNumeric FIRE = new BStatusNumeric();

	try {

		inEnum.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("inEnum")));
		if( BHoneywellUtil.isInvalid(inEnum.getValue())){
			// An invalid selector becomes 255 so the lookup still runs; if no inN equals 255,
			// OUTPUT becomes 255 with FIRE 0.
			inEnum.setValue(255);
		}
		Disable.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("Disable")));
		if( BHoneywellUtil.isInvalid(Disable.getValue())){
			// An invalid Disable counts as 0, so the block stays enabled and the table is used.
			Disable.setValue(0);
		}
		in1.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in1")));
		in2.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in2")));
		in3.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in3")));
		in4.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in4")));
		in5.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in5")));
		in6.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in6")));
		in7.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in7")));
		in8.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in8")));
		in9.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("in9")));

		out1.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out1")));
		out2.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out2")));
		out3.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out3")));
		out4.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out4")));
		out5.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out5")));
		out6.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out6")));
		out7.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out7")));
		out8.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out8")));
		out9.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("out9")));



	} catch (Exception E)
	{
		E.printStackTrace();
	}

	// Both the selector and the flag pass through limitInput, with bounds 0 and 255 and a last
	// argument of 0, before any comparison.
	inEnum.setValue(BHoneywellUtil.limitInput(inEnum, /*nMin*/0, /*nMax*/255, 0).getValue());
	Disable.setValue(BHoneywellUtil.limitInput(Disable, /*nMin*/0, /*nMax*/255, 0).getValue());

	// *** ASSIGN THE OUTPUT VALUE *****************************************
	FIRE.setValue(0);
	// Matches use exact double equality, so a selector of 3.0 matches only an inN that is exactly
	// 3.0.
	if (Disable.getValue() == 0) {
		// The checks run from in1 to in9 in order and stop at the first hit. With inEnum 3, in2 =
		// 3 and in5 = 3, OUTPUT takes out2 and out5 is never used.
		if (inEnum.getValue() == in1.getValue()) {
			OUTPUT.setValue(out1.getValue());
			FIRE.setValue(1); 
		} else if (inEnum.getValue() == in2.getValue()) {
			OUTPUT.setValue(out2.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in3.getValue()) {
			OUTPUT.setValue(out3.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in4.getValue()) {
			OUTPUT.setValue(out4.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in5.getValue()) {
			OUTPUT.setValue(out5.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in6.getValue()) {
			OUTPUT.setValue(out6.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in7.getValue()) {
			OUTPUT.setValue(out7.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in8.getValue()) {
			OUTPUT.setValue(out8.getValue());
			FIRE.setValue(1);
		} else if (inEnum.getValue() == in9.getValue()) {
			OUTPUT.setValue(out9.getValue());
			FIRE.setValue(1);
		} else {
			// No entry matched, so the selector itself is output and FIRE 0 marks the miss. For
			// example, inEnum 7 with no inN of 7 gives OUTPUT 7 and FIRE 0.
			OUTPUT.setValue(inEnum.getValue());
			FIRE.setValue(0);
		}

	} else {
		// When disabled, the result is a pass-through. For example, Disable 2 and inEnum 4 give
		// OUTPUT 4 and FIRE 1, even when some inN also equals 4.
		OUTPUT.setValue(inEnum.getValue());
		FIRE.setValue(1);
	}

	// Both slots are written on every call, so a miss or a disabled pass replaces the OUTPUT and
	// FIRE left by the previous call.
	blk.set("OUTPUT", OUTPUT);
	blk.set("FIRE", FIRE);


}

}

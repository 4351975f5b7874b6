/*
 * Chooses one of six inputs by index. The index is x minus offset, and it picks among
 * input0..input5. When x is out of range, flagged invalid, or the index falls outside the inputs,
 * the default value is used instead. The result is written to the OUTPUT slot.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This Class to perform select equivalent operation
 *
 */
public class BSimulationSelect extends BComponent implements BISimulation
{
	public void execute(BComponent fb, BSimulationStruct struct)
	{
		BStatusNumeric OUT = new BStatusNumeric();
		BStatusNumeric IN1 = new BStatusNumeric();
		BStatusNumeric IN2 = new BStatusNumeric();
		BStatusNumeric IN3 = new BStatusNumeric();
		BStatusNumeric IN4 = new BStatusNumeric();
		BStatusNumeric IN5 = new BStatusNumeric();
		BStatusNumeric IN6 = new BStatusNumeric();
		BStatusNumeric DEFAULT = new BStatusNumeric();
		BStatusNumeric X = new BStatusNumeric();
		BStatusNumeric OFFSET = new BStatusNumeric();
		try
		{
			IN1.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input0")));
			IN2.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input1")));
			IN3.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input2")));
			IN4.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input3")));
			IN5.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input4")));
			IN6.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("input5")));
			DEFAULT.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("default")));
			OFFSET.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("offset")));
			X.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("x")));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Positions 0-5 hold the inputs and position 6 holds the default, so nMax_inx is 6 and the
		// index test below only lets positions 0-5 be chosen directly.
		double select_input[] = { IN1.getValue(), IN2.getValue(), IN3.getValue(), IN4.getValue(), IN5.getValue(), IN6.getValue(), DEFAULT.getValue() };

		double nMax_inx = select_input.length - 1;

		if (BHoneywellUtil.isInvalid(IN1.getValue()) && BHoneywellUtil.isInvalid(IN2.getValue()) && BHoneywellUtil.isInvalid(IN3.getValue()) && BHoneywellUtil.isInvalid(IN4.getValue()) && BHoneywellUtil.isInvalid(IN5.getValue()) && BHoneywellUtil.isInvalid(IN6.getValue()) && BHoneywellUtil.isInvalid(DEFAULT.getValue()) && BHoneywellUtil.isInvalid(X.getValue()))
			fb.set("OUTPUT", new BStatusNumeric(BHoneywellUtil.FL_INVALID));
		// For example, x = 5 and offset = 3 give 2, which selects input2. A fractional result such
		// as 2.7 is truncated to 2 by the cast.
		double masked_x_offset = X.getValue() - OFFSET.getValue();

		// x must lie in 0..255, pass isValidInput for its slot, and not carry the invalid marker
		// before the index is used.
		if (X.getValue() >= 0 && X.getValue() < 256
				&& BHoneywellUtil.isValidInput(fb, fb.getSlot("x"))
				&& !BHoneywellUtil.isInvalid(X.getValue())
				&& (0 <= masked_x_offset) && (masked_x_offset < nMax_inx))
			OUT.setValue(select_input[(int)masked_x_offset]);
		else
			OUT.setValue(DEFAULT.getValue());
		fb.set("OUTPUT", OUT);
	}

	// @formatter:off

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationSelect.class);
	// @formatter:on
}

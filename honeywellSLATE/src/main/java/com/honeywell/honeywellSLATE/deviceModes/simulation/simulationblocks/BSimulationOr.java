/*
 * Simulates a six-input logical OR with optional negation of each input and of the result,
 * followed by an on/off delay. execute reads in1 to in6 and the two delay slots from the passed
 * component p, reduces the inputs to one computed bit, then compares that bit with the value
 * already published in OUTPUT. The field LogicDelLoopStatic_lastOutdelayServed carries the last
 * computed bit and a count of calls spent waiting from one execute to the next. As a result,
 * OUTPUT only follows a change once the chosen delay has been served, counted in calls rather than
 * in time.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BSimulationOr
  extends BComponent
  implements BISimulation {

	public static final Type TYPE = Sys.loadType(BSimulationOr.class);

	public Type getType() {
		return TYPE;
	}

	public void execute(BComponent p, BSimulationStruct getStruct) {
		int switchStateFlag, logicalFlag;

		Array arrNums = new Array(BStatusNumeric.class);

		BStatusNumeric nVal = new BStatusNumeric();
		BStatusNumeric nTrue = new BStatusNumeric();
		BStatusNumeric nFalse = new BStatusNumeric();
		BStatusNumeric nChosenDelay = new BStatusNumeric();

		BStatusNumeric dFalse = new BStatusNumeric();
		BStatusNumeric dTmp = new BStatusNumeric();
		BStatusNumeric dInput = new BStatusNumeric();

		dFalse.setValue(0.0);

		// Each input is read as a plain double, and the array keeps the order in1 to in6, so index
		// i matches slot "in" + (i + 1).
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in1"))));
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in2"))));
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in3"))));
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in4"))));
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in5"))));
		arrNums.add(new BStatusNumeric(BHoneywellUtil.getDVal(p, p.getSlot("in6"))));

		BStatusNumeric nontrols[] = (BStatusNumeric[]) arrNums.trim();

		nTrue.setValue(BHoneywellUtil.getDVal(p, p.getSlot("trueDelay")));

		nFalse.setValue(BHoneywellUtil.getDVal(p, p.getSlot("falseDelay")));

		// Both delays are clamped to 0..32767, so the served count fits the low 15 bits of the
		// packed state; a delay of 0 lets OUTPUT follow a change on the same call.
		nTrue.setValue(BHoneywellUtil.limitInput(nTrue, 0.0, 32767.0, 0.0).getValue());
		nFalse.setValue(BHoneywellUtil.limitInput(nFalse, 0.0, 32767.0, 0.0).getValue());

		dTmp.setValue(dFalse.getValue());

		for (int i = 0; i < 6; ++i) {
			dInput.setValue(dFalse.getValue());
			nVal.setValue(nontrols[i].getValue());
			// An invalid input skips both the 0/1 conversion and its negation, so it adds 0 to the
			// OR even when its negate facet is set.
			if (!BHoneywellUtil.isInvalid(nVal.getValue())) {
				if (nVal.getValue() != 0.0)
					dInput.setValue(1.0);
				else
					dInput.setValue(0.0);
				// The negate facet of this input's own slot is parsed as an integer, and any
				// nonzero value inverts the input; parseInt throws if the facet text is not a
				// whole number.
				logicalFlag = Integer.parseInt(p.getSlot("in" + (i + 1)).getFacets().getFacet(
					"negate").toString());
				BUtilityClass.LOG.trace("\n\n\n\n\n\n the value of negIn of " + (i + 1) + "is :"
					+ logicalFlag);
				BUtilityClass.LOG.trace("\n\n\n\n\n\n the value of  (negIn & (1 << i))  : "
					+ (logicalFlag & (1 << i)));
				if (logicalFlag != 0) {
					if (dInput.getValue() == 1.0) {
						dInput.setValue(0.0);
					}
					else
						dInput.setValue(1.0);
				}
			}

			// dTmp accumulates the OR: once any input reads true it stays 1 for the rest of the
			// loop. Example: in1 = 0, in2 = 5 and the rest 0, with no negation, gives 0, then 1,
			// and still 1 after all six.
			if (BHoneywellUtil.getFValAsBoolean(dTmp, false)
				|| (BHoneywellUtil.getFValAsBoolean(dInput, false))) {
				dTmp.setValue(1.0);
			}
			else
				dTmp.setValue(0.0);
			BUtilityClass.LOG.trace("\n\n\n  output value is " + dTmp.getValue());
		}

		switchStateFlag = Integer.parseInt(p.getSlot("OUTPUT").getFacets().getFacet("negate")
			.toString());

		// A nonzero negate facet on OUTPUT turns the OR into a NOR by flipping the computed bit.
		if (switchStateFlag != 0.0)
			dTmp.setValue(1 - dTmp.getValue());

		// bActualOut is the value currently in OUTPUT, which the delay logic keeps until the delay
		// has been served.
		boolean bActualOut =
			BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(p,
				p.getSlot("OUTPUT"))), false);
		// Bit 15 holds the last computed output, the low 15 bits the delay served so far.
		int LogicDelLoopStatic_lastOutdelayServed = (int) this.LogicDelLoopStatic_lastOutdelayServed;
		double dLastComputedOut = (LogicDelLoopStatic_lastOutdelayServed & 32768) >> 15;
		BUtilityClass.LOG.trace("\n\n\n\nthe Value of dLastComputedOut is:" + dLastComputedOut);
		double dDelayServed = LogicDelLoopStatic_lastOutdelayServed & 32767;
		BUtilityClass.LOG.trace("\n\n\n\nthe Value of dDleayServed is:" + dDelayServed);

		BUtilityClass.LOG.trace("compare - nComputedOut = " + dTmp.getValue());
		BUtilityClass.LOG.trace("compare - dLastComputedOut = " + dLastComputedOut);
		BUtilityClass.LOG.trace("aaaaaaaaaa.LogicDelLoopStatic_lastOutdelayServed = "
			+ this.LogicDelLoopStatic_lastOutdelayServed);

		// A new computed bit restarts the served count from zero; the bit itself is only rewritten
		// at the end.
		if (dTmp.getValue() != dLastComputedOut) {
			dDelayServed = 0;
			this.LogicDelLoopStatic_lastOutdelayServed = dDelayServed + (dLastComputedOut * 32768);

			BUtilityClass.LOG.trace("1.LogicDelLoopStatic_lastOutdelayServed = "
				+ this.LogicDelLoopStatic_lastOutdelayServed);
		}
		BUtilityClass.LOG.trace("compare - nComputedOut = "
			+ BHoneywellUtil.getFValAsBoolean(dTmp, false));

		BUtilityClass.LOG.trace("compare - bActualOut = " + bActualOut);

		// While the computed bit differs from OUTPUT, each call adds one to the served count until
		// it reaches trueDelay (change to 1) or falseDelay (change to 0), and the call after that
		// switches OUTPUT. Example with trueDelay 2, OUTPUT 0 and the OR turning true: the first
		// call stores 32769 and keeps 0, the second stores 32770 and keeps 0, and the third sets
		// OUTPUT to 1.
		if ((BHoneywellUtil.getFValAsBoolean(dTmp, false)) != bActualOut) {
			BUtilityClass.LOG.trace("1.nChosenDelay = " + nChosenDelay);
			nChosenDelay.setValue((dTmp.getValue() == 1.0f) ? nTrue.getValue() : nFalse
				.getValue());
			BUtilityClass.LOG.trace("2.nChosenDelay = " + nChosenDelay);
			if (dDelayServed < nChosenDelay.getValue()) {
				dDelayServed += 1;
				this.LogicDelLoopStatic_lastOutdelayServed = dDelayServed
					+ (dLastComputedOut * 32768);
				BUtilityClass.LOG.trace("dDelayServed = " + dDelayServed);

				BUtilityClass.LOG.trace("LogicDelLoopStatic_lastOutdelayServed = "
					+ this.LogicDelLoopStatic_lastOutdelayServed);

			}
			else {
				BUtilityClass.LOG.trace("1.bActualOut = " + bActualOut);
				bActualOut = BHoneywellUtil.getFValAsBoolean(dTmp, false);
				BUtilityClass.LOG.trace("2.bActualOut = " + bActualOut);
			}
		}

		// The packed state always ends holding the current computed bit, so the next call can
		// detect a change; when OUTPUT already matches, the count is left as it was.
		this.LogicDelLoopStatic_lastOutdelayServed = dDelayServed + (dTmp.getValue() * 32768);
		BUtilityClass.LOG.trace("3.LogicDelLoopStatic_lastOutdelayServed = "
			+ this.LogicDelLoopStatic_lastOutdelayServed);

		p.set("OUTPUT", new BStatusNumeric(bActualOut ? 1.0 : 0.0));

	}

	/**
	 * Per-instance state kept between execute calls; its starting value 0 means a last computed
	 * bit of 0 and no delay served.
	 */
	public double LogicDelLoopStatic_lastOutdelayServed;
	int index = 0;
}

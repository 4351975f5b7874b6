package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Decoder block: exactly one of OUTPUT0..OUTPUT7 is active, chosen by input minus offset, and each
 * output's polarity is flipped by its "negate" facet.
 */
public class BSimulationSwitch extends BComponent implements BISimulation {
	public static final Type TYPE = Sys.loadType(BSimulationSwitch.class);

	public Type getType() {
		return TYPE;
	}

	public void execute(BComponent bc, BSimulationStruct currentSimulationStruct) {
		BStatusNumeric input = new BStatusNumeric();
		BStatusNumeric offset = new BStatusNumeric();

	
		try {
			offset.setValue( BHoneywellUtil.getDVal(bc, bc.getSlot("offset")));
			input.setValue( BHoneywellUtil.getDValInvalid(bc, bc.getSlot("input")));
	
			// The input is truncated before the offset is taken away, so input 5.7 with offset 2
			// selects OUTPUT3.
			double temp = (int) input.getValue() - offset.getValue();// corresponds to the OUTPUT# that will be on
			// When the input is out of 0..255, invalid, or selects no output in 0..7, the else
			// branch below leaves every output inactive.
			if ((input.getValue() >= 0) &&
					(input.getValue() < 256) &&
					 (BHoneywellUtil.isValidInput(bc, bc.getSlot("input"))) &&
					 (!(BHoneywellUtil.isInvalid(input.getValue()))) &&
					(0.0 <= temp) && (temp <= 7.0)) {
				for (int i = 0; i <= 7; i++) {
					// Each OUTPUTn slot must carry an integer "negate" facet. If the parse fails,
					// the catch stops the loop, and the outputs already set keep their new values.
					int negate = Integer.parseInt(bc.getSlot("OUTPUT" + i).getFacets().get("negate").toString());
					if (i == temp) {
						if (negate == 0) {
							bc.set("OUTPUT" + i, new BStatusNumeric(1.0));// Set bAct OUTPUT# property to TRUE
						} else {
							bc.set("OUTPUT" + i, new BStatusNumeric(0.0));// Set bAct OUTPUT# property to FALSE
						}
					}

					else {
						if (negate == 0) {
							bc.set("OUTPUT" + i, new BStatusNumeric(0.0));// Set bAct OUTPUT# property to FALSE
						} else {
							bc.set("OUTPUT" + i, new BStatusNumeric(1.0));// Set bAct OUTPUT# property to TRUE
						}
					}

				}

			} else {
				// If input value is < 0, >=256, invalid, or selects no output in 0..7, then just
				// set all the active outputs based on their negate facet.
				for (int i = 0; i <= 7; i++) {
					int negate = Integer.parseInt(bc.getSlot("OUTPUT" + i).getFacets().get("negate").toString());
					if (negate == 0) {
						bc.set("OUTPUT" + i, new BStatusNumeric(0.0));// Set bAct OUTPUT# property to FALSE
					} else {
						bc.set("OUTPUT" + i, new BStatusNumeric(1.0));// Set bAct OUTPUT# property to TRUE
					}
				}

			}
		} catch (Exception e) {
			// An exception in any step, including a missing slot or facet, is printed and leaves
			// the remaining outputs unchanged.
			e.printStackTrace();
		}

	}
}

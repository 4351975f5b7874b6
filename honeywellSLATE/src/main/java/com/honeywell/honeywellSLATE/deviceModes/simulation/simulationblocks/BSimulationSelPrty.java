/*
 * Selects an output by priority. The first of enable1..enable4 that is on, checked in that order,
 * passes its matching input in1..in4 to OUTPUT. When none is on, OUTPUT is in1 if In1AsDefault is
 * nonzero, otherwise the invalid marker. An exception is printed, and OUTPUT is still written with
 * whatever value it held at that point.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This Class perform SEL_PRTY equivalent operation
 *
 */
public class BSimulationSelPrty extends BComponent implements BISimulation
{
	public void execute(BComponent fb, BSimulationStruct struct)
	{
		BStatusNumeric outValue = new BStatusNumeric();
		try
		{

			boolean in1AsDefaultValue = false;
			// The value is cast to int before the test, so 0.5 becomes 0 and counts as off.
			int in1AsDefaultInput = (int)BHoneywellUtil.getDVal(fb, fb.getSlot("In1AsDefault"));
			if (in1AsDefaultInput == 0)
				in1AsDefaultValue = false;
			else
				in1AsDefaultValue = true;

			if (in1AsDefaultValue)
				outValue.setValue(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("in1")));
			else
				outValue.setValue(BHoneywellUtil.FL_INVALID);

			BUtilityClass.LOG.trace("Out value is " + outValue.getValue());

			// Slots 0-3 hold the enables and slots 4-7 the inputs, so index+4 pairs enableN with
			// inN.
			BStatusNumeric[] enableIn = new BStatusNumeric[8];
			enableIn[0] = new BStatusNumeric(BHoneywellUtil.getDVal(fb, fb.getSlot("enable1")));
			enableIn[1] = new BStatusNumeric(BHoneywellUtil.getDVal(fb, fb.getSlot("enable2")));
			enableIn[2] = new BStatusNumeric(BHoneywellUtil.getDVal(fb, fb.getSlot("enable3")));
			enableIn[3] = new BStatusNumeric(BHoneywellUtil.getDVal(fb, fb.getSlot("enable4")));

			enableIn[4] = new BStatusNumeric(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("in1")));
			enableIn[5] = new BStatusNumeric(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("in2")));
			enableIn[6] = new BStatusNumeric(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("in3")));
			enableIn[7] = new BStatusNumeric(BHoneywellUtil.getDValInvalid(fb, fb.getSlot("in4")));

			// The lowest enabled index wins; with enable2 and enable3 both on, the output is in2.
			for (int index = 0; index <= 3; index++)
			{
				boolean enable = BHoneywellUtil.getFValAsBoolean(enableIn[index], false);
				if (enable)
				{
					outValue.setValue(enableIn[index + 4].getValue());
					break;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		fb.set("OUTPUT", outValue);
	}

	// @formatter:off

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationSelPrty.class);
	// @formatter:on
}

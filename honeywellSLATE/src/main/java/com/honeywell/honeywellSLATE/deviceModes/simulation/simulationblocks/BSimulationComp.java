/*
 * Simulates a comparator that sets OUTPUT from input1 against input2 using the operation value: 0
 * for equality within a band, 1 for less-than and 2 for greater-than with hysteresis. Hysteresis
 * state lives in the block's own OUTPUT slot: the previous output is read back, its negation
 * undone, left unchanged inside the band, and negated again before it is written.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BSimulationComp. This class
 * contains algorithms for 'comp' block.
 */
public class BSimulationComp extends BComponent implements BISimulation {


    public static final Type TYPE = Sys.loadType(BSimulationComp.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * The below execute method is used to proceed with 'comp' block execution
     * algorithm. This enables slate to simulate 'comp' block.
     *
     * @param blk       The block instance - e.g. "Comp" instance.
     * @param simStruct BSimulationStruct instance - e.g. context instance
     */
    public void execute(BComponent blk, BSimulationStruct simStruct) {

        double in1 = 0, in2 = 0, op = 0;

        BStatusNumeric tmpout = new BStatusNumeric();
        BStatusNumeric tmp = new BStatusNumeric();

        BStatusNumeric tmpOnHyst = new BStatusNumeric();
        BStatusNumeric tmpOffHyst = new BStatusNumeric();

        BStatusNumeric tstin1 = new BStatusNumeric();
        BStatusNumeric tstin2 = new BStatusNumeric();
        BStatusNumeric tstOp = new BStatusNumeric();


        int bineg;
        // A nonzero negate facet on OUTPUT inverts the written result; it is undone on read-back
        // so the comparison works on the raw state.
        bineg = Integer.parseInt((blk.getSlot("OUTPUT")).getFacets().get("negate").toString());
        tmp.setValue(0);
        // Output stays 0 when the inputs are invalid or the operation is unknown
        compute:
        {
            // If any read throws, the stack trace is printed and the switch still runs on the
            // values read before the failure.
            try {
                tstin1.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("input1")));
                in1 = tstin1.getValue();
                tstin2.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("input2")));
                in2 = tstin2.getValue();
                tstOp.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("operation")));
                op = tstOp.getValue();

                boolean valid_in1 = BHoneywellUtil.isValidInput(blk, blk.getSlot("input1"));
                boolean valid_in2 = BHoneywellUtil.isValidInput(blk, blk.getSlot("input2"));

                // Either input invalid, or neither slot counted as a valid input, leaves the
                // output at 0 whatever the negate facet, since the break skips the re-negation.
                if (BHoneywellUtil.isInvalid(in1) || BHoneywellUtil.isInvalid(in2) ||
                        (!valid_in1 && !valid_in2))
                    break compute;

                tmpout.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("OUTPUT")));
                if (bineg != 0) {
                    if (tmpout.getValue() == 0.0)
                        tmpout.setValue(1);
                    else
                        tmpout.setValue(0);
                }

                tmpOnHyst.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("onHyst")));
                // Both hysteresis values go through limitInput with the range 0..FL_VALID_LIMIT
                // before use as band widths.
                tmpOnHyst.setValue(BHoneywellUtil.limitInput(tmpOnHyst, 0, BHoneywellUtil.FL_VALID_LIMIT, 0).getValue());
                tmpOffHyst.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("offHyst")));
                tmpOffHyst.setValue(BHoneywellUtil.limitInput(tmpOffHyst, 0, BHoneywellUtil.FL_VALID_LIMIT, 0).getValue());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The int cast truncates toward zero, so an operation value of 1.7 selects case 1.
            switch ((int) op) {
                case 0: // in1 = in2
                    // Example with in2 10, onHyst 1, offHyst 2: output 1 for in1 from 9 to 12
                    // inclusive.
                    if (in1 <= in2 + tmpOffHyst.getValue() && in1 >= in2 - tmpOnHyst.getValue())
                        tmpout.setValue(1);
                    else
                        tmpout.setValue(0);
                    break;
                // With in2 10, onHyst 1, offHyst 2: in1 8.5 gives 1, in1 12 gives 0, and in1 11
                // keeps the previous output.
                case 1: // in1 < in2, unchanged inside the hysteresis band
                    if (in1 >= in2 - tmpOnHyst.getValue()) {
                        if (in1 < in2 + tmpOffHyst.getValue())
                            break;
                        tmpout.setValue(0);
                    } else
                        tmpout.setValue(1);
                    break;
                // Mirror of case 1: in1 above in2 + onHyst gives 1, at or below in2 - offHyst
                // gives 0, and values between keep the previous output.
                case 2: // in1 > in2, unchanged inside the hysteresis band
                    if (in1 <= in2 + tmpOnHyst.getValue()) {
                        if (in1 > in2 - tmpOffHyst.getValue())
                            break;
                        tmpout.setValue(0);
                    } else
                        tmpout.setValue(1);
                    break;
                default:
                    break compute;
            }

            if (bineg != 0) {
                if (tmpout.getValue() == 0)
                    tmpout.setValue(1);
                else
                    tmpout.setValue(0);
            }
            tmp.setValue(tmpout.getValue());
        }


        blk.set("OUTPUT", tmp);

    }

}

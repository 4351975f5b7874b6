/*
 * Simulates a six-input AND gate with negation on each input and on the output, plus on and off
 * delays, carrying the delay state between executions in one packed field. Each input that is not
 * a valid input, or reads as invalid, counts as 1 so it cannot force the result to 0. The AND
 * result is compared with the block's current OUTPUT, and OUTPUT switches only after the matching
 * delay has elapsed in executions.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * The Class BSimulationAnd. This class
 * contains algorithms for 'and' block.
 */
public class BSimulationAnd extends BComponent implements BISimulation {


    // Bit 15 holds the last computed output, the low 15 bits the elapsed delay count
    public double LogicDelLoopStatic_lastOutdelayServed;
    public static final Type TYPE = Sys.loadType(BSimulationAnd.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * The below execute method is used to proceed with 'And' block execution
     * algorithm. This enables slate to simulate 'And' block.
     *
     * @param blk       The block instance - e.g. "And" instance.
     * @param simStruct BSimulationStruct instance - e.g. context instance
     */
    public void execute(BComponent blk, BSimulationStruct simStruct) {
        BStatusNumeric[] in = null;
        BStatusNumeric stIn = null;
        int outputFlip;
        double s_outpdelay;
        int s_invldCnt;
        String[] ip = {"in1", "in2", "in3", "in4", "in5", "in6"};

        stIn = new BStatusNumeric();
        BStatusNumeric res = new BStatusNumeric();
        BStatusNumeric tmp = new BStatusNumeric();
        BStatusNumeric tIP = new BStatusNumeric();
        BStatusNumeric truedelay = new BStatusNumeric();
        BStatusNumeric falsedelay = new BStatusNumeric();


        res.setValue(1);

        Array arrInput = new Array(BStatusNumeric.class);
        for (int j = 0; j != ip.length; j++) {
            String slotName = ip[j];
            // Unusable inputs default to 1, the neutral value for AND.
            if (BHoneywellUtil.isValidInput(blk, blk.getSlot(slotName))) {
                tIP.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot(slotName)));
                if (BHoneywellUtil.isInvalid(tIP.getValue())) {
                    tIP.setValue(1);
                }
            } else {
                tIP.setValue(1);
            }
            arrInput.add(new BStatusNumeric(tIP.getValue()));
        }
        in = (BStatusNumeric[]) arrInput.trim();

        //Get delay parameters
        truedelay.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("trueDelay")));
        falsedelay.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("falseDelay")));


        // Delays are counted in executions and limited to 0..32767 so the count fits in the low 15
        // bits of the packed state.
        truedelay.setValue(BHoneywellUtil.limitInput(truedelay, 0, 32767, 0).getValue());
        falsedelay.setValue(BHoneywellUtil.limitInput(falsedelay, 0, 32767, 0).getValue());


        for (int cIndex = 0; cIndex < in.length; cIndex++) {
            tmp.setValue(1);
            tIP.setValue(in[cIndex].getValue());
            if (!BHoneywellUtil.isInvalid(tIP.getValue())) {
                if (tIP.getValue() != 0) {
                    tmp.setValue(1);
                } else {
                    tmp.setValue(0);
                }
                // A nonzero negate facet on the input slot inverts that input before it is ANDed
                // into res.
                outputFlip = Integer.parseInt((blk.getSlot("in" + (cIndex + 1))).getFacets().getFacet("negate").toString());

                if (outputFlip != 0) {
                    if (tmp.getValue() == 1) {
                        tmp.setValue(0);
                    } else {
                        tmp.setValue(1);
                    }
                }
            }
            if (BHoneywellUtil.getFValAsBoolean(res, false) && BHoneywellUtil.getFValAsBoolean(tmp, false)) {
                res.setValue(1);
            } else {
                res.setValue(0);
            }

        }


        // Output negation is applied before the delay logic, so trueDelay governs a change of the
        // final OUTPUT to 1 and falseDelay a change to 0.
        outputFlip = Integer.parseInt(blk.getSlot("OUTPUT").getFacets().getFacet("negate").toString());

        if (outputFlip != 0) {
            res.setValue(1 - res.getValue());
        }


        // The current OUTPUT value is the state being delayed; it stays unchanged until the delay
        // count is reached.
        stIn.setValue(BHoneywellUtil.getDVal(blk, blk.getSlot("OUTPUT")));


        boolean outval = BHoneywellUtil.getFValAsBoolean(stIn, false);
        s_outpdelay = (int) LogicDelLoopStatic_lastOutdelayServed & 0x7FFF;
        // s_invldCnt receives bit 15, the result stored by the previous execution.
        s_invldCnt = ((int) LogicDelLoopStatic_lastOutdelayServed & 0x8000) >> 15;
        // A result that differs from the previous execution's result restarts the delay count at
        // 0.
        if (res.getValue() != s_invldCnt) {
            s_outpdelay = 0;
            LogicDelLoopStatic_lastOutdelayServed = s_invldCnt * 32768.0 + s_outpdelay;
        }

        if (BHoneywellUtil.getFValAsBoolean(res, false) != outval) {
            tmp.setValue(res.getValue() == 1 ? truedelay.getValue() : (falsedelay.getValue()));
            // Example: trueDelay 3, OUTPUT 0, result turns 1: counts 1, 2 and 3 are stored on
            // three executions and OUTPUT becomes 1 on the fourth; with delay 0 it switches at
            // once.
            if (s_outpdelay < tmp.getValue()) {
                s_outpdelay += 1;
                LogicDelLoopStatic_lastOutdelayServed = s_invldCnt * 32768.0 + s_outpdelay;
            } else {
                outval = BHoneywellUtil.getFValAsBoolean(res, false);
            }
        }

        // Packs the current result into bit 15 and the count into the low bits, so result 1 with
        // count 2 stores 32770; this replaces the earlier writes in this call.
        LogicDelLoopStatic_lastOutdelayServed = res.getValue() * 32768.0 + s_outpdelay;
        blk.set("OUTPUT", new BStatusNumeric(outval ? 1 : 0));
    }

}

/*
 * Simulates an analog latch that passes x to Y on one edge of the latch input and otherwise
 * re-emits the held value, keeping the last latch state and last output in public fields across
 * executions. Both inputs invalid give Y the invalid x; a latch input that is not linked is copied
 * straight to Y.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BSimulationAnaLatch. This class
 * contains algorithms for 'anaLatch' block.
 */
public class BSimulationAnaLatch extends BComponent implements BISimulation {
    public static final Type TYPE = Sys.loadType(BSimulationAnaLatch.class);

    // State kept between executions
    public boolean LatchLoopStatic_last_latch_in;
    /**
     * Value last written through x; when no capture edge occurs Y is set back to it, so it
     * survives until the next edge.
     */
    public double LatchLoopStatic_last_out;

    public Type getType() {
        return TYPE;
    }

    public void execute(BComponent blk, BSimulationStruct simStruct) {

        BStatusNumeric x;
        BStatusNumeric latch;
        boolean dlatch = false;
        int idx;
        int negate;
        int invert;


        x = new BStatusNumeric();
        latch = new BStatusNumeric();
        negate = Integer.parseInt((blk.getSlot("latch")).getFacets().get("negate").toString());

        if (negate == 0) {
            invert = 1;
        } else {
            invert = 0;
        }

        // idx is 0 when the negate facet is 0, which captures on a rising latch edge, and 1
        // otherwise, which captures on a falling edge.
        idx = 1 - invert;

        latch.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("latch")));
        x.setValue(BHoneywellUtil.getDValInvalid(blk, blk.getSlot("x")));
        if (BHoneywellUtil.isInvalid(x.getValue()) && BHoneywellUtil.isInvalid(latch.getValue())) {
            blk.set("Y", x);
        } else if (!blk.isLinkTarget(blk.getSlot("latch"))) {
            blk.set("Y", latch);
        } else {
            // An invalid latch keeps the previous latch state, so it cannot create an edge.
            if (BHoneywellUtil.isInvalid(latch.getValue()))
                dlatch = LatchLoopStatic_last_latch_in;
            else
                dlatch = BHoneywellUtil.getFValAsBoolean(latch, LatchLoopStatic_last_latch_in);
            if (!blk.isLinkTarget(blk.getSlot("latch")) && !blk.isLinkTarget(blk.getSlot("x"))) {
                blk.set("Y", new BStatusNumeric(0.0));
            }

            if (latch.getValue() == 0.0) {
                blk.set("Y", new BStatusNumeric(0.0));
            }


            // Example with negate 0: last latch false, latch now 1 and x 42 gives Y 42; on the
            // next run with latch still 1 and x 50, Y stays 42.
            if ((dlatch && !LatchLoopStatic_last_latch_in && idx == 0) ||
                    (!dlatch && LatchLoopStatic_last_latch_in && idx != 0)) {
                blk.set("Y", x);
            } else {
                x.setValue(LatchLoopStatic_last_out);
                blk.set("Y", x);
            }
        }

        LatchLoopStatic_last_latch_in = dlatch;
        LatchLoopStatic_last_out = x.getValue();
    }

}

package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BSimulationAve. This class
 * contains algorithms for 'ave' Fb.
 */
public class BSimulationAve extends BComponent implements BISimulation {


    public static final Type TYPE = Sys.loadType(BSimulationAve.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * The below execute method is used to proceed with 'Ave' fb
     * execution algorithm. This enables slate to simulate 'Ave' Fb.
     *
     * @param blk       The block instance - e.g. "Ave" instance.
     * @param simStruct BSimulationStruct instance - e.g. context instance
     */
    public void execute(BComponent blk, BSimulationStruct simStruct) {


        // The output is the mean of the valid, linked inputs among the eight.
        String ip[] = {"in1", "in2", "in3", "in4", "in5", "in6", "in7", "in8"};
        double tmp2, tmp1, tmp;
        int i;
        int count_invid;
        count_invid = 0;
        tmp = 0;
        tmp1 = 0;
        for (i = 0; i != ip.length; i++) {
            String slotName = ip[i];
            tmp2 = BHoneywellUtil.getDVal(blk, blk.getSlot(slotName));
            if (BHoneywellUtil.isInvalid(tmp2)) {
                // An invalid value makes the whole output invalid unless the I3 selection is
                // active. In that case the input is simply skipped.
                if (!(BHoneywellUtil.isI3Selected(blk))) {
                    tmp = BHoneywellUtil.FL_INVALID;
                    break;
                }
            } else {
                if (BHoneywellUtil.isValidInput(blk, blk.getSlot(slotName))) {
                    tmp = tmp + tmp2;

                    tmp1 = tmp1 + 1;

                } else {
                    // Unlinked inputs are skipped. If all eight are unlinked, the output is
                    // invalid.
                    if (++count_invid >= 8) {
                        tmp = BHoneywellUtil.FL_INVALID;
                        break;
                    }
                }
            }
        }
        //In case there are no valid inputs, then out = invalid.
        if (tmp1 == 0) {
            tmp = BHoneywellUtil.FL_INVALID;
        } else {
            // For example, linked inputs 2, 4 and 9 give 15 / 3 = 5.
            tmp = (tmp1 > 0 ? tmp / tmp1 : tmp);
        }

        blk.set("OUTPUT", new BStatusNumeric(tmp));
    }

}

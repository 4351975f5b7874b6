package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BSimulationCounter. This class
 * contains algorithms for counter block.
 */
public class BSimulationCounter extends BComponent {


    // Input state of the previous execution, used for rising edge detection
    public boolean CounterLoopStatic_prevInput;
    public static final Type TYPE = Sys.loadType(BSimulationCounter.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * The below execute method is used to proceed with 'counter'
     * block execution algorithm. This enables slate to simulate
     * 'counter' block.
     *
     * @param c         The block instance - e.g. "Counter Block" instance.
     * @param simStruct BSimulationStruct instance - e.g. context instance
     */
    public void execute(BComponent c, BSimulationStruct simStruct) {

        double count = 0, countVal = 0, startVal = 0;
        // If invalid, the preset defaults to 0 and the step to 1. A step may be negative, which
        // makes the block count down.
        startVal = BHoneywellUtil.getDValInvalid(c, c.getSlot("PresetValue"));
        countVal = BHoneywellUtil.getDValInvalid(c, c.getSlot("CountValue"));
        // COUNT is read back each execution, so it holds the running total.
        count = BHoneywellUtil.getDVal(c, c.getSlot("COUNT"));
        BStatusNumeric Input = new BStatusNumeric();
        Input.setValue(BHoneywellUtil.getDVal(c, c.getSlot("Input")));
        if (BHoneywellUtil.isInvalid(Input.getValue())) {
            Input.setValue(0);
        }
        boolean nextInput = BHoneywellUtil.getFValAsBoolean(Input, false);
        if (BHoneywellUtil.isInvalid(startVal))
            startVal = 0;
        if (BHoneywellUtil.isInvalid(countVal))
            countVal = 1;

        // On init the previous input is cleared, so an input already at 1 counts as a rising edge.
        if (simStruct.doInit) {
            CounterLoopStatic_prevInput = false;
        }

        // Check if "Preset" terminal is set
        BStatusNumeric tmpReset = new BStatusNumeric();

        tmpReset.setValue(BHoneywellUtil.getDVal(c, c.getSlot("Preset")));
        if (BHoneywellUtil.isInvalid(tmpReset.getValue()))
            tmpReset.setValue(0);

        // Preset takes priority over counting, and the count stays at the preset for as long as
        // Preset is true.
        if (BHoneywellUtil.getFValAsBoolean(tmpReset, false)) {
            // Set the count value to the preset value if preset is set

            count = startVal;
        } else {
            // Check if enable is set
            BStatusNumeric tmpEnable = new BStatusNumeric();
            tmpEnable.setValue(BHoneywellUtil.getDValInvalid(c, c.getSlot("Enable")));

            //check for Enable

            if (BHoneywellUtil.getFValAsBoolean(tmpEnable, true)) {

                // Detect Rising edge
                if (nextInput && !CounterLoopStatic_prevInput) {

                    //Store the count value
                    double storedCountValue = count;
                    count = count + countVal;

                    //Check for other configurations

                    BStatusNumeric tmpConfig = new BStatusNumeric();

                    tmpConfig.setValue(BHoneywellUtil.getDVal(c, c.getSlot("StopAtZero")));
                    if (BHoneywellUtil.isInvalid(tmpConfig.getValue()))
                        tmpConfig.setValue(0);

                    if (BHoneywellUtil.getFValAsBoolean(tmpConfig, false)) {
                        // When StopAtZero is set, the count is clamped to 0 when a step crosses
                        // zero. Once the count is 0 it stays there. For example, with a count of 2
                        // and a step of -3, the result is 0 instead of -1.
                        if (storedCountValue == 0 ||
                                (storedCountValue < 0 && count > 0) ||
                                (storedCountValue > 0 && count < 0)) {
                            count = 0;
                        }
                    }

                }
            }
        }
        // The previous input is updated even while Preset is active or the block is disabled, so
        // releasing either does not create a false edge.
        CounterLoopStatic_prevInput = nextInput;
        c.set("COUNT", new BStatusNumeric(count));
    }

}

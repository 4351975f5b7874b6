/*
 * Simulates a hysteresis relay with minimum on and off times. Each execute reads in, onVal,
 * offVal, minOn, minOff and the current OUTPUT from thisObject, writes the limited minOn and
 * minOff back, and sets OUTPUT to 1 or 0. The HystRelayLoopStatic_stgtimer field holds a countdown
 * between calls: it is loaded with minOn or minOff at every switch and on init, and a further
 * switch waits until it reads as false. The comparison direction flips when onVal is below offVal,
 * so one block serves rising and falling triggers.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationHystrel extends BComponent implements BISimulation {
    
    /**
     * Countdown of execute calls before the output may switch again; it drops by one on each call
     * with valid inputs while getFValAsBoolean reports it set.
     */
    public double HystRelayLoopStatic_stgtimer = 0;

    /*-
    class BSimulationHystrel
    {
      properties
      {
      }
    }
    -*/

    /*+ ------------ END AUTHORED BLOCK ------------ +*/
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
////////////////////////////////////////////////////////////////
// BSimulationHystrel
////////////////////////////////////////////////////////////////
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSimulationHystrel.class);
    
    @Override
    public void execute(BComponent thisObject, BSimulationStruct simStruct) {
        
        BStatusNumeric IN = new BStatusNumeric();
        BStatusNumeric onVal = new BStatusNumeric();
        BStatusNumeric offVal = new BStatusNumeric();
        BStatusNumeric minOff = new BStatusNumeric();
        BStatusNumeric minOn = new BStatusNumeric();
        BStatusNumeric OUTPUT = new BStatusNumeric();
        
        
        try {
            IN.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("in")));
            onVal.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("onVal")));
            offVal.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("offVal")));
            minOff.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("minOff")));
            minOn.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("minOn")));
            
            // Invalid minimum times become 0 so that limitInput and the timer start from a number.
            if (BHoneywellUtil.isInvalid(minOff.getValue())) {
                minOff.setValue(0);
            }
            if (BHoneywellUtil.isInvalid(minOn.getValue())) {
                minOn.setValue(0);
            }
            
            // The output is read once here, and both switch checks below test this start-of-call
            // value, so at most one switch happens per call.
            OUTPUT.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("OUTPUT")));
            
            minOn.setValue(BHoneywellUtil.limitInput(minOn, 0.0, 65535.0, 0.0).getValue());
            thisObject.set("minOn", minOn);

            minOff.setValue(BHoneywellUtil.limitInput(minOff, 0.0, 65535.0, 0.0).getValue());
            thisObject.set("minOff", minOff);
            
            // Init forces the output off and starts the off-time hold, so the relay cannot switch
            // on until minOff has run down.
            if (simStruct.doInit) {
                HystRelayLoopStatic_stgtimer = minOff.getValue();
                OUTPUT.setValue(0.0);
                thisObject.set("OUTPUT", OUTPUT);
            }
            
            // Invalid input or thresholds force the output off and restart the off hold, even when
            // the relay was on.
            if (BHoneywellUtil.isInvalid(IN.getValue()) || BHoneywellUtil.isInvalid(onVal.getValue()) ||
                    BHoneywellUtil.isInvalid(offVal.getValue())) {
                //output off
                thisObject.set("OUTPUT", new BStatusNumeric(0.0));
                //reset timer
                HystRelayLoopStatic_stgtimer = minOff.getValue();
            } else {
                // Rising mode, e.g. onVal 75 and offVal 70: in 76 switches on, 72 keeps it on, 69
                // switches off, each switch only once the timer has run out.
                if (onVal.getValue() >= offVal.getValue()) {
                    if (!BHoneywellUtil.getFValAsBoolean(OUTPUT, false) && 
                            !BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(HystRelayLoopStatic_stgtimer), false) && IN.getValue() >= onVal.getValue()) {
                        thisObject.set("OUTPUT", new BStatusNumeric(1.0));
                        HystRelayLoopStatic_stgtimer = BHoneywellUtil.limitInput(minOn, 0.0, 65535.0, 0.0).getValue();
                    }
                    
                    if (BHoneywellUtil.getFValAsBoolean(OUTPUT, false) && IN.getValue() < offVal.getValue() && 
                            !BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(HystRelayLoopStatic_stgtimer), false)) {
                        thisObject.set("OUTPUT", new BStatusNumeric(0.0));
                        HystRelayLoopStatic_stgtimer = minOff.getValue();
                    }
                } else {
                    // Falling mode with onVal below offVal: switch on at or below onVal and off
                    // above offVal.
                    if (!BHoneywellUtil.getFValAsBoolean(OUTPUT, false) && 
                            !BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(HystRelayLoopStatic_stgtimer), false) && IN.getValue() <= onVal.getValue()) {
                        thisObject.set("OUTPUT", new BStatusNumeric(1.0));
                        HystRelayLoopStatic_stgtimer = BHoneywellUtil.limitInput(minOn, 0.0, 65535.0, 0.0).getValue();
                    }
                    
                    if (BHoneywellUtil.getFValAsBoolean(OUTPUT, false) && IN.getValue() > offVal.getValue() && 
                            !BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(HystRelayLoopStatic_stgtimer), false)) {
                        thisObject.set("OUTPUT", new BStatusNumeric(0.0));
                        HystRelayLoopStatic_stgtimer = minOff.getValue();
                    }
                }
                
                // The decrement comes after the checks, so a timer just loaded with minOn or
                // minOff already counts down on the same call.
                if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(HystRelayLoopStatic_stgtimer), false)) {
                    HystRelayLoopStatic_stgtimer -= 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//</editor-fold>
}

/*
 * Chooses an effective setpoint from the occupancy state read from thisObject and writes it to the
 * EFF_SETPT slot. State 3 uses StandbySetpoint and state 1 uses UnoccupiedSetpoint as they stand.
 * Any other state uses OccupiedSetpoint plus a reset offset.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationGenSpCal extends BComponent implements BISimulation {

    /*-
    class BSimulationGenSpCal
    {
      properties
      {
      }
    }
    -*/

    /*+ ------------ END AUTHORED BLOCK ------------ +*/
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
////////////////////////////////////////////////////////////////
// BSimulationGenSpCal
////////////////////////////////////////////////////////////////
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSimulationGenSpCal.class);
    
    @Override
    public void execute(BComponent thisObject, BSimulationStruct simStruct) {
        
        BStatusNumeric EFF_SETPT = new BStatusNumeric();
        BStatusNumeric ResetOffset = new BStatusNumeric();
        BStatusNumeric effOccuCurrentState = new BStatusNumeric();
        effOccuCurrentState.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("effOccuCurrentState")));
        
        // The occupancy state passes through limitInput with bounds 0..255 and 255 as its last
        // argument before it selects a case; the switch then truncates the double to an int.
        BStatusNumeric CURSTATE_limited = BHoneywellUtil.limitInput(effOccuCurrentState, 0.0, 255.0, 255.0);
        double ResetInput = BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("ResetInput"));
        double Reset0Pct = BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("Reset0Pct"));
        double Reset100Pct = BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("Reset100Pct"));
        double ResetAmount = BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("ResetAmount"));
        
        switch ((int)CURSTATE_limited.getValue()) {
            case 3: //standby
                EFF_SETPT.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("StandbySetpoint")));
                break;
            case 1: //unoccupied
                EFF_SETPT.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("UnoccupiedSetpoint")));
                break;
            default:
                
                // Any invalid reset parameter disables the reset, so the occupied setpoint is used
                // without an offset.
                if (BHoneywellUtil.isInvalid(ResetInput) || BHoneywellUtil.isInvalid(Reset0Pct) || 
                        BHoneywellUtil.isInvalid(Reset100Pct) || BHoneywellUtil.isInvalid(ResetAmount)) {
                    ResetOffset.setValue(0);
                } else {
                    // xyline places ResetInput between the Reset0Pct and Reset100Pct points and
                    // returns the matching offset between 0 and ResetAmount.
                    ResetOffset.setValue(BHoneywellUtil.xyline(ResetInput, Reset0Pct, Reset100Pct, 0.0, ResetAmount, true));
                }
                // The offset is added only in this branch; standby and unoccupied setpoints are
                // never reset.
                EFF_SETPT.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("OccupiedSetpoint")) + ResetOffset.getValue());
                break;
        }
        
        thisObject.set("EFF_SETPT", EFF_SETPT);
    }
//</editor-fold>
}

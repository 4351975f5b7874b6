/*
 * Simulates a flow-controlled damper. Each execute call reads its inputs from named slots on
 * thisObject, works out an effective flow setpoint and a damper position, and writes both back as
 * EFF_FLOW_SETPT and DAMPER_POS. When the sensed flow, duct area or flow limits are unusable, the
 * position is set straight from the commanded percent. Otherwise the position read back from the
 * DAMPER_POS slot is stepped by Non_lin, so that slot and AiaLoopStatic_old_err carry loop state
 * between calls. simStruct.doInit resets both.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationFlowControl extends BComponent implements BISimulation {

    /**
     * Per-instance loop state, zeroed whenever execute runs with doInit set, and passed to Non_lin
     * together with the current error.
     */
    public double AiaLoopStatic_old_err = 0;
    
    /*-
    class BSimulationFlowControl
    {
      properties
      {
      }
    }
    -*/

    /*+ ------------ END AUTHORED BLOCK ------------ +*/
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
////////////////////////////////////////////////////////////////
// BSimulationFlowControl
////////////////////////////////////////////////////////////////
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSimulationFlowControl.class);
    
    @Override
    public void execute(BComponent thisObject, BSimulationStruct simStruct) {
        
        BStatusNumeric ductArea = new BStatusNumeric();
        // Stays FL_INVALID unless the closed-loop branch runs, so init and the open-loop fallback
        // both publish an invalid effective setpoint.
        BStatusNumeric EFF_FLOW_SETPT = new BStatusNumeric();
            EFF_FLOW_SETPT.setValue(BHoneywellUtil.FL_INVALID);
        BStatusNumeric SENSEDFLOWVOL = new BStatusNumeric();
        BStatusNumeric minFlowSetPt = new BStatusNumeric();
        BStatusNumeric maxFlowSetPt = new BStatusNumeric();
        BStatusNumeric CMDFLOWPERCENT = new BStatusNumeric();
        BStatusNumeric manFlowValue = new BStatusNumeric();
        BStatusNumeric manFlowOverride = new BStatusNumeric();
        BStatusNumeric motorSpeed = new BStatusNumeric();
        BStatusNumeric units = new BStatusNumeric();
        BStatusNumeric DAMPER_POS = new BStatusNumeric();
            DAMPER_POS.setValue(0);
        
        double K = 1;
        double scale = 1;
        
        // A failing slot read skips the remaining reads; those inputs keep their freshly
        // constructed values and the method carries on.
        try {
            ductArea.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("ductArea")));
            SENSEDFLOWVOL.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("sensedFlowVol")));
            minFlowSetPt.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("minFlowSetPt")));
            maxFlowSetPt.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("maxFlowSetPt")));
            CMDFLOWPERCENT.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("cmdFlowPercent")));
            manFlowValue.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("manFlowValue")));
            manFlowOverride.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("manFlowOverride")));
            motorSpeed.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("motorSpeed")));
            units.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("units")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (simStruct.doInit)  {
            DAMPER_POS.setValue(0.0);
            AiaLoopStatic_old_err = 0.0;
        } else {
            
            // A negative or invalid command is treated as 0 percent.
            if (CMDFLOWPERCENT.getValue() < 0 || BHoneywellUtil.isInvalid(CMDFLOWPERCENT.getValue())) {
                CMDFLOWPERCENT.setValue(0.0);
            }
            
            if (BHoneywellUtil.isInvalid(SENSEDFLOWVOL.getValue()) || BHoneywellUtil.isInvalid(ductArea.getValue()) || 
                    ductArea.getValue() <= 0 || BHoneywellUtil.isInvalid(minFlowSetPt.getValue()) || 
                    BHoneywellUtil.isInvalid(maxFlowSetPt.getValue())) {
                // Open-loop fallback turns minFlowSetPt into a percent of max, e.g. min 200 and
                // max 1000 give 20; with either limit invalid a fixed 20 percent is used.
                if (!BHoneywellUtil.isInvalid(minFlowSetPt.getValue()) && !BHoneywellUtil.isInvalid(maxFlowSetPt.getValue())) {
                    minFlowSetPt.setValue(minFlowSetPt.getValue() / maxFlowSetPt.getValue() * 100);
                } else {
                    minFlowSetPt.setValue(20.0);
                }
                
                // Maps the command 0..100 onto the range from that minimum percent to 100, so a
                // damper position follows without any flow measurement.
                DAMPER_POS.setValue(BHoneywellUtil.xyline(CMDFLOWPERCENT.getValue(), 0.0, 100.0, minFlowSetPt.getValue(), 100.0, true));
            } else {
                
                // A speed below 1 falls back to 90, which also keeps the division below off zero.
                // speedGain is 100 / motorSpeed, e.g. 50 gives 2 and the fallback 90 gives about
                // 1.11.
                if (motorSpeed.getValue() < 1) {
                    motorSpeed.setValue(90.0);
                }
                double speedGain = 100 / (motorSpeed.getValue());
                
                // Unit codes 1 and 2 each select a fixed K and scale pair; any other code,
                // including 0, leaves the error unscaled.
                switch ((int)units.getValue()) {
                    case 1:
                        K = 2.11888;
                        scale = 10.76391;
                        break;
                    case 2:
                        K = 0.58858;
                        scale = 10.76391;
                        break;
                    default:
                        K = 1.0;
                        scale = 1.0;
                        break;
                }
                
                switch((int)manFlowOverride.getValue()) {
                    case 2: //manual override
                        EFF_FLOW_SETPT.setValue(manFlowValue.getValue());
                        break;
                    case 6: //minimum
                        EFF_FLOW_SETPT.setValue(minFlowSetPt.getValue());
                        break;
                    case 7: //maximum
                        EFF_FLOW_SETPT.setValue(maxFlowSetPt.getValue());
                        break;
                    // Normal case: the command 0..100 percent is mapped onto the
                    // minFlowSetPt..maxFlowSetPt range to give the setpoint.
                    default:
                        EFF_FLOW_SETPT.setValue(BHoneywellUtil.xyline(CMDFLOWPERCENT.getValue(), 0.0, 100.0, minFlowSetPt.getValue(), 
                                maxFlowSetPt.getValue(), true));
                        break;
                }
                
                // Error normalised by duct area; with default units, setpoint 500, sensed 400 and
                // area 2 give e = 100 * 1 / (2 * 1) = 50.
                double e = (EFF_FLOW_SETPT.getValue() - SENSEDFLOWVOL.getValue()) * K / (ductArea.getValue() * scale);
                // Reads the last published position so the Non_lin step accumulates across calls
                // instead of starting from zero.
                DAMPER_POS.setValue(BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("DAMPER_POS")));
                
                // step the damper position from its current value
                DAMPER_POS.setValue(DAMPER_POS.getValue() + BHoneywellUtil.Non_lin(AiaLoopStatic_old_err, e, 0.11, 20.0, 120.0, speedGain, 0.0));
            }
        }
        
        // Every path, including init and the fallback, goes through limitInput with bounds 0..100
        // before being published.
        DAMPER_POS.setValue(BHoneywellUtil.limitInput(DAMPER_POS, 0, 100, 0.0).getValue());
        thisObject.set("EFF_FLOW_SETPT", EFF_FLOW_SETPT);
        thisObject.set("DAMPER_POS", DAMPER_POS);
        
    }
//</editor-fold>
}

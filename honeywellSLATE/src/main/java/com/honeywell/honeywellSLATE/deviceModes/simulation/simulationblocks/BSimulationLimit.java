/*
 * Clamps x between loLimit and hiLimit and writes the result to the Y slot. An invalid limit is
 * not applied, and an invalid x gives an invalid Y. When both limits are valid but loLimit exceeds
 * hiLimit, the clamp is dropped and Y equals x.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationLimit extends BComponent implements BISimulation {

    /*-
    class BSimulationLimit
    {
      properties
      {
      }
    }
    -*/

    /*+ ------------ END AUTHORED BLOCK ------------ +*/
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
////////////////////////////////////////////////////////////////
// BSimulationLimit
////////////////////////////////////////////////////////////////
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSimulationLimit.class);
    
    @Override
    public void execute(BComponent thisObject, BSimulationStruct simStruct) {
        
        BStatusNumeric x = new BStatusNumeric();
        BStatusNumeric loLimit = new BStatusNumeric();
        BStatusNumeric hiLimit = new BStatusNumeric();
        BStatusNumeric y = new BStatusNumeric();
        
        // A failing read of x is printed and x keeps its constructed value, so the method still
        // writes Y.
        try {
            x.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("x")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (!BHoneywellUtil.isInvalid(x.getValue())) {
            y.setValue(x.getValue());

            // Limits are read only for a valid x, and each is applied on its own, e.g. x 5 with
            // loLimit 10 gives 10.
            loLimit.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("loLimit")));
            if (!BHoneywellUtil.isInvalid(loLimit.getValue())) {
                if (x.getValue() < loLimit.getValue()) {
                    y.setValue(loLimit.getValue());
                }
            } else {
                loLimit.setValue(BHoneywellUtil.FL_INVALID);
            }

            hiLimit.setValue(BHoneywellUtil.getDValInvalid(thisObject, thisObject.getSlot("hiLimit")));
            if (!BHoneywellUtil.isInvalid(hiLimit.getValue())) {
                if (x.getValue() > hiLimit.getValue()) {
                    y.setValue(hiLimit.getValue());
                }
            } else {
                hiLimit.setValue(BHoneywellUtil.FL_INVALID);
            } 

            // Inverted limits undo both clamps: x 25 with lo 30 and hi 20 first becomes 30, then
            // 20, and is reset here to 25.
            if (!BHoneywellUtil.isInvalid(hiLimit.getValue()) && !BHoneywellUtil.isInvalid(loLimit.getValue())) {
                if (loLimit.getValue() > hiLimit.getValue()) {
                    y.setValue(x.getValue());
                }
            }
        } else {
            // An invalid x propagates as FL_INVALID without either limit being read.
            y.setValue(BHoneywellUtil.FL_INVALID);
        }
        
        thisObject.set("Y", y);
    }
//</editor-fold>
}

/*
 * Takes the logarithm of the x slot in the base picked by the eOR10 slot, passes the result
 * through the BMath tail operation and writes it to Y. Any exception, including thisObject not
 * being a BMath, is logged by its message and leaves Y unwritten.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMath;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationLogarithm extends BComponent implements BISimulation {

    /*-
    class BSimulationLogarithm
    {
      properties
      {
      }
    }
    -*/

    /*+ ------------ END AUTHORED BLOCK ------------ +*/
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
////////////////////////////////////////////////////////////////
// BSimulationLogarithm
////////////////////////////////////////////////////////////////
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSimulationLogarithm.class);
    
    @Override
    public void execute(BComponent thisObject, BSimulationStruct simStruct) {
        
        try {
 
            double x = BHoneywellUtil.getDVal(thisObject, thisObject.getSlot("x"));

            double result = 0.0;
            // eOR10 must hold a BStatusNumeric, and its value is truncated to a short.
            short mode = (short) ((BStatusNumeric) thisObject.get("eOR10")).getValue();

            // Mode 0 gives the natural log and mode 1 gives base 10 by change of base; any other
            // mode leaves the result at 0.0. Math.log returns NaN for negative x and negative
            // infinity for 0.
            if (mode == 0) {
                result = Math.log(x);
            }

            if (mode == 1) {
                result = (Math.log(x) / Math.log(10.0));
            }

            BStatusNumeric mEFFout = new BStatusNumeric();
            mEFFout.setValue(result);
            ((BMath) thisObject).applyTailOperation(mEFFout);
            thisObject.set("Y", mEFFout);

        } catch (Exception re) {
            BUtilityClass.LOG.error(re.getMessage());
        }
        
    }
//</editor-fold>
}

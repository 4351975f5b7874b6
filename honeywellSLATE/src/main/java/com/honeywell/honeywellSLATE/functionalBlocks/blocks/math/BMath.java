/*
 * Shared base for the math function blocks. It post-processes a block's numeric result according
 * to the code in that block's tailOperation slot, and it reports whether the block sits under a
 * relay-model Spyder device. The code is read from the slot on every call, so a change to the slot
 * takes effect on the next call. applyTailOperation changes the passed result in place.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The common behavior for the Math Function Blocks
 */
public abstract class BMath extends BHoneywellComponent
{

    /**
     * Applies the operation configured in the slot "tailOperation" to the result.
     */
    public void applyTailOperation(BStatusNumeric result) {
        // The slot's double is cast to int, so a code such as 2.9 selects case 2; codes other than
        // 1, 2 and 3, including 0, leave the result untouched.
        int tailOperation = (int)BHoneywellUtil.getDVal(this,this.getSlot("tailOperation"));
        switch(tailOperation) {
            case 1 : {
                result.setValue(Math.abs(result.getValue()));
                break;
            }
            case 2 : {
                // truncates toward zero
                result.setValue((long) result.getValue());
                break;
            }
            case 3 : {
                // Keeps the fractional part of the magnitude: -3.25 becomes 3.25 and then 0.25.
                result.setValue(Math.abs(result.getValue()) % 1);
                break;
            }
        }
    }

    public boolean isTailOperationConfigured() {
        boolean isTailOperationConfigured = false;
        int tailOperation = (int)BHoneywellUtil.getDVal(this,this.getSlot("tailOperation"));
         // Any nonzero code counts, even one that applyTailOperation has no case for.
         if (tailOperation != 0) {
            isTailOperationConfigured = true;
        }
        return isTailOperationConfigured;
    }
    /**
     * To check if block is running on Relay model
     */
    public boolean isRunningOnSpyderRelayModel() {
        boolean isRelay = false;
        ISpyderDevice spyder = BUtilityClass.getRootMacroItemFromComp(this).getSpyder();
        // With no Spyder device the answer stays false; otherwise the model name decides.
        if(spyder != null) {
            String modelInfo = spyder.getModelInfo().getName();
            isRelay = BUtilityClass.isSpyderRelayModel( modelInfo );
        }
        return isRelay;
    }

/* ------------------------------------------------------------------------
 * Baja Runtime Type (global variable)
 * ------------------------------------------------------------------------
 */



    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BMath.class);

}

/*
 * Config accessors for a power block: only config3 is backed by a slot, the block's tailOperation,
 * while config1 and config2 read 0 and discard writes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPowConfig
extends BObject
implements IFunctionBlockConfig {

/* -----------------------------------------
 * Baja Runtime Type (global variables)
 * -----------------------------------------
 */

    public static final Type TYPE = Sys.loadType(BPowConfig.class);

/* -----------------------------------------
 * Methods
 * -----------------------------------------
 */

    public Type getType() { return TYPE;}
    public short getConfig1(BHoneywellComponent fb)
    {
        // Fixed at 0; nothing is read from the block.
        return 0;
    }

    public void setConfig1(BHoneywellComponent fb,byte value)
    {
    }

    public short getConfig2(BHoneywellComponent fb)
    {
        return 0;
    }

    public void setConfig2(BHoneywellComponent fb,byte value)
    {

    }

    /**
     * The byte is widened to double, so a byte of 3 is stored as 3.0; a failure is printed and the
     * write is lost.
     */
    public void setConfig3(BHoneywellComponent fb,byte value) {
        try {
            ((BStatusNumeric)fb.get("tailOperation")).setValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public short getConfig3(BHoneywellComponent fb) {
        short value = 0;
        try {
            // Truncated to short; if the lookup or cast throws, 0 is returned, so a caller cannot
            // tell a failure from a code of 0.
            value = (short)((BStatusNumeric)fb.get("tailOperation")).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}

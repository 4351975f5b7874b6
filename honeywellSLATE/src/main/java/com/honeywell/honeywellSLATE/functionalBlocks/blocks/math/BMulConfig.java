/*
 * Maps the numbered config accessors onto slots of a multiply block. Config1 maps to
 * IgnoreInvalidInput and config3 to tailOperation, while config2 always reads 0 and ignores
 * writes. Each accessor looks the slot up by name on the block it is given and keeps no state of
 * its own.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMulConfig
extends BObject
implements IFunctionBlockConfig {

/* -----------------------------------------
 * Baja Runtime Type (global variables)
 * -----------------------------------------
 */

    public static final Type TYPE = Sys.loadType(BMulConfig.class);
/* -----------------------------------------
 * Methods
 * -----------------------------------------
 */

    public void setConfig3(BHoneywellComponent fb,byte value) {
        // Any failure, such as the slot not being a BStatusNumeric, is printed and the write is
        // dropped.
        try {
            ((BStatusNumeric)fb.get("tailOperation")).setValue(value);
        } catch (Exception e) {
             e.printStackTrace();
        }

    }


    public short getConfig3(BHoneywellComponent fb) {
        short value = 0;
        try {
            // The slot's double is truncated to short; on failure the default 0 is returned, which
            // matches a code of 0.
            value = (short)((BStatusNumeric)fb.get("tailOperation")).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public Type getType() { return TYPE;}

    public short getConfig1(BHoneywellComponent fb)
    {
        short value = 0;
        try {
            // The same truncation and fallback to 0 apply to the IgnoreInvalidInput flag.
            value = (short) ((BStatusNumeric)fb.get("IgnoreInvalidInput")).getValue();
        } catch (Exception e) {
           e.printStackTrace();
        }
        return value;

    }

    public void setConfig1(BHoneywellComponent fb,byte value)
    {
        try {
            ((BStatusNumeric)fb.get("IgnoreInvalidInput")).setValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public short getConfig2(BHoneywellComponent fb)
    {
        return 0;
    }

    public void setConfig2(BHoneywellComponent fb,byte value)
    {

    }

}

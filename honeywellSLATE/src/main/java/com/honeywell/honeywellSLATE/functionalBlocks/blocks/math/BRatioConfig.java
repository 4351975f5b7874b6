/*
 * Config accessors for a ratio block: config1 reads and writes the operation slot, config2 the
 * IgnoreInvalidInput slot, and config3 is fixed at 0 with writes ignored. Slots are found by name
 * on the block passed in, so a block lacking them makes every getter return 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRatioConfig
extends BObject
implements IFunctionBlockConfig {

    public static final Type TYPE = Sys.loadType(BRatioConfig.class);
/* -----------------------------------------
 * Methods
 * -----------------------------------------
 */

    public short getConfig1(BHoneywellComponent fb)
    {
        short value = 0;
        try {
            // The operation code is truncated to short; a failure is printed and 0 is returned.
            value =(short) ((BStatusNumeric)fb.get("operation")).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;

    }

    public Type getType() { return TYPE;}


    public void setConfig1(BHoneywellComponent fb,byte value)
    {
        try {
            ((BStatusNumeric)fb.get("operation")).setValue((double)value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public short getConfig2(BHoneywellComponent fb)
    {
        short value = 0;
        try {
            // Same truncation and fallback to 0 as config1, applied to the IgnoreInvalidInput
            // flag.
            value = (short)((BStatusNumeric)fb.get("IgnoreInvalidInput")).getValue();
        } catch (Exception e) {
           e.printStackTrace();
        }
        return value;
    }

    public void setConfig2(BHoneywellComponent fb,byte value)
    {
        try {
            ((BStatusNumeric)fb.get("IgnoreInvalidInput")).setValue((double)value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public short getConfig3(BHoneywellComponent fb)
    {
        return 0;
    }

    public void setConfig3(BHoneywellComponent fb,byte value)
    {

    }

}

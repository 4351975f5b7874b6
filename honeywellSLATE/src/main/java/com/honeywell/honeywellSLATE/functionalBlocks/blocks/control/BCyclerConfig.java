/*
 * Reads and writes a block's three config values through two helpers that look up a BStatusNumeric
 * slot by name on every call. Reads truncate the slot's double to a short, and writes store the
 * byte as an unsigned value. Either helper prints a failure instead of throwing it, so a failed
 * read yields 0 and a failed write leaves the slot unchanged.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCyclerConfig is the config class for BCycler and BStager: config 1 to 3 are their
 * "anticipatorAuthority", "cph" and "hyst" slots (IDs 10 to 12).
 *
 */
public class BCyclerConfig extends BObject implements IFunctionBlockConfig
{

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BCyclerConfig.class);

    public short getConfig1(BHoneywellComponent comp)
    {
        return getConfig(comp, "anticipatorAuthority");
    }

    public short getConfig2(BHoneywellComponent comp)
    {
        return getConfig(comp, "cph");
    }

    public short getConfig3(BHoneywellComponent comp)
    {
        return getConfig(comp, "hyst");
    }

    public void setConfig1(BHoneywellComponent comp,byte config)
    {
        setConfig(comp, "anticipatorAuthority", config);
    }

    public void setConfig2(BHoneywellComponent comp,byte config)
    {
        setConfig(comp, "cph", config);
    }

    public void setConfig3(BHoneywellComponent comp,byte config)
    {
        setConfig(comp, "hyst", config);
    }

    /**
     * The slot's value truncated to a short; 0 when the slot is missing or fails to read.
     */
    private short getConfig(BHoneywellComponent comp, String name)
    {
        short config=0;
        try
        {
            // The cast drops any fraction, so 12.7 reads as 12. A missing slot comes back null,
            // and the NullPointerException lands in the catch.
            config=(short)((BStatusNumeric)comp.get(name)).getValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return config;
    }

    private void setConfig(BHoneywellComponent comp, String name, byte config)
    {
        // config & 0xFF reads the byte as unsigned: a byte of -56 is stored as 200, the top of the
        // anticipator authority range.
        try
        {
            ((BStatusNumeric)comp.get(name)).setValue(config & 0xFF);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

/*
 * Maps the two PID config values to the Action and bias slots that BPid adds at runtime, as config
 * 1 and config 2. Config 3 reads as 0. Each accessor looks up its slot by name and catches any
 * failure, printing a stack trace; reads then return 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPidConfig is the config class for BPid.
 *
 */
public class BPidConfig extends BObject implements IFunctionBlockConfig
{

    public Type getType() { return TYPE; }
    public static final Type TYPE;

    /**
     * Reads the "Action" config value of a BPid component.
     */
    public short getConfig1(BHoneywellComponent comp)
    {
        short config=0;
        try
        {
            // The double is cast to short, which drops any fraction, so a stored value of 1.9
            // reads as 1. If the slot is missing, get returns null and the call throws; the catch
            // then leaves the result at 0.
            config=(short)((BStatusNumeric)comp.get("Action")).getValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return config;
    }

    public short getConfig2(BHoneywellComponent comp)
    {
        short config=0;
        try
        {
            // bias is truncated the same way: 37.9 reads as 37.
            config=(short)((BStatusNumeric)comp.get("bias")).getValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return config;
    }
    /**
     * Writes the "Action" config value of a BPid component.
     */
    public void setConfig1(BHoneywellComponent comp,byte config)
    {
        // The byte is widened to int with its sign, so a config of 1 selects ReverseActing.
        try
        {
            ((BStatusNumeric)comp.get("Action")).setValue((int)config);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * bias is written as a signed byte widened to int, so values in the facet's 0 to 100 range
     * pass through unchanged.
     */
    public void setConfig2(BHoneywellComponent comp,byte config)
    {
        try
        {
            ((BStatusNumeric)comp.get("bias")).setValue((int)config);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public short getConfig3(BHoneywellComponent comp)
    {
        short config=0;
        return config;
    }
    /**
     * There is no third config value; nothing is written.
     */
    public void setConfig3(BHoneywellComponent comp,byte config)
    {
    }

  //////////////////////////////////////////////////////////////////////
  // Class Access
  //////////////////////////////////////////////////////////////////////
  
    static { TYPE = Sys.loadType(BPidConfig.class); }
    
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFlowControlConfig reads and writes the config values of a flow control block.
 *
 */
public class BFlowControlConfig extends BObject implements IFunctionBlockConfig
{

    public Type getType() { return TYPE; }
    public static final Type TYPE;

    /**
     * Reads the "units" config value of a flow control component.
     */
    public short getConfig1(BHoneywellComponent comp)
    {
        short config=0;
        try
        {
            // The cast to short drops any fractional part, so a stored 2.7 reads back as 2; a
            // missing slot or another value type throws and 0 is returned.
            config=(short)((BStatusNumeric)comp.get("units")).getValue();
        }
        catch (Exception e)
        {
            // Any failure is only printed, so callers cannot tell a real 0 from a read error.
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Reads the "motorSpeed" config value; like getConfig1, it returns 0 when the slot is missing
     * or not a BStatusNumeric.
     */
    public short getConfig2(BHoneywellComponent comp)
    {
        short config=0;
        try
        {
            config=(short)((BStatusNumeric)comp.get("motorSpeed")).getValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return config;
    }
    /**
     * Writes the "units" config value of a flow control component.
     */
    public void setConfig1(BHoneywellComponent comp,byte config)
    {
        try
        {
            ((BStatusNumeric)comp.get("units")).setValue((int)config);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Writes the "motorSpeed" config value; the byte is read as unsigned, so values stay
     * within 0 to 255.
     */
    public void setConfig2(BHoneywellComponent comp,byte config)
    {
        try
        {
            ((BStatusNumeric)comp.get("motorSpeed")).setValue(config & 0xFF);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * There is no third config value; always returns 0.
     */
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
  
    static { TYPE = Sys.loadType(BFlowControlConfig.class); }
    
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRateLimitConfig is the config class for BRateLimit.
 *
 */
public class BRateLimitConfig extends BObject implements IFunctionBlockConfig
{

    public Type getType() { return TYPE; }
    public static final Type TYPE;

    /**
     * A rate limit block has no config values; always returns 0.
     */
    public short getConfig1(BHoneywellComponent comp)
    {
        short config=0;
        return config;
    }

    /**
     * A rate limit block has no second config value, so this always returns 0 and reads nothing
     * from comp.
     */
    public short getConfig2(BHoneywellComponent comp)
    {
        short config=0;
        return config;
    }
    /**
     * A rate limit block has no config values; nothing is written.
     */
    public void setConfig1(BHoneywellComponent comp,byte config)
    {
    }
    /**
     * This is a no-op, so config writes to a rate limit block are dropped without any error.
     */
    public void setConfig2(BHoneywellComponent comp,byte config)
    {
    }
    /**
     * This always returns 0, which keeps the three-value interface complete.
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
  
    static { TYPE = Sys.loadType(BRateLimitConfig.class); }
    
}

/*
 * Implements IFunctionBlockConfig with no stored settings. Each of the three getters returns 0
 * whatever component is passed, and each setter discards its value, so writing a config byte and
 * reading it back always yields 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLimitConfig extends BObject implements IFunctionBlockConfig
{
	 
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLimitConfig.class);
    
    /**
     * The component argument is never read, so any instance, including null, gives 0.
     */
    @Override
    public short getConfig1(BHoneywellComponent component)
    {
    	return 0;
    }
    
    @Override
    public short getConfig2(BHoneywellComponent component)
    {
    	return 0;
    }
    
    @Override
    public void setConfig1(BHoneywellComponent component, byte value)
    {
    }
    
    @Override
    public void setConfig2(BHoneywellComponent component, byte value)
    {
    }
    
	@Override
	public void setConfig3(BHoneywellComponent component, byte value)
	{
    }
	
	@Override
	public short getConfig3(BHoneywellComponent component)
	{
     	return 0; 
    }

      
 }

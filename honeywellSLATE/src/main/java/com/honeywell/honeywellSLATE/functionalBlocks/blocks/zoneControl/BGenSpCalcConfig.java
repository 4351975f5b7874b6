/*
 * Implements the block-configuration interface without touching any block. All three getters
 * return 0, and all three setters return without using their block or value argument, so a value
 * written has no effect on later reads.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGenSpCalcConfig extends BObject implements IFunctionBlockConfig {
	@Override
	public Type getType()
	{
		return TYPE;	
	}

	public short getConfig1(BHoneywellComponent blk)
	{ 
		return 0;
	}

	public short getConfig2(BHoneywellComponent blk)
	{
		return 0;
	}

	public void setConfig1(BHoneywellComponent blk, byte value)
	{
	}

	public void setConfig2(BHoneywellComponent blk, byte value)
	{
	}

	public short getConfig3(BHoneywellComponent blk)
	{
		return 0;
	}
	public void setConfig3(BHoneywellComponent blk, byte value)
	{

	}

	public static final Type TYPE = Sys.loadType(BGenSpCalcConfig.class);

}

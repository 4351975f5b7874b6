/*
 * Answers the block-configuration interface with fixed values. Each of the three getters returns 0
 * whatever block is passed, and each of the three setters ignores both its block and its byte, so
 * a value written is never read back.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVelpConfig extends BObject implements IFunctionBlockConfig {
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

	public static final Type TYPE = Sys.loadType(BVelpConfig.class);

}

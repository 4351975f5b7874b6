/*
 * Supplies the three configuration values for the reset block as fixed zeros: each getter returns
 * 0 whatever component it is given, and each setter discards the byte it receives.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BResetConfig 
	extends BObject
	implements IFunctionBlockConfig
{
	public Type getType() { return TYPE; }
	public short getConfig1(BHoneywellComponent comp)
	{
		return 0;
	}
	public short getConfig2(BHoneywellComponent comp)
	{
		return 0;
	}
	/**
	 * Writes are dropped, so a following getConfig1 or getConfig2 still returns 0.
	 */
	public void setConfig1(BHoneywellComponent comp, byte val){}
	public void setConfig2(BHoneywellComponent comp, byte val){}
	public short getConfig3(BHoneywellComponent comp)
	{
		return 0;
	}
	public void setConfig3(BHoneywellComponent comp, byte val){}

	public static final Type TYPE = Sys.loadType(BResetConfig.class);

}

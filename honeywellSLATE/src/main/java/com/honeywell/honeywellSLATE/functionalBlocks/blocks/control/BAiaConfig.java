/*
 * Maps the AIA block's settings onto the IFunctionBlockConfig slots. Config 1 is the block's
 * revAct ordinal, while configs 2 and 3 always read as 0 and ignore writes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAiaConfig extends BObject implements IFunctionBlockConfig
{

	public Type getType()
	{
		return TYPE;
	}

	public short getConfig1(BHoneywellComponent FBComp){
		short value = 0;
		try
		{
			// Truncates the revAct value to a short. If the slot is missing or is not a
			// BStatusNumeric, the exception is printed and 0 is returned, which is the same value
			// as direct acting.
			value = (short)((BStatusNumeric)FBComp.get("revAct")).getValue();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return value;
	}

	/**
	 * Writes into the existing revAct status value rather than replacing the slot; any failure is
	 * printed and otherwise ignored.
	 */
	public void setConfig1(BHoneywellComponent FBComp, byte value){
		try
		{
			((BStatusNumeric)FBComp.get("revAct")).setValue(value);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public short getConfig2(BHoneywellComponent FBComp)
	{
		return 0;//no config2
	}

	public void setConfig2(BHoneywellComponent FBComp, byte value)
	{
		//no config 2
	}

	public short getConfig3(BHoneywellComponent FBComp)
	{
		return 0;//no config3
	}

	public void setConfig3(BHoneywellComponent FBComp, byte value)
	{
		//no config 3
	}

	public static final Type TYPE = Sys.loadType(BAiaConfig.class);
	
}

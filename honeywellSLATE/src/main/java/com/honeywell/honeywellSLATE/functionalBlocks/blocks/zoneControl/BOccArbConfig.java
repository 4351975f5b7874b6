/*
 * Maps two block-configuration values onto slots of the block passed in: config 1 reads and writes
 * the numeric slot netLastInWins, and config 2 reads and writes occSensorOper. Config 3 always
 * reads 0, and its setter changes nothing. Any exception, such as a missing slot or one that is
 * not a BStatusNumeric, is printed and then dropped, so the getter returns 0 and the setter leaves
 * the slot unchanged.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOccArbConfig extends BObject implements IFunctionBlockConfig {
	
	public Type getType()
	{
		return TYPE;	
	}

	public short getConfig1(BHoneywellComponent blk)
	{
		short c1 = 0;
		try
		{
			// The double is narrowed to short by truncation toward zero, so 1.9 becomes 1 and -1.9
			// becomes -1.
			c1 = (short) ((BStatusNumeric) blk.get("netLastInWins")).getValue();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return c1;
	}

	public short getConfig2(BHoneywellComponent blk)
	{
		short c2 = 0;
		try
		{
			c2 = (short) ((BStatusNumeric) blk.get("occSensorOper")).getValue();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return c2;
	}

	public void setConfig1(BHoneywellComponent blk, byte value)
	{
		// The byte is widened to a double, so a value of 1 is stored as 1.0.
		try {
			((BStatusNumeric) blk.get("netLastInWins")).setValue(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfig2(BHoneywellComponent blk, byte value)
	{
		try {
			((BStatusNumeric) blk.get("occSensorOper")).setValue(value);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public short getConfig3(BHoneywellComponent blk)
	{
		return 0;
	}
	public void setConfig3(BHoneywellComponent blk, byte value)
	{

	}

	public static final Type TYPE = Sys.loadType(BOccArbConfig.class);


}

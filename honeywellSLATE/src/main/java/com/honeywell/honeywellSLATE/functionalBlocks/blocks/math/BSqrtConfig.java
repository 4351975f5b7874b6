/*
 * Reads and writes the third configuration value of a block through its tailOperation slot, while
 * the first two values are fixed at 0 and their setters do nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSqrtConfig 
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
	public void setConfig1(BHoneywellComponent comp, byte val){}
	public void setConfig2(BHoneywellComponent comp, byte val){}
	
	/**
	 * The slot value is a double cut to short, so 2.9 gives 2; if the lookup or cast throws, the
	 * trace is printed and 0 comes back.
	 */
	public short getConfig3(BHoneywellComponent comp)
	{
		short value = 0;
		
		try {
			value = (short) ((BStatusNumeric) comp.get("tailOperation")).getValue();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return value;
	}
	/**
	 * Sets the value on the status object the slot returns; a failure is only printed, so the
	 * caller is not told.
	 */
	public void setConfig3(BHoneywellComponent comp, byte val){
		
		try {
			((BStatusNumeric) comp.get("tailOperation")).setValue(val);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}


	public static final Type TYPE = Sys.loadType(BSqrtConfig.class);

}

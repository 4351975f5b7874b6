/*
 * Maps a block's three configuration values onto slots looked up by name: the first onto
 * IgnoreInvalidInput, the third onto tailOperation, and the second is fixed at 0. Reads cut the
 * slot's double to short and writes pass the byte in. Any exception is printed and swallowed, so a
 * failed read falls back to 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSubConfig 
	extends BObject
	implements IFunctionBlockConfig
{
	public Type getType() { return TYPE; }	
	
	/**
	 * A value of 1.9 reads back as 1 and -1.5 as -1, because the cast drops the fraction.
	 */
	public short getConfig1(BHoneywellComponent comp)
	{
		short value = 0;
		try {
			value = (short) ((BStatusNumeric) comp.get("IgnoreInvalidInput")).getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public short getConfig2(BHoneywellComponent comp)
	{
		return 0;
	}
	public void setConfig1(BHoneywellComponent comp, byte val){
		try {
			((BStatusNumeric) comp.get("IgnoreInvalidInput")).setValue(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The second value is not stored anywhere, so writes to it are dropped.
	 */
	public void setConfig2(BHoneywellComponent comp, byte val){}
	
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
	 * Same pattern as setConfig1, but against the tailOperation slot that the square-root block
	 * also declares.
	 */
	public void setConfig3(BHoneywellComponent comp, byte val){
		try {
			((BStatusNumeric) comp.get("tailOperation")).setValue(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static final Type TYPE = Sys.loadType(BSubConfig.class);

}

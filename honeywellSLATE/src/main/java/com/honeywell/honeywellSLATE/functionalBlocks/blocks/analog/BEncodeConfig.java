/*
 * Moves three configuration bytes between a function block and the numeric values in its slots
 * out7, out8 and out9, with one slot per config number. Getters read the slot's value and cast it
 * to short. Setters take a signed Java byte, map it into 0..255 and write it back. Each access
 * sits in a try, so a missing or differently typed slot only prints a stack trace: getters then
 * return 0 and setters change nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEncodeConfig extends BObject implements IFunctionBlockConfig
{

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEncodeConfig.class);

	@Override
	public short getConfig1(BHoneywellComponent objFunctionBlock) 
	{
		short nConfig1 = 0;
		try
		{
			BStatusNumeric sn = (BStatusNumeric)objFunctionBlock.get("out7");
			// The cast truncates the double, so a stored 255.0 comes back as 255 and 3.7 as 3. A
			// missing slot gives null, getValue throws, and the method returns its initial 0.
			nConfig1 = (short)sn.getValue();
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
		return nConfig1;
	}
	
	@Override
	public short getConfig2(BHoneywellComponent objFunctionBlock) 
	{
		short nConfig2 = 0;
		try
		{
			BStatusNumeric sn = (BStatusNumeric)objFunctionBlock.get("out8");
			nConfig2 = (short)sn.getValue();
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
		return nConfig2;
	}

	@Override
	public short getConfig3(BHoneywellComponent objFunctionBlock) 
	{
		short nConfig3=0;
		try
		{
			BStatusNumeric sn = (BStatusNumeric)objFunctionBlock.get("out9");
			nConfig3 = (short)sn.getValue();
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
		return nConfig3;
	}

	@Override
	public void setConfig1(BHoneywellComponent objFunctionBlock, byte bConfigData1) 
	{
		try
		{			
			int nData;
			// Java bytes are signed, so adding 256 to a negative byte recovers its unsigned value:
			// -1 (0xFF) becomes 255 and -128 becomes 128, while 0..127 pass through unchanged.
			if( bConfigData1 < 0 )
				nData = 256 + bConfigData1;
			else
				nData = bConfigData1;
			((BStatusNumeric)objFunctionBlock.get("out7")).setValue(nData);
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
	}

	@Override
	public void setConfig2(BHoneywellComponent objFunctionBlock, byte bConfigData2) 
	{
		try
		{
			int nData;
			if( bConfigData2 < 0 )
				nData = 256 + bConfigData2;
			else
				nData = bConfigData2;
			((BStatusNumeric)objFunctionBlock.get("out8")).setValue(nData);
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
	}

	@Override
	public void setConfig3(BHoneywellComponent objFunctionBlock, byte bConfigData3) 
	{
		try
		{
			int nData;
			if( bConfigData3 < 0 )
				nData = 256 + bConfigData3;
			else
				nData = bConfigData3;
			((BStatusNumeric)objFunctionBlock.get("out9")).setValue(nData);
		}
		catch(Exception e)
		{                                           
			e.printStackTrace();
		}
	}
}

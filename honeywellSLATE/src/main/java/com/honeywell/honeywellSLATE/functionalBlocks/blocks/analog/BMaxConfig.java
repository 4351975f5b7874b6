/*
 * Maps the IgnoreInvalidInput slot, which BMaximum adds in createMaximumProperties, to
 * configuration byte 1 by flipping its low bit in both directions. Configs 2 and 3 read as 0 and
 * ignore writes. Config 1 works only after that slot exists: before then the lookup yields null,
 * the exception is caught, and getConfig1 returns 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMaxConfig extends BObject implements IFunctionBlockConfig {
	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BMaxConfig.class);
	
    @Override
    public short getConfig1(BHoneywellComponent objFunctionBlock) 
    {
        short nConfig1 = 0;
        try
        {
        	//IgnoreInvalidInputs        	
            nConfig1 = (short)((BStatusNumeric)objFunctionBlock.get("IgnoreInvalidInput")).getValue();           
            // XOR with 1 flips the low bit, so a slot value of 0 yields 1 and 1 yields 0. Other
            // values only change their lowest bit, so 2 becomes 3.
            nConfig1 ^= 1;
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
    	 return 0;
    }

    @Override
    public void setConfig1(BHoneywellComponent objFunctionBlock, byte bConfigData1)
    {
        // Applies the same flip as getConfig1 in reverse, so byte 1 is stored as 0 and byte 0 as
        // 1, and a read after a write returns the original byte.
        try
        {         
            //IgnoreInvalidInputs
            bConfigData1 = (byte) (bConfigData1 ^ 1);
            ((BStatusNumeric)objFunctionBlock.get("IgnoreInvalidInput")).setValue(bConfigData1);         
        }
        catch(Exception e)
        {                                           
            e.printStackTrace();
        }
    }

    @Override
    public void setConfig2(BHoneywellComponent objFunctionBlock, byte bConfigData2)
    {
        
    }

    @Override
	public short getConfig3(BHoneywellComponent objFunctionBlock) {
		return 0;
	}

	@Override
	public void setConfig3(BHoneywellComponent objFunctionBlock, byte bConfigData3) {
		
		
	} 
}

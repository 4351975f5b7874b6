/*
 * Maps the Select block's configuration to and from controller config values. Config 1 is the
 * offset slot; configs 2 and 3 read as 0 and are ignored on write.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSelectConfig extends BObject implements IFunctionBlockConfig {
    
	public static final Type TYPE = Sys.loadType(BSelectConfig.class);

	public Type getType()  { return TYPE; }
    
   
	@Override
	public short getConfig1(BHoneywellComponent sourceComponent) {
		short numberOfConnectedInputs =0;
		try 
		{
			// If the offset slot is missing or is not a BStatusNumeric, the resulting exception is
			// caught below and the result stays 0.
			BStatusNumeric temp = ((BStatusNumeric)sourceComponent.get("offset"));
		
			// The short cast truncates the double toward zero, so 12.9 becomes 12.
			numberOfConnectedInputs =(short) temp.getValue();
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return numberOfConnectedInputs;
	}
	
	@Override
	public short getConfig2(BHoneywellComponent sourceComponent) {
		return 0;
	}

	@Override
	public void setConfig1(BHoneywellComponent destComponent, byte receivedConfig1Byte) {
		// write the received byte to the offset property of the destination component.
		try {
			
			BStatusNumeric temp = ((BStatusNumeric)destComponent.get("offset"));
				
			// Masking reads the byte as unsigned, so byte -1 becomes 255 and the whole 0..255
			// offset range survives the transfer.
			temp.setValue(receivedConfig1Byte & 0xFF);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setConfig2(BHoneywellComponent destComponent, byte receivedConfig2Byte) {
		
	}
	@Override
	public short getConfig3(BHoneywellComponent sourceComponent) {
		
		return 0;
	}

	@Override
	public void setConfig3(BHoneywellComponent destComponent, byte receivedConfig3Byte) {
		
	}

}

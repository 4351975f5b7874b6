/*
 * Maps the Switch block's configuration to and from controller config values. Config 1 is the
 * offset slot as a byte, config 2 is a bitmask of the outputs' negate facets, and config 3 is
 * unused. Config 2 bits are assigned by walking the component's slots in order and counting only
 * those with PropType 4 or 5. The read and write sides therefore have to meet the outputs in the
 * same order.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSwitchConfig extends BObject  implements IFunctionBlockConfig {
    
	public static final Type TYPE = Sys.loadType(BSwitchConfig.class);

	public Type getType()  { return TYPE; }
    
   
	@Override
	public short getConfig1(BHoneywellComponent sourceComponent) {
		short numberOfConnectedInputs =0;
		try 
		{
			// A missing or non-numeric offset slot is caught below and yields 0; otherwise the
			// value is truncated to a short.
			BStatusNumeric temp = ((BStatusNumeric)sourceComponent.get("offset"));
		
			numberOfConnectedInputs =(short) temp.getValue();
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return numberOfConnectedInputs;
	}
	

	@Override
	public short getConfig2(BHoneywellComponent sourceComponent) {
		// Bit n of the result is the negate flag of the n-th property with PropType 4 or 5.
		// Properties without a PropType facet default to 8 and are skipped.
		short configBits = 0;
		int flipBitsMask = 1;
		try {
			
			Property [] propertyList = sourceComponent.getPropertiesArray();
			for(int index=0;index<propertyList.length;index++) {
				BFacets bf =propertyList[index].getFacets();
				int propType=bf.geti("PropType", 8);

				
				if(propType == 4 || propType == 5) {
					//logic for flipping the bit if the output has a negate property set to 1.
					String negate = (((BString)bf.get("negate")).getString());
					// For example, negate values 0, 1, 0, 1 on OUTPUT0..OUTPUT3 give the mask
					// 0b1010, which is 10.
					int bit = Integer.parseInt(negate);
					if(bit ==1)
						configBits = (short) (configBits | flipBitsMask);
					
					// The mask shifts once for every output, negated or not, so bit positions
					// follow output order rather than the count of negated outputs.
					flipBitsMask=flipBitsMask << 1;
				}
				
				
			}
		}catch (Exception e) {
			// Any failure, such as an output with no negate facet, stops the scan and returns the
			// bits gathered so far.
			e.printStackTrace();
		}
		return configBits;
	}

	@Override
	public void setConfig1(BHoneywellComponent destComponent, byte receivedConfig1Byte) {
		
		
		try {
			
			BStatusNumeric temp = ((BStatusNumeric)destComponent.get("offset"));
				
			// The 0xFF mask reads the byte as unsigned, so byte -56 (0xC8) sets offset 200.
			temp.setValue(receivedConfig1Byte & 0xFF);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setConfig2(BHoneywellComponent destComponent, byte receivedConfig2Byte) {
		int flipBitsMask = 1;
		byte bitToCompare = 0;
		try {
			//get slot list in an array
			Slot[] propertyList = destComponent.getSlotsArray();
		
			for(int index=0;index<propertyList.length;index++) {
				Slot slt = propertyList[index];
				BFacets bf =slt.getFacets();
				int propType=bf.geti("PropType", 8);
				
				//only slots of property type 4 or 5
				if(propType == 4 || propType == 5) {
					// Shifting and masking with 1 extracts bit bitToCompare. For shifts up to 7,
					// sign extension never reaches bit 0, so byte 0x05 writes negate 1, 0, 1 to
					// the first three outputs and 0 to the other five.
					int result= (byte)(receivedConfig2Byte >> bitToCompare) & flipBitsMask;
					bitToCompare++;
					// Only the negate facet changes; the slot's other facets are kept by merging
					// the new value onto the existing set.
					destComponent.setFacets(slt,(BFacets)BFacets.make(bf,BFacets.make("negate", Integer.toString(result))));
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public short getConfig3(BHoneywellComponent sourceComponent) {
		
		return 0;
	}

	@Override
	public void setConfig3(BHoneywellComponent destComponent, byte receivedConfig3Byte) {
		
	}

}

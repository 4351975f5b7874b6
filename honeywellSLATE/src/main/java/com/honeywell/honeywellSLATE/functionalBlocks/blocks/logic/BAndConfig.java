/*
 * Converts an AND block's negate facets to and from packed configuration words. Config 1 holds one
 * bit per input slot of PropType 0, and config 2 holds the OUTPUT slot's negate value. Config 3 is
 * always zero, and writes to it are ignored. Getters parse the negate strings written during the
 * block's property generation, and setters merge a new negate entry into each slot's existing
 * facets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAndConfig extends BObject implements IFunctionBlockConfig
{
	@Override
	public Type getType() { return TYPE; }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BAndConfig.class);

	/**
	 * Walks the block's properties in array order and packs each PropType 0 slot's negate flag
	 * into the next bit, starting at bit 0. For example, with in1 and in3 negated and the rest
	 * not, bits 0 and 2 are set and the result is 0x05. Slots without PropType default to 8 and
	 * are passed over. Any failure, such as a missing negate facet, prints the trace and returns
	 * the bits gathered so far.
	 */
	public short getConfig1(BHoneywellComponent andFBlock){
		short sConfig1 = 0x0;
		int nPropType = -1;
		BFacets slotFacets = null;
		String strNegate = null;
		Property [] fbProperties = null;
		Property oProperty = null;
		int nPropCount = 0;
		int nMask = 1;
		try{
			fbProperties = andFBlock.getPropertiesArray();
			for (nPropCount = 0; nPropCount < fbProperties.length; nPropCount++) {
				oProperty = fbProperties[nPropCount];
				slotFacets = oProperty.getFacets();
				nPropType = slotFacets.geti("PropType",8);

				if ( nPropType == 0 ) {	
					strNegate = ((BString) slotFacets.get("negate")).getString();
					if (Integer.parseInt(strNegate) == 1) 
						sConfig1 = (short)(sConfig1 | nMask);
					// The mask moves on for every input slot, negated or not, so a bit's position
					// follows the input's position, not how many inputs are negated.
					nMask = nMask << 1;

				}

			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return sConfig1;
	}
	/**
	 * Returns the OUTPUT slot's negate string parsed as a number, which is 0 or 1 for facets made
	 * by the block. There is no catch here, so a missing slot or facet throws to the caller.
	 */
	public short getConfig2(BHoneywellComponent andFBlock){
		short sConfig2 = 0x0;
		int nMask = 0;
		String strNegate = null;
		BComponent parentFBCmp = null;
		BFacets outputFacets = null;
		Slot outputSlot = null;
		parentFBCmp = (BComponent)andFBlock;
		outputSlot = parentFBCmp.getSlot("OUTPUT");
		outputFacets = (BFacets)andFBlock.getSlotFacets(outputSlot);
		strNegate = ((BString)outputFacets.get("negate")).getString();	
		sConfig2 = (short)Integer.parseInt(strNegate);
		return sConfig2;

	}
	/**
	 * The third config word is always 0 for this block.
	 */
	public short getConfig3(BHoneywellComponent andFBlock){
		return 0x0;
	}	


	/**
	 * Reverse of getConfig1: the n-th PropType 0 slot met in slot order takes bit n of byConfig1
	 * as its negate text. With byConfig1 = 0x05, the first input gets "1", the second "0" and the
	 * third "1".
	 */
	public  void setConfig1(BHoneywellComponent andFB,byte byConfig1){
		int nPropCount = 0;
		int nPropType = -1;
		Slot slot = null;
		BFacets facets = null;
		BFacets fbPropFacet = null;
		String strPropName = null;
		byte byCurrProp = 0;
		Slot [] arrSlots = null;
		int nMask = 1;
		int nConfig=0;

		try{
			arrSlots = andFB.getSlotsArray();
			for (nPropCount = 0; nPropCount < arrSlots.length; nPropCount++) {
				slot = arrSlots[nPropCount];
				facets = slot.getFacets();
				strPropName = facets.gets("PropType",null);

				if( strPropName != null){
					nPropType = facets.geti("PropType",8);
					if(nPropType!=8){
						if ( nPropType == 0 ) {
							// The post-increment moves to the next bit only when an input slot is
							// written.
							nConfig = (byConfig1 >> byCurrProp++) & nMask;
							fbPropFacet = BFacets.make("negate",Integer.toString(nConfig));
							andFB.setFacets(slot,BFacets.make(facets,fbPropFacet));	
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Stores the whole byte as the OUTPUT negate text, so a value other than 0 or 1 is kept as
	 * given.
	 */
	public void setConfig2(BHoneywellComponent andFB,byte byConfig2){
		BFacets fbPropFacet = null;
		BFacets facets = null;
		Slot outputSlot = null;
		try{
			outputSlot = andFB.getSlot("OUTPUT");
			fbPropFacet = BFacets.make("negate",Integer.toString(byConfig2));
			facets = andFB.getSlotFacets(outputSlot);
			andFB.setFacets(outputSlot,BFacets.make(facets,fbPropFacet));

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Writes to the third config word are ignored.
	 */
	public void setConfig3(BHoneywellComponent andFB,byte byConfig3){}

}

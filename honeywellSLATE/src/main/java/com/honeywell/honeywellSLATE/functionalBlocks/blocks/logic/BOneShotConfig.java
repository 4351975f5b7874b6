/*
 * Maps a one-shot block's negate facets to configuration words. Config 1 is the negate value of
 * input x, and config 2 is that of output Y. Config 3 is always zero, and writes to it are
 * ignored. Each getter parses the stored negate text into a short, and each setter merges a new
 * negate entry into the slot's existing facets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOneShotConfig extends BObject implements IFunctionBlockConfig
{
	@Override
	public Type getType() { return TYPE; }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BOneShotConfig.class);

	/**
	 * Looks up slot x before the try, so only a missing or unparsable negate facet is caught. In
	 * that case the trace is printed and 0 is returned.
	 */
	public short getConfig1(BHoneywellComponent oneShotCmp){
		short sConfig1 = 0x0;
		BComponent parentFBCmp=null;
		BFacets facets = null;
		Slot outputSlot = null;
		String strNegate = null;
		parentFBCmp = (BComponent)oneShotCmp;
		outputSlot = parentFBCmp.getSlot("x");
		facets = (BFacets)oneShotCmp.getSlotFacets(outputSlot);
		try{
			// The stored negate string, "0" by default from block generation, is parsed as a
			// decimal number.
			strNegate = ((BString)facets.get("negate")).toString();		
			sConfig1 = (short)Integer.parseInt(strNegate);
		}catch(Exception e){
			e.printStackTrace();

		}
		return sConfig1;
	}
	/**
	 * Same as getConfig1 but for output Y. The result is 0 both when negate is "0" and when
	 * reading fails.
	 */
	public short getConfig2(BHoneywellComponent oneShotCmp){
		short sConfig2 = 0x0;
		BComponent parentFBCmp = null;
		BFacets outputFacets = null;
		Slot outputSlot = null;
		String strNegate = null;
		parentFBCmp = (BComponent)oneShotCmp;
		outputSlot = parentFBCmp.getSlot("Y");
		outputFacets = (BFacets)oneShotCmp.getSlotFacets(outputSlot);		
		try{
			strNegate = ((BString)outputFacets.get("negate")).toString();	
			sConfig2 = (short)Integer.parseInt(strNegate);
		}catch(Exception e){
			e.printStackTrace();

		}	
		return sConfig2;
	}	
	public short getConfig3(BHoneywellComponent oneShotCmp){
		return 0x0;
	}	
	/**
	 * Writes byConfig1 as decimal text into x's negate facet, replacing the old entry while
	 * keeping the other facets.
	 */
	public void setConfig1(BHoneywellComponent oneShotCmp,byte byConfig1){
		BComponent parentFBCmp = null;
		BFacets facets = null;
		Slot outputSlot = null;
		parentFBCmp = (BComponent)oneShotCmp;
		outputSlot = parentFBCmp.getSlot("x");
		try{
			facets = oneShotCmp.getSlotFacets(outputSlot);
			facets = BFacets.make(facets,BFacets.make("negate",Integer.toString(byConfig1)));
			oneShotCmp.setFacets(outputSlot,facets);
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	/**
	 * Same merge as setConfig1, applied to output Y.
	 */
	public void setConfig2(BHoneywellComponent oneShotCmp,byte byConfig2){
		BComponent fbComp = null;
		BFacets facets = null;
		Slot slot = null;
		fbComp = (BComponent)oneShotCmp;
		slot = fbComp.getSlot("Y");
		try{
			facets = oneShotCmp.getSlotFacets(slot);
			facets = BFacets.make(facets,BFacets.make("negate",Integer.toString(byConfig2)));
			oneShotCmp.setFacets(slot,facets);
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	/**
	 * Config 3 carries nothing for this block.
	 */
	public void setConfig3(BHoneywellComponent oneShotCmp,byte byConfig3){}

}

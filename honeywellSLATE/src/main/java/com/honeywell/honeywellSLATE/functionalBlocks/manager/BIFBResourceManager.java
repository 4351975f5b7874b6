package com.honeywell.honeywellSLATE.functionalBlocks.manager;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BIFBResourceManager is the Interface for blocks that want to get resource memory usage.
 */
public interface BIFBResourceManager 
	extends BInterface
{
	/**
	 * Resolved once when the interface is initialized; implementors return this as their Niagara
	 * type.
	 */
	Type TYPE = Sys.loadType(BIFBResourceManager.class);

	    /**
	     * Calculates and sets the memory usage.
	     *
	     * @param sourceBlock The source block.
	     * @param sourceFunction The source function.
	     * @param targetBlock The target block.
	     * @param modificationType The modification type.
	     * @param searchSrc The search source.	
	     * @param slotHandle The Slot.
	     * @param owiSourceBlock
	     * @param owiSlot
	     *
	     */
	   public abstract int calculateAndSetMemory(BComponent sourceBlock, BComponent sourceFunction, BIMacro targetBlock, BLogicModifiedEnum modificationType, BWidget searchSrc, Slot slotHandle, BComponent owiSourceBlock, Slot owiSlot);
}

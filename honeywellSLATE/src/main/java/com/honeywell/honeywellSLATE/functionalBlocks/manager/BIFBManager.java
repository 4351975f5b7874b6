package com.honeywell.honeywellSLATE.functionalBlocks.manager;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIFBManager is the Interface for functional block manager.
 */
public interface BIFBManager 
	extends BInterface
{
	/**
	 * Resolved once when the interface is initialized; every implementor reports this as its
	 * Niagara type.
	 */
	Type TYPE = Sys.loadType(BIFBManager.class);

	/**
	 * Called when the functional block pFB is started.
	 *
	 * @param pFB
	 * @param pSource
	 */
	public abstract void fbStarted(BIMacro pFB, BValue pSource);

	/**
	 * Called when a functional block is stopped.
	 *
	 * @param pSource
	 */
	public abstract void fbStopped(BValue pSource);

	/**
	 * Checks a possible link add from pFBL's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pFBL
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int checkLinkAddFrom(BComponent pFBL,
			Slot sourceSlot, BComponent pTarget, Slot targetSlot);

	/**
	 * Checks a possible knob add from pProp's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pProp
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int checkKnobAddTo(BComponent pProp, Slot sourceSlot,
			BComponent pTarget, Slot targetSlot);

	/**
	 * Link was added from pFrom's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pFrom
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int linkAddedFrom(BComponent pFrom,	Slot sourceSlot,
			BComponent pTarget, Slot targetSlot);

	/**
	 * Knob was added from pProp's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pProp
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int knobAddedTo(BComponent pProp, Slot sourceSlot,
			BComponent pTarget, Slot targetSlot);

	/**
	 * Link was removed from pProp's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pProp
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int linkRemovedFrom(BComponent pProp, Slot sourceSlot,
			BComponent pTarget, Slot targetSlot);

	/**
	 * Knob was removed from pProp's sourceSlot to pTarget's targetSlot.
	 *
	 * @param pProp
	 * @param sourceSlot
	 * @param pTarget
	 * @param targetSlot
	 */
	public abstract int knobRemovedFrom(BComponent pProp, Slot sourceSlot,
			BComponent pTarget, Slot targetSlot);
}

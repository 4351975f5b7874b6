/*
 * Declares two no-argument lifecycle callbacks and six callbacks that each receive a host
 * component and slot plus a primitive component and slot, using the Niagara javax.baja types. Each
 * of the six returns an int.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;

public interface ISpecialBlock
{

	public void started();

	public void stopped();

	/**
	 * The meaning of the int result is not defined here, so callers and implementers must agree on
	 * how it is read.
	 */
	public int checkLinkAddFrom(BComponent userEvent,Slot hostSlot,BComponent primitive,Slot primitiveSlot);

	public int checkKnobAddTo(BComponent userEvent,Slot hostSlot,BComponent primitive,Slot primitiveSlot);

	public int knobAddedTo(BComponent userEvent, Slot hostSlot, BComponent primitive, Slot primitiveSlot);

	public int linkAddedFrom(BComponent userEvent, Slot hostSlot,BComponent primitive, Slot primitiveSlot);

	public int knobRemovedFrom(BComponent userEvent, Slot hostSlot, BComponent primitive, Slot primitiveSlot);

	public int linkRemovedFrom(BComponent userEvent,Slot hostSlot,BComponent primitive,Slot primitiveSlot);

}

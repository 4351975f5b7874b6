/*
 * A BScheduleEvent whose state lives in the UnOccState property, a BScheduleUnoccEventEnums value,
 * exposed through the generic getState and setState that BScheduleSummary reads.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleUnoccEventEnums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BScheduleUnoccEvent  extends BScheduleEvent
{

  //  Properties
  
	public final static Property UnOccState = newProperty(0,
            BScheduleUnoccEventEnums.make(0xFF), null);
	
	/**
	 * Leaves UnOccState at its default ordinal 0xFF, which BScheduleSummary skips as unconfigured.
	 */
	public BScheduleUnoccEvent()
	{
		super();
	}
	/**
	 * Uses setUnOccState rather than setState, so an Unconfigured state here keeps the given time
	 * instead of resetting it to midnight.
	 */
	public BScheduleUnoccEvent(BTime time, BScheduleUnoccEventEnums UnOccState)
	{
	    super(time);
	    setUnOccState(UnOccState);
	}

	///////////////////////////////////////////////////////////////////
	//  Accessors
	///////////////////////////////////////////////////////////////////
	
	public BScheduleUnoccEventEnums getUnOccState() { return (BScheduleUnoccEventEnums) get(UnOccState); }
	public void setUnOccState(BScheduleUnoccEventEnums val) { set(UnOccState, val, null); }
	
	///////////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////////
	  
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BScheduleUnoccEvent.class);

	/**
	 * Any frozen enum is converted by ordinal, so a state of another enum type maps to the entry
	 * with the same ordinal; Unconfigured also moves the start time to midnight.
	 */
	public void setState(BFrozenEnum state) {
	  if (!(state instanceof BScheduleUnoccEventEnums))
	    state = BScheduleUnoccEventEnums.make(state.getOrdinal());
	  setUnOccState((BScheduleUnoccEventEnums) state);
	  if (state.equals(BScheduleUnoccEventEnums.Unconfigured))
	    setStartTime(BTime.MIDNIGHT);
	}

	public BFrozenEnum getState() {
	  return getUnOccState();
	}
}

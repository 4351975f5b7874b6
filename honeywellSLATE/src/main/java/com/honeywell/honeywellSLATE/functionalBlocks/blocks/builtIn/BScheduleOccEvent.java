/*
 * Occupied-side schedule event: stores its state in the OccState enum property and implements the
 * abstract state accessors through it. The state defaults to ordinal 255. setState turns any enum
 * into this type by ordinal. Setting it to Unconfigured also moves the start time to midnight.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleOccEventEnums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*This represents the Occupied event class
for schedule type and its derived from 
BScheduleEvents abstract class.*/

public class BScheduleOccEvent extends BScheduleEvent
{	
	//////////////////////////////////////////////////////////////////
	// Properties
	//////////////////////////////////////////////////////////////////

	/**
	 * Event type property
	 */
	public static final Property OccState = newProperty(0, BScheduleOccEventEnums.make(255), null);
	public BScheduleOccEventEnums getOccState()
	{
		return (BScheduleOccEventEnums)get(OccState); 
	}
	public void setOccState(BScheduleOccEventEnums v)
	{
		set(OccState, v, null); 
	}

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE; 

	public Type getType()
	{ 
		return TYPE; 
	}
	//Schedule class property
	public void setState(BFrozenEnum newState)
	{
		// An enum of another type is rebuilt from its ordinal, so a state of ordinal 0 from any
		// enum becomes the occupied enum with ordinal 0.
		if (!(newState instanceof BScheduleOccEventEnums))
			newState = BScheduleOccEventEnums.make(newState.getOrdinal());

		setOccState((BScheduleOccEventEnums)newState);

		// Only this path resets the time; setOccState and the two-argument constructor leave the
		// start time unchanged.
		if (newState.equals(BScheduleOccEventEnums.Unconfigured))
		{
			setStartTime(BTime.MIDNIGHT);
		}
	}

	public BFrozenEnum getState()
	{
		return (getOccState());
	}

	static
	{
		TYPE = Sys.loadType(BScheduleOccEvent.class);
	}
	
	/**
	 * Keeps the inherited 12:00:00 start time and the state of ordinal 255.
	 */
	public BScheduleOccEvent(){}

	public BScheduleOccEvent(BTime newStartTime, BScheduleOccEventEnums newEvent)
	{
		super(newStartTime);
		setOccState(newEvent);
	}
}

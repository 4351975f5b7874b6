package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*This Object represents the schedule event.
Two children classes as Occuppied and Unoccuppied class 
implements from this class 
*/

public abstract class BScheduleEvent extends BComponent implements Comparable
{	
	//////////////////////////////////////////////////////////////////
	// Properties
	//////////////////////////////////////////////////////////////////

	/**
	 * Property for start time
	 */
	public static final Property startTime = newProperty(0, BTime.make(12, 00, 00), null);
	public BTime getStartTime()
	{
		return (BTime)get(startTime); 
	}
	public void setStartTime(BTime v)
	{
		set(startTime, v, null); 
	}

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE; 

	public Type getType()
	{ 
		return TYPE; 
	}
	//The Schedule class property
	public abstract void setState(BFrozenEnum newState);
	public abstract BFrozenEnum getState();
	
	static
	{
		TYPE = Sys.loadType(BScheduleEvent.class);
	}
	
	/**
	* Compares events by their start time
	**/
	public final int compareTo(Object o)
	{
		
		// A null argument or a null own start time throws, so every event in a sorted collection
		// needs a start time.
		if (o == null || this.getStartTime() == null)
		{
			throw new NullPointerException("Object and  time cannot be null");
		}
		else
		if (!(o instanceof BScheduleEvent))
		{
			throw new ClassCastException("not an instance of BScheduleEvent");
		}
		final BScheduleEvent schEvent = (BScheduleEvent)o;
	
		// Ordering follows start time only, so two events at the same time compare equal whatever
		// their state.
		return (this.getStartTime().compareTo(schEvent.getStartTime()));
	}	

	public BScheduleEvent(){}

	/**
	 * The single-argument form sets only the time; the state keeps its property default.
	 */
	public BScheduleEvent(BTime newStartTime)
	{
		setStartTime(newStartTime);
	}

}

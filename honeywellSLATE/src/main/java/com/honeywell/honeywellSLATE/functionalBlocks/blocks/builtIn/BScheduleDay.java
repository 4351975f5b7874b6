package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleOccEventEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleUnoccEventEnums;

import javax.baja.gx.BColor;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * This class represents the Day Object with four events and its attributes. Basically this represents a encoded schedule that 
 * would occur during a single day.
 */
public class BScheduleDay extends BComponent {
	/*
	 -----------------------------------------------------------------------------
	 * This class represents the day object
	 * Properties for this object
	 * 1		"Occupied" or "Unoccupied" "Standby "  event state and the time for it
	 * 2		"Occupied" or "Unoccupied" event state and the time for it
	 * 3		"Occupied" or "Unoccupied" "Standby "  event state and the time for it
	 * 4		"Occupied" or "Unoccupied" event state and the time for it
	 ----------------------------------------------------------------------------
	 */
	public static final Property Event1 = newProperty(0, new BScheduleOccEvent(), null);
	
	public BScheduleEvent getEvent1() {
		return (BScheduleEvent)get(Event1); 
	}
	
	public void setEvent1(BScheduleEvent v) {
		set(Event1, v, null); 
	}

	
	public static final Property Event2 = newProperty(0, new BScheduleUnoccEvent(), null);
	
	public BScheduleEvent getEvent2() {
		return (BScheduleEvent)get(Event2); 
	}
	
	public void setEvent2(BScheduleEvent v) { 
		set(Event2, v, null); 
	}
	
	
	public static final Property Event3 = newProperty(0, new BScheduleOccEvent(), null);
	
	public BScheduleEvent getEvent3() {
		return (BScheduleEvent)get(Event3); 
	}
	
	public void setEvent3(BScheduleEvent v) { 
		set(Event3, v, null); 
	}
	
	
	public static final Property Event4 = newProperty(0, new BScheduleUnoccEvent(), null);
	
	public BScheduleEvent getEvent4() {
		return (BScheduleEvent)get(Event4); 
	}
	
	public void setEvent4(BScheduleEvent v) { 
		set(Event4, v, null); 
	}

	
	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////
	
	public static final Type TYPE; 
	
	public Type getType(){ 
		return TYPE; 
	}

	//Unconfigured Event Schedule color
	public static final BColor UNCONFIGUREDCOLOR =  BColor.gray;
	//Standby event Schedule color
	public static final BColor STANDBYCOLOR =  BColor.yellow;
	//Occupied event Schedule color
	public static final BColor OCCUPIEDCOLOR =  BColor.green;
	//UnOccupied event Schedule color
	public static final BColor UNOCCUPIEDCOLOR =  BColor.white;
	//Day with all events in their default state
	public static final BScheduleDay UNCONFIGUREDSCHEDULE;
	
	static
	{
		TYPE = Sys.loadType(BScheduleDay.class);
		// Built after TYPE is loaded, so the default day exists only once the type is registered.
		UNCONFIGUREDSCHEDULE = new BScheduleDay();
	}
	/**
	 * Returns the color of a event
	 * type depending on its state
	 */
	public static BColor getStateColor(int eventType)
	{
		// Maps a state ordinal to its display color; 255 is the unconfigured ordinal used as the
		// occupied default, and any unlisted ordinal gives null.
		switch(eventType)
		{
		case 255:
			return UNCONFIGUREDCOLOR;
		case 0:
			return OCCUPIEDCOLOR;
		case 1:
			return UNOCCUPIEDCOLOR;
		case 3:
			return STANDBYCOLOR;
		default:
			return null;		
		}
	}
	
	public static final int EVENTLENGTH = 2;	
	private static final int OCCEVENTMODULO = 2;
	
	/**
	 * Sets the start time and state of the event at the given index
	 */
	public void setEvent(int index, BTime newTime, int eventStateOrdinal)
	{
		BFrozenEnum event = null;
		
		// Only indices 0 to 3 exist; getEvent returns null for anything else, so the range is
		// checked here before any lookup.
		if(index < 0 || index > 3)
			throw new IllegalArgumentException("a schedule has only four events");

		// Even indices (0 and 2) hold occupied events and odd indices (1 and 3) hold unoccupied
		// events, matching the property defaults of Event1 to Event4.
		if (isOccEventIndex(index))
		{
			// The ordinal must belong to the enum range of the event kind at this index; an
			// ordinal valid only for the other kind is rejected here rather than passed to make.
			if (!BScheduleOccEventEnums.Occupied.getRange().isOrdinal(eventStateOrdinal))
				throw new IllegalArgumentException("State not of the respective event");
		event = BScheduleOccEventEnums.make(eventStateOrdinal);
		}
		else
		{
			if (!BScheduleUnoccEventEnums.Unconfigured.getRange().isOrdinal(eventStateOrdinal))
				throw new IllegalArgumentException("State not of the respective event");
			event = BScheduleUnoccEventEnums.make(eventStateOrdinal);
		}
		
		// The time is set before the state because an occupied event's setState may overwrite the
		// start time with midnight when the state is unconfigured.
		getEvent(index).setStartTime(newTime);
		getEvent(index).setState(event);
	}
	
	/**
	 * Copies the time and state of all events from the given day
	 * @param source day whose events are copied
	 */
	public void setSchedule(BScheduleDay source)
	{	
		// EVENTLENGTH * OCCEVENTMODULO is 2 * 2 = 4, one pass per event slot.
		for (int i = 0 ; i < (EVENTLENGTH * OCCEVENTMODULO); i++)
		{
			BTime currTime = source.getEvent(i).getStartTime();

			// A fresh BTime is built from the source's fields; a null time is passed on unchanged.
			if (currTime != null)
				currTime = BTime.make(currTime.getHour(), currTime.getMinute(), 
						currTime.getSecond(), currTime.getMillisecond());
				
			// Going through setEvent means each copied state is checked against the slot kind, so
			// a source whose slot holds the wrong kind throws.
			setEvent(i, 
						currTime,
						source.getEvent(i).getState().getOrdinal());
		}
	}
	
	private final boolean isOccEventIndex(int eventIndex)
	{
		boolean isEvent = false;
		if (eventIndex % OCCEVENTMODULO == 0)
			isEvent = true;

		return (isEvent);
	}

	/**
	 * Returns null for an index outside 0 to 3.
	 */
	public BScheduleEvent getEvent (int index) {
		BScheduleEvent event = null;

		switch (index) {
		case 0 :
			event = getEvent1();
			break;
		case 1 :
			event = getEvent2();
			break;
		case 2 :
			event = getEvent3();
			break;
		case 3 :
			event = getEvent4();
			break;				
		}
		
		return (event);
	}
}

/*
 * Holds a weekly occupancy schedule block: one day schedule per weekday, a holiday schedule, a
 * list of holidays, and three numeric output slots for the current state, the next state and
 * TUNCOS. On a start while the block ID is still -1, started creates the output slots and fills
 * each day with default events. createScheduleProperties sets the block ID to 255, so the -1 test
 * no longer matches after that. getScheduleName and getScheduleProperty map the same index, 0 for
 * Sunday through 7 for Holiday, to a slot name and to its day schedule.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleOccEventEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleUnoccEventEnums;

import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BSchedule extends BHoneywellComponent
{
	public static final Property Sunday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Monday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Tuesday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Wednesday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Thursday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Friday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Saturday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property Holiday  =  newProperty( 0, new BScheduleDay()  , null);
	public static final Property ListOfHolidays  =  newProperty( 0, new BHolidayArray()  , null);
	public static final Type TYPE;
	public static final String DEFAULT_VALUE = "0.0";

	public BScheduleDay getSunday() { return (BScheduleDay)get(Sunday); }
	public void setSunday(BScheduleDay v) { set(Sunday, v, null); }
	public BScheduleDay getMonday() { return (BScheduleDay)get(Monday); }
	public void setMonday(BScheduleDay v) { set(Monday, v, null); }
	public BScheduleDay getTuesday() { return (BScheduleDay)get(Tuesday); }
	public void setTuesday(BScheduleDay v) { set(Tuesday, v, null); }
	public BScheduleDay getWednesday() { return (BScheduleDay)get(Wednesday); }
	public void setWednesday(BScheduleDay v) { set(Wednesday, v, null); }
	public BScheduleDay getThursday() { return (BScheduleDay)get(Thursday); }
	public void setThursday(BScheduleDay v) { set(Thursday, v, null); }
	public BScheduleDay getFriday() { return (BScheduleDay)get(Friday); }
	public void setFriday(BScheduleDay v) { set(Friday, v, null); }
	public BScheduleDay getSaturday() { return (BScheduleDay)get(Saturday); }
	public void setSaturday(BScheduleDay v) { set(Saturday, v, null); }
	public BScheduleDay getHoliday() { return (BScheduleDay)get(Holiday); }
	public void setHoliday(BScheduleDay v) { set(Holiday, v, null); }
	public BHolidayArray getListOfHolidays() { return (BHolidayArray)get(ListOfHolidays); }
	public void setListOfHolidays(BHolidayArray v) { set(ListOfHolidays, v, null); }
	
	public Type getType() { return TYPE; }
	
	static
	{
		TYPE = Sys.loadType(BSchedule.class);
	}

	@Override
	public void started() 
	{
		// If this is first time the block is being placed in the network create a set of digital propeties.
		if (-1 == getNBlockID()) 
		{
			// Also sets the block ID to 255, replacing the -1 tested above.
			createScheduleProperties();

			getSlotsArray();

			// Set the default events for each day.
			for (int propertyIndex = 0; propertyIndex < 8; propertyIndex++) 
			{
				// Indexes 0 to 7 cover the seven days and Holiday; index 8, ListOfHolidays, is
				// left out because getScheduleProperty returns null for it.
				BScheduleDay daySchedule = getScheduleProperty(propertyIndex);
				String scheduleName = getScheduleName(propertyIndex);
				// Sunday, Saturday and Holiday start with no configured events, while the weekdays
				// get Occupied at 08:00 and Unoccupied at 22:00. Events 3 and 4 are left
				// unconfigured at midnight for every day.
				if(scheduleName.equalsIgnoreCase("Sunday")||scheduleName.equalsIgnoreCase("Saturday")||scheduleName.equalsIgnoreCase("Holiday"))
				{
					daySchedule.getEvent1().setState(BScheduleOccEventEnums.Unconfigured);
					daySchedule.getEvent1().setStartTime(BTime.MIDNIGHT);
					daySchedule.getEvent2().setState(BScheduleUnoccEventEnums.Unconfigured);
					daySchedule.getEvent2().setStartTime(BTime.MIDNIGHT);
				}
				else{
					daySchedule.getEvent1().setState(BScheduleOccEventEnums.Occupied);
					daySchedule.getEvent1().setStartTime(BTime.make(8,0,0));
					daySchedule.getEvent2().setState(BScheduleUnoccEventEnums.Unoccupied);
					daySchedule.getEvent2().setStartTime(BTime.make(22,0,0));
				}
				daySchedule.getEvent3().setState(BScheduleOccEventEnums.Unconfigured);
				daySchedule.getEvent3().setStartTime(BTime.MIDNIGHT);
				daySchedule.getEvent4().setState(BScheduleUnoccEventEnums.Unconfigured);
				daySchedule.getEvent4().setStartTime(BTime.MIDNIGHT);

				set(scheduleName, daySchedule);
			}
		}
		
		// Runs on every start, whether or not the defaults were written.
		super.started();
	}

	@Override
	public void createProperties() {

		// Slots are added only when absent, so repeated calls leave existing output slots and
		// their values alone.
		createScheduleProperties();
	}

	@Override
	public BIcon getIcon()
	{
		return BIcon.make("module://"+BSchedule.TYPE.getModule().getModuleName()+"/icons/scheduler.png");
	}

	public BSchedule(boolean freshCreate)
	{
		// Only this constructor adds the freshComp child, and it skips the add when a slot of that
		// name already exists; the no-argument constructor adds nothing.
		if(freshCreate)
		{
			if(get("freshComp") == null)
				add("freshComp",new BComponent());
		}
	}

	public BSchedule()
	{

	}


	public String getScheduleName(int propertyIndex)
	{
		// Indexes outside 0 to 8 return this placeholder rather than throwing.
		String propertyName = "NoScheduleName";
		switch (propertyIndex) 
		{
		case 0: {
			propertyName = "Sunday";
			break;
		}
		case 1: {
			propertyName = "Monday";
			break;
		}
		case 2: {
			propertyName = "Tuesday";
			break;
		}
		case 3: {
			propertyName = "Wednesday";
			break;
		}
		case 4: {
			propertyName = "Thursday";
			break;
		}
		case 5: {
			propertyName = "Friday";
			break;
		}
		case 6: {
			propertyName = "Saturday";
			break;
		}
		case 7: {
			propertyName = "Holiday";
			break;
		}
		case 8: {
			propertyName = "ListOfHolidays";
			break;
		}
		}
		return propertyName;
	}

	//Returns the day schedule for the given index
	public BScheduleDay getScheduleProperty(int propertyIndex)
	{
		// Stays null for index 8 and for any index outside 0 to 7, so callers wanting a day
		// schedule must pass 0 to 7.
		BScheduleDay property = null;
		switch (propertyIndex) 
		{
		case 0: {
			property = getSunday();
			break;
		}
		case 1: {
			property = getMonday();
			break;
		}
		case 2: {
			property = getTuesday();
			break;
		}
		case 3: {
			property = getWednesday();
			break;
		}
		case 4: {
			property = getThursday();
			break;
		}
		case 5: {
			property = getFriday();
			break;
		}
		case 6: {
			property = getSaturday();
			break;
		}
		case 7: {
			property = getHoliday();
			break;
		}
		}
		return property;
	}

	public void createScheduleProperties() 
	{	
		// Builds three numeric slots with IDs 1 to 3: CURRENT_STATE and NEXT_STATE use PropType 5
		// with an enum range, and TUNCOS uses PropType 4 with a 0 to 11520 range in minutes.
		int numberOfDigitalProperties = 3;
		BStatusNumeric statusNumeric = null;
		BStatus status = BStatus.nullStatus;
		float blockVersion = 1.0f;
		String minValStr = "-2147483648";
		String maxValStr = "2147483647";
		int nBlockID = 255;
		//Block version set to 1.0f as default .
		setFBlockVersion(blockVersion);
		setNBlockID(nBlockID);
		String pName = null;
		int propTypeWr = 5;
		int iPrecision = 6;
		int iValWr = 0;

		for (int i = 1; i <= numberOfDigitalProperties; i++) 
		{
			// Each slot's facets start with its ID equal to the loop counter and are extended step
			// by step below.
			BFacets slotFacets = BFacets.make("ID", i);
			switch (i) 
			{
			case 1: 
			{
				pName = "CURRENT_STATE";
				propTypeWr = 5;
				break;
			}
			case 2: 
			{
				pName = "NEXT_STATE";
				propTypeWr = 5;
				break;
			}
			case 3: 
			{
				pName = "TUNCOS";
				propTypeWr = 4;
				break;
			}
			}
			slotFacets = BFacets.make(slotFacets, BFacets.make ("PropType", propTypeWr));
			// Only PropType 4 gets numeric limits; the state slots get the text NA as their
			// minimum.
			if (4 == propTypeWr) 
			{
				slotFacets = BFacets.make ( slotFacets, BFacets.make ( "min", BDouble.make (0f)));
				slotFacets = BFacets.make ( slotFacets, BFacets.make ( "max", BDouble.make (11520f)));
			}
			else
			{
				slotFacets = BFacets.make ( slotFacets, BFacets.make ( "min", "NA"));
			}
			slotFacets = BFacets.make(slotFacets, BFacets.make("precision", BInteger.make(iPrecision)));
			if (i == 1 || i == 2) 
			{
				// The enum tags are not contiguous: OCCUPIED 0, UNOCCUPIED 1, BYPASS 2, STANDBY 3
				// and UNCONFIGURED 255.
				String[] enumLabels = new String[5];
				int[] iEnumTags = new int[5];
				for (int cnt = 0; cnt < enumLabels.length; cnt++) 
				{
					if (cnt == 0) 
					{
						enumLabels[cnt] = "OCCUPIED";
						iEnumTags[cnt] = Integer.parseInt("0");
					}
					else if (cnt == 1) 
					{
						enumLabels[cnt] = "UNOCCUPIED";
						iEnumTags[cnt] = Integer.parseInt("1");
					}
					else if (cnt == 2) 
					{
						enumLabels[cnt] = "BYPASS";
						iEnumTags[cnt] = Integer.parseInt("2");
					}
					else if (cnt == 3) 
					{
						enumLabels[cnt] = "STANDBY";
						iEnumTags[cnt] = Integer.parseInt("3");
						
					}
					else if (cnt == 4) 
					{
						enumLabels[cnt] = "UNCONFIGURED";
						iEnumTags[cnt] = Integer.parseInt("255");
					}
				}
				BEnumRange bDRange = BEnumRange.make(iEnumTags, enumLabels);
				slotFacets = BFacets.make(slotFacets, BFacets.makeEnum(bDRange));
			}
			if(i==3){
				slotFacets = BFacets.make(slotFacets,BFacets.make("unit",BUnit.make("min",BDimension.DEFAULT)));  
			}
			try
			{
					// Create the property only if already not present.
				if (get(SlotPath.escape(pName)) == null) 
				{
					// Each new slot starts at 0 with a null status.
					statusNumeric = new BStatusNumeric((double)iValWr, status);
					add(pName, statusNumeric, 9, slotFacets, null);
				}
			} 
			catch (Exception e)
			{
				// A failure on one slot is printed and the loop goes on to the next slot.
				e.printStackTrace();
			}
		}
		
	}


}

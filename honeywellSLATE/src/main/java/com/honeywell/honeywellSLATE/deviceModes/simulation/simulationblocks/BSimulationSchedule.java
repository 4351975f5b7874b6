/*
 * Simulates a schedule block for one moment in time. executeSchedule turns the given time into
 * minutes since midnight, runs a backward search for the state now in effect and then a forward
 * search for the next state, and writes CURRENT_STATE, NEXT_STATE and TUNCOS onto the component.
 * Each search runs through TODSearchEvent, which walks day offsets. For each day it asks
 * SearchHolSched whether the day lies in a configured holiday, then lets FindTODEvent scan that
 * day's events. Results pass back through the shared BSimulationStruct fields and the static
 * dayindx and searchSt, so these methods depend on being called in this order.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHoliday;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDay;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleEvent;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BMonth;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * This class to simulate the Schedule block
 * 
 */
public class BSimulationSchedule extends BComponent
{

	// @formatter:off

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationSchedule.class);
	// @formatter:on

	public void executeSchedule(BComponent component, BSimulationStruct struct, BAbsTime NviTime)
	{
		BUtilityClass.LOG.trace("********Execute Schedule invoked*******");
		// nYear, nHour and nMinute start at 0 so that nTimeOfDay can still be computed when
		// NviTime is null; the other parts are only read inside the branch.
		int nYear = 0, nMonth, nDay, nHour = 0, nMinute = 0, nSeconds, nTimeOfDay;
		if (NviTime != null)
		{
			nYear = NviTime.getYear();
			// BMonth ordinals start at 0, so adding 1 gives a month number from 1 to 12;
			// SearchHolSched compares holiday months against this same numbering.
			nMonth = NviTime.getMonth().getOrdinal() + 1;
			nDay = NviTime.getDay();
			nHour = NviTime.getHour();
			nMinute = NviTime.getMinute();
			nSeconds = NviTime.getSecond();
			BUtilityClass.LOG.trace("The year is" + nYear);
			BUtilityClass.LOG.trace("The Month is" + nMonth);
			BUtilityClass.LOG.trace("The Day is" + nDay);
			BUtilityClass.LOG.trace("The Hours is" + nHour);
			BUtilityClass.LOG.trace("The Minutes is" + nMinute);
			BUtilityClass.LOG.trace("The Seconds is" + nSeconds);
		}
		else
			BUtilityClass.LOG.trace("NviTime not Found");
		// Minutes since midnight, so 13:45 gives 13*60+45 = 825.
		nTimeOfDay = (nHour * 60) + nMinute;
		BUtilityClass.LOG.trace("The value of nTimeOfDay is:" + nTimeOfDay);
		// Since nTimeOfDay never exceeds 1439, this branch is reached only when NviTime is
		// missing.
		if (nTimeOfDay == 65535 || NviTime == null)
		{
			// With no time, the current state is 0, the next state is 255 (none), and TUNCOS is
			// 11520, which is 8 * 1440 minutes, the same cap applied below.
			scheduleCurrentState.setValue(0);
			scheduleNextState.setValue(255);
			scheduleTuncos.setValue(11520);
			holidayFlag = false;
		}
		else
		{
			BAbsTime time = BAbsTime.make(NviTime.getMillis());
			// The evaluation is skipped when the new time is exactly 60000 ms (one minute) before
			// the saved time; otherwise the saved time is replaced by this one.
			if (time.getMillis() == (struct.savedTime.getMillis() - 60000L))
				return;
			struct.savedTime = BAbsTime.make(time.getMillis());
			holidayFlag = false;
			// The backward search must run and be stored first, because the forward branch of
			// FindTODEvent skips events whose state equals scheduleCurrentState.
			TODSearchEvent(component, -1, struct, NviTime);
			scheduleCurrentState.setValue(struct.Schedule_FoundEvent_state);
			// Besides the next state, a successful forward search also sets scheduleTuncos inside
			// TODSearchEvent.
			TODSearchEvent(component, 1, struct, NviTime);
			scheduleNextState.setValue(struct.Schedule_FoundEvent_state);
		}

		// A backward search that found nothing leaves 0xff, which is reported as state 0.
		if (scheduleCurrentState.getValue() == 0xff)
			scheduleCurrentState.setValue(0);
		// Only next states 0, 1 and 3 pass; any other value becomes 255, and TUNCOS is forced to
		// its cap.
		if (scheduleNextState.getValue() == 2 || scheduleNextState.getValue() > 3)
		{
			scheduleNextState.setValue(0xff);
			scheduleTuncos.setValue(11520);
		}
		if (scheduleTuncos.getValue() > 11520)
			scheduleTuncos.setValue(11520);

		component.set("CURRENT_STATE", scheduleCurrentState);
		component.set("NEXT_STATE", scheduleNextState);
		component.set("TUNCOS", scheduleTuncos);
	}

	/**
	 * Tries offsets 0 through NUMBER_OF_DAYS_IN_WEEK inclusive, which is today plus seven days,
	 * stepping forward or backward by direction. It stops at the first day on which FindTODEvent
	 * reports a state other than 0xff.
	 */
	void TODSearchEvent(BComponent component, int direction, BSimulationStruct struct, BAbsTime NviTime)
	{
		double DayDOW = 0;
		int nTimeOfDay;
		nTimeOfDay = (NviTime.getHour() * 60) + NviTime.getMinute();
		BUtilityClass.LOG.trace("********TODSearchEvent is Invoked*******");
		for (dayindx = 0; dayindx <= NUMBER_OF_DAYS_IN_WEEK; dayindx++)
		{
			DayDOW = SearchHolSched(component, struct, (NviTime.getDay() + (dayindx * direction)), direction, NviTime);
			BUtilityClass.LOG.trace("The DOW in TODSearch Event is:" + DayDOW);

			// A result of 255 means no holiday matched. The weekday then comes from the calendar,
			// shifted by the offset and wrapped. For example, weekday ordinal 1 searched backward
			// by 3 gives (1-3)%7 = -2, and adding 7 gives 5.
			if (DayDOW == 255)
			{
				int dayOfWeek = BAbsTime.getWeekday(NviTime.getYear(), BMonth.make((NviTime.getMonth().getOrdinal())), NviTime.getDay()).getOrdinal();
				DayDOW = (dayOfWeek + (dayindx * direction)) % 7;
				if (DayDOW < 0)
					DayDOW = DayDOW + NUMBER_OF_DAYS_IN_WEEK;
			}
			BUtilityClass.LOG.trace("The Value of DayDOW after Modification is:" + DayDOW);

			// The calendar path only yields 0..6, so 7 here comes from a holiday match on today.
			if (dayindx == 0 && DayDOW == NUMBER_OF_DAYS_IN_WEEK)
				holidayFlag = true;

			// Today is searched from the current minute. Later days start from minute 0 going
			// forward or minute 1439 going backward, so their whole day is covered.
			if (dayindx == 0)
				searchSt = nTimeOfDay;
			else
			{
				if (direction == 1)
					searchSt = 0;
				else
					searchSt = 1439;
			}

			FindTODEvent(component, struct, DayDOW, direction);
			BUtilityClass.LOG.trace("After FindTODEvent the value of FoundEvent state is:" + struct.Schedule_FoundEvent_state);
			if (struct.Schedule_FoundEvent_state != 0xff)
				break;
		}

		// TUNCOS is set only by the forward search. For a later day it is the minutes left today,
		// plus the full days in between, plus the event's minute. For example, at 22:00 (1320)
		// with an event at 06:00 the next day: (1440-1320)+0+360 = 480.
		if (struct.Schedule_FoundEvent_state != 0xff)
			if (direction == 1)
			{
				if (dayindx == 0)
					scheduleTuncos.setValue(struct.Schedule_FoundEvent_time);
				else
					scheduleTuncos.setValue(((1440 - nTimeOfDay) + (1440 * (dayindx - 1))) + struct.Schedule_FoundEvent_time);
			}
	}

	/**
	 * Returns 7 when the day value falls within a configured holiday of the current month, and 255
	 * when none matches or when the holiday list is null.
	 */
	int SearchHolSched(BComponent component, BSimulationStruct struct, double dayindx, int direction, BAbsTime NviTime)
	{
		int nResult = 0xff, Found = 0xff;
		BUtilityClass.LOG.trace("*******Search HolidaySchedule is Invoked");
		BHoliday[] selectedHolidayArray = BHoliday.getConfiguredHolidays((BSchedule)component);
		BUtilityClass.LOG.trace("The list of Holidays are:");
		if (selectedHolidayArray != null)
		{
			for (int index = 0; index < selectedHolidayArray.length; index++)
			{
				BUtilityClass.LOG.trace("The Holiday start day is:" + selectedHolidayArray[index].getDay().getOrdinal());
				BUtilityClass.LOG.trace("The Holiday start Month is:" + selectedHolidayArray[index].getMonth().getOrdinal());
				BUtilityClass.LOG.trace("The Holiday Duration is:" + selectedHolidayArray[index].getDuration());
			}
		}

		if (selectedHolidayArray != null)
		{
			for (int index = 0; index < selectedHolidayArray.length; index++)
			{
				// Entries with a zero month ordinal, zero day ordinal or zero duration are
				// skipped. The month ordinal is treated as a 1-based month here.
				if (selectedHolidayArray[index].getMonth().getOrdinal() != 0 && selectedHolidayArray[index].getDay().getOrdinal() != 0 && selectedHolidayArray[index].getDuration() != 0)
				{

					struct.Schedule_Date_H_month = selectedHolidayArray[index].getMonth().getOrdinal();
					struct.Schedule_Date_H_day = selectedHolidayArray[index].getDay().getOrdinal();

					struct.Schedule_Date_H_year = NviTime.getYear();

					// The holiday year is picked relative to the search direction. Going backward,
					// a holiday month later than now means last year. Going forward, a January
					// holiday seen in December means next year, and a holiday month three or more
					// months ahead means last year.
					if ((direction == -1) && (struct.Schedule_Date_H_month > (NviTime.getMonth().getOrdinal() + 1)))
						struct.Schedule_Date_H_year--;
					else if (direction == 1)
					{
						if (struct.Schedule_Date_H_month == 1 && (NviTime.getMonth().getOrdinal() + 1) == 12)
							struct.Schedule_Date_H_year++;
						else if (struct.Schedule_Date_H_month >= NviTime.getMonth().getOrdinal() + 4)
							struct.Schedule_Date_H_year--;
					}
					// Only a nonzero decoded day passes the check; the range test uses the decoded
					// day within the holiday month.
					struct.Schedule_Date_H_day = DecodeDayNumber((int)struct.Schedule_Date_H_year, (int)struct.Schedule_Date_H_month, (int)struct.Schedule_Date_H_day);

					if (struct.Schedule_Date_H_day != 0)
					{
						double holiday_start_day = struct.Schedule_Date_H_day;
						// Only holidays in the current month count. The covered range is start
						// through start+duration-1, so a start of 24 with a duration of 3 covers
						// days 24 to 26.
						if (holiday_start_day != 65535 && struct.Schedule_Date_H_month == NviTime.getMonth().getOrdinal() + 1)
						{
							double holiday_end_day = (holiday_start_day + selectedHolidayArray[index].getDuration()) - 1;
							if (dayindx >= holiday_start_day && dayindx <= holiday_end_day)
							{
								Found = 7; // Seven marks a holiday
								break;
							}
						}
					}

				}
			}
			return Found;
		}
		else
		{
			BUtilityClass.LOG.trace("Exception in SearchHolidaySchedule");
			return nResult;
		}
	}

	/**
	 * Gathers Event1..Event4 from the day schedule at index DOW, where 7 is the holiday value. It
	 * then compares each event's start minute with searchSt and leaves the chosen state and
	 * distance in the struct.
	 */
	void FindTODEvent(BComponent component, BSimulationStruct struct, double DOW, int direction)
	{
		int eTime = 0;
		BUtilityClass.LOG.trace("********The FindTODEvent is Invoked*******");
		BScheduleEvent[] e;
		Array listOfEvents = new Array(BScheduleEvent.class);
		for (int listIndex = 1; listIndex <= 4; listIndex++)
		{
			BScheduleDay day = ((BSchedule)component).getScheduleProperty((int)DOW);
			if (day.get("Event" + listIndex) != null)
				listOfEvents.add((BScheduleEvent)day.get("Event" + listIndex));
		}
		e = null;
		if (listOfEvents != null)
			e = (BScheduleEvent[])listOfEvents.trim();

		// 0xff means no event found, and 1440 is one past the last minute, so any real distance
		// beats it.
		struct.Schedule_FoundEvent_state = 0xff;
		struct.Schedule_FoundEvent_time = 1440;
		if (e != null)
		{
			BScheduleEvent temp_eventObj;
			BScheduleDay day = ((BSchedule)component).getScheduleProperty((int)DOW);
			for (int index = 0; index < e.length; index++)
			{
				temp_eventObj = day.getEvent(index);
				eTime = (temp_eventObj.getStartTime().getHour() * 60) + temp_eventObj.getStartTime().getMinute();
				BUtilityClass.LOG.trace("The eTime value is:" + eTime);
				// Positive values mean the event lies before the search start.
				int difference = (int)searchSt - eTime;
				BUtilityClass.LOG.trace("The difference is" + difference);
				BUtilityClass.LOG.trace("The found event time is:" + struct.Schedule_FoundEvent_time);
				// Going backward, the nearest event at or before the start wins. With searchSt 600
				// and events at 480 and 540, the differences are 120 and 60, so 540 is kept.
				if ((direction == -1))
				{
					if (e[index].getState().getOrdinal() != 255 && eTime < 1440 && difference >= 0 && difference < (int)struct.Schedule_FoundEvent_time)
					{
						struct.Schedule_FoundEvent_state = day.getEvent(index).getState().getOrdinal();
						struct.Schedule_FoundEvent_time = difference;
					}
				}
				else if (e[index].getState().getOrdinal() != 255 && eTime < 1440 && (e[index].getState().getOrdinal() != scheduleCurrentState.getValue()))
				{
					// The difference is negated to count minutes after the start. On the current
					// day, only an event strictly after the start and nearer than the one kept is
					// taken, so an event at the current minute is ignored.
					difference = -difference;
					if ((difference < (int)struct.Schedule_FoundEvent_time) && (dayindx == 0 && (difference > 0) || (dayindx != 0 && (difference >= 0))))
					{
						struct.Schedule_FoundEvent_state = day.getEvent(index).getState().getOrdinal();
						struct.Schedule_FoundEvent_time = difference;
					}
				}
			}
		}
		else
		{
			BUtilityClass.LOG.trace("Error in FindTODEvent");
			return;
		}
	}

	/**
	 * For example, one = 0x12 and two = 0x34 give 0x1234.
	 */
	public int MakeSINT16(int one, int two)
	{
		// Combine two bytes into an integer, the first one being the high byte
		return ((one << 8) | two);
	}

	/**
	 * Turns a day code into a day of the month, returning 0 when the code does not resolve. Codes
	 * up to the month length are returned as is, and 32 means the last day. For codes 33..67,
	 * (Day-33)%7 is the weekday ordinal and (Day-33)/7 is the week index. For example, 40 in a
	 * month starting on weekday ordinal 3 gives (0-3+7)%7+1+7 = 12. Other codes give 0.
	 */
	double DecodeDayNumber(int Year, int Month, int Day)
	{
		int MonthLength = 0;
		MonthLength = BAbsTime.getDaysInMonth(Year, BMonth.make(Month - 1));
		int nReturn = 0;
		if (MonthLength != 0)
		{
			if (Day <= MonthLength)
				nReturn = Day;
			else if (Day >= 32)
				if (Day == 32)
					nReturn = MonthLength;
				else if (Day <= 67)
				{ // 33..67: nth weekday of the month
					int first_day_of_week = BAbsTime.getWeekday(Year, BMonth.make(Month - 1), 1).getOrdinal();
					int kase3B_offset = (Day - 33) % 7;
					int _nth = (Day - 33) / 7;
					nReturn = (kase3B_offset - first_day_of_week + 7) % 7 + 1 + _nth * 7;
					if (nReturn > MonthLength)
						nReturn = 0;
				}
				else if (Day <= 74)
				{ // 68..74: weekday within the last seven days of the month
					int last_day_of_month = BAbsTime.getWeekday(Year, BMonth.make(Month - 1), MonthLength - 6).getOrdinal();
					// For example, code 74 in a 31-day month whose day 25 has weekday ordinal 2
					// gives ((0-2)+7)%7 + 25 = 30.
					nReturn = (((Day - 74 - last_day_of_month) + 7) % 7) + (MonthLength - 6);
				}
		}
		BUtilityClass.LOG.trace("The Decoded Day is:" + nReturn);
		return nReturn;
	}

	public BSimulationSchedule()
	{
		initFields();
	}

	private final void initFields()
	{
		objLocalComponent = new BComponent();

		scheduleCurrentState = new BStatusNumeric();
		scheduleNextState = new BStatusNumeric();
		scheduleTuncos = new BStatusNumeric();
	}

	private static final int NUMBER_OF_DAYS_IN_WEEK = 7;
	BComponent objLocalComponent;
	boolean holidayFlag;
	BStatusNumeric scheduleCurrentState;
	BStatusNumeric scheduleNextState;
	BStatusNumeric scheduleTuncos;
	/**
	 * These are static, so every instance shares them. TODSearchEvent writes them and FindTODEvent
	 * reads them during the same search.
	 */
	static double dayindx;
	static double searchSt;
}

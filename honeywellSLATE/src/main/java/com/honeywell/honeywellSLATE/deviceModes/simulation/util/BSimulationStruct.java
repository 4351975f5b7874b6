/*
 * Holds a set of public, mutable numeric fields, a boolean flag and a time value that other code
 * reads and writes directly, with no accessors or checks. The constructor resets every field
 * through initFields, and the static block registers the class's Type with Sys so that getType can
 * return it.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.util;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationStruct extends BObject {

	public static final Type TYPE;

	public double TempSpCalc_occHeatSetPt;
	public double TempSpCalc_occCoolSetPt;
	public double TempSpCalc_standbyHeatSetPt;
	public double TempSpCalc_standbyCoolSetPt;
	public double TempSpCalc_unoccHeatSetPt;
	public double TempSpCalc_unoccCoolSetPt;
	public boolean doInit;
	public double Schedule_Date_H_month;
	public double Schedule_Date_H_day;
	public double Schedule_Date_H_year;
	public double Schedule_FoundEvent_state;
	public double Schedule_FoundEvent_time;
	public double ScheduleEvent_TimeHigh;
	public double ScheduleEvent_TimeLow;
	public double ScheduleEvent_State;
	public BAbsTime savedTime;

	/**
	 * <p>
	 * This is the method to get the type.
	 */
	public Type getType() {
		return TYPE;
	}

	// Generated
	private final void initFields() {
		TempSpCalc_occHeatSetPt = 0.0;
		TempSpCalc_occCoolSetPt = 0.0;
		TempSpCalc_standbyHeatSetPt = 0.0;
		TempSpCalc_standbyCoolSetPt = 0.0;
		TempSpCalc_unoccHeatSetPt = 0.0;
		TempSpCalc_unoccCoolSetPt = 0.0;
		// doInit is the only field that does not start at zero; it starts true.
		doInit = true;
		Schedule_Date_H_month = 0.0;
		Schedule_Date_H_day = 0.0;
		Schedule_Date_H_year = 0.0;
		Schedule_FoundEvent_state = 0.0;
		Schedule_FoundEvent_time = 0.0;
		ScheduleEvent_TimeHigh = 0.0;
		ScheduleEvent_TimeLow = 0.0;
		ScheduleEvent_State = 0.0;
		// savedTime starts as a time of 0 ms rather than null, so reads made before any assignment
		// still get an object.
		savedTime = BAbsTime.make(0L);
	}

	// Generated
	public BSimulationStruct() {
		initFields();
	}

	// Generated
	static {
		// TYPE is assigned once, when the class loads, and getType returns this shared value for
		// every instance.
		TYPE = Sys.loadType(BSimulationStruct.class);
	}

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

public interface IScheduleConstants{

	//Decompilation Constants

	public static final int SCHEDULE_PARAM_PVID = (64 * 1024) -2 ;
	public static final int SCHEDULE_PARAM_LIMIT = 255;
	public static final int SCHEDULE_PARAM_NUMBER = 254;
	/**
	 * Day codes run from SUNDAY 0 to SATURDAY 6, then HOLIDAY 7, with the grouped codes
	 * MONDAY_FRIDAY 8 and SATURDAY_SUNDAY 9 numbered after every single day.
	 */
	public static final int MONDAY_FRIDAY = 8;
	public static final int MONDAY = 1;
	public static final int TUESDAY = 2;
	public static final int WEDNESDAY = 3;
	public static final int THURSDAY = 4;
	public static final int FRIDAY = 5;
	public static final int SATURDAY_SUNDAY = 9;
	public static final int SATURDAY = 6;
	public static final int SUNDAY =0;
	public static final int HOLIDAY = 7;

	/**
	 * Each day code has a day label in this block and an event label in the next, so MONDAY_FRIDAY
	 * pairs with MON_FRI_LBL and MO_FR_EVENT_LBL.
	 */
	public static final String MON_FRI_LBL = "MON--FRI";
	public static final String SAT_SUN_LBL = "SAT--SUN";
	public static final String MONDAY_LBL = "MONDAY";
	public static final String TUESDAY_LBL = "TUESDAY";
	public static final String WEDNESDY_LBL = "WEDNESDY";
	public static final String THURSDAY_LBL = "THURSDAY";
	public static final String FRIDAY_LBL = "FRIDAY";
	public static final String SATURDAY_LBL = "SATURDAY";
	public static final String SUNDAY_LBL = "SUNDAY";
	public static final String HOLIDAY_LBL = "HOLIDAY";
	
	public static final String MO_FR_EVENT_LBL = "MO-FR E";
	public static final String SA_SU_EVENT_LBL = "SA-SU E";
	public static final String MON_EVENT_LBL = "MON E";
	public static final String TUE_EVENT_LBL = "TUE E";
	public static final String WED_EVENT_LBL = "WED E";
	public static final String THU_EVENT_LBL = "THU E";
	public static final String FRI_EVENT_LBL = "FRI E";
	public static final String SAT_EVENT_LBL = "SAT E";
	public static final String SUN_EVENT_LBL = "SUN E";
	public static final String HOL_EVENT_LBL = "HOL E";
	
	//Compilation Constants
	
	public static final int SCHEDULE_START_PVID = 40960;
	/**
	 * This base sits 16384 above SCHEDULE_START_PVID, and 32 steps of SCHEDULE_REMOTE_PVID_STEP
	 * from here reach 65536, which is two above SCHEDULE_PARAM_PVID (65534).
	 */
	public static final int SCHEDULE_START_REMOTE_PVID = 57344;
	public static final int MAX_EVENTS = 4;
	
	public static final int SCHEDULE_REMOTE_PVID_STEP = 256;
	
	public static final int NUMBER_OF_WEEK_DAYS = 7;
	/**
	 * This is one more than NUMBER_OF_WEEK_DAYS, the count of the codes SUNDAY 0 through HOLIDAY
	 * 7.
	 */
	public static final int MAX_DAY_SCHD = 8;

}

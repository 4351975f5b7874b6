/*
 * Shared constants used by the compilation code: limits on how many parameters of each kind may be
 * mapped, numeric PVIDs for sensors, sensor offsets and time values, ids for parameter group
 * types, string keys, and sizes and offsets for sections of the generated files. Because an
 * interface field is implicitly public, static and final, classes can read these values directly
 * or get them by implementing the interface, and none of them can change at run time.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

public interface ICompilationConstants
{
	// Total Mapped Parameters count

	public static final int MAX_IN_PARAMETERS = 30;
	public static final int MAX_OUT_PARAMETERS = 19;
	public static final int MAX_IN_OUT_PARAMETERS = 10;
	/**
	 * Three sensor parameters, matching the three sensor PVIDs declared below.
	 */
	public static final int MAX_SENSOR_PARAMETERS = 3;
	/**
	 * One Sensor Offset Parameter each for Temperature, Humidity and CO2
	 */
	public static final int MAX_OFFSET_PARAMETERS = 3;
	public static final int MAX_PARAMETERS = 35;

	/**
	 * Sensor PVIDs are consecutive, 8192 to 8194, in the order temperature, humidity, CO2.
	 */
	public static final int TEMP_SENSOR_PVID = 8192;
	public static final int HUMIDITY_SENSOR_PVID = 8193;
	public static final int CO2_SENSOR_PVID = 8194;

	/**
	 * Offset PVIDs keep the same order as the sensor PVIDs, so each sensor's offset PVID is its
	 * sensor PVID plus 8192, for example humidity 8193 + 8192 = 16385.
	 */
	public static final int TEMP_SENSOR_OFFSET_PVID = 16384;
	public static final int HUMIDITY_SENSOR_OFFSET_PVID = 16385;
	public static final int CO2_SENSOR_OFFSET_PVID = 16386;

	/**
	 * Group type ids run 0 to 2; any code that compares against these values depends on the exact
	 * numbers, not on the constant names.
	 */
	public static final int SENSORS_GROUP_ID_TYPE = 0;
	public static final int OUTPUTS_GROUP_ID_TYPE = 1;
	public static final int IN_OUT_GROUP_ID_TYPE = 2;

	// Time PVIDs
	public static final int TIME_OF_DAY_PVID = 49408;
	/**
	 * The date and time parts take consecutive values from years 49152 through months, day and
	 * hours to minutes 49156, so the declaration order here does not match numeric order; time of
	 * day is set apart at 49408.
	 */
	public static final int TIME_IN_HOURS_PVID = 49155;
	public static final int TIME_IN_MINUTES_PVID = 49156;
	public static final int TIME_IN_DAY_PVID = 49154;
	public static final int TIME_IN_MONTHS_PVID = 49153;
	public static final int TIME_IN_YEARS_PVID = 49152;

	// Others

	public static final String FAN_STATUS = "FanStatus";
	public static final String DEFAULT_FAN_STATE = "DefaultFanState";
	public static final String SYSTEM_COMMAND = "SysCommand";
	public static final String DEFAULT_SYSTEM_COMMAND = "DefaultSysCommand";
	public static final String TEMPERATURE_UNIT = "tempUnit";
	public static final String SENSOR_TYPE = "Sensor";
	public static final String TIME_COMPONENT = "timeComponent";
	public static final String AUTO_CONFIG = "autoBind";
	public static final String NO_OF_DECIMALS = "noOfDecimals";
	public static final String ALLOW_NULL = "allowNullChk";
	public static final String OCCUPANCY_VALUES = "occupancyValues";
	public static final String OCCUPIED = "OccOverrideDetails";
	public static final String UNOCCUPIED = "UnOccOverrideDetails";
	public static final String STANDBY = "StandbyOverrideDetails";
	public static final String ROW_NAME = "row";

	public static final int SEND_FREQUENCY_MULTIPLE = 5;
	public static final int NUMBER_OF_ROWS_IN_WALLMODULE_NAVIGATION_STORE = 9;

	public static final int FILE_ZERO_SIZE = 14;
	public static final int FILE_THREE_SIZE = 16;
	public static final int FILE_TWO_OFFSET_SHIFT = 6;

	public static final int PARAM_LIMIT_LINK_NAN = 0x7F80;
	public static final int CHECKSUM_AND_LENGTH_BYTES = 4;
	public static final int ENUM_TABLE_ROW_SIZE = 3;
	public static final int ENUM_LABEL_TABLE_ROW_SIZE = 5;
	public static final String MODIFICATION_INFO_STR = "modificationInfo";
	public static final int SET_PNT_ROW_SIZE = 4;
	public static final int PROXY_DESCRIPTOR_SIZE = 3;
	public static final int PROXY_FILE_DEVICE_DATA_OFFSET = 0;
	/**
	 * Proxy file sections start at increasing offsets: device data at 0, descriptors at 46 and
	 * data at 170.
	 */
	public static final int PROXY_FILE_DESCRIPTOR_OFFSET = 46;
	public static final int PROXY_FILE_DATA_OFFSET = 170;
	public static final int PROXY_HEADER_CHECKSUM_LENGTH = 4;
	public static final int PROXY_DEVICEDATA_CHECKSUM_LENGTH = 4;
	public static final int PROXY_DEVICEDATA_ROW_SIZE = 3;
	public static final String FILE_SECTION_ZERO_STRING = "FileSection0";
	public static final String FILE_SECTION_ONE_STRING = "FileSection1";
	public static final String FILE_SECTION_TWO_STRING = "FileSection2";
	public static final String FILE_SECTION_THREE_STRING = "FileSection3";
	public static final String FILE_SECTION_FOUR_STRING = "FileSection4";
	public static final String FILE_SECTION_FIVE_STRING = "FileSection5";

	public static final String DESCRIPTOR_STRING = "descriptor";
	public static final String DEVICE_DESCRIPTOR_STRING = "DeviceDescriptor";

	public static final int PARAMETER_TOTAL_COUNT = 255;

	public static final int PROXY_FILE1_EXCLUDE_SIZE = 62;
	public static final int PROXY_FILE2_EXCLUDE_SIZE = 2;
	public static final int PROXY_FILE4_EXCLUDE_SIZE = 14;
	public static final int PROXY_FILE5_EXCLUDE_SIZE = 8;
	public static final int PROXY_CHECKSUM_LENGTH = 4;

	public static final int TOTAL_LABLE_COUNT = 255;
	public static final int DEVICE_DATA_SIZE = 3;
	public static final int TOTAL_ENUM_LABLE_COUNT = 255;
	/**
	 * Written in hex, but 0xFF equals 255, the same limit as the neighbouring counts; the
	 * per-category parameter limit below is two lower, at 253.
	 */
	public static final int MAX_CATEGORIES_COUNT = 0xFF;
	public static final int MAX_HOME_SCREEN_COUNT = 255;
	public static final int MAX_ENUM_COUNT = 255;
	public static final int MAX_PARAM_COUNT_PER_CATEGORY = 253;

	public static final String SYSMODE = "SYS[MODE";
}

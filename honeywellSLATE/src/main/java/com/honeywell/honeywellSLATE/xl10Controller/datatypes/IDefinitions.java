/*
 * Holds only compile-time int constants and no methods: three hex start codes for structured
 * types, start codes for NV and member indices and scalar types, upper limits on counts of NVs,
 * fields, units, loops and I/O points, and byte sizes of configuration blocks. Any class
 * implementing or referencing this interface sees them as plain values.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

public interface IDefinitions
{
	/**
	 * The three structured start codes rise in order: 0x80 (128), 0x95 (149) and 0x9D (157), so
	 * they sit 21 and then 8 apart.
	 */
	public static final int	STRUCTURED_MANDATORY_START								= 0x80;

	public static final int	STRUCTURED_FIXED_START									= 0x95;

	public static final int	STRUCTURED_CONFIGURABLE_START							= 0x9D;

	/**
	 * The upper-case 0X prefix means the same as 0x, so this is 17 and the next is 18.
	 */
	public static final int	NV_INDEX_START											= 0X11;

	public static final int	MEMBER_INDEX_START										= 0X12;

	public static final int	SCALAR_DATA_TYPE_START									= 0X08;

	/**
	 * Each MAX_ value is a count limit, not a byte size.
	 */
	public static final int	MAX_NUMBER_OF_NVS										= 62;

	public static final int	MAX_MAPPABLE_NV_FIELDS									= 165;

	public static final int	MAX_CONFIGURABLE_UNITS									= 30;

	public static final int	MAX_CONFIGURABLE_SCALAR_DATA_TYPES						= 30;

	public static final int	MAX_STRUCT_DATA_FIELDS									= 100;

	public static final int	MAX_NV_CONFIG_FIELDS									= 55;

	public static final int	MAX_CONTROL_LOOP										= 100;

	public static final int	MAX_CONTROL_CONSTANT									= 256;

	public static final int	MAX_CONTROL_NVRAM										= 32;

	public static final int	MAX_ANALOG_INPUT										= 8;

	public static final int	MAX_DIGITAL_INPUT										= 4;

	public static final int	MAX_ANALOG_OUTPUT										= 3;

	public static final int	MAX_DIGITAL_OUTPUT										= 8;

	public static final int	MAX_ANALOG_INPUT_LIN_POINTS								= 40;

	/**
	 * Java inlines these constant ints into the classes that use them, so changing a size needs
	 * those classes recompiled too.
	 */
	public static final int	BYTES_IN_NV_CONFIG										= 167;

	public static final int	BYTES_IN_PER_FIELD_CONFIG								= 352;

	public static final int	BYTES_IN_CONTROL_LOOP									= 1322;

	public static final int	BYTES_IN_CONTROL_CONSTANT								= 226;

	public static final int	BYTES_IN_LON_SI_DATA									= 1002;

	public static final int	BYTES_IN_LON_APP_INIT_DATA								= 90;

	public static final int	BYTES_IN_AI_LIN_CONFIG									= 402;

	public static final int	BYTES_IN_AI_CONFIG										= 42;

	public static final int	BYTES_IN_DI_CONFIG										= 10;

	public static final int	BYTES_IN_AO_CONFIG										= 14;

	public static final int	BYTES_IN_DO_CONFIG										= 82;

	public static final int	BYTES_IN_FLOATING_MOTOR_CONFIG							= 58;

	public static final int	BYTES_IN_UNIT_CONFIG									= 162;

	public static final int	BYTES_IN_SCALAR_DT_CONFIG								= 182;

	public static final int	BYTES_IN_STRUCTURED_DT_CONFIG							= 202;

	public static final int	BYTES_IN_SCHEDULER_CONFIG								= 8;

	public static final int	BYTES_IN_CONTROL_NON_VOLATILE							= 130;
}

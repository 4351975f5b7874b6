package com.honeywell.honeywellSLATE.xl10Controller.validation;

//This class is intended to have all the error constants that can
//occur during validation of a single element, logic, network or macro
public interface IValidationErrors
{
	/**
	 * Each error has its own bit, so several can be ORed into one value; NO_ERROR means no bit is
	 * set.
	 */
	public static final int NO_ERROR = 0x00000000;
	public static final int OUT_OF_MEMORY = 0x00000001;
	public static final int UNASSIGNED_IO = 0x00000002;
	public static final int INVALID_POINT = 0x00000004;
        public static final int UNITS_UNAVAILABLE = 0x00000008;
	public static final int NV_LIMIT_REACHED = 0x00000010;
	public static final int BLOCK_LIMIT_REACHED = 0x00000020;
	public static final int UNUSED_BLOCK = 0x00000040;
        public static final int INVALID_LINK_KNOB = 0x00000080;
	/**
	 * ERROR sets all of the low 16 bits, so it overlaps every flag above rather than standing as a
	 * separate code.
	 */
	public static final int ERROR = 0xFFFF;
}

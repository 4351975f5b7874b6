/*
 * Enumerates ten ways an input can be forced, as frozen-enum singletons with ordinals 0 to 9.
 * These cover auto and override and their emergency variants, setting or clearing a fixed value,
 * and sine, cosine or range patterns with a clear for those continuous values. Callers map an int
 * or a tag back to an instance through the range of Auto.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BForceInputEnum extends BFrozenEnum {

	public static final int AUTO = 0;
	public static final int OVERRIDE = 1;
	public static final int EMERGENCY_AUTO = 2;
	public static final int EMERGENCY_OVERRIDE = 3;
	public static final int SET = 4;
	public static final int CLEAR_SET_VAL = 5;
	public static final int SINE = 6;
	public static final int COSINE = 7;
	public static final int RANGE = 8;
	public static final int CLEAR_CONTINUOUS_VAL = 9;
	
	public static final BForceInputEnum Auto = new BForceInputEnum(AUTO);
	public static final BForceInputEnum Override = new BForceInputEnum(OVERRIDE);
	public static final BForceInputEnum EmergencyAuto = new BForceInputEnum(EMERGENCY_AUTO);
	public static final BForceInputEnum EmergencyOverride = new BForceInputEnum(EMERGENCY_OVERRIDE);
	public static final BForceInputEnum Set = new BForceInputEnum(SET);
	public static final BForceInputEnum ClearSetVal = new BForceInputEnum(CLEAR_SET_VAL);
	public static final BForceInputEnum Sine = new BForceInputEnum(SINE);	 
	public static final BForceInputEnum Cosine = new BForceInputEnum(COSINE);
	public static final BForceInputEnum Range = new BForceInputEnum(RANGE);
	public static final BForceInputEnum ClearContinuousVal = new BForceInputEnum(CLEAR_CONTINUOUS_VAL);

	@Override
	public final Type getType() {
		return TYPE;
	}
	public static final Type TYPE;

	public static final BForceInputEnum make(int ordinal) {
		return (BForceInputEnum) Auto.getRange().get(ordinal, false);
	}

	public static final BForceInputEnum make(String tag) {
		return (BForceInputEnum) Auto.getRange().get(tag);
	}

	/**
	 * Private so the ten instances declared above make up the whole range, each paired with the
	 * int constant of the same ordinal.
	 */
	private BForceInputEnum(int ordinal) {
		super(ordinal);
	}
	
	static {
		TYPE = Sys.loadType(BForceInputEnum.class);
	}
}

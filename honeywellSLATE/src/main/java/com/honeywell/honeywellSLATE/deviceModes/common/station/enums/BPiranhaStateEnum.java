/*
 * Lists five Piranha run states (started, stopped, paused, resumed, points changed) as frozen-enum
 * singletons with ordinals 0 to 4, resolved from an int or a tag through the range of the Started
 * instance.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.station.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPiranhaStateEnum extends BFrozenEnum {

	public static final int STARTED = 0;
	public static final int STOPPED = 1;
	public static final int PAUSED = 2;
	public static final int RESUMED = 3;
	public static final int POINTS_CHANGED = 4;
	
	public static final BPiranhaStateEnum Started = new BPiranhaStateEnum(STARTED);
	public static final BPiranhaStateEnum Stopped = new BPiranhaStateEnum(STOPPED);
	public static final BPiranhaStateEnum Paused = new BPiranhaStateEnum(PAUSED);
	public static final BPiranhaStateEnum Resumed = new BPiranhaStateEnum(RESUMED);
	public static final BPiranhaStateEnum PointsChanged = new BPiranhaStateEnum(POINTS_CHANGED);

	@Override
	public final Type getType() {
		return TYPE;
	}
	public static final Type TYPE;

	/**
	 * Started is only the entry point to the range, so adding a state means adding both its int
	 * constant and its instance.
	 */
	public static final BPiranhaStateEnum make(int ordinal) {
		return (BPiranhaStateEnum) Started.getRange().get(ordinal, false);
	}

	public static final BPiranhaStateEnum make(String tag) {
		return (BPiranhaStateEnum) Started.getRange().get(tag);
	}

	private BPiranhaStateEnum(int ordinal) {
		super(ordinal);
	}

	static {
		TYPE = Sys.loadType(BPiranhaStateEnum.class);
	}
}

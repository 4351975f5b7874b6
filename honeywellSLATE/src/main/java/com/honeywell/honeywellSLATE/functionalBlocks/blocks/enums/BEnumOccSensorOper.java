package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumOccSensorOper is a frozen enum which contains the occupancy sensor operation modes
 * 
 * 
 */
public final class BEnumOccSensorOper extends BFrozenEnum {

	// region Enum Range Definitions
	public static final int CONFERENCE_ROOM = 0;
	/**
	 * The ordinals run 0 to 2 without a gap; they are the stored values, so reordering them
	 * changes what saved data means.
	 */
	public static final int UNOCCUPIED_CLEANING_CREW = 1;
	public static final int UNOCCUPIED_TENANT = 2;
	// endregion Enum Range Definitions

	// region Enum Range Instances
	public static final BEnumOccSensorOper ConferenceRoom = new BEnumOccSensorOper(CONFERENCE_ROOM);
	public static final BEnumOccSensorOper UnoccupiedCleaningCrew = new BEnumOccSensorOper(UNOCCUPIED_CLEANING_CREW);
	/**
	 * The instance names serve as the tags that make(String) looks up.
	 */
	public static final BEnumOccSensorOper UnoccupiedTenant = new BEnumOccSensorOper(UNOCCUPIED_TENANT);
	// endregion Enum Range Instances

	// region Type

	@Override
	public final Type getType() {
		return TYPE;
	}

	/**
	 * TYPE is loaded from this class, so the instances above make up the range it sees.
	 */
	public static final Type TYPE = Sys.loadType(BEnumOccSensorOper.class);

	// endregion Type

	// region Factory Methods
	/**
	 * Factory method using ordinal.
	 */
	public static final BEnumOccSensorOper make(int ordinal) {
		// The false argument makes an ordinal outside 0 to 2 fail rather than produce a dynamic
		// value.
		return (BEnumOccSensorOper) ConferenceRoom.getRange().get(ordinal, false);
	}

	/**
	 * Factory method with enum tag.
	 */
	public static final BEnumOccSensorOper make(String tag) {
		// The tag has to match an instance name exactly.
		return (BEnumOccSensorOper) ConferenceRoom.getRange().get(tag);
	}
	// endregion Factory Methods

	// region Constructor
	/**
	 * Private constructor.
	 */
	private BEnumOccSensorOper(int ordinal) {
		super(ordinal);
	}
	// endregion Constructor

}

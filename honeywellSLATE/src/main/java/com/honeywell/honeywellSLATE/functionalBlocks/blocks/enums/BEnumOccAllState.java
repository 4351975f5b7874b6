package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumOccAllState is a frozen enum which contains all possible occupancy states
 * 
 * 
 */
public final class BEnumOccAllState extends BFrozenEnum {

	// region Enum Range Definitions
	public static final int OCCUPIED = 0;
	/**
	 * Ordinals 0 to 3 run without a gap, while NULL stands apart at 255.
	 */
	public static final int UNOCCUPIED = 1;
	public static final int BYPASS = 2;
	public static final int STANDBY = 3;
	/**
	 * 255 marks the null state; it is the largest unsigned byte value, so any code that stores
	 * these values as bytes must keep it at 255.
	 */
	public static final int NULL = 255;
	// endregion Enum Range Definitions

	// region Enum Range Instances
	public static final BEnumOccAllState Occupied = new BEnumOccAllState(OCCUPIED);
	public static final BEnumOccAllState Unoccupied = new BEnumOccAllState(UNOCCUPIED);
	public static final BEnumOccAllState Bypass = new BEnumOccAllState(BYPASS);
	public static final BEnumOccAllState Standby = new BEnumOccAllState(STANDBY);
	/**
	 * Null is a real member of the range, so make(255) returns it rather than failing.
	 */
	public static final BEnumOccAllState Null = new BEnumOccAllState(NULL);
	// endregion Enum Range Instances

	// region Type

	@Override
	public final Type getType() {
		return TYPE;
	}

	/**
	 * TYPE is loaded from this class, so every instance above, Null included, belongs to the
	 * range.
	 */
	public static final Type TYPE = Sys.loadType(BEnumOccAllState.class);

	// endregion Type

	// region Factory Methods
	/**
	 * Factory method using ordinal.
	 */
	public static final BEnumOccAllState make(int ordinal) {
		// The false argument makes ordinals outside 0 to 3 and 255, such as 4 or 254, fail rather
		// than produce a dynamic value.
		return (BEnumOccAllState) Occupied.getRange().get(ordinal, false);
	}

	/**
	 * Factory method with enum tag.
	 */
	public static final BEnumOccAllState make(String tag) {
		// The tag has to match an instance name exactly.
		return (BEnumOccAllState) Occupied.getRange().get(tag);
	}
	// endregion Factory Methods

	// region Constructor
	/**
	 * Private constructor.
	 */
	private BEnumOccAllState(int ordinal) {
		super(ordinal);
	}
	// endregion Constructor

}

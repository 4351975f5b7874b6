package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BLogarithmEnum is a frozen enum which selects the logarithm base
 *
 */
public final class BLogarithmEnum extends BFrozenEnum {

	// region Enum Range Definitions
	public static final int NATURAL = 0;
	/**
	 * Natural is 0 and Base10 is 1; the numbers are what gets stored, so they must not be swapped.
	 */
	public static final int BASE_10 = 1;
	// endregion Enum Range Definitions

	// region Enum Range Instances
	public static final BLogarithmEnum Natural = new BLogarithmEnum(NATURAL);
	/**
	 * The instance names serve as the tags make(String) looks up.
	 */
	public static final BLogarithmEnum Base10 = new BLogarithmEnum(BASE_10);
	// endregion Enum Range Instances

	// region Type

	@Override
	public final Type getType() {
		return TYPE;
	}

	/**
	 * TYPE is loaded from this class, so the instances above make up the range it sees.
	 */
	public static final Type TYPE = Sys.loadType(BLogarithmEnum.class);

	// endregion Type

	public static final BLogarithmEnum DEFAULT = Natural;

	// region Factory Methods
	/**
	 * Factory method using ordinal.
	 */
	public static final BLogarithmEnum make(int ordinal) {
		// The false argument makes any ordinal other than 0 or 1 fail rather than produce a
		// dynamic value.
		return (BLogarithmEnum) Natural.getRange().get(ordinal, false);
	}

	/**
	 * Factory method with enum tag.
	 */
	public static final BLogarithmEnum make(String tag) {
		// The tag has to match an instance name exactly.
		return (BLogarithmEnum) Natural.getRange().get(tag);
	}
	// endregion Factory Methods

	// region Constructor
	/**
	 * Private constructor.
	 */
	private BLogarithmEnum(int ordinal) {
		// The constructor is private, so the only instances are the ones declared above.
		super(ordinal);
	}
	// endregion Constructor

}

/*
 * Defines a frozen Niagara enum of four fan types: none, two-position, three-position and
 * five-position. Each int constant is paired with one shared instance made by the private
 * constructor. The make methods map a stored ordinal or tag back to that instance.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFanTypeEnum extends BFrozenEnum {

	/**
	 * Ordinals are 0 to 3 with no gaps, so FAN_5POS is 3, not 5.
	 */
	public static final int FAN_NONE = 0;
	public static final int FAN_2POS = 1;
	public static final int FAN_3POS = 2;
	public static final int FAN_5POS = 3;

	public static final BFanTypeEnum Fan_NONE = new BFanTypeEnum(FAN_NONE);
	public static final BFanTypeEnum Fan_2POS = new BFanTypeEnum(FAN_2POS);
	public static final BFanTypeEnum Fan_3POS = new BFanTypeEnum(FAN_3POS);
	public static final BFanTypeEnum Fan_5POS = new BFanTypeEnum(FAN_5POS);

	public static final Type TYPE = Sys.loadType(BFanTypeEnum.class);

	public final Type getType() {
		return TYPE;
	}

	/**
	 * Looks up through Fan_NONE's range, which covers all four values; make(2) returns Fan_3POS.
	 */
	public static final BFanTypeEnum make(int ordinal) {
		return (BFanTypeEnum) Fan_NONE.getRange().get(ordinal, false);
	}

	/**
	 * Same lookup as the ordinal form, keyed by the tag held in the range.
	 */
	public static final BFanTypeEnum make(String tag) {
		return (BFanTypeEnum) Fan_NONE.getRange().get(tag);
	}

	private BFanTypeEnum(int ordinal) {
		super(ordinal);
	}
}

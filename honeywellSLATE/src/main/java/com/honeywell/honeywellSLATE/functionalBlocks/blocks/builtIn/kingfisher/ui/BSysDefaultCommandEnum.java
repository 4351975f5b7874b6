/*
 * A frozen enum of five system default commands, Off through Emergencyheat, with ordinals 1 to 5;
 * no constant has ordinal 0. Both make methods look up an instance in the range shared by all
 * constants, one by ordinal and the other by tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSysDefaultCommandEnum extends BFrozenEnum
{
	/**
	 * These int constants equal the ordinals given to the instances below, so code can compare an
	 * ordinal against them directly.
	 */
	public static final int SYS_OFF = 1;
	public static final int SYS_AUTO = 2;
	public static final int SYS_HEAT = 3;
	public static final int SYS_COOL = 4;
	public static final int SYS_EMERGENCY_HEAT = 5;

	public static final BSysDefaultCommandEnum Off = new BSysDefaultCommandEnum(1);
	public static final BSysDefaultCommandEnum Auto = new BSysDefaultCommandEnum(2);
	public static final BSysDefaultCommandEnum Heat = new BSysDefaultCommandEnum(3);
	public static final BSysDefaultCommandEnum Cool = new BSysDefaultCommandEnum(4);
	public static final BSysDefaultCommandEnum Emergencyheat = new BSysDefaultCommandEnum(5);

	
	public static final BSysDefaultCommandEnum make(int ordinal)
	{
		return (BSysDefaultCommandEnum)Off.getRange().get(ordinal, false);
	}
	
	public static final BSysDefaultCommandEnum make(String tag)
	{
		return (BSysDefaultCommandEnum)Off.getRange().get(tag);
	}

	private BSysDefaultCommandEnum(int ordinal)
	{
		super(ordinal);
	}
	
	public static final Type TYPE;

	static
	{
		TYPE = Sys.loadType(BSysDefaultCommandEnum.class);
	}

	public final Type getType() { return TYPE; }

} // End of BSysDefaultCommandEnum

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMiddleAlertLabelTypes is a frozen enum of the middle alert labels.
 */
public final class BMiddleAlertLabelTypes
	extends BFrozenEnum
{
	public static final int LOAD  = 0;
	public static final int YES  = 1;
	public static final int NO  = 2;
	public static final int HOLD  = 3;
	public static final int SCHD  = 4;

	public static final BMiddleAlertLabelTypes Load = new BMiddleAlertLabelTypes(LOAD);
	public static final BMiddleAlertLabelTypes Yes = new BMiddleAlertLabelTypes(YES);
	public static final BMiddleAlertLabelTypes No = new BMiddleAlertLabelTypes(NO);
	public static final BMiddleAlertLabelTypes Hold = new BMiddleAlertLabelTypes(HOLD);
	public static final BMiddleAlertLabelTypes Schd = new BMiddleAlertLabelTypes(SCHD);

	public final Type getType() { return TYPE; }

	/**
	 * @param dynamic_id ordinal of the value.
	 * @return BMiddleAlertLabelTypes value with that ordinal.
	 */
	public static final BMiddleAlertLabelTypes make(int dynamic_id)
	{
		// Lookup is by ordinal within the range of this enum.
		return (BMiddleAlertLabelTypes)Load.getRange().get(dynamic_id, false);
	}

	/**
	 * @param name tag of the value.
	 * @return BMiddleAlertLabelTypes value with that tag.
	 */
	public static final BMiddleAlertLabelTypes make(String name)
	{
		// Lookup is by tag, and the tags match the constant names Load, Yes, No, Hold and Schd.
		return (BMiddleAlertLabelTypes) Load.getRange().get(name);
	}

	public static final Type TYPE = Sys.loadType(BMiddleAlertLabelTypes.class);

	/**
	 * The constructor is private, so the five constants above are the only instances.
	 */
	private BMiddleAlertLabelTypes(int ordinal) { super(ordinal); }
}

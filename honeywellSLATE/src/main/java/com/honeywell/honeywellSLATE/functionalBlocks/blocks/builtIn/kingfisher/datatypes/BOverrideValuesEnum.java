package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOverrideValuesEnum is a frozen enum of the override types.
 */
public final class BOverrideValuesEnum
	extends BFrozenEnum
{
	/**
	 * Ordinal 0 is the default override type in BOverrideOptions. Renumbering would change how
	 * stored values decode.
	 */
	public static final int TIMED = 0;
	public static final int CONTINUOUS = 1;

	public static final BOverrideValuesEnum Timed = new BOverrideValuesEnum(TIMED);
	public static final BOverrideValuesEnum Continuous = new BOverrideValuesEnum(CONTINUOUS);

	public final Type getType() { return TYPE; }

	/**
	 * @param dynamic_id ordinal of the value.
	 * @return BOverrideValuesEnum value with that ordinal.
	 */
	public static final BOverrideValuesEnum make(int dynamic_id)
	{
		// Lookup is by ordinal within this enum's range.
		return (BOverrideValuesEnum)Timed.getRange().get(dynamic_id, false);
	}

	/**
	 * @param name tag of the value.
	 * @return BOverrideValuesEnum value with that tag.
	 */
	public static final BOverrideValuesEnum make(String name)
	{
		// Lookup is by tag, either Timed or Continuous.
		return (BOverrideValuesEnum) Timed.getRange().get(name);
	}

	public static final Type TYPE = Sys.loadType(BOverrideValuesEnum.class);

	/**
	 * The constructor is private, so Timed and Continuous are the only instances.
	 */
	private BOverrideValuesEnum(int ordinal) { super(ordinal); }
}

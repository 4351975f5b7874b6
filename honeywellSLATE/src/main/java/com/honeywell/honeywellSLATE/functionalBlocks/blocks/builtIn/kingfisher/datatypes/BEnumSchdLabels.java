/*
 * Defines a frozen Niagara enum of twenty schedule labels. The labels are the seven days, a
 * holiday, and Monday–Friday and Saturday–Sunday groups, then the same ten again with an E suffix.
 * Each int constant is paired with one shared instance, built by the private constructor. The two
 * make methods turn a stored ordinal or tag back into that instance through the enum's range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BEnumSchdLabels extends BFrozenEnum
{
	/**
	 * Ordinals 0 to 6 run Sunday through Saturday, 7 is holiday, and 8 and 9 are the Monday–Friday
	 * and Saturday–Sunday groups.
	 */
	public static final int SUNDAY = 0 ;
	public static final int MONDAY = 1 ;
	public static final int TUESDAY = 2 ;
	public static final int WEDNESDY = 3 ;
	public static final int THURSDAY = 4 ;
	public static final int FRIDAY = 5 ;
	public static final int SATURDAY = 6 ;
	public static final int HOLIDAY = 7 ;
	public static final int MON_FRI = 8 ;
	public static final int SAT_SUN = 9 ;
	/**
	 * The E ordinals 10 to 19 list the days in a different order: they start at Monday (10) and
	 * put Sunday last (16). So subtracting 10 does not give the matching plain ordinal; for
	 * example, SUN_E is 16 but SUNDAY is 0.
	 */
	public static final int MON_E = 10 ;
	public static final int TUES_E = 11 ;
	public static final int WED_E = 12 ;
	public static final int THR_E = 13 ;
	public static final int FRI_E = 14 ;
	public static final int SAT_E = 15 ;
	public static final int SUN_E = 16 ;
	public static final int HOL_E = 17 ;
	public static final int MON_FRI_E = 18 ;
	public static final int SAT_SUN_E = 19 ;

	/**
	 * There is exactly one instance per ordinal and the constructor is private, so these twenty
	 * are the only values and can be compared by identity.
	 */
	public static final BEnumSchdLabels Sunday = new BEnumSchdLabels(SUNDAY) ;
	public static final BEnumSchdLabels Monday = new BEnumSchdLabels(MONDAY) ;
	public static final BEnumSchdLabels Tuesday = new BEnumSchdLabels(TUESDAY) ;
	public static final BEnumSchdLabels Wednesdy = new BEnumSchdLabels(WEDNESDY) ;
	public static final BEnumSchdLabels Thursday = new BEnumSchdLabels(THURSDAY) ;
	public static final BEnumSchdLabels Friday = new BEnumSchdLabels(FRIDAY) ;
	public static final BEnumSchdLabels Saturday = new BEnumSchdLabels(SATURDAY) ;
	public static final BEnumSchdLabels Holiday = new BEnumSchdLabels(HOLIDAY) ;
	public static final BEnumSchdLabels MonFri = new BEnumSchdLabels(MON_FRI) ;
	public static final BEnumSchdLabels SatSun = new BEnumSchdLabels(SAT_SUN) ;
	public static final BEnumSchdLabels MonE = new BEnumSchdLabels(MON_E) ;
	public static final BEnumSchdLabels TuesE = new BEnumSchdLabels(TUES_E) ;
	public static final BEnumSchdLabels WedE = new BEnumSchdLabels(WED_E) ;
	public static final BEnumSchdLabels ThrE = new BEnumSchdLabels(THR_E) ;
	public static final BEnumSchdLabels FriE = new BEnumSchdLabels(FRI_E) ;
	public static final BEnumSchdLabels SatE = new BEnumSchdLabels(SAT_E) ;
	public static final BEnumSchdLabels SunE = new BEnumSchdLabels(SUN_E);
	public static final BEnumSchdLabels HolE = new BEnumSchdLabels(HOL_E);
	public static final BEnumSchdLabels MonFriE = new BEnumSchdLabels(MON_FRI_E);
	public static final BEnumSchdLabels SatSunE = new BEnumSchdLabels(SAT_SUN_E);

	public static final Type TYPE = Sys.loadType(BEnumSchdLabels.class);

	public final Type getType()
	{
		return TYPE;
	}

	/**
	 * Any member's range covers the whole enum, so Sunday serves as the entry point; make(8)
	 * returns MonFri.
	 */
	public static final BEnumSchdLabels make(int ordinal)
	{
		return (BEnumSchdLabels)Sunday.getRange().get(ordinal, false);
	}

	/**
	 * Same lookup as the ordinal form, but keyed by the tag held in the range.
	 */
	public static final BEnumSchdLabels make(String tag)
	{
		return (BEnumSchdLabels)Sunday.getRange().get(tag);
	}

	private BEnumSchdLabels(int ordinal)
	{
		super(ordinal);
	}

}

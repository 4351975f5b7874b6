/*
 * Defines a Baja frozen enumeration that encodes a calendar day selection as one ordinal from 0 to
 * 74. Ordinal 0 means unconfigured, 1 through 31 are days of the month, and 32 is the last day of
 * the month. Ordinals 33 through 74 form six blocks of seven weekday entries, Sunday first, for
 * the first, second, third, fourth, fifth and last occurrence of a weekday in a month. Each int
 * constant is paired with one static instance built through the private constructor. The two make
 * factories return one of these instances by looking it up, by ordinal or by tag, in the range
 * reached through WeekDayUnconfigured, and getType reports the TYPE loaded from Sys for this
 * class.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Day selection: day of month, last day of month, or nth/last weekday of a month.
 */
	public final class BDayEnum
	  extends BFrozenEnum {
		/**
		 * WeekDay enum default
		 */
	  public static final int WEEK_DAY_UNCONFIGURED = 0;
	  /**
	   * Ordinals 1 to 31 equal the day of the month they select, so a day number can serve as the
	   * ordinal directly: WEEK_DAY_1 is the 1st and WEEK_DAY_31 is the 31st. The enum only records
	   * the number, and nothing here checks whether a day such as 31 exists in a given month.
	   */
	  public static final int WEEK_DAY_1 = 1;
		public static final int WEEK_DAY_2    = 2;
		public static final int WEEK_DAY_3    = 3;
		public static final int WEEK_DAY_4    = 4;
		public static final int WEEK_DAY_5    = 5;
		public static final int WEEK_DAY_6    = 6;
		public static final int WEEK_DAY_7  = 7;
		public static final int WEEK_DAY_8   = 8;
		public static final int WEEK_DAY_9  = 9;
		public static final int WEEK_DAY_10  = 10;
		public static final int WEEK_DAY_11 = 11;
		public static final int WEEK_DAY_12    = 12;
		public static final int WEEK_DAY_13    = 13;
		public static final int WEEK_DAY_14   = 14;
		public static final int WEEK_DAY_15      = 15;
		public static final int WEEK_DAY_16 = 16;
		public static final int WEEK_DAY_17 = 17;
		public static final int WEEK_DAY_18  = 18;
		public static final int WEEK_DAY_19    = 19;
		public static final int WEEK_DAY_20 = 20;
		public static final int WEEK_DAY_21 = 21;
		public static final int WEEK_DAY_22  = 22;
		public static final int WEEK_DAY_23  = 23;
		public static final int WEEK_DAY_24  = 24;
		public static final int WEEK_DAY_25   = 25;
		public static final int WEEK_DAY_26  = 26;
		public static final int WEEK_DAY_27 = 27;
		public static final int WEEK_DAY_28    = 28;
		public static final int WEEK_DAY_29  = 29;
		public static final int WEEK_DAY_30   = 30;
		public static final int WEEK_DAY_31    = 31;
		/**
		 * Ordinal 32 sits right after the day numbers and before the weekday blocks. Ordinals 1 to
		 * 32 therefore pick a day by its number or by the month's end, while 33 and above pick a
		 * day by weekday.
		 */
		public static final int WEEK_DAY_LAST_DAY_OF_MONTH  = 32;
		/**
		 * Weekday ordinals follow 33 + 7 × (n − 1) + d, where n is the occurrence from 1 to 5 and
		 * d is the weekday index with Sunday as 0 and Saturday as 6. For example, the second
		 * Tuesday is 33 + 7 + 2 = 42 and the fifth Thursday is 33 + 28 + 4 = 65, which match the
		 * constants below.
		 */
		public static final int WEEK_DAY_FIRST_SUNDAY  = 33;
	public static final int WEEK_DAY_FIRST_MONDAY = 34;
	public static final int WEEK_DAY_FIRST_TUESDAY  = 35;
	public static final int WEEK_DAY_FIRST_WEDNESDAY = 36;
	public static final int WEEK_DAY_FIRST_THURSDAY  = 37;
	public static final int WEEK_DAY_FIRST_FRIDAY   = 38;
	/**
	 * Saturday closes each block of seven, so the first block spans 33 to 39 and the next block
	 * starts again at 40 with Sunday. Keeping this Sunday-to-Saturday order in every block is what
	 * lets the formula above hold from one block to the next.
	 */
	public static final int WEEK_DAY_FIRST_SATURDAY = 39;     /*!<Values for Day numbers for First day of the week
                                               in a month */
	public static final int WEEK_DAY_SECOND_SUNDAY  = 40;
	/**
	 * The second-occurrence block spans 40 to 46. Subtracting 33 from an ordinal in this block and
	 * dividing by 7 gives quotient 1, the second occurrence, and the remainder gives the weekday:
	 * 41 − 33 = 8 = 1 × 7 + 1, which is Monday.
	 */
	public static final int WEEK_DAY_SECOND_MONDAY = 41;
	public static final int WEEK_DAY_SECOND_TUESDAY  = 42;
	public static final int WEEK_DAY_SECOND_WEDNESDAY = 43;
	public static final int WEEK_DAY_SECOND_THURSDAY  = 44;
	public static final int WEEK_DAY_SECOND_FRIDAY   = 45;
	public static final int WEEK_DAY_SECOND_SATURDAY = 46;     /*!<Values for Day numbers for Second day of the week
                                               in a month */
	public static final int WEEK_DAY_THIRD_SUNDAY  = 47;
	/**
	 * The third-occurrence block spans 47 to 53. For example, 49 − 33 = 16 = 2 × 7 + 2, which
	 * gives the third occurrence and weekday index 2, Tuesday.
	 */
	public static final int WEEK_DAY_THIRD_MONDAY = 48;
	public static final int WEEK_DAY_THIRD_TUESDAY  = 49;
	public static final int WEEK_DAY_THIRD_WEDNESDAY = 50;
	public static final int WEEK_DAY_THIRD_THURSDAY  = 51;
	public static final int WEEK_DAY_THIRD_FRIDAY   = 52;
	/**
	 * Ordinal 53 is the Saturday of the third block, six above its Sunday at 47, and it is the
	 * last value before the fourth block begins.
	 */
	public static final int WEEK_DAY_THRID_SATURDAY = 53;
	/**
	 * The fourth-occurrence block spans 54 to 60 and starts at 33 + 3 × 7 = 54 with Sunday, so
	 * Saturday in this block is 54 + 6 = 60.
	 */
	public static final int WEEK_DAY_FOURTH_SUNDAY  = 54;
	public static final int WEEK_DAY_FOURTH_MONDAY = 55;
	public static final int WEEK_DAY_FOURTH_TUESDAY  = 56;
	public static final int WEEK_DAY_FOURTH_WEDNESDAY = 57;
	public static final int WEEK_DAY_FOURTH_THURSDAY  = 58;
	public static final int WEEK_DAY_FOURTH_FRIDAY   = 59;
	public static final int WEEK_DAY_FOURTH_SATURDAY = 60;     /*!<Values for Day numbers for Fourth day of the week
                                               in a month */
	public static final int WEEK_DAY_FIFTH_SUNDAY  = 61;
	/**
	 * The fifth-occurrence block spans 61 to 67, starting at 33 + 4 × 7 = 61 for Sunday, so Monday
	 * here is 62. The enum stores only the choice, and nothing in this type checks whether a fifth
	 * occurrence falls in a particular month.
	 */
	public static final int WEEK_DAY_FIFTH_MONDAY = 62;
	public static final int WEEK_DAY_FIFTH_TUESDAY  = 63;
	public static final int WEEK_DAY_FIFTH_WEDNESDAY = 64;
	public static final int WEEK_DAY_FIFTH_THURSDAY  = 65;
	public static final int WEEK_DAY_FIFTH_FRIDAY   = 66;
	public static final int WEEK_DAY_FIFTH_SATURDAY = 67;
	/**
	 * The last-occurrence block spans 68 to 74 and keeps the same layout as a sixth block, so 33 +
	 * 5 × 7 + d also yields its values. Last Sunday is 68 and last Friday is 68 + 5 = 73.
	 */
	public static final int WEEK_DAY_LAST_SUNDAY  = 68;
	public static final int WEEK_DAY_LAST_MONDAY = 69;
	public static final int WEEK_DAY_LAST_TUESDAY  = 70;
	public static final int WEEK_DAY_LAST_WEDNESDAY = 71;
	public static final int WEEK_DAY_LAST_THURSDAY  = 72;
	public static final int WEEK_DAY_LAST_FRIDAY = 73;
	/**
	 * Ordinal 74 is the highest declared value, so valid ordinals run from 0 to 74 inclusive with
	 * no gaps. That gives 75 constants, each backed by exactly one instance below.
	 */
	public static final int WEEK_DAY_LAST_SATURDAY  = 74;
/*!<Values for Day numbers for Last day of the week
   in a month */

/**
 * weekdayUnconfigured Bfrozenenum
 */
public static final BDayEnum     WeekDayUnconfigured         = new BDayEnum(WEEK_DAY_UNCONFIGURED);
/**
 * weekday1 Bfrozenenum
 */
public static final BDayEnum     WeekDay1         = new BDayEnum(WEEK_DAY_1);
	/**
	 * weekday2 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay2         = new BDayEnum(WEEK_DAY_2);

	/**
	 * weekday3 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay3         = new BDayEnum(WEEK_DAY_3);
	/**
	 * weekday4 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay4          = new BDayEnum(WEEK_DAY_4);
	/**
	 * weekday5 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay5         = new BDayEnum(WEEK_DAY_5);
	/**
	 * weekday6 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay6      = new BDayEnum(WEEK_DAY_6);
	/**
	 * weekday7 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay7       = new BDayEnum(WEEK_DAY_7);
	/**
	 * weekday8 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay8          = new BDayEnum(WEEK_DAY_8);
	/**
	 * weekday9 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay9           = new BDayEnum(WEEK_DAY_9);
	/**
	 * weekday10 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay10         = new BDayEnum(WEEK_DAY_10);
	/**
	 * weekday11 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay11         = new BDayEnum(WEEK_DAY_11);
	/**
	 * weekday12 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay12          = new BDayEnum(WEEK_DAY_12);
	/**
	 * weekday13 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay13          = new BDayEnum(WEEK_DAY_13);
	/**
	 * weekday14 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay14          = new BDayEnum(WEEK_DAY_14);
	/**
	 * weekday15 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay15            = new BDayEnum(WEEK_DAY_15);
	/**
	 * weekday16 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay16          = new BDayEnum(WEEK_DAY_16);
	/**
	 * weekday17 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay17           = new BDayEnum(WEEK_DAY_17);
	/**
	 * weekday18 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay18          = new BDayEnum(WEEK_DAY_18);
	/**
	 * weekday19 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay19            = new BDayEnum(WEEK_DAY_19);
	/**
	 * weekday20 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay20          = new BDayEnum(WEEK_DAY_20);
	/**
	 * weekday21 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay21           = new BDayEnum(WEEK_DAY_21);
	/**
	 * weekday22 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay22          = new BDayEnum(WEEK_DAY_22);
	/**
	 * weekday23 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay23          = new BDayEnum(WEEK_DAY_23);
	/**
	 * weekday24 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay24          = new BDayEnum(WEEK_DAY_24);
	/**
	 * weekday25 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay25            = new BDayEnum(WEEK_DAY_25);
	/**
	 * weekday26 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay26          = new BDayEnum(WEEK_DAY_26);
	/**
	 * weekday27 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay27           = new BDayEnum(WEEK_DAY_27);
	/**
	 * weekday28 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay28          = new BDayEnum(WEEK_DAY_28);
	/**
	 * weekday29 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay29            = new BDayEnum(WEEK_DAY_29);
	/**
	 * weekday30 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay30          = new BDayEnum(WEEK_DAY_30);
	/**
	 * weekday31 Bfrozenenum
	 */
	public static final BDayEnum     WeekDay31            = new BDayEnum(WEEK_DAY_31);
	/**
	 * weekdayLastDayOfMonth   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastDayOfMonth        = new BDayEnum(WEEK_DAY_LAST_DAY_OF_MONTH);
	/**
	 * weekdayFirstSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstSunday      = new BDayEnum(WEEK_DAY_FIRST_SUNDAY);
	/**
	 * weekdayFirstMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstMonday        = new BDayEnum(WEEK_DAY_FIRST_MONDAY);
	/**
	 * weekdayFirstTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstTuesday     = new BDayEnum(WEEK_DAY_FIRST_TUESDAY);
	/**
	 * weekdayFirstWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstWednesday        = new BDayEnum(WEEK_DAY_FIRST_WEDNESDAY);
	/**
	 * weekdayFirstThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstThursday        = new BDayEnum(WEEK_DAY_FIRST_THURSDAY);
	/**
	 * weekdayFirstFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstFriday     = new BDayEnum(WEEK_DAY_FIRST_FRIDAY);
	/**
	 * weekdayFirstSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFirstSaturday      = new BDayEnum(WEEK_DAY_FIRST_SATURDAY);
	/**
	 * weekdaySecondSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondSunday      = new BDayEnum(WEEK_DAY_SECOND_SUNDAY);
	/**
	 * weekdaySecondMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondMonday        = new BDayEnum(WEEK_DAY_SECOND_MONDAY);
	/**
	 * weekdaySecondTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondTuesday     = new BDayEnum(WEEK_DAY_SECOND_TUESDAY);
	/**
	 * weekdaySecondWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondWednesday        = new BDayEnum(WEEK_DAY_SECOND_WEDNESDAY);
	/**
	 * weekdaySecondThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondThursday        = new BDayEnum(WEEK_DAY_SECOND_THURSDAY);
	/**
	 * weekdaySecondFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondFriday     = new BDayEnum(WEEK_DAY_SECOND_FRIDAY);
	/**
	 * weekdaySecondSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDaySecondSaturday      = new BDayEnum(WEEK_DAY_SECOND_SATURDAY);
	/**
	 * weekdayThirdSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdSunday      = new BDayEnum(WEEK_DAY_THIRD_SUNDAY);
	/**
	 * weekdayThirdMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdMonday        = new BDayEnum(WEEK_DAY_THIRD_MONDAY);
	/**
	 * weekdayThirdTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdTuesday     = new BDayEnum(WEEK_DAY_THIRD_TUESDAY);
	/**
	 * weekdayThirdWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdWednesday        = new BDayEnum(WEEK_DAY_THIRD_WEDNESDAY);
	/**
	 * weekdayThirdThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdThursday        = new BDayEnum(WEEK_DAY_THIRD_THURSDAY);
	/**
	 * weekdayThirdFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThirdFriday     = new BDayEnum(WEEK_DAY_THIRD_FRIDAY);
	/**
	 * weekdayThridSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayThridSaturday      = new BDayEnum(WEEK_DAY_THRID_SATURDAY);
	/**
	 * weekdayFourthSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthSunday      = new BDayEnum(WEEK_DAY_FOURTH_SUNDAY);
	/**
	 * weekdayFourthMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthMonday        = new BDayEnum(WEEK_DAY_FOURTH_MONDAY);
	/**
	 * weekdayFourthTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthTuesday     = new BDayEnum(WEEK_DAY_FOURTH_TUESDAY);
	/**
	 * weekdayFourthWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthWednesday        = new BDayEnum(WEEK_DAY_FOURTH_WEDNESDAY);
	/**
	 * weekdayFourthThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthThursday        = new BDayEnum(WEEK_DAY_FOURTH_THURSDAY);
	/**
	 * weekdayFourthFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthFriday     = new BDayEnum(WEEK_DAY_FOURTH_FRIDAY);
	/**
	 * weekdayFourthSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFourthSaturday      = new BDayEnum(WEEK_DAY_FOURTH_SATURDAY);
	/**
	 * weekdayFifthSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthSunday      = new BDayEnum(WEEK_DAY_FIFTH_SUNDAY);
	/**
	 * weekdayFifthMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthMonday        = new BDayEnum(WEEK_DAY_FIFTH_MONDAY);
	/**
	 * weekdayFifthTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthTuesday     = new BDayEnum(WEEK_DAY_FIFTH_TUESDAY);
	/**
	 * weekdayFifthWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthWednesday        = new BDayEnum(WEEK_DAY_FIFTH_WEDNESDAY);
	/**
	 * weekdayFifthThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthThursday        = new BDayEnum(WEEK_DAY_FIFTH_THURSDAY);
	/**
	 * weekdayFifthFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthFriday     = new BDayEnum(WEEK_DAY_FIFTH_FRIDAY);
	/**
	 * weekdayFifthSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayFifthSaturday      = new BDayEnum(WEEK_DAY_FIFTH_SATURDAY);
	/**
	 * weekdayLastSunday      Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastSunday      = new BDayEnum(WEEK_DAY_LAST_SUNDAY);
	/**
	 * weekdayLastMonday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastMonday        = new BDayEnum(WEEK_DAY_LAST_MONDAY);
	/**
	 * weekdayLastTuesday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastTuesday     = new BDayEnum(WEEK_DAY_LAST_TUESDAY);
	/**
	 * weekdayLastWednesday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastWednesday        = new BDayEnum(WEEK_DAY_LAST_WEDNESDAY);
	/**
	 * weekdayLastThursday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastThursday        = new BDayEnum(WEEK_DAY_LAST_THURSDAY);
	/**
	 * weekdayLastFriday    Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastFriday     = new BDayEnum(WEEK_DAY_LAST_FRIDAY);
	/**
	 * weekdayLastSaturday   Bfrozenenum
	 */
	public static final BDayEnum     WeekDayLastSaturday      = new BDayEnum(WEEK_DAY_LAST_SATURDAY);

		/**
		 * Detmine Bdayenum type
		 * @return Type, the type of this enumeration
		 */
	public final Type getType() { return TYPE; }
	  /**
	   * Factory method for BDayEnum.
	   * @return BDayEnum
	   */
	  public static final BDayEnum make(int ordinal)
	  {
	    // Returns the instance for an ordinal by asking the enum range, reached through
	    // WeekDayUnconfigured, for that ordinal. For example, make(52) yields WeekDayThirdFriday
	    // and make(WEEK_DAY_LAST_DAY_OF_MONTH) yields WeekDayLastDayOfMonth. The cast is needed
	    // because the range hands back the general enum type.
	    return (BDayEnum)WeekDayUnconfigured.getRange().get(ordinal, false);
	  } 
	  /**
	   * Factory method for BDayEnum.
	   * @return BDayEnum
	   */
	  public static final BDayEnum make(String tag)
	  {
	    // Returns the instance whose tag matches, using the same range as the ordinal overload.
	    // The lookup here depends on tag text rather than on the int constants above, so the
	    // ordinal overload is the direct route when code holds one of those numbers.
	    return (BDayEnum)WeekDayUnconfigured.getRange().get(tag);
	  } 
	  /**
	   * Type for BDayEnum.
	   */
	  public static final Type TYPE = Sys.loadType(BDayEnum.class);
	  /**
	   * Constructor.
	   */
	private BDayEnum(int ordinal)
	  {
	    // Passes the ordinal to the frozen enum base, which keeps it as this instance's ordinal.
	    // Because the constructor is private, the static instances declared above are the only
	    // BDayEnum objects, and each int constant maps to exactly one of them.
	    super(ordinal);
	  }
		
}

/*
 * Declares a frozen Baja enum that names a day within a month, either the last day of the month or
 * a weekday in a given week, using one contiguous block of ordinals from 32 to 74. The codes
 * follow a fixed pattern, so a week and a weekday can be turned into an ordinal by arithmetic, and
 * make turns an ordinal or a tag back into the shared constant through the type's enum range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BWeekDayEnum extends BFrozenEnum
{
  /**
   * Private, so the only instances are the 43 constants below; callers get them through those
   * fields or make.
   */
  private BWeekDayEnum(int ordinal) { super(ordinal); }

    
    
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////   
  public static final int WEEK_DAY_LAST_DAY_OF_MONTH = 32;
 
  /**
   * From 33 on, the ordinal is 33 + 7 × (week − 1) + day, with Sunday as day 0 and Saturday as day
   * 6; for example the third Wednesday is 33 + 14 + 3 = 50.
   */
  public static final int WEEK_DAY_FIRST_SUNDAY = 33;
 
  public static final int WEEK_DAY_FIRST_MONDAY = 34;
 
  public static final int WEEK_DAY_FIRST_TUESDAY = 35;
 
  public static final int WEEK_DAY_FIRST_WEDNESDAY = 36;
 
  public static final int WEEK_DAY_FIRST_THURSDAY = 37;
 
  public static final int WEEK_DAY_FIRST_FRIDAY = 38;
 
  public static final int WEEK_DAY_FIRST_SATURDAY = 39;
 
  /**
   * The second week starts one block of seven after the first: Sunday is 33 + 7 = 40.
   */
  public static final int WEEK_DAY_SECOND_SUNDAY = 40;
 
  public static final int WEEK_DAY_SECOND_MONDAY = 41;
 
  public static final int WEEK_DAY_SECOND_TUESDAY = 42;
 
  public static final int WEEK_DAY_SECOND_WEDNESDAY = 43;
 
  public static final int WEEK_DAY_SECOND_THURSDAY = 44;
 
  public static final int WEEK_DAY_SECOND_FRIDAY = 45;
 
  public static final int WEEK_DAY_SECOND_SATURDAY = 46;
 
  /**
   * Third week: Sunday at 33 + 14 = 47, running to Saturday at 53.
   */
  public static final int WEEK_DAY_THIRD_SUNDAY = 47;
 
  public static final int WEEK_DAY_THIRD_MONDAY = 48;
 
  public static final int WEEK_DAY_THIRD_TUESDAY = 49;
 
  public static final int WEEK_DAY_THIRD_WEDNESDAY = 50;
 
  public static final int WEEK_DAY_THIRD_THURSDAY = 51;
 
  public static final int WEEK_DAY_THIRD_FRIDAY = 52;
 
  public static final int WEEK_DAY_THRID_SATURDAY = 53;
 
  /**
   * Fourth week fills 54 to 60; for example the fourth Thursday is 33 + 21 + 4 = 58.
   */
  public static final int WEEK_DAY_FOURTH_SUNDAY = 54;
 
  public static final int WEEK_DAY_FOURTH_MONDAY = 55;
 
  public static final int WEEK_DAY_FOURTH_TUESDAY = 56;
 
  public static final int WEEK_DAY_FOURTH_WEDNESDAY = 57;
 
  public static final int WEEK_DAY_FOURTH_THURSDAY = 58;
 
  public static final int WEEK_DAY_FOURTH_FRIDAY = 59;
 
  public static final int WEEK_DAY_FOURTH_SATURDAY = 60;
 
  /**
   * The fifth week fills 61 to 67; the fifth Saturday is 33 + 28 + 6 = 67.
   */
  public static final int WEEK_DAY_FIFTH_SUNDAY = 61;
 
  public static final int WEEK_DAY_FIFTH_MONDAY = 62;
 
  public static final int WEEK_DAY_FIFTH_TUESDAY = 63;
 
  public static final int WEEK_DAY_FIFTH_WEDNESDAY = 64;
 
  public static final int WEEK_DAY_FIFTH_THURSDAY = 65;
 
  public static final int WEEK_DAY_FIFTH_FRIDAY = 66;
 
  public static final int WEEK_DAY_FIFTH_SATURDAY = 67;
 
  /**
   * The last-week values take the sixth block of seven, so week 6 in the formula gives them: last
   * Sunday is 33 + 35 + 0 = 68.
   */
  public static final int WEEK_DAY_LAST_SUNDAY = 68;
 
  public static final int WEEK_DAY_LAST_MONDAY = 69;
 
  public static final int WEEK_DAY_LAST_TUESDAY = 70;
 
  public static final int WEEK_DAY_LAST_WEDNESDAY = 71;
 
  public static final int WEEK_DAY_LAST_THURSDAY = 72;
 
  public static final int WEEK_DAY_LAST_FRIDAY = 73;
 
  /**
   * 74 is the highest ordinal; together with 32 the range holds 43 values, one for the last day of
   * the month plus six blocks of seven.
   */
  public static final int WEEK_DAY_LAST_SATURDAY = 74;
  
  /**
   * Each instance takes the int constant of the same name, in ascending ordinal order, so each
   * code has exactly one shared object.
   */
  public static final BWeekDayEnum WeekDayLastDayOfMonth = new BWeekDayEnum(WEEK_DAY_LAST_DAY_OF_MONTH);
  public static final BWeekDayEnum WeekDayFirstSunday = new BWeekDayEnum(WEEK_DAY_FIRST_SUNDAY);
  public static final BWeekDayEnum WeekDayFirstMonday = new BWeekDayEnum(WEEK_DAY_FIRST_MONDAY);
  public static final BWeekDayEnum WeekDayFirstTuesday = new BWeekDayEnum(WEEK_DAY_FIRST_TUESDAY);
  public static final BWeekDayEnum WeekDayFirstWednesday = new BWeekDayEnum(WEEK_DAY_FIRST_WEDNESDAY);
  public static final BWeekDayEnum WeekDayFirstThursday = new BWeekDayEnum(WEEK_DAY_FIRST_THURSDAY);
  public static final BWeekDayEnum WeekDayFirstFriday = new BWeekDayEnum(WEEK_DAY_FIRST_FRIDAY);
  public static final BWeekDayEnum WeekDayFirstSaturday = new BWeekDayEnum(WEEK_DAY_FIRST_SATURDAY);
  public static final BWeekDayEnum WeekDaySecondSunday = new BWeekDayEnum(WEEK_DAY_SECOND_SUNDAY);
  public static final BWeekDayEnum WeekDaySecondMonday = new BWeekDayEnum(WEEK_DAY_SECOND_MONDAY);
  public static final BWeekDayEnum WeekDaySecondTuesday = new BWeekDayEnum(WEEK_DAY_SECOND_TUESDAY);
  public static final BWeekDayEnum WeekDaySecondWednesday = new BWeekDayEnum(WEEK_DAY_SECOND_WEDNESDAY);
  public static final BWeekDayEnum WeekDaySecondThursday = new BWeekDayEnum(WEEK_DAY_SECOND_THURSDAY);
  public static final BWeekDayEnum WeekDaySecondFriday = new BWeekDayEnum(WEEK_DAY_SECOND_FRIDAY);
  public static final BWeekDayEnum WeekDaySecondSaturday = new BWeekDayEnum(WEEK_DAY_SECOND_SATURDAY);
  public static final BWeekDayEnum WeekDayThirdSunday = new BWeekDayEnum(WEEK_DAY_THIRD_SUNDAY);
  public static final BWeekDayEnum WeekDayThirdMonday = new BWeekDayEnum(WEEK_DAY_THIRD_MONDAY);
  public static final BWeekDayEnum WeekDayThirdTuesday = new BWeekDayEnum(WEEK_DAY_THIRD_TUESDAY);
  public static final BWeekDayEnum WeekDayThirdWednesday = new BWeekDayEnum(WEEK_DAY_THIRD_WEDNESDAY);
  public static final BWeekDayEnum WeekDayThirdThursday = new BWeekDayEnum(WEEK_DAY_THIRD_THURSDAY);
  public static final BWeekDayEnum WeekDayThirdFriday = new BWeekDayEnum(WEEK_DAY_THIRD_FRIDAY);
  /**
   * Built from WEEK_DAY_THRID_SATURDAY, ordinal 53, the last day of the third block.
   */
  public static final BWeekDayEnum WeekDayThridSaturday = new BWeekDayEnum(WEEK_DAY_THRID_SATURDAY);
  public static final BWeekDayEnum WeekDayFourthSunday = new BWeekDayEnum(WEEK_DAY_FOURTH_SUNDAY);
  public static final BWeekDayEnum WeekDayFourthMonday = new BWeekDayEnum(WEEK_DAY_FOURTH_MONDAY);
  public static final BWeekDayEnum WeekDayFourthTuesday = new BWeekDayEnum(WEEK_DAY_FOURTH_TUESDAY);
  public static final BWeekDayEnum WeekDayFourthWednesday = new BWeekDayEnum(WEEK_DAY_FOURTH_WEDNESDAY);
  public static final BWeekDayEnum WeekDayFourthThursday = new BWeekDayEnum(WEEK_DAY_FOURTH_THURSDAY);
  public static final BWeekDayEnum WeekDayFourthFriday = new BWeekDayEnum(WEEK_DAY_FOURTH_FRIDAY);
  public static final BWeekDayEnum WeekDayFourthSaturday = new BWeekDayEnum(WEEK_DAY_FOURTH_SATURDAY);
  public static final BWeekDayEnum WeekDayFifthSunday = new BWeekDayEnum(WEEK_DAY_FIFTH_SUNDAY);
  public static final BWeekDayEnum WeekDayFifthMonday = new BWeekDayEnum(WEEK_DAY_FIFTH_MONDAY);
  public static final BWeekDayEnum WeekDayFifthTuesday = new BWeekDayEnum(WEEK_DAY_FIFTH_TUESDAY);
  public static final BWeekDayEnum WeekDayFifthWednesday = new BWeekDayEnum(WEEK_DAY_FIFTH_WEDNESDAY);
  public static final BWeekDayEnum WeekDayFifthThursday = new BWeekDayEnum(WEEK_DAY_FIFTH_THURSDAY);
  public static final BWeekDayEnum WeekDayFifthFriday = new BWeekDayEnum(WEEK_DAY_FIFTH_FRIDAY);
  public static final BWeekDayEnum WeekDayFifthSaturday = new BWeekDayEnum(WEEK_DAY_FIFTH_SATURDAY);
  /**
   * Instances for the last-week block, ordinals 68 to 74.
   */
  public static final BWeekDayEnum WeekDayLastSunday = new BWeekDayEnum(WEEK_DAY_LAST_SUNDAY);
  public static final BWeekDayEnum WeekDayLastMonday = new BWeekDayEnum(WEEK_DAY_LAST_MONDAY);
  public static final BWeekDayEnum WeekDayLastTuesday = new BWeekDayEnum(WEEK_DAY_LAST_TUESDAY);
  public static final BWeekDayEnum WeekDayLastWednesday = new BWeekDayEnum(WEEK_DAY_LAST_WEDNESDAY);
  public static final BWeekDayEnum WeekDayLastThursday = new BWeekDayEnum(WEEK_DAY_LAST_THURSDAY);
  public static final BWeekDayEnum WeekDayLastFriday = new BWeekDayEnum(WEEK_DAY_LAST_FRIDAY);
  public static final BWeekDayEnum WeekDayLastSaturday = new BWeekDayEnum(WEEK_DAY_LAST_SATURDAY);

  public static final BWeekDayEnum make(int ordinal) 
  { 
    // Only ordinals 32 to 74 belong to this enum, so a plain day of the month such as 15 is not
    // one of its values; WeekDayLastDayOfMonth just opens the range all instances share.
    return (BWeekDayEnum)WeekDayLastDayOfMonth.getRange().get(ordinal, false); 
  }
  
  public static final BWeekDayEnum make(String tag) 
  { 
    // Tag lookup goes through the same shared range as the ordinal form.
    return (BWeekDayEnum)WeekDayLastDayOfMonth.getRange().get(tag);
  } 
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////     
  
  public final Type getType() { return TYPE; }
  /**
   * Registers the class with the Niagara type system; getType returns this object for every
   * instance.
   */
  public static final Type TYPE = Sys.loadType(BWeekDayEnum.class); 
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

/*
 * Declares a frozen Baja enum for months, with one unconfigured value and the twelve calendar
 * months, and turns an ordinal or a tag into the shared constant through the type's enum range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BMonthEnum extends BFrozenEnum
{
  private BMonthEnum(int ordinal) { super(ordinal); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////   
  public static final int MONTH_UNCONFIGURED = 0;
 
  /**
   * Months are numbered from 1, so the ordinal equals the calendar month number; a zero-based
   * month such as java.util.Calendar.MARCH (2) needs 1 added to reach MONTH_MARCH (3), and 0 lands
   * on MONTH_UNCONFIGURED instead.
   */
  public static final int MONTH_JANUARY = 1;
 
  public static final int MONTH_FEBRUARY = 2;
 
  public static final int MONTH_MARCH = 3;
 
  public static final int MONTH_APRIL = 4;
 
  public static final int MONTH_MAY = 5;
 
  public static final int MONTH_JUNE = 6;
 
  public static final int MONTH_JULY = 7;
 
  public static final int MONTH_AUGUST = 8;
 
  public static final int MONTH_SEPTEMBER = 9;
 
  public static final int MONTH_OCTOBER = 10;
 
  public static final int MONTH_NOVEMBER = 11;
 
  public static final int MONTH_DECEMBER = 12;
  
  /**
   * Each instance is built from the int constant of the same name, so the two lists stay in step;
   * the ordinal-0 instance is the one both make methods use as their handle.
   */
  public static final BMonthEnum MonthUnconfigured = new BMonthEnum(MONTH_UNCONFIGURED);
  public static final BMonthEnum MonthJanuary = new BMonthEnum(MONTH_JANUARY);
  public static final BMonthEnum MonthFebruary = new BMonthEnum(MONTH_FEBRUARY);
  public static final BMonthEnum MonthMarch = new BMonthEnum(MONTH_MARCH);
  public static final BMonthEnum MonthApril = new BMonthEnum(MONTH_APRIL);
  public static final BMonthEnum MonthMay = new BMonthEnum(MONTH_MAY);
  public static final BMonthEnum MonthJune = new BMonthEnum(MONTH_JUNE);
  public static final BMonthEnum MonthJuly = new BMonthEnum(MONTH_JULY);
  public static final BMonthEnum MonthAugust = new BMonthEnum(MONTH_AUGUST);
  public static final BMonthEnum MonthSeptember = new BMonthEnum(MONTH_SEPTEMBER);
  public static final BMonthEnum MonthOctober = new BMonthEnum(MONTH_OCTOBER);
  public static final BMonthEnum MonthNovember = new BMonthEnum(MONTH_NOVEMBER);
  public static final BMonthEnum MonthDecember = new BMonthEnum(MONTH_DECEMBER);

  public static final BMonthEnum make(int ordinal) 
  { 
    // Looks the ordinal up in the range shared by all instances; MonthUnconfigured serves only as
    // the way in.
    return (BMonthEnum)MonthUnconfigured.getRange().get(ordinal, false); 
  }
  
  public static final BMonthEnum make(String tag) 
  { 
    return (BMonthEnum)MonthUnconfigured.getRange().get(tag);
  } 
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////     
  
  public final Type getType() { return TYPE; }
  /**
   * Sys.loadType registers this class with the Niagara type system; getType returns this object
   * for every instance.
   */
  public static final Type TYPE = Sys.loadType(BMonthEnum.class); 
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

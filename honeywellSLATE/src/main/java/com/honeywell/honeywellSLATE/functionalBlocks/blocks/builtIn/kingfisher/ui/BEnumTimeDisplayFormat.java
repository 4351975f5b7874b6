/*
 * Models the choice between a 12-hour and a 24-hour clock display as a two-value frozen enum, with
 * ordinal 0 for twelve-hour and 1 for twenty-four-hour. Callers can switch on the int constants
 * and get instances through make, which consults the range that both values share.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * {@code BEnumTimeDisplayFormat} is class used to evaluate a Enum for time format is 12 or 24.
 */
public final class BEnumTimeDisplayFormat
  extends BFrozenEnum
{
  public static final int TWELVE_HOUR = 0;
  public static final int TWENTY_FOUR_HOUR = 1;
  private BEnumTimeDisplayFormat(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumTimeDisplayFormat make(int val)
  {
    // make(1) returns TwentyFourHour. TwelveHour here is only the handle to the shared range.
    return (BEnumTimeDisplayFormat)TwelveHour.getRange().get(val, false);
  }

  public static final BEnumTimeDisplayFormat make(String val)
  {
    return (BEnumTimeDisplayFormat)TwelveHour.getRange().get(val);
  }

  /**
   * Built from the int constants instead of literals, which keeps the ordinals and the constants
   * in step.
   */
  public static final BEnumTimeDisplayFormat TwelveHour = new BEnumTimeDisplayFormat(TWELVE_HOUR);
  public static final BEnumTimeDisplayFormat TwentyFourHour = new BEnumTimeDisplayFormat(TWENTY_FOUR_HOUR);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumTimeDisplayFormat.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

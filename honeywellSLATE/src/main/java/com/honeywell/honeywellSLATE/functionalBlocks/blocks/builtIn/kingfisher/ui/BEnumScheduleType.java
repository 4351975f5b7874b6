/*
 * Lists four weekly schedule layouts as a frozen enum with ordinals 0 to 3. Each instance is built
 * from its matching int constant, so the two sets of numbers cannot drift apart. The make methods
 * map an ordinal or a tag back to an instance through the shared range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * {@code BEnumScheduleType} is class used to evaluate a Enum for Schedule type.
 */
public final class BEnumScheduleType
  extends BFrozenEnum
{
  public static final int EIGHT_DAY_SCHEDULE = 0;
  public static final int SEVEN_DAY_SCHEDULE = 1;
  public static final int FIVE_TWO_ONE_SCHEDULE = 2;
  public static final int FIVE_TWO_SCHEDULE = 3;

  private BEnumScheduleType(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumScheduleType make(int val)
  {
    // make(2) returns FiveTwoOneSchedule. EightDaySchedule only serves as a handle to the range
    // that all four instances share.
    return (BEnumScheduleType)EightDaySchedule.getRange().get(val, false);
  }

  public static final BEnumScheduleType make(String val)
  {
    return (BEnumScheduleType)EightDaySchedule.getRange().get(val);
  }

  /**
   * These instances are declared above TYPE, so static initialization creates them before
   * Sys.loadType runs for this class.
   */
  public static final BEnumScheduleType EightDaySchedule = new BEnumScheduleType(EIGHT_DAY_SCHEDULE);
  public static final BEnumScheduleType SevenDaySchedule = new BEnumScheduleType(SEVEN_DAY_SCHEDULE);
  public static final BEnumScheduleType FiveTwoOneSchedule = new BEnumScheduleType(FIVE_TWO_ONE_SCHEDULE);
  public static final BEnumScheduleType FiveTwoSchedule = new BEnumScheduleType(FIVE_TWO_SCHEDULE);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumScheduleType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumOccSensorState is a frozen enum which contains all possible values
 *
 *
 */
public final class BEnumOccSensorState extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int OCCUPIED = 0;
  /**
   * This sensor state has no bypass or standby entry; it holds only occupied, unoccupied and null.
   */
  public static final int UNOCCUPIED = 1;
  /**
   * 0xff is 255, the same null ordinal that BEnumOccAllState and BEnumScheduledState use.
   */
  public static final int NULL = 0xff;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumOccSensorState Occupied = new BEnumOccSensorState(OCCUPIED);
  public static final BEnumOccSensorState Unoccupied = new BEnumOccSensorState(UNOCCUPIED);
  /**
   * Null is a declared member, so make(255) returns it instead of failing.
   */
  public static final BEnumOccSensorState Null = new BEnumOccSensorState(NULL);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BEnumOccSensorState.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumOccSensorState make(int ordinal)
  {
    // Only 0, 1 and 255 are valid ordinals here; with false, any other value fails rather than
    // producing a dynamic value.
    return (BEnumOccSensorState)Occupied.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumOccSensorState make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BEnumOccSensorState)Occupied.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumOccSensorState(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

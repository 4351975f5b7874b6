package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumScheduledState is a frozen enum which contains all possible values of State
 *
 *
 */
public final class BEnumScheduledState extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int OCCUPIED = 0;
  public static final int UNOCCUPIED = 1;
  /**
   * Ordinal 2 is skipped so that Standby keeps 3, the same ordinal it has in BEnumOccAllState.
   */
  public static final int STANDBY = 3;
  /**
   * 255 marks the null state, as in the other occupancy enums.
   */
  public static final int NULL = 255;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumScheduledState Occupied = new BEnumScheduledState(OCCUPIED);
  public static final BEnumScheduledState Unoccupied = new BEnumScheduledState(UNOCCUPIED);
  public static final BEnumScheduledState Standby = new BEnumScheduledState(STANDBY);
  /**
   * The valid ordinals are 0, 1, 3 and 255, so the range is not contiguous.
   */
  public static final BEnumScheduledState Null = new BEnumScheduledState(NULL);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BEnumScheduledState.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumScheduledState make(int ordinal)
  {
    // The false argument makes an ordinal of 2, or any value not declared above, fail rather than
    // produce a dynamic value.
    return (BEnumScheduledState)Occupied.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumScheduledState make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BEnumScheduledState)Occupied.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumScheduledState(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

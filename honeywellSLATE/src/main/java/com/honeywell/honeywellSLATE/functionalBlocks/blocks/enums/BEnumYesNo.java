package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumYesNo is a frozen enum with the values No and Yes
 *
 *
 */
public final class BEnumYesNo extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int NO = 0;
  /**
   * No is 0 and Yes is 1, so the ordinal can be read as a false/true flag.
   */
  public static final int YES = 1;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumYesNo No = new BEnumYesNo(NO);
  /**
   * The instance names serve as the tags make(String) looks up.
   */
  public static final BEnumYesNo Yes = new BEnumYesNo(YES);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BEnumYesNo.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumYesNo make(int ordinal)
  {
    // The false argument makes any ordinal other than 0 or 1 fail rather than produce a dynamic
    // value.
    return (BEnumYesNo)No.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumYesNo make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BEnumYesNo)No.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumYesNo(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

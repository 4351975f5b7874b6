package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIOClassficationEnum is a frozen enum which classifies an IO as fixed or custom
 *
 *
 */
public final class BIOClassficationEnum extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int FIXED = 0;
  /**
   * Fixed is 0 and Custom is 1; the numbers are what gets stored, so they must not be swapped.
   */
  public static final int CUSTOM = 1;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BIOClassficationEnum Fixed = new BIOClassficationEnum(FIXED);
  /**
   * The instance names serve as the tags make(String) looks up.
   */
  public static final BIOClassficationEnum Custom = new BIOClassficationEnum(CUSTOM);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BIOClassficationEnum.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BIOClassficationEnum make(int ordinal)
  {
    // The false argument makes any ordinal other than 0 or 1 fail rather than produce a dynamic
    // value.
    return (BIOClassficationEnum)Fixed.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BIOClassficationEnum make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BIOClassficationEnum)Fixed.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BIOClassficationEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

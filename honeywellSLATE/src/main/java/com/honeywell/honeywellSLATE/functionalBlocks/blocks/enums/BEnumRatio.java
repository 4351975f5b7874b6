package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumRatio is a frozen enum which contains the ratio operation modes
 *
 *
 */
public final class BEnumRatio extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int UNLIMITED = 0;
  /**
   * The ordinals 0 to 2 are the stored mode values, so reordering them changes what saved data
   * means.
   */
  public static final int VAV_FLOW_BAL = 1;
  public static final int ENDPT_LIMITED = 2;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumRatio Unlimited = new BEnumRatio(UNLIMITED);
  public static final BEnumRatio Vav_Flow_Bal = new BEnumRatio(VAV_FLOW_BAL);
  /**
   * The instance names, underscores included, serve as the tags make(String) looks up.
   */
  public static final BEnumRatio Endpt_Limited = new BEnumRatio(ENDPT_LIMITED);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BEnumRatio.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumRatio make(int ordinal)
  {
    // The false argument makes an ordinal outside 0 to 2 fail rather than produce a dynamic value.
    return (BEnumRatio)Unlimited.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumRatio make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BEnumRatio)Unlimited.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumRatio(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

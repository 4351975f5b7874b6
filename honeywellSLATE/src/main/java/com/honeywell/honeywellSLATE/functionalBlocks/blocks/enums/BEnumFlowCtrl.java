package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumFlowCtrl is a frozen enum which contains the flow unit options
 *
 *
 */
public final class BEnumFlowCtrl extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int CFM_FT = 0;
  /**
   * The int constants are the stored ordinals, so changing a value changes what persisted and
   * linked data decodes to.
   */
  public static final int LPS_MTR = 1;
  public static final int CMH_MTR = 2;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumFlowCtrl Cfm_Ft = new BEnumFlowCtrl(CFM_FT);
  /**
   * Instances are built from the constants above; their ordinals must stay unique within this
   * enum.
   */
  public static final BEnumFlowCtrl Lps_Mtr = new BEnumFlowCtrl(LPS_MTR);
  public static final BEnumFlowCtrl Cmh_Mtr = new BEnumFlowCtrl(CMH_MTR);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, and the enum's range is built from the instances declared in
   * it.
   */
  public static final Type TYPE = Sys.loadType(BEnumFlowCtrl.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumFlowCtrl make(int ordinal)
  {
    // The false argument makes an unknown ordinal fail instead of yielding a dynamic value, so
    // only 0, 1 or 2 are accepted.
    return (BEnumFlowCtrl)Cfm_Ft.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumFlowCtrl make(String tag)
  {
    // The tag must match one of the instance names exactly.
    return (BEnumFlowCtrl)Cfm_Ft.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumFlowCtrl(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

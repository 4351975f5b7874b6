package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumNetLastInWins is a frozen enum which selects whether the network or the last input wins
 *
 *
 */
public final class BEnumNetLastInWins extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int NETWORKWINS = 0;
  /**
   * Ordinal 0 is the network-wins choice and 1 is the last-input-wins choice; the numbers are what
   * gets stored.
   */
  public static final int LASTINPUTWINS = 1;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BEnumNetLastInWins Networkwins = new BEnumNetLastInWins(NETWORKWINS);
  /**
   * Renaming an instance changes its tag and breaks lookups by the old name.
   */
  public static final BEnumNetLastInWins Lastinputwins = new BEnumNetLastInWins(LASTINPUTWINS);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BEnumNetLastInWins.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BEnumNetLastInWins make(int ordinal)
  {
    // An ordinal other than 0 or 1 does not come back as a dynamic value; only the two declared
    // ordinals are valid.
    return (BEnumNetLastInWins)Networkwins.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BEnumNetLastInWins make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BEnumNetLastInWins)Networkwins.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BEnumNetLastInWins(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}

/*
 * Frozen enum of three application kinds, Standard, Custom and New, at ordinals 0, 1 and 2. The
 * two make methods turn a stored ordinal or tag back into the shared constant instance.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumApplicationType 
 */
public final class BEnumApplicationType
  extends BFrozenEnum
{

   public final static int STANDARD = 0;
   public final static int CUSTOM = 1;
   public final static int NEW = 2;

  public final static BEnumApplicationType Standard = new BEnumApplicationType(STANDARD);
  public final static BEnumApplicationType Custom = new BEnumApplicationType(CUSTOM);
  public final static BEnumApplicationType New = new BEnumApplicationType(NEW);

  /**
   * Get the Type from the class.
   */

  public final Type getType()
  {
    return TYPE;
  }


  /**
   * Get the Type from the class.
   */
  public final static Type TYPE = Sys.loadType(BEnumApplicationType.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumApplicationType make(int ordinal)  {
    // Any constant's range serves for the lookup because all instances share one range. For
    // example, make(1) returns Custom.
    return (BEnumApplicationType)Standard.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumApplicationType make(String tag)  {
    // Looks the constant up by its tag in the same range that the ordinal lookup uses.
    return  (BEnumApplicationType)Standard.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumApplicationType(int ordinal)
  {
    super(ordinal);
  }

}

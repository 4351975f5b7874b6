/*
 * Frozen enum with three values, Zero, One and Two, at ordinals 0, 1 and 2, so each ordinal equals
 * the number in its name. The make methods restore the shared instance from a stored ordinal or
 * tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EnumParameterDecimals 
 */
public final class BEnumParameterDecimals
  extends BFrozenEnum
{

   public final static int ZERO = 0;
   public final static int ONE = 1;
   public final static int TWO = 2;

  public final static BEnumParameterDecimals Zero = new BEnumParameterDecimals(ZERO);
  public final static BEnumParameterDecimals One = new BEnumParameterDecimals(ONE);
  public final static BEnumParameterDecimals Two = new BEnumParameterDecimals(TWO);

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
  public final static Type TYPE = Sys.loadType(BEnumParameterDecimals.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumParameterDecimals make(int ordinal)  {
    // Looks up the ordinal in Zero's range, which all three constants share. For example, make(2)
    // returns Two.
    return (BEnumParameterDecimals)Zero.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumParameterDecimals make(String tag)  {
    // Tag counterpart of make(int) over the same range.
    return  (BEnumParameterDecimals)Zero.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumParameterDecimals(int ordinal)
  {
    super(ordinal);
  }

}

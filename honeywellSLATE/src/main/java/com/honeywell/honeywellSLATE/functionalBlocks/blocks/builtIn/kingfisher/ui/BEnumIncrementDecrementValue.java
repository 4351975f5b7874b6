/*
 * Frozen enum of step values for increment and decrement, whose ordinals are neither in
 * declaration order nor contiguous: the seven constants, in the order declared, hold ordinals 0,
 * 1, 7, 2, 8, 3 and 5. Values should be stored and compared through these ordinal constants or the
 * instances rather than by their position in the list.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EnumIncrementDecrementValue 
 */
public final class BEnumIncrementDecrementValue
  extends BFrozenEnum
{


   public final static int TEN_TO_THE_POWER_MINUS_TWO = 0;
   public final static int TEN_TO_THE_POWER_MINUS_ONE = 1;
   /**
    * Ordinals 4 and 6 belong to no constant, so the highest ordinal, 8 for FIVE, is not the number
    * of values, which is seven.
    */
   public final static int TEN_TO_THE_POWER_MINUS_POINT_THREE = 7;
   public final static int ONE = 2;
   public final static int FIVE = 8;
   public final static int TEN = 3;
   public final static int HUNDRED = 5;
   
   public final static BEnumIncrementDecrementValue TenToThePowerMinusTwo = new BEnumIncrementDecrementValue(TEN_TO_THE_POWER_MINUS_TWO);
   public final static BEnumIncrementDecrementValue TenToThePowerMinusOne = new BEnumIncrementDecrementValue(TEN_TO_THE_POWER_MINUS_ONE);
   public final static BEnumIncrementDecrementValue TenToThePowerMinusPointThree = new BEnumIncrementDecrementValue(TEN_TO_THE_POWER_MINUS_POINT_THREE);
   public final static BEnumIncrementDecrementValue One = new BEnumIncrementDecrementValue(ONE);
   public final static BEnumIncrementDecrementValue Five = new BEnumIncrementDecrementValue(FIVE);
   public final static BEnumIncrementDecrementValue Ten = new BEnumIncrementDecrementValue(TEN);
   public final static BEnumIncrementDecrementValue Hundred = new BEnumIncrementDecrementValue(HUNDRED);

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
  public final static Type TYPE = Sys.loadType(BEnumIncrementDecrementValue.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumIncrementDecrementValue make(int ordinal)  {
    // Lookup is by ordinal value, not declaration order. For example, make(8) returns Five and
    // make(3) returns Ten.
    return (BEnumIncrementDecrementValue)TenToThePowerMinusTwo.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumIncrementDecrementValue make(String tag)  {
    // Resolves a tag against the same range as the ordinal lookup.
    return  (BEnumIncrementDecrementValue)TenToThePowerMinusTwo.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumIncrementDecrementValue(int ordinal)
  {
    super(ordinal);
  }

}

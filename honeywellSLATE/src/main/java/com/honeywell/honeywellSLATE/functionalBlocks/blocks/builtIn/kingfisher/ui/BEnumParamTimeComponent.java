/*
 * Frozen enum of six time components, TimeofDay, Hours, Minutes, Day, Month and Year, at
 * consecutive ordinals 0 through 5. The private constructor limits values to these six static
 * instances. The two make methods map a stored ordinal or tag back to those same objects, so
 * values can be compared by identity.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EnumParamTimeComponent 
 */
public final class BEnumParamTimeComponent
  extends BFrozenEnum
{

   public final static int TIMEOF_DAY = 0;
   public final static int HOURS = 1;
   public final static int MINUTES = 2;
   public final static int DAY = 3;
   public final static int MONTH = 4;
   public final static int YEAR = 5;

  public final static BEnumParamTimeComponent TimeofDay = new BEnumParamTimeComponent(TIMEOF_DAY);
  public final static BEnumParamTimeComponent Hours = new BEnumParamTimeComponent(HOURS);
  public final static BEnumParamTimeComponent Minutes = new BEnumParamTimeComponent(MINUTES);
  public final static BEnumParamTimeComponent Day = new BEnumParamTimeComponent(DAY);
  public final static BEnumParamTimeComponent Month = new BEnumParamTimeComponent(MONTH);
  public final static BEnumParamTimeComponent Year = new BEnumParamTimeComponent(YEAR);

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
  public final static Type TYPE = Sys.loadType(BEnumParamTimeComponent.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumParamTimeComponent make(int ordinal)  {
    // Ordinal lookup through TimeofDay's range, which all six constants share. For example,
    // make(4) returns Month.
    return (BEnumParamTimeComponent)TimeofDay.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumParamTimeComponent make(String tag)  {
    // Tag lookup in the same range that make(int) uses.
    return  (BEnumParamTimeComponent)TimeofDay.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumParamTimeComponent(int ordinal)
  {
    super(ordinal);
  }

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *EnumParameterTempUnits 
 */
public final class BEnumParameterTempUnits
  extends BFrozenEnum
{


   /**
    * The stored ordinals are 0 for Fahrenheit and 1 for Celsius; swapping them would flip the
    * units of configured parameters.
    */
   public final static int FAHRENHEIT = 0;
   public final static int CELSIUS = 1;

  public final static BEnumParameterTempUnits Fahrenheit = new BEnumParameterTempUnits(FAHRENHEIT);
  public final static BEnumParameterTempUnits Celsius = new BEnumParameterTempUnits(CELSIUS);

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
  public final static Type TYPE = Sys.loadType(BEnumParameterTempUnits.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumParameterTempUnits make(int ordinal)  {
    // With false, only 0 or 1 maps to a defined unit.
    return (BEnumParameterTempUnits)Fahrenheit.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumParameterTempUnits make(String tag)  {
    return  (BEnumParameterTempUnits)Fahrenheit.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumParameterTempUnits(int ordinal)
  {
    super(ordinal);
  }

}

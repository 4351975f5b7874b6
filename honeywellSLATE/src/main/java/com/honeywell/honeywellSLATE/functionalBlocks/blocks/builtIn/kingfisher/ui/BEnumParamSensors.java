/*
 * Frozen enum of three parameter sensor kinds, Temperature, Humidity and co2, at ordinals 0, 1 and
 * 2. Its make methods restore an instance from a stored ordinal or tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EnumParamSensors 
 */
public final class BEnumParamSensors
  extends BFrozenEnum
{

   public final static int TEMPERATURE = 0;
   public final static int HUMIDITY = 1;
   public final static int CO_2 = 2;

  public final static BEnumParamSensors Temperature = new BEnumParamSensors(TEMPERATURE);
  public final static BEnumParamSensors Humidity = new BEnumParamSensors(HUMIDITY);
  public final static BEnumParamSensors co2 = new BEnumParamSensors(CO_2);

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
  public final static Type TYPE = Sys.loadType(BEnumParamSensors.class);

  /**
   * Get the enum for the ordinal.
   */
  public final static BEnumParamSensors make(int ordinal)  {
    // Uses the range held by Temperature, which every constant shares. For example, make(2)
    // returns co2.
    return (BEnumParamSensors)Temperature.getRange().get(ordinal, false);
  }

  /**
   * Get the enum for the tag.
   */
  public final static BEnumParamSensors make(String tag)  {
    // Resolves a tag to one of the three instances through the same shared range.
    return  (BEnumParamSensors)Temperature.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  private BEnumParamSensors(int ordinal)
  {
    super(ordinal);
  }

}

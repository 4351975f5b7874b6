/*
 * Defines eight parameter-type choices for a drop-down as a framework frozen enum, where each
 * choice is a shared instance with an ordinal from 0 to 7. The int constants carry the same
 * ordinals as compile-time values, so they can serve as switch case labels. The two make methods
 * turn an ordinal or a tag back into one of the instances by asking the enum range that belongs to
 * the type.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * {@code BEnumParameterTypeDrpDown} is class used to evaluate a Enum data type for Parameter Type drop down.
 *
 */

public final class BEnumParameterTypeDrpDown
  extends BFrozenEnum
{
  /**
   * Each value here must equal the ordinal passed to the matching instance below. The instances
   * use literals, not these constants, so changing only one side breaks the pairing.
   */
  public static final int VALUE_FROM_CONTROLLER = 0;
  public static final int VALUE_FROM_WALL_MODULE = 1;
  public static final int DYNAMIC_VALUE = 2;
  public static final int TEMPERATURE_FROM_WALL_MODULE = 3;
  public static final int CO2FROM_WALL_MODULE = 4;
  public static final int HUMIDITY_FROM_WALL_MODULE = 5;
  public static final int SENSOR_OFFSET_VALUE = 6;
  public static final int TIME = 7;
  private BEnumParameterTypeDrpDown(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumParameterTypeDrpDown make(int val)
  {
    // Any instance could serve as the receiver, because all of them share one range. For example,
    // make(3) returns TemperatureFromWallModule.
    return (BEnumParameterTypeDrpDown)ValueFromController.getRange().get(val, false);
  }

  public static final BEnumParameterTypeDrpDown make(String val)
  {
    return (BEnumParameterTypeDrpDown)ValueFromController.getRange().get(val);
  }

  public static final BEnumParameterTypeDrpDown ValueFromController = new BEnumParameterTypeDrpDown(0);
  public static final BEnumParameterTypeDrpDown ValueFromWallModule = new BEnumParameterTypeDrpDown(1);
  public static final BEnumParameterTypeDrpDown DynamicValue = new BEnumParameterTypeDrpDown(2);
  public static final BEnumParameterTypeDrpDown TemperatureFromWallModule = new BEnumParameterTypeDrpDown(3);
  public static final BEnumParameterTypeDrpDown CO2FromWallModule = new BEnumParameterTypeDrpDown(4);
  public static final BEnumParameterTypeDrpDown HumidityFromWallModule = new BEnumParameterTypeDrpDown(5);
  public static final BEnumParameterTypeDrpDown SensorOffsetValue = new BEnumParameterTypeDrpDown(6);
  public static final BEnumParameterTypeDrpDown Time = new BEnumParameterTypeDrpDown(7);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  /**
   * Declared after every instance, so static initialization creates all eight before Sys.loadType
   * runs for this class.
   */
  public static final Type TYPE = Sys.loadType(BEnumParameterTypeDrpDown.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum for the analog output mode, with three values: Voltage 0, Current 1 and Undefined
 * 255. The int constants mirror these ordinals and must change whenever the instances do. Lookups
 * by ordinal or by tag go through the range reached from Voltage, which holds all three values, so
 * the gap before 255 needs no special handling.
 */
public final class BAnalogOutputModeEnum extends BFrozenEnum {

  private BAnalogOutputModeEnum(int ordinal) { super(ordinal); }

  public static final BAnalogOutputModeEnum Voltage = new BAnalogOutputModeEnum(0);
  public static final BAnalogOutputModeEnum Current = new BAnalogOutputModeEnum(1);
  public static final BAnalogOutputModeEnum Undefined = new BAnalogOutputModeEnum(255);

  public static final int VOLTAGE = 0;
  public static final int CURRENT = 1;
  public static final int UNDEFINED = 255;

  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAnalogOutputModeEnum.class);

  /**
   * make(1) returns Current; an ordinal outside 0, 1 and 255 has no instance here, and neither
   * does an unknown tag passed to make(String).
   */
  public static final BAnalogOutputModeEnum make(int ordinal) { return (BAnalogOutputModeEnum)Voltage.getRange().get(ordinal, false); }
  public static final BAnalogOutputModeEnum make(String tag) { return (BAnalogOutputModeEnum)Voltage.getRange().get(tag); }
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum for the analog input mode, with three values: Voltage 0, Resistive 1 and Undefined
 * 255. The int constants repeat these ordinals for use in switch statements and must stay equal to
 * them. Both make() methods resolve through the shared enum range, reached here through Voltage,
 * so lookups work even though the ordinals are not contiguous.
 */
public final class BAnalogInputModeEnum extends BFrozenEnum {

  private BAnalogInputModeEnum(int ordinal) { super(ordinal); }

  public static final BAnalogInputModeEnum Voltage = new BAnalogInputModeEnum(0);
  public static final BAnalogInputModeEnum Resistive = new BAnalogInputModeEnum(1);
  public static final BAnalogInputModeEnum Undefined = new BAnalogInputModeEnum(255);

  public static final int VOLTAGE = 0;
  public static final int RESISTIVE = 1;
  public static final int UNDEFINED = 255;

  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAnalogInputModeEnum.class);

  /**
   * make(255) returns Undefined. Both the int and the tag lookup go through the range, so an
   * ordinal or tag not listed above is not mapped to any of the three values.
   */
  public static final BAnalogInputModeEnum make(int ordinal) { return (BAnalogInputModeEnum)Voltage.getRange().get(ordinal, false); }
  public static final BAnalogInputModeEnum make(String tag) { return (BAnalogInputModeEnum)Voltage.getRange().get(tag); }
}

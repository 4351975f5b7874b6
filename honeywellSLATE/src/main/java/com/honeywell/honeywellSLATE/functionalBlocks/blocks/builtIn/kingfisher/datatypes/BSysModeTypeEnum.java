/*
 * Fixed enumeration of six system modes for the TEC block, from none through heat pump, with
 * ordinals 0 to 5.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum class is used to store different system modes of BKF TEC block  
 *
 */
public final class BSysModeTypeEnum extends BFrozenEnum {

  private BSysModeTypeEnum(int ordinal) { super(ordinal); } 

  /**
   * Heat-only is 1 and cool-only is 2, while heat-and-cool is 3, a value of its own rather than a
   * combination of the other two.
   */
  public static final int SYS_NONE = 0;
  public static final int SYS_HEAT_ONLY = 1;
  public static final int SYS_COOL_ONLY = 2;
  public static final int SYS_HEAT_AND_COOL = 3;
  public static final int SYS_AUTO_CHANGE_OVER = 4;
  public static final int SYS_HEATPUMP = 5;
  public static final BSysModeTypeEnum Sys_NONE = new BSysModeTypeEnum(SYS_NONE);
  public static final BSysModeTypeEnum Sys_HEAT_ONLY = new BSysModeTypeEnum(SYS_HEAT_ONLY);
  public static final BSysModeTypeEnum Sys_COOL_ONLY = new BSysModeTypeEnum(SYS_COOL_ONLY);
  public static final BSysModeTypeEnum Sys_HEAT_AND_COOL = new BSysModeTypeEnum(SYS_HEAT_AND_COOL);
  public static final BSysModeTypeEnum Sys_AUTO_CHANGE_OVER = new BSysModeTypeEnum(SYS_AUTO_CHANGE_OVER);
  public static final BSysModeTypeEnum Sys_HEATPUMP = new BSysModeTypeEnum(SYS_HEATPUMP);

  public final Type getType() { return TYPE; }
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BSysModeTypeEnum.class);}
  /**
   * Both make methods resolve through Sys_NONE's range, and as the constructor is private, the
   * result can only be one of the six constants here.
   */
  public static final BSysModeTypeEnum make(int ordinal)
  {
    return (BSysModeTypeEnum)Sys_NONE.getRange().get(ordinal, false);
  }
  
  public static final BSysModeTypeEnum make(String tag)
  {
    return (BSysModeTypeEnum)Sys_NONE.getRange().get(tag);
  }
}

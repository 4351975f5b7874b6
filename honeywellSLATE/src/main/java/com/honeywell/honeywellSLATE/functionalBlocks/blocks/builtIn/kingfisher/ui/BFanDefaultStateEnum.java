/*
 * Lists six fan default states as a frozen enum whose ordinals run from 1 to 6 instead of starting
 * at 0. The instances sit above the TYPE field and the make methods sit below it. make resolves an
 * ordinal or tag through the range reached from Off.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFanDefaultStateEnum
  extends BFrozenEnum
{
   /**
    * FAN_OFF is 1 and FAN_ON is 2, so ordinal 0 matches no state, and stored values need no
    * offset.
    */
   public static final int  FAN_OFF = 1;
  public static final int  FAN_ON = 2;
  public static final int  FAN_AUTO = 3;
  public static final int  FAN_LOW = 4;
  public static final int  FAN_MEDIUM = 5;
  public static final int  FAN_HIGH = 6;

  

  /**
   * Declaration order here differs from ordinal order. Each instance's number comes only from the
   * constant passed in, so make(2) still returns On.
   */
  public static final BFanDefaultStateEnum On  = new BFanDefaultStateEnum(FAN_ON);
  public static final BFanDefaultStateEnum Off = new BFanDefaultStateEnum(FAN_OFF);
  public static final BFanDefaultStateEnum Auto = new BFanDefaultStateEnum(FAN_AUTO);
  public static final BFanDefaultStateEnum Low = new BFanDefaultStateEnum(FAN_LOW);
  public static final BFanDefaultStateEnum Medium = new BFanDefaultStateEnum(FAN_MEDIUM);
  public static final BFanDefaultStateEnum High = new BFanDefaultStateEnum(FAN_HIGH);
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFanDefaultStateEnum.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final BFanDefaultStateEnum
    make(int ordinal)
  {
    // Off is only the handle to the range shared by all six instances, so make(6) returns High.
    return (BFanDefaultStateEnum)Off.getRange().get(ordinal, false);
  }

  public static final BFanDefaultStateEnum make(String s)
  {
    return (BFanDefaultStateEnum)Off.getRange().get(s);
  }

  private BFanDefaultStateEnum(int ordinal) { super(ordinal); }
}

/*
 * Defines a fixed Baja enum of three alarm types, each created once as a constant. Both make
 * methods look up the shared range through NetworkFailDetect, by ordinal or by tag, and the static
 * block registers TYPE with Sys.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BAlarmTypeEnum
  extends BFrozenEnum
{
  
/**
 * The declared ordinals are 1, 3 and 5; this class declares no constant for 0, 2 or 4.
 */
public static final int NETWORK_FAIL_DETECT =  1;
  public static final int CONTROL_LOOP =  3;
  public static final int WMFAIL_DETECT =  5;
  
  public static final BAlarmTypeEnum NetworkFailDetect = new BAlarmTypeEnum(NETWORK_FAIL_DETECT);
  
  public static final BAlarmTypeEnum ControlLoop = new BAlarmTypeEnum(CONTROL_LOOP);
  public static final BAlarmTypeEnum WMFailDetect = new BAlarmTypeEnum(WMFAIL_DETECT);
  
  public static final Type TYPE;
  public final Type getType() { return TYPE; }
  
  public static final BAlarmTypeEnum make(int ordinal) { return 
    (BAlarmTypeEnum)NetworkFailDetect.getRange().get(ordinal, false); }
  
  public static final BAlarmTypeEnum make(String tag) { return 
    (BAlarmTypeEnum)NetworkFailDetect.getRange().get(tag); }
  
  private BAlarmTypeEnum(int o) { super(o); }
  static
  {
    TYPE = Sys.loadType(BAlarmTypeEnum.class);
  }
}

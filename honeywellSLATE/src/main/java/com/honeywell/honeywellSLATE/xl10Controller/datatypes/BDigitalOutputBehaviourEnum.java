/*
 * Defines a fixed Baja enum for digital output behaviour with three constants: direct, slow PWM
 * and undefined. Both make methods look them up by ordinal or by tag through the range of
 * DO_Direct.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BEnum;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDigitalOutputBehaviourEnum
  extends BFrozenEnum
{  
public static final int DO_DIRECT =  0;
  public static final int DO_SLOW_PWM =  1;
  /**
   * Undefined sits at 255, and no constant is declared for 2 to 254.
   */
  public static final int DO_UNDEFINED =  255;
  
  public static final BDigitalOutputBehaviourEnum DO_Direct = new BDigitalOutputBehaviourEnum(DO_DIRECT);
  
  public static final BDigitalOutputBehaviourEnum DO_SlowPWM = new BDigitalOutputBehaviourEnum(DO_SLOW_PWM);
  
  public static final BDigitalOutputBehaviourEnum DO_Undefined = new BDigitalOutputBehaviourEnum(DO_UNDEFINED);
  
  public static final Type TYPE;
  public final Type getType() { return TYPE; }
  
  public static final BDigitalOutputBehaviourEnum make(int ordinal) { return 
    (BDigitalOutputBehaviourEnum)DO_Direct.getRange().get(ordinal, false); }
  
  public static final BDigitalOutputBehaviourEnum make(String tag) { return 
    (BDigitalOutputBehaviourEnum)DO_Direct.getRange().get(tag); }
  
  private BDigitalOutputBehaviourEnum(int o) { super(o); }
  static
  {
    TYPE = Sys.loadType(BDigitalOutputBehaviourEnum.class);
  }
  
  
/**
 * Although declared after the static block, this is still set, because DO_Undefined was
 * initialized earlier in textual order. It is typed as BEnum and holds the undefined constant.
 */
public static final BEnum DEFAULT =  DO_Undefined;
}

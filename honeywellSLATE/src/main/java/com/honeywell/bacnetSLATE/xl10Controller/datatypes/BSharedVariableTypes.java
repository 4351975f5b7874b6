/*
 * Defines a frozen Niagara enum of shared-variable type codes, with one singleton per declared
 * ordinal, each built by the private constructor; both lookups go through the range formed by
 * those singletons.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSharedVariableTypes extends BFrozenEnum
{
  /**
   * Codes 0 to 8 name base value types, while NONVOLATILE, PRIOELEM and HASSTATUS are single bits
   * (32, 64, 128) above that range; each is its own ordinal, so a combined code such as BIT |
   * NONVOLATILE = 33 matches no declared entry.
   */
  public static final int UNUSED = 0; public static final int BIT = 1;
  public static final int UINT_8 = 2; public static final int UINT_16 = 3;
  public static final int UINT_32 = 4; public static final int INT_16 = 5;
  public static final int INT_32 = 6; public static final int FLOAT_32 = 7;
  public static final int FLOAT_16 = 8; public static final int NONVOLATILE = 32;
  public static final int PRIOELEM = 64; public static final int HASSTATUS = 128;
  
  
  /**
   * The range is built from these instances, so the make methods can return only one of them.
   */
  public static final BSharedVariableTypes unused     = new BSharedVariableTypes(UNUSED);
  public static final BSharedVariableTypes bit    = new BSharedVariableTypes(BIT);
  public static final BSharedVariableTypes uint8     = new BSharedVariableTypes(UINT_8);
  
  public static final BSharedVariableTypes uint16     = new BSharedVariableTypes(UINT_16);
  public static final BSharedVariableTypes uint32     = new BSharedVariableTypes(UINT_32);
  
  public static final BSharedVariableTypes int16     = new BSharedVariableTypes(INT_16);
  public static final BSharedVariableTypes int32     = new BSharedVariableTypes(INT_32);
  
  public static final BSharedVariableTypes float32     = new BSharedVariableTypes(FLOAT_32);
  public static final BSharedVariableTypes float16     = new BSharedVariableTypes(FLOAT_16);
  
  public static final BSharedVariableTypes nonvolatile    = new BSharedVariableTypes(NONVOLATILE);
  public static final BSharedVariableTypes prioelem     = new BSharedVariableTypes(PRIOELEM);
  public static final BSharedVariableTypes hasstatus    = new BSharedVariableTypes(HASSTATUS);






  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSharedVariableTypes.class);

  /**
   * Looks up by numeric ordinal or by tag through the range of the unused instance, which all
   * instances share.
   */
  public static BSharedVariableTypes make(int ordinal) { return (BSharedVariableTypes)unused.getRange().get(ordinal, false); }
  public static BSharedVariableTypes make(String tag)     { return (BSharedVariableTypes)unused.getRange().get(tag); }
  private BSharedVariableTypes(int ordinal) { super(ordinal); }
}

/*
 * Defines a fixed Baja enum of eighteen element types with contiguous ordinals 0 to 17.
 * BCustomeQualifiers uses these types to choose a byte length and a text layout. Each constant is
 * made once in a static field, and both make methods look up the range through c8.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCustomeElementType
  extends BFrozenEnum
{
 
/**
 * BCustomeQualifiers switches on these raw numbers rather than on the constants, so renumbering
 * any of them changes its byte lengths and its string form. For example, ordinal 3 is treated as 2
 * bytes there and ordinal 14 as a stored length.
 */
public static final int C8 =  0;
  public static final int S8 =  1;
  public static final int U8 =  2;
  public static final int S16 =  3;
  public static final int U16 =  4;
  public static final int S32 =  5;
  public static final int B8 =  6;
  public static final int E8 =  7;
  public static final int F32 = 8;
  public static final int EB = 9;
  public static final int ESB = 10;
  public static final int BB = 11;
  public static final int UB = 12;
  public static final int SB = 13;
  public static final int ST = 14;
  public static final int NA = 15;
  public static final int U32 = 16;
  public static final int F64 = 17;
  
  public static final BCustomeElementType c8 = new BCustomeElementType(C8);
  public static final BCustomeElementType s8 = new BCustomeElementType(S8);
  public static final BCustomeElementType u8 = new BCustomeElementType(U8);
  public static final BCustomeElementType s16 = new BCustomeElementType(S16);
  public static final BCustomeElementType u16 = new BCustomeElementType(U16);
  public static final BCustomeElementType s32 = new BCustomeElementType(S32);
  public static final BCustomeElementType b8 = new BCustomeElementType(B8);
  public static final BCustomeElementType e8 = new BCustomeElementType(E8);
  public static final BCustomeElementType f32 = new BCustomeElementType(F32);
  public static final BCustomeElementType eb = new BCustomeElementType(EB);
  public static final BCustomeElementType esb = new BCustomeElementType(ESB);
  public static final BCustomeElementType bb = new BCustomeElementType(BB);
  public static final BCustomeElementType ub = new BCustomeElementType(UB);
  public static final BCustomeElementType sb = new BCustomeElementType(SB);
  public static final BCustomeElementType st = new BCustomeElementType(ST);
  public static final BCustomeElementType na = new BCustomeElementType(NA);
  public static final BCustomeElementType u32 = new BCustomeElementType(U32);
  public static final BCustomeElementType f64 = new BCustomeElementType(F64);
  
  public static final Type TYPE;
  public final Type getType() { return TYPE; }
  
  public static final BCustomeElementType make(int ordinal) { return 
    (BCustomeElementType)c8.getRange().get(ordinal, false); }
  
  /**
   * Looks up a constant by its tag. The same tag is the first token of the qualifier string form,
   * so changing a tag affects text that is already stored.
   */
  public static final BCustomeElementType make(String tag) { return 
    (BCustomeElementType)c8.getRange().get(tag); }
  
  private BCustomeElementType(int o) { super(o); }
  
  static
  {
    TYPE = Sys.loadType(BCustomeElementType.class);
  }
}

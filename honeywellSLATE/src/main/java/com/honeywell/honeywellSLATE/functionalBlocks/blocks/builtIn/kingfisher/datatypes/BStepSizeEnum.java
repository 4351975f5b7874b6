/*
 * Fixed enumeration of seven step sizes for sensor points, from 0.01 up to 1000, with ordinals 0
 * to 6 given in ascending size.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to store step sizes for BKF sensor points
 *
 */
public final class BStepSizeEnum extends BFrozenEnum {

  private BStepSizeEnum(int ordinal) { super(ordinal); } 

  /**
   * Ordinals are positions, not step values: TEN is ordinal 3 and ONE_THOUSAND is 6, so code that
   * needs the numeric step must map the ordinal to a number.
   */
  public static final int POINT_ZERO_ONE = 0;
  public static final int POINT_ONE = 1;
  public static final int ONE = 2;
  public static final int TEN = 3;
  public static final int SIXTY = 4;
  public static final int ONE_HUNDRED = 5;
  public static final int ONE_THOUSAND = 6;
  public static final BStepSizeEnum Point_ZERO_ONE = new BStepSizeEnum(POINT_ZERO_ONE);
  public static final BStepSizeEnum Point_ONE = new BStepSizeEnum(POINT_ONE);
  public static final BStepSizeEnum One = new BStepSizeEnum(ONE);
  public static final BStepSizeEnum Ten = new BStepSizeEnum(TEN);
  public static final BStepSizeEnum Sixty = new BStepSizeEnum(SIXTY);
  public static final BStepSizeEnum One_HUNDRED = new BStepSizeEnum(ONE_HUNDRED);
  public static final BStepSizeEnum One_THOUSAND = new BStepSizeEnum(ONE_THOUSAND);

  public final Type getType() { return TYPE; }
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BStepSizeEnum.class);}
  /**
   * Lookups go through Point_ZERO_ONE's range, and with a private constructor the result can only
   * be one of the seven constants above.
   */
  public static final BStepSizeEnum make(int ordinal)
  {
    return (BStepSizeEnum)Point_ZERO_ONE.getRange().get(ordinal, false);
  }
  
  public static final BStepSizeEnum make(String tag)
  {
    return (BStepSizeEnum)Point_ZERO_ONE.getRange().get(tag);
  }
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A four-value frozen enum with Occupied = 0, Unoccupied = 1, Bypass = 2 and Standby = 3.
 */
public final class BEnumEffectiveOcc
  extends BFrozenEnum
{
	
	/**
	 * BEnum occupied
	 */
	public static final int OCCUPIED  = 0;
	
	/**
	 * BEnum Unoccupied
	 */
	public static final int UNOCCUPIED   = 1;
	
	/**
	 * BEnum Bypass
	 */
	public static final int BYPASS   = 2;
	
	/**
	 * BEnum Standby
	 */
	public static final int STANDBY   = 3;

	/**
	 * BEnum occupied
	 */
public static final BEnumEffectiveOcc Occupied = new BEnumEffectiveOcc(OCCUPIED);
/**
 * BEnum unoccupied
 */
public static final BEnumEffectiveOcc Unoccupied   = new BEnumEffectiveOcc(UNOCCUPIED);

/**
 * BEnum bypass
 */
public static final BEnumEffectiveOcc Bypass   = new BEnumEffectiveOcc(BYPASS);

/**
 * BEnum standby
 */
public static final BEnumEffectiveOcc Standby   = new BEnumEffectiveOcc(STANDBY);

/**
 * Detmine BEnumEffectiveOcc type
 * @return Type, the type of this enumeration
 */
public final Type getType() { return TYPE; }
  /**
   * Factory method for BEnumEffectiveOcc.
   * @return BEnumEffectiveOcc.
   * @param ordinal
   */
  public static final BEnumEffectiveOcc make(int ordinal)
  {
    // With false, an ordinal outside 0 to 3 is not quietly mapped to Occupied; for example 4 does
    // not return Occupied.
    return (BEnumEffectiveOcc)Occupied.getRange().get(ordinal, false);
  } 
  /**
   * Factory method for BEnumEffectiveOcc.
   * @param tag
   * @return BEnumEffectiveOcc.
   */
  public static final BEnumEffectiveOcc make(String tag)
  {
    // The tag lookup goes through the same range, so only the four declared occupancy tags
    // resolve.
    return (BEnumEffectiveOcc)Occupied.getRange().get(tag);
  } 
  /**
   * Type for BEnumEffectiveOcc.
   */
  public static final Type TYPE = Sys.loadType(BEnumEffectiveOcc.class);
  /**
   * Constructor.
   * @param ordinal
   */
private BEnumEffectiveOcc(int ordinal)
  {
    // The private constructor limits the range to the four declared occupancy states.
    super(ordinal);
  }
	
}

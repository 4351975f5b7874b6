package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumCompare.java
 *
 */
public final class BEnumCompare
  extends BFrozenEnum
{

	/**
	 * BEnumComapre
	 */
	public static final int EQUALS  = 0;
	/**
	 * BEnumComapre
	 */
	public static final int LESS_THAN   = 1;
	/**
	 * BEnumComapre
	 */
	public static final int GREATER_THAN    = 2;

	/**
	 * BEnumCompare bfrozen enum object
	 */
public static final BEnumCompare Equals = new BEnumCompare(EQUALS);
/**
 * BEnumCompare bfrozen enum object
 */
public static final BEnumCompare LessThan   = new BEnumCompare(LESS_THAN);
/**
 * BEnumCompare bfrozen enum object
 */
public static final BEnumCompare GreaterThan   = new BEnumCompare(GREATER_THAN);

/**
 * Detmine BEnumCompare type
 * @return Type, the type of this enumeration
 */
public final Type getType() { return TYPE; }
  /**
   * Factory method for BEnumCompare.
   * @return BEnumCompare
   */
  public static final BEnumCompare make(int ordinal)
  {
    // With false, an ordinal outside 0 to 2 is not quietly mapped to Equals.
    return (BEnumCompare)Equals.getRange().get(ordinal, false);
  } 
  /**
   * Factory method for BEnumCompare.
   * @return BEnumCompare
   */
  public static final BEnumCompare make(String tag)
  {
    // The tag lookup goes through the same range as the ordinal lookup, so only the three declared
    // comparison tags resolve.
    return (BEnumCompare)Equals.getRange().get(tag);
  } 
  /**
   * Type for BEnumCompare.
   */
  public static final Type TYPE = Sys.loadType(BEnumCompare.class);
  /**
   * Constructor.
   * @param ordinal
   */
private BEnumCompare(int ordinal)
  {
    // The private constructor limits the range to Equals, LessThan and GreaterThan.
    super(ordinal);
  }
	
}

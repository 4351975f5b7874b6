package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumDirectReverse.java
 *
 */
public final class BEnumDirectReverse
  extends BFrozenEnum
{
	/**
	 * Constant for type
	 * Direct Reverse
	 */
	public static final int DIRECT_ACTING  = 0;
	/**
	 * Constant for type
	 * Direct Reverse
	 */
	public static final int REVERSE_ACTING   = 1;

	/**
	 * 
	 * B Enum Direct
	 */
public static final BEnumDirectReverse DirectActing = new BEnumDirectReverse(DIRECT_ACTING);
/**
 * 
 * B Enum Reverse
 */
public static final BEnumDirectReverse ReverseActing   = new BEnumDirectReverse(REVERSE_ACTING);

/**
 * Detmine BEnumDirectRevers type
 * @return Type, the type of this enumeration
 */
public final Type getType() { return TYPE; }
  /**
   * Factory method for BEnumDirectReverse.
   * @return BEnumDirectReverse
   * @param ordinal
   */
  public static final BEnumDirectReverse make(int ordinal)
  {
    // With false, an ordinal outside 0 and 1 is not quietly mapped to DirectActing.
    return (BEnumDirectReverse)DirectActing.getRange().get(ordinal, false);
  } 
  /**
   * Factory method for BEnumDirectReverse.
   * @return BEnumDirectReverse
   * @param tag
   */
  public static final BEnumDirectReverse make(String tag)
  {
    // The tag lookup goes through the same range as the ordinal lookup, so only the two declared
    // tags resolve.
    return (BEnumDirectReverse)DirectActing.getRange().get(tag);
  } 
  /**
   * Type for BEnumDirectReverse.
   */
  public static final Type TYPE = Sys.loadType(BEnumDirectReverse.class);
  /**
   * Constructor.
   * @param ordinal
   */
private BEnumDirectReverse(int ordinal)
  {
    // The private constructor limits the range to the DirectActing and ReverseActing instances.
    super(ordinal);
  }
	
}

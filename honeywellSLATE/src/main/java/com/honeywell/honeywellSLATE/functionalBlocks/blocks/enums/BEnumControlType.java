package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEnumControlType.java
 */
public final class BEnumControlType
  extends BFrozenEnum
{
	/**
	 * Constant for type
	 * BEnumControlType
	 */
	public static final int CVAHU  = 0;
	/**
	   * Constant for type
	   * BEnumControlType
	   */
	public static final int VAV   = 1;

	/**
	 * BEnumControlType object
	 */
public static final BEnumControlType cvahu = new BEnumControlType(CVAHU);
/**
 * BEnumControlType object
 */
public static final BEnumControlType vav   = new BEnumControlType(VAV);

/**
 * Detmine BEnumControlType type
 * @return Type, the type of this enumeration
 */
public final Type getType() { return TYPE; }
  /**
   * Factory method for BEnumControlType.
   * @return BEnumControlType
   * @param ordinal value
   */
  public static final BEnumControlType make(int ordinal)
  {
    // With false, an ordinal outside 0 and 1 is not quietly mapped to cvahu.
    return (BEnumControlType)cvahu.getRange().get(ordinal, false);
  } 
  /**
   * Factory method for BEnumControlType.
   * @return BEnumControlType
   * @param tag value
   */
  public static final BEnumControlType make(String tag)
  {
    // The tag lookup goes through the same range, so only the tags of the two lowercase-named
    // instances resolve.
    return (BEnumControlType)cvahu.getRange().get(tag);
  } 
  /**
   * Type for BEnumControlType.
   */
  public static final Type TYPE = Sys.loadType(BEnumControlType.class);
  /**
   * Constructor.
   * @param ordinal value
   */
private BEnumControlType(int ordinal)
  {
    // The private constructor limits the range to the cvahu and vav instances.
    super(ordinal);
  }
	
}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A two-value frozen enum whose False instance has ordinal 0 and whose True instance has ordinal
 * 1.
 */
public final class BEnumBoolean
  extends BFrozenEnum
{
	
	/**
	 * Boolean enum default
	 */
	public static final int FALSE  = 0;
	/**
	 * Boolean enum default
	 */
	public static final int TRUE   = 1;

/**
 * booleanenume object
 */
public static final BEnumBoolean False = new BEnumBoolean(FALSE);
/**
 * booleanenume object
 */
public static final BEnumBoolean True   = new BEnumBoolean(TRUE);

/**
 * Detmine BEnumBoolean type
 * @return Type, the type of this enumeration
 */
public final Type getType() { return TYPE; }
  /**
   * Factory method for BEnumBoolean.
   * @return BEnumBoolean
   */
  public static final BEnumBoolean make(int ordinal)
  {
    // With false, an ordinal outside 0 and 1 is not quietly mapped to False.
    return (BEnumBoolean)False.getRange().get(ordinal, false);
  } 
  /**
   * Factory method for BEnumBoolean.
   * @return BEnumBoolean
   */
  public static final BEnumBoolean make(String tag)
  {
    // The tag lookup goes through the same range, so only the tags of the two declared instances
    // resolve.
    return (BEnumBoolean)False.getRange().get(tag);
  } 
  /**
   * Type for BEnumBoolean.
   */
  public static final Type TYPE = Sys.loadType(BEnumBoolean.class);
  /**
   * Constructor.
   */
private BEnumBoolean(int ordinal)
  {
    super(ordinal);
  }
	
}

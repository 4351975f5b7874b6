package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDivOperationEnum.java
 * Division operation selection: divide or modulo.
 */
public final class BDivOperationEnum
extends BFrozenEnum
{
/**
 * constant for division operation
 */
public static final int DIVIDE = 0;
/**
 * constant for mod operation
 */
public static final int MODULO = 1;
/**
 * object of division in bfrozen enum
 */
public static final BDivOperationEnum Divide = new BDivOperationEnum(DIVIDE);
/**
 * object of modulo in bfrozen enum
 */
public static final BDivOperationEnum Modulo = new BDivOperationEnum(MODULO);

/**
 * Type for BDivOperationEnum.
 */
public static final Type TYPE = Sys.loadType(BDivOperationEnum.class);

/**
 * Default operation.
 */
public static final BDivOperationEnum DEFAULT = Divide;

/** Get the type */
public final Type getType() { return TYPE; }

/** Get the division operation frozen enum for an ordinal. */
public static final BDivOperationEnum make(int ordinal)
{
  // With false, any ordinal other than 0 or 1 is not quietly mapped to Divide; for example 2 does
  // not return Divide.
  return (BDivOperationEnum)Divide.getRange().get(ordinal, false);
} 

/** Get the division operation frozen enum for a tag (name). */
public static final BDivOperationEnum make(String tag)
{
  // The tag lookup goes through the same range as the ordinal lookup, so only the Divide and
  // Modulo tags resolve.
  return (BDivOperationEnum)Divide.getRange().get(tag);
} 
/**
 * constructor for bfrozen enum
 * @param ordinal
 */
private BDivOperationEnum(int ordinal)
{
  // Only Divide and Modulo can ever exist, because the constructor is private; DEFAULT points at
  // the Divide instance.
  super(ordinal);
}

}

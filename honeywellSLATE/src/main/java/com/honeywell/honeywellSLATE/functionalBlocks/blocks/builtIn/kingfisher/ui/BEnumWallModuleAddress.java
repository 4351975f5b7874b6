/*
 * Enumerates wall module addresses 1 through 15 as a frozen enum whose ordinals equal the address
 * numbers themselves. Each lowercase instance wraps the matching uppercase int constant. The make
 * methods turn a stored ordinal or tag back into one of these shared instances through the range
 * reached from the first one.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * {@code BEnumWallModuleAddress} is class used to evaluate enum data type.
 *
 */
public final class BEnumWallModuleAddress
  extends BFrozenEnum
{
  /**
   * Numbering starts at 1, not 0, so ordinal 0 has no instance. An address value can be passed to
   * make unchanged, with no offset to add or subtract.
   */
  public static final int ONE = 1;
  public static final int TWO = 2;
  public static final int THREE = 3;
  public static final int FOUR = 4;
  public static final int FIVE =5;
  public static final int SIX =6;
  public static final int SEVEN =7;
  public static final int EIGHT =8;
  public static final int NINE =9;
  public static final int TEN =10;
  public static final int ELEVEN =11;
  public static final int TWELVE =12;
  public static final int THIRTEEN =13;
  public static final int FOURTEEN =14;
  public static final int FIFTEEN =15;
  private BEnumWallModuleAddress(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumWallModuleAddress make(int val)
  {
    // make(15) returns fifteen. Because the ordinal equals the address, no index arithmetic is
    // needed between the two.
    return (BEnumWallModuleAddress)one.getRange().get(val, false);
  }

  public static final BEnumWallModuleAddress make(String val)
  {
    // This overload looks up by tag instead of by number. The receiver one is just a handle to the
    // range that all fifteen instances share.
    return (BEnumWallModuleAddress)one.getRange().get(val);
  }

  public static final BEnumWallModuleAddress one = new BEnumWallModuleAddress(ONE);
  public static final BEnumWallModuleAddress two = new BEnumWallModuleAddress(TWO);
  public static final BEnumWallModuleAddress three = new BEnumWallModuleAddress(THREE);
  public static final BEnumWallModuleAddress four = new BEnumWallModuleAddress(FOUR);
  public static final BEnumWallModuleAddress five = new BEnumWallModuleAddress(FIVE);
  public static final BEnumWallModuleAddress six = new BEnumWallModuleAddress(SIX);
  public static final BEnumWallModuleAddress seven = new BEnumWallModuleAddress(SEVEN);
  public static final BEnumWallModuleAddress eight = new BEnumWallModuleAddress(EIGHT);
  public static final BEnumWallModuleAddress nine = new BEnumWallModuleAddress(NINE);
  public static final BEnumWallModuleAddress ten = new BEnumWallModuleAddress(TEN);
  public static final BEnumWallModuleAddress eleven = new BEnumWallModuleAddress(ELEVEN);
  public static final BEnumWallModuleAddress twelve = new BEnumWallModuleAddress(TWELVE);
  public static final BEnumWallModuleAddress thirteen = new BEnumWallModuleAddress(THIRTEEN);
  public static final BEnumWallModuleAddress fourteen = new BEnumWallModuleAddress(FOURTEEN);
  /**
   * Adding an address means adding a new constant and a new instance here, both carrying the same
   * number.
   */
  public static final BEnumWallModuleAddress fifteen = new BEnumWallModuleAddress(FIFTEEN);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumWallModuleAddress.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

/*
 * Lists seven wall module models as a frozen enum with ordinals 0 to 6, pairing each int constant
 * with a lowercase instance of the same number. Callers resolve a stored ordinal or tag back to an
 * instance through make, which asks the range reached from tr23h.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * 
 * {@code BEnumWallModuleModel} is class used to evaluate enum data type.
 *
 */
public final class BEnumWallModuleModel
  extends BFrozenEnum
{
  /**
   * The ordinals are dense from 0 to 6 and follow declaration order. From TR_70 on, each
   * H-suffixed model comes directly after its plain form.
   */
  public static final int TR_23H = 0;
  public static final int TR_70 = 1;
  public static final int TR_70H = 2;
  public static final int TR_71 = 3;
  public static final int TR_71H = 4;
  public static final int TR_75 = 5;
  public static final int TR_75H = 6;
  private BEnumWallModuleModel(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumWallModuleModel make(int val)
  {
    // make(4) returns tr71h. The constants give the same numbers for use as case labels in switch
    // statements.
    return (BEnumWallModuleModel)tr23h.getRange().get(val, false);
  }

  public static final BEnumWallModuleModel make(String val)
  {
    return (BEnumWallModuleModel)tr23h.getRange().get(val);
  }

  public static final BEnumWallModuleModel tr23h = new BEnumWallModuleModel(TR_23H);
  public static final BEnumWallModuleModel tr70 = new BEnumWallModuleModel(TR_70);
  public static final BEnumWallModuleModel tr70h = new BEnumWallModuleModel(TR_70H);
  public static final BEnumWallModuleModel tr71 = new BEnumWallModuleModel(TR_71);
  public static final BEnumWallModuleModel tr71h = new BEnumWallModuleModel(TR_71H);
  public static final BEnumWallModuleModel tr75 = new BEnumWallModuleModel(TR_75);
  public static final BEnumWallModuleModel tr75h = new BEnumWallModuleModel(TR_75H);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumWallModuleModel.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

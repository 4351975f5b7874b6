/*
 * Offers two view choices, tenant and contractor, as a frozen enum with ordinals 0 and 1 that
 * mirror the int constants. Both make methods resolve through the range reached from Tenant, so
 * make(1) yields Contractor and make(0) yields Tenant.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BEnumSimulationViewType
  extends BFrozenEnum
{
  public static final int TENANT = 0;
  public static final int CONTRACTOR = 1;
  private BEnumSimulationViewType(int ordinal)
  {
    super(ordinal);
  }

  public static final BEnumSimulationViewType make(int val)
  {
    return (BEnumSimulationViewType)Tenant.getRange().get(val, false);
  }

  public static final BEnumSimulationViewType make(String val)
  {
    // The string form looks up by tag instead of ordinal and reaches the same two shared
    // instances.
    return (BEnumSimulationViewType)Tenant.getRange().get(val);
  }

  public static final BEnumSimulationViewType Tenant = new BEnumSimulationViewType(TENANT);
  public static final BEnumSimulationViewType Contractor = new BEnumSimulationViewType(CONTRACTOR);
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumSimulationViewType.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

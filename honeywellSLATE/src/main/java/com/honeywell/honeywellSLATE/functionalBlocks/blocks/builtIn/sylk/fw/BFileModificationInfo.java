/*
 * Vector type with no declared properties, so its entries exist only as slots added at runtime;
 * TYPE registers the class with the framework.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileModificationInfo extends BVector

{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public  Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileModificationInfo.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

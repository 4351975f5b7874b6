/*
 * Abstract component base that joins the Honeywell component hierarchy to the BISylkDevice
 * contract. It adds no behaviour of its own, so concrete subclasses supply every interface method.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractSylkDeviceFB extends BHoneywellComponent
        implements BISylkDevice
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public  Type getType() { return TYPE; }
  /**
   * Registers the class so the framework can resolve its type.
   */
  public static final Type TYPE = Sys.loadType(BAbstractSylkDeviceFB.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

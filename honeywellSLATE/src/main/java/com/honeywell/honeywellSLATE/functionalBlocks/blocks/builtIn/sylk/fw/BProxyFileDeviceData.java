/*
 * Vector type with no declared properties. FILE_DEVICE_DATA_LENGTH starts at 3, but it is a public
 * static and non-final field, so any code can change it at runtime.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProxyFileDeviceData extends BVector
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public  Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProxyFileDeviceData.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public static int FILE_DEVICE_DATA_LENGTH = 3;
}

/*
 * Defines a Baja interface with five memory-kind codes, 0 to 4, and registers it with the
 * framework through the TYPE field, which calls Sys.loadType.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMemoryTypes
{
	public final int FLOAT_RAM = 0;
	public final int BYTE_RAM = 1;
	public final int NV_RAM = 2;
	public final int FLASH = 3;
	public final int LOOP_STATIC = 4;

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  Type TYPE = Sys.loadType(BIMemoryTypes.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
      
}

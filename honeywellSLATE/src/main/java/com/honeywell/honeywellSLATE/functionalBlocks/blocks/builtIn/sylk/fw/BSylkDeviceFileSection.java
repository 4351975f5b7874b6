/*
 * Vector type for one section of a device file. Its byte length method is fixed.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public  class BSylkDeviceFileSection 
extends BVector
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public  Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceFileSection.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	public int getFileLengthInBytes() {
		// Always 0, whatever the vector holds, unless a subclass overrides this method.
		return 0;
	}
	
}

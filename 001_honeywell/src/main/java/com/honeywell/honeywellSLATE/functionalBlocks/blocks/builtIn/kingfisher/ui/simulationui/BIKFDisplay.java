package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * A display that can be redrawn from a bit set.
 */
public interface BIKFDisplay
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BIKFDisplay.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

	/**
	 * Refresh the display with the given settings.
	 */
	public void refresh(BBitSet value);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}// End of the interface 'BIKFDisplay'

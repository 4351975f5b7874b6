/*
 * Maps a wall-module model ordinal to a new limits object on each call: ordinals 0 to 2 give TR70,
 * 3 and 4 give TR71, and 5 and 6 give TR75.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

public class ResourceLimitsFactory {
	
	/**
	 * Creates the resource limit instance matching the TR Wall Module
	 * selected_model, or null for an unknown model.
	 */
	public static BAbstractResourceLimits getResourceLimit(BEnumWallModuleModel selected_model) {
		BAbstractResourceLimits resLim = null;
		// A null model throws NullPointerException here. Any ordinal outside 0 to 6 leaves resLim
		// null, so a caller that uses the result needs to check for null.
		switch(selected_model.getOrdinal()){
			
		case 0:
			resLim = new BTR70ResourceLimits();
			break;
		case 1:
			resLim = new BTR70ResourceLimits();
			break;
		case 2:
			resLim = new BTR70ResourceLimits();
			break;
		case 3:
			resLim = new BTR71ResourceLimits();
			break;
		case 4:
			resLim = new BTR71ResourceLimits();
			break;
		case 5:
			resLim = new BTR75ResourceLimits();
			break;
		case 6:
			resLim = new BTR75ResourceLimits();
			break;
		}
		return resLim;
	}
}

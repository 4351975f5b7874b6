/*
 * Applies version-dependent fixes to a functional block during restore. After the inherited
 * restore, and only when restoreFlag is set, it calls setVersion, then restoreFBs, then adjusts
 * stager blocks saved by versions in two ranges. Any exception skips the remaining steps and is
 * only logged at trace level.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is for restoring functional blocks.
 * It will be called on restore of the functional block.
 * @hide
 */
public class BFbRestorer extends BVersionManager {

	public static final Type TYPE = Sys.loadType(BFbRestorer.class);

	public Type getType() {
		return TYPE;
	}

	public void restore(BComponent restoreComponent) {
		try {
			super.restore(restoreComponent);

			if (restoreFlag) {
				setVersion(restoreComponent, null);

				restoreFBs(restoreComponent);
				// Matches versions from 5.0.0 up to but not including 5.19.0, or from 5.100.0 up
				// to but not including 5.111.0. For example, 5.18.3 and 5.105.0 match, while
				// 5.19.0 and 5.111.0 do not.
				if((compVer.compareTo(new Version("5.0.0")) >= 0 && compVer.compareTo(new Version("5.19.0")) < 0) ||
						(compVer.compareTo(new Version("5.100.0"))>=0 && compVer.compareTo(new Version("5.111.0"))<0)) {
					if(restoreComponent.getType().is(BStager.TYPE)){
						if(Sys.getStation()==null){
							restoreComponent.loadSlots();
						}
						// Hide the cph and anticipatorAuthority slots in the Configure Properties dialog
						Slot slot = restoreComponent.getSlot("cph");
						if(slot != null){
							BUtilityClass.LOG.trace("Updated hidden property for 'cph' so it will notshown in the ConfigureProperties dialog");
							BFacets bFacetcph = restoreComponent.getSlotFacets(slot);
							// The slot's existing facets are kept and a toHide=true facet is
							// merged into them; if either slot is missing, that slot is skipped.
							restoreComponent.setFacets(slot, BFacets.make(bFacetcph, BFacets.make("toHide", BString.make("true"))));
						}

						Slot slot1 = restoreComponent.getSlot("anticipatorAuthority");
						if(slot1 != null){
							BUtilityClass.LOG.trace("Updated hidden property for 'anticipatorAuthority' so it will notshown in the ConfigureProperties dialog");
							BFacets bFacetantSlot = restoreComponent.getSlotFacets(slot1);
							restoreComponent.setFacets(slot1,  BFacets.make(bFacetantSlot, BFacets.make("toHide", BString.make("true"))));
						}
					}
				}


			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception", e);
		}
	}

}

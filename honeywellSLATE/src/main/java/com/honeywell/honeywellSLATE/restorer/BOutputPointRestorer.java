package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is for restoring output Analog/Digital Points.
 * It will be called on restore of the Output Analog/Digital Points
 * @hide
 */
public class BOutputPointRestorer extends BVersionManager{

	public static final Type TYPE = Sys.loadType(BOutputPointRestorer.class);

	public Type getType() { return TYPE; }

	public void restore(BComponent restoreComponent) {

		try{
			super.restore(restoreComponent);

			if(restoreFlag){
				BUtilityClass.LOG.trace(new StringBuffer("Restoring the Output Point ").append(restoreComponent.getName()).toString());

				setVersion(restoreComponent, null);
				updateNetworkObjectHandleName(restoreComponent);
				boolean isTimeNetworkPt = false;

				// Points saved before 1.18.0 may be time network object points
				if(compVer.compareTo(new Version("1.18.0"))<0){
					isTimeNetworkPt = restoreTimeNetworkObjPoint(restoreComponent);
				}

				if(!isTimeNetworkPt){
					restoreOutputPoints(restoreComponent);
				}

				// These three steps run in the same order as in the input point restorer.
				addMissingNwFacets(restoreComponent);
				fixIOClassification(restoreComponent);
				addIOTerminal(restoreComponent);
			}
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}

}

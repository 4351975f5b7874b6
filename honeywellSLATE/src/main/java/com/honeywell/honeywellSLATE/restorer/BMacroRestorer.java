/*
 * Applies version-dependent fixes to an application or macro during restore. Only when restoreFlag
 * is set does it call fixLoadedFlag and setVersion, then run three independent version checks. An
 * exception stops the remaining steps and is logged at trace level.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is for restoring application and macros.
 * It will be called on restore of the applications and macros.
 * @hide
 */
public class BMacroRestorer extends BVersionManager{

	public static final Type TYPE = Sys.loadType(BMacroRestorer.class);

	public Type getType() {
		return TYPE;
	}

	public void restore(BComponent restoreComponent) {

		try{
			super.restore(restoreComponent);

			if (restoreFlag) {
				BUtilityClass.LOG.trace(new StringBuffer("Restoring the Macro ").append(restoreComponent.getName()).toString());
				BAppLogicRestorer.fixLoadedFlag(restoreComponent);
				setVersion(restoreComponent, null);
				// Macros saved before 4.5.0 take the controller model of their root macro item,
				// but only when that root is an application.
				if(compVer.compareTo(new Version("4.5.0"))<0) {
					BIMacro macro = (BIMacro)restoreComponent;
					BIMacro rootNode = BUtilityClass.getRootMacroItem(macro);
					if(rootNode instanceof BIApplication){
						macro.setControllerModel(rootNode.getControllerModel());
					}
				}
				if(compVer.compareTo(new Version("1.14.0"))<0){
					BUtilityClass.LOG.trace("Setting LibItemModifiedFlag for Control Program");
					BUtilityClass.setLibItemModifiedFlag((BILibItem)restoreComponent);
				}
				// Versions in [5.0.0, 5.19.0) or [5.100.0, 5.111.0) get ModifiedFlag set to 1; for
				// example, 5.110.2 matches but 5.111.0 does not.
				if((compVer.compareTo(new Version("5.0.0")) >= 0 && compVer.compareTo(new Version("5.19.0")) < 0) ||
						(compVer.compareTo(new Version("5.100.0"))>=0 && compVer.compareTo(new Version("5.111.0"))<0)) {
					restoreComponent.set("ModifiedFlag", BInteger.make(1));
				}
			}
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}

}

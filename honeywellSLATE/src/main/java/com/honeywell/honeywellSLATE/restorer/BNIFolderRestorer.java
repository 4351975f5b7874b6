package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is for restoring folder.
 * It will be called on restore of the Control logic Folder
 * @hide
 */
public class BNIFolderRestorer extends BVersionManager{

	public static final Type  TYPE = Sys.loadType(BNIFolderRestorer.class);

	public Type getType() {
		return TYPE;
	}

	public void restore(BComponent restoreComponent) {
		try{
			super.restore(restoreComponent);

			// Beyond the base restore, a folder only has its version updated here.
			if (restoreFlag) {
				BUtilityClass.LOG.trace(new StringBuffer("Restoring the NIFolder ").append(restoreComponent.getName()).toString());
				setVersion(restoreComponent, null);
			}
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}

}

package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is mainly for restoring generic resource term and resource file.
 * It will be called on restore of Inputen/output Term and resource file.
 * @hide
 */
public class BRMRestorer extends BVersionManager{

	public static final Type TYPE = Sys.loadType(BRMRestorer.class);

	public Type getType() { return TYPE; }

	public void restore(BComponent restoreComponent) {

		try{
			super.restore(restoreComponent);
			if(restoreFlag){
				setVersion(restoreComponent, null);
				// The subclass hook runs first, and the TerminalAssignmentHandler slot is removed
				// afterwards.
				restoreRM(restoreComponent);
				removeTerminalAssignmentHandler(restoreComponent);
			}
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}


	/**
	 * Hook for subclasses; does nothing by default.
	 *
	 * @param restoreComponent component being restored
	 */
	protected void restoreRM(BComponent restoreComponent){

	}

	private final void removeTerminalAssignmentHandler(BComponent restoreComponent) {

		// The slot is removed only for components saved before 5.0.0, and only if the slot exists,
		// so a missing slot is never removed.
		if((compVer.compareTo(new Version("5.0.0")) < 0) && (restoreComponent.get("TerminalAssignmentHandler"))!=null){
			restoreComponent.remove("TerminalAssignmentHandler"); //remove property
			BUtilityClass.LOG.trace(new StringBuffer("Removed 'TerminalAssignmentHandler' from ").append(restoreComponent.getName()).toString());
		}

	}

}

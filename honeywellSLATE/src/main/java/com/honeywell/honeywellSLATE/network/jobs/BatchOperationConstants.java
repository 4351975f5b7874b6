/*
 * Builds a localized progress line naming a device, choosing the lexicon key from the child job
 * type that a batch is running.
 */
package com.honeywell.honeywellSLATE.network.jobs;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSyncFromDBDeviceJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSyncFromFieldDeviceJob;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;

import javax.baja.driver.BDevice;
import javax.baja.sys.Type;

public class BatchOperationConstants {

	/**
	 * Helper method to get progress message based on job type
	 * @param type
	 * @param device
	 */
	public static String composeMessage(Type type, BDevice device){
		String message = null;
		// The device's display name is the only argument passed to each lexicon text.
		String[] arguments = {device.getDisplayName(null)};
		// TYPE.is also matches subtypes, and the first matching branch wins, so the order of the
		// checks matters when one job type extends another.
		if(BSpyderDownloadJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.download.progress", arguments);
		} else if(BLearnLogicJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.learnLogic.progress", arguments);
		} else if(BSyncFromFieldDeviceJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.syncFromField.progress", arguments);
		} else if(BSyncFromDBDeviceJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.syncFromDB.progress", arguments);
		} else if("SetOutputsToAutoJob".equals(type.getTypeName()) || "SetModeToAutoJob".equals(type.getTypeName())){
			if("SLATEdevice".equalsIgnoreCase(device.getType().getDisplayName(null))){
				message = BUtilityClass.lx.getText("batchjob.setToAutoModeBacnet.progress", arguments);
			} else {
				message = BUtilityClass.lx.getText("batchjob.setToAutoModeLon.progress", arguments);
			}
		} else if(BCompilationJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.compilation.progress", arguments);
		} else if(BValidationJob.TYPE.is(type)){
			message = BUtilityClass.lx.getText("batchjob.validation.progress", arguments);
		} else {
			// Any other type falls back to the type's string form instead of a lexicon text.
			message = type.toString();
		}
		return message;
	}
}

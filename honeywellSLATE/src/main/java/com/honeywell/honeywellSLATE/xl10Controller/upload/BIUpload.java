package com.honeywell.honeywellSLATE.xl10Controller.upload;

import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.driver.BDevice;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIUpload
	extends BInterface
{

	public abstract int uploadCnfg(BDevice device, ObjectSubscriber subscriber);

	public abstract void setNetworkUpload(INetworkUpload networkUpload);

	public abstract void uploadDlsAndSchedule(BDevice device);

	public abstract void initialize(BDevice device);

	/**
	 * The type is loaded from the class of this interface, reached by naming its one-element array
	 * class and taking the component type; the looked-up class is cached in the helper.
	 */
	public static final Type TYPE = Sys.loadType(com.honeywell.honeywellSLATE.xl10Controller.upload.BIUploadClassHelper.biUploadClass != null? com.honeywell.honeywellSLATE.xl10Controller.upload.BIUploadClassHelper.biUploadClass : (com.honeywell.honeywellSLATE.xl10Controller.upload.BIUploadClassHelper.biUploadClass = com.honeywell.honeywellSLATE.xl10Controller.upload.BIUploadClassHelper.lookupClass("[Lcom.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;", false)));

}

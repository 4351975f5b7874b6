/*
 * Niagara interface for controller upload handlers: it attaches a network upload, initializes
 * against a device, uploads configuration with an int result, and uploads data logs and schedules.
 * TYPE registers it with the type system.
 */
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

	public static final Type TYPE = Sys.loadType(BIUpload.class);

}

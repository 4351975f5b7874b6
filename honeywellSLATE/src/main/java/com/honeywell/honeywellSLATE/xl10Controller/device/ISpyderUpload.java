/*
 * Declares what an implementation must offer to upload field device data from a controller:
 * reading its model, GUID and revision, swapping the loaded application model, setting a busy
 * flag, generating the network object and handling a failed upload. The GUID and revision queries
 * take a model string as a parameter.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BInterface;

/**
 * This interface provides a means to upload and process an the
 * field device data from a device.
 */
public interface ISpyderUpload extends BInterface
{
    public static final String UPLOAD_MENU = "UploadMenu";

    
    public boolean getQuickUploadFlag();
    
    public void setQuickUploadFlag(boolean quickUploadFlag);
    
    public String readControllerModelFromDevice();
    
    public String getGUIDFromController(String model, boolean doReset);
    
    public int getRevisionNumberFromController(String model);
    
    public String getAppCatagoryFromAppVersionNew(String currentFileName);
    
    public void generateNetworkObject();
    
    public BBoolean setBusyFlagAction(BBoolean busyFlag);
    
    /**
     * Takes the old and new application together with the subscriber, so one call can replace one
     * model with the other.
     */
    public void loadNewModel(BIApplication oldModel, BIApplication newModel, ObjectSubscriber objectSubscriber);
    
    public String getControllerID();
    
    public void handleUploadFailure();
    
    public void doGenerateNetworkObject();
    
    public void initializeResource();

}

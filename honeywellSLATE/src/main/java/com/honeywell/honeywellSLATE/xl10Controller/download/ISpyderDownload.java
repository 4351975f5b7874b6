/*
 * Declares the download operations a Baja interface type exposes for a Spyder device. It covers
 * quick, full, user-option and forced-full download flags, a firmware-check toggle, network
 * configuration updates, model checks against an application, begin and end hooks, GUID tracking
 * and retry-property handling.
 */
package com.honeywell.honeywellSLATE.xl10Controller.download;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;

public interface ISpyderDownload extends BInterface {
    public boolean getQuickDownloadFlag();
    public void setQuickDownloadFlag(boolean quickDownloadFlag);

    public boolean getFullDownloadFlag();
    public void setFullDownloadFlag(boolean fullDownloadFlag);

    public boolean getUserOptionFullDownloadFlag();
    public void setUserOptionFullDownloadFlag(boolean userOptionFullDownload);

    public boolean getForceFullDownloadFlag();
    public void setForceFullDownloadFlag(boolean fullDownloadFlag);
    
    public void updateNetworkConfigValues(boolean modified);
    
    public boolean getFirmwareCheckEnabled();

    public void setFirmwareCheckEnabled(boolean firmwareCheckEnabled);

    /**
     * Declared to throw Exception, so callers must handle any failure from the model check.
     */
    public void checkModel(BIApplication obj) throws Exception;

    public void generateNetworkObject();

    public boolean validateFirmwareCheckforIO(String strFirmwareVersion);
    
    public void beginSpyderDownload();
    
    public void endSpyderDownload();
    
    public boolean checkGenerateNetObjFlagForDownload();
    
    /**
     * Takes its settings as one parameter object and returns a BOrd, the Baja reference type.
     */
    public BOrd spyderDownload(BSpyderDownloadParameters params);

    public String getLastGUID();
    
    public void setLastGUID(String strGuid);

    public void setCheckDownloadInvoked(boolean boolValue);
    
    public boolean isCheckDownloadInvoked();

    public void checkSpyderDownload();
    
    public boolean isRetryDownload();
    
    /**
     * Receives the exception that occurred; the retry state is read back through isRetryDownload
     * and cleared by removeRetryDownloadProp.
     */
    public void checkAndAddRetryDownloadProp(Exception e);
    
    public void removeRetryDownloadProp();
}

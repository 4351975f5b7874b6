package com.honeywell.honeywellSLATE.xl10Controller.download;

import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.batchJob.BValueList;

/**
 * Writes compiled data to a device; implementations are obtained for the device model in
 * BSpyderDownloadUtility.writeToDevice.
 */
public interface IDeviceFileWriter {

    /**
     * download the compiled data to device.
     * @param objDevice Device for which download needed
     * @param compiledData Compiled data to be downloaded to device
     * @param fullDownload
     * @return success true/ false;
     */
    public boolean download(ISpyderDevice objDevice, BValueList compiledData, boolean fullDownload);

   /**
    * down load the compiled data to device for all parameter changes
    * @param objDevice Device for which quick download needed
    * @param compiledData Compiled data to be downloaded to device
    * @return  success true/ false
    */
   public boolean quickDownload(ISpyderDevice objDevice, BValueList compiledData);

   /**
    * ends the download
    *
    ****/
   public void endDownload();
}

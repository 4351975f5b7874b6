/*
 * Writes byte ranges of a proxy image to a device file over BACnet. The image is entry 31 of the
 * compiled download data, and the ranges come from a full list or a quick list. writeProxyFile
 * picks the list from the device's data manager and hands it to writeProxyData, which copies each
 * range and writes it, remapping the target offsets to a fixed older layout when the model
 * supports one device. After a quick download, correctCrc reads back each CRC-correction range,
 * recomputes its leading CRC, writes it again and stores the patched image into the manager's
 * compiled data. The objID set in the constructor is shared by all of these reads and writes.
 */
package com.honeywell.bacnetSLATE.xl10Controller.download;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.manager.BProxyDataOffsetInfo;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BBacnetKFFileWriter extends BObject {

    public final static Type TYPE = Sys.loadType(BBacnetKFFileWriter.class);

    /**
     * Target file identifier, set once by initialize from the constructor and used by every read
     * and write here.
     */
    private BBacnetObjectIdentifier objID;
    /**
     * Fixed target layout for single-device models: the descriptor goes at 0 for 16 bytes, the
     * next range at 18 (after two checksum bytes), and the one after that at 30.
     */
    public static int OLD_FILE_DESCRIPTOR_OFFSET = 0;
    public static int OLD_FILE_DESCRTIPOR_LENGTH = 16;
    public static int OLD_FILE_ZERO_CHECKSUM_LENGTH = 2;
    public static int OLD_FILE_DATA_FILE_ONE_OFFSET = 30;

    public Type getType() {
        return TYPE;
    }

    public BBacnetKFFileWriter() {
        initialize();
    }

    /**
     * Returns true unless CRC correction reports a failure. Any exception is recorded on the
     * device for a retry, logged, and rethrown as a generic download failure.
     */
    public boolean writeProxyFile(BBacnetSpyder device, BValueList compiledData, boolean isFullDownload) {
        try {

            boolean isSuccess = true;
            boolean isQuickDownload = false;
            ISpyderDataManager objDataManager = device.getSpyderDataManager();

            BComponent fullDownloadProxyDataInfo = objDataManager.getFullProxyDataInfo();

            BProxyDataOffsetInfo[] fullDownloadProxyDataInfoList = (BProxyDataOffsetInfo[]) fullDownloadProxyDataInfo.getChildren(BProxyDataOffsetInfo.class);

            // A null full list, or one with exactly two entries, goes straight to writeProxyData.
            // The method then returns without looking at the quick or CRC lists and without
            // clearing them.
            if (fullDownloadProxyDataInfoList == null || fullDownloadProxyDataInfoList.length == 2) {
                BUtilityClass.LOG.message("Empty download of KF configuration");

                writeProxyData(device, compiledData, fullDownloadProxyDataInfoList);
                BUtilityClass.LOG.message("Written");
                return isSuccess;
            }

            // Bit 31 of this set forces a full write when the call is not a full download and no
            // quick list entries exist.
            BBitSet binaryModified = device.getBinaryModified();

            BComponent quickDownloadProxyDataInfo = objDataManager.getOptimizedProxyDataInfo();
            BProxyDataOffsetInfo[] quickDownloadProxyDataInfoList = (BProxyDataOffsetInfo[]) quickDownloadProxyDataInfo.getChildren(BProxyDataOffsetInfo.class);

            // For Full download
            BUtilityClass.LOG.trace("KF Write - FullDownload flag - " + isFullDownload);
            // Order of preference: an explicit full download, then a non-empty quick list, then
            // bit 31. If none of these applies, nothing is written, but the clears below still
            // run.
            if (isFullDownload) {
                BUtilityClass.LOG.message("Full download of KF configuration");

                writeProxyData(device, compiledData, fullDownloadProxyDataInfoList);
                BUtilityClass.LOG.message("Written");

            } else if ((quickDownloadProxyDataInfoList != null) && (quickDownloadProxyDataInfoList.length != 0)) {
                BUtilityClass.LOG.message("Quick download of KF configuration");

                writeProxyData(device, compiledData, quickDownloadProxyDataInfoList);
                isQuickDownload = true;
                BUtilityClass.LOG.message("Written");

            } else if (BUtilityClass.getBit(binaryModified, 31)) {
                BUtilityClass.LOG.message("Full download of KF configuration");

                writeProxyData(device, compiledData, fullDownloadProxyDataInfoList);
                BUtilityClass.LOG.message("Written");
            }

            // Crc Related Correction
            if (isQuickDownload) {
                BComponent crcCorrectionProxyDataInfo = objDataManager.getCrcCorrectionProxyDataInfo();

                if (crcCorrectionProxyDataInfo != null) {

                    BProxyDataOffsetInfo[] crcCorrectionProxyDataOffsetInfoList =
                        (BProxyDataOffsetInfo[]) crcCorrectionProxyDataInfo.getChildren(BProxyDataOffsetInfo.class);

                    if ((crcCorrectionProxyDataOffsetInfoList != null) &&
                        (crcCorrectionProxyDataOffsetInfoList.length != 0)) {
                        isSuccess = correctCrc(device, crcCorrectionProxyDataOffsetInfoList);
                    }
                }
            }

            // These lists are cleared on every path past the early return, so the next download
            // starts with no leftover quick or CRC ranges.
            objDataManager.clearOptimizedProxyDataInfo();
            objDataManager.clearCrcCorrectionProxyDataInfo();

            return isSuccess;
        } catch (Exception e) {
            // Only the log keeps the original exception; the thrown one carries a fixed message.
            device.checkAndAddRetryDownloadProp(e);
            BUtilityClass.LOG.message("Error in writeProxyFile method", e);

            throw new LocalizableRuntimeException("honeywellSLATEtool", "Download failed");
        }
    }

    //////////////////////////////////////////////////////////////////
    // Private Methods
    //////////////////////////////////////////////////////////////////

    private final boolean correctCrc(BBacnetSpyder device, BProxyDataOffsetInfo[] crcCorrectionList) {
        // For each range, the code reruns program object 303, reads length bytes at offset, and
        // halts it again. A read exception or a null result returns false and skips the remaining
        // ranges, while a write failure is only logged and the loop goes on.
        for (int i = 0; i < crcCorrectionList.length; i++) {
            BProxyDataOffsetInfo proxyDataOffsetInfo = crcCorrectionList[i];
            int offset = proxyDataOffsetInfo.getOffset();
            int length = proxyDataOffsetInfo.getLength();
            byte[] bytes = null;
            try {
                BBacnetFileUtil.reRunProgramObject(303, device);
                bytes = BBacnetFileUtil.readFileData(device, objID, length, offset, Integer.MAX_VALUE);
                BBacnetFileUtil.haltTheProgramObject(303, device);
            } catch (Exception e) {
                device.checkAndAddRetryDownloadProp(e);
                return false;
            }
            if (bytes == null) {
                return false;
            }

            // The first 4 bytes hold the CRC; recalculate it over the rest of the data
            byte[] temp = new byte[bytes.length - 4];

            IChecksumCRCGenerator IChecksumCRCGenerator = BSpyderCompileUtility.getChecksumCRCGenerator(device);
            System.arraycopy(bytes, 4, temp, 0, temp.length);
            byte[] crcCorrected = ByteArrayConversionUtil.convertCharToLittleEndianByteArray(IChecksumCRCGenerator.calculateCRCChecksum(temp, temp.length));

            System.arraycopy(crcCorrected, 0, bytes, 0, crcCorrected.length);

            try {
                BBacnetFileUtil.writeFileData(device, objID, offset, bytes);
            } catch (BacnetException be) {
                device.checkAndAddRetryDownloadProp(be);
                BUtilityClass.LOG.trace("Sylk Download - Problem while reading proxy data");
            }

            // The patched range is also pasted into a copy of entry 31 at the same offset and
            // stored back. This keeps the manager's compiled image in step with what the device
            // now holds.
            ISpyderDataManager objDataManager = device.getSpyderDataManager();
            BValueList oldCompiledData = objDataManager.getCompiledData();
            // Copy the compiled Data arraylist
            BBlob[] newCompiledData = (BBlob[]) oldCompiledData.toArray();
            // Read the proxy file from compiled data
            byte[] proxyFile = ((BBlob) oldCompiledData.get(31)).copyBytes();
            System.arraycopy(bytes, 0, proxyFile, offset, bytes.length);
            //update the proxy file
            newCompiledData[31] = BBlob.make(proxyFile);
            //store the result in compiled xml data
            objDataManager.storeCompiledData(BValueList.make(newCompiledData));
        }

        return true;
    }

    /**
     * Each range is read from the compiled proxy image at its own offset. It is written at that
     * same offset, or at a remapped one when the model supports a single device. A write failure
     * throws and stops the loop.
     */
    private final void writeProxyData(BBacnetSpyder device, BValueList compiledData, BProxyDataOffsetInfo[] downloadProxyDataOffsetInfoList)
    throws Exception {
        byte[] tempData = null;
        byte[] proxyFile = null;
        // Read the proxy file from compiled data
        proxyFile = ((BBlob) compiledData.get(31)).copyBytes();

        // Check whether the model supports only a single device.
        boolean isSingleDevice = false;
        try {
            // A failure to read the model's supported device count aborts the whole write as a
            // download failure.
            int nDevices = device.getModelInfo(device.getControllerModel(), device.getFwModelReadFromDevice())
                .getSylkModelInfo().getMaxDevicesSupported();
            isSingleDevice = (nDevices == 1);
        } catch(Exception e) {
            throw new LocalizableRuntimeException("honeywellSLATEtool", "Download Failed", e);
        }
        for (int i = 0; i < downloadProxyDataOffsetInfoList.length; i++) {
            BProxyDataOffsetInfo proxyDataOffsetInfo1 = downloadProxyDataOffsetInfoList[i];
            int offset1 = proxyDataOffsetInfo1.getOffset();
            int length1 = proxyDataOffsetInfo1.getLength();
            int singleDeviceOffset = 0;
            // Create byte array from the description and start and length of file
            if (isSingleDevice) {
                // Single device: the entry at index 0 is not written, the rest go to the old file layout
                if (i == 0)
                    continue;
                // Entry 1 is cut to 16 bytes at file offset 0, entry 2 goes to 18, and entry 3
                // goes to 30. Entries past index 3 keep singleDeviceOffset at 0. Example: entry 2
                // with offset 40 and length 20 sends image bytes 40 to 59 to file offset 18.
                if (i == 1) {
                    singleDeviceOffset = OLD_FILE_DESCRIPTOR_OFFSET;
                    length1 = OLD_FILE_DESCRTIPOR_LENGTH;
                } else if (i == 2) {
                    singleDeviceOffset = OLD_FILE_DESCRTIPOR_LENGTH + OLD_FILE_ZERO_CHECKSUM_LENGTH; //To skip the checksum first two bytes.
                } else if (i == 3) {
                    singleDeviceOffset = OLD_FILE_DATA_FILE_ONE_OFFSET;
                }
            }
            tempData = new byte[length1];
            // This throws if the range runs past the end of the proxy image.
            System.arraycopy(proxyFile, offset1, tempData, 0, length1);
            BUtilityClass.LOG.message("Data length: " + tempData.length + " Offset: " + offset1);

            int downloadOffset = offset1;
            if (isSingleDevice) {
                downloadOffset = singleDeviceOffset;
            }

            BBacnetFileUtil.writeFileData(device, objID, downloadOffset, tempData);

            FunctionalBlockUIUtil.LOG.message("Written");
        }

    }

    private final void initialize() {

        // Fixed identifier built from 10 and 303. The same 303 is passed when correctCrc reruns
        // and halts the program object.
        objID = BBacnetObjectIdentifier.make(10, 303);
    }

    /**
     * Does nothing; calling it has no effect on the writer.
     */
    public void endDownload() {
    }

}

/*
 * Helps a compilable device through compilation and decides whether compiling is needed. compile
 * refreshes GUIDs, regenerates network objects when the device asks or compilation is forced,
 * keeps bindings across that step, then runs the compiler with a hidden DownloadUpload component
 * present and clears change flags afterwards. The integer compile status flag drives most
 * decisions: 0 and 4 mean compiled, while 1, 2, 3 and -1, like the NI change, NVRAM and
 * application-modified flags, mean a compile is due. Other helpers pick a checksum or CRC
 * generator and the lowest firmware model id the configured Sylk devices can run on.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkDeviceModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkModelInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;

import java.util.Set;

import javax.baja.driver.BDevice;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;

public class BSpyderCompileUtility extends BObject {

    public static final Type TYPE = Sys.loadType(BSpyderCompileUtility.class);

    /**
     * Set by the constructor; compile and the flag checks read through it, while the firmware
     * helpers take their device as a parameter instead.
     */
    ISpyderCompile objDevice;

    /**
     * Generates network objects when required and compiles the device.
     *
     * @param compiler
     * @param nCompileFlag
     * @param isForceCompile
     * @throws Exception
     */
    public void compile(ICompiler compiler, int nCompileFlag, boolean isForceCompile) throws Exception {
        try {
            BApplicationLogic logic = (BApplicationLogic) ((BComponent) objDevice).get("ControlProgram");
            // Captured before compiling; a status of 0 stays 0 afterwards and any other value,
            // such as 3, becomes 4.
            int flagCompileStatus = objDevice.getCompileStatusFlag();
            ((ISpyderDevice) objDevice).generateGUID(logic);
            try {
                if (((ISpyderDownload) objDevice).checkGenerateNetObjFlagForDownload()
                        || isForceCompile) {
                    // Any DownloadUpload child is removed before generation; the inner finally
                    // adds a fresh hidden one back, so it exists during compiler.compile, and the
                    // outer finally removes it at the end.
                    if (((BComponent) objDevice).get("DownloadUpload") != null) {
                        ((BComponent) objDevice).remove("DownloadUpload");
                    }
                    // The returned flag says whether bindings were backed up; only then are they
                    // restored after generation.
                    boolean netobjRemoved = ((ISpyderDevice) objDevice).checkForFlagsAndBackupBindings();

                    generateNetworkObjects(compiler, nCompileFlag);

                    if (netobjRemoved) {
                        ((ISpyderDevice) objDevice).restoreBindings();
                    }
                    // Reached only when generation returns normally, so a throw leaves the
                    // generate flag set for the next attempt.
                    BUtilityClass.resetGenerateNetworkObjFlag((ISpyderDevice) objDevice);
                }
            } finally {
                if (((BComponent) objDevice).get("DownloadUpload") == null) {
                    ((BComponent) objDevice).add("DownloadUpload", new BComponent(), Flags.HIDDEN);

                }
            }
            compiler.compile((BDevice) objDevice, nCompileFlag, isForceCompile);
            if (flagCompileStatus == 0) {
                objDevice.setCompileStatusFlag(0);
            } else {
                objDevice.setCompileStatusFlag(4);
            }
            // Change flags are cleared only after compiler.compile returns; an exception skips
            // this and the status update.
            BUtilityClass.setControlNvRamModified(logic, null, false);
            logic.setNIChangeFlag(null, false);
        } catch (Exception e) {
            throw e;
        } finally {
            BUtilityClass.removeDownloadUploadProperty((BComponent) objDevice);
        }
    }

    /**
     *
     * @param compiler
     * @param nCompileFlag
     * @throws Exception
     */
    public void generateNetworkObjects(ICompiler compiler, int nCompileFlag) throws Exception {
        compiler.generateNetworkObjects((ISpyderDevice) objDevice, nCompileFlag);
    }

    /**
     * Checks compile flag status.
     *
     * @return boolean based on compile flag status.
     */
    public boolean checkCompileFlagStatus() {
        // Example: status 4 with no NI, NVRAM or application change returns false, while status 2
        // alone returns true.
        if ((1 == objDevice.getCompileStatusFlag())
                || (3 == objDevice.getCompileStatusFlag())
                || (2 == objDevice.getCompileStatusFlag())
                || (-1 == objDevice.getCompileStatusFlag())
                || ((ISpyderDevice) objDevice).getNiChangeFlag()
                || ((ISpyderDevice) objDevice).getControlNvRamFlag()
                || (1 == ((ISpyderDevice) objDevice).getAppModifiedFlag())
                || (-1 == ((ISpyderDevice) objDevice).getAppModifiedFlag())) {
            return true;
        }
        return false;

    }

    public static boolean isLogicCompiled(ISpyderDevice objDevice) {
        if (4 == objDevice.getCompileStatusFlag()
                || objDevice.getCompileStatusFlag() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns false only when compiled data exists and checkCompileFlagStatus sees no change;
     * without compiled data a compile is reported as needed.
     */
    public boolean checkCompile() throws Exception {
        if (((ISpyderDevice) objDevice).getSpyderDataManager().isCompiledDataAvailable()) {
            if (!checkCompileFlagStatus()) {
                return false;
            }
        }
        return true;
    }

    public void generateGUID(BIApplication application) {
        try {
            BILibItem item = (BILibItem) application;

            // An empty UUID is replaced with a new random one and a set UUID is kept; the same
            // holds for each NI folder below.
            if (application.getUUID().compareTo("") == 0) {
                application.setUUID(BUuid.make().toString());
            }

            BINIFolder[] folder = application.getNIFolders();
            if (folder != null) {
                for (int i = 0; i < folder.length; i++) {
                    if (folder[i].getNIuuid().compareToIgnoreCase("") == 0) {
                        folder[i].setNIuuid(BUuid.make().toString());
                    }
                }
            }

            boolean isCompileStatusChanged = false;
            // Status -1 becomes 3 and marks NI and NVRAM data as changed, so the later checks
            // report that a compile is needed.
            if (((BApplicationLogic) application).getCompileStatus(null) == -1) {
                isCompileStatusChanged = true;
            }

            if (isCompileStatusChanged) {
                ((BApplicationLogic) application).setCompileStatus(null, 3);
                ((BApplicationLogic) application).setNIChangeFlag(null, true);
                BUtilityClass.setControlNvRamModified(application, null, true);
            }
            // Updates the library item's state when the application, its NI folder or the NI
            // change flag shows a change.
            if ((application.getModifiedFlag() == 1) || (application.getNIFolder(null).getNIModifiedFlag() == 1) || (((BApplicationLogic) application).getNIChangeFlag(null))) {
                item.updateItemState();
            }
        } catch (Exception e) {
            // Any failure, including a failed cast, is rethrown as a localizable runtime exception
            // carrying only the original message.
            throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
        }
    }

    /**
     * Sets bit nIndex when the blobs differ; callers should keep the returned set. Example:
     * differing blobs with nIndex 3 return a set with bit 3 on, and equal blobs return the input
     * unchanged.
     */
    public static BBitSet compareBytesAndUpdateFlag(BBlob BlobOldValue, BBlob blbNewValue, int nIndex, BBitSet objBinaryModified) {
        if (!BlobOldValue.equals(blbNewValue)) {
            objBinaryModified = BUtilityClass.makeBitSet(objBinaryModified, nIndex, true);
        }
        return objBinaryModified;
    }

    public static IChecksumCRCGenerator getChecksumCRCGenerator(ISpyderCompile device) {
        // Spyder1 models get a CRC generator; every other model gets a checksum generator.
        if (BUtilityClass.isSpyder1Model(((ISpyderDevice) device).getControllerModel())) {
            return new BCRCGenerator();
        }
        return new BChecksumGenerator();
    }

    public int getFwModelAsPerConfiguration(ISpyderDevice objDevice) {
        SpyderModels modelInfo = objDevice.getSpyderModels();
        // If the device was already compiled for the newest model id, that id is returned without
        // scanning Sylk devices.
        int minFwRequired = modelInfo.getLatestModelId(objDevice.getControllerModel());
        if (minFwRequired == objDevice.getCompiledFwModel()) {
            return minFwRequired;
        }
        SylkModelInfo objSylkModelInfoRequired;
        int i;
        BApplicationLogic objProgram = ((BApplicationLogic) (((BComponent) objDevice).get("ControlProgram")));
        BISylkDevice[] sylkDevices = SylkUtility.getAllSylkDevices(objProgram);
        // The requirement lists each Sylk device's model tag and major and minor types, and allows
        // as many devices as are configured.
        objSylkModelInfoRequired = new SylkModelInfo();
        for (i = 0; i < sylkDevices.length; i++) {
            BSylkDeviceInfo deviceInfo = sylkDevices[i].getDeviceInfo();
            SylkDeviceModel devModel = new SylkDeviceModel();
            devModel.setSylkDeviceName(deviceInfo.getModel().getTag());
            devModel.setMajorType(deviceInfo.getDeviceTypeMajor());
            devModel.setMinorType(deviceInfo.getDeviceTypeMinor());
            objSylkModelInfoRequired.addSylkDeviceModel(devModel);
        }
        objSylkModelInfoRequired.setMaxDevicesSupported(sylkDevices.length);
        minFwRequired = -1;
        // pick the lowest model id whose Sylk support is compatible with the configured devices
        for (int id : (Set<Integer>) modelInfo.getAllModelId(objDevice.getControllerModel())) {
            if (objProgram.getModelInfo(objProgram.getControllerModel(), id).getSylkModelInfo().isCompatible(objSylkModelInfoRequired)) {
                // Example: ids {3, 5, 7} with only 5 and 7 compatible give 5; if none is
                // compatible the result stays -1.
                if (((-1 == minFwRequired) || (id < minFwRequired))) {
                    minFwRequired = id;
                }
            }
        }
        return minFwRequired;
    }

    public int checkAndGetFwModel(ISpyderDevice objDevice, int fwModel) {
        // A compiled device (status 4 or 0) keeps its compiled firmware model whatever fwModel
        // asks; otherwise -1 means derive it from the configuration, and any other value is
        // returned as given.
        if ((4 == objDevice.getCompileStatusFlag()
                || objDevice.getCompileStatusFlag() == 0)) {
            return objDevice.getCompiledFwModel();
        } else if (-1 == fwModel) {
            return getFwModelAsPerConfiguration(objDevice);

        }
        return fwModel;

    }

    public BSpyderCompileUtility(ISpyderCompile objDevice) {

        this.objDevice = objDevice;

    }
}

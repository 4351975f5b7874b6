package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;

// Routines that build each compiled configuration store (alarm disable, NV config, control
// loop, control constants, linearization, and the digital and analog input/output stores),
// computing their checksums and handing the bytes to the main compiler.
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface {
    public BBacnetNvConfigStore objBacnetNvConfigStore;
    public int nNvConfigCounter;
    /**
     * These fields are shared scratch state that every generate method overwrites. So the methods
     * must not run at the same time on one instance.
     */
    private int nLength, nCapacity, nSize, nOffset;
    private byte[] arrData;
    protected byte[] arrDataForCRCCalculation, arrDataToBeWritten;
    protected IChecksumCRCGenerator checksumCRCGenerator;
    /**
     * This marker is written as the CRC of any store whose body length is zero.
     */
    protected static char CRC_INVALID_VALUE;

    protected BIApplication objApplication;

    BBacnetSpyder objSLATEdevice;
    ByteArrayConversionUtil objByteConversionUtil;
    BSpyderIICompilation objMainCompiler;
    BINIFolder objNIFolder;

    public void generateAlarmDisableStore() {
        objNIFolder = (BBacnetNIFolder) objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

        try {
            ByteArrayConversionUtil objConverter = new ByteArrayConversionUtil();
            byte[] arrTemp = objConverter.toByteArrayInBigEndianFormat(objMainCompiler.objAlarmDisableStore);

            // the CRC covers everything after the 4-byte header
            byte[] arrTmpData = new byte[arrTemp.length - 4];
            System.arraycopy(arrTemp, 4, arrTmpData, 0, arrTmpData.length);

            BChecksumGenerator objGen = new BChecksumGenerator();
            char crc = objGen.calculateCRCChecksum(arrTmpData, arrTmpData.length);

            objMainCompiler.objAlarmDisableStore.setCrc(crc);

            // The stored length is the body size without the 4-byte header. For example, a 40-byte
            // serialization stores a length of 36.
            objMainCompiler.objAlarmDisableStore.setLength(arrTmpData.length);

                FunctionalBlockUIUtil.LOG.message("Transferring Alarm Disable store...");

                // objApplication is only filled in from the device here, after it has already been
                // dereferenced at the start of the method. So this branch cannot supply it for
                // that first call.
                if (objApplication == null)
                    objApplication = (BIApplication)
                            objSLATEdevice.get("ControlProgram");

                FileVariable fileVariable =
                        objMainCompiler.objModelInfo.getFileVariables("AlarmDisable");
                nCapacity = fileVariable.getCapacity();
                nSize = fileVariable.getSize();
                nOffset = fileVariable.getOffset();

                // nLength is computed from capacity and size, but the bytes written below are the
                // whole serialized store. So the written size does not depend on nLength here.
                nLength = nCapacity * nSize;
                // This uses the shared converter, not the local one. The store is serialized after
                // setCrc and setLength, so the written header holds the new values.
                arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAlarmDisableStore);
                BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                        .append(arrDataToBeWritten.length)
                        .append(" Offset: ")
                        .append(nOffset)
                        .toString());
                // Each store is handed to the main compiler with its own fixed integer. Reusing
                // another store's value would mix up their compiled data.
                objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                        9);
                FunctionalBlockUIUtil.LOG.message("Transferred");


        } catch (Exception exception) {
            // Any failure, including a missing file variable or a short serialized array, is
            // rethrown as a localizable runtime exception carrying the original message.
            BUtilityClass.LOG.trace("Exception - ", exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    exception.getMessage());
        }
    }

    private final void generateNvConfigStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Nv Config store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("NvConfig");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objBacnetNvConfigStore);
            // The NV config length comes from nNvConfigCounter, not the file capacity, so only the
            // configured entries are covered by the CRC and written. The serialized store must be
            // at least 4 + nLength bytes, or arraycopy throws and the catch reports a compile
            // failure.
            nLength = nNvConfigCounter * nSize;

            byte[] tmp = new byte[nLength];
            System.arraycopy(arrData, 4, tmp, 0, nLength);

            char crc = checksumCRCGenerator.calculateCRCChecksum(tmp, nLength);

            objBacnetNvConfigStore.setCrc(crc);
            // With no entries there is nothing to checksum, so the CRC from the empty buffer is
            // replaced with CRC_INVALID_VALUE. This marks the store as empty.
            if (nLength == 0)
                objBacnetNvConfigStore.setCrc(CRC_INVALID_VALUE);
            nLength = nNvConfigCounter * nSize;
            objBacnetNvConfigStore.setLength(nLength);
            // The store is serialized again so that the copied bytes include the CRC and length
            // just set, not the values from the first serialization.
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objBacnetNvConfigStore);

            // Set the length for the file bytes
            nLength = (nNvConfigCounter * nSize) + 4;
            arrDataToBeWritten = new byte[nLength];
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 10);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During NIConfig compile");
        }
    }

    private final void generateControlLoopStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Control Loop store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("ControlLoop");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlLoopStore);

            // When the loop table is full, only the used blocks are counted. Otherwise one extra
            // record of nSize bytes is included after the last block. For example, with 5 blocks
            // of 8 bytes and a capacity of 10, the length is 48 rather than 40.
            if (objMainCompiler.nBlockCount == nCapacity) // if loop is full
                nLength = objMainCompiler.nBlockCount * nSize;
            else
                nLength = (objMainCompiler.nBlockCount * nSize) + nSize;

            // Set the length for the file bytes
            objMainCompiler.objControlLoopStore.setLength(nLength);

            arrDataForCRCCalculation = new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, nLength);
            char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, nLength);

            objMainCompiler.objControlLoopStore.setCrc(crc);

            if (nLength == 0)
                objMainCompiler.objControlLoopStore.setCrc(CRC_INVALID_VALUE);

            // This repeats the full or not-full rule from above and adds the 4-byte header. The
            // written image must match the length stored in the header: 5 blocks of 8 bytes gives
            // 52 bytes written, or 44 when the table is full.
            if (nCapacity == objMainCompiler.nBlockCount) // if loop is full
                nLength = (objMainCompiler.nBlockCount * nSize) + 4;
            else
                nLength = (objMainCompiler.nBlockCount * nSize) + nSize + 4;

            arrDataToBeWritten = new byte[nLength];
            // The store is serialized again after setCrc and setLength, so the header in the
            // written bytes carries the new values. Copying from the earlier arrData would write
            // the old header.
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlLoopStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    12);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During CONTROL_LOOP compile");
        }
    }

    private final void generateControlConstantStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Control Constants store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("ControlConstants");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlConstants);
            // The CRC covers nConstantsCount records that follow the 4-byte header. The serialized
            // store must be at least that long.
            nLength = objMainCompiler.nConstantsCount * nSize;

            arrDataForCRCCalculation = new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
            char crc = checksumCRCGenerator.calculateCRCChecksum
                    (arrDataForCRCCalculation, arrDataForCRCCalculation.length);
            objMainCompiler.objControlConstants.setCrc(crc);
            objMainCompiler.objControlConstants.setLength(nLength);

            // With no constants, both the CRC and the length are reset. The invalid CRC marks the
            // store as empty, and the length is written as zero.
            if (nLength == 0)
            {
                objMainCompiler.objControlConstants.setCrc(CRC_INVALID_VALUE);
                objMainCompiler.objControlConstants.setLength(0.0F);
            }

            // The output is the header plus the used constants only. For example, 4 constants of 4
            // bytes gives 20 bytes.
            nLength = (objMainCompiler.nConstantsCount * nSize) + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlConstants);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 13);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During CONTROL_CONSTANT compile");
        }
    }

    private final void generateAILinearizationStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AI LInearization store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("Linearization");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputLinearizationConfigurationStore);
            // nLinearizationIndex is used as the count of linearization records in use.
            nLength = objMainCompiler.nLinearizationIndex * nSize;

            // The length is set first, and the CRC follows only when there is data. An empty store
            // gets CRC_INVALID_VALUE instead of a checksum of nothing.
            objMainCompiler.objAnalogInputLinearizationConfigurationStore.setLength(nLength);

            if (nLength == 0)
                objMainCompiler.objAnalogInputLinearizationConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                byte[] arrTmpData = new byte[nLength];
                System.arraycopy(arrData, 4, arrTmpData, 0, arrTmpData.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrTmpData, arrTmpData.length);
                objMainCompiler.objAnalogInputLinearizationConfigurationStore.setCrc(crc);
            }

            nLength = objMainCompiler.nLinearizationIndex * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            // The bytes written are the full serialized store after the header update, not just
            // the computed header-plus-records length. So the logged length can be larger than
            // nLength.
            arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputLinearizationConfigurationStore);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    14);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_INPUT_LINEAR_CONFIG compile");
        }
    }

    private final void generateDIStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring DI store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("DigitalInput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalInputConfigurationStore);
            nLength = objMainCompiler.nDigitalInputCounter * nSize;

            // The same rule applies to every I/O store. A zero count gets CRC_INVALID_VALUE, and
            // otherwise the CRC covers count times nSize bytes after the 4-byte header.
            if (nLength == 0)
                objMainCompiler.objDigitalInputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                byte[] arrTmpData = new byte[nLength];
                System.arraycopy(arrData, 4, arrTmpData, 0, arrTmpData.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrTmpData, arrTmpData.length);
                objMainCompiler.objDigitalInputConfigurationStore.setCrc(crc);
            }

            // The length is set after the CRC. The CRC does not cover the header, so this order
            // does not change the checksum.
            objMainCompiler.objDigitalInputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nDigitalInputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            // Here too, the whole serialized store is written, as in the linearization store.
            arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalInputConfigurationStore);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());


            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    16);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During DIGITAL_INPUT_CONFIG compile");
        }
    }

    private final void generateAIStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AI store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("AnalogInput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputConfigurationStore);
            nLength = objMainCompiler.nAnalogInputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objAnalogInputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objAnalogInputConfigurationStore.setCrc(crc);
            }

            // The store is serialized again after the CRC and length updates, then trimmed to the
            // header plus the used records. For example, 2 inputs of 10 bytes gives 24 bytes.
            objMainCompiler.objAnalogInputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nAnalogInputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputConfigurationStore);
            // The serialized store must hold at least nLength bytes, or arraycopy throws and the
            // catch reports an ANALOG_INPUT_CONFIG failure.
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    15);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_INPUT_CONFIG compile");
        }
    }

    private final void generateAOStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AO store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("AnalogOutput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputConfigurationStore);
            nLength = objMainCompiler.nAnalogOutputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objAnalogOutputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objAnalogOutputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objAnalogOutputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nAnalogOutputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputConfigurationStore);
            // The output is trimmed to the header plus nAnalogOutputCounter records, so unused
            // capacity is not written.
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 17);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_OUTPUT_CONFIG compile");
        }
    }

    private final void generateDOStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring DO store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("DigitalOutput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalOutputConfigurationStore);
            nLength = objMainCompiler.nDigitalOutputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objDigitalOutputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objDigitalOutputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objDigitalOutputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nDigitalOutputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalOutputConfigurationStore);
            // The output is trimmed to the header plus nDigitalOutputCounter records. For example,
            // 3 outputs of 4 bytes gives 16 bytes.
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    18);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During DIGITAL_OUTPUT_CONFIG compile");
        }
    }
}

package com.honeywell.bacnetSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;

/**
 * Compiles the controller file stores into byte blocks. Each store is serialized big-endian with a
 * 4-byte header ahead of its entries, and each block is passed to the main compiler under its own
 * numeric id.
 */
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface {
  /**
   * Checksum stored for a floating motor store that has no entries, instead of a computed CRC.
   */
  protected static char CRC_INVALID_VALUE;
  /**
   * Instance of BSpyderIICompilation class
   */
  BSpyderIICompilation objMainCompiler;
  /**
   * Length of data
   */
  private int nLength;
  /**
   * File's capacity
   */
  private int nCapacity;
  /**
   * File's size
   */
  private int nSize;
  /**
   * File's offset
   */
  private int nOffset;
  /**
   * Byte array to hold data
   */
  private byte[] arrData;
  /**
   * Byte array to hold data for CRC checksum calculation
   */
  protected byte arrDataForCRCCalculation[];
  /**
   * Byte array to be written to the controller
   */
  protected byte arrDataToBeWritten[];
  /**
   * Instance of Checksum CRC Generator class
   */
  protected IChecksumCRCGenerator checksumCRCGenerator;
  /**
   * Instance of Byte Array Conversion Utility class
   */
  ByteArrayConversionUtil objByteConversionUtil;

  /**
   * Method to compile Floating motor
   */
  public void generateFMStore() {
    // Any failure is logged with its trace and rethrown as a localized runtime exception naming
    // this store, so a compile stops at the first store that fails.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Floating motor store...");

      // Entry size and offset come from the model's file layout for "FloatingMotor"; the offset is
      // only logged here.
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("FloatingMotor");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorConfigurationStore);

      // Only the used entries count toward the length, not the full capacity. For example, 3
      // motors of 8 bytes each gives 24.
      nLength = objMainCompiler.nFloatingMotorIndex * nSize;
      // With no motors there is nothing to checksum, so the invalid CRC marker is stored instead.
      if (nLength == 0) {
        objMainCompiler.objFloatingMotorConfigurationStore.setCrc(CRC_INVALID_VALUE);
      } else {
        arrDataForCRCCalculation = new byte[nLength];
        // The copy skips the 4-byte header so the CRC covers only the entry bytes. The serialized
        // store must be at least nLength + 4 bytes long.
        System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
        final char chrCalculatedCRCCheckSum =
          checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
        objMainCompiler.objFloatingMotorConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      }
      // The length and CRC are set before the store is serialized again, so the header written
      // below carries them.
      objMainCompiler.objFloatingMotorConfigurationStore.setLength(nLength);

      // The written block is the header plus the used entries. For example, 24 + 4 = 28 bytes. Any
      // unused capacity after that is cut off.
      nLength = (objMainCompiler.nFloatingMotorIndex * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];
      // This second serialization picks up the CRC and length just set. The earlier buffer from
      // the line above is replaced.
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorConfigurationStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+" Offset: " + nOffset);
      
      // 19 is the id under which this block is listed. Each store in this class uses its own id
      // from 19 to 28.
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 19);

      FunctionalBlockUIUtil.LOG.message("Transferred");  
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During FLOATING_MOTOR_CONFIG compile");
    }
  }

  /**
   * Method to compile unit store
   */
  private final void generateUnitStore() {
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring unit Config store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("UnitConfig");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      // This value is overwritten before use. The length used below is based on the full capacity,
      // not on the used range.
      nLength = ((objMainCompiler.nUnitConfigIndex - objMainCompiler.nStartUnitIndex) * nSize) + 4;

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objUnitConfigStore);

      // The CRC covers every serialized byte after the header, including unused capacity. It must
      // be computed before setLength and setCrc change the header.
      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      // Unit config is always sent at full capacity. For example, a capacity of 10 at 6 bytes each
      // gives a length of 60 and a written block of 64 bytes.
      nLength = nCapacity * nSize;
      objMainCompiler.objUnitConfigStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objUnitConfigStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objUnitConfigStore);

      // The serialized store must hold at least capacity * size + 4 bytes, or the copy throws and
      // the catch reports a UNIT_CONFIG failure.
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 20);
      
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During UNIT_CONFIG compile");
    }
  }

  /**
   * Method to compile scalar configuration
   */
  private final void generateScalarStore() {
    try {
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("ScalarConfig");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
      // Only the entries between the start index and the current scalar index are counted. A
      // negative difference makes the array allocation throw.
      nLength = (objMainCompiler.nScalarIndex - objMainCompiler.nStartScalarIndex) * nSize;
      objMainCompiler.objScalarDataTypeConfigStore.setLength(nLength);
      arrDataForCRCCalculation = new byte[nLength];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, nLength);
      final char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, nLength);
      objMainCompiler.objScalarDataTypeConfigStore.setCrc(chrCalculatedCRCCheckSum);
      // An empty store gets 65535 as its CRC. This is replaced again in the default-entry branch
      // below.
      if (nLength == 0) {
        objMainCompiler.objScalarDataTypeConfigStore.setCrc(65535.0F);
      }
      nLength = ((objMainCompiler.nScalarIndex - objMainCompiler.nStartScalarIndex) * nSize) + 4;
      // Scalar store is empty: add a default entry
      if (4 == nLength) {
        // One default entry of 6 bytes is added, so the block becomes 4 + 6 = 10 bytes.
        nLength += 6;
        arrDataToBeWritten = new byte[nLength];
        // The default entry is placed at the model's first ScalarDataType index, so it sits where
        // the first real entry would be.
        int nStartIndex = objMainCompiler.objModelInfo.getStartValues("ScalarDataType");
        ScalarDataTypeConfiguration scalardatatypeconfig = new ScalarDataTypeConfiguration();
        scalardatatypeconfig.setScaling(1.0F);
        scalardatatypeconfig.setBasetype(0.0F);
        // The default entry uses scaling 1.0, basetype 0 and units 255.
        scalardatatypeconfig.setUnits(255.0F);
        objMainCompiler.objScalarDataTypeConfigStore.setScalarDataTypeConfig(nStartIndex, scalardatatypeconfig);
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        // The CRC and length now describe only the 6-byte default entry.
        arrDataForCRCCalculation = new byte[nLength - 4];
        System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
        char crcCheckSum =
          checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
        objMainCompiler.objScalarDataTypeConfigStore.setCrc(crcCheckSum);
        objMainCompiler.objScalarDataTypeConfigStore.setLength(nLength - 4);
        // The store is serialized again so the header holds the new CRC and the length of 6.
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      } else {
        // This serialization happens after setLength and setCrc, so the header in the block
        // matches the entries sent.
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        arrDataToBeWritten = new byte[nLength];
        System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      }

      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 21);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SCALAR_DATATYPE_CONFIG compile");
    }
  }

  /**
   * Method to compile Scheduler store
   */
  private final void generateSchedulerStore() {
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Scheduler store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("Scheduler");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objSchedulerConfigurationStore);
      // The CRC is taken over everything after the 4-byte header, the same way as in the unit
      // store.
      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      // The scheduler store is always written at full capacity * size, whatever number of entries
      // is in use.
      nLength = nCapacity * nSize;
      objMainCompiler.objSchedulerConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objSchedulerConfigurationStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objSchedulerConfigurationStore);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 23);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SCHEDULER_CONFIG compile");
    }
  }

  /**
   * Method to compile wall module store
   */
  private final void generateWallModuleStore() {

    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Wallmodule store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("WallModule");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objWallModuleConfigurationStore);

      // The CRC covers all serialized bytes after the header, so it depends on what the store
      // serializes for unused slots.
      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      // The wall module store is written at full capacity, like the unit and scheduler stores.
      nLength = nCapacity * nSize;
      objMainCompiler.objWallModuleConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objWallModuleConfigurationStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objWallModuleConfigurationStore);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 24);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During WALLMODULE_CONFIG compile");
    }
  }

  /**
   * Method to compile number of control variables
   */
  private final void generateControlVariableStore() {

    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Num of control variables store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("ControlVariables");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      // The control variable count store follows the same full-capacity pattern. For example, a
      // capacity of 1 at 2 bytes writes 6 bytes.
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objNumberOfControlVariables);

      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = nCapacity * nSize;
      objMainCompiler.objNumberOfControlVariables.setCrc((chrCalculatedCRCCheckSum));
      objMainCompiler.objNumberOfControlVariables.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objNumberOfControlVariables);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 25);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During CONTROL_VARIABLE compile");
    }
  }

  /**
   * Method to compile structured config store
   */
  private final void generateStructuredStore() {
    
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring structured Config store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("StructuredConfig");
      // Only the offset is read, and only for the log line. Capacity and size are not used for
      // this store.
      nOffset = tempfv.getOffset();
      arrDataToBeWritten = new byte[4];
      arrDataToBeWritten[0] = (byte) 0xff;
      arrDataToBeWritten[1] = (byte) 0xff;

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 22);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During STRUCTURED_CONFIG compile");
    }
  }

  /**
   * Method to compile Public Variable Group Config Table
   */
  private final void generatePVIDGroupTableStore() {
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring PVID group table store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("PublicVariableGroupTable");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableGroupConfigurationStore);

      // Here the CRC spans the whole serialized payload, but the length set below counts only
      // pvidGroupCount entries.
      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      // Only the groups in use count toward the length. For example, 5 groups of 12 bytes gives
      // 60, and 64 bytes are written.
      nLength = (objMainCompiler.pvidGroupCount) * nSize;
      // This store uses setCheckSum rather than setCrc. It must run before the second
      // serialization so the header includes the checksum.
      objMainCompiler.publicVariableGroupConfigurationStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.publicVariableGroupConfigurationStore.setLength(nLength);

      nLength = ((objMainCompiler.pvidGroupCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableGroupConfigurationStore);
      // The copy cuts the block at the used groups, so any slots after them are not sent.
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 26);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During PUBLIC_VARIABLE_GROUP_CONFIG compile");
    }
  }

  /**
   * Method to compile Public Variable Send Table
   */
  private final void generatePVIDSendTable() {

    try {
      FunctionalBlockUIUtil.LOG.message("Transferring PVID send table store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("PublicVariableSendTable");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableSendConfigurationStore);

      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      // Only the send entries in use count toward the length, matching the group table above.
      nLength = (objMainCompiler.pvidSendCount) * nSize;
      objMainCompiler.publicVariableSendConfigurationStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.publicVariableSendConfigurationStore.setLength(nLength);

      nLength = ((objMainCompiler.pvidSendCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableSendConfigurationStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 27);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During PUBLIC_VARIABLE_SEND_CONFIG compile");
    }
  }

  /**
   * Method to compile WM device bus address store
   */
  private final void generateWMDeviceBusAddressStore() {

    try {
      FunctionalBlockUIUtil.LOG.message("Transferring WM bus device address store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("WallModuleBusDeviceAddress");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmBusDeviceAddressStore);

      nLength = (objMainCompiler.wmBusDeviceCount) * nSize;

      // Unlike the two PVID tables, the CRC here covers only the used device addresses. For
      // example, 4 devices of 2 bytes gives a CRC over 8 bytes and a written block of 12.
      arrDataForCRCCalculation = new byte[nLength];
      // With zero devices the copy is empty and the CRC is computed over no bytes.
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      objMainCompiler.wmBusDeviceAddressStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.wmBusDeviceAddressStore.setLength(nLength);

      nLength = ((objMainCompiler.wmBusDeviceCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmBusDeviceAddressStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 28);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During WM_BUS_DEVICE_ADDRESS compile");
    }
  }

}

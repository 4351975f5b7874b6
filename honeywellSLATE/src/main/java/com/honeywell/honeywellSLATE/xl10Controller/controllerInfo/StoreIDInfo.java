/*
 * Builds the table of byte offsets for a controller's device file stores and writes each one into
 * a BFileOffsetStore under a string key with a u32 facet. fillFileOffsetStore walks two fixed,
 * ordered lists of store IDs. It sizes each store through getSizeOfStore from the model's file
 * variables and keeps a running offset that adds a four-byte header per store, calling
 * fillProxyOffset between the two lists. fillProxyOffset derives numbered ProxyFile entries by
 * walking record headers inside one compiled data blob, and fillProxyWithEmptyData pads the
 * remaining numbered entries when devices are absent or few. Only controller value 8 produces
 * entries; any other value leaves the store unchanged.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BFileOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BBlob;
import javax.baja.sys.BFloat;

/**
 * Helper for computing the file offsets of the spyder device stores.
 */
public class StoreIDInfo {
  //~ Static fields/initializers ---------------------------------------------
  public static final String FILE_OFFSET = "FileOffset";
  /**
   * Each store ID below that fillFileOffsetStore uses is both the key for the model's size lookup
   * and the name its offset is saved under.
   */
  public static final String ALARM_DISABLE = "AlarmDisable";
  public static final String ALARM_TYPE_CONFIG = "AlarmType";
  public static final String ANALOG_INPUT_CONFIG = "AnalogInput";
  public static final String ANALOG_INPUT_LINEAR_CONFIG = "Linearization";
  public static final String ANALOG_INPUT_MODE = "AnalogInputMode";
  public static final String ANALOG_INPUT_OFFSET = "AnalogInputOffset";
  public static final String ANALOG_OUTPUT_CONFIG = "AnalogOutput";
  public static final String ANALOG_OUTPUT_MODE = "AnalogOutputMode";
  public static final String CONTROL_CONSTANT = "ControlConstants";
  public static final String CONTROL_LOOP = "ControlLoop";
  public static final String CONTROL_NV_RAM = "ControlNonVolatile";
  public static final String CONTROL_VARIABLE = "ControlVariables";
  public static final String DAY_LIGHT_SAVING = "DayLightSavings";
  public static final String DIGITAL_INPUT_CONFIG = "DigitalInput";
  public static final String DIGITAL_OUTPUT_CONFIG = "DigitalOutput";
  public static final String FLOATING_MOTOR_CONFIG = "FloatingMotor";
  public static final String DEVICE_NAME = "DeviceName";
  public static final String HEART_BEAT = "HeartBeat";
  public static final String HOLIDAY = "Holiday";
  public static final String NV_CONFIG = "NvConfig";
  public static final String PUBLIC_VARIABLE_GROUP_CONFIG =
    "PublicVariableGroupTable";
  public static final String PUBLIC_VARIABLE_SEND_CONFIG =
    "PublicVariableSendTable";
  public static final String SCALAR_DATATYPE_CONFIG = "ScalarConfig";
  public static final String SCHEDULE = "Schedule";
  public static final String SCHEDULER_CONFIG = "Scheduler";
  public static final String STRUCTURED_CONFIG = "StructuredConfig";
  public static final String UNIT_CONFIG = "UnitConfig";
  public static final String WALLMODULE_CONFIG = "WallModule";
  public static final String WM_BUS_DEVICE_ADDRESS =
    "WallModuleBusDeviceAddress";
  public static final String WM_FAIL_DETECT_CONFIG =
    "WallModuleBusFailDetect";
  //Proxy data
  public static final String PROXY_ENTRY = "ProxyFile";
  public static final String PROXY_DEVICE_DATA = "ProxyDeviceData";
  public static final String PROXY_HEADER = "ProxyHeader";
  public static final String APPL_VER_NEW = "ApplVerNew";
  public static final String SV_CONFIG = "SvConfig";
  public static final String SV_MAP_ENTRY_CONFIG = "SvMapEntryConfig";
  public static final String NV_PER_FIELD_CONFIG = "NvPerFieldConfig";
  public static final String LON_APP_INIT_DATA = "LonAppInitData";
  public static final String LON_SI_DATA = "LonSiData";
  public static final String BACNET_BINDINGS = "BacnetBindings";
  public static final String BOAC_CONFIG = "BoacConfig";
  public static final String LOGICAL_INPUT_MAP = "LogicalInputMap";
  public static final String LOGICAL_OUTPUT_MAP = "LogicalOutputMap";
  public static final String LOGICAL_INPUT_CONFIG =
    "LogicalInputConfiguration";
  public static final String LOGICAL_OUTPUT_CONFIG =
    "LogicalOutputConfiguration";
  public static final String REPLACEMENT = "Replacement";
  public static final String REPLACEMENT_CONSTANT = "ReplacementConstant";

  /**
   * Header bytes counted ahead of each store or proxy record; when proxy records are walked, the
   * data length comes from header bytes 2 and 3, so a record spans 4 plus that length.
   */
  private static final int CRC_AND_LENGTH = 4; /// (2+2)

  //~ Methods ----------------------------------------------------------------

  /**
   * Fills the File offset store with default value for each Store ID.
   * @param device ISpyderDevice
   * @param offSet Offset store
   * @param controller Controller model
   */
  public static void fillFileOffsetStore(final ISpyderDevice device,
      BFileOffsetStore offSet, int controller) {
    // The running offset is advanced before each add, so the value recorded for a store includes
    // that store's own header and size: with APPL_VER_NEW sized 8 bytes it gets 12, and a 20-byte
    // DEVICE_NAME after it gets 12 + 4 + 20 = 36.
    int startOffset = 0;
    // The model is resolved from the device's own model plus the caller's controller value, and it
    // is reused for every size lookup below.
    ModelInfo model =
      device.getModelInfo(device.getControllerModel(), controller);

    // Only controller 8 has a layout here; any other value falls out of the switch without adding
    // entries.
    switch (controller) {
    case 8:
      // the file offset store itself does not move the start of the next store
      offSet.add(FILE_OFFSET, BFloat.make(startOffset + CRC_AND_LENGTH
        + getSizeOfStore(model, FILE_OFFSET)),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, APPL_VER_NEW);
      offSet.add(APPL_VER_NEW, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, DEVICE_NAME);
      offSet.add(DEVICE_NAME, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ALARM_DISABLE);
      offSet.add(ALARM_DISABLE, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, CONTROL_NV_RAM);
      offSet.add(CONTROL_NV_RAM, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_INPUT_OFFSET);
      offSet.add(ANALOG_INPUT_OFFSET, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_INPUT_MODE);
      offSet.add(ANALOG_INPUT_MODE, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_OUTPUT_MODE);
      offSet.add(ANALOG_OUTPUT_MODE, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, DAY_LIGHT_SAVING);
      offSet.add(DAY_LIGHT_SAVING, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, SCHEDULE);
      offSet.add(SCHEDULE, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, HOLIDAY);
      offSet.add(HOLIDAY, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      // The proxy entries are placed between the two store lists and are computed from the
      // device's compiled data, so the running startOffset has no effect on them.
      fillProxyOffset(device, offSet, controller);

      // The second list counts again from zero, so SV_CONFIG and the stores after it get offsets
      // within their own sequence rather than continuing after HOLIDAY.
      startOffset = 0;

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, SV_CONFIG);
      offSet.add(SV_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, SV_MAP_ENTRY_CONFIG);
      offSet.add(SV_MAP_ENTRY_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, NV_CONFIG);
      offSet.add(NV_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, CONTROL_LOOP);
      offSet.add(CONTROL_LOOP, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, CONTROL_CONSTANT);
      offSet.add(CONTROL_CONSTANT, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_INPUT_LINEAR_CONFIG);
      offSet.add(ANALOG_INPUT_LINEAR_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_INPUT_CONFIG);
      offSet.add(ANALOG_INPUT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, DIGITAL_INPUT_CONFIG);
      offSet.add(DIGITAL_INPUT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ANALOG_OUTPUT_CONFIG);
      offSet.add(ANALOG_OUTPUT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, DIGITAL_OUTPUT_CONFIG);
      offSet.add(DIGITAL_OUTPUT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, FLOATING_MOTOR_CONFIG);
      offSet.add(FLOATING_MOTOR_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, UNIT_CONFIG);
      offSet.add(UNIT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, SCALAR_DATATYPE_CONFIG);
      offSet.add(SCALAR_DATATYPE_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, STRUCTURED_CONFIG);
      offSet.add(STRUCTURED_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, SCHEDULER_CONFIG);
      offSet.add(SCHEDULER_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, WALLMODULE_CONFIG);
      offSet.add(WALLMODULE_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, CONTROL_VARIABLE);
      offSet.add(CONTROL_VARIABLE, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset +=
        CRC_AND_LENGTH + getSizeOfStore(model, PUBLIC_VARIABLE_GROUP_CONFIG);
      offSet.add(PUBLIC_VARIABLE_GROUP_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset +=
        CRC_AND_LENGTH + getSizeOfStore(model, PUBLIC_VARIABLE_SEND_CONFIG);
      offSet.add(PUBLIC_VARIABLE_SEND_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset +=
        CRC_AND_LENGTH + getSizeOfStore(model, WM_BUS_DEVICE_ADDRESS);
      offSet.add(WM_BUS_DEVICE_ADDRESS, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, WM_FAIL_DETECT_CONFIG);
      offSet.add(WM_FAIL_DETECT_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);


      // ALARM_TYPE_CONFIG is last, so its value is the sum of all headers and sizes in the second
      // list.
      startOffset += CRC_AND_LENGTH + getSizeOfStore(model, ALARM_TYPE_CONFIG);
      offSet.add(ALARM_TYPE_CONFIG, BFloat.make(startOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      break;
    }
  }

  /**
   * Size in bytes of one store: the model's element capacity for the ID times the element size, so
   * 10 elements of 6 bytes give 60.
   */
  private static final int getSizeOfStore(ModelInfo model, String uiID) {
    int size = 0;
    size = model.getFileVariables(uiID).getCapacity()
      * model.getFileVariables(uiID).getSize();
    return size;
   }

  /**
   * Adds numbered ProxyFile entries for controller 8: two at fixed offsets, then one per record
   * found by walking a chain of length-prefixed records in compiled data item 31, then padding
   * toward index 41.
   */
  private static final void fillProxyOffset(final ISpyderDevice myDevice,
      BFileOffsetStore offSet, int controllerModelSelected) {
    int startOffset = 0x00;
    // Holds the start of the record whose header is read next; -1 is only a placeholder until the
    // blob is parsed.
    int offsetIndex = -1;
    byte[] proxyData = null;

    switch (controllerModelSelected) {
    case 8:
      // Padding fills numbered entries up to, but not including, this index, so the highest padded
      // name is ProxyFile41.
      final int endProxyIndex = 42;
      // Item 31 of the compiled data list is cast to BBlob, and copyBytes gives the array that
      // every offset below is parsed from.
      final BBlob compiledData =
          (BBlob) myDevice.getSpyderDataManager().getCompiledData().get(31);
      final int sylkDeviceLengthOffset = 46;
      final int proxyData0OrFile0offset = 170;

      proxyData = compiledData.copyBytes();
      // The two-byte unsigned value at bytes 2 and 3 of the blob is the length of the device
      // table, and each device takes 3 bytes of it.
      int sylkDeviceLength = BUtilityClass.unsignedByteArrayToInt(proxyData,
        2, 2);

      // Entries 0 and 1 use the fixed offsets 46 and 170 whatever the blob holds.
      offSet.add(new StringBuffer().append(PROXY_ENTRY)
        .append(0x00).toString(), BFloat.make(sylkDeviceLengthOffset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
      offSet.add(new StringBuffer().append(PROXY_ENTRY)
        .append(0x01).toString(), BFloat.make(proxyData0OrFile0offset),
        0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);

      // With no devices, entries 2 to 41 are padded from the fixed offset 170: ProxyFile2 gets 174
      // and ProxyFile41 gets 330.
      if (sylkDeviceLength == 0) {
        fillProxyWithEmptyData(offSet, 0x02, proxyData0OrFile0offset,
          endProxyIndex);
      } else {
        // Integer division drops a partial entry, so a table length of 7 gives 2 devices.
        final int deviceCount = sylkDeviceLength / 3;
        int sylkModelStartIndex = 0x02;
        // The record chain starts at the fixed offset 170, the same value given to ProxyFile1.
        offsetIndex = proxyData0OrFile0offset;
        int proxyIndex = 0x02;
        BUtilityClass.LOG.trace(
          new StringBuffer().append("Nubmer of Sylk device configured: ")
          .append(deviceCount).toString());
        for (int i = 0x00; i < deviceCount; i++) {
          // Device i's model byte is at index i*3 + 6 (start 2 plus the 4 header bytes), so the
          // first three devices read bytes 6, 9 and 12.
          int sylkModelIndex = i * 0x03 + sylkModelStartIndex +
            CRC_AND_LENGTH;
          BUtilityClass.LOG.trace(
            new StringBuffer().append("@ Device Model Offset: ")
            .append(sylkModelIndex).toString());
          final byte modelFromProxy1 = proxyData[sylkModelIndex];

          BUtilityClass.LOG.trace(
            (new StringBuffer()).append("@ Device Model ")
            .append(i).append(" - ").append(modelFromProxy1).toString());

          // each record is followed by the next one after its 4 header bytes
          // and the data length stored little-endian in bytes 2..3
          startOffset = offsetIndex + CRC_AND_LENGTH
            + BUtilityClass.unsignedByteArrayToInt(new byte[] {
              proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
          // The computed value is the start of the next record and is saved under the current
          // proxyIndex: a record at 170 whose length field reads 20 puts 194 here.
          offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
            .toString(), BFloat.make(startOffset), 0,
            CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
          proxyIndex++;

          // Each of the four unconditional steps moves to the record just found and reads its
          // header, so every device contributes at least four entries.
          offsetIndex = startOffset;
          startOffset = offsetIndex + CRC_AND_LENGTH
            + BUtilityClass.unsignedByteArrayToInt(new byte[] {
              proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
          offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
            .toString(), BFloat.make(startOffset), 0,
            CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
          proxyIndex++;

          offsetIndex = startOffset;
          startOffset = offsetIndex + CRC_AND_LENGTH
            + BUtilityClass.unsignedByteArrayToInt(new byte[] {
              proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
          offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
            .toString(), BFloat.make(startOffset), 0,
            CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
          proxyIndex++;

          offsetIndex = startOffset;
          startOffset = offsetIndex + CRC_AND_LENGTH
            + BUtilityClass.unsignedByteArrayToInt(new byte[] {
              proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
          offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
            .toString(), BFloat.make(startOffset), 0,
            CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
          proxyIndex++;

          // Models 0x0A and 0x0F walk two more records, giving six entries per device; one such
          // device fills ProxyFile2 to ProxyFile7 and leaves proxyIndex at 8.
          if (modelFromProxy1 == 0x0A || modelFromProxy1 == 0x0F) {
            offsetIndex = startOffset;
            startOffset = offsetIndex + CRC_AND_LENGTH
              + BUtilityClass.unsignedByteArrayToInt(new byte[] {
                proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
            offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
              .toString(), BFloat.make(startOffset), 0,
              CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
            proxyIndex++;

            offsetIndex = startOffset;
            startOffset = offsetIndex + CRC_AND_LENGTH
              + BUtilityClass.unsignedByteArrayToInt(new byte[] {
                proxyData[offsetIndex + 3], proxyData[offsetIndex + 2] }, 0, 2);
            offSet.add(new StringBuffer().append(PROXY_ENTRY).append(proxyIndex)
              .toString(), BFloat.make(startOffset), 0,
              CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
            proxyIndex++;
          }
          // After the loop, offsetIndex is the start of the record following the last device's
          // chain, which is where padding begins.
          offsetIndex = startOffset;
        }
        // Padding runs only while proxyIndex is below 41; with one four-entry device it covers
        // ProxyFile6 to ProxyFile41.
        if (proxyIndex < endProxyIndex - 1) {
          fillProxyWithEmptyData(offSet, proxyIndex, offsetIndex,
            endProxyIndex);
        }
      }
      break;
    default:
      break;
    }
  }

  /**
   * Each padded entry sits 4 bytes after the previous one, as if every remaining record held only
   * its header, and the first lands at offset + 4. For firstIndex 6 and offset 300 this gives 304,
   * 308 and so on up to ProxyFile41 at 444.
   */
  private static final void fillProxyWithEmptyData(BFileOffsetStore offSet,
      int firstIndex, int offset, int endIndex) {
	  int startOffset = offset;
    for (int i = firstIndex; i < endIndex; i++) {
      startOffset += CRC_AND_LENGTH;
      offSet.add(new StringBuffer().append(PROXY_ENTRY).append(i)
        .toString(), BFloat.make(startOffset), 0, 
        CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null), null);
    }
  }
}

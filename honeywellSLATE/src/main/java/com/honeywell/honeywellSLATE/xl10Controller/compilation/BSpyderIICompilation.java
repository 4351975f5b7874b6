/*
 * Compiles a controller application that contains BISylkDevice blocks into configuration tables
 * and one packed proxy image. It assigns public variable IDs (PVIDs) to device properties, fills
 * the PVID group, PVID send, wall module bus address, wall module fail detect and alarm type
 * tables, and splits each device's compiled store into headers, descriptors and file data.
 * initialize must run first, because it creates the stores, counters and device list that every
 * later method shares as instance fields. compileFunctionBlocks fills the tables and
 * sylkDeviceStores. generateConfigBinaries serializes the tables with checksums.
 * generateProxyBinaries lays out the proxy image and records which byte ranges a full or quick
 * download covers.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileData;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDescriptorStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDeviceData;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFileStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableGroupConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableGroupConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableSendConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableSendConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WMBusDeviceAddressStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WMFailDetectConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WMFailDetectConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Extends BCompilation's block compilation with device PVID assignment, five extra tables and the
 * proxy image. Results pass between calls only through instance fields, so the order of calls
 * matters.
 */
public class BSpyderIICompilation extends BCompilation {

   /**
    * Platform type handle returned by getType, loaded once for the class.
    */
   final public static Type TYPE = Sys.loadType(BSpyderIICompilation.class);

    public Type getType() {
        return TYPE;
    }

    /**
     * Variables for debugging
     */
    public static File objProxyDebugFile = null;
    /**
     * Debug output for the proxy dump. The writer is opened in updateOffsetForFullSylkDownload
     * only at log severity 0, and printDebugFileTable and printDebugByte do nothing while it is
     * null. Both fields are static, so every compilation instance shares them.
     */
    public static PrintWriter objProxyDebugFileWriter = null;

    /**
     * Checksum byte length 2
     */
    public static final int CHKSUM_BYTE_LENGTH = 2;

    /**
     * Device stores returned by each device's compile during the output pass, in device order.
     * generateProxyBinaries pairs index i of this list with files_per_device[i] and with the
     * store's modificationMap entry.
     */
    ArrayList sylkDeviceStores;
    /**
     * Maps each device store to the BFileModificationInfo objects taken out of its file stores.
     * Readers look entries up in sylkDeviceStores order instead of iterating the map.
     */
    HashMap modificationMap;

    /**
     * Header section of the proxy image. Its serialized form is fixed at 46 bytes and carries the
     * checksum and length of the device data.
     */
    BProxyFileStore objProxyFileStore;

    /**
     * Whole proxy image once generateProxyBinaries finishes: a 46-byte file store, a 124-byte
     * descriptor store, then the file data. It is also the buffer written by the debug dump.
     */
    byte[] bProxyByteArray;
    /**
     * Serialized descriptor store, padded to 124 bytes before it is merged.
     */
    byte[] bProxyDescriptorByteArray;
    /**
     * File data section, serialized little-endian, unlike the two big-endian header sections.
     */
    byte[] bProxyDataByteArray;

    ByteArrayConversionUtil objByteArrayConversionUtil;
    /**
     * Computes the checksums of the device data and descriptors. initialize separately creates
     * checksumCRCGenerator for the base class.
     */
    BChecksumGenerator objChecksumGenerator;

    /**
     * Serialized byte lengths of the descriptors and the device data. Together with two 4-byte
     * fields they form the base added to modification entry offsets.
     */
    int proxy_descriptor_length;
    int device_descriptor_length;
    /**
     * Number of file stores for each device, indexed like sylkDeviceStores.
     * updateOffsetForFullSylkDownload walks objProxyData with it.
     */
    int[] files_per_device;
    /**
     * Copies of every device file store without descriptor and modification info, named
     * fileData_i_j. Insertion order therefore runs device by device, then file by file.
     */
    BProxyFileData objProxyData;
    /**
     * Receives the descriptors moved out of the temporary vector and carries their checksum and
     * length.
     */
    BProxyFileDescriptorStore objProxyFileDescritorStore;
    /**
     * Every device block in the application, fetched in initialize. freeResources cleans each one
     * up and nulls its slot.
     */
    BISylkDevice[] sylkDeviceBlocks;
    /**
     * Set before each device's input pass so that the device's first send row opens a new PVID
     * group. addPVIDSendTableEntry clears it after any row.
     */
    private boolean isNewSylkDevice;

    /**
     * Tables built during compilation and serialized by generateConfigBinaries. Each is created in
     * initialize from the device and model info, and each is null again after freeResources.
     */
    public PublicVariableGroupConfigurationStore publicVariableGroupConfigurationStore;
    public PublicVariableSendConfigurationStore publicVariableSendConfigurationStore;
    public WMFailDetectConfigurationStore wmFailDetectConfigurationStore;
    public AlarmTypeConfigurationStore alarmTypeConfigurationStore;
    public WMBusDeviceAddressStore wmBusDeviceAddressStore;

    /*
     * Wall module fail detect table related constants
     */
    public int wmFailDetectCounter;
    /**
     * Next alarm ID handed to a fail detect row, paired with wmFailDetectCounter, which is the
     * next row index. It starts from the model's WMFDAlarmID start value, or compileFunctionBlocks
     * derives it when that value is -1.
     */
    int wmAlarmID;

    /*
     * PVID Group table related constants
     */
    int pvidGroupIndex;
    /**
     * pvidGroupIndex is the group the next send row joins. pvidGroupCount is the number of group
     * rows written, and it sizes the serialized group table.
     */
    public int pvidGroupCount;

    /*
     * PVID Send table related constants *
     */
    public int pvidSendCount;

    /*
     * Alarm Type Configuration Store related constants
     */
    public int numberOfAlarmTypes;

    /*
     * Wall module adddress table
     */
    public int wmBusDeviceCount;

    /**
     * Position of the current property among those handled in one device's input pass. It is reset
     * for each device and indexes the fail detect PVID list filled in the output pass.
     */
    int inputSlotIndex;
    /**
     * Send interval written into every PVID group row; initialize sets it to 5.
     */
    int sendInterval;

    /**
     * Prepares all state for one compilation after the base initialization. It must come before
     * compileFunctionBlocks, because freeResources and every later method read the device list and
     * stores created here. It returns true unless a step throws.
     */
    public boolean initialize() throws Exception {

        super.initialize();
        final int FACTORYALARMPVIDMAX = 20;

        // Sets the inherited calOffsetIndex to 20 before any block is compiled.
        calOffsetIndex = FACTORYALARMPVIDMAX;
        checksumCRCGenerator = new BChecksumGenerator();
        // Devices are fetched once here. The length of this array fixes the size of every
        // per-device array in compileFunctionBlocks.
        sylkDeviceBlocks = SylkUtility.getAllSylkDevices(objApplication);

        publicVariableGroupConfigurationStore = new PublicVariableGroupConfigurationStore(
                objDevice, objModelInfo);

        publicVariableSendConfigurationStore = new PublicVariableSendConfigurationStore(
                objDevice, objModelInfo);

        wmFailDetectConfigurationStore = new WMFailDetectConfigurationStore(
                objDevice, objModelInfo);

        alarmTypeConfigurationStore = new AlarmTypeConfigurationStore(objDevice,
                objModelInfo);
        wmBusDeviceAddressStore = new WMBusDeviceAddressStore(objDevice,
                objModelInfo);

        wmFailDetectCounter = 0;
        // A value of -1 makes compileFunctionBlocks derive the fail detect alarm base itself and
        // later rewrite the alarm type ranges.
        wmAlarmID = objModelInfo.getStartValues("WMFDAlarmID");

        // PVIDGROUP table related counters
        pvidGroupCount = 0;
        pvidGroupIndex = 0;

        // PVIDSend table related constants
        pvidSendCount = 0;

        // Used by generateConfigBinaries as the byte size of one alarm type row.
        numberOfAlarmTypes = 3;

        // Wall module address table related constants
        wmBusDeviceCount = 0;

        // Casting -1 to char gives 0xFFFF (65535), the value used here to mark an unassigned PVID.
        invalidPVID = (char) -1;
        sendInterval = 5;

        // The constructor leaves these containers null, so generateProxyBinaries depends on
        // initialize having created them.
        sylkDeviceStores = new ArrayList();
        modificationMap = new LinkedHashMap();

        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objChecksumGenerator = new BChecksumGenerator();

        // Marks columns 1 to 9 of each PVID matrix row as unassigned and leaves column 0 as the
        // base set it. Each row must have at least 10 entries, or the inner loop throws.
        for (int i = 0; i < arrPVIDMatrix.length; i++) {
            for (int j = 1; j < 10; j++) {
                arrPVIDMatrix[i][j] = invalidPVID;
            }
        }

        return true;
    }

    /**
     * Clears each table's data before dropping the reference. It then cleans up every device block
     * before the base releases its own state. sylkDeviceBlocks must be non-null here, so
     * initialize must have run.
     */
    protected void freeResources() {

        if (publicVariableGroupConfigurationStore != null) {
            publicVariableGroupConfigurationStore.clearData();
        }

        if (publicVariableSendConfigurationStore != null) {
            publicVariableSendConfigurationStore.clearData();
        }

        if (wmFailDetectConfigurationStore != null) {
            wmFailDetectConfigurationStore.clearData();
        }

        if (alarmTypeConfigurationStore != null) {
            alarmTypeConfigurationStore.clearData();
        }
        if (wmBusDeviceAddressStore != null) {
            wmBusDeviceAddressStore.clearData();
        }

        publicVariableGroupConfigurationStore = null;
        publicVariableSendConfigurationStore = null;
        wmFailDetectConfigurationStore = null;
        alarmTypeConfigurationStore = null;
        wmBusDeviceAddressStore = null;

        // Only the slots are nulled. The array itself is kept, so sylkDeviceBlocks.length stays
        // valid for later loops.
        if (sylkDeviceBlocks.length > 0) {
            for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
                sylkDeviceBlocks[intCount].cleanup();
                sylkDeviceBlocks[intCount] = null;
            }
        }

        super.freeResources();
    }

    /**
     * Runs the device-aware compile in a fixed order: bus address, device outputs, base blocks,
     * device inputs, fail detect rows, then alarm ranges. The & operator, unlike &&, keeps every
     * device compiling after one fails, so the result is false if any step failed. Any exception
     * is logged and also yields false.
     */
    protected boolean compileFunctionBlocks() {

        boolean compileStatus = true;
        HashMap[] arrNetworkInputsMapping;
        ArrayList[] arrFailDetectNetworkVariables;
        HashMap[] arrNetworkOutputsMapping;
        boolean bIsAlarmIDInitialized = false;

        try {
            // One mapping pair and one list per device. The output pass fills them and the input
            // pass reads them back at the same index.
            arrNetworkInputsMapping = new HashMap[sylkDeviceBlocks.length];
            arrFailDetectNetworkVariables = new ArrayList[sylkDeviceBlocks.length];
            arrNetworkOutputsMapping = new HashMap[sylkDeviceBlocks.length];
            // The free bus address becomes row 0 of the wall module address table, which leaves
            // wmBusDeviceCount at 1. The same address is passed to each device's compile.
            int nWMBusDeviceAddress = generateWMBusDeviceAddress();
            wmBusDeviceAddressStore.setValue(wmBusDeviceCount++,
                    BFloat.make(nWMBusDeviceAddress));

            // Only a -1 start value derives the alarm base. For example, 4 Alarm blocks and
            // nAlarmIDForNVs of 20 give 24, and only in that case is the alarm type store
            // rewritten at the end.
            if (wmAlarmID == -1) {
                bIsAlarmIDInitialized = true;
                wmAlarmID = getTheNumOfAlarmBlocks() + nAlarmIDForNVs;
            }

            for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
                arrNetworkInputsMapping[intCount] = new HashMap();
                arrFailDetectNetworkVariables[intCount] = new ArrayList();
                arrNetworkOutputsMapping[intCount] = new HashMap();
                compileStatus &= compileKingfisherOutputs(
                        sylkDeviceBlocks[intCount].asHoneywellComponent(),
                        arrNetworkInputsMapping[intCount],
                        arrFailDetectNetworkVariables[intCount],
                        arrNetworkOutputsMapping[intCount], nWMBusDeviceAddress);

            }

            // The base compilation runs between the two device passes: after the output PVIDs are
            // assigned and before the inputs look up PVIDs from their sources.
            compileStatus &= super.compileFunctionBlocks();

            for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
                // Both values must be reset for each device. inputSlotIndex indexes that device's
                // fail detect list from 0, and isNewSylkDevice forces a new PVID group for the
                // device's first send row.
                inputSlotIndex = 0;
                isNewSylkDevice = true;
                compileStatus &= compileKingfisherInputs(
                        sylkDeviceBlocks[intCount],
                        arrNetworkInputsMapping[intCount],
                        arrFailDetectNetworkVariables[intCount],
                        arrNetworkOutputsMapping[intCount]);

            }

            // If failDetect is set for certain property
            // then add a row into wall module failDetect table
            for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
                BISylkDevice block = sylkDeviceBlocks[intCount];
                BHoneywellComponent component = block.asHoneywellComponent();

                // Slots flagged for fail detect on this device. Each slot is looked up under the
                // key navOrd/slotName, the same form processKingfisherInOut and
                // processKingfisherOutput build for addPVIDToMap.
                ArrayList<Slot> arrFailDetectSlotsArray = (ArrayList<Slot>) block.getFailDetectSlotsArray();

                for (Slot failDetectSlot : arrFailDetectSlotsArray) {
                    String strComponentOrd = component.getNavOrd()
                            .relativizeToSession().toString();
                    String strPropertyOrd = new StringBuffer().append(
                            strComponentOrd).append('/').append(
                            failDetectSlot.getName()).toString();
                    // Slots without an entry in mapNamePVID get no fail detect row and use up no
                    // alarm ID.
                    if (mapNamePVID.containsKey(strPropertyOrd)) {
                        int intPVID = (Integer) mapNamePVID.get(strPropertyOrd);
                        addWMFailDetectEntry(intPVID);
                    }
                }
            }

            // Runs after the fail detect rows, so wmAlarmID already counts the alarm IDs those
            // rows consumed.
            if (bIsAlarmIDInitialized) {
                updateAlarmConfigurationStore();
            }

        } catch (Exception e) {
            e.printStackTrace();
            BUtilityClass.LOG.error("Exception in compileFunctionBlocks", e);
            return false;
        }

        return compileStatus;
    }

    /**
     * Assigns PVIDs to a device block's output-side properties (PropType 4 or -1) in property
     * order. It then hands the collected list to the device's compile, which fills the mappings
     * and the fail detect list read by the input pass. It returns false only when the device's
     * compile returns no store.
     */
    protected boolean compileKingfisherOutputs(BHoneywellComponent component,
            Map pvidMapping, List pvidList, Map networkPVIDMappping,
            int nWMBusDeviceAddress) {
        boolean compileStatus = true;
        final int invalidPropType = 8;
        boolean bCreateNetworkInput = false;
        boolean bCrateNetworkOutput = false;
        String strPropType;

        Property[] properties = component.getPropertiesArray();
        List outputPVIDs = new ArrayList();
        BUtilityClass.LOG.trace(new StringBuffer().append("Block: ").append(
                component.getName()).toString());
        for (int p = 0; p < properties.length; p++) {
            int propType = invalidPropType;
            // A missing PropType facet leaves 8, which marks a device-internal property. A
            // non-numeric facet makes parseInt throw, and compileFunctionBlocks turns that into a
            // failed compile.
            strPropType = properties[p].getFacets().gets("PropType", null);
            if (null != strPropType) {
                propType = Integer.parseInt(strPropType);
            }
            // Ignore Sylk device internal properties
            if (propType == invalidPropType) {
                continue;
            }
            // Normalizes the facet text before it is passed on; for example, "04" becomes "4".
            strPropType = Integer.toString(propType);
            bCreateNetworkInput = false;
            if (propType == 4) {
                bCreateNetworkInput = true;
            }

            bCrateNetworkOutput = false;
            if (propType == -1) {
                bCrateNetworkOutput = true;
            }

            // Only PropType 4 or -1 reaches the PVID step. The other types are handled by
            // compileKingfisherInputs.
            if (!bCreateNetworkInput && !bCrateNetworkOutput) {
                continue;
            }

            compileKingfisherOutputParameter(component, properties[p],
                    strPropType, outputPVIDs);
        }

        // component comes from asHoneywellComponent, so this check holds only when that call
        // returns the device block itself. Otherwise no store is added and the status stays true.
        if (component instanceof BISylkDevice) {
            BSylkDeviceStore objSylkDeviceStore = ((BISylkDevice) component)
                    .compile(outputPVIDs, pvidMapping, networkPVIDMappping,
                            pvidList, nWMBusDeviceAddress, objDevice);
            // A null store is not recorded and makes the status false, but the remaining devices
            // still compile.
            if (null != objSylkDeviceStore) {
                sylkDeviceStores.add(objSylkDeviceStore);
            }

            compileStatus = compileStatus & (null != objSylkDeviceStore);
        }

        return compileStatus;
    }

    /**
     * Method for compiling Output Parameters of Kingfisher device blocks
     *
     * @param component
     *            {@link BHoneywellComponent} instance of target Kingfisher block
     * @param property
     *            {@link Property} instance of current parameter
     * @param propType
     *            Property type of current parameter
     * @param outputPVIDs
     *            List receiving the PVID assigned to each block output
     */
    private final void compileKingfisherOutputParameter(
            BHoneywellComponent component, Property property,
            String propType, List outputPVIDs) {
        // Stays -1 unless the property is auto-configured. The -1 is still appended, so
        // outputPVIDs keeps one entry per processed property, in order.
        int nPVID = -1;

        // The property counts as auto-configured when mapSourceSlots holds the key
        // slotPathOrd.propertyName.
        boolean bIsAutoConfigured = mapSourceSlots.containsKey(new StringBuffer().append(
                component.getSlotPathOrd()).append('.').append(
                property.getName()).toString());

        boolean bIsValid = false;
        bIsValid = validateLinks(component.getLinks(property), component);
        // Both operands are plain booleans, so & behaves like &&. A property with valid links and
        // PropType -1 is promoted to auto-configured even without a mapSourceSlots entry.
        if (!bIsAutoConfigured & bIsValid) {
            int nPropType = 8;
            String propTypeText = property
                    .getFacets().gets("PropType", null);
            if (propTypeText != null) {
                nPropType = Integer.parseInt(propTypeText);
            }
            BUtilityClass.LOG.trace(new StringBuffer().append(
                    "compileKingfisherOutputParameter\\proptype: ").append(
                    nPropType).toString());

            if (-1 == nPropType) {
                bIsAutoConfigured = true;
            }
        }

        if (bIsAutoConfigured) {
            // bIsValid decides the source. Valid links reuse the source block's PVID; otherwise a
            // new float PVID is allocated, so an auto-configured property with invalid links still
            // gets a PVID.
            nPVID = getPVIDForKingfisherOutput(component, property, bIsValid);
        }

        BUtilityClass.LOG.trace(new StringBuffer().append("Property: ").append(
                property.getName()).append(" PVID: ").append(nPVID).toString());
        outputPVIDs.add(new Integer(nPVID));

        // Writes the PVID onto the block inside transaction tx, or clears it so that a property
        // with no PVID this time carries none.
        if (-1 != nPVID) {
            component.setPVID(nPVID, property, tx);
        } else {
            component.clearPVID(property, tx);
        }
    }

    /**
     * Method to get the PVID for the given Kingfisher device block property
     *
     * @param component
     *            {@link BHoneywellComponent} instance of target Kingfisher block
     * @param property
     *            {@link Property} instance of current parameter
     * @return the assigned PVID for the property. If no PVID for the parameter
     *         then returns -1
     */
    private final int getPVIDForKingfisherOutput(BHoneywellComponent component,
            Property property, boolean links) {
        // The initial invalidPVID is always replaced by one of the two branches.
        int nPVID = invalidPVID;
        if (links) {
            nPVID = processKingfisherInOut(component, property);
        } else {
            nPVID = processKingfisherOutput(component, property);
        }
        return nPVID;
    }

    /**
     * Method to process Input/Output parameters of Kingfisher whose source values
     * are auto configured
     *
     * @param component
     *            {@link BHoneywellComponent} instance of target Kingfisher block
     * @param property
     *            {@link Property} instance of current parameter
     * @return the assigned PVID for the property. If no PVID for the parameter
     *         then returns -1
     */
    private final int processKingfisherInOut(BHoneywellComponent component,
            Property property) {
        // Reuses the source block's PVID and registers it under navOrd/propertyName, the key form
        // compileFunctionBlocks uses for fail detect lookups.
        int nPVID = -1;
        nPVID = getPVIDFromSource(component, property);
        final String strComponentOrd;
        strComponentOrd = component.getNavOrd().relativizeToSession().toString();

        addPVIDToMap(new StringBuffer().append(strComponentOrd)
                .append('/').append(property.getName()).toString(), nPVID);
        return nPVID;
    }

    private final int processKingfisherOutput(BHoneywellComponent component,
            Property property) {
        int nPVID = -1;
        // Allocates the next float PVID after nStartFloat. For example, nStartFloat 200 with
        // nFloatCounter 3 gives 203 and leaves the counter at 4.
        nPVID = nStartFloat + nFloatCounter++;

        final String strComponentOrd;
        strComponentOrd = component.getNavOrd().relativizeToSession().toString();
        addPVIDToMap(new StringBuffer().append(strComponentOrd)
                .append('/').append(property.getName()).toString(), nPVID);
        // This PropType is parsed only for the trace log and does not affect the result.
        String strPropType = property
                .getFacets().gets("PropType", null);
        int nPropType = 8;
        if (strPropType != null) {
            nPropType = Integer.parseInt(strPropType);
        }
        BUtilityClass.LOG.trace(new StringBuffer().append(
                "processKingfisherOutput:proptype: ").append(nPropType)
                .toString());

        return nPVID;
    }

    /**
     * Second device pass. Each linked input-side property gets a PVID send row carrying its source
     * PVID, then send rows are added for the auto-configured mappings. Finally the device builds
     * its fail detect table from the collected destination PVIDs. The caller must reset
     * inputSlotIndex and isNewSylkDevice before each device.
     */
    protected boolean compileKingfisherInputs(BISylkDevice sylkDevice,
            Map networkPVIDMapping, List arrOutputPVIDFailDetect,
            Map arrPVIDNetworkOutputs) {

        int nSylkDeviceAddress = sylkDevice.getSylkAddress();
        final BHoneywellComponent component = sylkDevice.asHoneywellComponent();
        boolean compileStatus = true;
        final int invalidPropType = 8;
        boolean bCreateNetworkInput = false;
        boolean bCrateNetworkOutput = false;
        String strPropType;

        Property[] properties = component.getPropertiesArray();
        // properties without a PropType facet are treated as internal
        int propType = invalidPropType;
        List inputPVIDs = new ArrayList();
        BUtilityClass.LOG.trace(new StringBuffer().append("Block: ").append(
                component.getName()).toString());
        for (int p = 0; p < properties.length; p++) {
            propType = invalidPropType;
            strPropType = properties[p].getFacets().gets("PropType", null); // to get the
            // property type
            if (null != strPropType) {
                propType = Integer.parseInt(strPropType);
            }
            // Ignore Sylk device internal properties
            if (propType == invalidPropType) {
                continue;
            }

            bCreateNetworkInput = false;
            // PropType 0 is a network input. Types 1 and 2 count only without the user-defined-2
            // flag, and -1 always counts.
            if (propType == 0) {
                bCreateNetworkInput = true;
            }

            bCrateNetworkOutput = false;
            if (propType == 1
                    && !Flags.isUserDefined2(component, properties[p])) {
                bCrateNetworkOutput = true;
            }

            if (propType == 2
                    && !Flags.isUserDefined2(component, properties[p])) {
                bCrateNetworkOutput = true;
            }

            if (propType == -1) {
                bCrateNetworkOutput = true;
            }

            // Both flags lead to the same handling; they only decide whether the property is
            // processed at all.
            if (bCreateNetworkInput || bCrateNetworkOutput) {
                compileKingfisherInputParameter(sylkDevice,
                        arrOutputPVIDFailDetect, properties[p], strPropType,
                        inputPVIDs);
            }
        }

        // Output mappings get their send rows before input mappings, after this device's linked
        // properties. Within each map, rows follow the map's key iteration order.
        processKingfisherAutoConfiguredInputs(arrPVIDNetworkOutputs,
                nSylkDeviceAddress, inputPVIDs);
        processKingfisherAutoConfiguredInputs(networkPVIDMapping,
                nSylkDeviceAddress, inputPVIDs);

        if (component instanceof BISylkDevice) {

            // The same cast test as the output pass. The & keeps the status false once any step
            // has failed.
            compileStatus = compileStatus
                    & ((BISylkDevice) component).compileFailDetectTable(inputPVIDs);
        }

        return compileStatus;
    }

    /**
     * Method for compiling Input Parameters of Kingfisher device blocks
     *
     * @param sylkDevice
     *            {@link BISylkDevice} instance of target Kingfisher block
     * @param arrOutputPVIDFailDetect
     *            List of the PVIDs assigned to the block outputs
     * @param property
     *            {@link Property} instance of current parameter
     * @param propType
     *            Property type of current parameter
     * @param inputPVIDs
     *            List containing the PVIDs of block inputs connected to
     *            Source blocks
     */
    private final void compileKingfisherInputParameter(BISylkDevice sylkDevice,
            List arrOutputPVIDFailDetect, Property property, String propType,
            List inputPVIDs) {

        int nSylkDeviceAddress = sylkDevice.getSylkAddress();

        final BHoneywellComponent component = sylkDevice.asHoneywellComponent();

        // Only properties with valid links produce a send row. inputSlotIndex still advances for
        // every handled property, which keeps it aligned with the fail detect list.
        boolean bIsValid = validateLinks(component.getLinks(property), component);

        if (bIsValid) {
            int nPVID = getPVIDForKingfisherInput(component, property);
            // The destination PVID comes from the list filled in the output pass, at this
            // property's position. A list shorter than the handled properties makes get throw, and
            // compileFunctionBlocks then reports a failed compile.
            int nDestPVID = (Integer) arrOutputPVIDFailDetect.get(inputSlotIndex);

            // The returned group index is stored back, so the next row, on this device or the next
            // one, continues from it.
            pvidGroupIndex = addPVIDSendTableEntry(nDestPVID, nPVID,
                    pvidGroupIndex, pvidSendCount, nSylkDeviceAddress);
            ++pvidSendCount;
            inputPVIDs.add(new Integer(nDestPVID));
        }
        ++inputSlotIndex;
    }

    /**
     * Adds a send row for each destination-to-local PVID pair in the map and records each
     * destination PVID for the fail detect table. An empty map adds nothing. Keys and values must
     * be Integer, or the casts throw.
     */
    private final void processKingfisherAutoConfiguredInputs(
            Map networkPVIDMappings, int nSylkDeviceAddress, List inputPVIDs) {

        int nDestPVID;
        Iterator itrKeys = networkPVIDMappings.keySet().iterator();
        int nPVID;
        while (itrKeys.hasNext()) {

            nDestPVID = ((Integer) itrKeys.next()).intValue();
            // The new Integer key is equal to the key just read, so the map returns that key's
            // value.
            nPVID = ((Integer) networkPVIDMappings.get(new Integer(nDestPVID)))
                    .intValue();
            pvidGroupIndex = addPVIDSendTableEntry(nDestPVID, nPVID,
                    pvidGroupIndex, pvidSendCount, nSylkDeviceAddress);
            ++pvidSendCount;
            inputPVIDs.add(new Integer(nDestPVID));
        }
    }

    /**
     * Inputs always take the source block's PVID. Unlike outputs, nothing is allocated and nothing
     * is registered by name.
     */
    private final int getPVIDForKingfisherInput(
            BHoneywellComponent component, Property property) {
        return getPVIDFromSource(component, property);
    }

    /**
     * This routine add a row into PVID send table
     * @param publicVariableNetAdd int
     * @param publicVariableValue int
     * @return int
     */
    protected int addPVIDSendTableEntry(int publicVariableNetAdd,
            int publicVariableValue, int groupIndex, int pvidSendCount,
            int nSylkAddress) {

        /**
         * If PVID Send Table doesnt have atleast 6 PVIDs associated with a group no. then duplicate that group no. for different destination PVID (entry into send
         * table). So when the count gets to 6 or multiple of 6, then next group number is associated with a PVID
         */
        if (pvidSendCount == 0) {
            // The very first send row (count 0) writes the group row for the passed index without
            // advancing it, so group 0 is created by the first row.
            addPVIDGroupTableEntry(groupIndex, nSylkAddress);
            ++pvidGroupCount;
        } else if (pvidSendCount % 6 == 0 || isNewSylkDevice) {
            // A new group starts at every sixth row overall or at a device's first row. Example:
            // device A's 2 rows (counts 0 and 1) use group 0. Device B's first row at count 2
            // opens group 1, which takes counts 2 to 5, and count 6 opens group 2, so group 1
            // holds 4 rows.
            groupIndex += 1;

            /*
             * add a new entry into the PVID Group Table
             */
            addPVIDGroupTableEntry(groupIndex, nSylkAddress);
            ++pvidGroupCount;
        }
        // add a new entry into the PVID Send Table

        PublicVariableSendConfigurationDescriptor variableSendConfigurationDescriptor = new PublicVariableSendConfigurationDescriptor();

        // The pvidSendCount parameter shadows the field. Callers pass the field and increment it
        // after this returns, so each send row lands at the running row count.
        variableSendConfigurationDescriptor.setGroupID(groupIndex);
        variableSendConfigurationDescriptor.setLocalPVID(publicVariableValue);
        variableSendConfigurationDescriptor.setDestPVID(publicVariableNetAdd);

        publicVariableSendConfigurationStore.setPublicVariableSendConfiguration(
                pvidSendCount, variableSendConfigurationDescriptor);

        // Cleared after any row, so only a device's first row can force a new group. At count 0
        // the flag is cleared without any effect.
        isNewSylkDevice = false;

        return groupIndex;
    }

    /**
     * This routine adds a row into PVID group table
     * @param nWMBusDeviceAddr int
     */
    private final void addPVIDGroupTableEntry(int publicVariableGroupID,
            int nWMBusDeviceAddr) {

        // Group rows are written at their group ID, and IDs advance by one, so pvidGroupCount
        // equals the highest ID plus one. Each row carries the device's address and sendInterval.
        PublicVariableGroupConfigurationDescriptor VariableGroupConfigurationDescriptor = new PublicVariableGroupConfigurationDescriptor();
        VariableGroupConfigurationDescriptor.setDestAddr(nWMBusDeviceAddr);
        VariableGroupConfigurationDescriptor.setSendInterval(sendInterval);

        publicVariableGroupConfigurationStore
                .setPublicVariableGroupConfiguration(publicVariableGroupID,
                        VariableGroupConfigurationDescriptor);
    }

    /**
     * This routine add a row into WallModuleFailDetect table
     * @param pnVID int
     */
    protected void addWMFailDetectEntry(
            int pnVID) {

        // Each row takes the next alarm ID and the next row index and advances both counters. For
        // example, starting at ID 24, three rows get 24, 25 and 26 and leave wmAlarmID at 27.
        WMFailDetectConfigurationDescriptor wmFailDetectConfigurationDescriptor = new WMFailDetectConfigurationDescriptor();
        wmFailDetectConfigurationDescriptor.setLocalPVID(pnVID);
        wmFailDetectConfigurationDescriptor.setAlarmID(wmAlarmID++);

        wmFailDetectConfigurationStore.setWMFailDetectConfiguration(
                this.wmFailDetectCounter++, wmFailDetectConfigurationDescriptor);
    }

    /**
     * This routine generates the wall module address
     * @return int
     */
    protected int generateWMBusDeviceAddress() {
        // Collect the addresses used by the Sylk devices
        // and assign the first free address.
        Set usedAddresses = new HashSet();
        // Only addresses 1 to 15 are tried. Devices at 1, 2 and 4 give 3, and no devices give 1.
        // When all fifteen are taken, the result is 1.
        for (int i = 0; i < sylkDeviceBlocks.length; ++i) {
            int sylkAddress = sylkDeviceBlocks[i].getSylkAddress();
            usedAddresses.add(Integer.valueOf(sylkAddress));
        }

        for (int address = 1; address <= 15; ++address) {
            if (!usedAddresses.contains(Integer.valueOf(address))) {
                return address;
            }
        }

        return 1; // return value if no address is free
    }

    /**
     * Counts function blocks whose type name equals Alarm, ignoring case. Only the name is
     * compared.
     */
    public int getTheNumOfAlarmBlocks() {
        int count = 0;

        BComponent[] components = objApplication
                .getListOfFunctionBlocks();

        for (int i = 0; i < components.length; i++) {
            if (components[i].getType().getTypeName().compareToIgnoreCase(
                    "Alarm") == 0) {
                count++;
            }

        }
        return count;
    }

    /**
     * Sets three alarm ID ranges in rows 0 to 2 of the store and removes any row whose range would
     * be empty; generateConfigBinaries later counts the rows that remain. Example: nAlarmIDForNVs
     * 20, nAlarmIDForFBs 25 and wmAlarmID 28 give the ranges 16 to 20, 20 to 25 and 25 to 28.
     */
    public void updateAlarmConfigurationStore() {
        new AlarmTypeConfiguration();
        new AlarmTypeConfiguration();
        new AlarmTypeConfiguration();

        AlarmTypeConfiguration objdataItem = (AlarmTypeConfiguration) alarmTypeConfigurationStore
                .getDataItem(0);

        BUtilityClass.LOG.trace(new StringBuffer().append("nAlarmIDForNVs--->").append(
                nAlarmIDForNVs).toString());
        BUtilityClass.LOG.trace(new StringBuffer().append("nAlarmIDForFBs---->").append(
                nAlarmIDForFBs).toString());
        BUtilityClass.LOG
                .trace(new StringBuffer().append("wmAlarmID--->").append(
                        wmAlarmID).toString());

        // Row1------------------------------------------------------

        if (nAlarmIDForNVs > 16) {
            // Row 0 is kept only when the network variable alarm IDs go above 16, and then it
            // starts at 16.
            objdataItem.setStartOfRange(16);
            objdataItem.setEndOfRange(nAlarmIDForNVs);
        } else {
            alarmTypeConfigurationStore.removeData(objdataItem);
        }

        // Row2------------------------------------------------------

        objdataItem = (AlarmTypeConfiguration) alarmTypeConfigurationStore
                .getDataItem(1);

        // Row 1 spans from the network variable base to the function block base and is dropped
        // when the two are equal.
        if (nAlarmIDForFBs != nAlarmIDForNVs) {
            objdataItem.setStartOfRange(nAlarmIDForNVs);
            objdataItem.setEndOfRange(nAlarmIDForFBs);
        } else {
            alarmTypeConfigurationStore.removeData(objdataItem);
        }

        // Row3------------------------------------------------------

        objdataItem = (AlarmTypeConfiguration) alarmTypeConfigurationStore
                .getDataItem(2);

        // Row 3 ends at the current wmAlarmID, after the fail detect rows advanced it, and is
        // dropped when it equals nAlarmIDForFBs.
        if (wmAlarmID != nAlarmIDForFBs) {
            objdataItem.setStartOfRange(nAlarmIDForFBs);
            objdataItem.setEndOfRange(wmAlarmID);
        } else {
            alarmTypeConfigurationStore.removeData(objdataItem);
        }
    }

    /**
     * This method generates the proxy data from the compiled sylk device stores.
     *
     * @param objISpyderCompile
     *            the {@link ISpyderCompile} instance
     */
    public void generateProxyBinaries(ISpyderCompile objISpyderCompile) {
        // With no device stores the image is still produced: an empty 46-byte file store and an
        // empty 124-byte descriptor store, 170 bytes in all. It is recorded as compiled data item
        // 31, and both sections are marked for full download.
        if ((sylkDeviceStores != null) && (sylkDeviceStores.size() == 0)) {
            objProxyFileStore = new BProxyFileStore();
            objProxyFileDescritorStore = new BProxyFileDescriptorStore();
            Map dataInfo = new LinkedHashMap();

            bProxyByteArray = objByteArrayConversionUtil
                    .toByteArrayInBigEndianFormat(objProxyFileStore);// 46
            // Copying into a new 46-byte array pads shorter output with zeros. The serialized
            // header must not exceed 46 bytes, or arraycopy throws.
            byte[] bProxyByteArrayTemp = new byte[46];
            System.arraycopy(bProxyByteArray, 0, bProxyByteArrayTemp, 0,
                    bProxyByteArray.length);
            bProxyByteArray = bProxyByteArrayTemp;

            // since there is no sylk device, there is no entry for descriptor
            // store
            bProxyDescriptorByteArray = objByteArrayConversionUtil
                    .toByteArrayInBigEndianFormat(objProxyFileDescritorStore);// 124
            byte[] bProxyDescriptorByteArrayTemp = new byte[124];
            System.arraycopy(bProxyDescriptorByteArray, 0,
                    bProxyDescriptorByteArrayTemp, 0,
                    bProxyDescriptorByteArray.length);
            bProxyDescriptorByteArray = bProxyDescriptorByteArrayTemp;

            // merge the file store and descriptor store into one
            bProxyByteArray = ByteArrayConversionUtil.mergeTwoByteArray(
                    bProxyByteArray, bProxyDescriptorByteArray);

            updateCompiledDataList(BBlob.make(bProxyByteArray), 31);

            // Full download regions, given as offset to length: bytes 0 to 45 and bytes 46 to 169.
            dataInfo.put(new Integer(0), new Integer(46));
            dataInfo.put(new Integer(46), new Integer(124));

            objDevice.getSpyderDataManager().updateFullProxyDataInfo(dataInfo);

            dataInfo.clear();
            return;
        }
        // Splits each device store into its device descriptor, per-file descriptors, modification
        // info and file data, so that each part can be serialized into its own section.
        BVector vecDescriptors = new BVector();
        BProxyFileDeviceData objDeviceData = new BProxyFileDeviceData();

        objProxyData = new BProxyFileData();

        // Complete Byte array
        files_per_device = new int[sylkDeviceStores.size()];

        for (int i = 0; i < sylkDeviceStores.size(); i++) {

            // for every sylk device added to device data
            // Add the data to device data and remove it from file store
            BSylkDeviceStore objDeviceStore = (BSylkDeviceStore) sylkDeviceStores
                    .get(i);

            // transfer the device descriptor to file device store for each row
            BSylkDeviceDescriptor objDeviceDescriptor = (BSylkDeviceDescriptor) objDeviceStore
                    .get("DeviceDescriptor");
            // Removed before the dynamic properties are read, so files_per_device[i] counts only
            // file stores.
            objDeviceStore.remove("DeviceDescriptor");

            // Named DeviceDescriptor0, DeviceDescriptor1 and so on, in sylkDeviceStores order.
            objDeviceData.add(new StringBuffer().append(
                    "DeviceDescriptor").append(i)
                    .toString(), objDeviceDescriptor);

            Property[] dynamicProperties = objDeviceStore
                    .getDynamicPropertiesArray();

            files_per_device[i] = dynamicProperties.length;

            ArrayList arrTempModificationInfo = new ArrayList();

            for (int j = 0; j < dynamicProperties.length; j++) {
                // move the file descriptor to the proxy descriptors,
                // the modification info to the temporary list
                // and the remaining file store to the proxy data

                BSylkDeviceFileStore objSylkDeviceFileStore = (BSylkDeviceFileStore) objDeviceStore
                        .get(dynamicProperties[j]);

                BProxyFileDescriptor objFileDescriptor = (BProxyFileDescriptor) objSylkDeviceFileStore
                        .get("descriptor");

                // Taking the descriptor, and below the modification info, out of the file store
                // leaves only file content in the copy kept in objProxyData.
                objSylkDeviceFileStore.remove(objFileDescriptor);

                // Named descriptor_i_j. getProxyStoreWithDescriptors later renumbers them into one
                // flat sequence.
                vecDescriptors.add(new StringBuffer().append(
                        "descriptor_").append(
                        i).append('_').append(j).toString(), objFileDescriptor);

                BFileModificationInfo objFileModificationInfo = (BFileModificationInfo) objSylkDeviceFileStore
                        .get("modificationInfo");

                // Only file stores that carry modification info add to the list, so the list can
                // be shorter than the file count.
                if (null != objFileModificationInfo) {
                    objSylkDeviceFileStore
                            .remove(objFileModificationInfo);

                    arrTempModificationInfo.add(objFileModificationInfo);
                }

                // A copy is stored. The index pair in the name keeps insertion order device by
                // device, then file by file, which updateOffsetForFullSylkDownload relies on.
                objProxyData
                        .add(
                                new StringBuffer().append(
                                        "fileData_")
                                        .append(i).append('_')
                                        .append(j).toString(),
                                objSylkDeviceFileStore.newCopy());

            }// end of for loop

            modificationMap.put(objDeviceStore, arrTempModificationInfo);

        }// end of for loop of sylk device store
        /*
         * Now let's assemble the complete proxy byte array by adding the device data and descriptors
         */
        objProxyFileStore = new BProxyFileStore();
        // Both lengths are needed for the offset base below, so the two sections are filled first.
        objProxyFileDescritorStore = new BProxyFileDescriptorStore();

        // Retrieve the device data and populate the proxy file store
        device_descriptor_length = addProxyFileDeviceDataToProxyFileStore(objDeviceData);
        // Retrieve the proxy file descriptors and populate the proxy file
        // descriptor
        proxy_descriptor_length = getProxyStoreWithDescriptors(vecDescriptors);

        // Base for modification entry offsets: two 4-byte fields plus both serialized lengths. For
        // example, 60 bytes of descriptors and 30 bytes of device data give 4 + 60 + 4 + 30 = 98.
        int offset = 4 + proxy_descriptor_length + 4 + device_descriptor_length;

        BFileModificationInfo objFileModificationInfo;
        BSylkDeviceStore objSylkDeviceStore;

        // Update the offset for BFileModificationEntry
        for (int i = 0; i < modificationMap.size(); i++) {

            // The map holds one entry per device store, so its size matches the list, and the list
            // order decides which entry is read.
            objSylkDeviceStore = (BSylkDeviceStore) sylkDeviceStores.get(i);
            ArrayList arrTempModificationInfo = (ArrayList) modificationMap
                    .get(objSylkDeviceStore);

            for (int j = 0; j < arrTempModificationInfo.size(); j++) {
                objFileModificationInfo = (BFileModificationInfo) arrTempModificationInfo
                        .get(j);

                if (null == objFileModificationInfo) {
                    continue;
                }

                Property[] arrDynamicProperties = objFileModificationInfo
                        .getDynamicPropertiesArray();

                for (int k = 0; k < arrDynamicProperties.length; k++) {
                    BFileModificationEntry objFileModificationEntry = (BFileModificationEntry) objFileModificationInfo
                            .get(arrDynamicProperties[k]);

                    if (null == objFileModificationEntry) {
                        continue;
                    }
                    // Shifts both the data offset and the checksum offset by the running base.
                    // With a base of 98, an entry at 10 in the first device becomes 108.
                    objFileModificationEntry
                            .setOffset(objFileModificationEntry.getOffset()
                                    + offset);
                    objFileModificationEntry
                            .setChecksumOffset(objFileModificationEntry
                                    .getChecksumOffset()
                                    + offset);
                }

            }// end of for loop

            // The base then moves past this device's bytes, so the next device's entries are
            // shifted from where that device's data starts.
            offset = offset + objSylkDeviceStore.getLengthInBytes();
        }// end of for loop

        // The header sections are big-endian and padded to 46 and 124 bytes; the file data is
        // little-endian. The final image is header, then descriptors, then data.
        bProxyByteArray = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(objProxyFileStore);// 46
        byte[] bProxyByteArrayTemp = new byte[46];
        System.arraycopy(bProxyByteArray, 0, bProxyByteArrayTemp, 0,
                bProxyByteArray.length);
        bProxyByteArray = bProxyByteArrayTemp;

        bProxyDescriptorByteArray = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(objProxyFileDescritorStore);// 124
        byte[] bProxyDescriptorByteArrayTemp = new byte[124];
        System.arraycopy(bProxyDescriptorByteArray, 0,
                bProxyDescriptorByteArrayTemp, 0,
                bProxyDescriptorByteArray.length);
        bProxyDescriptorByteArray = bProxyDescriptorByteArrayTemp;
        bProxyDataByteArray = objByteArrayConversionUtil
                .toByteArrayInLittleEndianFormat(objProxyData);

        // merge the file store and descriptor store into one
        bProxyByteArray = ByteArrayConversionUtil.mergeTwoByteArray(
                bProxyByteArray, bProxyDescriptorByteArray);

        // append the proxy data
        bProxyByteArray = ByteArrayConversionUtil.mergeTwoByteArray(
                bProxyByteArray, bProxyDataByteArray);
        // Recorded as compiled data item 31, the same item the empty case uses.
        updateCompiledDataList(BBlob.make(bProxyByteArray), 31);
        // Full download ranges are always recorded. Quick download ranges are recorded only when
        // neither the controller nor any device requests a full download; otherwise the optimized
        // and CRC correction info is cleared.
        updateOffsetForFullSylkDownload();

        if (!isFullDownloadRequired()) {
            updateOffsetForQuickSylkDownload();
        } else {
            ISpyderDataManager objISpyderDataManager = objDevice
                    .getSpyderDataManager();

            objISpyderDataManager.clearOptimizedProxyDataInfo();
            objISpyderDataManager.clearCrcCorrectionProxyDataInfo();
        }

        // Reset the configuration flags at the end
        BUtilityClass.LOG.trace("Resetting Sylk Devices Flags");
        // Flags are reset only after isFullDownloadRequired has read them, so this step must stay
        // last.
        for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
            sylkDeviceBlocks[intCount].resetConfigurationFlags();
        }

    }

    /**
     * This method stores the device data in the proxy file store and sets its length and CRC checksum
     *
     * @param objFileStore
     *            the {@link BProxyFileDeviceData} instance
     * @return the length of the device data in bytes
     */
    private final int addProxyFileDeviceDataToProxyFileStore(
            BProxyFileDeviceData objFileStore) {

        // Adds the device data with an offset facet of 4 and no flags. Its checksum and length are
        // computed over its big-endian form and written to the file store header.
        BFacets objFacets = BFacets.make("offset", BInteger.make(4));
        objProxyFileStore.add("FileDeviceData", objFileStore, 0, objFacets,
                null);

        byte[] byteArrayDeviceData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(objFileStore);

        char chkSum = objChecksumGenerator.calculateCRCChecksum(
                byteArrayDeviceData, byteArrayDeviceData.length);
        objProxyFileStore.setChecksum(chkSum);
        objProxyFileStore.setLength(byteArrayDeviceData.length);

        // generateProxyBinaries uses this length in the offset base for modification entries.
        return byteArrayDeviceData.length;
    }

    /**
     * This method moves the descriptors into the proxy file descriptor store, sets its length and checksum
     * and returns the length of the serialized descriptors
     *
     * @param vecDescriptors
     *            the {@link BVector} instance
     */
    private final int getProxyStoreWithDescriptors(BVector vecDescriptors) {

        // Checksum and length are taken from the vector before its entries move, so they cover all
        // descriptors in descriptor_i_j order.
        byte[] byteArrDescriptors = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(vecDescriptors);
        // Add Checksum
        char chkSum = objChecksumGenerator.calculateCRCChecksum(
                byteArrDescriptors, byteArrDescriptors.length);
        objProxyFileDescritorStore.setChecksum(chkSum);
        objProxyFileDescritorStore.setLength(byteArrDescriptors.length);

        Property[] dynamicProperties = vecDescriptors
                .getDynamicPropertiesArray();

        // Moves each descriptor into the store as descriptor0, descriptor1 and so on, numbered
        // across all devices. The property array was fetched first, so removing entries does not
        // disturb the loop, and the vector ends up empty.
        for (int i = 0; i < dynamicProperties.length; i++) {
            BVector vecTemp = (BVector) vecDescriptors
                    .get(dynamicProperties[i]);
            vecDescriptors.remove(dynamicProperties[i]);
            objProxyFileDescritorStore.add(new StringBuffer().append(
                    "descriptor").append(i).toString(),
                    vecTemp);
        }// end of for loop

        return byteArrDescriptors.length;
    }

    /**
     * This method updates the full proxy data info with the offset and size of the data to be downloaded
     * and writes a debug dump of the proxy in debug mode
     */
    private final void updateOffsetForFullSylkDownload() {

        // Region map from offset to length. The two header sections come first. Each device then
        // adds a 2-byte region at its first file plus 2, and a region from its first file plus 14
        // to the end of its files.
        Property[] dynamicProperties;
        Map dataInfo = null;
        int offset;
        // Length of the region that starts at the first file plus 2.
        int FileSectionZeroLengthOffset = 2;
        int FileSectionZeroLength = 0;
        int FileSectionOneStartOffset = 0;

        try {
            dataInfo = new LinkedHashMap();

            // Proxy file store (46 bytes) and descriptor store (124 bytes)
            offset = 46 + 124;
            // Data starts after the 46-byte and 124-byte header sections, so the first device's
            // files begin at 170.
            dataInfo.put(new Integer(0), new Integer(46));

            dataInfo.put(new Integer(46), new Integer(124));

            dynamicProperties = objProxyData.getDynamicPropertiesArray();

            // running index over the files of all devices
            int nFileIndex = 0;
            // nFileIndex runs across all devices through objProxyData's fileData properties. Their
            // order must match the device-then-file order of files_per_device.
            for (int j = 0; j < files_per_device.length; j++) {
                FileSectionOneStartOffset = 0;
                FileSectionZeroLength = 0;

                for (int i = 0; i < files_per_device[j]; i++) {
                    if (i == 0) {

                        // +2 to account for the store length
                        int nFileSectionZeroLengthFirstByte = offset + 2;
                        BUtilityClass.LOG.trace(new StringBuffer().append(
                                "nFileSectionZeroLengthFirstByte --").append(
                                nFileSectionZeroLengthFirstByte).toString());

                        int nFileSectionZeroLengthSecondByte = offset + 2 + 1;
                        BUtilityClass.LOG.trace(new StringBuffer().append(
                                "nFileSectionZeroLengthSecondByte --").append(
                                nFileSectionZeroLengthSecondByte).toString());

                        // Example: a device whose two files of 40 and 30 bytes start at 170 yields
                        // regions at 172 for 2 bytes and at 184 for 70 - 14 = 56 bytes. The next
                        // device then starts at 240.
                        FileSectionOneStartOffset = offset + 14;
                        BUtilityClass.LOG.trace(new StringBuffer().append(
                                "FileSectionOneStartOffset --").append(
                                FileSectionOneStartOffset).toString());
                        // offset where the file section zero length is stored
                        dataInfo.put(new Integer(
                                nFileSectionZeroLengthFirstByte), new Integer(
                                        FileSectionZeroLengthOffset));

                    }

                    BSylkDeviceFileStore objSylkDeviceFileStore = (BSylkDeviceFileStore) objProxyData
                            .get(dynamicProperties[nFileIndex++]);

                    offset += objSylkDeviceFileStore.getFileLengthInBytes();
                    FileSectionZeroLength += objSylkDeviceFileStore
                            .getFileLengthInBytes();
                }

                // The region length is the device's total file bytes minus the 14 skipped at its
                // start.
                dataInfo.put(new Integer(FileSectionOneStartOffset),
                        new Integer(FileSectionZeroLength - 14));
            }

            objDevice.getSpyderDataManager().updateFullProxyDataInfo(dataInfo);

            // The debug dump runs only at log severity 0 and while the device is not loaded.
            // Failures here are traced and do not fail the compile.
            if (BUtilityClass.LOG.getSeverity() == 0) {
                if (!objDevice.isLoaded()) {
                    try {
                        String objName = objDevice.getStationName().getString();
                        String strPath = new StringBuffer()
                                .append(Sys.getBajaHome()).append(
                                        File.separator).append("stations")
                                        .append(File.separator).append(objName)
                                        .append(File.separator)
                                        .append("Debug")
                                        .toString();
                        File path = new File(strPath);
                        // Written to the station's Debug folder under the Baja home. createNewFile
                        // throws if that folder is missing, which skips the dump through the catch
                        // below.
                        objProxyDebugFile = new File(path,
                                "FileWrite.txt");
                        objProxyDebugFile.createNewFile();

                        objProxyDebugFileWriter = new PrintWriter(new FileWriter(
                                objProxyDebugFile));
                        // Prints 3-byte slices at offsets 4, 11, 14, 17 and 20 of the image,
                        // labelled as device data and descriptors 0 to 3.
                        printDebugFileTable(bProxyByteArray, 4, 3, 3,
                                "Device Data");
                        printDebugFileTable(bProxyByteArray, 4 + 4 + 3, 3, 3,
                                "Descriptor0");
                        printDebugFileTable(bProxyByteArray, 4 + 4 + 6, 3, 3,
                                "Descriptor1");
                        printDebugFileTable(bProxyByteArray, 4 + 4 + 9, 3, 3,
                                "Descriptor2");
                        printDebugFileTable(bProxyByteArray, 4 + 4 + 12, 3, 3,
                                "Descriptor3");

                        objProxyDebugFileWriter.println();
                        objProxyDebugFileWriter.println();
                        // Writes the whole image as two hex digits per byte. toHexString of a
                        // negative byte gives eight digits, such as ffffff80, which are trimmed to
                        // 80; a single digit such as 5 is padded to 05.
                        for (int i = 0; i < bProxyByteArray.length; i++) {
                            String strHex = Integer
                                    .toHexString(bProxyByteArray[i]);
                            if (strHex.length() >= 2) {
                                objProxyDebugFileWriter.print(strHex.substring(
                                        strHex.length() - 2, strHex.length()));
                            } else {
                                objProxyDebugFileWriter.print(new StringBuffer()
                                        .append("0").append(strHex).toString());
                            }
                        }
                    } catch (Exception e) {
                        BUtilityClass.LOG
                                .trace(
                                        "Exception - while generating KF debug files",
                                        e);
                    } finally {
                        // The writer is closed whether or not the dump succeeded.
                        if (objProxyDebugFileWriter != null) {
                            objProxyDebugFileWriter.close();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any other failure is logged and raised as a localized compile failure.
            BUtilityClass.LOG.message(
                    "updateOffsetForFullKFDownload - Exception in transferring proxy file",
                    e);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    BApplicationLogic.TYPE.getModule().getLexicon().getText(
                            "Compile.compileFailed"));
        } finally {
            // The map is cleared only after it has been handed to the data manager.
            if (null != dataInfo) {
                dataInfo.clear();
                dataInfo = null;
            }
        }
    }

    /**
     * Prints totalLength / column rows of column bytes, starting at offset, as two hex digits
     * each; totalLength 3 with column 3 prints one row of three bytes. It does nothing unless log
     * severity is 0 and the writer exists. A runtime error, such as reading past the end of the
     * array, silently ends the table.
     */
    public static void printDebugFileTable(byte[] bytes, int offset,
            int totalLength, final int column, String strHeader) {
        // if in other mode then return
        if (BUtilityClass.LOG.getSeverity() != 0
                || objProxyDebugFileWriter == null) {
            return;
        }
        try {

            int rowLength = totalLength / column;

            objProxyDebugFileWriter.println();
            objProxyDebugFileWriter.println(new StringBuffer().append(strHeader)
                    .append("-->").toString());
            for (int r = 0; r < rowLength; r++) {
                objProxyDebugFileWriter.println();
                for (int c = 0; c < column; c++) {
                    String strHex = Integer
                            .toHexString(bytes[offset + column * r + c]);
                    printDebugByte(strHex);
                    objProxyDebugFileWriter.print(" ");
                }
            }
        }// end of try-catch block
        catch (RuntimeException re) {
            // do nothing
        }
    }

    /**
     * Prints the last two hex digits, or a zero-padded single digit, under the same severity and
     * writer checks. For example, "ffffff80" prints 80 and "a" prints 0a.
     */
    public static void printDebugByte(String strHex) {
        // if in other mode then return
        if (BUtilityClass.LOG.getSeverity() != 0
                || objProxyDebugFileWriter == null) {
            return;
        }
        try {
            if (strHex.length() >= 2) {
                objProxyDebugFileWriter.print(strHex.substring(
                        strHex.length() - 2, strHex.length()));
            } else {
                objProxyDebugFileWriter.print(new StringBuffer().append("0")
                        .append(strHex).toString());
            }
        } catch (RuntimeException e) {
            // do nothing
        }
    }

    /**
     * This method will return, if full download of sylk devices is required
     */
    public boolean isFullDownloadRequired() {
        // The controller's own flag is checked first. Otherwise the first device with its flag set
        // returns true, and false comes back only when no flag is set, including when there are no
        // devices.
        boolean isFullDwnldRequired = ((ISpyderDownload) objDevice)
                .getFullDownloadFlag();
        if (isFullDwnldRequired) {
            return isFullDwnldRequired;
        }

        for (int intCount = 0; intCount < sylkDeviceBlocks.length; ++intCount) {
            isFullDwnldRequired = sylkDeviceBlocks[intCount]
                    .getFullDownloadFlag();
            if (isFullDwnldRequired) {
                return isFullDwnldRequired;
            }
        }
        return isFullDwnldRequired;
    }

    /**
     * This method will generate the proxy data which have offset and size information of data for available input/output values
     */
    private final void updateOffsetForQuickSylkDownload() {
        BUtilityClass.LOG.trace("generating KF Binaries For Quick compile");
        Map dataInfo = null;
        Map crcCorrectionProxyDataInfo = null;

        ISpyderDataManager objISpyderDataManager = objDevice
                .getSpyderDataManager();
        // Cleared before rebuilding, so a compile without CRC correction entries leaves none
        // behind.
        objISpyderDataManager.clearCrcCorrectionProxyDataInfo();

        try {
            // Both maps are keyed by offset, so a later entry with the same offset replaces an
            // earlier one.
            dataInfo = new HashMap();
            crcCorrectionProxyDataInfo = new HashMap();

            ArrayList arrInner;
            BSylkDeviceStore objDeviceStore;

            for (int j = 0; j < modificationMap.size(); j++) {
                objDeviceStore = (BSylkDeviceStore) sylkDeviceStores.get(j);
                arrInner = (ArrayList) modificationMap.get(objDeviceStore);

                for (int i = 0; i < arrInner.size(); i++) {
                    BFileModificationInfo objFileModificationInfo = (BFileModificationInfo) arrInner
                            .get(i);
                    if (null == objFileModificationInfo) {
                        continue;
                    }

                    Property[] dynamicProperties = objFileModificationInfo
                            .getDynamicPropertiesArray();

                    for (int k = 0; k < dynamicProperties.length; k++) {
                        BFileModificationEntry objFileModificationEntry = (BFileModificationEntry) objFileModificationInfo
                                .get(dynamicProperties[k]);

                        if (null == objFileModificationEntry) {
                            continue;
                        }

                        // Each entry adds its 2-byte checksum region and its data region. These
                        // offsets were already shifted in generateProxyBinaries, so this method
                        // must run after that shift.
                        dataInfo.put(new Integer(objFileModificationEntry
                                .getChecksumOffset()), new Integer(
                                CHKSUM_BYTE_LENGTH));

                        dataInfo.put(new Integer(objFileModificationEntry
                                .getOffset()), new Integer(objFileModificationEntry
                                .getLength()));

                        // Store this value in a separate map to bulk write
                        // the correct byte to proxy store
                        if (objFileModificationEntry
                                .getIsCrcCorrectionReq()) {
                            // Entries that need CRC correction also map their checksum offset to
                            // the file length.
                            crcCorrectionProxyDataInfo.put(new Integer(
                                    objFileModificationEntry
                                            .getChecksumOffset()),
                                    new Integer(objFileModificationEntry
                                            .getFileLength()));
                        }

                    }
                }
            }// end of for loop
            // * update the offset and length of device data and proxy file data
            if (dataInfo.size() > 0) {
                // An empty map leaves the data manager's earlier optimized info as it was; only
                // the CRC correction info was cleared above.
                objISpyderDataManager
                        .updateOptimizedProxyDataInfo(dataInfo);
            }

            if (crcCorrectionProxyDataInfo.size() > 0) {
                // * update the information of crc correction entries
                objISpyderDataManager
                        .updateCrcCorrectionProxyInfo(crcCorrectionProxyDataInfo);
            }

        } catch (Exception e) {
            BUtilityClass.LOG
                    .message(
                            "generateBinariesForQuickDownload - Exception while transferring proxy file",
                            e);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    BApplicationLogic.TYPE.getModule().getLexicon().getText(
                            "Compile.compileFailed"));
        } finally {

            if (dataInfo != null) {
                dataInfo.clear();
                dataInfo = null;
            }

        }

    }

    /**
     * This method generates the PVID group, PVID send, wall module address,
     * wall module fail detect and alarm type tables.
     *
     * @param objISpyderCompile
     *            the {@link ISpyderCompile} instance
     * @param ranges
     *            passed on to the base implementation
     * @param isNecessary
     *            passed on to the base implementation
     */
    protected void generateConfigBinaries(ISpyderCompile objISpyderCompile,
            BValueList ranges, boolean isNecessary) {
        // The base tables come first. Each of the five tables here is then serialized twice: once
        // to compute a checksum over its row bytes, and again after the checksum and length are
        // set. The second copy is recorded as compiled data items 26 to 30.
        super.generateConfigBinaries(objISpyderCompile, ranges, isNecessary);

        IChecksumCRCGenerator objChecksumCRCGenerator = new BChecksumGenerator();
        objISpyderCompile.getSpyderCompileUtility();

        int fileVarLen;
        int fileOffset;
        int dataLen;
        byte[] objByteArrayData;
        byte[] objTempByteArrayData;
        char cTempCheckSum;
        ByteArrayConversionUtil objByteArrayConversionUtil;

        FunctionalBlockUIUtil.LOG.message(
                "Transferring PVID group table store...");

        fileVarLen = objModelInfo
                .getFileVariables("PublicVariableGroupTable").getSize();
        fileOffset = objModelInfo
                .getFileVariables("PublicVariableGroupTable").getOffset();

        // Row bytes equal the model's row size times the row count. A 4-byte row and 3 groups give
        // 12 bytes, a checksum over bytes 4 to 15, and a 16-byte blob.
        dataLen = (fileVarLen * pvidGroupCount);
        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(publicVariableGroupConfigurationStore);
        // CRC over the table data without the 4 leading bytes
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 4, objTempByteArrayData, 0,
                dataLen);

        cTempCheckSum = objChecksumCRCGenerator.calculateCRCChecksum(
                objTempByteArrayData, dataLen);

        publicVariableGroupConfigurationStore
                .setCheckSum(cTempCheckSum);
        // Checksum and length must be set before the second serialization, because that is the
        // copy that gets recorded.
        publicVariableGroupConfigurationStore.setLength(dataLen);

        // -----------------

        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(publicVariableGroupConfigurationStore);

        // This time the 4 leading bytes are kept in front of the rows.
        dataLen = (fileVarLen * pvidGroupCount) + 4;
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 0, objTempByteArrayData, 0,
                dataLen);

        // fileOffset is used only in this log line.
        BUtilityClass.LOG.message(new StringBuffer().append("Data length: ").append(
                objTempByteArrayData.length).append(" Offset: ").append(
                fileOffset).toString());
        updateCompiledDataList(BBlob.make(objTempByteArrayData), 26);

        FunctionalBlockUIUtil.LOG.message(
                "Transferring PVID send table store...");

        fileVarLen = objModelInfo
                .getFileVariables("PublicVariableSendTable").getSize();
        fileOffset = objModelInfo
                .getFileVariables("PublicVariableSendTable").getOffset();

        // The row count is pvidSendCount, which rose by one for each send row in the input pass.
        dataLen = (fileVarLen * pvidSendCount);
        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(publicVariableSendConfigurationStore);
        // CRC over the table data without the 4 leading bytes
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 4, objTempByteArrayData, 0,
                dataLen);

        cTempCheckSum = objChecksumCRCGenerator.calculateCRCChecksum(
                objTempByteArrayData, dataLen);

        publicVariableSendConfigurationStore.setCheckSum(cTempCheckSum);
        publicVariableSendConfigurationStore.setLength(dataLen);
        // -----------------

        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(publicVariableSendConfigurationStore);

        dataLen = (fileVarLen * pvidSendCount) + 4;
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 0, objTempByteArrayData, 0,
                dataLen);
        BUtilityClass.LOG.message(new StringBuffer().append("Data length: ").append(
                objTempByteArrayData.length).append(" Offset: ").append(
                fileOffset).toString());
        updateCompiledDataList(BBlob.make(objTempByteArrayData), 27);
        FunctionalBlockUIUtil.LOG
                .message(
                        "Transferring WM bus device address store...");

        fileVarLen = objModelInfo
                .getFileVariables("WallModuleBusDeviceAddress").getSize();
        fileOffset = objModelInfo
                .getFileVariables("WallModuleBusDeviceAddress").getOffset();

        // wmBusDeviceCount is 1 after compileFunctionBlocks, so this table holds the single bus
        // address row.
        dataLen = (fileVarLen * wmBusDeviceCount);
        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(wmBusDeviceAddressStore);

        // CRC over the table data without the 4 leading bytes
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 4, objTempByteArrayData, 0,
                dataLen);

        cTempCheckSum = objChecksumCRCGenerator.calculateCRCChecksum(
                objTempByteArrayData, dataLen);

        wmBusDeviceAddressStore.setCheckSum(cTempCheckSum);
        wmBusDeviceAddressStore.setLength(dataLen);

        // -----------------

        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(wmBusDeviceAddressStore);

        dataLen = (fileVarLen * wmBusDeviceCount) + 4;
        objTempByteArrayData = new byte[dataLen];

        System.arraycopy(objByteArrayData, 0, objTempByteArrayData, 0,
                dataLen);
        BUtilityClass.LOG.message(new StringBuffer().append("Data length: ").append(
                objTempByteArrayData.length).append(" Offset: ").append(
                fileOffset).toString());
        updateCompiledDataList(BBlob.make(objTempByteArrayData), 28);

        FunctionalBlockUIUtil.LOG.message(
                "Transferring WM bus fail detect store...");

        fileVarLen = objModelInfo
                .getFileVariables("WallModuleBusFailDetect").getSize();
        fileOffset = objModelInfo
                .getFileVariables("WallModuleBusFailDetect").getOffset();

        // One row per fail detect entry. With no entries the checksum covers zero bytes and the
        // blob is only the 4 leading bytes.
        dataLen = (fileVarLen * wmFailDetectCounter);
        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(wmFailDetectConfigurationStore);

        // CRC over the table data without the 4 leading bytes
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 4, objTempByteArrayData, 0,
                dataLen);

        cTempCheckSum = objChecksumCRCGenerator.calculateCRCChecksum(
                objTempByteArrayData, dataLen);

        wmFailDetectConfigurationStore.setCheckSum(cTempCheckSum);
        wmFailDetectConfigurationStore.setLength(dataLen);

        // -----------------

        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(wmFailDetectConfigurationStore);

        dataLen = (fileVarLen * wmFailDetectCounter) + 4;
        objTempByteArrayData = new byte[dataLen];

        System.arraycopy(objByteArrayData, 0, objTempByteArrayData, 0,
                dataLen);
        BUtilityClass.LOG.message(new StringBuffer().append("Data length: ").append(
                objTempByteArrayData.length).append(" Offset: ").append(
                fileOffset).toString());
        updateCompiledDataList(BBlob.make(objTempByteArrayData), 29);

        FunctionalBlockUIUtil.LOG.message(
                "Transferring Alarm type store...");

        // Counts the alarm rows left by updateAlarmConfigurationStore, from 0 to 3.
        // numberOfAlarmTypes (3) serves as the bytes per row, so 2 rows give 6 data bytes and a
        // 10-byte blob.
        int nDataRows = 0;

        if (null != alarmTypeConfigurationStore
                .getDataItem(0)) {
            ++nDataRows;
        }

        if (null != alarmTypeConfigurationStore
                .getDataItem(1)) {
            ++nDataRows;
        }

        if (null != alarmTypeConfigurationStore
                .getDataItem(2)) {
            ++nDataRows;
        }

        fileOffset = objModelInfo.getFileVariables("AlarmType").getOffset();

        dataLen = (numberOfAlarmTypes * nDataRows);
        objByteArrayConversionUtil = new ByteArrayConversionUtil();
        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(alarmTypeConfigurationStore);

        // CRC over the table data without the 4 leading bytes
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 4, objTempByteArrayData, 0,
                dataLen);

        cTempCheckSum = objChecksumCRCGenerator.calculateCRCChecksum(
                objTempByteArrayData, dataLen);

        alarmTypeConfigurationStore.setCheckSum(cTempCheckSum);
        alarmTypeConfigurationStore.setLength(dataLen);

        // -----------------

        objByteArrayData = objByteArrayConversionUtil
                .toByteArrayInBigEndianFormat(alarmTypeConfigurationStore);

        dataLen = (numberOfAlarmTypes * nDataRows) + 4;
        objTempByteArrayData = new byte[dataLen];
        System.arraycopy(objByteArrayData, 0, objTempByteArrayData, 0,
                dataLen);
        BUtilityClass.LOG.message(new StringBuffer().append("Data length: ").append(
                objTempByteArrayData.length).append(" Offset: ").append(
                fileOffset).toString());
        updateCompiledDataList(BBlob.make(objTempByteArrayData), 30);
    }

    /**
     * Starts with all proxy and device state empty; initialize must run before any other method.
     */
    public BSpyderIICompilation() {
        clearState();
    }

    /**
     * Resets the proxy and device fields to null, zero or false. The table stores and counters are
     * not touched here.
     */
    private final void clearState() {
        sylkDeviceStores = null;
        modificationMap = null;
        objProxyFileStore = null;
        bProxyByteArray = null;
        bProxyDescriptorByteArray = null;
        bProxyDataByteArray = null;
        proxy_descriptor_length = 0;
        device_descriptor_length = 0;
        files_per_device = null;
        objProxyData = null;
        objProxyFileDescritorStore = null;
        sylkDeviceBlocks = null;
        isNewSylkDevice = false;
    }
}

/*
 * Holds section one of a device file as a component: u16 header values kept as float properties,
 * plus twelve child table stores. changeEndinessAndUpdateTableLength walks the header in a byte
 * array the caller owns and flips the byte order of each 2-byte field in place as it reads the
 * value. From these values it works out where each of twelve tables starts and how long it is,
 * then passes eleven of those slots, with the array, to the matching child stores. It returns the
 * section's full byte count, the same sum getFileLengthInBytes forms from the length property.
 * addRows has nine of the child stores build their rows.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFileStore;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BKFFileSectionOneStore extends BSylkDeviceFileStore {



    /**
     * Header values are floats tagged with u16 facets; the checksum defaults to 0xFFFF and the
     * rest to 0. Nothing in this class copies values from the byte array into them.
     */
    public static final Property checksum = newProperty(0, (char)0xFFFF, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getChecksum() { return getFloat(checksum); }
    public void setChecksum(float v) { setFloat(checksum, v, null); }

    public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getLength() { return getFloat(length); }
    public void setLength(float v) { setFloat(length, v, null); }

    /**
     * Eleven offset properties follow, as many as the 2-byte fields read after the size field. The
     * parse below keeps what it reads in local arrays and leaves these properties unchanged.
     */
    public static final Property tableTwoPointOneOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointOneOffset() { return getFloat(tableTwoPointOneOffset); }
    public void setTableTwoPointOneOffset(float v) { setFloat(tableTwoPointOneOffset, v, null); }

    public static final Property tableTwoPointTwoOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointTwoOffset() { return getFloat(tableTwoPointTwoOffset); }
    public void setTableTwoPointTwoOffset(float v) { setFloat(tableTwoPointTwoOffset, v, null); }

    public static final Property tableTwoPointThreeOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointThreeOffset() { return getFloat(tableTwoPointThreeOffset); }
    public void setTableTwoPointThreeOffset(float v) { setFloat(tableTwoPointThreeOffset, v, null); }

    public static final Property tableTwoPointFourOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointFourOffset() { return getFloat(tableTwoPointFourOffset); }
    public void setTableTwoPointFourOffset(float v) { setFloat(tableTwoPointFourOffset, v, null); }

    public static final Property tableThreeOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableThreeOffset() { return getFloat(tableThreeOffset); }
    public void setTableThreeOffset(float v) { setFloat(tableThreeOffset, v, null); }

    public static final Property tableFourOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableFourOffset() { return getFloat(tableFourOffset); }
    public void setTableFourOffset(float v) { setFloat(tableFourOffset, v, null); }

    public static final Property tableFiveOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableFiveOffset() { return getFloat(tableFiveOffset); }
    public void setTableFiveOffset(float v) { setFloat(tableFiveOffset, v, null); }

    public static final Property tableSixOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableSixOffset() { return getFloat(tableSixOffset); }
    public void setTableSixOffset(float v) { setFloat(tableSixOffset, v, null); }

    public static final Property tableTenOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTenOffset() { return getFloat(tableTenOffset); }
    public void setTableTenOffset(float v) { setFloat(tableTenOffset, v, null); }

    public static final Property tableElevenOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableElevenOffset() { return getFloat(tableElevenOffset); }
    public void setTableElevenOffset(float v) { setFloat(tableElevenOffset, v, null); }

    public static final Property tableThirteenOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableThirteenOffset() { return getFloat(tableThirteenOffset); }
    public void setTableThirteenOffset(float v) { setFloat(tableThirteenOffset, v, null); }

    /**
     * Twelve child stores follow, one per table slot in declaration order. The accessors are typed
     * as BVector and the methods below cast them back, so replacing one with a BVector of another
     * class causes ClassCastException.
     */
    public static final Property WallModuleNavigationTable = newProperty(0, new BWallModuleNavigationStore(), null);
    public BVector getWallModuleNavigationTable() { return(BVector)get(WallModuleNavigationTable); }
    public void setWallModuleNavigationTable(BVector v) { set(WallModuleNavigationTable, v, null); }

    public static final Property ParameterTable = newProperty(0, new BParameterStore(), null);
    public BVector getParameterTable() { return(BVector)get(ParameterTable); }
    public void setParameterTable(BVector v) { set(ParameterTable, v, null); }

    public static final Property LabelTable = newProperty(0, new BKFLabelStore(), null);
    public BVector getLabelTable() { return(BVector)get(LabelTable); }
    public void setLabelTable(BVector v) { set(LabelTable, v, null); }


    public static final Property LimitsTable = newProperty(0, new BLimitsStore(), null);
    public BVector getLimitsTable() { return(BVector)get(LimitsTable); }
    public void setLimitsTable(BVector v) { set(LimitsTable, v, null); }

    public static final Property CategoryTable = newProperty(0, new BCategoryStore(), null);
    public BVector getCategoryTable() { return(BVector)get(CategoryTable); }
    public void setCategoryTable(BVector v) { set(CategoryTable, v, null); }

    public static final Property HSOptionsTable = newProperty(0, new BHSOptionsStore(), null);
    public BVector getHSOptionsTable() { return(BVector)get(HSOptionsTable); }
    public void setHSOptionsTable(BVector v) { set(HSOptionsTable, v, null); }

    public static final Property OverrideOptionsTable = newProperty(0, new BOverrideOptionsStore(), null);
    public BVector getOverrideOptionsTable() { return(BVector)get(OverrideOptionsTable); }
    public void setOverrideOptionsTable(BVector v) { set(OverrideOptionsTable, v, null); }

    public static final Property KFEnums = newProperty(0, new BKFEnums(), null);
    public BVector getKFEnums() { return(BVector)get(KFEnums); }
    public void setKFEnums(BVector v) { set(KFEnums, v, null); }

    public static final Property ToolConfig = newProperty(0, new BToolConfig(), null);
    public BVector getToolConfig() { return(BVector)get(ToolConfig); }
    public void setToolConfig(BVector v) { set(ToolConfig, v, null); }

    public static final Property GroupTable = newProperty(0, new BPVIDGroupTableStore(), null);
    public BVector getGroupTable() { return(BVector)get(GroupTable); }
    public void setGroupTable(BVector v) { set(GroupTable, v, null); }

    public static final Property SendTable = newProperty(0, new BPVIDSendTableStore(), null);
    public BVector getSendTable() { return(BVector)get(SendTable); }
    public void setSendTable(BVector v) { set(SendTable, v, null); }

    public static final Property FailDetectTable = newProperty(0, new BFailDetectTableStore(), null);
    public BVector getFailDetectTable() { return(BVector)get(FailDetectTable); }
    public void setFailDetectTable(BVector v) { set(FailDetectTable, v, null); }

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BKFFileSectionOneStore.class);

    /**
     * indexTableStartingPosition points at the checksum, with the size field at +2, the first
     * table's length at +4 and ten table-end fields from +6 to +24. isFileSwapped chooses whether
     * each field is swapped before or after it is read.
     */
    public int changeEndinessAndUpdateTableLength(byte[] sectionOneStore, int indexTableStartingPosition, boolean isFileSwapped){

        int fileSizeHighByte = indexTableStartingPosition + 2;
        int fileSize;
        // When isFileSwapped is true the bytes are swapped before reading, and when it is false
        // they are swapped after reading. Either way the value is read from the same byte order,
        // and the field ends up in the opposite order to the one it arrived in. Every header field
        // below follows this pattern.
        if(isFileSwapped){
            BUtilityClass.swapByteArray(sectionOneStore, fileSizeHighByte, 2);
            fileSize = BUtilityClass.unsignedByteArrayToInt(sectionOneStore, fileSizeHighByte, 2);
        }
        else{
            fileSize = BUtilityClass.unsignedByteArrayToInt(sectionOneStore, fileSizeHighByte, 2);
            BUtilityClass.swapByteArray(sectionOneStore, fileSizeHighByte, 2);
        }

        // checksum
        BUtilityClass.swapByteArray(sectionOneStore, indexTableStartingPosition, 2);

        // Slot i of these arrays describes one table: offsets hold absolute positions in the array
        // and lengths hold byte counts.
        int lengths[] = new int[12];
        int offsets[] = new int[12];
        int currentEndIndex=indexTableStartingPosition + 4;
        // Table data begins after the 4 header bytes and the offset block, whose size comes from
        // BProxyFileData.FILE_ONE_OFFSETS_SIZE.
        offsets[0] = indexTableStartingPosition + 4 + BProxyFileData.FILE_ONE_OFFSETS_SIZE;
        // The first field after the header is a byte count for table 0 rather than a position,
        // which is why offsets[1] is just offsets[0] plus it.
        if(isFileSwapped){
            BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
            lengths[0] = BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
        }
        else{
            lengths[0] = BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
            BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
        }
        currentEndIndex += 2;

        offsets[1] = offsets[0] + lengths[0];

        // the stored offsets are relative to the start of the table data
        int tableEnd;
        if(isFileSwapped){
            BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
            tableEnd = offsets[0] + BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
        }
        else{
            tableEnd = offsets[0] + BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
            BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
        }
        // From here each field is read as a table end relative to offsets[0]. If lengths[0] is 10
        // and this field reads 50, table 1 starts 10 bytes in and ends 50 bytes in, so lengths[1]
        // is 40.
        lengths[1] = tableEnd - offsets[1];


        // Nine more fields, at +8 through +24, close tables 2 to 10. Each table starts where the
        // previous one ended, so a field smaller than the one before it gives a negative length.
        for(int i=2; i< 11; i++){
            offsets[i] = tableEnd;
            currentEndIndex += 2;
            if(isFileSwapped) {
                BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
                tableEnd = offsets[0] + BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
            }
            else{
                tableEnd = offsets[0] + BUtilityClass.unsignedByteArrayToInt(sectionOneStore, currentEndIndex, 2);
                BUtilityClass.swapByteArray(sectionOneStore, currentEndIndex, 2);
            }
            lengths[i] = tableEnd - offsets[i];
        }
        // The last table has no end field and runs to the section's end at start + 4 + fileSize.
        // With a start of 0, a fileSize of 300 and offsets[11] at 280, lengths[11] is 24.
        offsets[11] = tableEnd;
        lengths[11] = (fileSize + indexTableStartingPosition + 4) - offsets[11];
        // Each store gets the whole array together with its own absolute start and length, in slot
        // order.
        BWallModuleNavigationStore wallModuleNavigationStore = (BWallModuleNavigationStore) getWallModuleNavigationTable();
        wallModuleNavigationStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[0], lengths[0]);
        BParameterStore parameterStore = (BParameterStore) getParameterTable();
        parameterStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[1], lengths[1]);
        BKFLabelStore labelStore = (BKFLabelStore) getLabelTable();
        labelStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[2], lengths[2]);
        BLimitsStore limitsStore = (BLimitsStore) getLimitsTable();
        limitsStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[3], lengths[3]);
        BCategoryStore categoryStore = (BCategoryStore) getCategoryTable();
        categoryStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[4], lengths[4]);
        BHSOptionsStore hsOptionsStore = (BHSOptionsStore) getHSOptionsTable();
        hsOptionsStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[5], lengths[5]);

        BOverrideOptionsStore overrideOptionsStore = (BOverrideOptionsStore) getOverrideOptionsTable();
        overrideOptionsStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[6], lengths[6]);
        // Slot 7, which by declaration order belongs to the KFEnums store, is computed but not
        // passed to any store; the tool config store takes slot 8.
        BToolConfig toolConfig = (BToolConfig) getToolConfig();
        toolConfig.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[8], lengths[8]);
        BPVIDGroupTableStore groupTableStore = (BPVIDGroupTableStore) getGroupTable();
        groupTableStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[9], lengths[9]);
        BPVIDSendTableStore sendTableStore = (BPVIDSendTableStore) getSendTable();
        sendTableStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[10], lengths[10]);
        BFailDetectTableStore failDetectTableStore = (BFailDetectTableStore) getFailDetectTable();
        failDetectTableStore.changeEndinessAndUpdateTableLength(sectionOneStore, offsets[11], lengths[11]);
        // Returns the whole section's byte count, the size field plus the 4 header bytes; with a
        // fileSize of 300 it returns 304.
        return (fileSize+4);
    }

    /**
     * Nine of the twelve child stores are asked to add rows: the wall-module navigation, KFEnums
     * and tool config stores are not called here, and the send table is called before the group
     * table.
     */
    @Override
    public void addRows() {
        BParameterStore parameterStore = (BParameterStore) getParameterTable();
        parameterStore.addRows();
        BKFLabelStore labelStore = (BKFLabelStore) getLabelTable();
        labelStore.addRows();
        BLimitsStore limitsStore = (BLimitsStore) getLimitsTable();
        limitsStore.addRows();
        BCategoryStore categoryStore = (BCategoryStore) getCategoryTable();
        categoryStore.addRows();
        BHSOptionsStore hsOptionsStore = (BHSOptionsStore) getHSOptionsTable();
        hsOptionsStore.addRows();
        BOverrideOptionsStore overrideOptionsStore = (BOverrideOptionsStore) getOverrideOptionsTable();
        overrideOptionsStore.addRows();
        BPVIDSendTableStore sendTableStore = (BPVIDSendTableStore) getSendTable();
        sendTableStore.addRows();
        BPVIDGroupTableStore groupTableStore = (BPVIDGroupTableStore) getGroupTable();
        groupTableStore.addRows();
        BFailDetectTableStore failDetectTableStore = (BFailDetectTableStore) getFailDetectTable();
        failDetectTableStore.addRows();


    }

    /**
     * Same sum as the value returned by changeEndinessAndUpdateTableLength, but taken from the
     * length property with its float value truncated to int. The parse above does not set that
     * property.
     */
    public int getFileLengthInBytes(){
        return (int)(this.getLength()+4);
    }

}

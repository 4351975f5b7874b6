/*
 * Holds section four of a device file as a component: u16 header values kept as float properties,
 * plus six child table stores. changeEndinessAndUpdateTableLength reads the section's offset block
 * from a byte array the caller owns and reverses each 2-byte offset in place. It turns the offsets
 * into absolute positions and gives every child store its table length; the last three stores also
 * get the array and their start position. addRows asks all six children, in the same order, to
 * build their rows. Both methods reach the children through their properties and cast them to the
 * concrete store classes.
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

public class BKFFileSectionFourStore extends BSylkDeviceFileStore {



    /**
     * Header values are stored as floats but tagged with u16 facets, so they are meant to hold 0
     * to 65535. The checksum starts at 0xFFFF and every other header value starts at 0.
     */
    public static final Property checksum = newProperty(0, (char)0xFFFF, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getChecksum() { return getFloat(checksum); }
    public void setChecksum(float v) { setFloat(checksum, v, null); }

    public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getLength() { return getFloat(length); }
    public void setLength(float v) { setFloat(length, v, null); }

    public static final Property numberOfTable = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getNumberOfTable() { return getFloat(numberOfTable); }
    public void setNumberOfTable(float v) { setFloat(numberOfTable, v, null); }

    /**
     * Seven offset properties follow, as many as the offsets read by
     * changeEndinessAndUpdateTableLength. That method keeps what it reads in local arrays and does
     * not write it into these properties.
     */
    public static final Property tableTwoPointFiveOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointFiveOffset() { return getFloat(tableTwoPointFiveOffset); }
    public void setTableTwoPointFiveOffset(float v) { setFloat(tableTwoPointFiveOffset, v, null); }

    public static final Property tableTwoPointSixOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointSixOffset() { return getFloat(tableTwoPointSixOffset); }
    public void setTableTwoPointSixOffset(float v) { setFloat(tableTwoPointSixOffset, v, null); }

    public static final Property tableTwoPointSevenOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointSevenOffset() { return getFloat(tableTwoPointSevenOffset); }
    public void setTableTwoPointSevenOffset(float v) { setFloat(tableTwoPointSevenOffset, v, null); }

    public static final Property tableTwoPointEightOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointEightOffset() { return getFloat(tableTwoPointEightOffset); }
    public void setTableTwoPointEightOffset(float v) { setFloat(tableTwoPointEightOffset, v, null); }

    public static final Property tableTwoPointNineOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableTwoPointNineOffset() { return getFloat(tableTwoPointNineOffset); }
    public void setTableTwoPointNineOffset(float v) { setFloat(tableTwoPointNineOffset, v, null); }

    public static final Property tableSixteenOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getTableSixteenOffset() { return getFloat(tableSixteenOffset); }
    public void setTableSixteenOffset(float v) { setFloat(tableSixteenOffset, v, null); }

    public static final Property endOfLastTablePlusOneOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    public float getEndOfLastTablePlusOneOffset() { return getFloat(endOfLastTablePlusOneOffset); }
    public void setEndOfLastTablePlusOneOffset(float v) { setFloat(endOfLastTablePlusOneOffset, v, null); }



    /**
     * Each child store starts as a new instance of its own class, but the accessors are typed as
     * BVector. If one is replaced with a BVector of another class, the casts in the methods below
     * throw ClassCastException.
     */
    public static final Property dayScheduleStore = newProperty(0, new BDayScheduleStore(), null);
    public BVector getDayScheduleStore() { return(BVector)get(dayScheduleStore); }
    public void setDayScheduleStore(BVector v) { set(dayScheduleStore, v, null); }

    public static final Property eventScheduleStore = newProperty(0, new BEventScheduleStore(), null);
    public BVector getEventScheduleStore() { return(BVector)get(eventScheduleStore); }
    public void setEventScheduleStore(BVector v) { set(eventScheduleStore, v, null); }

    public static final Property copyStore = newProperty(0, new BCopyStore(), null);
    public BVector getCopyStore() { return(BVector)get(copyStore); }
    public void setCopyStore(BVector v) { set(copyStore, v, null); }

    public static final Property enumerationStore = newProperty(0, new BEnumerationStore(), null);
    public BVector getEnumerationStore() { return(BVector)get(enumerationStore); }
    public void setEnumerationStore(BVector v) { set(enumerationStore, v, null); }

    public static final Property enumerationLabelStore = newProperty(0, new BEnumerationLabelStore(), null);
    public BVector getEnumerationLabelStore() { return(BVector)get(enumerationLabelStore); }
    public void setEnumerationLabelStore(BVector v) { set(enumerationLabelStore, v, null); }

    public static final Property homeScreenTimeOutTableStore = newProperty(0, new BHomeScreenTimeOutTableStore(), null);
    public BVector getHomeScreenTimeOutTableStore() { return(BVector)get(homeScreenTimeOutTableStore); }
    public void setHomeScreenTimeOutTableStore(BVector v) { set(homeScreenTimeOutTableStore, v, null); }



    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BKFFileSectionFourStore.class);

    /**
     * Works on sectionFourStore in place and returns nothing; indexTableStartingPosition must be
     * the checksum's position in that array. Each offset is swapped before it is read, so a second
     * call on the same array swaps the bytes back and reads different values.
     */
    public void changeEndinessAndUpdateTableLength(byte[] sectionFourStore, int indexTableStartingPosition){
        int lengths[] = new int[6];
        int offsets[] = new int[7];
        // the offsets follow the checksum, length and number of tables fields
        int highByteBeginningIndex = indexTableStartingPosition + 6;
        // Each offset is reversed first and then read, so its value comes from the reordered
        // bytes, and adding indexTableStartingPosition makes it absolute. With a start of 100 and
        // stored offsets of 20 and 35, offsets[0] is 120 and offsets[1] is 135.
        for(int i=0; i<offsets.length; i++){
            //i * 2 is used here because every offset is a pair of byte.
            int currentOffsetIndex = highByteBeginningIndex + i * 2;
            BUtilityClass.swapByteArray(sectionFourStore, currentOffsetIndex, 2);
            offsets[i] = indexTableStartingPosition + BUtilityClass.unsignedByteArrayToInt(sectionFourStore, currentOffsetIndex, 2);
        }
        // A table's length is the gap to the next table's offset, so seven offsets give six
        // lengths; in the example above lengths[0] is 15. The seventh offset serves only as the
        // end of the sixth table, and offsets that do not ascend give negative lengths.
        for(int i=0; i<lengths.length; i++) {
            lengths[i] = offsets[i+1] - offsets[i];
        }
        // The first three stores receive only a length; their bytes in the array are not touched
        // here.
        BDayScheduleStore dayScheduleStore = (BDayScheduleStore) getDayScheduleStore();
        dayScheduleStore.updateTableLength(lengths[0]);
        BEventScheduleStore eventScheduleStore = (BEventScheduleStore) getEventScheduleStore();
        eventScheduleStore.updateTableLength(lengths[1]);
        BCopyStore copyStore = (BCopyStore) getCopyStore();
        copyStore.updateTableLength(lengths[2]);
        BEnumerationStore enumerationStore = (BEnumerationStore) getEnumerationStore();
        // These three stores receive the array and their absolute start as well as the length.
        enumerationStore.changeEndinessAndUpdateTableLength(sectionFourStore, offsets[3], lengths[3] );
        BEnumerationLabelStore enumerationLabelStore = (BEnumerationLabelStore) getEnumerationLabelStore();
        enumerationLabelStore.changeEndinessAndUpdateTableLength(sectionFourStore, offsets[4], lengths[4]);
        BHomeScreenTimeOutTableStore homeScreenTimeOutTableStore = (BHomeScreenTimeOutTableStore) getHomeScreenTimeOutTableStore();
        homeScreenTimeOutTableStore.changeEndinessAndUpdateTableLength(sectionFourStore, offsets[5],  lengths[5]);
    }

    /**
     * Overrides the base-store hook by delegating to the six child stores in declaration order; it
     * adds no rows of its own.
     */
    @Override
    public void addRows() {
        BDayScheduleStore dayScheduleStore = (BDayScheduleStore) getDayScheduleStore();
        dayScheduleStore.addRows();
        BEventScheduleStore eventScheduleStore = (BEventScheduleStore) getEventScheduleStore();
        eventScheduleStore.addRows();
        BCopyStore copyStore = (BCopyStore) getCopyStore();
        copyStore.addRows();
        BEnumerationStore enumerationStore = (BEnumerationStore) getEnumerationStore();
        enumerationStore.addRows();
        BEnumerationLabelStore enumerationLabelStore = (BEnumerationLabelStore) getEnumerationLabelStore();
        enumerationLabelStore.addRows();
        BHomeScreenTimeOutTableStore homeScreenTimeOutTableStore = (BHomeScreenTimeOutTableStore) getHomeScreenTimeOutTableStore();
        homeScreenTimeOutTableStore.addRows();
    }

    /**
     * Adds 4 to the length property, truncating its float value, so a length of 200 gives 204.
     * This is the same sum section one uses, where the section ends at start + 4 + size because
     * the checksum and size fields take the first 4 bytes.
     */
    public int getFileLengthInBytes(){
        return (int)(this.getLength()+4);
    }

}

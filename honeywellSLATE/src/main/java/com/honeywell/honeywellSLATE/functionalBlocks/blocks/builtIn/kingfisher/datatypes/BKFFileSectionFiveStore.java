/*
 * Describes one section of a raw file buffer as a store with six u16 properties and two nested
 * label stores. changeEndinessAndUpdateTableLength reorders the three table offsets in the buffer,
 * turns them into absolute positions and lengths, and hands each span to one nested store. addRows
 * passes row creation to the same two stores. getFileLengthInBytes adds 4 to the length property.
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

public class BKFFileSectionFiveStore extends BSylkDeviceFileStore {
	/*
	 * BKFFileSectionFiveStore class definition
	 */
	public static final Property checksum = newProperty(0, 0xffff, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u16, null));

	public float getChecksum() {
		return getFloat(checksum);
	}

	public void setChecksum(float v) {
		setFloat(checksum, v, null);
	}

	/**
	 * Defaults to 0, unlike checksum, which starts at 0xffff; getFileLengthInBytes reads it.
	 */
	public static final Property length = newProperty
			(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getLength() {
		return getFloat(length);
	}

	public void setLength(float v) {
		setFloat(length, v, null);
	}
	
	public static final Property numberOfTable = newProperty
			(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getNumberOfTable() {
		return getFloat(numberOfTable);
	}

	public void setNumberOfTable(float v) {
		setFloat(numberOfTable, v, null);
	}
	
	public static final Property tableFourteenOffset = newProperty
			(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getTableFourteenOffset() {
		return getFloat(tableFourteenOffset);
	}

	public void setTableFourteenOffset(float v) {
		setFloat(tableFourteenOffset, v, null);
	}
	
	public static final Property tableFifteenOffset = newProperty
			(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getTableFifteenOffset() {
		return getFloat(tableFifteenOffset);
	}

	public void setTableFifteenOffset(float v) {
		setFloat(tableFifteenOffset, v, null);
	}
	
	
	public static final Property endOfLastTablePlusOneOffset = newProperty
			(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getEndOfLastTablePlusOneOffset() {
		return getFloat(endOfLastTablePlusOneOffset);
	}

	public void setEndOfLastTablePlusOneOffset(float v) {
		setFloat(endOfLastTablePlusOneOffset, v, null);
	}
	
	
	/**
	 * Holds a BTopAlphaNumericAlertLabelStore instance. changeEndinessAndUpdateTableLength and
	 * addRows cast the value back to that class, so setting any other BVector here makes those
	 * casts throw ClassCastException.
	 */
	public static final Property topAlphaNumericAlertLabelStore = newProperty
			(0, new BTopAlphaNumericAlertLabelStore() , null);

	public BVector getTopAlphaNumericAlertLabelStore() {
		return (BVector)get(topAlphaNumericAlertLabelStore);
	}

	public void setTopAlphaNumericAlertLabelStore(BVector v) {
		set(topAlphaNumericAlertLabelStore, v, null);
	}
	
	/**
	 * The same rule applies as for the top store: the value must be a
	 * BMiddleAlphaNumericAlertLabelStore for the casts below to succeed.
	 */
	public static final Property middleAlphaNumericAlertLabelStore = newProperty
			(0, new BMiddleAlphaNumericAlertLabelStore() , null);

	public BVector getMiddleAlphaNumericAlertLabelStore() {
		return (BVector)get(middleAlphaNumericAlertLabelStore);
	}

	public void setMiddleAlphaNumericAlertLabelStore(BVector v) {
		set(middleAlphaNumericAlertLabelStore, v, null);
	}
	
	/*
	 * BKFFileSectionFiveStore class definition end
	 */
	
	//
	// Type
	//

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BKFFileSectionFiveStore.class);
		
	public void changeEndinessAndUpdateTableLength(byte[] sb, int startOffset) {   
		// Three offsets bound two tables: the third marks the end of the second table.
		int[] tableOffsets = new int[3];
		int[] tableLengths = new int[2];
		
		/*Table offsets start 6 bytes into the section, 2 bytes each*/
		for(int i = 0; i < 3; i++)
		{
			// The swap comes before the read so unsignedByteArrayToInt sees the reordered bytes;
			// the six bytes ahead of the offsets are left as they are.
			BUtilityClass.swapByteArray(sb, startOffset + 6 + (i * 2), 2);
			// Adding startOffset turns the section-relative offset into a position in the whole
			// buffer.
			tableOffsets[i] = startOffset + BUtilityClass.
					unsignedByteArrayToInt(sb, startOffset + 6 +  (i * 2), 2);
		}
		
		for(int i = 0; i < 2; i++)
		{
			// With startOffset 100 and stored offsets 12, 40 and 70, the positions are 112, 140
			// and 170, and the lengths are 28 and 30.
			tableLengths[i] = tableOffsets[i + 1] - tableOffsets[i];
		}
		
		/*Change endianess of the sections inside file section five*/
	    ((BTopAlphaNumericAlertLabelStore)getTopAlphaNumericAlertLabelStore()).
	    changeEndinessAndUpdateTableLength(sb, tableOffsets[0], tableLengths[0]);
	    ((BMiddleAlphaNumericAlertLabelStore)
	    		getMiddleAlphaNumericAlertLabelStore()).changeEndinessAndUpdateTableLength
	    		(sb, tableOffsets[1], tableLengths[1]);
 	}

	/**
	 * How many rows each label store creates is decided by that store's own addRows.
	 */
	public void addRows(){
		((BTopAlphaNumericAlertLabelStore)getTopAlphaNumericAlertLabelStore()).addRows();
    	((BMiddleAlphaNumericAlertLabelStore)
    			getMiddleAlphaNumericAlertLabelStore()).addRows();
	}
    
    public int getFileLengthInBytes() {
        // The float is truncated to int, so a length of 200 gives 204 bytes.
        return (int)(getLength() + 4);
    }
}

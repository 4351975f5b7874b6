package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWMSetPointsStore extends BKFStore 
{
	
	/**
	 * Gets the type of this object.
	 */
	public Type getType() {
		return TYPE;
	}
	
	/**
	 * Type for BWMSetPointsStore.
	 */
	public static final Type TYPE = Sys.loadType(BWMSetPointsStore.class);

	/**
	 * Function to add required no of rows based on table length
	 * 
	 * @param rowCtr
	 */
	public void addRows(final int rowCtr) {
		// Rows are named row0 up to rowCtr minus one; a rowCtr of zero or less adds nothing.
		for (int i = 0; i < rowCtr; i++)
		{
			// Existing rows are kept with their values, so calling this again with the same or a
			// smaller count adds no duplicates and removes nothing.
			if(getProperty("row" + i) == null)
			{
				add("row" + i, new BWMSetPoints());
			}
		}
	}

	/**
	 * "TABLE_LENGTH" will return be 4*rowCount. So to get row count,
	 * TABLE_LENGTH/4 is used.
	 */
	@Override
	public void changeEndinessAndUpdateTableLength(byte[] byteValues,
			int offset, int tableLen) {
		// Each row is one four-byte float, so a table length of 16 gives 4 rows; a length that is
		// not a multiple of 4 drops the leftover bytes.
		m_nLengthCounter = (tableLen / 4);
		for (int i = 0; i < m_nLengthCounter; i++) {
			// Reverses the byte order of each four-byte float in place, starting at offset plus
			// four times the row index.
			BUtilityClass.swapByteArray(byteValues, offset + (i * 4), 4);
		}
	}

}

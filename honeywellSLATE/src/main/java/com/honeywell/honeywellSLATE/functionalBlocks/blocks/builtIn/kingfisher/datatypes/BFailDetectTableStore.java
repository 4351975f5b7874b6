/*
 * Keeps a table of BFailDetectTable rows, one for each two-byte value, and swaps each value's
 * bytes in place while counting them.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFailDetectTableStore extends BKFStore {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BFailDetectTableStore.class);

	/**
	 * Unlike the other stores, names start at row1. For example, addRows(3) creates row1, row2 and
	 * row3.
	 */
	public void addRows(int noOfRows) {
		for (int i = 0; i < noOfRows; i++) {
			if (getProperty("row" + (i + 1)) == null)
				add("row" + (i + 1), new BFailDetectTable());
		}
	}

	public void changeEndinessAndUpdateTableLength(byte[] src, int startIndex,
			int length) {
		// A length of 6 gives 3 entries. The loop then calls swapByteArray on the 2-byte spans at
		// startIndex, startIndex+2 and startIndex+4, changing src in place.
		m_nLengthCounter = length / 2;
		for(int i =0; i< m_nLengthCounter; i++)
			BUtilityClass.swapByteArray(src, startIndex+ (i * 2), 2);
	}
}

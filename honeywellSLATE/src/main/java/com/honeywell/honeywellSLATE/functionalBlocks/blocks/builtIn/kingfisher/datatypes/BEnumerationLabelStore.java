/*
 * Keeps a table of BEnumerationLabel rows, named row0 upward, and derives the row count from a
 * byte length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumerationLabelStore extends BKFStore {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BEnumerationLabelStore.class);

	/**
	 * Slots are named row0 to row(n-1), and existing rows are skipped, so calling this again with
	 * a larger count only appends.
	 */
	public void addRows(int noOfRows) {
		for (int i = 0; i < noOfRows; i++) {
			if (getProperty("row" + i) == null)
				add("row" + i, new BEnumerationLabel());
		}
	}

	// Each row is 5 bytes: 1 value byte and a 4-byte label
	public void changeEndinessAndUpdateTableLength(byte[] src, int startIndex,
			int length) {
		// Integer division drops a partial row: a length of 20 gives 4 rows, and 22 also gives 4.
		// Only the count changes; src is not touched.
		m_nLengthCounter = length / 5;
	}
}

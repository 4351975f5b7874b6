/*
 * Keeps a table of BEnumeration rows, named row0 upward, and derives the row count from a byte
 * length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumerationStore extends BKFStore {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BEnumerationStore.class);

	/**
	 * Adds only the names that are missing, so repeated calls never duplicate rows.
	 */
	public void addRows(int noOfRows) {
		for (int i = 0; i < noOfRows; i++) {
			if (getProperty("row" + i) == null) add("row" + i,
					new BEnumeration());
		}
	}

	// Each row is 3 single-byte fields
	public void changeEndinessAndUpdateTableLength(byte[] src, int startIndex,
			int length) {
		// A length of 9 gives 3 rows; a trailing partial row is dropped. src is left unchanged.
		m_nLengthCounter = length / 3;
	}
}

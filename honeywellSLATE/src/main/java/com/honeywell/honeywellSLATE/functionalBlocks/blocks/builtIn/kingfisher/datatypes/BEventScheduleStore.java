/*
 * Keeps a table of BEventSchedule rows, named row0 upward, and sets the row count from a byte
 * length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

// Event Schedule
public class BEventScheduleStore extends BKFStore
{
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BEventScheduleStore.class);

	/**
	 * Existing names are skipped, so repeated calls only add missing rows.
	 */
	public void addRows(int noOfRows)
	{
		for (int i = 0; i < noOfRows; i++)
		{
			if (getProperty("row" + i) == null)
				add("row" + i, new BEventSchedule());
		}
	}

	/**
	 * A length of 12 gives 4 rows. This method takes no byte array, so nothing is reordered here.
	 */
	public void updateTableLength(int length)
	{
		m_nLengthCounter = length / 3;
	}
}

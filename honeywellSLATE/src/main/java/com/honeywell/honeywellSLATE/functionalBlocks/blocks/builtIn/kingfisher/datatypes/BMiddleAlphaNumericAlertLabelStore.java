/*
 * Builds a table of BMiddleAlphaNumericAlertLabel rows, skipping names already present, and
 * derives its row count from a raw byte length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMiddleAlphaNumericAlertLabelStore extends BKFStore
{
	@Override
	public void addRows(int intialRows)
	{
		String rowname = "row";
		for(int i=0; i<intialRows; i++)
		{
			if(this.getProperty(rowname+i) == null)
			{
				this.add(rowname+i, new BMiddleAlphaNumericAlertLabel());
			}

		}
	}

	/**
	 * The byte array is not changed, since single-byte characters have no order to reverse; 10
	 * bytes give 2 rows.
	 */
	@Override
	public void changeEndinessAndUpdateTableLength(byte[] ba, int address, int length)
	{
		//Each element is multi-byte.
		m_nLengthCounter = length / 4 ; //each element consist of 4-1byte char
	}


	public static final Type TYPE;
	public Type getType(){return TYPE;}

	static
	{
		TYPE = Sys.loadType(BMiddleAlphaNumericAlertLabelStore.class);
	}

}

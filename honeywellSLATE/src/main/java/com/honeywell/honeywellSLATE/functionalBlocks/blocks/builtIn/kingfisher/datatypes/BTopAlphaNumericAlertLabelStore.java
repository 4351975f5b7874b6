/*
 * Keeps BTopAlphaNumericAlertLabel rows named row0, row1 and so on in a BKFStore.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTopAlphaNumericAlertLabelStore extends BKFStore
{
	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BTopAlphaNumericAlertLabelStore.class);


	/**
	 * Only missing rows are added, so repeated calls create no duplicates, and a smaller count
	 * removes none.
	 */
	public void addRows(int nCount)
	{
		for(int index = 0;index < nCount;index++)
		{
			if(getProperty("row" + index) == null){
				add("row" + index,new BTopAlphaNumericAlertLabel());
				
			}
			
		}
	}
	
	@Override
	public void changeEndinessAndUpdateTableLength(byte[] bTemp,
			int nLengthCounter, int nloc) {
		
		// No bytes are swapped here. The counter becomes nloc / 8 using integer division, so 24
		// gives 3 and 20 gives 2.
		m_nLengthCounter = nloc / 8;
	}
}

/*
 * Holds the timeout table of BHomeScreenTimeOut rows and reorders the bytes of each two-byte row
 * in a raw buffer.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHomeScreenTimeOutTableStore extends BKFStore {
	//
	// Type
	//

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHomeScreenTimeOutTableStore.class);
		
	public void addRows(int num){
		for (int i = 0 ; i < num; i++){
			if (getProperty("row" + i) == null)
				add("row" + i, new BHomeScreenTimeOut());
		}
	}
	
	public void changeEndinessAndUpdateTableLength(byte[] sb, int startOffset, int length) {
	    m_nLengthCounter = length / 2; /*2 bytes per row*/
	    // For startOffset 10 and length 6 the loop passes offsets 10, 12 and 14; an odd length
	    // leaves the last byte alone.
	    for (int i = 0 ; i < m_nLengthCounter; i++){
	    	BUtilityClass.swapByteArray(sb, startOffset + (i * 2), 2);    
	   }
	}

}

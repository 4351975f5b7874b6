/*
 * Holds a table whose rows are BHSOptions vectors, added by addRows and counted by the length
 * method.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHSOptionsStore extends BKFStore {
	
	//
	// Type
	//

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHSOptionsStore.class);
	
	public void addRows(int num){
		for (int i = 0 ; i < num; i++){
			if (getProperty("row" + i) == null)
				add("row" + i, new BHSOptions());
		}
	}
	
	public void changeEndinessAndUpdateTableLength(byte[] sb, int startOffset, int length) {
		// Length 10 gives 3 rows because the remainder is dropped; no bytes are swapped since
		// every field is one byte.
		m_nLengthCounter = length / 3; /*3 bytes per row*/
	} 

}

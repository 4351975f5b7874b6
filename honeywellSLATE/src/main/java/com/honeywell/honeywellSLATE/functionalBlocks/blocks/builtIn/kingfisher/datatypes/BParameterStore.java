/*
 * Keeps a parameter table as child slots named "row0" to "rowN-1", each a BParameter.
 * changeEndinessAndUpdateTableLength splits raw table bytes into 8-byte rows and byte-swaps the
 * 16-bit value that opens each row, recording the row count in m_nLengthCounter.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BParameterStore
 */
public class BParameterStore
        extends BKFStore {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////


    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BParameterStore.class);

    ///////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////

    /**
     * add rows.
     */
    public void addRows(int Length) {
        String t = "";
        for (int i = 0; i < Length; ++i) {
            t = "row" + i;
            if (getProperty(t) == null)
                add(t, new BParameter());
        }
    }

    /**
     * implement endianess change and Table Length update.
     */
    public void changeEndinessAndUpdateTableLength(byte[] buf, int StartOffset, int Length) {

        // Integer division drops a partial row: Length 20 gives 2 rows, and bytes 16 to 19 stay
        // unswapped.
        m_nLengthCounter = (Length / 8);

        for (int i = 0; i < m_nLengthCounter; ++i) {
            // Only the first two bytes of each row are swapped; with StartOffset 4, row 1 swaps
            // bytes 12 and 13.
            BUtilityClass.swapByteArray(buf, StartOffset + i * 8, 2);
        }
    }
}

/*
 * Keeps a group table as named child rows and records the byte length of its table data. addRows
 * creates a BPVIDGroupTable slot for each name from "row1" to "rowN" that is not already present.
 * changeEndinessAndUpdateTableLength stores the length and leaves the bytes in place.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPVIDGroupTableStore
 */
public class BPVIDGroupTableStore
        extends BKFStore {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////


    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BPVIDGroupTableStore.class);

    ////////////////////////////////////////////////////////////////
// add rows
////////////////////////////////////////////////////////////////
    public void addRows(int Length) {
        String t = "";
        for (int i = 0; i < Length; i++) {
            // Row names are 1-based, so Length 3 gives row1, row2 and row3.
            t = "row" + (i + 1);
            if (getProperty(t) == null)
                add(t, new BPVIDGroupTable());
        }
    }

    ////////////////////////////////////////////////////////////////
// implement endianess change and Table Length update
////////////////////////////////////////////////////////////////
    public void changeEndinessAndUpdateTableLength(byte[] buf, int StartOffset, int Length) {
        // Stores the raw byte Length, not a row count, and leaves buf untouched.
        m_nLengthCounter = Length;
    }


}

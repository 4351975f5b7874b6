package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPVIDSendTableStore
 */
public class BPVIDSendTableStore
        extends BKFStore {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////


    public Type getType() {
        // This store holds BPVIDSendTable rows of five bytes each: a u8 groupID followed by two
        // u16 PVIDs.
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BPVIDSendTableStore.class);


    ///////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////


    /**
     * add rows.
     */
    public void addRows(int Length) {
        // Rows are named row0 up to row(Length-1). Existing rows are left untouched and extra rows
        // are never removed.
        String t = "";
        for (int i = 0; i < Length; i++) {
            t = "row" + i;
            if (getProperty(t) == null)
                add(t, new BPVIDSendTable());
        }
    }

    /**
     * implement endianess change and Table Length update.
     */
    public void changeEndinessAndUpdateTableLength(byte[] buf, int StartOffset, int Length) {
        // 5-byte rows: the two 16-bit PVIDs after the group byte are swapped
        m_nLengthCounter = Length / 5;

        // For example, with Length 12 the counter is 12 / 5 = 2, and the two trailing bytes are
        // ignored. Row 1 then swaps the bytes at StartOffset+6 and StartOffset+8. Each row is
        // swapped only once per call, so a second call on the same buffer undoes the first.
        for (int i = 0; i < m_nLengthCounter; i++) {
            BUtilityClass.swapByteArray(buf, StartOffset + i * 5 + 1, 2);
            BUtilityClass.swapByteArray(buf, StartOffset + i * 5 + 3, 2);
        }
    }
}

/*
 * Holds BLimits rows named row0, row1 and onward, and converts a raw byte image of them in place,
 * setting the row count from its length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLimitsStore extends BKFStore
{
    public static final Type TYPE;
    public Type getType(){return TYPE;}


    /**
     * Existing names are skipped, so repeat calls never add a row twice.
     */
    @Override
    public void addRows(int intialRows)
    {
        String rowname = "row";
        for(int i=0; i<intialRows; i++)
        {
            if(this.getProperty(rowname+i) == null)
            {
                this.add(rowname+i, new BLimits());
            }

        }
    }

    @Override
    public void changeEndinessAndUpdateTableLength(byte[] ba, int address, int length)
    {
        //Each element is 9 bytes; its four 16 bit words are byte swapped.
        m_nLengthCounter = length / 9 ;
        for (int index = 0; index < m_nLengthCounter; index++)
        {
            // Length 20 gives 2 elements, at address and address+9; the last 2 bytes and byte 8 of
            // each element are left as they are.
            int start = address+index* 9;
            //High limit
            BUtilityClass.swapByteArray(ba, start, 2);
            BUtilityClass.swapByteArray(ba, start+2, 2);
            //Low limit
            BUtilityClass.swapByteArray(ba, start+4, 2);
            BUtilityClass.swapByteArray(ba, start+6, 2);
        }
    }

    static
    {
        TYPE = Sys.loadType(BLimitsStore.class);
    }


}

/*
 * Builds a table of BOverrideOptions rows and sets its row count from a raw byte length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOverrideOptionsStore
 */
public class BOverrideOptionsStore extends BKFStore
{
    /**
     * Skips names already present, so repeat calls add no duplicate rows.
     */
    @Override
    public void addRows(int intialRows)
    {
        String rowname = "row";
        for(int i=0; i<intialRows; i++)
        {
            if(this.getProperty(rowname+i) == null)
            {
                this.add(rowname+i, new BOverrideOptions());
            }

        }
    }

    /**
     * Integer division drops a partial row: 10 bytes give 3 rows, and ba is left unchanged.
     */
    @Override
    public void changeEndinessAndUpdateTableLength(byte[] ba, int address, int length)
    {
        //Each element is multi-byte.
        m_nLengthCounter = length / 3; //Length of each element

    }


    public static final Type TYPE;
    public Type getType(){return TYPE;}

    static
    {
        TYPE = Sys.loadType(BOverrideOptionsStore.class);
    }

}

/*
 * Describes two wall module kinds, temperature only and temperature with humidity, as a frozen
 * enum with ordinals 0 and 1. Each instance is built from its int constant. The make methods
 * return one of these two shared instances by asking the range reached from Temp.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * {@code BEnumWallModuleType} is class used to evaluate a Enum for Wall Module
 * types
 * 
 */

public final class BEnumWallModuleType
    extends BFrozenEnum
{
    public final static int TEMP = 0;
    public final static int TEMP_HUMIDITY = 1;

    protected BEnumWallModuleType(int ordinal)
    {
        super(ordinal);
    }

    public static final BEnumWallModuleType make(int val)
    {
        // make(1) gives TempHumidity, and the string overload below matches by tag instead.
        return (BEnumWallModuleType) Temp.getRange().get(val, false);
    }

    public static final BEnumWallModuleType make(String val)
    {
        return (BEnumWallModuleType) Temp.getRange().get(val);
    }

    /**
     * Declared before TYPE, so both instances exist by the time Sys.loadType runs during class
     * initialization.
     */
    public final static BEnumWallModuleType Temp = new BEnumWallModuleType(
        TEMP);
    public final static BEnumWallModuleType TempHumidity = new BEnumWallModuleType(
        TEMP_HUMIDITY);
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////// 
    // Type
    //////////////////////////////////////////////////////////////// 

    @Override
    public final Type getType()
    {
        return TYPE;
    }

    public final static Type TYPE = Sys
        .loadType(BEnumWallModuleType.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

/*
 * Frozen enum with three choices of occupancy status display: the effective occupancy state, the
 * override state, or neither, at ordinals 0, 1 and 2. Unlike its sibling enums the class is not
 * declared final, but its only constructor is private, so no other class can create values beyond
 * these three static instances.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * EnumOccupanyStatusDisplay
 */
public class BEnumOccupancyStatusDisplay
        extends BFrozenEnum
{
    ////////////////////////////////////////////////////////////////
    //Class & Instance Fields
    ////////////////////////////////////////////////////////////////
    public final static int SHOW_EFFECTIVE_OCC_STATE = 0;
    public final static int SHOW_OCC_OVERRIDE_STATE = 1;
    public final static int DO_NOT_SHOW_OCC_OR_OVERRIDE_STATE = 2;

    public final static BEnumOccupancyStatusDisplay ShowEffectiveOccState = new BEnumOccupancyStatusDisplay(SHOW_EFFECTIVE_OCC_STATE);
    public final static BEnumOccupancyStatusDisplay ShowOccOverrideState = new BEnumOccupancyStatusDisplay(SHOW_OCC_OVERRIDE_STATE);
    public final static BEnumOccupancyStatusDisplay DoNotShowOccOrOverrideState = new BEnumOccupancyStatusDisplay(DO_NOT_SHOW_OCC_OR_OVERRIDE_STATE);

    //Get type of occupancy status display class
    @Override
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Get the Type from the class.
     */
    public final static Type TYPE = Sys.loadType(BEnumOccupancyStatusDisplay.class);

    /**
     * Get the enum for the ordinal.
     */
    public static BEnumOccupancyStatusDisplay make(int ordinal)
    {
        // Maps a stored ordinal to its shared instance through the range of any constant. For
        // example, make(2) returns DoNotShowOccOrOverrideState.
        return (BEnumOccupancyStatusDisplay) ShowEffectiveOccState.getRange().get(ordinal, false);
    }

    /**
     * Tag counterpart of make(int), resolving against the same range.
     */
    public static BEnumOccupancyStatusDisplay make(String tag)
    {
        return (BEnumOccupancyStatusDisplay) ShowEffectiveOccState.getRange().get(tag);
    }

    ////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////

    private BEnumOccupancyStatusDisplay(int ordinal)
    {
        super(ordinal);
    }
}

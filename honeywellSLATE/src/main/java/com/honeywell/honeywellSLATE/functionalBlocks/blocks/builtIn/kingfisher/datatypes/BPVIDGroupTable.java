package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPVIDGroupTable
 */
public class BPVIDGroupTable
        extends BVector {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/



    ////////////////////////////////////////////////////////////////
// Property "destAddress"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>destAddress</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#getDestAddress
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#setDestAddress
     */
    public static final Property destAddress = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 0, 4, null));

    /**
     * Get the <code>destAddress</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#destAddress
     */
    public float getDestAddress() {
        // destAddress and frequency share one byte: both are ub facets at byte 0, with destAddress
        // on bits 0 to 3 and frequency on bits 4 to 7. The three numbers after the element type
        // read as byte, first bit and bit count. A row is therefore one byte wide, so any value
        // here fits in 0 to 15.
        return getFloat(destAddress);
    }

    /**
     * Set the <code>destAddress</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#destAddress
     */
    public void setDestAddress(float v) {
        // The value is stored as a float, like every slot in these tables. Nothing here limits it
        // to the four bits the facets give it.
        setFloat(destAddress, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "frequency"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>frequency</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#getFrequency
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#setFrequency
     */
    public static final Property frequency = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 4, 4, null));

    /**
     * Get the <code>frequency</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#frequency
     */
    public float getFrequency() {
        // frequency is the upper nibble of the same byte that holds destAddress. Changing its bit
        // offset or width would make the two fields overlap.
        return getFloat(frequency);
    }

    /**
     * Set the <code>frequency</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable#frequency
     */
    public void setFrequency(float v) {
        // As with destAddress, nothing here checks that the value fits in four bits.
        setFloat(frequency, v, null);
    }

    //endregion Property "frequency"

    //region Type

    /**
     * Get the TYPE Type.
     */
    public Type getType() {
        // TYPE is assigned by Sys.loadType when the class loads and is returned unchanged for
        // every instance.
        return TYPE;
    }

    /**
     * Type define
     */
    public static final Type TYPE = Sys.loadType(BPVIDGroupTable.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

/*
 * Describes one row of a send table with three numeric slots: a group ID typed u8 with default 0,
 * and a remote and a local PVID typed u16 with default 65535. Each value is read and written as a
 * float through the Baja property getters and setters. CustomeFacetsUtil attaches the element type
 * as facets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPVIDSendTable
 */
public class BPVIDSendTable
        extends BVector {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


    ////////////////////////////////////////////////////////////////
// Property "groupID"
////////////////////////////////////////////////////////////////

    public static final Property groupID = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

    /**
     * A float holds every u8 and u16 value exactly, so reading these slots as floats loses nothing
     * for in-range values.
     */
    public float getGroupID() {
        return getFloat(groupID);
    }

    public void setGroupID(float v) {
        setFloat(groupID, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "remotePVID"
////////////////////////////////////////////////////////////////

    public static final Property remotePVID = newProperty
            (0, (float) 65535,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

    /**
     * Returns 65535 until set, the slot's default and the top of the u16 range.
     */
    public float getRemotePVID() {
        return getFloat(remotePVID);
    }

    public void setRemotePVID(float v) {
        setFloat(remotePVID, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "localPVID"
////////////////////////////////////////////////////////////////

    public static final Property localPVID = newProperty
            (0, (float) 65535,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

    /**
     * Returns 65535 until set, the same default as the remote PVID.
     */
    public float getLocalPVID() {
        return getFloat(localPVID);
    }

    public void setLocalPVID(float v) {
        setFloat(localPVID, v, null);
    }

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////


    public Type getType() {
        return TYPE;
    }

    /**
     * Loaded once when the class loads; getType returns it so the Baja type system treats
     * instances as this class.
     */
    public static final Type TYPE = Sys.loadType(BPVIDSendTable.class);

}

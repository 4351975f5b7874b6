/*
 * Declares the enthalpy function block directly on BHoneywellComponent, with no BMath superclass.
 * It has a temperature input t, a relative humidity input rth, an output Y and a hidden y_pvid
 * slot. On start, a component with block id -1 gets version 1.0 and id 35 before the superclass
 * start runs, and createProperties applies the same defaults on demand. Unlike the divide block it
 * adds no dynamic slots and declares no tail or operation selector. getFBSlotDescrips labels the
 * three visible slots.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

/**
 * This file corresponds to Enthalpy Function Block
 * 
 */
public class BEnthalpy extends BHoneywellComponent {

    /**
     * t is the temperature input
     */
    public static final Property t = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(0), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(120), "unit", BUnit.make("f", BDimension.DEFAULT), "precision", BInteger.make(6))));
    /**
     * Facets bound t to 0..120 with unit f, and bound rth to 0..100 with unit %. Both inputs start
     * at 0 with null status.
     */
    public BStatusNumeric getT() {
        return (BStatusNumeric) get(t);
    }

    public void setT(BStatusNumeric v) {
        set(t, v, null);
    }

    /**
     * rth is the relative humidity input
     */
    public static final Property rth = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus),
            BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(0), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(100), "unit", BUnit.make("%", BDimension.DEFAULT), "precision", BInteger.make(6))));
    public BStatusNumeric getRth() {
        return (BStatusNumeric) get(rth);
    }

    public void setRth(BStatusNumeric v) {
        set(rth, v, null);
    }

    // Output Properties
    public static final Property Y = newProperty(9, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
    public BStatusNumeric getY() {
        return (BStatusNumeric) get(Y);
    }

    public void setY(BStatusNumeric v) {
        set(Y, v, null);
    }

    // points view id for source of y output
    public static final Property y_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

    /**
     * y_pvid defaults to BInteger.MAX and is handled as a plain int, as in the other blocks here.
     */
    public int getY_pvid() {
        return getInt(y_pvid);
    }

    public void setY_pvid(int v) {
        setInt(y_pvid, v, null);
    }
    
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEnthalpy.class);

    /**
     * Creates the fblock property set when no block id has been assigned yet.
     */
    public void started() {
        // Get nblock id from component
        int nblockID = getNBlockID();
        // createEnthalpyProperties only writes version 1.0 and id 35 and adds no slots, so running
        // it again would just rewrite the same two values.
        if (-1 == nblockID) {
            createEnthalpyProperties();
        }

        // The superclass start runs after the defaults, so it sees id 35 rather than -1.
        super.started();
    }

    public void createProperties() {
        // This calls the defaults without the -1 check used in started.
        createEnthalpyProperties();
    }

    public BIcon getIcon() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("module://");
        stringBuffer.append(TYPE.getModule().getModuleName());
        stringBuffer.append("/icons/math_func_enthalpy.png");
        return (BIcon.make(stringBuffer.toString()));
    }

    /**
     * Sets the default version and block id of this fblock.
     */

    public void createEnthalpyProperties() {
        // Default version and nBlockID for this component
        float fver = 1.0f;
        // The id here is 35; the divide block uses 32 and the exponential block uses 34.
        int nBlockID = 35;
        setFBlockVersion(fver);
        setNBlockID(nBlockID);
    }

    public HashMap getFBSlotDescrips() {
        // The keys t, rth and Y match the static property names. y_pvid has no entry, and a new
        // map is built on each call.
        HashMap descHashMap = new HashMap();
        descHashMap.put("t", "Temperature in degree Fahrenheit");
        descHashMap.put("rth", "Relative humidity in Percentage");
        descHashMap.put("Y", "Output of Enthalpy block");
        return descHashMap;
    }

    public BEnthalpy() {}

    /** Adds a "freshComp" marker child when requested and not yet present. */
    public BEnthalpy(boolean fresh) {
        // With fresh false nothing is added. Otherwise a single freshComp child is added only when
        // none exists.
        if (fresh && get("freshComp") == null) {
            add("freshComp", new BComponent());
        }
    }
}

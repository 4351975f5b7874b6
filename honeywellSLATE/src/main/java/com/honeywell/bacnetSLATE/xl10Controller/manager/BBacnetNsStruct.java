/*
 * Holds one entry for a BACnet object: a target object identifier, an integer offset that defaults
 * to -1, and a float value that defaults to 0. Each is stored as a component property with its own
 * getter and setter.
 */
package com.honeywell.bacnetSLATE.xl10Controller.manager;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetNsStruct extends BStruct {

    /**
     * A default of -1 sets an unassigned entry apart from one whose offset is a real index of 0 or
     * more.
     */
    public static final Property offset = newProperty(0, -1, null);

    public int getOffset() {
        return getInt(offset);
    }

    public void setOffset(int v) {
        setInt(offset, v, null);
    }

    public static final Property objID = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);

    public BBacnetObjectIdentifier getObjID() {
        return (BBacnetObjectIdentifier) get(objID);
    }

    public void setObjID(BBacnetObjectIdentifier v) {
        set(objID, v, null);
    }

    public static final Property nsValue = newProperty(0, 0.0f, null);

    public float getNsValue() {
        return getFloat(nsValue);
    }

    public void setNsValue(float v) {
        setFloat(nsValue, v, null);
    }

    /**
     * This registers the class with the type system, and getType returns it for every instance.
     */
    public final static Type TYPE = Sys.loadType(BBacnetNsStruct.class);

    public Type getType() {
        return TYPE;
    }

}

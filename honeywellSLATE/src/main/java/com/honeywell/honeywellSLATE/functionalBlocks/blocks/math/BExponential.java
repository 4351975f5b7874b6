/*
 * Declares the exponential function block as a BMath component with base input x, exponent input
 * y, a negInvalid input, output Z, a hidden z_pvid slot and a read-only tailOperation selector.
 * When the component starts with block id -1, version 1.0 and id 34 are set before the BMath start
 * runs, and createProperties applies the same defaults without that check. Unlike the divide block
 * it adds no dynamic slot. getFBSlotDescrips labels the five visible slots by name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BTailOperationEnum;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**This file corresponds to Exponential Function Block*/
public class BExponential extends BMath
{
    //Inputs
    
    public static final Property x = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(0), "min", BDouble.make(-2147483647-1)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    /**
     * x and y both span -2147483648 to 2147483647, because -2147483647-1 evaluates to the int
     * minimum before widening. Their PropType facets differ: 0 for x and 1 for y.
     */
    public BStatusNumeric getX()                      { return (BStatusNumeric)get(x); }    
    public void setX(BStatusNumeric v)                { set(x, v, null); }
    
    
    /**
     * In this class y is the exponent input, not an output; the output slot is Z.
     */
    public static final Property y = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483647-1)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    /**
     * getY and setY read and write the exponent input y.
     */
    public BStatusNumeric getY()                       { return (BStatusNumeric)get(y); }    
    public void setY(BStatusNumeric v)                 { set(y, v, null); }
    
    /**
     * negInvalid starts at 0 with ok status, while the other inputs start with null status. Its
     * facets limit it to 0..1, and its flag value differs from the one on x and y.
     */
    public static final Property negInvalid = newProperty(805306376, new BStatusNumeric(0d, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(1), "precision", BInteger.make(6))));
    public BStatusNumeric getNegInvalid()                      { return (BStatusNumeric)get(negInvalid); }    
    public void setNegInvalid(BStatusNumeric v)                { set(negInvalid, v, null); }
    
    
    //Outputs
    public static final Property Z = newProperty(9, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
    /**
     * Z is the output slot, with ID facet 4, following x, y and negInvalid at 1 to 3.
     */
    public BStatusNumeric getZ()                       { return (BStatusNumeric)get(Z); }
    public void setZ(BStatusNumeric v)                 { set(Z, v, null); }
    
    //points view id for source of z output
    public static final Property z_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
    
    /**
     * z_pvid defaults to BInteger.MAX and is read and written as a plain int.
     */
    public int getZ_pvid()                       { return getInt(z_pvid); }
    public void setZ_pvid(int v)                 { setInt(z_pvid, v, null); }
    
    /**
     *  To indicate tail operation on the output
     */
    public static final Property tailOperation = newProperty(Flags.READONLY, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make(BFacets.make("ID", BInteger.make(12), "PropType", BInteger.make(7), "min", BString.make("NA")), "precision", BInteger.make(0)), BFacets.make("range", BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))));


    
    /** To get the value of TailOperation() property*/
    public BStatusNumeric getTailOperation()              { return (BStatusNumeric)get(tailOperation); }
    /** To set the value of TailOperation() property*/
    public void setTailOperation(BStatusNumeric v)        { set(tailOperation, v, null); }
    /////////////////////////////////////////////////////////////
    // Framework
    /////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BExponential.class);

    

    /**
     * Creates the fblock property set when no block id has been assigned yet.
     */
    public void started() {
        // Get nblock id from component
        int nblockID = getNBlockID();
        // createExponentialProperties sets the id to 34, so this branch runs only while the id is
        // still -1.
        if (-1 == nblockID) {
            createExponentialProperties();
        }

        // The BMath start runs after the defaults are in place.
        super.started();
    }

    /**
     *  Creates the properties of this fblock.
     */ 
    public void createProperties(){
        // This applies the defaults with no id check; it only rewrites version and id.
        createExponentialProperties();
    }
    
    public BIcon getIcon() { 
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("module://");
        stringBuffer.append(TYPE.getModule().getModuleName());
        stringBuffer.append("/icons/math_func_exponential.png");
        return (BIcon.make(stringBuffer.toString())); 
    } 
    
    /*
     * Sets the default version and block id of this fblock.
     */
    
    public void createExponentialProperties() {
        //Default version and nBlockID for this component
        float fver = 1.0f;
        // The id here is 34; the divide block uses 32 and the enthalpy block uses 35.
        int nBlockID = 34;
        
        setFBlockVersion(fver);
        setNBlockID(nBlockID);
    }

    
    public HashMap getFBSlotDescrips()
    {
        // The keys x, y, negInvalid, Z and tailOperation match the static property names, and
        // z_pvid has no entry. The tailOperation text mentions Y, but the output slot in this
        // class is Z.
        HashMap descHashMap = new HashMap();
        descHashMap.put("x", "Base Number for Exponential");
        descHashMap.put("y", "Exponent for Exponential");
        descHashMap.put("negInvalid", "Negate Behaviour for base number");
        descHashMap.put("Z", "Results in X power Y");
        descHashMap.put("tailOperation", "Operation to be applied to output Y");
        return descHashMap;
    }

    public BExponential() {}

    /** Adds a "freshComp" marker child when requested and not yet present. */
    public BExponential(boolean fresh) {
        // With fresh false nothing is added. Otherwise the null check keeps the marker to a single
        // child named freshComp.
        if (fresh && get("freshComp") == null) {
            add("freshComp", new BComponent());
        }
    }
}

/*
 * Declares the divide function block as a BMath component with numeric inputs x1 and x2, output Y,
 * a hidden y_pvid slot, and read-only divOperation and tailOperation selectors whose facets take
 * their ranges from enum types. When the component starts with block id -1, createDivideProperties
 * sets version 1.0 and id 32 and adds a dynamic IgnoreInvalidInput slot, and only then does the
 * BMath start run. createProperties reaches the same method without that check. isConfiguredModulo
 * reads divOperation to choose modulo over division, and getFBSlotDescrips supplies text for the
 * declared slots.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BDivOperationEnum;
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

/**This file corresponds to DIVIDE Function Block*/
public class BDivide extends BMath{
    
    //Inputs
    public static final Property x1 = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483647-1)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    public BStatusNumeric getX1()                      { return (BStatusNumeric)get(x1); }    
    public void setX1(BStatusNumeric v)                { set(x1, v, null); }
    
    
    /**
     * x2 writes its min as the literal -2147483648, while x1 writes -2147483647-1. Both evaluate
     * to the int minimum -2147483648 before BDouble.make widens it, so the two inputs share the
     * range -2147483648 to 2147483647.
     */
    public static final Property x2 = newProperty(268435464, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    public BStatusNumeric getX2()                      { return (BStatusNumeric)get(x2); }    
    public void setX2(BStatusNumeric v)                { set(x2, v, null); }
    
     //Outputs
    public static final Property Y = newProperty(9, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
    public BStatusNumeric getY()                       { return (BStatusNumeric)get(Y); }
    public void setY(BStatusNumeric v)                 { set(Y, v, null); }

    
    //points view id for source of y output
    public static final Property y_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
    
    /**
     * y_pvid defaults to BInteger.MAX and is hidden. It is read and written as a plain int, not as
     * a status value.
     */
    public int getY_pvid()                       { return getInt(y_pvid); }
    public void setY_pvid(int v)                 { setInt(y_pvid, v, null); }
    
    /**
     *  To indicate the operation Type (division or modulo)
     */
    public static final Property divOperation = newProperty(Flags.READONLY, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make(BFacets.make("ID", BInteger.make(11), "PropType", BInteger.make(7), "min", BString.make("NA")), "precision", BInteger.make(0)), BFacets.make("range", BEnumRange.make(Sys.loadType(BDivOperationEnum.class)))));
    
    /** To get the value of DivOperation() property*/
    public BStatusNumeric getDivOperation()              { return (BStatusNumeric)get(divOperation); }
    /** To set the value of DivOperation() property*/
    public void setDivOperation(BStatusNumeric v)        { set(divOperation, v, null); }
    
    
    /**
     *  To indicate tail operation on output Y
     */
    public static final Property tailOperation = newProperty(Flags.READONLY, new BStatusNumeric(0d, BStatus.nullStatus), BFacets.make(BFacets.make(BFacets.make("ID", BInteger.make(12), "PropType", BInteger.make(7), "min", BString.make("NA")), "precision", BInteger.make(0)), BFacets.make("range", BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))));


    
    /** To get the value of TailOperation() property*/
    public BStatusNumeric getTailOperation()              { return (BStatusNumeric)get(tailOperation); }
    /** To set the value of TailOperation() property*/
    public void setTailOperation(BStatusNumeric v)        { set(tailOperation, v, null); }
    
    // //////////////////////////////////////////////////////////////
    // Framework
    // / /////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    /**
     * getType returns TYPE, and getIcon uses its module name to build the icon path.
     */
    public static final Type TYPE = Sys.loadType(BDivide.class);

    

    /**
     * Creates the fblock property set when no block id has been assigned yet.
     */
    public void started() {
        // Get nblock id from component
        int nblockID = getNBlockID();
        // createDivideProperties sets the id to 32, so this branch runs only while the id is still
        // -1. A component whose id is already set skips the add of IgnoreInvalidInput.
        if (-1 == nblockID) {
           createDivideProperties();
        }

        // The superclass start runs after the defaults, so it already sees the id and version that
        // were just set.
        super.started();
    }

    /**
     *  Creates the properties of this fblock.
     */ 
    public void createProperties(){
        // This call has no id check, unlike started, so the caller decides when the slot add
        // happens.
        createDivideProperties();
    }
    
    public  boolean isConfiguredModulo() {
        boolean isModulo = false;
        BStatusNumeric divOp = getDivOperation();
        // The comparison is exact. The default 0 gives false (division) and 1 gives true (modulo);
        // any other value, such as 2 or 1.5, also gives false.
        if(divOp.getValue() == 1) {
            isModulo = true;
        }
        return isModulo;
    }
    
    public BIcon getIcon() { 
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("module://");
        stringBuffer.append(TYPE.getModule().getModuleName());
        stringBuffer.append("/icons/math_func_divide.png");
        return (BIcon.make(stringBuffer.toString())); 
    } 
    
    /*
     * Sets the default version and block id and adds the
     * IgnoreInvalidInput property.
     */
    
    public void createDivideProperties() {
        //Default version and nBlockID for this component
        float fver = 1.0f;
        int nBlockID = 32;
        
        // Version and id are set before the slot is added. The id 32 is the value that later makes
        // the -1 check in started skip this method.
        setFBlockVersion(fver);
        setNBlockID(nBlockID);
        
        BStatus bs = BStatus.nullStatus;
        // IgnoreInvalidInput starts at 0 with null status. Its enum facet lists the single ordinal
        // 0, labelled FALSE, and its ID facet is 10, which sits between Y's 9 and divOperation's
        // 11.
        int flags=268435460;
        BStatusNumeric bsValue = new BStatusNumeric(0,bs);
        //Create and Add Remoteproperties
        BFacets fprops = BFacets.make(
            BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7), "min", BString.make("NA")), 
            BFacets.makeEnum(BEnumRange.make(new int[] {0}, new String[] {"FALSE"})),
            BFacets.make("precision", BInteger.make(0)));        
        // add creates a dynamic slot on this instance rather than a static Property, so the slot
        // has no typed getter and is reached by the name IgnoreInvalidInput.
        add("IgnoreInvalidInput",bsValue,flags,fprops,null);
        
    }

    
    public HashMap getFBSlotDescrips()
    {
        // Each call builds a new map from slot names to display text. The keys match the static
        // property names exactly, and neither y_pvid nor IgnoreInvalidInput has an entry.
        HashMap descHashMap = new HashMap();
        descHashMap.put("x1", "Input_1 for Divide block");
        descHashMap.put("x2", "Input_2  for Divide block");
        descHashMap.put("Y", "Result in x1 BY x2");
        descHashMap.put("tailOperation", "Operation to be applied to output Y");
        descHashMap.put("divOperation", "Selection of Division or Modulo operation");
        return descHashMap;
    }
  
    public BDivide() {}

    /** Adds a "freshComp" marker child when requested and not yet present. */
    public BDivide(boolean fresh) {
        // With fresh false nothing is added. With fresh true, the null check keeps the marker to a
        // single child named freshComp.
        if (fresh && get("freshComp") == null) {
            add("freshComp", new BComponent());
        }
    }
    
}

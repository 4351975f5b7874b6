/*
 * Declares a function block with five numeric status inputs, one numeric status output and a
 * hidden integer slot. Facets on each slot carry a numeric ID from 1 to 6 and a PropType code. No
 * value is computed here: started fills in the block version and block number only while the
 * number still reads -1, and it does so before handing over to the parent start-up.
 * getFBSlotDescrips pairs each slot name with display text, and the icon is looked up inside this
 * type's own module.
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

/**
 * Block number, version and start-up handling come from the parent component; this class adds only
 * its slots and the values that identify it.
 */
public class BReset 
	extends BHoneywellComponent
{     
    /**
     * First input; it starts with null status rather than ok, and its limits span the 32-bit int
     * range with six decimal places. The two facet groups are joined into one set, so ID 1 and
     * PropType 1 sit beside min, max and precision.
     */
    public static final Property input = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(1), 
                "PropType", 
                BInteger.make(1), 
                "min", 
                BDouble.make(-2147483648.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(2147483647.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getInput() 
    { 
        return (BStatusNumeric)get(input); 
    } 
    public void setInput(BStatusNumeric v) 
    { 
        set(input, v, null); 
    } 

    /**
     * Second input, shaped like input but with ID 2.
     */
    public static final Property sensor = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(2), 
                "PropType", 
                BInteger.make(1), 
                "min", 
                BDouble.make(-2147483648.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(2147483647.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getSensor() 
    { 
        return (BStatusNumeric)get(sensor); 
    } 
    public void setSensor(BStatusNumeric v) 
    { 
        set(sensor, v, null); 
    } 

    /**
     * Unlike the first two inputs, this one starts with ok status and PropType 2, so its default
     * of 0.0 is not flagged null.
     */
    public static final Property zeroPctResetVal = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.ok), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(3), 
                "PropType", 
                BInteger.make(2), 
                "min", 
                BDouble.make(-2147483648.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(2147483647.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getZeroPctResetVal() 
    { 
        return (BStatusNumeric)get(zeroPctResetVal); 
    } 
    public void setZeroPctResetVal(BStatusNumeric v) 
    { 
        set(zeroPctResetVal, v, null); 
    } 

    /**
     * Same shape as zeroPctResetVal with ID 4, but created with a different flag value than the
     * first three inputs.
     */
    public static final Property hundredPctResetVal = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(4), 
                "PropType", 
                BInteger.make(2), 
                "min", 
                BDouble.make(-2147483648.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(2147483647.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getHundredPctResetVal() 
    { 
        return (BStatusNumeric)get(hundredPctResetVal); 
    } 
    public void setHundredPctResetVal(BStatusNumeric v) 
    { 
        set(hundredPctResetVal, v, null); 
    } 

    /**
     * Last input, ID 5; flags and defaults match hundredPctResetVal.
     */
    public static final Property resetAmount = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(5), 
                "PropType", 
                BInteger.make(2), 
                "min", 
                BDouble.make(-2147483648.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(2147483647.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getResetAmount() 
    { 
        return (BStatusNumeric)get(resetAmount); 
    } 
    public void setResetAmount(BStatusNumeric v) 
    { 
        set(resetAmount, v, null); 
    } 

    /**
     * Result slot with ID 6 and PropType 4. Its min facet is the string "NV" instead of a number,
     * it has no max, and it keeps null status until something writes it.
     */
    public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(6), 
                "PropType", 
                BInteger.make(4), 
                "min", 
                BString.make("NV")
            ), 
            BFacets.make(
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getOUTPUT() 
    { 
        return (BStatusNumeric)get(OUTPUT); 
    } 
    public void setOUTPUT(BStatusNumeric v) 
    { 
        set(OUTPUT, v, null); 
    } 

    /**
     * Hidden integer that starts at BInteger.MAX and is tagged only with PropType 8, with no ID
     * facet.
     */
    public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, 
    	BFacets.make("PropType", BInteger.make(8))
    ); 

    public int getOutput_pvid() 
    { 
        return getInt(output_pvid); 
    } 
    public void setOutput_pvid(int v) 
    { 
        setInt(output_pvid, v, null); 
    } 

    public static final Type TYPE = Sys.loadType(BReset.class); 

    public Type getType() 
    { 
        return TYPE; 
    } 

    /**
     * A block number of -1 is replaced before super.started runs, so the parent start-up sees the
     * new number; any other number is left alone.
     */
    public void started() {
		 if (-1 == this.getNBlockID()) {
			 this.generateResetProperties() ;
		 }
		
		 super.started() ;
     }

     /**
      * Unlike started, this writes version and block number with no check, overwriting whatever
      * was there.
      */
     public void createProperties(){
    	 generateResetProperties() ;
     }
     
     public BReset() 
     {
     } 

     /**
      * When asked for a fresh component, adds an empty child named freshComp, skipping the add if
      * a slot of that name already exists.
      */
     public BReset(boolean isFreshComponent) 
     { 
         if (isFreshComponent) 
         { 
             if (get("freshComp") == null) 
                 add("freshComp", new BComponent()); 
         } 
     } 
     
     public BIcon getIcon()
 	{
 		StringBuffer iconPath = new StringBuffer();
 		iconPath.append("module://").append(TYPE.getModule().getModuleName()).append("/icons/");
 		iconPath.append("math_func_reset.png");
 		return BIcon.make(iconPath.toString());
 	}
     
	/**
	 * Shared by started and createProperties: sets version 1.0 and block number 38.
	 */
	public void generateResetProperties() {
		this.setFBlockVersion(1.0f);
    	this.setNBlockID(38);
	}		
	
	/**
	 * Builds a new map on every call, keyed by the slot names as declared, including the
	 * upper-case OUTPUT; output_pvid has no entry.
	 */
	public HashMap getFBSlotDescrips()
	{   
		 HashMap ref = new HashMap();
		 ref.put("input","Input_1 for Reset");
		 ref.put("sensor","Input_2 for Reset");
		 ref.put("zeroPctResetVal","Input_3 for Reset");
		 ref.put("hundredPctResetVal","Input_4 for Reset");
		 ref.put("resetAmount","Input_5 for Reset");
		 ref.put("OUTPUT","Results in Reset of all Inputs");
		 return ref; 
	}

}

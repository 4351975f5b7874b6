/*
 * Declares a square-root function block: input x, a 0-to-1 setting negInvalid, output Y, a hidden
 * integer y_pvid, and a read-only tailOperation whose range comes from BTailOperationEnum. It
 * computes nothing itself; started stamps version 1.0 and block number 33 only while the number
 * reads -1, then calls the parent start-up. BSqrtConfig and BSubConfig read and write
 * tailOperation by its string name, so renaming the slot breaks those lookups.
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

/**
 * Builds on BMath rather than on the base component that BReset extends.
 */
public class BSquareRoot 
	extends BMath
{     
    /**
     * Input with ID 1 and PropType 0, starting at null status with limits across the 32-bit int
     * range.
     */
    public static final Property x = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(1), 
                "PropType", 
                BInteger.make(0), 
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

    public BStatusNumeric getX() 
    { 
        return (BStatusNumeric)get(x); 
    } 
    public void setX(BStatusNumeric v) 
    { 
        set(x, v, null); 
    } 

    /**
     * Configuration value limited by its facets to 0 through 1, starting at 0.0 with ok status.
     */
    public static final Property negInvalid = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(2), 
                "PropType", 
                BInteger.make(2), 
                "min", 
                BDouble.make(0.00000)
            ), 
            BFacets.make(
                "max", 
                BDouble.make(1.00000), 
                "precision", 
                BInteger.make(6)
            )
        )
    ); 

    public BStatusNumeric getNegInvalid() 
    { 
        return (BStatusNumeric)get(negInvalid); 
    } 
    public void setNegInvalid(BStatusNumeric v) 
    { 
        set(negInvalid, v, null); 
    } 

    /**
     * Output with ID 9, so the IDs here jump from 2 to 9 and then to 12; as in the reset block,
     * its min facet is the string "NV".
     */
    public static final Property Y = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                "ID", 
                BInteger.make(9), 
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

    public BStatusNumeric getY() 
    { 
        return (BStatusNumeric)get(Y); 
    } 
    public void setY(BStatusNumeric v) 
    { 
        set(Y, v, null); 
    } 

    /**
     * Hidden integer defaulting to BInteger.MAX, tagged only with PropType 8.
     */
    public static final Property y_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, 
    	BFacets.make("PropType", BInteger.make(8))
    ); 

    public int getY_pvid() 
    { 
        return getInt(y_pvid); 
    } 
    public void setY_pvid(int v) 
    { 
        setInt(y_pvid, v, null); 
    } 

    /**
     * Read-only slot with ID 12 and PropType 7, zero decimal places and an enum range from
     * BTailOperationEnum; three facet groups are joined into one set. The config classes change it
     * by calling setValue on the object this slot holds.
     */
    public static final Property tailOperation = newProperty(Flags.READONLY, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    	BFacets.make(
            BFacets.make(
                BFacets.make(
                    "ID", 
                    BInteger.make(12), 
                    "PropType", 
                    BInteger.make(7), 
                    "min", 
                    BString.make("NA")
                ), 
                "precision", 
                BInteger.make(0)
            ), 
            BFacets.make("range", 
            		BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))
        )
    ); 

    public BStatusNumeric getTailOperation() 
    { 
        return (BStatusNumeric)get(tailOperation); 
    } 
    public void setTailOperation(BStatusNumeric v) 
    { 
        set(tailOperation, v, null); 
    } 

    public static final Type TYPE = Sys.loadType(BSquareRoot.class); 

    public Type getType() 
    { 
        return TYPE; 
    } 

    /**
     * Block number 33 is written only if the number is -1, and always before super.started.
     */
    public void started() {
		 if (-1 == this.getNBlockID()) {
			 this.createSquareRootProperties() ;
		 }
		
		 super.started() ;
     }

     /**
      * Writes version and block number unconditionally.
      */
     public void createProperties(){
    	 this.createSquareRootProperties() ;
     }
     public BSquareRoot() 
     {
     } 

     /**
      * Adds the freshComp child only when asked, and only if no slot of that name exists.
      */
     public BSquareRoot(boolean isFreshComponent) 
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
 		iconPath.append("math_func_squareroot.png");
 		return BIcon.make(iconPath.toString());
 	}
     
	/**
	 * Sets version 1.0 and block number 33; called from both started and createProperties.
	 */
	public void createSquareRootProperties() {
		this.setFBlockVersion(1.0f);
		this.setNBlockID(33);
	}	
	
	/**
	 * Builds a new map per call, keyed by slot name; y_pvid has no description.
	 */
	public HashMap getFBSlotDescrips()
	{   
		 HashMap ref = new HashMap();
		 ref.put("x", "Input for Square Root");
		 ref.put("negInvalid", "Negate Behaviour for input X");
		 ref.put("Y", "Result in Square Root of X");
		 ref.put("tailOperation", "Operation to be applied to output Y");
		 return ref; 
	}

}

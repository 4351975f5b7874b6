/*
 * Declares a limit function block with input x, bounds hiLimit and loLimit, output Y, and a hidden
 * y_pvid slot. The class holds slot definitions only, and no clamping is computed here. Starting
 * the component stamps version 1.0 and block ID 37 when the ID is still -1, and createProperties
 * stamps them unconditionally. getFBSlotDescrips gives text for the four visible slots.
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

public class BLimit extends BHoneywellComponent
{
    /* Properties, Actions, Topics */

	//X
    public static final Property x = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1),
        				"min", BDouble.make(Integer.MIN_VALUE)), 
       		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
       		    "precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getX() { return (BStatusNumeric)get(x); }
    public void setX(BStatusNumeric v) { set(x, v, null); }
	
    // High Limit
    public static final Property hiLimit = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
            BFacets.make(
            		BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1),
            				"min", BString.make("PTR_loLimit")), 
           		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
           		    "precision", BInteger.make(6))
           	    ));
        public BStatusNumeric getHiLimit() { return (BStatusNumeric)get(hiLimit); }
        public void setHiLimit(BStatusNumeric v) { set(hiLimit, v, null); }

    //LowLimit
    public static final Property loLimit = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1),
        				"min", BDouble.make(Integer.MIN_VALUE)), 
       		    BFacets.make("max", BString.make("PTR_hiLimit"),
       		    "precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getLoLimit() { return (BStatusNumeric)get(loLimit); }
    public void setLoLimit(BStatusNumeric v) { set(loLimit, v, null); }
	

    // Y
    public static final Property Y = newProperty(9, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(4),
        				"min", BString.make("NV")), 
       		    BFacets.make("precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getY() { return (BStatusNumeric)get(Y); }
    public void setY(BStatusNumeric v) { set(Y, v, null); }
	

 // y_pvid
    public static final Property y_pvid = newProperty(Flags.HIDDEN,
	    BInteger.MAX, BFacets.make("PropType", BInteger.make(8))); 
     public int getY_pvid() { return getInt(y_pvid); }
     public void setY_pvid(int v) { setInt(y_pvid, v, null); }


    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLimit.class);

    public BLimit() {}

    public BLimit(boolean fresh)
    {
    	// freshComp is added only when fresh is requested and no slot of that name exists yet.
    	if (fresh && get("freshComp") == null)
    	{
    		add("freshComp", new BComponent());
    	}
    }

    public void started() 
    { 	 
    	// Only an unstamped block (ID -1) gets its version and ID, and this happens before
    	// super.started() runs.
    	if(-1 == this.getNBlockID())
    	{
    		generateLimitProperties();
    	}
        super.started();
     }  
     public void createProperties()
     {
     	generateLimitProperties();
     }

     public BIcon getIcon() { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/math_func_limit.png"); }

     /**
      * Block ID 37 identifies this block type; the version is written as the float 1.0.
      */
     public void generateLimitProperties()
     {
     	//version
      	setFBlockVersion(1.0F);
        
      	//function-block ID
     	setNBlockID(37);
     }
     
     /**
      * Keys repeat the slot names exactly, and y_pvid has no entry.
      */
     public HashMap getFBSlotDescrips() 
     {
    	 HashMap<String,String> fbSlotDescrip = new HashMap<String,String>();
    	 
    	 fbSlotDescrip.put("x", "Input_1 for Limit");
    	 fbSlotDescrip.put("hiLimit", "HighLimit for Input X");
    	 fbSlotDescrip.put("loLimit", "LowLimit for Input X ");
    	 fbSlotDescrip.put("Y", "Output of Limit block");
    	
       return fbSlotDescrip; 
     	
     }


   
}

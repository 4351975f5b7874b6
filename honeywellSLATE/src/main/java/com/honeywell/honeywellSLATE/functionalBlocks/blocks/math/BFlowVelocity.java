/*
 * Declares a flow-velocity function block as a Baja component with five numeric inputs (press,
 * kFactor, autoSetOffset, clearOffset, area), three numeric outputs (FLOW, OFFSET, VEL) and one
 * hidden integer slot paired by name with each output. No calculation happens here; the class only
 * defines slots, their facets and the block identity. started() stamps version 1.0 and block ID 7
 * only while the ID still reads -1, and createProperties stamps them every time it is called.
 * getFBSlotDescrips supplies text for the visible slots, keyed by the exact slot names.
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

public class BFlowVelocity extends BHoneywellComponent
{
    /* Properties, Actions, Topics */

	//press
    public static final Property press = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1),
        				"min", BDouble.make(Integer.MIN_VALUE)), 
       		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
       		    "precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getPress() { return (BStatusNumeric)get(press); }
    public void setPress(BStatusNumeric v) { set(press, v, null); }
	
    // KFactor
    public static final Property kFactor = newProperty(805306376, new BStatusNumeric(0, BStatus.ok),
            BFacets.make(
            		BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(2),
            				"min", BDouble.make(Integer.MIN_VALUE)), 
           		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
           		    "precision", BInteger.make(6))
           	    ));
        public BStatusNumeric getKFactor() { return (BStatusNumeric)get(kFactor); }
        public void setKFactor(BStatusNumeric v) { set(kFactor, v, null); }

    //autoSetOffset
    public static final Property autoSetOffset = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1),
        				"min", BDouble.make(Integer.MIN_VALUE)), 
       		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
       		    "precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getAutoSetOffset() { return (BStatusNumeric)get(autoSetOffset); }
    public void setAutoSetOffset(BStatusNumeric v) { set(autoSetOffset, v, null); }
	
    //clearOffset
    public static final Property clearOffset = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(1),
        				"min", BDouble.make(Integer.MIN_VALUE)), 
       		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
       		    "precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getClearOffset() { return (BStatusNumeric)get(clearOffset); }
    public void setClearOffset(BStatusNumeric v) { set(clearOffset, v, null); }
	
    // Area
    public static final Property area = newProperty(805306376, new BStatusNumeric(0, BStatus.ok),
            BFacets.make(
            		BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(2),
            				"min", BDouble.make(Integer.MIN_VALUE)), 
           		    BFacets.make("max", BDouble.make(Integer.MAX_VALUE),
           		    "precision", BInteger.make(6))
           	    ));
        public BStatusNumeric getArea() { return (BStatusNumeric)get(area); }
        public void setArea(BStatusNumeric v) { set(area, v, null); }
		
    // FLOW
    public static final Property FLOW = newProperty(9, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(4),
        				"min", BString.make("NV")), 
       		    BFacets.make("precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getFLOW() { return (BStatusNumeric)get(FLOW); }
    public void setFLOW(BStatusNumeric v) { set(FLOW, v, null); }
	
	 // OFFSET
    public static final Property OFFSET = newProperty(536870921, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(6),
        				"min", BString.make("NV")), 
       		    BFacets.make("precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getOFFSET() { return (BStatusNumeric)get(OFFSET); }
    public void setOFFSET(BStatusNumeric v) { set(OFFSET, v, null); }
	

    // Vel
    public static final Property VEL = newProperty(9, new BStatusNumeric(0, BStatus.nullStatus),
        BFacets.make(
        		BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(4),
        				"min", BString.make("NV")), 
       		    BFacets.make("precision", BInteger.make(6))
       	    ));
    public BStatusNumeric getVEL() { return (BStatusNumeric)get(VEL); }
    public void setVEL(BStatusNumeric v) { set(VEL, v, null); }
	
 // flow_pvid
    public static final Property flow_pvid = newProperty(Flags.HIDDEN,
	    BInteger.MAX, BFacets.make("PropType", BInteger.make(8))); 
     public int getFlow_pvid() { return getInt(flow_pvid); }
     public void setFlow_pvid(int v) { setInt(flow_pvid, v, null); }

	 // offset_pvid
    public static final Property offset_pvid = newProperty(Flags.HIDDEN,
	    BInteger.MAX, BFacets.make("PropType", BInteger.make(8))); 
     public int getOffset_pvid() { return getInt(offset_pvid); }
     public void setOffset_pvid(int v) { setInt(offset_pvid, v, null); }
	 
	 
	 // vel_pvid
    public static final Property vel_pvid = newProperty(Flags.HIDDEN,
	    BInteger.MAX, BFacets.make("PropType", BInteger.make(8))); 
     public int getVel_pvid() { return getInt(vel_pvid); }
     public void setVel_pvid(int v) { setInt(vel_pvid, v, null); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BFlowVelocity.class);

    public BFlowVelocity() {}

    /**
     * With fresh set, adds an empty child component named freshComp; the null check keeps an
     * instance that already has that slot from getting a second one, and the no-argument
     * constructor never adds it.
     */
    public BFlowVelocity(boolean fresh)
    {
    	if (fresh && get("freshComp") == null)
    	{
    		add("freshComp", new BComponent());
    	}
    }

    public void started() 
    { 	 
    	// -1 marks a block whose identity has not been stamped; once the ID is set to 7, later
    	// starts skip this branch, and doing it before super.started() means the base start logic
    	// already sees the version and ID.
    	if(-1 == this.getNBlockID())
    	{
    		generateFlowVelocityProperties();
    	}
        super.started();
     }  
     public void createProperties()
     {
     	// Regenerates without the -1 check, so calling it on a block that has already started
     	// rewrites the same version and ID.
     	generateFlowVelocityProperties();
     }

     public BIcon getIcon() { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/math_func_flow_velocity.png"); }

     /**
      * Sets only identity values, since all slots here are static; for comparison, BLimit uses ID
      * 37 and BLogarithm 45.
      */
     public void generateFlowVelocityProperties()
     {
     	//version
      	setFBlockVersion(1.0F);
        
      	//function-block ID
     	setNBlockID(7);
     }
     
     /**
      * Builds a new map on each call; keys repeat slot names exactly, including case (FLOW, not
      * flow), and the hidden pvid slots have no entry.
      */
     public HashMap getFBSlotDescrips() 
     {
    	 HashMap<String,String> fbSlotDescrip = new HashMap<String,String>();
    	 
    	 fbSlotDescrip.put("press", "Velocity pressure");
    	 fbSlotDescrip.put("kFactor", "Flow co-efficeient for converting to volumetric flow");
    	 fbSlotDescrip.put("autoSetOffset", "Automatic offset amount  ");
    	 fbSlotDescrip.put("clearOffset", "Input to clear offset");
    	 fbSlotDescrip.put("area", "Duct Area");
    	 fbSlotDescrip.put("FLOW", "Output of Volumetric Flow");
    	 fbSlotDescrip.put("OFFSET", "Output of current Offset value"); 
    	 fbSlotDescrip.put("VEL", "Output of Flow velocity");
    	
       return fbSlotDescrip; 
     	
     }


   
}

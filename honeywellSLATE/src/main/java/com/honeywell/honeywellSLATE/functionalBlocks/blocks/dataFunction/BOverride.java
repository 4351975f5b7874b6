/*
 * Declares an override function block as a Niagara component that holds slot data and identity
 * only. It has six ranked priority inputs, a control input, a default value, the EFF_OUTPUT output
 * and a hidden integer, each behind typed accessors. The texts from getFBSlotDescrips present
 * EFF_OUTPUT as the highest-priority input that is not invalid, falling back to defaultValue, but
 * this class computes no selection. started() stamps version 1.0 and block ID 39 while the ID
 * reads -1, then runs the superclass startup; createProperties stamps unconditionally.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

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

public class BOverride
  extends BHoneywellComponent
{
    /**
     * The six priority inputs and cntrlInput share one flag value and a null initial status, and
     * each is bounded by the signed 32-bit range. Their ID facets run 1 to 7, so priority 1 has ID
     * 1 and cntrlInput has ID 7.
     */
    public static final Property priority1Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority1Value() { return (BStatusNumeric)get(priority1Value); }
    public void setPriority1Value(BStatusNumeric v) { set(priority1Value, v, null); }
    
    public static final Property priority2Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority2Value() { return (BStatusNumeric)get(priority2Value); }
    public void setPriority2Value(BStatusNumeric v) { set(priority2Value, v, null); }
    
    public static final Property priority3Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority3Value() { return (BStatusNumeric)get(priority3Value); }
    public void setPriority3Value(BStatusNumeric v) { set(priority3Value, v, null); }
    
    public static final Property priority4Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority4Value() { return (BStatusNumeric)get(priority4Value); }
    public void setPriority4Value(BStatusNumeric v) { set(priority4Value, v, null); }
    
    public static final Property priority5Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority5Value() { return (BStatusNumeric)get(priority5Value); }
    public void setPriority5Value(BStatusNumeric v) { set(priority5Value, v, null); }
    
    public static final Property priority6Value = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPriority6Value() { return (BStatusNumeric)get(priority6Value); }
    public void setPriority6Value(BStatusNumeric v) { set(priority6Value, v, null); }
    
    /**
     * cntrlInput is declared exactly like the priority slots; only its description sets it apart,
     * as the lowest-ranked input.
     */
    public static final Property cntrlInput = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(1),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getCntrlInput() { return (BStatusNumeric)get(cntrlInput); }
    public void setCntrlInput(BStatusNumeric v) { set(cntrlInput, v, null); }
    
    /**
     * defaultValue is the only non-output slot here that starts with ok status rather than null,
     * and it uses a different flag value from the inputs above; its ID is 8.
     */
    public static final Property defaultValue = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok),
        BFacets.make(
        BFacets.make("ID",BInteger.make(8),"PropType",BInteger.make(2),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getDefaultValue() { return (BStatusNumeric)get(defaultValue); }
    public void setDefaultValue(BStatusNumeric v) { set(defaultValue, v, null); }
    
    /**
     * EFF_OUTPUT has a flag value of its own, different from the COUNT output in BCounter. It
     * starts with null status and has ID 9, with "NV" as its minimum.
     */
    public static final Property EFF_OUTPUT = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(9),"PropType",BInteger.make(4),
        "min",BString.make("NV")),
        BFacets.make("precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getEFF_OUTPUT() { return (BStatusNumeric)get(EFF_OUTPUT); }
    public void setEFF_OUTPUT(BStatusNumeric v) { set(EFF_OUTPUT, v, null); }
    
    /**
     * Hidden integer starting at BInteger.MAX, with no ID facet and no description entry.
     */
    public static final Property eff_output_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,
        BFacets.make("PropType",BInteger.make(8)));    
    public int getEff_output_pvid() { return getInt(eff_output_pvid); }
    public void setEff_output_pvid(int v) { setInt(eff_output_pvid,v,null); }    
    
    
    public static final Type TYPE = Sys.loadType(BOverride.class);
    public Type getType() { return TYPE; } 
    
    public static final String DEFAULT_VALUE = "0.0";
    
    public void started() { 
        // An already assigned ID is left untouched. The stamp precedes super.started() so that the
        // superclass starts with ID 39 set.
        if (-1 == getNBlockID()) {
            createOverrideProperties();
        }
        super.started();
        
     }
    
    /**
     * Stamps version and ID even when an ID is already present, unlike started().
     */
    public void createProperties()
{
        createOverrideProperties();
}
    
    /**
     * Resolves set_temperature_mode.png inside whichever module loaded this type, by building the
     * ORD from the type's module name.
     */
    @Override
	public BIcon getIcon() { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/set_temperature_mode.png"); }
    
    /**
     * Writes block version 1.0 and ID 39 through the superclass setters; repeated calls leave the
     * same state.
     */
    public void createOverrideProperties(){
        setFBlockVersion(1.0F);
		setNBlockID(39);
		
    }
    
    /**
     * Returns a fresh map keyed by the nine visible slot names, which must match the Property
     * names exactly; eff_output_pvid is left out.
     */
    @Override
	public HashMap getFBSlotDescrips() {
		HashMap FbPropDescrips = new HashMap();	
		FbPropDescrips.put("priority1Value","Input with Priority one  ( Input with highest priority )");
                FbPropDescrips.put("priority2Value","Input with priority two");
                FbPropDescrips.put("priority3Value","Input with priority three");
                FbPropDescrips.put("priority4Value","Input with priority four");
                FbPropDescrips.put("priority5Value","Input with priority five");
                FbPropDescrips.put("priority6Value","Input with priority six");
                FbPropDescrips.put("cntrlInput","Input with least priority");
                FbPropDescrips.put("defaultValue","Default value when all inputs are invalid");
                FbPropDescrips.put("EFF_OUTPUT","Output of the the Highest priority Input which is not invalid");
		return FbPropDescrips;
	}   

  //////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////
  
  public BOverride() {}
  
  public BOverride(boolean freshComp)
{
    // Adds a freshComp child only on request and only if that name is free; the no-argument
    // constructor adds nothing.
    if (freshComp && get("freshComp") == null)
      add("freshComp", new BComponent()); 
  }
  
}

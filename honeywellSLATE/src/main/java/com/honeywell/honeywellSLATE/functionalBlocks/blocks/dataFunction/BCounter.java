/*
 * Declares a counter function block as a Niagara component that stores slot data and identity but
 * computes no count itself. It has three boolean-ranged inputs, three configuration values, a
 * COUNT output and a hidden integer, each read and written through typed accessors. started()
 * stamps block version 1.0 and ID 16 through createCounterProperties only while the ID still reads
 * -1, then runs the superclass startup. createProperties applies the same stamp unconditionally.
 * getFBSlotDescrips and getIcon supply the text and image for the block.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumBoolean;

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

public class BCounter
  extends BHoneywellComponent
{
    /**
     * Input, Enable and Preset share one flag value and start with null status until written. They
     * carry a BEnumBoolean range, so their numbers show as boolean choices. The ID facets number
     * the seven visible slots 1 to 7 in declaration order.
     */
    public static final Property Input = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(1),
        "min",BString.make("NA")),
        BFacets.make("range",BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getInput() { return (BStatusNumeric)get(Input); }
    public void setInput(BStatusNumeric v) { set(Input, v, null); }
    
    public static final Property Enable = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(1),
        "min",BString.make("NA")),
        BFacets.make("range",BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getEnable() { return (BStatusNumeric)get(Enable); }
    public void setEnable(BStatusNumeric v) { set(Enable, v, null); }
    
    public static final Property Preset = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(1),
        "min",BString.make("NA")),
        BFacets.make("range",BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPreset() { return (BStatusNumeric)get(Preset); }
    public void setPreset(BStatusNumeric v) { set(Preset, v, null); }
    
    /**
     * Unlike the inputs, PresetValue and CountValue start at 0 with ok status. Their min and max
     * facets span the signed 32-bit range, so 3000000000 falls outside the declared limits.
     */
    public static final Property PresetValue = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok),
        BFacets.make(
        BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(2),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getPresetValue() { return (BStatusNumeric)get(PresetValue); }
    public void setPresetValue(BStatusNumeric v) { set(PresetValue, v, null); }
    
    public static final Property CountValue = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok),
        BFacets.make(
        BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(2),
        "min",BDouble.make(-2147483648.0D)),
        BFacets.make("max",BDouble.make(2147483647.0D),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getCountValue() { return (BStatusNumeric)get(CountValue); }
    public void setCountValue(BStatusNumeric v) { set(CountValue, v, null); }
    
    /**
     * StopAtZero mixes the two patterns above: it has the configuration flags and ok default, but
     * the boolean range of the inputs.
     */
    public static final Property StopAtZero = newProperty(805306376, new BStatusNumeric(0.0D, BStatus.ok),
        BFacets.make(
        BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(2),
        "min",BString.make("NA")),
        BFacets.make("range",BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getStopAtZero() { return (BStatusNumeric)get(StopAtZero); }
    public void setStopAtZero(BStatusNumeric v) { set(StopAtZero, v, null); }
    
    /**
     * COUNT has its own flag value and a null initial status, and its facets give no range, only
     * "NV" as the minimum.
     */
    public static final Property COUNT = newProperty(536870921, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(
        BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(6),
        "min",BString.make("NV")),
        BFacets.make("precision",BInteger.make(6))
        
        ));;
    public BStatusNumeric getCOUNT() { return (BStatusNumeric)get(COUNT); }
    public void setCOUNT(BStatusNumeric v) { set(COUNT, v, null); }
    
    /**
     * Hidden integer starting at BInteger.MAX; it has no ID facet and no entry in
     * getFBSlotDescrips.
     */
    public static final Property count_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,
        BFacets.make("PropType",BInteger.make(8)));    
    public int getCount_pvid() { return getInt(count_pvid); }
    public void setCount_pvid(int v) { setInt(count_pvid,v,null); }    
    
    
    public static final Type TYPE = Sys.loadType(BCounter.class);
    public Type getType() { return TYPE; } 
    
    public static final String DEFAULT_VALUE = "0.0";
    
    public void started() { 
        // A block whose ID is already set keeps it. Stamping before super.started() means the
        // superclass starts with ID 16 already in place.
        if (-1 == getNBlockID()) {
            createCounterProperties();
        }
        super.started();
        
     }
    
    public void createProperties()
{
        createCounterProperties();
}
    
    /**
     * The ORD is built from this type's own module name, so counter.png resolves in whichever
     * module loaded the class.
     */
    @Override
	public BIcon getIcon() { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/counter.png"); }
    
    public void createCounterProperties(){
        setFBlockVersion(1.0F);
		setNBlockID(16);
		
    }
    
    /**
     * A new map is built on each call, keyed by the exact slot names above, so renaming a slot
     * means renaming its key here as well.
     */
    @Override
	public HashMap getFBSlotDescrips() {
		HashMap FbPropDescrips = new HashMap();
		FbPropDescrips.put("Input","Input for the Counter block");
                FbPropDescrips.put("Enable","Enables the Counter operation");
                FbPropDescrips.put("Preset","Preset is set to true for counter to have a initial value");
                FbPropDescrips.put("PresetValue","If preset is TRUE, then count is set to the Preset Value");
                FbPropDescrips.put("CountValue","The count is incremented or decremented by the CountValue");
                FbPropDescrips.put("StopAtZero","If true, then the counter will not count beyond Zero");
                FbPropDescrips.put("COUNT","Active count Output");
                		
		return FbPropDescrips;
	}   

  //////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////
  
  public BCounter() {}
  
  public BCounter(boolean freshComp)
{
    // Adds the freshComp child only when asked, and only if no slot of that name exists, so an
    // existing one is never duplicated.
    if (freshComp && get("freshComp") == null)
      add("freshComp", new BComponent()); 
  }
  
}

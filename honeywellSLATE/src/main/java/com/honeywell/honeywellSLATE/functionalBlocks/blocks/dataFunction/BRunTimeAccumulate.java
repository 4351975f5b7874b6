/*
 * Declares the slots of a runtime accumulation function block: four status-numeric inputs, four
 * status-numeric outputs for minutes, seconds, hours and days, and four hidden integer slots, one
 * named after each output. The class itself computes no runtime. It supplies typed accessors, an
 * icon, per-slot help text, and the block's identity (version 1.0, block ID 15). That identity is
 * written by started() only while the block ID is still -1, and by createProperties() every time
 * it is called.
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

public class BRunTimeAccumulate extends BHoneywellComponent {

    /**
     * Input, Enable and Preset (IDs 1 to 3) share one facet layout: a boolean enum range for
     * display and "min" given as the string "NA" rather than a number.
     */
    public static final Property Input = newProperty(268435464 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BString.make("NA"))
    			, BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));
	public static final Property Enable = newProperty(268435464 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BString.make("NA"))
    			, BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));
	public static final Property Preset = newProperty(268435464 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BString.make("NA"))
    			, BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));
	/**
	 * PresetValue is limited to 0 through 2147483647, the largest Java int, stored as a double;
	 * unlike the three inputs above, its default status is ok rather than null.
	 */
	public static final Property PresetValue = newProperty(805306376 , new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(2), "min", BDouble.make(0.0))
    			, BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
	/**
	 * The four outputs take IDs 5 to 8 and start at 0.0 with null status; RUNTIME_MIN uses
	 * PropType 6 and different flags from the other three outputs, which share PropType 4.
	 */
	public static final Property RUNTIME_MIN = newProperty(536870921 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(6), "min", BString.make("NV"))
    			, BFacets.make("precision", BInteger.make(6))));
	public static final Property RUNTIME_SEC = newProperty(9 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(4), "min", BString.make("NV"))
    			, BFacets.make("precision", BInteger.make(6))));
	public static final Property RUNTIME_HRS = newProperty(9 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(4), "min", BString.make("NV"))
    			, BFacets.make("precision", BInteger.make(6))));
	public static final Property RUNTIME_DAYS = newProperty(9 , new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(4), "min", BString.make("NV"))
    			, BFacets.make("precision", BInteger.make(6))));
	
	/**
	 * Hidden integer slots that default to BInteger.MAX; each is named after one output slot.
	 */
	public static final Property runtime_min_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
	public static final Property runtime_sec_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
	public static final Property runtime_hrs_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
	public static final Property runtime_days_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

	/**
	 * Each getter casts the stored value, so it relies on the slot still holding a BStatusNumeric;
	 * the setters pass a null context.
	 */
	public BStatusNumeric getInput() {
		return (BStatusNumeric)get(Input);
	}
	public void setInput(BStatusNumeric v) {
		set(Input, v, null);
	}
	public BStatusNumeric getEnable() {
		return (BStatusNumeric)get(Enable);
	}
	public void setEnable(BStatusNumeric v) {
		set(Enable, v, null);
	}
	public BStatusNumeric getPreset() {
		return (BStatusNumeric)get(Preset);
	}
	public void setPreset(BStatusNumeric v) {
		set(Preset, v, null);
	}
	public BStatusNumeric getPresetValue() {
		return (BStatusNumeric)get(PresetValue);
	}
	public void setPresetValue(BStatusNumeric v) {
		set(PresetValue, v, null);
	}
	public BStatusNumeric getRUNTIME_MIN() {
		return (BStatusNumeric)get(RUNTIME_MIN);
	}
	public void setRUNTIME_MIN(BStatusNumeric v) {
		set(RUNTIME_MIN, v, null);
	}
	public BStatusNumeric getRUNTIME_SEC() {
		return (BStatusNumeric)get(RUNTIME_SEC);
	}
	public void setRUNTIME_SEC(BStatusNumeric v) {
		set(RUNTIME_SEC, v, null);
	}
	public BStatusNumeric getRUNTIME_HRS() {
		return (BStatusNumeric)get(RUNTIME_HRS);
	}
	public void setRUNTIME_HRS(BStatusNumeric v) {
		set(RUNTIME_HRS, v, null);
	}
	public BStatusNumeric getRUNTIME_DAYS() {
		return (BStatusNumeric)get(RUNTIME_DAYS);
	}
	public void setRUNTIME_DAYS(BStatusNumeric v) {
		set(RUNTIME_DAYS, v, null);
	}

	public int getRuntime_min_pvid() {
		return getInt(runtime_min_pvid);
	}
	public void setRuntime_min_pvid(int v) {
		setInt(runtime_min_pvid, v, null);
	}

	public int getRuntime_sec_pvid() {
		return getInt(runtime_sec_pvid);
	}
	public void setRuntime_sec_pvid(int v) {
		setInt(runtime_sec_pvid, v, null);
	}

	public int getRuntime_hrs_pvid() {
		return getInt(runtime_hrs_pvid);
	}
	public void setRuntime_hrs_pvid(int v) {
		setInt(runtime_hrs_pvid, v, null);
	}
	public int getRuntime_days_pvid() {
		return getInt(runtime_days_pvid);
	}
	public void setRuntime_days_pvid(int v) {
		setInt(runtime_days_pvid, v, null);
	}
	

	/**
	 * The framework resolves this class's registered Type here; getType() and getIcon() both
	 * depend on it.
	 */
	public static final Type TYPE = Sys.loadType(BRunTimeAccumulate.class);

	@Override
	public Type getType() {return TYPE;}
	public static final String DEFAULT_VALUE  = "0.0";
	@Override
	public void started() {
		// A block ID of -1 means no identity has been assigned yet, so the version and ID are
		// written only then. This runs before super.started(), so both values are already set when
		// the base class starts.
		if(-1 == this.getNBlockID())
			createRunTimeAccumulateProperties();
		super.started();
	}
	
	
	@Override
	public void createProperties() {
		// Unlike started(), this overwrites the version and ID with no check on the current block
		// ID.
		createRunTimeAccumulateProperties();
		
	}
	
	public BIcon getIcon() {

		return BIcon.make(new StringBuffer()
		.append("module://")
		.append(TYPE.getModule().getModuleName())
		.append("/icons/run_time_accumulate.png")
		.toString()); 

	}

	
	public void createRunTimeAccumulateProperties(){
		//Set the Self Block ID and Version.
		setFBlockVersion(1.0f);
		// 15 is the fixed block ID for this block type; the -1 test in started() depends on it
		// differing from -1.
		setNBlockID(15);
	
	}
	
@Override
	public HashMap getFBSlotDescrips() {
		// A new map is built on every call, and its keys must match the property names exactly
		// (for example "RUNTIME_MIN") for a description to pair with its slot.
		HashMap t_descrips = new HashMap();
		t_descrips.put("Input","Input should be Non Zero for this function to accummalate Runtime");
		t_descrips.put("Enable", "Enables the Runtime Accumalation operation");
		t_descrips.put("Preset","If Preset is TRUE, then Runtime Accumalator output will be set to the PresetValue");
		t_descrips.put("PresetValue","Preset Value for the Runtime Block");
		t_descrips.put("RUNTIME_MIN","Output of Runtime block in Minutes");
		t_descrips.put("RUNTIME_SEC","Output of Runtime block in seconds");
		t_descrips.put("RUNTIME_HRS","Output of Runtime block in hours");
		t_descrips.put("RUNTIME_DAYS","Output of Runtime block in days");
		return t_descrips; 
	}

	/**
	 * Public no-argument constructor that the framework uses to create instances of this type.
	 */
	public BRunTimeAccumulate() {}

	public BRunTimeAccumulate(boolean fresh) {
		// Marks a newly created block with a "freshComp" child
		if (fresh && get("freshComp") == null) {
			add("freshComp", new BComponent());
		}
	}

}

/*
 * Defines a control function block with three inputs (sensor, setPt and disable), five tuning
 * parameters (tr, deadBand, maxAOChange, dervGain and minAOChange) and one percentage output,
 * OUTPUT. Each frozen property carries facets giving a numeric ID from 1 to 9, a PropType code and
 * min, max and precision limits. The revAct direct/reverse selector is not frozen; it is added at
 * run time with ID 10. On start, a block whose NBlockID is still -1 gets its block info and revAct
 * slot from createAiaProperties, which createProperties also runs. getFBSlotDescrips supplies help
 * text per slot name, and BAiaConfig reads and writes revAct as its first config value.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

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
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BAia extends BHoneywellComponent {
	
	/**
	 * Sensor input with ID 1 and PropType 1, whose min and max span the 32-bit signed integer
	 * range; it starts with null status until a value is set.
	 */
	public static final Property sensor = newProperty(0x10000008, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648.0)), BFacets.make("max", BDouble.make(2147483647.0), "precision", BInteger.make(6))));
	public static final Property setPt = newProperty(0x10000008, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648.0)), BFacets.make("max", BDouble.make(2147483647.0), "precision", BInteger.make(6))));
	/**
	 * Takes its range from BEnumBoolean, so the numeric value is read as an enumerated boolean;
	 * its min facet is the string "NA" rather than a number.
	 */
	public static final Property disable = newProperty(0x10000008, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(0), "min", BString.make("NA")), BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));
	/**
	 * This and the other tuning parameters start with ok status and use PropType 2, unlike the
	 * null-status inputs above.
	 */
	public static final Property tr = newProperty(0x30000008, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(2), "min", BDouble.make(0.0)), BFacets.make("max", BDouble.make(+2.147483647E9), "precision", BInteger.make(6))));
	/**
	 * The max facet here is the string "PTR_tr" instead of a number, so code that reads max as a
	 * double must handle a string on this slot.
	 */
	public static final Property deadBand = newProperty(0x30000008, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(2), "min", BDouble.make(0.0)), BFacets.make("max", BString.make("PTR_tr"), "precision", BInteger.make(6))));
	/**
	 * The default of 0.1 equals the min, and the max is 100 in %/sec.
	 */
	public static final Property maxAOChange = newProperty(0x30000008, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(2), "min", BDouble.make(0.1)), BFacets.make("max", BDouble.make(100.0), "unit", BUnit.make("%/sec",BDimension.DEFAULT), "precision", BInteger.make(6))));
	public static final Property dervGain = newProperty(0x30000008, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(2), "min", BDouble.make(0.0)), BFacets.make("max", BDouble.make(+2.147483647E9), "precision", BInteger.make(6))));
	/**
	 * Defaults to 0.1, like maxAOChange; its max facet is the string "PTR_maxAOChange".
	 */
	public static final Property minAOChange = newProperty(0x30000008, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(2), "min", BDouble.make(0.1)), BFacets.make("max", BString.make("PTR_maxAOChange"), "precision", BInteger.make(6))));
	/**
	 * The only output slot, with ID 9 and PropType 4, limited to 0 through 100 percent.
	 */
	public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BDouble.make(0.0)), BFacets.make("max", BDouble.make(100.0), "unit", BUnit.make("%",BDimension.DEFAULT), "precision", BInteger.make(6))));

	/**
	 * Hidden int with PropType 8 that holds BInteger.MAX (Integer.MAX_VALUE) until it is set.
	 */
	public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

	public BStatusNumeric getSensor() {
		return (BStatusNumeric) get(sensor);
	}

	public void setSensor(BStatusNumeric value) {
		set(sensor, value, null);
	}

	public BStatusNumeric getSetPt() {
		return (BStatusNumeric) get(setPt);
	}

	public void setSetPt(BStatusNumeric value) {
		set(setPt, value, null);
	}

	public BStatusNumeric getDisable() {
		return (BStatusNumeric) get(disable);
	}

	public void setDisable(BStatusNumeric value) {
		set(disable, value, null);
	}

	public BStatusNumeric getTr() {
		return (BStatusNumeric) get(tr);
	}

	public void setTr(BStatusNumeric value) {
		set(tr, value, null);
	}

	public BStatusNumeric getDeadBand() {
		return (BStatusNumeric) get(deadBand);
	}

	public void setDeadBand(BStatusNumeric value) {
		set(deadBand, value, null);
	}

	public BStatusNumeric getMaxAOChange() {
		return (BStatusNumeric) get(maxAOChange);
	}

	public void setMaxAOChange(BStatusNumeric value) {
		set(maxAOChange, value, null);
	}

	public BStatusNumeric getDervGain() {
		return (BStatusNumeric) get(dervGain);
	}

	public void setDervGain(BStatusNumeric value) {
		set(dervGain, value, null);
	}

	public BStatusNumeric getMinAOChange() {
		return (BStatusNumeric) get(minAOChange);
	}

	public void setMinAOChange(BStatusNumeric value) {
		set(minAOChange, value, null);
	}

	public BStatusNumeric getOUTPUT() {
		return (BStatusNumeric) get(OUTPUT);
	}

	public void setOUTPUT(BStatusNumeric value) {
		set(OUTPUT, value, null);
	}

	public int getOutput_pvid() {
		return getInt(output_pvid);
	}

	public void setOutput_pvid(int value) {
		setInt(output_pvid, value, null);
	}

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE;

	@Override
	public void started() {
		// An NBlockID of -1 marks a block whose properties have not yet been created.
		// createAiaProperties sets it to 9, so later starts skip this step and revAct is added
		// only once. The step runs before super.started(), so revAct already exists when the base
		// start logic runs.
		if(-1 == getNBlockID()){
			createAiaProperties();
		}
		super.started();
	}
	
	/**
	 * Creates the properties of this Function Block
	 */
	public void createProperties() {
		// Runs the same setup as the start path, but without the NBlockID check.
		createAiaProperties();
	}
	
	public BIcon getIcon() {
        return BIcon.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName())
            .append("/icons/aia.png").toString());
    }
	
	/**
	 * To create Properties related to FB-Aia
	 */
	public void createAiaProperties() {
		
		/** Aia Block info **/
		setFBlockVersion((float)1.0);
		// Setting ID 9 is what makes the -1 check in started() skip this method on later starts.
		setNBlockID(9);

		{
			// Ordinal 0 is direct acting and 1 is reverse acting; BAiaConfig reads this number
			// back as config value 1.
			String names[] = { "DirectActing" , "ReverseActing" };
			int ordinals[] = {0,1};
			BEnumRange enumRange = BEnumRange.make(ordinals,names);
			String id = "revAct";
			BStatusNumeric statusNumeric = new BStatusNumeric(0, BStatus.nullStatus);
			int flags = 0x10000004;
			BFacets facets = BFacets.make(
					BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7),"min", BString.make("NA")),
					BFacets.make("range", enumRange, "precision", BInteger.make(0))
					);
			// This slot is dynamic, so unlike the frozen properties it exists only after this line
			// runs; BAiaConfig looks it up by the name "revAct".
			add(id, statusNumeric,flags, facets, null);
		}
	}
	
	/**
	 * Builds a new map on each call, keyed by slot name; it includes the dynamic revAct slot but
	 * has no entry for output_pvid.
	 */
	public HashMap getFBSlotDescrips()
	{
		HashMap slotDescHashMap = new HashMap(); 
		slotDescHashMap.put("sensor","Input Sensor value");
		slotDescHashMap.put("setPt","Setpoint Value");
		slotDescHashMap.put("disable","Disable AIA function");
		slotDescHashMap.put("tr","Throttling Range (out will drive at max when error >= tr)");
		slotDescHashMap.put("deadBand","Absolute value that Error must be greater than before the output will change");
		slotDescHashMap.put("maxAOChange","Maximum amount the output will change in a Single cycle ( in Percentage per Second )");
		slotDescHashMap.put("dervGain","Derivative Gain");
		slotDescHashMap.put("minAOChange","Minimum amount the output will change in a Single cycle");
		slotDescHashMap.put("OUTPUT","Output for AIA block (in Percentage)");
		slotDescHashMap.put("revAct","If Direct/Reverse is set to reverse, then Err term is set to Err.");
		return slotDescHashMap;
		}

	public BAia(){}

	/**
	 * A fresh block gets a "freshComp" child component unless one already exists; the no-arg
	 * constructor adds nothing.
	 */
	public BAia(boolean fresh) {
		if(fresh)
			if(this.get("freshComp")==null)
				this.add("freshComp", new BComponent());
	}

	static { TYPE = Sys.loadType(BAia.class); }
}

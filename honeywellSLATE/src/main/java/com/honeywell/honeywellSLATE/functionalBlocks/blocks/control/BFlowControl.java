/*
 * Declares a Niagara function-block component with seven numeric input slots, two numeric output
 * slots and two hidden integer slots, each carrying facets such as an ID, a PropType and limits.
 * No flow or damper value is computed in this class; it only declares and describes slots. When
 * the component starts with a block ID of -1, it stamps block ID 14 and version 1.00 and adds two
 * dynamic configuration slots, "units" and "motorSpeed", before handing off to the superclass
 * start. getFBSlotDescrips gives a text description for every static and dynamic slot by name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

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

/**
 * Basic Flow Algorithm
 */
public class BFlowControl extends BHoneywellComponent {

	/* BLOCK INPUTS */
	public static final Property cmdFlowPercent = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(0.0)),
					BFacets.make("max", BDouble.make(2.147483647E09), "unit", BUnit.make("%", BDimension.DEFAULT), "precision", BInteger.make(6))));

	/**
	 * The cast assumes the slot still holds a BStatusNumeric, as its default does; the other
	 * numeric getters rely on the same assumption.
	 */
	public BStatusNumeric getCmdFlowPercent() {
		return (BStatusNumeric) get(cmdFlowPercent);
	}

	public void setCmdFlowPercent(BStatusNumeric v) {
		set(cmdFlowPercent, v, null);
	}

	/**
	 * Facet IDs run 1 to 11 across the inputs, outputs and the two dynamic slots, one per slot.
	 * sensedFlowVol, unlike cmdFlowPercent, has no unit facet and allows negative values down to
	 * the int minimum.
	 */
	public static final Property sensedFlowVol = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)),
					BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getSensedFlowVol() {
		return (BStatusNumeric) get(sensedFlowVol);
	}

	public void setSensedFlowVol(BStatusNumeric v) {
		set(sensedFlowVol, v, null);
	}

	/**
	 * Defaults to 1 while maxFlowSetPt defaults to 0, so a fresh block starts with its minimum set
	 * point above its maximum.
	 */
	public static final Property minFlowSetPt = newProperty(268435464, new BStatusNumeric(1, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)),
					BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getMinFlowSetPt() {
		return (BStatusNumeric) get(minFlowSetPt);
	}

	public void setMinFlowSetPt(BStatusNumeric v) {
		set(minFlowSetPt, v, null);
	}

	public static final Property maxFlowSetPt = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)),
					BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getMaxFlowSetPt() {
		return (BStatusNumeric) get(maxFlowSetPt);
	}

	public void setMaxFlowSetPt(BStatusNumeric v) {
		set(maxFlowSetPt, v, null);
	}

	public static final Property manFlowOverride = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)),
					BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getManFlowOverride() {
		return (BStatusNumeric) get(manFlowOverride);
	}

	public void setManFlowOverride(BStatusNumeric v) {
		set(manFlowOverride, v, null);
	}

	/**
	 * Unlike manFlowOverride, this value has a minimum of 0.0, so a manual flow value cannot be
	 * set negative.
	 */
	public static final Property manFlowValue = newProperty(268435464, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(1), "min", BDouble.make(0.0)),
					BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getManFlowValue() {
		return (BStatusNumeric) get(manFlowValue);
	}

	public void setManFlowValue(BStatusNumeric v) {
		set(manFlowValue, v, null);
	}

	/**
	 * ductArea uses a different flag value and PropType 2 instead of 1. It starts at 0.1 with ok
	 * status rather than null, and 0.1 is also its minimum.
	 */
	public static final Property ductArea = newProperty(805306376, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(
			BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(2), "min", BDouble.make(0.1)), BFacets
					.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));

	public BStatusNumeric getDuctArea() {
		return (BStatusNumeric) get(ductArea);
	}

	public void setDuctArea(BStatusNumeric v) {
		set(ductArea, v, null);
	}


	/* BLOCK OUTPUTS */
	public static final Property EFF_FLOW_SETPT = newProperty(9, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(4), "min", BString.make("NV")),
					BFacets.make("precision", BInteger.make(6))));

	/**
	 * The output facets give the string "NV" as "min" in place of a number, and they set no max.
	 */
	public BStatusNumeric getEFF_FLOW_SETPT() {
		return (BStatusNumeric) get(EFF_FLOW_SETPT);
	}

	public void setEFF_FLOW_SETPT(BStatusNumeric v) {
		set(EFF_FLOW_SETPT, v, null);
	}

	public static final Property DAMPER_POS = newProperty(9, new BStatusNumeric(0, BStatus.nullStatus),
			BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")),
					BFacets.make("precision", BInteger.make(6))));

	public BStatusNumeric getDAMPER_POS() {
		return (BStatusNumeric) get(DAMPER_POS);
	}

	public void setDAMPER_POS(BStatusNumeric v) {
		set(DAMPER_POS, v, null);
	}


	/* BLOCK CAFs */
	public static final Property eff_flow_setpt_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets
			.make("PropType", BInteger.make(8)));

	/**
	 * Hidden slot whose default is BInteger.MAX, the largest int value. It has PropType 8 and no
	 * ID facet.
	 */
	public int getEff_flow_setpt_pvid() {
		return getInt(eff_flow_setpt_pvid);
	}

	public void setEff_flow_setpt_pvid(int v) {
		setInt(eff_flow_setpt_pvid, v, null);
	}

	public static final Property damper_pos_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make(
			"PropType", BInteger.make(8)));

	public int getDamper_pos_pvid() {
		return getInt(damper_pos_pvid);
	}

	public void setDamper_pos_pvid(int v) {
		setInt(damper_pos_pvid, v, null);
	}


	public Type getType() {
		return TYPE;
	}

	/**
	 * Loaded once from this class so that getType returns the same Type for every instance.
	 */
	public static final Type TYPE = Sys.loadType(BFlowControl.class);

	// ///////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	// ///////////////////////////////////////////////////////////////

	public BFlowControl() {
	}

	/**
	 * The null check adds the "freshComp" child component only if no slot by that name exists yet.
	 * The no-argument constructor never adds it.
	 */
	public BFlowControl(boolean newProp) {
		if (newProp) {
			if (get("freshComp") == null) {
				this.add("freshComp", new BComponent());
			}
		}
	}

	/**
	 * A block ID of -1 marks a block whose ID, version and dynamic slots have not been set. They
	 * are set up first, so they exist by the time super.started() runs.
	 */
	public void started() {
		int fbId = this.getNBlockID();
		if (-1 == fbId) {
			this.createFlowControlProperties();
		}
		super.started();
	}

	public BIcon getIcon() {
		return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/vav_damper_flow_control.png");
	}

	/**
	 * Does the same work as the -1 branch of started(), but without checking the block ID.
	 */
	public void createProperties() {
		createFlowControlProperties();
	}

	public void createFlowControlProperties() {
		// sets the function block ID and version for new blocks
		int BLOCK_ID = 14;
		float BLOCK_VERSION = 1.00f;

		// Both values are fixed here; only a component still at -1 reaches this through started().
		this.setFBlockVersion(BLOCK_VERSION);
		this.setNBlockID(BLOCK_ID);

		// dynamic creation of enum property here:-
		String EnumTag1[] = { "CFM_FT", "LPS_MTR", "CMH_MTR" };
		final int EnumOrdinalValue[] = { 0, 1, 2 };
		// Ordinals are paired with tags by position, so 0 maps to CFM_FT and 2 maps to CMH_MTR.
		BEnumRange objEnumRange = BEnumRange.make(EnumOrdinalValue, EnumTag1);

		BFacets facets = BFacets.make(BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7), "min", BString
				.make("NA")), BFacets.make("range", objEnumRange, "precision", BInteger.make(0)));
		// The default value 0 selects the first tag, CFM_FT, with null status. precision 0 and the
		// "NA" min mark this as an enum choice, not a measurement.
		this.add("units", new BStatusNumeric(0, BStatus.nullStatus), 268435460, facets, null);

		facets = BFacets.make(BFacets.make("ID", BInteger.make(11), "PropType", BInteger.make(7), "min", BDouble.make(1)),
				BFacets.make(BFacets.make("max", BDouble.make(255)), BFacets.make("unit", BUnit.make("sec", BDimension.DEFAULT), "precision",
						BInteger.make(0))));
		// motorSpeed is limited to 1..255 seconds with a default of 90. BFlowControlConfig writes
		// it back from one byte read as unsigned.
		this.add("motorSpeed", new BStatusNumeric(90, BStatus.nullStatus), 268435460, facets, null);
	}

	/**
	 * Builds a new raw map on each call. The keys must match the slot names exactly, including the
	 * dynamic "units" and "motorSpeed", or a slot will have no description.
	 */
	public HashMap getFBSlotDescrips() {
		HashMap slotDesc = new HashMap();
		slotDesc.put("cmdFlowPercent", "Commanded flow input");
		slotDesc.put("sensedFlowVol", "Current sensed volumetric flow");
		slotDesc.put("minFlowSetPt", "Active Box Minimum flow set point");
		slotDesc.put("maxFlowSetPt", "Active Box Maximum flow set point");
		slotDesc.put("manFlowOverride", "Manual flow override command");
		slotDesc.put("manFlowValue", "Manual flow override value");
		slotDesc.put("ductArea", "Duct area");
		slotDesc.put("EFF_FLOW_SETPT", "Output of active calculated flow set point");
		slotDesc.put("DAMPER_POS", "Control Output of damper");
		slotDesc.put("units", "Units used for flow");
		slotDesc.put("motorSpeed", "Time(in sec)");

		return slotDesc;
	}
}

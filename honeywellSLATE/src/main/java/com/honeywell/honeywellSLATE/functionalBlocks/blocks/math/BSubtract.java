/*
 * Declares the slots of a function block: two numeric inputs x1 and x2, an output Y, a hidden
 * y_pvid integer, and a read-only tailOperation whose range comes from BTailOperationEnum. When
 * the block starts with block ID -1, createSubstractProperties sets version 1.0 and ID 30 and adds
 * a dynamic IgnoreInvalidInput slot, all before the base start-up runs. createProperties runs the
 * same step on request. getFBSlotDescrips gives texts for x1, x2, Y and tailOperation, and
 * describes Y as x1 minus x2.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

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

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BTailOperationEnum;

public class BSubtract extends BMath {

	/**
	 * Input slot with facet ID 1 and PropType 1, a min and max equal to the Java int range
	 * (-2147483648 to 2147483647), and 6-decimal precision; it starts at 0.0 with null status.
	 */
	public static final Property x1 = newProperty(268435464,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make("ID", BInteger.make(1), "PropType",
							BInteger.make(1), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getX1() {
		return (BStatusNumeric) get(x1);
	}

	public void setX1(BStatusNumeric v) {
		set(x1, v, null);
	}

	/**
	 * Same flags, default and facets as x1, except for facet ID 2.
	 */
	public static final Property x2 = newProperty(268435464,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make("ID", BInteger.make(2), "PropType",
							BInteger.make(1), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getX2() {
		return (BStatusNumeric) get(x2);
	}

	public void setX2(BStatusNumeric v) {
		set(x2, v, null);
	}

	/**
	 * Output slot with ID 9, PropType 4, the text NV as its min and 6-decimal precision; unlike
	 * the inputs, it has no max facet.
	 */
	public static final Property Y = newProperty(9,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make("ID", BInteger.make(9), "PropType",
							BInteger.make(4), "min", BString.make("NV")),
					"precision", BInteger.make(6)));

	public BStatusNumeric getY() {
		return (BStatusNumeric) get(Y);
	}

	public void setY(BStatusNumeric v) {
		set(Y, v, null);
	}

	/**
	 * Hidden int slot with PropType 8 and no ID facet; it defaults to BInteger.MAX, which is
	 * 2147483647.
	 */
	public static final Property y_pvid = newProperty(
			Flags.HIDDEN, BInteger.MAX,
			BFacets.make("PropType", BInteger.make(8)));

	public int getY_pvid() {
		return getInt(y_pvid);
	}

	public void setY_pvid(int v) {
		setInt(y_pvid, v, null);
	}

	/**
	 * Read-only slot with ID 12, PropType 7 and 0-decimal precision; its range facet ties the
	 * numeric value to the ordinals of BTailOperationEnum.
	 */
	public static final Property tailOperation = newProperty(
			Flags.READONLY,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make(
							BFacets.make("ID", BInteger.make(12), "PropType",
									BInteger.make(7), "min", BString.make("NA")),
							"precision", BInteger.make(0)),
					BFacets.make("range", BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))));

	public BStatusNumeric getTailOperation() {
		return (BStatusNumeric) get(tailOperation);
	}

	public void setTailOperation(BStatusNumeric v) {
		set(tailOperation, v, null);
	}

	public Type getType() {
		return TYPE;
	}

	public void started() {
		// properties are only created while the block has no ID yet
		if (-1 == getNBlockID()) {
			// Sets the ID to 30, so a later start that reads that ID back finds it is no longer -1
			// and does not add IgnoreInvalidInput a second time.
			createSubstractProperties();
		}

		// Runs after slot creation, so the base start-up sees the version, ID and dynamic slot
		// already set.
		super.started();
	}

	/**
	 * Runs the creation step with no check of the -1 block ID, unlike started.
	 */
	public void createProperties() {
		createSubstractProperties();
	}

	public BIcon getIcon() {
		return BIcon.make(new StringBuffer().append("module://").append(
				TYPE.getModule().getModuleName()).append(
				"/icons/math_func_subtract.png").toString());
	}

	public void createSubstractProperties() {
		int sulNBlockID = 30;
		final float fSulVersion = 1.0F;

		setFBlockVersion(fSulVersion);
		setNBlockID(sulNBlockID);

		//create the Ignore Invalid Input property
		String strPropertyName = "IgnoreInvalidInput";
		int nPropertyType = 268435460;
		// Nested BFacets.make calls merge the facets: ID 10, PropType 7, min NA, an enum range
		// with the single entry ordinal 0 tagged FALSE, and precision 0.
		BFacets arrsulProp = BFacets.make(BFacets.make(BFacets.make("ID",
				BInteger.make(10), "PropType", BInteger.make(7), "min",
				BString.make("NA")), BFacets.makeEnum(BEnumRange.make(
				new int[] { 0 }, new String[] { "FALSE" }))), BFacets.make(
				"precision", BInteger.make(0)));
		// The default of 0.0 matches ordinal 0, so the slot starts at FALSE, with null status.
		add(strPropertyName, new BStatusNumeric(0.0, BStatus.nullStatus),
				nPropertyType, arrsulProp, null);
	}

	/**
	 * Builds a new raw map on each call; y_pvid and IgnoreInvalidInput have no entry.
	 */
	public HashMap getFBSlotDescrips() {
		HashMap descrips = new HashMap();
		descrips.put("x1", "Input_1 for Subtract block");
		descrips.put("x2", "Input_2 for Subtract block");
		descrips.put("Y", "Results in X1 MINUS X2");
		descrips
				.put("tailOperation", "Operation to be applied to output Y");
		return descrips;
	}

	public static final Type TYPE = Sys.loadType(BSubtract.class);

	public BSubtract() {
	}

	/**
	 * With the flag false this adds nothing, just like the no-argument constructor.
	 */
	public BSubtract(boolean createFreshComp) {
		// only add the fresh component if there is none yet
		if ((createFreshComp == true) && (get("freshComp") == null)) {
			add("freshComp", new BComponent());
		}
	}

}

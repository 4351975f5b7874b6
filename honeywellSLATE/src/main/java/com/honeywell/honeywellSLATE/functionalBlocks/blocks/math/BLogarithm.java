/*
 * Declares a logarithm function block on top of BMath with numeric input x, output Y, hidden
 * y_pvid, and two read-only enum-valued settings, eOR10 and tailOperation, whose facets carry a
 * range built from their enum types. IgnoreInvalidInput is the one slot not defined statically;
 * createLogProperties adds it at runtime while stamping version 1.0 and block ID 45. started()
 * calls that method only while the ID is -1, and createProperties calls it unconditionally.
 * BLogarithmConfig reads and writes eOR10 and tailOperation by these slot names.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BLogarithmEnum;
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

/*
 *@description:		Logarithm function block.
*/
public class BLogarithm extends BMath
{
	
	/* Properties, Actions, Topics */

	// x
	public static final Property x = newProperty(268435464,
			new javax.baja.status.BStatusNumeric(0,
					javax.baja.status.BStatus.nullStatus), BFacets
					.make(
							BFacets.make("ID",
									BInteger.make(1),
									"PropType",
									BInteger.make(1),
									"min",
									BDouble.make(1)),
							BFacets.make("max",
									BDouble.make(Integer.MAX_VALUE),
									"precision",
									BInteger.make(6))));

	public javax.baja.status.BStatusNumeric getX() {
		return (javax.baja.status.BStatusNumeric) get(x);
	}

	public void setX(javax.baja.status.BStatusNumeric v) {
		set(x, v, null);
	}

	// Y
	public static final Property Y = newProperty(9,
			new javax.baja.status.BStatusNumeric(0,
					javax.baja.status.BStatus.nullStatus), BFacets
					.make(
							BFacets.make("ID",
									BInteger.make(9),
									"PropType",
									BInteger.make(4),
									"min", BString.make("NV")),
							BFacets.make("precision",
									BInteger.make(6))));
	public javax.baja.status.BStatusNumeric getY() {
		return (javax.baja.status.BStatusNumeric) get(Y);
	}

	public void setY(javax.baja.status.BStatusNumeric v) {
		set(Y, v, null);
	}

	// y_pvid
	public static final Property y_pvid = newProperty(Flags.HIDDEN,
			BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

	public int getY_pvid() {
		return getInt(y_pvid);
	}

	public void setY_pvid(int v) {
		setInt(y_pvid, v, null);
	}

	// tailOperation
	public static final Property tailOperation;
	static {
		javax.baja.status.BStatusNumeric xV0 = new javax.baja.status.BStatusNumeric(
				0, javax.baja.status.BStatus.nullStatus);
		BFacets fV0 = BFacets
				.make("ID", BInteger.make(12),
						"PropType", BInteger.make(7),
						"min", BString.make("NA"));
		javax.baja.sys.BFacets FX0 = BFacets
				.make(fV0, "precision", BInteger.make(0));
		Class tailOperationEnumClass = BTailOperationEnum.class;

		tailOperation = newProperty(
				Flags.READONLY,
				xV0,
				BFacets.make(
						FX0,
						BFacets.make(
								"range",
								BEnumRange
										.make(Sys.loadType(tailOperationEnumClass)))));
	}
	public javax.baja.status.BStatusNumeric getTailOperation() {
		return (javax.baja.status.BStatusNumeric) get(tailOperation);
	}

	public void setTailOperation(javax.baja.status.BStatusNumeric v) {
		set(tailOperation, v, null);
	}

	// eOR10
	public static final Property eOR10;
	static {
		javax.baja.status.BStatusNumeric xV1 = new javax.baja.status.BStatusNumeric(
				0, javax.baja.status.BStatus.nullStatus);
		BFacets fV1 = BFacets.make(
				"ID", BInteger.make(10),
				"PropType", BInteger.make(7),
				"min", BString.make("NA"));
		javax.baja.sys.BFacets FX1 = BFacets
				.make(fV1, "precision", BInteger.make(0));
		Class eOR10EnumClass = BLogarithmEnum.class;

		eOR10 = newProperty(
				Flags.READONLY,
				xV1,
				BFacets.make(
						FX1,
						BFacets.make(
								"range",
								BEnumRange.make(Sys.loadType(eOR10EnumClass)))));
	}
	public javax.baja.status.BStatusNumeric getEOR10() {
		return (javax.baja.status.BStatusNumeric) get(eOR10);
	}

	public void setEOR10(javax.baja.status.BStatusNumeric v) {
		set(eOR10, v, null);
	}

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BLogarithm.class);

	public BLogarithm() {
	}

	/**
	 * freshComp is added only when requested and not already present.
	 */
	public BLogarithm(boolean fresh) {
		if (fresh && get("freshComp") == null) {
			add("freshComp", new BComponent());
		}
	}

	public BIcon getIcon() {
		return BIcon.make("module://" + TYPE.getModule().getModuleName()
				+ "/icons/math_func_logarithm.png");
	}

	public void started() {
		// While the ID is -1 this both stamps the identity and adds IgnoreInvalidInput, all before
		// super.started().
		if (-1 == this.getNBlockID()) {
			createLogProperties();
		}
		super.started();
	}

	public void createProperties() {
		createLogProperties();
	}

	/*
	 * Log Properties *
	 */
	public void createLogProperties() {
		// Besides the version and ID, this adds the dynamic slot IgnoreInvalidInput.
		setFBlockVersion(1.0F);
		setNBlockID(45);

		// ignore invalid inputs
		String enumString[] = { "FALSE" };
		// The two arrays pair by index into an enum range with a single entry, ordinal 0 tagged
		// FALSE.
		int enumOrd[] = { 0 };
		// Facets for the new slot merge ID 10, PropType 7, NA as min, the one-entry enum range and
		// precision 0.
		javax.baja.sys.BFacets fV0 = BFacets
				.make(BFacets.make(
						BFacets.make("ID", BInteger.make(10),
								"PropType", BInteger.make(7),
								"min", BString.make("NA")), BFacets
						.makeEnum(BEnumRange.make(enumOrd, enumString))),
						BFacets.make("precision", BInteger.make(0)));
		// The slot is added by name at runtime with value 0 and null status, so it has no static
		// Property field and no entry in getFBSlotDescrips.
		add("IgnoreInvalidInput",
				new javax.baja.status.BStatusNumeric(0,
						javax.baja.status.BStatus.nullStatus),
				268435460, fV0, null);
	}

	/**
	 * Keys repeat the static slot names; IgnoreInvalidInput and y_pvid have no entry.
	 */
	public HashMap getFBSlotDescrips() {
		HashMap<String, String> fbSlotDescrip = new HashMap<String, String>();

		fbSlotDescrip.put("x", "Input for Logarithm block.");
		fbSlotDescrip.put("eOR10", "Indicates Log base Natural or Base10.");		
		fbSlotDescrip.put("tailOperation", "Operation to be applied to output Y");
		fbSlotDescrip.put("Y", "Holds the result of Log(X)");
		
		return fbSlotDescrip;

	}

}

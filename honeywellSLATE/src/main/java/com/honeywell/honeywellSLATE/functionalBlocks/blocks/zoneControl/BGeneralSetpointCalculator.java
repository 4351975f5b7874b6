/*
 * Declares the slots of a setpoint block: an effective-occupancy input ranged by
 * BEnumEffectiveOcc, a reset input, the reset scaling values Reset0Pct, Reset100Pct and
 * ResetAmount, occupied, standby and unoccupied setpoints, the output EFF_SETPT, and a hidden
 * eff_setpt_pvid integer. The slot descriptions call Reset0Pct and Reset100Pct the reset-input
 * values for 0% and 100% reset, and call ResetAmount the reset in setpoint units at 100%. When
 * started with block ID -1, it sets version 1.0 and ID 40 before the base start-up and adds no
 * dynamic slots. Each constructor also builds a four-entry occupancy enum range held in plain
 * fields.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumEffectiveOcc;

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

public class BGeneralSetpointCalculator extends BHoneywellComponent {

	//define the effective occupancy enumeration range
	String[] EnumTag;
	/**
	 * Ordinals paired by position with EnumTag; initEnumRange fills both in each constructor.
	 */
	int[] EnumOrdinalValue;
	/**
	 * These are plain Java fields, not slots, so the range is rebuilt for each instance and is not
	 * stored with the component.
	 */
	BEnumRange objEnumRange;

	/**
	 * Input with ID 1, PropType 0 and min NA; its range facet comes from BEnumEffectiveOcc rather
	 * than objEnumRange, and it starts at 0.0 with null status.
	 */
	public static final Property effOccuCurrentState = newProperty(268435464,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make("ID", BInteger.make(1), "PropType",
							BInteger.make(0), "min", BString.make("NA")),
					BFacets.make("range", BEnumRange
							.make(BEnumEffectiveOcc.TYPE), "precision",
							BInteger.make(6))));

	public BStatusNumeric getEffOccuCurrentState()
	{
		return (BStatusNumeric) get(effOccuCurrentState);
	}

	public void setEffOccuCurrentState(BStatusNumeric v)
	{
		set(effOccuCurrentState, v, null);
	}

	/**
	 * Input with ID 2 and PropType 1, bounded to the int range with 6 decimals; it has null status
	 * until set.
	 */
	public static final Property ResetInput = newProperty(
			268435464,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets
			.make(
					BFacets.make("ID", BInteger.make(2), "PropType",
							BInteger.make(1), "min",
							BDouble.make(-2147483648.0)),
							BFacets.make("max", BDouble.make(2147483647.0),
									"precision", BInteger.make(6))));

	public BStatusNumeric getResetInput()
	{
		return (BStatusNumeric) get(ResetInput);
	}

	public void setResetInput(BStatusNumeric v)
	{
		set(ResetInput, v, null);
	}

	/**
	 * Parameter with ID 3 and PropType 2; unlike the inputs, it starts at 0.0 with ok status, so
	 * it reads as a valid zero before anything is set.
	 */
	public static final Property Reset0Pct = newProperty(
			805306376,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(3), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getReset0Pct()
	{
		return (BStatusNumeric) get(Reset0Pct);
	}

	public void setReset0Pct(BStatusNumeric v)
	{
		set(Reset0Pct, v, null);
	}

	/**
	 * ID 4, with the same flags and facets as Reset0Pct. Going by the descriptions, with Reset0Pct
	 * at 0 and Reset100Pct at 10, a reset input of 10 is 100% reset and 5 is 50%.
	 */
	public static final Property Reset100Pct = newProperty(
			805306376,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(4), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getReset100Pct()
	{
		return (BStatusNumeric) get(Reset100Pct);
	}

	public void setReset100Pct(BStatusNumeric v)
	{
		set(Reset100Pct, v, null);
	}

	/**
	 * ID 5 and PropType 2 with ok status at 0.0; it uses a different flags value from the two
	 * reset bounds, and the three setpoints below share that value.
	 */
	public static final Property ResetAmount = newProperty(
			536870921,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(5), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getResetAmount()
	{
		return (BStatusNumeric) get(ResetAmount);
	}

	public void setResetAmount(BStatusNumeric v)
	{
		set(ResetAmount, v, null);
	}

	/**
	 * ID 6; StandbySetpoint (ID 7) and UnoccupiedSetpoint (ID 8) follow with the same flags,
	 * default and facets.
	 */
	public static final Property OccupiedSetpoint = newProperty(
			536870921,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(6), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getOccupiedSetpoint()
	{
		return (BStatusNumeric) get(OccupiedSetpoint);
	}

	public void setOccupiedSetpoint(BStatusNumeric v)
	{
		set(OccupiedSetpoint, v, null);
	}

	public static final Property StandbySetpoint = newProperty(
			536870921,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(7), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getStandbySetpoint()
	{
		return (BStatusNumeric) get(StandbySetpoint);
	}

	public void setStandbySetpoint(BStatusNumeric v)
	{
		set(StandbySetpoint, v, null);
	}

	public static final Property UnoccupiedSetpoint = newProperty(
			536870921,
			new BStatusNumeric(0.0, BStatus.ok),
			BFacets.make(
					BFacets.make("ID", BInteger.make(8), "PropType",
							BInteger.make(2), "min",
							BDouble.make(-2147483648.0)),
					BFacets.make("max", BDouble.make(2147483647.0), "precision",
							BInteger.make(6))));

	public BStatusNumeric getUnoccupiedSetpoint()
	{
		return (BStatusNumeric) get(UnoccupiedSetpoint);
	}

	public void setUnoccupiedSetpoint(BStatusNumeric v)
	{
		set(UnoccupiedSetpoint, v, null);
	}

	/**
	 * Output with ID 9, PropType 4, min NV, 6 decimals and no max; it starts at 0.0 with null
	 * status.
	 */
	public static final Property EFF_SETPT = newProperty(
			9,
			new BStatusNumeric(0.0, BStatus.nullStatus),
			BFacets.make(
					BFacets.make("ID", BInteger.make(9), "PropType",
							BInteger.make(4), "min", BString.make("NV")),
							BFacets.make("precision", BInteger.make(6))));

	public BStatusNumeric getEFF_SETPT()
	{
		return (BStatusNumeric) get(EFF_SETPT);
	}

	public void setEFF_SETPT(BStatusNumeric v)
	{
		set(EFF_SETPT, v, null);
	}

	/**
	 * Hidden int with PropType 8 and no ID facet, defaulting to BInteger.MAX (2147483647).
	 */
	public static final Property eff_setpt_pvid = newProperty(
			Flags.HIDDEN, BInteger.MAX,
			BFacets.make("PropType", BInteger.make(8)));

	public int getEff_setpt_pvid()
	{
		return getInt(eff_setpt_pvid);
	}

	public void setEff_setpt_pvid(int v)
	{
		setInt(eff_setpt_pvid, v, null);
	}

	@Override
	public Type getType()
	{
		return TYPE;
	}

	public void started()
	{
		// properties are only created while the block has no ID yet
		if (-1 == this.getNBlockID())
		{
			// Sets the ID to 40, so a later start that reads it back no longer sees -1 and skips
			// this call.
			generateGeneralSetpointCalculatorProperties();
		}

		// Runs after the ID check, so the base start-up sees version 1.0 and ID 40 already set.
		super.started();
	}

	/**
	 * Sets version and ID with no check of the current block ID, unlike started.
	 */
	@Override
	public void createProperties()
	{
		generateGeneralSetpointCalculatorProperties();
	}

	@Override
	public BIcon getIcon()
	{
		return BIcon.make(new StringBuffer().append("module://").append(
				TYPE.getModule().getModuleName()).append(
						"/icons/general_setpoint_calculator.png").toString());
	}

	/**
	 * Only records the version and block ID, so calling it again writes the same two values and
	 * leaves the same state.
	 */
	public void generateGeneralSetpointCalculatorProperties()
	{
		int nBlockID = 40;
		final float fThisVersion = 1.0F;

		setFBlockVersion(fThisVersion);
		setNBlockID(nBlockID);
	}

	/**
	 * Builds a new map on each call, keyed by slot name; eff_setpt_pvid has no entry.
	 */
	@Override
	public HashMap getFBSlotDescrips()
	{
		HashMap descrips = new HashMap();
		descrips.put("effOccuCurrentState", "Effective Occupancy current state");
		descrips.put("ResetInput", "Reset Input");
		descrips.put("Reset0Pct", "The Reset input Value for Reset = 0% ");
		descrips.put("Reset100Pct",
				"The Reset input Value for Reset = 100%");
		descrips.put("ResetAmount",
				"Reset value (in setPt units) corresponding to Reset of 100%");
		descrips.put("OccupiedSetpoint", "Occupied Setpoint");
		descrips.put("StandbySetpoint", "Standby setpoint");
		descrips.put("UnoccupiedSetpoint", "Unoccupied Setpoint");
		descrips.put("EFF_SETPT", "Output for GeneralSetpointCalculator block");
		return descrips;
	}

	/**
	 * Loaded once through Sys.loadType; getType returns this same Type for every instance.
	 */
	public static final Type TYPE = Sys.loadType(BGeneralSetpointCalculator.class);

	public static final String DEFAULT_VALUE = "0.0";

	/*-
	 * initEnumRange
	 * 
	 * Description:  builds the effective occupancy enumeration range
	 ---------------------------------------------------------------------------- */
	private final void initEnumRange()
	{
		//define the core enumeration values
		EnumTag = new String[] { "Occupied", "UnOccupied", "ByPass", "StandBy" };
		// Index i holds the ordinal for EnumTag[i]: Occupied 0, UnOccupied 1, ByPass 2, StandBy 3.
		EnumOrdinalValue = new int[] { 0, 1, 2, 3 };
		// BEnumRange.make pairs the two arrays by index, so they must keep the same length and
		// order.
		objEnumRange = BEnumRange.make(EnumOrdinalValue, EnumTag);
	}

	/**
	 * Builds the enum range only; it adds no child component.
	 */
	public BGeneralSetpointCalculator() {
		initEnumRange();
	}

	/**
	 * Same enum setup as the no-argument constructor; with createFreshComp true it also adds an
	 * empty freshComp child unless one already exists.
	 */
	public BGeneralSetpointCalculator(boolean createFreshComp) {
		initEnumRange();

		// only add the fresh component if there is none yet
		if ((createFreshComp == true) && (get("freshComp") == null)) {
			add("freshComp", new BComponent());
		}
	}

}

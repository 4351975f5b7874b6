/*
 * Defines a temperature setpoint calculator block as a component with seven status-numeric inputs
 * (occupancy states, schedule timing, wall setpoint, ramp rates, manual override) and two
 * effective setpoint outputs. Each slot carries facets that combine an ID, a PropType and either
 * an enum range or numeric limits. Both constructors build three local enum ranges. When started
 * with a block ID of -1, the block stamps itself with ID 41 and version 1.0. A change to the
 * "ObjectFacets" slot is pushed to each network interface manager of the parent application, and
 * getFBSlotDescrips supplies a readable description for every input and output.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumEffectiveOcc;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumScheduledState;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BManualOverrideEnum;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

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
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BTemperatureSetpointCalculator extends BHoneywellComponent {

	/**
	 * Input ID 1. The facets merge two BFacets groups: identity data (ID, PropType 0, min "NA")
	 * and display data (a range built from BEnumEffectiveOcc, precision 6). All seven inputs share
	 * the same flag value, which differs from the flags on the two outputs.
	 */
	public static final Property EffOccuCurrentState = newProperty(
			268435464,
			new BStatusNumeric(0, BStatus.nullStatus),
			BFacets
					.make(
							BFacets
									.make("ID",
											BInteger.make(1),
											"PropType",
											BInteger.make(0),
											"min", BString.make("NA")),
							BFacets.make("range",
									BEnumRange.make(BEnumEffectiveOcc.TYPE),
									"precision", BInteger.make(6))));

	public BStatusNumeric getEffOccuCurrentState() {
		return (BStatusNumeric) get(EffOccuCurrentState);
	}

	public void setEffOccuCurrentState(BStatusNumeric v) {
		set(EffOccuCurrentState, v, null);
	}

/**
 * Input ID 2, with the same layout as ID 1, but its enum range comes from BEnumScheduledState.
 */
public static  final Property  ScheduleNextState = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(0),"min",BString.make("NA")),BFacets.make("range",BEnumRange.make(BEnumScheduledState.TYPE),"precision",BInteger.make(6)))  );

	public BStatusNumeric getScheduleNextState() {
		return (BStatusNumeric) get(ScheduleNextState);
	}

	public void setScheduleNextState(BStatusNumeric v) {
		set(ScheduleNextState, v, null);
	}

/**
 * Input ID 3, limited to 0..11520 in a minutes unit, so the largest value is 11520 / 1440 = 8
 * days.
 */
public static  final Property  ScheduleTUNCOS = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(0),"min",BDouble.make(0.0)),BFacets.make("max",BDouble.make(11520.0),"unit",BUnit.make("min",BDimension.DEFAULT),"precision",BInteger.make(6)))  );

	public BStatusNumeric getScheduleTUNCOS() {
		return (BStatusNumeric) get(ScheduleTUNCOS);
	}

	public void setScheduleTUNCOS(BStatusNumeric v) {
		set(ScheduleTUNCOS, v, null);
	}

/**
 * Input ID 4, with limits equal to the signed 32-bit integer range, -2147483648 to 2147483647.
 */
public static  final Property  Setpoint = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(0),"min",BDouble.make(-2.147483648E09)),BFacets.make("max",BDouble.make(2.147483647E09),"precision",BInteger.make(6)))  );

	public BStatusNumeric getSetpoint() {
		return (BStatusNumeric) get(Setpoint);
	}

	public void setSetpoint(BStatusNumeric v) {
		set(Setpoint, v, null);
	}

/**
 * Input ID 5, marked PropType 1. Its max, 4294967295, is the unsigned 32-bit limit and is parsed
 * from a string. CoolRampRate below repeats this with ID 6.
 */
public static  final Property  HeatRampRate = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(1),"min",BDouble.make(0.0)),BFacets.make("max",BDouble.make("4294967295.0"),"precision",BInteger.make(6)))  );

	public BStatusNumeric getHeatRampRate() {
		return (BStatusNumeric) get(HeatRampRate);
	}

	public void setHeatRampRate(BStatusNumeric v) {
		set(HeatRampRate, v, null);
	}

public static  final Property  CoolRampRate = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(1),"min",BDouble.make(0.0)),BFacets.make("max",BDouble.make("4294967295.0"),"precision",BInteger.make(6)))  );

	public BStatusNumeric getCoolRampRate() {
		return (BStatusNumeric) get(CoolRampRate);
	}

	public void setCoolRampRate(BStatusNumeric v) {
		set(CoolRampRate, v, null);
	}

/**
 * Input ID 7, whose range comes from BManualOverrideEnum.
 */
public static  final Property  ManualOverrideState = newProperty( 268435464,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(0),"min",BString.make("NA")),BFacets.make("range",BEnumRange.make(BManualOverrideEnum.TYPE),"precision",BInteger.make(6)))  );

	public BStatusNumeric getManualOverrideState() {
		return (BStatusNumeric) get(ManualOverrideState);
	}

	public void setManualOverrideState(BStatusNumeric v) {
		set(ManualOverrideState, v, null);
	}

/**
 * The outputs (IDs 8 and 9) are PropType 4 with min "NV" and no max facet. The heat and cool
 * outputs use different flag values.
 */
public static final Property EFF_HEAT_SETPT = newProperty( 9,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(8),"PropType",BInteger.make(4),"min",BString.make("NV"))  ,BFacets.make("precision",BInteger.make(6)))  );

public static final Property EFF_COOL_SETPT = newProperty( 536870921,new BStatusNumeric( 0, BStatus.nullStatus ),BFacets.make(BFacets.make("ID",BInteger.make(9),"PropType",BInteger.make(4),"min",BString.make("NV"))  ,BFacets.make("precision",BInteger.make(6)))  );

/**
 * Each output has a hidden int companion, PropType 8, that defaults to BInteger.MAX until it is
 * assigned.
 */
public static final Property eff_heat_setpt_pvid = newProperty( Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8))  );

public static final Property eff_cool_setpt_pvid = newProperty( Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8))  );

	/**
	 * initEnums runs whether or not refactor is set. Only a refactor construction adds the
	 * "freshComp" child, and the null check keeps it from being added twice.
	 */
	public BTemperatureSetpointCalculator(boolean refactor) {
		initEnums();
		if (!refactor)
			return;
		if (get("freshComp") == null)
			add("freshComp", new BComponent());
	}

	public BTemperatureSetpointCalculator() {
		initEnums();
	}

	public BStatusNumeric getEFF_HEAT_SETPT() {
		return (BStatusNumeric) get(EFF_HEAT_SETPT);
	}

	public void setEFF_HEAT_SETPT(BStatusNumeric v) {
		set(EFF_HEAT_SETPT, v, null);
	}

	public BStatusNumeric getEFF_COOL_SETPT() {
		return (BStatusNumeric) get(EFF_COOL_SETPT);
	}

	public void setEFF_COOL_SETPT(BStatusNumeric v) {
		set(EFF_COOL_SETPT, v, null);
	}

	public int getEff_heat_setpt_pvid() {
		return getInt(eff_heat_setpt_pvid);
	}

	public void setEff_heat_setpt_pvid(int v) {
		setInt(eff_heat_setpt_pvid, v, null);
	}

	public int getEff_cool_setpt_pvid() {
		return getInt(eff_cool_setpt_pvid);
	}

	public void setEff_cool_setpt_pvid(int v) {
		setInt(eff_cool_setpt_pvid, v, null);
	}

	public Type getType() {
		return TYPE;
	}

	public final static String DEFAULT_VALUE = "0.0";

	String[] EnumTag_ID1;
	int[] EnumOrdinalValue_ID1;
	BEnumRange objEnumRange_ID1;

	String[] EnumTag_ID2;
	int[] EnumOrdinalValue_ID2;
	BEnumRange objEnumRange_ID2;

	String[] EnumTag_ID7;
	int[] EnumOrdinalValue_ID7;
	BEnumRange objEnumRange_ID7;

	/**
	 * Each tag array must line up index by index with its ordinal array, because BEnumRange.make
	 * pairs them by position. In ID2, "StandBy" maps to 3 and "Null" to 255, so ordinal 2 is not
	 * defined. ID7 likewise defines only 0, 3 and 255.
	 */
	private final void initEnums() {

		EnumTag_ID1 = new String[] { "Occupied", "UnOccupied", "ByPass",
				"StandBy" };
		EnumOrdinalValue_ID1 = new int[] { 0, 1, 2, 3 };
		objEnumRange_ID1 = BEnumRange.make(EnumOrdinalValue_ID1, EnumTag_ID1);

		EnumTag_ID2 = new String[] { "Occupied", "UnOccupied", "StandBy", "Null" };
		EnumOrdinalValue_ID2 = new int[] { 0, 1, 3, 255 };
		objEnumRange_ID2 = BEnumRange.make(EnumOrdinalValue_ID2, EnumTag_ID2);

		EnumTag_ID7 = new String[] { "Occupied", "StandBy", "Null" };
		EnumOrdinalValue_ID7 = new int[] { 0, 3, 255 };
		objEnumRange_ID7 = BEnumRange.make(EnumOrdinalValue_ID7, EnumTag_ID7);

	}

	/**
	 * A block ID of -1 marks a block that has not yet been identified. The ID and version are set
	 * before super.started, so the superclass already sees ID 41.
	 */
	public void started() {

		if (-1 == getNBlockID()) // new case
		{
			generateTemperatureSetPointCalculatorProperties();
		}
		super.started();
	}

	/**
	 * This method is used to create the properties of Template Object.
	 * 
	 * @return void
	 */
	public void createProperties() // For new object
	{
		// Reuses the same setup as started, but sets the ID and version unconditionally.
		generateTemperatureSetPointCalculatorProperties();
	}

	/**
	 * This method is used to provide the Icon to the Template Object.
	 * 
	 * @return Bicon file.
	 */

	public BIcon getIcon() {
		return BIcon.make(new StringBuffer("module://").append(
				TYPE.getModule().getModuleName()).append(
				"/icons/temperature_setpoint_calculator.png").toString());
	}
	
	/**
	 * This method is used to store the properties of Template Object in Standard structure.
	 * 
	 * @return void
	 */
	public void generateTemperatureSetPointCalculatorProperties() {
		// These two values identify the block kind and version. Every fresh instance gets exactly
		// 41 and 1.0.
		setFBlockVersion((float) 1.0);
		setNBlockID(41);
	}

	/**
	 * Calls super first, so the base handling always runs, even when the method returns early.
	 */
	public void changed(Property p, Context cx) {
		super.changed(p,cx);
		try{
			final String PropName = p.getName();
			// A component that is not yet mounted has no component space, so no managers are
			// notified.
			if ( getComponentSpace() == null )
				return;
			if(PropName.equals("ObjectFacets")){
				// Push the new setpoint facets to every network interface manager of the parent application
				BIApplication objAppln = (BIApplication) getParent();
				BINIManager[] NIMngrs = objAppln.getApplicationManager().getNIManagers(objAppln);
				for(int i=0;i<NIMngrs.length;i++)
				{
					NIMngrs[i].updateNwSetPtFacets(objAppln, (BTSPCalcFacetsConfigContainer)get(p));
				}
			}
		}
		catch(Exception e){
			// Exceptions are only logged at trace level and never rethrown, so a failed update
			// stays silent to callers of changed.
			String msgArg = "while updating the nw object on changing of value from TSP: ";
			BUtilityClass.LOG.trace("Exception occured "+msgArg,e);
		}

	
	}

	/**
	 * Builds a new raw HashMap on every call. Its keys must match the property names above
	 * exactly, so renaming a property also means changing its key here.
	 */
	public HashMap getFBSlotDescrips() {
		HashMap refInpOupValue = new HashMap();

		refInpOupValue.put("EffOccuCurrentState",
				"Effective occupancy current state input");
		refInpOupValue.put("ScheduleNextState",
				"Scheduled Next State input");
		refInpOupValue.put("ScheduleTUNCOS",
				"Scheduled Time Until Next Change Of State input");
		refInpOupValue.put("Setpoint",
				"Wall Module Set point input");
		refInpOupValue.put("HeatRampRate",
				"Active Heating Ramp Rate input");
		refInpOupValue.put("CoolRampRate",
				"Active Cooling Ramp Rate input");
		refInpOupValue.put("ManualOverrideState",
				"Manual Override input");

		refInpOupValue.put("EFF_HEAT_SETPT",
				"Effective Heat Setpoint Output for given Inputs");
		refInpOupValue.put("EFF_COOL_SETPT",
				"Effective Cool Setpoint Output for given Inputs");
		return refInpOupValue;
	}

	// Global Variable
	public static final Type TYPE = Sys.loadType(BTemperatureSetpointCalculator.class);

}

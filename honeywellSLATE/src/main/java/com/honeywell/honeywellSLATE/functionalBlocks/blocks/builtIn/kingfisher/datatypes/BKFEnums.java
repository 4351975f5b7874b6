/*
 * Twenty byte-wide settings held as one Niagara BVector: six fan entries, five occupancy entries,
 * five system-mode entries and four system-status entries. Each is a u8 property with flags 0 and
 * default 255, built with the same CustomeFacetsUtil.makeFacets call. Each pair of accessors moves
 * its value as a float through getFloat and setFloat with a null context. Frozen properties keep
 * the order in which they are declared.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Every property starts at 255, so an instance that is never written reports 255.0 for all twenty
 * entries.
 */
public class BKFEnums extends BVector {
	/*
	 * BKFEnums class definition
	 */
	public static final Property fanAuto = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	/**
	 * A stored byte comes back widened to float, so 12 reads as 12.0f; cast it before any integer
	 * use.
	 */
	public float getFanAuto() {
		return getFloat(fanAuto);
	}

	/**
	 * Nothing here limits v to 0..255; a negative or fractional value goes to setFloat as given.
	 */
	public void setFanAuto(float v) {
		setFloat(fanAuto, v, null);
	}

	/**
	 * The slot name comes from the static field name, so renaming fanOff also renames the stored
	 * slot.
	 */
	public static final Property fanOff = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getFanOff() {
		return getFloat(fanOff);
	}

	public void setFanOff(float v) {
		setFloat(fanOff, v, null);
	}

	public static final Property fanOn = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getFanOn() {
		return getFloat(fanOn);
	}

	public void setFanOn(float v) {
		setFloat(fanOn, v, null);
	}

	public static final Property fan1 = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getFan1() {
		return getFloat(fan1);
	}

	public void setFan1(float v) {
		setFloat(fan1, v, null);
	}

	public static final Property fan2 = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getFan2() {
		return getFloat(fan2);
	}

	public void setFan2(float v) {
		setFloat(fan2, v, null);
	}

	public static final Property fan3 = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getFan3() {
		return getFloat(fan3);
	}

	public void setFan3(float v) {
		setFloat(fan3, v, null);
	}
	
	/**
	 * The occupancy group starts here and runs through occNull, five entries in all.
	 */
	public static final Property occOccupied = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getOccOccupied() {
		return getFloat(occOccupied);
	}

	public void setOccOccupied(float v) {
		setFloat(occOccupied, v, null);
	}

	public static final Property occUnoccupied = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getOccUnoccupied() {
		return getFloat(occUnoccupied);
	}

	public void setOccUnoccupied(float v) {
		setFloat(occUnoccupied, v, null);
	}

	public static final Property occBypass = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getOccBypass() {
		return getFloat(occBypass);
	}

	public void setOccBypass(float v) {
		setFloat(occBypass, v, null);
	}

	public static final Property occStandby = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getOccStandby() {
		return getFloat(occStandby);
	}

	public void setOccStandby(float v) {
		setFloat(occStandby, v, null);
	}
	
	/**
	 * occNull closes the occupancy group and, like the rest, starts at 255 rather than 0.
	 */
	public static final Property occNull = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getOccNull() {
		return getFloat(occNull);
	}

	public void setOccNull(float v) {
		setFloat(occNull, v, null);
	}
	
	/**
	 * System-mode entries run from sysModeOff through sysModeEmrHeat, five in all.
	 */
	public static final Property sysModeOff = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysModeOff() {
		return getFloat(sysModeOff);
	}

	public void setSysModeOff(float v) {
		setFloat(sysModeOff, v, null);
	}
	
	public static final Property sysModeAuto = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysModeAuto() {
		return getFloat(sysModeAuto);
	}

	public void setSysModeAuto(float v) {
		setFloat(sysModeAuto, v, null);
	}
	
	public static final Property sysModeCool = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysModeCool() {
		return getFloat(sysModeCool);
	}

	public void setSysModeCool(float v) {
		setFloat(sysModeCool, v, null);
	}
	
	public static final Property sysModeHeat = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysModeHeat() {
		return getFloat(sysModeHeat);
	}

	public void setSysModeHeat(float v) {
		setFloat(sysModeHeat, v, null);
	}
	
	public static final Property sysModeEmrHeat = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysModeEmrHeat() {
		return getFloat(sysModeEmrHeat);
	}

	public void setSysModeEmrHeat(float v) {
		setFloat(sysModeEmrHeat, v, null);
	}
	
	
	/**
	 * System-status entries run from sysStatusOff through sysStatusReheat, four in all.
	 */
	public static final Property sysStatusOff = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysStatusOff() {
		return getFloat(sysStatusOff);
	}

	public void setSysStatusOff(float v) {
		setFloat(sysStatusOff, v, null);
	}
	
	public static final Property sysStatusCool = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysStatusCool() {
		return getFloat(sysStatusCool);
	}

	public void setSysStatusCool(float v) {
		setFloat(sysStatusCool, v, null);
	}
	
	public static final Property sysStatusHeat = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysStatusHeat() {
		return getFloat(sysStatusHeat);
	}

	public void setSysStatusHeat(float v) {
		setFloat(sysStatusHeat, v, null);
	}

	/**
	 * This is the last declared property. A new one added after it leaves the positions of the
	 * twenty existing entries unchanged, while one inserted earlier moves every later entry.
	 */
	public static final Property sysStatusReheat = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getSysStatusReheat() {
		return getFloat(sysStatusReheat);
	}

	public void setSysStatusReheat(float v) {
		setFloat(sysStatusReheat, v, null);
	}
	/*
	 * BKFEnums class definition end
	 */

	public Type getType() { return TYPE; }
	/**
	 * Sys.loadType registers the class with the type system, and getType returns this constant so
	 * every instance reports the same Type.
	 */
	public static final Type TYPE = Sys.loadType(BKFEnums.class);

}

package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class contains the the structure oc configuration object details and
 * their access methods for Temperature Setpoint
 * 
 *
 */
public class BTempSetPtCalcFacetsConfig extends BStruct {

	// Property Creation
	public static final Property propUnit = newProperty(Flags.READONLY,
			new String(""), null);

	/**
	 * This method returns the value of Property(Unit Facet of Temperature
	 * Setpoint)
	 * 
	 * @return String
	 */
	public String getPropUnit() {
		// Defaults to the empty string given in the property definition.
		return getString(propUnit);
	}

	/**
	 * Sets the value of the "Unit" property.
	 */
	public void setPropUnit(String v) {
		setString(propUnit, v, null);
	}

	// Property Creation
	public static final Property propValue = newProperty(Flags.READONLY,
			new String(""), null);

	/**
	 * This method returns the value of Property(Value Facet of Temperature
	 * Setpoint)
	 * 
	 * @return String
	 */
	public String getPropValue() {
		return getString(propValue);
	}

	/**
	 * Sets the value of the "Value" property.
	 */
	public void setPropValue(String v) {
		setString(propValue, v, null);
	}

	// Override Method to return Type
	public Type getType() {
		return TYPE;
	}

	// Constructors
	public BTempSetPtCalcFacetsConfig() {
	}

	// Global Variable
	public static final Type TYPE = Sys.loadType(BTempSetPtCalcFacetsConfig.class);
}

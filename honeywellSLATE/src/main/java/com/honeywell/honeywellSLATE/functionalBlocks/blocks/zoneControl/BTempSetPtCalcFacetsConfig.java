package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import javax.baja.sys.BStruct;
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
	public static final Property propUnit = newProperty(1,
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
	public static final Property propValue = newProperty(1,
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

	// Static Class Loader
	static Class loadClass(String className, boolean keepArrayType) {
		try {
			Class cls = Class.forName(className);
			// When keepArrayType is false, the element type of the named array class is returned.
			return keepArrayType ? cls : cls.getComponentType();
		} catch (ClassNotFoundException e) {
			String message = e.getMessage();
			throw new NoClassDefFoundError(message);
		}
	}

	// Global Variable
	public static final Type TYPE;
	static Class typeClass;

	// Static Initializer
	static {
		Class cls;
		if ((cls = typeClass) == null) {
			// Loading through the array descriptor and taking its component yields this struct's
			// own class.
			typeClass = cls = loadClass(
					"[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTempSetPtCalcFacetsConfig;",
					false);
		}
		// TYPE has to be set here, after the class is resolved, because getType and the
		// framework's type registry depend on it.
		TYPE = Sys.loadType(cls);
	}
}

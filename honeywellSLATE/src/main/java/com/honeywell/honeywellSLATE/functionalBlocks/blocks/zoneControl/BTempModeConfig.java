package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class implemented for setting and getting the configuration for XL10 temperature mode
 * 
 * 
 */
public class BTempModeConfig extends BObject implements IFunctionBlockConfig {

	public static final Type TYPE;

	// Constructor
	public BTempModeConfig() {
	}
	// Overriden Method to return type of class
	public Type getType() {
		return TYPE;
	}

	/**
	 * This Function returns a short value of the property(getConfig1) of current object
	 * @param HComp
	 * @return short value
	 */
	public short getConfig1(BHoneywellComponent HComp) {
		short val = 0;
		try {
			// The "controlType" slot must hold a BStatusNumeric; its double value is truncated to
			// a short, so 2.9 becomes 2.
			val = (short) ((BStatusNumeric) HComp.get("controlType")).getValue();
		} catch (Exception e) {
			// Any failure, such as a missing slot or a slot of another type, is printed and the
			// method falls back to returning 0.
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * This Function returns a short value of the property(getConfig2) of current object
	 * @param HComp
	 * @return short value
	 */
	public short getConfig2(BHoneywellComponent HComp) {
		// This block has only one configuration value, so config 2 always reads as 0.
		return (short) 0;
	}

	/**
	 * This Function sets a byte value to the property(getConfig1) of current object
	 * @param HComp
	 */

	public void setConfig1(BHoneywellComponent HComp, byte val) {
		try {
			((BStatusNumeric) HComp.get("controlType")).setValue(val);
		} catch (Exception e) {
			// Failures are printed and swallowed, so the caller never learns that the value was
			// not stored.
			e.printStackTrace();
		}
	}

	/**
	 * This Function sets a byte value to the property(getConfig2) of current object
	 * @param HComp
	 */
	public void setConfig2(BHoneywellComponent HComp, byte val) {
	}

	// Custom Methods
	public short getConfig3(BHoneywellComponent HComp) {
		return 0;
	}

	public void setConfig3(BHoneywellComponent HComp, byte val) {
	}

	// Static Initializer
	static { TYPE = Sys.loadType(BTempModeConfig.class); }
}

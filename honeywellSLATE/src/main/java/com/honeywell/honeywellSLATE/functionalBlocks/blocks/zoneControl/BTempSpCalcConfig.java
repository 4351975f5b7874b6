package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class implemented for setting and getting the configuration for temperature setpoint
 * 
 * 
 */
public class BTempSpCalcConfig extends BObject implements IFunctionBlockConfig {

	// Global Variable
	public static final Type TYPE = Sys.loadType(BTempSpCalcConfig.class);

	public Type getType() {
		return TYPE;
	}

	/**
	 * This Function returns a short value of the property(getConfig1)of current object
	 * @param HComp 
	 * @return short value
	 */
	public short getConfig1(BHoneywellComponent HComp) {
		// This block stores no configuration of its own; every getter returns 0 and every setter
		// ignores its value.
		return 0;
	}

	/**
	 * This Function returns a short value of the property(getConfig2)of current object
	 * @param HComp 
	 * @return short value
	 */
	public short getConfig2(BHoneywellComponent HComp) {
		return 0;
	}
	/**
	 * This Function sets a byte value to the property(getConfig1) of current object
	 * @param HComp
	 */
	public void setConfig1(BHoneywellComponent HComp, byte val) {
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

}

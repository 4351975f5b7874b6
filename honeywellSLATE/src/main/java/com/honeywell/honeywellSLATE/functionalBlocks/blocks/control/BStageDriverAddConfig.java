/*
 * Reads and writes the one configuration value of a stage driver add block, the firstStgNum slot,
 * as config 1. Configs 2 and 3 always read as 0, and their setters do nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * FB config interface for XL10 - Stage Driver Add
 * 
 */

public class BStageDriverAddConfig extends BObject implements
		IFunctionBlockConfig {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BStageDriverAddConfig.class);

	/**
	 * The slot's double is cast to short, which drops any fraction. If the slot is missing or is
	 * not a BStatusNumeric, the exception is printed and 0 is returned.
	 */
	public short getConfig1(BHoneywellComponent controlModuleComponent) {
		try {
			short nConfig1 = (short) ((BStatusNumeric) controlModuleComponent
					.get("firstStgNum")).getValue();
			return nConfig1;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return 0;
	}

	public short getConfig2(BHoneywellComponent controlModuleComponent) {
		return 0;
	}

	public short getConfig3(BHoneywellComponent controlModuleComponent) {
		return 0;
	}

	public void setConfig1(BHoneywellComponent controlModuleComponent,
			byte numVale) {
		BDouble value;
		try {
			// The byte passes through its decimal text into a BDouble, so 3 is stored as 3.0 and a
			// negative byte stays negative.
			value = BDouble.make(Byte.toString(numVale));
			((BStatusNumeric) controlModuleComponent.get("firstStgNum"))
					.setValue(value.getDouble());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfig2(BHoneywellComponent controlModuleComponent,
			byte numVale) {
	}

	public void setConfig3(BHoneywellComponent controlModuleComponent,
			byte numVale) {
	}

}

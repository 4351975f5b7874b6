/*
 * Maps the configuration numbers of a stage driver block onto its slots: config 1 is leadLag and
 * config 2 is maxStgs. Config 3 is fixed at 0, and its setter does nothing.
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
 * FB config interface for XL10 - Stage Driver
 * 
 */

public class BStageDriverConfig extends BObject 
		implements IFunctionBlockConfig {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BStageDriverConfig.class);

	/**
	 * Each getter truncates the slot's double to a short. If the slot is missing or of another
	 * type, it prints the exception and returns 0.
	 */
	public short getConfig1(BHoneywellComponent controlModuleComponent) {
		try {
			short nConfig1 = (short) ((BStatusNumeric) controlModuleComponent
					.get("leadLag")).getValue();
			return nConfig1;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return 0;
	}

	public short getConfig2(BHoneywellComponent controlModuleComponent) {
		try {
			return (short)( (BStatusNumeric)controlModuleComponent.get("maxStgs")).getValue();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return 0;
	}

	public short getConfig3(BHoneywellComponent controlModuleComponent) {
		return 0;
	}

	public void setConfig1(BHoneywellComponent controlModuleComponent,
			byte numVale) {
		BDouble value;
		try {
			// The byte is turned into decimal text and parsed as a BDouble, so an input of 2
			// stores 2.0 in leadLag.
			value = BDouble.make(Byte.toString(numVale));
			((BStatusNumeric) controlModuleComponent.get("leadLag"))
					.setValue(value.getDouble());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfig2(BHoneywellComponent controlModuleComponent,
			byte numVale) {
		BDouble value;
		// Uses the same conversion as setConfig1 but writes into maxStgs instead.
		try {
			value = BDouble.make(Byte.toString(numVale));
			((BStatusNumeric) controlModuleComponent.get("maxStgs"))
					.setValue(value.getDouble());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setConfig3(BHoneywellComponent controlModuleComponent,
			byte numVale) {
	}

}

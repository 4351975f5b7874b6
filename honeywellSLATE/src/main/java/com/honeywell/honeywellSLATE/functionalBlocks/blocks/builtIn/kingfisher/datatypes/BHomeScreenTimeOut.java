/*
 * One row of a timeout table, held as a Niagara BVector with a single u16 property, timeOutValue,
 * declared with flags 0 and default 0xffff (65535). BHomeScreenTimeOutTableStore creates one
 * instance per row.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHomeScreenTimeOut Vector
 * 
 */
public class BHomeScreenTimeOut extends BVector {
	/*
	 * BHomeScreenTimeOut class definition
	 */
	public static final Property timeOutValue = newProperty(0, 0xffff, CustomeFacetsUtil.
							makeFacets(BCustomeElementType.u16, null));

	/**
	 * The two-byte value is exposed as a float, so a stored 300 reads back as 300.0f.
	 */
	public float getTimeOutValue() {
		return getFloat(timeOutValue);
	}

	public void setTimeOutValue(float v) {
		setFloat(timeOutValue, v, null);
	}
	
	/*
	 * BHomeScreenTimeOut class definition end
	 */
	
	//
	// Type
	//

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHomeScreenTimeOut.class);
}

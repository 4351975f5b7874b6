/*
 * One row of a byte table, held as a Niagara BVector: leftIndex, rightIndex and middleIndex are
 * each a u8 property declared with flags 0 and default 255, and each is read and written as a
 * float through getFloat and setFloat. BHSOptionsStore creates one instance per row.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHSOptions Vector
 *
 */
public class BHSOptions extends BVector {
	/*
	 * BHSOptions class definition
	 */
	public static final Property leftIndex = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	/**
	 * Returns the stored byte widened to float, so 255 comes back as 255.0f; callers that need an
	 * int must cast.
	 */
	public float getLeftIndex() {
		return getFloat(leftIndex);
	}

	/**
	 * Nothing here limits v to 0..255; any value goes to setFloat as given.
	 */
	public void setLeftIndex(float v) {
		setFloat(leftIndex, v, null);
	}

	public static final Property rightIndex = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getRightIndex() {
		return getFloat(rightIndex);
	}

	public void setRightIndex(float v) {
		setFloat(rightIndex, v, null);
	}

	public static final Property middleIndex = newProperty(0, (short)255, CustomeFacetsUtil.
			makeFacets(BCustomeElementType.u8, null));

	public float getMiddleIndex() {
		return getFloat(middleIndex);
	}

	public void setMiddleIndex(float v) {
		setFloat(middleIndex, v, null);
	}
	/*
	 * BHSOptions class definition end
	 */
	
	//
	// Type
	//

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHSOptions.class);
	
}

/*
 * Defines a vector type with one length property, declared as an unsigned 8-bit field, and a
 * DATA_PROP_NAME constant set to value.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBOACConstantsAndStrings extends BVector {

	  /**
	   * The facet declares the length as an unsigned byte, 0 to 255, while the value itself is
	   * held and returned as a float.
	   */
	  public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	  public float getLength() { return getFloat(length); }

	  public void setLength(float v) { setFloat(length, v, null); }
	
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BBOACConstantsAndStrings.class);
	public static final String DATA_PROP_NAME = "value";
}

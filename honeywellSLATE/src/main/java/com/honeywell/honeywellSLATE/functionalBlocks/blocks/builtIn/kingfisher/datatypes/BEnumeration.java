/*
 * Holds one enumeration row as three slots: the first and last enum index of a range, and the
 * index of its default label. Each slot is read and written as a float through its accessor pair.
 * BEnumerationStore adds rows of this type and counts three bytes per row, one byte per slot.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumeration extends BVector {
	/**
	 * Each slot is declared with flags 0 and a default of 255, with facets that tag it as
	 * BCustomeElementType.u8.
	 */
	public static final Property startEnumIndex =
	newProperty(0, (char)255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public float getStartEnumIndex() {
		return getFloat(startEnumIndex);
	}

	public void setStartEnumIndex(float v) {
		setFloat(startEnumIndex, v, null);
	}


	/**
	 * Property : endEnumIndex
	 */
	public static final Property endEnumIndex =
	newProperty(0, (char)255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public float getEndEnumIndex() {
		return getFloat(endEnumIndex);
	}

	public void setEndEnumIndex(float v) {
		setFloat(endEnumIndex, v, null);
	}

	public float getDefaultLabelIndex() {
		return getFloat(defaultLabelIndex);
	}

	public void setDefaultLabelIndex(float v) {
		setFloat(defaultLabelIndex, v, null);
	}

	/**
	 * Property : defaultLabelIndex
	 */
	public static final Property defaultLabelIndex = newProperty(0, (char)255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public static final Type TYPE = Sys.loadType(com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration.class);

	public Type getType() {
		return TYPE;
	}
}

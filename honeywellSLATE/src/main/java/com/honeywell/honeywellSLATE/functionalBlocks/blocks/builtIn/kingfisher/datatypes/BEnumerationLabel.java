/*
 * Holds one label row: a one-byte value and a short label name. BEnumerationLabelStore adds rows
 * of this type and counts them as five bytes each.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumerationLabel extends BVector
{
	public float getValue() {
		return getFloat(value);
	}

	public void setValue(float v) {
		setFloat(value, v, null);
	}
	
	/**
	 * Declared with flags 0, a default of 255 and facets tagging it as u8.
	 */
	public static final Property value = 
	        newProperty(0,
	                     (char)255,
	                     CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,
	                                                 null));

	public String getLabelName() {
		return getString(labelName);
	}

	public void setLabelName(String v) {
		setString(labelName, v, null);
	}
	
	/**
	 * Defaults to an empty string. The extra argument 4 given to makeFacets matches the 4 label
	 * bytes that BEnumerationLabelStore counts per row.
	 */
	public static final Property labelName = 
	        newProperty(0,
	                    "",
	                    CustomeFacetsUtil.makeFacets(BCustomeElementType.st,
	                                                 4,
	                                                 null));
	public static final Type TYPE = Sys.loadType(BEnumerationLabel.class);

	public Type getType()
	{
		return TYPE;
	}
}

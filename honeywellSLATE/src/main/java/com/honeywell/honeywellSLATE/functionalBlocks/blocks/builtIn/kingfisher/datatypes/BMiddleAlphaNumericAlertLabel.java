/*
 * Holds one alert label string per row, the element type that BMiddleAlphaNumericAlertLabelStore
 * adds as row0, row1 and onward.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMiddleAlphaNumericAlertLabel
	extends BVector
{
	/**
	 * Starts empty; the st facet with size 4 matches the store, which counts four one-byte
	 * characters per row.
	 */
	public static final Property alertLabel = newProperty(0, "", CustomeFacetsUtil.makeFacets(BCustomeElementType.st, 4, null));

	public String getAlertLabel()
	{
		return this.getString(alertLabel);
	}

	public void setAlertLabel(String v)
	{
		setString(alertLabel, v, null);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return type for BMiddleAlphaNumericAlertLabel
	 */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMiddleAlphaNumericAlertLabel.class);

}

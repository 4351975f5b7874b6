/*
 * Holds one event schedule entry: a 16-bit PVID and a one-byte label index, both exposed as
 * floats. BEventScheduleStore holds these rows and counts them as three bytes each, two for PVID
 * plus one for the label.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEventSchedule extends BVector
{

	/**
	 * Slot : PVID
	 */
	public static final Property PVID = newProperty(0, (char)65535, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getPVID()
	{
		return getFloat(PVID);
	}

	public void setPVID(float pvid)
	{
		setFloat(PVID, pvid, null);
	}

	/**
	 * Property : labelIndex
	 */
	public static final Property labelIndex = newProperty(0, (char)255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public float getLabelIndex()
	{
		return getFloat(labelIndex);
	}

	public void setLabelIndex(float label)
	{
		setFloat(labelIndex, label, null);
	}

	public static final Type TYPE = Sys.loadType(BEventSchedule.class);

	public Type getType()
	{
		return TYPE;
	}
}

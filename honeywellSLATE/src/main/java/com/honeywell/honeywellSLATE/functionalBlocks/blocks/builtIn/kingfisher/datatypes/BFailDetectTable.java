/*
 * Holds one fail-detect entry: a single 16-bit local PVID exposed as a float.
 * BFailDetectTableStore holds these rows, counting two bytes each.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFailDetectTable extends BVector
{
	/**
	 * Slot : localPVID
	 */
	public static final Property localPVID = newProperty(0, (char)65535, 
			CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
	
	public float getLocalPVID()
	{
		return getFloat(localPVID);
	}

	public void setLocalPVID(float pvid)
	{
		setFloat(localPVID, pvid, null);
	}

	public static final Type TYPE = Sys.loadType(BFailDetectTable.class);

	public Type getType() {
		return TYPE;
	}
}

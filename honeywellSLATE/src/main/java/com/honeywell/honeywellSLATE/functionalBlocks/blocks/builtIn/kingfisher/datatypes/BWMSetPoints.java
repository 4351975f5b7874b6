/*
 * Holds one set-point entry as a single float slot, value, which defaults to 0.0 and carries the
 * f32 element facets from CustomeFacetsUtil. BWMSetPointsStore.addRows creates one of these for
 * each row, naming them row0 upward and skipping any name that already exists. Its byte handling
 * reverses each 4-byte group in the table, one group per row.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWMSetPoints extends BVector
{
	///////////////////////////////////////////////////////////////////////////////////////
	// value
	///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Slot for the <code>value</code> property.
	 */
	public static final Property value = newProperty(0, 0.0F, 
			CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null));
	
	/**
	 * Get the <code>value</code> property.
	 */
	public float getValue() {
		// Reads the Baja slot rather than a Java field, so it returns whatever setValue last
		// stored, or 0.0 if nothing has.
		return getFloat(value);
	}
	
	/**
	 * Set the <code>value</code> property.
	 */
	public void setValue(float v) {
		// Passes a null context, so the change carries no extra context information with it.
		setFloat(value, v, null);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets the type of this object.
	 */
	public Type getType() {
		// Returns the static TYPE that Sys.loadType registered for this class, the same object for
		// every instance.
		return TYPE;
	}
	
	/**
	 * Type for BWMSetPoints.
	 */
	public static final Type TYPE = Sys.loadType(BWMSetPoints.class);
	
	
}

/*
 * Describes one row of the scalar table as a Niagara vector with three float properties: scaling,
 * base type and units. Each property carries facets built from a custom element type, f32 for
 * scaling and u8 for the other two, which records the encoded width even though all three values
 * are held as floats.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BScalarEntry defines BScalarTable Entry elements
 */
public class BScalarEntry 
   extends BVector
{
////////////////////////////////////////////////////////////////
// scaling value
////////////////////////////////////////////////////////////////
   public static final Property scaling = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,null));
   public float getScaling() { return getFloat(scaling); }
   public void setScaling(float v) { setFloat(scaling, v, null); }

////////////////////////////////////////////////////////////////
// base type value
////////////////////////////////////////////////////////////////
   public static final Property basetype = newProperty(0,255f, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null));
   /**
    * Base type defaults to 255, the same number as IDT_UNDEFINED in BInternalDataType, while
    * scaling and units default to 0.
    */
   public float getBasetype() { return getFloat(basetype); }
   public void setBasetype(float v) { setFloat(basetype,v, null); }

////////////////////////////////////////////////////////////////
// base units value 
////////////////////////////////////////////////////////////////
   public static final Property units = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null));
   public float getUnits() { return getFloat(units); }
   public void setUnits(float v) { setFloat(units,v, null); }

   public static final Type TYPE = Sys.loadType(BScalarEntry.class);
   public Type getType() { return TYPE; }
   
 }

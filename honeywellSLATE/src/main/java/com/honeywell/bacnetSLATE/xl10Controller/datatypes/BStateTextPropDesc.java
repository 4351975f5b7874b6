/*
 * Describes one state-text property as a Niagara vector of three frozen values, each tagged with
 * element-type facets and read and written through float accessors.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStateTextPropDesc extends BVector 
{
   /**
    * Frozen slots keep their declaration order, so flag, unused and offsetToStateText always
    * appear in that sequence; all three start at 0 with no flags.
    */
   public static final Property flag = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
   public float getFlag() { return getFloat(flag); }
   public void setFlag(float v) { setFloat(flag, v, null); }

   public static final Property unused = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
   public float getUnused() { return getFloat(unused); }
   public void setUnused(float v) { setFloat(unused, v, null); }

   /**
    * This is the only u16 field of the three, wider than the two u8 fields before it; its setter,
    * like the others, passes null as the context.
    */
   public static final Property offsetToStateText = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
   public float getOffsetToStateText() { return getFloat(offsetToStateText); }
   public void setOffsetToStateText(float v) { setFloat(offsetToStateText, v, null); }

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BStateTextPropDesc.class);
 }

/*
 * Holds a Niagara vector with a single frozen property, the number of states, which is read and
 * written as a float.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStateTextDesc extends BVector {
   /**
    * Has flags 0 and default 0; the facets mark the value as u16, though the accessors pass it as
    * a float.
    */
   public static final Property numberOfStates = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16 , null));
   public float getNumberOfStates() { return getFloat(numberOfStates); }
   public void setNumberOfStates(float v) { setFloat(numberOfStates, v, null); }

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BStateTextDesc.class);
   }

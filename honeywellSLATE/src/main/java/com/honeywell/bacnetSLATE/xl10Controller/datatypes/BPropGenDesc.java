/*
 * Holds a flag and a datatype tagged u8 and an offset tagged u16 as frozen properties of a struct,
 * each read and written through float accessors. BPropGenDescLim nests three of these as a value,
 * a minimum and a maximum.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPropGenDesc
  extends BVector
{
  /**
   * Flags 0 with an int default of 0; the facet records only the element width.
   */
  public static final Property flag = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public static final Type TYPE;

  public float getFlag() {
    return getFloat(flag);
  }
  public void setFlag(float v) { setFloat(flag, v, null); } 

  public static final Property datatype = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getDatatype() {
    return getFloat(datatype);
  }
  public void setDatatype(float v) { setFloat(datatype, v, null); } 

  /**
   * Offset is the only field here tagged u16.
   */
  public static final Property offset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getOffset() {
    return getFloat(offset);
  }
  public void setOffset(float v) { setFloat(offset, v, null); } 

  static { 
    TYPE = Sys.loadType(BPropGenDesc.class);
  }
  public Type getType() { return TYPE; }
}

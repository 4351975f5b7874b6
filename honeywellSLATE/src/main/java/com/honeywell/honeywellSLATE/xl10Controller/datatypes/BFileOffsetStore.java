/*
 * Groups two u16-faceted numeric properties, crc and length, into a Baja vector. Both are read and
 * written as floats, and the setters pass a null context.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileOffsetStore
  extends BVector
{

/**
 * Flags 0 and default 0; the facets come from CustomeFacetsUtil.makeFacets with the u16 element
 * type and a null second argument.
 */
public static final Property crc = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getCrc() { return getFloat(crc); }
  

  public void setCrc(float v) { setFloat(crc, v, null); }
  
  public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public static final Type TYPE;
  
  public float getLength()
  {
    return getFloat(length);
  }
  
  public void setLength(float v)
  {
    setFloat(length, v, null);
  }
  
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BFileOffsetStore.class);
  }
  
}

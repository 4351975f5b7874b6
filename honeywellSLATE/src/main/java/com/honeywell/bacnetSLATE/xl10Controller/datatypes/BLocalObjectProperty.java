/*
 * Models one property entry: a frozen u16 propID and, only when the four-argument constructor is
 * used, three dynamic slots named valFlag, valType (u8) and valOffset (u16) added to the instance.
 * The one-argument constructor leaves those dynamic slots absent, so a lookup by the FLAG,
 * PROP_TYPE or OFFSET names finds nothing on such an instance.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalObjectProperty
  extends BVector
{
  public BLocalObjectProperty(final int propertyID) { setPropID(propertyID); }
  
  public BLocalObjectProperty(final int propertyID, final int valFlag, final int valType, final int valOffset) {
    setPropID(propertyID);
    // The names here are written as literals, while FLAG, PROP_TYPE and OFFSET below hold the same
    // strings. Renaming one side without the other breaks lookups. Each int is wrapped with
    // BFloat.make, and a valOffset up to 65535 converts exactly.
    add("valFlag", BFloat.make(valFlag), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    add("valType", BFloat.make(valType), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    add("valOffset", BFloat.make(valOffset), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
  }
  
  public static final Property propID = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getPropID() {
    return getFloat(propID);
  }
  
  public void setPropID(float v) { setFloat(propID, v, null); }
  
  public static final String FLAG = "valFlag";
  
  public static final String PROP_TYPE = "valType";
  
  public static final String OFFSET = "valOffset";
  
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BLocalObjectProperty.class);
  }
  
  /**
   * TYPE is declared after the static block. Java allows this because the block only assigns the
   * blank final and never reads it.
   */
  public static final Type TYPE;
}

package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Generic property descriptor made of a one-byte flag, a one-byte data type and a two-byte offset.
 * Values are kept as floats, while the facets give the integer width.
 */
public class BPropGenDesc
  extends BVector
{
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

  public static final Property offset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getOffset() {
    return getFloat(offset);
  }
  public void setOffset(float v) { setFloat(offset, v, null); } 

  static Class loadedClass;
  static { 
    // The array descriptor is resolved to its component class, BPropGenDesc, before the type is
    // loaded.
    Class c = loadedClass; if (c == null) loadedClass = c = classForName("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDesc;", false); 
    TYPE = Sys.loadType(c);
  }
  public Type getType() { return TYPE; }

  /**
   * With array false, this returns the component type of the named array class. A missing class
   * becomes NoClassDefFoundError.
   */
  static Class classForName(String name, boolean array) {
    try {
      Class c = Class.forName(name);
      if (array) return c; else return c.getComponentType(); }
    catch (ClassNotFoundException e) {
      String rn = e.getMessage();
      throw new NoClassDefFoundError(rn);
    }
  }
}

package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Groups a value descriptor with its min and max descriptors. Each default is its own new
 * BPropGenDesc instance.
 */
public class BPropGenDescLim
  extends BVector
{
  public static final Property propVal = newProperty(0, new BPropGenDesc(), null);

  public static final Type TYPE;

  public BPropGenDesc getPropVal() {
    return (BPropGenDesc)get(propVal);
  }
  public void setPropVal(BPropGenDesc v) { set(propVal, v, null); }
  public static final Property min = newProperty(0, new BPropGenDesc(), null);

  public BPropGenDesc getMin() {
    return (BPropGenDesc)get(min);
  }
  public void setMin(BPropGenDesc v) { set(min, v, null); }

  public static final Property max = newProperty(0, new BPropGenDesc(), null);

  static Class loadedClass;
  static { 
    // TYPE is derived from the component class of this array descriptor.
    Class c = loadedClass; if (c == null) loadedClass = c = classForName("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDescLim;", false); 
    TYPE = Sys.loadType(c);
  }

  public BPropGenDesc getMax() {
    return (BPropGenDesc)get(max);
  }
  public void setMax(BPropGenDesc v) { set(max, v, null); }

  public Type getType() { return TYPE; }

  /**
   * Returns the component class unless array is true. A ClassNotFoundException is rethrown as
   * NoClassDefFoundError.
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

/*
 * Groups three BPropGenDesc structs as a value with its minimum and maximum, each a frozen
 * property. Getters cast the stored value back to BPropGenDesc, and setters replace the whole
 * nested struct rather than single fields.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPropGenDescLim
  extends BVector
{
  /**
   * Each of the three defaults is its own new BPropGenDesc, so value, min and max start as
   * separate objects with every field at zero.
   */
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

  static { 
    TYPE = Sys.loadType(BPropGenDescLim.class);
  }

  public BPropGenDesc getMax() {
    return (BPropGenDesc)get(max);
  }
  public void setMax(BPropGenDesc v) { set(max, v, null); }

  public Type getType() { return TYPE; }
}

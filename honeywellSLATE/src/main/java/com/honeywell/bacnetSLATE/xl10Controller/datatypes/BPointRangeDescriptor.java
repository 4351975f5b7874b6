/*
 * Holds a single u16 size slot that defaults to 0, reads and writes it as a float, and registers
 * its Type through Sys.loadType.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointRangeDescriptor
  extends BVector
{
  public BPointRangeDescriptor() {}
  
  public static final Property size = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getSize() {
    return getFloat(size);
  }
  
  public void setSize(float v) { setFloat(size, v, null); }
  






  /**
   * TYPE is assigned once in the static block below, and getType returns it for every instance.
   */
  public static final Type TYPE;
  






  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BPointRangeDescriptor.class);
  }
}

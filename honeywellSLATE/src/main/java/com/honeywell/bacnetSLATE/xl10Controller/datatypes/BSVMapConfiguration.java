/*
 * Describes one shared-variable map entry as four frozen properties, each with flags 0 and an int
 * default of 0. The type flag and the size are tagged u8; the position and the override bit are
 * tagged u16. All four are read and written through float accessors.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSVMapConfiguration
  extends BVector
{
  public static final Property typeFlag = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public static final Type TYPE;

  public float getTypeFlag() {
    return getFloat(typeFlag);
  }
  public void setTypeFlag(float v) { setFloat(typeFlag, v, null); } 

  public static final Property size = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getSize() {
    return getFloat(size);
  }
  public void setSize(float v) { setFloat(size, v, null); } 

  /**
   * Position and overrideBit are tagged u16, twice the width of typeFlag and size, so they hold
   * values up to 65535 rather than 255.
   */
  public static final Property position = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getPosition() {
    return getFloat(position);
  }
  public void setPosition(float v) { setFloat(position, v, null); } 

  /**
   * Same flags, default and u16 facet as position; only the name differs.
   */
  public static final Property overrideBit = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  static { 
    TYPE = Sys.loadType(BSVMapConfiguration.class);
  }

  public float getOverrideBit() {
    return getFloat(overrideBit);
  }
  public void setOverrideBit(float v) { setFloat(overrideBit, v, null); } 

  public Type getType() { return TYPE; } 
}

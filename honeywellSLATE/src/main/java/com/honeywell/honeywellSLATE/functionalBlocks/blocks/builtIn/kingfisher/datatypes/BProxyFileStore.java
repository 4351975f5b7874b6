/*
 * Holds a proxy file's checksum and length as two u16 properties read and written as floats.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to store BKF file length and checksum
 *
 */
public class BProxyFileStore extends BVector
{
  /**
   * The checksum defaults to 0xFFFF (65535) rather than zero, while length defaults to 0. Every
   * u16 value up to 65535 is exact in a float, so getFloat and setFloat lose nothing.
   */
  public static final Property checksum = newProperty(0, 0xFFFF,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getChecksum()
  {
    return getFloat(checksum);
  }
  public void setChecksum(float v)
  {
    setFloat(checksum, v, null);
  }

  public static final Property length = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getLength()
  {
    return getFloat(length);
  }
  public void setLength(float v)
  {
    setFloat(length, v, null);
  }

  
  public BProxyFileStore()
  {
  }
  public Type getType(){ return TYPE;}
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BProxyFileStore.class);}
}

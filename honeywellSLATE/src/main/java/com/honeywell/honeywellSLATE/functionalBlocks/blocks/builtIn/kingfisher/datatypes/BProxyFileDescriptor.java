/*
 * Describes one proxy file as numeric properties whose facets say how each is packed into the
 * descriptor bytes. Destination address and poll interval share byte 0, file ID and the two access
 * flags share byte 1, and the close timeout is a whole u8 that defaults to 10.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to store the BKF proxy file descriptor details
 *
 */
public class BProxyFileDescriptor extends BVector
{
  // bit fields packed in the descriptor bytes (byte index, bit offset, bit count)
  public static final Property destAddr = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 0, 4, null));

public float getDestAddr()
{
  return getFloat(destAddr);
}
public void setDestAddr(float v)
{
  setFloat(destAddr, v, null);
}

  /**
   * This field is bits 4 to 7 of byte 0, next to destAddr's bits 0 to 3, so both fields hold 0 to
   * 15 when packed.
   */
  public static final Property pollInterval = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 4, 4, null));

public float getPollInterval()
{
  return getFloat(pollInterval);
}
public void setPollInterval(float v)
{
  setFloat(pollInterval, v, null);
}

  /**
   * It is six bits wide, so the file ID fits 0 to 63 when packed.
   */
  public static final Property fileID = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 0, 6, null));

public float getFileID()
{
  return getFloat(fileID);
}
public void setFileID(float v)
{
  setFloat(fileID, v, null);
}

  /**
   * writeOnly and readOnly are single-bit flags at bits 6 and 7 of byte 1, so each packs as 0 or
   * 1.
   */
  public static final Property writeOnly = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 6, 1, null));

public float getWriteOnly()
{
  return getFloat(writeOnly);
}
public void setWriteOnly(float v)
{
  setFloat(writeOnly, v, null);
}

  public static final Property readOnly = newProperty(0, 0,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 7, 1, null));

public float getReadOnly()
{
  return getFloat(readOnly);
}
public void setReadOnly(float v)
{
  setFloat(readOnly, v, null);
}

  public static final Property fileCloseTimeout = newProperty(0, 10,
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getFileCloseTimeout()
  {
    return getFloat(fileCloseTimeout);
  }
  public void setFileCloseTimeout(float v)
  {
    setFloat(fileCloseTimeout, v, null);
  }

  /**
   * Three bytes in all, which matches the two packed bytes plus the one-byte close timeout.
   */
  public static final int  FILE_DESCRIP_LEN = 3;
  public BProxyFileDescriptor()
  {
  }
  public Type getType(){ return TYPE;}
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BProxyFileDescriptor.class);}
}

/*
 * Describes a file header as a BVector of numeric slots: one u32 length and six u16 fields holding
 * crc, validation, two offsets, a data size and future. Every slot defaults to 0 and is read and
 * written as a float through its own getter and setter pair. The Type is registered in the static
 * block after all the Property fields are initialized.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileHeaderForBOAC
  extends BVector
{
  public BFileHeaderForBOAC() {}
  
  public static final Property crc = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getCrc() {
    return getFloat(crc);
  }
  
  public void setCrc(float v) { setFloat(crc, v, null); }
  
  public static final Property validation = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getValidation() {
    return getFloat(validation);
  }
  
  public void setValidation(float v) { setFloat(validation, v, null); }
  
  /**
   * This is the only u32 slot here. It is held as a float, which is exact only up to 16777216
   * (2^24), so a length of 16777217 is read back as 16777216.
   */
  public static final Property length = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));
  
  public float getLength() {
    return getFloat(length);
  }
  
  public void setLength(float v) { setFloat(length, v, null); }
  
  /**
   * The offset and size slots from here down are u16. Any value from 0 to 65535 passes through the
   * float accessors unchanged.
   */
  public static final Property svConfigOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getSvConfigOffset() {
    return getFloat(svConfigOffset);
  }
  
  public void setSvConfigOffset(float v) { setFloat(svConfigOffset, v, null); }
  
  public static final Property nvDataSize = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getNvDataSize() {
    return getFloat(nvDataSize);
  }
  
  public void setNvDataSize(float v) { setFloat(nvDataSize, v, null); }
  
  public static final Property offsetToLocalObjectSetupHeader = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToLocalObjectSetupHeader() {
    return getFloat(offsetToLocalObjectSetupHeader);
  }
  
  public void setOffsetToLocalObjectSetupHeader(float v) { setFloat(offsetToLocalObjectSetupHeader, v, null); }
  
  public static final Property future = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getFuture() {
    return getFloat(future);
  }
  
  public void setFuture(float v) { setFloat(future, v, null); }
  
  /**
   * TYPE is set once in the static block below, and getType hands it back for every instance.
   */
  public static final Type TYPE;
  
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BFileHeaderForBOAC.class);
  }
}

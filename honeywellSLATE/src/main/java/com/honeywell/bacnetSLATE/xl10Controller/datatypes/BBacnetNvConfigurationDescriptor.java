/*
 * Holds one configuration descriptor as a Niagara BVector of numeric slots, each tagged with
 * facets from CustomeFacetsUtil that name an element type (f32, u16, u8 or ub). Each slot has a
 * getter and setter pair that reads and writes it as a Java float through getFloat and setFloat,
 * passing no context. The static block registers the Type once every Property field above it has
 * been built.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetNvConfigurationDescriptor
  extends BVector
{
  public BBacnetNvConfigurationDescriptor() {}
  
  /**
   * Only senDelta is tagged f32. The other slots carry integer element types, yet they are still
   * read and written as float through these accessors.
   */
  public static final Property senDelta = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null));
  
  public float getSenDelta() {
    return getFloat(senDelta);
  }
  
  public void setSenDelta(float v) { setFloat(senDelta, v, null); }
  
  public static final Property pvid = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getPvid() {
    return getFloat(pvid);
  }
  
  public void setPvid(float v) { setFloat(pvid, v, null); }
  
  public static final Property timeOut = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getTimeOut() {
    return getFloat(timeOut);
  }
  
  public void setTimeOut(float v) { setFloat(timeOut, v, null); }
  
  public static final Property nvType = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
  
  public float getNvType() {
    return getFloat(nvType);
  }
  
  public void setNvType(float v) { setFloat(nvType, v, null); }
  
  /**
   * Unlike every other slot here, alarmID has a default of 255 rather than 0, so a freshly built
   * descriptor reports 255 until it is set.
   */
  public static final Property alarmID = newProperty(0, 255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
  
  public float getAlarmID() {
    return getFloat(alarmID);
  }
  
  public void setAlarmID(float v) { setFloat(alarmID, v, null); }
  
  /**
   * updateInterval and the four slots after it all use the ub element type with 10 as the second
   * facet argument. Their last two numbers run 0,4 then 4,1, 5,1, 6,1 and 7,1, so each later first
   * number equals the sum of the pair before it (0+4=4, 4+1=5, 5+1=6, 6+1=7). Edit them together
   * so that pattern is kept.
   */
  public static final Property updateInterval = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 10, 0, 4, null));
  
  public float getUpdateInterval() {
    return getFloat(updateInterval);
  }
  
  public void setUpdateInterval(float v) { setFloat(updateInterval, v, null); }
  
  public static final Property fdEnabled = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 10, 4, 1, null));
  
  public float getFdEnabled() {
    return getFloat(fdEnabled);
  }
  
  public void setFdEnabled(float v) { setFloat(fdEnabled, v, null); }
  
  public static final Property gpuEnabled = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 10, 5, 1, null));
  
  public float getGpuEnabled() {
    return getFloat(gpuEnabled);
  }
  
  public void setGpuEnabled(float v) { setFloat(gpuEnabled, v, null); }
  
  public static final Property initToInvalid = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 10, 6, 1, null));
  
  public float getInitToInvalid() {
    return getFloat(initToInvalid);
  }
  
  public void setInitToInvalid(float v) { setFloat(initToInvalid, v, null); }
  
  public static final Property isHostOutput = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 10, 7, 1, null));
  
  public float getIsHostOutput() {
    return getFloat(isHostOutput);
  }
  
  public void setIsHostOutput(float v) { setFloat(isHostOutput, v, null); }
  






  /**
   * TYPE is assigned once in the static block below, and getType returns it so every instance
   * reports this class's registered Type.
   */
  public static final Type TYPE;
  






  public Type getType() { return TYPE; }
  
  static {
    // Static initializers run in textual order, so all the Property fields declared above already
    // exist when loadType runs.
    TYPE = Sys.loadType(BBacnetNvConfigurationDescriptor.class);
  }
}

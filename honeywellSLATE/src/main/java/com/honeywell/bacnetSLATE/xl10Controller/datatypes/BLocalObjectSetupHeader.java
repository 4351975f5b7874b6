/*
 * Holds a setup header as a BVector of eleven u16 slots. Nine are offsets, one for each
 * range-descriptor kind in the order AI, AO, AV, BI, BO, BV, MI, MO, MV, followed by a total
 * object count and an offset to the object list entries. Each slot defaults to 0 and is reached
 * through a float getter and setter pair. Nothing here ties the offsets to the count or checks
 * them against each other. The static block registers the Type after every Property field has been
 * built.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalObjectSetupHeader
  extends BVector
{
  public BLocalObjectSetupHeader() {}
  
  /**
   * The nine offset slots have the same shape and differ only by their two-letter tag. A new kind
   * would need its own Property plus a getter and setter written in the same pattern.
   */
  public static final Property offsetToAIRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToAIRangeDescriptor() {
    return getFloat(offsetToAIRangeDescriptor);
  }
  
  public void setOffsetToAIRangeDescriptor(float v) { setFloat(offsetToAIRangeDescriptor, v, null); }
  
  public static final Property offsetToAORangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToAORangeDescriptor() {
    return getFloat(offsetToAORangeDescriptor);
  }
  
  public void setOffsetToAORangeDescriptor(float v) { setFloat(offsetToAORangeDescriptor, v, null); }
  
  public static final Property offsetToAVRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToAVRangeDescriptor() {
    return getFloat(offsetToAVRangeDescriptor);
  }
  
  public void setOffsetToAVRangeDescriptor(float v) { setFloat(offsetToAVRangeDescriptor, v, null); }
  
  public static final Property offsetToBIRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToBIRangeDescriptor() {
    return getFloat(offsetToBIRangeDescriptor);
  }
  
  public void setOffsetToBIRangeDescriptor(float v) { setFloat(offsetToBIRangeDescriptor, v, null); }
  
  public static final Property offsetToBORangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToBORangeDescriptor() {
    return getFloat(offsetToBORangeDescriptor);
  }
  
  public void setOffsetToBORangeDescriptor(float v) { setFloat(offsetToBORangeDescriptor, v, null); }
  
  public static final Property offsetToBVRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToBVRangeDescriptor() {
    return getFloat(offsetToBVRangeDescriptor);
  }
  
  public void setOffsetToBVRangeDescriptor(float v) { setFloat(offsetToBVRangeDescriptor, v, null); }
  
  public static final Property offsetToMIRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToMIRangeDescriptor() {
    return getFloat(offsetToMIRangeDescriptor);
  }
  
  public void setOffsetToMIRangeDescriptor(float v) { setFloat(offsetToMIRangeDescriptor, v, null); }
  
  public static final Property offsetToMORangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToMORangeDescriptor() {
    return getFloat(offsetToMORangeDescriptor);
  }
  
  public void setOffsetToMORangeDescriptor(float v) { setFloat(offsetToMORangeDescriptor, v, null); }
  
  public static final Property offsetToMVRangeDescriptor = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToMVRangeDescriptor() {
    return getFloat(offsetToMVRangeDescriptor);
  }
  
  public void setOffsetToMVRangeDescriptor(float v) { setFloat(offsetToMVRangeDescriptor, v, null); }
  
  /**
   * This is the only count in the header. The u16 tag limits it to 65535, which the float
   * accessors carry exactly because it is below 2^24.
   */
  public static final Property totalNoOfObjects = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getTotalNoOfObjects() {
    return getFloat(totalNoOfObjects);
  }
  
  public void setTotalNoOfObjects(float v) { setFloat(totalNoOfObjects, v, null); }
  
  /**
   * Unlike the nine offsets above, this one points at the object list entries rather than a range
   * descriptor. It defaults to 0, so a header that was never set reports offset 0.
   */
  public static final Property offsetToObjListEntry = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToObjListEntry() {
    return getFloat(offsetToObjListEntry);
  }
  
  public void setOffsetToObjListEntry(float v) { setFloat(offsetToObjListEntry, v, null); }
  
  /**
   * TYPE is assigned in the static block below, and getType returns it for every instance.
   */
  public static final Type TYPE;
  
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BLocalObjectSetupHeader.class);
  }
}

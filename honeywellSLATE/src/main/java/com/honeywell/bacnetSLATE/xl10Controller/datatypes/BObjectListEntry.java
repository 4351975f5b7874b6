/*
 * Represents one object list entry with three slots: objectID tagged u32, and offsetToName and
 * future tagged u16. objectID alone goes through getInt and setInt, so it is handled as a Java
 * int, while the other two go through float accessors. All three default to 0.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BObjectListEntry
  extends BVector
{
  public BObjectListEntry() {}
  
  /**
   * objectID is the only slot in these descriptors read and written through int accessors rather
   * than float ones. Callers must pass and expect an int here, unlike every neighboring getter.
   */
  public static final Property objectID = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));
  
  public int getObjectID() {
    return getInt(objectID);
  }
  
  public void setObjectID(int v) { setInt(objectID, v, null); }
  
  public static final Property offsetToName = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getOffsetToName() {
    return getFloat(offsetToName);
  }
  
  public void setOffsetToName(float v) { setFloat(offsetToName, v, null); }
  
  public static final Property future = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  public float getFuture() {
    return getFloat(future);
  }
  
  public void setFuture(float v) { setFloat(future, v, null); }
  
  /**
   * TYPE is set in the static block, which runs after all three Property fields have been
   * initialized.
   */
  public static final Type TYPE;
  
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BObjectListEntry.class);
  }
}

package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One object list entry: a u32 objectID followed by two u16 slots.
 */
public class BObjectListEntry
  extends BVector
{
  public BObjectListEntry() {}
  
  /**
   * Only this slot uses int accessors, so a full 32-bit identifier keeps its bits; a float would
   * be exact only up to 2^24.
   */
  public static final Property objectID = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));
  
  /**
   * Java int is signed, so u32 values of 2^31 and above read back as negative numbers.
   */
  public int getObjectID() {
    return getInt(objectID);
  }
  
  public void setObjectID(int v) { setInt(objectID, v, null); }
  
  /**
   * Kept as a float like the other u16 slots; every value from 0 to 65535 is exact in a float.
   */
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
  
  public static final Type TYPE;
  
  public Type getType() { return TYPE; }
  
  static Class cachedClass;
  
  static {
    Class c = cachedClass;
    if (c == null) {
      // Resolves to BObjectListEntry through the array component type.
      c = loadClass("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BObjectListEntry;", false);
      cachedClass = c;
    }
    TYPE = Sys.loadType(c);
  }
  
  // Loads the named class; with flag false the component type of the named array class is returned.
  static Class loadClass(String s, boolean flag) {
    try { Class class1 = Class.forName(s);
      if (!flag) {
        class1 = class1.getComponentType();
      }
      return class1;
    }
    catch (ClassNotFoundException classnotfoundexception) {
      String s1 = classnotfoundexception.getMessage();
      throw new NoClassDefFoundError(s1);
    }
  }
}

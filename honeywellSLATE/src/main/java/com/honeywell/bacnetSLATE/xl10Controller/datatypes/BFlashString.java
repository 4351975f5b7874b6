package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Extends BBOACConstantsAndStrings with one extra u8 charset slot; any slots inherited from the
 * parent come before it.
 */
public class BFlashString
  extends BBOACConstantsAndStrings
{
  public BFlashString() {}
  
  /**
   * The value is held as a float, but the declared u8 facet implies a range of 0 to 255; the
   * setter itself does not check this.
   */
  public static final Property charset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
  
  public float getCharset() {
    return getFloat(charset);
  }
  
  public void setCharset(float v) { setFloat(charset, v, null); }
  






  public static final Type TYPE;
  






  public Type getType() { return TYPE; }
  
  static Class cachedClass;
  
  static {
    Class c = cachedClass;
    if (c == null) {
      // Yields BFlashString, because flag false takes the component type of the array class.
      c = loadClass("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BFlashString;", false);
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

package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Adds no slots of its own; everything comes from BBOACConstantsAndStrings, and only TYPE
 * registration is done here.
 */
public class BConstantPropVal
  extends BBOACConstantsAndStrings
{
  public BConstantPropVal() {}
  public static final Type TYPE;
  public Type getType() { return TYPE; }
  
  static Class cachedClass;
  
  static {
    Class c = cachedClass;
    if (c == null) {
      // Resolves to BConstantPropVal itself, because flag false takes the component type of this
      // array name.
      c = loadClass("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BConstantPropVal;", false);
      cachedClass = c;
    }
    TYPE = Sys.loadType(c);
  }
  
  // Loads the named class; with flag false the component type of the named array class is returned.
  static Class loadClass(String s, boolean flag)
  {
    try {
      Class class1 = Class.forName(s);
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

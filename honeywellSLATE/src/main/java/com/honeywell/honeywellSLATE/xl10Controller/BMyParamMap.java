package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Declares no properties of its own and has an empty started(), so any content comes from slots
 * added at runtime.
 */
public class BMyParamMap
  extends BComponent
{
  public static final Type TYPE;
  
  public BMyParamMap() {}
  

  public Type getType()
  {
    return TYPE;
  }
  



  /**
   * Does nothing when the component starts.
   */
  public void started()
  {
  }
  
  static
  {
    // Same array-descriptor lookup as in the other classes to load TYPE.
    Class c = BMyParamMap.myParamMapClass;if (c==null) { c = (myParamMapClass = resolveClass("[Lcom.honeywell.honeywellSLATE.xl10Controller.BMyParamMap;", false)); }TYPE = Sys.loadType(c);
  }
  
  static Class myParamMapClass;
  static Class resolveClass(String className, boolean keepArray) { try { Class c = Class.forName(className); if (!keepArray) { c = c.getComponentType(); }return c; } catch (ClassNotFoundException e) {
      String msg = e.getMessage();
      throw new NoClassDefFoundError(msg);
    }
  }
}

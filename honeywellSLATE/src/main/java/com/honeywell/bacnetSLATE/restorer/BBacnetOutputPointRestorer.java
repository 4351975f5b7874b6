package com.honeywell.bacnetSLATE.restorer;

import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * Makes sure the parent Spyder device has the generatePVIDsForOutputPoints flag, so it exists for
 * files saved before 5.206.
 */
public class BBacnetOutputPointRestorer
  extends BOutputPointRestorer
{
  static Class restorerClass;
  public static final Type TYPE = Sys.loadType(restorerClass == null ? (restorerClass = loadClass("[Lcom.honeywell.bacnetSLATE.restorer.BBacnetOutputPointRestorer;", false)) : restorerClass);
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void restore(BComponent component)
  {
    super.restore(component);
    if ((restoreFlag) && (compVer.compareTo(new Version("5.206")) < 0))
    {
      BUtilityClass.LOG.trace("[BBacnetOutputPointRestorer] Version number less than 5.206");
      ISpyderDevice device = BUtilityClass.getParentMacro(component).getSpyder();
      BBoolean enabled = BBoolean.TRUE;
      // The property is added only when absent, so repeat restores do not overwrite a value
      // already set; it defaults to TRUE and is added with flags 4.
      if (((BComponent)device).get("generatePVIDsForOutputPoints") == null)
      {
        BUtilityClass.LOG.trace("[BBacnetOutputPointRestorer] added GENERATE_PVIDS_FOR_OUTPUT_POINTS");
        ((BComponent)device).add("generatePVIDsForOutputPoints", enabled, 4);
      }
    }
  }
  
  // Loads the class from its array descriptor; returns the element type unless the array class itself is wanted.
  static Class loadClass(String className, boolean keepArray)
  {
    try
    {
      Class loadedClass = Class.forName(className);
      if (!keepArray) {
        loadedClass = loadedClass.getComponentType();
      }
      return loadedClass;
    }
    catch (ClassNotFoundException e)
    {
      String message = e.getMessage();
      throw new NoClassDefFoundError(message);
    }
  }
}

/*
 * Before 5.206, adds a hidden generatePVIDsForOutputPoints property set to true on the Spyder
 * device that owns the output point, after the base output point restore has run.
 */
package com.honeywell.bacnetSLATE.restorer;

import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;
import javax.baja.util.Version;

public class BBacnetOutputPointRestorer
  extends BOutputPointRestorer
{
  public static final Type TYPE = Sys.loadType(BBacnetOutputPointRestorer.class);
  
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
      // The device is found through the point's parent macro and is cast to BComponent so its
      // slots can be reached.
      ISpyderDevice device = BUtilityClass.getParentMacro(component).getSpyder();
      BBoolean enabled = BBoolean.TRUE;
      // The null check means the property is added only once per device, however many of its
      // output points are restored, and an existing value is left as it is.
      if (((BComponent)device).get("generatePVIDsForOutputPoints") == null)
      {
        BUtilityClass.LOG.trace("[BBacnetOutputPointRestorer] added GENERATE_PVIDS_FOR_OUTPUT_POINTS");
        ((BComponent)device).add("generatePVIDsForOutputPoints", enabled, Flags.HIDDEN);
      }
    }
  }
}

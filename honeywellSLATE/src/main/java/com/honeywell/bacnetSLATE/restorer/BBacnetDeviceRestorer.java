/*
 * Upgrades a BACnet Spyder device component after the base device restore, in three version-gated
 * steps that run in order when restoreFlag is set.
 */
package com.honeywell.bacnetSLATE.restorer;

import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt;
import com.honeywell.honeywellSLATE.restorer.BDeviceRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BBacnetDeviceRestorer
  extends BDeviceRestorer
{
  public static final Type TYPE = Sys.loadType(BBacnetDeviceRestorer.class);
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void restore(BComponent component)
  {
    try
    {
      super.restore(component);
      if (restoreFlag)
      {
        BUtilityClass.LOG.trace(new StringBuffer().append("Restoring the Device ").append(component.getName()).toString());
        // Up to and including 4.8.3, a BBacnetSpyder's points extension is converted, and the cast
        // requires getPoints to return a BBacnetSpyderPointDeviceExt.
        if ((compVer.compareTo(new Version("4.8.3")) <= 0) && ((component instanceof BBacnetSpyder))) {
          ((BBacnetSpyderPointDeviceExt)((BBacnetSpyder)component).getPoints()).convertProxyDeviceExtension();
        }
        if (compVer.compareTo(new Version("5.2.0")) <= 0) {
          // Up to and including 5.2.0, model information is recovered using the BACnet NI folder's
          // type name. This runs before the next step, so for these versions the model name read
          // there comes from the recovered data.
          BDeviceUtil.recoverModelInformation((ISpyderDevice)component, compVer, BBacnetNIFolder.TYPE.getTypeName());
        }
        if (compVer.compareTo(new Version("5.110")) < 0)
        {
          ISpyderDevice device = (ISpyderDevice)component;
          String modelName = device.getModelInfo().getName();
          // The compiled firmware model is set to the lowest model id listed for the device's
          // model name.
          device.setCompiledFwModel(device.getSpyderModels().getLowestModelId(modelName));
        }
      }
    }
    catch (Exception e)
    {
      // Failures, including failed casts, are only traced, so no Exception reaches the caller and
      // the steps after a failed one are left undone.
      BUtilityClass.LOG.trace("Exception", e);
    }
  }
}

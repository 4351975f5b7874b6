package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract interface BISylkDevice
        extends BInterface
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BISylkDevice.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public abstract BSylkDeviceInfo getDeviceInfo();

  /**
   * Paired with setSylkAddress, which stores the value that this getter returns.
   */
  public abstract int getSylkAddress();

  public abstract void setSylkAddress(int address);

  public abstract BComponent getConfigurationBean();

  public abstract void setConfigurationBean(BComponent configurationBean);

  public abstract BSylkDeviceStore compile(List firstList, Map firstMap, Map secondMap, List secondList, int index, ISpyderDevice spyderDevice);

  public abstract boolean compileFailDetectTable(List failDetectList);

  public abstract void fullDecompile(BBlob[] blobs, BIApplication application, LinksInfo linksInfo, int index, BSylkDeviceDescriptor deviceDescriptor);

  public abstract void quickDecompile(BBlob[] blobs, BIApplication application);

  public abstract void cleanup();

  /**
   * Returns the implementing object as a component, so that callers holding only the interface can
   * use the component API.
   */
  public abstract BHoneywellComponent asHoneywellComponent();

  public abstract boolean getFullDownloadFlag();

  public abstract void resetConfigurationFlags();

  public abstract boolean isCurrentDeviceOfType(BSylkFileZeroStore fileZeroStore);

  public abstract String getSylkName();

  public abstract ArrayList getFailDetectSlotsArray();

  public abstract int getSizeInProxyFile();

  public abstract int getHiddenINParamCount();
}

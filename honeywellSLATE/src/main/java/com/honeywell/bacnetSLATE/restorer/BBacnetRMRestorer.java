/*
 * Recalculates the BACnet resource manager's memory counters for components saved before 4.4.0,
 * using the limits of the root macro's controller model. The BOAC flash maximum is set first, then
 * SV RAM use and the SV count are summed over the BACnet network objects in the logic. Whenever a
 * used value exceeds its limit, the application's BACnet NI folder is flagged as modified, and any
 * exception is traced and ends the recalculation.
 */
package com.honeywell.bacnetSLATE.restorer;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.restorer.BRMRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BBacnetRMRestorer
  extends BRMRestorer
{
  public static final Type TYPE = Sys.loadType(BBacnetRMRestorer.class);
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * The component must be a BBacnetRM, because the helpers cast it and a failed cast is only
   * traced.
   */
  protected void restoreRM(BComponent component)
  {
    try
    {
      if (compVer.compareTo(new Version("4.4.0")) < 0)
      {
        // Limits are looked up from the root macro's controller model, not from the component's
        // direct parent.
        BIMacro rootMacro = BUtilityClass.getRootMacroItem(BUtilityClass.getParentMacro(component));
        String controllerModel = rootMacro.getControllerModel();
        setMaxBOACFlash(component, rootMacro, controllerModel);
        setUsedMemoryCounters(component, rootMacro, controllerModel);
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
  }
  
  private final void setMaxBOACFlash(BComponent component, BIMacro macro, String controllerModel)
  {
    // The new maximum is stored even when the flash already in use exceeds it, and the excess only
    // sets the NI modified flag.
    int range = macro.getModelInfo(controllerModel).getMemoryStructure("BOACFlash").getRange();
    ((BBacnetRM)component).setMaxBoacFlash(range);
    if (((BBacnetRM)component).getUsedBoacFlash() > range) {
      setNIModifiedFlag(macro);
    }
  }
  
  private final void setUsedMemoryCounters(BComponent component, BIMacro macro, String controllerModel)
  {
    Object unused = null;
    int svCount = 0;
    int hostSVRam = 0;
    int boacSVRam = 0;
    BComponent[] blocks = macro.getListOfBlocksInLogic();
    // With no block list or no component the method returns before writing anything, so the
    // previous counters stay in place.
    if ((blocks == null) || (component == null)) {
      return;
    }
    for (int index = 0; index < blocks.length; index++)
    {
      BComponent block = blocks[index];
      // Only blocks that are BACnet network objects add to the totals, and all other blocks are
      // skipped.
      if ((block instanceof IBACnetNwObject))
      {
        // entries 14, 15 and 16 hold the SV count, host SV RAM and BOAC SV RAM used by the object
        int[] memory = ((BBacnetRM)component).calculateMemoryForTheObject(block, null, 0, false);
        // For example, two objects with SV counts 3 and 2 give an svCount of 5, and with a
        // capacity of 4 the check below would flag the NI folder.
        svCount += memory[14];
        hostSVRam += memory[15];
        boacSVRam += memory[16];
      }
    }
    ((BBacnetRM)component).setUsedBoacSVRam(boacSVRam);
    ((BBacnetRM)component).setUsedHostSVRam(hostSVRam);
    ((BBacnetRM)component).setNUsedSVCount(svCount);
    int boacRange = macro.getModelInfo(controllerModel).getMemoryStructure("BOACSVRam").getRange();
    int hostRange = macro.getModelInfo(controllerModel).getMemoryStructure("HostSVRam").getRange();
    // The SV count limit comes from the capacity of the SvMapEntryConfig file variable.
    short capacity = macro.getModelInfo().getFileVariables("SvMapEntryConfig").getCapacity();
    // The counters are written before this check, so they hold the summed values even when a limit
    // is exceeded.
    if ((boacSVRam > boacRange) || (hostSVRam > hostRange) || (svCount > capacity)) {
      setNIModifiedFlag(macro);
    }
  }
  
  private final void setNIModifiedFlag(BIMacro macro)
  {
    // The macro is cast to BIApplication, so it must be the root macro that restoreRM passes down.
    BUtilityClass.setNIModifiedFlag((BIApplication)macro, IBacnetConstants.NI_FOLDER_STR);
  }
}

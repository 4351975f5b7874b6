/*
 * Tallies the memory that validated components would take in a controller, adding to potential and
 * actual counters and recording a memory detail entry for each path. Each calculate method
 * receives the shared BBacnetResourceCounters and the detail map from its caller, puts a fresh
 * detail object under _PathOrd, and then increments counters. A potential count is always added,
 * but an actual count is added only when the point's out slot appears as a key in _Links.
 * getBaseOrd separately finds a component space by walking up from the validator.
 */
package com.honeywell.bacnetSLATE.xl10Controller.validation;

import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetMemoryDetails;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetResourceCounters;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidator;

import java.util.Map;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.control.BNumericPoint;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Calculates the NVRAM, byte and float memory used by points and objects.
 */

public class BBOResourceCalculator
  extends BObject
{
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Returns the validator's own component space or, when it has none, the first one found among
   * its ancestors. Climbing stops with an exception on reaching a BBacnetNetwork or a null parent,
   * and after ten ancestors have been read. Because the counter is tested before the found space
   * is checked, only the first nine ancestors can supply the result.
   */
  public BComponentSpace getBaseOrd(BBacnetValidator _Validator)
  {
    BComponentSpace temp = ((BComponent)_Validator).getComponentSpace();
    BComponent parent = (BComponent)((BComponent)_Validator).getParent();
    int loop = 0;
    while (temp == null)
    {
      if ((parent instanceof BBacnetNetwork)) {
        throw new LocalizableRuntimeException("honeywellSLATEtool", "No base ord available");
      }
      if (parent == null) {
        throw new LocalizableRuntimeException("honeywellSLATEtool", "No base ord available");
      }
      temp = parent.getComponentSpace();
      loop++;
      if (loop == 10) {
        throw new LocalizableRuntimeException("honeywellSLATEtool", "No base ord available");
      }
      parent = (BComponent)parent.getParent();
    }
    return temp;
  }
  
  public void calculateNIMemoryUsage(BBacnetResourceCounters _Counters, BComponent _Component, Map _MemoryDetails, String _PathOrd) {}
  
  public void calculateNOMemoryUsage(BBacnetResourceCounters _Counters, BComponent _Component) {}
  
  public void calculateNSMemoryUsage(BBacnetResourceCounters _Counters, BComponent _Component, Map _MemoryDetails, String _PathOrd)
  {
    String str = _Component.getDisplayName(null);
    int memoryUtilized = 0;
    BBacnetMemoryDetails memoryDetail = new BBacnetMemoryDetails();
    
    // Counts one NVRAM unit only when the display name matches one of six setpoint names, ignoring
    // case; any other component records a detail with zero NVRAM.
    if ((str.compareToIgnoreCase("AV_occupiedCool") == 0) || (str.compareToIgnoreCase("AV_standbyCool") == 0) || (str.compareToIgnoreCase("AV_unoccupiedCool") == 0) || (str.compareToIgnoreCase("AV_occupiedHeat") == 0) || (str.compareToIgnoreCase("AV_standbyHeat") == 0) || (str.compareToIgnoreCase("AV_unoccupiedHeat") == 0)) {
      memoryUtilized++;
    }
    memoryDetail.type = "Custom";
    memoryDetail.NVRAM += memoryUtilized;
    // Replaces any detail already stored under the same path.
    _MemoryDetails.put(_PathOrd, memoryDetail);
    _Counters.nActualNVRAMUsage += memoryUtilized;
    _Counters.nPotentialNVRAMUsage += memoryUtilized;
  }
  
  public void calculateNIPointMemoryUsage(BBacnetResourceCounters _Counters, BComponent _Component, BIMacro _BIMacro, Map _MemoryDetails, String _PathOrd, Map _Links)
  {
    BNumericPoint nPoint = (BNumericPoint)_Component;
    // The point's type facet is lowercased and looked up in the BCustomeElementType range; the
    // switch below branches on that tag's ordinal.
    String type = ((BString)((BIOPointInterface)nPoint).getFacets().get("type")).getString();
    BCustomeElementType elementType = (BCustomeElementType)BCustomeElementType.na.getRange().get(type.toLowerCase());
    BBacnetMemoryDetails memoryDetails = new BBacnetMemoryDetails();
    memoryDetails.type = "Software Input";
    // The detail is stored before the Fixed_Dropable check, so a skipped point still appears in
    // the map with no usage.
    _MemoryDetails.put(_PathOrd, memoryDetails);
    
    BBACnetObjectManager objManager = new BBACnetObjectManager();
    INetworkObject[] newObj = objManager.getBackendNetworkObject((BIApplication)_BIMacro, null, (BIOPointInterface)_Component);
    if (newObj != null) {
      if (newObj.length > 0) {
        if (newObj[0].getObjectCategory() != null) {
          // Only the first backend object's category is examined; a match makes the point count
          // toward neither byte nor float usage.
          if (newObj[0].getObjectCategory().equalsIgnoreCase("Fixed_Dropable")) {
            return;
          }
        }
      }
    }
    Slot sts = nPoint.getSlot("out");
    // Builds the key for the point's out slot: the slot path followed by ".out".
    String outPath = nPoint.getSlotPathOrd() + "." + sts.getName();
    boolean boundWithChannel = _Links.containsKey(outPath);
    // Ordinals 3, 4, 5 and 8 count one float; 0, 1, 2, 6, 7, 9, 12 and 13 count one byte; any
    // other ordinal counts nothing. For example, an unbound point of ordinal 4 raises
    // nPotentialFloatUsage by one and leaves the actual float count unchanged.
    switch (elementType.getOrdinal())
    {
    case 8: 
    case 3: 
    case 4: 
    case 5: 
      _Counters.nPotentialFloatUsage += 1;
      if (boundWithChannel)
      {
        BSpyderValidator.updateFloatUsage(_MemoryDetails, _PathOrd);
        _Counters.nActualFloatUsage += 1;
      }
      break;
    case 9: 
    case 6: 
    case 7: 
    case 0: 
    case 1: 
    case 2: 
    case 13: 
    case 12: 
      _Counters.nPotentialByteUsage += 1;
      if (boundWithChannel)
      {
        BSpyderValidator.updateByteUsage(_MemoryDetails, _PathOrd);
        _Counters.nActualByteUsage += 1;
      }
      break;
    }
  }
  
  public void calculateNSPointMemoryUsage(BBacnetResourceCounters _Counters, BComponent _Component, BIMacro _BIMacro, Map _MemoryDetails, String _PathOrd, Map _Links)
  {
    BNumericPoint nPoint = null;
    INetworkObject[] newObj = null;
    BComponent has = null;
    boolean exist = false;
    BBacnetMemoryDetails memoryDetails = new BBacnetMemoryDetails();
    memoryDetails.type = "Software Input";
    _MemoryDetails.put(_PathOrd, memoryDetails);
    BBACnetObjectManager objManager = new BBACnetObjectManager();
    // Looks up every backend network object for the point. If any is named one of the six
    // setpoints, ignoring case, the point is not counted, though its detail entry has already been
    // stored.
    newObj = objManager.getBackendNetworkObject((BIApplication)_BIMacro, new String(), (BIOPointInterface)_Component);
    if (newObj != null) {
      for (int i = 0; i < newObj.length; i++)
      {
        has = (BComponent)newObj[i];
        if (has != null) {
          if ((has.getName().compareToIgnoreCase("AV_occupiedCool") == 0) || (has.getName().compareToIgnoreCase("AV_standbyCool") == 0) || (has.getName().compareToIgnoreCase("AV_unoccupiedCool") == 0) || (has.getName().compareToIgnoreCase("AV_occupiedHeat") == 0) || (has.getName().compareToIgnoreCase("AV_standbyHeat") == 0) || (has.getName().compareToIgnoreCase("AV_unoccupiedHeat") == 0))
          {
            exist = true;
            break;
          }
        }
      }
    }
    if (exist) {
      return;
    }
    // Each remaining point adds one potential NVRAM unit, and one actual unit as well when its out
    // slot is a key in _Links.
    _Counters.nPotentialNVRAMUsage += 1;
    nPoint = (BNumericPoint)_Component;
    Slot sts = nPoint.getSlot("out");
    String outPath = nPoint.getSlotPathOrd() + "." + sts.getName();
    boolean boundWithChannel = _Links.containsKey(outPath);
    if (boundWithChannel)
    {
      BSpyderValidator.updateNVRAMUsage(_MemoryDetails, _PathOrd);
      _Counters.nActualNVRAMUsage += 1;
    }
  }
  
  public static final Type TYPE = Sys.loadType(BBOResourceCalculator.class);
}

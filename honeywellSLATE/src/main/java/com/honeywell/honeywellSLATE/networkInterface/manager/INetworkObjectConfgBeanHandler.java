package com.honeywell.honeywellSLATE.networkInterface.manager;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.BComponent;

/**
 * Builds the configuration bean of a point (the bean the point dialogs edit) from the point and
 * the network object behind it.
 */
public interface INetworkObjectConfgBeanHandler
{
  /**
   * The bean holding the configuration of the given point, of the given type or of the point's own
   * type when the type is null.
   */
  public BIOPointInterface getObjectConfiguration(BIMacro application, BXL10NextGenPointType typeOfPoint, 
                                                  BIOPointInterface point);

  /**
   * The bean of the given type set up with the given unit, value and enumerations; the given bean
   * itself when its type does not change.
   */
  public BIOPointInterface getObjectConfiguration(BIMacro application, BXL10NextGenPointType typeOfPoint, 
                                                  String systemLibGXUnit, String pointValue, BEnumUtil enumutil, 
                                                  BIOPointInterface pointBean);

  /**
   * Whether the unit is an enumeration unit of the point's bean.
   */
  public boolean isInternalUnitOfTypeMSV(BIOPointInterface point, String systemsLibraryGX);

  /**
   * The bean to keep for the point: the old object, or a new bean when the point's object changed.
   */
  public BComponent getActualBean(BIMacro macro, BIOPointInterface point, BComponent oldObject);
}

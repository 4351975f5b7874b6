package com.honeywell.honeywellSLATE.networkInterface;

import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/**
 * A network object (a network variable or a BACnet object) held in a network interface folder. It
 * is a component whose field slots hold its points, either the point itself or an Ord to it.
 */
public interface INetworkObject
{
  /**
   * The point behind the named field slot, or null when the slot is missing or holds no point.
   */
  public BIOPointInterface getField(String fieldName);

  /**
   * The field slots of this object.
   */
  public Property[] getFields();

  /**
   * The field slots that hold points of the given type name (and those that hold Ords).
   */
  public Property[] getFields(String pointType);

  /**
   * The named field's current value, or its "value" facet while the point has null status.
   */
  public double getFieldValue(String fieldName);

  /**
   * "Custom", "Fixed", "Fixed_Dropable" or "Mandatory".
   */
  public String getObjectCategory();

  /**
   * Expected to take one of the values listed for getObjectCategory.
   */
  public void setObjectCategory(String category);

  public boolean getBObjectModified();

  public void setBObjectModified(boolean modified);

  /**
   * Slot path of the folder holding this object's parent.
   */
  public String getContainerString();

  public boolean IsNetworkThrottlingSupported();

  public String getStructName();

  public void setStructName(String structName);

  /**
   * As the component's own display name and icon.
   */
  public String getDisplayName(Context cx);

  public BIcon getIcon();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.point;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.driver.point.BProxyExt;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ties a control point to a property of a BACnet object of the device: the object, the property,
 * the array index (-1 for none), the BACnet data type of the value and the device-side facets.
 */
public class BBacnetProxyExt extends BProxyExt
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  public static final Property propertyId = newProperty(0, BDynamicEnum.make(85), null);
  public BDynamicEnum getPropertyId() { return (BDynamicEnum)get(propertyId); }
  public void setPropertyId(BDynamicEnum v) { set(propertyId, v, null); }

  public static final Property propertyArrayIndex = newProperty(0, -1, null);
  public int getPropertyArrayIndex() { return getInt(propertyArrayIndex); }
  public void setPropertyArrayIndex(int v) { setInt(propertyArrayIndex, v, null); }

  public static final Property dataType = newProperty(0, "", null);
  public String getDataType() { return getString(dataType); }
  public void setDataType(String v) { setString(dataType, v, null); }

  public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);
  public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }
  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }

  public BBacnetProxyExt() {}

  public Type getDeviceExtType() { return BBacnetPointDeviceExt.TYPE; }

  /** Checks that the data type is one the point's kind of value can take. */
  public void checkStatusValueTypes()
  {
    String t = getDataType();
    if (t.length() == 0) return;
    for (int i = 0; i < DATA_TYPES.length; i++) if (DATA_TYPES[i].equalsIgnoreCase(t)) return;
    throw new IllegalStateException("BACnet data type " + t + " not supported by " + getType());
  }

  /** The application data types a proxied value may have. */
  private static final String[] DATA_TYPES = { "NULL", "BOOLEAN", "Unsigned", "INTEGER", "REAL", "Double",
    "OCTET STRING", "CharacterString", "BIT STRING", "ENUMERATED", "Date", "Time", "BACnetObjectIdentifier" };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetProxyExt.class);
}

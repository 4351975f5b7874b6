// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.config;

import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The configuration of a BACnet device: its Device object and its other BACnet objects. */
public class BBacnetConfigDeviceExt extends BComponent
{
  public static final Property deviceObject = newProperty(0, new BBacnetDeviceObject(), null);
  public BBacnetDeviceObject getDeviceObject() { return (BBacnetDeviceObject)get(deviceObject); }
  public void setDeviceObject(BBacnetDeviceObject v) { set(deviceObject, v, null); }

  /** The Device object's identifier. */
  public BBacnetObjectIdentifier getObjectId() { return getDeviceObject().getObjectId(); }

  /** The object (here or in a folder below) with an identifier, or null. */
  public BBacnetObject lookupBacnetObject(BBacnetObjectIdentifier id)
  {
    return lookup(this, id);
  }

  private static BBacnetObject lookup(BComponent c, BBacnetObjectIdentifier id)
  {
    BComponent[] kids = c.getChildComponents();
    for (int i = 0; i < kids.length; i++)
    {
      if (kids[i] instanceof BBacnetObject && ((BBacnetObject)kids[i]).getObjectId().equals(id)) return (BBacnetObject)kids[i];
      if (!(kids[i] instanceof BBacnetObject))
      {
        BBacnetObject o = lookup(kids[i], id);
        if (o != null) return o;
      }
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetConfigDeviceExt.class);
}

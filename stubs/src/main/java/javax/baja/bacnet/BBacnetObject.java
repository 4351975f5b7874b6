// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.bacnet.datatypes.BBacnetArray;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;

/**
 * The station's copy of one BACnet object of a device: its properties are slots named by their
 * property identifier's tag (objectId stands for objectIdentifier).
 */
public class BBacnetObject extends BComponent
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { set(objectId, v, null); }

  public static final Property objectName = newProperty(0, "", null);
  public String getObjectName() { return getString(objectName); }
  public void setObjectName(String v) { setString(objectName, v, null); }

  /** The device this object belongs to. */
  public BBacnetDevice getDevice()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BBacnetDevice) return (BBacnetDevice)p;
    return null;
  }

  /**
   * Reads a property from the device and keeps it in its slot (set in the noWrite context, since
   * it came from the device).
   */
  public void readProperty(Property prop) throws BacnetException
  {
    BBacnetDevice d = getDevice();
    if (d == null) throw new BacnetException("object " + getName() + " is not under a device");
    int pid = propertyIdOf(prop);
    byte[] enc = d.comm().readProperty(d.getAddress(), getObjectId(), pid);
    BValue cur = get(prop);
    AsnInputStream in = new AsnInputStream(enc);
    if (cur instanceof BBacnetArray)
    {
      BBacnetArray a = (BBacnetArray)cur;
      java.util.List<BValue> l = new java.util.ArrayList<BValue>();
      BValue proto = a.getElementType() == null || a.getElementType().isAbstract() ? null : (BValue)a.getElementType().getInstance();
      while (in.available() > 0) l.add(AsnUtil.decode(in, proto));
      a.setElements(l.toArray(new BValue[l.size()]));
      return;
    }
    set(prop, AsnUtil.decode(in, cur), BacnetConst.noWrite);
  }

  /** The BACnet property identifier a slot stands for. */
  static int propertyIdOf(Property prop) throws BacnetException
  {
    String n = prop.getName();
    if (n.equals("objectId")) return BBacnetPropertyIdentifier.objectIdentifier.getOrdinal();
    int[] ords = BBacnetPropertyIdentifier.DEFAULT.getRange().getOrdinals();
    for (int i = 0; i < ords.length; i++)
      if (BBacnetPropertyIdentifier.tag(ords[i]).equalsIgnoreCase(n)) return ords[i];
    throw new BacnetException("no BACnet property for slot " + n);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObject.class);
}

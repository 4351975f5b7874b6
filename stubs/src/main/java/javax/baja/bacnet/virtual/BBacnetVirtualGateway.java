// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.virtual;

import java.util.Vector;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetConst;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.io.AsnException;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.util.PropertyInfo;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;

/**
 * The gateway under a BACnet device through which its objects are shown as virtual components:
 * the objects of the device's Object_List, and under each object its required properties, read
 * from the device when loaded.
 */
public class BBacnetVirtualGateway extends BComponent
{
  public BBacnetVirtualGateway() {}

  /** Loads the children of a virtual component: the device's objects, or an object's properties. */
  public void loadVirtualSlots(BVirtualComponent vc)
  {
    if (vc instanceof BBacnetVirtualProperty) return;
    BBacnetDevice d = getParent() instanceof BBacnetDevice ? (BBacnetDevice)getParent() : null;
    if (d == null) return;
    BBacnetComm comm = ((BBacnetNetwork)d.getNetwork()).getBacnetComm();
    try
    {
      if (vc instanceof BBacnetVirtualObject) loadProperties(d, comm, (BBacnetVirtualObject)vc);
      else loadObjects(d, comm, vc);
    }
    catch (BacnetException e)
    {
      d.getLog().message("virtual slots of " + d.getName() + ": " + e);
    }
  }

  private void loadObjects(BBacnetDevice d, BBacnetComm comm, BVirtualComponent vc) throws BacnetException
  {
    AsnInputStream in = new AsnInputStream(comm.readProperty(d.getAddress(), d.getObjectId(),
      BBacnetPropertyIdentifier.objectList.getOrdinal()));
    while (in.available() > 0)
    {
      BBacnetObjectIdentifier id = in.readObjectIdentifier();
      String name = id.toString(BacnetConst.nameContext);
      String slot = SlotPath.escape(name);
      if (vc.getProperty(slot) == null) vc.add(slot, makeBacnetVirtualObject(name), Flags.TRANSIENT);
    }
  }

  private void loadProperties(BBacnetDevice d, BBacnetComm comm, BBacnetVirtualObject vo) throws BacnetException
  {
    int[] req = d.getRequiredProperties(vo.getObjectId());
    Vector refs = new Vector();
    for (int i = 0; i < req.length; i++) refs.add(new NBacnetPropertyReference(req[i]));
    Vector results = comm.readPropertyMultiple(d.getAddress(), vo.getObjectId(), refs);
    for (int i = 0; i < results.size(); i++)
    {
      NReadPropertyResult r = (NReadPropertyResult)results.get(i);
      String slot = SlotPath.escape(BBacnetPropertyIdentifier.tag(r.getPropertyId()));
      if (vo.getProperty(slot) != null) continue;
      PropertyInfo info = d.getPropertyInfo(vo.getObjectId().getObjectType(), r.getPropertyId());
      boolean facetControlled = info != null && !info.getFacetControl().equals("no");
      BValue v;
      BStatus st = BStatus.ok;
      if (r.getPropertyValue() == null) { v = BString.make("error " + r.getErrorClass() + ":" + r.getErrorCode()); st = BStatus.fault; }
      else
      {
        try { v = AsnUtil.decode(new AsnInputStream(r.getPropertyValue()), null); }
        catch (AsnException e) { v = BString.make(e.getMessage()); st = BStatus.fault; }
      }
      vo.add(slot, new BBacnetVirtualProperty(r.getPropertyId(), v, st.toString(), facetControlled), Flags.TRANSIENT, null);
    }
  }

  /** A virtual object for an object identifier in its name form (e.g. analogValue_1). */
  protected BBacnetVirtualObject makeBacnetVirtualObject(String name)
  {
    return new BBacnetVirtualObject(name);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetVirtualGateway.class);
}

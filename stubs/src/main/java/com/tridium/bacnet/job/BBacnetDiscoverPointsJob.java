// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.job;

import java.util.Vector;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Action;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;

/**
 * Discovers the points of a BACnet device: reads its Object_List and, for each object, its name
 * and present value, and adds a BDiscoveryPoint child per object. The discover action expands an
 * object row into rows for its properties; discoverFacets answers the facets of an object's value.
 */
public class BBacnetDiscoverPointsJob extends BSimpleJob
{
  public static final Action discover = newAction(0, new BDiscoveryPoint(), null);
  public static final Action discoverFacets = newAction(0, BBacnetObjectIdentifier.DEFAULT, null);

  public BBacnetDiscoverPointsJob() { this.deviceExt = null; }

  public BBacnetDiscoverPointsJob(BBacnetPointDeviceExt deviceExt) { this.deviceExt = deviceExt; }

  /** The device whose points are discovered. */
  public BBacnetDevice device() { return deviceExt == null ? null : deviceExt.device(); }

  public void run(Context cx) throws Exception
  {
    BBacnetDevice d = device();
    if (d == null) throw new BacnetException("no device to discover");
    BBacnetComm comm = comm(d);
    AsnInputStream in = new AsnInputStream(comm.readProperty(d.getAddress(), d.getObjectId(),
      BBacnetPropertyIdentifier.objectList.getOrdinal()));
    Vector ids = new Vector();
    while (in.available() > 0) ids.add(in.readObjectIdentifier());
    for (int i = 0; i < ids.size(); i++)
    {
      if (isCanceling()) { log().message("canceled"); return; }
      BBacnetObjectIdentifier id = (BBacnetObjectIdentifier)ids.get(i);
      Vector refs = new Vector();
      refs.add(new NBacnetPropertyReference(BBacnetPropertyIdentifier.objectName.getOrdinal()));
      refs.add(new NBacnetPropertyReference(BBacnetPropertyIdentifier.presentValue.getOrdinal()));
      Vector r = comm.readPropertyMultiple(d.getAddress(), id, refs);
      String name = id.toString();
      BValue value = null;
      for (int k = 0; k < r.size(); k++)
      {
        NReadPropertyResult res = (NReadPropertyResult)r.get(k);
        if (res.getPropertyValue() == null) continue;
        if (res.getPropertyId() == BBacnetPropertyIdentifier.objectName.getOrdinal())
          name = new AsnInputStream(res.getPropertyValue()).readCharacterString();
        else value = AsnUtil.decode(new AsnInputStream(res.getPropertyValue()), null);
      }
      String prop = value != null ? BBacnetPropertyIdentifier.presentValue.getTag() : BBacnetPropertyIdentifier.objectIdentifier.getTag();
      add(null, new BDiscoveryPoint(name, id, prop, value != null ? value : id, null, true));
      setProgress((i + 1) * 100 / ids.size());
    }
  }

  /** The rows for an object's properties: each property it holds, read from the device. */
  public BDiscoveryPointTable doDiscover(BDiscoveryPoint p)
  {
    BBacnetDevice d = device();
    Vector rows = new Vector();
    if (d != null && p != null)
    {
      try
      {
        Vector refs = new Vector();
        refs.add(new NBacnetPropertyReference(8)); // all
        Vector r = comm(d).readPropertyMultiple(d.getAddress(), p.getObjectId(), refs);
        for (int k = 0; k < r.size(); k++)
        {
          NReadPropertyResult res = (NReadPropertyResult)r.get(k);
          if (res.getPropertyValue() == null) continue;
          rows.add(new BDiscoveryPoint(p.getObjectName(), p.getObjectId(), BBacnetPropertyIdentifier.tag(res.getPropertyId()),
            AsnUtil.decode(new AsnInputStream(res.getPropertyValue()), null), null, false));
        }
      }
      catch (BacnetException e) { log().message("discover " + p.getObjectId() + ": " + e); }
    }
    return makeDiscoveryPointTable((BDiscoveryPoint[])rows.toArray(new BDiscoveryPoint[rows.size()]));
  }

  /**
   * The facets of an object's value: for a multi-state object the range of its State_Text; the
   * others get none (BACnet engineering units are not mapped to station units).
   */
  public BFacets doDiscoverFacets(BBacnetObjectIdentifier id)
  {
    BBacnetDevice d = device();
    int t = id.getObjectType();
    if (d == null || (t != 13 && t != 14 && t != 19)) return BFacets.NULL;
    try
    {
      AsnInputStream in = new AsnInputStream(comm(d).readProperty(d.getAddress(), id, BBacnetPropertyIdentifier.stateText.getOrdinal()));
      Vector tags = new Vector();
      while (in.available() > 0) tags.add(in.readCharacterString());
      int[] ords = new int[tags.size()];
      String[] names = new String[tags.size()];
      for (int i = 0; i < ords.length; i++) { ords[i] = i + 1; names[i] = javax.baja.naming.SlotPath.escape((String)tags.get(i)); }
      return BFacets.make(BFacets.RANGE, BEnumRange.make(ords, names));
    }
    catch (BacnetException e)
    {
      return BFacets.NULL;
    }
  }

  protected BDiscoveryPointTable makeDiscoveryPointTable(BDiscoveryPoint[] points)
  {
    return new BDiscoveryPointTable(points);
  }

  private static BBacnetComm comm(BBacnetDevice d)
  {
    return d.getNetwork() instanceof BBacnetNetwork ? ((BBacnetNetwork)d.getNetwork()).getBacnetComm() : BBacnetNetwork.bacnet().getBacnetComm();
  }

  private final BBacnetPointDeviceExt deviceExt;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDiscoverPointsJob.class);
}

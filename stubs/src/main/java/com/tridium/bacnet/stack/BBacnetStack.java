// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.stack;

import java.util.Vector;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetRecipient;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.io.FileData;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NBacnetPropertyValue;
import com.tridium.bacnet.asn.NReadAccessResult;
import com.tridium.bacnet.asn.NReadAccessSpec;
import com.tridium.bacnet.asn.NReadPropertyResult;
import com.tridium.bacnet.asn.NWriteAccessSpec;
import com.tridium.bacnet.stack.transport.TransactionException;

/**
 * The network's BACnet stack. There is no network traffic: each service goes to the
 * InMemoryBacnetDevice set up at the address; where none is, the request times out.
 */
public class BBacnetStack extends BBacnetComm
{
  /** The client side of the stack (the services the station asks of devices). */
  public BBacnetComm getClient() { return this; }

  public byte[] readProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex)
    throws BacnetException
  {
    return device(address).readProperty(objectId, propertyId, propertyArrayIndex);
  }

  public void writeProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex, byte[] encodedValue, int priority)
    throws BacnetException
  {
    device(address).writeProperty(objectId, propertyId, propertyArrayIndex, encodedValue, priority);
  }

  public Vector readPropertyMultiple(BBacnetAddress address, BBacnetObjectIdentifier objectId, Vector propertyReferences)
    throws BacnetException
  {
    return read(device(address), objectId, propertyReferences);
  }

  public Vector readPropertyMultiple(BBacnetAddress address, Vector readAccessSpecs)
    throws BacnetException
  {
    InMemoryBacnetDevice d = device(address);
    Vector r = new Vector();
    for (int i = 0; i < readAccessSpecs.size(); i++)
    {
      NReadAccessSpec spec = (NReadAccessSpec)readAccessSpecs.get(i);
      if (spec.getObjectId() == null) throw new BacnetException("services: missing-required-parameter (object identifier)");
      r.add(new NReadAccessResult(spec.getObjectId(), read(d, spec.getObjectId(), spec.getListOfPropertyReferences())));
    }
    return r;
  }

  public void writePropertyMultiple(BBacnetAddress address, Vector writeAccessSpecs)
    throws BacnetException
  {
    InMemoryBacnetDevice d = device(address);
    for (int i = 0; i < writeAccessSpecs.size(); i++)
    {
      NWriteAccessSpec spec = (NWriteAccessSpec)writeAccessSpecs.get(i);
      Vector values = spec.getListOfProperties();
      for (int j = 0; j < values.size(); j++)
      {
        NBacnetPropertyValue v = (NBacnetPropertyValue)values.get(j);
        d.writeProperty(spec.getObjectId(), v.getPropertyId(), v.getPropertyArrayIndex(), v.getPropertyValue(), v.getPriority());
      }
    }
  }

  public FileData atomicReadFileStream(BBacnetAddress address, BBacnetObjectIdentifier fileId, int fileStartPosition, int requestedOctetCount)
    throws BacnetException
  {
    return device(address).atomicReadFile(fileId, fileStartPosition, requestedOctetCount);
  }

  public int atomicWriteFileStream(BBacnetAddress address, BBacnetObjectIdentifier fileId, int fileStartPosition, byte[] fileData)
    throws BacnetException
  {
    return device(address).atomicWriteFile(fileId, fileStartPosition, fileData);
  }

  /** Accepted; the I-Am answers are not needed by the station. */
  public void whoIs(BBacnetAddress address, int lowLimit, int highLimit)
    throws BacnetException
  {
  }

  /** Delivered to the device at the recipient's address, if one is set up (unconfirmed: no answer). */
  public void utcTimeSynch(BBacnetRecipient recipient)
    throws BacnetException
  {
    InMemoryBacnetDevice d = InMemoryBacnetDevice.find(recipient.getAddress());
    if (d != null) d.timeSynchronization(System.currentTimeMillis());
  }

  private static InMemoryBacnetDevice device(BBacnetAddress address) throws TransactionException
  {
    InMemoryBacnetDevice d = InMemoryBacnetDevice.find(address);
    // Fails at once with a timeout when no device is set up at the address, with none of the
    // waiting or retrying of a real confirmed request.
    if (d == null) throw new TransactionException("timeout: no answer from " + address);
    return d;
  }

  private static Vector read(InMemoryBacnetDevice d, BBacnetObjectIdentifier oid, Vector refs)
  {
    Vector r = new Vector();
    for (int i = 0; i < refs.size(); i++)
    {
      NBacnetPropertyReference ref = (NBacnetPropertyReference)refs.get(i);
      int p = ref.getPropertyId();
      // ALL, REQUIRED and OPTIONAL all give every property the device holds or derives for the
      // object; BACnet itself gives only the required properties for REQUIRED and only the
      // optional ones for OPTIONAL.
      if (p == InMemoryBacnetDevice.PROP_ALL || p == InMemoryBacnetDevice.PROP_REQUIRED || p == InMemoryBacnetDevice.PROP_OPTIONAL)
      {
        int[] ids;
        try { ids = d.propertyIds(oid); }
        catch (BacnetException e) { r.add(new NReadPropertyResult(p, -1, ERROR_OBJECT, UNKNOWN_OBJECT)); continue; }
        for (int k = 0; k < ids.length; k++) r.add(readOne(d, oid, ids[k], -1));
      }
      else r.add(readOne(d, oid, p, ref.getPropertyArrayIndex()));
    }
    return r;
  }

  private static NReadPropertyResult readOne(InMemoryBacnetDevice d, BBacnetObjectIdentifier oid, int p, int index)
  {
    try { return new NReadPropertyResult(p, index, d.readProperty(oid, p, index)); }
    catch (BacnetException e)
    {
      String m = String.valueOf(e.getMessage());
      // Errors are sorted by the start and content of the device's message only: any failure that
      // is neither an unknown object nor a bad array index is reported as unknown-property.
      if (m.startsWith("object")) return new NReadPropertyResult(p, index, ERROR_OBJECT, UNKNOWN_OBJECT);
      if (m.contains("invalid-array-index")) return new NReadPropertyResult(p, index, ERROR_PROPERTY, INVALID_ARRAY_INDEX);
      return new NReadPropertyResult(p, index, ERROR_PROPERTY, UNKNOWN_PROPERTY);
    }
  }

  // BACnet error classes and codes (ASHRAE 135, clause 18)
  private static final int ERROR_OBJECT = 1;
  private static final int ERROR_PROPERTY = 2;
  private static final int UNKNOWN_OBJECT = 31;
  private static final int UNKNOWN_PROPERTY = 32;
  private static final int INVALID_ARRAY_INDEX = 42;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetStack.class);
}

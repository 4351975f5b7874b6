// Stand-in for the BACnet controller the module programs (a device that can't be had): a plain
// in-memory BACnet device. Written from this project's calls; not the framework's code.
package com.tridium.bacnet.stack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.AsnException;
import javax.baja.bacnet.io.FileData;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnOutputStream;

/**
 * A BACnet device held in memory, found by its address. It keeps each object's property values
 * as their encoded (application-tagged) octets, and each File object's octets. It holds only
 * what a test or a try set up on it or what was written to it; the Object_Identifier and
 * Object_Type of an object it holds, the Device object's Object_List and a File object's
 * File_Size follow from what it holds; a commandable object keeps its Priority_Array, a Program
 * object acts on its Program_Change, and the Device object's clock (Local_Date, Local_Time) runs
 * from the last time synchronisation. Writing a property of an object it does not hold, or a
 * file it does not hold, creates the object.
 * <p>
 * Set one up with {@link #setUp(int, BBacnetAddress)} (or by network number and MAC); the
 * station's BBacnetStack sends its services to the device set up at the address it is given. At
 * an address where no device was set up nothing answers: the services time out
 * (TransactionException).
 */
public final class InMemoryBacnetDevice
{
  public static final int DEVICE = 8;
  public static final int FILE = 10;
  public static final int PROGRAM = 16;

  public static final int PROP_FILE_SIZE = 42;
  public static final int PROP_LOCAL_DATE = 56;
  public static final int PROP_LOCAL_TIME = 57;
  public static final int PROP_UTC_OFFSET = 119;
  public static final int PROP_OBJECT_IDENTIFIER = 75;
  public static final int PROP_OBJECT_LIST = 76;
  public static final int PROP_OBJECT_TYPE = 79;
  public static final int PROP_PRESENT_VALUE = 85;
  public static final int PROP_PRIORITY_ARRAY = 87;
  public static final int PROP_RELINQUISH_DEFAULT = 104;
  public static final int PROP_PROGRAM_CHANGE = 90;
  public static final int PROP_PROGRAM_STATE = 92;
  public static final int PROP_ALL = 8;
  public static final int PROP_REQUIRED = 105;
  public static final int PROP_OPTIONAL = 80;

////////////////////////////////////////////////////////////////
// Devices
////////////////////////////////////////////////////////////////

  /** Sets up (or replaces) the device with this instance number at this address. */
  public static InMemoryBacnetDevice setUp(int instance, BBacnetAddress address)
  {
    return setUp(instance, address.getNetworkNumber(), address.getMacAddress().getBytes());
  }

  /** Sets up (or replaces) the device with this instance number at this network number and MAC. */
  public static synchronized InMemoryBacnetDevice setUp(int instance, int networkNumber, byte[] mac)
  {
    InMemoryBacnetDevice d = new InMemoryBacnetDevice(instance, new BBacnetAddress(networkNumber, mac));
    remove(instance);
    devices.put(d.key, d);
    return d;
  }

  /** The device set up at an address, or null. */
  public static synchronized InMemoryBacnetDevice find(BBacnetAddress address)
  {
    return address == null ? null : devices.get(key(address));
  }

  /** The device set up with an instance number, or null. */
  public static synchronized InMemoryBacnetDevice get(int instance)
  {
    for (InMemoryBacnetDevice d : devices.values()) if (d.instance == instance) return d;
    return null;
  }

  /** Takes away the device with an instance number (it no longer answers). */
  public static synchronized void remove(int instance)
  {
    InMemoryBacnetDevice d = get(instance);
    if (d != null) devices.remove(d.key);
  }

  /** Takes away every device. */
  public static synchronized void removeAll() { devices.clear(); }

  private static String key(BBacnetAddress a) { return a.getNetworkNumber() + "/" + a.getMacAddress().encodeToString(); }

  private InMemoryBacnetDevice(int instance, BBacnetAddress address)
  {
    this.instance = instance;
    this.address = address;
    this.key = key(address);
    objects.put(new Integer(BBacnetObjectIdentifier.make(DEVICE, instance).getId()), new TreeMap<Integer, byte[]>());
  }

  public int getInstance() { return instance; }
  public BBacnetAddress getAddress() { return address; }
  public BBacnetObjectIdentifier getDeviceId() { return BBacnetObjectIdentifier.make(DEVICE, instance); }

////////////////////////////////////////////////////////////////
// Setting up
////////////////////////////////////////////////////////////////

  /** Sets a property to its encoded value (creating the object). */
  public synchronized void setProperty(int objectType, int objectInstance, int propertyId, byte[] encoded)
  {
    props(BBacnetObjectIdentifier.make(objectType, objectInstance), true).put(new Integer(propertyId), encoded.clone());
  }

  public void setReal(int objectType, int objectInstance, int propertyId, double v)
  {
    AsnOutputStream o = new AsnOutputStream(); o.writeReal(v);
    setProperty(objectType, objectInstance, propertyId, o.toByteArray());
  }

  public void setUnsigned(int objectType, int objectInstance, int propertyId, long v)
  {
    AsnOutputStream o = new AsnOutputStream(); o.writeUnsignedInteger(v);
    setProperty(objectType, objectInstance, propertyId, o.toByteArray());
  }

  public void setEnumerated(int objectType, int objectInstance, int propertyId, int v)
  {
    AsnOutputStream o = new AsnOutputStream(); o.writeEnumerated(v);
    setProperty(objectType, objectInstance, propertyId, o.toByteArray());
  }

  public void setCharacterString(int objectType, int objectInstance, int propertyId, String v)
  {
    AsnOutputStream o = new AsnOutputStream(); o.writeCharacterString(v);
    setProperty(objectType, objectInstance, propertyId, o.toByteArray());
  }

  /** The encoded value of a property as held (null if it holds none). */
  public synchronized byte[] getProperty(int objectType, int objectInstance, int propertyId)
  {
    Map<Integer, byte[]> p = props(BBacnetObjectIdentifier.make(objectType, objectInstance), false);
    byte[] v = p == null ? null : p.get(new Integer(propertyId));
    return v == null ? null : v.clone();
  }

  /** Present_Value (85) of an object, decoded as a REAL. */
  public float getReal(int objectType, int objectInstance, int propertyId) throws AsnException
  {
    return new AsnInputStream(getProperty(objectType, objectInstance, propertyId)).readReal();
  }

  /** Takes an object away. */
  public synchronized void removeObject(int objectType, int objectInstance)
  {
    int id = BBacnetObjectIdentifier.make(objectType, objectInstance).getId();
    objects.remove(new Integer(id));
    if (objectType == FILE) files.remove(new Integer(objectInstance));
  }

  /** Sets a File object's octets (creating it). */
  public synchronized void setFile(int fileInstance, byte[] data)
  {
    props(BBacnetObjectIdentifier.make(FILE, fileInstance), true);
    files.put(new Integer(fileInstance), data.clone());
  }

  /** A File object's octets (null if it has none). */
  public synchronized byte[] getFile(int fileInstance)
  {
    byte[] f = files.get(new Integer(fileInstance));
    return f == null ? null : f.clone();
  }

  /** Number of time synchronisations received, and the UTC time (ms) the last one gave. */
  public synchronized int getTimeSynchronizationCount() { return timeSyncCount; }
  public synchronized long getLastTimeSynchronization() { return lastTimeSync; }

////////////////////////////////////////////////////////////////
// Services (called by the stack)
////////////////////////////////////////////////////////////////

  /** ReadProperty: the encoded value; arrayIndex -1 for none, 0 for the array's size. */
  synchronized byte[] readProperty(BBacnetObjectIdentifier oid, int propertyId, int arrayIndex) throws BacnetException
  {
    oid = resolve(oid);
    Map<Integer, byte[]> p = props(oid, false);
    if (p == null) throw new BacnetException("object: unknown-object " + oid);
    byte[] v = value(oid, p, propertyId);
    if (v == null) throw new BacnetException("property: unknown-property " + propertyId + " of " + oid);
    if (arrayIndex < 0) return v.clone();
    // Any property read with an array index is split into its encoded elements, even one that is
    // not an array. A BACnet device answers property-is-not-an-array instead.
    List<byte[]> elems = elements(v);
    if (arrayIndex == 0)
    {
      AsnOutputStream o = new AsnOutputStream();
      o.writeUnsignedInteger(elems.size());
      return o.toByteArray();
    }
    if (arrayIndex > elems.size()) throw new BacnetException("property: invalid-array-index " + arrayIndex + " of " + propertyId + " of " + oid);
    return elems.get(arrayIndex - 1).clone();
  }

  /** The property ids an object holds, for ReadPropertyMultiple's ALL, REQUIRED and OPTIONAL. */
  synchronized int[] propertyIds(BBacnetObjectIdentifier oid) throws BacnetException
  {
    oid = resolve(oid);
    Map<Integer, byte[]> p = props(oid, false);
    if (p == null) throw new BacnetException("object: unknown-object " + oid);
    TreeMap<Integer, byte[]> all = new TreeMap<Integer, byte[]>(p);
    all.put(new Integer(PROP_OBJECT_IDENTIFIER), null);
    all.put(new Integer(PROP_OBJECT_TYPE), null);
    if (oid.getObjectType() == DEVICE) all.put(new Integer(PROP_OBJECT_LIST), null);
    if (oid.getObjectType() == FILE) all.put(new Integer(PROP_FILE_SIZE), null);
    if (isCommandable(oid, p)) all.put(new Integer(PROP_PRIORITY_ARRAY), null);
    int[] r = new int[all.size()];
    int i = 0;
    for (Integer k : all.keySet()) r[i++] = k.intValue();
    return r;
  }

  /**
   * WriteProperty: keeps the encoded value. On a commandable object (one with a Priority_Array:
   * always an analog, binary or multi-state output) Present_Value is commanded at the priority
   * (16 when none is given): the value (or NULL, to relinquish) goes to that slot of the
   * Priority_Array and Present_Value becomes the first non-NULL slot, else Relinquish_Default.
   */
  synchronized void writeProperty(BBacnetObjectIdentifier oid, int propertyId, int arrayIndex, byte[] value, int priority) throws BacnetException
  {
    oid = resolve(oid);
    if (value == null || value.length == 0) throw new BacnetException("services: invalid-parameter-data-type (no value)");
    try { new AsnInputStream(value).readEncodedElement(); }
    catch (AsnException e) { throw new BacnetException("services: invalid-parameter-data-type " + e.getMessage()); }
    if (propertyId == PROP_OBJECT_IDENTIFIER || propertyId == PROP_OBJECT_TYPE || propertyId == PROP_OBJECT_LIST
        || (propertyId == PROP_FILE_SIZE && oid.getObjectType() == FILE))
    {
      if (propertyId == PROP_OBJECT_IDENTIFIER && oid.getObjectType() == DEVICE && oid.getInstanceNumber() == instance)
      {
        renumber(value);
        return;
      }
      throw new BacnetException("property: write-access-denied " + propertyId + " of " + oid);
    }
    Map<Integer, byte[]> p = props(oid, true);
    if (oid.getObjectType() == PROGRAM && propertyId == PROP_PROGRAM_CHANGE && arrayIndex < 0)
    {
      programChange(p, value);
      return;
    }
    boolean commandable = isCommandable(oid, p);
    if (commandable && propertyId == PROP_PRESENT_VALUE && arrayIndex < 0)
    {
      if (priority < 1 || priority > 16) priority = 16;
      writeProperty(oid, PROP_PRIORITY_ARRAY, priority, value, -1);
      return;
    }
    boolean isNull = (value[0] & 0xFF) == 0x00;
    if (arrayIndex < 0)
    {
      if (isNull && propertyId != PROP_PRIORITY_ARRAY) throw new BacnetException("property: invalid-data-type (NULL) for " + propertyId + " of " + oid);
      // Any well-formed value is kept, whatever the property's datatype. A BACnet device answers
      // invalid-data-type to a value of the wrong type.
      p.put(new Integer(propertyId), value.clone());
      if (commandable && (propertyId == PROP_PRIORITY_ARRAY || propertyId == PROP_RELINQUISH_DEFAULT)) command(oid, p);
      return;
    }
    // A write with an array index builds up an array even on a property that is not one, where a
    // BACnet device answers property-is-not-an-array.
    byte[] cur = value(oid, p, propertyId);
    List<byte[]> elems = cur == null ? new ArrayList<byte[]>() : elements(cur);
    if (arrayIndex == 0 || arrayIndex > elems.size() + 1)
      throw new BacnetException("property: invalid-array-index " + arrayIndex + " of " + propertyId + " of " + oid);
    if (arrayIndex == elems.size() + 1) elems.add(value.clone());
    else elems.set(arrayIndex - 1, value.clone());
    AsnOutputStream o = new AsnOutputStream();
    for (byte[] e : elems) o.write(e, 0, e.length);
    p.put(new Integer(propertyId), o.toByteArray());
    if (commandable && propertyId == PROP_PRIORITY_ARRAY) command(oid, p);
  }

  /** Present_Value of a commandable object: the first non-NULL Priority_Array slot, else Relinquish_Default. */
  private void command(BBacnetObjectIdentifier oid, Map<Integer, byte[]> p) throws BacnetException
  {
    List<byte[]> slots = elements(value(oid, p, PROP_PRIORITY_ARRAY));
    for (byte[] e : slots)
      if ((e[0] & 0xFF) != 0x00) { p.put(new Integer(PROP_PRESENT_VALUE), e.clone()); return; }
    byte[] rd = p.get(new Integer(PROP_RELINQUISH_DEFAULT));
    if (rd != null) p.put(new Integer(PROP_PRESENT_VALUE), rd.clone());
  }

  /** Outputs always are; other objects when they hold a Priority_Array. */
  private static boolean isCommandable(BBacnetObjectIdentifier oid, Map<Integer, byte[]> p)
  {
    int t = oid.getObjectType();
    return t == 1 || t == 4 || t == 14 || p.containsKey(new Integer(PROP_PRIORITY_ARRAY));
  }

  /** AtomicReadFile, stream access. */
  synchronized FileData atomicReadFile(BBacnetObjectIdentifier oid, int start, int count) throws BacnetException
  {
    byte[] f = file(oid);
    if (start < 0 || start > f.length) throw new BacnetException("services: invalid-file-start-position " + start);
    int n = Math.max(0, Math.min(count, f.length - start));
    byte[] b = new byte[n];
    System.arraycopy(f, start, b, 0, n);
    return new FileData(start, b, start + n >= f.length);
  }

  /** AtomicWriteFile, stream access (start -1 appends; a File object it does not hold is created); answers the start used. */
  synchronized int atomicWriteFile(BBacnetObjectIdentifier oid, int start, byte[] data) throws BacnetException
  {
    if (oid.getObjectType() != FILE) throw new BacnetException("services: inconsistent-object-type " + oid);
    byte[] f = files.get(new Integer(oid.getInstanceNumber()));
    if (f == null)
    {
      props(oid, true);
      f = new byte[0];
    }
    if (start == -1) start = f.length;
    if (start < 0 || start > f.length) throw new BacnetException("services: invalid-file-start-position " + start);
    int end = Math.max(f.length, start + data.length);
    byte[] nf = new byte[end];
    System.arraycopy(f, 0, nf, 0, f.length);
    System.arraycopy(data, 0, nf, start, data.length);
    files.put(new Integer(oid.getInstanceNumber()), nf);
    return start;
  }

  /** UTCTimeSynchronization: sets the device's clock to the UTC time given (ms since 1970). */
  synchronized void timeSynchronization(long utcMillis)
  {
    timeSyncCount++;
    lastTimeSync = utcMillis;
    clockSetAt = System.currentTimeMillis();
  }

  /**
   * Local_Date and Local_Time of the Device object, from its clock (once set by a time
   * synchronisation) less its UTC_Offset (minutes) when it holds one.
   */
  private byte[] clock(Map<Integer, byte[]> p, boolean date)
  {
    if (timeSyncCount == 0) return null;
    long now = lastTimeSync + (System.currentTimeMillis() - clockSetAt);
    byte[] off = p.get(new Integer(PROP_UTC_OFFSET));
    if (off != null)
    {
      try { now -= new AsnInputStream(off).readInteger() * 60000L; }
      catch (AsnException e) {}
    }
    java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    c.setTimeInMillis(now);
    AsnOutputStream o = new AsnOutputStream();
    if (date) o.writeDate(javax.baja.bacnet.datatypes.BBacnetDate.make(c));
    else o.writeTime(javax.baja.bacnet.datatypes.BBacnetTime.make(c));
    return o.toByteArray();
  }

////////////////////////////////////////////////////////////////
// Inside
////////////////////////////////////////////////////////////////

  /** The wildcard device instance (4194303) stands for this device. */
  private BBacnetObjectIdentifier resolve(BBacnetObjectIdentifier oid)
  {
    if (oid.getObjectType() == DEVICE && oid.getInstanceNumber() == BBacnetObjectIdentifier.MAX_INSTANCE)
      return BBacnetObjectIdentifier.make(DEVICE, instance);
    return oid;
  }

  private Map<Integer, byte[]> props(BBacnetObjectIdentifier oid, boolean create)
  {
    Integer k = new Integer(oid.getId());
    Map<Integer, byte[]> p = objects.get(k);
    if (p == null && create) { p = new TreeMap<Integer, byte[]>(); objects.put(k, p); }
    return p;
  }

  private byte[] file(BBacnetObjectIdentifier oid) throws BacnetException
  {
    if (oid.getObjectType() != FILE) throw new BacnetException("services: inconsistent-object-type " + oid);
    if (props(oid, false) == null) throw new BacnetException("object: unknown-object " + oid);
    byte[] f = files.get(new Integer(oid.getInstanceNumber()));
    return f == null ? new byte[0] : f;
  }

  /** A held value, or one that follows from what is held. */
  private byte[] value(BBacnetObjectIdentifier oid, Map<Integer, byte[]> p, int propertyId)
  {
    AsnOutputStream o = new AsnOutputStream();
    switch (propertyId)
    {
      case PROP_OBJECT_IDENTIFIER: o.writeObjectIdentifier(oid); return o.toByteArray();
      case PROP_OBJECT_TYPE: o.writeEnumerated(oid.getObjectType()); return o.toByteArray();
      case PROP_OBJECT_LIST:
        if (oid.getObjectType() != DEVICE) break;
        for (Integer id : objects.keySet()) o.writeObjectIdentifier(BBacnetObjectIdentifier.makeId(id.intValue()));
        return o.toByteArray();
      case PROP_FILE_SIZE:
        if (oid.getObjectType() != FILE) break;
        byte[] f = files.get(new Integer(oid.getInstanceNumber()));
        o.writeUnsignedInteger(f == null ? 0 : f.length);
        return o.toByteArray();
      case PROP_LOCAL_DATE:
      case PROP_LOCAL_TIME:
        if (oid.getObjectType() != DEVICE || p.containsKey(new Integer(propertyId))) break;
        return clock(p, propertyId == PROP_LOCAL_DATE);
      case PROP_PRIORITY_ARRAY:
        if (p.containsKey(new Integer(propertyId)) || !isCommandable(oid, p)) break;
        for (int i = 0; i < 16; i++) o.writeNull();
        return o.toByteArray();
    }
    return p.get(new Integer(propertyId));
  }

  /**
   * A Program object acts on the request written to its Program_Change (BACnetProgramRequest):
   * load, run and restart leave it running, halt halted, unload idle (BACnetProgramState); then
   * Program_Change reads ready again.
   */
  private static void programChange(Map<Integer, byte[]> p, byte[] value) throws BacnetException
  {
    int req;
    try { req = new AsnInputStream(value).readEnumerated(); }
    catch (AsnException e) { throw new BacnetException("services: invalid-parameter-data-type " + e.getMessage()); }
    int state;
    switch (req)
    {
      case 0: return;                      // ready: nothing asked
      case 1: case 2: case 4: state = 2; break; // load, run, restart: running
      case 3: state = 4; break;            // halt: halted
      case 5: state = 0; break;            // unload: idle
      default: throw new BacnetException("property: value-out-of-range " + req);
    }
    AsnOutputStream o = new AsnOutputStream();
    o.writeEnumerated(state);
    p.put(new Integer(PROP_PROGRAM_STATE), o.toByteArray());
    o.reset();
    o.writeEnumerated(0);
    p.put(new Integer(PROP_PROGRAM_CHANGE), o.toByteArray());
  }

  /** Object_Identifier of the Device object written: the device takes the new instance. */
  private void renumber(byte[] value) throws BacnetException
  {
    BBacnetObjectIdentifier nid;
    try { nid = new AsnInputStream(value).readObjectIdentifier(); }
    catch (AsnException e) { throw new BacnetException("services: invalid-parameter-data-type " + e.getMessage()); }
    if (nid.getObjectType() != DEVICE) throw new BacnetException("property: value-out-of-range " + nid);
    if (nid.getInstanceNumber() == instance) return;
    synchronized (InMemoryBacnetDevice.class)
    {
      InMemoryBacnetDevice other = get(nid.getInstanceNumber());
      if (other != null && other != this) throw new BacnetException("property: duplicate-object-id " + nid);
      Map<Integer, byte[]> p = objects.remove(new Integer(BBacnetObjectIdentifier.make(DEVICE, instance).getId()));
      instance = nid.getInstanceNumber();
      objects.put(new Integer(nid.getId()), p);
    }
  }

  private static List<byte[]> elements(byte[] v) throws BacnetException
  {
    List<byte[]> l = new ArrayList<byte[]>();
    AsnInputStream in = new AsnInputStream(v);
    try { while (in.available() > 0) l.add(in.readEncodedElement()); }
    catch (AsnException e) { throw new BacnetException("property: " + e.getMessage()); }
    return l;
  }

  private volatile int instance;
  private final BBacnetAddress address;
  private final String key;
  private final Map<Integer, Map<Integer, byte[]>> objects = new TreeMap<Integer, Map<Integer, byte[]>>();
  private final Map<Integer, byte[]> files = new TreeMap<Integer, byte[]>();
  private int timeSyncCount;
  private long lastTimeSync;
  private long clockSetAt;

  private static final Map<String, InMemoryBacnetDevice> devices = new LinkedHashMap<String, InMemoryBacnetDevice>();
}

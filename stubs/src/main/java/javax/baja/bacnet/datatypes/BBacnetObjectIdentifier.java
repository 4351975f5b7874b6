// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.bacnet.BacnetConst;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BACnetObjectIdentifier: a 10-bit object type and a 22-bit instance number, packed in one
 * 32-bit id as on the wire (type &lt;&lt; 22 | instance).
 */
public final class BBacnetObjectIdentifier extends BSimple
{
  public static final int MAX_INSTANCE = 0x3FFFFF;

  /**
   * The type and instance are packed as on the wire: the type's low 10 bits, the instance's low
   * 22 bits (so an instance given as a packed id of the same type stands for its instance).
   */
  public static BBacnetObjectIdentifier make(int objectType, int instanceNumber)
  {
    return new BBacnetObjectIdentifier(objectType & 0x3FF, instanceNumber & MAX_INSTANCE);
  }

  /** From the packed 32-bit id. */
  public static BBacnetObjectIdentifier makeId(int id)
  {
    return new BBacnetObjectIdentifier((id >>> 22) & 0x3FF, id & MAX_INSTANCE);
  }

  private BBacnetObjectIdentifier(int objectType, int instanceNumber)
  {
    this.objectType = objectType;
    this.instanceNumber = instanceNumber;
  }

  public int getObjectType() { return objectType; }
  public int getInstanceNumber() { return instanceNumber; }

  /** The packed 32-bit id. */
  public int getId() { return (objectType << 22) | instanceNumber; }

  public boolean equals(Object o)
  {
    return o instanceof BBacnetObjectIdentifier && ((BBacnetObjectIdentifier)o).getId() == getId();
  }

  public int hashCode() { return getId(); }

  /** type:instance, e.g. analogValue:1. */
  public String toString() { return BBacnetObjectType.tag(objectType) + ":" + instanceNumber; }

  /** In the name context: type_instance, e.g. analogValue_1. */
  public String toString(Context cx)
  {
    if (cx != null && (cx == BacnetConst.nameContext || cx.getFacets().getb("bacnetName", false)))
      return BBacnetObjectType.tag(objectType) + "_" + instanceNumber;
    return toString();
  }

  public String encodeToString() { return toString(); }

  /** Reads type:instance or type_instance, the type as a tag or a number. */
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    BBacnetObjectIdentifier id = parse(s);
    if (id == null) throw new java.io.IOException("bad object identifier " + s);
    return id;
  }

  /** The identifier a string (toString or name form) stands for, or null. */
  static BBacnetObjectIdentifier parse(String s)
  {
    int sep = Math.max(s.lastIndexOf(':'), s.lastIndexOf('_'));
    if (sep <= 0) return null;
    try
    {
      String t = s.substring(0, sep).trim();
      int inst = Integer.parseInt(s.substring(sep + 1).trim());
      int type;
      try { type = Integer.parseInt(t); }
      catch (NumberFormatException e) { type = BBacnetObjectType.DEFAULT.getRange().tagToOrdinal(t); }
      return make(type, inst);
    }
    catch (RuntimeException e) { return null; }
  }

  private final int objectType;
  private final int instanceNumber;

  /** Not configured: the largest type and the unconfigured instance. */
  public static final BBacnetObjectIdentifier DEFAULT = new BBacnetObjectIdentifier(0x3FF, MAX_INSTANCE);
  /** A device whose instance is not configured. */
  public static final BBacnetObjectIdentifier DEFAULT_DEVICE = new BBacnetObjectIdentifier(8, MAX_INSTANCE);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObjectIdentifier.class);
}

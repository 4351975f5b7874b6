// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet Unsigned: a non-negative integer of up to 32 bits. */
public final class BBacnetUnsigned extends BSimple
{
  public static final long MAX_UNSIGNED_VALUE = 0xFFFFFFFFL;

  public static BBacnetUnsigned make(long value)
  {
    if (value < 0 || value > MAX_UNSIGNED_VALUE) throw new IllegalArgumentException("unsigned " + value);
    return value == 0 ? DEFAULT : new BBacnetUnsigned(value);
  }

  private BBacnetUnsigned(long value) { this.value = value; }

  public long getUnsigned() { return value; }
  public int getInt() { return (int)value; }
  public long getLong() { return value; }

  public boolean equals(Object o) { return o instanceof BBacnetUnsigned && ((BBacnetUnsigned)o).value == value; }
  public int hashCode() { return (int)value; }

  public String toString() { return String.valueOf(value); }
  public String encodeToString() { return String.valueOf(value); }
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Long.parseLong(s.trim())); }
    catch (RuntimeException e) { throw new java.io.IOException("bad unsigned " + s); }
  }

  private final long value;

  public static final BBacnetUnsigned DEFAULT = new BBacnetUnsigned(0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetUnsigned.class);
}

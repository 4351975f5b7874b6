// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet OctetString; its string form is the octets in hex, space separated. */
public final class BBacnetOctetString extends BSimple
{
  public static BBacnetOctetString make(byte[] bytes)
  {
    return bytes == null || bytes.length == 0 ? DEFAULT : new BBacnetOctetString(bytes.clone());
  }

  private BBacnetOctetString(byte[] bytes) { this.bytes = bytes; }

  public byte[] getBytes() { return bytes.clone(); }
  public int length() { return bytes.length; }

  /** No octets. */
  public boolean isNull() { return bytes.length == 0; }

  public boolean equals(Object o)
  {
    return o instanceof BBacnetOctetString && java.util.Arrays.equals(((BBacnetOctetString)o).bytes, bytes);
  }
  public int hashCode() { return java.util.Arrays.hashCode(bytes); }

  public String encodeToString()
  {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
    {
      if (i > 0) s.append(' ');
      s.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
    }
    return s.toString().toUpperCase();
  }

  public String toString() { return encodeToString(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String h = s.replaceAll("[\\s:.-]", "");
    if (h.length() % 2 != 0) throw new java.io.IOException("bad octet string " + s);
    byte[] b = new byte[h.length() / 2];
    try
    {
      for (int i = 0; i < b.length; i++) b[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
    }
    catch (NumberFormatException e) { throw new java.io.IOException("bad octet string " + s); }
    return make(b);
  }

  private final byte[] bytes;

  public static final BBacnetOctetString DEFAULT = new BBacnetOctetString(new byte[0]);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetOctetString.class);
}

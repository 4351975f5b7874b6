// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet BitString: bits in order, bit 0 first; its string form is one 0/1 per bit. */
public final class BBacnetBitString extends BSimple
{
  public static BBacnetBitString make(boolean[] bits) { return new BBacnetBitString(bits.clone()); }

  private BBacnetBitString(boolean[] bits) { this.bits = bits; }

  public boolean[] getBits() { return bits.clone(); }
  public int getBitCount() { return bits.length; }
  public boolean getBit(int i) { return i >= 0 && i < bits.length && bits[i]; }

  public boolean equals(Object o)
  {
    return o instanceof BBacnetBitString && java.util.Arrays.equals(((BBacnetBitString)o).bits, bits);
  }
  public int hashCode() { return java.util.Arrays.hashCode(bits); }

  public String encodeToString()
  {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < bits.length; i++) s.append(bits[i] ? '1' : '0');
    return s.toString();
  }

  public String toString() { return encodeToString(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    boolean[] b = new boolean[s.length()];
    for (int i = 0; i < b.length; i++)
    {
      char c = s.charAt(i);
      if (c != '0' && c != '1') throw new java.io.IOException("bad bit string " + s);
      b[i] = c == '1';
    }
    return make(b);
  }

  private final boolean[] bits;

  public static final BBacnetBitString DEFAULT = new BBacnetBitString(new boolean[0]);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetBitString.class);
}

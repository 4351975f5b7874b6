// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.BitSet;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An immutable set of bits of any size, encoded as hex (bit 0 is the lowest). */
public final class BBitSet extends BSimple
{
  /** The set with one bit changed. */
  public static BBitSet make(BBitSet base, int index, boolean value)
  {
    BitSet b = (BitSet)(base == null ? new BitSet() : base.bits).clone();
    b.set(index, value);
    return b.isEmpty() ? EMPTY : new BBitSet(b);
  }

  private BBitSet(BitSet bits) { this.bits = bits; }

  public boolean getBit(int index) { return bits.get(index); }

  public String encodeToString()
  {
    if (bits.isEmpty()) return "0";
    StringBuilder s = new StringBuilder();
    for (int i = (bits.length() + 3) / 4 - 1; i >= 0; --i)
    {
      int d = 0;
      for (int j = 0; j < 4; ++j) if (bits.get(i * 4 + j)) d |= 1 << j;
      s.append(Character.forDigit(d, 16));
    }
    return s.toString();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    BitSet b = new BitSet();
    String t = s.trim();
    if (t.startsWith("0x")) t = t.substring(2);
    for (int i = 0; i < t.length(); ++i)
    {
      int d = Character.digit(t.charAt(t.length() - 1 - i), 16);
      if (d < 0) throw new java.io.IOException("Invalid bit set: " + s);
      for (int j = 0; j < 4; ++j) if ((d & (1 << j)) != 0) b.set(i * 4 + j);
    }
    return b.isEmpty() ? EMPTY : new BBitSet(b);
  }

  public boolean equals(Object o) { return o instanceof BBitSet && ((BBitSet)o).bits.equals(bits); }

  public int hashCode() { return bits.hashCode(); }

  public String toString() { return encodeToString(); }

  public static final BBitSet EMPTY = new BBitSet(new BitSet());
  public static final BBitSet DEFAULT = EMPTY;

  public static final Type TYPE = Sys.loadType(BBitSet.class);
  public Type getType() { return TYPE; }

  private final BitSet bits;
}

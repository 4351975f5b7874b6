// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** An immutable block of bytes. */
public final class BBlob extends BSimple
{
  public static BBlob make(byte[] bytes) { return bytes == null || bytes.length == 0 ? DEFAULT : new BBlob(bytes.clone()); }

  private BBlob(byte[] bytes) { this.bytes = bytes; }

  public byte[] copyBytes() { return bytes.clone(); }

  public String encodeToString()
  {
    StringBuffer s = new StringBuffer();
    for (byte b : bytes) s.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
    return s.toString();
  }

  public BObject decodeFromString(String s)
  {
    s = s.trim();
    byte[] b = new byte[s.length() / 2];
    for (int i = 0; i < b.length; ++i) b[i] = (byte)Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
    return make(b);
  }

  public String toString() { return encodeToString(); }

  public boolean equals(Object o) { return o instanceof BBlob && java.util.Arrays.equals(((BBlob)o).bytes, bytes); }
  public int hashCode() { return java.util.Arrays.hashCode(bytes); }

  private final byte[] bytes;

  public static final BBlob DEFAULT = new BBlob(new byte[0]);
  public static final Type TYPE = Sys.loadType(BBlob.class);
}

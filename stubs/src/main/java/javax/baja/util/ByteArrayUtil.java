// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

/** Byte array helpers. */
public class ByteArrayUtil
{
  /** The bytes as hex digits, two per byte. */
  public static String toHexString(byte[] b)
  {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < b.length; ++i)
    {
      s.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
    }
    return s.toString();
  }

  /** Copies as many bytes as fit from one array to the other. */
  public static void copy(byte[] from, byte[] to)
  {
    System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
  }

  /** Writes the low byte of the value at the offset; answers the next offset. */
  public static int writeByte(byte[] buf, int offset, int value)
  {
    buf[offset] = (byte)value;
    return offset + 1;
  }
}

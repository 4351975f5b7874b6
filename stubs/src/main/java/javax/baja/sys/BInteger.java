// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BInteger extends BNumber implements Comparable
{
  public static BInteger make(int i) { return i == 0 ? DEFAULT : new BInteger(i); }
  public static BInteger make(String s) { return make(Integer.parseInt(s.trim())); }

  /** The int of a decimal (or 0x hex) string. */
  public static int decode(String s) { return Integer.decode(s.trim()).intValue(); }

  private BInteger(int i) { this.i = i; }

  public int getInt() { return i; }
  public double getDouble() { return i; }

  public String toString() { return String.valueOf(i); }
  public String toString(Context cx) { return String.valueOf(i); }
  public String encodeToString() { return String.valueOf(i); }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).i == i; }
  public int hashCode() { return i; }

  /** Ordered by value (the code keys sorted maps with them). */
  public int compareTo(Object o) { int j = ((BInteger)o).i; return i < j ? -1 : (i == j ? 0 : 1); }

  private final int i;

  public static final BInteger DEFAULT = new BInteger(0);
  public static final BInteger MAX = new BInteger(Integer.MAX_VALUE);
  public static final BInteger MIN = new BInteger(Integer.MIN_VALUE);
  public static final Type TYPE = Sys.loadType(BInteger.class);
}

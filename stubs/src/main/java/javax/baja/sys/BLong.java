// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static BLong make(long v) { return v == 0 ? DEFAULT : new BLong(v); }
  public static BLong make(String s) { return make(Long.parseLong(s.trim())); }

  private BLong(long v) { this.v = v; }

  public int getInt() { return (int)v; }
  public double getDouble() { return v; }

  public String toString() { return String.valueOf(v); }
  public String encodeToString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BLong && ((BLong)o).v == v; }
  public int hashCode() { return (int)(v ^ (v >>> 32)); }

  private final long v;

  public static final BLong DEFAULT = new BLong(0);
  public static final BLong MAX = new BLong(Long.MAX_VALUE);
  public static final BLong MIN = new BLong(Long.MIN_VALUE);
  public static final Type TYPE = Sys.loadType(BLong.class);
}

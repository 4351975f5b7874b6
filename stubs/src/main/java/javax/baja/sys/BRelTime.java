// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A duration in milliseconds. */
public final class BRelTime extends BSimple implements Comparable
{
  public static BRelTime make(long millis) { return millis == 0 ? DEFAULT : new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return make(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return make(m * 60000L); }
  public static BRelTime makeHours(int h) { return make(h * 3600000L); }

  private BRelTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  public int compareTo(Object o) { long m = ((BRelTime)o).millis; return millis < m ? -1 : millis == m ? 0 : 1; }

  public String encodeToString() { return String.valueOf(millis); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }

  public String toString() { return toString(null); }

  public String toString(Context cx)
  {
    long ms = Math.abs(millis);
    long h = ms / 3600000L, m = (ms / 60000L) % 60, s = (ms / 1000L) % 60, r = ms % 1000L;
    StringBuffer b = new StringBuffer(millis < 0 ? "-" : "");
    if (h > 0) b.append(h).append("h ");
    if (h > 0 || m > 0) b.append(m).append("m ");
    b.append(s);
    if (r > 0) b.append('.').append(String.format("%03d", r));
    return b.append('s').toString().trim();
  }

  public boolean equals(Object o) { return o instanceof BRelTime && ((BRelTime)o).millis == millis; }
  public int hashCode() { return (int)(millis ^ (millis >>> 32)); }

  private final long millis;

  public static final BRelTime DEFAULT = new BRelTime(0);
  public static final BRelTime SECOND = new BRelTime(1000L);
  public static final BRelTime MINUTE = new BRelTime(60000L);
  public static final BRelTime HOUR = new BRelTime(3600000L);
  public static final BRelTime DAY = new BRelTime(86400000L);
  public static final Type TYPE = Sys.loadType(BRelTime.class);
}

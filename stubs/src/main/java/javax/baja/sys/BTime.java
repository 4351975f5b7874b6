// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A time of day. */
public final class BTime extends BSimple implements Comparable
{
  public static BTime make(int hour, int minute, int second) { return make(hour, minute, second, 0); }
  public static BTime make(int hour, int minute, int second, int millis)
  {
    return new BTime(((hour * 60 + minute) * 60 + second) * 1000L + millis);
  }
  public static BTime make(long millisOfDay) { return new BTime(((millisOfDay % 86400000L) + 86400000L) % 86400000L); }
  public static BTime make(BRelTime t) { return make(t.getMillis()); }

  private BTime(long millis) { this.millis = millis; }

  public int getHour() { return (int)(millis / 3600000L); }
  public int getMinute() { return (int)((millis / 60000L) % 60); }
  public int getSecond() { return (int)((millis / 1000L) % 60); }
  public int getMillisecond() { return (int)(millis % 1000L); }
  public long getTimeOfDayMillis() { return millis; }
  public long getMillis() { return millis; }

  public BTime add(BRelTime t) { return make(millis + t.getMillis()); }

  public int compareTo(Object o) { long m = ((BTime)o).millis; return millis < m ? -1 : millis == m ? 0 : 1; }

  public String encodeToString() { return String.format("%02d:%02d:%02d.%03d", getHour(), getMinute(), getSecond(), getMillisecond()); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try
    {
      String[] p = s.trim().split("[:.]");
      return make(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 0, p.length > 3 ? Integer.parseInt(p[3]) : 0);
    }
    catch (RuntimeException e) { throw new java.io.IOException("bad time " + s); }
  }

  public String toString() { return String.format("%02d:%02d:%02d", getHour(), getMinute(), getSecond()); }
  public String toString(Context cx) { return toString(); }

  public boolean equals(Object o) { return o instanceof BTime && ((BTime)o).millis == millis; }
  public int hashCode() { return (int)millis; }

  private final long millis;

  public static final BTime MIDNIGHT = new BTime(0);
  public static final BTime DEFAULT = MIDNIGHT;
  public static final Type TYPE = Sys.loadType(BTime.class);
}

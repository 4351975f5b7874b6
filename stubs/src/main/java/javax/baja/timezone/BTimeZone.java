// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.timezone;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A time zone: an id, the offset from UTC, and the daylight saving offset and rules. Zones made
 * from an id are the Java zones; zones made with rules are encoded id;utc;dst;start;end.
 */
public final class BTimeZone extends BSimple
{
  public static BTimeZone make(String id)
  {
    if (id == null) return DEFAULT;
    TimeZone tz = TimeZone.getTimeZone(id);
    return new BTimeZone(id, tz.getRawOffset(), tz.getDSTSavings(), null, null, tz);
  }

  public static BTimeZone make(TimeZone tz) { return tz == null ? DEFAULT : new BTimeZone(tz.getID(), tz.getRawOffset(), tz.getDSTSavings(), null, null, tz); }

  public static BTimeZone make(String id, int utcOffset, int dstOffset, DstRule start, DstRule end)
  {
    return new BTimeZone(id, utcOffset, dstOffset, start, end, javaZone(id, utcOffset, dstOffset, start, end));
  }

  /** The zone of this machine. */
  public static BTimeZone getLocal() { return make(TimeZone.getDefault()); }

  private BTimeZone(String id, int utcOffset, int dstOffset, DstRule start, DstRule end, TimeZone tz)
  {
    this.id = id;
    this.utcOffset = utcOffset;
    this.dstOffset = dstOffset;
    this.start = start;
    this.end = end;
    this.tz = tz;
  }

  private static TimeZone javaZone(String id, int utc, int dst, DstRule s, DstRule e)
  {
    if (s == null || e == null || dst == 0) return new SimpleTimeZone(utc, id);
    try
    {
      SimpleTimeZone z = new SimpleTimeZone(utc, id);
      if (s.isExact()) z.setStartRule(s.getMonth().getOrdinal(), s.getDay(), (int)s.getTime().getMillis());
      else z.setStartRule(s.getMonth().getOrdinal(), week(s.getWeek()), s.getWeekday().getOrdinal() + 1, (int)s.getTime().getMillis());
      if (e.isExact()) z.setEndRule(e.getMonth().getOrdinal(), e.getDay(), (int)e.getTime().getMillis());
      else z.setEndRule(e.getMonth().getOrdinal(), week(e.getWeek()), e.getWeekday().getOrdinal() + 1, (int)e.getTime().getMillis());
      z.setDSTSavings(dst);
      return z;
    }
    catch (IllegalArgumentException ex)
    {
      return new SimpleTimeZone(utc, id);
    }
  }

  private static int week(int w) { return w < 1 ? 1 : w > 4 ? -1 : w; }

  public String getId() { return id; }
  public int getUtcOffset() { return utcOffset; }
  public int getDaylightAdjustment() { return dstOffset; }
  public TimeZone getJavaTimeZone() { return tz; }

  /** True when the zones have the same offsets and rules. */
  public boolean equivalent(Object o)
  {
    if (!(o instanceof BTimeZone)) return false;
    BTimeZone z = (BTimeZone)o;
    return z.utcOffset == utcOffset && z.dstOffset == dstOffset && z.tz.hasSameRules(tz);
  }

  public String encodeToString()
  {
    if (start == null && end == null) return id;
    return id + ";" + utcOffset + ";" + dstOffset + ";" + start.encode() + ";" + end.encode();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String[] p = s.split(";");
    if (p.length == 1) return make(p[0]);
    try { return make(p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]), DstRule.decode(p[3]), DstRule.decode(p[4])); }
    catch (RuntimeException e) { throw new java.io.IOException("Invalid time zone: " + s); }
  }

  public String toString() { return id; }

  public static final BTimeZone UTC = make("UTC");
  public static final BTimeZone DEFAULT = UTC;
  public static final BTimeZone NULL = UTC;

  public static final Type TYPE = Sys.loadType(BTimeZone.class);
  public Type getType() { return TYPE; }

  private final String id;
  private final int utcOffset;
  private final int dstOffset;
  private final DstRule start;
  private final DstRule end;
  private final TimeZone tz;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** A point in time (milliseconds since 1970 UTC) seen in a time zone. */
public final class BAbsTime extends BSimple implements Comparable, javax.baja.data.BIDataValue
{
  public static BAbsTime now() { return new BAbsTime(Clock.millis(), TimeZone.getDefault()); }
  public static BAbsTime make(long millis) { return millis == 0 ? DEFAULT : new BAbsTime(millis, TimeZone.getDefault()); }

  public static BAbsTime make(long millis, javax.baja.timezone.BTimeZone zone)
  {
    return new BAbsTime(millis, zone == null ? TimeZone.getDefault() : zone.getJavaTimeZone());
  }

  /** The same instant seen in another zone. */
  public static BAbsTime make(BAbsTime t, javax.baja.timezone.BTimeZone zone) { return make(t.getMillis(), zone); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min) { return make(year, month, day, hour, min, 0, 0); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis)
  {
    GregorianCalendar c = new GregorianCalendar(TimeZone.getDefault());
    c.clear();
    c.set(year, month.getOrdinal(), day, hour, min, sec);
    c.set(Calendar.MILLISECOND, millis);
    return new BAbsTime(c.getTimeInMillis(), TimeZone.getDefault());
  }

  public static int getDaysInMonth(int year, BMonth month)
  {
    GregorianCalendar c = new GregorianCalendar(year, month.getOrdinal(), 1);
    return c.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  public static BWeekday getWeekday(int year, BMonth month, int day)
  {
    GregorianCalendar c = new GregorianCalendar(year, month.getOrdinal(), day);
    return BWeekday.make(c.get(Calendar.DAY_OF_WEEK) - 1);
  }

  private BAbsTime(long millis, TimeZone zone)
  {
    this.millis = millis;
    this.zone = zone;
  }

  private GregorianCalendar cal()
  {
    GregorianCalendar c = new GregorianCalendar(zone);
    c.setTimeInMillis(millis);
    return c;
  }

  public long getMillis() { return millis; }
  public int getYear() { return cal().get(Calendar.YEAR); }
  public BMonth getMonth() { return BMonth.make(cal().get(Calendar.MONTH)); }
  public int getDay() { return cal().get(Calendar.DAY_OF_MONTH); }
  public int getHour() { return cal().get(Calendar.HOUR_OF_DAY); }
  public int getMinute() { return cal().get(Calendar.MINUTE); }
  public int getSecond() { return cal().get(Calendar.SECOND); }
  public int getMillisecond() { return cal().get(Calendar.MILLISECOND); }
  public BWeekday getWeekday() { return BWeekday.make(cal().get(Calendar.DAY_OF_WEEK) - 1); }
  public javax.baja.timezone.BTimeZone getTimeZone() { return javax.baja.timezone.BTimeZone.make(zone); }

  public BAbsTime add(BRelTime t) { return new BAbsTime(millis + t.getMillis(), zone); }
  public BAbsTime subtract(BRelTime t) { return new BAbsTime(millis - t.getMillis(), zone); }
  public boolean isNull() { return millis == 0; }
  public boolean inDaylightTime() { return zone.inDaylightTime(new java.util.Date(millis)); }

  public int compareTo(Object o) { long m = ((BAbsTime)o).millis; return millis < m ? -1 : millis == m ? 0 : 1; }

  /** ISO 8601 with the zone offset. */
  public String encodeToString()
  {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    f.setTimeZone(zone);
    return f.format(new java.util.Date(millis));
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try
    {
      java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
      return make(f.parse(s.trim()).getTime());
    }
    catch (java.text.ParseException e) { throw new java.io.IOException("bad time " + s); }
  }

  public String toString() { return toString(null); }

  /**
   * This stub ignores the context's format facets, which the framework's BAbsTime applies, and
   * always uses this fixed pattern.
   */
  public String toString(Context cx)
  {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a z");
    f.setTimeZone(zone);
    return f.format(new java.util.Date(millis));
  }

  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }
  public int hashCode() { return (int)(millis ^ (millis >>> 32)); }

  private final long millis;
  private final TimeZone zone;

  public static final BAbsTime DEFAULT = new BAbsTime(0, TimeZone.getDefault());
  public static final BAbsTime NULL = DEFAULT;
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BACnet Date: year, month (1-12), day of month (1-31) and day of week (1 Monday - 7 Sunday).
 * A field of 255 is unspecified (the year then reads 1900 + 255).
 */
public final class BBacnetDate extends BSimple
{
  public static final int UNSPECIFIED = 255;

  public static BBacnetDate make(int year, int month, int dayOfMonth, int dayOfWeek)
  {
    return new BBacnetDate(year, month, dayOfMonth, dayOfWeek);
  }

  /** The date of a calendar (its day of week computed). */
  public static BBacnetDate make(java.util.Calendar c)
  {
    int dow = c.get(java.util.Calendar.DAY_OF_WEEK);
    dow = dow == java.util.Calendar.SUNDAY ? 7 : dow - 1;
    return new BBacnetDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
      c.get(java.util.Calendar.DAY_OF_MONTH), dow);
  }

  private BBacnetDate(int year, int month, int dayOfMonth, int dayOfWeek)
  {
    this.year = year;
    this.month = month;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
  }

  public int getYear() { return year; }
  public int getMonth() { return month; }
  public int getDayOfMonth() { return dayOfMonth; }
  public int getDayOfWeek() { return dayOfWeek; }

  public boolean equals(Object o)
  {
    if (!(o instanceof BBacnetDate)) return false;
    BBacnetDate d = (BBacnetDate)o;
    return d.year == year && d.month == month && d.dayOfMonth == dayOfMonth && d.dayOfWeek == dayOfWeek;
  }
  public int hashCode() { return ((year * 13 + month) * 32 + dayOfMonth) * 8 + dayOfWeek; }

  /** year-month-day;dayOfWeek, unspecified fields as *. */
  public String encodeToString()
  {
    return f(year, year - 1900) + "-" + f(month, month) + "-" + f(dayOfMonth, dayOfMonth) + ";" + f(dayOfWeek, dayOfWeek);
  }
  private static String f(int v, int raw) { return raw == UNSPECIFIED ? "*" : String.valueOf(v); }

  public String toString() { return encodeToString(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try
    {
      String[] p = s.split("[-;]");
      return make(p[0].equals("*") ? 1900 + UNSPECIFIED : Integer.parseInt(p[0]), n(p[1]), n(p[2]), n(p[3]));
    }
    catch (RuntimeException e) { throw new java.io.IOException("bad date " + s); }
  }
  private static int n(String s) { return s.equals("*") ? UNSPECIFIED : Integer.parseInt(s); }

  private final int year;
  private final int month;
  private final int dayOfMonth;
  private final int dayOfWeek;

  public static final BBacnetDate DEFAULT = new BBacnetDate(1900 + UNSPECIFIED, UNSPECIFIED, UNSPECIFIED, UNSPECIFIED);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDate.class);
}

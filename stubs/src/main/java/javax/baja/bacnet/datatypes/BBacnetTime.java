// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet Time: hour, minute, second and hundredths; a field of 255 is unspecified. */
public final class BBacnetTime extends BSimple
{
  public static final int UNSPECIFIED = 255;

  public static BBacnetTime make(int hour, int minute, int second, int hundredth)
  {
    return new BBacnetTime(hour, minute, second, hundredth);
  }

  /** The time of day of a calendar. */
  public static BBacnetTime make(java.util.Calendar c)
  {
    return new BBacnetTime(c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE),
      c.get(java.util.Calendar.SECOND), c.get(java.util.Calendar.MILLISECOND) / 10);
  }

  private BBacnetTime(int hour, int minute, int second, int hundredth)
  {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.hundredth = hundredth;
  }

  public int getHour() { return hour; }
  public int getMinute() { return minute; }
  public int getSecond() { return second; }
  public int getHundredth() { return hundredth; }

  public boolean equals(Object o)
  {
    if (!(o instanceof BBacnetTime)) return false;
    BBacnetTime t = (BBacnetTime)o;
    return t.hour == hour && t.minute == minute && t.second == second && t.hundredth == hundredth;
  }
  public int hashCode() { return ((hour * 60 + minute) * 60 + second) * 100 + hundredth; }

  /** hour:minute:second.hundredth, unspecified fields as *. */
  public String encodeToString() { return f(hour) + ":" + f(minute) + ":" + f(second) + "." + f(hundredth); }
  private static String f(int v) { return v == UNSPECIFIED ? "*" : String.valueOf(v); }

  public String toString() { return encodeToString(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try
    {
      String[] p = s.split("[:.]");
      return make(n(p[0]), n(p[1]), n(p[2]), n(p[3]));
    }
    catch (RuntimeException e) { throw new java.io.IOException("bad time " + s); }
  }
  private static int n(String s) { return s.equals("*") ? UNSPECIFIED : Integer.parseInt(s); }

  private final int hour;
  private final int minute;
  private final int second;
  private final int hundredth;

  public static final BBacnetTime DEFAULT = new BBacnetTime(UNSPECIFIED, UNSPECIFIED, UNSPECIFIED, UNSPECIFIED);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetTime.class);
}

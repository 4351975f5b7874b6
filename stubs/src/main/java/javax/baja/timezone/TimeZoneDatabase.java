// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.timezone;

import java.util.Arrays;
import java.util.TimeZone;

/** The known time zones: the Java runtime's zone ids. */
public class TimeZoneDatabase
{
  public static String[] getAllSupportedZoneIds()
  {
    String[] ids = TimeZone.getAvailableIDs();
    Arrays.sort(ids);
    return ids;
  }

  /** The zone with this id, or null when there is none. */
  public static BTimeZone getTimeZone(String id)
  {
    if (id == null) return null;
    if (!Arrays.asList(TimeZone.getAvailableIDs()).contains(id)) return null;
    return BTimeZone.make(id);
  }
}

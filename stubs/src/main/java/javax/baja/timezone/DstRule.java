// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.timezone;

import javax.baja.sys.BMonth;
import javax.baja.sys.BTime;
import javax.baja.sys.BWeekday;

/** When daylight saving starts or ends: an exact day of a month, or the n-th weekday of a month. */
public class DstRule
{
  public static DstRule makeExact(BTime time, BMonth month, int day) { return new DstRule(time, month, day, 0, null); }

  public static DstRule makeWeekday(BTime time, int week, BWeekday weekday, BMonth month) { return new DstRule(time, month, 0, week, weekday); }

  private DstRule(BTime time, BMonth month, int day, int week, BWeekday weekday)
  {
    this.time = time;
    this.month = month;
    this.day = day;
    this.week = week;
    this.weekday = weekday;
  }

  public boolean isExact() { return weekday == null; }
  public BTime getTime() { return time; }
  public BMonth getMonth() { return month; }
  public int getDay() { return day; }
  public int getWeek() { return week; }
  public BWeekday getWeekday() { return weekday; }

  /** Encoded as e,month,day,ms or w,month,week,weekday,ms. */
  String encode()
  {
    if (isExact()) return "e," + month.getOrdinal() + "," + day + "," + time.getMillis();
    return "w," + month.getOrdinal() + "," + week + "," + weekday.getOrdinal() + "," + time.getMillis();
  }

  static DstRule decode(String s)
  {
    String[] p = s.split(",");
    if (p[0].equals("e")) return makeExact(BTime.make(Long.parseLong(p[3])), BMonth.make(Integer.parseInt(p[1])), Integer.parseInt(p[2]));
    return makeWeekday(BTime.make(Long.parseLong(p[4])), Integer.parseInt(p[2]), BWeekday.make(Integer.parseInt(p[3])), BMonth.make(Integer.parseInt(p[1])));
  }

  public String toString()
  {
    return isExact() ? month + " " + day + " " + time : "week " + week + " " + weekday + " of " + month + " " + time;
  }

  private final BTime time;
  private final BMonth month;
  private final int day;
  private final int week;
  private final BWeekday weekday;
}

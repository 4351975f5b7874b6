// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.Timer;
import java.util.TimerTask;

/** Time, ticks and timers. */
public final class Clock
{
  private Clock() {}

  public static long millis() { return System.currentTimeMillis(); }
  public static BAbsTime time() { return BAbsTime.now(); }
  public static long ticks() { return System.nanoTime() / 1000000L; }

  /** A scheduled call: invokes the action on the component (with the argument) after the delay. */
  public static final class Ticket
  {
    Ticket() {}
  }

  public static Ticket schedule(final BComponent c, BRelTime delay, final Action action, final BValue arg)
  {
    TimerTask task = new TimerTask()
    {
      public void run()
      {
        try { c.invoke(action, arg, null); } catch (RuntimeException e) { e.printStackTrace(); }
      }
    };
    timer.schedule(task, Math.max(0, delay.getMillis()));
    // This ticket cannot cancel the task, unlike the framework's.
    return new Ticket();
  }

  private static final Timer timer = new Timer("Clock", true);
}

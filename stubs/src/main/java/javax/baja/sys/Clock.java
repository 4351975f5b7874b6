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
  public static long nanoTicks() { return System.nanoTime(); }

  /** A scheduled call: invokes the action on the component (with the argument) after the delay. */
  public static final class Ticket
  {
    Ticket(TimerTask task) { this.task = task; }
    public void cancel() { task.cancel(); }
    public boolean isExpired() { return done; }
    private final TimerTask task;
    volatile boolean done;
  }

  public static Ticket schedule(final BComponent c, BRelTime delay, final Action action, final BValue arg)
  {
    final Ticket[] t = new Ticket[1];
    TimerTask task = new TimerTask()
    {
      public void run()
      {
        t[0].done = true;
        try { c.invoke(action, arg, null); } catch (RuntimeException e) { e.printStackTrace(); }
      }
    };
    t[0] = new Ticket(task);
    timer.schedule(task, Math.max(0, delay.getMillis()));
    return t[0];
  }

  public static Ticket schedulePeriodically(final BComponent c, BRelTime period, final Action action, final BValue arg)
  {
    TimerTask task = new TimerTask()
    {
      public void run()
      {
        try { c.invoke(action, arg, null); } catch (RuntimeException e) { e.printStackTrace(); }
      }
    };
    long p = Math.max(1, period.getMillis());
    timer.schedule(task, p, p);
    return new Ticket(task);
  }

  private static final Timer timer = new Timer("Clock", true);
}

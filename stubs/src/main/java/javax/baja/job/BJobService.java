// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The job service: submitted jobs become its children and run on their own threads. Without a
 * running station holding one, a service of its own is used.
 */
public class BJobService extends BComponent implements BIService
{
  /** The station's job service, or the stand-in's own when no station holds one. */
  public static BJobService getService()
  {
    try
    {
      if (Sys.getStation() != null) return (BJobService)Sys.getService(TYPE);
    }
    catch (RuntimeException e) {}
    synchronized (BJobService.class)
    {
      if (local == null) local = new BJobService();
      return local;
    }
  }

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }
  public void serviceStarted() throws Exception {}
  public void serviceStopped() throws Exception {}

  /** Adds the job as a (transient) child and starts it; answers its ord. */
  public BOrd submit(BJob job, Context cx)
  {
    synchronized (this)
    {
      if (job.getParent() == null)
      {
        String name = "job";
        for (int i = 1; get(name) != null; ++i) name = "job" + i;
        add(name, job, javax.baja.sys.Flags.TRANSIENT, cx);   // jobs do not outlive the station run
      }
    }
    job.start(cx);
    return job.getNavOrd();
  }

  /** Submits the job; answers its ord. */
  public BOrd submitAction(BJob job) { return submit(job, null); }

  public BJob[] getJobs() { return getChildren(BJob.class); }

  /** Passes a notification to the listeners (the workbench's notification handling). */
  public void fireNotification(javax.baja.util.BNotification n)
  {
    for (NotificationListener l : listeners) l.notification(n);
  }

  public static void addNotificationListener(NotificationListener l) { listeners.add(l); }

  public static void removeNotificationListener(NotificationListener l) { listeners.remove(l); }

  /** Hears the notifications fired through the job service. */
  public interface NotificationListener
  {
    void notification(javax.baja.util.BNotification n);
  }

  public static final Type TYPE = Sys.loadType(BJobService.class);
  public Type getType() { return TYPE; }

  private static final CopyOnWriteArrayList<NotificationListener> listeners = new CopyOnWriteArrayList<NotificationListener>();
  private static BJobService local;
}

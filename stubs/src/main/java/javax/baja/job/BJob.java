// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.util.ContextThread;

/**
 * A job: submitted to the job service it runs on its own thread, with a state (BJobState),
 * a progress (0..100) and a log. join waits for its end.
 */
public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY | Flags.TRANSIENT, BJobState.unknown, null);
  public static final Property progress = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public static final Property startTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);
  public static final Property endTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, null);

  public static final Action cancel = newAction(0, null);
  public static final Action dispose = newAction(0, null);

  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }

  public int getProgress() { return getInt(progress); }
  public void setProgress(int v) { setInt(progress, v, null); }
  public void progress(int v) { setProgress(v); }

  public void cancel() { invoke(cancel, null, null); }
  public void dispose() { invoke(dispose, null, null); }

  public JobLog log() { return log; }

  /** True while the job is submitted and running (not canceling, not complete). */
  public boolean isAlive() { return getJobState() == BJobState.running; }

  public boolean isCanceling() { return getJobState() == BJobState.canceling; }

  public boolean isComplete() { return getJobState().isComplete(); }

  /** Submits the job to the job service: it starts running on its own thread. */
  public BOrd submit(Context cx) { return BJobService.getService().submit(this, cx); }

  /** Runs the job's work (called on the job's thread). */
  protected abstract void doRun(Context cx) throws Exception;

  /**
   * Starts the job's thread (called by the job service). The thread carries the context the job
   * was submitted with, or else the context of the thread that submitted it (the session that
   * invoked the action), so work the job does for that session can reach it.
   */
  void start(final Context cx)
  {
    setJobState(BJobState.running);
    set(startTime, BAbsTime.now(), null);
    Thread caller = Thread.currentThread();
    Context threadCx = cx != null ? cx : caller instanceof ContextThread ? ((ContextThread)caller).getContext() : null;
    thread = new ContextThread(new Runnable()
    {
      public void run() { runJob(cx); }
    }, "Job:" + getType().getTypeName(), threadCx);
    thread.setDaemon(true);
    thread.start();
  }

  private void runJob(Context cx)
  {
    try
    {
      doRun(cx);
    }
    catch (JobCancelException e)
    {
      complete(BJobState.canceled);
    }
    catch (Throwable e)
    {
      log.failed(String.valueOf(e.getMessage() != null ? e.getMessage() : e.toString()), e);
      complete(BJobState.failed);
    }
    finally
    {
      if (!isComplete()) complete(isCanceling() ? BJobState.canceled : BJobState.success);
    }
  }

  /** Asks the job to stop: a running job becomes canceling and ends as canceled. */
  public void canceled()
  {
    if (getJobState() == BJobState.running) setJobState(BJobState.canceling);
  }

  /** Ends the job in the given state with progress 100 (a complete job keeps its state). */
  public void complete(BJobState state)
  {
    synchronized (lock)
    {
      if (isComplete()) return;
      setProgress(100);
      set(endTime, BAbsTime.now(), null);
      setJobState(state);
      lock.notifyAll();
    }
  }

  /**
   * Waits until the job is complete and its thread has ended, or the time (ms, 0 for no limit) is
   * up; answers whether it ended. A job's work may mark it complete before it writes its last log.
   */
  public boolean join(long timeout) throws InterruptedException
  {
    long end = timeout <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
    synchronized (lock)
    {
      while (!isComplete())
      {
        long left = end - System.currentTimeMillis();
        if (left <= 0) return false;
        lock.wait(Math.min(left, 500));
      }
    }
    if (thread == null || thread == Thread.currentThread()) return true;
    thread.join(Math.max(1, end - System.currentTimeMillis()));
    return !thread.isAlive();
  }

  public void doCancel() { canceled(); }

  /** Removes the job from the job service. */
  public void doDispose()
  {
    if (getParent() instanceof BComponent && getName() != null) ((BComponent)getParent()).remove(getName());
  }

  /** Marks the job as still working (kept for the callers; the stand-in has no watchdog). */
  public void heartbeat() {}

  public static final Type TYPE = Sys.loadType(BJob.class);
  public Type getType() { return TYPE; }

  private final JobLog log = new JobLog();
  private final Object lock = new Object();
  private volatile Thread thread;
}

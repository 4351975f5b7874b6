// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

/** The log of a job: its items in order. Trace goes to the job's log only when tracing is on. */
public class JobLog
{
  public synchronized void add(JobLogItem item) { items.add(item); }

  public void message(String msg) { add(new JobLogItem(JobLogItem.MESSAGE, msg)); }
  public void message(String msg, String details) { add(new JobLogItem(JobLogItem.MESSAGE, msg, details)); }
  public void start(String msg) { add(new JobLogItem(JobLogItem.START, msg)); }
  public void success(String msg) { add(new JobLogItem(JobLogItem.SUCCESS, msg)); }
  public void endSuccess(String msg) { add(new JobLogItem(JobLogItem.SUCCESS, msg)); }
  public void failed(String msg) { add(new JobLogItem(JobLogItem.FAILED, msg)); }
  public void failed(String msg, Throwable e) { add(new JobLogItem(JobLogItem.FAILED, msg, e == null ? null : e.toString())); }
  public void error(String msg) { add(new JobLogItem(JobLogItem.ERROR, msg)); }
  public void trace(String msg) { if (TRACE) message(msg); }

  public synchronized int size() { return items.size(); }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[items.size()]); }

  public synchronized String toString()
  {
    StringBuilder b = new StringBuilder();
    for (JobLogItem i : items) b.append(i).append('\n');
    return b.toString();
  }

  private static final boolean TRACE = Boolean.getBoolean("baja.job.trace");

  private final List<JobLogItem> items = new ArrayList<JobLogItem>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

/** The log of a job: its items in order. */
public class JobLog
{
  public synchronized void add(JobLogItem item) { items.add(item); }

  public void message(String msg) { add(new JobLogItem(JobLogItem.MESSAGE, msg)); }
  public void start(String msg) { add(new JobLogItem(JobLogItem.START, msg)); }
  public void success(String msg) { add(new JobLogItem(JobLogItem.SUCCESS, msg)); }
  public void endSuccess(String msg) { add(new JobLogItem(JobLogItem.SUCCESS, msg)); }
  public void failed(String msg) { add(new JobLogItem(JobLogItem.FAILED, msg)); }
  public void failed(String msg, Throwable e) { add(new JobLogItem(JobLogItem.FAILED, msg, e == null ? null : e.toString())); }

  public synchronized int size() { return items.size(); }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[items.size()]); }

  public synchronized String toString()
  {
    StringBuilder b = new StringBuilder();
    for (JobLogItem i : items) b.append(i).append('\n');
    return b.toString();
  }

  private final List<JobLogItem> items = new ArrayList<JobLogItem>();
}

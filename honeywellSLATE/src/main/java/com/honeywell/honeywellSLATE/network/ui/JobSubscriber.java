/*
 * Collects jobs of one exact class as they appear under the station's job service and lets callers
 * search them. The constructor looks up the service and prepares an empty list; nothing is
 * collected until subscribeToJobService is called, after which each event that passes the filters
 * in event appends a job. The lookup methods scan that list in insertion order and return the
 * first match or null.
 */
package com.honeywell.honeywellSLATE.network.ui;

import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.log.Log;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.util.Array;
import javax.baja.util.BFormat;

public class JobSubscriber extends Subscriber
{
  private static Log log = Log.getLog("honeywellSLATEtool");
  private Array jobList;
  private BJobService jobSrv;
  private Class jobClass;

  public void subscribeToJobService()
  {
    subscribe(jobSrv, 10);
  }

  @Override
  public void event(BComponentEvent event)
  {
    // Only events with id 1, coming from a job-service component, whose value's class equals
    // jobClass exactly pass; subclasses of jobClass are skipped.
    if (1 != event.getId())
    {
      return;
    }
    if (!event.getSourceComponent().getType().is(BJobService.TYPE))
    {
      return;
    }
    if (!event.getValue().getClass().equals(jobClass))
    {
      return;
    }
    BJob job = (BJob)event.getValue();
    jobList.add(job);
    log.trace(new StringBuffer("Found '")
      .append(job.getDisplayName(null))
      .append("' as interested job")
      .toString());
  }
  
  public BJob getJobSatisfying(BFormat format, String str)
  {
    int sz = jobList.size();
    for (int i=0; i<sz; i++)
    {
      BJob job = (BJob)jobList.get(i);
      if (format.format(job).equals(str))
      {
        return job;
      }
    }
    return null;
  }

  public BJob getJobWithLogMesg(String message, int message_index)
  {
    int size = jobList.size();
    for (int i = 0; i < size; i++)
    {
      BJob job = (BJob)jobList.get(i);
      JobLog log = job.log();
      // A message_index of 2 against a log of 2 items is skipped, since 2 > 2 is false; only the
      // item at that index is compared, with both sides trimmed.
      if (log.size() > message_index)
      {
        JobLogItem logItems[] = log.getItems();
        JobLogItem item = logItems[message_index];
        if (item.getMessage().trim().equals(message.trim()))
        {
          return job;
        }
      }
    }
    return null;
  }
  
  public BJob[] getCollectedJobs()
  {
    return (BJob[])jobList.array();
  }
  
  public void clearJobList()
  {
    jobList.clear();
  }

  public JobSubscriber(Class jobClass)
  {
    this.jobClass = jobClass;
    jobList = new Array(jobClass);
    jobSrv = (BJobService)Sys.getService(BJobService.TYPE);
  }
}

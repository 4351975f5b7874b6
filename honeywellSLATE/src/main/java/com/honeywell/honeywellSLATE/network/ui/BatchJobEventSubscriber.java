package com.honeywell.honeywellSLATE.network.ui;

import java.util.HashMap;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/**
 * Subscribes to a single job and turns its jobState slot changes into onCancel, onSuccess,
 * onFailure and onComplete callbacks, then unsubscribes once the job is complete.
 */
public class BatchJobEventSubscriber
  extends Subscriber
{
  private BJob job;
  private HashMap map;
  private boolean subscribed;
  
  @Override
  public void event(BComponentEvent event)
  {
    // Only jobState changes matter here; every other slot change on the job is ignored.
    if (!event.getSlotName().equals(BJob.jobState.getName()))
    {
      return;
    }
    processState((BJobState)event.getValue());
  }
  
  public HashMap getMap()
  {
    return map;
  }
  
  public BJob getJob()
  {
    return job;
  }
  
  /**
   * Subclasses can implement this if they want to do special handling on
   * success.
   */
  protected void onSuccess()
  {
  }
  
  /**
   * Subclasses can implement this if they want to do special handling on
   * failure.
   */
  protected void onFailure()
  {
  }
  
  /**
   * Subclasses can implement this if they want to do special handling on
   * cancel.
   */
  protected void onCancel()
  {
  }
  
  /**
   * Subclasses can implement this if they want to do special handling when the
   * job has completed.
   */
  protected void onComplete()
  {
  }
  
  private final void processState(BJobState state)
  {
    switch (state.getOrdinal())
    {
    // Ordinals 3, 4 and 5 go to cancel, success and failure; any other state runs no outcome hook,
    // though isComplete below may still fire onComplete.
    case 3:
      onCancel();
      break;
    case 4:
      onSuccess();
      break;
    case 5:
      onFailure();
      break;
    }
    // onComplete runs after the outcome hook, and unsubscribeAll stops any later events, so each
    // completion is handled once per subscription.
    if (state.isComplete())
    {
      onComplete();
      unsubscribeAll();
    }
  }
  
  public BatchJobEventSubscriber(BJob job)
  {
    this(job, true);
  }
  
  /**
   * With subscribeNow false, nothing happens until subscribeToJob is called, so callers can finish
   * setting up before the first callback.
   */
  public BatchJobEventSubscriber(BJob job, boolean subscribeNow)
  {
    this.job = job;
    this.map = new HashMap();
    subscribed = false;
    if (subscribeNow)
    {
      subscribeToJob();
    }
  }
  
  public void subscribeToJob()
  {
    // The subscribed flag keeps repeat calls from subscribing twice or replaying the final state a
    // second time.
    if (subscribed)
    {
      return;
    }
    subscribe(job, 2);
    subscribed = true;
    // A job that is no longer alive will send no more state events, so its current state is
    // processed straight away.
    if (!job.isAlive())
    {
      processState(job.getJobState());
    }
  }
}

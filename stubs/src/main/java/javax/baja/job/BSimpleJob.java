// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A job whose work is its run method. When run returns the job calls success(); an exception
 * thrown by run logs its message and fails the job; JobCancelException ends it as canceled.
 */
public abstract class BSimpleJob extends BJob
{
  public abstract void run(Context cx) throws Exception;

  protected void doRun(Context cx) throws Exception
  {
    try
    {
      run(cx);
    }
    catch (JobCancelException e) { throw e; }
    catch (Exception e)
    {
      failed(e);
      return;
    }
    success();
  }

  /** Ends the job as success (as canceled when it is canceling). */
  public void success()
  {
    complete(isCanceling() ? BJobState.canceled : BJobState.success);
  }

  /** Logs the error and ends the job as failed. */
  public void failed(Throwable e)
  {
    log().failed(e.getMessage() != null ? e.getMessage() : e.toString(), e);
    complete(BJobState.failed);
  }

  public static final Type TYPE = Sys.loadType(BSimpleJob.class);
  public Type getType() { return TYPE; }
}

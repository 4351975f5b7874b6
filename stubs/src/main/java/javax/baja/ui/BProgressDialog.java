// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A dialog that shows progress while a worker runs. The stand-in runs the worker at once, in the caller's thread. */
public class BProgressDialog extends BDialog
{
  /** The work done under a progress dialog. */
  public static abstract class Worker
  {
    public Worker() {}
    public abstract void doRun() throws Exception;
    /**
     * Never called here; the framework's dialog calls it on cancel.
     */
    public void doCancel() throws Exception {}

    /** Progress in percent (shown nowhere). */
    public void updateProgress(int percent) { this.progress = percent; }

    private int progress;
  }

  public BProgressDialog() {}

  /** Runs the worker; a failure is shown in an error dialog. */
  public static void open(BWidget owner, String title, Worker worker)
  {
    try
    {
      worker.doRun();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      BDialog.error(owner, title, e);
    }
  }

  public static final Type TYPE = Sys.loadType(BProgressDialog.class);
}

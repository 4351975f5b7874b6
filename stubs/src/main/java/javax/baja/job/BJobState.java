// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The state of a job: unknown(0), running(1), canceling(2), canceled(3), success(4), failed(5). */
public final class BJobState extends BFrozenEnum
{
  public static final int UNKNOWN = 0;
  public static final int RUNNING = 1;
  public static final int CANCELING = 2;
  public static final int CANCELED = 3;
  public static final int SUCCESS = 4;
  public static final int FAILED = 5;

  public static final BJobState unknown = new BJobState(UNKNOWN);
  public static final BJobState running = new BJobState(RUNNING);
  public static final BJobState canceling = new BJobState(CANCELING);
  public static final BJobState canceled = new BJobState(CANCELED);
  public static final BJobState success = new BJobState(SUCCESS);
  public static final BJobState failed = new BJobState(FAILED);

  public static final BJobState DEFAULT = unknown;

  private BJobState(int ordinal) { super(ordinal); }

  /** True for canceled, success and failed. */
  public boolean isComplete() { return getOrdinal() >= CANCELED; }

  public boolean isRunning() { return getOrdinal() == RUNNING; }

  public static final Type TYPE = Sys.loadType(BJobState.class);
  public Type getType() { return TYPE; }
}

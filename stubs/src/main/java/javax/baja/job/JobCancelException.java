// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

/** Thrown inside a job's run to end it as canceled. */
public class JobCancelException extends RuntimeException
{
  public JobCancelException() { super("canceled"); }
}

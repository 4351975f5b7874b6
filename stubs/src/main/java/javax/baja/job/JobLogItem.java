// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.job;

/** One entry of a job log: a message and optional details. */
public class JobLogItem
{
  public static final int MESSAGE = 0;
  public static final int START = 1;
  public static final int SUCCESS = 2;
  public static final int FAILED = 3;
  public static final int ERROR = 4;

  public JobLogItem(int id, String message) { this(id, message, null); }

  public JobLogItem(int id, String message, String details)
  {
    this.message = message == null ? "" : message;
    this.details = details;
  }

  public String getMessage() { return message; }

  public String toString() { return message + (details == null ? "" : " (" + details + ")"); }

  private final String message;
  private final String details;
}

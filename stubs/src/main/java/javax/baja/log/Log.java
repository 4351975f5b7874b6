// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.log;

import java.util.HashMap;
import java.util.Map;

/** A named log. Messages at or above the log's severity go to standard error. */
public class Log
{
  public static final int TRACE = 0;
  public static final int MESSAGE = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;
  public static final int NONE = 4;

  public static synchronized Log getLog(String name)
  {
    Log log = logs.get(name);
    if (log == null) { log = new Log(name); logs.put(name, log); }
    return log;
  }

  private Log(String name) { this.name = name; }

  public int getSeverity() { return severity; }

  public void trace(String msg) { log(TRACE, msg, null); }
  public void trace(String msg, Throwable ex) { log(TRACE, msg, ex); }
  public void message(String msg) { log(MESSAGE, msg, null); }
  public void message(String msg, Throwable ex) { log(MESSAGE, msg, ex); }
  public void warning(String msg, Throwable ex) { log(WARNING, msg, ex); }
  public void error(String msg) { log(ERROR, msg, null); }
  public void error(String msg, Throwable ex) { log(ERROR, msg, ex); }

  private void log(int sev, String msg, Throwable ex)
  {
    if (sev < severity) return;
    System.err.println(NAMES[sev] + " [" + name + "] " + msg);
    if (ex != null) ex.printStackTrace();
  }

  private static final String[] NAMES = { "TRACE", "MESSAGE", "WARNING", "ERROR" };
  private static final Map<String, Log> logs = new HashMap<String, Log>();

  private final String name;
  private int severity = Integer.getInteger("baja.log.severity", MESSAGE).intValue();
}

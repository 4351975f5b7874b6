// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench;

/** Thrown when an editor or view cannot save what it holds. */
public class CannotSaveException extends Exception
{
  public CannotSaveException() {}
  public CannotSaveException(String msg) { super(msg); }
  public CannotSaveException(String msg, Throwable cause) { super(msg, cause); }
}

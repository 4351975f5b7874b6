// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class DuplicateSlotException extends BajaRuntimeException
{
  public DuplicateSlotException() { super(); }
  public DuplicateSlotException(String msg) { super(msg); }
  public DuplicateSlotException(String msg, Throwable cause) { super(msg, cause); }
  public DuplicateSlotException(Throwable cause) { super(cause); }
}

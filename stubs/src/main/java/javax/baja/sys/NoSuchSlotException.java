// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class NoSuchSlotException extends BajaRuntimeException
{
  public NoSuchSlotException() { super(); }
  public NoSuchSlotException(String msg) { super(msg); }
  public NoSuchSlotException(String msg, Throwable cause) { super(msg, cause); }
  public NoSuchSlotException(Throwable cause) { super(cause); }
}

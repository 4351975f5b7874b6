// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class InvalidEnumException extends BajaRuntimeException
{
  public InvalidEnumException() { super(); }
  public InvalidEnumException(String msg) { super(msg); }
  public InvalidEnumException(String msg, Throwable cause) { super(msg, cause); }
  public InvalidEnumException(Throwable cause) { super(cause); }
}

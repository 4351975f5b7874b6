// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class BajaRuntimeException extends RuntimeException
{
  public BajaRuntimeException(String msg) { super(msg); }
  public BajaRuntimeException(String msg, Throwable cause) { super(msg, cause); }
  public BajaRuntimeException(Throwable cause) { super(cause); }

  public Throwable getCause() { return super.getCause(); }
}

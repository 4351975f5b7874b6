// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class ActionInvokeException extends BajaRuntimeException
{
  public ActionInvokeException(Throwable cause) { super(cause); }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class NoSuchSlotException extends BajaRuntimeException
{
  public NoSuchSlotException(String msg) { super(msg); }
}

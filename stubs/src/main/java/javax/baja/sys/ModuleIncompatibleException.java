// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class ModuleIncompatibleException extends BajaRuntimeException
{
  public ModuleIncompatibleException(String msg) { super(msg); }
}

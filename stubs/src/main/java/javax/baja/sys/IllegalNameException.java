// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A slot name that may not be used. */
public class IllegalNameException extends LocalizableRuntimeException
{
  public IllegalNameException(String name) { super("baja", "IllegalName", new Object[] { name }); }
  public IllegalNameException(String module, String key, Object[] args) { super(module, key, args); }
  public IllegalNameException(String module, String key, Object arg) { super(module, key, arg == null ? null : new Object[] { arg }); }
  public IllegalNameException(String module, String key, Object[] args, Throwable cause) { super(module, key, args, cause); }
}

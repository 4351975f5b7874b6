// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

/** An ord could not be resolved. */
public class UnresolvedException extends javax.baja.sys.BajaRuntimeException
{
  public UnresolvedException(String msg) { super(msg); }
  public UnresolvedException(String msg, Throwable cause) { super(msg, cause); }
}

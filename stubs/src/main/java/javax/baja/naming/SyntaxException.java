// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

/** An ord or path is not well formed. */
public class SyntaxException extends javax.baja.sys.BajaRuntimeException
{
  public SyntaxException(String msg) { super(msg); }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.units;

/** A unit is unknown or two units cannot be converted. */
public class UnitException extends javax.baja.sys.BajaRuntimeException
{
  public UnitException(String msg) { super(msg); }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.status;

import javax.baja.sys.*;

/** A status value holding double. */
public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, BDouble.make(0), null);

  public double getValue() { return ((BNumber)get(value)).getDouble(); }
  public void setValue(double v) { set(value, BDouble.make(v), null); }

  public double getNumeric() { return getValue(); }

  public Property getValueProperty() { return value; }

  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setValue(v); }
  public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }

  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
  public Type getType() { return TYPE; }
}

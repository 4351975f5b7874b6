// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A value with a status: the base of the BStatus* values. */
public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.DEFAULT, null);

  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** The value property of the concrete class. */
  public abstract Property getValueProperty();

  public BValue getValueValue() { return get(getValueProperty()); }
  public void setValueValue(BValue v) { set(getValueProperty(), v, null); }

  public String toString()
  {
    return getValueValue() + " {" + getStatus() + "}";
  }

  public static final Type TYPE = Sys.loadType(BStatusValue.class);
  public Type getType() { return TYPE; }
}

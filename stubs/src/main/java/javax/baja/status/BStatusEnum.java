// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.status;

import javax.baja.sys.*;

/** A status value holding BEnum. */
public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);

  public BEnum getValue() { return (BEnum)get(value); }
  public void setValue(BEnum v) { set(value, (BValue)v, null); }

  public Property getValueProperty() { return value; }

  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { setValue(v); }
  public BStatusEnum(BEnum v, BStatus s) { setValue(v); setStatus(s); }

  public static final Type TYPE = Sys.loadType(BStatusEnum.class);
  public Type getType() { return TYPE; }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver.point;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A proxy extension that ties a control point to a value in a device of a driver. */
public abstract class BProxyExt extends BAbstractProxyExt
{
  /** The type of point device extension the point must be under. */
  public abstract Type getDeviceExtType();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProxyExt.class);
}

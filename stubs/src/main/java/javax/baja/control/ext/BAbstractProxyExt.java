// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The proxy extension of a control point: where its value comes from. */
public abstract class BAbstractProxyExt extends BComponent
{
  /** The point this extension belongs to. */
  public BControlPoint getParentPoint()
  {
    return getParent() instanceof BControlPoint ? (BControlPoint)getParent() : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);
}

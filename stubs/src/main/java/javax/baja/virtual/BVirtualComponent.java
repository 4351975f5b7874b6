// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.virtual;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A component made on demand (not saved) to show something outside the station, under a gateway. */
public class BVirtualComponent extends BComponent
{
  public BVirtualComponent() {}

  /** The nearest virtual component above this one, or null. */
  public BVirtualComponent getVirtualParent()
  {
    BComplex p = getParent();
    return p instanceof BVirtualComponent ? (BVirtualComponent)p : null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualComponent.class);
}

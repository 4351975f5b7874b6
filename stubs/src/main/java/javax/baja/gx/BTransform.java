// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain transform value; only the identity is used. */
public final class BTransform extends BSimple
{
  public static final BTransform DEFAULT = new BTransform();

  private BTransform() {}

  public BTransform getInverse() { return this; }

  /** Maps src into dst (a new point when dst is null) and returns it. */
  public Point transform(Point src, Point dst)
  {
    if (dst == null) dst = new Point();
    dst.x = src.x;
    dst.y = src.y;
    return dst;
  }

  public String toString() { return "identity"; }

  public static final Type TYPE = Sys.loadType(BTransform.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain insets value: top, right, bottom, left. */
public final class BInsets extends BSimple
{
  public static final BInsets NULL = new BInsets(0, 0, 0, 0);
  public static final BInsets DEFAULT = NULL;

  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }
  public static BInsets make(double all) { return new BInsets(all, all, all, all); }

  private BInsets(double top, double right, double bottom, double left) { this.top = top; this.right = right; this.bottom = bottom; this.left = left; }

  public boolean equals(Object o)
  {
    if (!(o instanceof BInsets)) return false;
    BInsets i = (BInsets)o;
    return i.top == top && i.right == right && i.bottom == bottom && i.left == left;
  }
  public int hashCode() { return (int)(top + 31 * right + 961 * bottom + 29791 * left); }
  public String toString() { return top + " " + right + " " + bottom + " " + left; }

  public final double top, right, bottom, left;

  public static final Type TYPE = Sys.loadType(BInsets.class);
}

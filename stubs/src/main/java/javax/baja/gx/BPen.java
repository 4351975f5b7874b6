// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain stroke value: its width. */
public final class BPen extends BSimple
{
  public static final BPen DEFAULT = new BPen(1);

  public static BPen make(double width) { return new BPen(width); }

  private BPen(double width) { this.width = width; }

  public boolean equals(Object o) { return o instanceof BPen && ((BPen)o).width == width; }
  public int hashCode() { return (int)width; }
  public String toString() { return String.valueOf(width); }

  private final double width;

  public static final Type TYPE = Sys.loadType(BPen.class);
}

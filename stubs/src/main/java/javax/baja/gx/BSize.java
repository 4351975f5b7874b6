// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain width/height value. */
public final class BSize extends BSimple
{
  public static final BSize NULL = new BSize(0, 0);

  public static BSize make(double width, double height) { return new BSize(width, height); }

  private BSize(double width, double height) { this.width = width; this.height = height; }

  public boolean equals(Object o) { return o instanceof BSize && ((BSize)o).width == width && ((BSize)o).height == height; }
  public int hashCode() { return (int)(width * 31 + height); }
  public String toString() { return width + "," + height; }

  public final double width, height;

  public static final Type TYPE = Sys.loadType(BSize.class);
}

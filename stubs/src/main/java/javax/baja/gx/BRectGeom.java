// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A plain rectangle value. */
public final class BRectGeom
{
  public static BRectGeom make(double x, double y, double width, double height) { return new BRectGeom(x, y, width, height); }

  private BRectGeom(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public double x() { return x; }
  public double y() { return y; }
  public String toString() { return x + "," + y + "," + width + "," + height; }

  private final double x, y, width, height;
}

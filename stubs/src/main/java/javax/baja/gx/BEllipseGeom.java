// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A plain ellipse value: its bounding rectangle. */
public final class BEllipseGeom
{
  public static BEllipseGeom make(double x, double y, double width, double height) { return new BEllipseGeom(x, y, width, height); }

  private BEllipseGeom(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public String toString() { return x + "," + y + "," + width + "," + height; }

  private final double x, y, width, height;
}

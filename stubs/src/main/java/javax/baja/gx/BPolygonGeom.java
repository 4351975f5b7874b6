// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A plain polygon value: its points. */
public final class BPolygonGeom
{
  public static BPolygonGeom make(double[] x, double[] y) { return new BPolygonGeom(x.clone(), y.clone()); }

  private BPolygonGeom(double[] x, double[] y) { this.x = x; this.y = y; }

  private final double[] x, y;
}

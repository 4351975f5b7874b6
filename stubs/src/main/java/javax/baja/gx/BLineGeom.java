// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A plain line value from (x1, y1) to (x2, y2). */
public final class BLineGeom
{
  public static BLineGeom make(double x1, double y1, double x2, double y2) { return new BLineGeom(x1, y1, x2, y2); }

  private BLineGeom(double x1, double y1, double x2, double y2) { this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2; }

  public double x1() { return x1; }
  public double y1() { return y1; }
  public double x2() { return x2; }
  public double y2() { return y2; }
  public String toString() { return x1 + "," + y1 + "," + x2 + "," + y2; }

  private final double x1, y1, x2, y2;
}

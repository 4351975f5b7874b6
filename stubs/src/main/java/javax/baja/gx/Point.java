// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A mutable point. */
public class Point
{
  public Point() {}
  public Point(double x, double y) { this.x = x; this.y = y; }

  public String toString() { return x + "," + y; }

  public double x, y;
}

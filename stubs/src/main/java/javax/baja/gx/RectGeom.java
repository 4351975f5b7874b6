// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** A mutable rectangle. */
public class RectGeom
{
  public RectGeom() {}
  public RectGeom(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public void set(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public String toString() { return x + "," + y + "," + width + "," + height; }

  public double x, y, width, height;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain layout value: x, y, width, height, each with a unit (0 pixels, 1 percent). */
public final class BLayout extends BSimple
{
  public static final BLayout NULL = new BLayout(0, 0, 0, 0, 0, 0, 0, 0);
  public static final BLayout FILL = new BLayout(0, 1, 0, 1, 100, 1, 100, 1);

  public static BLayout make(double x, int xUnit, double y, int yUnit, double w, int wUnit, double h, int hUnit)
  {
    return new BLayout(x, xUnit, y, yUnit, w, wUnit, h, hUnit);
  }

  /** Absolute pixels. */
  public static BLayout makeAbs(double x, double y, double w, double h) { return new BLayout(x, 0, y, 0, w, 0, h, 0); }

  private BLayout(double x, int xUnit, double y, int yUnit, double w, int wUnit, double h, int hUnit)
  {
    this.x = x; this.xUnit = xUnit; this.y = y; this.yUnit = yUnit;
    this.w = w; this.wUnit = wUnit; this.h = h; this.hUnit = hUnit;
  }

  public String toString()
  {
    return x + u(xUnit) + "," + y + u(yUnit) + "," + w + u(wUnit) + "," + h + u(hUnit);
  }

  private static String u(int unit) { return unit == 1 ? "%" : ""; }

  private final double x, y, w, h;
  private final int xUnit, yUnit, wUnit, hUnit;

  public static final Type TYPE = Sys.loadType(BLayout.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Where a component sits on a wire sheet: x, y and width, encoded "x,y,w". */
public final class BWsAnnotation extends BSimple
{
  public static BWsAnnotation make(int x, int y, int width) { return new BWsAnnotation(x, y, width); }

  private BWsAnnotation(int x, int y, int w) { this.x = x; this.y = y; this.w = w; }

  public String encodeToString() { return x + "," + y + "," + w; }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String[] p = s.split(",");
    try { return make(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), p.length > 2 ? Integer.parseInt(p[2].trim()) : 8); }
    catch (RuntimeException e) { throw new java.io.IOException("Invalid annotation: " + s); }
  }

  public String toString() { return encodeToString(); }

  public static final BWsAnnotation DEFAULT = new BWsAnnotation(0, 0, 8);

  public static final Type TYPE = Sys.loadType(BWsAnnotation.class);
  public Type getType() { return TYPE; }

  private final int x;
  private final int y;
  private final int w;
}

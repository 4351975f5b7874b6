// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain fill value: a solid colour, or none. */
public final class BBrush extends BSimple
{
  public static final BBrush NULL = new BBrush(BColor.NULL);

  public static BBrush makeSolid(BColor color) { return color == null || color.isNull() ? NULL : new BBrush(color); }

  private BBrush(BColor color) { this.color = color; }

  public boolean isNull() { return color.isNull(); }
  public boolean equals(Object o) { return o instanceof BBrush && ((BBrush)o).color.equals(color); }
  public int hashCode() { return color.hashCode(); }
  public String encodeToString() { return color.encodeToString(); }
  public String toString() { return encodeToString(); }

  private final BColor color;

  public static final Type TYPE = Sys.loadType(BBrush.class);
}

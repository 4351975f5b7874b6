// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain border value: its style and width. */
public final class BBorder extends BSimple
{
  public static final BBorder NULL = new BBorder("none", 0);
  public static final BBorder none = NULL;
  public static final BBorder DEFAULT = NULL;
  public static final BBorder solid = new BBorder("solid", 1);
  public static final BBorder groove = new BBorder("groove", 2);
  public static final BBorder inset = new BBorder("inset", 2);
  public static final BBorder dotted = new BBorder("dotted", 1);

  /** A solid border of the given width. */
  public static BBorder make(double width) { return width == 0 ? NULL : new BBorder("solid", width); }

  private BBorder(String style, double width)
  {
    this.style = style;
    this.width = width;
    this.topWidth = this.rightWidth = this.bottomWidth = this.leftWidth = width;
  }

  /** Nothing is drawn. */
  public void paint(javax.baja.gx.Graphics g, double x, double y, double w, double h) {}

  /** Nothing is drawn (the top line leaves a gap for a label). */
  public void paint(javax.baja.gx.Graphics g, double x, double y, double w, double h, double gapX, double gapWidth) {}

  public boolean equals(Object o) { return o instanceof BBorder && ((BBorder)o).style.equals(style) && ((BBorder)o).width == width; }
  public int hashCode() { return style.hashCode() ^ (int)width; }
  public String toString() { return style + " " + width; }

  private final String style;
  private final double width;

  public final double topWidth, rightWidth, bottomWidth, leftWidth;

  public static final Type TYPE = Sys.loadType(BBorder.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain colour value (red, green, blue, alpha). */
public final class BColor extends BSimple
{
  public static final BColor NULL = new BColor(0, 0, 0, 0, true);
  public static final BColor black = make(0, 0, 0);
  public static final BColor white = make(255, 255, 255);
  public static final BColor red = make(255, 0, 0);
  public static final BColor green = make(0, 128, 0);
  public static final BColor blue = make(0, 0, 255);
  public static final BColor yellow = make(255, 255, 0);
  public static final BColor yellowGreen = make(154, 205, 50);
  public static final BColor navy = make(0, 0, 128);
  public static final BColor darkRed = make(139, 0, 0);
  public static final BColor orangeRed = make(255, 69, 0);
  public static final BColor oliveDrab = make(107, 142, 35);
  public static final BColor grey = make(128, 128, 128);
  public static final BColor gray = grey;
  public static final BColor lightGrey = make(211, 211, 211);
  public static final BColor lightGray = lightGrey;

  public static BColor make(int r, int g, int b) { return new BColor(r, g, b, 255, false); }
  public static BColor make(int r, int g, int b, int a) { return new BColor(r, g, b, a, false); }

  /** "#rrggbb", "#aarrggbb" or "null". */
  public static BColor make(String s)
  {
    if (s == null || s.equals("null")) return NULL;
    String h = s.startsWith("#") ? s.substring(1) : s;
    // Only hex text is parsed here, so a colour name such as "red" throws NumberFormatException
    // from Long.parseLong, unlike the framework's BColor, which accepts named colours.
    long v = Long.parseLong(h, 16);
    int a = h.length() > 6 ? (int)((v >> 24) & 0xff) : 255;
    return new BColor((int)((v >> 16) & 0xff), (int)((v >> 8) & 0xff), (int)(v & 0xff), a, false);
  }

  private BColor(int r, int g, int b, int a, boolean isNull) { this.r = r; this.g = g; this.b = b; this.a = a; this.isNull = isNull; }

  public boolean isNull() { return isNull; }
  public BBrush toBrush() { return BBrush.makeSolid(this); }

  public boolean equals(Object o)
  {
    if (!(o instanceof BColor)) return false;
    BColor c = (BColor)o;
    return c.isNull == isNull && c.r == r && c.g == g && c.b == b && c.a == a;
  }
  public int hashCode() { return (a << 24) | (r << 16) | (g << 8) | b; }
  public String encodeToString()
  {
    if (isNull) return "null";
    return a == 255 ? String.format("#%02x%02x%02x", r, g, b) : String.format("#%02x%02x%02x%02x", a, r, g, b);
  }
  public String toString() { return encodeToString(); }

  private final int r, g, b, a;
  private final boolean isNull;

  public static final Type TYPE = Sys.loadType(BColor.class);
}

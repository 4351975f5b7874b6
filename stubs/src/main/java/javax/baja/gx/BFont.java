// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain font value: name, size in points, style (1 bold, 2 italic). */
public final class BFont extends BSimple
{
  public static final int BOLD = 1;
  public static final int ITALIC = 2;

  public static final BFont NULL = new BFont(null, 0, 0);
  public static final BFont DEFAULT = new BFont("sans-serif", 12, 0);

  public static BFont make(String name, double size, int style) { return new BFont(name, size, style); }
  public static BFont make(String name, double size) { return new BFont(name, size, 0); }

  /** Text form such as "bold 12pt", "12.0pt Tahoma", "16pt". */
  public static BFont make(String s)
  {
    if (s == null || s.equals("null")) return NULL;
    String name = DEFAULT.name;
    double size = DEFAULT.size;
    int style = 0;
    StringBuilder rest = new StringBuilder();
    for (String w : s.trim().split("\\s+"))
    {
      if (w.equalsIgnoreCase("bold")) style |= BOLD;
      else if (w.equalsIgnoreCase("italic")) style |= ITALIC;
      else if (w.endsWith("pt")) size = Double.parseDouble(w.substring(0, w.length() - 2));
      else { if (rest.length() > 0) rest.append(' '); rest.append(w); }
    }
    if (rest.length() > 0) name = rest.toString();
    return new BFont(name, size, style);
  }

  private BFont(String name, double size, int style) { this.name = name; this.size = size; this.style = style; }

  public String getName() { return name; }
  public double getSize() { return size; }
  private boolean isBold() { return (style & BOLD) != 0; }
  private boolean isItalic() { return (style & ITALIC) != 0; }
  public boolean isNull() { return name == null; }

  public boolean equals(Object o)
  {
    if (!(o instanceof BFont)) return false;
    BFont f = (BFont)o;
    return f.size == size && f.style == style && (name == null ? f.name == null : name.equals(f.name));
  }
  public int hashCode() { return (name == null ? 0 : name.hashCode()) ^ (int)size ^ style; }
  public String encodeToString()
  {
    if (name == null) return "null";
    return (isBold() ? "bold " : "") + (isItalic() ? "italic " : "") + size + "pt " + name;
  }
  public String toString() { return encodeToString(); }

  private final String name;
  private final double size;
  private final int style;

  public static final Type TYPE = Sys.loadType(BFont.class);
}

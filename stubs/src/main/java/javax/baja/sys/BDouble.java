// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static BDouble make(double d) { return d == 0 && Double.doubleToLongBits(d) == 0 ? DEFAULT : new BDouble(d); }
  public static BDouble make(String s) { return make(decode(s)); }

  /** Equality that holds for two NaNs. */
  public static boolean equals(double a, double b) { return Double.doubleToLongBits(a) == Double.doubleToLongBits(b) || a == b; }

  /** The double of a string ("nan", "+inf", "-inf" or a number). */
  public static double decode(String s)
  {
    s = s.trim();
    if (s.equals("nan")) return Double.NaN;
    if (s.equals("+inf")) return Double.POSITIVE_INFINITY;
    if (s.equals("-inf")) return Double.NEGATIVE_INFINITY;
    return Double.parseDouble(s);
  }

  public static String encode(double d)
  {
    if (Double.isNaN(d)) return "nan";
    if (d == Double.POSITIVE_INFINITY) return "+inf";
    if (d == Double.NEGATIVE_INFINITY) return "-inf";
    return String.valueOf(d);
  }

  /** The double as text, with the precision (and units) of the context's facets. */
  public static String toString(double d, Context cx)
  {
    if (Double.isNaN(d)) return "nan";
    if (Double.isInfinite(d)) return d > 0 ? "+inf" : "-inf";
    BFacets f = cx == null ? null : cx.getFacets();
    String s;
    BObject prec = f == null ? null : f.get(BFacets.PRECISION);
    if (prec instanceof BNumber)
    {
      int p = Math.max(0, ((BNumber)prec).getInt());
      s = new java.math.BigDecimal(d).setScale(p, java.math.RoundingMode.HALF_UP).toPlainString();
    }
    else s = String.valueOf(d);
    BObject u = f == null ? null : f.get(BFacets.UNITS);
    BObject show = f == null ? null : f.get("showUnits");
    if (u != null && !(show instanceof BBoolean && !((BBoolean)show).getBoolean()))
    {
      String sym = u.toString();
      try { sym = (String)u.getClass().getMethod("getSymbol").invoke(u); } catch (Exception e) {}
      if (sym != null && sym.length() > 0) s = s + " " + sym;
    }
    return s;
  }

  private BDouble(double d) { this.d = d; }

  public double getDouble() { return d; }
  public int getInt() { return (int)d; }

  public String toString() { return encode(d); }
  public String toString(Context cx) { return toString(d, cx); }
  public String encodeToString() { return encode(d); }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BDouble && equals(((BDouble)o).d, d); }
  public int hashCode() { long b = Double.doubleToLongBits(d); return (int)(b ^ (b >>> 32)); }

  private final double d;

  public static final BDouble DEFAULT = new BDouble(0d);
  public static final BDouble NaN = new BDouble(Double.NaN);
  public static final BDouble POSITIVE_INFINITY = new BDouble(Double.POSITIVE_INFINITY);
  public static final BDouble NEGATIVE_INFINITY = new BDouble(Double.NEGATIVE_INFINITY);
  public static final Type TYPE = Sys.loadType(BDouble.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BFloat extends BNumber
{
  public static BFloat make(float f) { return f == 0 && Float.floatToIntBits(f) == 0 ? DEFAULT : new BFloat(f); }
  public static BFloat make(String s) { return make(decodeFloat(s)); }

  /** Equality that holds for two NaNs. */
  public static boolean equals(float a, float b) { return Float.floatToIntBits(a) == Float.floatToIntBits(b) || a == b; }

  static float decodeFloat(String s)
  {
    s = s.trim();
    if (s.equals("nan")) return Float.NaN;
    if (s.equals("+inf")) return Float.POSITIVE_INFINITY;
    if (s.equals("-inf")) return Float.NEGATIVE_INFINITY;
    return Float.parseFloat(s);
  }

  public static String encode(float f)
  {
    if (Float.isNaN(f)) return "nan";
    if (f == Float.POSITIVE_INFINITY) return "+inf";
    if (f == Float.NEGATIVE_INFINITY) return "-inf";
    return String.valueOf(f);
  }

  private BFloat(float f) { this.f = f; }

  public float getFloat() { return f; }
  public double getDouble() { return f; }
  public int getInt() { return (int)f; }

  public String toString() { return encode(f); }
  public String toString(Context cx) { return BDouble.toString(f, cx); }
  public String encodeToString() { return encode(f); }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BFloat && equals(((BFloat)o).f, f); }
  public int hashCode() { return Float.floatToIntBits(f); }

  private final float f;

  public static final BFloat DEFAULT = new BFloat(0f);
  public static final BFloat NaN = new BFloat(Float.NaN);
  public static final BFloat POSITIVE_INFINITY = new BFloat(Float.POSITIVE_INFINITY);
  public static final BFloat NEGATIVE_INFINITY = new BFloat(Float.NEGATIVE_INFINITY);
  public static final Type TYPE = Sys.loadType(BFloat.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BBoolean extends BSimple implements BIBoolean, javax.baja.data.BIDataValue
{
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make("true".equalsIgnoreCase(s == null ? null : s.trim())); }

  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }

  public String toString() { return String.valueOf(b); }
  public String toString(Context cx)
  {
    BObject t = cx == null || cx.getFacets() == null ? null : cx.getFacets().get(b ? "trueText" : "falseText");
    return t != null ? t.toString() : String.valueOf(b);
  }
  public String encodeToString() { return String.valueOf(b); }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BBoolean && ((BBoolean)o).b == b; }
  public int hashCode() { return b ? 1 : 0; }

  private final boolean b;

  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  public static final Type TYPE = Sys.loadType(BBoolean.class);
}

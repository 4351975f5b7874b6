// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** An icon: the ord of its image (module://icons/x16/... for the standard ones). */
public final class BIcon extends BSimple
{
  public static BIcon make(String ord) { return new BIcon(ord); }
  public static BIcon make(BOrd ord) { return new BIcon(ord == null ? "" : ord.toString()); }
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }

  private BIcon(String ord) { this.ord = ord == null ? "" : ord; }

  public BOrd getImageOrd() { return ord.length() == 0 ? BOrd.NULL : BOrd.make(ord); }

  public String encodeToString() { return ord; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return ord; }

  public boolean equals(Object o) { return o instanceof BIcon && ((BIcon)o).ord.equals(ord); }
  public int hashCode() { return ord.hashCode(); }

  private final String ord;

  public static final BIcon DEFAULT = new BIcon("");
  public static final Type TYPE = Sys.loadType(BIcon.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public final class BString extends BSimple implements javax.baja.data.BIDataValue
{
  public static BString make(String s) { return s == null || s.length() == 0 ? DEFAULT : new BString(s); }

  private BString(String s) { this.s = s; }

  public String getString() { return s; }

  public String toString() { return s; }
  public String toString(Context cx) { return s; }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String s) { return make(s); }

  public boolean equals(Object o) { return o instanceof BString && ((BString)o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }

  private final String s;

  public static final BString DEFAULT = new BString("");
  public static final Type TYPE = Sys.loadType(BString.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An immutable list of ords (encoded joined by newlines). */
public final class BOrdList extends BSimple
{
  public static BOrdList add(BOrdList list, BOrd ord)
  {
    BOrd[] a = new BOrd[list.ords.length + 1];
    System.arraycopy(list.ords, 0, a, 0, list.ords.length);
    a[list.ords.length] = ord;
    return new BOrdList(a);
  }

  private BOrdList(BOrd[] ords) { this.ords = ords; }

  public int size() { return ords.length; }

  public BOrd get(int index) { return ords[index]; }

  public boolean isNull() { return ords.length == 0; }

  public String encodeToString()
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < ords.length; ++i) { if (i > 0) b.append('\n'); b.append(ords[i].encodeToString()); }
    return b.toString();
  }

  public BObject decodeFromString(String s)
  {
    if (s == null || s.length() == 0) return DEFAULT;
    String[] parts = s.split("\n");
    BOrd[] a = new BOrd[parts.length];
    for (int i = 0; i < parts.length; ++i) a[i] = BOrd.make(parts[i]);
    return new BOrdList(a);
  }

  public String toString() { return encodeToString(); }

  public static final BOrdList DEFAULT = new BOrdList(new BOrd[0]);
  public static final BOrdList NULL = DEFAULT;

  public static final Type TYPE = Sys.loadType(BOrdList.class);
  public Type getType() { return TYPE; }

  private final BOrd[] ords;
}

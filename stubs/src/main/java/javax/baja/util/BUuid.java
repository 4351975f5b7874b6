// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.UUID;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A universally unique id (random), encoded in the usual 8-4-4-4-12 hex form. */
public final class BUuid extends BSimple
{
  public static BUuid make() { return new BUuid(UUID.randomUUID().toString()); }

  public static BUuid make(String s)
  {
    if (s == null || s.length() == 0 || s.equals("null")) return NULL;
    return new BUuid(s.trim());
  }

  private BUuid(String s) { this.s = s; }

  public boolean isNull() { return this == NULL || equals(NULL); }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String str) { return make(str); }

  public boolean equals(Object o) { return o instanceof BUuid && ((BUuid)o).s.equalsIgnoreCase(s); }

  public int hashCode() { return s.toLowerCase().hashCode(); }

  public String toString() { return s; }

  /** The null id is the all-zero id (callers compare its text with "00000000-0000-0000-0000-000000000000"). */
  public static final BUuid NULL = new BUuid("00000000-0000-0000-0000-000000000000");
  public static final BUuid DEFAULT = NULL;

  public static final Type TYPE = Sys.loadType(BUuid.class);
  public Type getType() { return TYPE; }

  private final String s;
}

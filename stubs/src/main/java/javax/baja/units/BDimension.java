// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The dimension of a unit as exponents of the base quantities, encoded like "(m)(s-1)"; the
 * empty encoding is the null dimension (DEFAULT).
 */
public final class BDimension extends BSimple
{
  public static BDimension make(String encoding)
  {
    if (encoding == null || encoding.length() == 0) return DEFAULT;
    return new BDimension(encoding);
  }

  private BDimension(String s) { this.s = s; }

  public boolean isNull() { return s.length() == 0; }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String str) { return make(str); }

  public String toString() { return s; }

  public static final BDimension DEFAULT = new BDimension("");
  public static final BDimension NULL = DEFAULT;

  public static final Type TYPE = Sys.loadType(BDimension.class);
  public Type getType() { return TYPE; }

  private final String s;
}

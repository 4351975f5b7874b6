// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A unit: a name, a symbol, a dimension and the scale and offset that take a value to the
 * dimension's base unit (base = value * scale + offset). Encoded as name;symbol;dimension;scale;offset.
 */
public final class BUnit extends BSimple
{
  public static BUnit make(String name, BDimension dim) { return make(name, name, dim, 1, 0); }

  public static BUnit make(String name, String symbol, BDimension dim) { return make(name, symbol, dim, 1, 0); }

  public static BUnit make(String name, String symbol, BDimension dim, double scale, double offset)
  {
    return new BUnit(name, symbol, dim == null ? BDimension.DEFAULT : dim, scale, offset);
  }

  /** The unit of the default unit database with this name; UnitException when there is none. */
  public static BUnit getUnit(String name) { return UnitDatabase.getUnit(name); }

  private BUnit(String name, String symbol, BDimension dim, double scale, double offset)
  {
    this.name = name;
    this.symbol = symbol;
    this.dim = dim;
    this.scale = scale;
    this.offset = offset;
  }

  public String getUnitName() { return name; }
  public String getSymbol() { return symbol; }
  public BDimension getDimension() { return dim; }

  public boolean isNull() { return name.equals("null"); }

  /** True when values of the two units convert (same dimension, or a null dimension on either side). */
  public boolean isConvertible(BUnit to)
  {
    return dim.isNull() || to.dim.isNull() || dim.equals(to.dim);
  }

  /** The value given in this unit, in the other unit. */
  public double convertTo(BUnit to, double value)
  {
    if (to == null || to == this || to.equals(this)) return value;
    if (!isConvertible(to)) throw new UnitException("cannot convert " + name + " to " + to.name);
    return (value * scale + offset - to.offset) / to.scale;
  }

  public String encodeToString()
  {
    return name + ";" + symbol + ";" + dim.encodeToString() + ";" + scale + ";" + offset;
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    String[] p = s.split(";", -1);
    if (p.length == 1)
    {
      try { return UnitDatabase.getUnit(p[0]); }
      catch (UnitException e) { return make(p[0], BDimension.DEFAULT); }
    }
    try
    {
      return make(p[0], p[1], BDimension.make(p.length > 2 ? p[2] : ""),
                  p.length > 3 ? Double.parseDouble(p[3]) : 1, p.length > 4 ? Double.parseDouble(p[4]) : 0);
    }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid unit: " + s); }
  }

  public String toString() { return symbol; }

  public static final BUnit NULL = new BUnit("null", "", BDimension.DEFAULT, 1, 0);
  public static final BUnit DEFAULT = NULL;

  public static final Type TYPE = Sys.loadType(BUnit.class);
  public Type getType() { return TYPE; }

  private final String name;
  private final String symbol;
  private final BDimension dim;
  private final double scale;
  private final double offset;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.units;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The default unit database: a built-in table of common units in quantities, each unit marked
 * metric (M), English (E) or both (-). Looked up by unit name.
 */
public class UnitDatabase
{
  public static UnitDatabase getDefault() { return INSTANCE; }

  /** The unit with this name; UnitException when the database has none. */
  public static BUnit getUnit(String name)
  {
    BUnit u = name == null ? null : INSTANCE.byName.get(name);
    if (u == null) throw new UnitException("Unknown unit: " + name);
    return u;
  }

  /** The quantity holding the unit (matched by name), or null. */
  public Quantity getQuantity(BUnit unit)
  {
    return unit == null ? null : quantityOf.get(unit.getUnitName());
  }

  /** English (E) or metric (M) marking of the unit: 'M', 'E' or '-'. */
  char systemOf(BUnit unit)
  {
    Character c = systems.get(unit.getUnitName());
    return c == null ? '-' : c.charValue();
  }

  /** A named group of units of one dimension. */
  public static class Quantity
  {
    Quantity(String name) { this.name = name; }
    public String getName() { return name; }
    public int size() { return units.size(); }
    public BUnit get(int index) { return units.get(index); }
    public String toString() { return name; }
    final String name;
    final List<BUnit> units = new ArrayList<BUnit>();
  }

  /**
   * The units come from a table built into this stub, unlike the platform's default unit database,
   * which is read from the units file installed with it; so a name that is not in this table gets
   * a UnitException from getUnit here.
   */
  private UnitDatabase()
  {
    byName.put("null", BUnit.NULL);
    String q = null;
    String dim = null;
    for (int i = 0; i < TABLE.length; ++i)
    {
      String[] r = TABLE[i];
      if (r.length == 2) { q = r[0]; dim = r[1]; quantities.add(new Quantity(q)); continue; }
      BUnit u = BUnit.make(r[0], r[1], BDimension.make(dim), Double.parseDouble(r[2]), Double.parseDouble(r[3]));
      Quantity qty = quantities.get(quantities.size() - 1);
      qty.units.add(u);
      byName.put(r[0], u);
      quantityOf.put(r[0], qty);
      systems.put(r[0], Character.valueOf(r[4].charAt(0)));
    }
  }

  /** Rows: {quantity, dimension} starts a quantity; {name, symbol, scale, offset, system} a unit. */
  private static final String[][] TABLE = {
    { "dimensionless", "" },
    { "percent", "%", "0.01", "0", "-" },
    { "parts per million", "ppm", "0.000001", "0", "-" },
    { "percent relative humidity", "%RH", "0.01", "0", "-" },
    { "percent per second", "%/s", "0.01", "0", "-" },
    { "length", "(m)" },
    { "meter", "m", "1", "0", "M" },
    { "kilometer", "km", "1000", "0", "M" },
    { "centimeter", "cm", "0.01", "0", "M" },
    { "millimeter", "mm", "0.001", "0", "M" },
    { "foot", "ft", "0.3048", "0", "E" },
    { "inch", "in", "0.0254", "0", "E" },
    { "yard", "yd", "0.9144", "0", "E" },
    { "mile", "mi", "1609.344", "0", "E" },
    { "area", "(m2)" },
    { "square meter", "m\u00b2", "1", "0", "M" },
    { "square foot", "ft\u00b2", "0.09290304", "0", "E" },
    { "square inch", "in\u00b2", "0.00064516", "0", "E" },
    { "volume", "(m3)" },
    { "cubic meter", "m\u00b3", "1", "0", "M" },
    { "liter", "l", "0.001", "0", "M" },
    { "cubic foot", "ft\u00b3", "0.028316846592", "0", "E" },
    { "gallon", "gal", "0.003785411784", "0", "E" },
    { "time", "(s)" },
    { "second", "s", "1", "0", "-" },
    { "millisecond", "ms", "0.001", "0", "-" },
    { "minute", "min", "60", "0", "-" },
    { "hour", "h", "3600", "0", "-" },
    { "day", "d", "86400", "0", "-" },
    { "frequency", "(s-1)" },
    { "hertz", "Hz", "1", "0", "-" },
    { "kilohertz", "kHz", "1000", "0", "-" },
    { "revolutions per minute", "rpm", "0.0166666666666667", "0", "-" },
    { "per minute", "/min", "0.0166666666666667", "0", "-" },
    { "per hour", "/h", "0.000277777777777778", "0", "-" },
    { "velocity", "(m)(s-1)" },
    { "meters per second", "m/s", "1", "0", "M" },
    { "kilometers per hour", "km/h", "0.277777777777778", "0", "M" },
    { "feet per minute", "fpm", "0.00508", "0", "E" },
    { "feet per second", "ft/s", "0.3048", "0", "E" },
    { "miles per hour", "mph", "0.44704", "0", "E" },
    { "volumetric flow", "(m3)(s-1)" },
    { "cubic meters per second", "m\u00b3/s", "1", "0", "M" },
    { "cubic meters per hour", "m\u00b3/h", "0.000277777777777778", "0", "M" },
    { "liters per second", "l/s", "0.001", "0", "M" },
    { "liters per minute", "l/min", "0.0000166666666666667", "0", "M" },
    { "liters per hour", "l/h", "0.000000277777777777778", "0", "M" },
    { "cubic feet per minute", "cfm", "0.00047194745", "0", "E" },
    { "gallons per minute", "gpm", "0.0000630901964", "0", "E" },
    { "temperature", "(K)" },
    { "kelvin", "K", "1", "0", "-" },
    { "celsius", "\u00b0C", "1", "273.15", "M" },
    { "fahrenheit", "\u00b0F", "0.555555555555556", "255.372222222222", "E" },
    { "temperature difference", "(K)(d)" },
    { "delta kelvin", "\u0394K", "1", "0", "-" },
    { "delta celsius", "\u0394\u00b0C", "1", "0", "M" },
    { "delta fahrenheit", "\u0394\u00b0F", "0.555555555555556", "0", "E" },
    { "pressure", "(kg)(m-1)(s-2)" },
    { "pascal", "Pa", "1", "0", "M" },
    { "kilopascal", "kPa", "1000", "0", "M" },
    { "bar", "bar", "100000", "0", "M" },
    { "millibar", "mbar", "100", "0", "M" },
    { "pounds per square inch", "psi", "6894.757293168", "0", "E" },
    { "inches of water", "inH\u2082O", "249.08891", "0", "E" },
    { "inches of mercury", "inHg", "3386.389", "0", "E" },
    { "millimeters of mercury", "mmHg", "133.322387415", "0", "M" },
    { "power", "(kg)(m2)(s-3)" },
    { "watt", "W", "1", "0", "M" },
    { "milliwatt", "mW", "0.001", "0", "M" },
    { "kilowatt", "kW", "1000", "0", "M" },
    { "megawatt", "MW", "1000000", "0", "M" },
    { "horsepower", "hp", "745.699872", "0", "E" },
    { "btus per hour", "Btu/h", "0.29307107", "0", "E" },
    { "tons refrigeration", "TR", "3516.8528", "0", "E" },
    { "energy", "(kg)(m2)(s-2)" },
    { "joule", "J", "1", "0", "M" },
    { "kilojoule", "kJ", "1000", "0", "M" },
    { "watt hour", "Wh", "3600", "0", "M" },
    { "kilowatt hour", "kWh", "3600000", "0", "M" },
    { "btu", "Btu", "1055.05585262", "0", "E" },
    { "enthalpy", "(m2)(s-2)" },
    { "kilojoules per kilogram", "kJ/kg", "1000", "0", "M" },
    { "btus per pound", "Btu/lb", "2326", "0", "E" },
    { "mass", "(kg)" },
    { "kilogram", "kg", "1", "0", "M" },
    { "gram", "g", "0.001", "0", "M" },
    { "pound", "lb", "0.45359237", "0", "E" },
    { "electric potential", "(kg)(m2)(s-3)(A-1)" },
    { "volt", "V", "1", "0", "-" },
    { "millivolt", "mV", "0.001", "0", "-" },
    { "kilovolt", "kV", "1000", "0", "-" },
    { "electric current", "(A)" },
    { "ampere", "A", "1", "0", "-" },
    { "milliampere", "mA", "0.001", "0", "-" },
    { "electric resistance", "(kg)(m2)(s-3)(A-2)" },
    { "ohm", "\u03a9", "1", "0", "-" },
    { "kilohm", "k\u03a9", "1000", "0", "-" },
    { "illuminance", "(cd)(m-2)" },
    { "lux", "lx", "1", "0", "M" },
    { "foot candle", "fc", "10.7639104", "0", "E" },
  };

  private static final UnitDatabase INSTANCE = new UnitDatabase();

  private final List<Quantity> quantities = new ArrayList<Quantity>();
  private final Map<String, BUnit> byName = new LinkedHashMap<String, BUnit>();
  private final Map<String, Quantity> quantityOf = new LinkedHashMap<String, Quantity>();
  private final Map<String, Character> systems = new LinkedHashMap<String, Character>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.units;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The unit system values are shown in: none (0, as stored), metric (1) or English (2). */
public final class BUnitConversion extends BFrozenEnum
{
  public static final BUnitConversion none = new BUnitConversion(0);
  public static final BUnitConversion metric = new BUnitConversion(1);
  public static final BUnitConversion english = new BUnitConversion(2);

  public static final BUnitConversion DEFAULT = none;

  public static BUnitConversion make(int ordinal) { return (BUnitConversion)DEFAULT.getRange().get(ordinal); }

  private BUnitConversion(int ordinal) { super(ordinal); }

  /**
   * The unit to show a value of the given unit in: the unit itself for none, or when it belongs
   * to the wanted system or to both; else the first unit of its quantity in the wanted system.
   */
  public BUnit getDesiredUnit(BUnit unit)
  {
    if (this == none || unit == null) return unit;
    UnitDatabase db = UnitDatabase.getDefault();
    char want = this == metric ? 'M' : 'E';
    char has = db.systemOf(unit);
    if (has == '-' || has == want) return unit;
    UnitDatabase.Quantity q = db.getQuantity(unit);
    if (q == null) return unit;
    for (int i = 0; i < q.size(); ++i)
      if (db.systemOf(q.get(i)) == want) return q.get(i);
    return unit;
  }

  public static final Type TYPE = Sys.loadType(BUnitConversion.class);
  public Type getType() { return TYPE; }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.space;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

/**
 * A set of marked objects with names (what a drag or a copy carries). copyTo adds copies to a
 * component under the names, adding a number to a name that is taken. The current mark is the
 * clipboard.
 */
public class Mark
{
  public Mark(BObject value) { this(new BObject[] { value }); }

  public Mark(BObject[] values) { this(values, null); }

  public Mark(BObject value, String name) { this(new BObject[] { value }, new String[] { name }); }

  public Mark(BObject[] values, String[] names)
  {
    this.values = values;
    this.names = new String[values.length];
    for (int i = 0; i < values.length; ++i)
    {
      String n = names != null && i < names.length ? names[i] : null;
      if (n == null && values[i] instanceof BComplex) n = ((BComplex)values[i]).getName();
      this.names[i] = n == null ? "mark" : n;
    }
  }

  public static Mark getCurrent() { return current; }

  public static void setCurrent(Mark mark) { current = mark; }

  public BObject getValue() { return values.length == 0 ? null : values[0]; }

  public BObject getValue(int index) { return values[index]; }

  public BObject[] getValues() { return values; }

  /** Adds a copy of each value to the parent (a taken name gets a number); answers the copies. */
  public Mark copyTo(BObject target, Context cx)
  {
    BComponent parent = (BComponent)target;
    BObject[] copies = new BObject[values.length];
    String[] added = new String[values.length];
    for (int i = 0; i < values.length; ++i)
    {
      BValue copy = ((BValue)values[i]).newCopy(true);
      String base = SlotPath.isValidName(names[i]) || names[i].indexOf('$') >= 0 ? names[i] : SlotPath.escape(names[i]);
      String name = base;
      for (int n = 1; parent.get(name) != null; ++n) name = base + n;
      parent.add(name, copy, cx);
      copies[i] = copy;
      added[i] = name;
    }
    return new Mark(copies, added);
  }

  private static Mark current;

  private final BObject[] values;
  private final String[] names;
}

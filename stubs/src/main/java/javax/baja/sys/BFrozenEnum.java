// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An enum whose values are the static fields of its class: each value's tag is the name of its
 * field and its ordinal the one it was made with.
 */
public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public String getTag()
  {
    if (tag == null) tag = getRange().getTag(ordinal);
    return tag;
  }

  public BEnumRange getRange() { return rangeOf(getClass()); }

  /** Frozen enums are their own (shared) values. */
  public BValue newCopy(boolean exact) { return this; }

  public String encodeToString() { return getTag(); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return getRange().get(s); }
    catch (RuntimeException e) { throw new java.io.IOException("bad tag " + s + " for " + getType()); }
  }

  public String toString() { return getTag(); }

  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal; }
  public int hashCode() { return ordinal; }

  /** The values of a frozen enum class: its static fields of its own class. */
  static synchronized BEnumRange rangeOf(Class cls)
  {
    BEnumRange r = ranges.get(cls);
    if (r == null)
    {
      List<BFrozenEnum> values = new ArrayList<BFrozenEnum>();
      List<String> tags = new ArrayList<String>();
      for (Field f : cls.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !cls.isAssignableFrom(f.getType())) continue;
        try
        {
          f.setAccessible(true);
          Object v = f.get(null);
          if (!(v instanceof BFrozenEnum) || values.contains(v)) continue;
          values.add((BFrozenEnum)v);
          tags.add(f.getName());
        }
        catch (Exception e) {}
      }
      if (values.isEmpty()) return new BEnumRange(cls, values, tags);   // not initialised yet: don't keep
      r = new BEnumRange(cls, values, tags);
      ranges.put(cls, r);
    }
    return r;
  }

  private final int ordinal;
  private String tag;
  private static final Map<Class, BEnumRange> ranges = new HashMap<Class, BEnumRange>();

  public static final Type TYPE = Sys.loadType(BFrozenEnum.class);
}

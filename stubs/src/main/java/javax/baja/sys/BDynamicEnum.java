// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** An enum value of any ordinal within an optional range. */
public final class BDynamicEnum extends BEnum
{
  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range); }
  public static BDynamicEnum make(BEnum e) { return e instanceof BDynamicEnum ? (BDynamicEnum)e : new BDynamicEnum(e.getOrdinal(), e.getRange()); }

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range;
  }

  public int getOrdinal() { return ordinal; }
  public BEnumRange getRange() { return range; }
  public String getTag() { return range.getTag(ordinal); }

  public String toString() { return getTag(); }

  /** ordinal@range (the range part left out when it is empty). */
  public String encodeToString()
  {
    String r = range.encodeToString();
    return r.length() == 0 ? String.valueOf(ordinal) : ordinal + "@" + r;
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    int at = s.indexOf('@');
    try
    {
      if (at < 0) return make(Integer.parseInt(s.trim()));
      return make(Integer.parseInt(s.substring(0, at).trim()), (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1)));
    }
    catch (NumberFormatException e) { throw new java.io.IOException("bad dynamic enum " + s); }
  }

  public boolean equals(Object o)
  {
    return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range);
  }
  public int hashCode() { return ordinal; }

  private final int ordinal;
  private final BEnumRange range;

  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
}

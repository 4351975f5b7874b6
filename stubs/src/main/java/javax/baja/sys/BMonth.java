// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A month of the year (ordinal 0 = January). */
public final class BMonth extends BFrozenEnum
{
  public static final int JANUARY = 0, FEBRUARY = 1, MARCH = 2, APRIL = 3, MAY = 4, JUNE = 5,
    JULY = 6, AUGUST = 7, SEPTEMBER = 8, OCTOBER = 9, NOVEMBER = 10, DECEMBER = 11;

  public static final BMonth january = new BMonth(JANUARY);
  public static final BMonth february = new BMonth(FEBRUARY);
  public static final BMonth march = new BMonth(MARCH);
  public static final BMonth april = new BMonth(APRIL);
  public static final BMonth may = new BMonth(MAY);
  public static final BMonth june = new BMonth(JUNE);
  public static final BMonth july = new BMonth(JULY);
  public static final BMonth august = new BMonth(AUGUST);
  public static final BMonth september = new BMonth(SEPTEMBER);
  public static final BMonth october = new BMonth(OCTOBER);
  public static final BMonth november = new BMonth(NOVEMBER);
  public static final BMonth december = new BMonth(DECEMBER);

  private static final BMonth[] ALL = { january, february, march, april, may, june, july, august, september, october, november, december };

  public static BMonth make(int ordinal) { return ALL[ordinal]; }

  private BMonth(int ordinal) { super(ordinal); }

  /** 1 to 12. */
  public int getMonthOfYear() { return getOrdinal() + 1; }

  /**
   * The context is ignored in this stub and the tag is only capitalized, while Niagara looks the
   * display text up in the lexicon.
   */
  public String getDisplayTag(Context cx)
  {
    String t = getTag();
    return Character.toUpperCase(t.charAt(0)) + t.substring(1);
  }

  public static final BMonth DEFAULT = january;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMonth.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A day of the week (ordinal 0 = Sunday). */
public final class BWeekday extends BFrozenEnum
{
  public static final int SUNDAY = 0, MONDAY = 1, TUESDAY = 2, WEDNESDAY = 3, THURSDAY = 4, FRIDAY = 5, SATURDAY = 6;

  public static final BWeekday sunday = new BWeekday(SUNDAY);
  public static final BWeekday monday = new BWeekday(MONDAY);
  public static final BWeekday tuesday = new BWeekday(TUESDAY);
  public static final BWeekday wednesday = new BWeekday(WEDNESDAY);
  public static final BWeekday thursday = new BWeekday(THURSDAY);
  public static final BWeekday friday = new BWeekday(FRIDAY);
  public static final BWeekday saturday = new BWeekday(SATURDAY);

  private static final BWeekday[] ALL = { sunday, monday, tuesday, wednesday, thursday, friday, saturday };

  public static BWeekday make(int ordinal) { return ALL[ordinal]; }

  private BWeekday(int ordinal) { super(ordinal); }

  /**
   * Here the context is ignored and no lexicon is read, so monday becomes Monday; Niagara looks
   * the display text up in the module lexicon.
   */
  public String getDisplayTag(Context cx)
  {
    String t = getTag();
    return Character.toUpperCase(t.charAt(0)) + t.substring(1);
  }

  public static final BWeekday DEFAULT = sunday;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWeekday.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/**
 * Slot flags: bits of an int. The string form is one character per flag (e.g. "s1" is
 * summary and user defined 1).
 */
public final class Flags
{
  private Flags() {}

  public static final int READONLY          = 0x00000001;
  public static final int TRANSIENT         = 0x00000002;
  public static final int HIDDEN            = 0x00000004;
  public static final int SUMMARY           = 0x00000008;
  public static final int ASYNC             = 0x00000010;
  public static final int NO_RUN            = 0x00000020;
  public static final int DEFAULT_ON_CLONE  = 0x00000040;
  public static final int CONFIRM_REQUIRED  = 0x00000080;
  public static final int OPERATOR          = 0x00000100;
  public static final int EXECUTE_ON_CHANGE = 0x00000200;
  public static final int FAN_IN            = 0x00000400;
  public static final int NO_AUDIT          = 0x00000800;
  public static final int COMPOSITE         = 0x00001000;
  public static final int REMOVE_ON_CLONE   = 0x00002000;
  public static final int METADATA          = 0x00004000;
  public static final int LINK_TARGET       = 0x00008000;
  public static final int NON_CRITICAL      = 0x00010000;
  public static final int USER_DEFINED_1    = 0x10000000;
  public static final int USER_DEFINED_2    = 0x20000000;
  public static final int USER_DEFINED_3    = 0x40000000;
  public static final int USER_DEFINED_4    = 0x80000000;

  /** One flag: its bit, its name and its character. */
  public static final class Flag
  {
    Flag(int mask, char symbol, String name)
    {
      this.mask = mask;
      this.symbol = symbol;
      this.name = name;
    }

    public char getSymbol() { return symbol; }
    public String toString() { return name; }

    final int mask;
    final char symbol;
    final String name;
  }

  private static final Flag[] FLAGS = {
    new Flag(READONLY, 'r', "readonly"), new Flag(TRANSIENT, 't', "transient"), new Flag(HIDDEN, 'h', "hidden"),
    new Flag(SUMMARY, 's', "summary"), new Flag(ASYNC, 'a', "async"), new Flag(NO_RUN, 'n', "noRun"),
    new Flag(DEFAULT_ON_CLONE, 'd', "defaultOnClone"), new Flag(CONFIRM_REQUIRED, 'c', "confirmRequired"),
    new Flag(OPERATOR, 'o', "operator"), new Flag(EXECUTE_ON_CHANGE, 'x', "executeOnChange"),
    new Flag(FAN_IN, 'f', "fanIn"), new Flag(NO_AUDIT, 'A', "noAudit"), new Flag(COMPOSITE, 'p', "composite"),
    new Flag(REMOVE_ON_CLONE, 'R', "removeOnClone"), new Flag(METADATA, 'm', "metadata"),
    new Flag(LINK_TARGET, 'L', "linkTarget"), new Flag(NON_CRITICAL, 'N', "nonCritical"),
    new Flag(USER_DEFINED_1, '1', "userDefined1"), new Flag(USER_DEFINED_2, '2', "userDefined2"),
    new Flag(USER_DEFINED_3, '3', "userDefined3"), new Flag(USER_DEFINED_4, '4', "userDefined4"),
  };

  public static Flag getByBit(int bit)
  {
    for (Flag f : FLAGS) if (f.mask == bit) return f;
    return null;
  }

  public static String encodeToString(int flags)
  {
    StringBuffer s = new StringBuffer();
    for (Flag f : FLAGS) if ((flags & f.mask) != 0) s.append(f.symbol);
    return s.toString();
  }

  public static int decodeFromString(String s)
  {
    int flags = 0;
    if (s == null) return 0;
    for (int i = 0; i < s.length(); ++i)
      for (Flag f : FLAGS) if (f.symbol == s.charAt(i)) flags |= f.mask;
    return flags;
  }

  private static boolean is(BComplex c, Slot s, int mask)
  {
    return ((c == null ? (s == null ? 0 : s.getDefaultFlags()) : c.getFlags(s)) & mask) != 0;
  }

  public static boolean isTransient(BComplex c, Slot s) { return is(c, s, TRANSIENT); }
  public static boolean isHidden(BComplex c, Slot s) { return is(c, s, HIDDEN); }
  public static boolean isSummary(BComplex c, Slot s) { return is(c, s, SUMMARY); }
  public static boolean isFanIn(BComplex c, Slot s) { return is(c, s, FAN_IN); }
  public static boolean isComposite(BComplex c, Slot s) { return is(c, s, COMPOSITE); }
  public static boolean isUserDefined1(BComplex c, Slot s) { return is(c, s, USER_DEFINED_1); }
  public static boolean isUserDefined2(BComplex c, Slot s) { return is(c, s, USER_DEFINED_2); }
  public static boolean isUserDefined3(BComplex c, Slot s) { return is(c, s, USER_DEFINED_3); }
  public static boolean isUserDefined4(BComplex c, Slot s) { return is(c, s, USER_DEFINED_4); }
}

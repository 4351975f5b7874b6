// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A text pattern. format replaces %lexicon(module:key)% with the module's lexicon text and
 * %name% with the target's slot value (a dotted path walks down); %% is a percent sign.
 */
public final class BFormat extends BSimple
{
  public static BFormat make(String pattern) { return pattern == null || pattern.length() == 0 ? DEFAULT : new BFormat(pattern); }

  private BFormat(String pattern) { this.pattern = pattern; }

  public String getFormat() { return pattern; }

  public String format(Object target) { return format(target, null); }

  public String format(Object target, Context cx)
  {
    StringBuilder b = new StringBuilder();
    int i = 0;
    while (i < pattern.length())
    {
      char c = pattern.charAt(i);
      int end = c == '%' ? pattern.indexOf('%', i + 1) : -1;
      if (end < 0) { b.append(c); ++i; continue; }
      String script = pattern.substring(i + 1, end);
      b.append(script.length() == 0 ? "%" : eval(script, target, cx));
      i = end + 1;
    }
    return b.toString();
  }

  private static String eval(String script, Object target, Context cx)
  {
    if (script.startsWith("lexicon(") && script.endsWith(")"))
    {
      String arg = script.substring(8, script.length() - 1);
      int c = arg.indexOf(':');
      if (c > 0) return Lexicon.make(arg.substring(0, c)).getText(arg.substring(c + 1));
      return arg;
    }
    Object cur = target;
    String[] names = script.split("\\.");
    for (int i = 0; i < names.length && cur != null; ++i)
    {
      if (!(cur instanceof BComplex)) return "%" + script + "%";
      if (names[i].equals("displayName")) { cur = ((BComplex)cur).getDisplayName(cx); continue; }
      if (names[i].equals("name")) { cur = ((BComplex)cur).getName(); continue; }
      BValue v = ((BComplex)cur).get(names[i]);
      if (v == null) return "%" + script + "%";
      cur = v;
    }
    return cur instanceof BObject ? ((BObject)cur).toString(cx) : String.valueOf(cur);
  }

  public String encodeToString() throws java.io.IOException { return pattern; }

  public BObject decodeFromString(String s) { return make(s); }

  public String toString() { return pattern; }

  public String toString(Context cx) { return pattern; }

  public static final BFormat DEFAULT = new BFormat("");

  public static final Type TYPE = Sys.loadType(BFormat.class);
  public Type getType() { return TYPE; }

  private final String pattern;
}

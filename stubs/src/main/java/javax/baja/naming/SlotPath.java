// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of slot names such as slot:/a/b (absolute) or slot:a/b (relative to a base). Names are
 * kept escaped: a character other than a letter, a digit or '_' (and a leading digit) is
 * written as $xx (or $uxxxx above 0xff).
 */
public class SlotPath
{
  /** Makes a path from its body ("/a/b") or its ord form ("slot:/a/b"). */
  public SlotPath(String body)
  {
    if (body.startsWith("slot:")) body = body.substring(5);
    this.body = body;
  }

  public String getBody() { return body; }

  public boolean isAbsolute() { return body.startsWith("/"); }

  /** The escaped names of the path, in order. */
  public String[] getNames()
  {
    List<String> l = new ArrayList<String>();
    String[] parts = body.split("/");
    for (int i = 0; i < parts.length; ++i) if (parts[i].length() > 0) l.add(parts[i]);
    return l.toArray(new String[l.size()]);
  }

  public String toString() { return "slot:" + body; }

  public boolean equals(Object o) { return o instanceof SlotPath && ((SlotPath)o).body.equals(body); }

  public int hashCode() { return body.hashCode(); }

  /** True when the name needs no escaping. */
  public static boolean isValidName(String s)
  {
    return s != null && s.length() > 0 && s.equals(escape(s));
  }

  public static String escape(String s)
  {
    if (s == null) return null;
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ++i)
    {
      char c = s.charAt(i);
      boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || (i > 0 && c >= '0' && c <= '9');
      if (ok) b.append(c);
      else if (c <= 0xff) b.append('$').append(hex(c, 2));
      else b.append("$u").append(hex(c, 4));
    }
    return b.toString();
  }

  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ++i)
    {
      char c = s.charAt(i);
      try
      {
        if (c == '$' && i + 6 <= s.length() && s.charAt(i + 1) == 'u')
        {
          b.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
          i += 5;
          continue;
        }
        if (c == '$' && i + 3 <= s.length())
        {
          b.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16));
          i += 2;
          continue;
        }
      }
      catch (NumberFormatException e) {}
      b.append(c);
    }
    return b.toString();
  }

  private static String hex(int c, int n)
  {
    String h = Integer.toHexString(c);
    while (h.length() < n) h = "0" + h;
    return h;
  }

  private final String body;
}

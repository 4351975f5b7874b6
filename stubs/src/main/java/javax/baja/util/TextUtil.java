// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

/** Text helpers. */
public class TextUtil
{
  /** The parts of the string between the separators (empty parts kept, each trimmed). */
  public static String[] split(String s, char sep)
  {
    List<String> l = new ArrayList<String>();
    int start = 0;
    for (int i = 0; i <= s.length(); ++i)
    {
      if (i == s.length() || s.charAt(i) == sep)
      {
        l.add(s.substring(start, i).trim());
        start = i + 1;
      }
    }
    return l.toArray(new String[l.size()]);
  }

  /** The string with every occurrence of from replaced by to. */
  public static String replace(String s, String from, String to)
  {
    if (s == null || from == null || from.length() == 0) return s;
    return s.replace(from, to == null ? "" : to);
  }
}

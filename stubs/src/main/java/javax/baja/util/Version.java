// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

/** A dotted version number such as "3.8.41". */
public class Version implements Comparable
{
  public Version(String s)
  {
    List<Integer> l = new ArrayList<Integer>();
    String str = s == null ? "" : s.trim();
    if (str.length() > 0)
    {
      String[] ps = str.split("\\.");
      for (int i = 0; i < ps.length; ++i)
      {
        try { l.add(Integer.valueOf(ps[i].trim())); }
        catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid version: " + s); }
      }
    }
    parts = new int[l.size()];
    for (int i = 0; i < parts.length; ++i) parts[i] = l.get(i).intValue();
  }

  public int get(int index) { return parts[index]; }

  public int major() { return parts.length > 0 ? parts[0] : 0; }

  public int minor() { return parts.length > 1 ? parts[1] : 0; }

  public int compareTo(Object o)
  {
    int[] b = ((Version) o).parts;
    for (int i = 0; i < Math.max(parts.length, b.length); ++i)
    {
      int x = i < parts.length ? parts[i] : 0;
      int y = i < b.length ? b[i] : 0;
      if (x != y) return x < y ? -1 : 1;
    }
    return 0;
  }

  public boolean equals(Object o) { return o instanceof Version && compareTo(o) == 0; }

  public int hashCode() { int h = 0; for (int p : parts) h = h * 31 + p; return h; }

  public String toString()
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < parts.length; ++i) { if (i > 0) b.append('.'); b.append(parts[i]); }
    return b.toString();
  }

  private final int[] parts;
}

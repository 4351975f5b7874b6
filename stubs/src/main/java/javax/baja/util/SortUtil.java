// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.Arrays;
import java.util.Comparator;

/** Sorting helpers. */
public class SortUtil
{
  /**
   * Sorts the keys (Comparable, else by their text; null first) and puts the values in the
   * same order. Both arrays are sorted in place.
   */
  public static void sort(Object[] keys, Object[] values, final boolean ascending)
  {
    Integer[] idx = new Integer[keys.length];
    for (int i = 0; i < idx.length; ++i) idx[i] = Integer.valueOf(i);
    final Object[] k = keys.clone();
    Arrays.sort(idx, new Comparator<Integer>()
    {
      public int compare(Integer a, Integer b)
      {
        int r = compareKeys(k[a.intValue()], k[b.intValue()]);
        return ascending ? r : -r;
      }
    });
    Object[] v = values == null ? null : values.clone();
    for (int i = 0; i < idx.length; ++i)
    {
      keys[i] = k[idx[i].intValue()];
      if (v != null && i < v.length && idx[i].intValue() < v.length) values[i] = v[idx[i].intValue()];
    }
  }

  @SuppressWarnings("unchecked")
  static int compareKeys(Object a, Object b)
  {
    if (a == b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    if (a instanceof Comparable && a.getClass().isInstance(b))
    {
      try { return ((Comparable)a).compareTo(b); } catch (ClassCastException e) {}
    }
    return a.toString().compareTo(b.toString());
  }
}

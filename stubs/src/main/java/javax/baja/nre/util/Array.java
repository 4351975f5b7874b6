// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A growable array of a given component class; trim() gives a typed array. */
public class Array<T>
{
  public Array(Class<T> cls) { this.cls = cls; }
  public Array(Class<T> cls, int capacity) { this.cls = cls; }
  public Array(T[] values)
  {
    this.cls = (Class<T>)values.getClass().getComponentType();
    for (T v : values) list.add(v);
  }

  public Array<T> add(T v) { list.add(v); return this; }
  public Array<T> add(int index, T v) { list.add(index, v); return this; }
  public Array<T> addAll(T[] vs) { if (vs != null) for (T v : vs) list.add(v); return this; }
  public Array<T> addAll(Array<T> a) { list.addAll(a.list); return this; }
  public Array<T> addAll(Collection<T> c) { list.addAll(c); return this; }
  public T get(int index) { return list.get(index); }
  public void set(int index, T v) { list.set(index, v); }
  public int size() { return list.size(); }
  public boolean isEmpty() { return list.isEmpty(); }
  public boolean contains(Object o) { return list.contains(o); }
  public int indexOf(Object o) { return list.indexOf(o); }
  public int indexOf(Object o, int start)
  {
    for (int i = Math.max(0, start); i < list.size(); ++i)
      if (o == null ? list.get(i) == null : o.equals(list.get(i))) return i;
    return -1;
  }
  public T remove(int index) { return list.remove(index); }
  public boolean remove(Object o) { return list.remove(o); }
  public void clear() { list.clear(); }
  public T first() { return list.isEmpty() ? null : list.get(0); }
  public T last() { return list.isEmpty() ? null : list.get(list.size() - 1); }
  public List<T> asList() { return new ArrayList<T>(list); }

  @SuppressWarnings("unchecked")
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size())); }

  @SuppressWarnings("unchecked")
  public T[] toArray() { return trim(); }

  public String toString() { return list.toString(); }

  private final Class<T> cls;
  private final List<T> list = new ArrayList<T>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** A growable list that trims to an array of its component class. */
public class Array<T> implements Iterable<T>
{
  public Array() { this(Object.class); }

  /** An array class given as the class (e.g. BOrd[].class) trims to that array type. */
  public Array(Class cls) { this.cls = cls == null ? Object.class : cls.isArray() ? cls.getComponentType() : cls; }

  /** A list holding the array's items, of the array's component class. */
  public Array(T[] items)
  {
    this(items == null ? Object.class : items.getClass().getComponentType());
    if (items != null) for (int i = 0; i < items.length; ++i) list.add(items[i]);
  }

  public Array(Collection<? extends T> items)
  {
    this(Object.class);
    list.addAll(items);
  }

  public int size() { return list.size(); }

  public boolean isEmpty() { return list.isEmpty(); }

  public T get(int index) { return list.get(index); }

  public void set(int index, T item) { list.set(index, item); }

  public Array<T> add(T item) { list.add(item); return this; }

  public Array<T> add(int index, T item) { list.add(index, item); return this; }

  public Array<T> addAll(T[] items)
  {
    if (items != null) for (int i = 0; i < items.length; ++i) list.add(items[i]);
    return this;
  }

  public Array<T> addAll(Array<? extends T> items)
  {
    if (items != null) list.addAll(items.list);
    return this;
  }

  public Array<T> addAll(Collection<? extends T> items)
  {
    if (items != null) list.addAll(items);
    return this;
  }

  public boolean contains(Object item) { return list.contains(item); }

  public int indexOf(Object item) { return list.indexOf(item); }

  /** The index of the first item equal to the given one at or after start, or -1. */
  public int indexOf(Object item, int start)
  {
    for (int i = Math.max(0, start); i < list.size(); ++i)
      if (item == null ? list.get(i) == null : item.equals(list.get(i))) return i;
    return -1;
  }

  /** Removes the first item equal to the given one; answers whether one was removed. */
  public boolean remove(Object item) { return list.remove(item); }

  public T remove(int index) { return list.remove(index); }

  public void clear() { list.clear(); }

  public Array<T> copy()
  {
    Array<T> a = new Array<T>(cls);
    a.list.addAll(list);
    return a;
  }

  /** The items as an array of the component class. */
  @SuppressWarnings("unchecked")
  public T[] trim()
  {
    T[] a = (T[])java.lang.reflect.Array.newInstance(cls, list.size());
    return list.toArray(a);
  }

  /** The items as an array of the component class. */
  public T[] array() { return trim(); }

  public Iterator<T> iterator() { return list.iterator(); }

  public String toString() { return list.toString(); }

  private final Class cls;
  private final List<T> list = new ArrayList<T>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

/** A growable array of a given component class; trim() gives a typed array. */
public class Array<T>
{
  public Array(Class<T> cls) { this.cls = cls; }

  public Array<T> add(T v) { list.add(v); return this; }
  public int size() { return list.size(); }

  @SuppressWarnings("unchecked")
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size())); }

  public String toString() { return list.toString(); }

  private final Class<T> cls;
  private final List<T> list = new ArrayList<T>();
}

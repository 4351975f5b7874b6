// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A struct that also takes dynamic properties (added in order). */
public class BVector extends BStruct
{
  public BVector() {}

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }
  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }
  public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (value == null) throw new NullPointerException("value");
    if (name == null || name.endsWith("?"))
    {
      String base = name == null ? value.getType().getTypeName() : name.substring(0, name.length() - 1);
      name = base;
      for (int i = 1; entry(name) != null; ++i) name = base + i;
    }
    if (entry(name) != null) throw new DuplicateSlotException(name);
    PropertyImpl p = new PropertyImpl(name, flags, value, facets, false);
    if (value instanceof BComplex)
    {
      BComplex v = (BComplex)value;
      if (v.parent != null && v.parent != this) v.parent.detach(v);
      v.setParent(this, p);
    }
    synchronized (this) { entries().add(new Entry(p, value, flags, facets == null ? BFacets.NULL : facets)); }
    fireChanged(p, cx);
    return p;
  }

  public void remove(String name) { remove(getProperty(name)); }

  public void remove(Property prop) { remove(prop, null); }

  public void remove(Property prop, Context cx)
  {
    Entry e = checkEntry(prop);
    if (e.slot.frozen) throw new BajaRuntimeException("cannot remove frozen slot " + prop.getName());
    synchronized (this) { entries().remove(e); }
    if (e.value instanceof BComplex) ((BComplex)e.value).setParent(null, null);
  }

  public void rename(Property prop, String newName)
  {
    Entry e = checkEntry(prop);
    if (entry(newName) != null) throw new DuplicateSlotException(newName);
    e.slot.name = newName;
  }

  public void removeAll()
  {
    for (Property p : getDynamicPropertiesArray()) remove(p);
  }

  /** The number of properties. */
  public int size() { return getPropertiesArray().length; }

  public static final Type TYPE = Sys.loadType(BVector.class);
}

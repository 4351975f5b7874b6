// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/**
 * A value made of slots. The static Property, Action and Topic fields of a class are its frozen
 * slots (named by their fields); each instance holds its own copies of the property defaults.
 * Components add dynamic slots.
 */
public abstract class BComplex extends BValue
{
  ////////////////////////////////////////////////////////////////
  // Slot factories (called by the static fields of subclasses)
  ////////////////////////////////////////////////////////////////

  public static Property newProperty(int flags, BValue def, BFacets facets) { return new PropertyImpl(null, flags, def, facets, true); }
  public static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  public static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }
  public static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }
  public static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }
  public static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }

  public static Action newAction(int flags, BValue paramDefault, BFacets facets) { return new ActionImpl(null, flags, paramDefault, facets, true); }
  public static Action newAction(int flags, BValue paramDefault) { return newAction(flags, paramDefault, null); }
  public static Action newAction(int flags, BFacets facets) { return newAction(flags, null, facets); }

  public static Topic newTopic(int flags, BFacets facets) { return new TopicImpl(null, flags, null, facets, true); }

  ////////////////////////////////////////////////////////////////
  // Identity
  ////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  public Property getPropertyInParent() { return propInParent; }

  public String getName() { return propInParent == null ? null : propInParent.getName(); }

  public String getDisplayName(Context cx)
  {
    if (parent != null && propInParent != null) return parent.getDisplayName(propInParent, cx);
    return getType().getDisplayName(cx);
  }

  /**
   * The slot's entry of the hidden displayNames map, else its displayName facet, else its unescaped
   * name (for an action, split into capitalised words: "learnLinks" is "Learn Links").
   */
  public String getDisplayName(Slot slot, Context cx)
  {
    BValue names = get("displayNames");
    if (names instanceof javax.baja.util.BNameMap)
    {
      javax.baja.util.BFormat fmt = ((javax.baja.util.BNameMap)names).get(slot.getName());
      if (fmt == null) fmt = ((javax.baja.util.BNameMap)names).get(javax.baja.naming.SlotPath.unescape(slot.getName()));
      if (fmt != null) return fmt.format(this, cx);
    }
    BFacets f = getSlotFacets(slot);
    BObject dn = f == null ? null : f.get("displayName");
    if (dn != null) return dn.toString();
    String n = javax.baja.naming.SlotPath.unescape(slot.getName());
    if (!slot.isAction() || n.length() == 0) return n;
    StringBuffer sb = new StringBuffer().append(Character.toUpperCase(n.charAt(0)));
    for (int i = 1; i < n.length(); ++i)
    {
      char c = n.charAt(i);
      if (Character.isUpperCase(c) && !Character.isUpperCase(n.charAt(i - 1))) sb.append(' ');
      sb.append(c);
    }
    return sb.toString();
  }

  /** The nearest component at or above this complex. */
  public BComponent getParentComponent()
  {
    BComplex c = parent;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent)c;
  }

  /** The slot path from the root of the tree, e.g. slot:/a/b. */
  public javax.baja.naming.SlotPath getSlotPath()
  {
    return new javax.baja.naming.SlotPath(slotPathString().substring(5));
  }

  String slotPathString()
  {
    if (parent == null) return "slot:/";
    List<String> names = new ArrayList<String>();
    for (BComplex c = this; c.parent != null; c = c.parent) names.add(0, c.getName());
    StringBuffer s = new StringBuffer("slot:");
    for (String n : names) s.append('/').append(n);
    return s.toString();
  }

  ////////////////////////////////////////////////////////////////
  // Slots
  ////////////////////////////////////////////////////////////////

  public Slot getSlot(String name)
  {
    Entry e = entry(name);
    return e == null ? null : e.slot;
  }

  public BProperty getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof BProperty ? (BProperty)s : null;
  }

  public Action getAction(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Action ? (Action)s : null;
  }

  public SlotCursor<Property> getProperties() { return new SlotCursor<Property>(this, slotList(Property.class, 0)); }

  public Slot[] getSlotsArray() { List<Slot> l = slotList(Slot.class, 0); return l.toArray(new Slot[l.size()]); }
  public Property[] getPropertiesArray() { List<Property> l = slotList(Property.class, 0); return l.toArray(new Property[l.size()]); }
  public Property[] getFrozenPropertiesArray() { List<Property> l = slotList(Property.class, 1); return l.toArray(new Property[l.size()]); }
  public Property[] getDynamicPropertiesArray() { List<Property> l = slotList(Property.class, 2); return l.toArray(new Property[l.size()]); }
  public Action[] getActionsArray() { List<Action> l = slotList(Action.class, 0); return l.toArray(new Action[l.size()]); }

  public int getSlotCount() { return entries().size(); }

  /** kind: 0 all, 1 frozen, 2 dynamic. */
  <T extends Slot> List<T> slotList(Class<T> c, int kind)
  {
    List<T> l = new ArrayList<T>();
    for (Entry e : entries())
    {
      if (kind == 1 && !e.slot.frozen) continue;
      if (kind == 2 && e.slot.frozen) continue;
      if (c.isInstance(e.slot)) l.add(c.cast(e.slot));
    }
    return l;
  }

  public int getFlags(Slot slot)
  {
    Entry e = entry(slot);
    return e == null ? (slot == null ? 0 : slot.getDefaultFlags()) : e.flags;
  }

  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }

  public void setFlags(Slot slot, int flags, Context cx)
  {
    Entry e = checkEntry(slot);
    if (e.flags == flags) return;
    e.flags = flags;
    BComponent c = notifyTarget();
    if (c != null) c.fireEvent(BComponentEvent.FLAGS_CHANGED, slotFor(slot), null, cx);
  }

  public BFacets getSlotFacets(Slot slot)
  {
    Entry e = entry(slot);
    if (e == null) return slot == null ? BFacets.NULL : slot.getFacets();
    return e.facets == null ? BFacets.NULL : e.facets;
  }

  public void setFacets(Slot slot, BFacets facets) { setFacets(slot, facets, null); }

  public void setFacets(Slot slot, BFacets facets, Context cx)
  {
    Entry e = checkEntry(slot);
    e.facets = facets == null ? BFacets.NULL : facets;
    BComponent c = notifyTarget();
    if (c != null) c.fireEvent(BComponentEvent.FACETS_CHANGED, slotFor(slot), null, cx);
  }

  /** Framework internals: fw(1) answers the slot map of this complex. */
  public Object fw(int id) { return fw(id, null, null, null, null); }

  /**
   * Every id and argument is ignored here, so each call returns a new ComponentSlotMap of this
   * complex; in the framework, the id chooses which internal operation runs.
   */
  public Object fw(int id, Object a, Object b, Object c, Object d) { return new com.tridium.sys.schema.ComponentSlotMap(this); }

  /** Slots are always loaded in the stand-in. */
  public void loadSlots() {}
  public boolean isLoaded() { return true; }
  public BComplex lease() { return this; }
  public BComplex lease(int depth, long time) { return this; }
  public static void lease(BComponent[] comps, int depth, long time) {}

  ////////////////////////////////////////////////////////////////
  // Values
  ////////////////////////////////////////////////////////////////

  public BValue get(String name)
  {
    Entry e = entry(name);
    return e == null || !(e.slot instanceof Property) ? null : e.value;
  }

  public BValue get(Property prop)
  {
    Entry e = entry(prop);
    // A property being removed still gives its value to the component's removed callback.
    if (e == null && removing != null && removing.slot == prop) return removing.value;
    if (e == null) throw new NoSuchSlotException(prop == null ? "null" : prop.getName());
    return e.value;
  }

  public boolean getBoolean(Property p) { BValue v = get(p); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : v != null && "true".equals(v.toString()); }
  public int getInt(Property p) { return (int)number(get(p)); }
  public float getFloat(Property p) { return (float)number(get(p)); }
  public double getDouble(Property p) { return number(get(p)); }
  public String getString(Property p) { BValue v = get(p); return v == null ? null : v instanceof BString ? ((BString)v).getString() : v.toString(); }

  private static double number(BValue v)
  {
    if (v instanceof BNumber) return ((BNumber)v).getDouble();
    if (v instanceof BEnum) return ((BEnum)v).getOrdinal();
    if (v instanceof BBoolean) return ((BBoolean)v).getBoolean() ? 1 : 0;
    if (v == null) return 0;
    return Double.parseDouble(v.toString());
  }

  public void set(String name, BValue value) { set(name, value, null); }
  public void set(String name, BValue value, Context cx)
  {
    Entry e = entry(name);
    if (e == null || !(e.slot instanceof Property)) throw new NoSuchSlotException(name);
    set((Property)e.slot, value, cx);
  }

  public void set(Property prop, BValue value) { set(prop, value, null); }

  public void set(Property prop, BValue value, Context cx)
  {
    Entry e = checkEntry(prop);
    if (!(e.slot instanceof Property)) throw new NoSuchSlotException(prop.getName());
    BValue old = e.value;
    if (value instanceof BComplex && value != old)
    {
      BComplex v = (BComplex)value;
      if (v.parent != null && v.parent != this) v.parent.detach(v);
      v.parent = this;
      v.propInParent = (Property)e.slot;
    }
    e.value = value;
    if (old instanceof BComplex && old != value)
    {
      BComplex o = (BComplex)old;
      if (o instanceof BComponent) ((BComponent)o).stopTree();
      o.parent = null;
      o.propInParent = null;
    }
    if (value instanceof BComponent && value != old && isRunning()) ((BComponent)value).startTree();
    fireChanged((Property)e.slot, cx);
  }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  // A typed setter keeps the property's own numeric type where the value fits it: a whole number set
  // by setFloat on an int property is held as a BInteger, and an int set on a float property as a BFloat.
  public void setInt(Property p, int v) { setInt(p, v, null); }
  public void setInt(Property p, int v, Context cx) { set(p, BFloat.TYPE.equals(p.getType()) ? (BValue)BFloat.make(v) : BInteger.make(v), cx); }
  public void setFloat(Property p, float v, Context cx) { set(p, BInteger.TYPE.equals(p.getType()) && v == (int)v ? (BValue)BInteger.make((int)v) : BFloat.make(v), cx); }
  public void setDouble(Property p, double v) { set(p, BDouble.make(v), null); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v) { set(p, BString.make(v), null); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  /** The property values that are instances of the class. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    // an array class (as the code's "[L...;" class lookups give) stands for its component class
    Class c = cls;
    while (c.isArray()) c = c.getComponentType();
    List<Object> l = new ArrayList<Object>();
    for (Entry e : entries())
      if (e.slot instanceof Property && c.isInstance(e.value)) l.add(e.value);
    return l.toArray((T[])java.lang.reflect.Array.newInstance(c, l.size()));
  }

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  ////////////////////////////////////////////////////////////////
  // Copy and compare
  ////////////////////////////////////////////////////////////////

  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex)Sys.loadType(getClass()).getInstance();
    copy.copyFrom(this, exact);
    return copy;
  }

  /**
   * Sets this complex's frozen properties to copies of another's. Dynamic slots are left as they
   * are: a device put back from its backup keeps (and does not get back) its dynamic children.
   */
  public void copyFrom(BComplex src) { copyFrom(src, (Context)null); }

  public void copyFrom(BComplex src, Context cx)
  {
    if (src == null || src == this) return;
    for (Entry e : new ArrayList<Entry>(src.entries()))
    {
      if (!(e.slot instanceof Property) || !e.slot.frozen) continue;
      Entry mine = entry(e.slot);
      if (mine != null) set((Property)mine.slot, e.value == null ? null : e.value.newCopy(), cx);
    }
  }

  /** Copies the property values (and dynamic properties) of another complex into this one. */
  void copyFrom(BComplex src, boolean exact)
  {
    for (Entry e : src.entries())
    {
      if (!(e.slot instanceof Property)) continue;
      BValue v = e.value == null ? null : e.value.newCopy(exact);
      if (e.slot.frozen)
      {
        Entry mine = entry(e.slot);
        if (mine == null) continue;
        mine.flags = e.flags;
        mine.facets = e.facets;
        if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = (Property)mine.slot; }
        mine.value = v;
      }
      else
      {
        Entry mine = entry(e.slot.name);
        if (mine != null)
        {
          if (!(mine.slot instanceof Property)) continue;
          if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = (Property)mine.slot; }
          mine.value = v;
          continue;
        }
        PropertyImpl p = new PropertyImpl(e.slot.name, e.flags, v, e.facets, false);
        Entry n = new Entry(p, v, e.flags, e.facets);
        if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = p; }
        entries().add(n);
      }
    }
  }

  public boolean equivalent(Object o)
  {
    if (o == this) return true;
    if (o == null || o.getClass() != getClass()) return false;
    BComplex x = (BComplex)o;
    List<Entry> a = entries(), b = x.entries();
    if (a.size() != b.size()) return false;
    for (int i = 0; i < a.size(); ++i)
    {
      Entry ea = a.get(i), eb = b.get(i);
      if (!ea.slot.getName().equals(eb.slot.getName())) return false;
      if (ea.flags != eb.flags) return false;
      if (ea.value == null ? eb.value != null : !ea.value.equivalent(eb.value)) return false;
    }
    return true;
  }

  public String toString(Context cx) { return toString(); }

  ////////////////////////////////////////////////////////////////
  // Running state and notification
  ////////////////////////////////////////////////////////////////

  /** A complex runs with its component. */
  public boolean isRunning()
  {
    BComponent c = this instanceof BComponent ? (BComponent)this : getParentComponent();
    return c != null && c.running;
  }

  /** The component told of a change in this complex (itself, or the component holding it). */
  BComponent notifyTarget()
  {
    BComplex c = this;
    while (!(c instanceof BComponent) && c.parent != null) c = c.parent;
    return c instanceof BComponent ? (BComponent)c : null;
  }

  void fireChanged(Property prop, Context cx)
  {
    BComplex c = this;
    Property p = prop;
    while (!(c instanceof BComponent) && c.parent != null) { p = c.propInParent; c = c.parent; }
    if (c instanceof BComponent) ((BComponent)c).propertyChanged(p, cx);
  }

  /** Removes a child value from this complex (when it is given to another parent). */
  void detach(BComplex child)
  {
    for (Entry e : entries())
      if (e.value == child)
      {
        // a frozen slot keeps a copy of the value it gives away
        if (e.slot.frozen)
        {
          BValue c = child.newCopy();
          if (c instanceof BComplex) ((BComplex)c).setParent(this, (Property)e.slot);
          e.value = c;
        }
        else entries().remove(e);
        return;
      }
  }

  ////////////////////////////////////////////////////////////////
  // Storage
  ////////////////////////////////////////////////////////////////

  static final class Entry
  {
    Entry(SlotImpl slot, BValue value, int flags, BFacets facets)
    {
      this.slot = slot;
      this.value = value;
      this.flags = flags;
      this.facets = facets;
    }

    final SlotImpl slot;
    BValue value;
    int flags;
    BFacets facets;
  }

  synchronized List<Entry> entries()
  {
    if (entries == null)
    {
      List<Entry> l = new ArrayList<Entry>();
      for (SlotImpl s : Sys.loadType(getClass()).getFrozenSlots())
      {
        BValue v = null;
        if (s instanceof PropertyImpl)
        {
          BValue def = ((PropertyImpl)s).def;
          v = def == null ? null : def.newCopy();
          if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = (Property)s; }
        }
        l.add(new Entry(s, v, s.flags, s.facets));
      }
      // a copy-on-write list: job threads may change a tree while another thread walks it
      entries = new java.util.concurrent.CopyOnWriteArrayList<Entry>(l);
    }
    return entries;
  }

  Entry entry(String name)
  {
    if (name == null) return null;
    for (Entry e : entries()) if (name.equals(e.slot.getName())) return e;
    return null;
  }

  Entry entry(Slot slot)
  {
    if (slot == null) return null;
    for (Entry e : entries()) if (e.slot == slot) return e;
    return entry(slot.getName());
  }

  Entry checkEntry(Slot slot)
  {
    Entry e = entry(slot);
    if (e == null) throw new NoSuchSlotException(slot == null ? "null" : slot.getName());
    return e;
  }

  Slot slotFor(Slot slot)
  {
    Entry e = entry(slot);
    return e == null ? slot : e.slot;
  }

  void setParent(BComplex parent, Property prop)
  {
    this.parent = parent;
    this.propInParent = prop;
  }

  private List<Entry> entries;
  /** The entry of the property being removed, while its removed callback runs. */
  Entry removing;
  BComplex parent;
  Property propInParent;

  public static final Type TYPE = Sys.loadType(BComplex.class);
}

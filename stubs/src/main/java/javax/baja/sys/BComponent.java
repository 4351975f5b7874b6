// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node of the component tree: dynamic slots, actions, topics, links, and the life cycle
 * callbacks (started, changed, added, removed, ...) called while the component runs.
 */
public class BComponent extends BComplex
  implements javax.baja.nav.BINavNode
{
  public BComponent() {}

  public BComponent asComponent() { return this; }

  ////////////////////////////////////////////////////////////////
  // Dynamic slots
  ////////////////////////////////////////////////////////////////

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }
  /** For a value held under an interface type (BIDataValue, ...): every object is a BInterface, a BValue wins. */
  public Property add(String name, BInterface value) { return add(name, (BValue)value); }
  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }
  public Property add(String name, BValue value, Context cx) { return add(name, value, 0, null, cx); }
  public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }
  public Property add(String name, BValue value, int flags, Context cx) { return add(name, value, flags, null, cx); }

  /** Adds a dynamic property. A null name, or a name ending in '?', is made unique. */
  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (value == null) throw new NullPointerException("value");
    if (name == null || name.endsWith("?"))
    {
      String base = name == null ? value.getType().getTypeName() : name.substring(0, name.length() - 1);
      if (base.length() == 0) base = value.getType().getTypeName();
      name = base;
      for (int i = 1; entry(name) != null; ++i) name = base + i;
    }
    if (name.length() == 0) throw new IllegalNameException(name);
    if (entry(name) != null) throw new DuplicateSlotException(name);
    checkAdd(name, value, flags, facets, cx);
    if (value instanceof BComponent)
    {
      BComponent child = (BComponent)value;
      // an unrestricted folder takes any child, whatever parents the child accepts
      if (!child.isParentLegal(this) && !(this instanceof javax.baja.util.BUnrestrictedFolder)) throw new BajaRuntimeException("illegal parent " + getType() + " for " + child.getType());
      if (!isChildLegal(child)) throw new BajaRuntimeException("illegal child " + child.getType() + " in " + getType());
    }
    if (value instanceof BLink)
    {
      // a link added to its target is checked first (when its source can be found)
      BLink link = (BLink)value;
      BComponent src = link.findSource(this);
      Slot ss = src == null ? null : src.getSlot(link.getSourceSlotName());
      Slot ts = getSlot(link.getTargetSlotName());
      if (src != null && ss != null && ts != null)
      {
        LinkCheck lc = checkLink(src, ss, ts, cx);
        if (lc != null && !lc.isValid()) throw new BajaRuntimeException("invalid link: " + lc.getInvalidReason());
      }
    }
    PropertyImpl p = new PropertyImpl(name, flags, value, facets, false);
    if (value instanceof BComplex)
    {
      BComplex v = (BComplex)value;
      if (v.parent != null && v.parent != this) v.parent.detach(v);
      v.setParent(this, p);
    }
    synchronized (this) { entries().add(new Entry(p, value, flags, facets == null ? BFacets.NULL : facets)); }
    if (value instanceof BLink) ((BLink)value).activate(cx);
    if (value instanceof BComponent && (running || isMounted())) ((BComponent)value).activateLinks(cx);
    if (value instanceof BComponent && running) ((BComponent)value).startTree();
    if (callbacksOn()) added(p, cx);
    fireEvent(BComponentEvent.PROPERTY_ADDED, p, value, cx);
    return p;
  }

  public void remove(String name) { remove(name, null); }

  public void remove(String name, Context cx)
  {
    Entry e = entry(name);
    if (e == null) throw new NoSuchSlotException(name);
    remove((Property)e.slot, cx);
  }

  public void remove(Property prop) { remove(prop, null); }

  public void remove(Property prop, Context cx)
  {
    Entry e = checkEntry(prop);
    if (e.slot.frozen) throw new BajaRuntimeException("cannot remove frozen slot " + prop.getName());
    // checkRemove vets a remove made for a user (it carries the user's context); the program's own
    // removes (no context) are not vetoed: the code removes ControlProgram while its upload and
    // mode-switch markers, which checkRemove refuses for the user, are on the device.
    if (cx != null) checkRemove((Property)e.slot, cx);
    BValue old = e.value;
    if (old instanceof BComponent) ((BComponent)old).stopTree();
    synchronized (this) { entries().remove(e); }
    removing = e;
    try { if (callbacksOn()) removed((Property)e.slot, old, cx); }
    finally { removing = null; }
    fireEvent(BComponentEvent.PROPERTY_REMOVED, e.slot, old, cx);
    if (old instanceof BLink) ((BLink)old).deactivate(this, cx);
    if (old instanceof BComponent) ((BComponent)old).deactivateLinks(cx);
    if (old instanceof BComplex) ((BComplex)old).setParent(null, null);
  }

  /** Removes the property holding the given value. */
  public void remove(BComplex value) { remove(value, null); }

  public void remove(BComplex value, Context cx)
  {
    for (Entry e : new ArrayList<Entry>(entries()))
      if (e.value == value) { remove((Property)e.slot, cx); return; }
    throw new NoSuchSlotException(String.valueOf(value == null ? null : value.getName()));
  }

  public void rename(Property prop, String newName) { rename(prop, newName, null); }

  public void rename(Property prop, String newName, Context cx)
  {
    Entry e = checkEntry(prop);
    if (e.slot.frozen) throw new BajaRuntimeException("cannot rename frozen slot " + prop.getName());
    String old = e.slot.name;
    if (old.equals(newName)) return;
    if (newName == null || newName.length() == 0) throw new IllegalNameException(newName);
    if (entry(newName) != null) throw new DuplicateSlotException(newName);
    checkRename((Property)e.slot, newName, cx);
    e.slot.name = newName;
    if (callbacksOn()) renamed((Property)e.slot, old, cx);
    fireEvent(BComponentEvent.PROPERTY_RENAMED, e.slot, e.value, cx);
  }

  public void reorder(Property[] order) { reorder(order, null); }

  public void reorder(Property[] order, Context cx)
  {
    synchronized (this)
    {
      List<Entry> all = entries();
      List<Entry> dyn = new ArrayList<Entry>();
      for (Property p : order)
      {
        Entry e = entry(p);
        if (e != null && !e.slot.frozen && !dyn.contains(e)) dyn.add(e);
      }
      for (Entry e : all) if (!e.slot.frozen && !dyn.contains(e)) dyn.add(e);
      List<Entry> n = new ArrayList<Entry>();
      for (Entry e : all) if (e.slot.frozen) n.add(e);
      n.addAll(dyn);
      all.clear();
      all.addAll(n);
    }
    if (callbacksOn()) reordered(cx);
    fireEvent(BComponentEvent.PROPERTY_REORDERED, null, null, cx);
  }

  public void reorderToTop(Property prop) { reorderToTop(prop, null); }

  public void reorderToTop(Property prop, Context cx)
  {
    List<Property> l = new ArrayList<Property>();
    l.add(prop);
    for (Property p : getDynamicPropertiesArray()) if (p != prop) l.add(p);
    reorder(l.toArray(new Property[l.size()]), cx);
  }

  public void reorderToBottom(Property prop) { reorderToBottom(prop, null); }

  public void reorderToBottom(Property prop, Context cx)
  {
    List<Property> l = new ArrayList<Property>();
    for (Property p : getDynamicPropertiesArray()) if (p != prop) l.add(p);
    l.add(prop);
    reorder(l.toArray(new Property[l.size()]), cx);
  }

  /** Sets (or with an empty format clears) the display name of a slot in the hidden displayNames map. */
  public void setDisplayName(Slot slot, javax.baja.util.BFormat format, Context cx)
  {
    java.util.Map<String, javax.baja.util.BFormat> m = new java.util.LinkedHashMap<String, javax.baja.util.BFormat>();
    BValue cur = get("displayNames");
    if (cur instanceof javax.baja.util.BNameMap)
    {
      javax.baja.util.BNameMap nm = (javax.baja.util.BNameMap)cur;
      for (String k : nm.list()) m.put(k, nm.get(k));
    }
    if (format != null && format.getFormat().length() > 0) m.put(slot.getName(), format);
    else m.remove(slot.getName());
    if (m.isEmpty())
    {
      if (cur != null) remove("displayNames", cx);
    }
    else if (cur == null) add("displayNames", javax.baja.util.BNameMap.make(m), Flags.HIDDEN, null, cx);
    else set("displayNames", javax.baja.util.BNameMap.make(m), cx);
  }

  /** Removes all dynamic properties. */
  public void removeAll() { removeAll(null); }

  public void removeAll(Context cx)
  {
    for (Property p : getDynamicPropertiesArray()) remove(p, cx);
  }

  ////////////////////////////////////////////////////////////////
  // Callbacks (overridden by subclasses)
  ////////////////////////////////////////////////////////////////

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void descendantsStarted() throws Exception {}
  public void descendantsStopped() throws Exception {}
  public void atSteadyState() throws Exception {}
  public void changed(Property property, Context cx) {}
  public void added(Property property, Context cx) {}
  public void removed(Property property, BValue oldValue, Context cx) {}
  public void renamed(Property property, String oldName, Context cx) {}
  public void reordered(Context cx) {}
  public void subscribed() {}
  public void unsubscribed() {}
  public void knobAdded(Knob knob, Context cx) {}
  public void knobRemoved(Knob knob, Context cx) {}
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) {}
  public void checkRemove(Property property, Context cx) {}
  public void checkRename(Property property, String newName, Context cx) {}
  public boolean isParentLegal(BComponent parent) { return true; }
  public boolean isChildLegal(BComponent child) { return true; }

  ////////////////////////////////////////////////////////////////
  // Life cycle
  ////////////////////////////////////////////////////////////////

  public boolean isRunning() { return running; }

  /** Writes the component's properties to a diagnostic page. */
  public void spy(javax.baja.spy.SpyWriter out) throws Exception
  {
    out.startProps(getType().getTypeSpec());
    Property[] props = getPropertiesArray();
    for (int i = 0; i < props.length; ++i) out.prop(props[i].getName(), get(props[i]));
    out.endProps();
  }

  /** Starts this component and its descendants (parent first), as the host does at station start. */
  public void start() { activateLinks(null); startTree(); }

  /** Stops this component and its descendants. */
  public void stop() { stopTree(); }

  void startTree()
  {
    if (running) return;
    running = true;
    try { started(); } catch (Exception e) { log("started", e); }
    for (BComponent kid : getChildComponents()) kid.startTree();
    try { descendantsStarted(); } catch (Exception e) { log("descendantsStarted", e); }
    if (Sys.atSteadyState()) steadyTree();
  }

  void steadyTree()
  {
    if (!running) return;
    try { atSteadyState(); } catch (Exception e) { log("atSteadyState", e); }
    for (BComponent kid : getChildComponents()) kid.steadyTree();
  }

  void stopTree()
  {
    if (!running) return;
    for (BComponent kid : getChildComponents()) kid.stopTree();
    try { descendantsStopped(); } catch (Exception e) { log("descendantsStopped", e); }
    running = false;
    try { stopped(); } catch (Exception e) { log("stopped", e); }
  }

  private static void log(String what, Throwable e)
  {
    System.err.println("component " + what + " failed: " + e);
    e.printStackTrace();
  }

  /** Callbacks are made on a running component, or one mounted in a component space. */
  boolean callbacksOn() { return running || isMounted(); }

  void propertyChanged(Property p, Context cx)
  {
    if (callbacksOn()) changed(p, cx);
    fireEvent(BComponentEvent.PROPERTY_CHANGED, p, get(p), cx);
    if (running) propagate(p, cx);
  }

  ////////////////////////////////////////////////////////////////
  // Actions and topics
  ////////////////////////////////////////////////////////////////

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  public BValue invoke(Action action, BValue arg, Context cx)
  {
    Entry e = checkEntry(action);
    try
    {
      return doInvoke((Action)e.slot, arg, cx);
    }
    catch (RuntimeException ex) { throw ex; }
    catch (Exception ex) { throw new ActionInvokeException(ex); }
  }

  /** Calls the component's do&lt;Action&gt; method with the argument (and context) it takes. */
  public BValue doInvoke(Action action, BValue arg, Context cx) throws Exception
  {
    String n = action.getName();
    String m = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
    Method best = null;
    for (Class c = getClass(); c != null && best == null; c = c.getSuperclass())
      for (Method x : c.getDeclaredMethods())
        if (x.getName().equals(m) && x.getParameterTypes().length <= 2
            && (best == null || x.getParameterTypes().length > best.getParameterTypes().length))
          best = x;
    if (best == null) return null;
    best.setAccessible(true);
    Class[] pt = best.getParameterTypes();
    Object[] args = new Object[pt.length];
    for (int i = 0; i < pt.length; ++i)
    {
      if (Context.class.isAssignableFrom(pt[i])) args[i] = cx;
      else args[i] = arg == null && action.getParameterDefault() != null && pt[i].isInstance(action.getParameterDefault()) ? action.getParameterDefault().newCopy() : arg;
    }
    try
    {
      Object r = best.invoke(this, args);
      return r instanceof BValue ? (BValue)r : null;
    }
    catch (InvocationTargetException ex)
    {
      Throwable t = ex.getCause();
      if (t instanceof Exception) throw (Exception)t;
      if (t instanceof Error) throw (Error)t;
      throw ex;
    }
  }

  public void fire(Topic topic, BValue event) { fire(topic, event, null); }

  /** Fires a topic: its subscribers get a TOPIC_FIRED event, and links from it invoke their targets. */
  public void fire(Topic topic, BValue event, Context cx)
  {
    Slot t = slotFor(topic);
    fireEvent(BComponentEvent.TOPIC_FIRED, t, event, cx);
    for (Knob k : getKnobs(t))
    {
      BLink link = k.getLink();
      if (link == null || !link.getEnabled()) continue;
      BComponent target = k.getTargetComponent();
      Slot ts = target == null ? null : target.getSlot(link.getTargetSlotName());
      try
      {
        if (ts instanceof Action) target.invoke((Action)ts, event, cx);
        else if (ts instanceof Topic) target.fire((Topic)ts, event, cx);
      }
      catch (RuntimeException ex) { log("link", ex); }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Subscribers
  ////////////////////////////////////////////////////////////////

  public boolean isSubscribed() { return !subscribers.isEmpty(); }

  void addSubscriber(Subscriber s)
  {
    if (subscribers.addIfAbsent(s) && subscribers.size() == 1) subscribed();
  }

  void removeSubscriber(Subscriber s)
  {
    if (subscribers.remove(s) && subscribers.isEmpty()) unsubscribed();
  }

  void fireEvent(int id, Slot slot, BValue value, Context cx)
  {
    if (subscribers.isEmpty()) return;
    BComponentEvent ev = new BComponentEvent(id, this, slot, value, cx);
    for (Subscriber s : subscribers)
    {
      try { s.event(ev); } catch (RuntimeException ex) { log("subscriber", ex); }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Links and knobs
  ////////////////////////////////////////////////////////////////

  /** The links into this component (its BLink properties). */
  public BLink[] getLinks() { return getChildren(BLink.class); }

  public BLink[] getLinks(Slot targetSlot)
  {
    List<BLink> l = new ArrayList<BLink>();
    if (targetSlot != null)
      for (BLink k : getLinks()) if (targetSlot.getName().equals(k.getTargetSlotName())) l.add(k);
    return l.toArray(new BLink[l.size()]);
  }

  /** The links out of this component (links of other components whose source is this one). */
  public Knob[] getKnobs() { return knobs.toArray(new Knob[knobs.size()]); }

  public Knob[] getKnobs(Slot sourceSlot)
  {
    List<Knob> l = new ArrayList<Knob>();
    if (sourceSlot != null)
      for (Knob k : knobs) if (sourceSlot.getName().equals(k.getSourceSlotName())) l.add(k);
    return l.toArray(new Knob[l.size()]);
  }

  /** Whether a link ends at the slot. */
  public boolean isLinkTarget(Slot slot) { return getLinks(slot).length > 0; }

  public int getKnobCount() { return knobs.size(); }

  /** Makes a link from a slot of the source to a slot of this component (not yet added). */
  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return new BLink(source, sourceSlot.getName(), targetSlot.getName(), true);
  }

  /** Adds a link from source.sourceSlot to this.targetSlot. */
  public BLink linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    BLink link = makeLink(source, sourceSlot, targetSlot, null);
    add(name, link);
    return link;
  }

  /** Whether a link from source.sourceSlot to this.targetSlot may be made (asks doCheckLink). */
  public LinkCheck checkLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    if (source == null || sourceSlot == null || targetSlot == null) return LinkCheck.makeInvalid("missing slot");
    return doCheckLink(source, sourceSlot, targetSlot, cx);
  }

  protected LinkCheck doCheckLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return LinkCheck.makeValid();
  }

  void addKnob(Knob k, Context cx)
  {
    knobs.add(k);
    knobAdded(k, cx);
  }

  void removeKnob(BLink link, Context cx)
  {
    for (Knob k : knobs)
      if (k.getLink() == link) { knobs.remove(k); knobRemoved(k, cx); return; }
  }

  /** Activates the links into this subtree whose sources can be found (a loaded tree's links). */
  void activateLinks(Context cx)
  {
    for (BLink l : getLinks()) l.activate(cx);
    for (BComponent k : getChildComponents()) k.activateLinks(cx);
  }

  /** Deactivates the links into this subtree (when it leaves the tree). */
  void deactivateLinks(Context cx)
  {
    for (BLink l : getLinks()) l.deactivate(this, cx);
    for (BComponent k : getChildComponents()) k.deactivateLinks(cx);
  }

  /** A source property changed: its links carry the value to their targets. */
  void propagate(Property p, Context cx)
  {
    if (knobs.isEmpty()) return;
    for (Knob k : getKnobs(p))
    {
      BLink link = k.getLink();
      if (link == null || !link.getEnabled()) continue;
      BComponent target = k.getTargetComponent();
      if (target == null) continue;
      Slot ts = target.getSlot(link.getTargetSlotName());
      BValue v = get(p);
      try
      {
        if (ts instanceof Property) target.set((Property)ts, v == null ? null : v.newCopy(), cx);
        else if (ts instanceof Action) target.invoke((Action)ts, v, cx);
      }
      catch (RuntimeException ex) { log("link", ex); }
    }
  }

  ////////////////////////////////////////////////////////////////
  // Tree, space and ords
  ////////////////////////////////////////////////////////////////

  /** The component space the tree is mounted in (through its root), or null. */
  public javax.baja.space.BComponentSpace getComponentSpace()
  {
    BComponent root = this;
    for (BComponent p = getParentComponent(); p != null; p = p.getParentComponent()) root = p;
    return root.mountedIn;
  }

  public boolean isMounted() { return getComponentSpace() != null; }

  public javax.baja.space.BSpace getSpace() { return getComponentSpace(); }

  /** Mounts this component as the root of a space (called by the component space). */
  public void mountAsRoot(javax.baja.space.BComponentSpace space)
  {
    this.mountedIn = space;
    if (space != null) activateLinks(null);
  }

  /** A handle unique within the process. */
  public synchronized Object getHandle()
  {
    // This stub hands out a handle to any component, mounted or not, from one counter shared by
    // the whole process. In the framework, a handle identifies a component within its component
    // space and is null until the component is mounted.
    if (handle == null) handle = Integer.toHexString(nextHandle());
    return handle;
  }

  /** Gives the component a handle (as a station file load restores them); later handles stay unique. */
  public synchronized void setHandle(Object h)
  {
    handle = h;
    try { bumpHandles(Integer.parseInt(String.valueOf(h), 16)); } catch (NumberFormatException e) {}
  }

  private static synchronized int nextHandle() { return ++handles; }
  private static synchronized void bumpHandles(int h) { if (h > handles) handles = h; }

  public javax.baja.naming.BOrd getHandleOrd() { return javax.baja.naming.BOrd.make("h:" + getHandle()); }

  public javax.baja.naming.BOrd getSlotPathOrd() { return javax.baja.naming.BOrd.make(slotPathString()); }

  public javax.baja.naming.BOrd getNavOrd()
  {
    javax.baja.space.BComponentSpace s = getComponentSpace();
    String base = s == null || s.getNavOrd() == null ? "" : s.getNavOrd().toString() + "|";
    return javax.baja.naming.BOrd.make(base + slotPathString());
  }

  public javax.baja.naming.BOrd getAbsoluteOrd() { return getNavOrd(); }

  public String getNavName() { return getName(); }
  public String getNavDisplayName(Context cx) { return getDisplayName(cx); }
  public javax.baja.nav.BINavNode getNavChild(String name) { BValue v = get(name); return v instanceof BComponent ? (BComponent)v : null; }
  public javax.baja.nav.BINavNode[] getNavChildren() { return getChildComponents(); }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public String toString(Context cx) { return getDisplayName(cx); }

  /** The type's display name: compile and the block screens take the block kind from it. */
  public String toString()
  {
    return getType().getDisplayName(null);
  }

  volatile boolean running;
  private javax.baja.space.BComponentSpace mountedIn;
  private Object handle;
  private static int handles;
  final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<Subscriber>();
  final CopyOnWriteArrayList<Knob> knobs = new CopyOnWriteArrayList<Knob>();

  public static final Type TYPE = Sys.loadType(BComponent.class);
}

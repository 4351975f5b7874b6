// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** The stand-in's slot: frozen slots are static fields of their class, dynamic slots belong to one complex. */
abstract class SlotImpl implements Slot
{
  SlotImpl(String name, int flags, BFacets facets, boolean frozen)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
    this.frozen = frozen;
    if (frozen && name == null)
    {
      // a frozen slot is made while its class initialises: remember that class to name the slot by its field
      StackTraceElement[] st = new Throwable().getStackTrace();
      for (int i = 0; i < st.length; ++i)
        if ("<clinit>".equals(st[i].getMethodName())) { declaringClass = st[i].getClassName(); break; }
      loader = Thread.currentThread().getContextClassLoader();
      if (loader == null) loader = SlotImpl.class.getClassLoader();
    }
  }

  public String getName()
  {
    if (name == null && declaringClass != null)
    {
      Type.nameSlotsOf(declaringClass, loader);
      if (name == null) Type.nameSlotsOf(declaringClass, SlotImpl.class.getClassLoader());
    }
    return name;
  }

  /** The slot name unescaped: a slot named by an escaped ord shows that ord. */
  public String getDefaultDisplayName(Context cx) { return javax.baja.naming.SlotPath.unescape(getName()); }
  public int getDefaultFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public boolean isFrozen() { return frozen; }
  public boolean isDynamic() { return !frozen; }
  public boolean isProperty() { return false; }
  public boolean isAction() { return false; }
  public boolean isTopic() { return false; }
  public Property asProperty() { return (Property)this; }

  public String toString() { return getName(); }

  String name;
  int flags;
  BFacets facets;
  final boolean frozen;
  String declaringClass;
  ClassLoader loader;
}

final class PropertyImpl extends SlotImpl implements BProperty
{
  PropertyImpl(String name, int flags, BValue def, BFacets facets, boolean frozen)
  {
    super(name, flags, facets, frozen);
    this.def = def;
  }

  public boolean isProperty() { return true; }
  public BValue getDefaultValue() { return def; }
  public Type getType() { return def == null ? BValue.TYPE : def.getType(); }
  public boolean isEquivalentToDefaultValue(BValue v) { return def == null ? v == null : def.equivalent(v); }

  BValue def;
}

final class ActionImpl extends SlotImpl implements Action
{
  ActionImpl(String name, int flags, BValue param, BFacets facets, boolean frozen)
  {
    super(name, flags, facets, frozen);
    this.param = param;
  }

  public boolean isAction() { return true; }
  public Type getParameterType() { return param == null ? null : param.getType(); }
  public BValue getParameterDefault() { return param; }
  public Type getReturnType() { return returnType; }

  final BValue param;
  Type returnType;
}

final class TopicImpl extends SlotImpl implements Topic
{
  TopicImpl(String name, int flags, Type eventType, BFacets facets, boolean frozen)
  {
    super(name, flags, facets, frozen);
    this.eventType = eventType;
  }

  public boolean isTopic() { return true; }
  public Type getEventType() { return eventType; }

  final Type eventType;
}

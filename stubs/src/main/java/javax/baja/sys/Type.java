// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The framework type of a class: its module, its name and its frozen slots. */
public final class Type
{
  Type(Class cls)
  {
    this.cls = cls;
  }

  public Class getTypeClass() { return cls; }

  /** The class's simple name less its leading B. */
  public String getTypeName()
  {
    // In this stub the name comes only from the Java class name: the part after the last dot or $,
    // with a leading B dropped when a capital follows. The framework instead takes each type's
    // name from its module's type declarations, where the name need not match the class.
    String n = cls.getName();
    n = n.substring(n.lastIndexOf('.') + 1);
    n = n.substring(n.lastIndexOf('$') + 1);
    if (n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1))) n = n.substring(1);
    return n;
  }

  public BModule getModule()
  {
    if (module == null) module = Sys.getModuleForClass(cls);
    return module;
  }

  public String getTypeSpec() { return getModule().getModuleName() + ":" + getTypeName(); }

  /** The module lexicon's "<TypeName>.displayName", else the type name split into words. */
  public String getDisplayName(Context cx)
  {
    String n = getTypeName();
    String lex = Lexicons.get(getModule().getModuleName()).getProperty(n + ".displayName");
    if (lex != null) return lex;
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < n.length(); ++i)
    {
      char c = n.charAt(i);
      if (i > 0 && Character.isUpperCase(c) && !Character.isUpperCase(n.charAt(i - 1))) s.append(' ');
      s.append(c);
    }
    return s.toString();
  }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean is(Class c) { return c != null && c.isAssignableFrom(cls); }

  public Type getSuperType()
  {
    Class s = cls.getSuperclass();
    return s == null ? null : Sys.loadType(s);
  }

  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }
  public boolean isInterface() { return cls.isInterface(); }

  /** A new instance (for simples: the class's DEFAULT). */
  public BObject getInstance()
  {
    try
    {
      if (BSimple.class.isAssignableFrom(cls) || BFrozenEnum.class.isAssignableFrom(cls))
      {
        try
        {
          Field f = cls.getField("DEFAULT");
          if (Modifier.isStatic(f.getModifiers()) && f.get(null) != null) return (BObject)f.get(null);
        }
        catch (NoSuchFieldException e) {}
        if (BFrozenEnum.class.isAssignableFrom(cls))
        {
          // a frozen enum without DEFAULT: its first value
          BEnumRange r = BFrozenEnum.rangeOf(cls);
          int[] o = r.getOrdinals();
          if (o.length > 0) return r.get(o[0], false);
        }
      }
      java.lang.reflect.Constructor c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (RuntimeException e) { throw e; }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
      throw new BajaRuntimeException("cannot make " + this, e.getCause());
    }
    catch (Exception e) { throw new BajaRuntimeException("cannot make " + this, e); }
  }

  public javax.baja.registry.TypeInfo getTypeInfo() { return new javax.baja.registry.TypeInfo(this); }

  public String toString() { return getTypeSpec(); }

  ////////////////////////////////////////////////////////////////
  // Frozen slots
  ////////////////////////////////////////////////////////////////

  /** The frozen slots of the class: its static Property, Action and Topic fields, supertypes first. */
  synchronized List<SlotImpl> getFrozenSlots()
  {
    if (frozen != null) return frozen;
    List<SlotImpl> list = new ArrayList<SlotImpl>();
    Class s = cls.getSuperclass();
    if (s != null && BComplex.class.isAssignableFrom(s)) list.addAll(Sys.loadType(s).getFrozenSlots());
    Field[] fields = cls.getDeclaredFields();
    for (int i = 0; i < fields.length; ++i)
    {
      Field f = fields[i];
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Object v = f.get(null);
        if (!(v instanceof SlotImpl)) continue;
        SlotImpl slot = (SlotImpl)v;
        if (slot.name == null) slot.name = f.getName();
        if (!slot.name.equals(f.getName())) continue;
        boolean dup = false;
        for (int j = 0; j < list.size(); ++j)
          if (list.get(j).name.equals(slot.name)) { list.set(j, slot); dup = true; }
        if (!dup) list.add(slot);
      }
      catch (Exception e) {}
    }
    frozen = list;
    return frozen;
  }

  /** Names the unnamed frozen slots declared by a class (called when such a slot is asked its name). */
  static void nameSlotsOf(String className, ClassLoader loader)
  {
    try
    {
      Class c = Class.forName(className, false, loader);
      Field[] fields = c.getDeclaredFields();
      for (int i = 0; i < fields.length; ++i)
      {
        Field f = fields[i];
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        f.setAccessible(true);
        Object v = f.get(null);
        if (v instanceof SlotImpl && ((SlotImpl)v).name == null) ((SlotImpl)v).name = f.getName();
      }
    }
    catch (Throwable e) {}
  }

  private final Class cls;
  private BModule module;
  private List<SlotImpl> frozen;
}

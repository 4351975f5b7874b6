// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.registry;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.ModuleRegistry;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The registry: the types and defs of the modules registered on the classpath. */
public class Registry
{
  /** The installed module; a module that is not installed throws ModuleNotFoundException. */
  public ModuleInfo getModule(String name)
  {
    if (ModuleRegistry.getModule(name) == null) throw new javax.baja.sys.ModuleNotFoundException(name);
    return new ModuleInfo(name);
  }

  /** A def of a registration file (&lt;def name=".." value=".."/&gt;), or null. */
  public String getDef(String name)
  {
    for (ModuleRegistry.Rec r : ModuleRegistry.getRecs().values())
      if (r.defs.containsKey(name)) return r.defs.get(name);
    return null;
  }

  /** The registered types that are the given type. */
  public TypeInfo[] getTypes(TypeInfo base)
  {
    return types(base, false);
  }

  /** The registered concrete (not abstract, not interface) types that are the given type. */
  public TypeInfo[] getConcreteTypes(TypeInfo base)
  {
    return types(base, true);
  }

  private TypeInfo[] types(TypeInfo base, boolean concrete)
  {
    List<TypeInfo> l = new ArrayList<TypeInfo>();
    for (ModuleRegistry.Rec r : ModuleRegistry.getRecs().values())
      for (String n : r.types.keySet())
      {
        Type t;
        try { t = Sys.getType(r.name + ":" + n); } catch (Throwable e) { continue; }
        if (!t.is(base.getType())) continue;
        if (concrete && (t.isAbstract() || t.isInterface())) continue;
        l.add(t.getTypeInfo());
      }
    return l.toArray(new TypeInfo[l.size()]);
  }
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/** The host's static entry: types, modules, registry, framework home and the running station. */
public final class Sys
{
  private Sys() {}

  ////////////////////////////////////////////////////////////////
  // Types
  ////////////////////////////////////////////////////////////////

  public static Type loadType(Class cls)
  {
    if (cls == null) return null;
    while (cls.isArray()) cls = cls.getComponentType();
    Type t = types.get(cls);
    if (t == null)
    {
      t = new Type(cls);
      Type old = types.putIfAbsent(cls, t);
      if (old != null) t = old;
    }
    return t;
  }

  /** The type of "module:Name" from the module's registration (or its packages). */
  public static Type getType(String spec)
  {
    int c = spec == null ? -1 : spec.indexOf(':');
    if (c < 0) throw new BajaRuntimeException("bad type spec: " + spec);
    Class cls = ModuleRegistry.findTypeClass(spec.substring(0, c), spec.substring(c + 1));
    if (cls == null) throw new BajaRuntimeException("unknown type: " + spec);
    return loadType(cls);
  }

  /** The class of the module, named by class name (or, without a package, by type name). */
  public static Class loadClass(String module, String className) throws ClassNotFoundException
  {
    if (className != null && className.indexOf('.') < 0 && module != null)
    {
      String n = className.length() > 1 && className.charAt(0) == 'B' && Character.isUpperCase(className.charAt(1)) ? className.substring(1) : className;
      Class c = ModuleRegistry.findTypeClass(module, n);
      if (c != null) return loadClass(c.getName());
    }
    return loadClass(className);
  }

  public static Class loadClass(String className) throws ClassNotFoundException
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try { if (cl != null) return Class.forName(className, true, cl); } catch (ClassNotFoundException e) {}
    return Class.forName(className);
  }

  /** A new instance of a module's type, named by type name or by class name. */
  public static BObject newInstance(String module, String name)
  {
    if (name.indexOf('.') >= 0)
    {
      try { return loadType(loadClass(module, name)).getInstance(); }
      catch (ClassNotFoundException e) { throw new BajaRuntimeException("unknown class " + name, e); }
    }
    return getType(module + ":" + name).getInstance();
  }

  public static BModule getModuleForClass(Class cls)
  {
    while (cls.isArray()) cls = cls.getComponentType();
    return ModuleRegistry.moduleForClass(cls.getName());
  }

  public static BModule loadModule(String name)
  {
    BModule m = ModuleRegistry.getModule(name);
    if (m == null) throw new ModuleNotFoundException(name);
    return m;
  }

  public static BModule getBajaModule() { return ModuleRegistry.moduleForClass(Sys.class.getName()); }

  public static javax.baja.registry.Registry getRegistry() { return registry; }

  ////////////////////////////////////////////////////////////////
  // Files
  ////////////////////////////////////////////////////////////////

  /** The framework home: system property baja.home, else ./baja_home. */
  public static File getBajaHome()
  {
    String h = System.getProperty("baja.home");
    if (h == null || h.length() == 0) h = System.getProperty("user.dir") + File.separator + "baja_home";
    return new File(h).getAbsoluteFile();
  }

  public static File getUserHome()
  {
    String u = System.getProperty("baja.userHome");
    if (u != null && u.length() > 0) return new File(u).getAbsoluteFile();
    return new File(getBajaHome(), "users" + File.separator + System.getProperty("user.name", "user"));
  }

  public static File getStationHome()
  {
    BStation s = station;
    return new File(getBajaHome(), "stations" + File.separator + (s == null ? "station" : s.getStationName()));
  }

  ////////////////////////////////////////////////////////////////
  // Station
  ////////////////////////////////////////////////////////////////

  public static BStation getStation() { return station; }

  /** False while the station's tree is starting (its started callbacks run), true once it has started. */
  public static boolean isStationStarted() { return station != null && station.started; }

  public static boolean atSteadyState() { return station != null && station.steady; }

  /**
   * The station's service of the type; else, for a host service type (such as the job service), the
   * host's own running instance; else ServiceNotFoundException.
   */
  public static BComponent getService(Type type)
  {
    BStation s = station;
    BComponent c = s == null ? null : s.findService(type);
    if (c != null) return c;
    String cn = type.getTypeClass().getName();
    if ((cn.startsWith("javax.baja.") || cn.startsWith("com.tridium.")) && !type.isAbstract() && !type.isInterface()
        && BComponent.class.isAssignableFrom(type.getTypeClass()))
    {
      synchronized (hostServices)
      {
        c = hostServices.get(type);
        if (c == null)
        {
          c = (BComponent)type.getInstance();
          hostServices.put(type, c);
          c.startTree();
          if (c instanceof BIService) { try { ((BIService)c).serviceStarted(); } catch (Exception e) { e.printStackTrace(); } }
        }
      }
      return c;
    }
    throw new ServiceNotFoundException(String.valueOf(type));
  }

  private static final java.util.Map<Type, BComponent> hostServices = new java.util.HashMap<Type, BComponent>();

  /** Makes the given station the running one (the host's station start). */
  static void setStation(BStation s) { station = s; }

  public static javax.baja.license.LicenseManager getLicenseManager() { return javax.baja.license.LicenseManager.INSTANCE; }

  private static final ConcurrentHashMap<Class, Type> types = new ConcurrentHashMap<Class, Type>();
  private static final javax.baja.registry.Registry registry = new javax.baja.registry.Registry();
  private static volatile BStation station;
}

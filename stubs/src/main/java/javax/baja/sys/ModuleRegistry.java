// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The modules known to the stand-in: the registration files META-INF/module/<module>.xml found on the
 * classpath, and the host's own modules (named after the host packages).
 */
public final class ModuleRegistry
{
  private ModuleRegistry() {}

  /** One registration file. */
  public static final class Rec
  {
    public final String name;
    public final String pkg;
    public final String vendorVersion;
    public final Map<String, String> types = new LinkedHashMap<String, String>();
    public final List<String[]> agents = new ArrayList<String[]>();
    public final Map<String, String> defs = new LinkedHashMap<String, String>();
    BModule module;

    Rec(String name, String pkg, String vendorVersion)
    {
      this.name = name;
      this.pkg = pkg;
      this.vendorVersion = vendorVersion;
    }
  }

  public static synchronized Map<String, Rec> getRecs()
  {
    if (recs == null)
    {
      recs = new LinkedHashMap<String, Rec>();
      for (String n : listModuleFiles()) read(n);
    }
    return recs;
  }

  public static synchronized Rec getRec(String name)
  {
    Rec r = getRecs().get(name);
    if (r == null && read(name)) r = recs.get(name);
    return r;
  }

  /** A registered module, a host module, or null. */
  public static synchronized BModule getModule(String name)
  {
    Rec r = getRec(name);
    if (r != null)
    {
      if (r.module == null) r.module = new BModule(r.name, r.pkg, r.vendorVersion);
      return r.module;
    }
    for (int i = 0; i < HOST.length; i += 2)
      if (HOST[i + 1].equals(name)) return hostModule(name);
    return null;
  }

  static synchronized BModule moduleForClass(String className)
  {
    Rec best = null;
    for (Rec r : getRecs().values())
      if (r.pkg != null && (className.equals(r.pkg) || className.startsWith(r.pkg + "."))
          && (best == null || r.pkg.length() > best.pkg.length()))
        best = r;
    if (best != null) return getModule(best.name);
    for (int i = 0; i < HOST.length; i += 2)
      if (className.startsWith(HOST[i])) return hostModule(HOST[i + 1]);
    int d = className.lastIndexOf('.');
    String p = d < 0 ? "" : className.substring(0, d);
    return hostModule(p.substring(p.lastIndexOf('.') + 1));
  }

  private static BModule hostModule(String name)
  {
    BModule m = hosts.get(name);
    // the host's modules share one version: system property baja.version, by default the lowest the
    // project accepts for its host's bacnet module at the 3.5 line
    if (m == null) { m = new BModule(name, null, System.getProperty("baja.version", "3.5.25.2")); hosts.put(name, m); }
    return m;
  }

  /** The class of module:name: its type line, else a class B<name> (or <name>) of the module's packages. */
  static Class findTypeClass(String module, String name)
  {
    Rec r = getRec(module);
    String cn = r == null ? null : r.types.get(name);
    if (cn != null) { try { return load(cn); } catch (Throwable e) {} }
    List<String> cands = new ArrayList<String>();
    List<String> l = classIndex().get("B" + name);
    if (l != null) cands.addAll(l);
    l = classIndex().get(name);
    if (l != null) cands.addAll(l);
    for (String c : cands)
    {
      if (!moduleForClass(c).getModuleName().equals(module)) continue;
      try
      {
        Class k = load(c);
        if (BObject.class.isAssignableFrom(k) || BInterface.class.isAssignableFrom(k)) return k;
      }
      catch (Throwable e) {}
    }
    return null;
  }

  /** Loads a class without initialising it. */
  private static Class load(String cn) throws ClassNotFoundException
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl != null) { try { return Class.forName(cn, false, cl); } catch (ClassNotFoundException e) {} }
    return Class.forName(cn, false, ModuleRegistry.class.getClassLoader());
  }

  ////////////////////////////////////////////////////////////////
  // Reading
  ////////////////////////////////////////////////////////////////

  private static boolean read(String name)
  {
    URL u = resource("META-INF/module/" + name + ".xml");
    if (u == null) return false;
    try
    {
      InputStream in = u.openStream();
      Document doc;
      try { doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in); }
      finally { in.close(); }
      Element root = doc.getDocumentElement();
      String n = root.getAttribute("name");
      if (n.length() == 0) n = name;
      Rec r = new Rec(n, root.getAttribute("package"), root.hasAttribute("vendorVersion") ? root.getAttribute("vendorVersion") : "1.0");
      NodeList nl = root.getElementsByTagName("type");
      for (int i = 0; i < nl.getLength(); ++i)
      {
        Element e = (Element)nl.item(i);
        r.types.put(e.getAttribute("name"), e.getAttribute("class"));
      }
      nl = root.getElementsByTagName("agent");
      for (int i = 0; i < nl.getLength(); ++i)
      {
        Element e = (Element)nl.item(i);
        r.agents.add(new String[] { e.getAttribute("type"), e.getAttribute("on") });
      }
      nl = root.getElementsByTagName("def");
      for (int i = 0; i < nl.getLength(); ++i)
      {
        Element e = (Element)nl.item(i);
        r.defs.put(e.getAttribute("name"), e.getAttribute("value"));
      }
      recs.put(n, r);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  static URL resource(String path)
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    URL u = cl == null ? null : cl.getResource(path);
    if (u == null) u = ModuleRegistry.class.getClassLoader().getResource(path);
    return u;
  }

  /** The resources named by a path (directories or jar entries) on the class path. */
  private static List<URL> resources(String path)
  {
    List<URL> l = new ArrayList<URL>();
    ClassLoader[] cls = { Thread.currentThread().getContextClassLoader(), ModuleRegistry.class.getClassLoader() };
    for (ClassLoader cl : cls)
    {
      if (cl == null) continue;
      try
      {
        for (Enumeration<URL> en = cl.getResources(path); en.hasMoreElements();)
        {
          URL u = en.nextElement();
          if (!l.contains(u)) l.add(u);
        }
      }
      catch (Exception e) {}
    }
    return l;
  }

  /** The entry names (relative to the classpath root) under a directory path, in every classpath root holding it. */
  private static List<String> listUnder(String dir)
  {
    List<String> names = new ArrayList<String>();
    for (URL u : resources(dir))
    {
      try
      {
        if ("file".equals(u.getProtocol())) walk(new File(u.toURI()), dir, names);
        else if ("jar".equals(u.getProtocol()))
        {
          String f = u.getPath();
          f = f.substring(0, f.indexOf("!/"));
          JarFile jf = new JarFile(new File(new URL(f).toURI()));
          try
          {
            for (Enumeration<JarEntry> en = jf.entries(); en.hasMoreElements();)
            {
              String n = en.nextElement().getName();
              if (n.startsWith(dir + "/") && !n.endsWith("/")) names.add(n);
            }
          }
          finally { jf.close(); }
        }
      }
      catch (Exception e) {}
    }
    return names;
  }

  private static void walk(File f, String path, List<String> names)
  {
    File[] fs = f.listFiles();
    if (fs == null) return;
    for (File k : fs)
    {
      if (k.isDirectory()) walk(k, path + "/" + k.getName(), names);
      else names.add(path + "/" + k.getName());
    }
  }

  private static List<String> listModuleFiles()
  {
    List<String> names = new ArrayList<String>();
    for (String n : listUnder("META-INF/module"))
    {
      String s = n.substring("META-INF/module/".length());
      if (s.endsWith(".xml") && s.indexOf('/') < 0 && !names.contains(s.substring(0, s.length() - 4)))
        names.add(s.substring(0, s.length() - 4));
    }
    return names;
  }

  /** Simple class name -> class names, over the host's packages and the registered modules' packages. */
  private static synchronized Map<String, List<String>> classIndex()
  {
    if (index != null) return index;
    index = new HashMap<String, List<String>>();
    List<String> roots = new ArrayList<String>();
    roots.add("javax/baja");
    roots.add("com/tridium");
    for (Rec r : getRecs().values())
      if (r.pkg != null && r.pkg.length() > 0) roots.add(r.pkg.replace('.', '/'));
    for (String root : roots)
      for (String n : listUnder(root)) indexName(n);
    return index;
  }

  private static void indexName(String path)
  {
    if (!path.endsWith(".class") || path.indexOf('$') >= 0) return;
    String cn = path.substring(0, path.length() - 6).replace('/', '.');
    String sn = cn.substring(cn.lastIndexOf('.') + 1);
    List<String> l = index.get(sn);
    if (l == null) { l = new ArrayList<String>(); index.put(sn, l); }
    l.add(cn);
  }

  /** Host package prefix -> host module name (first match wins). */
  private static final String[] HOST = {
    "javax.baja.bacnet", "bacnet", "com.tridium.bacnet", "bacnet",
    "javax.baja.workbench", "workbench", "com.tridium.workbench", "workbench",
    "javax.baja.wiresheet", "wiresheet", "com.tridium.wiresheet", "wiresheet",
    "javax.baja.ui", "bajaui", "com.tridium.ui", "bajaui",
    "javax.baja.gx", "gx", "com.tridium.gx", "gx",
    "com.tridium.kitpx", "kitPx", "javax.baja.chart", "chart",
    "javax.baja.control", "control", "javax.baja.driver", "driver", "javax.baja.virtual", "virtual",
    "javax.baja.web", "web", "javax.baja.", "baja", "com.tridium.", "baja",
  };

  private static Map<String, Rec> recs;
  private static Map<String, List<String>> index;
  private static final Map<String, BModule> hosts = new HashMap<String, BModule>();
}

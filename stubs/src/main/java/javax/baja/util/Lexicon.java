// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A module's lexicon: the text for keys, read from the classpath resource
 * META-INF/module/&lt;module&gt;.lexicon (java.util.Properties format, UTF-8).
 */
public class Lexicon
{
  public static synchronized Lexicon make(String module)
  {
    Lexicon lx = cache.get(module);
    if (lx == null) { lx = new Lexicon(module); cache.put(module, lx); }
    return lx;
  }

  public static Lexicon make(Class cls)
  {
    return make(javax.baja.sys.Sys.getModuleForClass(cls).getModuleName());
  }

  private Lexicon(String module)
  {
    this.moduleName = module;
    this.module = javax.baja.sys.ModuleRegistry.getModule(module);
    String path = "META-INF/module/" + module + ".lexicon";
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) cl = Lexicon.class.getClassLoader();
    InputStream in = cl.getResourceAsStream(path);
    if (in == null) in = Lexicon.class.getClassLoader().getResourceAsStream(path);
    if (in != null)
    {
      try
      {
        try { props.load(new InputStreamReader(in, "UTF-8")); }
        finally { in.close(); }
      }
      catch (java.io.IOException e) { throw new javax.baja.sys.BajaRuntimeException("cannot read " + path, e); }
    }
  }

  /** All the lexicon's keys and texts. */
  public Properties getModuleProperties() { return props; }

  /** The lexicon's texts (the stand-in has one language). */
  public Properties getLanguageProperties() { return props; }

  /** The text for the key, or null when the lexicon has none. */
  public String get(String key) { return props.getProperty(key); }

  /** The text for the key, or def when the lexicon has none. */
  public String get(String key, String def) { return props.getProperty(key, def); }

  /** The text for the key, or the key itself when the lexicon has none. */
  public String getText(String key) { return props.getProperty(key, key); }

  /** The text for the key with {0}, {1}... replaced by the arguments. */
  public String getText(String key, Object[] args)
  {
    String pattern = getText(key);
    if (args == null || args.length == 0) return pattern;
    try { return MessageFormat.format(pattern.replace("'", "''"), args); }
    catch (IllegalArgumentException e) { return pattern; }
  }

  public String toString() { return "Lexicon " + moduleName; }

  private static final Map<String, Lexicon> cache = new HashMap<String, Lexicon>();

  /** The lexicon's module (null when the module is not registered). */
  public final javax.baja.sys.BModule module;
  private final String moduleName;
  private final Properties props = new Properties();
}

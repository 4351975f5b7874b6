// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Reads module lexicons (classpath META-INF/module/&lt;module&gt;.lexicon) for localizable messages. */
final class Lexicons
{
  private Lexicons() {}

  static synchronized Properties get(String module)
  {
    Properties p = cache.get(module);
    if (p == null)
    {
      p = new Properties();
      try
      {
        java.net.URL u = ModuleRegistry.resource("META-INF/module/" + module + ".lexicon");
        if (u != null)
        {
          InputStream in = u.openStream();
          try { p.load(new InputStreamReader(in, "UTF-8")); } finally { in.close(); }
        }
      }
      catch (Exception e) {}
      cache.put(module, p);
    }
    return p;
  }

  /** The lexicon text of the key (formatted with the arguments), else the key itself. */
  static String text(String module, String key, Object[] args)
  {
    String t = key == null || module == null ? null : get(module).getProperty(key);
    if (t == null) t = key;
    if (t != null && args != null && args.length > 0)
    {
      try { t = java.text.MessageFormat.format(t, args); } catch (Exception e) {}
    }
    return t;
  }

  private static final Map<String, Properties> cache = new HashMap<String, Properties>();
}

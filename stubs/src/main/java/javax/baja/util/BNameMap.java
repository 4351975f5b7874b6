// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An immutable map of names to formats (display names and the like). Encoded as
 * name=format entries joined by ';' with '\\', ';' and '=' escaped by a backslash.
 */
public final class BNameMap extends BSimple
{
  public static BNameMap make(Map map)
  {
    if (map == null || map.isEmpty()) return DEFAULT;
    Map<String, BFormat> m = new LinkedHashMap<String, BFormat>();
    for (Object o : map.entrySet())
    {
      Map.Entry e = (Map.Entry)o;
      Object v = e.getValue();
      m.put(String.valueOf(e.getKey()), v instanceof BFormat ? (BFormat)v : BFormat.make(String.valueOf(v)));
    }
    return new BNameMap(m);
  }

  /** The map with one name set. */
  public static BNameMap make(BNameMap base, String name, String format)
  {
    Map<String, BFormat> m = new LinkedHashMap<String, BFormat>(base == null ? new LinkedHashMap<String, BFormat>() : base.map);
    m.put(name, BFormat.make(format));
    return new BNameMap(m);
  }

  private BNameMap(Map<String, BFormat> map) { this.map = map; }

  public BFormat get(String name) { return map.get(name); }

  public String[] list() { return map.keySet().toArray(new String[map.size()]); }

  public boolean isNull() { return map.isEmpty(); }

  public String encodeToString()
  {
    StringBuilder b = new StringBuilder();
    for (Map.Entry<String, BFormat> e : map.entrySet())
    {
      if (b.length() > 0) b.append(';');
      b.append(esc(e.getKey())).append('=').append(esc(e.getValue().getFormat()));
    }
    return b.toString();
  }

  public BObject decodeFromString(String s)
  {
    Map<String, BFormat> m = new LinkedHashMap<String, BFormat>();
    StringBuilder key = new StringBuilder();
    StringBuilder cur = key;
    StringBuilder val = null;
    for (int i = 0; i <= s.length(); ++i)
    {
      char c = i < s.length() ? s.charAt(i) : ';';
      if (c == '\\' && i + 1 < s.length()) { cur.append(s.charAt(++i)); continue; }
      if (c == '=' && val == null) { val = new StringBuilder(); cur = val; continue; }
      if (c == ';')
      {
        if (key.length() > 0) m.put(key.toString(), BFormat.make(val == null ? "" : val.toString()));
        key = new StringBuilder(); cur = key; val = null;
        continue;
      }
      cur.append(c);
    }
    return m.isEmpty() ? DEFAULT : new BNameMap(m);
  }

  private static String esc(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); ++i)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == ';' || c == '=') b.append('\\');
      b.append(c);
    }
    return b.toString();
  }

  public String toString() { return encodeToString(); }

  public static final BNameMap DEFAULT = new BNameMap(new LinkedHashMap<String, BFormat>());
  public static final BNameMap NULL = DEFAULT;

  public static final Type TYPE = Sys.loadType(BNameMap.class);
  public Type getType() { return TYPE; }

  private final Map<String, BFormat> map;
}

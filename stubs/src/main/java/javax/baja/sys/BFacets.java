// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An immutable ordered map of names to values that describes a value (units, range, precision, ...). */
public final class BFacets extends BSimple implements Context
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String PRECISION = "precision";
  public static final String UNITS = "units";
  public static final String RANGE = "range";

  ////////////////////////////////////////////////////////////////
  // Factories
  ////////////////////////////////////////////////////////////////

  /** Facets from their string form, e.g. "isVisible=b:true|name=s:x". */
  public static BFacets make(String encoded) throws java.io.IOException
  {
    return (BFacets)NULL.decodeFromString(encoded);
  }

  public static BFacets make(String key, BObject value)
  {
    return make(new String[] { key }, new BObject[] { value });
  }

  public static BFacets make(String key, String value) { return make(key, BString.make(value)); }
  public static BFacets make(String key, int value) { return make(key, BInteger.make(value)); }
  public static BFacets make(String key, boolean value) { return make(key, BBoolean.make(value)); }

  public static BFacets make(String k1, BObject v1, String k2, BObject v2)
  {
    return make(new String[] { k1, k2 }, new BObject[] { v1, v2 });
  }

  public static BFacets make(String k1, BObject v1, String k2, BObject v2, String k3, BObject v3)
  {
    return make(new String[] { k1, k2, k3 }, new BObject[] { v1, v2, v3 });
  }

  public static BFacets make(String[] keys, BObject[] values)
  {
    Map<String, BObject> m = new LinkedHashMap<String, BObject>();
    for (int i = 0; i < keys.length; ++i) if (keys[i] != null && values[i] != null) m.put(keys[i], values[i]);
    return m.isEmpty() ? NULL : new BFacets(m);
  }

  /** The union of two facets; b wins where both have a key. */
  public static BFacets make(BFacets a, BFacets b)
  {
    if (a == null || a.isNull()) return b == null ? NULL : b;
    if (b == null || b.isNull()) return a;
    Map<String, BObject> m = new LinkedHashMap<String, BObject>(a.map);
    m.putAll(b.map);
    return new BFacets(m);
  }

  public static BFacets make(BFacets a) { return a == null ? NULL : a; }

  public static BFacets make(BFacets a, BFacets b, BFacets c) { return make(make(a, b), c); }

  public static BFacets make(BFacets a, String key, BObject value) { return make(a, make(key, value)); }

  public static BFacets makeRemove(BFacets a, String key) { return makeRemove(a, new String[] { key }); }

  public static BFacets makeRemove(BFacets a, String[] keys)
  {
    if (a == null) return NULL;
    Map<String, BObject> m = new LinkedHashMap<String, BObject>(a.map);
    for (String k : keys) m.remove(k);
    return m.isEmpty() ? NULL : new BFacets(m);
  }

  public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }

  public static BFacets makeInt(int min, int max) { return make(MIN, BInteger.make(min), MAX, BInteger.make(max)); }

  public static BFacets makeNumeric(int precision) { return make(PRECISION, BInteger.make(precision)); }

  public static BFacets makeNumeric(BObject units, BObject precision, BObject min, BObject max)
  {
    return make(new String[] { UNITS, PRECISION, MIN, MAX }, new BObject[] { units, precision, min, max });
  }

  private BFacets(Map<String, BObject> map) { this.map = map; }

  ////////////////////////////////////////////////////////////////
  // Access
  ////////////////////////////////////////////////////////////////

  public boolean isNull() { return map.isEmpty(); }

  /** Facets are their own facets. */
  public BFacets getFacets() { return this; }

  public BObject get(String key) { return map.get(key); }

  public BObject getFacet(String key) { return map.get(key); }

  public String getLanguage() { return java.util.Locale.getDefault().getLanguage(); }

  public String[] list() { return map.keySet().toArray(new String[map.size()]); }

  public String gets(String key, String def) { BObject v = map.get(key); return v == null ? def : v instanceof BString ? ((BString)v).getString() : v.toString(); }

  public int geti(String key, int def) { BObject v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getInt() : v instanceof BEnum ? ((BEnum)v).getOrdinal() : v == null ? def : parse(v, def); }

  public double getd(String key, double def) { BObject v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getDouble() : v == null ? def : parseD(v, def); }

  public float getf(String key, float def) { return (float)getd(key, def); }

  public boolean getb(String key, boolean def) { BObject v = map.get(key); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : v == null ? def : "true".equals(v.toString()); }

  private static int parse(BObject v, int def) { try { return Integer.parseInt(v.toString().trim()); } catch (Exception e) { return def; } }
  private static double parseD(BObject v, double def) { try { return Double.parseDouble(v.toString().trim()); } catch (Exception e) { return def; } }

  ////////////////////////////////////////////////////////////////
  // Encoding
  ////////////////////////////////////////////////////////////////

  /** key=code:value pairs separated by '|' (codes s, b, i, l, f, d, E; else the value's type spec). */
  public String encodeToString()
  {
    StringBuffer s = new StringBuffer();
    for (Map.Entry<String, BObject> e : map.entrySet())
    {
      if (s.length() > 0) s.append('|');
      BObject v = e.getValue();
      String enc;
      try { enc = v instanceof BSimple ? ((BSimple)v).encodeToString() : v.toString(); } catch (Exception x) { enc = v.toString(); }
      s.append(e.getKey()).append('=').append(code(v)).append(':').append(escape(enc));
    }
    return s.toString();
  }

  private static String code(BObject v)
  {
    if (v instanceof BString) return "s";
    if (v instanceof BBoolean) return "b";
    if (v instanceof BInteger) return "i";
    if (v instanceof BLong) return "l";
    if (v instanceof BFloat) return "f";
    if (v instanceof BDouble) return "d";
    if (v instanceof BEnumRange) return "E";
    return v.getType().getTypeSpec();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    if (s == null || s.trim().length() == 0) return NULL;
    List<String> keys = new ArrayList<String>();
    List<BObject> vals = new ArrayList<BObject>();
    for (String part : split(s))
    {
      int eq = part.indexOf('=');
      int colon = part.indexOf(':', eq + 1);
      if (eq < 0 || colon < 0) throw new java.io.IOException("bad facets: " + s);
      String key = part.substring(0, eq).trim();
      String type = part.substring(eq + 1, colon);
      String rest = part.substring(colon + 1);
      if (type.length() > 1)
      {
        // a type spec module:Name
        int c2 = rest.indexOf(':');
        if (c2 < 0) throw new java.io.IOException("bad facets: " + s);
        type = type + ":" + rest.substring(0, c2);
        rest = rest.substring(c2 + 1);
      }
      keys.add(key);
      vals.add(decodeValue(type, unescape(rest)));
    }
    return make(keys.toArray(new String[keys.size()]), vals.toArray(new BObject[vals.size()]));
  }

  private static BObject decodeValue(String type, String val) throws java.io.IOException
  {
    try
    {
      if (type.equals("s")) return BString.make(val);
      if (type.equals("b")) return BBoolean.make(val);
      if (type.equals("i")) return BInteger.make(val);
      if (type.equals("l")) return BLong.make(val);
      if (type.equals("f")) return BFloat.make(val);
      if (type.equals("d")) return BDouble.make(val);
      if (type.equals("E")) return BEnumRange.DEFAULT.decodeFromString(val);
      BObject inst = Sys.getType(type).getInstance();
      if (inst instanceof BSimple) return ((BSimple)inst).decodeFromString(val);
    }
    catch (RuntimeException e) { throw new java.io.IOException("bad facet value " + type + ":" + val); }
    return BString.make(val);
  }

  private static String escape(String s)
  {
    return s.replace("%", "%25").replace("|", "%7C");
  }

  private static String unescape(String s)
  {
    return s.replace("%7C", "|").replace("%25", "%");
  }

  private static List<String> split(String s)
  {
    List<String> l = new ArrayList<String>();
    for (String p : s.split("\\|")) if (p.length() > 0) l.add(p);
    return l;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer("{");
    for (Map.Entry<String, BObject> e : map.entrySet())
    {
      if (s.length() > 1) s.append(',');
      s.append(e.getKey()).append('=').append(e.getValue());
    }
    return s.append('}').toString();
  }

  public String toString(Context cx) { return toString(); }

  public boolean equals(Object o)
  {
    if (!(o instanceof BFacets)) return false;
    return map.equals(((BFacets)o).map);
  }

  public int hashCode() { return map.hashCode(); }

  private final Map<String, BObject> map;

  public static final BFacets NULL = new BFacets(new LinkedHashMap<String, BObject>());
  public static final BFacets DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BFacets.class);
}

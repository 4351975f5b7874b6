// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/** The ordinals and tags an enum may take: a frozen enum's values and/or dynamic ordinal/tag pairs. */
public final class BEnumRange extends BSimple
{
  public static BEnumRange make(Type frozenType)
  {
    return BFrozenEnum.rangeOf(frozenType.getTypeClass());
  }

  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    return new BEnumRange(null, null, null, ordinals.clone(), tags.clone());
  }

  public static BEnumRange make(String[] tags)
  {
    int[] o = new int[tags.length];
    for (int i = 0; i < o.length; ++i) o[i] = i;
    return new BEnumRange(null, null, null, o, tags.clone());
  }

  public static BEnumRange make(BEnumRange frozen, int[] ordinals, String[] tags)
  {
    return new BEnumRange(frozen == null ? null : frozen.frozenClass, frozen == null ? null : frozen.frozenValues,
      frozen == null ? null : frozen.frozenTags, ordinals.clone(), tags.clone());
  }

  BEnumRange(Class frozenClass, List<BFrozenEnum> values, List<String> tags)
  {
    this(frozenClass, values, tags, new int[0], new String[0]);
  }

  private BEnumRange(Class frozenClass, List<BFrozenEnum> fv, List<String> ft, int[] ordinals, String[] tags)
  {
    this.frozenClass = frozenClass;
    this.frozenValues = fv == null ? new ArrayList<BFrozenEnum>() : fv;
    this.frozenTags = ft == null ? new ArrayList<String>() : ft;
    this.ordinals = ordinals;
    this.tags = tags;
  }

  public int[] getOrdinals()
  {
    int[] r = new int[frozenValues.size() + ordinals.length];
    int n = 0;
    for (BFrozenEnum e : frozenValues) r[n++] = e.getOrdinal();
    for (int o : ordinals) r[n++] = o;
    return r;
  }

  public boolean isOrdinal(int ordinal)
  {
    for (int o : getOrdinals()) if (o == ordinal) return true;
    return false;
  }

  public boolean isTag(String tag)
  {
    if (frozenTags.contains(tag)) return true;
    for (String t : tags) if (t.equals(tag)) return true;
    return false;
  }

  public String getTag(int ordinal)
  {
    for (int i = 0; i < frozenValues.size(); ++i) if (frozenValues.get(i).getOrdinal() == ordinal) return frozenTags.get(i);
    for (int i = 0; i < ordinals.length; ++i) if (ordinals[i] == ordinal) return tags[i];
    return String.valueOf(ordinal);
  }

  public String getDisplayTag(int ordinal, Context cx)
  {
    // The context argument is ignored here and the display tag is only the stored tag with
    // slot-path escapes undone, whereas the framework can look the tag up in a lexicon for the
    // context's language.
    return javax.baja.naming.SlotPath.unescape(getTag(ordinal));
  }

  public int tagToOrdinal(String tag)
  {
    for (int i = 0; i < frozenTags.size(); ++i) if (frozenTags.get(i).equals(tag)) return frozenValues.get(i).getOrdinal();
    for (int i = 0; i < tags.length; ++i) if (tags[i].equals(tag)) return ordinals[i];
    try { return Integer.parseInt(tag); } catch (NumberFormatException e) { throw new InvalidEnumException(tag); }
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  /** The enum of the ordinal: the frozen value, or (when dynamic values are allowed) a dynamic enum. */
  public BEnum get(int ordinal, boolean dynamicAllowed)
  {
    for (BFrozenEnum e : frozenValues) if (e.getOrdinal() == ordinal) return e;
    if (!dynamicAllowed && frozenClass != null) throw new InvalidEnumException(String.valueOf(ordinal));
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag)
  {
    for (int i = 0; i < frozenTags.size(); ++i) if (frozenTags.get(i).equals(tag)) return frozenValues.get(i);
    for (int i = 0; i < tags.length; ++i) if (tags[i].equals(tag)) return BDynamicEnum.make(ordinals[i], this);
    throw new InvalidEnumException(tag);
  }

  public boolean isNull() { return frozenClass == null && ordinals.length == 0; }

  ////////////////////////////////////////////////////////////////
  // Encoding: [frozenTypeSpec]{tag=ordinal,...}
  ////////////////////////////////////////////////////////////////

  public String encodeToString()
  {
    StringBuffer s = new StringBuffer();
    if (frozenClass != null) s.append(Sys.loadType(frozenClass).getTypeSpec());
    if (ordinals.length > 0)
    {
      s.append('{');
      for (int i = 0; i < ordinals.length; ++i)
      {
        if (i > 0) s.append(',');
        s.append(tags[i].replace("%", "%25").replace(",", "%2C").replace("=", "%3D").replace("}", "%7D")).append('=').append(ordinals[i]);
      }
      s.append('}');
    }
    return s.toString();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    if (s == null || s.length() == 0) return DEFAULT;
    int b = s.indexOf('{');
    String frozen = b < 0 ? s : s.substring(0, b);
    BEnumRange base = null;
    if (frozen.length() > 0)
    {
      try { base = make(Sys.getType(frozen)); } catch (RuntimeException e) { throw new java.io.IOException("bad range " + s); }
    }
    if (b < 0) return base;
    String body = s.substring(b + 1, s.lastIndexOf('}'));
    List<String> t = new ArrayList<String>();
    List<Integer> o = new ArrayList<Integer>();
    for (String part : body.split(","))
    {
      if (part.length() == 0) continue;
      int eq = part.lastIndexOf('=');
      t.add(part.substring(0, eq).replace("%7D", "}").replace("%3D", "=").replace("%2C", ",").replace("%25", "%"));
      o.add(Integer.valueOf(part.substring(eq + 1).trim()));
    }
    int[] oa = new int[o.size()];
    for (int i = 0; i < oa.length; ++i) oa[i] = o.get(i);
    return make(base, oa, t.toArray(new String[t.size()]));
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer("{");
    int[] o = getOrdinals();
    for (int i = 0; i < o.length; ++i)
    {
      if (i > 0) s.append(',');
      s.append(getTag(o[i])).append('=').append(o[i]);
    }
    return s.append('}').toString();
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof BEnumRange)) return false;
    BEnumRange r = (BEnumRange)o;
    return r.frozenClass == frozenClass && java.util.Arrays.equals(r.ordinals, ordinals) && java.util.Arrays.equals(r.tags, tags);
  }

  public int hashCode() { return java.util.Arrays.hashCode(ordinals) ^ java.util.Arrays.hashCode(tags); }

  private final Class frozenClass;
  private final List<BFrozenEnum> frozenValues;
  private final List<String> frozenTags;
  private final int[] ordinals;
  private final String[] tags;

  public static final BEnumRange DEFAULT = new BEnumRange(null, null, null, new int[0], new String[0]);
  public static final BEnumRange NULL = DEFAULT;
  public static final Type TYPE = Sys.loadType(BEnumRange.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import javax.baja.file.BFileSystem;
import javax.baja.file.FilePath;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An object name: queries "scheme:body" joined by '|'. Resolved here: local:, station:,
 * slot:/abs and slot:rel paths, h: handles, service:module:Type, module://module/path (the
 * classpath resource path) and file: paths (/abs, !baja home, ^station home, ~user home).
 */
public final class BOrd extends BSimple
{
  public static BOrd make(String s)
  {
    if (s == null) return NULL;
    s = s.trim();
    if (s.length() == 0 || s.equals("null")) return NULL;
    return new BOrd(s);
  }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return s.equals("null"); }

  ////////////////////////////////////////////////////////////////
  // Resolution
  ////////////////////////////////////////////////////////////////

  public OrdTarget resolve() { return resolve(null); }

  public OrdTarget resolve(BObject base)
  {
    if (isNull()) throw new UnresolvedException("null ord");
    BObject cur = base;
    String[] q = queries();
    for (int i = 0; i < q.length; ++i)
    {
      String query = q[i];
      int c = query.indexOf(':');
      if (c < 0) throw new SyntaxException("Invalid ord: " + s);
      String scheme = query.substring(0, c);
      String body = query.substring(c + 1);
      try
      {
        cur = resolveQuery(cur, scheme, body);
      }
      catch (UnresolvedException e) { throw e; }
      catch (SyntaxException e) { throw e; }
      catch (RuntimeException e) { throw new UnresolvedException(s, e); }
    }
    if (cur == null) throw new UnresolvedException(s);
    return new OrdTarget(this, cur);
  }

  public BObject get() { return resolve().get(); }

  public BObject get(BObject base) { return resolve(base).get(); }

  private BObject resolveQuery(BObject cur, String scheme, String body)
  {
    if (scheme.equals("local")) return BLocalHost.INSTANCE;
    // An ip:, fox: or foxs: query leaves the object as it is in this stub, so an ord can only name
    // objects in this process; in the framework these queries reach a remote host and a session
    // with its station.
    if (scheme.equals("ip") || scheme.equals("fox") || scheme.equals("foxs")) return cur;
    // a view query names the view to show the object in: the object stays the same
    if (scheme.equals("view")) return cur;
    if (scheme.equals("station"))
    {
      BComponent st = Sys.getStation();
      if (st == null) throw new UnresolvedException("no station: " + s);
      return st;
    }
    if (scheme.equals("slot")) return resolveSlot(cur, body);
    if (scheme.equals("h")) return resolveHandle(cur, body);
    if (scheme.equals("service"))
    {
      Type t = Sys.getType(body);
      try { return Sys.getService(t); }
      catch (RuntimeException e)
      {
        // Without a station holding a job service, this stub falls back to the job service's own
        // local instance; the framework's service lookup reports the missing service instead.
        if (t.is(javax.baja.job.BJobService.TYPE)) return javax.baja.job.BJobService.getService();
        throw e;
      }
    }
    if (scheme.equals("module")) return BFileSystem.INSTANCE.resolveModuleFile(body);
    if (scheme.equals("file"))
    {
      if (body.equals("/")) return BFileSystem.INSTANCE;
      FilePath p = new FilePath(body);
      if (cur instanceof javax.baja.file.BDirectory && !p.isAbsolute())
        p = ((javax.baja.file.BDirectory)cur).getFilePath().merge(p);
      javax.baja.file.BIFile f = BFileSystem.INSTANCE.findFile(p);
      if (f == null) throw new UnresolvedException("file not found: " + s);
      return (BObject)f;
    }
    throw new UnresolvedException("unknown scheme '" + scheme + "' in " + s);
  }

  private BObject resolveSlot(BObject cur, String body)
  {
    SlotPath path = new SlotPath(body);
    BObject at = cur;
    if (path.isAbsolute() || !(at instanceof BComplex)) at = root(cur);
    String[] names = path.getNames();
    for (int i = 0; i < names.length; ++i)
    {
      if (names[i].equals(".")) continue;
      if (names[i].equals(".."))
      {
        at = at instanceof BComplex ? ((BComplex)at).getParent() : null;
      }
      else
      {
        BValue v = at instanceof BComplex ? ((BComplex)at).get(names[i]) : null;
        at = v;
      }
      if (at == null) throw new UnresolvedException("slot not found: " + s);
    }
    return at;
  }

  /** The root component of the tree the object belongs to (the station's for none). */
  private BObject root(BObject cur)
  {
    if (cur instanceof com.tridium.file.types.bog.BBogFile) cur = ((com.tridium.file.types.bog.BBogFile)cur).getBogSpace();
    if (cur instanceof BComponentSpace)
    {
      BComponent r = ((BComponentSpace)cur).getRootComponent();
      if (r == null) throw new UnresolvedException("empty space: " + s);
      return r;
    }
    if (cur instanceof BComplex)
    {
      BComplex c = (BComplex)cur;
      while (c.getParent() != null) c = c.getParent();
      return c;
    }
    BComponent st = Sys.getStation();
    if (st == null) throw new UnresolvedException("no station: " + s);
    return st;
  }

  private BObject resolveHandle(BObject cur, String handle)
  {
    BObject r = root(cur);
    if (r instanceof BComponent)
    {
      BComponent found = findHandle((BComponent)r, handle);
      if (found != null) return found;
    }
    throw new UnresolvedException("handle not found: " + s);
  }

  private static BComponent findHandle(BComponent c, String handle)
  {
    if (handle.equals(String.valueOf(c.getHandle()))) return c;
    BComponent[] kids = c.getChildComponents();
    for (int i = 0; i < kids.length; ++i)
    {
      BComponent f = findHandle(kids[i], handle);
      if (f != null) return f;
    }
    return null;
  }

  ////////////////////////////////////////////////////////////////
  // Ord forms
  ////////////////////////////////////////////////////////////////

  /** The queries of the ord, in order. */
  private String[] queries()
  {
    List<String> l = new ArrayList<String>();
    String[] parts = s.split("\\|");
    for (int i = 0; i < parts.length; ++i) if (parts[i].trim().length() > 0) l.add(parts[i].trim());
    return l.toArray(new String[l.size()]);
  }

  /** The queries of the ord; SyntaxException when one has no scheme. */
  public OrdQuery[] parse()
  {
    String[] q = queries();
    OrdQuery[] r = new OrdQuery[q.length];
    for (int i = 0; i < q.length; ++i)
    {
      final int c = q[i].indexOf(':');
      if (c <= 0) throw new SyntaxException("Invalid ord: " + s);
      final String query = q[i];
      // Each query here is a bare object that only gives back its text, unlike the framework's
      // parse, which gives scheme-specific query objects such as a SlotPath for a slot: query.
      r[i] = new OrdQuery()
      {
        public String toString() { return query; }
      };
    }
    return r;
  }

  /** The ord less its host part (local:, ip:, fox:). */
  public BOrd relativizeToSession()
  {
    String[] q = queries();
    int i = 0;
    while (i < q.length && (q[i].startsWith("local:") || q[i].startsWith("ip:") || q[i].startsWith("fox:") || q[i].startsWith("foxs:"))) ++i;
    if (i == 0) return this;
    StringBuilder b = new StringBuilder();
    for (int j = i; j < q.length; ++j) { if (b.length() > 0) b.append('|'); b.append(q[j]); }
    return make(b.toString());
  }

  /**
   * The ord of the parent: the last path query less its last name (a home, "^" say, for a name right
   * under it), or the ord less its last query.
   */
  public BOrd getParent()
  {
    String[] q = queries();
    if (q.length == 0) return NULL;
    String last = q[q.length - 1];
    int c = last.indexOf(':');
    String scheme = c < 0 ? "" : last.substring(0, c);
    String body = c < 0 ? last : last.substring(c + 1);
    String prefix = s.substring(0, Math.max(0, s.lastIndexOf(last)));
    if (scheme.equals("slot") || scheme.equals("file") || scheme.equals("module"))
    {
      String b = body;
      while (b.endsWith("/") && b.length() > 1) b = b.substring(0, b.length() - 1);
      int slash = b.lastIndexOf('/');
      if (slash > 0 || (slash == 0 && b.length() > 1))
        return make(prefix + scheme + ":" + b.substring(0, slash == 0 ? 1 : slash));
      // A file right under a home ("^name", "!name", "~name"): that home.
      if (slash < 0 && b.length() > 1 && "!^~".indexOf(b.charAt(0)) >= 0) return make(prefix + scheme + ":" + b.charAt(0));
    }
    if (prefix.endsWith("|")) prefix = prefix.substring(0, prefix.length() - 1);
    return make(prefix);
  }

  ////////////////////////////////////////////////////////////////
  // Simple
  ////////////////////////////////////////////////////////////////

  public String encodeToString() { return s; }

  public BObject decodeFromString(String str) { return make(str); }

  public String toString() { return s; }

  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).s.equals(s); }

  public int hashCode() { return s.hashCode(); }

  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;

  public static final Type TYPE = Sys.loadType(BOrd.class);
  public Type getType() { return TYPE; }

  private final String s;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/** Reads the plain bog XML that BogEncoder writes back into a value tree. */
public class BogDecoder
{
  public BogDecoder(InputStream in) { this.in = in; }

  public BogDecoder(File file) throws IOException { this(new FileInputStream(file)); }

  public BogDecoder(BIFile file) throws IOException { this(file.getInputStream()); }

  public BogDecoder(BOrd fileOrd) throws IOException { this((BIFile)fileOrd.get()); }

  /** The document's XML. */
  public XElem parse() throws Exception
  {
    return XParser.make(in).parse(false);
  }

  /** The value the document holds; the input is closed when close is true. */
  public BValue decodeDocument(boolean close) throws Exception
  {
    try { return decodeDocument(); }
    finally { if (close) close(); }
  }

  /** The value the document holds. */
  public BValue decodeDocument() throws Exception
  {
    XElem root = parse();
    XElem top = root.name().equals("p") ? root : root.elem("p");
    if (top == null) throw new IOException("empty bog document");
    return decode(top);
  }

  /** The value of one p element. */
  public BValue decode(XElem e) throws IOException
  {
    Type type = Sys.getType(e.get("t"));
    String v = e.get("v", null);
    BObject proto = type.getInstance();
    if (v != null)
    {
      if (!(proto instanceof BSimple)) throw new IOException("not a simple: " + type);
      return (BValue)((BSimple)proto).decodeFromString(v);
    }
    if (proto instanceof BComplex) decodeInto((BComplex)proto, e);
    return (BValue)proto;
  }

  /** Sets (frozen) or adds (dynamic) the properties the element holds on the complex. */
  public void decodeInto(BComplex c, XElem e) throws IOException
  {
    if (c instanceof BComponent && e.get("h", null) != null) ((BComponent)c).setHandle(e.get("h"));
    XElem[] kids = e.elems("p");
    for (int i = 0; i < kids.length; ++i)
    {
      XElem k = kids[i];
      String name = k.get("n");
      String f = k.get("f", null);
      int flags = f == null ? 0 : (int)Long.parseLong(f, 16);
      Property prop = c.getProperty(name);
      BValue cur = prop == null ? null : c.get(prop);
      if (prop != null && k.get("v", null) == null && cur instanceof BComplex
          && cur.getType().getTypeSpec().equals(k.get("t")))
      {
        decodeInto((BComplex)cur, k);
      }
      else if (prop != null)
      {
        c.set(prop, decode(k), null);
      }
      else if (c instanceof BComponent)
      {
        String x = k.get("x", null);
        BFacets facets = x == null ? null : (BFacets)BFacets.NULL.decodeFromString(x);
        prop = ((BComponent)c).add(name, decode(k), flags, facets, null);
        continue;
      }
      else continue;
      if (f != null) c.setFlags(prop, flags);
    }
  }

  /** Closes the input (a failure to close is not reported: the code closes in finally blocks). */
  public void close() { try { in.close(); } catch (IOException e) {} }

  private final InputStream in;
}

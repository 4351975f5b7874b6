// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.xml.XElem;
import javax.baja.xml.XWriter;

/**
 * Writes a value tree as the stand-in's plain bog XML:
 * &lt;bajaObjectGraph version="1.0"&gt; holding one &lt;p t="module:Type"&gt; element; each
 * property is a nested &lt;p n="name" t="module:Type"&gt; with v="..." (the simple's
 * encodeToString) for simples, nested p elements for complexes, f="hex flags" where the
 * flags differ from the slot's defaults and x="facets" for dynamic slots with facets.
 * Transient properties are left out unless setEncodeTransients(true). Zipping is not done:
 * the stand-in's bog files are plain XML.
 */
public class BogEncoder
{
  public BogEncoder(OutputStream out) { this.out = out; }

  public BogEncoder(File file) throws IOException
  {
    File p = file.getAbsoluteFile().getParentFile();
    if (p != null && !p.exists()) p.mkdirs();
    this.out = new FileOutputStream(file);
  }

  public void setZipped(boolean zipped) { this.zipped = zipped; }

  public void setEncodeTransients(boolean encodeTransients) { this.encodeTransients = encodeTransients; }

  /** Writes the whole document for the value. */
  public void encodeDocument(BValue value) throws IOException
  {
    XElem root = new XElem("bajaObjectGraph");
    root.addAttr("version", "1.0");
    String name = value instanceof BComplex ? ((BComplex)value).getName() : null;
    root.addContent(encode(name, value, null, null));
    XWriter w = new XWriter(out);
    root.write(w);
    w.flush();
  }

  /** The element for one value (the owner and its property are null for the document's value). */
  public XElem encode(String name, BValue value, BComplex owner, Property prop) throws IOException
  {
    XElem e = new XElem("p");
    if (name != null) e.addAttr("n", name);
    e.addAttr("t", value.getType().getTypeSpec());
    if (value instanceof BComponent) e.addAttr("h", String.valueOf(((BComponent)value).getHandle()));
    if (owner != null && prop != null)
    {
      int flags = owner.getFlags(prop);
      if (prop.isDynamic() ? flags != 0 : flags != prop.getDefaultFlags()) e.addAttr("f", Integer.toHexString(flags));
      if (prop.isDynamic())
      {
        BFacets facets = owner.getSlotFacets(prop);
        if (facets != null && !facets.isNull()) e.addAttr("x", facets.encodeToString());
      }
    }
    if (value instanceof BSimple)
    {
      e.addAttr("v", ((BSimple)value).encodeToString());
    }
    else if (value instanceof BComplex)
    {
      BComplex c = (BComplex)value;
      Property[] props = c.getPropertiesArray();
      for (int i = 0; i < props.length; ++i)
      {
        if (!encodeTransients && (c.getFlags(props[i]) & Flags.TRANSIENT) != 0) continue;
        BValue v = c.get(props[i]);
        if (v == null) continue;
        e.addContent(encode(props[i].getName(), v, c, props[i]));
      }
    }
    return e;
  }

  public void close() throws IOException { out.close(); }

  private final OutputStream out;
  private boolean zipped;
  private boolean encodeTransients;
}

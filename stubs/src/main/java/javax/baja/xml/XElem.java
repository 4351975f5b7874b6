// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;

/** An XML element: a name, attributes in order, and content (child elements and text). */
public class XElem extends XContent
{
  public XElem() { this(""); }

  public XElem(String name) { this.name = name; }

  public String name() { return name; }

  public void setName(String name) { this.name = name; }

  public XElem setAttr(String name, String value)
  {
    int i = attrIndex(name);
    if (i < 0) return addAttr(name, value);
    attrValues.set(i, value);
    return this;
  }

  public XElem addAttr(String name, String value)
  {
    attrNames.add(name);
    attrValues.add(value);
    return this;
  }

  public String attrValue(int index) { return attrValues.get(index); }

  public int attrIndex(String name) { return attrNames.indexOf(name); }

  /** The attribute's value; XException when it is missing (the code catches that to tell a missing attribute). */
  public String get(String name) { return required(name); }

  /** The attribute's value; XException when it is missing. */
  private String required(String name)
  {
    int i = attrIndex(name);
    if (i < 0) throw new XException("Missing attribute '" + name + "' on <" + this.name + ">");
    return attrValues.get(i);
  }

  public String get(String name, String def)
  {
    int i = attrIndex(name);
    return i < 0 ? def : attrValues.get(i);
  }

  public int geti(String name) { return parseInt(name, required(name)); }

  public int geti(String name, int def)
  {
    String s = get(name, null);
    return s == null ? def : parseInt(name, s);
  }

  public float getf(String name) { return parseFloat(name, required(name)); }

  public float getf(String name, float def)
  {
    String s = get(name, null);
    return s == null ? def : parseFloat(name, s);
  }

  public double getd(String name) { return parseDouble(name, required(name)); }

  public boolean getb(String name) { return parseBool(name, required(name)); }

  public boolean getb(String name, boolean def)
  {
    String s = get(name, null);
    return s == null ? def : parseBool(name, s);
  }

  public int contentSize() { return content.size(); }

  public XElem addContent(XContent c)
  {
    if (c.parent != null) c.parent.removeContent(c);
    c.parent = this;
    content.add(c);
    return this;
  }

  public void clearContent()
  {
    for (XContent c : content) c.parent = null;
    content.clear();
  }

  public XElem addText(String text) { return addContent(new XText(text)); }

  public void removeContent(XContent c)
  {
    for (int i = 0; i < content.size(); ++i)
      if (content.get(i) == c) { content.remove(i); c.parent = null; return; }
  }

  /** The child elements. */
  public XElem[] elems()
  {
    List<XElem> r = new ArrayList<XElem>();
    for (XContent c : content) if (c instanceof XElem) r.add((XElem) c);
    return r.toArray(new XElem[r.size()]);
  }

  /** The child elements with this name. */
  public XElem[] elems(String name)
  {
    List<XElem> r = new ArrayList<XElem>();
    for (XContent c : content) if (c instanceof XElem && ((XElem) c).name.equals(name)) r.add((XElem) c);
    return r.toArray(new XElem[r.size()]);
  }

  /** The index-th child element. */
  public XElem elem(int index)
  {
    int n = 0;
    for (XContent c : content)
      if (c instanceof XElem && n++ == index) return (XElem) c;
    throw new ArrayIndexOutOfBoundsException(index);
  }

  /** The first child element with this name, or null. */
  public XElem elem(String name)
  {
    for (XContent c : content) if (c instanceof XElem && ((XElem) c).name.equals(name)) return (XElem) c;
    return null;
  }

  /** The element's text: its text content joined. */
  public String string()
  {
    StringBuilder b = new StringBuilder();
    for (XContent c : content) if (c instanceof XText) b.append(((XText)c).string());
    return b.toString();
  }

  /** The first text content, or null. */
  public XText text()
  {
    for (XContent c : content) if (c instanceof XText) return (XText) c;
    return null;
  }

  public XElem copy()
  {
    XElem e = new XElem(name);
    e.attrNames.addAll(attrNames);
    e.attrValues.addAll(attrValues);
    for (XContent c : content) e.addContent(c.copy());
    return e;
  }

  /** Writes this element (and its content) to the writer. */
  public void write(XWriter out) { write(out, 0); out.flush(); }

  void write(XWriter out, int indent)
  {
    out.indent(indent).w('<').w(name);
    for (int i = 0; i < attrNames.size(); ++i)
      out.w(' ').w(attrNames.get(i)).w("=\"").w(XWriter.escape(attrValues.get(i))).w('"');
    if (content.isEmpty()) { out.w("/>").nl(); return; }
    boolean textOnly = true;
    for (XContent c : content) if (c instanceof XElem) textOnly = false;
    out.w('>');
    if (textOnly)
    {
      for (XContent c : content) c.write(out, 0);
    }
    else
    {
      out.nl();
      for (XContent c : content)
      {
        if (c instanceof XText) { out.indent(indent + 1); c.write(out, 0); out.nl(); }
        else c.write(out, indent + 1);
      }
      out.indent(indent);
    }
    out.w("</").w(name).w('>').nl();
  }

  /** The element's start tag with its attributes (the code closes the element itself). */
  public String toString()
  {
    java.io.StringWriter sw = new java.io.StringWriter();
    XWriter w = new XWriter(sw);
    w.w('<').w(name);
    for (int i = 0; i < attrNames.size(); ++i)
      w.w(' ').w(attrNames.get(i)).w("=\"").w(XWriter.escape(attrValues.get(i))).w('"');
    w.w('>').flush();
    return sw.toString();
  }

  private int parseInt(String n, String s)
  {
    try { return Integer.parseInt(s.trim()); }
    catch (NumberFormatException e) { throw new XException("Invalid int attribute " + n + "='" + s + "'"); }
  }

  private float parseFloat(String n, String s)
  {
    try { return Float.parseFloat(s.trim()); }
    catch (NumberFormatException e) { throw new XException("Invalid float attribute " + n + "='" + s + "'"); }
  }

  private double parseDouble(String n, String s)
  {
    try { return Double.parseDouble(s.trim()); }
    catch (NumberFormatException e) { throw new XException("Invalid double attribute " + n + "='" + s + "'"); }
  }

  private boolean parseBool(String n, String s)
  {
    if (s.trim().equalsIgnoreCase("true")) return true;
    if (s.trim().equalsIgnoreCase("false")) return false;
    throw new XException("Invalid boolean attribute " + n + "='" + s + "'");
  }

  String name;
  final List<String> attrNames = new ArrayList<String>();
  final List<String> attrValues = new ArrayList<String>();
  final List<XContent> content = new ArrayList<XContent>();
}

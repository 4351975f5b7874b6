// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

/** Text content of an element. */
public class XText extends XContent
{
  public XText(String text) { this.text = text == null ? "" : text; }

  public String string() { return text; }

  public XContent copy() { return new XText(text); }

  void write(XWriter out, int indent) { out.w(XWriter.escape(text)); }

  public String toString() { return text; }

  String text;
}

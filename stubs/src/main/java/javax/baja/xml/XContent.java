// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

/** A piece of an element's content: a child element or text. */
public abstract class XContent
{
  XElem parent;

  public abstract XContent copy();

  abstract void write(XWriter out, int indent);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

/** Writes diagnostic pages: tables of named properties. */
public class SpyWriter extends PrintWriter
{
  public SpyWriter(Writer out) { super(out); }

  public void startProps() { println("<table>"); }

  public void startProps(String title) { println("<h3>" + title + "</h3>"); startProps(); }

  public void prop(Object name, Object value) { println("<tr><td>" + name + "</td><td>" + value + "</td></tr>"); }

  public void endProps() { println("</table>"); }
}

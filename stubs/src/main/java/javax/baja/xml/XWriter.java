// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

/** Writes XML text (UTF-8) to a file, stream or writer. */
public class XWriter
{
  public XWriter(File file) throws IOException { this(new FileOutputStream(file)); }

  public XWriter(OutputStream out) throws IOException
  {
    this.out = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
    this.out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
  }

  public XWriter(Writer out) { this.out = new PrintWriter(out); }

  public XWriter w(String s) { out.write(s); return this; }

  public XWriter w(char c) { out.write(c); return this; }

  public XWriter nl() { out.write('\n'); return this; }

  public XWriter indent(int n) { for (int i = 0; i < n; ++i) out.write("  "); return this; }

  public void flush() { out.flush(); }

  public void close() { out.close(); }

  static String escape(String s)
  {
    if (s == null) return "";
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ++i)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '&': b.append("&amp;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&apos;"); break;
        case '\n': b.append("&#x0a;"); break;
        case '\r': b.append("&#x0d;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  private final PrintWriter out;
}

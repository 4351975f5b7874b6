// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

/**
 * A file path: "/abs/path" (absolute), "!path" (under the framework home), "^path" (under the
 * station home), "~path" (under the user home), or a path relative to a directory.
 */
public class FilePath
{
  public FilePath(String body)
  {
    if (body.startsWith("file:")) body = body.substring(5);
    body = body.replace('\\', '/');
    // "file:/" + an absolute path (as the code joins them) names that path.
    while (body.startsWith("//")) body = body.substring(1);
    this.body = body;
  }

  public String getBody() { return body; }

  public boolean isAbsolute()
  {
    return body.startsWith("/") || body.startsWith("!") || body.startsWith("^") || body.startsWith("~");
  }

  /** The last name of the path. */
  public String getName()
  {
    String b = trimmed();
    int i = Math.max(b.lastIndexOf('/'), 0);
    if (i == 0 && b.length() > 0 && "/!^~".indexOf(b.charAt(0)) >= 0) return b.substring(1);
    return b.substring(b.lastIndexOf('/') + 1);
  }

  /** The path less its last name (null for a root). */
  public FilePath getParent()
  {
    String b = trimmed();
    int i = b.lastIndexOf('/');
    if (i > 0) return new FilePath(b.substring(0, i));
    if (b.length() > 1 && "/!^~".indexOf(b.charAt(0)) >= 0) return new FilePath(b.substring(0, 1));
    return null;
  }

  /** This directory path joined with a relative path. */
  public FilePath merge(FilePath child)
  {
    if (child.isAbsolute()) return child;
    String b = trimmed();
    String sep = b.endsWith("/") || b.endsWith("!") || b.endsWith("^") || b.endsWith("~") ? "" : "/";
    return new FilePath(b + sep + child.body);
  }

  private String trimmed()
  {
    String b = body;
    while (b.length() > 1 && b.endsWith("/")) b = b.substring(0, b.length() - 1);
    return b;
  }

  /** The path's ord query form, "file:" + body. */
  public String toString() { return "file:" + body; }

  public boolean equals(Object o) { return o instanceof FilePath && ((FilePath)o).body.equals(body); }

  public int hashCode() { return body.hashCode(); }

  private final String body;
}

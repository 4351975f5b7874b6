// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

/** A mouse pointer shape. */
public final class MouseCursor
{
  public static final MouseCursor wait = new MouseCursor("wait");

  private MouseCursor(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}

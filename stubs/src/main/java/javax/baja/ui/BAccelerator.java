// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

/** A keyboard shortcut, as text (e.g. "Ctrl+S"). */
public final class BAccelerator
{
  public static final BAccelerator NULL = new BAccelerator(null);

  public static BAccelerator make(String s) { return s == null ? NULL : new BAccelerator(s); }

  private BAccelerator(String s) { this.s = s; }

  public String toString() { return s == null ? "" : s; }

  private final String s;
}

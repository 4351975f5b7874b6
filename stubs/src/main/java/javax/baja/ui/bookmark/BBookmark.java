// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.bookmark;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A named link to an ord, kept in a component tree. */
public class BBookmark extends BComponent
{
  public static final Property displayName = newProperty(0, "", null);
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BBookmark() {}

  public BBookmark(String displayName, BOrd ord)
  {
    setString(BBookmark.displayName, displayName);
    set(BBookmark.ord, ord);
  }

  public BOrd getBookmarkOrd() { return (BOrd)get(ord); }
  public void setBookmarkOrd(BOrd v) { set(ord, v); }

  public String getNavDisplayName(Context cx)
  {
    String s = getString(displayName);
    return s == null || s.length() == 0 ? super.getNavDisplayName(cx) : s;
  }

  public static final Type TYPE = Sys.loadType(BBookmark.class);
}

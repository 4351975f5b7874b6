// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry that opens a sub menu (its child "menu"). */
public class BSubMenuItem extends BMenuItem
{
  public BSubMenuItem() {}
  public BSubMenuItem(String text, BMenu menu) { super(text); if (menu != null) add("menu", menu); }

  public BMenu getMenu() { Object m = get("menu"); return m instanceof BMenu ? (BMenu)m : null; }

  public static final Type TYPE = Sys.loadType(BSubMenuItem.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;

/** A menu: its items (and separators) are its children, in order. */
public class BMenu extends BWidget
{
  public BMenu() {}
  public BMenu(String text) { this.text = text; }

  public void setText(String text) { this.text = text; }

  /** The items, without separators. */
  public BMenuItem[] getMenuItems()
  {
    List<BMenuItem> l = new ArrayList<BMenuItem>();
    BWidget[] kids = getChildWidgets();
    for (int i = 0; i < kids.length; i++) if (kids[i] instanceof BMenuItem) l.add((BMenuItem)kids[i]);
    return l.toArray(new BMenuItem[l.size()]);
  }

  /** The menu of the named sub menu item, or null. */
  public BMenu getSubMenu(String name)
  {
    Object w = get(name);
    return w instanceof BSubMenuItem ? ((BSubMenuItem)w).getMenu() : null;
  }

  /** Adds an item for the command. */
  public BMenuItem add(String name, Command command)
  {
    BMenuItem item = new BMenuItem(command);
    add(name, item);
    return item;
  }

  /** Removes the named item, if there. */
  public void removeMenuItem(String name) { if (getProperty(name) != null) remove(name); }

  /** Removes the named sub menu item, if there. */
  public void removeSubMenu(String name) { if (getProperty(name) != null) remove(name); }

  /** Pops the menu up: nothing is drawn; it is the menu open on the screen (getOpen) until another opens. */
  public void open(BMouseEvent event) { open = this; }

  /** The popup menu open on the screen, or null. */
  public static BMenu getOpen() { return open; }

  protected String getDumpText() { return text; }

  private String text;
  private static volatile BMenu open;

  public static final Type TYPE = Sys.loadType(BMenu.class);
}

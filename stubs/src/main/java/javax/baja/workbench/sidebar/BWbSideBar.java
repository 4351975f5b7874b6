// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.sidebar;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbShell;

/** A side bar of a workbench shell: a widget holding one content widget. */
public class BWbSideBar extends BWidget
{
  public BWbSideBar() {}

  public BWidget getContent()
  {
    Object c = get("content");
    return c instanceof BWidget ? (BWidget)c : null;
  }

  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    if (content != null) add("content", content);
  }

  public BWbShell getWbShell() { return BWbShell.getWbShell(this); }

  public static final Type TYPE = Sys.loadType(BWbSideBar.class);
  public Type getType() { return TYPE; }
}

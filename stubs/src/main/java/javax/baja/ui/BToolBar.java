// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A row of buttons: its children. */
public class BToolBar extends BWidget
{
  public BToolBar() {}

  /** Adds a button for the command. */
  public BButton add(String name, Command command)
  {
    BButton button = new BButton(command);
    add(name, button);
    return button;
  }

  public static final Type TYPE = Sys.loadType(BToolBar.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry: a button in a menu. */
public class BMenuItem extends BAbstractButton
{
  public BMenuItem() {}
  public BMenuItem(String text) { super(text); }
  public BMenuItem(Command command) { setCommand(command); }

  public static final Type TYPE = Sys.loadType(BMenuItem.class);
}

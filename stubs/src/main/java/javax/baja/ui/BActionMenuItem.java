// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry that invokes a component action. */
public class BActionMenuItem extends BMenuItem
{
  public BActionMenuItem() {}

  public static final Type TYPE = Sys.loadType(BActionMenuItem.class);
}

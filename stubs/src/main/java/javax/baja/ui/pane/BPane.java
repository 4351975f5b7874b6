// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A widget that lays out child widgets. */
public class BPane extends BWidget
{
  public BPane() {}

  public static final Type TYPE = Sys.loadType(BPane.class);
}

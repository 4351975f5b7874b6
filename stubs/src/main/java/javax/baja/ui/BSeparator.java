// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BOrientation;

/** A separator line. */
public class BSeparator extends BWidget
{
  public BSeparator() {}
  public BSeparator(BOrientation orientation) { this.orientation = orientation; }

  private BOrientation orientation = BOrientation.horizontal;

  public static final Type TYPE = Sys.loadType(BSeparator.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BOrientation;

/** A scroll bar. */
public class BScrollBar extends BWidget
{
  public BScrollBar() {}
  public BScrollBar(BOrientation orientation) { this.orientation = orientation; }

  public void setPosition(int position) { this.position = position; }

  public void setSnapToUnitIncrement(boolean snap) { this.snap = snap; }

  private int position;
  private boolean snap;
  private BOrientation orientation = BOrientation.vertical;

  public static final Type TYPE = Sys.loadType(BScrollBar.class);
}

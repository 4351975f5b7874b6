// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A mouse wheel turn. */
public class BMouseWheelEvent extends BMouseEvent
{
  public BMouseWheelEvent() {}
  public BMouseWheelEvent(BWidget widget, int modifiers, double x, double y, int wheelRotation)
  {
    super(MOUSE_WHEEL, widget, modifiers, x, y, 0, false);
    this.wheelRotation = wheelRotation;
  }

  private int wheelRotation;

  public static final Type TYPE = Sys.loadType(BMouseWheelEvent.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A focus change; ids as java.awt.event.FocusEvent's. */
public class BFocusEvent extends BWidgetEvent
{
  public static final int FOCUS_GAINED = 1004;
  public static final int FOCUS_LOST = 1005;

  public BFocusEvent() {}
  public BFocusEvent(int id, BWidget widget, boolean temporary) { super(id, widget); this.temporary = temporary; }

  private boolean temporary;

  public static final Type TYPE = Sys.loadType(BFocusEvent.class);
}

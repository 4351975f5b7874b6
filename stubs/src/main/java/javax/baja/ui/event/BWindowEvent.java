// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A window event; ids as java.awt.event.WindowEvent's. */
public class BWindowEvent extends BWidgetEvent
{
  public static final int WINDOW_OPENED = 200;
  public static final int WINDOW_CLOSING = 201;
  public static final int WINDOW_CLOSED = 202;

  public BWindowEvent() {}
  public BWindowEvent(int id, BWidget widget) { super(id, widget); }

  public static final Type TYPE = Sys.loadType(BWindowEvent.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** An event of a widget: its id and the widget it happened to. */
public class BWidgetEvent extends BValue
{
  public BWidgetEvent() {}
  public BWidgetEvent(int id, BWidget widget) { this.id = id; this.widget = widget; }

  public int getId() { return id; }
  public BWidget getWidget() { return widget; }

  public void consume() { consumed = true; }

  /** Events are passed on as they are. */
  public BValue newCopy(boolean exact) { return this; }

  public String toString() { return getClass().getSimpleName() + "[" + id + "]"; }

  private int id;
  private BWidget widget;
  private boolean consumed;

  public static final Type TYPE = Sys.loadType(BWidgetEvent.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A scroll bar moved. */
public class BScrollEvent extends BWidgetEvent
{
  public BScrollEvent() {}
  public BScrollEvent(int id, BWidget widget) { super(id, widget); }

  public static final Type TYPE = Sys.loadType(BScrollEvent.class);
}

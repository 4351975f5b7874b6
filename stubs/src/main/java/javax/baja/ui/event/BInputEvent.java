// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A mouse or key event: adds the modifier keys held (java.awt.event.InputEvent's masks). */
public class BInputEvent extends BWidgetEvent
{
  public static final int SHIFT_MASK = 1;
  public static final int CTRL_MASK = 2;
  public static final int BUTTON3_MASK = 4;
  public static final int ALT_MASK = 8;
  public static final int ALT_GRAPH_MASK = 32;

  public BInputEvent() {}
  public BInputEvent(int id, BWidget widget, int modifiers) { super(id, widget); this.modifiers = modifiers; }

  public int getModifiers() { return modifiers; }
  public boolean isControlDown() { return (modifiers & CTRL_MASK) != 0; }
  public boolean isAltDown() { return (modifiers & ALT_MASK) != 0; }
  public boolean isButton3Down() { return (modifiers & BUTTON3_MASK) != 0; }
  public boolean isAltGraphDown() { return (modifiers & ALT_GRAPH_MASK) != 0; }

  private int modifiers;

  public static final Type TYPE = Sys.loadType(BInputEvent.class);
}

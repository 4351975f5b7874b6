// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A key event; ids as java.awt.event.KeyEvent's. */
public class BKeyEvent extends BInputEvent
{
  public static final int KEY_TYPED = 400;
  public static final int KEY_PRESSED = 401;
  public static final int KEY_RELEASED = 402;

  public BKeyEvent() {}
  public BKeyEvent(int id, BWidget widget, int modifiers, int keyCode, char keyChar)
  {
    super(id, widget, modifiers);
    this.keyCode = keyCode;
    this.keyChar = keyChar;
  }

  public int getKeyCode() { return keyCode; }
  public char getKeyChar() { return keyChar; }

  private int keyCode;
  private char keyChar;

  public static final Type TYPE = Sys.loadType(BKeyEvent.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWindowEvent;

/** A top-level window. Opening it shows nothing; it only marks it open. */
public class BFrame extends BWidgetShell
{
  public BFrame() {}
  public BFrame(String title) { setTitle(title); }

  public void open()
  {
    if (isOpen) return;
    isOpen = true;
    fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_OPENED, this));
  }

  public void close()
  {
    if (!isOpen) return;
    isOpen = false;
    fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_CLOSED, this));
  }

  public boolean isOpen() { return isOpen; }

  /** The close box: closes unless the handler decides otherwise. */
  public void windowClosing(BWindowEvent event) { close(); }

  private boolean isOpen;

  public static final Type TYPE = Sys.loadType(BFrame.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWindowEvent;

/** A top-level widget (dialog, frame, workbench) holding one content widget. */
public class BWidgetShell extends BWidget
{
  public static final Topic windowEvent = newTopic(0, null);

  public BWidgetShell() {}

  public BWidget getContent() { return getChildWidget("content"); }

  public void setContent(BWidget content) { putChildWidget("content", content); }

  /** Sizing only: there is no screen. */
  public void setScreenSizeToPreferredSize() {}

  public void setScreenBounds(double x, double y, double width, double height) { setBounds(x, y, width, height); }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }

  /** Passes a window event to this shell's handler of its id, then to subscribers. */
  public void fireWindowEvent(BWindowEvent event)
  {
    switch (event.getId())
    {
      case BWindowEvent.WINDOW_OPENED: windowOpened(event); break;
      case BWindowEvent.WINDOW_CLOSING: windowClosing(event); break;
      case BWindowEvent.WINDOW_CLOSED: windowClosed(event); break;
      default: break;
    }
    fire(windowEvent, event);
  }

  public void windowOpened(BWindowEvent event) {}
  public void windowClosing(BWindowEvent event) {}
  public void windowClosed(BWindowEvent event) {}

  protected String getDumpText() { return title; }

  private String title;

  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.event;

import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/**
 * Subscribes to widgets and passes each widget event they fire to the handler method of its kind
 * (the fired topic's name for actionPerformed and modified, the event's id for the others).
 */
public class WidgetSubscriber extends Subscriber
{
  public WidgetSubscriber() {}

  public void event(BComponentEvent event)
  {
    if (event.getId() != BComponentEvent.TOPIC_FIRED || !(event.getValue() instanceof BWidgetEvent)) return;
    dispatch(event.getSlotName(), (BWidgetEvent)event.getValue());
  }

  private void dispatch(String topic, BWidgetEvent e)
  {
    if ("actionPerformed".equals(topic)) { actionPerformed(e); return; }
    if ("modified".equals(topic)) { modified(e); return; }
    int id = e.getId();
    if (e instanceof BMouseEvent)
    {
      if (id == BMouseEvent.MOUSE_PRESSED) mousePressed((BMouseEvent)e);
      else if (id == BMouseEvent.MOUSE_RELEASED) mouseReleased((BMouseEvent)e);
    }
    else if (e instanceof BKeyEvent)
    {
      if (id == BKeyEvent.KEY_TYPED) keyTyped((BKeyEvent)e);
      else if (id == BKeyEvent.KEY_PRESSED) keyPressed((BKeyEvent)e);
      else if (id == BKeyEvent.KEY_RELEASED) keyReleased((BKeyEvent)e);
    }
    else if (e instanceof BFocusEvent)
    {
      if (id == BFocusEvent.FOCUS_GAINED) focusGained((BFocusEvent)e);
      else if (id == BFocusEvent.FOCUS_LOST) focusLost((BFocusEvent)e);
    }
    else if (e instanceof BWindowEvent)
    {
      if (id == BWindowEvent.WINDOW_CLOSING) windowClosing((BWindowEvent)e);
    }
  }

  public void actionPerformed(BWidgetEvent event) {}
  public void modified(BWidgetEvent event) {}
  public void mousePressed(BMouseEvent event) {}
  public void mouseReleased(BMouseEvent event) {}
  public void keyTyped(BKeyEvent event) {}
  public void keyPressed(BKeyEvent event) {}
  public void keyReleased(BKeyEvent event) {}
  public void focusGained(BFocusEvent event) {}
  public void focusLost(BFocusEvent event) {}
  public void windowClosing(BWindowEvent event) {}
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.view;

import java.util.ArrayList;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbView;

/**
 * A view on a component: from loading until deactivated (and again once activated), the events
 * of the loaded component (unless autoRegisterForComponentEvents is turned off) and of the
 * components registered for reach handleComponentEvent.
 */
public class BWbComponentView extends BWbView
{
  public BWbComponentView() {}

  /** Subscribes to a loaded component, then loads it as any view does. */
  public void loadValue(BObject value, Context cx)
  {
    subscriber.unsubscribeAll();
    if (autoRegisterForComponentEvents && value instanceof BComponent) subscriber.subscribe((BComponent)value);
    super.loadValue(value, cx);
  }

  /** The view hears of its component again. */
  public void activated()
  {
    if (autoRegisterForComponentEvents && getCurrentValue() instanceof BComponent && !subscriber.isSubscribed((BComponent)getCurrentValue()))
      subscriber.subscribe((BComponent)getCurrentValue());
  }

  /** The view hears of the events of a component (and of its descendants to the given depth). */
  public void registerForComponentEvents(BComponent c, int depth) { subscriber.subscribe(c, depth); }

  public void registerForComponentEvents(BComponent c) { registerForComponentEvents(c, 0); }

  public void unregisterForComponentEvents(BComponent c) { subscriber.unsubscribe(c); }

  /** Ties a widget to the view's life (kept; nothing more is done with it here). */
  public void attach(BWidget widget) { attached.add(widget); }

  /** The view stops hearing of its component. */
  public void deactivated()
  {
    subscriber.unsubscribeAll();
  }

  /** An event of the loaded component. */
  public void handleComponentEvent(BComponentEvent event) {}

  /** Whether the loaded component is registered for component events (true by default). */
  protected boolean autoRegisterForComponentEvents = true;

  private final ArrayList attached = new ArrayList();
  private final Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent event) { handleComponentEvent(event); }
  };

  public static final Type TYPE = Sys.loadType(BWbComponentView.class);
  public Type getType() { return TYPE; }
}

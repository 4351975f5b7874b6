// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/** Receives the events of the components it subscribes to. */
public class Subscriber
{
  public Subscriber() {}

  /** Called for each event of a subscribed component. */
  public void event(BComponentEvent event) {}

  public void subscribe(BComponent c) { subscribe(c, 0, null); }
  public void subscribe(BComponent c, int depth) { subscribe(c, depth, null); }

  public synchronized void subscribe(BComponent c, int depth, Context cx)
  {
    if (c == null) return;
    if (!list.contains(c)) list.add(c);
    c.addSubscriber(this);
    if (depth > 0) for (BComponent k : c.getChildComponents()) subscribe(k, depth - 1, cx);
  }

  public void subscribe(BComponent[] cs, int depth, Context cx)
  {
    for (int i = 0; cs != null && i < cs.length; ++i) subscribe(cs[i], depth, cx);
  }

  public synchronized void unsubscribe(BComponent c)
  {
    if (c == null) return;
    list.remove(c);
    c.removeSubscriber(this);
  }

  public synchronized void unsubscribeAll()
  {
    for (BComponent c : new ArrayList<BComponent>(list)) unsubscribe(c);
  }

  public synchronized boolean isSubscribed(BComponent c) { return list.contains(c); }

  private final List<BComponent> list = new ArrayList<BComponent>();
}

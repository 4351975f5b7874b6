// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nav;

import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The root of the navigation tree: its listeners hear every nav event. */
public class BNavRoot extends BObject implements BINavNode
{
  public static final BNavRoot INSTANCE = new BNavRoot();

  private BNavRoot() {}

  public void addNavListener(NavListener l) { listeners.add(l); }
  public void removeNavListener(NavListener l) { listeners.remove(l); }
  public NavListener[] getNavListeners() { return listeners.toArray(new NavListener[0]); }

  public void fireNavEvent(NavEvent event)
  {
    for (NavListener l : listeners)
    {
      try { l.navEvent(event); } catch (RuntimeException e) { e.printStackTrace(); }
    }
  }

  public String getNavName() { return "root"; }
  public String getNavDisplayName(Context cx) { return "root"; }
  public BINavNode getNavChild(String name) { return name.equals("local") ? BLocalHost.INSTANCE : null; }
  public BINavNode[] getNavChildren() { return new BINavNode[] { BLocalHost.INSTANCE }; }
  public BOrd getNavOrd() { return BOrd.make("root:"); }

  public static final Type TYPE = Sys.loadType(BNavRoot.class);
  public Type getType() { return TYPE; }

  private final CopyOnWriteArrayList<NavListener> listeners = new CopyOnWriteArrayList<NavListener>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The local host: the nav parent of the spaces mounted on this machine. */
public class BLocalHost extends BObject implements BINavNode
{
  public static final BLocalHost INSTANCE = new BLocalHost();

  private BLocalHost() {}

  public synchronized void addNavChild(BINavNode child) { if (!children.contains(child)) children.add(child); }

  public synchronized void removeNavChild(BINavNode child) { children.remove(child); }

  public String getNavName() { return "local"; }
  public String getNavDisplayName(Context cx) { return "local"; }

  public synchronized BINavNode getNavChild(String name)
  {
    for (BINavNode n : children) if (name.equals(n.getNavName())) return n;
    return null;
  }

  public synchronized BINavNode[] getNavChildren() { return children.toArray(new BINavNode[children.size()]); }
  public BOrd getNavOrd() { return BOrd.make("local:"); }

  public static final Type TYPE = Sys.loadType(BLocalHost.class);
  public Type getType() { return TYPE; }

  private final List<BINavNode> children = new ArrayList<BINavNode>();
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.space;

import javax.baja.nav.BINavNode;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A space of objects mounted on a host under an ord. */
public abstract class BSpace extends BObject implements BINavNode
{
  protected BSpace(String name, Object displayName, BOrd ordInHost)
  {
    this.name = name;
    this.ordInHost = ordInHost;
  }

  public String getNavName() { return name; }
  public String getNavDisplayName(Context cx) { return name; }
  public BINavNode getNavChild(String n)
  {
    BINavNode[] kids = getNavChildren();
    for (int i = 0; i < kids.length; ++i) if (n.equals(kids[i].getNavName())) return kids[i];
    return null;
  }
  public abstract BINavNode[] getNavChildren();
  public BOrd getNavOrd() { return ordInHost; }

  /** The space's name. */
  public String toString() { return name; }

  public static final Type TYPE = Sys.loadType(BSpace.class);

  private final String name;
  private final BOrd ordInHost;
}

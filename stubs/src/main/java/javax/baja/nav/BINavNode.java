// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;

/** A node of the navigation tree. */
public interface BINavNode extends javax.baja.sys.BInterface
{
  String getNavName();
  String getNavDisplayName(Context cx);
  BINavNode getNavChild(String name);
  BINavNode[] getNavChildren();
  BOrd getNavOrd();
}

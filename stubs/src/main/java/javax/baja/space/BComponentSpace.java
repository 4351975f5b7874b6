// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.space;

import javax.baja.nav.BINavNode;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A space holding a tree of components under its root component. */
public class BComponentSpace extends BSpace
{
  public BComponentSpace(String name, Object displayName, BOrd ordInHost)
  {
    super(name, displayName, ordInHost);
  }

  public BComponent getRootComponent() { return root; }

  public void setRootComponent(BComponent root)
  {
    if (this.root != null) this.root.mountAsRoot(null);
    this.root = root;
    if (root != null) root.mountAsRoot(this);
  }

  public boolean isProxyComponentSpace() { return false; }

  /** A local space is always in step with its components: nothing to do. */
  public void sync() {}

  /** A context grouping changes (applied as they are made). */
  public javax.baja.sync.Transaction newTransaction() { return new javax.baja.sync.Transaction(); }

  public boolean isModified() { return modified; }

  public void setModified(boolean modified) { this.modified = modified; }

  /** The components under the root. */
  public BINavNode[] getNavChildren()
  {
    return root == null ? new BINavNode[0] : root.getNavChildren();
  }

  public static final Type TYPE = Sys.loadType(BComponentSpace.class);
  public Type getType() { return TYPE; }

  private BComponent root;
  private boolean modified;
}

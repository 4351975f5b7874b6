// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nav;

import javax.baja.sys.Context;

/** A change of the navigation tree: a child added or removed, or children reordered. */
public class NavEvent
{
  public static final int ADDED = 1;
  public static final int REMOVED = 2;
  public static final int REORDERED = 4;

  /**
   * The framework's event keeps childName; this stub drops it.
   */
  public static NavEvent makeAdded(BINavNode parent, String childName, Context cx) { return new NavEvent(ADDED, parent); }
  public static NavEvent makeRemoved(BINavNode parent, String childName, Context cx) { return new NavEvent(REMOVED, parent); }

  /** Children of the node at the ord were reordered. */
  public static NavEvent makeReordered(javax.baja.naming.BOrd parentOrd, String[] oldOrder, Context cx)
  {
    return new NavEvent(REORDERED, null);
  }

  private NavEvent(int id, BINavNode parent)
  {
    this.id = id;
    this.parent = parent;
  }

  public int getId() { return id; }
  public BINavNode getParent() { return parent; }

  private final int id;
  private final BINavNode parent;
}

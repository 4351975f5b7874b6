// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nav;

import javax.baja.sys.Context;

/** A change of the navigation tree: a child added, removed, renamed or reordered. */
public class NavEvent
{
  public static final int ADDED = 1;
  public static final int REMOVED = 2;
  public static final int RENAMED = 3;
  public static final int REORDERED = 4;

  public static NavEvent makeAdded(BINavNode parent, String childName, Context cx) { return new NavEvent(ADDED, parent, childName, null); }
  public static NavEvent makeRemoved(BINavNode parent, String childName, Context cx) { return new NavEvent(REMOVED, parent, childName, null); }
  public static NavEvent makeRenamed(BINavNode parent, String newName, String oldName, Context cx) { return new NavEvent(RENAMED, parent, newName, oldName); }
  public static NavEvent makeReordered(BINavNode parent, Context cx) { return new NavEvent(REORDERED, parent, null, null); }

  /** Children of the node at the ord were reordered (the names are the old order). */
  public static NavEvent makeReordered(javax.baja.naming.BOrd parentOrd, String[] oldOrder, Context cx)
  {
    NavEvent e = new NavEvent(REORDERED, null, null, null);
    e.parentOrd = parentOrd;
    e.oldOrder = oldOrder;
    return e;
  }

  public javax.baja.naming.BOrd getParentOrd() { return parentOrd != null ? parentOrd : parent == null ? null : parent.getNavOrd(); }
  public String[] getOldOrder() { return oldOrder; }

  private NavEvent(int id, BINavNode parent, String childName, String oldName)
  {
    this.id = id;
    this.parent = parent;
    this.childName = childName;
    this.oldChildName = oldName;
  }

  public int getId() { return id; }
  public BINavNode getParent() { return parent; }
  public String getChildName() { return childName; }
  public String getOldChildName() { return oldChildName; }

  private final int id;
  private final BINavNode parent;
  private final String childName;
  private final String oldChildName;
  private javax.baja.naming.BOrd parentOrd;
  private String[] oldOrder;
}

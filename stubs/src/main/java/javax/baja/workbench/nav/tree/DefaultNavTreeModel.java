// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.nav.tree;

import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.nav.NavListener;
import javax.baja.ui.tree.TreeModel;
import javax.baja.ui.tree.TreeNode;

/**
 * The nav tree below one nav node. With the root hidden, the tree's roots are the root's
 * children (and their parent is the root's node).
 */
public class DefaultNavTreeModel extends TreeModel
{
  public DefaultNavTreeModel(BINavNode root)
  {
    this.root = new NavTreeNode(this, null, root);
    BNavRoot.INSTANCE.addNavListener(new NavListener()
    {
      public void navEvent(NavEvent event) { DefaultNavTreeModel.this.navEvent(event); }
    });
  }

  public BINavNode getRootNavNode() { return root.getNavNode(); }

  public void setRootVisible(boolean visible) { rootVisible = visible; }

  public int getRootCount() { return rootVisible ? 1 : root.getChildCount(); }

  public TreeNode getRoot(int index) { return rootVisible ? root : root.getChild(index); }

  /** Reads the nav children again (they are read fresh each time) and tells the tree. */
  public void updateTree()
  {
    super.updateTree();
  }

  /** A nav child was added below event.getParent(). */
  protected void added(NavEvent event) { updateTree(); }

  /** A nav child was removed. */
  protected void removed(NavEvent event) { updateTree(); }

  /** A nav child was replaced. */
  protected void replaced(NavEvent event) { updateTree(); }

  /** Passes a nav event below a node of this tree to added, removed or replaced. */
  void navEvent(NavEvent event)
  {
    if (!root.hasRead(event.getParent())) return;
    switch (event.getId())
    {
      case NavEvent.ADDED: added(event); break;
      case NavEvent.REMOVED: removed(event); break;
      default: replaced(event); break;
    }
  }

  private final NavTreeNode root;
  private boolean rootVisible = true;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.nav.tree;

import java.util.ArrayList;
import javax.baja.nav.BINavNode;
import javax.baja.ui.tree.TreeModel;
import javax.baja.ui.tree.TreeNode;

/**
 * A tree node for a nav node; its children are the nav node's children, read again each time they
 * are asked for (a child that is still there keeps its node, and so its expansion).
 */
public class NavTreeNode extends TreeNode
{
  public NavTreeNode(TreeModel model, NavTreeNode parent, BINavNode navNode)
  {
    super(model, parent);
    this.navNode = navNode;
  }

  public BINavNode getNavNode() { return navNode; }

  public Object getSubject() { return navNode; }

  public String getText() { return navNode.getNavDisplayName(null); }

  public int getChildCount() { return children().size(); }

  public TreeNode getChild(int index) { return (NavTreeNode)children().get(index); }

  public NavTreeNode[] getChildren() { return (NavTreeNode[])children().toArray(new NavTreeNode[0]); }

  /** The index of a child, or -1. */
  public int getChildIndex(NavTreeNode child) { return children().indexOf(child); }

  /** The child whose nav name is the given one, or null (the flag is not used: children are always read fresh). */
  public NavTreeNode getChild(String navName, boolean flag)
  {
    ArrayList c = children();
    for (int i = 0; i < c.size(); ++i)
      if (navName.equals(((NavTreeNode)c.get(i)).navNode.getNavName())) return (NavTreeNode)c.get(i);
    return null;
  }

  /** Reads the nav children again. */
  public void refresh() { children(); }

  /** True if the nav node is this node's or one below it whose children were read. */
  boolean hasRead(BINavNode node)
  {
    if (node == navNode) return true;
    if (children == null) return false;
    for (int i = 0; i < children.size(); ++i) if (((NavTreeNode)children.get(i)).hasRead(node)) return true;
    return false;
  }

  /** Two nodes are the same if they stand for the same nav node. */
  public boolean equals(Object o)
  {
    if (!(o instanceof NavTreeNode)) return false;
    return ((NavTreeNode)o).navNode == navNode;
  }

  public int hashCode() { return System.identityHashCode(navNode); }

  private ArrayList children()
  {
    ArrayList old = children == null ? new ArrayList() : children;
    ArrayList c = new ArrayList();
    BINavNode[] kids = navNode.getNavChildren();
    for (int i = 0; kids != null && i < kids.length; ++i)
    {
      NavTreeNode n = new NavTreeNode(getModel(), this, kids[i]);
      int j = old.indexOf(n);
      c.add(j >= 0 ? old.get(j) : n);
    }
    children = c;
    return c;
  }

  private final BINavNode navNode;
  private ArrayList children;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.tree;

/** One node of a BTree. */
public abstract class TreeNode
{
  protected TreeNode(TreeModel model, TreeNode parent)
  {
    this.model = model;
    this.parent = parent;
  }

  public TreeModel getModel() { return model; }

  public TreeNode getParent() { return parent; }

  public abstract int getChildCount();

  public abstract TreeNode getChild(int index);

  /** The object this node stands for. */
  public Object getSubject() { return null; }

  public String getText() { return String.valueOf(getSubject()); }

  public boolean isExpanded() { return expanded; }

  /** Shows or hides the children; expanding tells the tree's controller. */
  public void setExpanded(boolean expanded)
  {
    if (this.expanded == expanded) return;
    this.expanded = expanded;
    BTree tree = model.getTree();
    if (tree == null || tree.getController() == null) return;
    if (expanded) tree.getController().expanded(this);
    else tree.getController().collapsed(this);
  }

  public String toString() { return getText(); }

  private final TreeModel model;
  private final TreeNode parent;
  private boolean expanded;
}

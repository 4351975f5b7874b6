// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.treetable;

import javax.baja.gx.BImage;

/** One node of a tree table: a row and its child rows. */
public class TreeTableNode
{
  /** A root node of the model. */
  public TreeTableNode(TreeTableModel model)
  {
    this.model = model;
  }

  /** A child node. */
  public TreeTableNode(TreeTableNode parent)
  {
    this.parent = parent;
    this.model = parent.getModel();
  }

  public TreeTableModel getModel() { return model; }

  public TreeTableNode getParent() { return parent; }

  /**
   * This stub always answers 0, so no node here has child rows, unlike the framework's tree table
   * nodes, which report their children.
   */
  public int getChildCount() { return 0; }

  public TreeTableNode getChild(int index) { return null; }

  /** The object this row stands for. */
  public Object getSubject() { return null; }

  public Object getValueAt(int column) { return null; }

  public BImage getIcon() { return null; }

  public boolean isExpanded() { return expanded; }

  /** Shows or hides the child rows. */
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
    model.updateTreeTable(true);
  }

  private final TreeTableModel model;
  private TreeTableNode parent;
  private boolean expanded;
}

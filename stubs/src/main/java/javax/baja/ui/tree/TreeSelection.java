// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.tree;

import java.util.ArrayList;

/** The selected nodes of a BTree, in the order they were selected. */
public class TreeSelection
{
  TreeSelection(BTree tree) { this.tree = tree; }

  /** The first selected node, or null. */
  public TreeNode getNode() { return nodes.isEmpty() ? null : (TreeNode)nodes.get(0); }

  public TreeNode[] getNodes() { return (TreeNode[])nodes.toArray(new TreeNode[nodes.size()]); }

  public boolean isSelected(TreeNode node) { return nodes.contains(node); }

  /** Selects a node (a single-selection tree keeps only this one). */
  public void select(TreeNode node)
  {
    if (!tree.isMultipleSelection()) nodes.clear();
    if (!nodes.contains(node)) nodes.add(node);
    tree.selectionChanged();
  }

  public void deselect(TreeNode node)
  {
    nodes.remove(node);
    tree.selectionChanged();
  }

  void clear() { nodes.clear(); }

  /** Selects every shown node. */
  public void selectAll()
  {
    nodes.clear();
    TreeModel m = tree.getModel();
    for (int i = 0; m != null && i < m.getRootCount(); ++i) addShown(m.getRoot(i));
    tree.selectionChanged();
  }

  public void deselectAll()
  {
    nodes.clear();
    tree.selectionChanged();
  }

  /** Drops selected nodes that the model no longer shows. */
  void retainShown()
  {
    ArrayList shown = new ArrayList(nodes);
    nodes.clear();
    TreeModel m = tree.getModel();
    for (int i = 0; m != null && i < m.getRootCount(); ++i) collect(m.getRoot(i), shown);
  }

  private void collect(TreeNode node, ArrayList wanted)
  {
    if (wanted.contains(node)) nodes.add(node);
    if (!node.isExpanded()) return;
    for (int i = 0; i < node.getChildCount(); ++i) collect(node.getChild(i), wanted);
  }

  private void addShown(TreeNode node)
  {
    nodes.add(node);
    if (!node.isExpanded()) return;
    for (int i = 0; i < node.getChildCount(); ++i) addShown(node.getChild(i));
  }

  private final BTree tree;
  private final ArrayList nodes = new ArrayList();
}

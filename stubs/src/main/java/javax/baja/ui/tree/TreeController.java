// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.tree;

import javax.baja.ui.event.BMouseEvent;

/**
 * Turns a tree's mouse events into selection and expansion: a press selects the node under the
 * mouse (control toggles it in a multiple-selection tree), a double click is nodeDoubleClicked.
 */
public class TreeController
{
  public TreeController() {}

  public BTree getTree() { return tree; }

  public TreeModel getModel() { return tree.getModel(); }

  public TreeSelection getSelection() { return tree.getSelection(); }

  public void mousePressed(BMouseEvent event)
  {
    TreeNode node = tree.nodeAt(event.getY());
    if (node == null) return;
    TreeSelection sel = tree.getSelection();
    if (event.isControlDown() && tree.isMultipleSelection() && sel.isSelected(node)) sel.deselect(node);
    else
    {
      if (!(event.isControlDown() && tree.isMultipleSelection())) sel.clear();
      sel.select(node);
    }
    if (event.getClickCount() == 2) nodeDoubleClicked(event, node);
  }

  public void mouseReleased(BMouseEvent event) {}
  public void mouseDragged(BMouseEvent event) {}
  public void mousePulsed(BMouseEvent event) {}

  /** Expands a collapsed node and collapses an expanded one. */
  public void nodeDoubleClicked(BMouseEvent event, TreeNode node)
  {
    node.setExpanded(!node.isExpanded());
  }

  /** Called when a node was expanded. */
  public void expanded(TreeNode node) {}

  /** Called when a node was collapsed. */
  public void collapsed(TreeNode node) {}

  BTree tree;
}

// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.tree;

import java.util.ArrayList;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;

/**
 * A tree: holds its model, selection and controller. Nothing is drawn; the shown nodes (roots,
 * and the children of expanded nodes) are rows of ROW_HEIGHT from the top for mouse events, which
 * go to the controller. A change of selection fires modified.
 */
public class BTree extends javax.baja.ui.transfer.BTransferWidget
{
  /** Height of each shown node, for locating mouse events. */
  public static final double ROW_HEIGHT = 20;

  public BTree() {}

  public BTree(TreeModel model) { setModel(model); }

  public TreeModel getModel() { return model; }

  public void setModel(TreeModel model)
  {
    if (this.model != null) this.model.tree = null;
    this.model = model;
    model.tree = this;
    selection.retainShown();
    selectionChanged();
  }

  public TreeSelection getSelection() { return selection; }

  public TreeController getController() { return controller; }

  public void setController(TreeController controller)
  {
    controller.tree = this;
    this.controller = controller;
  }

  public boolean isMultipleSelection() { return multipleSelection; }
  public void setMultipleSelection(boolean multipleSelection) { this.multipleSelection = multipleSelection; }

  public void setExpanded(TreeNode node, boolean expanded) { node.setExpanded(expanded); }

  /** Layout is not computed: nothing is drawn. */
  public void relayoutSync() {}

  /** Nothing is drawn, so every node is visible. */
  public void scrollNodeToVisible(TreeNode node) {}

  /** The nodes shown, top to bottom. */
  public TreeNode[] getShownNodes()
  {
    ArrayList r = new ArrayList();
    for (int i = 0; model != null && i < model.getRootCount(); ++i) addShown(r, model.getRoot(i));
    return (TreeNode[])r.toArray(new TreeNode[r.size()]);
  }

  /** The shown node at a y position, or null. */
  public TreeNode nodeAt(double y)
  {
    TreeNode[] shown = getShownNodes();
    int row = (int)(y / ROW_HEIGHT);
    return y < 0 || row >= shown.length ? null : shown[row];
  }

  public void mousePressed(BMouseEvent event) { if (controller != null) controller.mousePressed(event); }
  public void mouseReleased(BMouseEvent event) { if (controller != null) controller.mouseReleased(event); }
  public void mouseDragged(BMouseEvent event) { if (controller != null) controller.mouseDragged(event); }
  public void mousePulsed(BMouseEvent event) { if (controller != null) controller.mousePulsed(event); }

  /** Fires modified if the selected nodes differ from when it last fired. */
  void selectionChanged()
  {
    java.util.List now = java.util.Arrays.asList(selection.getNodes());
    if (now.equals(lastFired)) return;
    lastFired = now;
    fireModified(new BWidgetEvent(0, this));
  }

  protected String getDumpValue()
  {
    StringBuffer s = new StringBuffer();
    TreeNode[] shown = getShownNodes();
    for (int i = 0; i < shown.length; ++i)
      s.append(i == 0 ? "" : ", ").append(selection.isSelected(shown[i]) ? "*" : "").append(shown[i].getText());
    return s.toString();
  }

  private void addShown(ArrayList r, TreeNode node)
  {
    r.add(node);
    if (!node.isExpanded()) return;
    for (int i = 0; i < node.getChildCount(); ++i) addShown(r, node.getChild(i));
  }

  private TreeModel model;
  private final TreeSelection selection = new TreeSelection(this);
  private TreeController controller = new TreeController();
  private boolean multipleSelection;
  private java.util.List lastFired = new ArrayList();

  public static final Type TYPE = Sys.loadType(BTree.class);
  public Type getType() { return TYPE; }
}

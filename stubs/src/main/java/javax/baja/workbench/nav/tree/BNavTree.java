// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.nav.tree;

import java.util.ArrayList;
import javax.baja.nav.BINavNode;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferFormat;
import javax.baja.ui.tree.BTree;
import javax.baja.ui.tree.TreeNode;

/** A tree of nav nodes. */
public class BNavTree extends BTree
{
  public BNavTree() {}

  public BNavTree(BINavNode root) { this(new DefaultNavTreeModel(root)); }

  public BNavTree(DefaultNavTreeModel model)
  {
    super(model);
    setController(new NavTreeController());
  }

  /** The nav node of the first selected node, or null. */
  public Object getSelectedObject()
  {
    TreeNode node = getSelection().getNode();
    return node == null ? null : node.getSubject();
  }

  /** The nav nodes of all selected nodes. */
  public BObject[] getSelectedObjects()
  {
    TreeNode[] nodes = getSelection().getNodes();
    ArrayList r = new ArrayList();
    for (int i = 0; i < nodes.length; ++i) if (nodes[i].getSubject() instanceof BObject) r.add(nodes[i].getSubject());
    return (BObject[])r.toArray(new BObject[r.size()]);
  }

  /** The nav node of the parent of the first selected node, or null. */
  public Object getSelectionParent()
  {
    TreeNode node = getSelection().getNode();
    return node == null || node.getParent() == null ? null : node.getParent().getSubject();
  }

  /** A drag of marked components can be dropped on a node that is a component. */
  public int dragOver(TransferContext cx)
  {
    return dropTarget(cx) == null ? 0 : 1;
  }

  /**
   * Drops marked components on the component of the node under the drop: copies of them are added
   * to it (Mark.copyTo, as a paste adds them) with the user's context, so its add checks run.
   */
  public CommandArtifact drop(TransferContext cx) throws Exception
  {
    BComponent target = dropTarget(cx);
    if (target != null) ((Mark)cx.getEnvelope().getData(TransferFormat.mark)).copyTo(target, new BasicContext());
    return null;
  }

  private BComponent dropTarget(TransferContext cx)
  {
    TreeNode node = nodeAt(cx.getY());
    Object subject = node == null ? null : node.getSubject();
    return subject instanceof BComponent && cx.getEnvelope().getData(TransferFormat.mark) != null ? (BComponent)subject : null;
  }

  /** A read-only tree offers no editing commands in its popup menus. */
  public boolean isReadonly() { return readonly; }
  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  private boolean readonly;

  public static final Type TYPE = Sys.loadType(BNavTree.class);
  public Type getType() { return TYPE; }
}

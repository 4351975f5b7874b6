// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.nav.tree;

import javax.baja.ui.tree.TreeNode;

/** The nodes a popup menu of a nav tree acts on, and the one under the mouse. */
public class NavTreeSubject
{
  public NavTreeSubject(TreeNode[] nodes, TreeNode activeNode)
  {
    this.nodes = nodes;
    this.activeNode = activeNode;
  }

  public TreeNode getActiveNode() { return activeNode; }

  public TreeNode[] getNodes() { return nodes; }

  private final TreeNode[] nodes;
  private final TreeNode activeNode;
}
